// Stand-in for the web kernel SDK's WebChromeClient (outside code that no registry serves). The
// defaults answer as the system android.webkit.WebChromeClient does.
package com.qihoo.webkit;

import android.graphics.Bitmap;
import android.view.View;

/**
 * This stub declares only these callbacks. The kernel SDK's client has more, which the WebView
 * stub never calls.
 */
public class WebChromeClient {
    public interface CustomViewCallback {
        void onCustomViewHidden();
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onShowCustomView(View view, CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                              JsPromptResult result) {
        return false;
    }

    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    }

    public void onPermissionRequest(PermissionRequest request) {
    }
}
