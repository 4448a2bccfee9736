/*
 * Static helpers that wrap Android system services. None of them keeps state, and each takes the
 * Context it needs.
 */
package com.eltenex.subaddons.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Pair;

import com.modpe.robot.R;

public class AppUtils {

    /**
     * Width and height of a grid tile's icon: one column of the screen.
     */
    public static Pair<Integer, Integer> getImageSize(Context context) {
        // Integer division: a screen 1080 pixels wide with 3 columns gives 360, and any remainder
        // is dropped.
        int size = context.getResources().getDisplayMetrics().widthPixels / context.getResources().getInteger(R.integer.grid_columns);
        return new Pair<>(size, size);
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openPlayStore(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    public static void launchGame(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity; nothing happens then.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static boolean isConnected(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives null, which counts as not connected. Being connected means a
        // network link, not that any server answers.
        return network != null && network.isConnected();
    }
}
