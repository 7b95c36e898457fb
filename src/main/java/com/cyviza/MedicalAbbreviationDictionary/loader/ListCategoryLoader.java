/*
 * Loads every category row from the words table, sorted by English title, as NameItem objects with
 * id, title and thumb. An empty table yields null rather than an empty list.
 */
package com.cyviza.MedicalAbbreviationDictionary.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyviza.MedicalAbbreviationDictionary.database.NameDatabaseDetail.NameListTable;
import com.cyviza.MedicalAbbreviationDictionary.model.NameItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListCategoryLoader extends AbstractQueryLoader<List<NameItem>> {

    public Locale deviceLocale;
    public String groupTitleLanguage;



    public ListCategoryLoader(Context context) {
        super(context);

    }

    @Override
    public List<NameItem> loadInBackground() {

        SQLiteDatabase db = mDbHelper.getDb();
        Cursor cursor = null;
        try {

            // No selection, so every row is returned; the last argument is the ORDER BY column.
            cursor = db.query(NameListTable.TABLE_NAME, new String[]{NameListTable._ID, NameListTable.ENGLISH_TITLE, NameListTable.THUMB}, null, null, null, null, NameListTable.ENGLISH_TITLE);

            if (cursor != null && cursor.moveToFirst()) {
                List<NameItem> items = new ArrayList<>();
                do {
                    int id = cursor.getInt(0);
                    String title = cursor.getString(1);
                    String thumb = cursor.getString(2);
                    items.add(new NameItem(id, title, thumb));
                } while (cursor.moveToNext());
                // The finally block still runs, closing the cursor before the list is returned.
                return items;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        // Reached only when the cursor is null or has no rows.
        return null;
    }
}
