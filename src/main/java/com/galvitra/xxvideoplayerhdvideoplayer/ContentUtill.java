package com.galvitra.xxvideoplayerhdvideoplayer;

import android.database.Cursor;
import android.provider.BaseColumns;

/**
 * Reads media rows for the video list.
 */
public class ContentUtill {
    /**
     * The row's _ID as text, to append to its content Uri.
     */
    public static String getLong(Cursor cursor) {
        return String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(BaseColumns._ID)));
    }

    /**
     * The column's milliseconds as minutes:seconds, as the players show them.
     */
    public static String getTime(Cursor cursor, String column) {
        return PlayVideo.formatTimeUnit(cursor.getLong(cursor.getColumnIndexOrThrow(column)));
    }
}
