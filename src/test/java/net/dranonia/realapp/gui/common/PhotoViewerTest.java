/*
 * Stores a third picture through the Controller, then reselects property 1 so the viewer reloads.
 * It walks the viewer's First, Previous, Next and Last buttons and its number field, checking
 * after each step which picture is shown. Pictures are told apart by width: assertShown expects
 * picture n to be 20 + 20n pixels wide. Finally it opens the magnifier through the viewImageButton
 * field, checks the full size PhotoWindow and closes it.
 */
package net.dranonia.realapp.gui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import net.dranonia.realapp.TestApp;
import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.vo.ImageDataVO;

import org.junit.Test;

/**
 * The photo viewer of the detail panel, on three pictures of property 1: the two of the sample
 * data (40 and 60 pixels wide) and one (80 wide) stored behind the trial gate.
 */
public class PhotoViewerTest {

	/**
	 * Set once the frame is up; assertShown and typeNumber both read it.
	 */
	private PhotoViewerControllerPanel viewer;

	@Test
	public void testNavigationAndMagnifierShowThePictures() throws Exception {
		final MainFrame frame = TestApp.start();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					File file = new File("target/picture3.png");
					// An 80 x 30 image is written to target, then read back as bytes and stored,
					// so the third picture is 80 wide.
					ImageIO.write(new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB), "png", file);
					Controller.getInstance().savePropertyPicture(new ImageDataVO(GuiHelper.getInstance().getImageContent(file)));
				} catch (Exception ex) {
					throw new RuntimeException(ex);
				}
				// the user chooses property 2, then property 1 again
				frame.getBodyPanel().getPropertyListPanel().getTable().setRowSelectionInterval(1, 1);
				frame.getBodyPanel().getPropertyListPanel().getTable().setRowSelectionInterval(0, 0);
			}
		});
		viewer = frame.getBodyPanel().getPropertyDetailPanel().getImagePanel().getControllerPanel();
		assertShown(1);
		click(viewer.getNextButton());
		assertShown(2);
		click(viewer.getLastButton());
		assertShown(3);
		click(viewer.getPreviousButton());
		assertShown(2);
		click(viewer.getFirstButton());
		assertShown(1);
		click(viewer.getNextButton());
		// Three Next clicks from picture 1 end on picture 3, so Next stops at the last picture.
		click(viewer.getNextButton());
		click(viewer.getNextButton());
		assertShown(3);

		// a number typed in, then the buttons go on from it
		typeNumber("2");
		assertShown(2);
		click(viewer.getPreviousButton());
		assertShown(1);
		typeNumber("3");
		assertShown(3);
		click(viewer.getPreviousButton());
		assertShown(2);
		// A number above the count, 9, shows the last picture, 3.
		typeNumber("9");
		assertShown(3);

		// the magnifier opens the picture at full size; its close button hides it
		Field field = PhotoViewerControllerPanel.class.getDeclaredField("viewImageButton");
		field.setAccessible(true);
		click((JButton) field.get(viewer));
		PhotoWindow window = PhotoWindow.getInstance(frame);
		assertTrue(window.isShowing());
		assertEquals(80, window.getImage().getWidth(null));
		// The window is 90 wide for the 80 pixel picture.
		assertEquals(90, window.getWidth());
		JButton close = (JButton) TestApp.find(window.getContentPane(), JButton.class);
		click(close);
		assertFalse(window.isShowing());
	}

	private void assertShown(int number) {
		assertEquals(String.valueOf(number), viewer.getNumberText().getText());
		// Picture n is 20 + 20n wide: 1 gives 40, 2 gives 60 and 3 gives 80.
		assertEquals(20 + 20 * number, viewer.getOriginalImage().getWidth(null));
	}

	private void typeNumber(final String number) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				viewer.getNumberText().setText(number);
				// postActionEvent fires the field's action listeners as Enter would, after the
				// text is set.
				viewer.getNumberText().postActionEvent();
			}
		});
	}

	private static void click(final AbstractButton button) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}
}
