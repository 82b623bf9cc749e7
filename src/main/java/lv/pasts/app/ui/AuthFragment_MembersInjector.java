/*
 * Fills the three @Inject fields of an AuthFragment from Dagger providers. injectMembers asks each
 * provider for a value, in the order package repository, scheduler provider, settings, and assigns
 * it straight to the non-private field through a static helper. The static helpers let a caller
 * set a single field from a ready value without holding any providers.
 */
package lv.pasts.app.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.PackageRepository;

public final class AuthFragment_MembersInjector implements MembersInjector<AuthFragment> {
  private final Provider<PackageRepository> packageRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Settings> settingsProvider;

  public AuthFragment_MembersInjector(
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Settings> settingsProvider) {
    this.packageRepositoryProvider = packageRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<AuthFragment> create(
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Settings> settingsProvider) {
    return new AuthFragment_MembersInjector(packageRepositoryProvider, schedulerProvider,
        settingsProvider);
  }

  @Override
  public void injectMembers(AuthFragment instance) {
    // get() is called on every injection, so whether fragments share an instance depends on how
    // the provider is scoped.
    injectPackageRepository(instance, packageRepositoryProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectPackageRepository(AuthFragment instance,
      PackageRepository packageRepository) {
    instance.packageRepository = packageRepository;
  }

  public static void injectSchedulerProvider(AuthFragment instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectSettings(AuthFragment instance, Settings settings) {
    instance.settings = settings;
  }
}
