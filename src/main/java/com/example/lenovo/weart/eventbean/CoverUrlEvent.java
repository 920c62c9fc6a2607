package com.example.lenovo.weart.eventbean;

/**
 * The cover video's address from the last top-info answer, empty when there is none.
 */
public class CoverUrlEvent {
    public String coverUrl;

    public CoverUrlEvent(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
