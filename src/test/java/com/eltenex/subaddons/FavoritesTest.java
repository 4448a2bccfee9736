/*
 * Stars two addons through their detail screens, checks that the favourites tab lists both,
 * unstars one, and checks both the grid and the AddonsStore counts. It then restarts the activity
 * to see that the remaining favourite comes back. The star helper keeps one order for each
 * position: open the detail, tap its star, assert the drawable, then leave by the back arrow so
 * the grid is showing for the next call.
 */
package com.eltenex.subaddons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.eltenex.subaddons.sync.local.AddonsStore;
import com.eltenex.subaddons.ui.activities.main.MainActivity;
import com.eltenex.subaddons.ui.fragments.favorites.FavoritesFragment;
import com.modpe.robot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest extends AppTest {

    @Test
    public void starredAddonsListInFavouritesAndOutliveARestart() throws Exception {
        useTestData("");
        MainActivity main = startMain();
        star(main, 0);
        star(main, 1);
        showFavorites(main, 2);

        // In favourites, position 0 is the first starred addon, Castle Pack!. Tapping its star
        // unstars it, so the drawable becomes ic_unfavorite and the grid drops from 2 items to 1.
        ImageView star = (ImageView) openDetail(main, 0).findViewById(R.id.imageViewSettings);
        tap(star);
        assertEquals(R.mipmap.ic_unfavorite, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertEquals(1, grid(main).getAdapter().getItemCount());

        // The store must agree with the screen: the unstarred name is gone, the other is counted
        // once, and the first entry loadList hands back is also counted once.
        AddonsStore store = ((AddonsApplication) main.getApplication()).getApplicationComponent().addonsStore();
        assertEquals(1, store.countName("Robot Mobs"));
        assertEquals(0, store.countName("Castle Pack!"));
        store.loadList(list -> assertEquals(1, store.countItem(list.get(0))));

        // A full pause, stop and destroy before a fresh start means the one favourite left must
        // come back without the first activity.
        controller.pause().stop().destroy();
        main = startMain();
        showFavorites(main, 1);
        assertEquals("Robot Mobs", text(grid(main).getChildAt(0), R.id.textViewItem));
    }

    private static void star(MainActivity main, int position) {
        View detail = openDetail(main, position);
        ImageView star = (ImageView) detail.findViewById(R.id.imageViewSettings);
        tap(star);
        assertEquals(R.mipmap.ic_favorite, shadowOf(star.getDrawable()).getCreatedFromResId());
        tap(detail.findViewById(R.id.imageViewBack));
    }

    private static void showFavorites(MainActivity main, int count) {
        tap(main.findViewById(R.id.cardViewFavorites));
        assertTrue(shownList(main) instanceof FavoritesFragment);
        waitFor(() -> grid(main).getChildCount() == count);
    }
}
