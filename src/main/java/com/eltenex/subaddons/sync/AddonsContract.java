/*
 * Requests the screens make of the data layer, each answered through the callback passed in;
 * ApplicationModule binds AddonsPresenter as the implementation. The main-screen requests (update
 * notice, name, count, version) each take a single-method callback. This lets one view implement
 * several callbacks and pass itself, as MainPresenter does. hasPack answers directly, while
 * findPack answers through onFound or onNotFound.
 */
package com.eltenex.subaddons.sync;

import com.eltenex.subaddons.sync.model.Addon;
import com.eltenex.subaddons.ui.enums.InstallResult;

import java.util.ArrayList;

/**
 * Contrato de Subaddons: lo que las pantallas piden a los datos y cómo se les responde
 */
public interface AddonsContract {

    interface SyncCallback {
        void onSynced();
    }

    interface DownloadCallback {
        void onNewVersion(String message, String title, String date, String url);
    }

    interface ListCallback {
        void onListLoaded(ArrayList<Addon> list);
    }

    interface NameCallback {
        void onNameLoaded(String name);
    }

    interface CountCallback {
        void onCountLoaded(int count);
    }

    interface VersionCallback {
        void onVersionLoaded(String version);
    }

    interface PackCallback {
        void onFound(String path);

        void onNotFound();
    }

    /**
     * Same five events as Downloader.Listener, except that success carries an InstallResult
     * instead of a file path.
     */
    interface DownloadPackCallback {
        void onStart();

        void onProgress(int progress);

        void onSuccess(InstallResult result);

        void onFailure();

        void onFinish();
    }

    void onRequestSync(SyncCallback callback);

    void onRequestDownload(DownloadCallback callback);

    void onRequestList(ListCallback callback);

    void onRequestName(NameCallback callback);

    void loadList(ListCallback callback);

    void downloadPack(String url, String name, boolean isBehavior, DownloadPackCallback callback);

    boolean hasPack(String name, boolean isBehavior);

    void findPack(String name, boolean isBehavior, PackCallback callback);

    /**
     * countItem, isFavorite and countName match the AddonsStore methods with the same names and
     * signatures.
     */
    int countItem(Addon item);

    boolean isFavorite(int itemId);

    int countName(String name);

    void onRequestCount(CountCallback callback);

    void onRequestVersion(VersionCallback callback);
}
