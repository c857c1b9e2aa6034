/*
 * Holds one test sample for the dialog spinner: a label, a type flag and the message object that
 * is turned into JSON.
 */
package com.qihoo.minigame.sdk.webview.test;

import com.qihoo.minigame.sdk.webview.ads.AdvertInfo;
import com.qihoo.minigame.sdk.webview.common.WebMsgCommonInfo;

public class TestModel {
    String label;
    AdvertInfo advertInfo;
    WebMsgCommonInfo info;
    /**
     * Defaults to 0; only the ad samples set it to 1, which makes the activity use generAdData
     * instead of generData.
     */
    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AdvertInfo getAdvertInfo() {
        return advertInfo;
    }

    public void setAdvertInfo(AdvertInfo advertInfo) {
        this.advertInfo = advertInfo;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public WebMsgCommonInfo getInfo() {
        return info;
    }

    public void setInfo(WebMsgCommonInfo info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // info is set only on non-ad samples, advertInfo only on ad samples (type 1).
        return String.valueOf(type == 1 ? advertInfo : info);
    }
}
