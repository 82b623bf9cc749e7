/*
 * Asynchronous lookups for assembling an address level by level. Counties come first, then cities
 * and parishes within a county, and villages, streets, buildings and apartments narrowed by the
 * ids of the levels above. The last steps return the postal index and finally the address id for a
 * complete selection. Each call returns an RxJava Single that emits one result or an error.
 */
package lv.pasts.app.data.repository;

import io.reactivex.Single;

import java.util.List;

import lv.pasts.app.data.model.Address;
import lv.pasts.app.data.model.AddressEntity;

public interface AddressRepository {

	Single<Address> loadAddress(String addressId);

	Single<List<AddressEntity>> loadCities(String countyId);

	Single<List<AddressEntity>> loadCounties();

	Single<List<AddressEntity>> loadParishes(String countyId);

	Single<List<AddressEntity>> loadVillages(String parishId, String cityId);

	Single<List<AddressEntity>> loadStreets(String countyId, String cityId, String parishId, String villageId);

	Single<List<AddressEntity>> loadBuildings(String countyId, String cityId, String parishId, String villageId, String streetId);

	Single<List<AddressEntity>> loadApartments(String countyId, String cityId, String parishId, String villageId, String streetId, String houseId);

	Single<AddressEntity> loadPostalIndex(String countyId, String cityId, String parishId, String villageId, String streetId, String houseId);

	Single<String> loadAddressId(String countyId, String cityId, String parishId, String villageId, String streetId, String houseId, String apartmentId);

}
