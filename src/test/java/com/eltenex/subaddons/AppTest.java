/*
 * Base for Robolectric tests of the main screen. A test writes its own data file with useTestData,
 * starts the activity with startMain, then drives it with taps and waits. The app loads on worker
 * threads while Robolectric runs the main looper by hand. waitFor therefore loops, letting the
 * looper run, drawing the activity and sleeping until the condition holds. Downloaded packs are
 * deleted before each test, so one test's files cannot change another test's buttons.
 */
package com.eltenex.subaddons;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltenex.subaddons.sync.cache.SettingsCache;
import com.eltenex.subaddons.sync.source.StoragePaths;
import com.eltenex.subaddons.ui.activities.main.MainActivity;
import com.eltenex.subaddons.ui.fragments.addons.AddonFragment;
import com.modpe.robot.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the tests share: waiting for the app's worker threads, the test data, and the main screen.
 */
public abstract class AppTest {

    @Before
    public void clearDownloads() {
        // Cleared so that waitFor does not draw an activity left from the previous test before
        // startMain sets a new one.
        drawn = null;
        File[] packs = new File(StoragePaths.DOWNLOAD_DIR).listFiles();
        // listFiles returns null when the folder does not exist, which the loop condition allows;
        // only files directly inside are deleted.
        for (int i = 0; packs != null && i < packs.length; i++) packs[i].delete();
    }

    /** The activity drawn between waits, so that its animations (the drawer's) move on. */
    private static Activity drawn;
    protected static ActivityController<MainActivity> controller;

    protected static void waitFor(BooleanSupplier condition) {
        // The ten-second limit is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Runs the main-looper tasks due within the next 50 ms and advances the fake clock, so
            // delayed posts and animations move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (drawn != null) drawn.getWindow().getDecorView().draw(new Canvas());
            try {
                // The real sleep gives the worker threads time to post their results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void tap(View view) {
        // Idling after the click runs whatever the click posted to the main looper, so the test
        // sees its effect at once.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves test_main.json as the downloaded data file, its pack urls pointing at server. */
    protected static void useTestData(String server) throws IOException {
        // The \A delimiter makes next() return the whole resource in one piece.
        String json = new Scanner(AppTest.class.getResourceAsStream("/test_main.json"), "UTF-8").useDelimiter("\\A").next();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "main.json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json.replace("{server}", server).getBytes(StandardCharsets.UTF_8));
        }
        // The written path is stored through SettingsCache, which is what makes it the data file;
        // the other five arguments are empty.
        new SettingsCache(RuntimeEnvironment.getApplication()).saveDatabase("", file.getPath(), "", "", "", "");
    }

    /** The main screen, once its grid shows the data's addons. */
    protected static MainActivity startMain() {
        // setup takes the activity through create, start and resume, and makes it visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        drawn = activity;
        // The grid is filled only after the worker threads load the data, so it is waited for
        // instead of checked at once.
        waitFor(() -> grid(activity).getChildCount() > 0);
        return activity;
    }

    protected static RecyclerView grid(MainActivity activity) {
        return (RecyclerView) shownList(activity).getView().findViewById(R.id.recyclerViewAddons);
    }

    protected static AddonFragment shownList(MainActivity activity) {
        return (AddonFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    /** What the shown list holds in its container: a detail, the guide, or null. */
    protected static Fragment shownChild(MainActivity activity) {
        // Idling first lets pending fragment transactions commit, so a child that was just added
        // or removed is seen.
        shadowOf(Looper.getMainLooper()).idle();
        return shownList(activity).getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the tile at position and returns the detail's view. */
    protected static View openDetail(MainActivity activity, int position) {
        // getChildAt counts the laid-out tiles from the first one on screen, so it equals the
        // adapter position only while the grid is scrolled to the top.
        grid(activity).getChildAt(position).findViewById(R.id.frameLayoutAddon).performClick();
        // Both the fragment and its view are awaited, since the fragment is added before its view
        // is created.
        waitFor(() -> shownChild(activity) != null && shownChild(activity).getView() != null);
        return shownChild(activity).getView();
    }
}
