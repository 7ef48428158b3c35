package net.dranonia.realapp.vo;

import java.io.Serializable;
import java.util.List;

import net.dranonia.realapp.util.Utility;

/**
 * The Property Value Object.
 * 
 */
public final class PropertyVO implements Serializable, Cloneable {

	/**
	 * These are instance fields, not static, so each PropertyVO carries its own copy and they are
	 * part of its serialized form. Their only use is seeding stateId and countryId with 1.
	 */
	private final long DEFAULT_STATE = 1;

	private final long DEFAULT_COUNTRY = 1;

	private long id;

	private String name;

	private long typeId;

	private String street;

	private String city;

	private long stateId = DEFAULT_STATE;

	private String zipcode;

	private long countryId = DEFAULT_COUNTRY;

	private String checkBoxValue;

	private double purchasePrice;

	private double buildingValue;

	private double marketValue;

	/**
	 * Raw List, stored and returned by reference. No element type is enforced and it is null until
	 * set.
	 */
	private List propertyPictures;

	/**
	 * @return the name
	 */
	public final String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the type
	 */
	public final long getTypeId() {
		return typeId;
	}

	/**
	 * @param typeId
	 *            the type to set
	 */
	public final void setTypeId(long typeId) {
		this.typeId = typeId;
	}

	/**
	 * @return the city
	 */
	public final String getCity() {
		return city;
	}

	/**
	 * @param city
	 *            the city to set
	 */
	public final void setCity(String city) {
		this.city = city;
	}

	/**
	 * @return the country
	 */
	public final long getCountryId() {
		return countryId;
	}

	/**
	 * @param countryId
	 *            the country to set
	 */
	public final void setCountryId(long countryId) {
		this.countryId = countryId;
	}

	/**
	 * @return the state
	 */
	public final long getStateId() {
		return stateId;
	}

	/**
	 * @param stateId
	 *            the state to set
	 */
	public final void setStateId(long stateId) {
		this.stateId = stateId;
	}

	/**
	 * @return the street
	 */
	public final String getStreet() {
		return street;
	}

	/**
	 * @param street
	 *            the street to set
	 */
	public final void setStreet(String street) {
		this.street = street;
	}

	/**
	 * @return the zipcode
	 */
	public final String getZipcode() {
		return zipcode;
	}

	/**
	 * @param zipcode
	 *            the zipcode to set
	 */
	public final void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	/**
	 * @return the checkBox
	 */
	public final String getCheckBoxValue() {
		return checkBoxValue;
	}

	/**
	 * @param checkBox
	 *            the checkBox to set
	 */
	public final void setCheckBoxValue(String checkBox) {
		this.checkBoxValue = checkBox;
	}

	/**
	 * @return the buildingValue
	 */
	public final double getBuildingValue() {
		return buildingValue;
	}

	/**
	 * @param buildingValue
	 *            the buildingValue to set
	 */
	public final void setBuildingValue(double buildingValue) {
		this.buildingValue = buildingValue;
	}

	/**
	 * @return the id
	 */
	public final long getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public final void setId(long id) {
		this.id = id;
	}

	/**
	 * @return the marketValue
	 */
	public final double getMarketValue() {
		return marketValue;
	}

	/**
	 * @param marketValue
	 *            the marketValue to set
	 */
	public final void setMarketValue(double marketValue) {
		this.marketValue = marketValue;
	}

	/**
	 * @return the purchasePrice
	 */
	public final double getPurchasePrice() {
		return purchasePrice;
	}

	/**
	 * @param purchasePrice
	 *            the purchasePrice to set
	 */
	public final void setPurchasePrice(double purchasePrice) {
		this.purchasePrice = purchasePrice;
	}

	/**
	 * @return the propertyPictures
	 */
	public final List getPropertyPictures() {
		return propertyPictures;
	}

	/**
	 * @param propertyPictures
	 *            the propertyPictures to set
	 */
	public final void setPropertyPictures(List propertyPictures) {
		this.propertyPictures = propertyPictures;
	}
	
	/**
	 * super.clone() is shallow: the clone shares the same propertyPictures list, so adding or
	 * removing pictures through one object shows in the other. Strings and primitives are copied
	 * independently.
	 */
	public Object clone() throws CloneNotSupportedException {
		PropertyVO theClone = (PropertyVO)super.clone();
		return theClone;
	}
	
	/**
	 * Equality ignores id, checkBoxValue and propertyPictures, so two properties with equal names,
	 * addresses and values but different ids or pictures compare equal. Doubles use ==, so a NaN
	 * price never matches.
	 */
	public boolean equals(Object obj) {
		boolean equalFlag = false;
		if (obj != null && obj instanceof PropertyVO) {
			PropertyVO property2 = (PropertyVO)obj;
			if (Utility.getStringValue(this.name).equals(Utility.getStringValue(property2.getName())) 
					&& this.typeId == property2.getTypeId()
					&& Utility.getStringValue(this.street).equals(Utility.getStringValue(property2.getStreet()))
					&& Utility.getStringValue(this.city).equals(Utility.getStringValue(property2.getCity()))
					&& this.stateId == property2.getStateId()
					&& Utility.getStringValue(this.zipcode).equals(Utility.getStringValue(property2.getZipcode()))
					&& this.countryId == property2.getCountryId()
					&& Utility.getStringValue(this.zipcode).equals(Utility.getStringValue(property2.getZipcode()))
					&& this.purchasePrice == property2.getPurchasePrice()
					&& this.buildingValue == property2.getBuildingValue()
					&& this.marketValue == property2.getMarketValue()) {
				equalFlag = true;
			}
		}
		return equalFlag;
	}

	/**
	 * Hashes the same fields that equals compares (doubles are left out so that == on prices stays
	 * consistent).
	 */
	public int hashCode() {
		int result = Utility.getStringValue(this.name).hashCode();
		result = 31 * result + Utility.hashLong(this.typeId);
		result = 31 * result + Utility.getStringValue(this.street).hashCode();
		result = 31 * result + Utility.getStringValue(this.city).hashCode();
		result = 31 * result + Utility.hashLong(this.stateId);
		result = 31 * result + Utility.getStringValue(this.zipcode).hashCode();
		result = 31 * result + Utility.hashLong(this.countryId);
		return result;
	}
}
