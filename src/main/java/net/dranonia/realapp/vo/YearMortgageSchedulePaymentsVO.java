package net.dranonia.realapp.vo;

import java.io.Serializable;

/**
 * The MortgageSchedulePayments container by year.
 *
 */
public final class YearMortgageSchedulePaymentsVO implements Serializable {

	private long year;
	
	/**
	 * The array is stored and returned by reference, so element writes by either side are shared.
	 * It stays null until set.
	 */
	private MortgageSchedulePaymentVO[] payments;

	/**
	 * @return the year
	 */
	public final long getYear() {
		return year;
	}

	/**
	 * @param year
	 *            the year to set
	 */
	public final void setYear(long year) {
		this.year = year;
	}

	/**
	 * @return the payments
	 */
	public final MortgageSchedulePaymentVO[] getPayments() {
		return payments;
	}

	/**
	 * @param payments
	 *            the payments to set
	 */
	public final void setPayments(MortgageSchedulePaymentVO[] payments) {
		this.payments = payments;
	}
}
