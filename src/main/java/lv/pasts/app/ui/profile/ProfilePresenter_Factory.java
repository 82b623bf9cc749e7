/*
 * Supplies ProfilePresenter instances for Dagger from a Settings provider and an AuthRepository
 * provider. Each get() asks both providers for a value and builds a new presenter from them. The
 * static methods give the same construction either from providers (create) or from ready values
 * (newProfilePresenter).
 */
package lv.pasts.app.ui.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.AuthRepository;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final Provider<Settings> settingsProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public ProfilePresenter_Factory(
      Provider<Settings> settingsProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.settingsProvider = settingsProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Delegates to the static method so the instance path and the static path build the presenter
    // the same way.
    return provideInstance(settingsProvider, authRepositoryProvider);
  }

  public static ProfilePresenter provideInstance(
      Provider<Settings> settingsProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new ProfilePresenter(settingsProvider.get(), authRepositoryProvider.get());
  }

  public static ProfilePresenter_Factory create(
      Provider<Settings> settingsProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new ProfilePresenter_Factory(settingsProvider, authRepositoryProvider);
  }

  public static ProfilePresenter newProfilePresenter(Settings settings,
      AuthRepository authRepository) {
    return new ProfilePresenter(settings, authRepository);
  }
}
