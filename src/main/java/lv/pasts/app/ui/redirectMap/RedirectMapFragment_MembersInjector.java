/*
 * Sets the fragment's presenter field from a Dagger provider. create wraps the provider; each
 * injectMembers call fetches one presenter from it and hands it to the static injectPresenter,
 * which assigns the field.
 */
package lv.pasts.app.ui.redirectMap;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedirectMapFragment_MembersInjector implements MembersInjector<RedirectMapFragment> {
  private final Provider<RedirectMapContract.Presenter> presenterProvider;

  public RedirectMapFragment_MembersInjector(
      Provider<RedirectMapContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RedirectMapFragment> create(
      Provider<RedirectMapContract.Presenter> presenterProvider) {
    return new RedirectMapFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RedirectMapFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RedirectMapFragment instance,
      RedirectMapContract.Presenter presenter) {
    // The field is assigned directly, so presenter must be non-private in RedirectMapFragment for
    // this class to compile.
    instance.presenter = presenter;
  }
}
