/*
 * Checks the offline path. With no active network the home screen shows a no-connection dialog
 * whose positive button opens OfflineActivity. That screen lists the games played from the home
 * grid, keeps them after a refresh, opens one and closes on the up button. A last test drives
 * Database directly to delete one history row by its id.
 */
package com.callevex.allgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.callevex.allgames.Model.Game;
import com.callevex.allgames.utils.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

/** Jobs 6 and 7: the no-connection dialog and the offline screen of played games. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    @Test
    public void offlineStartShowsTheNoConnectionDialogWhoseContinueOpensTheOfflineScreen() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what Utils.isNetworkAvailable reads as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity home = Screens.start(MainActivity.class, new Intent().putExtra("showRate", true));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.no_internet_connection),
                ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
        // Only the positive button is offered; the negative one is gone.
        assertEquals(View.GONE, dialog.findViewById(R.id.negativeBtn).getVisibility());
        dialog.findViewById(R.id.positiveBtn).performClick();
        assertEquals(OfflineActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Plays Satranç, then Futbol, from the home grid, which saves both to the history. */
    private MainActivity playBothFromGrid() {
        // Satranç is g1 and Futbol g2, so the newest-first grid puts Futbol at child 0 and Satranç
        // at child 1.
        Screens.putGames("Satranç", "Futbol");
        MainActivity home = Screens.start(MainActivity.class, null);
        RecyclerView grid = home.findViewById(R.id.gameList);
        // Child 1 (Satranç) is tapped before child 0 (Futbol), so Futbol is the later play.
        grid.getChildAt(1).performClick();
        grid.getChildAt(0).performClick();
        return home;
    }

    @Test
    public void offlineScreenListsPlayedGamesRefreshesOpensThemAndGoesUp() throws Exception {
        playBothFromGrid();
        OfflineActivity offline = Screens.start(OfflineActivity.class, null);
        RecyclerView list = offline.findViewById(R.id.recycler_view);
        // The history lists the most recent play first: Futbol, then Satranç.
        assertEquals(Arrays.asList("Futbol", "Satranç"), Screens.names(list));

        SwipeRefreshLayout swipe = offline.findViewById(R.id.swipeRefreshLayout);
        // The refresh listener is read from the field mListener and called directly, as a pull
        // gesture would call it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // Three seconds of main-looper time let any delayed refresh work finish before the list is
        // read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("Futbol", "Satranç"), Screens.names(list));

        // Child 1 is Satranç, so the play screen opened from it must show that name.
        list.getChildAt(1).performClick();
        Activity play = Screens.next(offline);
        assertEquals("Satranç", ((TextView) play.findViewById(R.id.gameNameTv)).getText().toString());

        // The up button finishes the offline screen.
        shadowOf(offline).clickMenuItem(android.R.id.home);
        assertTrue(offline.isFinishing());
    }

    @Test
    public void deletingAPlayedGameByItsIdRemovesItFromTheHistory() {
        // The returned home activity serves only as the Context for Database.
        Database db = new Database(playBothFromGrid());
        // readData lists Futbol first, so deleting the first row's id leaves only Satranç.
        db.deleteData(db.readData().get(0).getId());
        assertEquals(Arrays.asList("Satranç"), db.readData().stream().map(Game::getName).collect(Collectors.toList()));
    }
}
