package com.example.lenovo.weart.base;

/**
 * The base of the app's plain screens: the same contract as BaseKeybordActivity.
 */
public abstract class BaseActivity extends BaseKeybordActivity {
}
