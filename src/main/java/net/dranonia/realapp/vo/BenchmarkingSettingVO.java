/*
 * Holds one row of benchmark settings keyed by id. For each of seven indicator groups (grm, coc,
 * rrr, ber, cap, dcr, lvr) it keeps an accepted and a rejected threshold as doubles, plus an
 * accepted and a rejected compare id as longs. Every field is a primitive with a plain getter and
 * setter, so a new instance starts with all thresholds at 0.0 and all ids at 0, and serialization
 * writes the whole state. No method computes one field from another, and no setter checks or
 * orders its input, so callers own any rule that links the values.
 */
package net.dranonia.realapp.vo;

import java.io.Serializable;

/**
 * Benchmarking Setting Value Object.
 */

public final class BenchmarkingSettingVO implements Serializable {

	/**
	 * Row identifier. It stays 0 until setId is called, because the class declares no constructor
	 * and relies on the implicit one.
	 */
	private long id;

	/**
	 * Data for Gross Rent Multiplier.
	 */
	private double grmAccepted;
	/**
	 * The rejected threshold is stored apart from grmAccepted. Nothing here requires it to be
	 * above, below or different from the accepted one, and NaN or infinities are stored as given.
	 */
	private double grmRejected;
	/**
	 * A compare id is paired with its threshold only by name. The class never reads these ids, so
	 * a 0 here means either never set or a caller-chosen 0.
	 */
	private long grmAcceptedCompareId;
	private long grmRejectedCompareId;

	/**
	 * Data for the Cash On Cash return.
	 */
	private double cocAccepted;
	/**
	 * The cash-on-cash thresholds and ids follow the grm layout exactly, and a negative value is
	 * stored like any other.
	 */
	private double cocRejected;
	private long cocAcceptedCompareId;
	private long cocRejectedCompareId;

	/**
	 * Data for RRR.
	 */
	private double rrrAccepted;
	/**
	 * The same four-field layout as every other group: two double thresholds followed by two long
	 * compare ids, each with its own getter and setter further down.
	 */
	private double rrrRejected;
	private long rrrAcceptedCompareId;
	private long rrrRejectedCompareId;

	/**
	* Data for the Break Even Ratio.
	*/
	private double berAccepted;
	private double berRejected;
	private long berAcceptedCompareId;
	private long berRejectedCompareId;

	/**
	 * Data for the Capitalization Rate.
	 */
	private double capAccepted;
	private double capRejected;
	private long capAcceptedCompareId;
	private long capRejectedCompareId;

	/**
	* Data for the Debt Coverage Ratio.
	*/
	private double dcrAccepted;
	private double dcrRejected;
	private long dcrAcceptedCompareId;
	private long dcrRejectedCompareId;

	/**
	  * Data for the Loan To Value Ratio.
	  */
   	private double lvrAccepted;
	/**
	 * The lvr group's getters and setters sit after the rrr ones at the end of the class, outside
	 * the alphabetical run of the others, so look there when changing this group.
	 */
	private double lvrRejected;
	private long lvrAcceptedCompareId;
	private long lvrRejectedCompareId;


	/**
	 * Simple Getters / Setters.
	 */
	 
   	 public final double getBerAccepted() {
		// Accessors copy primitives in and out, so a returned value is a snapshot that later
		// setter calls on this object do not change.
		return berAccepted;
	}
	public final void setBerAccepted(double berAccepted) {
		this.berAccepted = berAccepted;
	}
	public final long getBerAcceptedCompareId() {
		return berAcceptedCompareId;
	}
	public final void setBerAcceptedCompareId(long berAcceptedCompareId) {
		this.berAcceptedCompareId = berAcceptedCompareId;
	}
	public final double getBerRejected() {
		return berRejected;
	}
	public final void setBerRejected(double berRejected) {
		this.berRejected = berRejected;
	}
	public final long getBerRejectedCompareId() {
		return berRejectedCompareId;
	}
	public final void setBerRejectedCompareId(long berRejectedCompareId) {
		this.berRejectedCompareId = berRejectedCompareId;
	}
	 
	 
	public final double getCapAccepted() {
		return capAccepted;
	}
	public final void setCapAccepted(double capAccepted) {
		this.capAccepted = capAccepted;
	}
	public final long getCapAcceptedCompareId() {
		return capAcceptedCompareId;
	}
	public final void setCapAcceptedCompareId(long capAcceptedCompareId) {
		this.capAcceptedCompareId = capAcceptedCompareId;
	}
	public final double getCapRejected() {
		return capRejected;
	}
	public final void setCapRejected(double capRejected) {
		this.capRejected = capRejected;
	}
	public final long getCapRejectedCompareId() {
		return capRejectedCompareId;
	}
	public final void setCapRejectedCompareId(long capRejectedCompareId) {
		this.capRejectedCompareId = capRejectedCompareId;
	}
	public final double getCocAccepted() {
		return cocAccepted;
	}
	public final void setCocAccepted(double cocAccepted) {
		this.cocAccepted = cocAccepted;
	}
	public final long getCocAcceptedCompareId() {
		return cocAcceptedCompareId;
	}
	public final void setCocAcceptedCompareId(long cocAcceptedCompareId) {
		this.cocAcceptedCompareId = cocAcceptedCompareId;
	}
	public final double getCocRejected() {
		return cocRejected;
	}
	public final void setCocRejected(double cocRejected) {
		this.cocRejected = cocRejected;
	}
	public final long getCocRejectedCompareId() {
		return cocRejectedCompareId;
	}
	public final void setCocRejectedCompareId(long cocRejectedCompareId) {
		this.cocRejectedCompareId = cocRejectedCompareId;
	}
	public final double getDcrAccepted() {
		return dcrAccepted;
	}
	public final void setDcrAccepted(double dcrAccepted) {
		this.dcrAccepted = dcrAccepted;
	}
	public final long getDcrAcceptedCompareId() {
		return dcrAcceptedCompareId;
	}
	public final void setDcrAcceptedCompareId(long dcrAcceptedCompareId) {
		this.dcrAcceptedCompareId = dcrAcceptedCompareId;
	}
	public final double getDcrRejected() {
		return dcrRejected;
	}
	public final void setDcrRejected(double dcrRejected) {
		this.dcrRejected = dcrRejected;
	}
	public final long getDcrRejectedCompareId() {
		return dcrRejectedCompareId;
	}
	public final void setDcrRejectedCompareId(long dcrRejectedCompareId) {
		this.dcrRejectedCompareId = dcrRejectedCompareId;
	}
	public final double getGrmAccepted() {
		return grmAccepted;
	}
	public final void setGrmAccepted(double grmAccepted) {
		this.grmAccepted = grmAccepted;
	}
	public final long getGrmAcceptedCompareId() {
		return grmAcceptedCompareId;
	}
	public final void setGrmAcceptedCompareId(long grmAcceptedCompareId) {
		this.grmAcceptedCompareId = grmAcceptedCompareId;
	}
	public final double getGrmRejected() {
		return grmRejected;
	}
	public final void setGrmRejected(double grmRejected) {
		this.grmRejected = grmRejected;
	}
	public final long getGrmRejectedCompareId() {
		return grmRejectedCompareId;
	}
	public final void setGrmRejectedCompareId(long grmRejectedCompareId) {
		this.grmRejectedCompareId = grmRejectedCompareId;
	}
	public final long getId() {
		return id;
	}
	public final void setId(long id) {
		this.id = id;
	}
	public final double getRrrAccepted() {
		return rrrAccepted;
	}
	public final void setRrrAccepted(double rrrAccepted) {
		this.rrrAccepted = rrrAccepted;
	}
	public final long getRrrAcceptedCompareId() {
		return rrrAcceptedCompareId;
	}
	public final void setRrrAcceptedCompareId(long rrrAcceptedCompareId) {
		this.rrrAcceptedCompareId = rrrAcceptedCompareId;
	}
	public final double getRrrRejected() {
		return rrrRejected;
	}
	public final void setRrrRejected(double rrrRejected) {
		this.rrrRejected = rrrRejected;
	}
	public final long getRrrRejectedCompareId() {
		return rrrRejectedCompareId;
	}
	public final void setRrrRejectedCompareId(long rrrRejectedCompareId) {
		this.rrrRejectedCompareId = rrrRejectedCompareId;
	}
	 
	/**
	 * Each indicator is a set of separate fields rather than an entry in a map or array. Adding
	 * another indicator therefore means four new fields and eight accessors in this same pattern.
	 */
	public final double getLvrAccepted() {
		return lvrAccepted;
	}
	public final void setLvrAccepted(double lvrAccepted) {
		this.lvrAccepted = lvrAccepted;
	}
	public final long getLvrAcceptedCompareId() {
		return lvrAcceptedCompareId;
	}
	public final void setLvrAcceptedCompareId(long lvrAcceptedCompareId) {
		this.lvrAcceptedCompareId = lvrAcceptedCompareId;
	}
	public final double getLvrRejected() {
		return lvrRejected;
	}
	public final void setLvrRejected(double lvrRejected) {
		this.lvrRejected = lvrRejected;
	}
	public final long getLvrRejectedCompareId() {
		return lvrRejectedCompareId;
	}
	public final void setLvrRejectedCompareId(long lvrRejectedCompareId) {
		this.lvrRejectedCompareId = lvrRejectedCompareId;
	}
}
