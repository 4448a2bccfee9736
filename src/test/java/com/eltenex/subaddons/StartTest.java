/*
 * Follows the launcher path: SplashActivity must finish and start MainActivity, and the main
 * screen built from that same intent fills a three-cell grid whose first label is Castle Pack,
 * under a title containing Addons.
 */
package com.eltenex.subaddons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.eltenex.subaddons.ui.activities.main.MainActivity;
import com.eltenex.subaddons.ui.activities.splash.SplashActivity;
import com.modpe.robot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    /** The launcher: the splash loads the data, moves on to the main screen, which shows the grid. */
    @Test
    public void splashLeadsToTheAddonGrid() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building MainActivity from the captured intent starts the main screen as the splash
        // launched it, not with an empty intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> grid(main).getChildCount() == 3);
        TextView label = (TextView) grid(main).getChildAt(0).findViewById(R.id.textViewItem);
        assertEquals("Castle Pack", label.getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.textViewTitle)).getText().toString().contains("Addons"));
    }
}
