/*
 * Declares map data loads as RxJava Singles: nearby map items found from a position and a query or
 * from a prebuilt request string, plus lists of filling stations, post offices and parcel
 * machines.
 */
package lv.pasts.app.data.repository;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import lv.pasts.app.data.model.MapItem;
import lv.pasts.app.data.model.Place;

import okhttp3.ResponseBody;

public interface MapRepository {
    Single<List<MapItem>> loadMapItemInfo(LatLng latLng, CharSequence query, boolean officesOnly, int limit);
    Single<ResponseBody> loadMapItemInfo(String reqData);
    Single<List<Place>> loadFillingStations();
    Single<List<Place>> loadPostOffices();
    Single<ArrayList<Place>> loadParcelMachines();
}
