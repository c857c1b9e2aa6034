/*
 * Hosts one web page in a full-screen, translucent activity. onCreate reads the URL from the
 * launching intent's EXT_URL extra, builds and configures a WebView inside the layout's browser
 * frame, and wires the title bar and the top-right button bar. It then loads the URL, or finishes
 * if the URL is empty. Page start, finish, error and progress events from the WebView clients go
 * to overridable hooks, and subclasses must supply showLoading and hideLoading. Geolocation and
 * media-permission requests from the page are answered through a two-button dialog, and onDestroy
 * blanks, detaches and destroys the WebView.
 */
package com.qihoo.minigame.sdk.webview.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qihoo.minigame.sdk.R;
import com.qihoo.minigame.sdk.widget.MyDialog;
import com.qihoo.minigame.sdk.widget.ToastUtils;
import com.qihoo.webkit.DownloadListener;
import com.qihoo.webkit.GeolocationPermissions;
import com.qihoo.webkit.JsPromptResult;
import com.qihoo.webkit.JsResult;
import com.qihoo.webkit.PermissionRequest;
import com.qihoo.webkit.WebChromeClient;
import com.qihoo.webkit.WebResourceError;
import com.qihoo.webkit.WebResourceRequest;
import com.qihoo.webkit.WebSettings;
import com.qihoo.webkit.WebView;
import com.qihoo.webkit.WebViewClient;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseWebActivity extends Activity implements View.OnClickListener {
    /**
     * Intent extra key: start() stores the page URL under it and paramInit() reads it back.
     */
    public static final String EXT_URL = "ext_url";

    /**
     * Frame from the layout that holds the WebView and any views added through addBrowserView.
     */
    private FrameLayout mBrowserView = null;
    public WebView mWebView = null;
    protected FrameLayout mLoadingParentView;
    /**
     * Read only inside initWebview, so a value from setWebViewParams takes effect only if set
     * before onCreate reaches initWebview.
     */
    private FrameLayout.LayoutParams webParams = null;

    private RelativeLayout mTitleView;
    private RelativeLayout mGameRightBtnView = null;

    private String extUrl;
    public WebSettings mSettings = null;
    /**
     * Stays GONE until setContentNewView shows it and adds a view.
     */
    private FrameLayout mOtherRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView or Android throws, so the window
        // setup runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        setContentView(R.layout.qh_sdk_base_360webview);

        // With a null intent, paramInit finishes but onCreate carries on; extUrl stays null, so
        // the empty check below also finishes.
        paramInit();
        initView();

        // TextUtils.isEmpty is true for both null and "", so in either case the activity shows the
        // toast and closes without loading.
        if (TextUtils.isEmpty(getExtUrl())) {
            ToastUtils.show("无效链接，退出!");
            finish();
            return;
        }

        loadUrl(getExtUrl());
    }

    public void paramInit() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            extUrl = intent.getStringExtra(EXT_URL);
        }
    }

    /**
     * initGameTopBtn has to run before hideRightTopView, which returns early while
     * mGameRightBtnView is null, so the button bar starts hidden; showLoading implementations need
     * mLoadingParentView, which is set last.
     */
    private void initView() {
        initWebview();
        initGameTopBtn();
        initOtherView();
        hideRightTopView();
        mLoadingParentView = findViewById(R.id.qihoo_browser_loading);
    }

    public abstract void showLoading();

    public abstract void hideLoading();

    /**
     * Receives each progress value from the WebChromeClient; the default does nothing.
     */
    public void onWebProgressChanged(int progress) {
    }

    /**
     * Ignored until initOtherView has run; each call appends another child and makes the container
     * visible.
     */
    public void setContentNewView(View view) {
        if (mOtherRootView == null) {
            return;
        }
        mOtherRootView.setVisibility(View.VISIBLE);
        mOtherRootView.addView(view);
    }


    private void initOtherView() {
        mOtherRootView = findViewById(R.id.qh_webview_other_set);
        mOtherRootView.setVisibility(View.GONE);

        mTitleView = findViewById(R.id.title_layout);
        // The whole title area is a click target; onClick finishes the activity for it.
        mTitleView.setOnClickListener(this);
    }

    public void showTitle() {
        if (null == mTitleView) {
            return;
        }
        mTitleView.setVisibility(View.VISIBLE);
    }

    public void hideTitle() {
        if (null == mTitleView) {
            return;
        }
        mTitleView.setVisibility(View.GONE);
    }

    private void initGameTopBtn() {
        mGameRightBtnView = findViewById(R.id.qh_web_game_rightTop);

        LinearLayout mLeftBtnView = mGameRightBtnView.findViewById(R.id.qh_sdk_g_main_left);
        LinearLayout mRightBtnView = mGameRightBtnView.findViewById(R.id.g_main_right);

        mLeftBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickLeftBtn();
            }
        });
        // The right button calls clickRightBtn and then finishes, so an override cannot keep the
        // activity open.
        mRightBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickRightBtn();
                finish();
            }
        });
    }

    /**
     * The defaults only show a toast; subclasses override them to give the buttons real behaviour.
     */
    public void clickLeftBtn() {
        ToastUtils.show("点击了左边");
    }

    public void clickRightBtn() {
        ToastUtils.show("点击了右边");
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebview() {
        Log.d("fw_webview", "ua=" + WebSettings.getDefaultUserAgent(this));
        // Static call, so it applies at WebView class level, not just to this instance.
        WebView.setWebContentsDebuggingEnabled(true);

        mBrowserView = findViewById(R.id.qihoo_browser_view);
        mWebView = new WebView(this);

        // Used when no params were supplied: MATCH_PARENT in both directions, no side margins,
        // centred.
        if (null == webParams) {
            webParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webParams.rightMargin = 0;
            webParams.leftMargin = 0;
            webParams.gravity = Gravity.CENTER;
        }
        mBrowserView.addView(mWebView, webParams);
        mSettings = this.mWebView.getSettings();
        mSettings.setJavaScriptEnabled(true);
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //加载及渲染
        mSettings.setLoadsImagesAutomatically(true);
        // A wide viewport with overview mode lays a page out at its viewport width and zooms out
        // to fit the screen.
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);


        mSettings.setSaveFormData(true);
        mSettings.setSupportZoom(true);

        //多窗口
        mSettings.setSupportMultipleWindows(true);


        mSettings.setAppCacheEnabled(true);
        mSettings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The constant comes from android.webkit.WebSettings rather than the com.qihoo.webkit
            // class of mSettings, and is passed as a plain int.
            mSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mSettings.setDefaultTextEncodingName("UTF-8");


        // 使用localStorage则必须打开
        try {
            mSettings.setJavaScriptEnabled(true);
            mSettings.setDomStorageEnabled(true);
            mSettings.setDatabaseEnabled(true);
            // The database path is the parent of the app's files directory plus "/databases/"; any
            // exception in this block is logged and setup continues.
            String dbPath = mWebView.getContext().getFilesDir().getParentFile().getPath();
            mSettings.setDatabasePath(dbPath + "/databases/");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("fw_webview", "webview e:" + e.toString());
        }

        // File URLs may load, but script in them cannot read other file URLs or any other origin;
        // the checks guard APIs added in Jelly Bean.
        mSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mSettings.setAllowFileAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        // Pinch zoom stays on through the built-in controls, while the on-screen zoom buttons are
        // hidden.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            mSettings.setDisplayZoomControls(false);
        }
        mSettings.setBuiltInZoomControls(true);
        mSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        mSettings.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);

        // Group 2 of the pattern is the version after "Chrome/"; for example, "... Chrome/1.2.3
        // Mobile" gives "1.2.3". With no match the log shows "-".
        Matcher matcher = WEBVIEW_VERSION_PATTERN.matcher(mSettings.getUserAgentString());
        String versionString = "-";
        if ((null != matcher) && matcher.find()) {
            versionString = matcher.group(2);
        }
        Log.d("fw_webview", "WebViewVersion:" + versionString);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                try {
                    String url = webResourceRequest.getUrl().toString();
                    URI u = new URI(url);
                    String scheme = u.getScheme();
                    boolean isStartNative = true;
                    if (scheme.equals("http") || scheme.equals("https")) {
                        isStartNative = false;
                    }
                    if (isStartNative) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                Log.d("fw_webview", "onPageStarted !!!!");
                // The hooks run after the super call; H5WebViewActivity uses them to show and hide
                // its loading view.
                setPageStart();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                setPageFinished(true);
                Log.d("fw_webview", "onPageFinished " + url);
            }

            @Override
            public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
                Log.d("fw_webview", "doUpdateVisitedHistory !!!!");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                Log.d("fw_webview", "onReceivedError !!!!");
                // The error path uses the same hook as a normal finish but passes false.
                setPageFinished(false);
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                onWebProgressChanged(newProgress);
            }

            // Both custom-view callbacks are empty, so requests to show a fullscreen custom view
            // are neither shown nor hidden.
            @Override
            public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
            }

            @Override
            public void onHideCustomView() {
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                Log.d("fw_webview", "onJsAlert: url=" + url + ",message=" + message + ",result:" + jsResult.toString());
                return super.onJsAlert(webView, url, message, jsResult);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                Log.d("fw_webview", "onJsConfirm :url=" + url + ",message=" + message + ",result:" + jsResult.toString());
                return super.onJsConfirm(webView, url, message, jsResult);
            }

            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
                Log.d("fw_webview", "onJsPrompt :url=" + url + ",message=" + message);
                return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
            }
            @Override
            public Bitmap getDefaultVideoPoster() {
                // Replaces the default video poster with a 1×1 ARGB bitmap whose single pixel
                // value is 0.
                return Bitmap.createBitmap(new int[] { 0 }, 1, 1, Bitmap.Config.ARGB_8888);
            }
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // 网页定位由用户逐次允许
                final MyDialog dialog = new MyDialog(BaseWebActivity.this);
                dialog.setMessage(origin + " 请求获取你的位置，是否允许？");
                dialog.setLeftButton("允许", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        callback.invoke(origin, true, false);
                    }
                });
                dialog.setRightButton("拒绝", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        callback.invoke(origin, false, false);
                    }
                });
                dialog.show();
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // 摄像头、麦克风由用户允许后才授予
                final MyDialog dialog = new MyDialog(BaseWebActivity.this);
                dialog.setMessage(request.getOrigin() + " 请求使用摄像头或麦克风，是否允许？");
                dialog.setLeftButton("允许", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        request.grant(AUTOMATICALLY_GRANT);
                    }
                });
                dialog.setRightButton("拒绝", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        request.deny();
                    }
                });
                dialog.show();
            }
        });

        // Downloads are logged; the listener starts no download.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(
                    String url,
                    String userAgent,
                    String contentDisposition,
                    String mimetype,
                    long contentLength) {
                Log.d("fw_webview", "onDownloadStart " + url);
            }
        });
    }

    /**
     * Both hooks are empty by default and are called from the WebViewClient callbacks above.
     */
    public void setPageStart() {
    }

    public void setPageFinished(boolean isSuccess) {
    }

    /**
     * Ignores null. The WebView only uses the new params if this is called before initWebview adds
     * it.
     */
    public void setWebViewParams(FrameLayout.LayoutParams p) {
        if (null == p) {
            return;
        }
        webParams = p;
    }

    /**
     * Adds an extra child to the browser frame; in a FrameLayout, later children are drawn over
     * earlier ones, including the WebView.
     */
    public void addBrowserView(FrameLayout.LayoutParams p, View v) {
        if (null == mBrowserView) {
            return;
        }

        mBrowserView.addView(v, p);
    }

    /**
     * loadUrl and reload do nothing once onDestroy has cleared mWebView.
     */
    public void loadUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    public void reload() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    public void showRightTopView() {
        if (null == mGameRightBtnView) {
            return;
        }
        mGameRightBtnView.setVisibility(View.VISIBLE);
    }

    public void hideRightTopView() {
        if (null == mGameRightBtnView) {
            return;
        }
        mGameRightBtnView.setVisibility(View.GONE);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because starting an
     * activity from a non-activity context needs it; any failure is printed and swallowed.
     */
    public static void start(Context context, Class<?> clazz, String url) {
        try {
            Intent intent = new Intent(context, clazz);
            intent.putExtra(EXT_URL, url);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        try {
            if (null != mWebView) {
                mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                mWebView.clearHistory();
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mWebView = null;

        super.onDestroy();
    }

    /**
     * Exposes the object to page script under interfaceName; does nothing without a WebView.
     */
    public void setJsInterface(Object object, String interfaceName) {
        if (mWebView != null) {
            mWebView.addJavascriptInterface(object, interfaceName);
        }
    }

    public String getExtUrl() {
        return extUrl;
    }

    public WebView getWebView() {
        return mWebView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebSettings getSettings() {
        if (null == mSettings) {
            mSettings = this.mWebView.getSettings();
        }
        return mSettings;
    }

    /**
     * Captures "Chrome/" as group 1 and the digits-and-dots version that follows, up to
     * whitespace, as group 2.
     */
    private static final Pattern WEBVIEW_VERSION_PATTERN =
            Pattern.compile("(Chrome/)([\\d\\.]+)\\s");

    /**
     * Resource strings passed to PermissionRequest.grant when the user taps allow.
     */
    private static final String[] AUTOMATICALLY_GRANT = {
            "android.webkit.resource.VIDEO_CAPTURE",
            "android.webkit.resource.AUDIO_CAPTURE",
            "android.webkit.resource.MIDI_SYSEX"
    };

	@Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_layout) {
            finish();
        }
    }
}
