package net.dranonia.realapp.vo;

import java.io.Serializable;

/**
 * The Property Mortgage Value Object.
 *
 */
public final class PropertyMortgageVO implements Serializable, Cloneable {
	
	/**
	 * No setter checks its input, so numeric fields keep whatever is set, including negatives, and
	 * unset fields stay 0, 0.0 or false. Instances use default Java serialization with no
	 * serialVersionUID declared, so adding, removing or retyping a field changes the computed one
	 * and stops older serialized objects from being read back.
	 */
	private long id;
	
	private long propertyId;
	
	private String lenderName;          
	
	private String programName;
	
	private String contactPerson;       
	
	private String primaryPhone;       
	
	private String secondaryPhone;        
	
	private String website;            	
	
	private String note;               	
	
	/**
	 * Money and rate fields are plain doubles, so sums carry binary rounding, e.g. 0.1 + 0.2 gives
	 * 0.30000000000000004. Round before showing or comparing totals.
	 */
	private double loanAmount;          	
	
	private long term;                  	
	
	private long rateTypeId;            	
	
	private boolean prepaymentPenaltiesFlag;   	
	
	private double monthlyPayment;      	
	
	private double propertyAppraisal;   	
	
	/**
	 * The class fixes no unit or scale for interestRate or term. Callers storing and reading them
	 * must agree on one.
	 */
	private double interestRate;        	
	
	private long repaymentType;         	
	
	private boolean ballonPaymentFlag;         	
	
	private double downPayment;            	
	
	private double escrowFees;           	
	
	private double propertyTaxReimbursement; 	
	
	private double propertyInspection;   	
	
	private double prepaidLoanInterest;  	
	
	private double loanOriginationFee;   	
	
	private double hoaAdvance;           	
	
	private double attorneyFees;         	
	
	private double mortgageInsurance;    	
	
	private double other;                	
	
	/**
	 * active defaults to false, so a newly built mortgage reads as inactive until setActive(true)
	 * is called.
	 */
	private boolean active;
	
	/**
	 * This class never reads the constant itself, and setRepaymentType accepts any long, not only
	 * this value.
	 */
	public static final long PRINCIPAL_AND_INTEREST_TYPE = 1;

	/**
	 * @return the active
	 */
	public final boolean isActive() {
		return active;
	}

	/**
	 * @param active the active to set
	 */
	public final void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * @return the attorneyFees
	 */
	public final double getAttorneyFees() {
		return attorneyFees;
	}

	/**
	 * @param attorneyFees the attorneyFees to set
	 */
	public final void setAttorneyFees(double attorneyFees) {
		this.attorneyFees = attorneyFees;
	}

	/**
	 * @return the ballonPaymentFlag
	 */
	public final boolean isBallonPaymentFlag() {
		return ballonPaymentFlag;
	}

	/**
	 * @param ballonPaymentFlag the ballonPaymentFlag to set
	 */
	public final void setBallonPaymentFlag(boolean ballonPaymentFlag) {
		this.ballonPaymentFlag = ballonPaymentFlag;
	}

	/**
	 * @return the contactPerson
	 */
	public final String getContactPerson() {
		return contactPerson;
	}

	/**
	 * @param contactPerson the contactPerson to set
	 */
	public final void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

	/**
	 * @return the downPayment
	 */
	public final double getDownPayment() {
		return downPayment;
	}

	/**
	 * @param downPayment the downPayment to set
	 */
	public final void setDownPayment(double downPayment) {
		this.downPayment = downPayment;
	}

	/**
	 * @return the escrowFees
	 */
	public final double getEscrowFees() {
		return escrowFees;
	}

	/**
	 * @param escrowFees the escrowFees to set
	 */
	public final void setEscrowFees(double escrowFees) {
		this.escrowFees = escrowFees;
	}

	/**
	 * @return the hoaAdvance
	 */
	public final double getHoaAdvance() {
		return hoaAdvance;
	}

	/**
	 * @param hoaAdvance the hoaAdvance to set
	 */
	public final void setHoaAdvance(double hoaAdvance) {
		this.hoaAdvance = hoaAdvance;
	}

	/**
	 * @return the id
	 */
	public final long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public final void setId(long id) {
		this.id = id;
	}

	/**
	 * @return the interestRate
	 */
	public final double getInterestRate() {
		return interestRate;
	}

	/**
	 * @param interestRate the interestRate to set
	 */
	public final void setInterestRate(double interestRate) {
		this.interestRate = interestRate;
	}

	/**
	 * @return the lenderName
	 */
	public final String getLenderName() {
		return lenderName;
	}

	/**
	 * @param lenderName the lenderName to set
	 */
	public final void setLenderName(String lenderName) {
		this.lenderName = lenderName;
	}

	/**
	 * @return the loanAmount
	 */
	public final double getLoanAmount() {
		return loanAmount;
	}

	/**
	 * @param loanAmount the loanAmount to set
	 */
	public final void setLoanAmount(double loanAmount) {
		this.loanAmount = loanAmount;
	}

	/**
	 * @return the loanOriginationFee
	 */
	public final double getLoanOriginationFee() {
		return loanOriginationFee;
	}

	/**
	 * @param loanOriginationFee the loanOriginationFee to set
	 */
	public final void setLoanOriginationFee(double loanOriginationFee) {
		this.loanOriginationFee = loanOriginationFee;
	}

	/**
	 * @return the monthlyPayment
	 */
	public final double getMonthlyPayment() {
		return monthlyPayment;
	}

	/**
	 * @param monthlyPayment the monthlyPayment to set
	 */
	public final void setMonthlyPayment(double monthlyPayment) {
		this.monthlyPayment = monthlyPayment;
	}

	/**
	 * @return the mortgageInsurance
	 */
	public final double getMortgageInsurance() {
		return mortgageInsurance;
	}

	/**
	 * @param mortgageInsurance the mortgageInsurance to set
	 */
	public final void setMortgageInsurance(double mortgageInsurance) {
		this.mortgageInsurance = mortgageInsurance;
	}

	/**
	 * @return the note
	 */
	public final String getNote() {
		return note;
	}

	/**
	 * @param note the note to set
	 */
	public final void setNote(String note) {
		this.note = note;
	}

	/**
	 * @return the other
	 */
	public final double getOther() {
		return other;
	}

	/**
	 * @param other the other to set
	 */
	public final void setOther(double other) {
		this.other = other;
	}

	/**
	 * @return the prepaidLoanInterest
	 */
	public final double getPrepaidLoanInterest() {
		return prepaidLoanInterest;
	}

	/**
	 * @param prepaidLoanInterest the prepaidLoanInterest to set
	 */
	public final void setPrepaidLoanInterest(double prepaidLoanInterest) {
		this.prepaidLoanInterest = prepaidLoanInterest;
	}

	/**
	 * @return the prepaymentPenaltiesFlag
	 */
	public final boolean isPrepaymentPenaltiesFlag() {
		return prepaymentPenaltiesFlag;
	}

	/**
	 * @param prepaymentPenaltiesFlag the prepaymentPenaltiesFlag to set
	 */
	public final void setPrepaymentPenaltiesFlag(boolean prepaymentPenaltiesFlag) {
		this.prepaymentPenaltiesFlag = prepaymentPenaltiesFlag;
	}

	/**
	 * @return the primaryPhone
	 */
	public final String getPrimaryPhone() {
		return primaryPhone;
	}

	/**
	 * @param primaryPhone the primaryPhone to set
	 */
	public final void setPrimaryPhone(String primaryPhone) {
		this.primaryPhone = primaryPhone;
	}

	/**
	 * @return the programName
	 */
	public final String getProgramName() {
		return programName;
	}

	/**
	 * @param programName the programName to set
	 */
	public final void setProgramName(String programName) {
		this.programName = programName;
	}

	/**
	 * @return the propertyAppraisal
	 */
	public final double getPropertyAppraisal() {
		return propertyAppraisal;
	}

	/**
	 * @param propertyAppraisal the propertyAppraisal to set
	 */
	public final void setPropertyAppraisal(double propertyAppraisal) {
		this.propertyAppraisal = propertyAppraisal;
	}

	/**
	 * @return the propertyId
	 */
	public final long getPropertyId() {
		return propertyId;
	}

	/**
	 * @param propertyId the propertyId to set
	 */
	public final void setPropertyId(long propertyId) {
		this.propertyId = propertyId;
	}

	/**
	 * @return the propertyInspection
	 */
	public final double getPropertyInspection() {
		return propertyInspection;
	}

	/**
	 * @param propertyInspection the propertyInspection to set
	 */
	public final void setPropertyInspection(double propertyInspection) {
		this.propertyInspection = propertyInspection;
	}

	/**
	 * @return the propertyTaxReimbursement
	 */
	public final double getPropertyTaxReimbursement() {
		return propertyTaxReimbursement;
	}

	/**
	 * @param propertyTaxReimbursement the propertyTaxReimbursement to set
	 */
	public final void setPropertyTaxReimbursement(
			double propertyTaxReimbursement) {
		this.propertyTaxReimbursement = propertyTaxReimbursement;
	}

	/**
	 * @return the rateTypeId
	 */
	public final long getRateTypeId() {
		return rateTypeId;
	}

	/**
	 * @param rateTypeId the rateTypeId to set
	 */
	public final void setRateTypeId(long rateTypeId) {
		this.rateTypeId = rateTypeId;
	}

	/**
	 * @return the repaymentType
	 */
	public final long getRepaymentType() {
		return repaymentType;
	}

	/**
	 * @param repaymentType the repaymentType to set
	 */
	public final void setRepaymentType(long repaymentType) {
		this.repaymentType = repaymentType;
	}

	/**
	 * @return the secondaryPhone
	 */
	public final String getSecondaryPhone() {
		return secondaryPhone;
	}

	/**
	 * @param secondaryPhone the secondaryPhone to set
	 */
	public final void setSecondaryPhone(String secondaryPhone) {
		this.secondaryPhone = secondaryPhone;
	}

	/**
	 * @return the term
	 */
	public final long getTerm() {
		return term;
	}

	/**
	 * @param term the term to set
	 */
	public final void setTerm(long term) {
		this.term = term;
	}

	/**
	 * @return the website
	 */
	public final String getWebsite() {
		return website;
	}

	/**
	 * @param website the website to set
	 */
	public final void setWebsite(String website) {
		this.website = website;
	}
	
	/**
	 * super.clone() copies every field. All fields are primitives or immutable Strings, so the
	 * copy shares no mutable state and setters on the clone never change the original. The
	 * declared CloneNotSupportedException is not thrown, because the class implements Cloneable.
	 */
	public Object clone() throws CloneNotSupportedException {
		PropertyMortgageVO theClone = (PropertyMortgageVO)super.clone();
		return theClone;
	}
}
