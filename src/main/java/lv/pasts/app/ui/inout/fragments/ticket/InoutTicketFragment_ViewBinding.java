/*
 * ButterKnife binder for the ticket screen. The constructor finds each annotated view in the
 * inflated layout by id and assigns it to the fragment's field. unbind clears all of them.
 */
package lv.pasts.app.ui.inout.fragments.ticket;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class InoutTicketFragment_ViewBinding implements Unbinder {
  private InoutTicketFragment target;

  public InoutTicketFragment_ViewBinding(InoutTicketFragment target, View source) {
    this.target = target;

    // Each lookup is required: if a view with that id is missing or of the wrong type, binding
    // fails, and the quoted field name appears in the error.
    target.mTicketNumber = Utils.findRequiredViewAsType(source, R.id.ticketNumber, "field 'mTicketNumber'", TextView.class);
    target.mTicketServiceWaitTime = Utils.findRequiredViewAsType(source, R.id.ticketServiceWaitTime, "field 'mTicketServiceWaitTime'", TextView.class);
    target.mTicketQueueLength = Utils.findRequiredViewAsType(source, R.id.ticketQueueLength, "field 'mTicketQueueLength'", TextView.class);
    target.mServiceName = Utils.findRequiredViewAsType(source, R.id.serviceName, "field 'mServiceName'", TextView.class);
    target.mHaveTicket = Utils.findRequiredViewAsType(source, R.id.haveTicket, "field 'mHaveTicket'", TextView.class);
    target.mLoader = Utils.findRequiredView(source, R.id.loader, "field 'mLoader'");
    target.mDeskNumber = Utils.findRequiredViewAsType(source, R.id.deskNumber, "field 'mDeskNumber'", TextView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'mCancel'", TextView.class);
    target.mCallSoonText = Utils.findRequiredViewAsType(source, R.id.willBeCalledSoon, "field 'mCallSoonText'", TextView.class);
    target.btnBackToMain = Utils.findRequiredViewAsType(source, R.id.btnBackToMain, "field 'btnBackToMain'", Button.class);
    target.infoContainer = Utils.findRequiredViewAsType(source, R.id.info_container, "field 'infoContainer'", TextView.class);
  }

  /**
   * Nulls every bound field so views can be released; the fragment's null check on mTicketNumber
   * relies on this. A second call throws because target is already cleared.
   */
  @Override
  public void unbind() {
    InoutTicketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTicketNumber = null;
    target.mTicketServiceWaitTime = null;
    target.mTicketQueueLength = null;
    target.mServiceName = null;
    target.mHaveTicket = null;
    target.mLoader = null;
    target.mDeskNumber = null;
    target.mCancel = null;
    target.mCallSoonText = null;
    target.btnBackToMain = null;
    target.infoContainer = null;
  }
}
