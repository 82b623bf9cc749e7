/*
 * Dagger factory that builds the destination presenter from three providers. get pulls a Settings,
 * a RedirectRepository and an AddressRepository from the providers on every call and builds a new
 * presenter through provideInstance. It stores no instance itself, so whether these dependencies
 * are shared depends on the providers. create wraps the providers in a factory, and
 * newRedirectChooseDestinationPresenter builds a presenter from values already in hand.
 */
package lv.pasts.app.ui.redirectChooseDestination;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.AddressRepository;
import lv.pasts.app.data.repository.RedirectRepository;

public final class RedirectChooseDestinationPresenter_Factory implements Factory<RedirectChooseDestinationPresenter> {
  private final Provider<Settings> settingsProvider;

  private final Provider<RedirectRepository> redirectRepositoryProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  public RedirectChooseDestinationPresenter_Factory(Provider<Settings> settingsProvider,
      Provider<RedirectRepository> redirectRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider) {
    this.settingsProvider = settingsProvider;
    this.redirectRepositoryProvider = redirectRepositoryProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
  }

  @Override
  public RedirectChooseDestinationPresenter get() {
    // Every call returns a new presenter instance.
    return provideInstance(settingsProvider, redirectRepositoryProvider, addressRepositoryProvider);
  }

  public static RedirectChooseDestinationPresenter provideInstance(
      Provider<Settings> settingsProvider, Provider<RedirectRepository> redirectRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider) {
    // The arguments go in constructor order: settings, then redirect repository, then address
    // repository.
    return new RedirectChooseDestinationPresenter(settingsProvider.get(), redirectRepositoryProvider.get(), addressRepositoryProvider.get());
  }

  public static RedirectChooseDestinationPresenter_Factory create(
      Provider<Settings> settingsProvider, Provider<RedirectRepository> redirectRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider) {
    return new RedirectChooseDestinationPresenter_Factory(settingsProvider, redirectRepositoryProvider, addressRepositoryProvider);
  }

  public static RedirectChooseDestinationPresenter newRedirectChooseDestinationPresenter(
      Settings settings, RedirectRepository redirectRepository,
      AddressRepository addressRepository) {
    return new RedirectChooseDestinationPresenter(settings, redirectRepository, addressRepository);
  }
}
