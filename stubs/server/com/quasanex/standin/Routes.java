/* Part of the backend stand-in (stubs/server), the local replacement of the app's backend: the endpoints of one area, registered by path. */
package com.quasanex.standin;

/** The endpoints of one area of the backend stand-in. */
public interface Routes {
    /** Registers each endpoint path (as the app writes it, without the leading '/'). */
    void register(Registry registry);

    interface Registry {
        void on(String path, Handler handler);

        /** Registers a path (ending in '/': every path under it) answered by a file or page of the type, not by an envelope. */
        default void file(String path, String type, java.util.function.Function<Call, byte[]> body) {
            StandInServer.file(path, type, body);
        }
    }
}
