/*
 * Wires three clickable views of ContactUsFragment: the email view calls emailCLicked, and both
 * call views call callClicked with the tapped view cast to TextView. Each listener is a
 * DebouncingOnClickListener, and each view is kept in a field so unbind can remove its listener; a
 * second unbind throws.
 */
package lv.pasts.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  private View view2131296443;

  private View view2131296366;

  private View view2131296367;

  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.emailUs, "method 'emailCLicked'");
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailCLicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.callUs1, "method 'callClicked'");
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam throws if the clicked view is not a TextView, so callUs1 and callUs2 must be
        // TextViews in the layout.
        target.callClicked(Utils.castParam(p0, "doClick", 0, "callClicked", 0, TextView.class));
      }
    });
    // Shares callClicked with callUs1; the only thing telling the two apart inside callClicked is
    // which TextView it receives.
    view = Utils.findRequiredView(source, R.id.callUs2, "method 'callClicked'");
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callClicked(Utils.castParam(p0, "doClick", 0, "callClicked", 0, TextView.class));
      }
    });
  }

  @Override
  public void unbind() {
    ContactUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}
