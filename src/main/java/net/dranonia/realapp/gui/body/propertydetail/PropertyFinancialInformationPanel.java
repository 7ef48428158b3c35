/*
 * A Swing section panel where the user enters a property's purchase price, market value and
 * building value; it shows how far the price sits above or below market value and places a
 * JFreeChart bar chart beside the form. The constructor builds the form through getFinancialPanel,
 * which calls getPurchasePercentPanel and getPercentagePanel; those helpers assign the
 * percentTextLabel, percentPanel and percentValueLabel fields that calculatePercent later updates.
 * calculatePercent runs when the purchase-price or market-value field loses focus, and after
 * populatePropertyDetails loads a PropertyVO into the three fields. The building-value button
 * opens a shared calculator window and copies its result back into the building value field.
 */
package net.dranonia.realapp.gui.body.propertydetail;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import net.dranonia.realapp.gui.common.BaseGradientPanel;
import net.dranonia.realapp.gui.common.BuildingValueCalculatorWindow;
import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.common.SectionPanel;
import net.dranonia.realapp.gui.common.TextFieldPanel;
import net.dranonia.realapp.gui.report.ReportGenerator;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.PropertyVO;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.DatasetUtilities;

/**
 * Section panel whose body holds the entry form on the left and a chart on the right, both laid
 * out by one GridBagLayout.
 */
public class PropertyFinancialInformationPanel extends SectionPanel {
	private GridBagLayout layoutManager;

	private JFreeChart barChart;

	private ChartPanel chartPanel;

	private JLabel purchasePriceLabel;

	private TextFieldPanel purchasePriceText;

	private JButton purchasePriceHelpButton;

	private JLabel marketValueLabel;

	private TextFieldPanel marketValueText;

	private JButton marketValueHelpButton;

	private JLabel buildingValueLabel;

	private TextFieldPanel buildingValueText;

	private JButton buildingValueHelpButton;

	/**
	 * Shows the formatted percentage; assigned in getPercentagePanel, not in the constructor.
	 */
	private JLabel percentValueLabel;

	/**
	 * Shows the above/below suffix; assigned in getPurchasePercentPanel and hidden whenever no
	 * comparison can be shown.
	 */
	private JLabel percentTextLabel;
	
	private JPanel financialPanel;
	
	private GuiHelper guiHelper = GuiHelper.getInstance();
	
	private JButton calculateBuildingValueButton; 
	
	/**
	 * Wrapper around the percentage badge, toggled visible together with percentTextLabel.
	 */
	private JPanel percentPanel;
	
	/**
	 * The leading space keeps the suffix apart from the percentage text beside it.
	 */
	private static final String BELOW_MARKET = " below market value";
	
	private static final String ABOVE_MARKET = " above market value";
	
	/**
	 * The leading space in the pattern is a literal prefix and at most two fraction digits are
	 * kept, so 9.0909 formats as " 9.09" and 10.0 as " 10".
	 */
	private DecimalFormat decimalFormatter = new DecimalFormat(" ##.##");
	
	private ReportGenerator reportGenerator ;
	/**
	 * Constructor
	 * @param title
	 */
	public PropertyFinancialInformationPanel(String title) {
		// The superclass must be built first because getBody() supplies the container that
		// receives the form and the chart.
		super(title);
		layoutManager = new GridBagLayout();
		getBody().setLayout(layoutManager);
		reportGenerator = ReportGenerator.getInstance();


		Border border = BorderFactory
				.createLineBorder(GuiConstants.APP_MAIN_COLOR);

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 2.0;
		constraints.weighty = 1.0;
		// The form is added first so it takes the left cell, and its weightx of 2.0 gives it twice
		// the chart's share of spare width.
		financialPanel = getFinancialPanel();
		getBody().add(financialPanel, constraints);

		// The same constraints object is reused, so the chart gets weightx 1.0 and the insets set
		// below, while the form had none.
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.insets = new Insets(3, 3, 3, 3);

		// The chart is built from a fixed table of integers, not from the values typed into the
		// form.
		barChart = createBarChart3D();
		chartPanel = new ChartPanel(barChart);
		
		
		chartPanel.setBorder(BorderFactory.createLoweredBevelBorder());
		// Mouse events on the chart are passed to the listener held by the shared ReportGenerator.
		chartPanel.addChartMouseListener(reportGenerator.getIndicatorReportChartListener());
		
		getBody().add(chartPanel, constraints);
	}

	/**
	 * Method getFinancialPanel
	 * @return JPanel
	 */
	private JPanel getFinancialPanel() {
		// Builds two rows: the first holds the purchase price label, help button, field and
		// percent badge; the second holds the market value and building value controls together,
		// since gridwidth is never set to REMAINDER again after the first row.
		JPanel panel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
		GridBagLayout layoutManager = new GridBagLayout();
		panel.setLayout(layoutManager);

		// Line border shared by the market value and building value fields.
		Border border = BorderFactory
		.createLineBorder(GuiConstants.APP_MAIN_COLOR);

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(1, 1, 1, 1);
		constraints.weightx = 0.0;
		constraints.weighty = 0.2;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		purchasePriceLabel = new JLabel("Purchase Price");
		panel.add(purchasePriceLabel, constraints);

		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		purchasePriceHelpButton = guiHelper.createImageButton("screen.help.detail.price", 
				Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif") );
		purchasePriceHelpButton.setBorder(null);
		panel.add(purchasePriceHelpButton, constraints);
		
		constraints.weightx = 1.0;
		constraints.gridwidth = 1;
		purchasePriceText = guiHelper.createTextFieldCurrencyRequired(10, 85, 18);
		panel.add(purchasePriceText, constraints);
		// REMAINDER makes the percent badge the last cell of the first row, so the next component
		// starts a new row.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		
		panel.add(getPurchasePercentPanel(border), constraints);

		constraints.weightx = 0.0;
		constraints.weighty = 0.2;
		// Resetting gridwidth to 1 keeps the second row's cells one column wide each.
		constraints.gridwidth = 1;

		marketValueLabel = new JLabel("Market Value");
		panel.add(marketValueLabel, constraints);
		
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		marketValueHelpButton = guiHelper.createImageButton("screen.help.detail.marketvalue", 
				Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif") );
		marketValueHelpButton.setBorder(null);

		panel.add(marketValueHelpButton, constraints);

		constraints.weightx = 1.0;
		constraints.gridwidth = 1;
		marketValueText = guiHelper.createTextFieldAmount(10, 85, 18);
		marketValueText.setBorder(border);
		panel.add(marketValueText, constraints);

		constraints.weightx = 0.0;
		buildingValueLabel = new JLabel("Building Value");
		panel.add(buildingValueLabel, constraints);

		calculateBuildingValueButton = guiHelper.createImageButton(
				Utility.add("/net/dranonia/realapp/resources", "/images/task.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/taskPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/taskOver.jpg") );
		calculateBuildingValueButton.setBorder(null);
		calculateBuildingValueButton.setToolTipText("Open Sale Proceeds Calculator");

		// Fetched once while the form is built and shared by both listeners below, so the window
		// they show and read is the same one.
		final BuildingValueCalculatorWindow buildingValueCalculatorWindow = 
			BuildingValueCalculatorWindow.getInstance(MainFrame.FRAME_INSTANCE);
		// Copies the window's calculated building value into the building value field as an amount
		// string, then disposes the window.
		final ActionListener calculatorListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buildingValueText.setText(guiHelper.getAmountStringFromDouble(
						buildingValueCalculatorWindow.getCalculatedBuildingValue()));
				buildingValueCalculatorWindow.dispose();
			}
		};
		
		calculateBuildingValueButton.addActionListener(
				new ActionListener() {

					public void actionPerformed(ActionEvent arg0) {
						// Registers the copy-back listener with the window before showing it.
						buildingValueCalculatorWindow.addActionListener(calculatorListener);
						buildingValueCalculatorWindow.setVisible(true);
						// If the purchase price cannot be read, the exception is ignored and the
						// window's purchase price is simply not set.
						try {
							double purchasePrice = guiHelper.getTextFieldAmount(getPurchasePriceText());
							buildingValueCalculatorWindow.setPurchasePrice(purchasePrice);
						} catch (Exception exception) {
						}
					}
			
		});
		panel.add(calculateBuildingValueButton, constraints);

		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		buildingValueHelpButton = guiHelper.createImageButton("screen.help.detail.buildingvalue", 
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif") );
		buildingValueHelpButton.setBorder(null);

		panel.add(buildingValueHelpButton, constraints);

		constraints.weightx = 2.0;
		// The building value field spans two columns with the largest weight, so it takes most of
		// the second row's spare width.
		constraints.gridwidth = 2;
		buildingValueText = guiHelper.createTextFieldAmount(10, 85, 18);
		buildingValueText.setBorder(border);
		panel.add(buildingValueText, constraints);
		
		// One listener is shared by the purchase price and market value fields; the building value
		// field has none, so editing it never recalculates the percentage.
		FocusAdapter percentListener = new FocusAdapter() {
			public void focusLost(FocusEvent evt) {
				calculatePercent();
			}
		};
		
		purchasePriceText.getTextField().addFocusListener(percentListener);
		marketValueText.getTextField().addFocusListener(percentListener);
		// The badge stays hidden until calculatePercent finds two different non-zero amounts.
		percentPanel.setVisible(false);
		percentTextLabel.setVisible(false);
		
		return panel;
	}
	
	/**
	 * Method calculatePercent
	 */
	final void calculatePercent() {
		percentPanel.setVisible(false);
		percentTextLabel.setVisible(false);
		try {
			double purchasePrice = guiHelper.getTextFieldAmount(getPurchasePriceText());
			double marketValue = guiHelper.getTextFieldAmount(getMarketValueText());
			double greaterValue = 0.0;
			double lowerValue = 0.0;
			double percentage = 0.0;
			// Zero amounts and equal amounts show nothing; excluding zero also keeps greaterValue
			// non-zero for the division below.
			if (purchasePrice != 0.0 && marketValue != 0.0 && purchasePrice != marketValue) {
				if (purchasePrice < marketValue) {
					lowerValue = purchasePrice;
					greaterValue = marketValue;
					percentTextLabel.setText(BELOW_MARKET);
				} else if (purchasePrice > marketValue) {
					greaterValue = purchasePrice;
					lowerValue = marketValue;
					percentTextLabel.setText(ABOVE_MARKET);
				}
				 
				// The gap is measured against the larger value: price 90000 and market 100000 give
				// 100 - 90 = 10, shown as " 10% " below market; price 110000 and market 100000
				// give 100 - 90.909 = 9.09, shown as above market.
				percentage = (lowerValue * 100.0) / greaterValue;
				percentage = 100.0 - percentage;
				StringBuffer buffer = new StringBuffer(200);
				buffer.append(decimalFormatter.format(percentage));
				buffer.append("% ");
				percentValueLabel.setText(buffer.toString());
				
				percentPanel.setVisible(true);
				percentTextLabel.setVisible(true);
			} else if(purchasePrice != 0.0 && marketValue == 0.0) {
				((JFormattedTextField)marketValueText.getTextField()).setValue(new Double(purchasePrice));
			} 
			 
			
		} catch (Exception ex) {
			// Only the value text is cleared here; the badge was already hidden at the top of the
			// method.
			percentValueLabel.setText("");
		}
	}
	
	/**
	 * Method getPurchasePercentPanel
	 * @param border Border
	 * @return JPanel
	 */
	private JPanel getPurchasePercentPanel(Border border) {
		// Transparent holder that places the percentage badge and the suffix label side by side in
		// the first row.
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		GridBagLayout layoutManager = new GridBagLayout();
		panel.setLayout(layoutManager);

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 2.0;
		constraints.weighty = 0.8;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.insets = new Insets(0, 0, 0, 0);
		Font font = new Font("Arial", Font.PLAIN, 13);
		percentTextLabel =  new JLabel("");
		percentTextLabel.setFont(font);
		percentPanel = getPercentagePanel();
		
		
		panel.add(percentPanel, constraints);
		panel.add(percentTextLabel, constraints);

		return panel;
	}
	/**
	 * Method getPercentagePanel
	 * @return JPanel
	 */
	private JPanel getPercentagePanel() {
		// Builds the dark gradient badge with a double border and white 12-point text, wrapped in
		// a transparent panel.
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		GridBagLayout layoutManager = new GridBagLayout();
		panel.setLayout(layoutManager);

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 2.0;
		constraints.weighty = 0.8;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(0, 0, 0, 0);
		JPanel percentPanel = new BaseGradientPanel(Color.BLACK, new Color(
				2171169));
		Border softBeveledBorder = BorderFactory
				.createLineBorder(Color.BLACK);
		Border lineBdr = BorderFactory.createLineBorder(Color.GRAY);
		Border border = BorderFactory.createCompoundBorder(softBeveledBorder,
				lineBdr);
		percentPanel.setBorder(border);
		percentValueLabel = new JLabel("   ");
		Font valueFont = new Font("Arial", Font.PLAIN, 12);
		percentValueLabel.setFont(valueFont);
		percentValueLabel.setForeground(Color.WHITE);

		// The badge panel is given the same GridBagLayout instance as the outer panel.
		percentPanel.setLayout(layoutManager);

		percentPanel.add(percentValueLabel, constraints);
		

		panel.add(percentPanel, constraints);
		// Equal minimum and maximum sizes keep the badge at 40 by 13 pixels under the outer
		// layout.
		Dimension dimension = new Dimension(40, 13);
		panel.setMinimumSize(dimension);
		panel.setMaximumSize(dimension);
		return panel;
	}


	/**
	 * Method createBarChart3D_B
	 * @return JFreeChart
	 */
	private static JFreeChart createBarChart3D_B() {
		// Three rows of two integer values each, turned into a category dataset keyed by the "S"
		// and "C" prefixes.
		Number[][] data = new Integer[][] { { new Integer(-3), new Integer(-2) },
				{ new Integer(-1), new Integer(1) },
				{ new Integer(2), new Integer(3) } };
		CategoryDataset dataset = DatasetUtilities.createCategoryDataset("S",
				"C", data);

		// Vertical 3D bar chart with legend, tooltips and URLs enabled.
		JFreeChart chart = ChartFactory.createBarChart3D("Bar Chart 3D",
				"Domain", "Range", dataset, PlotOrientation.VERTICAL, true, true,
				true);

		return chart;

	}

	private static JFreeChart createBarChart3D_A() {
		Number[][] data = new Integer[][] { { new Integer(-3), new Integer(-2) },
				{ new Integer(-1), new Integer(1) },
				{ new Integer(2), new Integer(3) } };
		CategoryDataset dataset = DatasetUtilities.createCategoryDataset("S",
				"C", data);

		// Same data as createBarChart3D_B, drawn with horizontal bars.
		JFreeChart chart = ChartFactory.createBarChart3D("Bar Chart 3D",
				"Domain", "Range", dataset, PlotOrientation.HORIZONTAL, true,
				true, true);

		return chart;

	}


	private static JFreeChart createBarChart3D() {
		Number[][] data = new Integer[][] { { new Integer(-3), new Integer(-2) },
				{ new Integer(-1), new Integer(1) },
				{ new Integer(2), new Integer(3) } };
		CategoryDataset dataset = DatasetUtilities.createCategoryDataset("S",
				"C", data);

		// The chart the constructor uses: the fixed table stacked into vertical 3D bars, so
		// negative and positive values stack on opposite sides of zero.
		JFreeChart chart = ChartFactory.createStackedBarChart3D("Bar Chart 3D",
				"Domain", "Range", dataset, PlotOrientation.VERTICAL, true, true,
				true);

		return chart;

	}

	
	/**
	 * Return building value field
	 * @return TextFieldPanel
	 */
	public TextFieldPanel getBuildingValueText() {
		return buildingValueText;
	}

	/**
	 * Return market value field
	 * @return TextFieldPanel
	 */
	public TextFieldPanel getMarketValueText() {
		return marketValueText;
	}

	/**
	 * Return puchase price field
	 * @return TextFieldPanel
	 */
	public TextFieldPanel getPurchasePriceText() {
		return purchasePriceText;
	}

	/**
	 * Method populatePropertyDetails
	 * @param property PropertyVO
	 */
	public void populatePropertyDetails(PropertyVO property) {
		// A null property leaves every field as it was.
		if (property != null) {
			((JFormattedTextField)purchasePriceText.getTextField()).setValue(new Double(property.getPurchasePrice()));
			((JFormattedTextField)marketValueText.getTextField()).setValue(new Double(property.getMarketValue()));
			((JFormattedTextField)buildingValueText.getTextField()).setValue(new Double(property.getBuildingValue()));
			// Setting values programmatically fires no focus event, so calculatePercent is called
			// here to refresh the badge; with a zero market value and a non-zero price it also
			// copies the price into the market field.
			repaint();
			calculatePercent();
		}

	}

	/**
	 * Method getPercentPanel
	 * @return JPanel
	 */
	public JPanel getPercentPanel() {
		// Exposes the badge wrapper whose visibility calculatePercent controls.
		return percentPanel;
	}

	/**
	 * Method getPercentValueLabel
	 * @return JLabel
	 */
	public JLabel getPercentValueLabel() {
		return percentValueLabel;
	}

	/**
	 * Method getPercentTextLabel
	 * @return JLabel
	 */
	public JLabel getPercentTextLabel() {
		return percentTextLabel;
	}

}
