/*
 * Connects the delete and cancel buttons in a DeleteCardDialog's view to its deleteCard and
 * cancelCard methods, and undoes that on unbind. The constructor looks up each view, keeps it in a
 * field and sets a click listener on it; unbind drops the target and removes those listeners, so
 * the views no longer call into the dialog.
 */
package lv.pasts.app.ui.redirectPayment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class DeleteCardDialog_ViewBinding implements Unbinder {
  private DeleteCardDialog target;

  private View view2131296418;

  private View view2131296374;

  public DeleteCardDialog_ViewBinding(DeleteCardDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id, and the quoted text names the method in
    // that failure message.
    view = Utils.findRequiredView(source, R.id.delete_card, "method 'deleteCard'");
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_delete, "method 'cancelCard'");
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelCard();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
  }
}
