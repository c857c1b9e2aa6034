// Stand-in for the web kernel SDK's PermissionRequest (outside code that no registry serves):
// wraps the system request.
package com.qihoo.webkit;

public class PermissionRequest {
    private final android.webkit.PermissionRequest mRequest;

    PermissionRequest(android.webkit.PermissionRequest request) {
        mRequest = request;
    }

    public android.net.Uri getOrigin() {
        return mRequest.getOrigin();
    }

    public void grant(String[] resources) {
        mRequest.grant(resources);
    }

    public void deny() {
        mRequest.deny();
    }
}
