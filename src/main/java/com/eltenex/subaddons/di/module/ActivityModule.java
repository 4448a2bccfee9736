/*
 * Wraps the activity being injected and exposes it, cast, as each screen's view type. Dagger calls
 * a provider only when some binding needs it. A cast therefore throws ClassCastException only if a
 * screen asks for a view that its activity does not implement.
 */
package com.eltenex.subaddons.di.module;

import com.eltenex.subaddons.base.BasePresenterActivity;
import com.eltenex.subaddons.ui.activities.main.MainView;
import com.eltenex.subaddons.ui.activities.splash.contract.SplashView;

import dagger.Module;
import dagger.Provides;

/**
 * Hands each activity's presenter its view: the activity being injected.
 */
@Module
public class ActivityModule {

    private final BasePresenterActivity activity;

    public ActivityModule(BasePresenterActivity activity) {
        this.activity = activity;
    }

    @Provides
    SplashView provideSplashView() {
        return (SplashView) activity;
    }

    @Provides
    MainView provideMainView() {
        return (MainView) activity;
    }
}
