/*
 * Builds MainPresenter instances from three providers, one for each constructor dependency. get()
 * takes a value from every provider on each call and constructs a new presenter, so each call also
 * starts the device registration in the presenter's constructor. create wraps a set of providers
 * in a factory, and newMainPresenter builds a presenter straight from values the caller already
 * holds.
 */
package lv.pasts.app.ui.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.PackageRepository;
import lv.pasts.app.data.repository.RedirectRepository;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<Settings> settingsProvider;

  private final Provider<RedirectRepository> redirectRepositoryProvider;

  /**
   * This supplies the presenter's third constructor argument, and the arguments must stay in this
   * order: settings, redirect repository, package repository.
   */
  private final Provider<PackageRepository> repositoryProvider;

  public MainPresenter_Factory(
      Provider<Settings> settingsProvider,
      Provider<RedirectRepository> redirectRepositoryProvider,
      Provider<PackageRepository> repositoryProvider) {
    this.settingsProvider = settingsProvider;
    this.redirectRepositoryProvider = redirectRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainPresenter get() {
    return provideInstance(
        settingsProvider, redirectRepositoryProvider, repositoryProvider);
  }

  public static MainPresenter provideInstance(
      Provider<Settings> settingsProvider,
      Provider<RedirectRepository> redirectRepositoryProvider,
      Provider<PackageRepository> repositoryProvider) {
    // Provider order matches the MainPresenter constructor, and each get() here may return a new
    // object, depending on the provider's scope.
    return new MainPresenter(
        settingsProvider.get(), redirectRepositoryProvider.get(), repositoryProvider.get());
  }

  public static MainPresenter_Factory create(
      Provider<Settings> settingsProvider,
      Provider<RedirectRepository> redirectRepositoryProvider,
      Provider<PackageRepository> repositoryProvider) {
    return new MainPresenter_Factory(
        settingsProvider, redirectRepositoryProvider, repositoryProvider);
  }

  public static MainPresenter newMainPresenter(
      Settings settings,
      RedirectRepository redirectRepository,
      PackageRepository packageRepository) {
    return new MainPresenter(settings, redirectRepository, packageRepository);
  }
}
