package com.example.lenovo.weart;

/**
 * Robolectric runs this instead of MyApplication: the backend stand-in is up, and the app pointed
 * at it, before the app starts.
 */
public class TestMyApplication extends MyApplication {
    static {
        TestServer.start();
    }
}
