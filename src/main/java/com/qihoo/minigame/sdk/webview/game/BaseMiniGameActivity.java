/*
 * Runs a mini game as a full-screen web page. start() packs a game model into Intent extras and
 * paramInit reads them back; onCreate then rejects an empty URL, registers a FromWebJSHandler with
 * the web view and shows a spinning loading overlay. Load progress updates a percentage label, and
 * either a finished page (successful or not) or destruction tears the overlay down. Permission
 * results and destruction are forwarded to the same handler.
 */
package com.qihoo.minigame.sdk.webview.game;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.minigame.sdk.R;
import com.qihoo.minigame.sdk.webview.base.BaseWebActivity;
import com.qihoo.minigame.sdk.webview.common.FromWebJSHandler;
import com.qihoo.minigame.sdk.widget.ToastUtils;

public class BaseMiniGameActivity extends BaseWebActivity {
    public static final String EXT_URL = "ext_url";
    private String extGameId;
    private String extName;
    private String extUrl;
    private TextView mShowPercentNumber;
    private ValueAnimator mLoadingAnimator;
    private FromWebJSHandler mFromWebJSHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitle();
        // extUrl is only assigned in paramInit, so this check sees the extra only if paramInit ran
        // during super.onCreate. finish() does not stop this method, so the handler and loading
        // overlay below are still created.
        if (TextUtils.isEmpty(getExtUrl())) {
            ToastUtils.show("无效链接，退出!");
            finish();
        }
        mFromWebJSHandler = new FromWebJSHandler(this, getWebView(), null);
        setJsInterface(mFromWebJSHandler, "qh");
        showLoading();
    }

    @Override
    public void paramInit() {
        super.paramInit();
        Intent intent = getIntent();
        // With no Intent, every extra stays null, which later makes getExtUrl empty.
        if (intent == null) {
            finish();
            return;
        }
        extUrl = intent.getStringExtra(EXT_URL);
        extName = intent.getStringExtra("ext_name");
        extGameId = intent.getStringExtra("ext_game_id");
    }

    /**
     * Returns without launching when the model or its URL is missing. Any exception from building
     * or starting the Intent is printed and swallowed, so callers get no error.
     */
    public static void start(Context context, Class<?> clz, H5GameInfoModel h5GameInfoModel) {
        try {
            if (h5GameInfoModel == null || TextUtils.isEmpty(h5GameInfoModel.h5_game_url)) {
                return;
            }
            String url = h5GameInfoModel.h5_game_url;
            String gameId = h5GameInfoModel.game_id;
            String gameNameShow = h5GameInfoModel.game_name;
            String gameIcon = "";
            // Only the 194x194 icon URL is forwarded; without a GameIcon, the extra is an empty
            // string.
            if (h5GameInfoModel.gameIcon != null) {
                gameIcon = h5GameInfoModel.gameIcon.url_194_194;
            }
            Intent intent = new Intent(context, clz);
            intent.putExtra(EXT_URL, url);
            // On Android, starting an activity from a non-Activity context, such as an application
            // context, requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("ext_icon", gameIcon);
            intent.putExtra("ext_game_loading_img", "");
            intent.putExtra("ext_name", gameNameShow);
            intent.putExtra("ext_game_id", gameId);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPageStart() {
        super.setPageStart();
    }

    @Override
    public void setPageFinished(boolean isSuccess) {
        super.setPageFinished(isSuccess);
        // The overlay is removed whether or not the page loaded successfully.
        hideLoading();
    }

    @Override
    public void showLoading() {
        mLoadingParentView.setVisibility(View.VISIBLE);
        // Each call inflates and adds a fresh loading layout; hideLoading later removes all
        // children of the parent.
        View loadingView = View.inflate(this, R.layout.qh_sdk_game_loading_layout, null);
        mLoadingParentView.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView loadingImg = loadingView.findViewById(R.id.qh_sdk_gif_loading);
        mShowPercentNumber = loadingView.findViewById(R.id.show_number_percent);
        // Rotates the image from 0 to 360 degrees over 1600 ms at constant speed and restarts
        // forever, i.e. one full turn every 1.6 s until hideLoading cancels it.
        mLoadingAnimator = ValueAnimator.ofInt(0, 360);
        mLoadingAnimator.setDuration(1600);
        mLoadingAnimator.setInterpolator(new LinearInterpolator());
        mLoadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mLoadingAnimator.setRepeatMode(ValueAnimator.RESTART);
        mLoadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                loadingImg.setRotation(value);
            }
        });
        mLoadingAnimator.start();
    }

    @Override
    public void hideLoading() {
        // Cancelling stops further rotation callbacks. Nulling the field makes a repeated call,
        // e.g. from onDestroy after the page finished, skip this block.
        if (mLoadingAnimator != null && mLoadingAnimator.isRunning()) {
            mLoadingAnimator.cancel();
            mLoadingAnimator = null;
        }
        if (mLoadingParentView == null) {
            return;
        }
        mLoadingParentView.removeAllViews();
        mLoadingParentView.setVisibility(View.GONE);
    }

    @Override
    public void onWebProgressChanged(int newProgress) {
        super.onWebProgressChanged(newProgress);
        if (mShowPercentNumber != null) {
            // E.g. a newProgress of 45 shows "45%"; the null check covers progress that arrives
            // before the label was found.
            mShowPercentNumber.setText(newProgress + "%");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mFromWebJSHandler is assigned in onCreate, so this relies on onCreate having run to that
        // point.
        mFromWebJSHandler.onDestroy();
        hideLoading();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mFromWebJSHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public String getGameId() {
        // Returns the raw extra, which may be null, unlike the normalised getters in WebData.
        return extGameId;
    }

    public String getGameNameShow() {
        return extName;
    }

    @Override
    public String getExtUrl() {
        return extUrl;
    }

}
