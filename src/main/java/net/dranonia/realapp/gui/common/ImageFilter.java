/*
 * Chooses what the photo chooser lists: every folder, so the user can keep browsing, and each file
 * whose extension GuiHelper reports as one of its image constants.
 */
package net.dranonia.realapp.gui.common;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Photo chooser filter: folders and the image types of GuiHelper's extension constants.
 */
public class ImageFilter extends FileFilter {

	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		String extension = GuiHelper.getInstance().getExtension(f);
		// With the constants on the left, a file that has no extension (null) is rejected without
		// an exception.
		return GuiHelper.jpeg.equals(extension) || GuiHelper.jpg.equals(extension)
				|| GuiHelper.gif.equals(extension) || GuiHelper.tiff.equals(extension)
				|| GuiHelper.tif.equals(extension) || GuiHelper.png.equals(extension);
	}

	public String getDescription() {
		return "Images";
	}
}
