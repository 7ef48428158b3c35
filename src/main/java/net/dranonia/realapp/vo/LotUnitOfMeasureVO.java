package net.dranonia.realapp.vo;

import java.io.Serializable;

/**
 * The Lot Unit Of Measure Value Object: a lookup row, shown by its name.
 */
public final class LotUnitOfMeasureVO implements Serializable {

	private Long id;

	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}

}
