/*
 * Drives the page's qh bridge object directly, taken from the WebView of a bridge screen that is
 * built fresh before each test. Each answer is read back from the last javascript: URL the WebView
 * loaded. Page calls go through eventFromWeb or adEventFromWeb, then posted work runs, then sent
 * strips the call prefix and the closing parenthesis to parse the JSON. Location requests use
 * Android's permission flow with request code 101: the screen receives onRequestPermissionsResult
 * and passes it on, and the rationale dialog can sit between the page's request and the system
 * one. Other tests call the bridge's query and device methods and check the shadowed system
 * services.
 */
package com.qihoo.minigame.sdk.webview.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.TextView;

import com.qihoo.minigame.sdk.Pages;
import com.qihoo.minigame.sdk.R;
import com.qihoo.minigame.sdk.webview.base.BaseWebActivity;
import com.qihoo.minigame.sdk.webview.base.H5WebViewActivity;
import com.qihoo.minigame.sdk.webview.common.H5CommonWebViewActivity;
import com.qihoo.minigame.sdk.webview.game.H5MiniGameWebViewActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;

import java.util.concurrent.atomic.AtomicBoolean;

/** The page's qh bridge, on the bridge screen that hands it the permission results. */
@RunWith(RobolectricTestRunner.class)
public class FromWebJSHandlerTest {
    /**
     * Both location permissions, in the order the tests hand the permission results back.
     */
    private static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private Application app;
    private BaseWebActivity screen;
    /**
     * The bridge the screen registered under qh. The game-screen test replaces both this field and
     * screen, so that sent reads the matching WebView.
     */
    private FromWebJSHandler page;

    @Before
    public void openBridgeScreen() {
        app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, H5WebViewActivity.class).putExtra(BaseWebActivity.EXT_URL, "https://b.example/");
        screen = Robolectric.buildActivity(H5WebViewActivity.class, intent).setup().get();
        page = (FromWebJSHandler) Pages.shadow(screen.getWebView()).getJavascriptInterface("qh");
    }

    /** The page calls qh.eventFromWeb; the answer comes back through qh.eventFromClient. */
    private JSONObject event(String json) throws Exception {
        page.eventFromWeb(json);
        // Runs pending work before reading, so an answer the bridge posts has been loaded; that
        // URL must start with the eventFromClient prefix.
        Pages.idle();
        return sent("javascript:qh.eventFromClient(");
    }

    private JSONObject sent(String call) throws Exception {
        String url = Pages.lastLoaded(screen.getWebView());
        assertTrue(url, url.startsWith(call));
        // Drops the prefix and the final character, which is the closing parenthesis; for
        // javascript:qh.eventFromClient({...}) this leaves {...}.
        return new JSONObject(url.substring(call.length(), url.length() - 1));
    }

    @Test
    public void storageKeepsAValuePerGameAndKey() throws Exception {
        // The key contains slash and colon characters and still reads back below; the answer
        // echoes actionId 1.
        JSONObject set = event("{\"evtType\":\"setStorage\",\"actionId\":\"1\","
                + "\"data\":{\"gameId\":\"g1\",\"key\":\"a/b:c\",\"dataToSave\":\"v1\"}}");
        assertEquals("setStorageSuccess", set.getString("evtType"));
        assertEquals("1", set.getString("actionId"));

        JSONObject get = event("{\"evtType\":\"getStorage\",\"data\":{\"gameId\":\"g1\",\"key\":\"a/b:c\"}}");
        assertEquals("getStorageSuccess", get.getString("evtType"));
        assertEquals("v1", get.getJSONObject("data").getString("dataToSave"));

        // The same key under another game id answers success with no dataToSave, so values are
        // kept per game and key, not per key alone.
        JSONObject other = event("{\"evtType\":\"getStorage\",\"data\":{\"gameId\":\"g2\",\"key\":\"a/b:c\"}}");
        assertEquals("getStorageSuccess", other.getString("evtType"));
        assertFalse(other.getJSONObject("data").has("dataToSave"));
    }

    @Test
    public void storageRefusesAMissingGameIdOrKeyAndMoreThanOneMegabyte() throws Exception {
        JSONObject noGame = event("{\"evtType\":\"setStorage\",\"data\":{\"key\":\"k\",\"dataToSave\":\"v\"}}");
        assertEquals("setStorageError", noGame.getString("evtType"));
        assertEquals("game id is null", noGame.getString("errMsg"));

        JSONObject noKey = event("{\"evtType\":\"getStorage\",\"data\":{\"gameId\":\"g\"}}");
        assertEquals("getStorageError", noKey.getString("evtType"));
        assertEquals("key is null", noKey.getString("errMsg"));

        StringBuilder big = new StringBuilder();
        // Appends ten characters at a time until the length passes 1024*1024 (1048576), so the
        // loop stops at 1048580 characters, just over one megabyte.
        while (big.length() <= 1024 * 1024) {
            big.append("0123456789");
        }
        JSONObject tooBig = event(new JSONObject().put("evtType", "setStorage").put("data",
                new JSONObject().put("gameId", "g").put("key", "k").put("dataToSave", big)).toString());
        assertEquals("setStorageError", tooBig.getString("evtType"));
        assertEquals("数据存储不支持超过1MB", tooBig.getString("errMsg"));
    }

    /** Without the permissions but with a rationale, the page's request opens the dialog. */
    private Dialog askWithARationale(String json) {
        // Denies both permissions and marks each as needing a rationale; that is the case in which
        // the page's request opens the dialog.
        Shadows.shadowOf(app).denyPermissions(LOCATION);
        for (String permission : LOCATION) {
            Shadows.shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        page.eventFromWeb(json);
        Pages.idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Android grants the request that 允许 made; the screen hands the result on. */
    private JSONObject grantTheRequest() throws Exception {
        // Grants in the shadow so the app's permission state matches the result, then hands the
        // result with code 101 to the screen, as Android would.
        Shadows.shadowOf(app).grantPermissions(LOCATION);
        screen.onRequestPermissionsResult(101, LOCATION,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        return sent("javascript:qh.eventFromClient(");
    }

    @Test
    public void locationAsksThroughTheDialogThenAnswersWithTheFix() throws Exception {
        Dialog dialog = askWithARationale("{\"evtType\":\"getLocation\",\"actionId\":\"3\"}");
        // The dialog shows the location message and the 允许 label on OK; clicking OK leads to a
        // system request with code 101.
        assertEquals("需要申请定位权限，请允许", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals("允许", ((TextView) dialog.findViewById(R.id.button_ok)).getText().toString());
        dialog.findViewById(R.id.button_ok).performClick();
        assertEquals(101, Shadows.shadowOf(screen).getLastRequestedPermission().requestCode);

        giveAFix();
        // Only coarse location is granted, and the result marks fine as denied, yet the answer is
        // still the fix. One of the two location permissions is enough.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        screen.onRequestPermissionsResult(101, LOCATION,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        JSONObject answer = sent("javascript:qh.eventFromClient(");
        assertEquals("getLocationSuccess", answer.getString("evtType"));
        assertEquals("3", answer.getString("actionId"));
        // The coordinates come back as the strings 39.9 and 116.4 that giveAFix set.
        assertEquals("39.9", answer.getJSONObject("data").getString("latitude"));
        assertEquals("116.4", answer.getJSONObject("data").getString("longitude"));
    }

    /**
     * Enables the GPS provider and sets its last known location; the success answers in these
     * tests carry exactly these values.
     */
    private void giveAFix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        LocationManager locationManager = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The game screen hands the permission result and its end on to the page's bridge. */
    @Test
    public void gameScreenAnswersTheFixWhenGrantedOrAfterTheDialogAndEndsMotionWithIt() throws Exception {
        // Replaces screen and page with those of a game screen, so sent and the helpers act on it.
        Intent intent = new Intent(app, H5MiniGameWebViewActivity.class).putExtra(BaseWebActivity.EXT_URL, "https://g.example/");
        ActivityController<H5MiniGameWebViewActivity> game = Robolectric.buildActivity(H5MiniGameWebViewActivity.class, intent).setup();
        screen = game.get();
        page = (FromWebJSHandler) Pages.shadow(screen.getWebView()).getJavascriptInterface("qh");
        giveAFix();

        // With coarse location already granted, the request answers at once, without the dialog.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        JSONObject granted = event("{\"evtType\":\"getLocation\"}");
        assertEquals("getLocationSuccess", granted.getString("evtType"));
        assertEquals("39.9", granted.getJSONObject("data").getString("latitude"));

        // After the dialog's OK, the granted result handed to the game screen must still reach the
        // bridge, with actionId 4 from this second request.
        askWithARationale("{\"evtType\":\"getLocation\",\"actionId\":\"4\"}").findViewById(R.id.button_ok).performClick();
        JSONObject allowed = grantTheRequest();
        assertEquals("getLocationSuccess", allowed.getString("evtType"));
        assertEquals("4", allowed.getString("actionId"));

        // An accelerometer listener registered through startDeviceMotionListening is gone after
        // destroy, so ending the game screen stops motion listening.
        SensorManager sensors = (SensorManager) screen.getSystemService(Context.SENSOR_SERVICE);
        Shadows.shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        page.startDeviceMotionListening("{}");
        game.destroy();
        assertTrue(Shadows.shadowOf(sensors).getListeners().isEmpty());
    }

    /** Android refuses the request; the screen hands the result on. */
    private JSONObject refuseTheRequest() throws Exception {
        screen.onRequestPermissionsResult(101, LOCATION,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        return sent("javascript:qh.eventFromClient(");
    }

    @Test
    public void locationAnswersAnErrorWhenRefusedOrWithoutAFix() throws Exception {
        // With the permissions absent and no rationale set, the request goes straight to the
        // system with code 101, without the dialog.
        page.eventFromWeb("{\"evtType\":\"getLocation\",\"actionId\":\"5\"}");
        Pages.idle();
        assertEquals(101, Shadows.shadowOf(screen).getLastRequestedPermission().requestCode);
        // A refusal with no rationale is answered with the permanent-refusal message and actionId
        // 5.
        JSONObject never = refuseTheRequest();
        assertEquals("getLocationError", never.getString("evtType"));
        assertEquals("5", never.getString("actionId"));
        assertEquals("用户永久拒绝了定位权限", never.getString("errMsg"));

        // Cancel in the dialog answers the refusal at once, without a system request.
        askWithARationale("{\"evtType\":\"getLocation\"}").findViewById(R.id.button_cancel).performClick();
        assertEquals("用户拒绝了定位权限", sent("javascript:qh.eventFromClient(").getString("errMsg"));

        // OK followed by a refused result, with the rationale still set, gives the plain refusal
        // message rather than the permanent one.
        askWithARationale("{\"evtType\":\"getLocation\"}").findViewById(R.id.button_ok).performClick();
        JSONObject refused = refuseTheRequest();
        assertEquals("getLocationError", refused.getString("evtType"));
        assertEquals("用户拒绝了定位权限", refused.getString("errMsg"));

        // Permissions are granted but this test sets no fix, so the answer is an error with
        // errCode -1.
        Shadows.shadowOf(app).grantPermissions(LOCATION);
        JSONObject noFix = event("{\"evtType\":\"getLocation\"}");
        assertEquals("getLocationError", noFix.getString("evtType"));
        assertEquals("-1", noFix.getString("errCode"));
    }

    @Test
    public void adsComeBackWithTheirOwnFields() throws Exception {
        // The ad answer copies adType, adUnitId, tmpAdId and isEnded from the request into its own
        // data.
        page.adEventFromWeb("{\"evtType\":\"showAd\",\"data\":{\"gameId\":\"g\",\"adType\":\"video\","
                + "\"adUnitId\":\"u1\",\"tmpAdId\":\"7\",\"isEnded\":true}}");
        Pages.idle();
        JSONObject shown = sent("javascript:qh.adEventFromClient(");
        assertEquals("showAd", shown.getString("evtType"));
        assertEquals("video", shown.getJSONObject("data").getString("adType"));
        assertEquals("u1", shown.getJSONObject("data").getString("adUnitId"));
        assertEquals("7", shown.getJSONObject("data").getString("tmpAdId"));
        assertTrue(shown.getJSONObject("data").getBoolean("isEnded"));

        // When isEnded is absent from the request, the answer carries false.
        page.adEventFromWeb("{\"evtType\":\"destroyAd\",\"data\":{\"adType\":\"banner\",\"tmpAdId\":\"8\"}}");
        Pages.idle();
        JSONObject destroyed = sent("javascript:qh.adEventFromClient(");
        assertEquals("destroyAd", destroyed.getString("evtType"));
        assertEquals("banner", destroyed.getJSONObject("data").getString("adType"));
        assertEquals("8", destroyed.getJSONObject("data").getString("tmpAdId"));
        assertFalse(destroyed.getJSONObject("data").getBoolean("isEnded"));
    }

    @Test
    public void navigationOpensTheGameAndWebScreensAndExits() {
        // openMiniGame parses its JSON and starts the game screen, with the URL in EXT_URL and the
        // id under ext_game_id.
        page.openMiniGame("{\"gameId\":\"g9\",\"gameUrl\":\"https://g.example/9\",\"gameName\":\"n9\"}");
        Intent game = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(H5MiniGameWebViewActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("https://g.example/9", game.getStringExtra(BaseWebActivity.EXT_URL));
        assertEquals("g9", game.getStringExtra("ext_game_id"));

        // openUrl starts the plain web screen with the given URL.
        page.openUrl("https://u.example/", "n");
        Intent web = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(H5CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://u.example/", web.getStringExtra(BaseWebActivity.EXT_URL));

        // exitMiniGame finishes the screen the bridge belongs to.
        page.exitMiniGame();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void queriesAnswerTheDisplayTimeAndNetwork() {
        // Width and height come back as decimal strings of the display metrics, and the startup
        // timestamp must fall within a minute of now.
        assertEquals("" + screen.getResources().getDisplayMetrics().widthPixels, page.getDisplayWidth());
        assertEquals("" + screen.getResources().getDisplayMetrics().heightPixels, page.getDisplayHeight());
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(page.getStartupTimestamp())) < 60000);
        assertFalse(page.isTestMode());
        // On this bridge screen, getM2 answers an empty string, while getSystemInfo and getGameId
        // answer null.
        assertEquals("", page.getM2());
        assertNull(page.getSystemInfo());
        assertNull(page.getGameId());

        // Wifi is recognised by type, mobile by subtype: EDGE is 2g, HSPA 3g and LTE 4g, while NR
        // and ethernet fall to unknown. No active network at all answers none.
        assertEquals("wifi", networkStatus(ConnectivityManager.TYPE_WIFI, 0));
        assertEquals("2g", networkStatus(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
        assertEquals("3g", networkStatus(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA));
        assertEquals("4g", networkStatus(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        assertEquals("unknown", networkStatus(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR));
        assertEquals("unknown", networkStatus(ConnectivityManager.TYPE_ETHERNET, 0));
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("none", page.getNetworkStatus());
    }

    /**
     * Sets a connected active network of the given type and subtype, then asks the bridge.
     */
    private String networkStatus(int type, int subtype) {
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true,
                        NetworkInfo.State.CONNECTED));
        return page.getNetworkStatus();
    }

    /** The WebView calls the page's qh methods on its own thread, not on the main thread. */
    private boolean keepScreenOnFromTheBridgeThread(boolean keepOn) throws Exception {
        AtomicBoolean answer = new AtomicBoolean();
        Thread bridge = new Thread(() -> answer.set(page.setKeepScreenOn(keepOn)), "JavaBridge");
        bridge.start();
        bridge.join();
        // Running pending work after the join lets a change handed to the main thread take effect
        // before the window flag is read.
        Pages.idle();
        return answer.get();
    }

    @Test
    public void controlsReachTheDevice() throws Exception {
        Vibrator vibrator = (Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE);
        // A short vibration lasts 15 ms and a long one 400 ms.
        page.vibrateShort();
        assertEquals(15, Shadows.shadowOf(vibrator).getMilliseconds());
        page.vibrateLong();
        assertEquals(400, Shadows.shadowOf(vibrator).getMilliseconds());

        assertTrue(page.setClipboardData("copied text"));
        assertEquals("copied text", page.getClipboardData());

        // landscapeReverse maps to reverse landscape, while an unknown name such as sideways
        // answers false.
        assertTrue(page.setDeviceOrientation("landscapeReverse"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, screen.getRequestedOrientation());
        assertFalse(page.setDeviceOrientation("sideways"));

        assertTrue(keepScreenOnFromTheBridgeThread(true));
        assertTrue(Shadows.shadowOf(screen.getWindow()).getFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
        keepScreenOnFromTheBridgeThread(false);
        assertFalse(Shadows.shadowOf(screen.getWindow()).getFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));

        SensorManager sensors = (SensorManager) screen.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Shadows.shadowOf(sensors).addSensor(accelerometer);
        assertTrue(page.startDeviceMotionListening("{}"));
        // Gravity of 9.8 on the x axis alone reaches the page as a landscape orientation change.
        Shadows.shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{9.8f, 0f, 0f}).build());
        JSONObject turned = sent("javascript:qh.eventFromClient(");
        assertEquals("deviceOrientationChange", turned.getString("evtType"));
        assertEquals("landscape", turned.getJSONObject("data").getString("deviceOrientation"));

        // Stopping removes the listener, leaving the sensor manager with none.
        page.stopDeviceMotionListening();
        assertTrue(Shadows.shadowOf(sensors).getListeners().isEmpty());
    }
}
