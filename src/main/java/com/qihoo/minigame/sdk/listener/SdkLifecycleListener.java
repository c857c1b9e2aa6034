package com.qihoo.minigame.sdk.listener;

/**
 * Activity 生命周期相关
 * onCreate
 * onPause
 * onResume
 * onDestroy
 */
public interface SdkLifecycleListener {

    /**
     * All four methods are abstract, so implementers must supply each one.
     */
    void onCreate();
    void onPause();

    void onResume();

    void onDestroy();
}
