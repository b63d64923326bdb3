/*
 * Carries a refresh flag and two message counts. All fields are fixed at construction and read
 * through getters, so each change needs a new event.
 */
package com.quasanex.app.huov7.model;

/** New message counts. */
public class MessageCountUpdateEvent {
    private boolean refresh;
    private int allMsgCount;
    private int sysMsgCount;

    public MessageCountUpdateEvent(boolean refresh, int allMsgCount, int sysMsgCount) {
        this.refresh = refresh;
        this.allMsgCount = allMsgCount;
        this.sysMsgCount = sysMsgCount;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public int getAllMsgCount() {
        return allMsgCount;
    }

    public int getSysMsgCount() {
        return sysMsgCount;
    }
}
