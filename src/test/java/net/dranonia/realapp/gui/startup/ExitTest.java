/*
 * Drives the main window started by TestApp. It edits the monthly rent so the current property
 * counts as changed, then asks to exit twice: once through the first menu's fourth item and once
 * through a WINDOW_CLOSING event. Each request goes through TestApp.answerWithoutExit with
 * NO_OPTION, which returns the prompt text, and TestApp.exitStatus must then read 0.
 */
package net.dranonia.realapp.gui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;

import javax.swing.JFormattedTextField;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import net.dranonia.realapp.TestApp;
import net.dranonia.realapp.controller.Controller;

import org.junit.Test;

/**
 * File > Exit and the window's close box ask about an unsaved change, shut Derby down and end
 * the program with status 0.
 */
public class ExitTest {

	@Test
	public void testExitAndCloseBoxAskShutDownAndEnd() throws Exception {
		final MainFrame frame = TestApp.start();
		final JFormattedTextField rent = (JFormattedTextField) frame.getBodyPanel().getPropertyItemsPanel()
				.getBasicInfoTabPanel().getRentAndSpecificationPanel().getRentInformationPanel().getMonthlyRentText().getTextField();
		// invokeAndWait blocks until the event thread has set the value, so the change is recorded
		// before hasCurrentPropertyChanged is asked.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				rent.setValue(new Double(2600));
			}
		});
		assertTrue(Controller.getInstance().hasCurrentPropertyChanged());

		JMenuBar menuBar = (JMenuBar) TestApp.find(frame.getTopPanel(), JMenuBar.class);
		// The item is taken by position, index 3; the text check below catches a reordered menu.
		final JMenuItem exit = menuBar.getMenu(0).getItem(3);
		assertEquals("Exit...", exit.getText());
		String message = TestApp.answerWithoutExit(new Runnable() {
			public void run() {
				exit.doClick();
			}
		}, JOptionPane.NO_OPTION);
		assertTrue(message, message.contains("Current Property Has Changed"));
		assertEquals(new Integer(0), TestApp.exitStatus);
		// Derby is down: the program can no longer read its properties
		assertNull(Controller.getInstance().getProperties());

		// The close box is tried on the same frame after Derby is down, and the unsaved-change
		// prompt must still appear.
		message = TestApp.answerWithoutExit(new Runnable() {
			public void run() {
				frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
			}
		}, JOptionPane.NO_OPTION);
		assertTrue(message, message.contains("Current Property Has Changed"));
		assertEquals(new Integer(0), TestApp.exitStatus);
	}
}
