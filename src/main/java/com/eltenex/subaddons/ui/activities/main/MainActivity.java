/*
 * Main screen. initViews wires the two cards and the usage entry, and the container always holds
 * an AddonFragment or a subclass of it. MainPresenter fills the name, count and version labels and
 * may open the update dialog. Back presses go first to the drawer, then to the shown fragment, and
 * only then to the activity.
 */
package com.eltenex.subaddons.ui.activities.main;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.eltenex.subaddons.base.BasePresenter;
import com.eltenex.subaddons.base.BasePresenterActivity;
import com.eltenex.subaddons.di.component.ActivityComponent;
import com.eltenex.subaddons.ui.fragments.addons.AddonFragment;
import com.eltenex.subaddons.ui.fragments.favorites.FavoritesFragment;
import com.eltenex.subaddons.ui.widgets.UpdateDialog;
import com.eltenex.subaddons.ui.widgets.UpdateListener;
import com.modpe.robot.R;

/**
 * Two cards switch between the addons and the favourites; the drawer holds the options panel.
 */
public class MainActivity extends BasePresenterActivity<BasePresenter, MainPresenter> implements MainView, View.OnClickListener {

    private DrawerLayout drawerLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        findViewById(R.id.cardViewAddons).setOnClickListener(this);
        findViewById(R.id.cardViewFavorites).setOnClickListener(this);
        findViewById(R.id.textViewUsage).setOnClickListener(this);
        // A restored activity gets its list fragment back by itself.
        if (getShownFragment() == null) {
            // initViews runs after super.onCreate, where the fragment manager has already put a
            // restored fragment back, so this check sees it.
            showList(new AddonFragment());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardViewAddons:
                // Each press swaps in a new instance, even of the kind already shown. Because
                // replace adds no back stack entry, back never returns to the previous list.
                showList(new AddonFragment());
                break;
            case R.id.cardViewFavorites:
                // FavoritesFragment is an AddonFragment subclass, so showList and getShownFragment
                // treat both lists alike.
                showList(new FavoritesFragment());
                break;
            case R.id.textViewUsage:
                drawerLayout.closeDrawer(GravityCompat.START);
                // The shown list fragment opens the usage guide after the drawer starts closing.
                getShownFragment().showUsage();
                break;
        }
    }

    private void showList(AddonFragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContainer, fragment).commit();
    }

    private AddonFragment getShownFragment() {
        // Casts whatever fills mainContainer, so only AddonFragment or its subclasses may be
        // placed there. Returns null before the first transaction has executed.
        return (AddonFragment) getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    public void showOptions() {
        // START is the left edge in left-to-right layouts and the right edge in right-to-left
        // ones.
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        // The drawer closes first; then a detail or guide is popped; only a bare list leaves.
        if (isDrawerOpen()) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (getShownFragment().popFragment()) {
            // showList never adds to the back stack, so the default handling here finishes the
            // activity.
            super.onBackPressed();
        }
    }

    @Override
    public void onNameLoaded(String name) {
        ((TextView) findViewById(R.id.textViewName)).setText(name);
    }

    @Override
    public void onCountLoaded(int count) {
        ((TextView) findViewById(R.id.textViewCount)).setText(getString(R.string.addon_count, count));
    }

    @Override
    public void onVersionLoaded(String version) {
        ((TextView) findViewById(R.id.textViewVersion)).setText(getString(R.string.data_version, version));
    }

    @Override
    public void onNewVersion(String message, String title, String date, final String url) {
        new UpdateDialog(this, new UpdateListener() {
            @Override
            public void onGetNowClicked() {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        }).configure(title, message, url).build().show();
    }
}
