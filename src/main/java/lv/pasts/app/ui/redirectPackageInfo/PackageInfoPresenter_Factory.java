/*
 * Builds PackageInfoPresenter instances for Dagger from four providers. get() resolves each
 * provider and calls the constructor, so each call yields a new presenter unless a scope wraps
 * this factory. The static helpers build one either from providers or from values that already
 * exist.
 */
package lv.pasts.app.ui.redirectPackageInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.AddressRepository;
import lv.pasts.app.data.repository.PackageRepository;
import lv.pasts.app.data.repository.RedirectRepository;

public final class PackageInfoPresenter_Factory implements Factory<PackageInfoPresenter> {
  private final Provider<Settings> settingsProvider;

  private final Provider<RedirectRepository> redirectRepositoryProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<PackageRepository> packageRepositoryProvider;

  public PackageInfoPresenter_Factory(
      Provider<Settings> settingsProvider,
      Provider<RedirectRepository> redirectRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<PackageRepository> packageRepositoryProvider) {
    this.settingsProvider = settingsProvider;
    this.redirectRepositoryProvider = redirectRepositoryProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.packageRepositoryProvider = packageRepositoryProvider;
  }

  @Override
  public PackageInfoPresenter get() {
    // Each call asks every provider again and constructs a fresh presenter.
    return provideInstance(
        settingsProvider,
        redirectRepositoryProvider,
        addressRepositoryProvider,
        packageRepositoryProvider);
  }

  public static PackageInfoPresenter provideInstance(
      Provider<Settings> settingsProvider,
      Provider<RedirectRepository> redirectRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<PackageRepository> packageRepositoryProvider) {
    // Providers are resolved in constructor-parameter order: settings, then the redirect, address
    // and package repositories.
    return new PackageInfoPresenter(
        settingsProvider.get(),
        redirectRepositoryProvider.get(),
        addressRepositoryProvider.get(),
        packageRepositoryProvider.get());
  }

  public static PackageInfoPresenter_Factory create(
      Provider<Settings> settingsProvider,
      Provider<RedirectRepository> redirectRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<PackageRepository> packageRepositoryProvider) {
    // Stores the providers without calling them; nothing is resolved until get().
    return new PackageInfoPresenter_Factory(
        settingsProvider,
        redirectRepositoryProvider,
        addressRepositoryProvider,
        packageRepositoryProvider);
  }

  /** Proxies {@link PackageInfoPresenter#PackageInfoPresenter(Settings,RedirectRepository,AddressRepository,PackageRepository)}. */
  public static PackageInfoPresenter newPackageInfoPresenter(
      Settings settings,
      RedirectRepository redirectRepository,
      AddressRepository addressRepository,
      PackageRepository packageRepository) {
    // Takes dependencies that are already built and skips the providers.
    return new PackageInfoPresenter(
        settings, redirectRepository, addressRepository, packageRepository);
  }
}
