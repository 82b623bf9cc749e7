/*
 * Supplies the PackageItemDao by taking the AppDatabase from its provider and asking
 * DbModule.getPackageItemDao for the DAO the database exposes. get() runs through provideInstance
 * to proxyGetPackageItemDao, where a null DAO becomes a NullPointerException. The database is
 * resolved on each call, and DaggerAppComponent caches the database provider, so every DAO comes
 * from the same database.
 */
package lv.pasts.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lv.pasts.app.data.AppDatabase;
import lv.pasts.app.data.dao.PackageItemDao;

public final class DbModule_GetPackageItemDaoFactory implements Factory<PackageItemDao> {
  private final DbModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DbModule_GetPackageItemDaoFactory(DbModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PackageItemDao get() {
    return provideInstance(module, appDatabaseProvider);
  }

  public static PackageItemDao provideInstance(DbModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return proxyGetPackageItemDao(module, appDatabaseProvider.get());
  }

  public static DbModule_GetPackageItemDaoFactory create(DbModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DbModule_GetPackageItemDaoFactory(module, appDatabaseProvider);
  }

  public static PackageItemDao proxyGetPackageItemDao(DbModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(instance.getPackageItemDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
