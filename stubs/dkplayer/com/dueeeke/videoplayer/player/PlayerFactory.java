/* Stand-in for dkplayer's PlayerFactory (not served): names the media engine a VideoView would use; this stand-in decodes nothing. */
package com.dueeeke.videoplayer.player;

public class PlayerFactory {
    private final String engine;

    public PlayerFactory(String engine) {
        this.engine = engine;
    }

    public String getEngine() {
        return engine;
    }
}
