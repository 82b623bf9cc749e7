/*
 * Wires SaveCardDialog's save and cancel buttons to its saveCard and cancelCard methods and
 * detaches them again in unbind. No fields of the dialog are bound, only listeners, so unbind just
 * clears the two listeners and the stored views.
 */
package lv.pasts.app.ui.redirectPayment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class SaveCardDialog_ViewBinding implements Unbinder {
  private SaveCardDialog target;

  private View view7f0900e6;

  private View view7f090075;

  /**
   * The cancel button is SaveCardDialog's @OnClick(R.id.cancel_card); res/values/public.xml keeps
   * that id at 2131296373.
   */
  public SaveCardDialog_ViewBinding(final SaveCardDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.card_save_button, "method 'saveCard'");
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_card, "method 'cancelCard'");
    view7f090075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelCard();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws. Because no target fields need nulling, the field is cleared
    // directly without a local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f090075.setOnClickListener(null);
    view7f090075 = null;
  }
}
