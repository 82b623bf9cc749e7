/*
 * Dagger factory for AddressRepositoryImpl. get asks both providers for their current values and
 * constructs a new repository on every call. create wraps the providers into a factory, and
 * newAddressRepositoryImpl builds a repository directly from ready values.
 */
package lv.pasts.app.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.pasts.app.api.RedirectApi;
import lv.pasts.app.app.SchedulerProvider;

public final class AddressRepositoryImpl_Factory implements Factory<AddressRepositoryImpl> {
  private final Provider<RedirectApi> apiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public AddressRepositoryImpl_Factory(
      Provider<RedirectApi> apiProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.apiProvider = apiProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AddressRepositoryImpl get() {
    // This class keeps no instance, so each get call returns a separate repository.
    return provideInstance(apiProvider, schedulerProvider);
  }

  public static AddressRepositoryImpl provideInstance(
      Provider<RedirectApi> apiProvider, Provider<SchedulerProvider> schedulerProvider) {
    // Providers are queried only here, when the repository is built, not when its methods later
    // run.
    return new AddressRepositoryImpl(apiProvider.get(), schedulerProvider.get());
  }

  public static AddressRepositoryImpl_Factory create(
      Provider<RedirectApi> apiProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new AddressRepositoryImpl_Factory(apiProvider, schedulerProvider);
  }

  public static AddressRepositoryImpl newAddressRepositoryImpl(
      RedirectApi api, SchedulerProvider schedulerProvider) {
    return new AddressRepositoryImpl(api, schedulerProvider);
  }
}
