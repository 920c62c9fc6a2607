/*
 * Holds one work's details for display. Every field is final and set only by the constructor, and
 * the getters hand the values back unchanged. The picture list is kept as the reference the caller
 * passed in, so the caller and every reader of this model share that one list object.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * The work behind one page of the works pager.
 */
public class ShowReelDetialModel {
    private final String title;
    private final String des;
    private final String typeOneName;
    private final String typeTwoName;
    private final String typeOneCode;
    private final String typeTwoCode;
    private final String size;
    private final long artTime;
    /**
     * workId is a String here, while ShowWorkListModel's DataBean stores an int workId, so
     * building this model from that one needs String.valueOf.
     */
    private final String workId;
    private final List<String> listPic;

    /**
     * Both type names come before both type codes in the argument list. ShowWorkListModel's
     * DataBean instead pairs each code with its name, so check the argument positions when copying
     * values across.
     */
    public ShowReelDetialModel(String title, String des, String typeOneName, String typeTwoName, String typeOneCode,
                               String typeTwoCode, String size, long artTime, String workId, List<String> listPic) {
        this.title = title;
        this.des = des;
        this.typeOneName = typeOneName;
        this.typeTwoName = typeTwoName;
        this.typeOneCode = typeOneCode;
        this.typeTwoCode = typeTwoCode;
        this.size = size;
        this.artTime = artTime;
        this.workId = workId;
        this.listPic = listPic;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getTypeOneName() {
        return typeOneName;
    }

    public String getTypeTwoName() {
        return typeTwoName;
    }

    public String getTypeOneCode() {
        return typeOneCode;
    }

    public String getTypeTwoCode() {
        return typeTwoCode;
    }

    public String getSize() {
        return size;
    }

    public long getArtTime() {
        return artTime;
    }

    public String getWorkId() {
        return workId;
    }

    public List<String> getListPic() {
        return listPic;
    }
}
