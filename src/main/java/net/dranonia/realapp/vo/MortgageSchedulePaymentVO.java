/*
 * Holds one row of a mortgage schedule: a month number with that month's interest, principal and
 * balance amounts, all set and read through plain accessors.
 */
package net.dranonia.realapp.vo;

import java.io.Serializable;

/**
 * This class models a Mortgage Schedule Payment.
 * 
 */


public final class MortgageSchedulePaymentVO implements Serializable{
	
	/**
	 * Month Number.
	 * Interest Amount.
	 * Principal Amount.
	 * Balance Amount.
	 */
	private double interest;
	private double principal;
	private double balance;
	/**
	 * No field is derived from another, and balance is never recomputed from principal. All four
	 * fields start at zero.
	 */
	private long month;

	/**
	 * Simple Getters/Setters.
	 */
	public final long getMonth() {
		return month;
	}
	public final void setMonth(long month) {
		this.month = month;
	}
	public final double getInterest() {
		return interest;
	}
	public final void setInterest(double interest) {
		this.interest = interest;
	}
	public final double getPrincipal() {
		return principal;
	}
	public final void setPrincipal(double principal) {
		this.principal = principal;
	}
	public final double getBalance() {
		return balance;
	}
	public final void setBalance(double balance) {
		this.balance = balance;
	}
}
