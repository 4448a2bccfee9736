/*
 * Root module of the singleton graph. It supplies the Application as Context and pulls in
 * DataSourceModule for the data source. It also builds one AddonsPresenter from the store,
 * settings cache, downloader and data source, which Dagger creates through their injected
 * constructors.
 */
package com.eltenex.subaddons.di.module;

import android.app.Application;
import android.content.Context;

import com.eltenex.subaddons.sync.AddonsContract;
import com.eltenex.subaddons.sync.AddonsPresenter;
import com.eltenex.subaddons.sync.cache.SettingsCache;
import com.eltenex.subaddons.sync.local.AddonsStore;
import com.eltenex.subaddons.sync.network.Downloader;
import com.eltenex.subaddons.sync.source.DataSource;
import com.eltenex.subaddons.sync.source.DataSourceModule;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module(includes = DataSourceModule.class)
public class ApplicationModule {

    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    Context provideContext() {
        return application;
    }

    @Provides
    @Singleton
    AddonsPresenter provideAddonsPresenter(AddonsStore store, SettingsCache cache, Downloader downloader, DataSource dataSource) {
        // Scoped as a singleton, so the whole process shares one presenter and the state it holds.
        return new AddonsPresenter(store, cache, downloader, dataSource);
    }

    /**
     * Unscoped, but it returns the singleton presenter, so every request for the contract gets
     * that same instance.
     */
    @Provides
    AddonsContract provideAddonsContract(AddonsPresenter presenter) {
        return presenter;
    }
}
