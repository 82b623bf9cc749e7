/*
 * Dagger member injector for PaymentWebActivity. injectMembers takes one presenter and one
 * Settings from the providers and writes them straight into the activity's package-visible @Inject
 * fields, while create only wraps the two providers. The activity reads settings in onCreate, so
 * injection must finish before then.
 */
package lv.pasts.app.ui.redirectPayment;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.pasts.app.app.Settings;

public final class PaymentWebActivity_MembersInjector implements MembersInjector<PaymentWebActivity> {
  private final Provider<PaymentWebContract.Presenter> presenterProvider;

  private final Provider<Settings> settingsProvider;

  public PaymentWebActivity_MembersInjector(Provider<PaymentWebContract.Presenter> presenterProvider,
      Provider<Settings> settingsProvider) {
    this.presenterProvider = presenterProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<PaymentWebActivity> create(
      Provider<PaymentWebContract.Presenter> presenterProvider,
      Provider<Settings> settingsProvider) {
    return new PaymentWebActivity_MembersInjector(presenterProvider, settingsProvider);
  }

  @Override
  public void injectMembers(PaymentWebActivity instance) {
    // Each call asks the providers again; their scopes decide whether the same instances come
    // back.
    injectPresenter(instance, presenterProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * The static setters let a caller assign one field without a provider.
   */
  public static void injectPresenter(PaymentWebActivity instance,
      PaymentWebContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSettings(PaymentWebActivity instance, Settings settings) {
    instance.settings = settings;
  }
}
