package lv.pasts.app.ui.redirectChooseDestination;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;

/**
 * Connects the dialog's cancel_button to cancelClicked through a debouncing listener and undoes
 * that link on unbind. The view is kept in view2131296372 so that unbind can remove its listener.
 * Calling unbind a second time throws IllegalStateException, because target has already been set
 * to null.
 */
public class RedirectCreatedDialog_ViewBinding implements Unbinder {
  private RedirectCreatedDialog target;

  private View view2131296372;

  public RedirectCreatedDialog_ViewBinding(final RedirectCreatedDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'cancelClicked'");
    view2131296372 = view;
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
    target = null;

    view2131296372.setOnClickListener(null);
    view2131296372 = null;
  }
}
