// Stand-in for PRDownloader (not served): download callback.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
