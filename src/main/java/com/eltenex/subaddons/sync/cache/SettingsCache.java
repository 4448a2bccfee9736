/*
 * Wraps the private SharedPreferences file "settings". Two getters read the saved file paths,
 * saveDatabase records the paths together with the release notice, and a pending flag tracks
 * whether that notice still needs showing. Each getter returns its default (an empty string, or
 * false) until something has been saved.
 */
package com.eltenex.subaddons.sync.cache;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Saved settings: where the downloaded data files are, the version they came with, and whether
 * that version still has to be announced.
 */
@Singleton
public class SettingsCache {

    private final SharedPreferences preferences;

    @Inject
    public SettingsCache(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public String getMainPath() {
        return preferences.getString("main_path", "");
    }

    public String getVersionPath() {
        return preferences.getString("version_path", "");
    }

    /**
     * All keys go through one editor and one apply, so they change together. apply updates memory
     * at once and writes to disk in the background. Every save marks the notice as pending again.
     */
    public void saveDatabase(String versionPath, String mainPath, String title, String message, String date, String url) {
        preferences.edit()
                .putString("version_path", versionPath)
                .putString("main_path", mainPath)
                .putString("title", title)
                .putString("message", message)
                .putString("date", date)
                .putString("url", url)
                .putBoolean("notification_pending", true)
                .apply();
    }

    public boolean isNotificationPending() {
        return preferences.getBoolean("notification_pending", false);
    }

    /**
     * Keeps the value set here until the next saveDatabase, which always sets it back to true.
     */
    public void setNotificationPending(boolean pending) {
        preferences.edit().putBoolean("notification_pending", pending).apply();
    }
}
