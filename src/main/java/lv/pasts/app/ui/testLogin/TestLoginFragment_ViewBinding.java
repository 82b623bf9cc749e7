/*
 * Sends taps on the test login button to TestLoginFragment.onTestLogin() through a debouncing
 * listener; unbind() removes the listener and drops both references.
 */
package lv.pasts.app.ui.testLogin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class TestLoginFragment_ViewBinding implements Unbinder {
  private TestLoginFragment target;

  private View view7f0901b4;

  public TestLoginFragment_ViewBinding(final TestLoginFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.test_login_button, "method 'onTestLogin'");
    view7f0901b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestLogin();
      }
    });
  }

  @Override
  public void unbind() {
    // Only one unbind is allowed: target is null after the first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0901b4.setOnClickListener(null);
    view7f0901b4 = null;
  }
}
