/*
 * Clicks each storing control through assertGate: File New and Save, the detail panel's New, Save
 * and Delete, the notes and loan Save and Delete, benchmarking Save, and picture Delete and
 * Upload. assertGate answers the message dialog with OK through TestApp.answerWithoutExit and
 * checks its text. It also checks that no exit status was recorded and that the list and items
 * panels are enabled again. Counts checked after gated actions show that nothing was added or
 * removed. Buttons are read from fields by reflection through field().
 */
package net.dranonia.realapp.gui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import net.dranonia.realapp.TestApp;
import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.body.BodyPanel;
import net.dranonia.realapp.gui.body.propertytabs.basicinfo.NoteWindow;
import net.dranonia.realapp.gui.body.propertytabs.mortgage.MortgageWindow;
import net.dranonia.realapp.gui.header.BenchmarkingWindow;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.vo.ImageDataVO;

import org.junit.Test;

/**
 * Every storing action of the trial build shows GuiHelper's trial message; nothing is stored, and
 * once the message is closed the panels are enabled again and the program goes on.
 */
public class TrialGateTest {

	/**
	 * Set at the start of the test and read by assertGate for its enabled checks.
	 */
	private BodyPanel body;

	@Test
	public void testStoringActionsShowTheTrialMessage() throws Exception {
		final MainFrame frame = TestApp.start();
		body = frame.getBodyPanel();
		JMenuBar menuBar = (JMenuBar) TestApp.find(frame.getTopPanel(), JMenuBar.class);
		assertGate(menuBar.getMenu(0).getItem(0)); // File > New
		assertGate(menuBar.getMenu(0).getItem(1)); // File > Save
		Object detailButtons = body.getPropertyDetailPanel().getDetailButtonsPanel();
		assertGate((AbstractButton) field(detailButtons, "newButton"));
		assertGate((AbstractButton) field(detailButtons, "saveButton"));
		assertGate((AbstractButton) field(detailButtons, "deleteButton"));
		// Still two rows after New, Save and Delete, so none of them changed the stored list.
		assertEquals(2, body.getPropertyListPanel().getTable().getRowCount());

		Object notesPanel = body.getPropertyItemsPanel().getBasicInfoTabPanel().getNotesPanel();
		// New opens the NoteWindow whose Save is tried next; the loan panel below follows the same
		// order.
		click((AbstractButton) field(notesPanel, "newButton"));
		assertGate((AbstractButton) field(NoteWindow.getInstance(frame), "saveButton"));
		assertGate((AbstractButton) field(notesPanel, "deleteButton"));

		Object loanButtons = field(body.getPropertyItemsPanel().getMortgageTabPanel(), "buttonPanel");
		click((AbstractButton) field(loanButtons, "newButton"));
		assertGate((AbstractButton) field(MortgageWindow.getInstance(frame), "saveButton"));
		assertGate((AbstractButton) field(loanButtons, "deleteButton"));

		// The first item of the second menu opens the BenchmarkingWindow.
		click(menuBar.getMenu(1).getItem(0));
		assertGate((AbstractButton) field(BenchmarkingWindow.getInstance(frame), "saveButton"));

		// pictures: one stored behind the gate, after the two sample ones; Upload asks for a file first
		final File file = new File("target/gate.png");
		ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", file);
		// The picture is stored directly through the Controller, so three pictures exist and the
		// gated Delete must leave all three.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				Controller.getInstance().savePropertyPicture(new ImageDataVO(GuiHelper.getInstance().getImageContent(file)));
			}
		});
		PhotoViewerPanel photos = body.getPropertyDetailPanel().getImagePanel();
		assertGate(photos.getDeleteButton());
		assertEquals(3, photos.getControllerPanel().getImageCount());
		// Upload shows a modal file chooser before the gate is reached, so another thread approves
		// it while the click blocks inside assertGate.
		new Thread() {
			public void run() {
				approveFileChooser(file);
			}
		}.start();
		assertGate(photos.getUploadButton());
		assertEquals(3, photos.getControllerPanel().getImageCount());
	}

	private void assertGate(final AbstractButton button) throws Exception {
		String message = TestApp.answerWithoutExit(new Runnable() {
			public void run() {
				button.doClick();
			}
		}, JOptionPane.OK_OPTION);
		assertTrue(message, message.contains("TRIAL VERSION") && message.contains("This feature is not available"));
		// A null exitStatus shows that closing the message did not end the program.
		assertNull(TestApp.exitStatus);
		// Queued events run first, so the panels have been re-enabled before they are checked.
		TestApp.flush();
		assertTrue(body.getPropertyListPanel().isEnabled());
		assertTrue(body.getPropertyItemsPanel().isEnabled());
	}

	/** Waits for the file chooser of Upload and approves the given file in it. */
	private static void approveFileChooser(final File file) {
		try {
			// Up to 200 tries, 50 ms apart, about 10 seconds; if no chooser appears, the method
			// returns without approving anything.
			for (int i = 0; i < 200; i++) {
				Window[] windows = Window.getWindows();
				for (int w = 0; w < windows.length; w++) {
					if (windows[w] instanceof JDialog && windows[w].isShowing()) {
						final JFileChooser chooser = (JFileChooser) TestApp.find(((JDialog) windows[w]).getContentPane(), JFileChooser.class);
						if (chooser != null) {
							SwingUtilities.invokeAndWait(new Runnable() {
								public void run() {
									// The absolute file is set because the path is relative to the
									// working directory.
									chooser.setSelectedFile(file.getAbsoluteFile());
									chooser.approveSelection();
								}
							});
							return;
						}
					}
				}
				Thread.sleep(50);
			}
		} catch (Exception ex) {
			// Wrapped because Runnable.run cannot throw checked exceptions.
			throw new RuntimeException(ex);
		}
	}

	private static void click(final AbstractButton button) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	/**
	 * getDeclaredField looks only in the object's own class, so the field must be declared there
	 * and not in a superclass.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
