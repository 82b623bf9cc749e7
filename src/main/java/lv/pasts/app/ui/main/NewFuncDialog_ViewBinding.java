/*
 * Binds the dialog's image and description views into its fields and connects the close button to
 * close(), and unbind clears those fields and the listener.
 */
package lv.pasts.app.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class NewFuncDialog_ViewBinding implements Unbinder {
  private NewFuncDialog target;

  /**
   * This keeps the close button, the only view here with a listener, so unbind can remove it. The
   * dialog has no field for this button.
   */
  private View view2131230769;

  /**
   * No constructor here looks up a source view by itself, so the caller must pass the dialog's
   * inflated view.
   */
  public NewFuncDialog_ViewBinding(final NewFuncDialog target, View source) {
    this.target = target;

    View view;
    target.dlg_new_func_image = Utils.findRequiredViewAsType(source, R.id.dlg_new_func_image, "field 'dlg_new_func_image'", ImageView.class);
    target.dialog_new_func_descr = Utils.findRequiredViewAsType(source, R.id.dialog_new_func_descr, "field 'dialog_new_func_descr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'close'");
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    NewFuncDialog target = this.target;
    // target is already null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dlg_new_func_image = null;
    target.dialog_new_func_descr = null;

    view2131230769.setOnClickListener(null);
    view2131230769 = null;
  }
}
