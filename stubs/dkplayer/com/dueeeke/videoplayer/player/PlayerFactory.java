/* Stand-in for dkplayer's PlayerFactory (not served): the media engine a VideoView would use; this stand-in decodes nothing. */
package com.dueeeke.videoplayer.player;

public class PlayerFactory {
}
