// Stand-in for the web kernel SDK's WebHistoryItemExtension (outside code that no registry
// serves): an item of WebBackForwardListExtension.
package com.qihoo.webkit.extension;

public abstract class WebHistoryItemExtension {
}
