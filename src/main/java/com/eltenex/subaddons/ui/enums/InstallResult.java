/*
 * The outcome of a pack download: the game's folder on external storage was found, or it was not.
 */
package com.eltenex.subaddons.ui.enums;

public enum InstallResult {
    INSTALLED, GAME_NOT_FOUND
}
