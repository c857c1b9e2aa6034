/*
 * Callback with three hooks: preparation, success carrying an untyped result, and error.
 */
package com.qihoo.minigame.sdk.listener;

public interface MyCallback {
    void onSucceed(Object result);

    void onPrepare();

    void onError();
}
