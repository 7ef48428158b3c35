/*
 * Holds the basic physical and income data for one property row: rent, vacancy and growth rates,
 * sizes with their unit codes, room counts, build year and amenity flags, plus the row id and the
 * owning property id. The constructor sets the build year to the current year, and both unit codes
 * start at SQUARE_FEET. equals and hashCode use the same descriptive fields and leave out both
 * ids, so rows for different properties with identical data compare equal. clone gives a
 * field-by-field copy that is fully independent, because every field is a primitive.
 */
package net.dranonia.realapp.vo;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.dranonia.realapp.util.Utility;

/**
 * Property Basic Value Object.
 */

public final class PropertyBasicVO implements Serializable, Cloneable {

	/**
	 * Passed to Living Space and Lot Size as Default Values.
	 */
	private static final long SQUARE_FEET = 0x0001;

	/**
	 * Database Row Id.
	 */
	private long id;

	/**
	 * Property Id this PropertyBasicVO belongs to.
	 */
	private long propertyId;

	/**
	 * Property.
	 */	
	private double monthlyRent;
	private double vacancyRate;
	private double rentRateOfGrowth;
	private double expenseRateOfGrowth;
	/**
	 * The size is a bare number whose meaning comes from livingSpaceSizeUnitOfMeasure. The setters
	 * accept any long unit code without checking it against SQUARE_FEET.
	 */
	private double livingSpaceSize;
	/**
	 * Default to Square Feet.
	 */
	private long livingSpaceSizeUnitOfMeasure = SQUARE_FEET;
	/**
	 * Room counts are doubles, so fractional values are stored as given.
	 */
	private double numberOfBedrooms;
	private double numberOfBathrooms;
	private double lotSize;
	/**
	 * Default to Square Feet.
	 */
	private long lotsizeUnitOfMeasure = SQUARE_FEET;
	/**
	 * Starts at the current year set by the constructor, not at 0, so a caller that wants another
	 * year must overwrite it.
	 */
	private long yearBuilt;
	private boolean diningRoomFlag;
	private boolean familyRoomFlag;
	private boolean frontYardFlag;
	private boolean backYardFlag;
	private boolean garageFlag;
	/**
	 * Stored apart from garageFlag, so a nonzero car count with garageFlag false is accepted as
	 * is.
	 */
	private long garageNumberOfCars;
	private boolean poolFlag;

	/**
	 * Simple Constructor.
	 * Default to Current Year for Year Built.
	 */
	public PropertyBasicVO() {
		// The pattern yyyy renders only the year of the current time in the default time zone, and
		// Long.valueOf parses that text back into the number stored in yearBuilt.
		DateFormat format = new SimpleDateFormat("yyyy");
		Date todayDate = new Date();
		this.yearBuilt = Long.valueOf(format.format(todayDate)).longValue();
		
	}
	/**
	 * Simple Getters/Setters.
	 */
	public final boolean isBackYardFlag() {
		return backYardFlag;
	}
	public final void setBackYardFlag(boolean backYardFlag) {
		this.backYardFlag = backYardFlag;
	}
	public final boolean isDiningRoomFlag() {
		return diningRoomFlag;
	}
	public final void setDiningRoomFlag(boolean diningRoomFlag) {
		this.diningRoomFlag = diningRoomFlag;
	}
	public final boolean isFamilyRoomFlag() {
		return familyRoomFlag;
	}
	public final void setFamilyRoomFlag(boolean familyRoomFlag) {
		this.familyRoomFlag = familyRoomFlag;
	}
	public final boolean isFrontYardFlag() {
		return frontYardFlag;
	}
	public final void setFrontYardFlag(boolean frontYardFlag) {
		this.frontYardFlag = frontYardFlag;
	}
	public final boolean isGarageFlag() {
		return garageFlag;
	}
	public final void setGarageFlag(boolean garageFlag) {
		this.garageFlag = garageFlag;
	}
	public final long getGarageNumberOfCars() {
		return garageNumberOfCars;
	}
	public final void setGarageNumberOfCars(long garageNumberOfCars) {
		this.garageNumberOfCars = garageNumberOfCars;
	}
	public final double getLivingSpaceSize() {
		return livingSpaceSize;
	}
	public final void setLivingSpaceSize(double livingSpaceSize) {
		this.livingSpaceSize = livingSpaceSize;
	}
	public final long getLivingSpaceSizeUnitOfMeasure() {
		return livingSpaceSizeUnitOfMeasure;
	}
	public final void setLivingSpaceSizeUnitOfMeasure(
			long livingSpaceSizeUnitOfMeasure) {
		this.livingSpaceSizeUnitOfMeasure = livingSpaceSizeUnitOfMeasure;
	}
	public final double getLotSize() {
		return lotSize;
	}
	public final void setLotSize(double lotSize) {
		this.lotSize = lotSize;
	}
	public final long getLotsizeUnitOfMeasure() {
		return lotsizeUnitOfMeasure;
	}
	public final void setLotsizeUnitOfMeasure(long lotsizeUnitOfMeasure) {
		this.lotsizeUnitOfMeasure = lotsizeUnitOfMeasure;
	}
	public final double getMonthlyRent() {
		return monthlyRent;
	}
	public final void setMonthlyRent(double monthlyRent) {
		this.monthlyRent = monthlyRent;
	}
	public final double getNumberOfBathrooms() {
		return numberOfBathrooms;
	}
	public final void setNumberOfBathrooms(double numberOfBathrooms) {
		this.numberOfBathrooms = numberOfBathrooms;
	}
	public final double getNumberOfBedrooms() {
		return numberOfBedrooms;
	}
	public final void setNumberOfBedrooms(double numberOfBedrooms) {
		this.numberOfBedrooms = numberOfBedrooms;
	}
	public final boolean isPoolFlag() {
		return poolFlag;
	}
	public final void setPoolFlag(boolean poolFlag) {
		this.poolFlag = poolFlag;
	}
	public final double getRentRateOfGrowth() {
		return rentRateOfGrowth;
	}
	/**
	 * The parameter name differs from the field, but this method writes rentRateOfGrowth.
	 */
	public final void setRentRateOfGrowth(double rateOfGrowth) {
		this.rentRateOfGrowth = rateOfGrowth;
	}
	public final double getExpenseRateOfGrowth() {
		return expenseRateOfGrowth;
	}
	public final void setExpenseRateOfGrowth(double expenseRateOfGrowth) {
		this.expenseRateOfGrowth = expenseRateOfGrowth;
	}
	public final double getVacancyRate() {
		return vacancyRate;
	}
	public final void setVacancyRate(double vacancyRate) {
		this.vacancyRate = vacancyRate;
	}
	public final long getYearBuilt() {
		return yearBuilt;
	}
	/**
	 * Takes any long, and nothing checks it against the current year.
	 */
	public final void setYearBuilt(long yearBuilt) {
		this.yearBuilt = yearBuilt;
	}
	public final long getId() {
		return id;
	}
	public final void setId(long id) {
		this.id = id;
	}
	public final long getPropertyId() {
		return propertyId;
	}
	public final void setPropertyId(long propertyId) {
		this.propertyId = propertyId;
	}
	/**
	 * Override equals() using values.
	 */
	public boolean equals(Object obj) {
		
		// Starts false, so a null argument or one of another type returns false without any cast.
		boolean equalFlag = false;
		
		// Because the class is final, instanceof matches only PropertyBasicVO itself, which keeps
		// equals symmetric.
		if(obj != null && obj instanceof PropertyBasicVO) {

			PropertyBasicVO propertyBasic2 =
				(PropertyBasicVO) obj;

			// These double comparisons use ==, so a NaN in any of them makes an object unequal
			// even to itself, while 0.0 and -0.0 match. id and propertyId are not compared,
			// so rows that differ only in those fields count as equal.
			if(	this.monthlyRent == propertyBasic2.getMonthlyRent() &&
			this.vacancyRate == propertyBasic2.getVacancyRate() &&
			this.rentRateOfGrowth == propertyBasic2.getRentRateOfGrowth() &&
			this.expenseRateOfGrowth == propertyBasic2.getExpenseRateOfGrowth() &&
			this.livingSpaceSize == propertyBasic2.getLivingSpaceSize() &&
			this.livingSpaceSizeUnitOfMeasure == propertyBasic2.getLivingSpaceSizeUnitOfMeasure() &&
			this.numberOfBedrooms == propertyBasic2.getNumberOfBedrooms() &&
			this.numberOfBathrooms == propertyBasic2.getNumberOfBathrooms() &&
			this.lotSize ==  propertyBasic2.getLotSize() &&
			this.lotsizeUnitOfMeasure == propertyBasic2.getLotsizeUnitOfMeasure() &&
			this.yearBuilt == propertyBasic2.getYearBuilt() &&
			this.diningRoomFlag ==	propertyBasic2.isDiningRoomFlag() &&
			this.familyRoomFlag == propertyBasic2.isFamilyRoomFlag() &&
			this.frontYardFlag == propertyBasic2.isFrontYardFlag() &&
			this.backYardFlag == propertyBasic2.isBackYardFlag() &&
			this.garageFlag == propertyBasic2.isGarageFlag() &&
			this.garageNumberOfCars == propertyBasic2.getGarageNumberOfCars() &&
			this.poolFlag == propertyBasic2.isPoolFlag()) {
			
				equalFlag = true;
			}
		}
		
		return equalFlag;
	}
	/**
	 * Override hashCode() using the values compared in equals().
	 */
	public int hashCode() {
		// Folds the same 18 fields as equals using the 17/31 scheme. After monthlyRent the result
		// is 31*17 + h = 527 + h, and each later field multiplies by 31 again, with int overflow
		// wrapping silently.
		int result = 17;
		result = 31 * result + Utility.hashDouble(monthlyRent);
		result = 31 * result + Utility.hashDouble(vacancyRate);
		result = 31 * result + Utility.hashDouble(rentRateOfGrowth);
		result = 31 * result + Utility.hashDouble(expenseRateOfGrowth);
		result = 31 * result + Utility.hashDouble(livingSpaceSize);
		result = 31 * result + Utility.hashLong(livingSpaceSizeUnitOfMeasure);
		result = 31 * result + Utility.hashDouble(numberOfBedrooms);
		result = 31 * result + Utility.hashDouble(numberOfBathrooms);
		result = 31 * result + Utility.hashDouble(lotSize);
		result = 31 * result + Utility.hashLong(lotsizeUnitOfMeasure);
		result = 31 * result + Utility.hashLong(yearBuilt);
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = 31 * result + (diningRoomFlag ? 1231 : 1237);
		result = 31 * result + (familyRoomFlag ? 1231 : 1237);
		result = 31 * result + (frontYardFlag ? 1231 : 1237);
		result = 31 * result + (backYardFlag ? 1231 : 1237);
		result = 31 * result + (garageFlag ? 1231 : 1237);
		result = 31 * result + Utility.hashLong(garageNumberOfCars);
		result = 31 * result + (poolFlag ? 1231 : 1237);
		return result;
	}
	public Object clone() throws CloneNotSupportedException {
	       // Object.clone copies every field without running the constructor, so the clone keeps
	       // this object's yearBuilt and both ids. Because the class implements Cloneable, the
	       // declared CloneNotSupportedException is not thrown here.
	       PropertyBasicVO theClone = (PropertyBasicVO) super.clone();
	       return theClone;
	}

}
