// Stand-in for PRDownloader (not served): download callback.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();
    void onError(Error error);
}
