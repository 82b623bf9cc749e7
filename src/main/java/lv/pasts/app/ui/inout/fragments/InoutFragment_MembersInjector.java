/*
 * Dagger members injector for InoutFragment. injectMembers takes one presenter from the provider
 * and writes it into the fragment's package-private presenter field.
 */
package lv.pasts.app.ui.inout.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InoutFragment_MembersInjector implements MembersInjector<InoutFragment> {
  private final Provider<InoutContract.Presenter> presenterProvider;

  public InoutFragment_MembersInjector(Provider<InoutContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InoutFragment> create(
      Provider<InoutContract.Presenter> presenterProvider) {
    return new InoutFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InoutFragment instance) {
    // Calls get() on each injection, so whether this is a new presenter depends on the provider's
    // scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InoutFragment instance, InoutContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
