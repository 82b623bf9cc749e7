/*
 * Connects the dialog's close button to its close method when constructed, and undoes that link on
 * unbind. Because unbind clears the target first and throws when it is already null, it may run
 * only once.
 */
package lv.pasts.app.ui.redirectNew;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class RedirectExistsDialog_ViewBinding implements Unbinder {
  private RedirectExistsDialog target;

  private View closeButtonView;

  public RedirectExistsDialog_ViewBinding(final RedirectExistsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_button, "method 'close'");
    closeButtonView = view;
    // Butterknife's debouncing listener ignores clicks that arrive in quick succession, so a fast
    // double tap does not call close twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
