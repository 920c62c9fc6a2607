package com.example.lenovo.weart.eventbean;

/**
 * A scroll offset, in pixels, that the home bar restyles from.
 */
public class VideoDistanceEvent {
    public int distance;

    public VideoDistanceEvent(int distance) {
        this.distance = distance;
    }
}
