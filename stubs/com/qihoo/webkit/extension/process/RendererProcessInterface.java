// Stand-in for the web kernel SDK's RendererProcessInterface (outside code that no registry
// serves): the type of the kernel's renderer process class that WebViewFactory loads by name.
package com.qihoo.webkit.extension.process;

public interface RendererProcessInterface {
}
