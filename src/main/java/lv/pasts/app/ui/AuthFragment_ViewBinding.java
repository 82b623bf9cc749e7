/*
 * Binds AuthFragment's user name and logout views from a root view and routes debounced logout
 * clicks to its logout method. unbind nulls those fields and removes the listener, and a second
 * unbind throws IllegalStateException.
 */
package lv.pasts.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class AuthFragment_ViewBinding implements Unbinder {
  private AuthFragment target;

  private View view2131296520;

  public AuthFragment_ViewBinding(final AuthFragment target, View source) {
    this.target = target;

    View view;
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameTv'", TextView.class);
    // findRequiredView throws if the layout lacks the logout id, and the message names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logoutTv' and method 'logout'");
    target.logoutTv = Utils.castView(view, R.id.logout, "field 'logoutTv'", TextView.class);
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    AuthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameTv = null;
    target.logoutTv = null;

    view2131296520.setOnClickListener(null);
    view2131296520 = null;
  }
}
