/*
 * Stand-in for Vitamio's player (io.vov.vitamio.MediaPlayer), which no registry serves and whose
 * native ARM code can't run on a host JVM. It is Android's own MediaPlayer with the Vitamio members
 * that the project calls.
 */
package io.vov.vitamio;

import android.content.Context;

public class MediaPlayer extends android.media.MediaPlayer {

    public MediaPlayer(Context context) {
    }

    /** The metadata of the prepared clip. */
    public Metadata getMetadata() {
        // Always a new, empty Metadata, unlike Vitamio's clip data.
        return new Metadata();
    }
}
