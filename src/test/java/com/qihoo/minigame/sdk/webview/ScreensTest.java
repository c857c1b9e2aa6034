/*
 * Robolectric tests that start each web screen the way the app does (QihooMiniGameSdk.startGame,
 * startUrl or BaseWebActivity.start), take the queued intent and build the activity from it. Each
 * test then calls the WebView's client callbacks by hand through the Pages shadow. It checks
 * views, toasts, loaded URLs and whether the screen finishes. In the permission test, a prompt
 * resolves only when one of the latest dialog's buttons is clicked.
 */
package com.qihoo.minigame.sdk.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.minigame.sdk.Pages;
import com.qihoo.minigame.sdk.QihooMiniGameSdk;
import com.qihoo.minigame.sdk.R;
import com.qihoo.minigame.sdk.webview.base.BaseWebActivity;
import com.qihoo.minigame.sdk.webview.base.H5WebViewActivity;
import com.qihoo.minigame.sdk.webview.common.FromWebJSHandler;
import com.qihoo.minigame.sdk.webview.common.H5CommonWebViewActivity;
import com.qihoo.minigame.sdk.webview.game.H5MiniGameWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The game, plain and bridge web screens, each opened from its start. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Takes the next intent the application started, checks that it targets the expected screen
     * class, and builds that activity from it through setup (create, start, resume). It must
     * follow a start call, because without one getNextStartedActivity gives null and getComponent
     * throws.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    @Test
    public void gameScreenLoadsTheGameFullScreenWithItsLoadingView() {
        // Four-argument start with URL, game id and game name; the id is read back below through
        // getGameId.
        QihooMiniGameSdk.startGame(RuntimeEnvironment.getApplication(), "http://g.example/a.html", "id7", "name7");
        H5MiniGameWebViewActivity game = open(H5MiniGameWebViewActivity.class).get();

        assertEquals("http://g.example/a.html", Pages.lastLoaded(game.getWebView()));
        assertEquals("id7", game.getGameId());
        // The bridge is registered under the name qh, and it is the same kind of object that
        // FromWebJSHandlerTest drives.
        assertTrue(Pages.shadow(game.getWebView()).getJavascriptInterface("qh") instanceof FromWebJSHandler);
        // The game screen hides both its title bar and its top-right view, unlike the plain
        // screen, whose title stays visible.
        assertEquals(View.GONE, game.findViewById(R.id.title_layout).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.qh_web_game_rightTop).getVisibility());

        View loading = game.findViewById(R.id.qihoo_browser_loading);
        ImageView turning = game.findViewById(R.id.qh_sdk_gif_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertNotNull(turning.getDrawable());
        // Reporting progress 45 to the chrome client shows the text 45% in the percent view; a
        // null WebView is passed.
        Pages.shadow(game.getWebView()).getWebChromeClient().onProgressChanged(null, 45);
        assertEquals("45%", ((TextView) game.findViewById(R.id.show_number_percent)).getText().toString());

        // Once the page finishes, the loading view is hidden and the turning image is removed from
        // the hierarchy, so findViewById then gives null.
        Pages.shadow(game.getWebView()).getWebViewClient().onPageFinished(null, "http://g.example/a.html");
        assertEquals(View.GONE, loading.getVisibility());
        assertNull(game.findViewById(R.id.qh_sdk_gif_loading));
    }

    @Test
    public void startGameHandsOnAGameUrlWithItsOwnQueryWhole() {
        // One-argument start with a URL that carries its own two-parameter query. The outer URL in
        // EXT_URL must give back the whole game URL as its gameUrl parameter, level=2&mode=hard
        // included, so the inner & cannot have split it into separate outer parameters.
        QihooMiniGameSdk.startGame(RuntimeEnvironment.getApplication(), "http://g.example/a.html?level=2&mode=hard");
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://g.example/a.html?level=2&mode=hard",
                Uri.parse(intent.getStringExtra(BaseWebActivity.EXT_URL)).getQueryParameter("gameUrl"));
    }

    @Test
    public void thePagesLocationCameraAndMicrophoneWaitForTheUsersAnswer() {
        QihooMiniGameSdk.startGame(RuntimeEnvironment.getApplication(), "http://g.example/a.html", "id7", "name7");
        H5MiniGameWebViewActivity game = open(H5MiniGameWebViewActivity.class).get();
        WebChromeClient chrome = Pages.shadow(game.getWebView()).getWebChromeClient();

        List<Boolean> located = new ArrayList<>();
        // The callback records the allow flag; nothing is recorded until the dialog's OK is
        // clicked, and then a single true.
        chrome.onGeolocationPermissionsShowPrompt("http://g.example", (origin, allow, retain) -> located.add(allow));
        assertTrue(located.isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        assertEquals(Arrays.asList(true), located);

        List<String> answers = new ArrayList<>();
        // A stub request for video capture that records whether it was granted or denied.
        chrome.onPermissionRequest(new PermissionRequest() {
            @Override
            public Uri getOrigin() {
                return Uri.parse("http://g.example");
            }

            @Override
            public String[] getResources() {
                return new String[]{RESOURCE_VIDEO_CAPTURE};
            }

            @Override
            public void grant(String[] resources) {
                answers.add("grant");
            }

            @Override
            public void deny() {
                answers.add("deny");
            }
        });
        assertTrue(answers.isEmpty());
        // Cancel on the dialog denies the request, and deny is the only answer recorded.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel).performClick();
        assertEquals(Arrays.asList("deny"), answers);
    }

    @Test
    public void gameScreenWithAnEmptyUrlToastsAndCloses() {
        // An intent with no URL extra, built directly rather than through the SDK.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5MiniGameWebViewActivity.class);
        H5MiniGameWebViewActivity game = Robolectric.buildActivity(H5MiniGameWebViewActivity.class, intent).setup().get();
        // Setup alone is enough to show the toast and finish the screen.
        assertEquals("无效链接，退出!", ShadowToast.getTextOfLatestToast());
        assertTrue(game.isFinishing());
    }

    @Test
    public void plainScreenLoadsTheUrlAndItsButtonsToast() {
        QihooMiniGameSdk.startUrl(RuntimeEnvironment.getApplication(), "https://p.example/");
        H5CommonWebViewActivity page = open(H5CommonWebViewActivity.class).get();
        assertEquals("https://p.example/", Pages.lastLoaded(page.getWebView()));

        // The left button only shows a toast; the right one shows a toast and also closes the
        // screen.
        page.findViewById(R.id.qh_sdk_g_main_left).performClick();
        assertEquals("点击了左边", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.g_main_right).performClick();
        assertEquals("点击了右边", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void plainScreenClosesOnATapOnItsTitle() {
        QihooMiniGameSdk.startUrl(RuntimeEnvironment.getApplication(), "https://p.example/");
        H5CommonWebViewActivity page = open(H5CommonWebViewActivity.class).get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.title_layout).getVisibility());
        // A click on the title layout itself closes the screen.
        page.findViewById(R.id.title_layout).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void bridgeScreenAnimatesWhileLoadingSendsOnShowAndReloadsOnResume() {
        // Generic start, with the screen class passed explicitly.
        BaseWebActivity.start(RuntimeEnvironment.getApplication(), H5WebViewActivity.class, "https://b.example/");
        ActivityController<H5WebViewActivity> controller = open(H5WebViewActivity.class);
        H5WebViewActivity page = controller.get();
        assertTrue(Pages.shadow(page.getWebView()).getJavascriptInterface("qh") instanceof FromWebJSHandler);
        assertEquals(0, Pages.shadow(page.getWebView()).getReloadInvocations());
        // A pause and then a resume give exactly one reload, while setup's first resume gives
        // none, as the count of 0 above shows.
        controller.pause().resume();
        assertEquals(1, Pages.shadow(page.getWebView()).getReloadInvocations());

        // Unlike the game screen's image, this loading image runs its animation as the background
        // and stays in the layout. The page finishing stops the animation and hides the loading
        // view.
        ImageView frames = page.findViewById(R.id.qh_sdk_gif_loading);
        assertTrue(((AnimationDrawable) frames.getBackground()).isRunning());
        Pages.shadow(page.getWebView()).getWebViewClient().onPageFinished(null, "https://b.example/");
        assertFalse(((AnimationDrawable) frames.getBackground()).isRunning());
        assertEquals(View.GONE, page.findViewById(R.id.qihoo_browser_loading).getVisibility());

        // On this screen the left button sends the onShow event to the page as a javascript: URL
        // calling eventFromClient.
        page.findViewById(R.id.qh_sdk_g_main_left).performClick();
        assertEquals("javascript:qh.eventFromClient({\"evtType\":\"onShow\"})", Pages.lastLoaded(page.getWebView()));
    }
}
