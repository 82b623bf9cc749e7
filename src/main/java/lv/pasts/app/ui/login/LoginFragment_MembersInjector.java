/*
 * Fills LoginFragment's injected presenter and settings fields. Each injectMembers call pulls one
 * instance from each provider and writes it straight into the fragment's package-visible fields.
 * The static inject methods let a caller set a field from a value it already holds, without a
 * provider.
 */
package lv.pasts.app.ui.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.pasts.app.app.Settings;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginContract.Presenter> presenterProvider;

  private final Provider<Settings> settingsProvider;

  public LoginFragment_MembersInjector(Provider<LoginContract.Presenter> presenterProvider,
      Provider<Settings> settingsProvider) {
    this.presenterProvider = presenterProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<LoginContract.Presenter> presenterProvider, Provider<Settings> settingsProvider) {
    return new LoginFragment_MembersInjector(presenterProvider, settingsProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * A direct field write, which works because the field is not private and the class is in the
   * same package.
   */
  public static void injectPresenter(LoginFragment instance, LoginContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSettings(LoginFragment instance, Settings settings) {
    instance.settings = settings;
  }
}
