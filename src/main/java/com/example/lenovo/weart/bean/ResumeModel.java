/*
 * Holds one user's resume: an id plus two lists, education entries and exhibition entries. Each
 * entry has its own string id and a start and end time. All fields are filled by name through
 * reflection-based parsing, and none has a setter.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * The resume: education entries and exhibition experience; times are in seconds.
 */
public class ResumeModel {

    public static class DataBean {
        /**
         * resumeId is a String id for the whole resume, separate from the ids of its entries.
         */
        private String resumeId;
        /**
         * Either list is null when its key is absent from the JSON.
         */
        private List<EduBean> eduList;
        private List<ShowBean> showList;

        public String getResumeId() {
            return resumeId;
        }

        public List<EduBean> getEduList() {
            return eduList;
        }

        public List<ShowBean> getShowList() {
            return showList;
        }

        public static class EduBean {
            private String id;
            private String school;
            private String qualification;
            private String specialty;
            /**
             * Values in seconds need multiplying by 1000 for millisecond APIs such as
             * java.util.Date, so 1500000000 becomes 1500000000000.
             */
            private long startTime;
            private long endTime;

            public String getId() {
                return id;
            }

            public String getSchool() {
                return school;
            }

            public String getQualification() {
                return qualification;
            }

            public String getSpecialty() {
                return specialty;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }
        }

        public static class ShowBean {
            private String id;
            private String title;
            private String locate;
            private String description;
            /**
             * pic is one string, not a list.
             */
            private String pic;
            /**
             * Uses the same second-based times as EduBean.
             */
            private long startTime;
            private long endTime;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getLocate() {
                return locate;
            }

            public String getDescription() {
                return description;
            }

            public String getPic() {
                return pic;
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
