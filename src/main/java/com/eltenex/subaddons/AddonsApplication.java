/*
 * Creates the Dagger application component once, when the process starts, and keeps it in a field.
 * Screens reach it by casting getApplication() to this class. ApplicationModule gets this
 * Application as the Context behind every singleton.
 */
package com.eltenex.subaddons;

import android.app.Application;

import com.eltenex.subaddons.di.component.ApplicationComponent;
import com.eltenex.subaddons.di.component.DaggerApplicationComponent;
import com.eltenex.subaddons.di.module.ApplicationModule;

/**
 * Builds the application's object graph once, for every screen to share.
 */
public class AddonsApplication extends Application {

    private ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    /**
     * Null until onCreate has run. Android creates the Application before any activity, so an
     * activity's onCreate always finds it built.
     */
    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
