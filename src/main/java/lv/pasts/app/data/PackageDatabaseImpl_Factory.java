/*
 * Dagger factory for PackageDatabaseImpl. get pulls a DAO and a scheduler provider from its two
 * providers and constructs a new instance on every call, with no caching here. The static create
 * builds the factory from providers, and newPackageDatabaseImpl builds an instance from ready
 * values.
 */
package lv.pasts.app.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.data.dao.PackageItemDao;

public final class PackageDatabaseImpl_Factory implements Factory<PackageDatabaseImpl> {
  private final Provider<PackageItemDao> packageDaoProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public PackageDatabaseImpl_Factory(Provider<PackageItemDao> packageDaoProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.packageDaoProvider = packageDaoProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PackageDatabaseImpl get() {
    // Delegates to the static path so that both routes resolve the providers in the same way.
    return provideInstance(packageDaoProvider, schedulerProvider);
  }

  public static PackageDatabaseImpl provideInstance(Provider<PackageItemDao> packageDaoProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Each Provider.get happens here, per call, so the providers' own scoping decides whether the
    // dependencies are shared.
    return new PackageDatabaseImpl(packageDaoProvider.get(), schedulerProvider.get());
  }

  public static PackageDatabaseImpl_Factory create(Provider<PackageItemDao> packageDaoProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new PackageDatabaseImpl_Factory(packageDaoProvider, schedulerProvider);
  }

  public static PackageDatabaseImpl newPackageDatabaseImpl(PackageItemDao packageDao,
      SchedulerProvider schedulerProvider) {
    return new PackageDatabaseImpl(packageDao, schedulerProvider);
  }
}
