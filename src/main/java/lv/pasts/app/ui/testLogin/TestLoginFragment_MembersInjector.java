/*
 * Fills TestLoginFragment's two @Inject fields for Dagger: injectMembers takes one value from each
 * provider per call, presenter first, then settings. The static inject methods assign a field
 * directly, so the fields must stay visible to this package.
 */
package lv.pasts.app.ui.testLogin;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.pasts.app.app.Settings;

public final class TestLoginFragment_MembersInjector implements MembersInjector<TestLoginFragment> {
  private final Provider<TestLoginPresenter> presenterProvider;

  private final Provider<Settings> settingsProvider;

  public TestLoginFragment_MembersInjector(Provider<TestLoginPresenter> presenterProvider,
      Provider<Settings> settingsProvider) {
    this.presenterProvider = presenterProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<TestLoginFragment> create(
      Provider<TestLoginPresenter> presenterProvider, Provider<Settings> settingsProvider) {
    return new TestLoginFragment_MembersInjector(presenterProvider, settingsProvider);
  }

  @Override
  public void injectMembers(TestLoginFragment instance) {
    // get() is called on every injection, so whether the fragment shares a presenter with others
    // depends on how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectPresenter(TestLoginFragment instance, TestLoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSettings(TestLoginFragment instance, Settings settings) {
    instance.settings = settings;
  }
}
