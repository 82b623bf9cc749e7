/*
 * Injects a PackageInfoFragment's dependencies. It first sets the repository, scheduler provider
 * and settings that belong to AuthFragment, then this fragment's presenter. Each provider is asked
 * for a value on every injectMembers call, so whether instances are shared depends on how those
 * providers are scoped.
 */
package lv.pasts.app.ui.redirectPackageInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.PackageRepository;
import lv.pasts.app.ui.AuthFragment_MembersInjector;

public final class PackageInfoFragment_MembersInjector implements MembersInjector<PackageInfoFragment> {
  private final Provider<PackageRepository> packageRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<PackageInfoContract.Presenter> presenterProvider;

  public PackageInfoFragment_MembersInjector(
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Settings> settingsProvider,
      Provider<PackageInfoContract.Presenter> presenterProvider) {
    this.packageRepositoryProvider = packageRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.settingsProvider = settingsProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Same as the constructor; the providers are stored and not called until injectMembers.
   */
  public static MembersInjector<PackageInfoFragment> create(
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Settings> settingsProvider,
      Provider<PackageInfoContract.Presenter> presenterProvider) {
    return new PackageInfoFragment_MembersInjector(
        packageRepositoryProvider, schedulerProvider, settingsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PackageInfoFragment instance) {
    // Base-class fields are set through AuthFragment's injector before the presenter. An exception
    // from any provider stops injection at that point.
    AuthFragment_MembersInjector.injectPackageRepository(
        instance, packageRepositoryProvider.get());
    AuthFragment_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    AuthFragment_MembersInjector.injectSettings(instance, settingsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so that other generated code can set the presenter without building an injector; it
   * writes the package-visible field directly.
   */
  public static void injectPresenter(
      PackageInfoFragment instance, PackageInfoContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
