package com.quasanex.app.huov7.model;

/** The game was reserved (true) or the reservation cancelled. */
public class GameDetailReservationEvent {
    private boolean add;

    public GameDetailReservationEvent(boolean add) {
        this.add = add;
    }

    public boolean isAdd() {
        return add;
    }
}
