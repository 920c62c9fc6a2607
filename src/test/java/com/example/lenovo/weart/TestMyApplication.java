package com.example.lenovo.weart;

/**
 * Robolectric runs this instead of MyApplication: the backend stand-in is up, and the app pointed
 * at it, before the app starts.
 */
public class TestMyApplication extends MyApplication {
    static {
        TestServer.start();
    }

    @Override
    public void onCreate() {
        // The media player here can play what the app gives it: a second of video.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        super.onCreate();
    }
}
