/*
 * Immutable banner entry built in code rather than parsed. Its three fields are final and set only
 * by the constructor.
 */
package com.example.lenovo.weart.bean;

/**
 * One banner picture with its title.
 */
public class BannerDateBean {
    private final String cover;
    private final String title;
    private final int type;

    public BannerDateBean(String cover, String title, int type) {
        this.cover = cover;
        this.title = title;
        this.type = type;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }
}
