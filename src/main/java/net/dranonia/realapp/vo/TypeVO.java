package net.dranonia.realapp.vo;

import java.io.Serializable;

/**
 * The Property Type Value Object: a lookup row, shown by its name.
 */
public final class TypeVO implements Serializable {

	private long id;

	private String name;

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

	public String toString() {
		return name;
	}

}
