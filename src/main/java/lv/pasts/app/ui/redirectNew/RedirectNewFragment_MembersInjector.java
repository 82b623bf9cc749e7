/*
 * Fills the fragment's injected fields. The three shared fields declared on AuthFragment are set
 * through AuthFragment's injector helpers, and then this screen's own presenter field is set. Each
 * provider is asked for a value on every injectMembers call, so whatever scoping applies is
 * decided by the providers and not here.
 */
package lv.pasts.app.ui.redirectNew;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.PackageRepository;
import lv.pasts.app.ui.AuthFragment_MembersInjector;

public final class RedirectNewFragment_MembersInjector implements MembersInjector<RedirectNewFragment> {
  private final Provider<PackageRepository> packageRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<RedirectNewContract.Presenter> presenterProvider;

  public RedirectNewFragment_MembersInjector(
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Settings> settingsProvider,
      Provider<RedirectNewContract.Presenter> presenterProvider) {
    this.packageRepositoryProvider = packageRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.settingsProvider = settingsProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor.
   */
  public static MembersInjector<RedirectNewFragment> create(
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Settings> settingsProvider,
      Provider<RedirectNewContract.Presenter> presenterProvider) {
    return new RedirectNewFragment_MembersInjector(
        packageRepositoryProvider, schedulerProvider, settingsProvider, presenterProvider);
  }

  /**
   * Must complete before onCreate, which already uses the presenter; the fragment starts it
   * through activityComponent.inject.
   */
  @Override
  public void injectMembers(RedirectNewFragment instance) {
    AuthFragment_MembersInjector.injectPackageRepository(instance, packageRepositoryProvider.get());
    AuthFragment_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    AuthFragment_MembersInjector.injectSettings(instance, settingsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      RedirectNewFragment instance, RedirectNewContract.Presenter presenter) {
    // A direct field write, which works because presenter is package-private and this class is in
    // the same package.
    instance.presenter = presenter;
  }
}
