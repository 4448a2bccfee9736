/*
 * Drives the main screen. The header shows the data's name, count and version, and the two cards
 * switch between the addons grid and FavoritesFragment. The drawer closes on back, back then
 * leaves an open detail, and a final back finishes the activity. A second test calls onNewVersion
 * directly and checks that the update dialog takes its title and message from the arguments, and
 * that its positive button starts an ACTION_VIEW intent for the given URL.
 */
package com.eltenex.subaddons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.eltenex.subaddons.ui.activities.main.MainActivity;
import com.eltenex.subaddons.ui.fragments.favorites.FavoritesFragment;
import com.modpe.robot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTest {

    @Test
    public void cardsSwitchTabsTheDrawerShowsTheDataAndBackStepsOut() {
        MainActivity main = startMain();
        View screen = main.getWindow().getDecorView();
        // The update check at start ends at the refusing decoder: no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Sample addons", text(screen, R.id.textViewName));
        assertEquals("Addons: 3", text(screen, R.id.textViewCount));
        assertEquals("Version: 1", text(screen, R.id.textViewVersion));

        tap(main.findViewById(R.id.cardViewFavorites));
        assertTrue(shownList(main) instanceof FavoritesFragment);
        assertEquals("Favourites", text(screen, R.id.textViewTitle));
        // Addons, then favourites again before the addons' banner has come: it finds its list gone.
        main.findViewById(R.id.cardViewAddons).performClick();
        // executePendingTransactions commits each fragment swap right after its click, so both
        // swaps finish in the same turn, before anything queued on the main looper runs.
        main.getSupportFragmentManager().executePendingTransactions();
        main.findViewById(R.id.cardViewFavorites).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        tap(main.findViewById(R.id.cardViewAddons));
        // Three cells here, the count of the default data shown in the header, not the two of the
        // saved test data.
        waitFor(() -> grid(main).getChildCount() == 3);
        assertFalse(shownList(main) instanceof FavoritesFragment);

        main.showOptions();
        waitFor(main::isDrawerOpen);
        // The first back only closes the open drawer; the activity keeps running.
        main.onBackPressed();
        waitFor(() -> !main.isDrawerOpen());
        openDetail(main, 0);
        // With a detail open, back removes it, leaving no child shown and the activity still
        // running; only the next back finishes it.
        main.onBackPressed();
        assertNull(shownChild(main));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewVersionShowsTheUpdateDialogWhoseGetNowOpensTheUrl() {
        MainActivity main = startMain();
        // Arguments go message, title, a date, then the URL, as the asserts below show; the date
        // is not checked.
        main.onNewVersion("New packs", "Version 2", "2026-12-16", "file:///android_asset/art/gif1.png");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version 2", shadowOf(dialog).getTitle().toString());
        assertEquals("New packs", shadowOf(dialog).getMessage().toString());
        // The positive button is the get-now action. The intent it starts is read from the shadow,
        // since Robolectric records started activities instead of launching them.
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("file:///android_asset/art/gif1.png", intent.getDataString());
    }
}
