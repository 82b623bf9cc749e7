/*
 * Dagger factory for AuthRepositoryImpl. It holds providers for the scheduler provider, the API
 * and the settings, and get asks each for its current value to construct a new repository on every
 * call. create builds the factory from providers, and newAuthRepositoryImpl constructs a
 * repository directly from ready values.
 */
package lv.pasts.app.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.pasts.app.api.RedirectApi;
import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.app.Settings;

public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  /**
   * Holds a Provider of SchedulerProvider; the field name drops the Provider suffix that the other
   * two fields carry.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<RedirectApi> redirectApiProvider;

  private final Provider<Settings> settingsProvider;

  public AuthRepositoryImpl_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<RedirectApi> redirectApiProvider,
      Provider<Settings> settingsProvider) {
    this.schedulerProvider = schedulerProvider;
    this.redirectApiProvider = redirectApiProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    return provideInstance(schedulerProvider, redirectApiProvider, settingsProvider);
  }

  public static AuthRepositoryImpl provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<RedirectApi> redirectApiProvider,
      Provider<Settings> settingsProvider) {
    // Arguments must follow the constructor's order: schedulers, then API, then settings. Settings
    // and the scheduler provider are different types, so a swap fails to compile rather than
    // misbehaving.
    return new AuthRepositoryImpl(
        schedulerProvider.get(), redirectApiProvider.get(), settingsProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<RedirectApi> redirectApiProvider,
      Provider<Settings> settingsProvider) {
    return new AuthRepositoryImpl_Factory(
        schedulerProvider, redirectApiProvider, settingsProvider);
  }

  public static AuthRepositoryImpl newAuthRepositoryImpl(
      SchedulerProvider schedulerProvider, RedirectApi redirectApi, Settings settings) {
    return new AuthRepositoryImpl(schedulerProvider, redirectApi, settings);
  }
}
