// Stand-in for PRDownloader (not served): download callback.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
