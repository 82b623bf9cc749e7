/*
 * Injects a RedirectListFragment: first the AuthFragment fields (package repository, scheduler
 * provider, settings) through AuthFragment_MembersInjector, then the redirect list presenter
 * through injectPresenter. Each injectMembers call takes one value from every provider, so the
 * providers' scoping decides whether instances share a presenter or a settings object.
 */
package lv.pasts.app.ui.redirectlist;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.PackageRepository;
import lv.pasts.app.ui.AuthFragment_MembersInjector;

public final class RedirectListFragment_MembersInjector implements MembersInjector<RedirectListFragment> {
  private final Provider<PackageRepository> packageRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<RedirectListContract.Presenter> presenterProvider;

  public RedirectListFragment_MembersInjector(
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Settings> settingsProvider,
      Provider<RedirectListContract.Presenter> presenterProvider) {
    this.packageRepositoryProvider = packageRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.settingsProvider = settingsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RedirectListFragment> create(
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Settings> settingsProvider,
      Provider<RedirectListContract.Presenter> presenterProvider) {
    return new RedirectListFragment_MembersInjector(
        packageRepositoryProvider, schedulerProvider, settingsProvider, presenterProvider);
  }

  /**
   * Base-class fields are filled first, then the presenter. The fragment reads settings when a row
   * is tapped and uses the presenter in onViewCreated, so both must be set before then.
   */
  @Override
  public void injectMembers(RedirectListFragment instance) {
    AuthFragment_MembersInjector.injectPackageRepository(instance, packageRepositoryProvider.get());
    AuthFragment_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    AuthFragment_MembersInjector.injectSettings(instance, settingsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance.
   */
  public static void injectPresenter(
      RedirectListFragment instance, RedirectListContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
