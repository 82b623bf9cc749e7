/*
 * Wires the dialog's cancel button to cancelClicked when the layout is bound, and removes that
 * wiring on unbind.
 */
package lv.pasts.app.ui.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class ProfileEditedDialog_ViewBinding implements Unbinder {
  private ProfileEditedDialog target;

  private View cancelButtonView;

  public ProfileEditedDialog_ViewBinding(final ProfileEditedDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'cancelClicked'");
    cancelButtonView = view;
    // The debouncing listener drops extra taps that arrive before the next frame, so a quick
    // double tap does not run cancelClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
