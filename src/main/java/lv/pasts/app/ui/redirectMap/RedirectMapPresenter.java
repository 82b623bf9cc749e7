/*
 * Loads one kind of place (filling stations, post offices or parcel machines) from MapRepository,
 * filters it by an address search, sorts it by distance to the user and gives the result to the
 * view as map markers. Each load turns progress on, subscribes, and turns progress off again on
 * success or error. Its subscription is added to compositeDisposable from BasePresenter.
 * userLocation is read when each result arrives, not when the load starts.
 */
package lv.pasts.app.ui.redirectMap;

import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import lv.pasts.app.app.Settings;
import lv.pasts.app.data.model.Place;
import lv.pasts.app.data.repository.MapRepository;
import lv.pasts.app.mvp.BasePresenter;

public class RedirectMapPresenter extends BasePresenter<RedirectMapContract.View>
        implements RedirectMapContract.Presenter {

    private final MapRepository mapRepository;

    /**
     * Null until updateLocation is called; while it is null, results keep the repository's order.
     */
    private Location userLocation;

    @Inject
    public RedirectMapPresenter(Settings settings, MapRepository mapRepository) {
        super(settings);
        this.mapRepository = mapRepository;
    }

    @Override
    public void updateLocation(Location location) {
        this.userLocation = location;
    }

    @Override
    public void loadFillingStations(String search) {
        view().showProgress(true);

        compositeDisposable.add(mapRepository.loadFillingStations()
                .subscribe((stations) -> {
                    // search may be null to keep every place.
                    List<Place> placesByString = getPlacesByString(stations, search);

                    view().setMapMarkers(placesByString);
                    view().showProgress(false);
                }, (e) -> {
                    view().showError(e);
                    view().showProgress(false);
        }));
    }

    @Override
    public void loadPostOffices(String search) {
        view().showProgress(true);

        compositeDisposable.add(mapRepository.loadPostOffices()
                .subscribe((offices) -> {
                    List<Place> placesByString = getPlacesByString(offices, search);

                    view().setMapMarkers(placesByString);
                    view().showProgress(false);
                }, (e) -> {
                    view().showError(e);
                    view().showProgress(false);
                }));
    }

    @Override
    public void loadParcelMachines(String search) {
        view().showProgress(true);

        compositeDisposable.add(mapRepository.loadParcelMachines()
                .subscribe((machines) -> {
                    List<Place> placesByString = getPlacesByString(machines, search);

                    view().setMapMarkers(placesByString);
                    view().showProgress(false);
                }, (e) -> {
                    view().showError(e);
                    view().showProgress(false);
                }));
    }

    private List<Place> getPlacesByString(List<Place> places, String query) {
        // A null query skips filtering. An empty query also keeps every place, because every
        // string contains the empty string.
        if (query == null) {
            return reorderByLocation(places);
        }

        List<Place> filteredItems = new ArrayList<>();

        for (Place p : places) {
            // Case-insensitive substring match on the address only, so a query "IELA" matches an
            // address containing "iela". Names are not searched, and getAddress must not be null.
            if (p.getAddress().toLowerCase().contains(query.toLowerCase())) {
                filteredItems.add(p);
            }
        }

        return reorderByLocation(filteredItems);
    }

    private List<Place> reorderByLocation(List<Place> places) {
        if (userLocation == null) {
            return places;
        }

        // Sorts the given list in place, nearest first; for a null query that is the list the
        // repository emitted. Places 300 m and 2 km from the user end up in that order.
        Collections.sort(places, new Comparator<Place>() {
            @Override
            public int compare(Place p1, Place p2) {

                // The provider strings are labels only; distanceTo uses just the latitude and
                // longitude set below.
                Location location = new Location("loc1");
                location.setLatitude(p1.getCoordinate().latitude);
                location.setLongitude(p1.getCoordinate().longitude);

                Location location2 = new Location("loc2");
                location2.setLatitude(p2.getCoordinate().latitude);
                location2.setLongitude(p2.getCoordinate().longitude);

                return Float.valueOf(location.distanceTo(userLocation))
                        .compareTo(location2.distanceTo(userLocation));
            }
        });

        return places;
    }
}
