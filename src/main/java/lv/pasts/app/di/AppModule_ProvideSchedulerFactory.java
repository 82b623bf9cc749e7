/*
 * Dagger factory for SchedulerProvider. get() goes through provideInstance to
 * proxyProvideScheduler, which calls the module's provideScheduler and throws a
 * NullPointerException on a null result. The factory does no caching itself, so each get() builds
 * a new anonymous SchedulerProvider.
 */
package lv.pasts.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lv.pasts.app.app.SchedulerProvider;

/**
 * Has no dependencies: every get() calls provideScheduler again. The component caches it with
 * DoubleCheck.
 */
public final class AppModule_ProvideSchedulerFactory implements Factory<SchedulerProvider> {
  private final AppModule module;

  public AppModule_ProvideSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return provideInstance(module);
  }

  public static SchedulerProvider provideInstance(AppModule module) {
    return proxyProvideScheduler(module);
  }

  public static AppModule_ProvideSchedulerFactory create(AppModule module) {
    return new AppModule_ProvideSchedulerFactory(module);
  }

  /**
   * Static so a component can call the module directly without a factory instance.
   */
  public static SchedulerProvider proxyProvideScheduler(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
