// Stand-in for PRDownloader (not served): a small working downloader, one thread per request,
// callbacks on the main thread.
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequest;

public class PRDownloader {
    static PRDownloaderConfig config = new PRDownloaderConfig();

    public static void initialize(Context context) {
        initialize(context, new PRDownloaderConfig());
    }

    public static void initialize(Context context, PRDownloaderConfig c) {
        config = c;
    }

    /** a request builder for url into dir/fileName */
    public static DownloadRequest.Builder download(String url, String dir, String fileName) {
        return new DownloadRequest.Builder(url, dir, fileName, config.connectTimeout, config.readTimeout);
    }
}
