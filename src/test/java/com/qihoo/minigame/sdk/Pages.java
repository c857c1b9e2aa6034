package com.qihoo.minigame.sdk;

import android.os.Looper;

import com.qihoo.webkit.WebView;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/**
 * Plays the page: Robolectric's system WebView inside the kernel's WebView records what the client
 * loads, and runs no page.
 */
public final class Pages {
    private Pages() {
    }

    public static android.webkit.WebView systemWebView(WebView webView) {
        return (android.webkit.WebView) webView.getChildAt(0);
    }

    public static ShadowWebView shadow(WebView webView) {
        return Shadows.shadowOf(systemWebView(webView));
    }

    /** What the client sent the page last: a javascript: URL, or the page's own URL. */
    public static String lastLoaded(WebView webView) {
        return shadow(webView).getLastLoadedUrl();
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
