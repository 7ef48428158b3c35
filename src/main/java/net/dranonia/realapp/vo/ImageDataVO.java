package net.dranonia.realapp.vo;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Value Object that holds the Image Data for a Property Image.
 *
 */

public final class ImageDataVO {

	/**
	 * Image bytes.
	 */
	private byte[] bytes = null;


	public ImageDataVO(byte[] bytes) {		
		this.bytes = bytes;
	}

	/**
	 * Simple Getters/Setters.
	 */
	public final byte[] getBytes() {
		return bytes;
	}
	public final void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	/**
	 * Return the bytes as an Image.
	 */
	public final Image getImage() {
		
		// Returns null when no bytes are held, or when building the icon throws. In that case the
		// failure is only printed and is not passed on.
		Image image = null;
				
		try {
			if(bytes != null) {
				ImageIcon icon = new ImageIcon(bytes);
				image = icon.getImage();
			}			
		} catch(Exception excp) {
			excp.printStackTrace();
		}
				
		return image;		
	}

}
