/*
 * Holds one page of art projects for a paged list: the entries plus a next-page flag. No field has
 * a setter, so reflection-based parsing fills them by name.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * One page of art projects.
 */
public class ArtProjectModel {

    public static class DataBeanX {
        private List<DataBean> data;
        /**
         * false marks the last page.
         */
        private boolean hasNextPage;

        public List<DataBean> getData() {
            return data;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public static class DataBean {
            private int proId;
            private String title;
            private String coverPic;
            private String location;
            /**
             * Times are ints here, while the activity and exhibition pages use long.
             */
            private int startTime;
            private int endTime;

            public String getTitle() {
                return title;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public String getLocation() {
                return location;
            }

            public int getStartTime() {
                return startTime;
            }

            public int getEndTime() {
                return endTime;
            }
        }
    }
}
