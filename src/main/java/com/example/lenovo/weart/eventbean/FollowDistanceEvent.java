package com.example.lenovo.weart.eventbean;

/**
 * A scroll offset, in pixels, that the home bar restyles from.
 */
public class FollowDistanceEvent {
    public int distance;

    public FollowDistanceEvent(int distance) {
        this.distance = distance;
    }
}
