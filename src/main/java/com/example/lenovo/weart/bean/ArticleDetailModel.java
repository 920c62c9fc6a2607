/*
 * Serializable holder for one article's detail: a wrapper whose single data field carries a
 * DataBean with the article's fields. Both classes only store and return values through getters
 * and setters, with no validation or derived values, so any checks on these fields belong to the
 * code that reads them.
 */
package com.example.lenovo.weart.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets the whole object be written with Java serialization, for example
 * into an Intent or Bundle extra.
 */
public class ArticleDetailModel implements Serializable {

    /**
     * Null until setData is called, so callers reading nested fields must check it first.
     */
    private DataBean data;

    /**
     * Returns the stored DataBean as it is, which may be null.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer instance. It must be Serializable
     * because serializing the wrapper also serializes this field; otherwise Java serialization
     * throws NotSerializableException.
     */
    public static class DataBean implements Serializable{

        /**
         * Fields that are never set keep Java defaults: 0 for every int and long, and null for
         * every String below.
         */
        private int artId;
        /**
         * The fields suffixed One, Two and Three form three parallel sets of artTime, des, name,
         * pic and size values. Each set is held independently, and nothing records how many of the
         * sets are filled.
         */
        private long artTimeOne;
        private long artTimeThree;
        private long artTimeTwo;
        /**
         * collectNum, commentNum and recommendNum are int counts stored as given; nothing here
         * keeps them in step with isCollect or isRecommend.
         */
        private int collectNum;
        private int commentNum;
        private String coverPic;
        /**
         * createTime is a long kept separately from the three artTime values.
         */
        private long createTime;
        /**
         * A String named data, separate from the outer class's data field of type DataBean, so the
         * two getData methods return different types.
         */
        private String data;
        private String desAll;
        private String desOne;
        private String desThree;
        private String desTwo;
        private String headPic;
        private String identityName;
        private String identityType;
        /**
         * isCollect, isRecommend and isTop are ints rather than booleans, so the class places no
         * limit on which numbers they hold.
         */
        private int isCollect;
        private int isRecommend;
        private int isTop;
        private String jobName;
        /**
         * linkUser, linkUserPic and linkVideo are plain strings; the class does not check their
         * format.
         */
        private String linkUser;
        private String linkUserPic;
        private String linkVideo;
        private String nameOne;
        private String nameThree;
        private String nameTwo;
        private String nickName;
        private int original;
        private String picOne;
        private String picThree;
        private String picTwo;
        private int recommendNum;
        /**
         * relation and showType are bare ints with no constants defined here, so what each number
         * means is decided by the code that reads them.
         */
        private int relation;
        private int showType;
        private String sizeOne;
        private String sizeThree;
        private String sizeTwo;
        private String title;
        private String typeOneName;
        private String typeTwoName;
        /**
         * userId is a String while artId is an int, so only artId can be compared numerically
         * without parsing.
         */
        private String userId;

        public int getArtId() {
            return artId;
        }

        /**
         * Setters assign without checks, so zero, negative or duplicate ids and counts are stored
         * exactly as given.
         */
        public void setArtId(int artId) {
            this.artId = artId;
        }

        public long getArtTimeOne() {
            return artTimeOne;
        }

        public void setArtTimeOne(long artTimeOne) {
            this.artTimeOne = artTimeOne;
        }

        public long getArtTimeThree() {
            return artTimeThree;
        }

        public void setArtTimeThree(long artTimeThree) {
            this.artTimeThree = artTimeThree;
        }

        public long getArtTimeTwo() {
            return artTimeTwo;
        }

        public void setArtTimeTwo(long artTimeTwo) {
            this.artTimeTwo = artTimeTwo;
        }

        public int getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(int collectNum) {
            this.collectNum = collectNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns the inner String field, not a DataBean.
         */
        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getDesAll() {
            return desAll;
        }

        public void setDesAll(String desAll) {
            this.desAll = desAll;
        }

        public String getDesOne() {
            return desOne;
        }

        public void setDesOne(String desOne) {
            this.desOne = desOne;
        }

        public String getDesThree() {
            return desThree;
        }

        public void setDesThree(String desThree) {
            this.desThree = desThree;
        }

        public String getDesTwo() {
            return desTwo;
        }

        public void setDesTwo(String desTwo) {
            this.desTwo = desTwo;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getIdentityName() {
            return identityName;
        }

        public void setIdentityName(String identityName) {
            this.identityName = identityName;
        }

        public String getIdentityType() {
            return identityType;
        }

        public void setIdentityType(String identityType) {
            this.identityType = identityType;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public String getLinkUser() {
            return linkUser;
        }

        public void setLinkUser(String linkUser) {
            this.linkUser = linkUser;
        }

        public String getLinkUserPic() {
            return linkUserPic;
        }

        public void setLinkUserPic(String linkUserPic) {
            this.linkUserPic = linkUserPic;
        }

        public String getLinkVideo() {
            return linkVideo;
        }

        public void setLinkVideo(String linkVideo) {
            this.linkVideo = linkVideo;
        }

        public String getNameOne() {
            return nameOne;
        }

        public void setNameOne(String nameOne) {
            this.nameOne = nameOne;
        }

        public String getNameThree() {
            return nameThree;
        }

        public void setNameThree(String nameThree) {
            this.nameThree = nameThree;
        }

        public String getNameTwo() {
            return nameTwo;
        }

        public void setNameTwo(String nameTwo) {
            this.nameTwo = nameTwo;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getOriginal() {
            return original;
        }

        public void setOriginal(int original) {
            this.original = original;
        }

        public String getPicOne() {
            return picOne;
        }

        public void setPicOne(String picOne) {
            this.picOne = picOne;
        }

        public String getPicThree() {
            return picThree;
        }

        public void setPicThree(String picThree) {
            this.picThree = picThree;
        }

        public String getPicTwo() {
            return picTwo;
        }

        public void setPicTwo(String picTwo) {
            this.picTwo = picTwo;
        }

        public int getRecommendNum() {
            return recommendNum;
        }

        public void setRecommendNum(int recommendNum) {
            this.recommendNum = recommendNum;
        }

        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public String getSizeOne() {
            return sizeOne;
        }

        public void setSizeOne(String sizeOne) {
            this.sizeOne = sizeOne;
        }

        public String getSizeThree() {
            return sizeThree;
        }

        public void setSizeThree(String sizeThree) {
            this.sizeThree = sizeThree;
        }

        public String getSizeTwo() {
            return sizeTwo;
        }

        public void setSizeTwo(String sizeTwo) {
            this.sizeTwo = sizeTwo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTypeOneName() {
            return typeOneName;
        }

        public void setTypeOneName(String typeOneName) {
            this.typeOneName = typeOneName;
        }

        public String getTypeTwoName() {
            return typeTwoName;
        }

        public void setTypeTwoName(String typeTwoName) {
            this.typeTwoName = typeTwoName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
