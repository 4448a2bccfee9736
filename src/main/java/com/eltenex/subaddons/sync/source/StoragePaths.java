/*
 * Gives the two storage roots. One is the external addons directory, fixed when the class loads;
 * the other is the app's private files directory, looked up from the context on each call.
 */
package com.eltenex.subaddons.sync.source;

import android.content.Context;
import android.os.Environment;

/**
 * Where the data files and the downloaded packs are kept; both paths end in "/".
 */
public class StoragePaths {

    public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getPath() + "/addons/";

    public static String getBasePath(Context context) {
        return context.getFilesDir().getPath() + "/";
    }
}
