/*
 * Keeps word-book entries in a wordbook table with a suggest_text_1 column, shipped as an asset
 * database through SQLiteAssetHelper. Every query uses one static writable handle. initialize must
 * therefore run before getAll, thisWordExists, insertWord or deleteWord, or db is null. insertWord
 * checks for an existing row first, so it never adds a second row for a word already stored.
 */
package net.cysadex.rui.swahilitochinesedict;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * this class creates a database which will keep the user's word book.
 */

public class WordBookDatabase extends SQLiteAssetHelper {
    private static final String DATABASE_NAME = "wordbook.db";
    private static final int DATABASE_VERSION = 3;
    private static SQLiteDatabase db = null;

    public WordBookDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // With a forced upgrade, an older stored database is replaced by the asset copy instead of
        // running upgrade scripts, so words saved before the upgrade are not kept.
        setForcedUpgrade(DATABASE_VERSION);
    }

    /**
     * Only the first call opens the database. Later calls, from any instance, reuse the static
     * handle.
     */
    public void initialize(Context context) {
        if (db == null) {
            db = getWritableDatabase();
        }
    }

    /**
     * The caller owns the returned cursor. SearchFragment hands it to an adapter that closes it
     * when the cursor is swapped.
     */
    public Cursor getAll() {
        return db.rawQuery("select * from wordbook;", null);
    }

    public boolean thisWordExists(String word) {
        // The bound parameter compares the exact text, and the cursor is closed before the result
        // is returned.
        Cursor cursor = db.rawQuery("select * from wordbook where suggest_text_1 = ?", new String[]{String.valueOf(word)});
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    public void insertWord(String word) {
        if (!thisWordExists(word)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("suggest_text_1", word);
            db.insert("wordbook", null, contentValues);
        }
    }

    public void deleteWord(String word) {
        db.delete("wordbook", "suggest_text_1 = ?", new String[]{word});
    }
}
