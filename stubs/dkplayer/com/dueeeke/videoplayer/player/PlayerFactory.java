// Stand-in for DKPlayer 3.x (not served): only the members this app calls.
package com.dueeeke.videoplayer.player;

/** Names the media engine the video views use. */
public abstract class PlayerFactory {
}
