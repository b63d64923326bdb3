// Stand-in for PRDownloader (not served): download callback.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
