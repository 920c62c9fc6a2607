/*
 * Gson target for online exhibition applications. DataBean is one application, and ListBean wraps
 * several of them for the list answer. Every field is read-only through getters.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * An online exhibition application; times are in seconds, workPic is comma-joined. The list
 * answer holds several.
 */
public class ZhanLanEhinfoModel {

    public static class DataBean {
        private String applyId;
        private String ehbName;
        private String ehbDesc;
        /**
         * startTime and endTime are in seconds, so multiply by 1000 before passing them to
         * anything that expects milliseconds; for example, 60 becomes 60000.
         */
        private long startTime;
        private long endTime;
        /**
         * workNum arrives as a String, not a number, so parse it before doing arithmetic.
         */
        private String workNum;
        private String workPic;
        private int status;

        public String getApplyId() {
            return applyId;
        }

        public String getEhbName() {
            return ehbName;
        }

        public String getEhbDesc() {
            return ehbDesc;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getWorkNum() {
            return workNum;
        }

        public String getWorkPic() {
            return workPic;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * The outer class has no list field, so the list answer is parsed into this type.
     */
    public static class ListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }
    }
}
