/*
 * Data holder for an ad event message: event type, error code and message, and a nested AdData
 * with game id, ad type, ad unit id, temporary ad id and an ended flag. Every String getter
 * returns "" for null or empty, so callers can compare or concatenate without null checks, while
 * getData returns null until data has been set.
 */
package com.qihoo.minigame.sdk.webview.ads;

import android.text.TextUtils;

/**
 * 广告消息，String类型的getter在null或空时返回""
 */
public class AdvertInfo {
    private String evtType;
    private String errCode;
    private String errMsg;
    /**
     * Not defaulted like the String fields, so callers must check it for null.
     */
    private AdData data;

    public String getEvtType() {
        return TextUtils.isEmpty(evtType) ? "" : evtType;
    }

    public void setEvtType(String evtType) {
        this.evtType = evtType;
    }

    public String getErrCode() {
        return TextUtils.isEmpty(errCode) ? "" : errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return TextUtils.isEmpty(errMsg) ? "" : errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public AdData getData() {
        return data;
    }

    public void setData(AdData data) {
        this.data = data;
    }

    /**
     * Holds the ad's identifiers; its String getters follow the same null-to-empty rule as the
     * outer class.
     */
    public static class AdData {
        private String gameId;
        private String adType;
        private String adUnitId;
        private String tmpAdId;
        /**
         * Stays false until setEnded is called.
         */
        private boolean isEnded;

        public String getGameId() {
            return TextUtils.isEmpty(gameId) ? "" : gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public String getAdType() {
            return TextUtils.isEmpty(adType) ? "" : adType;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        public String getAdUnitId() {
            return TextUtils.isEmpty(adUnitId) ? "" : adUnitId;
        }

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public String getTmpAdId() {
            return TextUtils.isEmpty(tmpAdId) ? "" : tmpAdId;
        }

        public void setTmpAdId(String tmpAdId) {
            this.tmpAdId = tmpAdId;
        }

        public boolean isEnded() {
            return isEnded;
        }

        public void setEnded(boolean ended) {
            isEnded = ended;
        }
    }
}
