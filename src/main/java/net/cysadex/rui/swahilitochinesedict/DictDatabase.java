/*
 * Opens a SQLite dictionary that SQLiteAssetHelper provides from the app's assets under the file
 * name the caller gives. It answers two queries on its dictionary table: prefix suggestions as a
 * cursor, and one word's meaning as a string.
 */
package net.cysadex.rui.swahilitochinesedict;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * this class opens the dictionary, the whole (kamusi.db) or a part (kamusipart.db).
 */

public class DictDatabase extends SQLiteAssetHelper {
    private static final int DATABASE_VERSION = 1;
    private final SQLiteDatabase db;

    public DictDatabase(Context context, String name) {
        super(context, name, null, DATABASE_VERSION);
        db = getReadableDatabase();
    }

    public Cursor getSuggestion(String query) {
        // The caller owns and must close the cursor. A query of "ka" becomes the pattern "ka%", so
        // only words starting with it match, and a % or _ typed by the user also acts as a
        // wildcard.
        return db.rawQuery("select _id, suggest_text_1 from dictionary where suggest_text_1 like ? order by suggest_text_1",
                new String[]{query + "%"});
    }

    public String getMeaning(String word) {
        Cursor cursor = db.rawQuery("select meaning from dictionary where suggest_text_1 = ?", new String[]{word});
        try {
            // Only the first matching row is used. No row gives null, which DisplayFragment shows
            // as not found.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
