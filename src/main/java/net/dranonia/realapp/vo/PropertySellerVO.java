package net.dranonia.realapp.vo;

import java.io.Serializable;

import net.dranonia.realapp.util.Utility;

/**
 * The Property Seller Value Object.
 *
 */
public final class PropertySellerVO implements Serializable {
	
	/**
	 * Both constants equal 1 but seed different fields, ownerTypeId and propertyTypeId. A new
	 * seller therefore starts with 1 in each rather than 0.
	 */
	private static final long INDIVIDUAL_OWNER_TYPE = 1;
	
	private static final long HOME_TYPE = 1;

	private long id;
	
	private long propertyId;
	
	private String name;           
	
	private String primaryPhone;   
	
	private String secondaryPhone; 
	
	private String email;          
	
	private long ownerTypeId = INDIVIDUAL_OWNER_TYPE;      
	
	private long propertyTypeId = HOME_TYPE;    
	
	private String reasonForSelling;       
	
	private String timeInMarket;           
	
	private double originalAskingPrice;    
	
	private double lowerPriceWilling;      


	/**
	 * @return the email
	 */
	public final String getEmail() {
		return email;
	}


	/**
	 * @param email the email to set
	 */
	public final void setEmail(String email) {
		this.email = email;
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
	 * @return the lowerPriceWilling
	 */
	public final double getLowerPriceWilling() {
		return lowerPriceWilling;
	}


	/**
	 * @param lowerPriceWilling the lowerPriceWilling to set
	 */
	public final void setLowerPriceWilling(double lowerPriceWilling) {
		this.lowerPriceWilling = lowerPriceWilling;
	}


	/**
	 * @return the name
	 */
	public final String getName() {
		return name;
	}


	/**
	 * @param name the name to set
	 */
	public final void setName(String name) {
		this.name = name;
	}


	/**
	 * @return the originalAskingPrice
	 */
	public final double getOriginalAskingPrice() {
		return originalAskingPrice;
	}


	/**
	 * @param originalAskingPrice the originalAskingPrice to set
	 */
	public final void setOriginalAskingPrice(double originalAskingPrice) {
		this.originalAskingPrice = originalAskingPrice;
	}


	/**
	 * @return the ownerTypeId
	 */
	public final long getOwnerTypeId() {
		return ownerTypeId;
	}


	/**
	 * @param ownerTypeId the ownerTypeId to set
	 */
	public final void setOwnerTypeId(long ownerTypeId) {
		this.ownerTypeId = ownerTypeId;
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
	 * @return the propertyTypeId
	 */
	public final long getPropertyTypeId() {
		return propertyTypeId;
	}


	/**
	 * @param propertyTypeId the propertyTypeId to set
	 */
	public final void setPropertyTypeId(long propertyTypeId) {
		this.propertyTypeId = propertyTypeId;
	}


	/**
	 * @return the reasonForSelling
	 */
	public final String getReasonForSelling() {
		return reasonForSelling;
	}


	/**
	 * @param reasonForSelling the reasonForSelling to set
	 */
	public final void setReasonForSelling(String reasonForSelling) {
		this.reasonForSelling = reasonForSelling;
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
	 * @return the timeInMarket
	 */
	public final String getTimeInMarket() {
		return timeInMarket;
	}


	/**
	 * @param timeInMarket the timeInMarket to set
	 */
	public final void setTimeInMarket(String timeInMarket) {
		this.timeInMarket = timeInMarket;
	}
	
	/**
	 * Equality covers name, phones, email, both type ids, reason, time in market and both prices.
	 * It ignores id and propertyId, so the same seller stored under two ids or for two properties
	 * compares equal. String fields pass through Utility.getStringValue on both sides before
	 * String.equals. Prices use ==, so NaN never equals itself and 0.0 equals -0.0.
	 */
	public boolean equals(Object obj) {
		boolean equalFlag = false;
		// The class is final, so instanceof matches only PropertySellerVO itself and the
		// comparison stays symmetric.
		if (obj != null && obj instanceof PropertySellerVO) {
			PropertySellerVO propertySeller2 = (PropertySellerVO)obj;
			if (Utility.getStringValue(this.name).equals(Utility.getStringValue(propertySeller2.getName())) 
					&& Utility.getStringValue(this.primaryPhone).equals(Utility.getStringValue(propertySeller2.getPrimaryPhone()))
					&& Utility.getStringValue(this.secondaryPhone).equals(Utility.getStringValue(propertySeller2.getSecondaryPhone()))
					&& Utility.getStringValue(this.email).equals(Utility.getStringValue(propertySeller2.getEmail()))
					&& this.ownerTypeId == propertySeller2.getOwnerTypeId()
					&& this.propertyTypeId == propertySeller2.getPropertyTypeId()
					&& Utility.getStringValue(this.reasonForSelling).equals(Utility.getStringValue(propertySeller2.getReasonForSelling()))
					&& Utility.getStringValue(this.timeInMarket).equals(Utility.getStringValue(propertySeller2.getTimeInMarket()))
					&& this.originalAskingPrice == propertySeller2.getOriginalAskingPrice()
					&& this.lowerPriceWilling == propertySeller2.getLowerPriceWilling()) {
				equalFlag = true;
			}
		}
		return equalFlag;
	}

	/**
	 * Hash code consistent with equals: covers the same fields and ignores id and propertyId.
	 */
	public int hashCode() {
		int result = 17;
		result = 31 * result + Utility.getStringValue(this.name).hashCode();
		result = 31 * result + Utility.getStringValue(this.primaryPhone).hashCode();
		result = 31 * result + Utility.getStringValue(this.secondaryPhone).hashCode();
		result = 31 * result + Utility.getStringValue(this.email).hashCode();
		result = 31 * result + Utility.hashLong(this.ownerTypeId);
		result = 31 * result + Utility.hashLong(this.propertyTypeId);
		result = 31 * result + Utility.getStringValue(this.reasonForSelling).hashCode();
		result = 31 * result + Utility.getStringValue(this.timeInMarket).hashCode();
		result = 31 * result + Utility.hashDouble(this.originalAskingPrice);
		result = 31 * result + Utility.hashDouble(this.lowerPriceWilling);
		return result;
	}
}
