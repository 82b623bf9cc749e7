/*
 * Builds AddressSearchPresenter instances for dependency injection. The factory holds providers
 * for Settings and AddressRepository and asks both for a value each time a presenter is built; the
 * static helpers build a factory or a presenter directly.
 */
package lv.pasts.app.ui.addressSearch;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.AddressRepository;

public final class AddressSearchPresenter_Factory implements Factory<AddressSearchPresenter> {
  /**
   * Providers are called only when a presenter is built, not when the factory is created.
   */
  private final Provider<Settings> settingsProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  public AddressSearchPresenter_Factory(
      Provider<Settings> settingsProvider,
      Provider<AddressRepository> addressRepositoryProvider) {
    this.settingsProvider = settingsProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
  }

  /**
   * Each call constructs a new presenter, so instances are not shared between callers through this
   * factory.
   */
  @Override
  public AddressSearchPresenter get() {
    return provideInstance(settingsProvider, addressRepositoryProvider);
  }

  /**
   * Pulls one Settings and one AddressRepository from the providers and passes them to the
   * presenter constructor in that order.
   */
  public static AddressSearchPresenter provideInstance(
      Provider<Settings> settingsProvider,
      Provider<AddressRepository> addressRepositoryProvider) {
    return new AddressSearchPresenter(settingsProvider.get(), addressRepositoryProvider.get());
  }

  public static AddressSearchPresenter_Factory create(
      Provider<Settings> settingsProvider,
      Provider<AddressRepository> addressRepositoryProvider) {
    return new AddressSearchPresenter_Factory(settingsProvider, addressRepositoryProvider);
  }

  /**
   * Builds a presenter from ready values, skipping the providers.
   */
  public static AddressSearchPresenter newAddressSearchPresenter(Settings settings,
      AddressRepository addressRepository) {
    return new AddressSearchPresenter(settings, addressRepository);
  }
}
