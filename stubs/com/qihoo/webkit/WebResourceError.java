// Stand-in for the web kernel SDK's WebResourceError (outside code that no registry serves):
// wraps the system error.
package com.qihoo.webkit;

public class WebResourceError {
    private final android.webkit.WebResourceError mError;

    WebResourceError(android.webkit.WebResourceError error) {
        mError = error;
    }
}
