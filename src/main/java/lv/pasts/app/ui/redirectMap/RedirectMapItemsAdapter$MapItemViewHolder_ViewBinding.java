/*
 * Binds the five views of one place row (type icon, title, address, busy label, distance) to a
 * MapItemViewHolder's fields by id, and nulls them on unbind. Each lookup uses
 * findRequiredViewAsType, so a row layout that lacks one of these ids, or has it on a view of
 * another type, fails when the holder is created.
 */
package lv.pasts.app.ui.redirectMap;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class RedirectMapItemsAdapter$MapItemViewHolder_ViewBinding implements Unbinder {
  private RedirectMapItemsAdapter.MapItemViewHolder target;

  public RedirectMapItemsAdapter$MapItemViewHolder_ViewBinding(
      RedirectMapItemsAdapter.MapItemViewHolder target, View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.busy = Utils.findRequiredViewAsType(source, R.id.busy, "field 'busy'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
  }

  @Override
  public void unbind() {
    RedirectMapItemsAdapter.MapItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before the fields are cleared makes any later unbind call hit the
    // check above and throw.
    this.target = null;

    target.type = null;
    target.title = null;
    target.address = null;
    target.busy = null;
    target.distance = null;
  }
}
