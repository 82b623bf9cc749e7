/*
 * Supplies an AppExecutors instance by calling AppModule.provideThreads. That method takes no
 * arguments, so the factory keeps only the module. Both get() and the static provideInstance end
 * in proxyProvideThreads, where a null result raises a NullPointerException instead of reaching
 * the caller.
 */
package lv.pasts.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lv.pasts.app.app.AppExecutors;

public final class AppModule_ProvideThreadsFactory implements Factory<AppExecutors> {
  private final AppModule module;

  public AppModule_ProvideThreadsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppExecutors get() {
    return provideInstance(module);
  }

  public static AppExecutors provideInstance(AppModule module) {
    return proxyProvideThreads(module);
  }

  public static AppModule_ProvideThreadsFactory create(AppModule module) {
    return new AppModule_ProvideThreadsFactory(module);
  }

  public static AppExecutors proxyProvideThreads(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideThreads(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
