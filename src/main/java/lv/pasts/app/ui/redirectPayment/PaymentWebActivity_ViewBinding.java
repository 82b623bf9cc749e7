/*
 * ButterKnife binding for PaymentWebActivity. The constructor finds each required view in the
 * source tree, fills the activity's view fields and wires the touch and click annotations to its
 * methods; unbind reverses all of it. The one-argument constructor uses the window's decor view as
 * the source. The four view fields keep the views that carry listeners so unbind can detach them
 * after the activity's fields are cleared.
 */
package lv.pasts.app.ui.redirectPayment;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class PaymentWebActivity_ViewBinding implements Unbinder {
  private PaymentWebActivity target;

  private View view7f0901fc;

  private View view7f0901ed;

  private View view7f090108;

  private View view7f090051;

  public PaymentWebActivity_ViewBinding(PaymentWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentWebActivity_ViewBinding(final PaymentWebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that message.
    view = Utils.findRequiredView(source, R.id.webView, "field 'webView' and method 'dontAllowInteractWhileLoading'");
    target.webView = Utils.castView(view, R.id.webView, "field 'webView'", WebView.class);
    view7f0901fc = view;
    // The listener returns dontAllowInteractWhileLoading's value. When it is true, the event is
    // consumed and the WebView never handles the touch.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.dontAllowInteractWhileLoading();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_linear, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.try_again, "field 'tryAgainTv' and method 'tryAgainClicked'");
    target.tryAgainTv = Utils.castView(view, R.id.try_again, "field 'tryAgainTv'", TextView.class);
    view7f0901ed = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's handling
    // has re-enabled it on the next main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryAgainClicked();
      }
    });
    target.noInternetTv = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternetTv'", TextView.class);
    target.sectionTitle = Utils.findRequiredViewAsType(source, R.id.sectionTitle, "field 'sectionTitle'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameTv'", TextView.class);
    // The logout and back buttons are bound only for clicks, with no matching field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    view7f090108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onBack'");
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentWebActivity target = this.target;
    // Works only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.tryAgainTv = null;
    target.noInternetTv = null;
    target.sectionTitle = null;
    target.userNameTv = null;

    // Listeners are removed after the fields are nulled, using the views kept at bind time.
    view7f0901fc.setOnTouchListener(null);
    view7f0901fc = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f090108.setOnClickListener(null);
    view7f090108 = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
  }
}
