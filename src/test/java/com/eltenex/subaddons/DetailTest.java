/*
 * Robolectric tests of the addon detail. The first walks the first addon's title, star, image
 * pager and pack buttons, then goes back. The second checks that an addon's dialog is held back
 * while the drawer is open, and that the dialog's option opens the drawer and closes the dialog.
 */
package com.eltenex.subaddons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltenex.subaddons.sync.source.StoragePaths;
import com.eltenex.subaddons.ui.activities.main.MainActivity;
import com.modpe.robot.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailTest extends AppTest {

    @Test
    public void detailShowsTheAddonPagesItsImagesAndGoesBack() throws Exception {
        // Downloads are never started here, so the server address only has to fill the urls.
        useTestData("http://127.0.0.1:1");
        MainActivity main = startMain();
        View detail = openDetail(main, 0);
        assertEquals("Castle Pack!", text(detail, R.id.textViewTitle));
        // getCreatedFromResId shows that the star was loaded from ic_unfavorite, so the first
        // addon starts outside the favourites.
        assertEquals(R.mipmap.ic_unfavorite, shadowOf(((ImageView) detail.findViewById(R.id.imageViewSettings)).getDrawable()).getCreatedFromResId());

        ViewPager pager = (ViewPager) detail.findViewById(R.id.viewPagerImages);
        View left = detail.findViewById(R.id.imageViewLeft), right = detail.findViewById(R.id.imageViewRight);
        assertEquals(3, pager.getAdapter().getCount());
        // The arrows' padding shows which end the pager is at. On the first page only the left
        // arrow has padding.
        assertTrue(left.getPaddingLeft() > 0);
        assertEquals(0, right.getPaddingLeft());
        // Three taps on a three-page pager stop at index 2, because the last tap has nowhere
        // further to go; the padding is then reversed.
        for (int i = 0; i < 3; i++) tap(right);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(right.getPaddingLeft() > 0);
        assertEquals(0, left.getPaddingLeft());

        assertEquals("Download behaviour", text(detail, R.id.buttonInstallBehavior));
        // The first addon has no resource url, so only the behaviour button is shown.
        assertEquals(View.GONE, detail.findViewById(R.id.buttonInstallResource).getVisibility());
        new File(StoragePaths.DOWNLOAD_DIR).mkdirs();
        // An empty file under the expected name is enough; after the refresh the button changes
        // from download to install.
        new File(StoragePaths.DOWNLOAD_DIR + "behcastlepack.mcpack").createNewFile();
        shownList(main).refreshDetail();
        assertEquals("Install behaviour", text(detail, R.id.buttonInstallBehavior));

        // Back closes the detail and leaves the list's child container empty.
        detail.findViewById(R.id.imageViewBack).performClick();
        assertNull(shownChild(main));
    }

    @Test
    public void anAddonsDialogShowsUnlessTheDrawerIsOpenAndOpensIt() throws Exception {
        // No pack is downloaded in this test, so an empty server is enough.
        useTestData("");
        MainActivity main = startMain();
        // The drawer is opened first so that the detail opens while the drawer is open.
        main.showOptions();
        waitFor(main::isDrawerOpen);
        openDetail(main, 1);
        // No dialog appears: the presenter skips it while the drawer is open instead of queuing
        // it.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The first back closes the drawer, and the second closes the detail.
        main.onBackPressed();
        waitFor(() -> !main.isDrawerOpen());
        main.onBackPressed();
        assertNull(shownChild(main));

        // Opening the same addon with the drawer closed now shows its dialog.
        openDetail(main, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Read first", shadowOf(dialog).getTitle().toString());
        ViewGroup options = (ViewGroup) shadowOf(dialog).getView();
        // Child 1 of the dialog's view is the "Options" entry. Tapping it opens the drawer and
        // dismisses the dialog.
        assertEquals("Options", ((TextView) options.getChildAt(1)).getText().toString());
        tap(options.getChildAt(1));
        waitFor(main::isDrawerOpen);
        assertFalse(dialog.isShowing());
    }
}
