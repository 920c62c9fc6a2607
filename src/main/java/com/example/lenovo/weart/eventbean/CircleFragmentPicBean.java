package com.example.lenovo.weart.eventbean;

import java.util.ArrayList;

/**
 * A circle picture was tapped: the pictures and the tapped index.
 */
public class CircleFragmentPicBean {
    public ArrayList<String> listPics;
    public int postion;

    public CircleFragmentPicBean(ArrayList<String> listPics, int postion) {
        this.listPics = listPics;
        this.postion = postion;
    }
}
