/*
 * Supplies a RedirectApi to the object graph by taking a Retrofit.Builder from its provider and
 * passing it to ApiModule.provideRedirectApi. Both the instance method get() and the static
 * provideInstance end in proxyProvideRedirectApi. That method throws a NullPointerException when
 * the module returns null, so a caller receives either a non-null API or an exception.
 */
package lv.pasts.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lv.pasts.app.api.RedirectApi;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRedirectApiFactory implements Factory<RedirectApi> {
  private final ApiModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public ApiModule_ProvideRedirectApiFactory(ApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public RedirectApi get() {
    return provideInstance(module, retrofitBuilderProvider);
  }

  public static RedirectApi provideInstance(ApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    // A builder is requested on each call. DaggerAppComponent wraps the builder provider in
    // DoubleCheck, so in practice the same builder comes back every time.
    return proxyProvideRedirectApi(module, retrofitBuilderProvider.get());
  }

  public static ApiModule_ProvideRedirectApiFactory create(ApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ApiModule_ProvideRedirectApiFactory(module, retrofitBuilderProvider);
  }

  public static RedirectApi proxyProvideRedirectApi(ApiModule instance,
      Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNull(instance.provideRedirectApi(retrofitBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
