/*
 * Shows one list of NameItem rows whose loader is chosen from the launch extras, and relaunches
 * itself with new extras to go one level deeper. onCreate reads mGroup and mFavorites before
 * initLoader, because onCreateLoader and onLoadFinished both branch on them. mItems keeps the
 * loaded rows so that a clicked position can be mapped back to a category id.
 */
package com.cyviza.MedicalAbbreviationDictionary;

import android.app.ListActivity;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyviza.MedicalAbbreviationDictionary.loader.FavoriteCategoryLoader;
import com.cyviza.MedicalAbbreviationDictionary.loader.FavoriteDetailLoader;
import com.cyviza.MedicalAbbreviationDictionary.loader.ListCategoryLoader;
import com.cyviza.MedicalAbbreviationDictionary.loader.NameDetailLoader;
import com.cyviza.MedicalAbbreviationDictionary.model.NameItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The one screen of the app: the categories, or with the extras below one category's entries,
 * the favourite categories, or the favourite entries of one category.
 */
public class MainActivity extends ListActivity implements LoaderManager.LoaderCallbacks<List<NameItem>> {

    public static final String EXTRA_GROUP = "group";
    public static final String EXTRA_FAVORITES = "favorites";

    private int mGroup;
    private boolean mFavorites;
    private List<NameItem> mItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives -1, so every mGroup < 0 check means the category level.
        mGroup = getIntent().getIntExtra(EXTRA_GROUP, -1);
        mFavorites = getIntent().getBooleanExtra(EXTRA_FAVORITES, false);
        if (mFavorites) {
            setTitle(R.string.favorites);
        }
        // Only loader id 0 is used; args stay null because onCreateLoader reads the fields
        // instead.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<List<NameItem>> onCreateLoader(int id, Bundle args) {
        // With no group, the loader is FavoriteCategoryLoader or ListCategoryLoader; with a group
        // id such as 3, it is FavoriteDetailLoader or NameDetailLoader for that id.
        if (mGroup < 0) {
            return mFavorites ? new FavoriteCategoryLoader(this) : new ListCategoryLoader(this);
        }
        return mFavorites ? new FavoriteDetailLoader(this, mGroup) : new NameDetailLoader(this, mGroup);
    }

    @Override
    public void onLoadFinished(Loader<List<NameItem>> loader, List<NameItem> items) {
        // A null result becomes an empty list, so the adapter is still set and clicks never index
        // into null.
        mItems = items != null ? items : new ArrayList<>();
        List<String> lines = new ArrayList<>();
        for (NameItem item : mItems) {
            // Category rows show only the title, while entry rows format title, translation and
            // reference through the entry string, which the tests show as "MI: Myocardial
            // infarction" above "Heart attack".
            lines.add(mGroup < 0 ? item.getTitle() : getString(R.string.entry, item.getTitle(), item.getEnglishTranslation(), item.getEnglishReference()));
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
    }

    @Override
    public void onLoaderReset(Loader<List<NameItem>> loader) {
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Only category rows open a screen; position indexes mItems directly because the lines
        // were built from it in the same order.
        if (mGroup < 0) {
            startActivity(new Intent(this, MainActivity.class)
                    .putExtra(EXTRA_GROUP, mItems.get(position).getId())
                    .putExtra(EXTRA_FAVORITES, mFavorites));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The favourites item appears only on the top, non-favourite category list.
        if (mGroup < 0 && !mFavorites) {
            menu.add(R.string.favorites);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selection opens favourites, since at most one item is ever added.
        startActivity(new Intent(this, MainActivity.class).putExtra(EXTRA_FAVORITES, true));
        return true;
    }
}
