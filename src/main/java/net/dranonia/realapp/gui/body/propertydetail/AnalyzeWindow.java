package net.dranonia.realapp.gui.body.propertydetail;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.common.BaseGradientPanel;
import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.common.PropertyInfoPanel;
import net.dranonia.realapp.gui.common.TransparentBackground;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.IndicatorVO;
import net.dranonia.realapp.vo.PropertyVO;

import org.apache.log4j.Logger;

/**
 * Dialog displaying the analysis indicators of a property.
 * 
 */
public class AnalyzeWindow extends JDialog {

	/** Logger variable */
	Logger logger = Logger.getLogger(AnalyzeWindow.class);

	/** Transparent background */
	private TransparentBackground transparentBackground;

	// Layout Manager
	private GridBagLayout layoutManager;

	/** Close button to close window */
	private JButton closeButton;

	/** The actual panel for displaying the indicators */
	private JPanel indicatorPanel;

	/** Scroll pane */
	private JScrollPane scrollPane;

	/** Analyze dialog's instance */
	public static JDialog FRAME_INSTANCE;

	/** Single reference of Analyze window */
	public static AnalyzeWindow instance = null;

	/** Property to be analyzed */
	private PropertyVO property;

	/** Handles GUI tasks */
	private GuiHelper guiHelper;

	/**
	 * Gets single reference of Analyze window.
	 * 
	 * @param frame
	 *            Parent frame
	 * 
	 * @return AnalyzeWindow
	 */
	public static AnalyzeWindow getInstance(JFrame frame) {
		// Only the frame from the first call becomes the owner; later arguments are ignored.
		// dispose() does not reset instance, so the same dialog is reused after closing.
		if (instance == null) {
			instance = new AnalyzeWindow(frame);
		}

		return instance;
	}

	/**
	 * Gets property.
	 * 
	 * 
	 * @return PropertyVO
	 */
	public final PropertyVO getProperty() {
		return property;
	}

	/**
	 * Sets property.
	 * 
	 * 
	 * @param property
	 *            Property to set
	 */
	public void setProperty(PropertyVO property) {

		// A null property is stored but leaves the indicator panel showing its previous content.
		this.property = property;

		// Populate indicators
		if (this.property != null) {

			populateIndicatorPanel(property);

		}
	}

	/**
	 * Constructs default analyze window.
	 * 
	 * 
	 * @param frame
	 *            Parent frame
	 */
	private AnalyzeWindow(JFrame frame) {
		super(frame);

		property = null;
		guiHelper = GuiHelper.getInstance();
		FRAME_INSTANCE = this;
		this.setLocationRelativeTo(frame);

		// Set window attributes
		setTitle("Property Analysis");

		// Create border
		Border border = BorderFactory.createLineBorder(java.awt.Color.GRAY);

		// Create transparent background panel
		transparentBackground = new TransparentBackground(this);
		transparentBackground.setBorder(border);

		// Initializing layout manager
		this.layoutManager = new GridBagLayout();
		transparentBackground.setLayout(this.layoutManager);

		// Gridbag layout constraints for positing panel on this window
		GridBagConstraints constraints = new GridBagConstraints();

		// Create base gradient panel for window body
		JPanel panel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
		panel.setOpaque(false);
		Border border2 = BorderFactory.createRaisedBevelBorder();
		panel.setBorder(border2);

		// Set layout manager
		panel.setLayout(this.layoutManager);

		// Default margin between panels
		constraints.insets = new java.awt.Insets(5, 5, 5, 5);

		constraints.weightx = 0.0;
		constraints.weighty = 1.3;

		// At top left
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		// panel gets its own GridBagLayout, replacing the one it shared with
		// transparentBackground, so each container keeps its own constraints.
		GridBagLayout layoutManager = new GridBagLayout();
		panel.setLayout(layoutManager);

		// Margin between panels
		constraints.insets = new java.awt.Insets(4, 4, 4, 4);

		constraints.weightx = 0.0;
		constraints.weighty = 1.3;

		// At top left
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;

		// This component specifies last component for the row
		constraints.gridwidth = GridBagConstraints.REMAINDER;

		constraints.fill = GridBagConstraints.BOTH;

		// Create indicator panel
		indicatorPanel = new JPanel();
		// GridBagLayout shrinks components to their minimum size when space runs short, so this is
		// the smallest the indicator area will get.
		indicatorPanel.setMinimumSize(new Dimension(724, 400));
		indicatorPanel.setBorder(null);

		indicatorPanel.setBackground(Color.WHITE);
		panel.add(indicatorPanel, constraints);

		// Set panel's background color
		panel.setBackground(Color.WHITE);

		// Constraints for panel
		constraints.insets = new java.awt.Insets(7, 15, 1, 15);

		// The constraints still carry REMAINDER, fill BOTH and weighty 1.3, so panel takes its own
		// row and the extra space.
		transparentBackground.add(panel, constraints);

		// Constraints for buttons
		constraints.insets = new java.awt.Insets(1, 1, 1, 1);
		// The previous component ended its row, so the button panel goes on the next row. fill
		// NONE keeps its natural size, and PAGE_END pins it to the bottom of its cell.
		constraints.anchor = GridBagConstraints.PAGE_END;

		// Add close button only
		closeButton = guiHelper.createImageButton(Utility.add(
				"/net/dranonia/realapp/resources",
				"/images/closeImageButton.gif"), Utility.add(
				"/net/dranonia/realapp/resources",
				"/images/closeImageButtonPressed.gif"), Utility.add(
				"/net/dranonia/realapp/resources",
				"/images/closeImageButtonOver.gif"));
		closeButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				// This is the overridden dispose, which clears and hides the dialog but never
				// calls super.dispose(), so the singleton can be shown again.
				dispose();

			}
		});

		constraints.fill = GridBagConstraints.NONE;

		JPanel buttonPanel = new JPanel();

		// Create border
		Border border3 = BorderFactory
				.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		buttonPanel.setBorder(border3);

		// Set button panel's background color
		buttonPanel.setBackground(new java.awt.Color(0xF7F7F7));

		buttonPanel.add(closeButton);

		// Add buttons panel
		transparentBackground.add(buttonPanel, constraints);

		// Add background panel to Analyze dialog's content pane
		getContentPane().add(BorderLayout.CENTER, transparentBackground);

		// Add custom window listener to dispose this dialog
		// upon cancel
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				try {
					dispose();
				} catch (Exception ex) {
					logger.error(ex);
				}
			}

		});

		// Set visiblity
		setVisible(false);
	}

	/**
	 * Create html text to be displayed in title.
	 * 
	 * 
	 * @param screenTitle
	 *            Title
	 * 
	 * @param description
	 *            Description
	 * 
	 * @return HTML text label
	 */
	private static JLabel getHTMLTitleLabel(String screenTitle,
			String description) {

		JLabel label = null;

		StringBuffer buffer = new StringBuffer(2000);

		buffer
				.append("<html><table width=\"200\"><tr><td align=\"left\"><b><font size=\"4\" color=\"#FFFFFF\">");
		buffer.append(screenTitle);
		buffer.append("</b></font>");

		buffer.append("</td></tr><tr><td  align=\"left\"><font size=\"2\" " +
			"color=\"#FFFFFF\">");
		buffer.append(description);
		buffer.append("</font>");

		buffer.append("</td></tr></table></html>");
		label = new JLabel(buffer.toString());

		return label;
	}

	/**
	 * Populates the panels for the different indicators.
	 * 
	 * 
	 * @param property
	 */
	public void populateIndicatorPanel(PropertyVO property) {

		if (property != null) {

			Controller controller = Controller.getInstance();

			// A missing key makes get return null, and that null is passed on to getIndicatorPanel
			// unchanged. Values must be IndicatorVO or the cast fails.
			Map indicatorMap = controller.getIndicators(property);

			// GRM indicator
			IndicatorVO grmIndicator = (IndicatorVO) indicatorMap.get("GRM");
			JPanel grm = guiHelper.getIndicatorPanel(grmIndicator, "Gross Rent Multiplier");

			// CAP indicator
			IndicatorVO capIndicator = (IndicatorVO) indicatorMap.get("CAP");
			JPanel cap = guiHelper.getIndicatorPanel(capIndicator, "Capitalization Rate");

			// COC indicator
			IndicatorVO cocIndicator = (IndicatorVO) indicatorMap.get("COC");
			JPanel coc = guiHelper.getIndicatorPanel(cocIndicator, "Cash_On Cash Return");

			// PI indicator
			IndicatorVO piIndicator = (IndicatorVO) indicatorMap.get("PI");
			JPanel pi = guiHelper.getIndicatorPanel(piIndicator, "Profibility Index");

			// IRR indicator
			IndicatorVO irrIndicator = (IndicatorVO) indicatorMap.get("IRR");
			JPanel irr = guiHelper.getIndicatorPanel(irrIndicator, "Internal Rate of_Return");

			// DCR indicator
			IndicatorVO dcrIndicator = (IndicatorVO) indicatorMap.get("DCR");
			JPanel dcr = guiHelper.getIndicatorPanel(dcrIndicator, "Debt Coverage Ratio");

			// BER indicator
			IndicatorVO berIndicator = (IndicatorVO) indicatorMap.get("BER");
			JPanel ber = guiHelper.getIndicatorPanel(berIndicator, "Break Even Ratio");

			// LVR indicator
			IndicatorVO lvrIndicator = (IndicatorVO) indicatorMap.get("LVR");
			JPanel lvr = guiHelper.getIndicatorPanel(lvrIndicator, "Loan to Value_Ratio");

			// NCF indicator
			IndicatorVO ncfIndicator = (IndicatorVO) indicatorMap.get("NCF");
			JPanel ncf = guiHelper.getIndicatorPanel(ncfIndicator, "Net Cash Flow");

			GridBagLayout layoutManager = new GridBagLayout();
			// clear() sets the layout to null, so it is reinstalled here, on an emptied panel.
			indicatorPanel.removeAll();
			indicatorPanel.setLayout(layoutManager);

			GridBagConstraints constraints = new GridBagConstraints();

			PropertyInfoPanel properyInfoPanel = new PropertyInfoPanel();
			properyInfoPanel.setProperty(property);

			// The property summary fills the whole first row on its own.
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.gridx = 0;

			constraints.fill = GridBagConstraints.HORIZONTAL;

			indicatorPanel.add(properyInfoPanel, constraints);

			// Indicators are laid out three per row
			constraints.gridx = -1;
			constraints.gridwidth = 1;
			constraints.weightx = 0;
			constraints.weighty = 1.3;
			constraints.gridwidth = 1;
			indicatorPanel.add(grm, constraints);

			indicatorPanel.add(cap, constraints);

			constraints.gridwidth = GridBagConstraints.REMAINDER;
			indicatorPanel.add(coc, constraints);

			constraints.gridwidth = 1;
			indicatorPanel.add(pi, constraints);

			indicatorPanel.add(irr, constraints);

			constraints.gridwidth = GridBagConstraints.REMAINDER;
			indicatorPanel.add(dcr, constraints);

			constraints.gridwidth = 1;
			indicatorPanel.add(ber, constraints);
			indicatorPanel.add(lvr, constraints);

			constraints.gridwidth = GridBagConstraints.REMAINDER;
			indicatorPanel.add(ncf, constraints);

			indicatorPanel.repaint(-1L);
			this.repaint(-1L);
		}

	}

	/**
	 * Clears screen data.
	 * 
	 * 
	 */
	private void clear() {

		property = null;

		indicatorPanel.removeAll();
		// After this the panel has no layout until populateIndicatorPanel sets one.
		indicatorPanel.setLayout(null);

	}

	/**
	 * Dispose resources.
	 * 
	 */
	public void dispose() {
		clear();

		setVisible(false);

		// This is only a hint to the JVM. The dialog itself stays referenced through instance and
		// FRAME_INSTANCE.
		System.gc();

	}

}
