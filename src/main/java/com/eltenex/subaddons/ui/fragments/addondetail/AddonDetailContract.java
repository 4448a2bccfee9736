/*
 * Pairs the addon detail screen with its presenter. The presenter pushes the addon's images,
 * description, pack buttons and favourite star into the view. The view answers its questions about
 * permissions and whether the drawer is open. start asks the view for loadAddon, and
 * loadAddon(Addon) on the presenter sets the addon that every later call works on.
 */
package com.eltenex.subaddons.ui.fragments.addondetail;

import com.eltenex.subaddons.base.BasePresenter;
import com.eltenex.subaddons.base.BaseView;
import com.eltenex.subaddons.sync.model.Addon;
import com.eltenex.subaddons.sync.model.DialogInfo;
import com.eltenex.subaddons.ui.enums.InstallResult;

import java.util.ArrayList;

public interface AddonDetailContract {

    interface AddonDetailPresenter extends BasePresenter {
        void loadAddon(Addon addon);

        void refreshDetail();

        void toggleFavorite();

        /**
         * isBehavior picks the pack; isInstall opens a downloaded pack instead of downloading it.
         */
        void install(boolean isBehavior, boolean isInstall);

        /**
         * Gets the answer to requestPermissions; requestCode tells which request it belongs to.
         */
        void onPermissionsResult(int requestCode, int[] grantResults);
    }

    interface AddonDetailView extends BaseView<AddonDetailPresenter> {
        void loadAddon();

        /**
         * remoteExists means the addon has a url for this pack. localExists means the pack is
         * already downloaded, so the button installs instead of downloading. The same pair applies
         * to setResourceButton.
         */
        void setBehaviorButton(boolean remoteExists, boolean localExists);

        void setResourceButton(boolean remoteExists, boolean localExists);

        void showImages(ArrayList<String> images);

        void showDescription(String description);

        void setFavorite(boolean favorite);

        void showGif(String url);

        void hideGif();

        void showInternetError();

        /**
         * The presenter only passes true here, just before a download starts.
         */
        void showProgress(boolean isDownload);

        void setProgress(int value);

        void hideProgress();

        void showInstallResult(InstallResult result);

        boolean checkPermissions(String... permissions);

        void requestPermissions(String[] permissions, int requestCode);

        void showDownloadError();

        void openFile(String filename);

        void showNoFileError();

        void onInstallFinished();

        void onFavoriteRemoved(int id);

        void onFavoriteAdded(Addon addon);

        /**
         * Checked before the gif or the addon's dialog is shown; neither is shown while the drawer
         * is open.
         */
        boolean isDrawerOpen();

        void showDialog(DialogInfo info);
    }
}
