/*
 * Acts as MainActivity's presenter and its injected interactor at once. Its constructor registers
 * it as the activity's presenter. start asks the contract for the update notice, name, count and
 * version, passing the view as every callback. Its resume and stop are BaseInteractor's empty
 * ones.
 */
package com.eltenex.subaddons.ui.activities.main;

import com.eltenex.subaddons.base.BaseInteractor;
import com.eltenex.subaddons.base.BasePresenter;
import com.eltenex.subaddons.sync.AddonsContract;

import javax.inject.Inject;

public class MainPresenter extends BaseInteractor implements BasePresenter {

    private final MainView view;
    private final AddonsContract addons;

    @Inject
    MainPresenter(MainView view, AddonsContract addons) {
        this.view = view;
        this.addons = addons;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // This compiles only because MainView is a DownloadCallback, NameCallback, CountCallback
        // and VersionCallback.
        addons.onRequestDownload(view);
        addons.onRequestName(view);
        addons.onRequestCount(view);
        addons.onRequestVersion(view);
    }
}
