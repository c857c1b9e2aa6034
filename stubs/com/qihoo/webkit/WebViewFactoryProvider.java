// Stand-in for the web kernel SDK's WebViewFactoryProvider (outside code that no registry serves):
// the type of the kernel's provider class that WebViewFactory loads by name from the kernel APK.
package com.qihoo.webkit;

public interface WebViewFactoryProvider {
}
