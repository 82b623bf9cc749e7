/*
 * Fills the injected fields of RedirectChooseDestinationFragment from four providers.
 * injectMembers first sets the package repository, the scheduler provider and the settings through
 * AuthFragment's injector, and then sets the fragment's own presenter. Each value is taken from
 * its provider at the moment injectMembers runs.
 */
package lv.pasts.app.ui.redirectChooseDestination;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.PackageRepository;
import lv.pasts.app.ui.AuthFragment_MembersInjector;

public final class RedirectChooseDestinationFragment_MembersInjector implements MembersInjector<RedirectChooseDestinationFragment> {
  private final Provider<PackageRepository> packageRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<RedirectChooseDestinationContract.Presenter> presenterProvider;

  public RedirectChooseDestinationFragment_MembersInjector(
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<Settings> settingsProvider,
      Provider<RedirectChooseDestinationContract.Presenter> presenterProvider) {
    this.packageRepositoryProvider = packageRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.settingsProvider = settingsProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Only wraps the providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<RedirectChooseDestinationFragment> create(
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<Settings> settingsProvider,
      Provider<RedirectChooseDestinationContract.Presenter> presenterProvider) {
    return new RedirectChooseDestinationFragment_MembersInjector(packageRepositoryProvider, schedulerProvider, settingsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RedirectChooseDestinationFragment instance) {
    // The inherited fields are set before the presenter, each through the parent's static inject
    // methods.
    AuthFragment_MembersInjector.injectPackageRepository(instance, packageRepositoryProvider.get());
    AuthFragment_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    AuthFragment_MembersInjector.injectSettings(instance, settingsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly. Because it is static, it can be called with a ready presenter and
   * no provider.
   */
  public static void injectPresenter(RedirectChooseDestinationFragment instance,
      RedirectChooseDestinationContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
