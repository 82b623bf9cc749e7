/*
 * Implements the address lookups by calling the injected RedirectApi and unwrapping the data of
 * each response container. List results come through DataListContainer and single values through
 * DataSingleContainer. Each request runs on the network scheduler, and its result is delivered on
 * the UI scheduler. loadAddressId also extracts the id string from a JSON object and fails when
 * the key is absent. No state is kept between calls.
 */
package lv.pasts.app.data.repository;

import io.reactivex.Single;

import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import lv.pasts.app.api.RedirectApi;
import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.data.model.Address;
import lv.pasts.app.data.model.AddressEntity;
import lv.pasts.app.data.model.DataListContainer;
import lv.pasts.app.data.model.DataSingleContainer;

public class AddressRepositoryImpl implements AddressRepository {

	private final RedirectApi api;
	private final SchedulerProvider schedulerProvider;

	@Inject
	public AddressRepositoryImpl(RedirectApi api, SchedulerProvider schedulerProvider) {
		this.api = api;
		this.schedulerProvider = schedulerProvider;
	}

	@Override
	public Single<Address> loadAddress(String addressId) {
		// map runs on the network thread because it comes before observeOn; only the subscriber's
		// callbacks move to the UI scheduler.
		return api.getAddress(addressId)
				.map(DataSingleContainer::getData)
				.subscribeOn(schedulerProvider.network())
				.observeOn(schedulerProvider.ui());
	}

	@Override
	public Single<List<AddressEntity>> loadCities(String countyId) {
		return api.getCities(countyId)
				.map(DataListContainer::getData)
				.subscribeOn(schedulerProvider.network())
				.observeOn(schedulerProvider.ui());
	}

	@Override
	public Single<List<AddressEntity>> loadCounties() {
		return api.getCounties()
				.map(DataListContainer::getData)
				.subscribeOn(schedulerProvider.network())
				.observeOn(schedulerProvider.ui());
	}

	@Override
	public Single<List<AddressEntity>> loadParishes(String countyId) {
		return api.getParishes(countyId)
				.map(DataListContainer::getData)
				.subscribeOn(schedulerProvider.network())
				.observeOn(schedulerProvider.ui());
	}

	@Override
	public Single<List<AddressEntity>> loadVillages(String parishId, String cityId) {
		// Villages are narrowed by parish and city ids only; unlike the deeper lookups, no county
		// id is passed.
		return api.getVillages(parishId, cityId)
				.map(DataListContainer::getData)
				.subscribeOn(schedulerProvider.network())
				.observeOn(schedulerProvider.ui());
	}

	@Override
	public Single<List<AddressEntity>> loadStreets(String countyId, String cityId, String parishId, String villageId) {
		return api.getStreets(countyId, cityId, parishId, villageId)
				.map(DataListContainer::getData)
				.subscribeOn(schedulerProvider.network())
				.observeOn(schedulerProvider.ui());
	}

	@Override
	public Single<List<AddressEntity>> loadBuildings(String countyId, String cityId, String parishId, String villageId, String streetId) {
		// Buildings come from the API's houses call, narrowed by the same four ids as streets plus
		// the chosen street id.
		return api.getHouses(countyId, cityId, parishId, villageId, streetId)
				.map(DataListContainer::getData)
				.subscribeOn(schedulerProvider.network())
				.observeOn(schedulerProvider.ui());
	}

	@Override
	public Single<List<AddressEntity>> loadApartments(String countyId, String cityId, String parishId, String villageId, String streetId, String houseId) {
		return api.getApartments(countyId, cityId, parishId, villageId, streetId, houseId)
				.map(DataListContainer::getData)
				.subscribeOn(schedulerProvider.network())
				.observeOn(schedulerProvider.ui());
	}

	@Override
	public Single<AddressEntity> loadPostalIndex(String countyId, String cityId, String parishId, String villageId, String streetId, String houseId) {
		// The postal index is one AddressEntity, so the single-value container is unwrapped rather
		// than a list.
		return api.getPostalIndex(countyId, cityId, parishId, villageId, streetId, houseId)
				.map(DataSingleContainer::getData)
				.subscribeOn(schedulerProvider.network())
				.observeOn(schedulerProvider.ui());
	}

	@Override
	public Single<String> loadAddressId(String countyId, String cityId, String parishId, String villageId, String streetId, String houseId, String apartmentId) {
		// Here getData yields a Gson JsonObject, which flatMap turns into the id string or an
		// error.
		return api.getAddressId(countyId, cityId, parishId, villageId, streetId, houseId, apartmentId)
				.map(DataSingleContainer::getData)
				.flatMap(jsonObject -> {
					// For example, data {"id":"42"} emits "42", while {} fails the Single with
					// NoSuchElementException instead of emitting a value.
					if (jsonObject.has("id")) {
						return Single.just(jsonObject.getAsJsonPrimitive("id").getAsString());
					} else
						return Single.error(new NoSuchElementException("Couldn't load address ID."));
				})
				.subscribeOn(schedulerProvider.network())
				.observeOn(schedulerProvider.ui());
	}


}
