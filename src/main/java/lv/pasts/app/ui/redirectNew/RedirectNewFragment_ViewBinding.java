/*
 * Binds the fragment's views when constructed. It looks up the package id field, the next-step
 * button and the abort button, assigns the two fields, and attaches one text watcher and two click
 * listeners that forward to the fragment's annotated methods. findRequiredView throws if a view is
 * missing from the layout. unbind reverses every step, nulls the fields and listeners, and then
 * lets the parent binding release its own views; calling it a second time throws.
 */
package lv.pasts.app.ui.redirectNew;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;
import lv.pasts.app.ui.AuthFragment_ViewBinding;

public class RedirectNewFragment_ViewBinding extends AuthFragment_ViewBinding {
  private RedirectNewFragment target;

  private View packageIdView;

  private TextWatcher packageIdTextWatcher;

  private View nextStepButtonView;

  private View abortButtonView;

  public RedirectNewFragment_ViewBinding(final RedirectNewFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.package_id, "field 'packageIdEt' and method 'packageEntered'");
    target.packageIdEt = Utils.castView(view, R.id.package_id, "field 'packageIdEt'", EditText.class);
    packageIdView = view;
    // Only onTextChanged forwards to the fragment; the other two callbacks are empty. The
    // CharSequence is cast to Editable, the type of an EditText's text.
    packageIdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.packageEntered(Utils.castParam(p0, "onTextChanged", 0, "packageEntered", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(packageIdTextWatcher);
    view = Utils.findRequiredView(source, R.id.next_step_button, "field 'nextStepBtn' and method 'nextStepClicked'");
    target.nextStepBtn = Utils.castView(view, R.id.next_step_button, "field 'nextStepBtn'", Button.class);
    nextStepButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStepClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.abort_button, "method 'abortClicked'");
    abortButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to Button to match the parameter type of abortClicked.
        target.abortClicked(Utils.castParam(p0, "doClick", 0, "abortClicked", 0, Button.class));
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the fragment's fields be cleared after this.target is nulled, and the null
    // marks the binding as released.
    RedirectNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packageIdEt = null;
    target.nextStepBtn = null;

    ((TextView) packageIdView).removeTextChangedListener(packageIdTextWatcher);
    packageIdTextWatcher = null;
    packageIdView = null;
    nextStepButtonView.setOnClickListener(null);
    nextStepButtonView = null;
    abortButtonView.setOnClickListener(null);
    abortButtonView = null;

    // The parent unbind runs last, after this class's own listeners are removed.
    super.unbind();
  }
}
