/*
 * Drives the addon detail screen. loadAddon stores the addon and fills the view, and
 * toggleFavorite flips the addon's entry in the store. install either opens a pack already on the
 * device or downloads it. A download needs the storage permission: when it is missing, the chosen
 * pack is remembered in pendingBehavior and the download resumes from onPermissionsResult. Every
 * method except start and resume reads the addon field, so calling them before loadAddon throws
 * NullPointerException.
 */
package com.eltenex.subaddons.ui.fragments.addondetail;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.eltenex.subaddons.base.BaseInteractor;
import com.eltenex.subaddons.sync.AddonsContract;
import com.eltenex.subaddons.sync.local.AddonsStore;
import com.eltenex.subaddons.sync.model.Addon;
import com.eltenex.subaddons.ui.enums.InstallResult;
import com.eltenex.subaddons.utils.AppUtils;

import javax.inject.Inject;

/**
 * Shows an addon, keeps its favourite state, and downloads and opens its packs.
 */
public class AddonDetailPresenterImpl extends BaseInteractor implements AddonDetailContract.AddonDetailPresenter {

    /**
     * Request code that onPermissionsResult matches; answers carrying any other code are ignored.
     */
    private static final int STORAGE_REQUEST = 1;

    private final AddonDetailContract.AddonDetailView view;
    private final AddonsContract addons;
    private final AddonsStore store;
    private final Context context;

    private Addon addon;
    // The pack whose download waits for the storage permission.
    private boolean pendingBehavior;

    @Inject
    AddonDetailPresenterImpl(AddonDetailContract.AddonDetailView view, AddonsContract addons, AddonsStore store, Context context) {
        this.view = view;
        this.addons = addons;
        this.store = store;
        this.context = context;
        // Registering in the constructor gives the view its presenter as soon as both exist.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.loadAddon();
    }

    @Override
    public void resume() {
        view.hideGif();
    }

    @Override
    public void loadAddon(Addon addon) {
        // Everything the view shows is rebuilt from this addon; nothing from the previous addon is
        // kept on screen.
        this.addon = addon;
        refreshDetail();
        // The dialog is skipped, not delayed, while the drawer is open. DetailTest checks that
        // opening the addon again with the drawer closed does show it.
        if (addon.getDialogInfo() != null && !view.isDrawerOpen()) {
            view.showDialog(addon.getDialogInfo());
        }
    }

    @Override
    public void refreshDetail() {
        view.showImages(addon.getImages());
        view.showDescription(addon.getDescription());
        showButtons();
        // toggleFavorite makes the same isFavorite check, so the star shown here is the state the
        // next toggle starts from.
        view.setFavorite(addons.isFavorite(addon.getId()));
    }

    private void showButtons() {
        // The urls must be non-null, and an absent pack is an empty string. With a behaviour url
        // and no file, DetailTest sees "Download behaviour". Once behcastlepack.mcpack is in the
        // download folder, it sees "Install behaviour". The resource button is GONE when its url
        // is empty.
        view.setBehaviorButton(!addon.getBehaviorUrl().isEmpty(), addons.hasPack(addon.getName(), true));
        view.setResourceButton(!addon.getResourceUrl().isEmpty(), addons.hasPack(addon.getName(), false));
    }

    @Override
    public void toggleFavorite() {
        // The view is told of the change, by id or by the addon, so that a favourites grid on
        // screen can add or drop the tile.
        if (addons.isFavorite(addon.getId())) {
            store.removeItem(addon.getId());
            view.setFavorite(false);
            view.onFavoriteRemoved(addon.getId());
        } else {
            store.addItem(addon);
            view.setFavorite(true);
            view.onFavoriteAdded(addon);
        }
    }

    @Override
    public void install(boolean isBehavior, boolean isInstall) {
        // Opening needs no permission check here: openPack only looks up a file that is already
        // downloaded and passes its path to the view.
        if (isInstall) {
            openPack(isBehavior);
        } else if (view.checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            download(isBehavior);
        } else {
            // The permission answer arrives later in onPermissionsResult, which has no other way
            // to know which pack was chosen. A second request made before the answer replaces the
            // choice.
            pendingBehavior = isBehavior;
            view.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST);
        }
    }

    @Override
    public void onPermissionsResult(int requestCode, int[] grantResults) {
        // A denial, an empty result (the request was interrupted) or another request code starts
        // nothing, and the user has to tap again.
        if (requestCode == STORAGE_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            download(pendingBehavior);
        }
    }

    private void openPack(boolean isBehavior) {
        // findPack answers through exactly one of the two callback methods.
        addons.findPack(addon.getName(), isBehavior, new AddonsContract.PackCallback() {
            @Override
            public void onFound(String path) {
                // The gif plays while the game takes the pack; resume hides it.
                if (!view.isDrawerOpen()) {
                    view.showGif(addon.getGifUrl());
                }
                view.openFile(path);
                view.onInstallFinished();
            }

            @Override
            public void onNotFound() {
                view.showNoFileError();
            }
        });
    }

    private void download(boolean isBehavior) {
        // The connection check comes before showProgress, so no progress bar appears while
        // offline.
        if (!AppUtils.isConnected(context)) {
            view.showInternetError();
            return;
        }
        view.showProgress(true);
        // The url and the isBehavior flag both follow the chosen pack, with the addon's name, so
        // the file written is the one hasPack later looks for under the same name and flag.
        addons.downloadPack(isBehavior ? addon.getBehaviorUrl() : addon.getResourceUrl(), addon.getName(), isBehavior,
                new AddonsContract.DownloadPackCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(int progress) {
                        view.setProgress(progress);
                    }

                    @Override
                    public void onSuccess(InstallResult result) {
                        // The buttons are recomputed so the downloaded pack's button turns from
                        // download to install. INSTALLED shows no message; only a missing game
                        // folder is reported.
                        showButtons();
                        if (result == InstallResult.GAME_NOT_FOUND) {
                            view.showInstallResult(result);
                        }
                    }

                    @Override
                    public void onFailure() {
                        view.showDownloadError();
                    }

                    @Override
                    public void onFinish() {
                        // This is the only place the progress is hidden; onSuccess and onFailure
                        // leave it alone.
                        view.hideProgress();
                    }
                });
    }
}
