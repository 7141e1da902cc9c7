/*
 * Drives the home screen with Robolectric: it seeds the "games" node with Screens.putGames, starts
 * MainActivity and reads the tile names off the grid. The tests check tile order, names that
 * follow the default locale, case-insensitive search and the cancel button that ends search. Each
 * test sets the locale it needs, and the @After hook puts the original back so later tests start
 * from it.
 */
package com.callevex.allgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Locale;

/** Jobs 1 and 2: the home grid and its search. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Captured when JUnit builds the test instance, before any test body changes the default.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void gridShowsEveryGameNewestFirstInSquareTilesNamedByLocale() {
        // Keys g1 to g3 follow this order, so the expected newest-first grid is the reverse:
        // Futbol (g3), Satranç (g2), Yılan (g1).
        Screens.putGames("Yılan", "Satranç", "Futbol");
        // Under English the tiles show name_en, which putGames sets to the name plus " EN".
        Locale.setDefault(Locale.ENGLISH);
        RecyclerView grid = Screens.start(MainActivity.class, null).findViewById(R.id.gameList);

        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("Futbol EN", "Satranç EN", "Yılan EN"), Screens.names(grid));
        View tile = grid.getChildAt(0);
        // A square tile has width equal to height once the grid has laid it out.
        assertEquals(tile.getWidth(), tile.getHeight());
        assertNotNull(((ImageView) tile.findViewById(R.id.ivImage)).getDrawable());

        // A second MainActivity started under the Turkish default shows the plain name field.
        Locale.setDefault(new Locale("tr"));
        grid = Screens.start(MainActivity.class, null).findViewById(R.id.gameList);
        assertEquals(Arrays.asList("Futbol", "Satranç", "Yılan"), Screens.names(grid));
    }

    @Test
    public void searchFiltersOnNameIgnoringCaseAndCancelRestoresTheGrid() {
        Screens.putGames("Satranç", "Futbol", "Sayı Avı");
        Locale.setDefault(Locale.ENGLISH);
        MainActivity home = Screens.start(MainActivity.class, null);
        RecyclerView grid = home.findViewById(R.id.gameList);
        EditText search = home.findViewById(R.id.searchEditText);

        // Opening search hides the toolbar and shows the layout that holds the search field.
        shadowOf(home).clickMenuItem(R.id.action_search);
        assertEquals(View.GONE, home.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.editTextLayout).getVisibility());

        // "SA" matches Sayı Avı EN and Satranç EN but not Futbol EN, and the matches keep the
        // grid's newest-first order (g3 before g1).
        search.setText("SA");
        // Idling the main looper runs whatever the text change posted before the grid is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Sayı Avı EN", "Satranç EN"), Screens.names(grid));
        // Lower-case "avı en" still matches Sayı Avı EN, so the " EN" suffix is part of the text
        // searched.
        search.setText("avı en");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Sayı Avı EN"), Screens.names(grid));

        // Cancel empties the field, brings back all three games and swaps the toolbar back in.
        home.findViewById(R.id.iv_cancel_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", search.getText().toString());
        assertEquals(3, Screens.names(grid).size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.editTextLayout).getVisibility());
    }

    @Test
    public void typingBeforeTheGamesHaveLoadedLeavesTheGridToTheLoad() {
        Screens.putGames("Satranç", "Futbol");
        // Only onCreate runs and the looper is not idled, so a posted games delivery has not run
        // yet when "fut" is typed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity home = controller.get();
        shadowOf(home).clickMenuItem(R.id.action_search);
        ((EditText) home.findViewById(R.id.searchEditText)).setText("fut");

        // After the rest of the lifecycle and an idle, the load fills the grid with both games
        // even though "fut" matches only Futbol.
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, Screens.names(home.findViewById(R.id.gameList)).size());
    }
}
