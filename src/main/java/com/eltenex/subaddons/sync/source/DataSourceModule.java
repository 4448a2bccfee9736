/*
 * Binds DataSource to a single LocalDataSource built from the application Context.
 */
package com.eltenex.subaddons.sync.source;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class DataSourceModule {

    @Provides
    @Singleton
    DataSource provideDataSource(Context context) {
        return new LocalDataSource(context);
    }
}
