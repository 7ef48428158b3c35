/*
 * Holds one note of a property as plain fields. propertyId ties the note to its property, and id
 * identifies the note itself.
 */
package net.dranonia.realapp.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * The Property Note Value Object.
 */
public final class PropertyNoteVO implements Serializable {

	private long id;

	private long propertyId;

	/**
	 * setDate stores the given Date as it is, and getDate returns that same object. A caller that
	 * changes it changes this note.
	 */
	private Date date;

	private String description;

	private String note;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getPropertyId() {
		return propertyId;
	}

	public void setPropertyId(long propertyId) {
		this.propertyId = propertyId;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

}
