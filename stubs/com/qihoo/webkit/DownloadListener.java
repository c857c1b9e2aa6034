// Stand-in for the web kernel SDK's DownloadListener (outside code that no registry serves).
package com.qihoo.webkit;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                         long contentLength);
}
