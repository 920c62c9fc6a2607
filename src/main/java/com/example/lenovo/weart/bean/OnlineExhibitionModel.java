/*
 * Holds one page of online exhibitions: entries with id, name, cover and time span, plus a
 * next-page flag. The outer class only groups the nested types, and fields are filled by name
 * through reflection-based parsing.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * One page of online exhibitions.
 */
public class OnlineExhibitionModel {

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
            private int ehbId;
            private String ehbName;
            private String coverPic;
            /**
             * Times are longs, as on the activity page, while the art project page uses int.
             */
            private long startTime;
            private long endTime;

            public int getEhbId() {
                return ehbId;
            }

            public String getEhbName() {
                return ehbName;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }
        }
    }
}
