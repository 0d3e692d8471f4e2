/*
 * SQLite helper for database version 1, which holds a single user table. The table is built on
 * first open and dropped and rebuilt on an upgrade, which discards the stored user. It is read
 * back as a map from column name to value.
 */
package pk.melvabex.talentApp.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

/**
 * Keeps the signed-in user's row; signing in stores it, the screens read it.
 */
public class SQLiteHandler extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "talent_app";
    public static final String TABLE_USER = "user";

    public SQLiteHandler(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // email is UNIQUE, so inserting a second row with the same email fails.
        db.execSQL("CREATE TABLE " + TABLE_USER + " (id INTEGER PRIMARY KEY, name TEXT, "
                + "email TEXT UNIQUE, uid TEXT, created_at TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        onCreate(db);
    }

    /**
     * The signed-in user's row, by column name; empty when no one is signed in.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT name, email, uid, created_at FROM " + TABLE_USER, null);
        // Only the first row is read. With no rows the map stays empty, and a NULL column such as
        // an unset created_at is stored as a null value.
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                user.put(cursor.getColumnName(i), cursor.getString(i));
            }
        }
        cursor.close();
        db.close();
        return user;
    }
}
