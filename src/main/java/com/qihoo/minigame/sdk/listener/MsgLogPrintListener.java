/*
 * Callback that receives a single message string per call.
 */
package com.qihoo.minigame.sdk.listener;

public interface MsgLogPrintListener {
    void onResult(String msg);
}
