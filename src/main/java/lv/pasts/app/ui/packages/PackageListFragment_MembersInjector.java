/*
 * Fills the four injected fields of a PackageListFragment from providers. injectMembers calls
 * get() on each provider once per call, in the order presenter, repository, scheduler provider,
 * settings, and writes each result straight into the fragment. Because it assigns the fields
 * directly, they cannot be private. The static inject methods set a single field each, so one
 * dependency can be replaced on its own. No value is checked, so a provider that returns null
 * leaves that field null.
 */
package lv.pasts.app.ui.packages;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.PackageRepository;

public final class PackageListFragment_MembersInjector implements MembersInjector<PackageListFragment> {
  private final Provider<PackageListContract.Presenter> presenterProvider;

  private final Provider<PackageRepository> packageRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Settings> settingsProvider;

  public PackageListFragment_MembersInjector(
      Provider<PackageListContract.Presenter> presenterProvider,
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Settings> settingsProvider) {
    this.presenterProvider = presenterProvider;
    this.packageRepositoryProvider = packageRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static entry point that wraps the same four providers; each call builds a new injector.
   */
  public static MembersInjector<PackageListFragment> create(
      Provider<PackageListContract.Presenter> presenterProvider,
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Settings> settingsProvider) {
    return new PackageListFragment_MembersInjector(
        presenterProvider, packageRepositoryProvider, schedulerProvider, settingsProvider);
  }

  @Override
  public void injectMembers(PackageListFragment instance) {
    // Whether get() returns a shared or a new instance is decided by each provider, not by this
    // method.
    injectPresenter(instance, presenterProvider.get());
    injectPackageRepository(instance, packageRepositoryProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectPresenter(PackageListFragment instance,
      PackageListContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPackageRepository(PackageListFragment instance,
      PackageRepository packageRepository) {
    instance.packageRepository = packageRepository;
  }

  public static void injectSchedulerProvider(PackageListFragment instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectSettings(PackageListFragment instance, Settings settings) {
    instance.settings = settings;
  }
}
