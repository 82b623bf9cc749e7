/*
 * ButterKnife binding for RedirectPaymentErrorDialog. The constructor finds redirect_error and
 * cancel_button in the given view, fills the dialog's text field and wires the cancel click
 * through a debouncing listener. unbind clears the field and the listener, and a second call
 * throws because target is already null.
 */
package lv.pasts.app.ui.redirectPayment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class RedirectPaymentErrorDialog_ViewBinding implements Unbinder {
  private RedirectPaymentErrorDialog target;

  private View view7f090074;

  public RedirectPaymentErrorDialog_ViewBinding(final RedirectPaymentErrorDialog target,
      View source) {
    this.target = target;

    View view;
    target.redirectErrorView = Utils.findRequiredViewAsType(source, R.id.redirect_error, "field 'redirectErrorView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'cancelClicked'");
    // Kept so unbind can remove the click listener from the cancel button.
    view7f090074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RedirectPaymentErrorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redirectErrorView = null;

    view7f090074.setOnClickListener(null);
    view7f090074 = null;
  }
}
