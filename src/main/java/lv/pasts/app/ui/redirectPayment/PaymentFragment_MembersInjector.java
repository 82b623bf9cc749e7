/*
 * Fills the injected fields of a PaymentFragment from four providers. injectMembers first sets the
 * three fields declared on AuthFragment through AuthFragment_MembersInjector, then sets the
 * presenter. It asks each provider for a value on every call. The constructor and create only
 * store the providers.
 */
package lv.pasts.app.ui.redirectPayment;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.PackageRepository;
import lv.pasts.app.ui.AuthFragment_MembersInjector;

public final class PaymentFragment_MembersInjector implements MembersInjector<PaymentFragment> {
  private final Provider<PackageRepository> packageRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<PaymentContract.Presenter> presenterProvider;

  public PaymentFragment_MembersInjector(
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Settings> settingsProvider,
      Provider<PaymentContract.Presenter> presenterProvider) {
    this.packageRepositoryProvider = packageRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.settingsProvider = settingsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentFragment> create(
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Settings> settingsProvider,
      Provider<PaymentContract.Presenter> presenterProvider) {
    return new PaymentFragment_MembersInjector(
        packageRepositoryProvider,
        schedulerProvider,
        settingsProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(PaymentFragment instance) {
    // Superclass fields are set before this class's own presenter, in the same order as the class
    // hierarchy.
    AuthFragment_MembersInjector.injectPackageRepository(
        instance, packageRepositoryProvider.get());
    AuthFragment_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    AuthFragment_MembersInjector.injectSettings(instance, settingsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so code that already holds a presenter can set it without providers. It writes the
   * package-private field directly, so it has to stay in this package.
   */
  public static void injectPresenter(
      PaymentFragment instance, PaymentContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
