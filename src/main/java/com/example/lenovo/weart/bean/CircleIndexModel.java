package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * The circle page's guess-you-like sections: new activities, newest groups, hot groups.
 */
public class CircleIndexModel {

    public static class DataBean {
        private List<MineCuBean> mineCu;

        public List<MineCuBean> getMineCu() {
            return mineCu;
        }

        /** A circle (group) or a circle activity. */
        public static class MineCuBean {
            private String id;
            private String name;
            private String info;
            private String cover;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getInfo() {
                return info;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
