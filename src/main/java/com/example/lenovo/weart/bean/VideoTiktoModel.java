/*
 * Gson target for a paged comment list. DataBeanX wraps one page together with hasNextPage. Each
 * DataBean is a comment, and its articleCommentTwo holds replies of the same DataBean type, so a
 * reply carries every field a first-level comment does. Unlike the other fields, more, pageIndex
 * and the reply list have setters. A screen can therefore record, after parsing, how far the
 * replies have been paged and attach replies it has fetched.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * A page of comments: first-level comments carry their first replies (articleCommentTwo) and how
 * far those have been paged.
 */
public class VideoTiktoModel {

    public static class DataBeanX {
        private List<DataBean> data;
        private boolean hasNextPage;

        public List<DataBean> getData() {
            return data;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        /**
         * The same type is used for first-level comments and for their replies, so nesting can go
         * as deep as the data does.
         */
        public static class DataBean {
            private String commentId;
            private String headPic;
            private String nickName;
            private String jobName;
            private String identityType;
            private String content;
            private int agreeCount;
            private int commentCount;
            /**
             * isAgree is an int, not a boolean, so compare it with a number.
             */
            private int isAgree;
            private long createTime;
            /**
             * Defaults to false when the answer omits it.
             */
            private boolean more;
            /**
             * Starts at 0 unless the answer or a setPageIndex call gives another value.
             */
            private int pageIndex;
            /**
             * This is null when the answer has no replies. Code that appends replies must create
             * the list first, or replace it with setArticleCommentTwo.
             */
            private List<DataBean> articleCommentTwo;

            public String getCommentId() {
                return commentId;
            }

            public String getHeadPic() {
                return headPic;
            }

            public String getNickName() {
                return nickName;
            }

            public String getJobName() {
                return jobName;
            }

            public String getIdentityType() {
                return identityType;
            }

            public String getContent() {
                return content;
            }

            public int getAgreeCount() {
                return agreeCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public int getIsAgree() {
                return isAgree;
            }

            public long getCreateTime() {
                return createTime;
            }

            public boolean isMore() {
                return more;
            }

            public void setMore(boolean more) {
                this.more = more;
            }

            public int getPageIndex() {
                return pageIndex;
            }

            public void setPageIndex(int pageIndex) {
                this.pageIndex = pageIndex;
            }

            /**
             * Returns the stored list itself, so adding to it changes this comment directly.
             */
            public List<DataBean> getArticleCommentTwo() {
                return articleCommentTwo;
            }

            /**
             * Replaces the whole reply list rather than merging with it.
             */
            public void setArticleCommentTwo(List<DataBean> articleCommentTwo) {
                this.articleCommentTwo = articleCommentTwo;
            }
        }
    }
}
