package com.quasanex.app.huov7.video.model;

/** Posted when a video's like state changed. */
public class HistoryVideoEvent {

}
