package com.galvitra.xxvideoplayerhdvideoplayer;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Ships a prebuilt "list.db" from assets and copies it in on first use. onCreate and onUpgrade are
 * empty because the schema comes from the asset.
 */
public class SQLiteHelper extends SQLiteOpenHelper {
    /**
     * The existence check, the copy and the raw opens use this path. It is set from the context's
     * database directory, which getReadableDatabase and getWritableDatabase use too.
     */
    private static String DB_PATH;
    private static String DATABASE_NAME = "list.db";
    /**
     * Raising this number triggers onUpgrade, which changes nothing.
     */
    private static final int DATABASE_VERSION = 1;
    private Context myContext = null;
    private SQLiteDatabase myDataBase;

    public SQLiteHelper(Context myContext) {
        super(myContext, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = myContext;
        DB_PATH = myContext.getDatabasePath(DATABASE_NAME).getParent() + "/";

        // Because the constructor already copies the asset, later createDataBase calls find the
        // file and do nothing.
        try {
            createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();

        if (dbExist) {
            //do nothing - database already exist
            System.out.println("DB EXIST");
        } else {
            //By calling this method an empty database will be created into the default system path of your application
            //so we are going to be able to overwrite that database with our database.
            this.getReadableDatabase();

            // The empty database created just above also creates the databases directory, so
            // FileOutputStream can open the path. The handle is closed before the file is
            // overwritten.
            this.close();

            copyDataBase();
        }
    }

    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_PATH + DATABASE_NAME;
            // "Exists" means a read-only open succeeds. Any SQLiteException, such as a corrupt
            // file, counts as missing and leads to a fresh copy over it.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            System.out.println("Database does't exist yet.");
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    private void copyDataBase() throws IOException {
        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DATABASE_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes form the inputfile to the output file
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1 KB chunks until read returns -1 at end of stream.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    public void openDataBase() throws SQLException {
        //Open the database
        try {
            String myPath = DB_PATH + DATABASE_NAME;
            // Failures are swallowed, and myDataBase keeps whatever it held before.
            myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {

        }
    }

    public boolean insertdata(String name, String path) {
        myDataBase = this.getWritableDatabase();
        String sql = "INSERT INTO song (name, path) VALUES (?, ?)";
        myDataBase.execSQL(sql, new Object[]{name, path});
        return true;
    }

    public Cursor getData() {
        Cursor curs = null;
        try {
            String myPath = DB_PATH + DATABASE_NAME;
            myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
            // Highest id comes first. Returns null if the open or query fails, so callers must
            // check.
            String myQuery = "SELECT * FROM song ORDER BY id DESC";
            curs = myDataBase.rawQuery(myQuery, null);

        } catch (Exception e) {
        }

        return curs;
    }

    public boolean deletedata(String name) {
        myDataBase = this.getWritableDatabase();
        // Removes every row with this name, not just one.
        String sql = "DELETE FROM song WHERE name=?";
        myDataBase.execSQL(sql, new Object[]{name});
        return true;
    }
}
