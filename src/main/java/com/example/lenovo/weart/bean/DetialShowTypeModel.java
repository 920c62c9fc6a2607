/*
 * Serializable value holder for one item on a detail screen: an image path and title, plus an
 * optional description, time, size and two domain names, and an optional list of several images.
 * The two-argument constructor leaves the description, size and domain names null and artTime at
 * 0. picList is set only through setPicList.
 */
package com.example.lenovo.weart.bean;

import java.io.Serializable;
import java.util.List;

//详情界面视图显示样式的实体类
public class DetialShowTypeModel implements Serializable {
    //图片地址
    private String pic;
    //图片文字/作品名称
    private String titleName;
    //作品描述
    private String desc;
    //作品发布时间
    private long artTime;
    //尺寸大小
    private String size;
    //一级领域赋值
    private String typeOneName;
    //二级领域赋值
    private String typeTwoName;
    //多张图片的实体
    private List<String> picList;

    /**
     * Short form for entries that need only an image and a caption; all other fields keep their
     * defaults.
     */
    public DetialShowTypeModel(String pic, String titleName) {
        this.pic = pic;
        this.titleName = titleName;
    }

    public DetialShowTypeModel(String pic, String titleName, String desc, long artTime, String size, String typeOneName, String typeTwoName) {
        this.pic = pic;
        this.titleName = titleName;
        this.desc = desc;
        this.artTime = artTime;
        this.size = size;
        this.typeOneName = typeOneName;
        this.typeTwoName = typeTwoName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getArtTime() {
        return artTime;
    }

    public void setArtTime(long artTime) {
        this.artTime = artTime;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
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

    public List<String> getPicList() {
        return picList;
    }

    /**
     * The list is stored by reference, not copied, and its runtime type must be serializable for
     * this object to serialize.
     */
    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
