// Stand-in for PRDownloader (not served): one download, run on its own thread with callbacks on the
// main thread; the file is written as name.temp and renamed when complete.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {
    private final String url;
    private final String dir;
    private final String fileName;
    private final int connectTimeout;
    private final int readTimeout;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener startListener;
    private OnPauseListener pauseListener;
    private OnCancelListener cancelListener;
    private OnProgressListener progressListener;
    private volatile boolean cancelled;

    DownloadRequest(Builder b) {
        url = b.url;
        dir = b.dir;
        fileName = b.fileName;
        connectTimeout = b.connectTimeout;
        readTimeout = b.readTimeout;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener l) {
        startListener = l;
        return this;
    }

    /**
     * The pause listener is stored but never called, since this stub cannot pause a download;
     * PRDownloader pauses and resumes downloads by their id.
     */
    public DownloadRequest setOnPauseListener(OnPauseListener l) {
        pauseListener = l;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener l) {
        cancelListener = l;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener l) {
        progressListener = l;
        return this;
    }

    /** cancels the running download */
    public void cancel() {
        cancelled = true;
    }

    /** starts the download */
    public int start(OnDownloadListener listener) {
        Thread t = new Thread(() -> run(listener), "download");
        t.start();
        // The id is only the URL's hash code, so two requests for one URL into different files get
        // the same id; PRDownloader derives the id from the URL, directory and file name.
        return url.hashCode();
    }

    private void run(OnDownloadListener listener) {
        if (startListener != null) main.post(startListener::onStartOrResume);
        HttpURLConnection conn = null;
        File target = new File(dir, fileName);
        File temp = new File(dir, fileName + ".temp");
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            int code = conn.getResponseCode();
            if (code >= 400) {
                Error e = new Error(new IOException("HTTP " + code), true);
                main.post(() -> listener.onError(e));
                return;
            }
            long total = conn.getContentLength();
            new File(dir).mkdirs();
            long done = 0;
            long lastPost = 0;
            // The temp file is always written again from its first byte, with no Range request;
            // PRDownloader resumes from the bytes already in the temp file.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    if (cancelled) {
                        temp.delete();
                        if (cancelListener != null) main.post(cancelListener::onCancel);
                        return;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    if (progressListener != null && (now - lastPost > 100 || done == total)) {
                        lastPost = now;
                        Progress p = new Progress(done, total > 0 ? total : done);
                        main.post(() -> progressListener.onProgress(p));
                    }
                }
            }
            if (target.exists()) target.delete();
            if (!temp.renameTo(target)) throw new IOException("rename failed");
            main.post(listener::onDownloadComplete);
        } catch (IOException ex) {
            Error e = new Error(ex, false);
            main.post(() -> listener.onError(e));
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    public static class Builder {
        final String url;
        final String dir;
        final String fileName;
        final int connectTimeout;
        final int readTimeout;

        public Builder(String url, String dir, String fileName, int connectTimeout, int readTimeout) {
            this.url = url;
            this.dir = dir;
            this.fileName = fileName;
            this.connectTimeout = connectTimeout;
            this.readTimeout = readTimeout;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
