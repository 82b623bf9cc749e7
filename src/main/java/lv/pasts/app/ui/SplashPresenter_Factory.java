/*
 * Builds SplashPresenter instances for Dagger. get() pulls Settings and RedirectRepository from
 * the providers and calls the constructor, so each call makes a new presenter and starts its menu
 * load. create wraps the providers, and newSplashPresenter builds a presenter from ready values.
 */
package lv.pasts.app.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.RedirectRepository;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<Settings> settingsProvider;

  private final Provider<RedirectRepository> redirectRepositoryProvider;

  public SplashPresenter_Factory(Provider<Settings> settingsProvider,
      Provider<RedirectRepository> redirectRepositoryProvider) {
    this.settingsProvider = settingsProvider;
    this.redirectRepositoryProvider = redirectRepositoryProvider;
  }

  @Override
  public SplashPresenter get() {
    return provideInstance(settingsProvider, redirectRepositoryProvider);
  }

  public static SplashPresenter provideInstance(Provider<Settings> settingsProvider,
      Provider<RedirectRepository> redirectRepositoryProvider) {
    // Settings is requested before RedirectRepository, in the constructor's argument order.
    return new SplashPresenter(settingsProvider.get(), redirectRepositoryProvider.get());
  }

  public static SplashPresenter_Factory create(Provider<Settings> settingsProvider,
      Provider<RedirectRepository> redirectRepositoryProvider) {
    return new SplashPresenter_Factory(settingsProvider, redirectRepositoryProvider);
  }

  public static SplashPresenter newSplashPresenter(Settings settings,
      RedirectRepository redirectRepository) {
    return new SplashPresenter(settings, redirectRepository);
  }
}
