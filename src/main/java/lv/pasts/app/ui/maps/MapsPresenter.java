/*
 * Runs one map search at a time and reports its result or error to the view, hiding the progress
 * indicator either way. In queue mode the search result is combined with the queue system's office
 * list and cut down to offices that take tickets before the view sees it.
 */
package lv.pasts.app.ui.maps;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lv.pasts.app.api.JsonParser;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.model.MapItem;
import lv.pasts.app.data.repository.MapRepository;
import lv.pasts.app.data.repository.binary.BinaryRepository;
import lv.pasts.app.mvp.BasePresenter;

/**
 * Loads post offices or post boxes through the "nearby" search. In queue mode the queue system's
 * office list marks the offices that take tickets, and only those are shown.
 */
public class MapsPresenter extends BasePresenter<MapsContract.View> implements MapsContract.Presenter {

    /**
     * How many items one search returns, nearest first.
     */
    private static final int LIMIT = 50;

    private final MapRepository mapRepository;
    private final BinaryRepository binaryRepository;

    /**
     * The search in flight, kept so the next call can cancel it.
     */
    private Disposable loading;

    @Inject
    public MapsPresenter(Settings settings, MapRepository mapRepository, BinaryRepository binaryRepository) {
        super(settings);
        this.mapRepository = mapRepository;
        this.binaryRepository = binaryRepository;
    }

    @Override
    public void loadMapItems(LatLng location, String query, boolean officesOnly, boolean inout) {
        // CompositeDisposable.remove also disposes, so an older search cannot reach the view after
        // a newer one starts.
        if (loading != null) {
            compositeDisposable.remove(loading);
        }
        view().showProgress(true);

        Single<List<MapItem>> items = mapRepository.loadMapItemInfo(location, query, officesOnly, LIMIT);
        // The office list loads only after the search succeeds, and a failure of either load goes
        // to the error handler.
        if (inout) {
            items = items.flatMap(found -> binaryRepository.loadOffices()
                    .map(offices -> withInout(JsonParser.parseInout(offices, found))));
        }

        loading = items.subscribe(found -> {
            view().showMapItems(found);
            view().showProgress(false);
        }, e -> {
            view().showError(e);
            view().showProgress(false);
        });
        compositeDisposable.add(loading);
    }

    /**
     * Keeps order and drops each item without queue tickets; an empty input gives an empty list.
     */
    private static List<MapItem> withInout(List<MapItem> items) {
        List<MapItem> offices = new ArrayList<>();
        for (MapItem item : items) {
            if (item.isHasInout()) {
                offices.add(item);
            }
        }
        return offices;
    }
}
