// Stand-in for the web kernel SDK's QwResultHandler (outside code that no registry serves): the
// handler that WebViewExtensionClient hands on with a password to save.
package com.qihoo.webkit.extension;

public interface QwResultHandler {
}
