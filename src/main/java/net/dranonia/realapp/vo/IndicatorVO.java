/*
 * Carries one computed indicator result: its name and acronym, its numeric value, whether it met
 * its benchmark, the owning property, and a valueType code matched against PERCENT, DOLLAR_AMOUNT
 * or DECIMAL. Public constants supply the standard names and acronyms, the type codes, and the
 * sentinel for an IRR that could not be found. Callers build an instance either with the
 * six-argument constructor or through setters, and can attach extra values in the helper map.
 */
package net.dranonia.realapp.vo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * This class models an Indicator.
 */


public final class IndicatorVO implements Serializable {

	private boolean meetsBenchmark;
	private String indicatorName;
	private String indicatorAcronym;
	private double indicatorValue;
	private PropertyVO property;
	/**
	 * A plain int with no check. The no-argument constructor leaves it at 0, which matches none of
	 * the three type constants below.
	 */
	private int valueType;

	/**
	 * Map of helper variables.
	 */
	private Map helpVariableMap = new HashMap();
	
	/**
	 * The type codes are distinct single bits (1, 2, 4) and so could be combined with |, but
	 * valueType is stored and returned as one plain int.
	 */
	public static final int PERCENT = 0x0001;
	public static final int DOLLAR_AMOUNT = 0x0002;
	public static final int DECIMAL = 0x0004;

	/**
	 * Indicator Names / Acronyms.
	 */
	public static final String GROSS_RENT_MULTIPLIER_INDICATOR_NAME = "Gross Rent Multiplier";
	public static final String GROSS_RENT_MULTIPLIER_INDICATOR_ACRONYM = "GRM";
	public static final String CAPITALIZATION_RATE_INDICATOR_NAME = "Capitalization Rate";
	public static final String CAPITALIZATION_RATE_INDICATOR_ACRONYM = "CAP";
	public static final String CASH_ON_CASH_RATE_INDICATOR_NAME = "Cash On Cash";
	public static final String CASH_ON_CASH_RATE_INDICATOR_ACRONYM = "COC";
	public static final String IRR_INDICATOR_NAME = "Internal Rate of Return";
	public static final String IRR_INDICATOR_ACRONYM = "IRR";
	public static final String PI_INDICATOR_NAME = "Profitability Index";
	public static final String PI_INDICATOR_ACRONYM = "PI";
	public static final String DEBT_CONVERAGE_RATIO_INDICATOR_NAME = "Debt Coverage Ratio";
	public static final String DEBT_CONVERAGE_RATIO_INDICATOR_ACRONYM = "DCR";
	public static final String BREAK_EVEN_RATIO_INDICATOR_NAME = "Break Even Ratio";
	public static final String BREAK_EVEN_RATIO_INDICATOR_ACRONYM = "BER";
    public static final String LOAN_TO_VALUE_RATIO_INDICATOR_NAME = "Loan To Value Ratio";
    public static final String LOAN_TO_VALUE_RATIO_INDICATOR_ACRONYM = "LVR";
    public static final String NET_CASH_FLOW_INDICATOR_NAME = "Net Cash Flow";
    public static final String NET_CASH_FLOW_INDICATOR_ACRONYM = "NCF";

	/**
	 * If a result cannot be found with the IRR calculation it will
	 * be set to UNDEFINED_IRR_VALUE.
	 */
	public static final double UNDEFINED_IRR_VALUE = -10.0;
	
	/**
	 * Leaves name, acronym and property null, the value at 0.0 and meetsBenchmark false. Only
	 * helpVariableMap is ready, as a new empty HashMap.
	 */
	public IndicatorVO() {
	}

	/**
	 * Sets all six scalar fields. The helper map still comes from its field initializer, so each
	 * instance gets its own empty map.
	 */
	public IndicatorVO(boolean meetsBenchmark, String indicatorName, String indicatorAcronym, double indicatorValue, PropertyVO property, int valueType) {
		super();
		this.meetsBenchmark = meetsBenchmark;
		this.indicatorName = indicatorName;
		this.property = property;
		this.indicatorValue = indicatorValue;
		this.indicatorAcronym = indicatorAcronym;
		this.valueType = valueType;		
	}

	public final int getValueType() {
		return valueType;
	}

	public final void setValueType(int valueType) {
		this.valueType = valueType;
	}

	public final String getIndicatorAcronym() {
		return indicatorAcronym;
	}

	public final void setIndicatorAcronym(String indicatorAcronym) {
		this.indicatorAcronym = indicatorAcronym;
	}

	public final String getIndicatorName() {
		return indicatorName;
	}

	public final void setIndicatorName(String indicatorName) {
		this.indicatorName = indicatorName;
	}

	public final double getIndicatorValue() {
		return indicatorValue;
	}

	public final void setIndicatorValue(double indicatorValue) {
		this.indicatorValue = indicatorValue;
	}

	public final boolean isMeetsBenchmark() {
		return meetsBenchmark;
	}

	public final void setMeetsBenchmark(boolean meetsBenchmark) {
		this.meetsBenchmark = meetsBenchmark;
	}

	public final PropertyVO getProperty() {
		return property;
	}

	public final void setProperty(PropertyVO property) {
		this.property = property;
	}

	/**
	 * Returns the live map, not a copy, so entries a caller puts into it show up through this
	 * object. After setHelpVariableMap(null), this returns null.
	 */
	public final Map getHelpVariableMap() {
		return helpVariableMap;
	}
	public final void setHelpVariableMap(Map helpVariableMap) {
		this.helpVariableMap = helpVariableMap;
	}
}
