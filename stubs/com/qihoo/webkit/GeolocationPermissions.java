// Stand-in for the web kernel SDK's GeolocationPermissions (outside code that no registry serves).
package com.qihoo.webkit;

public class GeolocationPermissions {
    public interface Callback {
        void invoke(String origin, boolean allow, boolean retain);
    }
}
