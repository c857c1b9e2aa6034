/*
 * Keeps a user id in a private preferences file, reached through the SDK's global context on every
 * call. That context must therefore be available before any method is used.
 */
package com.qihoo.minigame.sdk.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.qihoo.minigame.sdk.QihooMiniGameSdk;

public class UserManager {
    private static final String uid = "uid";

    private static SharedPreferences getPreferences(Context context) {
        // Every method reopens this same file, so clear wipes all of its keys, not just the id.
        return context.getSharedPreferences("user_manager", Context.MODE_PRIVATE);
    }

    /**
     * 清除数据
     */
    public static void clear() {
        getPreferences(QihooMiniGameSdk.getContext()).edit().clear().apply();
    }

    /**
     * 保存用户id
     *
     * @param id 用户id
     */
    public static void setUid(String id) {
        final SharedPreferences.Editor editor = getPreferences(QihooMiniGameSdk.getContext()).edit();
        editor.putString(uid, id);
        // Written synchronously with commit, whereas clear applies asynchronously.
        editor.commit();
    }

    /**
     * 获取用户id
     *
     * @return 用户id
     */
    public static String getUid() {
        // Returns an empty string when no id has been stored.
        return getPreferences(QihooMiniGameSdk.getContext()).getString(uid, "");
    }
}
