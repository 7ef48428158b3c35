/*
 * Calls Launcher.displayStackTraceScreen on the event thread with a newly constructed MainFrame,
 * then finds the showing JDialog owned by that frame among all windows. The dialog's text area
 * must start with the exception's toString and contain a line from this test's own stack, since
 * the exception is created here. The Copy button must put that exact text on the system clipboard.
 * Closing the dialog must leave TestApp.exitStatus at -1.
 */
package net.dranonia.realapp.gui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import net.dranonia.realapp.TestApp;

import org.junit.Test;

/**
 * A start failure: Launcher shows the stack trace in a dialog whose Copy button puts it on the
 * clipboard; closing the dialog ends the program.
 */
public class LauncherTest {

	@Test
	public void testStartFailureShowsTheStackTraceWithCopy() throws Exception {
		final MainFrame frame = new MainFrame();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				Launcher.displayStackTraceScreen(new IllegalStateException("no database"));
			}
		});
		JDialog dialog = null;
		Window[] windows = Window.getWindows();
		// Only a showing dialog owned by this new frame matches, so windows left by other tests
		// are skipped; the last match wins.
		for (int i = 0; i < windows.length; i++) {
			if (windows[i] instanceof JDialog && windows[i].isShowing() && windows[i].getOwner() == frame) {
				dialog = (JDialog) windows[i];
			}
		}
		assertNotNull(dialog);
		JTextArea text = (JTextArea) TestApp.find(dialog.getContentPane(), JTextArea.class);
		assertTrue(text.getText().startsWith("java.lang.IllegalStateException: no database"));
		assertTrue(text.getText().contains("at net.dranonia.realapp.gui.startup.LauncherTest"));

		// The button is taken by position, content pane index 1; the text check guards that.
		final JButton copy = (JButton) dialog.getContentPane().getComponent(1);
		assertEquals("Copy", copy.getText());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				copy.doClick();
			}
		});
		assertEquals(text.getText(), Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

		// closing the dialog ends the program with status -1
		final JDialog shown = dialog;
		// null is passed as the answer because the close event itself, not a reply, should end the
		// program.
		TestApp.answerWithoutExit(new Runnable() {
			public void run() {
				shown.dispatchEvent(new WindowEvent(shown, WindowEvent.WINDOW_CLOSING));
			}
		}, null);
		assertEquals(new Integer(-1), TestApp.exitStatus);
	}
}
