/*
 * Wraps one message envelope: an event type, an action id, a WebData payload, and an error code
 * and message. Unlike in WebData, the String fields start as null, and each getter maps null or
 * empty to "".
 */
package com.qihoo.minigame.sdk.webview.common;

import android.text.TextUtils;

public class WebMsgCommonInfo {
    private String evtType;
    private String actionId;
    private WebData data;
    private String errCode;
    private String errMsg;

    public String getErrCode() {
        if (TextUtils.isEmpty(errCode)) {
            return "";
        }
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getEvtType() {
        if (TextUtils.isEmpty(evtType)) {
            return "";
        }
        return evtType;
    }

    public void setEvtType(String evtType) {
        this.evtType = evtType;
    }

    public String getActionId() {
        if (TextUtils.isEmpty(actionId)) {
            return "";
        }
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    /**
     * Creates and keeps an empty WebData on first access, so this never returns null; after
     * setData(null), the next call installs a fresh instance.
     */
    public WebData getData() {
        if (data == null) {
            data = new WebData();
        }
        return data;
    }

    public void setData(WebData data) {
        this.data = data;
    }

    public String getErrMsg() {
        if (TextUtils.isEmpty(errMsg)) {
            return "";
        }
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

}
