// Stand-in for DKPlayer's ijk player module (not served): only the members this app calls.
package com.dueeeke.videoplayer.ijk;

import com.dueeeke.videoplayer.player.PlayerFactory;

/** Selects the ijk engine; in this stand-in a marker only, since no video view reads it. */
public class IjkPlayerFactory extends PlayerFactory {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }
}
