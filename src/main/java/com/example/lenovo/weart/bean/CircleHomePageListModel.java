/*
 * Holds one page of circle posts for a paged feed. Each post carries its author, text, media,
 * counts and a short comment list. Fields are filled by name through reflection-based parsing, and
 * maxLines is the only one the app can set afterwards.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * A page of circle posts: text, pictures (type 1, comma-joined media) or a video (type 2), counts
 * and the first comments.
 */
public class CircleHomePageListModel {

    public static class DataBeanX {
        private List<DataBean> data;
        /**
         * false marks the last page of posts.
         */
        private boolean hasNextPage;

        public List<DataBean> getData() {
            return data;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public static class DataBean {
            private String nickName;
            private String headPic;
            private String identityType;
            private String content;
            /**
             * A long, unlike the ints around it, and its unit is not fixed here.
             */
            private long createTime;
            /**
             * The counts and flags have no setters, so changes to them show only after the page is
             * parsed again.
             */
            private int likeNum;
            private int commentNum;
            private int isAgree;
            private String cuActivityName;
            private int relation;
            private int auth;
            private int type;
            /**
             * media is one string, so a post with several pictures has to be split on commas
             * before they can be shown one by one.
             */
            private String media;
            private String cover;
            private int state;
            /**
             * Settable, so the app can keep a line limit on each post itself. A value absent from
             * the JSON parses as 0.
             */
            private int maxLines;
            /**
             * Null when the post has no comments key. Each comment holds only the nickname and the
             * text.
             */
            private List<CommentsBean> comments;

            public String getNickName() {
                return nickName;
            }

            public String getHeadPic() {
                return headPic;
            }

            public String getIdentityType() {
                return identityType;
            }

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public int getIsAgree() {
                return isAgree;
            }

            public String getCuActivityName() {
                return cuActivityName;
            }

            public int getRelation() {
                return relation;
            }

            public int getAuth() {
                return auth;
            }

            public int getType() {
                return type;
            }

            public String getMedia() {
                return media;
            }

            public String getCover() {
                return cover;
            }

            public int getState() {
                return state;
            }

            public int getMaxLines() {
                return maxLines;
            }

            public void setMaxLines(int maxLines) {
                this.maxLines = maxLines;
            }

            public List<CommentsBean> getComments() {
                return comments;
            }

            public static class CommentsBean {
                private String nickName;
                private String content;

                public String getNickName() {
                    return nickName;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
