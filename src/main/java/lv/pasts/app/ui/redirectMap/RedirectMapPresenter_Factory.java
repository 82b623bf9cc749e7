package lv.pasts.app.ui.redirectMap;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.MapRepository;

/**
 * Builds RedirectMapPresenter instances for Dagger. create stores the Settings and MapRepository
 * providers. Every get call asks both providers for values and constructs a new presenter through
 * provideInstance, so this factory does no caching of its own. newRedirectMapPresenter builds a
 * presenter directly from values the caller already has.
 */
public final class RedirectMapPresenter_Factory implements Factory<RedirectMapPresenter> {
  private final Provider<Settings> settingsProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  public RedirectMapPresenter_Factory(Provider<Settings> settingsProvider,
      Provider<MapRepository> mapRepositoryProvider) {
    this.settingsProvider = settingsProvider;
    this.mapRepositoryProvider = mapRepositoryProvider;
  }

  @Override
  public RedirectMapPresenter get() {
    return provideInstance(settingsProvider, mapRepositoryProvider);
  }

  public static RedirectMapPresenter provideInstance(Provider<Settings> settingsProvider,
      Provider<MapRepository> mapRepositoryProvider) {
    // Settings is requested before MapRepository, in the constructor's argument order.
    return new RedirectMapPresenter(settingsProvider.get(), mapRepositoryProvider.get());
  }

  public static RedirectMapPresenter_Factory create(Provider<Settings> settingsProvider,
      Provider<MapRepository> mapRepositoryProvider) {
    return new RedirectMapPresenter_Factory(settingsProvider, mapRepositoryProvider);
  }

  public static RedirectMapPresenter newRedirectMapPresenter(Settings settings,
      MapRepository mapRepository) {
    return new RedirectMapPresenter(settings, mapRepository);
  }
}
