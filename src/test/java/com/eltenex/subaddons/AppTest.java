package com.eltenex.subaddons;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.eltenex.subaddons.ui.activities.main.MainActivity;
import com.modpe.robot.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * What the tests share: waiting for the app's worker threads, and a started main screen.
 */
public abstract class AppTest {

    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The main screen, once its grid shows the data's addons. */
    protected static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> grid(activity).getAdapter() != null && grid(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    protected static RecyclerView grid(MainActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerViewAddons);
    }
}
