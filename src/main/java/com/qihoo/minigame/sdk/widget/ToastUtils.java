/*
 * Shows a short toast with the SDK's stored context, so no Activity is needed but the SDK must be
 * initialised first.
 */
package com.qihoo.minigame.sdk.widget;

import android.widget.Toast;

import com.qihoo.minigame.sdk.QihooMiniGameSdk;

public class ToastUtils {

    /**
     * 用SDK的Context显示一个短提示
     */
    public static void show(String msg) {
        Toast.makeText(QihooMiniGameSdk.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
