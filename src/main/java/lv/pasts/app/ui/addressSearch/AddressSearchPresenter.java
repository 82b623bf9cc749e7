/*
 * Drives the address search screen by keeping the id chosen at each address level (county, parish,
 * city, village, street, house, apartment) and asking the repository for the next lists to offer.
 * loadMapData looks at the deepest level chosen so far and loads the levels below it, passing
 * every chosen id as a filter; each result or error goes back to the view. When an apartment is
 * chosen, or a house turns out to have no apartments, it resolves the full selection to an address
 * id and then to an address. setAddressId refills the shared state from an existing address, and
 * getCurrentState exposes that same state.
 */
package lv.pasts.app.ui.addressSearch;

import android.text.TextUtils;

import java.util.HashMap;

import javax.inject.Inject;

import lv.pasts.app.app.Settings;
import lv.pasts.app.data.model.Address;
import lv.pasts.app.data.repository.AddressRepository;
import lv.pasts.app.mvp.BasePresenter;

public class AddressSearchPresenter extends BasePresenter<AddressSearchContract.View> implements AddressSearchContract.Presenter {

    /**
     * Source of every list and of the address id lookup; each query becomes a subscription added
     * to compositeDisposable.
     */
    private final AddressRepository addressRepository;

    /**
     * Chosen id per address level; a level with no choice has no key, so get returns null and the
     * repository receives null for that filter. Every load reads this map when it is called, so
     * its contents at that moment decide the query.
     */
    private HashMap<Address.Type, String> fieldsData = new HashMap<>();

    @Inject
    public AddressSearchPresenter(Settings settings, AddressRepository addressRepository) {
        super(settings);

        this.addressRepository = addressRepository;
    }

    /**
     * Resets the view's address id to empty, then picks what to load from fieldsData; with nothing
     * chosen it loads the top-level city and county lists.
     */
    @Override
    public void loadMapData() {
        // adreses id pēc noklusējuma tukšs
        view().onAddressIdLoaded("");

        // ja nekas nav izvēlēts, ielādējam pilsētas un novadus
        if (fieldsData.size() == 0) {
            // No county is chosen on this path, so cities are requested with a null county.
            loadAddressEntity(Address.Type.CITY);
            loadAddressEntity(Address.Type.COUNTY);
        } else {
            // pēc dziļākā jau izvēlētā lauka ielādējam nākošos laukus
            if (fieldsData.containsKey(Address.Type.APARTMENT)) {
                // dzīvoklis izvēlēts - meklējam adreses id
                checkAddressId();
            } else if (fieldsData.containsKey(Address.Type.HOUSE)) {
                // The branches test levels deepest first, so only the deepest chosen level counts:
                // with COUNTY and CITY set only streets load, and CITY is tested before VILLAGE,
                // so a map with both loads streets only.
                loadAddressEntity(Address.Type.APARTMENT);
            } else if (fieldsData.containsKey(Address.Type.STREET)) {
                // tad jau nu ir pēc mājām meklēt...
                loadAddressEntity(Address.Type.HOUSE);
            } else if (fieldsData.containsKey(Address.Type.CITY)) {
                // tad jau nu ir pēc ielām meklēt...
                loadAddressEntity(Address.Type.STREET);
            } else if (fieldsData.containsKey(Address.Type.VILLAGE)) {
                // ielas un mājas
                loadAddressEntity(Address.Type.STREET);
                // Both lists are requested at once; the house query runs with STREET null because
                // no street is chosen on this path.
                loadAddressEntity(Address.Type.HOUSE);
            } else if (fieldsData.containsKey(Address.Type.PARISH)) {
                // ciemi un mājas
                loadAddressEntity(Address.Type.VILLAGE);
                // Villages are filtered by county and parish; houses again go out with CITY,
                // VILLAGE and STREET all null.
                loadAddressEntity(Address.Type.HOUSE);
            } else if (fieldsData.containsKey(Address.Type.COUNTY)) {
                // pagasti, pilsētas, ciemi un mājas
                loadAddressEntity(Address.Type.PARISH);
                // Four independent subscriptions start here, each reporting its list to the view
                // under its own type.
                loadAddressEntity(Address.Type.CITY);
                loadAddressEntity(Address.Type.VILLAGE);
                loadAddressEntity(Address.Type.HOUSE);
            }
        }
    }

    /**
     * Starts one repository query for the given level with the chosen ids above it as filters,
     * then reports the list under that level's type or calls showError on failure.
     */
    private void loadAddressEntity(Address.Type addressEntityType) {
        switch (addressEntityType) {
            case COUNTY:
                // Counties are the top level, so this query takes no filter.
                compositeDisposable.add(addressRepository.loadCounties()
                        .subscribe(districts ->
                                        view().showAddressEntities(Address.Type.COUNTY, districts),
                                e -> view().showError()));
                break;
            case PARISH:
                // Parishes and, below, cities are filtered by the chosen county alone.
                compositeDisposable.add(addressRepository.loadParishes(fieldsData.get(Address.Type.COUNTY))
                        .subscribe(parishes ->
                                        view().showAddressEntities(Address.Type.PARISH, parishes),
                                e -> view().showError()));
                break;
            case CITY:
                compositeDisposable.add(addressRepository.loadCities(fieldsData.get(Address.Type.COUNTY))
                        .subscribe(cities ->
                                        view().showAddressEntities(Address.Type.CITY, cities),
                                e -> view().showError()));
                break;
            case VILLAGE:
                // If no parish is chosen the parish filter is null, so villages are filtered by
                // county only.
                compositeDisposable.add(addressRepository.loadVillages(fieldsData.get(Address.Type.COUNTY),
                        fieldsData.get(Address.Type.PARISH))
                        .subscribe(villages ->
                                        view().showAddressEntities(Address.Type.VILLAGE, villages),
                                e -> view().showError()));
                break;
            case STREET:
                // Streets take all four levels above them, any of which may be null depending on
                // which path led here.
                compositeDisposable.add(addressRepository.loadStreets(fieldsData.get(Address.Type.COUNTY),
                        fieldsData.get(Address.Type.PARISH),
                        fieldsData.get(Address.Type.CITY),
                        fieldsData.get(Address.Type.VILLAGE))
                        .subscribe(streets ->
                                        view().showAddressEntities(Address.Type.STREET, streets),
                                e -> view().showError()));
                break;
            case HOUSE:
                // Buildings take five filters; for a county-only choice that is the county id
                // followed by four nulls.
                compositeDisposable.add(addressRepository.loadBuildings(fieldsData.get(Address.Type.COUNTY),
                        fieldsData.get(Address.Type.PARISH),
                        fieldsData.get(Address.Type.CITY),
                        fieldsData.get(Address.Type.VILLAGE),
                        fieldsData.get(Address.Type.STREET))
                        .subscribe(buildings ->
                                        view().showAddressEntities(Address.Type.HOUSE, buildings),
                                e -> view().showError()));
                break;
            case APARTMENT:
                // Apartments take all six higher levels, including the chosen house.
                compositeDisposable.add(addressRepository.loadApartments(fieldsData.get(Address.Type.COUNTY),
                        fieldsData.get(Address.Type.PARISH),
                        fieldsData.get(Address.Type.CITY),
                        fieldsData.get(Address.Type.VILLAGE),
                        fieldsData.get(Address.Type.STREET),
                        fieldsData.get(Address.Type.HOUSE))
                        .subscribe(apartments -> {
                                    // A house with zero apartments is a complete address, so the
                                    // id lookup starts at once, before the empty list reaches the
                                    // view.
                                    if (apartments.size() == 0) {
                                        // dzīvokļu nav - meklējam adreses id jau tagad
                                        checkAddressId();
                                    }
                                    view().showAddressEntities(Address.Type.APARTMENT, apartments);
                                },
                                e -> view().showError()));
                break;
        }
    }

    @Override
    public HashMap<Address.Type, String> getCurrentState() {
        // Returns the live map rather than a copy, so a caller that changes it changes what later
        // loads query.
        return fieldsData;
    }

    /**
     * Sends all seven chosen ids to the repository and passes the returned id to the view even
     * when it is empty; only a non-empty id goes on to loadAddress, whose result reaches
     * onAddressLoaded, while any failure shows the exception message.
     */
    private void checkAddressId() {
        compositeDisposable.add(addressRepository.loadAddressId(fieldsData.get(Address.Type.COUNTY),
                fieldsData.get(Address.Type.PARISH),
                fieldsData.get(Address.Type.CITY),
                fieldsData.get(Address.Type.VILLAGE),
                fieldsData.get(Address.Type.STREET),
                fieldsData.get(Address.Type.HOUSE),
                fieldsData.get(Address.Type.APARTMENT))
                .doOnSuccess(addressId -> view().onAddressIdLoaded(addressId))
                .filter(addressId -> !TextUtils.isEmpty(addressId))
                .flatMapSingle(addressId -> addressRepository.loadAddress(addressId))
                .subscribe(address -> view().onAddressLoaded(address),
                        e -> view().showError(e.getMessage())));
    }

    /**
     * Replaces all chosen ids with those of the given address; afterwards every level has a key,
     * even one whose id is null.
     */
    @Override
    public void setAddressId(Address address, String addressNumber) {
        // aizpildām laukus no dotās adreses
        fieldsData.clear();
        fieldsData.put(Address.Type.COUNTY, address.getCounty().getId());
        // The county list is requested right after COUNTY is stored; the remaining levels are only
        // stored here and no list is loaded for them.
        loadAddressEntity(Address.Type.COUNTY);
        fieldsData.put(Address.Type.PARISH, address.getParish().getId());
        fieldsData.put(Address.Type.CITY, address.getCity().getId());
        fieldsData.put(Address.Type.VILLAGE, address.getVillage().getId());
        fieldsData.put(Address.Type.STREET, address.getStreet().getId());
        fieldsData.put(Address.Type.HOUSE, address.getHouse().getId());
        // With APARTMENT now present, the next loadMapData call goes straight to the address id
        // lookup.
        fieldsData.put(Address.Type.APARTMENT, address.getApartment().getId());
    }
}
