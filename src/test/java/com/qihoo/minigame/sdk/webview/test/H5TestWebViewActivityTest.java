/*
 * Robolectric tests for H5TestWebViewActivity, a web page screen with a debug panel. In the first
 * test, messages from the page arrive through the "qh" JavaScript interface and are shown
 * pretty-printed. The send dialog offers sample messages and sends the chosen one back by loading
 * a javascript: URL. The second test checks that the loading image stops turning once a page
 * finishes, even after two page starts. Both tests launch the screen the way the app does, through
 * BaseWebActivity.start, and rebuild it from the intent that call produced.
 */
package com.qihoo.minigame.sdk.webview.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.qihoo.minigame.sdk.Pages;
import com.qihoo.minigame.sdk.R;
import com.qihoo.minigame.sdk.webview.base.BaseWebActivity;
import com.qihoo.minigame.sdk.webview.common.FromWebJSHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class H5TestWebViewActivityTest {

    @Test
    public void panelShowsThePageMessagesAndSendsTheChosenSample() {
        // start only records the intent on the shadow application. getNextStartedActivity hands
        // that intent to buildActivity, so the screen sees the URL that start put in it.
        BaseWebActivity.start(RuntimeEnvironment.getApplication(), H5TestWebViewActivity.class, "https://t.example/");
        H5TestWebViewActivity screen = Robolectric.buildActivity(H5TestWebViewActivity.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("https://t.example/", Pages.lastLoaded(screen.getWebView()));

        // The page's messages come in through the object registered under "qh", so calling
        // eventFromWeb directly plays the part of the page.
        FromWebJSHandler page = (FromWebJSHandler) Pages.shadow(screen.getWebView()).getJavascriptInterface("qh");
        page.eventFromWeb("{\"evtType\":\"x\",\"data\":{\"key\":\"k\"}}");
        // The JSON is laid out with a newline after each opening brace and comma, and two spaces
        // of indent per level.
        assertEquals("{\n  \"evtType\":\"x\",\n  \"data\":{\n    \"key\":\"k\"\n  }\n}",
                ((EditText) screen.findViewById(R.id.qh_edit_show)).getText().toString());

        screen.findViewById(R.id.qh_edit_send).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner samples = dialog.findViewById(R.id.qh_sdk_test_spinner);
        EditText text = dialog.findViewById(R.id.qh_sdk_test_showmsg);
        // Lets queued main-thread work run before the dialog's spinner and text are read.
        Pages.idle();
        // The dialog offers 15 samples. The first one, an onShow event, is filled in by default.
        assertEquals(15, samples.getCount());
        assertEquals("{\n  \"evtType\":\"onShow\"\n}", text.getText().toString());

        dialog.findViewById(R.id.qh_sdk_test_ok_msg).performClick();
        // OK sends the text as the argument of qh.eventFromClient in a javascript: URL loaded into
        // the page.
        assertEquals("javascript:qh.eventFromClient(" + text.getText() + ")", Pages.lastLoaded(screen.getWebView()));

        // Sample 12 is an ad event (clientAdShow), and OK sends it through qh.adEventFromClient
        // instead.
        samples.setSelection(12);
        Pages.idle();
        assertTrue(text.getText().toString().contains("\"evtType\":\"clientAdShow\""));
        dialog.findViewById(R.id.qh_sdk_test_ok_msg).performClick();
        assertEquals("javascript:qh.adEventFromClient(" + text.getText() + ")", Pages.lastLoaded(screen.getWebView()));

        String sent = Pages.lastLoaded(screen.getWebView());
        // With the text emptied, OK loads nothing new, so the last loaded URL is still the
        // previous send.
        text.setText("");
        dialog.findViewById(R.id.qh_sdk_test_ok_msg).performClick();
        assertEquals(sent, Pages.lastLoaded(screen.getWebView()));

        dialog.findViewById(R.id.qh_sdk_test_cancel_msg).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPageStartedTwiceLeavesNoImageTurningOnceItFinishes() {
        BaseWebActivity.start(RuntimeEnvironment.getApplication(), H5TestWebViewActivity.class, "https://t.example/");
        H5TestWebViewActivity screen = Robolectric.buildActivity(H5TestWebViewActivity.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        WebViewClient client = Pages.shadow(screen.getWebView()).getWebViewClient();
        client.onPageStarted(null, "https://t.example/", null);
        // The loading image is fetched after the first start, so the check below follows that
        // particular view through the second start and the finish.
        ImageView first = screen.findViewById(R.id.qh_sdk_gif_loading);
        client.onPageStarted(null, "https://t.example/next", null);
        client.onPageFinished(null, "https://t.example/next");

        // If the rotation is unchanged after 800 ms of main-looper time, no rotation is still
        // running on that image.
        float rotation = first.getRotation();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(rotation, first.getRotation(), 0f);
    }
}
