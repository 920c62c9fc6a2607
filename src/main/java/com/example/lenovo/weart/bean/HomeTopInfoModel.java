/*
 * Holds the whole home header in one answer: banners, the cover person, pinned articles,
 * recommended artists and the totals for the header entries. Everything is filled by name through
 * reflection-based parsing. The few setters let the app update an article's viewNum and an
 * artist's relation and fansNum in place.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * The home feed's header: banners, the cover person, the two pinned articles, the recommended
 * artists and the counts of the four header entries.
 */
public class HomeTopInfoModel {

    public static class DataBean {
        private String miniCoverInfo;
        /**
         * A list, so the number of pinned articles is whatever the server sends.
         */
        private List<ArticleListBean> articleList;
        private List<RecommendArtistListBean> recommendArtistList;
        private List<BannerListBean> bannerList;
        private CoverPeopleBean coverPeople;
        /**
         * The three totals are plain ints. They arrive apart from the lists and have no setters.
         */
        private int artLevyNum;
        private int artProNum;
        private int hotActivityNum;

        public String getMiniCoverInfo() {
            return miniCoverInfo;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public List<RecommendArtistListBean> getRecommendArtistList() {
            return recommendArtistList;
        }

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public CoverPeopleBean getCoverPeople() {
            return coverPeople;
        }

        public int getArtLevyNum() {
            return artLevyNum;
        }

        public int getArtProNum() {
            return artProNum;
        }

        public int getHotActivityNum() {
            return hotActivityNum;
        }

        /**
         * Same fields as the feed page's article entry except headPic, and viewNum can be set in
         * place.
         */
        public static class ArticleListBean {
            private int artId;
            private String coverPic;
            private String title;
            private String nickName;
            private String identityType;
            private String jobName;
            private int commentNum;
            private int viewNum;

            public int getArtId() {
                return artId;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public String getTitle() {
                return title;
            }

            public String getNickName() {
                return nickName;
            }

            public String getIdentityType() {
                return identityType;
            }

            public String getJobName() {
                return jobName;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public int getViewNum() {
                return viewNum;
            }

            public void setViewNum(int viewNum) {
                this.viewNum = viewNum;
            }
        }

        /**
         * relation and fansNum are the only settable values, so the app can change both on the
         * parsed artist and keep them in step without a reload.
         */
        public static class RecommendArtistListBean {
            /**
             * userId is a String here, while the article ids are ints.
             */
            private String userId;
            private String nickName;
            private String headPic;
            private String jobName;
            private int relation;
            /**
             * A setter call replaces fansNum outright, so any step up or down is computed by the
             * caller.
             */
            private int fansNum;

            public String getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getHeadPic() {
                return headPic;
            }

            public String getJobName() {
                return jobName;
            }

            public int getRelation() {
                return relation;
            }

            public void setRelation(int relation) {
                this.relation = relation;
            }

            public int getFansNum() {
                return fansNum;
            }

            public void setFansNum(int fansNum) {
                this.fansNum = fansNum;
            }
        }

        /**
         * type and resourceId come with each banner. BannerDateBean, built in code, keeps cover,
         * title and type but has no resourceId.
         */
        public static class BannerListBean {
            private String cover;
            private String title;
            private int type;
            private String resourceId;

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public String getResourceId() {
                return resourceId;
            }
        }

        /**
         * The cover person: a video, three title strings, a linked-user string and an int artId
         * like the article entries'.
         */
        public static class CoverPeopleBean {
            private int artId;
            private String coverVideo;
            /**
             * An int flag rather than a boolean, and a missing key parses as 0.
             */
            private int articleHasContent;
            private String linkUser;
            private String title;
            private String subtitle;
            /**
             * Named exactly as the JSON key, since parsing by name fills it; renaming the field
             * would leave it null.
             */
            private String elsetitle;

            public int getArtId() {
                return artId;
            }

            public String getCoverVideo() {
                return coverVideo;
            }

            public int getArticleHasContent() {
                return articleHasContent;
            }

            public String getLinkUser() {
                return linkUser;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getElsetitle() {
                return elsetitle;
            }
        }
    }
}
