/*
 * Gives a StartMenuFragment its Settings dependency. Each injectMembers call asks the held
 * Provider for one Settings instance and passes it to the static injectSettings, which writes the
 * fragment's settings field directly.
 */
package lv.pasts.app.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.pasts.app.app.Settings;

public final class StartMenuFragment_MembersInjector
    implements MembersInjector<StartMenuFragment> {
  private final Provider<Settings> settingsProvider;

  public StartMenuFragment_MembersInjector(Provider<Settings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static factory with the same effect as the constructor; it only keeps the provider, so no
   * Settings is resolved until injectMembers runs.
   */
  public static MembersInjector<StartMenuFragment> create(Provider<Settings> settingsProvider) {
    return new StartMenuFragment_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(StartMenuFragment instance) {
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectSettings(StartMenuFragment instance, Settings settings) {
    instance.settings = settings;
  }
}
