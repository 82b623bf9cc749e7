/*
 * Binds a PaymentFragment to its view. The constructor first lets AuthFragment_ViewBinding bind
 * the inherited views, then fills the three view fields and connects the delete, abort and
 * next-step buttons to onDeleteCard, onAbort and onNextStep. unbind works in the opposite order:
 * it clears this class's fields and listeners and then calls the superclass unbind.
 */
package lv.pasts.app.ui.redirectPayment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;
import lv.pasts.app.ui.AuthFragment_ViewBinding;

public class PaymentFragment_ViewBinding extends AuthFragment_ViewBinding {
  private PaymentFragment target;

  private View view2131296418;

  private View view2131296262;

  private View view2131296550;

  public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
    // The superclass binding runs first, so the inherited fields are set before this class's own
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not of the given class, and
    // the quoted field name appears in the failure message.
    target.savedCardContainer = Utils.findRequiredViewAsType(source, R.id.saved_card_container, "field 'savedCardContainer'", LinearLayout.class);
    target.cardNumberMask = Utils.findRequiredViewAsType(source, R.id.card_number_mask, "field 'cardNumberMask'", TextView.class);
    target.paymentAmount = Utils.findRequiredViewAsType(source, R.id.payment_amount, "field 'paymentAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_card, "method 'onDeleteCard'");
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.abort_button, "method 'onAbort'");
    view2131296262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbort();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_step_button, "method 'onNextStep'");
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStep();
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local before the field is cleared, so the view fields can still be nulled through
    // it.
    PaymentFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.savedCardContainer = null;
    target.cardNumberMask = null;
    target.paymentAmount = null;

    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296262.setOnClickListener(null);
    view2131296262 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;

    // Called last, so the superclass clears its bindings only after this class's bindings are
    // gone.
    super.unbind();
  }
}
