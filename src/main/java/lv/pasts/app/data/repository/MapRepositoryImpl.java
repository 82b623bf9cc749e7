/*
 * Builds map requests, sends them through two APIs and returns RxJava Singles that subscribe on
 * the network scheduler and deliver on the UI scheduler. Nearby searches go to API as a "nearby"
 * request built by createRequestJson, and JsonParser parses the response into map items. Place
 * lists come from RedirectApi inside a DataListContainer, which is unwrapped with getData.
 */
package lv.pasts.app.data.repository;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lv.pasts.app.api.API;
import lv.pasts.app.api.JsonParser;
import lv.pasts.app.api.RedirectApi;
import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.data.model.DataListContainer;
import lv.pasts.app.data.model.MapItem;
import lv.pasts.app.data.model.Place;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MapRepositoryImpl implements MapRepository {

    private final API apiService;
    private final SchedulerProvider schedulerProvider;
    private final RedirectApi redirectApi;

    @Inject
    public MapRepositoryImpl(
            API apiService,
            SchedulerProvider schedulerProvider, RedirectApi redirectApi) {
        this.apiService = apiService;
        this.schedulerProvider = schedulerProvider;
        this.redirectApi = redirectApi;
    }

    @Override
    public Single<List<MapItem>> loadMapItemInfo(LatLng currentPos, CharSequence query, boolean officesOnly, int limit) {
        // The request string is built when this method is called, not on subscription, so a null
        // currentPos fails right here rather than inside the Single. flatMap(Single::just) passes
        // the parsed list on unchanged.
        return apiService
                .getInfoRx(createRequestJson(currentPos, query, officesOnly, limit))
                .map(JsonParser::parseMapItems)
                .subscribeOn(schedulerProvider.network())
                .observeOn(schedulerProvider.ui())
                .flatMap(Single::just);
    }

    @Override
    public Single<ResponseBody> loadMapItemInfo(String reqData) {
        // Sends a request string the caller built, exactly as given, and returns the raw body
        // without parsing it, unlike the overload above.
        return apiService
                .getInfoRx(reqData)
                .subscribeOn(schedulerProvider.network())
                .observeOn(schedulerProvider.ui());
    }

    private String createRequestJson(LatLng currentPos, CharSequence query, boolean officesOnly, int limit) {
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the keys after it are skipped and the partial object is still sent.
        try {
            jsonObject.put("query", query);
            jsonObject.put("lat", currentPos.latitude);
            jsonObject.put("lng", currentPos.longitude);
            // Exactly one flag key is written. officesOnly true writes "officesOnly": true, and
            // false writes "boxesOnly": true; the other key is left out rather than set to false.
            jsonObject.put(officesOnly ? "officesOnly" : "boxesOnly", true);
            jsonObject.put("limit", limit);
        } catch (JSONException ignored) {
        }
        return JsonParser.buildPastsRequest("nearby", jsonObject);
    }

    @Override
    public Single<List<Place>> loadFillingStations() {
        return redirectApi.getFillingStations()
                .map(DataListContainer::getData)
                .subscribeOn(schedulerProvider.network())
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<List<Place>> loadPostOffices() {
        return redirectApi.getPostOffices()
                .map(DataListContainer::getData)
                .subscribeOn(schedulerProvider.network())
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<ArrayList<Place>> loadParcelMachines() {
        return redirectApi.getParcelMachines()
                .map(p -> new ArrayList<>(p.getData()))
                .subscribeOn(schedulerProvider.network())
                .observeOn(schedulerProvider.ui());
    }
}
