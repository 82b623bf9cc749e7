/*
 * Wires the cancel button of PersistProfileDialog's layout to cancelClicked() through a debouncing
 * listener, and removes that listener in unbind().
 */
package lv.pasts.app.ui.testLogin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class PersistProfileDialog_ViewBinding implements Unbinder {
  private PersistProfileDialog target;

  private View view7f090058;

  public PersistProfileDialog_ViewBinding(final PersistProfileDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'cancelClicked'");
    view7f090058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw, and removing the listener stops the
    // button from keeping the dialog reachable.
    target = null;

    view7f090058.setOnClickListener(null);
    view7f090058 = null;
  }
}
