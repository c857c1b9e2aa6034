// Stand-in for the web kernel SDK's DelegateInterface (outside code that no registry serves): what
// the kernel's provider is handed to reach the host's delegate.
package com.qihoo.webkit.extension.impl;

public interface DelegateInterface {
}
