/*
 * Loads, on a background thread, the categories that contain at least one favorite entry, sorted
 * by English title. A subquery collects the category_id of every fullform row whose fav equals 1.
 * The outer query keeps the words rows whose _id is in that set, so each category appears once
 * however many favorites it has.
 */
package com.cyviza.MedicalAbbreviationDictionary.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyviza.MedicalAbbreviationDictionary.database.NameDatabaseDetail.NameDetailTable;
import com.cyviza.MedicalAbbreviationDictionary.database.NameDatabaseDetail.NameListTable;
import com.cyviza.MedicalAbbreviationDictionary.model.NameItem;

import java.util.ArrayList;
import java.util.List;

public class FavoriteCategoryLoader extends AbstractQueryLoader<List<NameItem>> {


    public FavoriteCategoryLoader(Context context) {
        super(context);
    }



    @Override
    public List<NameItem> loadInBackground() {


        // Example: favorites with category_id 3, 3 and 5 give rows for categories 3 and 5, each
        // once.
        final String query = "SELECT " + NameListTable._ID + ", " + NameListTable.ENGLISH_TITLE + ", " + NameListTable.THUMB + " FROM " + NameListTable.TABLE_NAME + " WHERE " + NameListTable._ID + " IN (SELECT " + NameDetailTable.GROUP_ID + " FROM " + NameDetailTable.TABLE_NAME + " WHERE " + NameDetailTable.FAV + "=?) ORDER BY " + NameListTable.ENGLISH_TITLE;


        SQLiteDatabase db = mDbHelper.getDb();
        Cursor cursor = null;
        try {


            // The single placeholder is bound to "1", selecting favorite rows.
            cursor = db.rawQuery(query, new String[]{"1"});


            if (cursor != null && cursor.moveToFirst()) {
                List<NameItem> items = new ArrayList<>();
                do {
                    // Column indices follow the SELECT order: _id, en_title, thumb.
                    int id = cursor.getInt(0);
                    String title = cursor.getString(1);
                    String thumb = cursor.getString(2);
                    items.add(new NameItem(id, title, thumb));
                } while (cursor.moveToNext());
                return items;
            } else{
                // With no favorites the result is null rather than an empty list, so callers must
                // check for null.
                return null;
            }

        } finally {
            // Runs after either return, so the cursor is closed before the result reaches the
            // caller.
            if (cursor != null) {
                cursor.close();
            }

        }
    }
}
