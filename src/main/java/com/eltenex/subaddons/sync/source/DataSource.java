/*
 * Where addon data comes from. loadData and loadVersion answer through the listener types that
 * AddonsParser and VersionParser take. The source gets its main path from the Callback set through
 * setCallback.
 */
package com.eltenex.subaddons.sync.source;

import com.eltenex.subaddons.sync.model.AddonsData;
import com.eltenex.subaddons.sync.model.VersionInfo;

/**
 * Origen de datos de los subaddons
 */
public interface DataSource {

    interface Callback {
        String getMainPath();
    }

    interface DataListener {
        void onDataLoaded(AddonsData data);
    }

    interface VersionListener {
        void onVersionInfoLoaded(VersionInfo version);
    }

    void setCallback(Callback callback);

    void loadData(DataListener listener);

    void loadVersion(String filePath, VersionListener listener);

    String getBasePath();

    void copyFile(String originalPath, String newPath);
}
