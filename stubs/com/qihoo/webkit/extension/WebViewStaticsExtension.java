// Stand-in for the web kernel SDK's WebViewStaticsExtension (outside code that no registry
// serves): answers for the WebView in use, the system one here.
package com.qihoo.webkit.extension;

import android.content.pm.PackageInfo;
import android.webkit.WebView;

public class WebViewStaticsExtension {
    /**
     * The Chromium version of the WebView in use, "" when it is not known.
     */
    public static String getChromiumVersionName() {
        PackageInfo webViewPackage = WebView.getCurrentWebViewPackage();
        if (webViewPackage == null || webViewPackage.versionName == null) {
            return "";
        }
        return webViewPackage.versionName;
    }
}
