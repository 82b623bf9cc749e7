/*
 * Dagger factory for PaymentWebPresenter. get builds a new presenter on every call through
 * provideInstance, taking each dependency fresh from its provider, and create only wraps the four
 * providers. newPaymentWebPresenter builds one from instances the caller already holds. Whether
 * two presenters share a repository or settings depends on how those providers are scoped, not on
 * this class.
 */
package lv.pasts.app.ui.redirectPayment;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.AddressRepository;
import lv.pasts.app.data.repository.AuthRepository;
import lv.pasts.app.data.repository.RedirectRepository;

public final class PaymentWebPresenter_Factory implements Factory<PaymentWebPresenter> {
  private final Provider<Settings> settingsProvider;

  private final Provider<RedirectRepository> redirectRepositoryProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public PaymentWebPresenter_Factory(Provider<Settings> settingsProvider,
      Provider<RedirectRepository> redirectRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.settingsProvider = settingsProvider;
    this.redirectRepositoryProvider = redirectRepositoryProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public PaymentWebPresenter get() {
    // No caching here: two calls to get return two separate presenters.
    return provideInstance(settingsProvider, redirectRepositoryProvider, addressRepositoryProvider, authRepositoryProvider);
  }

  public static PaymentWebPresenter provideInstance(Provider<Settings> settingsProvider,
      Provider<RedirectRepository> redirectRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    // Arguments follow the constructor's order: settings first, then the redirect, address and
    // auth repositories.
    return new PaymentWebPresenter(settingsProvider.get(), redirectRepositoryProvider.get(), addressRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static PaymentWebPresenter_Factory create(Provider<Settings> settingsProvider,
      Provider<RedirectRepository> redirectRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new PaymentWebPresenter_Factory(settingsProvider, redirectRepositoryProvider, addressRepositoryProvider, authRepositoryProvider);
  }

  /**
   * Skips providers entirely and passes the given instances straight to the constructor.
   */
  public static PaymentWebPresenter newPaymentWebPresenter(Settings settings,
      RedirectRepository redirectRepository, AddressRepository addressRepository,
      AuthRepository authRepository) {
    return new PaymentWebPresenter(settings, redirectRepository, addressRepository, authRepository);
  }
}
