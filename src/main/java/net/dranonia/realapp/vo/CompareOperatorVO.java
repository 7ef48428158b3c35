package net.dranonia.realapp.vo;

import java.io.Serializable;

/**
 * The Compare Operator Value Object: a benchmark comparison such as "&gt;=", shown by its name.
 */
public final class CompareOperatorVO implements Serializable {

	private long id;

	private String name;

	private String symbol;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String toString() {
		return name;
	}

}
