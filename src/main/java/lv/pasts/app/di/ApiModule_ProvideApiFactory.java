/*
 * Supplies API to the graph. get takes a Retrofit.Builder from its provider and passes it to
 * ApiModule.provideApi, and checkNotNull throws a NullPointerException with the given message if
 * the module returns null.
 */
package lv.pasts.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lv.pasts.app.api.API;

import retrofit2.Retrofit;

/**
 * Unscoped factory: every get() calls the module again. The component wraps it in DoubleCheck, so
 * one API is shared per component.
 */
public final class ApiModule_ProvideApiFactory implements Factory<API> {
  private final ApiModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public ApiModule_ProvideApiFactory(ApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public API get() {
    return provideInstance(module, retrofitBuilderProvider);
  }

  /**
   * Static, so it can run without a factory object when a module and provider are at hand.
   */
  public static API provideInstance(ApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    // Asks the provider on every call; whether that yields the same builder is up to the provider.
    return proxyProvideApi(module, retrofitBuilderProvider.get());
  }

  /**
   * Same as the constructor: it keeps the module and provider without calling either.
   */
  public static ApiModule_ProvideApiFactory create(ApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ApiModule_ProvideApiFactory(module, retrofitBuilderProvider);
  }

  public static API proxyProvideApi(ApiModule instance,
      Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNull(instance.provideApi(retrofitBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
