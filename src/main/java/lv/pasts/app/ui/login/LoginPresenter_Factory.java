/*
 * Builds LoginPresenter instances from four providers, one for each constructor argument. get()
 * delegates to the static provideInstance, which pulls a value from every provider and calls the
 * constructor, so each get() builds a new presenter. create wraps the providers in a factory, and
 * newLoginPresenter builds a presenter from values the caller already has.
 */
package lv.pasts.app.ui.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.pasts.app.api.RedirectApi;
import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.AuthRepository;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * The providers themselves are held rather than their values, so nothing is resolved until get()
   * runs.
   */
  private final Provider<Settings> settingsProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<RedirectApi> redirectApiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public LoginPresenter_Factory(Provider<Settings> settingsProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<RedirectApi> redirectApiProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.settingsProvider = settingsProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.redirectApiProvider = redirectApiProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LoginPresenter get() {
    return provideInstance(
        settingsProvider, authRepositoryProvider, redirectApiProvider, schedulerProvider);
  }

  /**
   * Providers are called in constructor argument order: settings, auth repository, redirect API,
   * schedulers.
   */
  public static LoginPresenter provideInstance(
      Provider<Settings> settingsProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<RedirectApi> redirectApiProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new LoginPresenter(
        settingsProvider.get(),
        authRepositoryProvider.get(),
        redirectApiProvider.get(),
        schedulerProvider.get());
  }

  public static LoginPresenter_Factory create(
      Provider<Settings> settingsProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<RedirectApi> redirectApiProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new LoginPresenter_Factory(
        settingsProvider, authRepositoryProvider, redirectApiProvider, schedulerProvider);
  }

  /**
   * Uses no providers at all, so the caller supplies each dependency itself.
   */
  public static LoginPresenter newLoginPresenter(
      Settings settings,
      AuthRepository authRepository,
      RedirectApi redirectApi,
      SchedulerProvider schedulerProvider) {
    return new LoginPresenter(settings, authRepository, redirectApi, schedulerProvider);
  }
}
