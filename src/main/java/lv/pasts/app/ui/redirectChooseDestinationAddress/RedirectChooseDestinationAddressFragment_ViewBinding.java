/*
 * Binds confirm_address_button to the fragment's confirmAddressButton field and to onConfirmClick,
 * on top of the parent AuthFragment binding. unbind clears the field and the click listener, then
 * calls the parent unbind. Calling unbind twice throws IllegalStateException.
 */
package lv.pasts.app.ui.redirectChooseDestinationAddress;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;
import lv.pasts.app.ui.AuthFragment_ViewBinding;

public class RedirectChooseDestinationAddressFragment_ViewBinding extends AuthFragment_ViewBinding {
  private RedirectChooseDestinationAddressFragment target;

  private View view2131296399;

  public RedirectChooseDestinationAddressFragment_ViewBinding(final RedirectChooseDestinationAddressFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.confirm_address_button, "field 'confirmAddressButton' and method 'onConfirmClick'");
    target.confirmAddressButton = Utils.castView(view, R.id.confirm_address_button, "field 'confirmAddressButton'", Button.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets this.target be nulled first, so a repeat call fails, while the fragment's
    // field is still cleared.
    RedirectChooseDestinationAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmAddressButton = null;

    view2131296399.setOnClickListener(null);
    view2131296399 = null;

    super.unbind();
  }
}
