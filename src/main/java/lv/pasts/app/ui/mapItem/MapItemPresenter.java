package lv.pasts.app.ui.mapItem;

import androidx.annotation.NonNull;

import javax.inject.Inject;

import lv.pasts.app.api.JsonParser;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.model.MapItem;
import lv.pasts.app.data.repository.MapRepository;
import lv.pasts.app.data.repository.binary.BinaryRepository;
import lv.pasts.app.mvp.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the details of a post office or post box. An office on the queue system comes from the
 * queue server; any other office comes from the "open_office" request and a post box from
 * "open_box", whose raw answer the view reads itself.
 */
public class MapItemPresenter extends BasePresenter<MapItemContract.View> implements MapItemContract.Presenter {

    private final MapRepository mapRepository;
    private final BinaryRepository binaryRepository;

    @Inject
    public MapItemPresenter(Settings settings, MapRepository mapRepository, BinaryRepository binaryRepository) {
        super(settings);
        this.mapRepository = mapRepository;
        this.binaryRepository = binaryRepository;
    }

    /**
     * Type 1 offices with queue support load from the binary repository by their queue id;
     * everything else goes through a JSON request keyed by the map id. Progress hides on success
     * and on error, and errors are not shown otherwise.
     */
    @Override
    public void loadMapItem(@NonNull MapItem mapItem) {
        view().showProgress(true);

        if (mapItem.getOfficeType() == 1 && mapItem.isHasInout()) {
            compositeDisposable.add(binaryRepository.loadOffice(mapItem.getInoutId()).subscribe(office -> {
                view().showProgress(false);
                view().initOffice(office);
            }, e -> view().showProgress(false)));
            return;
        }

        JSONObject param = new JSONObject();
        try {
            param.put("id", mapItem.getId());
        } catch (JSONException ignored) {
        }
        // A type 1 office without queue support still counts as an office here; every other type
        // is requested as a box.
        String method = mapItem.getOfficeType() == 1 ? "open_office" : "open_box";
        compositeDisposable.add(mapRepository.loadMapItemInfo(JsonParser.buildPastsRequest(method, param)).subscribe(body -> {
            view().showProgress(false);
            view().parseResponse(body.string());
        }, e -> view().showProgress(false)));
    }
}
