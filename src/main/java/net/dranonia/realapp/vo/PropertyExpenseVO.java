/*
 * Holds one property's operating expenses as nineteen pairs of an amount and a frequency, plus a
 * record id and a property id, with getters and setters that store and return values as given,
 * without checks. Every frequency starts at 1 and amounts and ids start at zero until a setter
 * changes them. equals compares all thirty-eight amount and frequency fields pair by pair and
 * ignores both ids, while clone produces a field-by-field copy through Object.clone. Because every
 * instance field is a primitive, copies and serialized forms carry plain values and share nothing
 * with the source object.
 */
package net.dranonia.realapp.vo;

import java.io.Serializable;

/**
 * This is an entity object representing one property expense record.
 *
 */
public final class PropertyExpenseVO implements Serializable, Cloneable {

    /**
     * Default value given to every frequency field below. It is private, so only the initializers
     * in this class read it, and being static it is not part of the serialized state of an object.
     */
    private static final long  MONTHLY_FREQUENCY = 1;

    /**
     * Record identifier. equals never looks at it, so two objects with ids 5 and 9 but identical
     * expense figures compare equal.
     */
    private long  id;

    /**
     * Identifier of the property these expenses belong to. Like id it is left out of equals, so
     * records for two different properties can be equal if every amount and frequency matches.
     */
    private long propertyId;

    /**
     * First amount field. Each amount is followed by its own frequency field, and the two are set,
     * read and compared independently; nothing in this class combines them.
     */
    private double accounting;

    /**
     * Every newly constructed object reports 1 here until setAccountingFrequency is called.
     * Example: new object, then setAccounting(120.0), gives amount 120.0 with frequency 1, because
     * only the amount was changed.
     */
    private long accountingFrequency = MONTHLY_FREQUENCY;

    private double advertising;

    private long advertisingFrequency = MONTHLY_FREQUENCY;

    private double legal;

    private long legalFrequency = MONTHLY_FREQUENCY;

    private double licenses;

    private long licensesFrequency = MONTHLY_FREQUENCY;

    private double managementCompany;

    private long managementCompanyFrequency = MONTHLY_FREQUENCY;

    private double hoa;

    private long hoaFrequency = MONTHLY_FREQUENCY;

    private double superIntendent;

    private long superIntendentFrequency = MONTHLY_FREQUENCY;

    private double lawnSnow;

    private long lawnSnowFrequency = MONTHLY_FREQUENCY;

    private double repairs;

    private long repairsFrequency = MONTHLY_FREQUENCY;

    private double supplies;

    private long suppliesFrequency = MONTHLY_FREQUENCY;

    private double electricity;

    private long electricityFrequency = MONTHLY_FREQUENCY;

    private double fuelOil;

    private long fuelOilFrequency = MONTHLY_FREQUENCY;

    private double gas;

    private long gasFrequency = MONTHLY_FREQUENCY;

    private double sewerWater;

    private long sewerWaterFrequency = MONTHLY_FREQUENCY;

    private double trashRemoval;

    private long trashRemovalFrequency = MONTHLY_FREQUENCY;

    private double insurance;

    private long insuranceFrequency = MONTHLY_FREQUENCY;

    private double realEstateTaxes;

    private long realEstateTaxesFrequency = MONTHLY_FREQUENCY;

    private double propertyEstateTaxes;

    private long propertyEstateTaxesFrequency = MONTHLY_FREQUENCY;

    private double otherExpenses;

    /**
     * Last amount and frequency pair. A pair added later also needs its own accessors and its own
     * clauses in equals; otherwise equals would treat objects that differ only in that pair as
     * equal.
     */
    private long otherExpensesFrequency = MONTHLY_FREQUENCY;

    /**
     * Returns the accounting.
     * @return double
     */
    public final double getAccounting() {
        // Returns the stored amount exactly as set. It is not scaled by accountingFrequency, so a
        // caller who wants a yearly or monthly figure must apply the frequency itself.
        return accounting;
    }

    /**
     * Sets the accounting.
     * @param accounting The accounting to set
     */
    public final void setAccounting(double accounting) {
        // Accepts any double, including negative values, NaN or infinity, and stores it unchanged;
        // the same holds for every amount setter in this class.
        this.accounting = accounting;
    }

    /**
     * @return long
     */
    public final long getAccountingFrequency() {
        return accountingFrequency;
    }

    /**
     * @param accountingFrequency
     */
    public final void setAccountingFrequency(long accountingFrequency) {
        // Any long is stored, including 0 or a negative value. Nothing here checks the value
        // against the default constant or against the paired amount.
        this.accountingFrequency = accountingFrequency;
    }

    /**
     * @return double
     */
    public final double getAdvertising() {
        return advertising;
    }

    /**
     * @param advertising
     */
    public final void setAdvertising(double advertising) {
        this.advertising = advertising;
    }

    /**
     * @return long
     */
    public final long getAdvertisingFrequency() {
        return advertisingFrequency;
    }

    /**
     * @param advertisingFrequency
     */
    public final void setAdvertisingFrequency(long advertisingFrequency) {
        this.advertisingFrequency = advertisingFrequency;
    }

    /**
     * @return double
     */
    public final double getElectricity() {
        return electricity;
    }

    /**
     * @param electricity
     */
    public final void setElectricity(double electricity) {
        // Stores the value as given; setting the amount leaves electricityFrequency at whatever it
        // was before, 1 for a new object.
        this.electricity = electricity;
    }

    /**
     * @return long
     */
    public final long getElectricityFrequency() {
        return electricityFrequency;
    }

    /**
     * @param electricityFrequency
     */
    public final void setElectricityFrequency(long electricityFrequency) {
        this.electricityFrequency = electricityFrequency;
    }

    /**
     * @return double
     */
    public final double getFuelOil() {
        return fuelOil;
    }

    /**
     * @param fuelOil
     */
    public final void setFuelOil(double fuelOil) {
        this.fuelOil = fuelOil;
    }

    /**
     * @return long
     */
    public final long getFuelOilFrequency() {
        return fuelOilFrequency;
    }

    /**
     * @param fuelOilFrequency
     */
    public final void setFuelOilFrequency(long fuelOilFrequency) {
        this.fuelOilFrequency = fuelOilFrequency;
    }

    /**
     * @return double
     */
    public final double getGas() {
        return gas;
    }

    /**
     * @param gas
     */
    public final void setGas(double gas) {
        this.gas = gas;
    }

    /**
     * @return long
     */
    public final long getGasFrequency() {
        return gasFrequency;
    }

    /**
     * @param gasFrequency
     */
    public final void setGasFrequency(long gasFrequency) {
        // Frequency setters follow the same pattern for every category: a direct assignment with
        // no side effects on other fields.
        this.gasFrequency = gasFrequency;
    }

    /**
     * @return double
     */
    public final double getHoa() {
        return hoa;
    }

    /**
     * @param hoa
     */
    public final void setHoa(double hoa) {
        this.hoa = hoa;
    }

    /**
     * @return long
     */
    public final long getHoaFrequency() {
        return hoaFrequency;
    }

    /**
     * @param hoaFrequency
     */
    public final void setHoaFrequency(long hoaFrequency) {
        this.hoaFrequency = hoaFrequency;
    }

    /**
     * Returns the id.
     * @return long
     */
    public final long getId() {
        // The id starts at 0 on a new object and keeps that value until setId is called.
        return id;
    }

    /**
     * Sets the id.
     * @param id The id to set
     */
    public final void setId(long id) {
        // Changing the id has no effect on equals, so an object still equals a clone taken before
        // the id was changed.
        this.id = id;
    }

    /**
     * @return double
     */
    public final double getInsurance() {
        return insurance;
    }

    /**
     * @param insurance
     */
    public final void setInsurance(double insurance) {
        this.insurance = insurance;
    }

    /**
     * @return long
     */
    public final long getInsuranceFrequency() {
        return insuranceFrequency;
    }

    /**
     * @param insuranceFrequency
     */
    public final void setInsuranceFrequency(long insuranceFrequency) {
        this.insuranceFrequency = insuranceFrequency;
    }

    /**
     * @return double
     */
    public final double getLawnSnow() {
        return lawnSnow;
    }

    /**
     * @param lawnSnow
     */
    public final void setLawnSnow(double lawnSnow) {
        this.lawnSnow = lawnSnow;
    }

    /**
     * @return long
     */
    public final long getLawnSnowFrequency() {
        return lawnSnowFrequency;
    }

    /**
     * @param lawnSnowFrequency
     */
    public final void setLawnSnowFrequency(long lawnSnowFrequency) {
        this.lawnSnowFrequency = lawnSnowFrequency;
    }

    /**
     * @return double
     */
    public final double getLegal() {
        return legal;
    }

    /**
     * @param legal
     */
    public final void setLegal(double legal) {
        this.legal = legal;
    }

    /**
     * @return long
     */
    public final long getLegalFrequency() {
        return legalFrequency;
    }

    /**
     * @param legalFrequency
     */
    public final void setLegalFrequency(long legalFrequency) {
        this.legalFrequency = legalFrequency;
    }

    /**
     * @return double
     */
    public final double getLicenses() {
        return licenses;
    }

    /**
     * @param licenses
     */
    public final void setLicenses(double licenses) {
        this.licenses = licenses;
    }

    /**
     * @return long
     */
    public final long getLicensesFrequency() {
        return licensesFrequency;
    }

    /**
     * @param licensesFrequency
     */
    public final void setLicensesFrequency(long licensesFrequency) {
        this.licensesFrequency = licensesFrequency;
    }

    /**
     * @return double
     */
    public final double getManagementCompany() {
        return managementCompany;
    }

    /**
     * @param managementCompany
     */
    public final void setManagementCompany(double managementCompany) {
        this.managementCompany = managementCompany;
    }

    /**
     * @return long
     */
    public final long getManagementCompanyFrequency() {
        return managementCompanyFrequency;
    }

    /**
     * @param managementCompanyFrequency
     */
    public final void setManagementCompanyFrequency(
            long managementCompanyFrequency) {
        // Same direct assignment as the other frequency setters; the parameter list wraps only
        // because of its length.
        this.managementCompanyFrequency = managementCompanyFrequency;
    }

    /**
     * @return double
     */
    public final double getOtherExpenses() {
        return otherExpenses;
    }

    /**
     * @param otherExpenses
     */
    public final void setOtherExpenses(double otherExpenses) {
        this.otherExpenses = otherExpenses;
    }

    /**
     * @return long
     */
    public final long getOtherExpensesFrequency() {
        return otherExpensesFrequency;
    }

    /**
     * @param otherExpensesFrequency
     */
    public final void setOtherExpensesFrequency(long otherExpensesFrequency) {
        this.otherExpensesFrequency = otherExpensesFrequency;
    }

    /**
     * @return double
     */
    public final double getPropertyEstateTaxes() {
        return propertyEstateTaxes;
    }

    /**
     * @param propertyEstateTaxes
     */
    public final void setPropertyEstateTaxes(double propertyEstateTaxes) {
        this.propertyEstateTaxes = propertyEstateTaxes;
    }

    /**
     * @return long
     */
    public final long getPropertyEstateTaxesFrequency() {
        return propertyEstateTaxesFrequency;
    }

    /**
     * @param propertyEstateTaxesFrequency
     */
    public final void setPropertyEstateTaxesFrequency(
            long propertyEstateTaxesFrequency) {
        this.propertyEstateTaxesFrequency = propertyEstateTaxesFrequency;
    }

    /**
     * @return long
     */
    public final long getPropertyId() {
        return propertyId;
    }

    /**
     * @param propertyId
     */
    public final void setPropertyId(long propertyId) {
        // Stored as given, with no check that a matching property exists; equals ignores this
        // field.
        this.propertyId = propertyId;
    }

    /**
     * @return double
     */
    public final double getRealEstateTaxes() {
        return realEstateTaxes;
    }

    /**
     * @param realEstateTaxes
     */
    public final void setRealEstateTaxes(double realEstateTaxes) {
        this.realEstateTaxes = realEstateTaxes;
    }

    /**
     * @return long
     */
    public final long getRealEstateTaxesFrequency() {
        return realEstateTaxesFrequency;
    }

    /**
     * @param realEstateTaxesFrequency
     */
    public final void setRealEstateTaxesFrequency(long realEstateTaxesFrequency) {
        this.realEstateTaxesFrequency = realEstateTaxesFrequency;
    }

    /**
     * @return double
     */
    public final double getRepairs() {
        return repairs;
    }

    /**
     * @param repairs
     */
    public final void setRepairs(double repairs) {
        this.repairs = repairs;
    }

    /**
     * @return long
     */
    public final long getRepairsFrequency() {
        return repairsFrequency;
    }

    /**
     * @param repairsFrequency
     */
    public final void setRepairsFrequency(long repairsFrequency) {
        // Like every setter here, the assignment has no side effects, so setters may be called in
        // any order.
        this.repairsFrequency = repairsFrequency;
    }

    /**
     * @return double
     */
    public final double getSewerWater() {
        return sewerWater;
    }

    /**
     * @param sewerWater
     */
    public final void setSewerWater(double sewerWater) {
        this.sewerWater = sewerWater;
    }

    /**
     * @return long
     */
    public final long getSewerWaterFrequency() {
        return sewerWaterFrequency;
    }

    /**
     * @param sewerWaterFrequency
     */
    public final void setSewerWaterFrequency(long sewerWaterFrequency) {
        this.sewerWaterFrequency = sewerWaterFrequency;
    }

    /**
     * @return double
     */
    public final double getSuperIntendent() {
        return superIntendent;
    }

    /**
     * @param superIntendent
     */
    public final void setSuperIntendent(double superIntendent) {
        this.superIntendent = superIntendent;
    }

    /**
     * @return long
     */
    public final long getSuperIntendentFrequency() {
        return superIntendentFrequency;
    }

    /**
     * @param superIntendentFrequency
     */
    public final void setSuperIntendentFrequency(long superIntendentFrequency) {
        this.superIntendentFrequency = superIntendentFrequency;
    }

    /**
     * @return double
     */
    public final double getSupplies() {
        return supplies;
    }

    /**
     * @param supplies
     */
    public final void setSupplies(double supplies) {
        this.supplies = supplies;
    }

    /**
     * @return long
     */
    public final long getSuppliesFrequency() {
        return suppliesFrequency;
    }

    /**
     * @param suppliesFrequency
     */
    public final void setSuppliesFrequency(long suppliesFrequency) {
        this.suppliesFrequency = suppliesFrequency;
    }

    /**
     * @return double
     */
    public final double getTrashRemoval() {
        return trashRemoval;
    }

    /**
     * @param trashRemoval
     */
    public final void setTrashRemoval(double trashRemoval) {
        this.trashRemoval = trashRemoval;
    }

    /**
     * @return long
     */
    public final long getTrashRemovalFrequency() {
        return trashRemovalFrequency;
    }

    /**
     * @param trashRemovalFrequency
     */
    public final void setTrashRemovalFrequency(long trashRemovalFrequency) {
        // Last accessor; equals and clone below read the fields these setters fill.
        this.trashRemovalFrequency = trashRemovalFrequency;
    }

    /**
     * Returns if an object is equals to this object.
     * @param obj
     * @return boolean
     */
    public boolean equals(Object obj) {

        // Starts false so that a null argument, an object of another class or any mismatching
        // field all fall through to a false result.
        boolean equalFlag = false;

        // instanceof is false for null and for any other class. Because the class is final there
        // can be no subclasses, so a true result means obj is exactly a PropertyExpenseVO.
        if (obj != null && obj instanceof PropertyExpenseVO) {

            // The cast cannot fail because the instanceof check above has already passed.
            PropertyExpenseVO propertyExpense = (PropertyExpenseVO) obj;

            // Compares each of the nineteen amount and frequency pairs with ==, stopping at the
            // first mismatch because of &&. For doubles this is exact equality of the stored
            // values, so 100.0 and 100.00000001 differ, while 0.0 and -0.0 compare equal. The
            // getters are final and return the field directly, so reading through them gives the
            // same values as field access.
            if (this.accounting == propertyExpense.getAccounting()
                    && this.accountingFrequency == propertyExpense.getAccountingFrequency()
                    && this.advertising == propertyExpense.getAdvertising()
                    && this.advertisingFrequency == propertyExpense.getAdvertisingFrequency()
                    && this.legal == propertyExpense.getLegal()
                    && this.legalFrequency == propertyExpense.getLegalFrequency()
                    && this.licenses == propertyExpense.getLicenses()
                    && this.licensesFrequency == propertyExpense.getLicensesFrequency()
                    && this.managementCompany == propertyExpense.getManagementCompany()
                    && this.managementCompanyFrequency == propertyExpense.getManagementCompanyFrequency()
                    && this.hoa == propertyExpense.getHoa()
                    && this.hoaFrequency == propertyExpense.getHoaFrequency()
                    && this.superIntendent == propertyExpense.getSuperIntendent()
                    && this.superIntendentFrequency == propertyExpense.getSuperIntendentFrequency()
                    && this.lawnSnow == propertyExpense.getLawnSnow()
                    && this.lawnSnowFrequency == propertyExpense.getLawnSnowFrequency()
                    && this.repairs == propertyExpense.getRepairs()
                    && this.repairsFrequency == propertyExpense.getRepairsFrequency()
                    && this.supplies == propertyExpense.getSupplies()
                    && this.suppliesFrequency == propertyExpense.getSuppliesFrequency()
                    && this.electricity == propertyExpense.getElectricity()
                    && this.electricityFrequency == propertyExpense.getElectricityFrequency()
                    && this.fuelOil == propertyExpense.getFuelOil()
                    && this.fuelOilFrequency == propertyExpense.getFuelOilFrequency()
                    && this.gas == propertyExpense.getGas()
                    && this.gasFrequency == propertyExpense.getGasFrequency()
                    && this.sewerWater == propertyExpense.getSewerWater()
                    && this.sewerWaterFrequency == propertyExpense.getSewerWaterFrequency()
                    && this.trashRemoval == propertyExpense.getTrashRemoval()
                    && this.trashRemovalFrequency == propertyExpense.getTrashRemovalFrequency()
                    && this.insurance == propertyExpense.getInsurance()
                    && this.insuranceFrequency == propertyExpense.getInsuranceFrequency()
                    && this.realEstateTaxes == propertyExpense.getRealEstateTaxes()
                    && this.realEstateTaxesFrequency == propertyExpense.getRealEstateTaxesFrequency()
                    && this.propertyEstateTaxes == propertyExpense.getPropertyEstateTaxes()
                    && this.propertyEstateTaxesFrequency == propertyExpense.getPropertyEstateTaxesFrequency()
                    && this.otherExpenses == propertyExpense.getOtherExpenses()
                    && this.otherExpensesFrequency == propertyExpense.getOtherExpensesFrequency()) {
                // Reached only when all thirty-eight comparisons hold; id and propertyId play no
                // part.
                equalFlag = true; // previous checks are okay
            }
        }
        // Single exit point: true only from the branch above, false in every other case.
        return equalFlag;
    }

    /**
     * Returns a clone object of this object .
     * @return Object
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {

    	// Object.clone copies every instance field. All of them are primitives, so the copy and
    	// the original share no mutable state and a setter on one never changes the other. The
    	// class implements Cloneable, so super.clone does not raise CloneNotSupportedException
    	// here, and the cast holds because the copy has the same runtime class as this.
    	PropertyExpenseVO theClone = (PropertyExpenseVO) super.clone();
        // The declared return type is Object, so callers must cast the result back to
        // PropertyExpenseVO; the copy compares equal to the original until either is modified.
        return theClone;
    }
}
