package com.quasanex.standin;

/** The endpoints of one area of the backend stand-in. */
public interface Routes {
    /** Registers each endpoint path (as the app writes it, without the leading '/'). */
    void register(Registry registry);

    interface Registry {
        void on(String path, Handler handler);
    }
}
