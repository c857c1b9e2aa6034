// Stand-in for the web kernel SDK's JsPromptResult (outside code that no registry serves).
package com.qihoo.webkit;

public class JsPromptResult extends JsResult {
    JsPromptResult(android.webkit.JsPromptResult result) {
        super(result);
    }
}
