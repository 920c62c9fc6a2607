package com.example.lenovo.weart.eventbean;

/**
 * The find tab was tapped again: its list goes back to the top.
 */
public class CircleTopEvent {
}
