/*
 * Supplies Settings by resolving a Context from its provider and passing it to
 * AppModule.provideSettings. A null result raises a NullPointerException. DaggerAppComponent uses
 * this factory without DoubleCheck, and its getSettings calls proxyProvideSettings directly, so
 * provideSettings runs on every request rather than once per component.
 */
package lv.pasts.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lv.pasts.app.app.Settings;

public final class AppModule_ProvideSettingsFactory implements Factory<Settings> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideSettingsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Settings get() {
    return provideInstance(module, contextProvider);
  }

  public static Settings provideInstance(AppModule module, Provider<Context> contextProvider) {
    // The context is fetched anew on each call; the factory never stores it.
    return proxyProvideSettings(module, contextProvider.get());
  }

  public static AppModule_ProvideSettingsFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSettingsFactory(module, contextProvider);
  }

  public static Settings proxyProvideSettings(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideSettings(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
