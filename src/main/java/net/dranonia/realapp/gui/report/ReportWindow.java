/*
 * Builds a reusable dialog that lists five property reports, each row pairing an icon button with
 * a hyperlink title and a description. The constructor assembles a gradient panel holding a
 * scrollable report list and a close button, then leaves the dialog hidden. getReportsPanel adds
 * the report rows, and along the way getReportInfoPanel creates the shared infoLabel. setProperty
 * rewrites that label's HTML with the selected property's name. The reports themselves are started
 * by action listeners obtained from ReportGenerator. Closing, either by the button or by the
 * window, runs the overridden dispose, which only clears the property and hides the dialog, so the
 * single instance can be shown again.
 */
package net.dranonia.realapp.gui.report;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;

import net.dranonia.realapp.gui.body.propertydetail.ReportHyperlinkLabel;
import net.dranonia.realapp.gui.common.BaseGradientPanel;
import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.common.TransparentBackground;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.PropertyVO;

import org.apache.log4j.Logger;

public class ReportWindow extends JDialog {

	/**
	 * Package-private so that WindowCloseListener can log through this dialog's logger.
	 */
	Logger logger = Logger.getLogger(ReportWindow.class);
	
	private TransparentBackground transparentBackground;

	private GridBagLayout layoutManager;

	private JButton closeButton;
	
	private PropertyVO property;

	private JLabel infoLabel;
	
	/**
	 * Set to the newest ReportWindow in the constructor; with the singleton this is the one
	 * dialog.
	 */
	public static JDialog FRAME_INSTANCE;
	
	private static ReportWindow instance = null;

	private GuiHelper guiHelper;
	
	private ReportGenerator reportGenerator;
	
	/**
	 * Report type ids passed to ReportHyperlinkLabel so that each link knows which report it
	 * stands for.
	 */
	public static final int SUMMARY_REPORT = 1;
	
	public static final int INDICATOR_REPORT = 2;
	
	public static final int FINANCIAL_REPORT = 3;
	
	public static final int CASHFLOW_REPORT = 4;
	
	public static final int LOAN_REPORT = 5; 
		
	/**
	 * Lazy, unsynchronized singleton: parentFrame is used only on the first call, and later calls
	 * return the same dialog whatever frame they pass.
	 */
	public static ReportWindow getInstance(final JFrame parentFrame) {
		if (instance == null) {
			instance = new ReportWindow(parentFrame);
		}
		return instance;
	}
	
	public PropertyVO getProperty() {
		return property;
	}
	
	/**
	 * A null property is stored but leaves the label's previous text unchanged; infoLabel must
	 * already exist, which the constructor ensures through getReportsPanel.
	 */
	public void setProperty(PropertyVO property) {
		this.property = property;
		if(this.property !=null){
			populateInfoLabel(this.property);
		}
	}
	
	private ReportWindow(final JFrame parentFrame) {
		super(parentFrame);
		guiHelper = GuiHelper.getInstance();
		reportGenerator = ReportGenerator.getInstance();
		FRAME_INSTANCE = this;
		setLocationRelativeTo(parentFrame);
		setTitle("Property Reports");
		Border whiteLineBorder = BorderFactory.createLineBorder(Color.GRAY);
		transparentBackground = new TransparentBackground(this);
		transparentBackground.setBorder(whiteLineBorder);	
		layoutManager = new GridBagLayout();
		transparentBackground.setLayout(layoutManager);
		
		GridBagConstraints constraints = new GridBagConstraints();
		JPanel panel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
		panel.setOpaque(false);
		Border etchedLine = BorderFactory.createRaisedBevelBorder();
		panel.setBorder(etchedLine);
		
		// This layout is replaced just below, so the panel ends up with its own GridBagLayout
		// rather than sharing the background's.
		panel.setLayout(layoutManager);
		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.weightx = 0;
		constraints.weighty = 1.3;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		
		//construct the interface
		panel.setLayout(new GridBagLayout());		
		// One constraints object is reused for every add; GridBagLayout copies the constraints
		// when a component is added, so later edits do not affect components already placed.
		constraints.insets = new Insets(4,4,4,4);
		constraints.weightx = 0;
		constraints.weighty = 1.3;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.BOTH;
		
		// Builds the report rows and, as a side effect, the infoLabel that setProperty later
		// fills.
		JPanel tempPanel = getReportsPanel();
		JScrollPane scrollPane = new JScrollPane(tempPanel);
		// Fixes the list viewport at 360 by 500; taller content scrolls.
		scrollPane.setMinimumSize(new Dimension(360,500));
		scrollPane.setPreferredSize(new Dimension(360,500));
		
		scrollPane.setBorder(null);
		scrollPane.setBackground(Color.WHITE);
		tempPanel.setBorder(null);
		tempPanel.setBackground(Color.WHITE);
	
		// hide the viewport's border and paint its background white
		scrollPane.getViewport().setBorder(null);
		scrollPane.getViewport().setBackground(Color.WHITE);
		
		panel.add(scrollPane, constraints);
		panel.setBackground(Color.WHITE);
		// The same constraints, now with wider side insets, place the whole panel in the
		// background.
		constraints.insets = new Insets(7, 15, 1, 15);
		transparentBackground.add(panel, constraints);
		
		constraints.insets = new Insets(1,1,1,1);
		constraints.anchor = GridBagConstraints.PAGE_END;
		closeButton = guiHelper.createImageButton(Utility.add(
				"/net/dranonia/realapp/resources",
				"/images/closeImageButton.gif"), Utility.add(
				"/net/dranonia/realapp/resources",
				"/images/closeImageButtonPressed.gif"), Utility.add(
				"/net/dranonia/realapp/resources",
				"/images/closeImageButtonOver.gif"));
		// Runs the overridden dispose, so the dialog is hidden and reused rather than released.
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ReportWindow.this.dispose();
			}
		});
	
		// With REMAINDER still set and fill NONE, the button strip gets its own row, keeps its
		// natural size and sits at PAGE_END.
		constraints.fill = GridBagConstraints.NONE;
		JPanel bottomButtons = new JPanel();
		Border blueLineBorder = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		bottomButtons.setBorder(blueLineBorder);
		bottomButtons.setBackground(new Color(0xf7f7f7));
		bottomButtons.add(closeButton);
		transparentBackground.add(bottomButtons, constraints);
		
		super.getContentPane().add( BorderLayout.CENTER, transparentBackground);
		// Routes the window's close box through the same dispose as the button.
		this.addWindowListener( new WindowCloseListener( this));
		// Built hidden; callers must call setVisible(true) after setting the property.
		this.setVisible(false);
	}
	
	/**
	 * Two-row HTML table 200 pixels wide: the title in bold white size 4 above the description in
	 * white size 3; both strings are appended as given.
	 */
	private static JLabel getHTMLTitleLabel( String screenTitle, String description) {
		JLabel htmlLabel = null;
		StringBuffer html = new StringBuffer( 4000);
		html.append("<html><table width=\"200\"><tr><td align=\"left\"><b><font size=\"4\" color=\"#FFFFFF\">");
		html.append(screenTitle);html.append("</b></font>");
		html.append("</td></tr><tr><td  align=\"left\"><font size=\"3\" color=\"#FFFFFF\">");
		html.append(description);
		html.append("</font>");
		html.append("</td></tr></table></html>");
		htmlLabel = new JLabel(html.toString());
		return htmlLabel;
	}
	
	/**
	 * Lays out a grid: the info panel spans the first row, and each report then takes one row with
	 * the icon in a one-cell column, while a REMAINDER text panel ends the row.
	 */
	public JPanel getReportsPanel() {
		JPanel mainPanel = new JPanel();
		GridBagLayout layoutManager = new GridBagLayout();
		mainPanel.setLayout(layoutManager);
		GridBagConstraints constraints = new GridBagConstraints();		
		JPanel infoPanel = getReportInfoPanel();
		// gridx 0 with REMAINDER puts the info panel alone on the first row across the full width.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.gridx = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(infoPanel, constraints);		
		
		//summary report row
		constraints.gridx = GridBagConstraints.RELATIVE;				
		constraints.gridwidth = 1;
		constraints.weightx = 0;
		constraints.weighty = 1.3;
		constraints.gridwidth = 1;
		
		// The same image serves for the normal and pressed states; only the hover image differs.
		JButton reportImage = guiHelper.createImageButton(
				Utility.add("/net/dranonia/realapp/resources", "/images/reportIcon5.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/reportIcon5.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/reportIcon5Over.gif"));
		// Clicking the icon starts the report through a listener supplied by ReportGenerator.
		reportImage.addActionListener(reportGenerator.getSummaryReportActionListener());
		reportImage.setBorder(null);
		JPanel tempPanel = new JPanel();
		tempPanel.setOpaque(false);
		tempPanel.add(reportImage);
		mainPanel.add(tempPanel, constraints);
		
		// REMAINDER makes the text panel the last cell of this row.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		
		JPanel reportTextPanel = getReportTextPanel(SUMMARY_REPORT, "Summary Report", "Provides summary detailed information about property.");
		mainPanel.add(reportTextPanel, constraints);
		
		//Financial indicator report
		constraints.gridwidth = 1;
		reportImage = guiHelper.createImageButton(
				Utility.add("/net/dranonia/realapp/resources", "/images/reportIcon3.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/reportIcon3.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/reportIcon3Over.gif"));
		reportImage.addActionListener(reportGenerator.getIndicatorReportActionListener());
		reportImage.setBorder(null);
		tempPanel = new JPanel();
		tempPanel.setOpaque(false);
		tempPanel.add(reportImage);
		mainPanel.add(tempPanel, constraints);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
	

		reportTextPanel = getReportTextPanel(INDICATOR_REPORT, "Indicators Report", "Provides a summary of the financial indicators for the property.");
		mainPanel.add(reportTextPanel, constraints);
		
		//Financial analysis report
		constraints.gridwidth = 1;	
		reportImage = guiHelper.createImageButton(
				Utility.add("/net/dranonia/realapp/resources", "/images/reportIcon4.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/reportIcon4.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/reportIcon4Over.gif"));
		reportImage.addActionListener(reportGenerator.getFinancialAnalysisReportActionListener());
		reportImage.setBorder(null);
		tempPanel = new JPanel();
		tempPanel.setOpaque(false);
		tempPanel.add(reportImage);
		mainPanel.add(tempPanel, constraints);
		constraints.gridwidth = GridBagConstraints.REMAINDER;			
		reportTextPanel = getReportTextPanel(FINANCIAL_REPORT, "Financial Analysis Summary Report", "Provides projected financial analysis before taxes.");
		mainPanel.add(reportTextPanel, constraints);
		
		//cash flow analysis
		constraints.gridwidth = 1;	
		reportImage = guiHelper.createImageButton(
				Utility.add("/net/dranonia/realapp/resources", "/images/reportIcon1.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/reportIcon1.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/reportIcon1Over.gif"));
		reportImage.addActionListener(reportGenerator.getCashFlowReportActionListener());
		reportImage.setBorder(null);
		tempPanel = new JPanel();
		tempPanel.setOpaque(false);
		tempPanel.add(reportImage);
		mainPanel.add(tempPanel, constraints);
		constraints.gridwidth = GridBagConstraints.REMAINDER;			
		reportTextPanel = getReportTextPanel(CASHFLOW_REPORT, "Cash Flow Analysis Report", "Provides projected cash flow analysis before taxes.");
		mainPanel.add(reportTextPanel, constraints);
		
		//Loan comparison report
		constraints.gridwidth = 1;	
		reportImage = guiHelper.createImageButton(
				Utility.add("/net/dranonia/realapp/resources", "/images/reportIcon2.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/reportIcon2.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/reportIcon2Over.gif"));
		reportImage.addActionListener(reportGenerator.getLoanComparisonReportActionListener());
		reportImage.setBorder(null);
		tempPanel = new JPanel();
		tempPanel.setOpaque(false);
		tempPanel.add(reportImage);
		mainPanel.add(tempPanel, constraints);
		constraints.gridwidth = GridBagConstraints.REMAINDER;	
		reportTextPanel = getReportTextPanel(LOAN_REPORT, "Loan Comparison Report", "Provides a comparison of all prospect loans for the property.");
		mainPanel.add(reportTextPanel, constraints);
	
		return mainPanel;
	}
	
	/**
	 * Gradient header panel holding a single label; it also assigns the infoLabel field, so
	 * calling it again would leave setProperty updating only the newest label.
	 */
	public JPanel getReportInfoPanel() {
		JPanel infoPanel = new BaseGradientPanel(Color.BLACK, Color.WHITE);
		Font infoFont = new Font("Arial", Font.PLAIN, 11);
		GridBagLayout infoPanelLayout = new GridBagLayout();
		
		GridBagConstraints infoPanelConstraints = new GridBagConstraints();
		infoPanelConstraints.fill = GridBagConstraints.BOTH;
		infoPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
		infoPanelConstraints.weightx = 1;
		infoPanelConstraints.weighty = 1;
		infoPanelConstraints.anchor = GridBagConstraints.PAGE_START;
		
		Border softBevelBorder = new SoftBevelBorder(SoftBevelBorder.RAISED); 
		
		Border blackLineBorder = BorderFactory.createLineBorder(Color.GRAY);

		Border compoundBorder = BorderFactory.createCompoundBorder(softBevelBorder, blackLineBorder);
		
		infoPanel.setBorder(compoundBorder);
		infoPanel.setLayout(infoPanelLayout);
		
		// Empty until setProperty supplies a property.
		infoLabel = new JLabel();
		infoLabel.setFont(infoFont);
		//this will be empty until we have some selected property
		
		infoPanel.add(infoLabel, infoPanelConstraints);
		
		return infoPanel;
	}
	
	/**
	 * Builds a temporary label only to copy its HTML text into the existing infoLabel, then
	 * repaints the dialog.
	 */
	private void populateInfoLabel(PropertyVO property){
		if (property != null) {
			JLabel tempLabel = getHTMLInfoLabel(property);
			if(tempLabel != null){
				infoLabel.setText(tempLabel.getText());
				repaint(-1l);
			}
		}
	}
	
	/**
	 * Returns null for a null property; for a property named "Lot 7" the body reads "List of
	 * reports for <b>Lot 7</b> property." under a white "Property Reports" heading.
	 */
	private static JLabel getHTMLInfoLabel(final PropertyVO property){
		JLabel htmlLabel = null;
		if(property != null){
			StringBuffer propertyInfoBuffer = new StringBuffer(3000);
			propertyInfoBuffer.append("List of reports for ");
			propertyInfoBuffer.append("<b>" + property.getName() + "</b>");
			propertyInfoBuffer.append(" property.");
			
			String infoMessage = propertyInfoBuffer.toString();
			StringBuffer html = new StringBuffer(3000);
			html.append("<html><table width=\"100%\"><tr><td align=\"left\"><b><font size=\"4\" color=\"#FFFFFF\">");
			html.append("Property Reports");
			html.append("</b></font>");
			html.append("</td></tr><tr><td  align=\"left\"><center><font size=\"2\" color=\"#FFFFFF\">");
			html.append(infoMessage);
			html.append("</font>");
			html.append("</td></tr></table></html>");
			htmlLabel = new JLabel(html.toString());
		}
		return htmlLabel;
	}
	
	/**
	 * Fixed 275 by 50 cell; both labels use REMAINDER, so the clickable title sits above its
	 * description.
	 */
	public static JPanel getReportTextPanel( int reportType, String reportName, String reportDesc) {
		JPanel panel = new JPanel();
		panel.setMinimumSize(new Dimension(275,50));
		panel.setPreferredSize(new Dimension(275,50));
		panel.setOpaque(false);
		Font infoFont = new Font("Arial", Font.PLAIN, 11);
		GridBagLayout panelLayout = new GridBagLayout();		
		GridBagConstraints panelConstraints = new GridBagConstraints();
		panelConstraints.fill = GridBagConstraints.BOTH;
		panelConstraints.gridwidth = GridBagConstraints.REMAINDER;
		panelConstraints.weightx = 1;
		panelConstraints.weighty = 1;
		panelConstraints.anchor = GridBagConstraints.LINE_START;
		panel.setLayout(panelLayout);
		panelConstraints.insets = new Insets(0, 0, 0, 0);	
		//added the link here.
		JLabel label = new ReportHyperlinkLabel(reportType, reportName);
		panel.add(label, panelConstraints);		
		JLabel subLabel = ReportWindow.getHTMLTextLabel(reportName, reportDesc);
		subLabel.setFont(infoFont);
		panel.add(subLabel, panelConstraints);
		return panel;
	}
	
	/**
	 * Only the description appears in the markup, in black size 3; the name is shown by the
	 * hyperlink label above it.
	 */
	private static JLabel getHTMLTextLabel(final String reportName, final String reportDescription){
		JLabel htmlLabel = null;		
		StringBuffer html = new StringBuffer(1000);
		html.append("<html>");
		html.append("<table width=\"100%\">");
		html.append("<tr><td  align=\"left\"><font size=\"3\" color=\"#000000\">");
		html.append(reportDescription);
		html.append("</font>");
		html.append("</td></tr></table></html>");
		htmlLabel = new JLabel(html.toString());		
		return htmlLabel;
	}
	
	/**
	 * Drops the property reference only; infoLabel keeps its last text until the next setProperty.
	 */
	private void clear() {
		this.property = null;
	}
	
	/**
	 * Does not call the superclass dispose, so the singleton stays usable; it clears the property,
	 * hides the dialog and then asks the JVM to run garbage collection.
	 */
	public void dispose() {
		clear();
		setVisible( false);
		System.gc();
	}
	
}
