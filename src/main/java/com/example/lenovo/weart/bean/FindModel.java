/*
 * Holds the find page in one answer: banners plus three short lists and two totals. The online
 * exhibitions, hot activities and art projects share ItemBean, so each entry gives only a title
 * and a cover.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * The find page: the exhibition banners, and the first items of the online exhibitions, the hot
 * activities and the art projects.
 */
public class FindModel {

    public static class DataBean {
        private List<EhbBannersBean> ehbBanners;
        private List<ItemBean> ehbList;
        private List<ItemBean> activityList;
        private List<ItemBean> artProList;
        /**
         * These totals come apart from the lists, which hold only the first items, so they can be
         * larger than the list sizes.
         */
        private int hotActivityNum;
        private int artProNum;

        public List<EhbBannersBean> getEhbBanners() {
            return ehbBanners;
        }

        public List<ItemBean> getEhbList() {
            return ehbList;
        }

        public List<ItemBean> getActivityList() {
            return activityList;
        }

        public List<ItemBean> getArtProList() {
            return artProList;
        }

        public int getHotActivityNum() {
            return hotActivityNum;
        }

        public int getArtProNum() {
            return artProNum;
        }

        /**
         * Banners keep cover and title only, the same two values BannerDateBean exposes.
         */
        public static class EhbBannersBean {
            private String cover;
            private String title;

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * One class serves three kinds of entry, so none of them carries an id here.
         */
        public static class ItemBean {
            private String title;
            private String coverPic;

            public String getTitle() {
                return title;
            }

            public String getCoverPic() {
                return coverPic;
            }
        }
    }
}
