/*
 * Sends events from the native side to the game page in a WebView by turning them into JSON and
 * loading a javascript: URL that calls a page-side function with that JSON. The two object
 * overloads flatten a WebMsgCommonInfo or an AdvertInfo into a JSONObject, skipping empty strings,
 * then pass the text to the matching string overload, which does the loadUrl. General events go to
 * qh.eventFromClient and ad events go to qh.adEventFromClient. Every member is static and the
 * class holds no mutable state.
 */
package com.qihoo.minigame.sdk.webview.common;

import android.text.TextUtils;
import android.util.Log;

import com.qihoo.minigame.sdk.webview.ads.AdvertInfo;
import com.qihoo.webkit.WebView;

import org.json.JSONObject;

/**
 * a class to send msg to web.
 */
public class ClientToJSHandler {

    /**
     * Values for the evtType field; within this class only TYPE_NETWORK_CHANGE changes how a
     * payload is built.
     */
    public final static String TYPE_GAME_TO_FRONT = "onShow";
    public final static String TYPE_GAME_TO_BACK = "onHide";
    public final static String TYPE_GAME_BEFORE_EXIT = "onBeforeExit";

    public final static String TYPE_NETWORK_CHANGE = "networkStatusChange";
    public final static String TYPE_DEVICE_MOTION_CHANGE = "deviceMotionChange";
    public final static String TYPE_DEVICE_ORIENTATION_CHANGE = "deviceOrientationChange";
    public final static String TYPE_SET_STORAGE_SUCCESS = "setStorageSuccess";
    public final static String TYPE_SET_STORAGE_ERROR = "setStorageError";
    public final static String TYPE_GET_STORAGE_SUCCESS = "getStorageSuccess";
    public final static String TYPE_GET_STORAGE_ERROR = "getStorageError";

    public final static String TYPE_GET_LOCATION_SUCCESS = "getLocationSuccess";
    public final static String TYPE_GET_LOCATION_ERROR = "getLocationError";


    /**
     * Returns without sending anything when the WebView or info is null or the event type is
     * empty, so evtType is the one key every sent message carries.
     */
    public static void eventToWeb(WebView webView, WebMsgCommonInfo webMsgCommonInfo) {
        if (webView == null || webMsgCommonInfo == null || TextUtils.isEmpty(webMsgCommonInfo.getEvtType())) {
            return;
        }

        // Builds {"evtType", "actionId", "errMsg", "errCode", "data": {...}}; empty fields are omitted.
        String json = "";
        // If any put throws, the catch leaves json as the empty string, and the string overload
        // then drops the message instead of sending a partial object.
        try {
            JSONObject reqJson = new JSONObject();
            reqJson.put("evtType", webMsgCommonInfo.getEvtType());
            if (!TextUtils.isEmpty(webMsgCommonInfo.getActionId())) {
                reqJson.put("actionId", webMsgCommonInfo.getActionId());
            }
            if (!TextUtils.isEmpty(webMsgCommonInfo.getErrMsg())) {
                reqJson.put("errMsg", webMsgCommonInfo.getErrMsg());
            }
            if (!TextUtils.isEmpty(webMsgCommonInfo.getErrCode())) {
                reqJson.put("errCode", webMsgCommonInfo.getErrCode());
            }

            // Each string field is copied only when non-empty, so a null or "" value is absent
            // from the JSON rather than sent as null or "".
            if (webMsgCommonInfo.getData() != null) {
                WebData webData = webMsgCommonInfo.getData();
                JSONObject jsonChild = new JSONObject();
                if (!TextUtils.isEmpty(webData.getGameId())) {
                    jsonChild.put("gameId", webData.getGameId());
                }
                if (!TextUtils.isEmpty(webData.getGameUrl())) {
                    jsonChild.put("gameUrl", webData.getGameUrl());
                }
                if (!TextUtils.isEmpty(webData.getGameName())) {
                    jsonChild.put("gameName", webData.getGameName());
                }

                // isConnected is a boolean and cannot be tested for emptiness, so it is gated by
                // event type instead; for any other event it is left out even when data is
                // present.
                String evtType = webMsgCommonInfo.getEvtType();
                if (!TextUtils.isEmpty(evtType)
                        && (evtType.equals(TYPE_NETWORK_CHANGE) || evtType.equals("getNetworkStatus"))) {
                    jsonChild.put("isConnected", webData.isConnected());
                }
                if (!TextUtils.isEmpty(webData.getNetworkType())) {
                    jsonChild.put("networkType", webData.getNetworkType());
                }

                if (!TextUtils.isEmpty(webData.getDeviceOrientation())) {
                    jsonChild.put("deviceOrientation", webData.getDeviceOrientation());
                }
                if (!TextUtils.isEmpty(webData.getMotionAlpha())) {
                    jsonChild.put("motionAlpha", webData.getMotionAlpha());
                }
                if (!TextUtils.isEmpty(webData.getBeta())) {
                    jsonChild.put("beta", webData.getBeta());
                }
                if (!TextUtils.isEmpty(webData.getGamma())) {
                    jsonChild.put("gamma", webData.getGamma());
                }
                if (!TextUtils.isEmpty(webData.getKey())) {
                    jsonChild.put("key", webData.getKey());
                }
                if (!TextUtils.isEmpty(webData.getDataToSave())) {
                    jsonChild.put("dataToSave", webData.getDataToSave());
                }
                if (!TextUtils.isEmpty(webData.getDataToGet())) {
                    jsonChild.put("dataToGet", webData.getDataToGet());
                }

                if (!TextUtils.isEmpty(webData.getLatitude())) {
                    jsonChild.put("latitude", webData.getLatitude());
                }
                if (!TextUtils.isEmpty(webData.getLongitude())) {
                    jsonChild.put("longitude", webData.getLongitude());
                }
                if (!TextUtils.isEmpty(webData.getSpeed())) {
                    jsonChild.put("speed", webData.getSpeed());
                }
                if (!TextUtils.isEmpty(webData.getAccuracy())) {
                    jsonChild.put("accuracy", webData.getAccuracy());
                }
                if (!TextUtils.isEmpty(webData.getAltitude())) {
                    jsonChild.put("altitude", webData.getAltitude());
                }
                if (!TextUtils.isEmpty(webData.getVerticalAccuracy())) {
                    jsonChild.put("verticalAccuracy", webData.getVerticalAccuracy());
                }
                if (!TextUtils.isEmpty(webData.getHorizontalAccuracy())) {
                    jsonChild.put("horizontalAccuracy", webData.getHorizontalAccuracy());
                }

                if (!TextUtils.isEmpty(webData.getClipboardData())) {
                    jsonChild.put("clipboardData", webData.getClipboardData());
                }

                if (!TextUtils.isEmpty(webData.getInterval())) {
                    jsonChild.put("interval", webData.getInterval());
                }
                if (!TextUtils.isEmpty(webData.getKeepScreenOn())) {
                    jsonChild.put("keepScreenOn", webData.getKeepScreenOn());
                }
                // A child that gained no keys is dropped, e.g. an onShow event whose data holds
                // only empty strings yields just {"evtType":"onShow"}.
                if (jsonChild.length() > 0) {
                    reqJson.put("data", jsonChild);
                }
            }

            json = reqJson.toString();
        } catch (Exception e) {

        }
        // Logged at debug level before sending, even when json is empty because building failed.
        Log.d("fw_json", "json:" + json);
        ClientToJSHandler.eventToWeb(webView, json);
    }

    /**
     * Sends nothing for a null WebView or empty text; the caller must supply text that forms a
     * valid JavaScript expression.
     */
    public static void eventToWeb(WebView webView, String json) {
        if (!TextUtils.isEmpty(json) && webView != null) {
            // The JSON is inlined unquoted as the call's argument, so {"evtType":"onShow"} becomes
            // javascript:qh.eventFromClient({"evtType":"onShow"}).
            String functionName = "javascript:qh.eventFromClient(" + json + ")";
            webView.loadUrl(functionName);
        }
    }

    /**
     * Same contract as the general string overload, but routed to the ad handler on the page.
     */
    public static void adEventToWeb(WebView webView, String json) {
        if (!TextUtils.isEmpty(json) && webView != null) {
            String functionName = "javascript:qh.adEventFromClient(" + json + ")";
            webView.loadUrl(functionName);
        }
    }

    /**
     * Builds the ad payload the same way as the general one, except that no actionId is included.
     */
    public static void adEventToWeb(WebView webView, AdvertInfo advertInfo) {
        if (webView == null || advertInfo == null || TextUtils.isEmpty(advertInfo.getEvtType())) {
            return;
        }

        String json = "";
        try {
            JSONObject reqJson = new JSONObject();
            reqJson.put("evtType", advertInfo.getEvtType());
            if (!TextUtils.isEmpty(advertInfo.getErrMsg())) {
                reqJson.put("errMsg", advertInfo.getErrMsg());
            }
            if (!TextUtils.isEmpty(advertInfo.getErrCode())) {
                reqJson.put("errCode", advertInfo.getErrCode());
            }

            if (advertInfo.getData() != null) {
                AdvertInfo.AdData advertData = advertInfo.getData();
                JSONObject jsonChild = new JSONObject();
                if (!TextUtils.isEmpty(advertData.getGameId())) {
                    jsonChild.put("gameId", advertData.getGameId());
                }
                if (!TextUtils.isEmpty(advertData.getAdType())) {
                    jsonChild.put("adType", advertData.getAdType());
                }
                if (!TextUtils.isEmpty(advertData.getAdUnitId())) {
                    jsonChild.put("adUnitId", advertData.getAdUnitId());
                }
                // isEnded is written unconditionally, so the child always has at least one key and
                // the check below always attaches "data" whenever getData() is non-null.
                jsonChild.put("isEnded", advertData.isEnded());
                if (!TextUtils.isEmpty(advertData.getTmpAdId())) {
                    jsonChild.put("tmpAdId", advertData.getTmpAdId());
                }

                if (jsonChild.length() > 0) {
                    reqJson.put("data", jsonChild);
                }
            }

            // Reached only if every put succeeded; otherwise json keeps its empty default.
            json = reqJson.toString();
        } catch (Exception e) {

        }
        Log.d("fw_json", "json:" + json);
        // The string overload performs the final null and empty checks before calling loadUrl.
        adEventToWeb(webView, json);
    }

}
