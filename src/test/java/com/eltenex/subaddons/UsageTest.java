/*
 * Opens the how-to-use guide from the main screen and pages through it. The description follows
 * the usage_descriptions array, and the arrows' left padding changes at the first and last pages.
 * A long text moves the visible bar between footer and header as it scrolls, and back removes the
 * guide.
 */
package com.eltenex.subaddons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltenex.subaddons.ui.activities.main.MainActivity;
import com.eltenex.subaddons.ui.fragments.usage.UsageFragment;
import com.modpe.robot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsageTest extends AppTest {

    @Test
    public void theGuidePagesThroughItsTextsAndGoesBack() {
        MainActivity main = startMain();
        tap(main.findViewById(R.id.textViewUsage));
        // Both the UsageFragment and its view are awaited, since the fragment can be shown before
        // its view exists.
        waitFor(() -> shownChild(main) instanceof UsageFragment && shownChild(main).getView() != null);
        View guide = shownChild(main).getView();
        assertEquals("How to use", text(guide, R.id.textViewTitle));
        assertEquals(R.mipmap.ic_back, shadowOf(((ImageView) guide.findViewById(R.id.imageViewBack)).getDrawable()).getCreatedFromResId());

        String[] texts = main.getResources().getStringArray(R.array.usage_descriptions);
        TextView description = (TextView) guide.findViewById(R.id.textViewDescription);
        View left = guide.findViewById(R.id.imageViewLeft), right = guide.findViewById(R.id.imageViewRight);
        assertEquals(texts[0], description.getText().toString());
        // Only the left arrow has left padding on the first page and neither does on the middle
        // page; on the last page the right arrow gets it.
        assertTrue(left.getPaddingLeft() > 0);
        tap(right);
        assertEquals(texts[1], description.getText().toString());
        assertEquals(0, left.getPaddingLeft() + right.getPaddingLeft());
        // Three right taps from the first page still show texts[2], so the third tap does not move
        // past it.
        tap(right);
        tap(right);
        assertEquals(texts[2], description.getText().toString());
        assertTrue(right.getPaddingLeft() > 0);

        ((UsageFragment) shownChild(main)).showDescription(new String(new char[200]).replace("\0", "line\n"));
        View header = guide.findViewById(R.id.frameLayoutHeader), footer = guide.findViewById(R.id.frameLayoutFooter);
        // At the top of the long text the footer shows and the header is hidden; after scrolling
        // to the bottom they swap.
        waitFor(() -> footer.getVisibility() == View.VISIBLE && header.getVisibility() == View.INVISIBLE);
        // 100000 is beyond any height here, and ScrollView clamps scrollTo to its bottom.
        guide.findViewById(R.id.scrollViewDescription).scrollTo(0, 100_000);
        waitFor(() -> footer.getVisibility() == View.INVISIBLE && header.getVisibility() == View.VISIBLE);

        main.onBackPressed();
        assertNull(shownChild(main));
    }
}
