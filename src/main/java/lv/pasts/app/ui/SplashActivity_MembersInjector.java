/*
 * Sets SplashActivity's presenter field from a provider of SplashContract.Presenter. injectMembers
 * calls get() once for each injected activity, and the static injectPresenter assigns a given
 * presenter directly.
 */
package lv.pasts.app.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashContract.Presenter> presenterProvider;

  public SplashActivity_MembersInjector(Provider<SplashContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashContract.Presenter> presenterProvider) {
    return new SplashActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SplashActivity instance,
      SplashContract.Presenter presenter) {
    // The field must not be private for this direct assignment from another class.
    instance.presenter = presenter;
  }
}
