/*
 * Per-screen injector for fragments, using ApplicationComponent plus the view bindings from
 * FragmentModule. Dagger injects by the declared parameter type, so a subclass passed to
 * inject(AddonFragment) gets only the members that AddonFragment declares.
 */
package com.eltenex.subaddons.di.component;

import com.eltenex.subaddons.di.module.FragmentModule;
import com.eltenex.subaddons.ui.fragments.addondetail.AddonDetailFragment;
import com.eltenex.subaddons.ui.fragments.addons.AddonFragment;
import com.eltenex.subaddons.ui.fragments.usage.UsageFragment;

import com.eltenex.subaddons.di.scope.PerScreen;

import dagger.Component;

@PerScreen
@Component(dependencies = ApplicationComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    void inject(AddonFragment fragment);

    void inject(AddonDetailFragment fragment);

    void inject(UsageFragment fragment);
}
