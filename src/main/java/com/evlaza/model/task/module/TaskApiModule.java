/*
 * Dagger module that provides a singleton TaskApi, created as a Retrofit proxy over the injected
 * shared instance.
 */
package com.evlaza.model.task.module;

import com.evlaza.model.task.TaskApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class TaskApiModule {

    @Provides @Singleton TaskApi provideTaskApi(Retrofit retrofit) {
        return retrofit.create(TaskApi.class);
    }
}
