/*
 * Checks the rating prompt across repeated starts through SplashActivity. No prompt shows on the
 * first start, and it shows from the second on. The negative button closes it, and once the
 * positive button has opened the store page it never shows again.
 */
package com.callevex.allgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: the rating prompt on starts from the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    /**
     * Starts SplashActivity, then the home screen from the intent it started, as a launch from the
     * launcher would.
     */
    private Activity startFromLauncher() throws Exception {
        return Screens.next(Screens.start(SplashActivity.class, null));
    }

    @Test
    public void promptShowsFromTheSecondStartUntilTheStorePageIsOpened() throws Exception {
        Screens.putGames("Satranç");
        startFromLauncher();
        // On the first start no dialog of any kind has been shown.
        assertNull(ShadowDialog.getLatestDialog());

        Activity home = startFromLauncher();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.rate_us),
                ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
        // The negative button only closes the dialog, so the prompt comes back on the next start.
        dialog.findViewById(R.id.negativeBtn).performClick();
        assertFalse(dialog.isShowing());

        home = startFromLauncher();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positiveBtn).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.callevex.allgames", store.getDataString());

        startFromLauncher();
        // The fourth start shows no new dialog: the latest is still the one from the third start.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
