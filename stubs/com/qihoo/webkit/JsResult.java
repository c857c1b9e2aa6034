// Stand-in for the web kernel SDK's JsResult (outside code that no registry serves): wraps the
// system result.
package com.qihoo.webkit;

public class JsResult {
    private final android.webkit.JsResult mResult;

    JsResult(android.webkit.JsResult result) {
        mResult = result;
    }
}
