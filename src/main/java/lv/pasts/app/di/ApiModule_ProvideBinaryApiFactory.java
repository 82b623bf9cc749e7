/*
 * Supplies BinaryApi to the graph. get takes a Retrofit.Builder from its provider and passes it to
 * ApiModule.provideBinaryApi, which sets the queue base URL on that builder before building.
 */
package lv.pasts.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lv.pasts.app.api.BinaryApi;

import retrofit2.Retrofit;

/**
 * Unscoped factory: every get() calls the module again. The component wraps it in DoubleCheck, so
 * one BinaryApi is shared per component.
 */
public final class ApiModule_ProvideBinaryApiFactory implements Factory<BinaryApi> {
  private final ApiModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public ApiModule_ProvideBinaryApiFactory(ApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public BinaryApi get() {
    return provideInstance(module, retrofitBuilderProvider);
  }

  public static BinaryApi provideInstance(ApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    // Asks the provider on every call; whether it returns the shared builder is up to that
    // provider.
    return proxyProvideBinaryApi(module, retrofitBuilderProvider.get());
  }

  /**
   * Only stores the module and provider; nothing is built until get is called.
   */
  public static ApiModule_ProvideBinaryApiFactory create(ApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ApiModule_ProvideBinaryApiFactory(module, retrofitBuilderProvider);
  }

  public static BinaryApi proxyProvideBinaryApi(ApiModule instance,
      Retrofit.Builder retrofitBuilder) {
    // checkNotNull throws a NullPointerException with this message if provideBinaryApi returns
    // null.
    return Preconditions.checkNotNull(instance.provideBinaryApi(retrofitBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
