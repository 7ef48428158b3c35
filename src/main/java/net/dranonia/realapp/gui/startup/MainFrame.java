/*
 * Main application window: the constructor only publishes the instance through FRAME_INSTANCE.
 * loadFrame, which the splash window calls, builds the header, body and status panels, sizes and
 * centers the frame, initializes the controller and installs the close handling. The getters
 * return the panels that loadFrame created, or null before it runs.
 */
package net.dranonia.realapp.gui.startup;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.body.BodyPanel;
import net.dranonia.realapp.gui.footer.StatusPanel;
import net.dranonia.realapp.gui.header.TopPanel;
import net.dranonia.realapp.util.Utility;

import org.apache.log4j.Logger;

public class MainFrame extends JFrame {
	Logger logger = Logger.getLogger(MainFrame.class);
	private GridBagLayout layoutManager;
	private TopPanel topPanel;
	private BodyPanel bodyPanel;
	private StatusPanel statusPanel;
	/**
	 * Static handle to the most recently constructed frame, read by Launcher's dialogs and its
	 * clipboard action.
	 */
	public static JFrame FRAME_INSTANCE;

	public MainFrame() {
		FRAME_INSTANCE = this;
	}

	/**
	 * Create the main screen GUI and all GUI panels.
	 */
	public void loadFrame() {
		layoutManager = new GridBagLayout();
		this.setLayout(layoutManager);
		topPanel = new TopPanel();
		bodyPanel = new BodyPanel();
		statusPanel = new StatusPanel();
		this.setTitle("RealBench- Real Estate Analysis");
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = GridBagConstraints.REMAINDER;

		constraints.weightx = 1;
		// Vertical weights of 8, 1000 and 1 share extra height in proportion, so the body panel
		// takes 1000/1009 of it and the header and footer stay near their preferred height.
		constraints.weighty = 8;
		constraints.anchor = GridBagConstraints.PAGE_START;

		getContentPane().add(topPanel, constraints);

		constraints.ipady = 0;
		constraints.weighty = 1000;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.CENTER;

		getContentPane().add(bodyPanel, constraints);

		constraints.weighty = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.PAGE_END;

		getContentPane().add(statusPanel, constraints);

		Dimension dimension = new Dimension(1000, 700);

		this.setSize(dimension);

		Controller contoller = Controller.getInstance();
		contoller.initialize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		// Centers the frame: on a 1920x1080 screen, x = 960 - 500 = 460 and y = 540 - 350 = 190.
		this.setLocation(screenSize.width / 2 - (int) (dimension.getWidth() / 2),
				screenSize.height / 2 - (int) (dimension.getHeight() / 2));

		// Closing is handled by the listener below. It exits with status 0 only after the change
		// check and the database shutdown return; if either throws, the error is logged and the
		// window stays open.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				Controller controller = Controller.getInstance();
				try {
					controller.checkPropertyHasChangedAndPromptConfirmation();
					controller.shutdownDatabase();
					// close cleanly
					System.exit(0);
				} catch (Exception ex) {
					logger.error(ex);
				}
			}
		});

		// set icon image
		this.setIconImage(Utility.getImageFile("net/dranonia/realapp/resources/images/app.gif"));

	}

	/**
	 * @return the bodyPanel
	 */
	public BodyPanel getBodyPanel() {
		return bodyPanel;
	}

	/**
	 * @return the statusPanel
	 */
	public StatusPanel getStatusPanel() {
		return statusPanel;
	}

	/**
	 * @return the topPanel
	 */
	public TopPanel getTopPanel() {
		return topPanel;
	}
}
