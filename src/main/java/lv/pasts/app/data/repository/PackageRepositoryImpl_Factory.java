/*
 * Supplies PackageRepositoryImpl to Dagger from five Providers: the two network APIs, the package
 * data source, the schedulers and the settings. get() delegates to provideInstance, which calls
 * each Provider's get() once and constructs a new repository every time. create builds a factory
 * from Providers, and newPackageRepositoryImpl skips the Providers for callers that already hold
 * the dependencies.
 */
package lv.pasts.app.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.pasts.app.api.API;
import lv.pasts.app.api.PackagesApi;
import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.PackageDataSource;

public final class PackageRepositoryImpl_Factory implements Factory<PackageRepositoryImpl> {
  private final Provider<API> apiProvider;

  private final Provider<PackagesApi> packagesApiProvider;

  private final Provider<PackageDataSource> packageDataSourceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Settings> settingsProvider;

  public PackageRepositoryImpl_Factory(
      Provider<API> apiProvider,
      Provider<PackagesApi> packagesApiProvider,
      Provider<PackageDataSource> packageDataSourceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Settings> settingsProvider) {
    this.apiProvider = apiProvider;
    this.packagesApiProvider = packagesApiProvider;
    this.packageDataSourceProvider = packageDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PackageRepositoryImpl get() {
    // No instance is cached, so two get() calls yield two repositories that share whatever the
    // Providers return.
    return provideInstance(
        apiProvider,
        packagesApiProvider,
        packageDataSourceProvider,
        schedulerProvider,
        settingsProvider);
  }

  public static PackageRepositoryImpl provideInstance(
      Provider<API> apiProvider,
      Provider<PackagesApi> packagesApiProvider,
      Provider<PackageDataSource> packageDataSourceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Settings> settingsProvider) {
    // Resolves the Providers in constructor order: api, packagesApi, packageDataSource,
    // schedulers, then settings.
    return new PackageRepositoryImpl(
        apiProvider.get(),
        packagesApiProvider.get(),
        packageDataSourceProvider.get(),
        schedulerProvider.get(),
        settingsProvider.get());
  }

  public static PackageRepositoryImpl_Factory create(
      Provider<API> apiProvider,
      Provider<PackagesApi> packagesApiProvider,
      Provider<PackageDataSource> packageDataSourceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Settings> settingsProvider) {
    // Stores the Providers without calling them; nothing is resolved until get().
    return new PackageRepositoryImpl_Factory(apiProvider, packagesApiProvider, packageDataSourceProvider, schedulerProvider, settingsProvider);
  }

  public static PackageRepositoryImpl newPackageRepositoryImpl(
      API api,
      PackagesApi packagesApi,
      PackageDataSource packageDataSource,
      SchedulerProvider schedulerProvider,
      Settings settings) {
    // Builds directly from the given instances and bypasses the Providers.
    return new PackageRepositoryImpl(api, packagesApi, packageDataSource, schedulerProvider, settings);
  }
}
