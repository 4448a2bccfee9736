/*
 * Wraps the fragment being injected and exposes it, cast, as the list, detail or usage view. A
 * provider runs only when a binding asks for it. Each fragment therefore needs to implement only
 * the view its own presenter takes; asking for another view throws ClassCastException.
 */
package com.eltenex.subaddons.di.module;

import com.eltenex.subaddons.base.BaseFragment;
import com.eltenex.subaddons.ui.fragments.addondetail.AddonDetailContract;
import com.eltenex.subaddons.ui.fragments.addons.AddonListView;
import com.eltenex.subaddons.ui.fragments.usage.UsageContract;

import dagger.Module;
import dagger.Provides;

/**
 * Hands each fragment's presenter its view: the fragment being injected.
 */
@Module
public class FragmentModule {

    private final BaseFragment fragment;

    public FragmentModule(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    AddonListView provideAddonListView() {
        return (AddonListView) fragment;
    }

    @Provides
    AddonDetailContract.AddonDetailView provideAddonDetailView() {
        return (AddonDetailContract.AddonDetailView) fragment;
    }

    @Provides
    UsageContract.UsageView provideUsageView() {
        return (UsageContract.UsageView) fragment;
    }
}
