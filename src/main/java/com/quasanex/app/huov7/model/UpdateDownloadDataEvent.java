package com.quasanex.app.huov7.model;

/** The download list changed: reload it. */
public class UpdateDownloadDataEvent {
}
