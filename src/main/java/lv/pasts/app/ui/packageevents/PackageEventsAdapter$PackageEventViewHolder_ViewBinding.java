/*
 * Binds PackageEventViewHolder's fields to the views of one delivery event row and clears them on
 * unbind. The constructor finds each ID in the row view; the three texts are cast to TextView and
 * the row container to LinearLayout, while the four borders stay plain View because the adapter
 * only changes their visibility. unbind nulls every field and its own target, and throws
 * IllegalStateException if called after the bindings were already cleared.
 */
package lv.pasts.app.ui.packageevents;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class PackageEventsAdapter$PackageEventViewHolder_ViewBinding implements Unbinder {
  private PackageEventsAdapter.PackageEventViewHolder target;

  public PackageEventsAdapter$PackageEventViewHolder_ViewBinding(
      PackageEventsAdapter.PackageEventViewHolder target, View source) {
    this.target = target;

    target.lastEventTitle = Utils.findRequiredViewAsType(source, R.id.lastEventTitle, "field 'lastEventTitle'", TextView.class);
    target.lastEventPlace = Utils.findRequiredViewAsType(source, R.id.lastEventPlace, "field 'lastEventPlace'", TextView.class);
    target.lastEventDate = Utils.findRequiredViewAsType(source, R.id.lastEventDate, "field 'lastEventDate'", TextView.class);
    target.lastEventHolder = Utils.findRequiredViewAsType(source, R.id.lastEvent, "field 'lastEventHolder'", LinearLayout.class);
    target.border1 = Utils.findRequiredView(source, R.id.border1, "field 'border1'");
    target.border2 = Utils.findRequiredView(source, R.id.border2, "field 'border2'");
    target.borderTop = Utils.findRequiredView(source, R.id.borderTop, "field 'borderTop'");
    target.borderBottom = Utils.findRequiredView(source, R.id.borderBottom, "field 'borderBottom'");
  }

  @Override
  public void unbind() {
    PackageEventsAdapter.PackageEventViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastEventTitle = null;
    target.lastEventPlace = null;
    target.lastEventDate = null;
    target.lastEventHolder = null;
    target.border1 = null;
    target.border2 = null;
    target.borderTop = null;
    target.borderBottom = null;
  }
}
