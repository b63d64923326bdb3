// Stand-in for PRDownloader (not served): download callback.
package com.downloader;

public interface OnProgressListener {
    void a(Progress progress);
}
