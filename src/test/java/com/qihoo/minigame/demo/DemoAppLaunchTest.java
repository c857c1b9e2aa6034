/*
 * Robolectric test of the demo launch. It starts the launcher activity, lets the main looper run
 * one second of posted and delayed work, then starts every activity that was requested along the
 * way. It checks that there are exactly two screens, the first finishing and the second loading
 * the expected game URL. start resolves each intent through the package manager, so the manifest
 * decides which class runs.
 */
package com.qihoo.minigame.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.qihoo.minigame.sdk.webview.base.BaseWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start, as Android runs it: the manifest's Application, then its launcher activity,
 * then each activity that the app asks for. Prints each screen's class, whether it finished and
 * the URL that its WebView loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoAppLaunchTest {

    @Test
    public void launchStartsTheGameAndFinishesMainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Activity> screens = new ArrayList<>();
        // getLaunchIntentForPackage finds the activity declared as launcher in the manifest.
        screens.add(start(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        // Runs tasks posted up to 1000 ms ahead; any task delayed longer stays unrun, and the
        // screen count would then fail.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        Intent next;
        // Drains the recorded started intents; a screen started here may request more, which the
        // same loop then picks up.
        while ((next = Shadows.shadowOf(app).getNextStartedActivity()) != null) {
            screens.add(start(app, next));
        }

        for (Activity screen : screens) {
            String url = "";
            if (screen instanceof BaseWebActivity) {
                // The first child of the web view container is the Android WebView, whose shadow
                // records the loaded URL.
                ViewGroup webView = ((BaseWebActivity) screen).getWebView();
                url = " loading " + Shadows.shadowOf((android.webkit.WebView) webView.getChildAt(0)).getLastLoadedUrl();
            }
            System.out.println(screen.getClass().getSimpleName() + (screen.isFinishing() ? " finished" : " running") + url);
        }
        assertTrue(app instanceof DemoApplication);
        assertEquals(2, screens.size());
        assertTrue(screens.get(0) instanceof MainActivity);
        assertTrue(screens.get(0).isFinishing());
        // The gameUrl parameter is percent-encoded inside the query, with ':' as %3A and '/' as
        // %2F.
        assertEquals("https://games.example/play.html?gameId=test_game&gameName=test_name"
                        + "&gameUrl=http%3A%2F%2Fgames.example%2Fhome%2Fdemo%2Fperfect_cut%2Findex.html",
                Shadows.shadowOf((android.webkit.WebView) ((BaseWebActivity) screens.get(1)).getWebView().getChildAt(0))
                        .getLastLoadedUrl());
    }

    /** Resolves the intent through the manifest, as Android does, and runs the activity up to resumed. */
    private static Activity start(Application app, Intent intent) throws Exception {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> activityClass = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup drives the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }
}
