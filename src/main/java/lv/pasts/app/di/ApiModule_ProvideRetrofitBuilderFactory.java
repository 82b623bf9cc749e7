/*
 * Builds the shared Retrofit.Builder by resolving a Context, a Gson and a Settings from three
 * providers and passing them to ApiModule.provideRetrofitBuilder. The instance path runs from
 * get() through provideInstance to proxyProvideRetrofitBuilder. The static methods let a caller
 * skip the factory object and pass ready values directly. A null from the module method becomes a
 * NullPointerException with a fixed message.
 */
package lv.pasts.app.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lv.pasts.app.app.Settings;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Settings> settingsProvider;

  public ApiModule_ProvideRetrofitBuilderFactory(ApiModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<Settings> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideInstance(module, contextProvider, gsonProvider, settingsProvider);
  }

  public static Retrofit.Builder provideInstance(ApiModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<Settings> settingsProvider) {
    // Providers are resolved in argument order: context, then Gson, then settings.
    // DaggerAppComponent does not wrap the settings provider in DoubleCheck, so
    // AppModule.provideSettings runs whenever this line runs.
    return proxyProvideRetrofitBuilder(module, contextProvider.get(), gsonProvider.get(), settingsProvider.get());
  }

  public static ApiModule_ProvideRetrofitBuilderFactory create(ApiModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<Settings> settingsProvider) {
    return new ApiModule_ProvideRetrofitBuilderFactory(module, contextProvider, gsonProvider, settingsProvider);
  }

  public static Retrofit.Builder proxyProvideRetrofitBuilder(ApiModule instance, Context context,
      Gson gson, Settings settings) {
    return Preconditions.checkNotNull(instance.provideRetrofitBuilder(context, gson, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
