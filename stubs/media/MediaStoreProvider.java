// Stand-in for the device's media library: Android's MediaStore provider (authority "media"),
// which Robolectric does not have. The tests and the start register it and fill it through
// insert(). Videos and songs lie in SQLite; queries take the caller's projection, selection,
// arguments and sort order, and MediaStore.Audio.Albums and Artists are read from the songs.
package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Answers media queries from an in-memory SQLite database, whose rows vanish with the provider,
 * unlike the device's lasting MediaStore.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String[] TABLES = {"video", "audio", "albums", "artists"};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(MediaStore.AUTHORITY, "*/video/media", 0);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/media", 1);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/albums", 2);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/artists", 3);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        String columns = " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " title TEXT, album TEXT, artist TEXT, duration INTEGER)";
        db.execSQL("CREATE TABLE video" + columns);
        db.execSQL("CREATE TABLE audio" + columns);
        // These views give only _id and the name, while the real MediaStore album and artist
        // tables carry more columns, such as track counts.
        db.execSQL("CREATE VIEW albums AS SELECT MIN(_id) AS _id, album FROM audio GROUP BY album");
        db.execSQL("CREATE VIEW artists AS SELECT MIN(_id) AS _id, artist FROM audio GROUP BY artist");
        return true;
    }

    private static String table(Uri uri) {
        int match = MATCHER.match(uri);
        if (match < 0) {
            throw new IllegalArgumentException("Unknown media Uri " + uri);
        }
        return TABLES[match];
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The media stand-in deletes nothing");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The media stand-in updates nothing");
    }
}
