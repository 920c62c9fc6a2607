package com.example.lenovo.weart.eventbean;

import java.util.ArrayList;

/**
 * A picture in a list was tapped: the pictures and the tapped index.
 */
public class PicListBean {
    public ArrayList<String> listPics;
    public int postion;

    public PicListBean(ArrayList<String> listPics, int postion) {
        this.listPics = listPics;
        this.postion = postion;
    }
}
