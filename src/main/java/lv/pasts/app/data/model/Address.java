/*
 * Models a postal address as eight administrative levels, each an AddressEntity, plus a
 * server-side id and a full display string. One constructor builds every level from a raw string
 * with an empty second AddressEntity argument and leaves the id and full address null. The other
 * constructor keeps only the id, leaving all levels and the full address null. toString returns
 * the full address, so it prints null until setFullAddress is called.
 */
package lv.pasts.app.data.model;

import com.google.gson.annotations.SerializedName;

public class Address {
	private AddressEntity  county;
	private AddressEntity  city;
	private AddressEntity  parish;
	private AddressEntity  village;
	private AddressEntity  street;
	private AddressEntity  house;
	private AddressEntity  apartment;
	private AddressEntity  postcode;

	private String fullAddress;
	/**
	 * Gson reads and writes this field under the JSON key id, not addressId.
	 */
	@SerializedName("id")
	private String addressId;

	public Address(String county, String city, String parish,
				   String village, String street, String house,
				   String apartment, String postcode) {
		// Each level is built from its given string plus an empty string as the second constructor
		// argument.
		this.county = new AddressEntity(county, "");
		this.city = new AddressEntity(city, "");
		this.parish = new AddressEntity(parish, "");
		this.village = new AddressEntity(village, "");
		this.street = new AddressEntity(street, "");
		this.house = new AddressEntity(house, "");
		this.apartment = new AddressEntity(apartment, "");
		this.postcode = new AddressEntity(postcode, "");
	}

	public Address(String addressId) {
		this.addressId = addressId;
	}

	public AddressEntity getCounty() {
		return county;
	}

	public AddressEntity getApartment() {
		return apartment;
	}

	public void setApartment(AddressEntity apartment) {
		this.apartment = apartment;
	}

	public AddressEntity getVillage() {
		return village;
	}

	public void setVillage(AddressEntity village) {
		this.village = village;
	}

	public void setCounty(AddressEntity county) {
		this.county = county;
	}

	public AddressEntity getCity() {
		return city;
	}

	public void setCity(AddressEntity city) {
		this.city = city;
	}

	public AddressEntity getParish() {
		return parish;
	}

	public void setParish(AddressEntity parish) {
		this.parish = parish;
	}

	public AddressEntity getStreet() {
		return street;
	}

	public void setStreet(AddressEntity street) {
		this.street = street;
	}

	public AddressEntity getHouse() {
		return house;
	}

	public void setHouse(AddressEntity house) {
		this.house = house;
	}

	public AddressEntity getPostcode() {
		return postcode;
	}

	public void setPostcode(AddressEntity postcode) {
		this.postcode = postcode;
	}

	public String getFullAddress() {
		return fullAddress;
	}

	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	/**
	 * The int passed to each constant is discarded by the empty constructor, so the numbers have
	 * no effect; note that VILLAGE and CITY both pass 4.
	 */
	public enum Type {
		INDEX(0),
		APARTMENT(1),
		HOUSE(2),
		STREET(3),
		VILLAGE(4),
		CITY(4),
		PARISH(5),
		COUNTY(6);

		Type(int i) {
		}
	}

	@Override
	public String toString() {
		// Returns null unless fullAddress was set by setFullAddress or by deserialization.
		return fullAddress;
	}

}
