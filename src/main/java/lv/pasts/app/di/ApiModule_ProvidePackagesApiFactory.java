/*
 * Dagger factory for PackagesApi. get() asks retrofitBuilderProvider for a Retrofit.Builder, hands
 * it to the module's providePackagesApi, and rejects a null result with a NullPointerException. A
 * builder is requested on each call, so the provider's own scoping decides whether calls share one
 * builder.
 */
package lv.pasts.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lv.pasts.app.api.PackagesApi;

import retrofit2.Retrofit;

/**
 * Unscoped factory: every get() calls the module again. The component wraps it in DoubleCheck, so
 * one PackagesApi is shared per component.
 */
public final class ApiModule_ProvidePackagesApiFactory implements Factory<PackagesApi> {
  private final ApiModule module;

  /**
   * Held as a provider rather than a builder, so the builder is resolved only when get() runs.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public ApiModule_ProvidePackagesApiFactory(ApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public PackagesApi get() {
    return provideInstance(module, retrofitBuilderProvider);
  }

  public static PackagesApi provideInstance(ApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return proxyProvidePackagesApi(module, retrofitBuilderProvider.get());
  }

  public static ApiModule_ProvidePackagesApiFactory create(ApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ApiModule_ProvidePackagesApiFactory(module, retrofitBuilderProvider);
  }

  public static PackagesApi proxyProvidePackagesApi(ApiModule instance,
      Retrofit.Builder retrofitBuilder) {
    // The message names the rule that was broken: a @Provides method not marked @Nullable returned
    // null.
    return Preconditions.checkNotNull(instance.providePackagesApi(retrofitBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
