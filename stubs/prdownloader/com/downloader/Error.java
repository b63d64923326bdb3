// Stand-in for PRDownloader (not served): why a download failed.
package com.downloader;

public class Error {
    private final Exception connectionException;
    private final boolean serverError;

    public Error(Exception connectionException, boolean serverError) {
        this.connectionException = connectionException;
        this.serverError = serverError;
    }

    /** the connection exception, or the server's refusal as an exception */
    public Exception getConnectionException() {
        return connectionException;
    }

    /** whether the server answered with an error status */
    public boolean isServerError() {
        return serverError;
    }
}
