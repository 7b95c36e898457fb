/*
 * Base for the background loaders: each gets the shared helper instance for its context and loads
 * again every time loading starts.
 */
package com.cyviza.MedicalAbbreviationDictionary.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.cyviza.MedicalAbbreviationDictionary.database.ExternalDbOpenHelper;

/**
 * Common base of the loaders: hands them the shared database helper and starts the load.
 */
public abstract class AbstractQueryLoader<T> extends AsyncTaskLoader<T> {

    protected ExternalDbOpenHelper mDbHelper;

    public AbstractQueryLoader(Context context) {
        super(context);
        mDbHelper = ExternalDbOpenHelper.getInstance(context);
    }

    @Override
    protected void onStartLoading() {
        // No cached result is delivered first; every start runs a fresh background load.
        forceLoad();
    }
}
