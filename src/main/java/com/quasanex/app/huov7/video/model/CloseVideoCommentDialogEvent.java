package com.quasanex.app.huov7.video.model;

/** Asks the video comment dialog to close. */
public class CloseVideoCommentDialogEvent {

}
