/*
 * Web activity built on BaseWebActivity that logs its start in onCreate and overrides showLoading
 * and hideLoading with empty bodies.
 */
package com.qihoo.minigame.sdk.webview.common;

import android.os.Bundle;
import android.util.Log;

import com.qihoo.minigame.sdk.webview.base.BaseWebActivity;

/**
 * 主网页
 */

public class H5CommonWebViewActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Log.d("fw_webs", "H5MiniGameWebViewActivity start");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
