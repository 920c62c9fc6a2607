/*
 * Holds one first-level comment for a multi-type comment list. The constructor fixes every field
 * once, the getters only read them, and getItemType answers 1 so the adapter picks this row's
 * layout. SecondLevelBean reuses all these fields and overrides getItemType with 2 or 3.
 */
package com.example.lenovo.weart.video.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A first-level comment row of the comment dialog (item type 1).
 */
public class FirstLevelBean implements MultiItemEntity {
    private String headImg;
    private String userName;
    private String jobName;
    private String identityType;
    private String content;
    private int likeCount;
    private int totalCount;
    private int isLike;
    private long createTime;

    /**
     * There are no setters, so values are fixed once built; null strings are stored as given, and
     * SecondLevelBean.more passes nulls and zeros.
     */
    public FirstLevelBean(String headImg, String userName, String jobName, String identityType, String content,
                          int likeCount, int totalCount, int isLike, long createTime) {
        this.headImg = headImg;
        this.userName = userName;
        this.jobName = jobName;
        this.identityType = identityType;
        this.content = content;
        this.likeCount = likeCount;
        this.totalCount = totalCount;
        this.isLike = isLike;
        this.createTime = createTime;
    }

    /**
     * The list adapter maps this number to a row layout, so changing it changes which layout this
     * row gets.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getUserName() {
        return userName;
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

    public int getLikeCount() {
        return likeCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public long getCreateTime() {
        return createTime;
    }
}
