/*
 * Supplies a TicketSocketClient from ApiModule.provideSocket. That method takes no dependencies,
 * so the factory holds only the module. get() delegates through provideInstance to
 * proxyProvideSocket, which throws a NullPointerException if the module returns null.
 */
package lv.pasts.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.inout.TicketSocketClient;

public final class ApiModule_ProvideSocketFactory implements Factory<TicketSocketClient> {
  private final ApiModule module;

  public ApiModule_ProvideSocketFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public TicketSocketClient get() {
    return provideInstance(module);
  }

  public static TicketSocketClient provideInstance(ApiModule module) {
    return proxyProvideSocket(module);
  }

  public static ApiModule_ProvideSocketFactory create(ApiModule module) {
    return new ApiModule_ProvideSocketFactory(module);
  }

  public static TicketSocketClient proxyProvideSocket(ApiModule instance) {
    // DaggerAppComponent wraps this factory in DoubleCheck, so this call runs at most once per
    // component.
    return Preconditions.checkNotNull(instance.provideSocket(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
