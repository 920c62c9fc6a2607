package com.example.lenovo.weart.bean;

/**
 * The token check's answer: status 0 with code 10008, 10009 or 10011 when the token is not valid,
 * otherwise the user's identity.
 */
public class InfoByTokenModel {
    private int status;
    private int code;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String identityType;

        public String getIdentityType() {
            return identityType;
        }
    }
}
