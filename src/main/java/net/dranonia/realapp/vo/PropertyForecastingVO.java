package net.dranonia.realapp.vo;

import java.io.Serializable;

import net.dranonia.realapp.util.Utility;

/**
 * This is an entity object representing one property forecasting record.
 *
 */
public final class PropertyForecastingVO implements Serializable {

    /**
     * id and propertyId default to 0 and take no part in equals. Setting them never changes how
     * two records compare.
     */
    private long  id;

    private long propertyId;

    /**
     * The forecast covers years 1 to 10, with no year 0. Each year has a cash flow and a sales
     * proceeds value, and all twenty default to 0.0 until set.
     */
    private double year1CashFlow;

    private double year1SalesProceeds;

    private double year2CashFlow;

    private double year2SalesProceeds;

    private double year3CashFlow;

    private double year3SalesProceeds;

    private double year4CashFlow;

    private double year4SalesProceeds;

    private double year5CashFlow;

    private double year5SalesProceeds;

    private double year6CashFlow;

    private double year6SalesProceeds;

    private double year7CashFlow;

    private double year7SalesProceeds;

    private double year8CashFlow;

    private double year8SalesProceeds;

    private double year9CashFlow;

    private double year9SalesProceeds;

    private double year10CashFlow;

    private double year10SalesProceeds;

    /**
     * This is the only field that does not start at zero or false. A fresh record has the flag set
     * to true, and equals compares it, so two records with identical figures differ when one has
     * the flag cleared.
     */
    private boolean autoForecastFlag = true;

	/**
	 * Returns the id.
	 * @return the id
	 */
	public final long getId() {
		return this.id;
	}

	/**
	 * Sets the id.
	 * @param id The id to set
	 */
	public final void setId(long id) {
		this.id = id;
	}

	/**
	 * Returns the propertyId.
	 * @return the propertyId
	 */
	public final long getPropertyId() {
		return this.propertyId;
	}

	/**
	 * Sets the propertyId.
	 * @param propertyId The propertyId to set
	 */
	public final void setPropertyId(long propertyId) {
		this.propertyId = propertyId;
	}

	/**
	 * Returns the year10CashFlow.
	 * @return the year10CashFlow
	 */
	public final double getYear10CashFlow() {
		return this.year10CashFlow;
	}

	/**
	 * Sets the year10CashFlow.
	 * @param year10RentalIncome The year10CashFlow to set
	 */
	public final void setYear10CashFlow(double year10RentalIncome) {
		// The parameter is named for rental income, but the value is stored as the year 10 cash
		// flow and no other field changes. Every setYearNCashFlow setter works the same way.
		this.year10CashFlow = year10RentalIncome;
	}

	/**
	 * Returns the year10SalesProceeds.
	 * @return the year10SalesProceeds
	 */
	public final double getYear10SalesProceeds() {
		return this.year10SalesProceeds;
	}

	/**
	 * Sets the year10SalesProceeds.
	 * @param year10SalesProceeds The year10SalesProceeds to set
	 */
	public final void setYear10SalesProceeds(double year10SalesProceeds) {
		this.year10SalesProceeds = year10SalesProceeds;
	}

	/**
	 * Returns the year1CashFlow.
	 * @return the year1CashFlow
	 */
	public final double getYear1CashFlow() {
		return this.year1CashFlow;
	}

	/**
	 * Sets the year1CashFlow.
	 * @param year1RentalIncome The year1CashFlow to set
	 */
	public final void setYear1CashFlow(double year1RentalIncome) {
		this.year1CashFlow = year1RentalIncome;
	}

	/**
	 * Returns the year1SalesProceeds.
	 * @return the year1SalesProceeds
	 */
	public final double getYear1SalesProceeds() {
		return this.year1SalesProceeds;
	}

	/**
	 * Sets the year1SalesProceeds.
	 * @param year1SalesProceeds The year1SalesProceeds to set
	 */
	public final void setYear1SalesProceeds(double year1SalesProceeds) {
		this.year1SalesProceeds = year1SalesProceeds;
	}

	/**
	 * Returns the year2CashFlow.
	 * @return the year2CashFlow
	 */
	public final double getYear2CashFlow() {
		return this.year2CashFlow;
	}

	/**
	 * Sets the year2CashFlow.
	 * @param year2RentalIncome The year2CashFlow to set
	 */
	public final void setYear2CashFlow(double year2RentalIncome) {
		this.year2CashFlow = year2RentalIncome;
	}

	/**
	 * Returns the year2SalesProceeds.
	 * @return the year2SalesProceeds
	 */
	public final double getYear2SalesProceeds() {
		return this.year2SalesProceeds;
	}

	/**
	 * Sets the year2SalesProceeds.
	 * @param year2SalesProceeds The year2SalesProceeds to set
	 */
	public final void setYear2SalesProceeds(double year2SalesProceeds) {
		this.year2SalesProceeds = year2SalesProceeds;
	}

	/**
	 * Returns the year3CashFlow.
	 * @return the year3CashFlow
	 */
	public final double getYear3CashFlow() {
		return this.year3CashFlow;
	}

	/**
	 * Sets the year3CashFlow.
	 * @param year3RentalIncome The year3CashFlow to set
	 */
	public final void setYear3CashFlow(double year3RentalIncome) {
		this.year3CashFlow = year3RentalIncome;
	}

	/**
	 * Returns the year3SalesProceeds.
	 * @return the year3SalesProceeds
	 */
	public final double getYear3SalesProceeds() {
		return this.year3SalesProceeds;
	}

	/**
	 * Sets the year3SalesProceeds.
	 * @param year3SalesProceeds The year3SalesProceeds to set
	 */
	public final void setYear3SalesProceeds(double year3SalesProceeds) {
		this.year3SalesProceeds = year3SalesProceeds;
	}

	/**
	 * Returns the year4CashFlow.
	 * @return the year4CashFlow
	 */
	public final double getYear4CashFlow() {
		return this.year4CashFlow;
	}

	/**
	 * Sets the year4CashFlow.
	 * @param year4RentalIncome The year4CashFlow to set
	 */
	public final void setYear4CashFlow(double year4RentalIncome) {
		this.year4CashFlow = year4RentalIncome;
	}

	/**
	 * Returns the year4SalesProceeds.
	 * @return the year4SalesProceeds
	 */
	public final double getYear4SalesProceeds() {
		return this.year4SalesProceeds;
	}

	/**
	 * Sets the year4SalesProceeds.
	 * @param year4SalesProceeds The year4SalesProceeds to set
	 */
	public final void setYear4SalesProceeds(double year4SalesProceeds) {
		this.year4SalesProceeds = year4SalesProceeds;
	}

	/**
	 * Returns the year5CashFlow.
	 * @return the year5CashFlow
	 */
	public final double getYear5CashFlow() {
		return this.year5CashFlow;
	}

	/**
	 * Sets the year5CashFlow.
	 * @param year5RentalIncome The year5CashFlow to set
	 */
	public final void setYear5CashFlow(double year5RentalIncome) {
		this.year5CashFlow = year5RentalIncome;
	}

	/**
	 * Returns the year5SalesProceeds.
	 * @return the year5SalesProceeds
	 */
	public final double getYear5SalesProceeds() {
		return this.year5SalesProceeds;
	}

	/**
	 * Sets the year5SalesProceeds.
	 * @param year5SalesProceeds The year5SalesProceeds to set
	 */
	public final void setYear5SalesProceeds(double year5SalesProceeds) {
		this.year5SalesProceeds = year5SalesProceeds;
	}

	/**
	 * Returns the year6CashFlow.
	 * @return the year6CashFlow
	 */
	public final double getYear6CashFlow() {
		return this.year6CashFlow;
	}

	/**
	 * Sets the year6CashFlow.
	 * @param year6RentalIncome The year6CashFlow to set
	 */
	public final void setYear6CashFlow(double year6RentalIncome) {
		this.year6CashFlow = year6RentalIncome;
	}

	/**
	 * Returns the year6SalesProceeds.
	 * @return the year6SalesProceeds
	 */
	public final double getYear6SalesProceeds() {
		return this.year6SalesProceeds;
	}

	/**
	 * Sets the year6SalesProceeds.
	 * @param year6SalesProceeds The year6SalesProceeds to set
	 */
	public final void setYear6SalesProceeds(double year6SalesProceeds) {
		this.year6SalesProceeds = year6SalesProceeds;
	}

	/**
	 * Returns the year7CashFlow.
	 * @return the year7CashFlow
	 */
	public final double getYear7CashFlow() {
		return this.year7CashFlow;
	}

	/**
	 * Sets the year7CashFlow.
	 * @param year7RentalIncome The year7CashFlow to set
	 */
	public final void setYear7CashFlow(double year7RentalIncome) {
		this.year7CashFlow = year7RentalIncome;
	}

	/**
	 * Returns the year7SalesProceeds.
	 * @return the year7SalesProceeds
	 */
	public final double getYear7SalesProceeds() {
		return this.year7SalesProceeds;
	}

	/**
	 * Sets the year7SalesProceeds.
	 * @param year7SalesProceeds The year7SalesProceeds to set
	 */
	public final void setYear7SalesProceeds(double year7SalesProceeds) {
		this.year7SalesProceeds = year7SalesProceeds;
	}

	/**
	 * Returns the year8CashFlow.
	 * @return the year8CashFlow
	 */
	public final double getYear8CashFlow() {
		return this.year8CashFlow;
	}

	/**
	 * Sets the year8CashFlow.
	 * @param year8RentalIncome The year8CashFlow to set
	 */
	public final void setYear8CashFlow(double year8RentalIncome) {
		this.year8CashFlow = year8RentalIncome;
	}

	/**
	 * Returns the year8SalesProceeds.
	 * @return the year8SalesProceeds
	 */
	public final double getYear8SalesProceeds() {
		return this.year8SalesProceeds;
	}

	/**
	 * Sets the year8SalesProceeds.
	 * @param year8SalesProceeds The year8SalesProceeds to set
	 */
	public final void setYear8SalesProceeds(double year8SalesProceeds) {
		this.year8SalesProceeds = year8SalesProceeds;
	}

	/**
	 * Returns the year9CashFlow.
	 * @return the year9CashFlow
	 */
	public final double getYear9CashFlow() {
		return this.year9CashFlow;
	}

	/**
	 * Sets the year9CashFlow.
	 * @param year9RentalIncome The year9CashFlow to set
	 */
	public final void setYear9CashFlow(double year9RentalIncome) {
		this.year9CashFlow = year9RentalIncome;
	}

	/**
	 * Returns the year9SalesProceeds.
	 * @return the year9SalesProceeds
	 */
	public final double getYear9SalesProceeds() {
		return this.year9SalesProceeds;
	}

	/**
	 * Sets the year9SalesProceeds.
	 * @param year9SalesProceeds The year9SalesProceeds to set
	 */
	public final void setYear9SalesProceeds(double year9SalesProceeds) {
		this.year9SalesProceeds = year9SalesProceeds;
	}

	/**
	 * Returns the autoForecastFlag.
	 * @return the autoForecastFlag
	 */
	public final boolean isAutoForecastFlag() {
		return this.autoForecastFlag;
	}

	/**
	 * Sets the autoForecastFlag.
	 * @param autoForecastFlag The autoForecastFlag to set
	 */
	public final void setAutoForecastFlag(boolean autoForecastFlag) {
		// The flag is stored as given. Nothing in this class reads it or reacts to it, and the
		// yearly figures keep their values when it changes.
		this.autoForecastFlag = autoForecastFlag;
	}

	/**
	 * Returns if an object is equals to this object.
	 * @param obj
	 * @return boolean
	 */
	public boolean equals(Object obj) {

		// Equality rests only on the twenty yearly figures and autoForecastFlag. The id and
		// propertyId fields are ignored, so records for different properties with identical
		// forecasts compare equal. A new forecast field needs its own term in the condition below.
		boolean equalFlag = false;

		// The class is final, so instanceof matches only PropertyForecastingVO itself, and a null
		// argument fails the test and yields false.
		if (obj != null && obj instanceof PropertyForecastingVO) {

			PropertyForecastingVO propertyForecasting = (PropertyForecastingVO) obj;

			// Each year's figures are compared with == on double, so 0.0 equals -0.0 and a NaN
			// figure never matches, not even within the same object. All twenty yearly figures
			// plus the flag must match. The chain stops at the first difference.
			if (this.year1CashFlow == propertyForecasting.getYear1CashFlow()
					&& this.year1SalesProceeds == propertyForecasting.getYear1SalesProceeds()
					&& this.year2CashFlow == propertyForecasting.getYear2CashFlow()
					&& this.year2SalesProceeds == propertyForecasting.getYear2SalesProceeds()
					&& this.year3CashFlow == propertyForecasting.getYear3CashFlow()
					&& this.year3SalesProceeds == propertyForecasting.getYear3SalesProceeds()
					&& this.year4CashFlow == propertyForecasting.getYear4CashFlow()
					&& this.year4SalesProceeds == propertyForecasting.getYear4SalesProceeds()
					&& this.year5CashFlow == propertyForecasting.getYear5CashFlow()
					&& this.year5SalesProceeds == propertyForecasting.getYear5SalesProceeds()
					&& this.year6CashFlow == propertyForecasting.getYear6CashFlow()
					&& this.year6SalesProceeds == propertyForecasting.getYear6SalesProceeds()
					&& this.year7CashFlow == propertyForecasting.getYear7CashFlow()
					&& this.year7SalesProceeds == propertyForecasting.getYear7SalesProceeds()
					&& this.year8CashFlow == propertyForecasting.getYear8CashFlow()
					&& this.year8SalesProceeds == propertyForecasting.getYear8SalesProceeds()
					&& this.year9CashFlow == propertyForecasting.getYear9CashFlow()
					&& this.year9SalesProceeds == propertyForecasting.getYear9SalesProceeds()
					&& this.year10CashFlow == propertyForecasting.getYear10CashFlow()
					&& this.year10SalesProceeds == propertyForecasting.getYear10SalesProceeds()
					&& this.autoForecastFlag == propertyForecasting.isAutoForecastFlag()) {
				equalFlag = true; // previous checks are okay
			}
		}
		return equalFlag;
	}

	/**
	 * Returns a hash code consistent with equals, built from the twenty yearly figures and
	 * autoForecastFlag.
	 * @return int
	 */
	public int hashCode() {
		int result = this.autoForecastFlag ? 1231 : 1237;
		result = 31 * result + Utility.hashDouble(this.year1CashFlow);
		result = 31 * result + Utility.hashDouble(this.year1SalesProceeds);
		result = 31 * result + Utility.hashDouble(this.year2CashFlow);
		result = 31 * result + Utility.hashDouble(this.year2SalesProceeds);
		result = 31 * result + Utility.hashDouble(this.year3CashFlow);
		result = 31 * result + Utility.hashDouble(this.year3SalesProceeds);
		result = 31 * result + Utility.hashDouble(this.year4CashFlow);
		result = 31 * result + Utility.hashDouble(this.year4SalesProceeds);
		result = 31 * result + Utility.hashDouble(this.year5CashFlow);
		result = 31 * result + Utility.hashDouble(this.year5SalesProceeds);
		result = 31 * result + Utility.hashDouble(this.year6CashFlow);
		result = 31 * result + Utility.hashDouble(this.year6SalesProceeds);
		result = 31 * result + Utility.hashDouble(this.year7CashFlow);
		result = 31 * result + Utility.hashDouble(this.year7SalesProceeds);
		result = 31 * result + Utility.hashDouble(this.year8CashFlow);
		result = 31 * result + Utility.hashDouble(this.year8SalesProceeds);
		result = 31 * result + Utility.hashDouble(this.year9CashFlow);
		result = 31 * result + Utility.hashDouble(this.year9SalesProceeds);
		result = 31 * result + Utility.hashDouble(this.year10CashFlow);
		result = 31 * result + Utility.hashDouble(this.year10SalesProceeds);
		return result;
	}

}
