package com.example.lenovo.weart.eventbean;

/**
 * Tells MainActivity to show its bar and, by isClose and isBackHome, which tab to show.
 */
public class MainStateBean {
    public String isClose;
    public String isBackHome;

    public MainStateBean(String isClose, String isBackHome) {
        this.isClose = isClose;
        this.isBackHome = isBackHome;
    }
}
