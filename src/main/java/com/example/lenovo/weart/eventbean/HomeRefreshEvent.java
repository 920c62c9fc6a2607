package com.example.lenovo.weart.eventbean;

/**
 * The home tab was tapped twice: the feed reloads.
 */
public class HomeRefreshEvent {
    public boolean isRefresh;

    public HomeRefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
