/*
 * Reports INSTALLED when the games/com.mojang folder exists under external storage, and
 * GAME_NOT_FOUND otherwise. Only the folder's presence is checked, not what it holds.
 */
package com.eltenex.subaddons.utils;

import android.os.Environment;

import com.eltenex.subaddons.ui.enums.InstallResult;

import java.io.File;

public class InstallUtils {

    /**
     * The game keeps its folder on external storage; without it packs have nowhere to go.
     */
    public static InstallResult getStatus() {
        File gameDir = new File(Environment.getExternalStorageDirectory(), "games/com.mojang");
        return gameDir.exists() ? InstallResult.INSTALLED : InstallResult.GAME_NOT_FOUND;
    }
}
