/*
 * Holds the login answer's payload: the session token plus the user's profile. Everything has
 * getters only, so a changed profile means a new parse. The outer class has no fields and only
 * groups DataBean.
 */
package com.example.lenovo.weart.bean;

/**
 * The login answer: the token and the user's profile.
 */
public class LoginModel {

    public static class DataBean {
        /**
         * The token arrives together with the profile in one object, so one parse yields both.
         */
        private String token;
        private String uid;
        private String phone;
        private String headPic;
        private String nickName;
        private String realName;
        /**
         * sex is an int code, and a missing key parses as 0.
         */
        private int sex;
        /**
         * The region comes as three code and name pairs (province, city and county), so both the
         * code and the shown name are at hand without a lookup.
         */
        private String provinceCode;
        private String provinceName;
        private String cityCode;
        private String cityName;
        private String countyCode;
        private String countyName;
        /**
         * The job also comes as a code and a name.
         */
        private String jobCode;
        private String jobName;
        private String location;
        private String identityType;

        public String getToken() {
            return token;
        }

        public String getUid() {
            return uid;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRealName() {
            return realName;
        }

        public int getSex() {
            return sex;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountyCode() {
            return countyCode;
        }

        public String getCountyName() {
            return countyName;
        }

        public String getJobCode() {
            return jobCode;
        }

        public String getJobName() {
            return jobName;
        }

        public String getLocation() {
            return location;
        }

        public String getIdentityType() {
            return identityType;
        }
    }
}
