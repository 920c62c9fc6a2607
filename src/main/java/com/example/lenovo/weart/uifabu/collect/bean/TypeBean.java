package com.example.lenovo.weart.uifabu.collect.bean;

/**
 * A service scope in the collection form's choice grid, and whether it is ticked.
 */
public class TypeBean {
    private final int id;
    private final String title;
    private boolean check;

    public TypeBean(int id, String title, boolean check) {
        this.id = id;
        this.title = title;
        this.check = check;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
