// Stand-in for the web kernel SDK's QwDelegate (outside code that no registry serves): the host's
// delegate, handed in through QwSdkManager.setDelegate.
package com.qihoo.webkit.extension;

public interface QwDelegate {
}
