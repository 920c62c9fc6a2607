/*
 * Gson target for the profile summary. The outer class has no fields, so only the nested DataBean
 * is filled, and it is read through getters only.
 */
package com.example.lenovo.weart.bean;

/**
 * The mine tab's profile and counts (mineInfo).
 */
public class UserInfoModel {

    public static class DataBean {
        private String userId;
        /**
         * artist is a separate boolean next to the identityType string. Gson leaves it false when
         * the answer omits it.
         */
        private boolean artist;
        private String identityType;
        /**
         * An absent applyStatus parses as 0, the same value as an explicit 0, so the two cases
         * cannot be told apart here.
         */
        private int applyStatus;
        private String realName;
        /**
         * All eight counts are ints that default to 0 when missing, so a missing count shows as
         * zero rather than failing.
         */
        private int pushVideoNum;
        private int collectVideoNum;
        private int fansNum;
        private int concernNum;
        private int moodNum;
        private int originalNum;
        private int artLevyNum;

        public String getUserId() {
            return userId;
        }

        public boolean isArtist() {
            return artist;
        }

        public String getIdentityType() {
            return identityType;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public String getRealName() {
            return realName;
        }

        public int getPushVideoNum() {
            return pushVideoNum;
        }

        public int getCollectVideoNum() {
            return collectVideoNum;
        }

        public int getFansNum() {
            return fansNum;
        }

        public int getConcernNum() {
            return concernNum;
        }

        public int getMoodNum() {
            return moodNum;
        }

        public int getOriginalNum() {
            return originalNum;
        }

        public int getArtLevyNum() {
            return artLevyNum;
        }
    }
}
