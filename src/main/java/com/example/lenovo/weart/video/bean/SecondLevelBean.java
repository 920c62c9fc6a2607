package com.example.lenovo.weart.video.bean;

/**
 * A reply row of the comment dialog (item type 2), or, made by more(), the row that loads more
 * replies (item type 3).
 */
public class SecondLevelBean extends FirstLevelBean {
    private final int itemType;

    public SecondLevelBean(String headImg, String userName, String jobName, String identityType, String content,
                           int likeCount, int totalCount, int isLike, long createTime) {
        super(headImg, userName, jobName, identityType, content, likeCount, totalCount, isLike, createTime);
        itemType = 2;
    }

    private SecondLevelBean() {
        super(null, null, null, null, null, 0, 0, 0, 0);
        itemType = 3;
    }

    public static SecondLevelBean more() {
        return new SecondLevelBean();
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
