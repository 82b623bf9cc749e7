/*
 * Builds PaymentPresenter instances from four providers: settings and the redirect, address and
 * auth repositories, in the constructor's order. get() hands off to provideInstance, which asks
 * every provider for a value and constructs a new presenter on each call. create wraps the
 * providers in a factory, and newPaymentPresenter builds a presenter from values that are already
 * available.
 */
package lv.pasts.app.ui.redirectPayment;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.AddressRepository;
import lv.pasts.app.data.repository.AuthRepository;
import lv.pasts.app.data.repository.RedirectRepository;

public final class PaymentPresenter_Factory implements Factory<PaymentPresenter> {
  private final Provider<Settings> settingsProvider;

  private final Provider<RedirectRepository> redirectRepositoryProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public PaymentPresenter_Factory(
      Provider<Settings> settingsProvider,
      Provider<RedirectRepository> redirectRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.settingsProvider = settingsProvider;
    this.redirectRepositoryProvider = redirectRepositoryProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public PaymentPresenter get() {
    // No caching happens here: each get call builds a new PaymentPresenter.
    return provideInstance(
        settingsProvider,
        redirectRepositoryProvider,
        addressRepositoryProvider,
        authRepositoryProvider);
  }

  public static PaymentPresenter provideInstance(
      Provider<Settings> settingsProvider,
      Provider<RedirectRepository> redirectRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    // The argument order must match the PaymentPresenter constructor; the four types all differ,
    // so swapping two of them would not compile.
    return new PaymentPresenter(
        settingsProvider.get(),
        redirectRepositoryProvider.get(),
        addressRepositoryProvider.get(),
        authRepositoryProvider.get());
  }

  /**
   * Only stores the providers; no provider is asked for a value until get is called.
   */
  public static PaymentPresenter_Factory create(
      Provider<Settings> settingsProvider,
      Provider<RedirectRepository> redirectRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new PaymentPresenter_Factory(
        settingsProvider,
        redirectRepositoryProvider,
        addressRepositoryProvider,
        authRepositoryProvider);
  }

  /**
   * Skips the providers for callers that already hold all four dependencies.
   */
  public static PaymentPresenter newPaymentPresenter(
      Settings settings,
      RedirectRepository redirectRepository,
      AddressRepository addressRepository,
      AuthRepository authRepository) {
    return new PaymentPresenter(
        settings, redirectRepository, addressRepository, authRepository);
  }
}
