/*
 * Holds one property address as plain fields with getters and setters. It has no checks, so any
 * field may be null.
 */
package net.dranonia.realapp.vo;

import java.io.Serializable;

/**
 * A property's address as the property list shows it; built by PropertyTableModel, not stored.
 */
public final class AddressVO implements Serializable {

	private String street;

	private String city;

	private String zipcode;

	/**
	 * State and country are lookup objects whose toString returns their name, so they print by
	 * name.
	 */
	private StateVO state;

	private CountryVO country;

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public StateVO getState() {
		return state;
	}

	public void setState(StateVO state) {
		this.state = state;
	}

	public CountryVO getCountry() {
		return country;
	}

	public void setCountry(CountryVO country) {
		this.country = country;
	}

}
