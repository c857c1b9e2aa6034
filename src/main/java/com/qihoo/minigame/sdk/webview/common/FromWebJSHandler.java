/*
 * Bridge object for page script: its @JavascriptInterface methods receive calls from the page, and
 * the two JSON entry points parse a message into WebMsgCommonInfo or AdvertInfo and post the work
 * to the BaseUtils handler, where it is dispatched on evtType. Replies go back through
 * ClientToJSHandler on the same info object, with evtType changed to a result such as
 * setStorageSuccess or getLocationError. Storage is kept per game in EasyCache. Location goes
 * through a permission check, an optional dialog and the permission result, which share the
 * pending request in mLocationWebMsgCommonInfo. Orientation sensing registers one accelerometer
 * listener, which onDestroy unregisters, and each page-facing method logs through
 * logPrintReturnListener.
 */
package com.qihoo.minigame.sdk.webview.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.qihoo.minigame.sdk.QihooMiniGameSdk;
import com.qihoo.minigame.sdk.listener.MsgLogPrintListener;
import com.qihoo.minigame.sdk.listener.OrientationListener;
import com.qihoo.minigame.sdk.listener.SdkLifecycleListener;
import com.qihoo.minigame.sdk.utils.BaseUtils;
import com.qihoo.minigame.sdk.utils.ClipboardHelper;
import com.qihoo.minigame.sdk.utils.EasyCache;
import com.qihoo.minigame.sdk.utils.LocationUtils;
import com.qihoo.minigame.sdk.utils.VibrateUtil;
import com.qihoo.minigame.sdk.webview.ads.AdvertInfo;
import com.qihoo.minigame.sdk.widget.MyDialog;
import com.qihoo.minigame.sdk.widget.ToastUtils;
import com.qihoo.webkit.JavascriptInterface;
import com.qihoo.webkit.WebView;

import java.nio.charset.Charset;

import org.json.JSONObject;

/**
 * 此类专门处理从网页端来的消息
 */
public class FromWebJSHandler implements SdkLifecycleListener {

    /**
     * Ad evtType values that adEventFromWeb dispatches on; any other value is parsed but then
     * ignored.
     */
    public static final String AD_DESTROY = "destroyAd";
    public static final String AD_SHOW = "showAd";

    /**
     * Storage evtType values handled by eventFromWeb; the reply replaces them with a setStorage or
     * getStorage Success or Error type.
     */
    public static final String TYPE_SET_STORAGE = "setStorage";
    public static final String TYPE_GET_STORAGE = "getStorage";

    public static final String TYPE_GET_LOCATION = "getLocation";


    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    private static final int REQUEST_CODE_LOCATION = 101;
    /**
     * Both permissions are requested together, but hasLocationPermission accepts either one being
     * granted.
     */
    private static final String[] LOCATION_PERMISSIONS =
            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Used for resources, permissions, dialogs and sensors; several page methods act only when it
     * is an Activity.
     */
    private Context mContext;
    private WebView mWebView;
    private MsgLogPrintListener mLogPrintListener;

    private SensorManager mSensorManager;
    private OrientationListener mOrientationListener;

    /**
     * Pending location request, kept so that the dialog buttons and onRequestPermissionsResult can
     * reply to it; a newer getLocation call replaces it.
     */
    private WebMsgCommonInfo mLocationWebMsgCommonInfo;

    /**
     * Captured once when the handler is constructed and returned unchanged by getStartupTimestamp.
     */
    private final long mStartupTimestamp = System.currentTimeMillis();

    public FromWebJSHandler(Context context, WebView webView, MsgLogPrintListener logPrintListener) {
        mContext = context;
        mWebView = webView;
        mLogPrintListener = logPrintListener;
    }

    /**
     * 接收网页发送的 存储设置存储的消息
     */
    @JavascriptInterface
    public void eventFromWeb(String msgToWeb) {
        // The raw message is logged before parsing, so malformed input is still recorded.
        logPrintReturnListener(msgToWeb);
        try {
            // Parsing runs on the calling thread. A malformed message lands in the catch below,
            // which only prints the trace, so the page gets no reply.
            JSONObject json = new JSONObject(msgToWeb);
            final String evtType = PluginJsonUtils.jsonGetString(json, "evtType");

            // Messages without an evtType are dropped without a reply.
            if (TextUtils.isEmpty(evtType)) {
                return;
            }

            final WebMsgCommonInfo info = new WebMsgCommonInfo();
            info.setActionId(PluginJsonUtils.jsonGetString(json, "actionId"));
            info.setErrMsg(PluginJsonUtils.jsonGetString(json, "errMsg"));
            info.setEvtType(PluginJsonUtils.jsonGetString(json, "evtType"));


            // Every known field is copied from the data object whatever the evtType, and each
            // handler reads only what it needs; storage, for example, uses gameId, key and
            // dataToSave.
            final JSONObject webObj = PluginJsonUtils.jsonGetJSONObject(json, "data");

            WebData webData = new WebData();
            webData.setGameId(PluginJsonUtils.jsonGetString(webObj, "gameId"));
            webData.setGameUrl(PluginJsonUtils.jsonGetString(webObj, "gameUrl"));
            webData.setGameName(PluginJsonUtils.jsonGetString(webObj, "gameName"));

            webData.setConnected(PluginJsonUtils.jsonGetBoolean(webObj, "isConnected"));
            webData.setNetworkType(PluginJsonUtils.jsonGetString(webObj, "networkType"));
            webData.setDeviceOrientation(PluginJsonUtils.jsonGetString(webObj, "deviceOrientation"));
            webData.setMotionAlpha(PluginJsonUtils.jsonGetString(webObj, "motionAlpha"));
            webData.setBeta(PluginJsonUtils.jsonGetString(webObj, "beta"));
            webData.setGamma(PluginJsonUtils.jsonGetString(webObj, "gamma"));
            webData.setKey(PluginJsonUtils.jsonGetString(webObj, "key"));
            webData.setDataToSave(PluginJsonUtils.jsonGetString(webObj, "dataToSave"));
            webData.setDataToGet(PluginJsonUtils.jsonGetString(webObj, "dataToGet"));


            webData.setLatitude(PluginJsonUtils.jsonGetString(webObj, "latitude"));
            webData.setLongitude(PluginJsonUtils.jsonGetString(webObj, "longitude"));
            webData.setSpeed(PluginJsonUtils.jsonGetString(webObj, "speed"));
            webData.setAccuracy(PluginJsonUtils.jsonGetString(webObj, "accuracy"));
            webData.setAltitude(PluginJsonUtils.jsonGetString(webObj, "altitude"));
            webData.setVerticalAccuracy(PluginJsonUtils.jsonGetString(webObj, "verticalAccuracy"));
            webData.setHorizontalAccuracy(PluginJsonUtils.jsonGetString(webObj, "horizontalAccuracy"));


            webData.setClipboardData(PluginJsonUtils.jsonGetString(webObj, "clipboardData"));

            webData.setInterval(PluginJsonUtils.jsonGetString(webObj, "interval"));
            webData.setKeepScreenOn(PluginJsonUtils.jsonGetString(webObj, "keepScreenOn"));

            info.setData(webData);


            // Handling is queued on the BaseUtils handler instead of running on the calling
            // thread. An unknown evtType still reaches this Runnable and matches no branch.
            BaseUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {

                    if (evtType.equals(TYPE_SET_STORAGE)) {
                        setStorage(info);
                    } else if (evtType.equals(TYPE_GET_STORAGE)) {
                        getStorage(info);
                    } else if (evtType.equals(TYPE_GET_LOCATION)) {
                        getLocation(info);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * webview 从网页接收的广告相关信息
     */
    @JavascriptInterface
    public void adEventFromWeb(String msgToWeb) {
        logPrintReturnListener(msgToWeb);
        try {
            JSONObject json = new JSONObject(msgToWeb);
            final String evtType = PluginJsonUtils.jsonGetString(json, "evtType");

            if (TextUtils.isEmpty(evtType)) {
                return;
            }

            // Same parse-then-post flow as eventFromWeb, but into AdvertInfo; here errCode is read
            // from the top level where eventFromWeb reads actionId.
            final AdvertInfo info = new AdvertInfo();
            info.setErrCode(PluginJsonUtils.jsonGetString(json, "errCode"));
            info.setErrMsg(PluginJsonUtils.jsonGetString(json, "errMsg"));
            info.setEvtType(PluginJsonUtils.jsonGetString(json, "evtType"));


            final JSONObject webObj = PluginJsonUtils.jsonGetJSONObject(json, "data");

            AdvertInfo.AdData webData = new AdvertInfo.AdData();
            webData.setGameId(PluginJsonUtils.jsonGetString(webObj, "gameId"));
            webData.setAdType(PluginJsonUtils.jsonGetString(webObj, "adType"));
            webData.setAdUnitId(PluginJsonUtils.jsonGetString(webObj, "adUnitId"));

            webData.setTmpAdId(PluginJsonUtils.jsonGetString(webObj, "tmpAdId"));
            webData.setEnded(PluginJsonUtils.jsonGetBoolean(webObj, "isEnded"));


            info.setData(webData);


            BaseUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {

                    if (evtType.equals(AD_SHOW)) {
                        showAd(info);
                    } else if (evtType.equals(AD_DESTROY)) {
                        destroyAd(info);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both ad handlers send the parsed info straight back to the page, so the page's own evtType
     * returns as it was sent.
     */
    private void showAd(AdvertInfo info) {
        ClientToJSHandler.adEventToWeb(mWebView, info);
    }


    private void destroyAd(AdvertInfo info) {
        ClientToJSHandler.adEventToWeb(mWebView, info);
    }


    /**
     * 设置存储
     */

    private void setStorage(WebMsgCommonInfo info) {

        // Checks run in the order gameId, key, size. Each failure sends its own setStorageError
        // reply and returns before the final send.
        try {
            if (TextUtils.isEmpty(info.getData().getGameId())) {
                info.setErrMsg("game id is null");
                info.setEvtType("setStorageError");
                ClientToJSHandler.eventToWeb(mWebView, info);
                return;
            }

            if (TextUtils.isEmpty(info.getData().getKey())) {
                info.setErrMsg("key is null");
                info.setEvtType("setStorageError");
                ClientToJSHandler.eventToWeb(mWebView, info);
                return;
            }

            String dataToSave = info.getData().getDataToSave();

            // The limit is in UTF-8 bytes, 1024 * 1024 = 1,048,576. A string of 400,000 three-byte
            // characters is 1,200,000 bytes and is rejected. A null dataToSave throws here, and
            // the catch reports it as setStorageError.
            if (dataToSave.getBytes(Charset.forName("UTF-8")).length > 1024 * 1024) {
                info.setErrMsg("数据存储不支持超过1MB");
                info.setEvtType("setStorageError");
                ClientToJSHandler.eventToWeb(mWebView, info);
                return;
            }

            // Example: gameId "g1" with key "score" gives "g1_score". getStorage builds the same
            // form, so the two must stay in step.
            String finalKey = info.getData().getGameId() + "_" + info.getData().getKey();

            // A false return from put is reported with the message "IO Exception"; a thrown error
            // is reported with its toString text.
            boolean result = EasyCache.get(QihooMiniGameSdk.getContext()).put(finalKey, dataToSave);


            if (result) {
                info.setEvtType("setStorageSuccess");
            } else {
                info.setErrMsg("IO Exception");
                info.setEvtType("setStorageError");
            }
        } catch (Throwable e) {
            info.setErrMsg(e.toString());
            info.setEvtType("setStorageError");
        }

        // One send covers success, a failed put and any caught throwable.
        ClientToJSHandler.eventToWeb(mWebView, info);
    }


    /**
     * 获取数据
     */
    private void getStorage(WebMsgCommonInfo info) {

        try {

            if (TextUtils.isEmpty(info.getData().getGameId())) {
                info.setErrMsg("game id is null");
                info.setEvtType("getStorageError");
                ClientToJSHandler.eventToWeb(mWebView, info);
                return;
            }

            if (TextUtils.isEmpty(info.getData().getKey())) {
                info.setErrMsg("key is null");
                info.setEvtType("getStorageError");
                ClientToJSHandler.eventToWeb(mWebView, info);
                return;
            }

            // Same gameId + "_" + key form that setStorage writes under.
            String finalKey = info.getData().getGameId() + "_" + info.getData().getKey();

            String result = EasyCache.get(QihooMiniGameSdk.getContext()).getAsString(finalKey);

            // The stored value goes back to the page in dataToSave, not dataToGet. A key that is
            // absent still replies getStorageSuccess with whatever getAsString returned.
            info.getData().setDataToSave(result);

            info.setEvtType("getStorageSuccess");

        } catch (Throwable e) {
            info.setErrMsg(e.toString());
            info.setEvtType("getStorageError");
        }

        ClientToJSHandler.eventToWeb(mWebView, info);
    }


    private void getLocation(final WebMsgCommonInfo info) {
        // Without an Activity no permission flow can run, and the page gets no reply.
        if (!(mContext instanceof Activity)) {
            return;
        }

        mLocationWebMsgCommonInfo = info;

        Activity activity = (Activity) mContext;

        // && binds tighter than ||, so this reads (rationale due for both coarse and fine) or
        // permission already held.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                || hasLocationPermission()) {

            // Reached only when both rationales are due and no location permission is held.
            if (!hasLocationPermission()) {

                final MyDialog dialog = new MyDialog(mContext);
                dialog.setMessage("需要申请定位权限，请允许");

                dialog.setLeftButton("允许", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        requestLocationPermission();
                    }
                });
                dialog.setRightButton("拒绝", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // Refusing replies getLocationError with errCode -1 without asking the
                        // system.
                        info.setErrCode("-1");
                        mLocationWebMsgCommonInfo.setErrMsg("用户拒绝了定位权限");
                        mLocationWebMsgCommonInfo.setEvtType("getLocationError");
                        ClientToJSHandler.eventToWeb(mWebView, mLocationWebMsgCommonInfo);
                    }
                });
                dialog.show();
            } else {
                startLocation(mLocationWebMsgCommonInfo);
            }
        } else {
            //首次申请，或用户选择了永久不再提示：直接向系统申请，结果在onRequestPermissionsResult中回复网页
            requestLocationPermission();
        }

    }

    /**
     * Replies once for each onLocationChanged callback from LocationUtils. A null location becomes
     * getLocationError with errCode -1, and a fix becomes getLocationSuccess with errCode 0.
     */
    private void startLocation(final WebMsgCommonInfo info) {
        LocationUtils.updateLocation(mContext, new LocationUtils.onLocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location == null) {
                    info.setErrCode("-1");
                    info.setErrMsg("定位失败，可能是用户网络关闭，或者手机信号不好");
                    info.setEvtType("getLocationError");

                    ClientToJSHandler.eventToWeb(mWebView, info);
                } else {
                    info.setErrCode("0");

                    // Numbers are sent as strings by concatenation; a latitude of 31.2 becomes
                    // "31.2".
                    info.getData().setLatitude("" + location.getLatitude());
                    info.getData().setLongitude("" + location.getLongitude());

                    // getVerticalAccuracyMeters and getBearingAccuracyDegrees exist only from API
                    // 26. On older systems, verticalAccuracy and accuracy keep whatever the page
                    // sent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        info.getData().setVerticalAccuracy("" + location.getVerticalAccuracyMeters());
                        info.getData().setAccuracy("" + location.getBearingAccuracyDegrees());
                    }

                    info.getData().setSpeed("" + location.getSpeed());
                    info.getData().setHorizontalAccuracy("" + location.getAccuracy());
                    info.getData().setAltitude("" + location.getAltitude());

                    info.setErrMsg("定位成功");
                    info.setEvtType("getLocationSuccess");
                    ClientToJSHandler.eventToWeb(mWebView, info);
                }
            }
        });
    }


    /**
     * True if either fine or coarse location is granted, which is enough to call startLocation.
     */
    private boolean hasLocationPermission() {
        return ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The result arrives later through onRequestPermissionsResult with REQUEST_CODE_LOCATION; a
     * context that is not an Activity requests nothing.
     */
    private void requestLocationPermission() {
        if (mContext instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) mContext, LOCATION_PERMISSIONS, REQUEST_CODE_LOCATION);
        }
    }


    /**
     * 以下分别为sdk 给网页提供的接口
     */

    @JavascriptInterface
    public void openMiniGame(String msgToWeb) {
        logPrintReturnListener(msgToWeb);
        try {
            JSONObject json = new JSONObject(msgToWeb);

            String gameId = PluginJsonUtils.jsonGetString(json, "gameId");
            String gameUrl = PluginJsonUtils.jsonGetString(json, "gameUrl");
            String gameName = PluginJsonUtils.jsonGetString(json, "gameName");

            // These fields are read from the top level of the message, not from a data object as
            // in eventFromWeb.
            QihooMiniGameSdk.startGame(mContext, gameUrl, gameId, gameName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public boolean isTestMode() {
        String method = "isTestMode 无参数";
        logPrintReturnListener(method);

        return false;
    }

    @JavascriptInterface
    public String getDisplayWidth() {
        String method = "getDisplayWidth 无参数";
        logPrintReturnListener(method);

        // Returns null when there is no context; otherwise the pixel width as a decimal string,
        // such as "1080".
        if (mContext == null) {
            return null;
        }
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return "" + dm.widthPixels;
    }

    @JavascriptInterface
    public String getDisplayHeight() {
        String method = "getDisplayHeight 无参数";
        logPrintReturnListener(method);

        // Same as getDisplayWidth, but for heightPixels.
        if (mContext == null) {
            return null;
        }
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return "" + dm.heightPixels;
    }

    @JavascriptInterface
    public String getStartupTimestamp() {
        String method = "getStartupTimestamp 无参数";
        logPrintReturnListener(method);

        return "" + mStartupTimestamp;
    }

    @JavascriptInterface
    public void exitMiniGame() {
        String method = "exitMiniGame 无参数";
        logPrintReturnListener(method);

        // Finishes the host Activity; with any other context nothing happens.
        if (mContext != null && mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    @JavascriptInterface
    public String getM2() {
        String method = "getM2 无参数";
        logPrintReturnListener(method);

        return "";
    }

    @JavascriptInterface
    public void vibrateShort() {
        String method = "vibrateShort 无参数";
        logPrintReturnListener(method);

        if (mContext == null) {
            return;
        }
        // Short and long vibration differ only in the value passed to VibrateUtil: 15 here and 400
        // in vibrateLong.
        VibrateUtil.vibrate(mContext, 15);
    }

    @JavascriptInterface
    public void vibrateLong() {
        String method = "vibrateLong 无参数";
        logPrintReturnListener(method);

        if (mContext == null) {
            return;
        }
        VibrateUtil.vibrate(mContext, 400);
    }

    @JavascriptInterface
    public boolean setClipboardData(String msgToWeb) {
        logPrintReturnListener(msgToWeb);
        try {
            // Returns false for empty text, a missing context or web view, or any throwable from
            // ClipboardHelper; otherwise it returns copyText's own result.
            if (!TextUtils.isEmpty(msgToWeb) && mContext != null && mWebView != null) {

                ClipboardHelper clipboardHelper = ClipboardHelper.getInstance(mContext);

                return clipboardHelper.copyText(null, msgToWeb);
            }

        } catch (Throwable e) {
        }
        return false;
    }

    @JavascriptInterface
    public String getClipboardData() {
        String method = "getClipboardData 无参数";
        logPrintReturnListener(method);

        // Runs on the calling thread and returns the clip text as ClipboardHelper gives it.
        ClipboardHelper clipboardHelper = ClipboardHelper.getInstance(mContext);
        return clipboardHelper.getClipText();
    }

    @JavascriptInterface
    public String getSystemInfo() {
        String method = "getSystemInfo 无参数";
        logPrintReturnListener(method);


        return null;
    }


    @JavascriptInterface
    public String getNetworkStatus() {
        String method = "getNetworkStatus 无参数";
        logPrintReturnListener(method);
        // Uses the SDK-wide context rather than mContext.
        return BaseUtils.getNetworkState(QihooMiniGameSdk.getContext());
    }

    @JavascriptInterface
    public boolean setDeviceOrientation(String deviceOrientation) {
        logPrintReturnListener(deviceOrientation);
        // Only landscape, landscapeReverse and portrait are accepted. Any other value, an empty
        // value or a context that is not an Activity returns false and leaves the orientation
        // unchanged. Unlike setKeepScreenOn, the change is made on the calling thread.
        if (mContext instanceof Activity && !TextUtils.isEmpty(deviceOrientation)) {


            Activity activity = (Activity) mContext;
            //landscape：横屏朝向为 Home 键在左侧 ;landscapeReverse：横屏朝向为 Home 键在右侧 ;portrait：手机为竖屏;

            if ("landscape".equals(deviceOrientation)) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                return true;
            } else if ("landscapeReverse".equals(deviceOrientation)) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                return true;
            } else if ("portrait".equals(deviceOrientation)) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
        }
        return false;
    }

    @JavascriptInterface
    public String getGameId() {
        String method = "getGameId 无参数";
        logPrintReturnListener(method);

        return null;
    }

    @JavascriptInterface
    public void openUrl(String url, String gameName) {
        logPrintReturnListener(url + "\n" + gameName);
        // gameName is only logged; startUrl receives just the context and the url.
        QihooMiniGameSdk.startUrl(this.mContext, url);
    }

    @JavascriptInterface
    public boolean startDeviceMotionListening(String msgToWeb) {
        logPrintReturnListener(msgToWeb);
        if (mOrientationListener != null) {
            //已在监听，不再重复注册
            return true;
        }

        // The listener field doubles as the registered flag: stopDeviceMotionListening clears it
        // so that a later start can register again.
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        mOrientationListener = new OrientationListener() {

            @Override
            public void onOrientationChanged(String deviceOrientation) {
                // Each sensor callback builds a fresh message with only deviceOrientation set and
                // sends it as deviceOrientationChange.
                WebMsgCommonInfo webMsgCommonInfo = new WebMsgCommonInfo();
                webMsgCommonInfo.getData().setDeviceOrientation(deviceOrientation);
                webMsgCommonInfo.setEvtType("deviceOrientationChange");
                ClientToJSHandler.eventToWeb(mWebView, webMsgCommonInfo);
            }
        };

        // Registers on the default accelerometer at SENSOR_DELAY_NORMAL.
        mSensorManager.registerListener(mOrientationListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

        return true;
    }

    @JavascriptInterface
    public boolean stopDeviceMotionListening() {
        String method = "stopDeviceMotionListening 无参数";
        logPrintReturnListener(method);
        // Does nothing when no listener is registered, and returns true either way.
        if (mSensorManager != null && mOrientationListener != null) {
            mSensorManager.unregisterListener(mOrientationListener);
            mOrientationListener = null;
        }

        return true;
    }


    @JavascriptInterface
    public boolean setKeepScreenOn(final boolean isKeepOn) {
        logPrintReturnListener("是否打开：" + isKeepOn);

        try {
            if (mContext != null && mContext instanceof Activity) {
                Log.d("fw_test", "");

                Activity activity = (Activity) mContext;

                final Window win = activity.getWindow();
                // The flag change is posted to the BaseUtils handler, so a true result means the
                // change was queued, not that it has been applied.
                BaseUtils.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isKeepOn) {
                            win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        } else {
                            win.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    }
                });
                return true;
            } else {
                // Returns false for a missing context or one that is not an Activity, and after
                // any exception.
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * 回调接口给调用者
     */

    @Override
    public void onCreate() {

    }


    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        // Unregisters the accelerometer listener when the lifecycle ends.
        stopDeviceMotionListening();
    }


    /**
     * Not a framework override: it acts only when called with REQUEST_CODE_LOCATION, and it reads
     * the current grant through hasLocationPermission rather than from grantResults.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_LOCATION) {
            // 精确或大致定位任一获准即可定位；申请被中断时结果为空，按拒绝处理
            if (hasLocationPermission()) {
                // Permission Granted
                if (mLocationWebMsgCommonInfo != null) {
                    startLocation(mLocationWebMsgCommonInfo);
                }
            } else {
                // Permission Denied
                ToastUtils.show("权限被拒绝");
                if (mLocationWebMsgCommonInfo != null) {
                    //不再提示时系统不弹窗直接拒绝，此时也不再需要说明
                    boolean never = !ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.ACCESS_FINE_LOCATION);
                    // errCode -1 and getLocationError match the dialog's refuse path; only the
                    // message differs between a one-time and a permanent denial.
                    mLocationWebMsgCommonInfo.setErrCode("-1");
                    mLocationWebMsgCommonInfo.setErrMsg(never ? "用户永久拒绝了定位权限" : "用户拒绝了定位权限");
                    mLocationWebMsgCommonInfo.setEvtType("getLocationError");
                    ClientToJSHandler.eventToWeb(mWebView, mLocationWebMsgCommonInfo);
                }
            }
        }
    }

    /**
     * Logs under the tag fw_test, then forwards to the listener when one was supplied.
     */
    private void logPrintReturnListener(String msg) {
        Log.d("fw_test", "json:" + msg);

        if (mLogPrintListener == null) return;

        mLogPrintListener.onResult(msg);
    }
}
