package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * Works picked from the works cloud for one block of an original-art draft: type 2, 3 or 4 names
 * the first, second or third block.
 */
public class ShowToOriganModel {
    public List<String> list;
    public String title;
    public String desc;
    public String size;
    public long time;
    public int type;

    public ShowToOriganModel(List<String> list, String title, String desc, String size, long time, int type) {
        this.list = list;
        this.title = title;
        this.desc = desc;
        this.size = size;
        this.time = time;
        this.type = type;
    }
}
