/*
 * Starts a sync of the data as soon as the splash screen starts, and opens the main screen when
 * the sync calls back. The presenter hands itself to its view inside the constructor, so the view
 * holds it before start can run.
 */
package com.eltenex.subaddons.ui.activities.splash;

import com.eltenex.subaddons.base.BaseInteractor;
import com.eltenex.subaddons.sync.AddonsContract;
import com.eltenex.subaddons.ui.activities.main.MainActivity;
import com.eltenex.subaddons.ui.activities.splash.contract.SplashPresenterInterface;
import com.eltenex.subaddons.ui.activities.splash.contract.SplashView;

import javax.inject.Inject;

/**
 * Loads the data, then moves on to the main screen.
 */
public class SplashPresenter extends BaseInteractor implements SplashPresenterInterface, AddonsContract.SyncCallback {

    private final SplashView view;
    private final AddonsContract addons;

    @Inject
    SplashPresenter(SplashView view, AddonsContract addons) {
        this.view = view;
        this.addons = addons;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // This object is the sync callback, so onSynced below is reached from AddonsContract once
        // the data is ready.
        addons.onRequestSync(this);
    }

    @Override
    public void onSynced() {
        view.navigateTo(MainActivity.class);
    }
}
