/*
 * Supplies a custom info window for map markers, built from one layout that is inflated once in
 * the constructor and reused for every marker. getInfoWindow reads the Place stored in the
 * marker's tag and writes its name and address into the bound text views before returning the
 * shared view. Because getInfoWindow never returns null, the map does not fall back to
 * getInfoContents.
 */
package lv.pasts.app.ui.redirectMap;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import lv.pasts.app.R;
import lv.pasts.app.data.model.Place;

class MapMarkerPopupAdapter implements GoogleMap.InfoWindowAdapter {

  /**
   * One view shared by all markers; each getInfoWindow call overwrites its text.
   */
  private final View myContentsView;

  @BindView(R.id.mapItemTitle) TextView mapItemTitleTv;
  @BindView(R.id.mapItemSubtitle) TextView mapItemSubtitleTv;
  @BindView(R.id.chooseMapItem) Button chooseMapItemButton;

  MapMarkerPopupAdapter(LayoutInflater inflater) {
    // Inflated without a parent because the map, not a view group, displays it.
    myContentsView = inflater.inflate(R.layout.element_map_popup, null);
    ButterKnife.bind(this, myContentsView);
  }

  @Override
  public View getInfoWindow(Marker marker) {

    // Relies on the marker's tag holding a Place, as RedirectMapFragment.setMapMarkers sets it.
    Place mapItem = (Place)marker.getTag();

    mapItemTitleTv.setText(mapItem.getName());
    mapItemSubtitleTv.setText(mapItem.getAddress());

    return myContentsView;
  }

  @Override
  public View getInfoContents(final Marker marker) {

    return null;
  }
}
