/*
 * Binds PackageInfoFragment's views and click handlers to a layout and clears them again. The
 * constructor looks up each required view by id, casts it to the field's type and sets debounced
 * click listeners on the next-step and abort buttons. unbind nulls the fields, removes those
 * listeners and then lets the base binding clear its own.
 */
package lv.pasts.app.ui.redirectPackageInfo;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;
import lv.pasts.app.ui.AuthFragment_ViewBinding;

public class PackageInfoFragment_ViewBinding extends AuthFragment_ViewBinding {
  private PackageInfoFragment target;

  private View view2131296262;

  private View view2131296550;

  public PackageInfoFragment_ViewBinding(final PackageInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes these lookups throw with the field name in
    // the message.
    target.packageIdTv = Utils.findRequiredViewAsType(source, R.id.package_id, "field 'packageIdTv'", TextView.class);
    target.packageStatusTv = Utils.findRequiredViewAsType(source, R.id.package_status, "field 'packageStatusTv'", TextView.class);
    target.redirectAddressTv = Utils.findRequiredViewAsType(source, R.id.redirect_address, "field 'redirectAddressTv'", TextView.class);
    target.currentAddressTv = Utils.findRequiredViewAsType(source, R.id.current_address, "field 'currentAddressTv'", TextView.class);
    target.progressView = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The next-step button is looked up once and serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.next_step_button, "field 'nextStepBtn' and method 'nextStepClicked'");
    target.nextStepBtn = Utils.castView(view, R.id.next_step_button, "field 'nextStepBtn'", Button.class);
    // view2131296550 and view2131296262 keep the clickable views so that unbind can remove their
    // listeners.
    view2131296550 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls nextStepClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextStepClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.abort_button, "method 'abortClicked'");
    view2131296262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.abortClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PackageInfoFragment target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packageIdTv = null;
    target.packageStatusTv = null;
    target.redirectAddressTv = null;
    target.currentAddressTv = null;
    target.progressView = null;
    target.progressBar = null;
    target.nextStepBtn = null;

    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296262.setOnClickListener(null);
    view2131296262 = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
