package net.dranonia.realapp.gui.common;

import java.io.File;

import javax.swing.filechooser.FileView;

import net.dranonia.realapp.util.Utility;

/**
 * Photo chooser file view: names the type of each image file.
 */
public class ImageFileView extends FileView {

	public String getTypeDescription(File f) {
		String extension = GuiHelper.getInstance().getExtension(f);
		if (extension == null || new ImageFilter().accept(f) == false) {
			return null;
		}
		return Utility.add(extension.toUpperCase(), " Image");
	}
}
