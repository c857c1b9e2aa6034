/*
 * Adds a JavaScript bridge and a loading animation to the base web activity. After the base
 * onCreate has loaded the URL, it creates a FromWebJSHandler for the WebView and registers it as
 * the "qh" script interface. Resume, pause, destroy and permission results are then forwarded to
 * that handler. A loading view is added to mLoadingParentView when a page starts and removed when
 * it finishes or fails.
 */
package com.qihoo.minigame.sdk.webview.base;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qihoo.minigame.sdk.R;
import com.qihoo.minigame.sdk.webview.common.ClientToJSHandler;
import com.qihoo.minigame.sdk.webview.common.FromWebJSHandler;
import com.qihoo.minigame.sdk.webview.common.WebMsgCommonInfo;

public class H5WebViewActivity extends BaseWebActivity {

    FromWebJSHandler mFromWebJSHandler;
    // onCreate已加载页面，首次onResume不再重新加载
    private boolean mResumedOnce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("fw_webs", "H5WebViewActivity start");
        // The base class already turns JavaScript on, so this branch only runs if something has
        // switched it off.
        if (!getSettings().getJavaScriptEnabled()) {
            Log.d("fw_webs", "可以设置了");
            getSettings().setJavaScriptEnabled(true);
        }

        mFromWebJSHandler = new FromWebJSHandler(this, getWebView(), null);
        mFromWebJSHandler.onCreate();
        setJsInterface(mFromWebJSHandler, "qh");
        // Each showLoading call adds another copy of the loading layout, so this copy and the one
        // added when the page starts are both cleared by hideLoading.
        showLoading();
    }
    @Override
    public void setPageFinished(boolean isSuccess) {
        super.setPageFinished(isSuccess);
        hideLoading();
    }

    @Override
    public void setPageStart() {
        super.setPageStart();
        showLoading();
    }

    @Override
    public void clickLeftBtn() {
        // The left button sends an "onShow" event to page script in place of the base class's
        // toast.
        WebMsgCommonInfo m =new WebMsgCommonInfo();
        m.setEvtType("onShow");
        ClientToJSHandler.eventToWeb(getWebView(),m);
    }

    /**
     * Inflates and appends a new loading layout and starts its frame animation. The ImageView
     * background has to be an AnimationDrawable, or the cast throws.
     */
    public void showLoading() {
        mLoadingParentView.setVisibility(View.VISIBLE);
        View loadingView = View.inflate(this, R.layout.qh_sdk_game_loading_2_layout, null);
        mLoadingParentView.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView imageView = loadingView.findViewById(R.id.qh_sdk_gif_loading);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }

    public void hideLoading() {
        // Acts only when something is shown; findViewById returns the first matching view, whose
        // animation is stopped before every child is removed.
        if (mLoadingParentView.getChildCount() > 0 && mLoadingParentView.getVisibility() == View.VISIBLE) {
            //页面播放完关闭我们显示的播放框颜色动画
            ImageView imageView = mLoadingParentView.findViewById(R.id.qh_sdk_gif_loading);
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
            animationDrawable.stop();
            mLoadingParentView.removeAllViews();
            //隐藏广场加载框
            mLoadingParentView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The handler is released after the base has destroyed the WebView.
        super.onDestroy();
        mFromWebJSHandler.onDestroy();
        hideLoading();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes runtime permission results on to the bridge handler.
        mFromWebJSHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume after the first reloads the page, for example when coming back from another
        // activity.
        if (mResumedOnce) {
            reload();
        }
        mResumedOnce = true;
        mFromWebJSHandler.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFromWebJSHandler.onPause();
    }

}
