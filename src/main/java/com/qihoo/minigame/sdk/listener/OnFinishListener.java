/*
 * Single-method callback that is handed an untyped result object on finish.
 */
package com.qihoo.minigame.sdk.listener;

public interface OnFinishListener {
    void onFinish(Object result);
}
