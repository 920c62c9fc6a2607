/*
 * Gson target for the version check answer. status and msg describe the call, and data carries the
 * Android release fields. Only data has a getter, so status and msg are parsed but cannot be read
 * from outside the class.
 */
package com.example.lenovo.weart.bean;

/**
 * The newest app version and whether updating to it is forced (0 no notice, 1 forced, 2 optional).
 */
public class UpdateModel {
    private int status;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String androidDownUrl;
        /**
         * An int rather than a boolean, so the three-way code is compared as a number.
         */
        private int androidIsForce;
        private String androidVerName;
        private String androidDes;
        private int androidVerCode;

        public String getAndroidDownUrl() {
            return androidDownUrl;
        }

        public int getAndroidIsForce() {
            return androidIsForce;
        }

        public String getAndroidVerName() {
            return androidVerName;
        }

        public String getAndroidDes() {
            return androidDes;
        }

        public int getAndroidVerCode() {
            return androidVerCode;
        }
    }
}
