/*
 * Dagger members injector for the ticket screen. It takes a presenter from its provider and
 * assigns it straight to the fragment's package-visible presenter field.
 */
package lv.pasts.app.ui.inout.fragments.ticket;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InoutTicketFragment_MembersInjector implements MembersInjector<InoutTicketFragment> {
  private final Provider<TicketContract.Presenter> presenterProvider;

  public InoutTicketFragment_MembersInjector(Provider<TicketContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InoutTicketFragment> create(
      Provider<TicketContract.Presenter> presenterProvider) {
    return new InoutTicketFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InoutTicketFragment instance) {
    // Each call asks the provider again, so whether instances are shared depends on the provider's
    // scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InoutTicketFragment instance,
      TicketContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
