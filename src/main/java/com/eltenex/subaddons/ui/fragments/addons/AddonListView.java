/*
 * The view of an addon grid. As a ListCallback, it is the object AddonListPresenter hands to
 * AddonsContract to receive the loaded list.
 */
package com.eltenex.subaddons.ui.fragments.addons;

import com.eltenex.subaddons.base.BasePresenter;
import com.eltenex.subaddons.base.BaseView;
import com.eltenex.subaddons.sync.AddonsContract;

public interface AddonListView extends BaseView<BasePresenter>, AddonsContract.ListCallback {

    /**
     * True for the favourites, which come from the store instead of the data.
     */
    boolean isFavoritesList();
}
