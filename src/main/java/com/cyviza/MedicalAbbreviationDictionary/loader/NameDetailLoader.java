/*
 * Loads all entries of one category from the fullform table, favorites or not, each as a full
 * NameItem. It matches FavoriteDetailLoader except that the selection filters on category_id
 * alone.
 */
package com.cyviza.MedicalAbbreviationDictionary.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyviza.MedicalAbbreviationDictionary.database.NameDatabaseDetail.NameDetailTable;
import com.cyviza.MedicalAbbreviationDictionary.model.NameItem;

import java.util.ArrayList;
import java.util.List;

public class NameDetailLoader extends AbstractQueryLoader<List<NameItem>> {

    /**
     * Category id set in the constructor and compared with category_id.
     */
    private int mGroup;


    public NameDetailLoader(Context context, int group) {
        super(context);
        this.mGroup = group;

    }



    @Override
    public List<NameItem> loadInBackground() {


        SQLiteDatabase db = mDbHelper.getDb();
        Cursor cursor = null;
        try {


            // For group 12 the selection is category_id=12; no ORDER BY is given, so rows come in
            // the database's own order.
            cursor = db.query(NameDetailTable.TABLE_NAME, new String[]{NameDetailTable.NAME_ID, NameDetailTable.FAV, NameDetailTable.TITLE,  NameDetailTable.ENGLISH_TRANSLATION,  NameDetailTable.ENGLISH_REFERENCE}, NameDetailTable.GROUP_ID + "=" + mGroup, null, null, null, null);
            // With no matching rows the result is an empty list rather than null.
            List<NameItem> items = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int id = Integer.parseInt(cursor.getString(0));
                    // Only a stored value of 1 counts as favorite; 0, any other number, or SQL
                    // NULL (read by getInt as 0) gives false.
                    boolean fav = (cursor.getInt(1) == 1);
                    String title = cursor.getString(2);
                    String englishTranslation = cursor.getString(3);
                    String englishReference = cursor.getString(4);
                    // The sixth argument is an empty string for every entry.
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
