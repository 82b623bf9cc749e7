/*
 * Binds WebFragment's layout views to its fields and routes their events. The constructor looks up
 * four views in the given root, failing if any is missing. It sends touches on the web view to
 * dontAllowInteractWhileLoading and clicks on the retry text to tryAgainClicked. unbind reverses
 * this once, nulling the fields and listeners, and a second call throws.
 */
package lv.pasts.app.ui.web;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  /**
   * Views that carry listeners are kept so unbind can remove those listeners.
   */
  private View view7f0901fc;

  private View view7f0901ed;

  public WebFragment_ViewBinding(final WebFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.webView, "field 'webView' and method 'dontAllowInteractWhileLoading'");
    target.webView = Utils.castView(view, R.id.webView, "field 'webView'", WebView.class);
    view7f0901fc = view;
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
    // A debouncing listener drops repeat clicks that arrive in quick succession, so the retry does
    // not fire several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryAgainClicked();
      }
    });
    target.noInternetTv = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternetTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.tryAgainTv = null;
    target.noInternetTv = null;

    view7f0901fc.setOnTouchListener(null);
    view7f0901fc = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
  }
}
