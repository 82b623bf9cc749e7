/*
 * Hands a Dagger-provided presenter to a PackageEventsFragment by writing its presenter field
 * directly. injectMembers takes one presenter from the provider per call, so the provider's
 * scoping decides whether fragments share a presenter. injectPresenter sets the field without any
 * provider.
 */
package lv.pasts.app.ui.packageevents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PackageEventsFragment_MembersInjector implements MembersInjector<PackageEventsFragment> {
  private final Provider<PackageEventsContract.Presenter> presenterProvider;

  public PackageEventsFragment_MembersInjector(Provider<PackageEventsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PackageEventsFragment> create(
      Provider<PackageEventsContract.Presenter> presenterProvider) {
    return new PackageEventsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PackageEventsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PackageEventsFragment instance, PackageEventsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
