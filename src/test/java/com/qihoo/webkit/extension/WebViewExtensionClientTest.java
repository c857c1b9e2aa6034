/*
 * Robolectric tests for WebViewExtensionClient's two generic entry points, onCallback and
 * onCallbackObject. They take a message code and a Bundle and turn them into calls on typed hook
 * methods. The client under test overrides three hooks. Each one records or returns what it
 * received, so the tests can see which Bundle keys reach which parameters and how results come
 * back. Results come back either as the return value or by writing into the same Bundle.
 */
package com.qihoo.webkit.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.qihoo.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebViewExtensionClientTest {
    private final List<Object> calls = new ArrayList<>();
    private final View adView = new View(RuntimeEnvironment.getApplication());

    /**
     * Each hook echoes its input. The paste hook returns canSelectAll. The ad hook halves the
     * Point it was given and returns adView only for view type 1.
     */
    private final WebViewExtensionClient client = new WebViewExtensionClient() {
        @Override
        public boolean onShowPasteMenu(WebView webView, Rect anchorRect, boolean canSelectAll, boolean canPasteAsPlainText) {
            calls.add(anchorRect);
            return canSelectAll;
        }

        @Override
        public void onReplacePage(WebView webView, String currentUrl, boolean success) {
            calls.add(currentUrl + " " + success);
        }

        @Override
        public View showVideoAdView(WebView webView, int viewType, boolean vertical, Point viewResolution) {
            viewResolution.set(viewResolution.x / 2, viewResolution.y / 2);
            return viewType == 1 ? adView : null;
        }
    };

    @Test
    public void callbacksBecomeHookCalls() {
        Bundle paste = new Bundle();
        paste.putInt("left", 1);
        paste.putInt("top", 2);
        paste.putInt("right", 3);
        paste.putInt("bottom", 4);
        paste.putBoolean("canSelectAll", true);
        // The four ints left, top, right and bottom become the Rect (1, 2, 3, 4). canSelectAll
        // comes back as the callback's result, true.
        assertEquals(true, client.onCallback(null, WebViewExtensionClient.WVECM_ON_SHOW_PASTE_MENU, paste));
        assertEquals(new Rect(1, 2, 3, 4), calls.get(0));

        Bundle page = new Bundle();
        page.putString("url", "https://r.example/");
        // "url" and "fromCachePage" reach onReplacePage as currentUrl and success, and that
        // callback returns null.
        page.putBoolean("fromCachePage", true);
        assertNull(client.onCallback(null, WebViewExtensionClient.WVECM_ON_REPLACE_PAGE, page));
        assertEquals("https://r.example/ true", calls.get(1));
        // A code with no hook behind it gives null.
        assertNull(client.onCallback(null, 0x999, new Bundle()));
    }

    @Test
    public void aShownAdViewWritesItsSizeBack() {
        Bundle shown = new Bundle();
        shown.putInt("player_id", 1);
        shown.putInt("width", 640);
        shown.putInt("height", 360);
        // player_id 1 reaches the hook as view type 1, so adView is returned. The Point starts at
        // 640 x 360, is halved to 320 x 180, and is written back into the same Bundle.
        assertSame(adView, client.onCallbackObject(null, WebViewExtensionClient.WVECM_ON_MEDIA_SHOW_AD_VIEW, shown, null));
        assertEquals(320, shown.getInt("width"));
        assertEquals(180, shown.getInt("height"));

        Bundle none = new Bundle();
        none.putInt("player_id", 2);
        none.putInt("width", 640);
        // player_id 2 gets null from the hook, and "width" stays 640, so nothing is written back
        // when no view is shown.
        assertNull(client.onCallbackObject(null, WebViewExtensionClient.WVECM_ON_MEDIA_SHOW_AD_VIEW, none, null));
        assertEquals(640, none.getInt("width"));
        // Hiding the ad view answers true, even when the object passed is a String and not a view.
        assertEquals(true, client.onCallbackObject(null, WebViewExtensionClient.WVECM_ON_MEDIA_ON_HIDE_AD_VIEW, none, "not a view"));
    }
}
