/* Stand-in for dkplayer's ExoPlayer factory (not served): a PlayerFactory for the Exo engine. */
package com.dueeeke.videoplayer.exo;

import android.content.Context;

import com.dueeeke.videoplayer.player.PlayerFactory;

public class ExoMediaPlayerFactory extends PlayerFactory {
    public static ExoMediaPlayerFactory create(Context context) {
        return new ExoMediaPlayerFactory();
    }
}
