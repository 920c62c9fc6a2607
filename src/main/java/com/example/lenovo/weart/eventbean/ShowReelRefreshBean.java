package com.example.lenovo.weart.eventbean;

/**
 * The works cloud changed: its lists reload.
 */
public class ShowReelRefreshBean {
}
