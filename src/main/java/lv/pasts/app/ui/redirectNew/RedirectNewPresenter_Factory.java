/*
 * Builds presenters from three providers. get and provideInstance ask each provider for a value on
 * every call and pass the values to the constructor, so each get call constructs a new presenter.
 * create wraps the providers into a factory, and newRedirectNewPresenter builds a presenter from
 * instances the caller already holds.
 */
package lv.pasts.app.ui.redirectNew;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.AuthRepository;
import lv.pasts.app.data.repository.RedirectRepository;

public final class RedirectNewPresenter_Factory implements Factory<RedirectNewPresenter> {
  private final Provider<Settings> settingsProvider;

  private final Provider<RedirectRepository> redirectRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public RedirectNewPresenter_Factory(
      Provider<Settings> settingsProvider,
      Provider<RedirectRepository> redirectRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.settingsProvider = settingsProvider;
    this.redirectRepositoryProvider = redirectRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public RedirectNewPresenter get() {
    // Delegates to the static method, so the factory path and the static path share one
    // construction.
    return provideInstance(settingsProvider, redirectRepositoryProvider, authRepositoryProvider);
  }

  public static RedirectNewPresenter provideInstance(
      Provider<Settings> settingsProvider,
      Provider<RedirectRepository> redirectRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    // The argument order must match the constructor: settings, then the redirect repository, then
    // the auth repository.
    return new RedirectNewPresenter(settingsProvider.get(), redirectRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static RedirectNewPresenter_Factory create(
      Provider<Settings> settingsProvider,
      Provider<RedirectRepository> redirectRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new RedirectNewPresenter_Factory(settingsProvider, redirectRepositoryProvider, authRepositoryProvider);
  }

  /**
   * Skips providers entirely, for callers that already hold the dependencies.
   */
  public static RedirectNewPresenter newRedirectNewPresenter(Settings settings,
      RedirectRepository redirectRepository, AuthRepository authRepository) {
    return new RedirectNewPresenter(settings, redirectRepository, authRepository);
  }
}
