/*
 * Dagger factory for the address-screen presenter. get builds a new presenter on every call
 * through provideInstance and pulls Settings from the provider each time. create and
 * newRedirectChooseDestinationAddressPresenter give the same construction, one from a provider and
 * one from a Settings value already in hand.
 */
package lv.pasts.app.ui.redirectChooseDestinationAddress;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.pasts.app.app.Settings;

public final class RedirectChooseDestinationAddressPresenter_Factory implements Factory<RedirectChooseDestinationAddressPresenter> {
  private final Provider<Settings> settingsProvider;

  public RedirectChooseDestinationAddressPresenter_Factory(Provider<Settings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RedirectChooseDestinationAddressPresenter get() {
    return provideInstance(settingsProvider);
  }

  public static RedirectChooseDestinationAddressPresenter provideInstance(
      Provider<Settings> settingsProvider) {
    return new RedirectChooseDestinationAddressPresenter(settingsProvider.get());
  }

  public static RedirectChooseDestinationAddressPresenter_Factory create(
      Provider<Settings> settingsProvider) {
    return new RedirectChooseDestinationAddressPresenter_Factory(settingsProvider);
  }

  public static RedirectChooseDestinationAddressPresenter newRedirectChooseDestinationAddressPresenter(
      Settings settings) {
    return new RedirectChooseDestinationAddressPresenter(settings);
  }
}
