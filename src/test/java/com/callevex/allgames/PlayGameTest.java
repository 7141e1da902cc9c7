/*
 * Checks the play screen. A tap on the grid saves the game to the local history and raises its
 * playCount. The screen takes its name and orientation from the extras and loads the page only
 * after a countdown. Missing extras, page errors and the exit dialog are covered too. Games come
 * from Screens.putGames, so orientation alternates 0 and 1 by position and playCount starts at 5.
 */
package com.callevex.allgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callevex.allgames.utils.Database;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Jobs 3 and 4: playing a game from the grid and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class PlayGameTest {

    /**
     * Child 0 is Futbol (g2) because the grid is newest first; tapping it twice and still counting
     * one history row shows a repeat tap saves no duplicate. An intent the home screen started
     * then opens the play screen.
     */
    private PlayGameActivity playFromGrid() {
        Screens.putGames("Satranç", "Futbol");
        MainActivity home = Screens.start(MainActivity.class, null);
        RecyclerView grid = home.findViewById(R.id.gameList);
        grid.getChildAt(0).performClick();
        grid.getChildAt(0).performClick();
        assertEquals(1, new Database(home).getCount());
        return Screens.start(PlayGameActivity.class, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void tapSavesTheGameOnceCountsThePlayAndLoadsItAfterTheCountdown() throws Exception {
        PlayGameActivity play = playFromGrid();
        Intent extras = play.getIntent();
        // Futbol is the second name given to putGames, so its key is g2 and its image url uses
        // index 1.
        assertEquals("g2", extras.getStringExtra("gid"));
        assertEquals("http://localhost:8080/1.png", extras.getStringExtra("imgUrl"));
        assertEquals("Futbol", ((TextView) play.findViewById(R.id.gameNameTv)).getText().toString());
        // putGames gives index 1 an orientation of 1 % 2 = 1, which the screen shows as landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());
        // The seeded 5 is now 6, read back as a Long because the database stores whole numbers as
        // Long.
        assertEquals(6L, FirebaseDatabase.getInstance().getReference("games/g2/playCount").get().getResult().getValue());

        WebView web = play.findViewById(R.id.web);
        // The countdown opens at "%25" and nothing has loaded yet.
        assertEquals("%25", ((TextView) play.findViewById(R.id.timerText)).getText().toString());
        assertNull(shadowOf(web).getLastLoadedUrl());
        // After 3.5 s the text reads "%100" but no page has loaded; another 0.5 s (4 s in all)
        // fills the bar to 100 and loads the game's url.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("%100", ((TextView) play.findViewById(R.id.timerText)).getText().toString());
        assertNull(shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(100, ((ProgressBar) play.findViewById(R.id.progressBar)).getProgress());
        assertEquals("http://localhost:8080/1.html", shadowOf(web).getLastLoadedUrl());

        // A finished page swaps the loading layout for the WebView.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://localhost:8080/1.html");
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.progressBarLayout).getVisibility());
    }

    @Test
    public void missingExtrasOrAPageErrorShowTheErrorLayout() {
        // With no intent there are no extras, so the error layout shows in place of the loader.
        PlayGameActivity play = Screens.start(PlayGameActivity.class, null);
        assertEquals(View.VISIBLE, play.findViewById(R.id.errorLayout).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.progressBarLayout).getVisibility());

        play = playFromGrid();
        // Four seconds get past the countdown, so the WebView has its url and client before the
        // error is fed in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        WebView web = play.findViewById(R.id.web);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // onPageFinished after a reported error must leave the error layout up and the WebView
        // hidden.
        client.onReceivedError(web, -2, "host not found", "http://localhost:8080/1.html");
        client.onPageFinished(web, "http://localhost:8080/1.html");
        assertEquals(View.VISIBLE, play.findViewById(R.id.errorLayout).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
    }

    @Test
    public void backAsksFirstCrossStaysAndTickCloses() {
        // A screen with no extras is enough to exercise the exit dialog.
        PlayGameActivity play = Screens.start(PlayGameActivity.class, null);
        // Back does not finish the screen; it opens the exit dialog.
        play.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(play.getString(R.string.exit_game),
                ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
        // The negative button closes the dialog and keeps the game open.
        dialog.findViewById(R.id.negativeBtn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(play.isFinishing());

        play.onBackPressed();
        // A second back opens a new dialog, and its positive button finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        assertTrue(play.isFinishing());
    }
}
