/*
 * Holds one page of activities as parsed from the server: a list of entries and a flag for whether
 * another page exists. The outer class has no fields and only groups the nested types. All fields
 * are private without setters, so reflection-based parsing such as Gson fills them by name.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * One page of activities (status 1 hot, 2 past).
 */
public class ActivityMoreModel {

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
            private int activityId;
            private String title;
            private String coverPic;
            private String address;
            private long startTime;
            private long endTime;

            public int getActivityId() {
                return activityId;
            }

            public String getTitle() {
                return title;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public String getAddress() {
                return address;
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
