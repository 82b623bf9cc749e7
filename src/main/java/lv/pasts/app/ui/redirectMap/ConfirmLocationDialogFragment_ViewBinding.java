/*
 * Connects the confirmation dialog to its inflated layout. The constructor looks up the three text
 * views by id, stores them in the fragment's fields, and attaches click listeners that call
 * onAccept and onCancel to the accept and cancel views. Each lookup is required, so a missing id
 * or wrong view type throws at bind time. unbind reverses both steps and may run only once.
 */
package lv.pasts.app.ui.redirectMap;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class ConfirmLocationDialogFragment_ViewBinding implements Unbinder {
  private ConfirmLocationDialogFragment target;

  /**
   * Holds the accept view so unbind can remove its click listener.
   */
  private View view2131296263;

  /**
   * Holds the cancel view for the same reason.
   */
  private View view2131296368;

  public ConfirmLocationDialogFragment_ViewBinding(final ConfirmLocationDialogFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception raised when the view is missing or
    // has another type.
    target.locationTypeView = Utils.findRequiredViewAsType(source, R.id.location_type, "field 'locationTypeView'", TextView.class);
    target.locationNameView = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'locationNameView'", TextView.class);
    target.locationAddressView = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'locationAddressView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.accept, "method 'onAccept'");
    view2131296263 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onAccept once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccept();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmLocationDialogFragment target = this.target;
    // Nulling target marks the binding as used; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationTypeView = null;
    target.locationNameView = null;
    target.locationAddressView = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the fragment.
    view2131296263.setOnClickListener(null);
    view2131296263 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
  }
}
