/*
 * Fills the fragment's injected fields. PackageRepository, SchedulerProvider and Settings,
 * declared on AuthFragment, are set through AuthFragment_MembersInjector. The contract presenter
 * is set through injectPresenter. Each injectMembers call takes a new value from every provider,
 * so the fragment gets whatever instances the providers hand out at that moment.
 */
package lv.pasts.app.ui.redirectChooseDestinationAddress;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.PackageRepository;
import lv.pasts.app.ui.AuthFragment_MembersInjector;

public final class RedirectChooseDestinationAddressFragment_MembersInjector implements MembersInjector<RedirectChooseDestinationAddressFragment> {
  private final Provider<PackageRepository> packageRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<RedirectChooseDestinationAddressContract.Presenter> presenterProvider;

  public RedirectChooseDestinationAddressFragment_MembersInjector(
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<Settings> settingsProvider,
      Provider<RedirectChooseDestinationAddressContract.Presenter> presenterProvider) {
    this.packageRepositoryProvider = packageRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.settingsProvider = settingsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RedirectChooseDestinationAddressFragment> create(
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<Settings> settingsProvider,
      Provider<RedirectChooseDestinationAddressContract.Presenter> presenterProvider) {
    return new RedirectChooseDestinationAddressFragment_MembersInjector(packageRepositoryProvider, schedulerProvider, settingsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RedirectChooseDestinationAddressFragment instance) {
    // The parent class's fields are filled before the fragment's own presenter field.
    AuthFragment_MembersInjector.injectPackageRepository(instance, packageRepositoryProvider.get());
    AuthFragment_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    AuthFragment_MembersInjector.injectSettings(instance, settingsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This is static and public, so the presenter can be set on its own without the other three
   * providers.
   */
  public static void injectPresenter(RedirectChooseDestinationAddressFragment instance,
      RedirectChooseDestinationAddressContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
