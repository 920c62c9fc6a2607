package com.example.lenovo.weart.eventbean;

/**
 * Whether the home tab is visible, for the cover video.
 */
public class CoverEvent {
    public boolean isVisible;

    public CoverEvent(boolean isVisible) {
        this.isVisible = isVisible;
    }
}
