/*
 * ButterKnife binding for SmsFragment, run with the fragment and its inflated root. The
 * constructor fills the fragment's progress view, SMS text and list of five digit boxes. It also
 * sets a debounced click on send again and gives each digit box a watcher that forwards
 * afterTextChanged to the fragment. unbind undoes all of this: it clears the fragment's fields and
 * removes the click listener and each watcher, and it can run only once.
 */
package lv.pasts.app.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;
import lv.pasts.app.ui.custom.KeyEditText;

public class SmsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null once unbind has run.
   */
  private SmsFragment target;

  /**
   * The send-again view, kept so unbind can clear its click listener.
   */
  private View view7f090176;

  private View view7f09009a;

  /**
   * The same watcher instance is kept because removeTextChangedListener removes only the object
   * that was added.
   */
  private TextWatcher view7f09009aTextWatcher;

  private View view7f09009e;

  private TextWatcher view7f09009eTextWatcher;

  private View view7f09009d;

  private TextWatcher view7f09009dTextWatcher;

  private View view7f09009c;

  private TextWatcher view7f09009cTextWatcher;

  private View view7f09009b;

  private TextWatcher view7f09009bTextWatcher;

  /**
   * Each digit box gets its own watcher calling afterTextChanged, and the boxes are listed in the
   * order one to five.
   */
  @UiThread
  public SmsFragment_ViewBinding(final SmsFragment target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, throws an exception naming the field, so the layout
    // and the fragment must agree.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    target.smsTextView = Utils.findRequiredViewAsType(source, R.id.sms_text, "field 'smsTextView'", TextView.class);
    // The description names the method that needs this view, for the error message if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.send_again, "method 'onSendAgain'");
    view7f090176 = view;
    // A debouncing listener ignores further clicks until it re-enables, so a fast double tap calls
    // onSendAgain once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendAgain();
      }
    });
    // Only afterTextChanged is forwarded; the other two callbacks stay empty.
    view = Utils.findRequiredView(source, R.id.digit_one, "method 'afterTextChanged'");
    view7f09009a = view;
    view7f09009aTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // All five boxes call the same method with only the Editable, so the fragment gets the
        // changed text but not which box it came from.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f09009aTextWatcher);
    view = Utils.findRequiredView(source, R.id.digit_two, "method 'afterTextChanged'");
    view7f09009e = view;
    view7f09009eTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f09009eTextWatcher);
    view = Utils.findRequiredView(source, R.id.digit_three, "method 'afterTextChanged'");
    view7f09009d = view;
    view7f09009dTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f09009dTextWatcher);
    view = Utils.findRequiredView(source, R.id.digit_four, "method 'afterTextChanged'");
    view7f09009c = view;
    view7f09009cTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f09009cTextWatcher);
    view = Utils.findRequiredView(source, R.id.digit_five, "method 'afterTextChanged'");
    view7f09009b = view;
    view7f09009bTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f09009bTextWatcher);
    // findRequiredViewAsType throws instead of returning null, so the filtered list always holds
    // all five boxes. These are the same views found above, looked up again by id.
    target.smsEditTexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.digit_one, "field 'smsEditTexts'", KeyEditText.class),
        Utils.findRequiredViewAsType(source, R.id.digit_two, "field 'smsEditTexts'", KeyEditText.class),
        Utils.findRequiredViewAsType(source, R.id.digit_three, "field 'smsEditTexts'", KeyEditText.class),
        Utils.findRequiredViewAsType(source, R.id.digit_four, "field 'smsEditTexts'", KeyEditText.class),
        Utils.findRequiredViewAsType(source, R.id.digit_five, "field 'smsEditTexts'", KeyEditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call fails at the check above even if a later step throws.
    this.target = null;

    // The fragment's bound fields become null, so using them after unbinding throws.
    target.progressView = null;
    target.smsTextView = null;
    target.smsEditTexts = null;

    // Listeners are removed so the views no longer hold the fragment after unbinding.
    view7f090176.setOnClickListener(null);
    view7f090176 = null;
    ((TextView) view7f09009a).removeTextChangedListener(view7f09009aTextWatcher);
    // The watcher and view references are dropped too, one pair per digit box.
    view7f09009aTextWatcher = null;
    view7f09009a = null;
    ((TextView) view7f09009e).removeTextChangedListener(view7f09009eTextWatcher);
    view7f09009eTextWatcher = null;
    view7f09009e = null;
    ((TextView) view7f09009d).removeTextChangedListener(view7f09009dTextWatcher);
    view7f09009dTextWatcher = null;
    view7f09009d = null;
    ((TextView) view7f09009c).removeTextChangedListener(view7f09009cTextWatcher);
    view7f09009cTextWatcher = null;
    view7f09009c = null;
    ((TextView) view7f09009b).removeTextChangedListener(view7f09009bTextWatcher);
    view7f09009bTextWatcher = null;
    view7f09009b = null;
  }
}
