/*
 * Connects LoginFragment's layout to its fields and handlers. The constructor looks up each
 * required view in the source hierarchy, stores it on the fragment, and attaches click and
 * checked-change listeners that call back into the fragment. It keeps the views that have
 * listeners so unbind can detach them, and unbind also clears every field it set; it can run only
 * once per binding.
 */
package lv.pasts.app.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View view7f090106;

  private View view7f0901cb;

  private View view7f0901cc;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with the given description if the id is missing or the view has
    // the wrong type, so the error names the field that could not be bound.
    target.phoneField = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneField'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginBtn' and method 'onLogin'");
    target.loginBtn = Utils.castView(view, R.id.login_button, "field 'loginBtn'", Button.class);
    view7f090106 = view;
    // The debouncing listener ignores further clicks until the current one has been handled and
    // the main thread has moved on, so a quick double tap calls onLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_checkbox, "field 'termsCheckbox' and method 'onCheck'");
    target.termsCheckbox = Utils.castView(view, R.id.terms_checkbox, "field 'termsCheckbox'", CheckBox.class);
    view7f0901cb = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheck(checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_text, "field 'termsTextView' and method 'onTermsClick'");
    target.termsTextView = Utils.castView(view, R.id.terms_text, "field 'termsTextView'", TextView.class);
    view7f0901cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTermsClick();
      }
    });
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneField = null;
    target.loginBtn = null;
    target.termsCheckbox = null;
    target.termsTextView = null;
    target.progressView = null;

    // Listeners are removed from the kept views so those views stop referring to the fragment.
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
    ((CompoundButton) view7f0901cb).setOnCheckedChangeListener(null);
    view7f0901cb = null;
    view7f0901cc.setOnClickListener(null);
    view7f0901cc = null;
  }
}
