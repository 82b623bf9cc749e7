/*
 * Supplies the AppDatabase by resolving a Context and calling DbModule.provideAppDatabase, which
 * builds the Room database with its migrations. get() passes through provideInstance to
 * proxyProvideAppDatabase, which throws a NullPointerException on a null result. Each direct call
 * builds a new database object. DaggerAppComponent wraps this factory in DoubleCheck, which keeps
 * it to one per component.
 */
package lv.pasts.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lv.pasts.app.data.AppDatabase;

public final class DbModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final DbModule module;

  private final Provider<Context> contextProvider;

  public DbModule_ProvideAppDatabaseFactory(DbModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideInstance(module, contextProvider);
  }

  public static AppDatabase provideInstance(DbModule module, Provider<Context> contextProvider) {
    return proxyProvideAppDatabase(module, contextProvider.get());
  }

  public static DbModule_ProvideAppDatabaseFactory create(DbModule module,
      Provider<Context> contextProvider) {
    return new DbModule_ProvideAppDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase proxyProvideAppDatabase(DbModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideAppDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
