/*
 * Serializable bean carrying an id and one boolean setting, each read and written through plain
 * accessors.
 */
package net.dranonia.realapp.vo;

import java.io.Serializable;

public final class UserSettingVO implements Serializable {
	
	private long id;
	
	/**
	 * Starts false, so a freshly built instance reports false until it is set.
	 */
	private boolean showStartUpWindowFlag;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public boolean isShowStartUpWindowFlag() {
		return showStartUpWindowFlag;
	}

	public void setShowStartUpWindowFlag(boolean showStartUpWindowFlag) {
		this.showStartUpWindowFlag = showStartUpWindowFlag;
	}

}
