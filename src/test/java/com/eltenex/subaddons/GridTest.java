/*
 * Checks the addon grids two ways. With saved test data, the main grid holds two addons: the first
 * shows its label and the second hides it, a long press toasts the addon's name, and a tap opens
 * its detail. AppsAdapter is also checked alone in a bare RecyclerView: it binds app names and
 * reports the tapped row's position to its AddonClickListener.
 */
package com.eltenex.subaddons;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eltenex.subaddons.sync.model.AppInfo;
import com.eltenex.subaddons.ui.activities.main.MainActivity;
import com.eltenex.subaddons.ui.adapters.AddonClickListener;
import com.eltenex.subaddons.ui.adapters.AppsAdapter;
import com.modpe.robot.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GridTest extends AppTest {

    @Test
    public void savedDataReplacesTheBundledAndATapOpensItsDetail() throws Exception {
        useTestData("");
        MainActivity main = startMain();
        assertEquals(2, grid(main).getAdapter().getItemCount());
        View castle = grid(main).getChildAt(0);
        assertEquals(View.VISIBLE, castle.findViewById(R.id.textViewItem).getVisibility());
        // INVISIBLE, not GONE, is expected for the second cell, so its label keeps its space while
        // hidden.
        assertEquals(View.INVISIBLE, grid(main).getChildAt(1).findViewById(R.id.textViewItem).getVisibility());

        castle.findViewById(R.id.frameLayoutAddon).performLongClick();
        // String.valueOf turns a null, before any toast exists, into "null", so the equals check
        // never throws while waiting.
        waitFor(() -> "Castle Pack!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // Position 1 of the same two-item data is Robot Mobs, whose detail shows its title and
        // description.
        View detail = openDetail(main, 1);
        assertEquals("Robot Mobs", text(detail, R.id.textViewTitle));
        assertEquals("Robots", text(detail, R.id.tvDescription));
    }

    @Test
    public void appRowsShowTheirNameAndReportTheTappedRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener store the position. It starts at -1, so
        // a missing callback fails the final check.
        final int[] tapped = {-1};
        AppsAdapter adapter = new AppsAdapter(new ArrayList<>(Arrays.asList(
                new AppInfo("First", "file:///android_asset/art/icon1.png"),
                new AppInfo("Second", "file:///android_asset/art/icon2.png"))), new AddonClickListener() {
            @Override
            public void onAddonClick(int position) {
                tapped[0] = position;
            }

            @Override
            public void onAddonLongClick(int position) {
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // The rows are laid out only after setContentView, so the test waits until both exist
        // before reading them.
        waitFor(() -> list.getChildCount() == 2);

        assertEquals("Second", text(list.getChildAt(1), R.id.textViewName));
        // The click goes on the row's icon view, and the listener receives 1, the adapter position
        // of the second row.
        list.getChildAt(1).findViewById(R.id.imageViewApp).performClick();
        assertEquals(1, tapped[0]);
    }
}
