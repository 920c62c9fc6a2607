/*
 * Gson target for the works cloud index. The outer class has no fields, so DataBean holds the two
 * lists. WorksSourceBean entries carry a cover picture, and MyWorksBean entries carry a privacy
 * value instead. MyWorksBean alone also has a constructor, so code can build an album entry
 * without parsing one.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * The works cloud: its folders (worksSource) and the user's own albums (myWorks).
 */
public class WorkIndexModel {

    public static class DataBean {
        private List<WorksSourceBean> worksSource;
        /**
         * Either list is null when the answer omits it.
         */
        private List<MyWorksBean> myWorks;

        public List<WorksSourceBean> getWorksSource() {
            return worksSource;
        }

        public List<MyWorksBean> getMyWorks() {
            return myWorks;
        }

        public static class WorksSourceBean {
            private int id;
            private String name;
            private String coverPic;
            private int workNum;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public int getWorkNum() {
                return workNum;
            }
        }

        public static class MyWorksBean {
            private int id;
            private String name;
            /**
             * privacy is an int code, compared as a number.
             */
            private int privacy;
            private int workNum;

            /**
             * workNum is not a parameter, so an entry built here reports 0 works until it is
             * replaced by parsed data.
             */
            public MyWorksBean(int id, String name, int privacy) {
                this.id = id;
                this.name = name;
                this.privacy = privacy;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getPrivacy() {
                return privacy;
            }

            public int getWorkNum() {
                return workNum;
            }
        }
    }
}
