/*
 * Binds the destination-choosing fragment's views to its fields and sends clicks on the address
 * text, the next-step button and the abort button to the fragment's onAddressClick,
 * nextStepClicked and abortClicked. The constructor looks up each view in the source view and
 * fails if a required one is missing. It keeps each clickable view in a field so that unbind can
 * later remove that view's listener. unbind clears the fragment's view fields and these listeners,
 * then calls the parent binding's unbind; a second call throws IllegalStateException.
 */
package lv.pasts.app.ui.redirectChooseDestination;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;
import lv.pasts.app.ui.AuthFragment_ViewBinding;

public class RedirectChooseDestinationFragment_ViewBinding extends AuthFragment_ViewBinding {
  private RedirectChooseDestinationFragment target;

  private View view2131296323;

  private View view2131296550;

  private View view2131296262;

  public RedirectChooseDestinationFragment_ViewBinding(final RedirectChooseDestinationFragment target,
      View source) {
    // The parent binding runs first, so the views that AuthFragment_ViewBinding binds are set
    // before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.destinationTypeSpinner = Utils.findRequiredViewAsType(source, R.id.destination_type_spinner, "field 'destinationTypeSpinner'", Spinner.class);
    target.spinner_hider = Utils.findRequiredViewAsType(source, R.id.spinner_hider, "field 'spinner_hider'", TextView.class);
    target.addressBoxTitleTv = Utils.findRequiredViewAsType(source, R.id.addressBoxTitleTv, "field 'addressBoxTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addressTv, "field 'addressTv' and method 'onAddressClick'");
    target.addressTv = Utils.castView(view, R.id.addressTv, "field 'addressTv'", TextView.class);
    view2131296323 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the one before it, so a
    // quick double tap reaches onAddressClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_step_button, "field 'nextStepBtn' and method 'nextStepClicked'");
    target.nextStepBtn = Utils.castView(view, R.id.next_step_button, "field 'nextStepBtn'", Button.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStepClicked();
      }
    });
    // The abort button has no field on the fragment, so view2131296262 is kept only so that unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.abort_button, "method 'abortClicked'");
    view2131296262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.abortClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local variable so that this.target can be nulled at once, which
    // makes a second unbind throw, while the fragment's fields are still cleared through the local
    // copy.
    RedirectChooseDestinationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.destinationTypeSpinner = null;
    target.spinner_hider = null;
    target.addressBoxTitleTv = null;
    target.addressTv = null;
    target.nextStepBtn = null;

    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296262.setOnClickListener(null);
    view2131296262 = null;

    // The parent unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
