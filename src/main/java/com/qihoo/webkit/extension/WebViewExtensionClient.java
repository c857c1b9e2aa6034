/*
 * Base client for kernel-side extension events, with each hook a no-op or returning false or null
 * by default so a subclass overrides only what it needs. The kernel reports events as a numbered
 * call plus a Bundle; the final onCallback and onCallbackObject methods switch on that number,
 * unpack named keys and call the matching hook. Calls that carry an extra object, such as a result
 * handler or an ad view, go through onCallbackObject. Hooks with results have them boxed and
 * returned to the caller; all other calls yield null.
 */
package com.qihoo.webkit.extension;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.qihoo.webkit.WebView;

public abstract class WebViewExtensionClient {

    /**
     * Input event ack-state codes, one per outcome.
     */
    public final static int INPUT_EVENT_ACK_STATE_CONSUMED = 1;
    public final static int INPUT_EVENT_ACK_STATE_NOT_CONSUMED = 2;
    public final static int INPUT_EVENT_ACK_STATE_NO_CONSUMER_EXISTS = 3;
    public final static int INPUT_EVENT_ACK_STATE_IGNORED = 4;

    public void onAckedTouchEvent(WebView webView, int gestureEventType, float x, float y, int ackedResult) {

    }

    /**
     * Final so the mapping from call number to hook cannot be overridden; args must be non-null
     * for every matched case, and a missing key yields the Bundle default (null, 0 or false). An
     * unknown call number returns null.
     */
    public final Object onCallback(WebView webView, int callNo, Bundle args) {
        switch (callNo) {
            case WVECM_ON_SHOW_HOMESCREEN_DIALOG: {
                String title = args.getString("title");
                String url = args.getString("url");
                onShowAddToHomescreenDialog(webView, title, url);
                return null;
            }
            case WVECM_ON_ADD_HOMESCREEN_ICON: {
                // Yields null when no icon was put under the key, so onAddHomescreenIcon must
                // accept a null bitmap.
                Bitmap bitmap = args.getParcelable("icon");
                onAddHomescreenIcon(webView, bitmap);
                return null;
            }
            case WVECM_ON_MEDIA_START_PLAY: {
                int playId = args.getInt("player_id");
                String url = args.getString("url");
                boolean canDown = args.getBoolean("can_download");
                onMediaPlayerStartPlay(webView, playId, url, canDown);
                return null;
            }
            case WVECM_ON_REPLACE_PAGE: {
                // The "fromCachePage" flag is passed as the success argument of onReplacePage.
                onReplacePage(webView, args.getString("url"), args.getBoolean("fromCachePage"));
                return null;
            }
            case WVECM_ON_SUBFRAME_UPDATE_HISTORY: {
                onSubFrameUpdateHistory(webView, args.getString("frameUrl"));
                return null;
            }
            // This call needs a result handler, so it is handled in onCallbackObject; reaching it
            // here only returns null.
            case WVECM_ON_SAVE_LOGIN_PASSWORD:
                break;
            case WVECM_ON_SHOW_PASTE_MENU: {
                int left = args.getInt("left");
                int top = args.getInt("top");
                int right = args.getInt("right");
                int bottom = args.getInt("bottom");

                boolean canSelectAll = args.getBoolean("canSelectAll");
                boolean canPasteAsPlainText = args.getBoolean("canPasteAsPlainText");
                // The four edges form the anchor, e.g. 10, 20, 110, 60 give a 100 by 40 rectangle
                // at (10, 20).
                Rect rect = new Rect(left, top, right, bottom);
                // The hook's boolean is returned boxed as the call's result.
                return onShowPasteMenu(webView, rect, canSelectAll, canPasteAsPlainText);
            }
            case WVECM_ON_HIDE_PASTE_MENU: {
                onHidePasteMenu(webView);
                return null;
            }
            case WVECM_ON_ASYNC_GET_IMAGE_DATA: {
                String url = args.getString("url");
                byte[] data = args.getByteArray("data");
                onAsyncGetImageDataForUrl(webView, url, data);
                // These cases break instead of returning, but they reach the final return null, so
                // the result is the same.
                break;
            }
            case WVECM_ON_ASYNC_QUERY_IMAGES: {
                String[] urls = args.getStringArray("urls");
                onAsyncQueryImages(webView, urls);
                break;
            }
            case WVECM_ADFILTER_BLOCKED_COUNT: {
                // Explicit default of 0 when the kernel sends no count.
                int count = args.getInt("count", 0);
                OnAdBlockedCount(webView, count);
                break;
            }
            case WVECM_ON_BOTTOMBAR_CHANAGED: {
                float bottomBarOffsetY = args.getFloat("bottomBarOffsetY");
                float bottomContentOffsetY = args.getFloat("bottomContentOffsetY");
                onBottomBarChanaged(webView, bottomBarOffsetY, bottomContentOffsetY);
                return null;
            }
            case WVECM_ON_MEDIA_SHOULD_OVERRIDE_MEDIA_CONTROLS: {
                String frameUrl = args.getString("frame_url");
                boolean isMainFrame = args.getBoolean("is_main_frame");
                return shouldOverrideMediaControls(webView, frameUrl, isMainFrame);
            }
            case WVECM_ON_DOWNLOADSTART: {
                String url = args.getString("url");
                String userAgent = args.getString("userAgent");
                String contentDisposition = args.getString("contentDisposition");
                String mimetype = args.getString("mimetype");
                String method = args.getString("method");
                String postData = args.getString("postData");
                long contentLength = args.getLong("contentLength");
                // The WebView is not passed on to the download hook; contentLength is 0 when the
                // key is absent.
                onDownloadStart(url, userAgent, contentDisposition, mimetype, method, postData, contentLength);
                return null;
            }
        }
        return null;
    }

    /**
     * Dispatch for calls that carry an extra object alongside the Bundle; unmatched call numbers
     * return null.
     */
    public final Object onCallbackObject(WebView webView, int callNo, Bundle args, Object obj) {
        switch (callNo) {
            case WVECM_ON_SAVE_LOGIN_PASSWORD: {
                String sign_on_realm = args.getString("signon_realm");
                boolean isUpdate = args.getBoolean("update");
                // The object is cast to QwResultHandler, so any other non-null type throws
                // ClassCastException.
                return onSaveLoginPassword(webView, (QwResultHandler)obj, sign_on_realm, isUpdate);
            }

            case WVECM_ON_MEDIA_SHOW_AD_VIEW: {
                int playId = args.getInt("player_id");
                // The "fullscreen" flag is passed as the vertical argument of showVideoAdView.
                boolean isVertical = args.getBoolean("fullscreen");
                int width  = args.getInt("width");
                int height = args.getInt("height");

                // The Point carries the requested size in and lets the hook change it; when a view
                // is returned the possibly changed size is written back into args, e.g. 640x360
                // changed to 320x180 leaves width 320 and height 180 for the caller. With a null
                // view args keep their original size.
                Point point = new Point(width, height);
                View  value = showVideoAdView(webView, playId, isVertical, point);

                if (value != null) {
                    args.putInt("width", point.x);
                    args.putInt("height", point.y);
                }
                return value;
            }
            case WVECM_ON_MEDIA_ON_HIDE_AD_VIEW: {
                int     playId = args.getInt("player_id");
                boolean closed = args.getBoolean("user_close");

                View view = null;
                // Objects that are not Views are ignored, and the hook then gets a null view.
                if (obj != null) {
                    if (obj instanceof View) {
                        view = (View)obj;
                    }
                }
                onHideVideoAdView(webView, playId, view, closed);
                // Returns true whatever the hook did.
                return true;
            }
        }
        return null;
    }

    /**
     * Call numbers matched by the two dispatch switches; they must stay distinct because each is a
     * case label.
     */
    static final public int WVECM_ON_SHOW_HOMESCREEN_DIALOG = 545;
    static final public int WVECM_ON_ADD_HOMESCREEN_ICON = 546;
    static final public int WVECM_ON_MEDIA_START_PLAY = 0x251;
    static final public int WVECM_ON_SAVE_LOGIN_PASSWORD = 0x231;
    static final public int WVECM_ON_REPLACE_PAGE = 0x273;
    static final public int WVECM_ON_SHOW_PASTE_MENU = 0x261;
    static final public int WVECM_ON_HIDE_PASTE_MENU = 0x262;
    static final public int WVECM_ON_ASYNC_GET_IMAGE_DATA = 0x212;
    static final public int WVECM_ON_ASYNC_QUERY_IMAGES = 0x211;

    static final public int WVECM_ADFILTER_BLOCKED_COUNT = 0x111;
    static final public int WVECM_ON_BOTTOMBAR_CHANAGED = 0x241;
    static final public int WVECM_ON_MEDIA_SHOULD_OVERRIDE_MEDIA_CONTROLS = 0x253;
    static final public int WVECM_ON_MEDIA_SHOW_AD_VIEW = 0x256;
    static final public int WVECM_ON_MEDIA_ON_HIDE_AD_VIEW = 0x257;
    static final public int WVECM_ON_DOWNLOADSTART = 0x263;
    static final public int WVECM_ON_SUBFRAME_UPDATE_HISTORY = 0x271;

    public void onMediaPlayerRelease(WebView webView, int playerId) {

    }

    public void onMediaPlayerStartPlay(WebView webView, int playerId, String playUrl, boolean canDownload) {

    }

    public void onMediaPlayerSetVolume(WebView webView, int playerId, double volumn) {

    }

    public void onMediaPlayerSetBrightness(WebView webView, int playerId, double brightness) {

    }

    /**
     * Default false, leaving player start to the kernel.
     */
    public boolean onMediaPlayerShouldOverrideStart(WebView webView, int playerId) {
        return false;
    }

    public void onMediaPlayerEnterFullscreen(WebView webView, int playerId) {

    }

    public void onMediaPlayerExitFullscreen(WebView webView, int playerId) {

    }

    public void onShowAddToHomescreenDialog(WebView webView, String name, String url) {
    }

    public void onAddHomescreenIcon(WebView webView, Bitmap bitmap) {
    }

    public void onShareVideo(WebView webview, Bitmap thumb) {
    }

    public void onReplacePage(WebView webView, String currentUrl, boolean success) {

    }

    public void onSubFrameUpdateHistory(WebView webView, String frameUrl) {

    }

    public void onPageDistillable(WebView webView, boolean distillable, boolean mobileOptimized) {

    }

    public boolean onShowPasteMenu(WebView webView, Rect anchorRect, boolean canSelectAll, boolean canPasteAsPlainText) {
        return false;
    }

    public void onHidePasteMenu(WebView webView) {

    }

    public void onUpdateMeta(WebView webView, String host, String metaStr) {

    }

    public void onSelectionChanged(WebView webView, String selectedText) {

    }

    public void onSingleTap(WebView webView, boolean consumed) {

    }

    public boolean showSelectionMenu(WebView webView, Rect anchorRect, String selectedText) {
        return false;
    }

    /**
     * Final and returns null for every message, so subclasses cannot handle messages through it.
     */
    public final Object onCallbackMessage(WebView webView, Message msg) {
        return null;
    }

    /**
     * Default false; the handler is not used.
     */
    public boolean onSaveLoginPassword(WebView webView, QwResultHandler resultHander, String host, boolean isUpdate) {
        return false;
    }

    public void onAsyncQueryImages(WebView webView, String[] urls) {
    }

    public void onAsyncGetImageDataForUrl(WebView webView, String url, byte[] bytes) {

    }

    public void onFlingStartGesture(WebView webView, int vx, int vy, float fingDirectionNorm) {
    }

    public void onFlingEndGesture(WebView webView, int last_vx, int last_vy) {
    }

    public void onScrollUpdateGestureConsumed(WebView webView) {

    }

    public void onSingleTapImageNodeUnConsumed(WebView webView, String url) {

    }

    public void OnAdBlockedCount(WebView webView, int count) {

    }

    public void hideSelectionMenu(WebView webView) {

    }

    public void clearSelection(WebView webView) {

    }

    public void onContentsPaint(WebView webView, boolean firstPaint, boolean firstContentfulPaint, boolean firstMeaningfulPaint) {

    }

    public void onTopControlsChanged(WebView webView, float topBarOffsetY, float topContentOffsetY) {

    }

    public void onBottomBarChanaged(WebView webView, float bottomBarOffsetY, float bottomContentOffsetY) {

    }

    public boolean shouldOverrideMediaControls(WebView webView, String strFrameUrl, boolean mainFrame) {
        return false;
    }

    /**
     * Default null, which makes onCallbackObject leave the width and height in args unchanged.
     */
    public View showVideoAdView(
            WebView webView, int viewType, boolean vertical, Point viewResolution) {
        return null;
    }

    public void onHideVideoAdView(
            WebView webView, int hideType, View view, boolean userExit) {

    }

    public void onDownloadStart(String url /* The full url to the content that should be downloaded */,
                                        String userAgent /* the user agent to be used for the download.*/,
                                        String contentDisposition /* Content-disposition http header, if present.*/,
                                        String mimetype/*http content-type header*/,
                                        String httpMethod,
                                        String postBody /*may be null*/,
                                        long contentLength /*the file size reported by the server*/) {

    }

    /**
     * Default no-op.
     */
    public void showKeyboard(WebView webView) {

    }


}
