/*
 * Fills a ProfileFragment's injected fields from providers. The repository, scheduler and settings
 * fields it inherits are set through the parent class's injector, then the presenter is set. The
 * providers are given once at construction and asked again on each injectMembers call. Whether a
 * fragment gets a shared or a fresh object therefore depends on how each provider is bound.
 */
package lv.pasts.app.ui.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.PackageRepository;
import lv.pasts.app.ui.AuthFragment_MembersInjector;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<PackageRepository> packageRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<ProfileContract.Presenter> presenterProvider;

  public ProfileFragment_MembersInjector(
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Settings> settingsProvider,
      Provider<ProfileContract.Presenter> presenterProvider) {
    this.packageRepositoryProvider = packageRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.settingsProvider = settingsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Settings> settingsProvider,
      Provider<ProfileContract.Presenter> presenterProvider) {
    return new ProfileFragment_MembersInjector(packageRepositoryProvider, schedulerProvider, settingsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Inherited fields are filled first, before the fragment's own presenter.
    AuthFragment_MembersInjector.injectPackageRepository(instance, packageRepositoryProvider.get());
    AuthFragment_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    AuthFragment_MembersInjector.injectSettings(instance, settingsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly; this works because presenter is package-visible and this class is
   * in the same package.
   */
  public static void injectPresenter(ProfileFragment instance, ProfileContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
