/*
 * Checks how client events become javascript: URLs that call qh.eventFromClient or
 * qh.adEventFromClient with a JSON argument, and checks the JSON pretty-printer. Empty or null
 * string fields are left out, the booleans shown are written even when false, and an event without
 * a type loads nothing.
 */
package com.qihoo.minigame.sdk.webview.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.qihoo.minigame.sdk.Pages;
import com.qihoo.minigame.sdk.webview.ads.AdvertInfo;
import com.qihoo.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClientToJSHandlerTest {

    @Test
    public void eventsLeaveOutEmptyFields() {
        // A bare WebView with no activity; the last URL it was asked to load is read back through
        // Pages.
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        WebMsgCommonInfo info = new WebMsgCommonInfo();
        info.setEvtType("networkStatusChange");
        // An empty actionId is left out of the JSON, just as a null one is.
        info.setActionId("");
        info.getData().setNetworkType("wifi");
        ClientToJSHandler.eventToWeb(webView, info);
        assertEquals("javascript:qh.eventFromClient({\"evtType\":\"networkStatusChange\","
                + "\"data\":{\"isConnected\":false,\"networkType\":\"wifi\"}})", Pages.lastLoaded(webView));

        info.setEvtType("onHide");
        // With networkType cleared on the same info, the whole data object is left out, although
        // isConnected false was written the time before.
        info.getData().setNetworkType(null);
        ClientToJSHandler.eventToWeb(webView, info);
        assertEquals("javascript:qh.eventFromClient({\"evtType\":\"onHide\"})", Pages.lastLoaded(webView));

        AdvertInfo ad = new AdvertInfo();
        ad.setEvtType("clientAdClose");
        ad.setErrCode("0");
        ad.setData(new AdvertInfo.AdData());
        ClientToJSHandler.adEventToWeb(webView, ad);
        assertEquals("javascript:qh.adEventFromClient({\"evtType\":\"clientAdClose\",\"errCode\":\"0\","
                + "\"data\":{\"isEnded\":false}})", Pages.lastLoaded(webView));
    }

    @Test
    public void nothingIsSentWithoutAnEventType() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        ClientToJSHandler.eventToWeb(webView, new WebMsgCommonInfo());
        ClientToJSHandler.adEventToWeb(webView, new AdvertInfo());
        // An empty string event sends nothing either; null after all three calls shows that none
        // of them loaded a URL.
        ClientToJSHandler.eventToWeb(webView, "");
        assertNull(Pages.lastLoaded(webView));
    }

    @Test
    public void formatIndentsAndKeepsQuotedText() {
        // Each level is indented by two spaces and each array element and key gets its own line.
        // The comma, escaped quote and braces inside the quoted string are left as they are.
        assertEquals("{\n  \"a\":[\n    1,\n    2\n  ],\n  \"b\":\"x,\\\"{y}\"\n}",
                JsonFormat.format("{\"a\":[1,2],\"b\":\"x,\\\"{y}\"}"));
    }
}
