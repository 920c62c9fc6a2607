/*
 * Gson target for one page of works. The outer class has no fields, so a parsed page is read
 * through its nested DataBeanX, which holds the works and the hasNextPage flag. Each DataBean
 * carries a work's picture paths and its properties, all read-only through getters.
 */
package com.example.lenovo.weart.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a folder's works.
 */
public class ShowWorkListModel {

    public static class DataBeanX {
        private List<DataBean> data;
        /**
         * Gson leaves this false when the answer omits it, which reads the same as "no further
         * page".
         */
        private boolean hasNextPage;

        public List<DataBean> getData() {
            return data;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        /** A work: its pictures (files) and properties; artTime is in seconds. */
        public static class DataBean implements Serializable {
            /**
             * Serializable so a work can be passed whole, for example as an Intent extra. Its
             * fields are strings, numbers and a list of strings.
             */
            private int workId;
            private String name;
            private String des;
            private String typeOneCode;
            private String typeOneName;
            private String typeTwoCode;
            private String typeTwoName;
            private String size;
            private long artTime;
            /**
             * This is null when the answer has no files field, so check for null before iterating.
             */
            private List<String> files;

            public int getWorkId() {
                return workId;
            }

            public String getName() {
                return name;
            }

            public String getDes() {
                return des;
            }

            public String getTypeOneCode() {
                return typeOneCode;
            }

            public String getTypeOneName() {
                return typeOneName;
            }

            public String getTypeTwoCode() {
                return typeTwoCode;
            }

            public String getTypeTwoName() {
                return typeTwoName;
            }

            public String getSize() {
                return size;
            }

            public long getArtTime() {
                return artTime;
            }

            public List<String> getFiles() {
                return files;
            }
        }
    }
}
