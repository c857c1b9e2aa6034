// Stand-in for the web kernel SDK's DelegateProxy (outside code that no registry serves): holds the
// host's delegate and tells whether the kernel may render.
package com.qihoo.webkit.extension.impl;

import com.qihoo.webkit.extension.QwDelegate;
import com.qihoo.webkit.internal.QhAdapter;

public class DelegateProxy implements DelegateInterface {
    private static final DelegateProxy INSTANCE = new DelegateProxy();

    private QwDelegate mDelegate;

    public static DelegateProxy getInstance() {
        return INSTANCE;
    }

    public void setDelegate(QwDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * False while the host forces the system WebView, else true.
     */
    public boolean isQwRenderEnabled(int versionCode) {
        return !QhAdapter.isForceUseSystemWebView();
    }
}
