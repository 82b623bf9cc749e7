/*
 * Creates MapRepositoryImpl instances for Dagger from three Providers. get() goes through
 * provideInstance, which asks each Provider once and builds a new repository on each call. create
 * wraps the Providers in a factory, and newMapRepositoryImpl builds from instances that are
 * already resolved.
 */
package lv.pasts.app.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.pasts.app.api.API;
import lv.pasts.app.api.RedirectApi;
import lv.pasts.app.app.SchedulerProvider;

public final class MapRepositoryImpl_Factory implements Factory<MapRepositoryImpl> {
  /**
   * The Provider fields are read only inside provideInstance, once for every get().
   */
  private final Provider<API> apiServiceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<RedirectApi> redirectApiProvider;

  public MapRepositoryImpl_Factory(
      Provider<API> apiServiceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<RedirectApi> redirectApiProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.redirectApiProvider = redirectApiProvider;
  }

  @Override
  public MapRepositoryImpl get() {
    // Nothing is cached here, so each get() returns a separate repository.
    return provideInstance(apiServiceProvider, schedulerProvider, redirectApiProvider);
  }

  public static MapRepositoryImpl provideInstance(
      Provider<API> apiServiceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<RedirectApi> redirectApiProvider) {
    return new MapRepositoryImpl(
        apiServiceProvider.get(), schedulerProvider.get(), redirectApiProvider.get());
  }

  public static MapRepositoryImpl_Factory create(
      Provider<API> apiServiceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<RedirectApi> redirectApiProvider) {
    return new MapRepositoryImpl_Factory(apiServiceProvider, schedulerProvider, redirectApiProvider);
  }

  /**
   * Takes dependencies that are already resolved, so no Provider is consulted.
   */
  public static MapRepositoryImpl newMapRepositoryImpl(
      API apiService, SchedulerProvider schedulerProvider, RedirectApi redirectApi) {
    return new MapRepositoryImpl(apiService, schedulerProvider, redirectApi);
  }
}
