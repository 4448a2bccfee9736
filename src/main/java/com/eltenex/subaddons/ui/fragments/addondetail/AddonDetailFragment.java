/*
 * Detail screen for one Addon, which newInstance passes in through the arguments. It is the view
 * half of an MVP pair, delegating loading, installs, favorites and permission results to the
 * presenter. The screen shows an image pager whose arrow styling follows the current page. A
 * header and footer appear only while the description can scroll further up or down. Two install
 * buttons use their own label as state: the label decides which boolean pair a tap sends to
 * presenter.install. Progress, results, errors, a gif overlay and an options dialog appear here at
 * the presenter's request, and favorite changes are passed on to a parent FavoritesFragment when
 * there is one.
 */
package com.eltenex.subaddons.ui.fragments.addondetail;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.eltenex.subaddons.di.component.FragmentComponent;
import com.eltenex.subaddons.base.BaseFragment;
import com.eltenex.subaddons.utils.AppUtils;
import com.eltenex.subaddons.utils.OptionsView;
import com.eltenex.subaddons.sync.model.Addon;
import com.eltenex.subaddons.sync.model.DialogInfo;
import com.eltenex.subaddons.ui.enums.InstallResult;
import com.eltenex.subaddons.ui.activities.main.MainActivity;
import com.eltenex.subaddons.ui.adapters.ImagePagerAdapter;
import com.eltenex.subaddons.ui.fragments.favorites.FavoritesFragment;
import com.eltenex.subaddons.ui.widgets.DetectableScrollView;
import com.modpe.robot.R;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;

public class AddonDetailFragment extends BaseFragment<AddonDetailContract.AddonDetailPresenter, AddonDetailPresenterImpl> implements AddonDetailContract.AddonDetailView {

    @BindView(R.id.tvDescription) TextView tvDescription;
    @BindView(R.id.imageViewLeft) ImageView ivLeft;
    @BindView(R.id.imageViewRight) ImageView ivRight;
    @BindView(R.id.imageViewGif) ImageView ivGif;
    @BindView(R.id.buttonInstallBehavior) Button btnBehavior;
    @BindView(R.id.buttonInstallResource) Button btnResource;
    @BindView(R.id.viewPagerImages) ViewPager pager;
    @BindView(R.id.scrollDescription) DetectableScrollView svDescription;
    @BindView(R.id.frameLayoutHeader) FrameLayout flHeader;
    @BindView(R.id.frameLayoutFooter) FrameLayout flFooter;

    /**
     * Pixel padding for an arrow at the end of its range, read from padding_3dp in initViews; it
     * is zero before then.
     */
    int padding;
    /**
     * Kept in a field so the option listener inside showDialog can dismiss the dialog it belongs
     * to; each showDialog call replaces it.
     */
    AlertDialog dialog;
    private ProgressDialog progressDialog;
    /**
     * Null until showImages runs, which is why updateArrows checks it before reading the page
     * count.
     */
    private ImagePagerAdapter imagePagerAdapter;

    /**
     * The title and the Serializable addon are stored under the "title" and "addon" keys. getTitle
     * reads the title back and loadAddon reads the addon.
     */
    public static AddonDetailFragment newInstance(Addon addon, String title) {
        AddonDetailFragment fragment = new AddonDetailFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("addon", addon);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_addon_detail;
    }

    @Override
    protected void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    protected void initViews() {
        // getDimension converts the dp resource to pixels, and the int cast drops the fraction.
        padding = (int) getResources().getDimension(R.dimen.padding_3dp);
        Typeface smallPixel = Typeface.createFromAsset(getActivity().getAssets(), "font/small_pixel.ttf");
        btnBehavior.setTypeface(smallPixel);
        btnResource.setTypeface(smallPixel);
        tvDescription.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font/pixel_font.ttf"));

        // One dialog serves both downloads and installs. It cannot be cancelled, so back does not
        // dismiss it while an operation runs.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Arrows are refreshed on every page change, whether it comes from a swipe or from
                // the arrow buttons calling setCurrentItem.
                updateArrows(position);
            }

            @Override
            public void onPageScrollStateChanged(int value) {

            }
        });

        // Posting delays attaching the scroll listener until the main thread has run the work
        // already queued, such as the first layout of the description.
        svDescription.post(new Runnable() {
            @Override
            public void run() {
                svDescription.setScrollListener(new DetectableScrollView.ScrollListener() {
                    @Override
                    public void onScrollTopChanged(boolean canScroll) {
                        // The header is visible exactly while onScrollTopChanged reports true.
                        // INVISIBLE rather than GONE keeps the text from shifting.
                        flHeader.setVisibility(canScroll ? View.VISIBLE : View.INVISIBLE);
                    }

                    @Override
                    public void onScrollBottomChanged(boolean canScroll) {
                        flFooter.setVisibility(canScroll ? View.VISIBLE : View.INVISIBLE);
                    }
                });
            }
        });
    }

    @Override
    protected String getTitle() {
        return getArguments().getString("title");
    }

    @Override
    public boolean showsBackButton() {
        return true;
    }

    @OnClick({R.id.buttonInstallBehavior, R.id.buttonInstallResource, R.id.imageViewLeft, R.id.imageViewRight, R.id.imageViewSettings})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewSettings:
                presenter.toggleFavorite();
                break;
            case R.id.imageViewLeft:
                // The bounds checks keep the pager within 0 to count - 1; for example, with 3
                // images on page 2 the right arrow does nothing.
                if (pager.getCurrentItem() > 0)
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                break;
            case R.id.imageViewRight:
                if (pager.getCurrentItem() < imagePagerAdapter.getCount() - 1)
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
            case R.id.buttonInstallBehavior:
                // The label is the state: the install text is present only after setBehaviorButton
                // ran with localExists true.
                if (btnBehavior.getText().equals(getString(R.string.install_behavior))) {
                    // The target app is looked up by the minecraft_id string. If it is absent, the
                    // not-found dialog appears and the presenter is not called.
                    if (AppUtils.isAppInstalled(getString(R.string.minecraft_id), getActivity())) {
                        // The first argument selects the behavior part (true) or the resource part
                        // (false); the second is true only on the install-label path.
                        presenter.install(true, true);
                        showToast(getString(R.string.installing));
                    } else {
                        showInstallResult(InstallResult.GAME_NOT_FOUND);
                    }
                } else {
                    // On the download-label path, the app check and the toast are skipped and the
                    // presenter is called straight away.
                    presenter.install(true, false);
                }
                break;
            case R.id.buttonInstallResource:
                if (btnResource.getText().equals(getString(R.string.install_resource))) {
                    if (AppUtils.isAppInstalled(getString(R.string.minecraft_id), getActivity())) {
                        presenter.install(false, true);
                        showToast(getString(R.string.installing));
                    } else {
                        showInstallResult(InstallResult.GAME_NOT_FOUND);
                    }
                } else {
                    presenter.install(false, false);
                }
                break;
        }
    }

    @Override
    public void loadAddon() {
        // Reads back the Serializable stored by newInstance and hands it to the presenter.
        presenter.loadAddon((Addon) getArguments().getSerializable("addon"));
    }

    @Override
    public void setBehaviorButton(boolean remoteExists, boolean localExists) {
        // A false remoteExists hides the button, and nothing in this class shows it again. The
        // background and label below are still set either way.
        if (!remoteExists) {
            btnBehavior.setVisibility(View.GONE);
        }

        btnBehavior.setBackgroundResource(localExists ? installBackground() : downloadBackground());
        // This text is what onClick later compares against to choose between the install and
        // download paths.
        btnBehavior.setText(getString(localExists ? R.string.install_behavior : R.string.download_behavior));
    }

    @Override
    public void setResourceButton(boolean remoteExists, boolean localExists) {
        if (!remoteExists) {
            btnResource.setVisibility(View.GONE);
        }
        btnResource.setBackgroundResource(localExists ? installBackground() : downloadBackground());
        btnResource.setText(getString(localExists ? R.string.install_resource : R.string.download_resource));
    }
    private int installBackground() {
        // resource_value picks the drawable variant: 1 and 2 select drawables, and any other value
        // falls back to the mipmap image. For example, value 2 gives bt_install_button.
        int value = getResources().getInteger(R.integer.resource_value);
        if (value == 1) {
            return R.drawable.bt_install_tablet_7;
        } else if (value == 2) {
            return R.drawable.bt_install_button;
        } else return R.mipmap.bt_install;
    }

    /**
     * Download background, chosen by the same resource_value rule as installBackground.
     */
    private int downloadBackground() {
        int value = getResources().getInteger(R.integer.resource_value);
        if (value == 1) {
            return R.drawable.bt_download_tablet_7;
        } else if (value == 2) {
            return R.drawable.bt_download_tablet;
        }
        return R.mipmap.bt_download;
    }

    @Override
    public void showImages(ArrayList<String> images) {
        // A new adapter replaces any earlier one. updateArrows is called directly because
        // setAdapter does not report the starting page through onPageSelected.
        imagePagerAdapter = new ImagePagerAdapter(images, getActivity());
        pager.setAdapter(imagePagerAdapter);
        updateArrows(pager.getCurrentItem());
    }

    /**
     * Обновляет вид стрелок листания исходя из текущей страницы
     *
     * @param currentPage порядковый номер страницы
     */
    private void updateArrows(int currentPage) {
        // The early return covers page events that arrive before showImages has created the
        // adapter.
        if (imagePagerAdapter == null) return;
        // On the first page the left arrow uses bt_left with padding, and on other pages it uses
        // ic_left_ without padding. With a single image, page 0 is both first and last, so both
        // arrows take the end style.
        if (currentPage == 0) {
            ivLeft.setImageResource(R.mipmap.bt_left);
            ivLeft.setPadding(padding, padding, padding, padding);
        } else {
            ivLeft.setImageResource(R.mipmap.ic_left_);
            ivLeft.setPadding(0, 0, 0, 0);
        }
        if (currentPage == imagePagerAdapter.getCount() - 1) {
            ivRight.setImageResource(R.mipmap.bt_right);
            ivRight.setPadding(padding, padding, padding, padding);
        } else {
            ivRight.setImageResource(R.mipmap.bt_right_);
            ivRight.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void showDescription(String description) {
        tvDescription.setText(description);
    }

    @Override
    public void setFavorite(boolean favorite) {
        ivSettings.setImageResource(favorite ? R.mipmap.ic_favorite : R.mipmap.ic_unfavorite);
    }

    @Override
    public void showGif(String url) {
        // While the gif overlay shows, the activity's addons and favorites cards stop taking
        // clicks; hideGif restores them.
        ivGif.setVisibility(View.VISIBLE);
        Glide.with(this).load(url).into(new GlideDrawableImageViewTarget(ivGif));
        getActivity().findViewById(R.id.cardViewAddons).setClickable(false);
        getActivity().findViewById(R.id.cardViewFavorites).setClickable(false);
    }

    @Override
    public void hideGif() {
        // runOnUiThread lets this be called from any thread. The null check skips the work once
        // the fragment is no longer attached.
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivGif.setVisibility(View.GONE);
                    getActivity().findViewById(R.id.cardViewAddons).setClickable(true);
                    getActivity().findViewById(R.id.cardViewFavorites).setClickable(true);
                }
            });
    }


    @Override
    public void showInternetError() {
        showToast(getString(R.string.check_internet));
    }

    @Override
    public void showProgress(boolean isDownload) {
        // Downloads show determinate progress with a count and a percent. Installs are
        // indeterminate and clear both formats with null. With %1d/%2d, a progress of 40 out of
        // 100 reads 40/100 next to 40%.
        progressDialog.setIndeterminate(!isDownload);
        progressDialog.setMessage(getString(isDownload ? R.string.downloading : R.string.installing));
        progressDialog.setProgressNumberFormat(isDownload ? "%1d/%2d" : null);
        progressDialog.setProgressPercentFormat(isDownload ? NumberFormat.getPercentInstance() : null);
        progressDialog.show();
    }

    @Override
    public void setProgress(int value) {
        // No max is set in this class, so the value is measured against the dialog's default
        // maximum of 100.
        progressDialog.setProgress(value);
    }

    @Override
    public void hideProgress() {
        // Progress is reset first so the next showProgress does not start from the old value. hide
        // keeps the dialog so it can be reused.
        progressDialog.setProgress(0);
        progressDialog.hide();
    }

    public void showInstallResult(InstallResult result) {
        // Only two outcomes are handled. GAME_NOT_FOUND gives an attention dialog whose positive
        // button opens the store page for minecraft_id. Any other result gives a success dialog
        // whose positive button launches the game. Close dismisses the dialog with no action.
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(result == InstallResult.GAME_NOT_FOUND ? R.string.game_not_found : R.string.installed))
                .setTitle(getString(result == InstallResult.GAME_NOT_FOUND ? R.string.attention : R.string.success))
                .setNegativeButton(getString(R.string.close), null)
                .setPositiveButton(getString(result == InstallResult.GAME_NOT_FOUND ? R.string.play_store : R.string.open_game), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (result == InstallResult.GAME_NOT_FOUND) {
                            AppUtils.openPlayStore(getActivity(), getString(R.string.minecraft_id));
                        } else {
                            AppUtils.launchGame(getActivity(), getString(R.string.minecraft_id));
                        }
                    }
                }).create().show();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public boolean checkPermissions(String... permissions) {
        // Below API 23 the loop is skipped and the result is true. From API 23 on, the result is
        // true only if every listed permission is granted, and an empty list also gives true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void showDownloadError() {
        showToast(getString(R.string.failed_download));
    }

    @Override
    public void openFile(String filename) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(filename);
        Uri uri = Uri.fromFile(file);
        // The file opens in whichever app handles the application/mcaddon type. startActivity
        // throws ActivityNotFoundException if no app does.
        intent.setDataAndType(uri, "application/mcaddon");
        // FLAG_ACTIVITY_NEW_TASK starts the handling app in its own task instead of this app's
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void showNoFileError() {
        showToast(getString(R.string.no_downloaded_file));
    }

    @Override
    public void onInstallFinished() {
        loadInterstitial();
    }

    @Override
    public void onFavoriteRemoved(int id) {
        // Only a FavoritesFragment from getParentFragment() is updated; any other fragment is left alone.
        Fragment fragment = getParentFragment();
        if (fragment instanceof FavoritesFragment)
            ((FavoritesFragment) fragment).removeFavorite(id);
    }

    @Override
    public void onFavoriteAdded(Addon addon) {
        Fragment fragment = getParentFragment();
        // This uses the same parent check as onFavoriteRemoved; a parent of any other type does
        // not receive the added addon.
        if (fragment instanceof FavoritesFragment)
            ((FavoritesFragment) fragment).addFavorite(addon);
    }

    @Override public boolean isDrawerOpen() {
        // This assumes the host is MainActivity; with any other activity the cast throws.
        return ((MainActivity) getActivity()).isDrawerOpen();
    }

    @Override
    public void showDialog(DialogInfo info) {
        // The field is assigned before show, so the option listener, which runs later, can reach
        // the dialog to dismiss it.
        dialog = new AlertDialog.Builder(getActivity())
                .setTitle(info.getTitle())
                .setMessage(info.getMessage())
                .setView(
                        new OptionsView(getActivity())
                                .setOptions(info.getOptions())
                                .setOptionSelectedListener(new OptionsView.OptionSelectedListener() {
                                    @Override
                                    public void onOptionSelected(String key) {
                                        dialog.dismiss();
                                        // Key "0" belongs to the positive option added below. Key
                                        // "1", cancel, only dismisses the dialog.
                                        if (key.equals("0")) {
                                            ((MainActivity) getActivity()).showOptions();
                                        }
                                    }
                                })
                                .addOption(info.getPositiveTitle(), "0")
                                .addOption(getString(R.string.cancel), "1")
                                .build())
                .create();
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The presenter receives the request code and the grant results, but not the permission
        // names.
        presenter.onPermissionsResult(requestCode, grantResults);
    }
}
