/*
 * Robolectric tests that walk MainActivity through the category list, one category, the favourites
 * list and a favourite category, checking the text lines shown. Each test first resets the helper
 * singleton; start then waits for the asynchronous loader to set the adapter. tap and favourites
 * take the intent the activity started and launch it as the next screen. The last test writes its
 * own database file before launch to check that it is used as it stands.
 */
package com.cyviza.MedicalAbbreviationDictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListAdapter;

import com.cyviza.MedicalAbbreviationDictionary.database.ExternalDbOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Location of the helper's database file, which the tests inspect and create directly.
     */
    private final File dbFile = RuntimeEnvironment.getApplication().getDatabasePath(ExternalDbOpenHelper.DB_NAME);

    @Before
    public void clearHelper() {
        // Clears the cached helper so each test opens its database afresh instead of reusing one
        // from an earlier test.
        ReflectionHelpers.setStaticField(ExternalDbOpenHelper.class, "sInstance", null);
    }

    /** Starts the activity as Android would and waits until its loader has filled the list. */
    private MainActivity start(Intent intent) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Polls up to 250 times at 20 ms, about five seconds, letting the loader thread finish and
        // running the main looper so onLoadFinished can set the adapter.
        for (int i = 0; i < 250 && activity.getListAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private MainActivity launch() throws InterruptedException {
        return start(new Intent(Intent.ACTION_MAIN));
    }

    private static List<String> shown(MainActivity activity) {
        ListAdapter adapter = activity.getListAdapter();
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            lines.add((String) adapter.getItem(i));
        }
        return lines;
    }

    private MainActivity tap(MainActivity activity, String line) throws InterruptedException {
        int position = shown(activity).indexOf(line);
        // The click handler looks up mItems by position, so the same index is passed as both
        // position and id.
        activity.getListView().performItemClick(null, position, position);
        // The click only records a started intent; that intent, carrying the group and favourites
        // extras, is launched here as a fresh activity.
        return start(shadowOf(activity).getNextStartedActivity());
    }

    private MainActivity favourites(MainActivity activity) throws InterruptedException {
        RoboMenu menu = new RoboMenu(activity);
        // Builds the menu by hand and checks that its first item is the favourites title before
        // selecting it.
        activity.onCreateOptionsMenu(menu);
        assertEquals("Favourites", menu.getItem(0).getTitle().toString());
        activity.onOptionsItemSelected(menu.getItem(0));
        return start(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void firstStartCopiesTheBundledDatabase() throws Exception {
        assertFalse(dbFile.exists());
        MainActivity activity = launch();
        assertTrue(dbFile.exists());
        // Three categories come from the database the first launch provides.
        assertEquals(3, shown(activity).size());
    }

    @Test
    public void firstScreenListsCategoriesByTitle() throws Exception {
        assertEquals(Arrays.asList("Cardiology", "Laboratory", "Prescriptions"), shown(launch()));
    }

    @Test
    public void categoryListsOnlyItsEntries() throws Exception {
        assertEquals(Arrays.asList(
                "MI: Myocardial infarction\nHeart attack",
                "CHF: Congestive heart failure\nChronic heart disease",
                "ECG: Electrocardiogram\nAlso written EKG"), shown(tap(launch(), "Cardiology")));
    }

    @Test
    public void favouritesListOnlyCategoriesWithFavourites() throws Exception {
        // Laboratory is missing from the expected list because none of its entries is a favourite.
        assertEquals(Arrays.asList("Cardiology", "Prescriptions"), shown(favourites(launch())));
    }

    @Test
    public void favouriteCategoryListsOnlyFavouriteEntries() throws Exception {
        // CHF is dropped, leaving Cardiology's favourite entries in their listed order.
        assertEquals(Arrays.asList(
                "MI: Myocardial infarction\nHeart attack",
                "ECG: Electrocardiogram\nAlso written EKG"), shown(tap(favourites(launch()), "Cardiology")));
    }

    @Test
    public void existingDatabaseIsKeptAndEmptyFavouritesShowNothing() throws Exception {
        // Creating the tables before launch means the file already exists; its one entry has fav
        // 0, so the category list shows "Kept" while favourites stays empty.
        dbFile.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        db.execSQL("CREATE TABLE words(_id INTEGER PRIMARY KEY, en_title TEXT, thumb TEXT)");
        db.execSQL("CREATE TABLE fullform(_id INTEGER PRIMARY KEY, fav INTEGER, title TEXT, en_translation TEXT, en_reference TEXT, category_id INTEGER)");
        ContentValues category = new ContentValues();
        category.put("_id", 1);
        category.put("en_title", "Kept");
        db.insert("words", null, category);
        ContentValues entry = new ContentValues();
        entry.put("fav", 0);
        entry.put("category_id", 1);
        db.insert("fullform", null, entry);
        db.close();

        MainActivity activity = launch();
        assertEquals(Arrays.asList("Kept"), shown(activity));
        assertEquals(new ArrayList<String>(), shown(favourites(activity)));
    }
}
