/*
 * Picks where a grid's addons come from. A favourites list loads them through loadList, and any
 * other list asks the data for them through onRequestList. In both cases the view itself is the
 * callback that receives the list.
 */
package com.eltenex.subaddons.ui.fragments.addons;

import com.eltenex.subaddons.base.BaseInteractor;
import com.eltenex.subaddons.base.BasePresenter;
import com.eltenex.subaddons.sync.AddonsContract;

import javax.inject.Inject;

public class AddonListPresenter extends BaseInteractor implements BasePresenter {

    private final AddonListView view;
    private final AddonsContract addons;

    @Inject
    AddonListPresenter(AddonListView view, AddonsContract addons) {
        this.view = view;
        this.addons = addons;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        if (view.isFavoritesList()) {
            addons.loadList(view);
        } else {
            addons.onRequestList(view);
        }
    }
}
