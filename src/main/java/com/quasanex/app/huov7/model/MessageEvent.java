package com.quasanex.app.huov7.model;

/** Count of new messages of the logged-in user. */
public class MessageEvent {
    private int newmsg;

    public MessageEvent(int newmsg) {
        this.newmsg = newmsg;
    }

    public int getNewmsg() {
        return newmsg;
    }
}
