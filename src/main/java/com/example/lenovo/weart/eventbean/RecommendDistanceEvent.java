package com.example.lenovo.weart.eventbean;

/**
 * A scroll offset, in pixels, that the home bar restyles from.
 */
public class RecommendDistanceEvent {
    public int distance;

    public RecommendDistanceEvent(int distance) {
        this.distance = distance;
    }
}
