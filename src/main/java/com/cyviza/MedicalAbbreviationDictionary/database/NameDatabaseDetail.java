/*
 * Holds the table and column names the loaders use to build SQL, with one nested class per table;
 * DB_NAME matches the asset name in ExternalDbOpenHelper.
 */
package com.cyviza.MedicalAbbreviationDictionary.database;

import android.provider.BaseColumns;

public class NameDatabaseDetail {

    public static final String DB_NAME = "med_abbr.sqlite3";
    public static final int DB_VERSION = 1;

    /**
     * Category table: each row has an _id, an English title and a thumb value.
     */
    public static final class NameListTable implements BaseColumns {

        public static final String TABLE_NAME = "words";
        public static final String ENGLISH_TITLE = "en_title";
        public static final String THUMB = "thumb";

    }

    public static final class NameDetailTable implements BaseColumns {

        public static final String TABLE_NAME = "fullform";
        public static final String FAV = "fav";
        public static final String TITLE = "title";
        public static final String ENGLISH_TRANSLATION = "en_translation";
        public static final String ENGLISH_REFERENCE = "en_reference";
        /**
         * Holds the _id of the owning row in the words table, which is how entries link to their
         * category.
         */
        public static final String GROUP_ID = "category_id";
        /**
         * Alias for BaseColumns._ID, the string "_id".
         */
        public static final String NAME_ID = BaseColumns._ID;

    }

}
