package net.dranonia.realapp.gui.common;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import net.dranonia.realapp.util.Utility;

/**
 * Panel that paints an image as its background; its preferred size is the image's size.
 */
public class ImageBackgroundPanel extends JPanel {

	protected BufferedImage mImage;

	/**
	 * @param resourcePath class path of the image, such as "/net/dranonia/realapp/resources/images/banner.jpg"
	 */
	public ImageBackgroundPanel(String resourcePath) {
		setImage(resourcePath);
	}

	public BufferedImage getImage() {
		return mImage;
	}

	/**
	 * Copies the image into a BufferedImage, so that images still loading are drawn whole.
	 */
	public void setImage(Image image) {
		// ImageIcon waits until the image has finished loading.
		image = new ImageIcon(image).getImage();
		BufferedImage buffered = new BufferedImage(Math.max(1, image.getWidth(null)),
				Math.max(1, image.getHeight(null)), BufferedImage.TYPE_INT_ARGB);
		buffered.getGraphics().drawImage(image, 0, 0, null);
		setBufferedImage(buffered);
	}

	public void setImage(String resourcePath) {
		// Utility.getImageFile reads through the class loader, which takes no leading "/".
		setBufferedImage((BufferedImage) Utility.getImageFile(resourcePath.substring(1)));
	}

	private void setBufferedImage(BufferedImage image) {
		mImage = image;
		setPreferredSize(new Dimension(mImage.getWidth(), mImage.getHeight()));
		revalidate();
		repaint();
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawImage(mImage, 0, 0, this);
	}
}
