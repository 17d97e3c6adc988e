package com.galvitra.xxvideoplayerhdvideoplayer;

import android.provider.MediaStore;

/**
 * Artist page: the artist names of the device's songs, listed as Album lists album names.
 */
public class Artist extends Album {
    public Artist() {
        uri = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
        column = MediaStore.Audio.Artists.ARTIST;
    }
}
