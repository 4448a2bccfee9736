/*
 * Per-screen injector for the two activities. It builds on ApplicationComponent, so it can use the
 * context, contract and store exposed there, plus the view bindings from ActivityModule.
 */
package com.eltenex.subaddons.di.component;

import com.eltenex.subaddons.di.module.ActivityModule;
import com.eltenex.subaddons.ui.activities.main.MainActivity;
import com.eltenex.subaddons.ui.activities.splash.SplashActivity;

import com.eltenex.subaddons.di.scope.PerScreen;

import dagger.Component;

@PerScreen
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(SplashActivity activity);

    void inject(MainActivity activity);
}
