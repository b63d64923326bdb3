// Stand-in for PRDownloader (not served): download callback.
package com.downloader;

public interface OnDownloadListener {
    void a();
    void a(Error error);
}
