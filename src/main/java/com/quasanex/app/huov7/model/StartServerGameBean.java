/*
 * Holds one server of a game's server list: id, name, start time and status as strings, plus a
 * reservation flag. Status and reservation have setters, so they can be updated in place; the
 * others are read-only.
 */
package com.quasanex.app.huov7.model;

/** A server of the game detail's server list. */
public class StartServerGameBean {
    private String serId;
    private String serName;
    private String startTime;
    private String status;
    private boolean reservation;

    public String getSerId() {
        return serId;
    }

    public String getSerName() {
        return serName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isReservation() {
        return reservation;
    }

    public void setReservation(boolean reservation) {
        this.reservation = reservation;
    }
}
