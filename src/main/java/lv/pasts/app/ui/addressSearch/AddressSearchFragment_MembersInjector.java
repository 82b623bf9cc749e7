/*
 * Gives an AddressSearchFragment its presenter. Each injectMembers call asks the held Provider for
 * a presenter and passes it to the static injectPresenter, which assigns the field directly. This
 * must happen before getPresenter or any other code that uses the presenter runs.
 */
package lv.pasts.app.ui.addressSearch;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressSearchFragment_MembersInjector
    implements MembersInjector<AddressSearchFragment> {
  private final Provider<AddressSearchContract.Presenter> presenterProvider;

  public AddressSearchFragment_MembersInjector(Provider<AddressSearchContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor; no presenter is resolved until
   * injectMembers is called.
   */
  public static MembersInjector<AddressSearchFragment> create(Provider<AddressSearchContract.Presenter> presenterProvider) {
    return new AddressSearchFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddressSearchFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddressSearchFragment instance,
      AddressSearchContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
