/*
 * Starts the application: main creates the main frame and, when the use check passes, a splash
 * window that builds the frame and later reveals it. Any throwable raised during startup is shown
 * in a stack-trace dialog and logged, and closing that dialog ends the process with status -1.
 * displayTrailVersionMessage hides the startup message window, disables the three property panels
 * and exits after an error dialog. Both dialog helpers rely on MainFrame.FRAME_INSTANCE, which the
 * MainFrame constructor sets. The trial message also needs loadFrame to have built the body panel.
 */
package net.dranonia.realapp.gui.startup;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import net.dranonia.realapp.gui.common.StartUpMessageWindow;
import net.dranonia.realapp.util.Utility;

import org.apache.log4j.Logger;

public class Launcher {

	private static Logger logger = Logger.getLogger(Launcher.class);
	private static int TRIAL_DAY_DURATION = 10;

	public static void main(String[] args) {
		try {
			MainFrame theFrame = new MainFrame();
			// The MainFrame constructor only records FRAME_INSTANCE and creates no panels: the
			// splash window runs loadFrame and shows the frame when it closes.
			if (isGoodToUse())
				new SplashWindow(Utility.add("/net/dranonia/realapp/resources", "/images/splash.jpg"), 3000, theFrame);

		} catch (Throwable ex) {
			// The dialog is shown before logging. It is not modal, so main returns and the process
			// stays alive until the dialog's window is closed.
			displayStackTraceScreen(ex);
			logger.error(ex);
		}
	}

	/**
	 * Determine if this application is good to display. Currently always
	 * true.
	 * 
	 * @return
	 */
	private static boolean isGoodToUse() {
		boolean goodToUseFlag = true;

		return goodToUseFlag;
	}

	public static void displayTrailVersionMessage() {
		// The cast requires FRAME_INSTANCE to hold a MainFrame, and the body panel getters below
		// return null until loadFrame has run.
		MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
		// find the StartUpMessageWindow
		StartUpMessageWindow startUpWindow = StartUpMessageWindow.getInstance(
				gui, null);
		startUpWindow.setVisible(false);

		// disable any screen parts
		gui.getBodyPanel().getPropertyDetailPanel().setEnabled(false);
		gui.getBodyPanel().getPropertyListPanel().setEnabled(false);
		gui.getBodyPanel().getPropertyItemsPanel().setEnabled(false);

		// create message
		StringBuffer validationErrors = new StringBuffer(3000);
		validationErrors
				.append("<html><u><Font color=RED>TRIAL VERSION</Font></u>:<br>");
		validationErrors.append("<br> Your 10 day TRIAL.");
		validationErrors.append("<br>version has expired.");
		validationErrors.append("<br><br>To purchase this product");
		validationErrors.append("<br>go to www.property-analysis.example");

		validationErrors.append("</html>");

		JOptionPane.showMessageDialog(MainFrame.FRAME_INSTANCE,
				validationErrors.toString(), "Trial Expiration",
				JOptionPane.ERROR_MESSAGE);

		// Status -1 ends the process once the modal message dialog is dismissed.
		System.exit(-1);
	}

	/**
	 * Display stack trace screen.
	 * 
	 * @param ex
	 */
	public static void displayStackTraceScreen(Throwable ex) {
		JDialog errorDialog = new JDialog(MainFrame.FRAME_INSTANCE);
		GridBagLayout layoutManager = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;

		// create the text area
		constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 1;
		constraints.weighty = 1;
		constraints.gridwidth = GridBagConstraints.REMAINDER; // end row

		errorDialog.getContentPane().setLayout(layoutManager);
		final JTextArea textArea = new JTextArea(Utility.getStackTrace(ex));
		textArea.setWrapStyleWord(true);
		JScrollPane areaScrollPane = new JScrollPane(textArea);
		areaScrollPane
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		areaScrollPane.setPreferredSize(new Dimension(350, 350));
		errorDialog.getContentPane().add(areaScrollPane, constraints);

		// create the button
		JButton copy = new JButton("Copy");
		// Copies the whole trace text, not just a selection, to the system clipboard, passing the
		// StringSelection as both content and owner.
		copy.addActionListener(new ActionListener() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
			 */
			public void actionPerformed(ActionEvent e) {
				Clipboard clipboard = MainFrame.FRAME_INSTANCE
						.getToolkit().getSystemClipboard();
				String selection = textArea.getText();
				StringSelection data = new StringSelection(selection);
				clipboard.setContents(data, data);
			}
		});

		// add copy button
		errorDialog.getContentPane().add(copy, constraints);

		// Closing the dialog ends the process with status -1.
		errorDialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(-1);
			}
		});

		errorDialog.setSize(500, 500);
		errorDialog.setLocation(200, 100);
		errorDialog.setVisible(true);

	}
}
