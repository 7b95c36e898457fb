/*
 * Provides one shared read-write handle to a prepackaged SQLite database shipped in the app's
 * assets. getInstance builds the helper once with the application context, and the private
 * constructor sets the static DB_PATH, then calls openDataBase. On its first run, openDataBase
 * calls createDataBase, which copies the asset into the app's database directory when no file is
 * there yet, and then opens the file. The same handle is kept in both database and checkDB and is
 * handed out through getDb. onCreate and onUpgrade do nothing, so the schema and data come only
 * from the copied file.
 */
package com.cyviza.MedicalAbbreviationDictionary.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ExternalDbOpenHelper extends SQLiteOpenHelper {
    /**
     * Single instance returned by getInstance; null until the first call.
     */
    private static ExternalDbOpenHelper sInstance;

    public static ExternalDbOpenHelper getInstance(final Context context) {
        if (sInstance == null) {
            // Uses the application context so the cached instance doesn't hold on to an Activity;
            // the constructor opens the database, so the first call does disk work.
            sInstance = new ExternalDbOpenHelper(context.getApplicationContext(), DB_NAME);
        }
        return sInstance;
    }

    public static final String DB_NAME = "med_abbr.sqlite3";
    public static String DB_PATH;
    public static final int DB_VERSION = 1;
    /**
     * Same object as database once the constructor returns, because openDataBase stores and
     * returns that field.
     */
    public SQLiteDatabase checkDB;
    public Context context;
    public SQLiteDatabase database;

    /**
     * Holds the handle for instances made by getInstance, since the private constructor has
     * already run openDataBase.
     */
    public SQLiteDatabase getDb() {
        return database;
    }

    private ExternalDbOpenHelper(Context context, String databaseName) {
        super(context, databaseName, null, DB_VERSION);
        this.context = context;
        // From API 28 DB_PATH holds the full file path, before that only the directory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DB_PATH = context.getDatabasePath(ExternalDbOpenHelper.DB_NAME).getPath();
        } else {
            // Pre-API 28 example: for package a.b this gives the directory
            // //data//data//a.b//databases//, and DB_NAME is appended later.
            DB_PATH = String.format("//data//data//%s//databases//", context.getPackageName());
        }
        this.checkDB = openDataBase();
        // Keeps the database in rollback-journal mode, so changes go to the single main file
        // rather than a separate write-ahead log.
        this.checkDB.disableWriteAheadLogging();
    }

    public ExternalDbOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        Log.i("DB-Path", DB_PATH);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    public void createDataBase() {
        if (!checkDataBase()) {
            // Lets SQLiteOpenHelper create a database file at its default location; close() then
            // releases it so the copy can overwrite it.
            getReadableDatabase();
            close();
            try {
                copyDataBase();
                return;
            } catch (IOException e) {
                Log.e(getClass().toString(), "Copying error");
                // The IOException becomes an Error, which aborts openDataBase and with it the
                // helper's construction.
                throw new Error("Error copying database!");
            }
        } else {
            Log.i(getClass().toString(), "Database already exists");
        }
    }

    private boolean checkDataBase() {
        File dbPath = context.getDatabasePath(ExternalDbOpenHelper.DB_NAME);
        Log.d("DBPATH", "DB Path is " + dbPath.getPath());
        if (dbPath.exists()) {
            return true;
        }

        File f = dbPath.getParentFile();
        // Creates the databases directory when absent so the copy has a parent folder to write
        // into.
        if (!f.exists()) {
            f.mkdirs();
        }
        return false;
    }

    String outFileName;

    private void copyDataBase() throws IOException {
        InputStream in = context.getAssets().open(DB_NAME);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            outFileName = DB_PATH;
        } else {
            outFileName = DB_PATH + DB_NAME;

        }
        OutputStream out = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
        // actually read, so the last partial chunk isn't padded.
        while ((length = in.read(buffer)) > 0) {
            out.write(buffer, 0, length);
        }
        out.close();
        in.close();
    }

    String myPath;

    /**
     * The handle is opened once, and later calls return the same object.
     */
    public SQLiteDatabase openDataBase() throws SQLException {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            myPath = DB_PATH;
        } else {
            myPath = DB_PATH + DB_NAME;

        }
        // Only the first call copies and opens; myPath is recomputed on every call but used only
        // then.
        if (this.database == null) {
            createDataBase();
            this.database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
        return this.database;
    }

    @Override
    public synchronized void close() {
        if (this.database != null) {
            // Closes the handle from openDataBase first; SQLiteOpenHelper's own close covers
            // databases it opened itself, such as the one from getReadableDatabase.
            this.database.close();
        }
        super.close();
    }
}
