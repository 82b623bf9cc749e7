/*
 * Connects a package row's views to the holder's fields, and unbind disconnects them again. The
 * constructor looks up each view by id in the inflated row and writes it into the holder. Unbind
 * nulls the same fields. The two lists must be kept in step whenever a field is added or removed.
 */
package lv.pasts.app.ui.packages;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class PackagesAdapter$PackageItemViewHolder_ViewBinding implements Unbinder {
  private PackagesAdapter.PackageItemViewHolder target;

  public PackagesAdapter$PackageItemViewHolder_ViewBinding(PackagesAdapter.PackageItemViewHolder target,
      View source) {
    // Kept so unbind can reach the holder; clearing it is also how a second unbind is detected.
    this.target = target;

    // deliveryType is taken as a plain View because only its background is ever set. The quoted
    // text names the field in the exception thrown when the id is missing from the layout.
    target.deliveryType = Utils.findRequiredView(source, R.id.deliveryType, "field 'deliveryType'");
    target.packageId = Utils.findRequiredViewAsType(source, R.id.packageId, "field 'packageId'", TextView.class);
    target.lastEvent = Utils.findRequiredViewAsType(source, R.id.lastAction, "field 'lastEvent'", TextView.class);
    target.eventDate = Utils.findRequiredViewAsType(source, R.id.dateAction, "field 'eventDate'", TextView.class);
    target.subscribeButton = Utils.findRequiredViewAsType(source, R.id.subscribe, "field 'subscribeButton'", Button.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.deleteButton, "field 'deleteButton'", Button.class);
    target.redirectButton = Utils.findRequiredViewAsType(source, R.id.redirectPackage, "field 'redirectButton'", Button.class);
    target.redirectPackageAuth = Utils.findRequiredViewAsType(source, R.id.redirectPackageAuth, "field 'redirectPackageAuth'", Button.class);
    target.button_container_auth = Utils.findRequiredViewAsType(source, R.id.button_container_auth, "field 'button_container_auth'", LinearLayout.class);
    target.button_container = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'button_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PackagesAdapter.PackageItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails at the check above instead of
    // running again.
    this.target = null;

    target.deliveryType = null;
    target.packageId = null;
    target.lastEvent = null;
    target.eventDate = null;
    target.subscribeButton = null;
    target.deleteButton = null;
    target.redirectButton = null;
    target.redirectPackageAuth = null;
    target.button_container_auth = null;
    target.button_container = null;
  }
}
