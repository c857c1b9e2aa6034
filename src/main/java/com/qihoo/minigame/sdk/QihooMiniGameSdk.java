/*
 * Stores one process-wide Application context through init and opens WebView activities, either
 * for an H5 game described by an H5GameInfoModel or for a plain URL. init must run first, on the
 * UI thread. Each start method checks only that the caller's context is non-null, then launches
 * with the stored context instead.
 */
package com.qihoo.minigame.sdk;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.minigame.sdk.utils.BaseUtils;
import com.qihoo.minigame.sdk.webview.common.H5CommonWebViewActivity;
import com.qihoo.minigame.sdk.webview.game.H5GameInfoModel;
import com.qihoo.minigame.sdk.webview.game.H5MiniGameWebViewActivity;

public class QihooMiniGameSdk {

    /**
     * Shared by every method here and assigned only in init.
     */
    private static Context mContext;

    @UiThread
    public static void init(Context context) {
        // An Activity or other non-Application context is rejected with an exception.
        if (!(context instanceof Application)) {
            throw new RuntimeException("Context必须传入的是Application的Context");
        }

        if (!BaseUtils.isUiThread()) {
            throw new RuntimeException("请在UI主线程初始化");
        }
        mContext = context;
    }

    public static Context getContext() {
        // Fails fast with an exception instead of returning null before init.
        if (mContext == null) {
            throw new NullPointerException("请先调用QihooMiniGameSdk.init(Context context)方法初始化");
        }
        return mContext;
    }

    public static void startGame(Context context, String url) {
        Log.d("fw_test", "startGame1 url:" + url);
        // A null context or a null or empty URL returns silently, and nothing is launched.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        H5GameInfoModel h5GameInfoModel = new H5GameInfoModel();
        h5GameInfoModel.game_id = "test_game";
        h5GameInfoModel.game_name = "test_name";
        // Uri.encode escapes reserved characters, so a URL such as "a?b=1" stays inside the
        // gameUrl parameter as "a%3Fb%3D1".
        h5GameInfoModel.h5_game_url = "https://games.example/play.html?gameId=test_game&gameName=test_name&gameUrl=" + Uri.encode(url);
        H5MiniGameWebViewActivity.start(mContext, H5MiniGameWebViewActivity.class, h5GameInfoModel);
    }

    public static void startGame(Context context, String h5_game_url, String game_id, String game_name) {
        Log.d("fw_test", "startGame2 url:" + h5_game_url);
        // game_id and game_name are not checked and may be null.
        if (context == null || TextUtils.isEmpty(h5_game_url)) {
            return;
        }
        H5GameInfoModel h5GameInfoModel = new H5GameInfoModel();
        h5GameInfoModel.game_id = game_id;
        h5GameInfoModel.game_name = game_name;
        h5GameInfoModel.h5_game_url = h5_game_url;
        H5MiniGameWebViewActivity.start(mContext, H5MiniGameWebViewActivity.class, h5GameInfoModel);
    }

    public static void startUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        H5CommonWebViewActivity.start(mContext, H5CommonWebViewActivity.class, url);
    }
}
