/*
 * Binds the marker popup adapter's two text fields and its button to views in the popup layout,
 * and clears them again. The constructor requires each id to exist with the expected view type and
 * throws otherwise. Nothing here registers listeners, so unbind only nulls the three fields, and
 * it throws if it has already been called.
 */
package lv.pasts.app.ui.redirectMap;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lv.pasts.app.R;

public class MapMarkerPopupAdapter_ViewBinding implements Unbinder {
  private MapMarkerPopupAdapter target;

  public MapMarkerPopupAdapter_ViewBinding(MapMarkerPopupAdapter target, View source) {
    this.target = target;

    target.mapItemTitleTv = Utils.findRequiredViewAsType(source, R.id.mapItemTitle, "field 'mapItemTitleTv'", TextView.class);
    target.mapItemSubtitleTv = Utils.findRequiredViewAsType(source, R.id.mapItemSubtitle, "field 'mapItemSubtitleTv'", TextView.class);
    target.chooseMapItemButton = Utils.findRequiredViewAsType(source, R.id.chooseMapItem, "field 'chooseMapItemButton'", Button.class);
  }

  @Override
  public void unbind() {
    MapMarkerPopupAdapter target = this.target;
    // Nulling target marks the binding as used; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapItemTitleTv = null;
    target.mapItemSubtitleTv = null;
    target.chooseMapItemButton = null;
  }
}
