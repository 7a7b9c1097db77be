/*
 * Dagger factory that builds a TaskApi by passing the Retrofit from its provider into
 * TaskApiModule.provideTaskApi, and throws NullPointerException if the module returns null.
 */
package com.evlaza.model.task.module;

import com.evlaza.model.task.TaskApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TaskApiModule_ProvideTaskApiFactory implements Factory<TaskApi> {
  private final TaskApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public TaskApiModule_ProvideTaskApiFactory(TaskApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TaskApi get() {
    return Preconditions.checkNotNull(module.provideTaskApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TaskApiModule_ProvideTaskApiFactory create(TaskApiModule module, Provider<Retrofit> retrofitProvider) {
    return new TaskApiModule_ProvideTaskApiFactory(module, retrofitProvider);
  }

  /**
   * Static path for callers that already hold a module and a Retrofit; it applies the same null
   * check without going through a Provider.
   */
  public static TaskApi proxyProvideTaskApi(TaskApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideTaskApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
