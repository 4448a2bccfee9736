/*
 * Covers getting and installing packs against a local HttpServer that is started before each test
 * and stopped after it. Downloader is first checked alone for progress, saved size and failure.
 * The detail screen's install buttons are then driven through several cases: the storage
 * permission request, the progress dialog, and the label turning to install. Error toasts cover a
 * path the server lacks or no network. The last case is the hand-off to the game by intent, or to
 * its store page when the game is absent.
 */
package com.eltenex.subaddons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.eltenex.subaddons.sync.network.Downloader;
import com.eltenex.subaddons.sync.source.StoragePaths;
import com.eltenex.subaddons.ui.activities.main.MainActivity;
import com.modpe.robot.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Packs come from a small HTTP server on this machine: /castle.mcpack is there, anything else is not. */
@RunWith(RobolectricTestRunner.class)
public class PackTest extends AppTest {

    /**
     * The file the behaviour button saves and then installs. The install test creates it empty
     * beforehand and deletes it to reach the not-downloaded case.
     */
    private static final File CASTLE = new File(StoragePaths.DOWNLOAD_DIR + "behcastlepack.mcpack");
    private HttpServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into url; a backlog of 0
        // takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/castle.mcpack", exchange -> {
            // The declared length equals the 100000 bytes written, so a client can count up to 100
            // percent. Only this path is registered, so the server answers any other path with
            // 404.
            exchange.sendResponseHeaders(200, 100_000);
            exchange.getResponseBody().write(new byte[100_000]);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // stop(0) closes the server without waiting for open exchanges, so each test starts on a
        // new port.
        server.stop(0);
    }

    @Test
    public void downloaderReportsProgressAndSavesOrFails() {
        List<Integer> progress = new ArrayList<>();
        // One-element holders let the anonymous listener write its results. result stays null
        // until onSuccess or onFailure fires, which is what the waits look for.
        String[] result = new String[1];
        Downloader.Listener listener = new Downloader.Listener() {
            @Override
            public void onProgress(int percent) {
                progress.add(percent);
            }

            @Override
            public void onSuccess(String path) {
                result[0] = path;
            }

            @Override
            public void onFailure() {
                result[0] = "failed";
            }
        };
        // The saved path is the folder joined with the file name, as the next assert checks:
        // DOWNLOAD_DIR followed by a.mcpack.
        new Downloader().download(url + "/castle.mcpack", StoragePaths.DOWNLOAD_DIR, "a.mcpack", listener);
        waitFor(() -> result[0] != null);
        assertEquals(StoragePaths.DOWNLOAD_DIR + "a.mcpack", result[0]);
        assertEquals(100_000, new File(result[0]).length());
        // The last report is 100 and the first is below it, so progress came in more than one step
        // for the 100000 bytes.
        assertEquals(100, (int) progress.get(progress.size() - 1));
        assertTrue(progress.get(0) < 100);

        // Only result is reset, so the next wait sees just the second call's outcome; progress
        // keeps its earlier values.
        result[0] = null;
        new Downloader().download(url + "/none.mcpack", StoragePaths.DOWNLOAD_DIR, "b.mcpack", listener);
        waitFor(() -> result[0] != null);
        assertEquals("failed", result[0]);
        // A failed download must leave no b.mcpack behind.
        assertFalse(new File(StoragePaths.DOWNLOAD_DIR + "b.mcpack").exists());
    }

    @Test
    public void downloadAsksForStorageThenSavesThePackAndTurnsToInstall() throws Exception {
        // The server's url goes into the test data, so the detail's packs are fetched from this
        // server.
        useTestData(url);
        MainActivity main = startMain();
        TextView button = (TextView) openDetail(main, 0).findViewById(R.id.buttonInstallBehavior);
        tap(button);
        // Without the permission, the tap only requests WRITE_EXTERNAL_STORAGE. The test grants it
        // and replays the result by hand, because Robolectric does not answer the request itself.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The progress dialog is showing as soon as the grant is handled, and is closed by the
        // time the label reads Install behaviour.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        waitFor(() -> button.getText().toString().equals("Install behaviour"));
        assertFalse(progress.isShowing());
        assertEquals(100_000, CASTLE.length());
        // No game package is installed in this test, so the finished download is followed by the
        // game-not-installed alert.
        assertEquals("The game is not installed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aMissingPackOrNoConnectionShowTheirErrors() throws Exception {
        // Granting the permission before start lets the tap go straight to the download without a
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        useTestData(url);
        MainActivity main = startMain();
        // The resource pack at position 1 points at a path this server does not serve, so its
        // download ends in the failure toast.
        View button = openDetail(main, 1).findViewById(R.id.buttonInstallResource);
        tap(button);
        waitFor(() -> "The download failed".equals(ShadowToast.getTextOfLatestToast()));

        // With no active network, the toast is expected right after the tap, with no wait.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(button);
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installHandsThePackToTheGameOrSaysWhatIsMissing() throws Exception {
        // An empty file at CASTLE is enough for the tap to go to install rather than download.
        CASTLE.getParentFile().mkdirs();
        CASTLE.createNewFile();
        useTestData(url);
        MainActivity main = startMain();
        View detail = openDetail(main, 0);
        View button = detail.findViewById(R.id.buttonInstallBehavior);
        tap(button);
        // -1 is AlertDialog.BUTTON_POSITIVE. With no game installed, it opens the store page of
        // com.mojang.minecraftpe.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(-1));
        assertEquals("market://details?id=com.mojang.minecraftpe", shadowOf(main).getNextStartedActivity().getDataString());

        PackageInfo game = new PackageInfo();
        game.packageName = "com.mojang.minecraftpe";
        // Once the game's package is registered, the same tap hands CASTLE over by an
        // application/mcaddon intent instead of showing the alert.
        shadowOf(main.getPackageManager()).installPackage(game);
        tap(button);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("application/mcaddon", intent.getType());
        assertEquals(CASTLE.getPath(), intent.getData().getPath());
        assertEquals("Installing…", ShadowToast.getTextOfLatestToast());
        // While installing, the gif is shown and the addons card stops taking clicks; a pause then
        // resume of the activity ends that state.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.imageViewGif).getVisibility());
        assertFalse(main.findViewById(R.id.cardViewAddons).isClickable());
        controller.pause().resume();
        waitFor(() -> detail.findViewById(R.id.imageViewGif).getVisibility() == View.GONE);
        assertTrue(main.findViewById(R.id.cardViewAddons).isClickable());

        CASTLE.delete();
        tap(button);
        // showedToast looks through every toast shown so far, not just the latest one.
        assertTrue(ShadowToast.showedToast("The pack has not been downloaded"));
    }
}
