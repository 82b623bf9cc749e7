/*
 * Sets SmsFragment's injected presenter and settings fields, taking one value from each provider
 * on every injectMembers call and writing it into the fragment's non-private fields. The static
 * inject methods assign a given value directly, so a caller that already holds the dependency
 * needs no provider.
 */
package lv.pasts.app.ui.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.pasts.app.app.Settings;

public final class SmsFragment_MembersInjector implements MembersInjector<SmsFragment> {
  private final Provider<SmsContract.Presenter> presenterProvider;

  private final Provider<Settings> settingsProvider;

  public SmsFragment_MembersInjector(Provider<SmsContract.Presenter> presenterProvider,
      Provider<Settings> settingsProvider) {
    this.presenterProvider = presenterProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<SmsFragment> create(
      Provider<SmsContract.Presenter> presenterProvider, Provider<Settings> settingsProvider) {
    return new SmsFragment_MembersInjector(presenterProvider, settingsProvider);
  }

  @Override
  public void injectMembers(SmsFragment instance) {
    // The presenter is assigned before settings.
    injectPresenter(instance, presenterProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectPresenter(SmsFragment instance, SmsContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSettings(SmsFragment instance, Settings settings) {
    instance.settings = settings;
  }
}
