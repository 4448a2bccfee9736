/*
 * Root of the singleton graph. Components that depend on it see only the three bindings listed
 * here, so anything else a screen needs must be added as a method.
 */
package com.eltenex.subaddons.di.component;

import android.content.Context;

import com.eltenex.subaddons.di.module.ApplicationModule;
import com.eltenex.subaddons.sync.AddonsContract;
import com.eltenex.subaddons.sync.local.AddonsStore;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    Context context();

    AddonsContract addonsContract();

    AddonsStore addonsStore();
}
