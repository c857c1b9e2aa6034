// Stand-in for the web kernel SDK's QwStateListener (outside code that no registry serves): told
// how far the kernel's loading went, and when it is over.
package com.qihoo.webkit.extension;

public interface QwStateListener {
    void onKernelLoadUpdateOnThread(String state);

    void onKernelLoadFinishOnUIThread();
}
