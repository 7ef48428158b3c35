/*
 * Shows a thumbnail of the file selected in a chooser. The constructor subscribes to the chooser,
 * each change of selection rebuilds the thumbnail, and painting draws it.
 */
package net.dranonia.realapp.gui.common;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * Photo chooser accessory: a thumbnail of the file currently selected.
 */
public class ImagePreview extends JComponent implements PropertyChangeListener {

	private Image thumbnail;

	public ImagePreview(JFileChooser fileChooser) {
		setPreferredSize(new Dimension(100, 50));
		fileChooser.addPropertyChangeListener(this);
	}

	public void propertyChange(PropertyChangeEvent e) {
		if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(e.getPropertyName())) {
			File file = (File) e.getNewValue();
			// Cleared first, so selecting a folder or clearing the selection leaves the preview
			// blank.
			thumbnail = null;
			if (file != null && file.isFile()) {
				// A 90 by 45 thumbnail drawn at offset 5,2 stays inside the 100 by 50 preferred
				// size.
				thumbnail = GuiHelper.getInstance().getScaledImage(
						new ImageIcon(file.getPath()).getImage(), 90, 45);
			}
			repaint();
		}
	}

	protected void paintComponent(Graphics g) {
		if (thumbnail != null) {
			g.drawImage(thumbnail, 5, 2, this);
		}
	}
}
