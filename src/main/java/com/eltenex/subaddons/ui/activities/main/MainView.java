package com.eltenex.subaddons.ui.activities.main;

import com.eltenex.subaddons.base.BasePresenter;
import com.eltenex.subaddons.base.BaseView;
import com.eltenex.subaddons.sync.AddonsContract;

/**
 * The main screen takes the data's name, count and version for its options panel, and the news
 * of a new version.
 */
public interface MainView extends BaseView<BasePresenter>, AddonsContract.DownloadCallback,
        AddonsContract.NameCallback, AddonsContract.CountCallback, AddonsContract.VersionCallback {
}
