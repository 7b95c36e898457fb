/*
 * Loads the favorite entries of one category from the fullform table, in the database's own order
 * since no ORDER BY is given. Each row becomes a full NameItem with id, favorite flag, title,
 * English translation and reference.
 */
package com.cyviza.MedicalAbbreviationDictionary.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyviza.MedicalAbbreviationDictionary.database.NameDatabaseDetail.NameDetailTable;
import com.cyviza.MedicalAbbreviationDictionary.model.NameItem;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDetailLoader extends AbstractQueryLoader<List<NameItem>> {

    /**
     * Category id compared with category_id; set once in the constructor.
     */
    private int mGroup;


    public FavoriteDetailLoader(Context context, int group) {
        super(context);
        this.mGroup = group;
    }

    @Override
    public List<NameItem> loadInBackground() {
        SQLiteDatabase db = mDbHelper.getDb();
        Cursor cursor = null;
        try {


             // The selection is built by concatenation; mGroup is an int, so for group 7 it reads
             // category_id=7 AND fav= 1.
             cursor = db.query(NameDetailTable.TABLE_NAME, new String[]{NameDetailTable.NAME_ID, NameDetailTable.FAV, NameDetailTable.TITLE, NameDetailTable.ENGLISH_TRANSLATION,  NameDetailTable.ENGLISH_REFERENCE}, NameDetailTable.GROUP_ID + "=" + mGroup + " AND " + NameDetailTable.FAV + "=" + " 1", null, null, null, null);
            // Created before the check, so no match returns an empty list, unlike
            // FavoriteCategoryLoader's null.
            List<NameItem> items = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // The _id column is read as a string and parsed to an int.
                    int id = Integer.parseInt(cursor.getString(0));
                    // The selection already requires fav = 1, so this is true for the matched
                    // rows.
                    boolean fav = (cursor.getInt(1) == 1);
                    String title = cursor.getString(2);
                    String englishTranslation = cursor.getString(3);
                    String englishReference = cursor.getString(4);
                    // The sixth argument is passed as an empty string for every entry.
                    items.add(new NameItem(id, fav, title, englishTranslation, englishReference, ""));
                } while (cursor.moveToNext());
            }
            return items;

        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
    }
}
