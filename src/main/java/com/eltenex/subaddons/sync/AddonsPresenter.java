/*
 * Implements the addons contract on top of a data source, a settings cache, an addons store and a
 * downloader. List, name, count, sync and version requests go through dataSource.loadData and
 * answer from the parsed AddonsData, while favorite and counter queries go straight to the store.
 * onRequestDownload compares the cached version info with a freshly downloaded one and, when they
 * differ, downloads the main data file, copies both files into place and records the new paths and
 * notice in the cache. Pack files are saved under the download directory with a beh or res prefix,
 * and hasPack and findPack rebuild the same name to find them.
 */
package com.eltenex.subaddons.sync;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

import com.eltenex.subaddons.sync.cache.SettingsCache;
import com.eltenex.subaddons.sync.local.AddonsStore;
import com.eltenex.subaddons.sync.model.Addon;
import com.eltenex.subaddons.sync.model.AddonsData;
import com.eltenex.subaddons.sync.model.VersionInfo;
import com.eltenex.subaddons.sync.network.Downloader;
import com.eltenex.subaddons.sync.network.NetworkConfig;
import com.eltenex.subaddons.sync.source.DataSource;
import com.eltenex.subaddons.sync.source.StoragePaths;
import com.eltenex.subaddons.utils.InstallUtils;
import com.eltenex.subaddons.utils.StringUtils;

/**
 * Presentador de Subaddons que implementa el Contrato de Subaddons y el callback del origen de datos
 *
 */
public class AddonsPresenter implements AddonsContract, DataSource.Callback {

    private final SettingsCache cache;
    private final AddonsStore store;
    private final Downloader downloader;
    private final DataSource dataSource;

    /**
     * Crea una nueva instancia de AddonsPresenter
     * @param store La bases de datos con los subaddons
     * @param cache La cache que almacena las configuraciones
     * @param downloader Descarga archivos
     * @param dataSource Gestor y almacen de datos
     */
    public AddonsPresenter(AddonsStore store, SettingsCache cache, Downloader downloader, DataSource dataSource) {
        this.store = store;
        this.cache = cache;
        this.downloader = downloader;
        this.dataSource = dataSource;

        // Registering as the callback lets the data source ask getMainPath, which LocalDataSource
        // uses to choose between the downloaded main file and the bundled one.
        this.dataSource.setCallback(this);
    }

    @Override
    public void onRequestSync(final SyncCallback callback) {
        // Cargar los datos y responder al cargar
        dataSource.loadData(new DataSource.DataListener() {
            @Override
            public void onDataLoaded(AddonsData data) {
                callback.onSynced();
            }
        });

    }

    @Override
    public void onRequestDownload(final DownloadCallback callback) {

        // Starts from the version file recorded in the cache; with LocalDataSource an empty or
        // missing path falls back to the bundled version resource.
        dataSource.loadVersion(cache.getVersionPath(), new DataSource.VersionListener() {
            @Override
            public void onVersionInfoLoaded(final VersionInfo localData) {

                try {
                    // The remote version file is first saved as db_temp.json in the base path, so
                    // the current db.json is untouched until an update is complete.
                    downloader.download(com.c.a.a_2.a(NetworkConfig.CIPHER_KEY,
                            "lFHcVs1YogwwRdUsJP7H28ww/toPTzJtxRkjmqwWs4BRqTnau1YtaZmDyFdeMupZ77M/EKWjuGgnLaUqNEIIuQ=="), // Descargar la base de datos de versión
                            dataSource.getBasePath(), "db_temp.json",
                            new Downloader.Listener() { // Con respuesta
                                @Override
                                public void onSuccess(final String dbPath) {
                                    dataSource.loadVersion(dbPath, new DataSource.VersionListener() {
                                        @Override
                                        public void onVersionInfoLoaded(final VersionInfo remoteData) {

                                            // Any difference in version triggers an update, not
                                            // only a higher value; equal versions leave both temp
                                            // files unused.
                                            if (!localData.getVersion().equals(remoteData.getVersion())) {
                                                try {
                                                    downloader.download(com.c.a.a_2.a(NetworkConfig.CIPHER_KEY,
                                                            "lFHcVs1YogwwRdUsJP7H28ww/toPTzJtxRkjmqwWs4BRqTnau1YtaZmDyFdeMupZ2El6i8erpft0Bb4bq1EKhA=="), // Descargar la base de datos principal
                                                            dataSource.getBasePath(), "main_temp.json",
                                                            new Downloader.Listener() {
                                                                @Override
                                                                public void onSuccess(String mainPath) {
                                                                    // main.json is copied before db.json, and only then
                                                                    // does the cache record both paths, so getMainPath
                                                                    // points to the new main file only after the copies
                                                                    // have been made.
                                                                    dataSource.copyFile(mainPath, dataSource.getBasePath() + "main.json");
                                                                    dataSource.copyFile(dbPath, dataSource.getBasePath() + "db.json");
                                                                    cache.saveDatabase(dataSource.getBasePath() + "db.json",
                                                                                    dataSource.getBasePath() + "main.json",
                                                                                    remoteData.getTitle(),
                                                                                    remoteData.getMessage(),
                                                                                    remoteData.getDate(),
                                                                                    remoteData.getUrl());
                                                                }
                                                            });
                                                } catch (GeneralSecurityException e) {
                                                    e.printStackTrace();
                                                }

                                            }

                                        }
                                    });

                                }
                            });

                    // Runs right after the download starts, without waiting for it, and reports
                    // localData, the version already stored; a notice saved by an earlier update
                    // is therefore shown on a later call. Clearing the flag makes each notice
                    // appear only once.
                    if (cache.isNotificationPending()) { // Notificar la información de la versión actual
                        callback.onNewVersion(localData.getMessage(), localData.getTitle(), localData.getDate(), localData.getUrl());
                        cache.setNotificationPending(false);
                    }
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public void onRequestList(final ListCallback callback) {
        // Cargar los datos y responder al cargar
        dataSource.loadData(new DataSource.DataListener() {
            @Override
            public void onDataLoaded(AddonsData data) {
                // Hands over the addon list from the shared parsed data, not from the store.
                callback.onListLoaded(data.getAddons());
            }
        });
    }

    @Override
    public void onRequestName(final NameCallback callback) {
        // Cargar los datos y responder al cargar
        dataSource.loadData(new DataSource.DataListener() {
            @Override
            public void onDataLoaded(AddonsData data) {
                callback.onNameLoaded(data.getName());
            }
        });
    }

    @Override
    public void loadList(final ListCallback callback) {
        // Reads from the addons store instead of the parsed data and forwards the list unchanged.
        store.loadList(new ListCallback() {
            @Override
            public void onListLoaded(ArrayList<Addon> list) {
                callback.onListLoaded(list);
            }
        });
    }

    @Override
    public void downloadPack(String url, String name, boolean isBehavior, final DownloadPackCallback callback) {
        // Example: a behavior pack named N is saved as DOWNLOAD_DIR + "beh" + toFileName(N) +
        // ".mcpack"; the directory is joined without a separator, and hasPack and findPack must
        // build exactly the same name.
        downloader.download(url, StoragePaths.DOWNLOAD_DIR, (isBehavior ? "beh" : "res") + StringUtils.toFileName(name) + ".mcpack", new Downloader.Listener() {

            @Override
            public void onStart() {
                // Each override calls super first so the listener's own handling still runs before
                // the contract callback.
                super.onStart();
                callback.onStart();
            }

            @Override
            public void onFailure() {
                super.onFailure();
                callback.onFailure();
            }

            @Override
            public void onProgress(int progress) {
                super.onProgress(progress);
                callback.onProgress(progress);
            }

            @Override
            public void onSuccess(String path) {
                super.onSuccess(path);
                // Success reports InstallUtils.getStatus() instead of the saved path.
                callback.onSuccess(InstallUtils.getStatus());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onFinish();
            }
        });
    }

    @Override
    public boolean hasPack(String name, boolean isBehavior) {
        // Only checks whether the file exists; a partly written download would also count as
        // present.
        File file = new File(StoragePaths.DOWNLOAD_DIR + (isBehavior ? "beh" : "res") + StringUtils.toFileName(name) + ".mcpack");
        return file.exists();
    }

    @Override
    public void findPack(String name, boolean isBehavior, PackCallback callback) {
        File file = new File(StoragePaths.DOWNLOAD_DIR + (isBehavior ? "beh" : "res") + StringUtils.toFileName(name) + ".mcpack");

        // Reports the full path when the pack file exists and onNotFound otherwise, with no
        // download attempt.
        if (file.exists()) {
            callback.onFound(file.getPath());
        }else {
            callback.onNotFound();
        }


    }

    @Override
    public int countItem(Addon item) {
        return store.countItem(item);
    }

    @Override
    public boolean isFavorite(int itemId) {
        return store.isFavorite(itemId);
    }

    @Override
    public int countName(String name) {
        return store.countName(name);
    }

    @Override
    public void onRequestCount(final CountCallback callback) {
        // Cargar los datos y responder al cargar
        dataSource.loadData(new DataSource.DataListener() {
            @Override
            public void onDataLoaded(AddonsData data) {
                callback.onCountLoaded(data.getCount());
            }
        });
    }

    @Override
    public void onRequestVersion(final VersionCallback callback) {

        dataSource.loadData(new DataSource.DataListener() {
            @Override
            public void onDataLoaded(AddonsData data) {
                // The version comes from the parsed main data, not from the cached version file
                // used by onRequestDownload.
                callback.onVersionLoaded(data.getVersion());
            }
        });

    }

    @Override
    public String getMainPath() {
        // After a successful update this is the main.json path that saveDatabase stored.
        return cache.getMainPath();
    }


}
