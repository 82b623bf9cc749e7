/*
 * Fills a RedirectViewHolder's packageId and address text fields from its row view, failing fast
 * if either id is missing or is not a TextView. unbind nulls both fields and throws if it is
 * called a second time.
 */
package lv.pasts.app.ui.redirectlist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class RedirectListAdapter$RedirectViewHolder_ViewBinding implements Unbinder {
  private RedirectListAdapter.RedirectViewHolder target;

  public RedirectListAdapter$RedirectViewHolder_ViewBinding(RedirectListAdapter.RedirectViewHolder target,
      View source) {
    this.target = target;

    target.packageId = Utils.findRequiredViewAsType(source, R.id.package_id, "field 'packageId'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.redirect_address, "field 'address'", TextView.class);
  }

  @Override
  public void unbind() {
    RedirectListAdapter.RedirectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call hits the check above.
    this.target = null;

    target.packageId = null;
    target.address = null;
  }
}
