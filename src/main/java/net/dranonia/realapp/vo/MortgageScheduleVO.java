/*
 * Groups a mortgage schedule's monthly payment and total payment with an array of per-year payment
 * groups, each a YearMortgageSchedulePaymentsVO.
 */
package net.dranonia.realapp.vo;

import java.io.Serializable;

/**
 * This class models a Mortgage Schedule.
 * 
 */


public final class MortgageScheduleVO implements Serializable{
	
	private double monthlyPayment;
	private double totalPayment;
	/**
	 * Null until set. The getter returns the stored array itself, so changing an element through
	 * it changes this schedule.
	 */
	private YearMortgageSchedulePaymentsVO [] yearMortgageSchedulePayments;

	public final double getMonthlyPayment() {
		return monthlyPayment;
	}
	public final void setMonthlyPayment(double monthlyPayment) {
		this.monthlyPayment = monthlyPayment;
	}
	public final double getTotalPayment() {
		return totalPayment;
	}
	public final void setTotalPayment(double totalPayment) {
		this.totalPayment = totalPayment;
	}
	public final YearMortgageSchedulePaymentsVO[] getYearMortgageSchedulePayments() {
		return yearMortgageSchedulePayments;
	}
	public final void setYearMortgageSchedulePayments(
			YearMortgageSchedulePaymentsVO[] yearMortgageSchedulePayments) {
		this.yearMortgageSchedulePayments = yearMortgageSchedulePayments;
	}
}
