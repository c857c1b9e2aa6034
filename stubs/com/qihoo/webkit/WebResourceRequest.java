// Stand-in for the web kernel SDK's WebResourceRequest (outside code that no registry serves):
// wraps the system request.
package com.qihoo.webkit;

import android.net.Uri;

public class WebResourceRequest {
    private final android.webkit.WebResourceRequest mRequest;

    WebResourceRequest(android.webkit.WebResourceRequest request) {
        mRequest = request;
    }

    public Uri getUrl() {
        return mRequest.getUrl();
    }
}
