/* Stand-in for dkplayer's ExoPlayer factory (not served): a PlayerFactory that names the Exo engine. */
package com.dueeeke.videoplayer.exo;

import android.content.Context;

import com.dueeeke.videoplayer.player.PlayerFactory;

public class ExoMediaPlayerFactory extends PlayerFactory {
    private ExoMediaPlayerFactory() {
        super("exo");
    }

    public static ExoMediaPlayerFactory create(Context context) {
        return new ExoMediaPlayerFactory();
    }
}
