/*
 * Wraps the system clipboard service to write plain text and to read the first clip item back as
 * text.
 */
package com.qihoo.minigame.sdk.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

/**
 * 剪贴板读写
 */
public class ClipboardHelper {
    private final ClipboardManager mClipboardManager;

    private ClipboardHelper(Context context) {
        mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Builds a new helper on each call; nothing is cached.
     */
    public static ClipboardHelper getInstance(Context context) {
        return new ClipboardHelper(context);
    }

    /**
     * 复制文字到剪贴板
     *
     * @return 是否复制成功
     */
    public boolean copyText(String label, String text) {
        // Any exception thrown by the clipboard service is logged and reported as false.
        try {
            mClipboardManager.setPrimaryClip(ClipData.newPlainText(label, text));
            return true;
        } catch (Exception e) {
            Log.d("fw_clipboard", "copyText error:" + e.toString());
            return false;
        }
    }

    /**
     * 剪贴板中的文字，没有时为空串
     */
    public String getClipText() {
        ClipData clip = mClipboardManager.getPrimaryClip();
        // Returns an empty string when there is no clip, the clip has no items, or item 0 holds no
        // text, such as a URI clip; only item 0 is read.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }
}
