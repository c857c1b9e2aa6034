/*
 * Holds the payload of one message exchanged with web content: game identity, network state,
 * orientation and motion readings, a key with data to store or fetch, location readings, clipboard
 * text, an interval and a screen-on flag. Every value except the connection flag is kept as text,
 * so numbers such as coordinates must be parsed by whoever reads them. Each String field starts as
 * "", and each getter turns a null or empty stored value into "", so callers can use the results
 * without null checks.
 */
package com.qihoo.minigame.sdk.webview.common;

import android.text.TextUtils;

public class WebData {
    /**
     * Game identity fields; like every String field below, they default to "" rather than null.
     */
    private String gameId = "";
    private String gameUrl = "";
    private String gameName = "";

    private String networkType = "";

    /**
     * Plain boolean with no normalisation; it reads false until setConnected is called.
     */
    private boolean isConnected;

    private String deviceOrientation = "";

    /**
     * Three motion readings held as unparsed text.
     */
    private String motionAlpha = "";
    private String beta = "";
    private String gamma = "";

    /**
     * Storage-related text values; this class does not link them, so pairing key with dataToSave
     * or dataToGet is up to the caller.
     */
    private String key = "";

    private String dataToSave = "";

    private String dataToGet = "";

    /**
     * Location readings, each stored exactly as set; a value such as "39.9" stays a String and is
     * never validated here.
     */
    private String latitude = "";
    private String longitude = "";
    private String speed = "";
    private String accuracy = "";
    private String altitude = "";
    private String verticalAccuracy = "";
    private String horizontalAccuracy = "";

    private String clipboardData = "";

    /**
     * Stored as text; no unit or range is enforced here.
     */
    private String interval = "";

    /**
     * Held as a String, not as a boolean like isConnected; no conversion happens in this class.
     */
    private String keepScreenOn = "";

    public String getGameId() {
        // Setters store null as given; this check maps null (and "") back to "", so the getter
        // never returns null.
        if (TextUtils.isEmpty(gameId)) {
            return "";
        }
        return gameId;
    }

    /**
     * No validation or trimming happens here; a null is only normalised on read.
     */
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameUrl() {
        if (TextUtils.isEmpty(gameUrl)) {
            return "";
        }
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public String getGameName() {
        if (TextUtils.isEmpty(gameName)) {
            return "";
        }
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public String getNetworkType() {
        if (TextUtils.isEmpty(networkType)) {
            return "";
        }
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getDeviceOrientation() {
        if (TextUtils.isEmpty(deviceOrientation)) {
            return "";
        }
        return deviceOrientation;
    }

    public void setDeviceOrientation(String deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
    }

    public String getMotionAlpha() {
        if (TextUtils.isEmpty(motionAlpha)) {
            return "";
        }
        return motionAlpha;
    }

    public void setMotionAlpha(String motionAlpha) {
        this.motionAlpha = motionAlpha;
    }

    public String getBeta() {
        if (TextUtils.isEmpty(beta)) {
            return "";
        }
        return beta;
    }

    public void setBeta(String beta) {
        this.beta = beta;
    }

    public String getGamma() {
        if (TextUtils.isEmpty(gamma)) {
            return "";
        }
        return gamma;
    }

    public void setGamma(String gamma) {
        this.gamma = gamma;
    }

    public String getKey() {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDataToSave() {
        if (TextUtils.isEmpty(dataToSave)) {
            return "";
        }
        return dataToSave;
    }

    public void setDataToSave(String dataToSave) {
        this.dataToSave = dataToSave;
    }

    public String getDataToGet() {
        if (TextUtils.isEmpty(dataToGet)) {
            return "";
        }
        return dataToGet;
    }

    public void setDataToGet(String dataToGet) {
        this.dataToGet = dataToGet;
    }

    public String getLatitude() {
        if (TextUtils.isEmpty(latitude)) {
            return "";
        }
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        if (TextUtils.isEmpty(longitude)) {
            return "";
        }
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getSpeed() {
        if (TextUtils.isEmpty(speed)) {
            return "";
        }
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getAccuracy() {
        if (TextUtils.isEmpty(accuracy)) {
            return "";
        }
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getAltitude() {
        if (TextUtils.isEmpty(altitude)) {
            return "";
        }
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public String getVerticalAccuracy() {
        if (TextUtils.isEmpty(verticalAccuracy)) {
            return "";
        }
        return verticalAccuracy;
    }

    public void setVerticalAccuracy(String verticalAccuracy) {
        this.verticalAccuracy = verticalAccuracy;
    }

    public String getHorizontalAccuracy() {
        if (TextUtils.isEmpty(horizontalAccuracy)) {
            return "";
        }
        return horizontalAccuracy;
    }

    public void setHorizontalAccuracy(String horizontalAccuracy) {
        this.horizontalAccuracy = horizontalAccuracy;
    }

    /**
     * TextUtils.isEmpty treats only null and zero length as empty, so whitespace-only text such as
     * "  " is returned unchanged.
     */
    public String getClipboardData() {
        if (TextUtils.isEmpty(clipboardData)) {
            return "";
        }
        return clipboardData;
    }

    public void setClipboardData(String clipboardData) {
        this.clipboardData = clipboardData;
    }

    public String getInterval() {
        if (TextUtils.isEmpty(interval)) {
            return "";
        }
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getKeepScreenOn() {
        if (TextUtils.isEmpty(keepScreenOn)) {
            return "";
        }
        return keepScreenOn;
    }

    public void setKeepScreenOn(String keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
    }


}
