/*
 * Holds one page of the home feed's articles: entries with author, job and counts, plus a
 * next-page flag. Fields are filled by name through reflection-based parsing. viewNum is the only
 * one with a setter, so the app can change a view count in place without reloading the page.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * One page of the home feed's articles.
 */
public class HomeChildrenRecommendModel {

    public static class DataBeanX {
        private List<DataBean> data;
        /**
         * false marks the last page.
         */
        private boolean hasNextPage;

        public List<DataBean> getData() {
            return data;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        /**
         * Has the same fields as HomeTopInfoModel's ArticleListBean plus headPic. It is still a
         * separate class, so code cannot pass one where the other is expected.
         */
        public static class DataBean {
            private int artId;
            private String title;
            private String coverPic;
            private String nickName;
            private String headPic;
            private String jobName;
            private String identityType;
            private int commentNum;
            private int viewNum;

            public int getArtId() {
                return artId;
            }

            public String getTitle() {
                return title;
            }

            public String getCoverPic() {
                return coverPic;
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

            public String getIdentityType() {
                return identityType;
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
    }
}
