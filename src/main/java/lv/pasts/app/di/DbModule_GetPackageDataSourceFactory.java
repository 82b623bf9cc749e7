/*
 * Supplies the PackageDataSource by resolving a PackageItemDao and a SchedulerProvider from two
 * providers and passing them to DbModule.getPackageDataSource. get() goes through provideInstance
 * to proxyGetPackageDataSource, which throws a NullPointerException if the module returns null.
 * DaggerAppComponent wraps both input providers and this factory in DoubleCheck, so the DAO, the
 * scheduler and the data source are each created once per component.
 */
package lv.pasts.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.data.PackageDataSource;
import lv.pasts.app.data.dao.PackageItemDao;

public final class DbModule_GetPackageDataSourceFactory implements Factory<PackageDataSource> {
  private final DbModule module;

  private final Provider<PackageItemDao> daoProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public DbModule_GetPackageDataSourceFactory(DbModule module, Provider<PackageItemDao> daoProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PackageDataSource get() {
    return provideInstance(module, daoProvider, schedulerProvider);
  }

  public static PackageDataSource provideInstance(DbModule module,
      Provider<PackageItemDao> daoProvider, Provider<SchedulerProvider> schedulerProvider) {
    // Resolving the DAO can trigger building the Room database the first time, because the DAO
    // provider depends on the database provider.
    return proxyGetPackageDataSource(module, daoProvider.get(), schedulerProvider.get());
  }

  public static DbModule_GetPackageDataSourceFactory create(DbModule module,
      Provider<PackageItemDao> daoProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new DbModule_GetPackageDataSourceFactory(module, daoProvider, schedulerProvider);
  }

  public static PackageDataSource proxyGetPackageDataSource(DbModule instance, PackageItemDao dao,
      SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.getPackageDataSource(dao, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
