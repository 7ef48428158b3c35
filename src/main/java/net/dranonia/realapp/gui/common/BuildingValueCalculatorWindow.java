/*
 * Shows a small dialog that works out a building's value as a percentage of a purchase price,
 * value = purchasePrice × percent / 100. Callers get the one shared window through getInstance,
 * give it the price with setPurchasePrice, reset it through setYearNumber or setValues, and
 * register a save handler with addActionListener. They then read the result back through
 * getCalculatedBuildingValue. The result is recomputed when the percent field loses focus, when
 * Calculate is pressed and on each reset. Cancel and window closing go through the overridden
 * dispose, which clears the inputs and only hides the window, so the cached instance is reused.
 */
package net.dranonia.realapp.gui.common;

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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.util.Utility;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class BuildingValueCalculatorWindow extends JDialog {

	 /**
	  * Logger for this window; calculation errors and errors while closing are logged and
	  * swallowed, not shown to the user.
	  */
	 Logger logger = Logger.getLogger(this.getClass());
	 
	 private static final String ZERO_DECIMAL_VALUE = "0.0";
	 private static final long ZERO_VALUE = 0;
	 /**
	  * Both Double constants hold 0.0; setValues resets the percent field with ZERO_DOUBLE and
	  * clear with ZERO_DECIMAL_DOUBLE, so either reset puts the same value in the field.
	  */
	 private static final Double ZERO_DECIMAL_DOUBLE = new Double(ZERO_DECIMAL_VALUE);
	 private static final Double ZERO_DOUBLE = new Double(ZERO_VALUE);
	
	 private TransparentBackground transparentBackground;	 
	 private JButton cancelButton;
	 JButton saveButton;
	 private JButton calculateButton;
	 private JPanel buttonPanel;
	 private GridBagLayout layoutManager;

	 // Input Panel Components
	 private JLabel purchasePriceLabel;
	 private JLabel purchasePriceText;
	 private JButton purchasePriceHelpButton;
	 
	 private JLabel purchasedPricePercentLabel;
	 private TextFieldPanel purchasedPricePercentText;
	 private JButton purchasedPricePercentHelpButton;
	 
	 
	 /**
	  * Recomputes the result when the percent field loses focus, so typing a value and tabbing
	  * away updates the display without pressing Calculate.
	  */
	 private FocusAdapter buildingValueListener;
	 private JPanel buildingValuePanel;
	 private JLabel buildingValue;

	 
	 // Programmatic fields
	 private long yearNumber;
	 /**
	  * Last computed result; set by calculateBuildingValue, zeroed by clear, and left unchanged
	  * when a calculation throws.
	  */
	 private double calculatedBuildingValue;
	 private GuiHelper guiHelper;
	 /**
	  * Price used in the calculation; set only by setPurchasePrice and kept through clear and
	  * setValues, even though those reset the displayed price label to zero.
	  */
	 private double purchasePrice;
	 /**
	  * The listener last passed to addActionListener, kept so the next call and window closing can
	  * detach it from the save button.
	  */
	 ActionListener listener;
	 
	 private static BuildingValueCalculatorWindow instance = null;
	 
	 /**
	  * Get the reference to the Building Value Calculator
	  * @param frame Parent Frame
	  * @return BuildingValueCalculatorWindow
	  */
	 public static BuildingValueCalculatorWindow getInstance(JFrame frame) {
		 // The frame matters only on the first call, where it fixes the parent for the life of the
		 // shared window.
		 if (instance == null) {
			 instance = new BuildingValueCalculatorWindow(frame);
		 }
		 
		 return instance;
	 }
	 
	public final long getYearNumber() {
		return yearNumber;
	}

	/**
	 * Storing the year also resets the inputs and the result through setValues.
	 */
	public void setYearNumber(long yearNumber) {
		this.yearNumber = yearNumber;
		  // Set the calculated fields on this window
		  setValues(this.yearNumber);
	}

	/**
	 * Constructor
	 */
	 private BuildingValueCalculatorWindow(JFrame frame) {
		  
		  super(frame);
		  guiHelper = GuiHelper.getInstance();
		  
		  int width = 320;
		  int height = 220;
		  
		  int location = frame.getX() + ((frame.getWidth() / 2) - (width / 2));

		  setLocation(location, frame.getY() + 200);
		  setSize(width,height);
		  // This call runs last, so the dialog ends up centered on the frame.
		  setLocationRelativeTo(frame);
		  setTitle("Building Value Calculator");

		  buildingValueListener = new FocusAdapter() {
			  public void focusLost(FocusEvent evt) {
				  calculateBuildingValue();
			  }
		  };

		  // Main Panel on window
		  Border border = BorderFactory.createLineBorder(Color.GRAY);

		  transparentBackground = new TransparentBackground(this);
		  transparentBackground.setBorder(border);
		  
		  // One GridBagLayout serves the backdrop and every nested panel; GridBagLayout keeps
		  // constraints per component, so several containers can share it.
		  layoutManager = new GridBagLayout();
		  transparentBackground.setLayout(layoutManager);
		  
		  // Store constraints for later work
		  GridBagConstraints constraints = new GridBagConstraints();
		  JPanel panel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
		  panel.setOpaque(false);

		  Border border2 = BorderFactory.createRaisedBevelBorder();
		  
		  panel.setBorder(border2);
		  panel.setLayout(layoutManager);
		  
		  // Set margins around the components' limits
		  constraints.insets = new Insets(5,5,5,5);
		  constraints.weightx = 0.0;
		  constraints.weighty = 1.3;
		  constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		  
		  // Set up Purchase Information
		  // All Panel is set with GradientBackground
		  
		  Font borderFont = new Font("Dialog",Font.PLAIN,12);

		  // Input Panel For Building Value
		  constraints.gridwidth = GridBagConstraints.RELATIVE;   
		  Border buildingValueBorder = BorderFactory.createTitledBorder(border,"Building Value",0,2,borderFont);
		  // Building the input panel also creates purchasePriceText and purchasedPricePercentText,
		  // which the lines after it configure; moving this call later would leave those fields
		  // null there.
		  JPanel buildingValueInformation = getSaleProceedsInformationPanel();
		  buildingValueInformation.setBorder(buildingValueBorder);
		  panel.add(buildingValueInformation, constraints);
		  // The blank label is added with default constraints; the REMAINDER set here is what the
		  // input panel's add and later the button panel's add use, so each takes a full row of
		  // the backdrop.
		  constraints.gridwidth = GridBagConstraints.REMAINDER;
		  panel.add(new JLabel());

		  purchasePriceText.setHorizontalAlignment(NumberFormattedTextNoBorder.CENTER);
		  purchasedPricePercentText.getTextField().setHorizontalAlignment(NumberFormattedTextNoBorder.CENTER);
		  // The focus listener goes on the inner text field, the component that actually receives
		  // focus, not on its wrapper panel.
		  purchasedPricePercentText.getTextField().addFocusListener(buildingValueListener);
		  
		  // Margins for the input panel inside the backdrop; the button panel below it gets
		  // 1-pixel margins and a bottom anchor.
		  constraints.insets = new Insets(7, 8, 1, 8);
		  transparentBackground.add(panel, constraints);
		  
		  constraints.insets = new Insets(1, 1, 1, 1);
		  constraints.anchor = GridBagConstraints.PAGE_END;
		  
		  // Add the Cancel Button
		  cancelButton = guiHelper.createImageButton(Utility.add("/net/dranonia/realapp/resources","/images/cancelSmallButton.gif"),
				  Utility.add("/net/dranonia/realapp/resources","/images/cancelSmallButtonPressed.gif"),
				  Utility.add("/net/dranonia/realapp/resources","/images/cancelSmallButtonOver.gif"));

		  saveButton = guiHelper.createImageButton(Utility.add("/net/dranonia/realapp/resources","/images/saveSmallButton.gif"),
				  Utility.add("/net/dranonia/realapp/resources","/images/saveSmallButtonPressed.gif"),
				  Utility.add("/net/dranonia/realapp/resources","/images/saveSmallButtonOver.gif"));

		  calculateButton = guiHelper.createImageButton(Utility.add("/net/dranonia/realapp/resources","/images/calculateButton.gif"),
				  Utility.add("/net/dranonia/realapp/resources","/images/calculateButtonPressed.gif"),
				  Utility.add("/net/dranonia/realapp/resources","/images/calculateButtonOver.gif"));
		  
		  // Cancel calls the overridden dispose, so it clears the inputs and hides the window
		  // instead of destroying it.
		  cancelButton.addActionListener(new ActionListener() {
			  public void actionPerformed(ActionEvent e) {
				  dispose();
			  }			
		  });
		  
		  // Runs the same computation as the focus listener, for users who stay in the field.
		  calculateButton.addActionListener(new ActionListener() {
			  public void actionPerformed(ActionEvent e) {
				  calculateBuildingValue();
			  }			
		  });
		  
		  JPanel buttonPanel = new JPanel();
		  Border border3 = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		  buttonPanel.setBorder(border3);
		  buttonPanel.setBackground(new Color(0xF7F7F7));
		  buttonPanel.add(calculateButton);
		  buttonPanel.add(saveButton);
		  buttonPanel.add(cancelButton);
		  transparentBackground.add(buttonPanel,constraints);      
		  
		  // Add all components/panels to this window
		  getContentPane().add("Center", transparentBackground);	
		  
		  // Listener for the close events
		  addWindowListener(new WindowAdapter() {
			  // Taking the caller's save listener off first means a later addActionListener starts
			  // with none attached; errors are logged and not passed out of the window event.
			  public void windowClosing(WindowEvent e) {
				  try {
					  saveButton.removeActionListener(listener);
					  dispose();
				  }			
				  catch (Exception ex) {
					  logger.error(ex);					  
				  }
			  }			
		  });
		  
		  // Hidden until requested
		  setVisible(false);
	  }
	  
	  /**
	   * Method used to reset fields and recalculate the building value
	   */
	  public void setValues(long year) {
		  
		  Controller controller = Controller.getInstance();
		  controller.getMortagageAmortizationBalanceForYear(year);		  
		  controller.getEstimatedFuturePropertyValueForYear(year);
		  
		  ((JFormattedTextField)purchasedPricePercentText.getTextField()).setValue(ZERO_DOUBLE);
		  purchasePriceText.setText(GuiHelper.getStringCurrencyValue(0.00));
		  
		  // Recomputes from the reset percent, so the result label reflects the cleared input.
		  calculateBuildingValue();
	  }
	  
	  public void refresh() {
		  // The backdrop is updated before the repaint, so the repaint draws the new state.
		  transparentBackground.updateBackground();
		  transparentBackground.repaint(-1);
	  }
	  
	 /**
	  * Build the Building Value input panel.
	  * This panel includes the purchase price, the purchase price
	  * percent and the calculated building value.
	  * 
	  * @return JPanel
	  */
	 private JPanel getSaleProceedsInformationPanel() {
		  
		  // Lays out three rows: the price label, its help button and the price display; the
		  // percent label, its help button and the percent field with a % sign; then the Building
		  // Value caption and the dark result panel.
		  JPanel panel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
		  panel.setOpaque(false);
		  // This one Border object is set on both the price display and the percent field.
		  Border buildingValueBorder = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		  
		  panel.setLayout(layoutManager);
		  GridBagConstraints constraints = new GridBagConstraints();
		  // Set margins around the components' limits
	      constraints.insets = new Insets(3,4,1,4);

		  //Set up panel for Calculated values
		  constraints.weighty = 1.3;
		  constraints.anchor = GridBagConstraints.FIRST_LINE_START;

		  // Purchase Price Panel
		  constraints.fill = GridBagConstraints.NONE;
		  constraints.weightx = 0.0;
		  constraints.weightx = 0.0;
	      constraints.insets = new Insets(3,4,1,0);

	      constraints.insets = new Insets(3,4,1,4);
		  constraints.gridwidth = GridBagConstraints.REMAINDER;

		  constraints.gridwidth = 1;
		  constraints.weightx = 0.0;
	      constraints.insets = new Insets(3,4,1,0);
		  constraints.anchor = GridBagConstraints.LAST_LINE_START;

	      constraints.insets = new Insets(3,4,1,4);
		  Dimension size = new Dimension(80,18);
		  
		  constraints.gridwidth = GridBagConstraints.REMAINDER;
		  constraints.anchor = GridBagConstraints.PAGE_END;
		  constraints.anchor = GridBagConstraints.FIRST_LINE_START;

		  constraints.gridwidth = 1;
	      constraints.weightx = 0.0;
	      constraints.insets = new Insets(3,4,1,2);
	      constraints.insets = new Insets(3,4,1,4);
		  constraints.gridwidth = GridBagConstraints.REMAINDER;

		  constraints.gridwidth = 1;
	      constraints.weightx = 0.0;
	      constraints.insets = new Insets(3,4,1,0);

	      constraints.insets = new Insets(3,4,1,0);
		  constraints.gridwidth = GridBagConstraints.REMAINDER;
		  constraints.gridwidth = 1;
		  // gridwidth 1 here starts the price row.
		  purchasePriceLabel = new JLabel("PURCHASE PRICE");
		  purchasePriceLabel.setFont(GuiConstants.APP_FONT1);
		  panel.add(purchasePriceLabel,constraints);

		  // Add Help Button
		  constraints.weightx = 0.0;
	      constraints.insets = new Insets(3,4,1,0);
	      
	      purchasePriceHelpButton = guiHelper.createImageButton("screen.help.detail.price",Utility.add("/net/dranonia/realapp/resources","/images/help2.gif"),
	    		  Utility.add("/net/dranonia/realapp/resources","/images/helpPressed.gif"), Utility.add("/net/dranonia/realapp/resources","/images/help2Over.gif"));
	      purchasePriceHelpButton.setBorder(null);
	      panel.add(purchasePriceHelpButton,constraints);
	      
	      constraints.insets = new Insets(3,4,1,0);
		  purchasePriceText = new JLabel();
		  purchasePriceText.setBorder(buildingValueBorder);
		  // Fixed minimum and preferred sizes keep the price display at 90×18 even when its text
		  // is short or empty.
		  Dimension keyDimension = new Dimension(90,18);
		  purchasePriceText.setMinimumSize(keyDimension);
		  purchasePriceText.setPreferredSize(keyDimension);
		  // REMAINDER closes the price row after the display.
		  constraints.gridwidth = GridBagConstraints.REMAINDER;      
		  panel.add(purchasePriceText, constraints);
		  
		  constraints.gridwidth = 1;
		  purchasedPricePercentLabel = new JLabel("  Purchase Price Percent");
		  purchasedPricePercentLabel.setFont(new Font("Arial",Font.PLAIN, 13));
		  panel.add(purchasedPricePercentLabel,constraints);
		  
		  // Add Help Button
		  constraints.weightx = 0.0;
	      constraints.insets = new Insets(3,4,1,2);

	      purchasedPricePercentHelpButton = guiHelper.createImageButton("screen.help.detail.pricepercent",Utility.add("/net/dranonia/realapp/resources","/images/help2.gif"),
	    		  Utility.add("/net/dranonia/realapp/resources","/images/helpPressed.gif"), Utility.add("/net/dranonia/realapp/resources","/images/help2Over.gif"));
	      purchasedPricePercentHelpButton.setBorder(null);
	      panel.add(purchasedPricePercentHelpButton,constraints);

	      
	      // Add Text Panel Value and Label
	      constraints.insets = new Insets(3,4,1,0);
	      constraints.gridwidth = 1;
		  purchasedPricePercentText = guiHelper.createTextFieldNumber(40,48,18);
		  purchasedPricePercentText.setBorder(buildingValueBorder);
		  constraints.gridwidth = GridBagConstraints.REMAINDER;
		  
		  // The percent field and the % sign go into their own panel with separate zero-inset
		  // constraints, so they sit side by side in one cell of the percent row.
		  GridBagConstraints cons = new GridBagConstraints();
		  cons.insets = new Insets(0,0,0,0);
		  cons.anchor = GridBagConstraints.FIRST_LINE_START;
		  cons.fill = GridBagConstraints.NONE;
		  JPanel percentPanel = new JPanel();
		  percentPanel.setLayout(layoutManager);
		  percentPanel.setOpaque(false);
		  percentPanel.add(purchasedPricePercentText, cons);
		  percentPanel.add(new JLabel(" %"), cons);
		  // The REMAINDER set above closes the percent row.
		  panel.add(percentPanel, constraints);
		  
	      constraints.gridwidth = 1;
	      constraints.weightx = 0.0;
	      constraints.insets = new Insets(3,4,1,0);

	      constraints.insets = new Insets(3,4,1,4);
		  keyDimension = new Dimension(80,18);
		  
		  constraints.gridwidth = GridBagConstraints.REMAINDER;
		  constraints.gridwidth = 1;
		  
		  // Building Value result
	      constraints.anchor = GridBagConstraints.CENTER;
	      constraints.insets = new Insets(1,4,1,4);
		  JLabel title = new JLabel("Building Value-->");
		  Font font = new Font("Arial", Font.BOLD, 14);
		  title.setFont(font);
		  panel.add(title,constraints);
		  
		  constraints.insets = new Insets(1,4,1,4);
		  // Both gradient colors are the same dark gray, giving a flat dark panel behind the white
		  // result text.
		  buildingValuePanel = new BaseGradientPanel(new Color(0x212121), new Color(0x212121));
		  
		  Border softBeveledBorder = new SoftBevelBorder(BevelBorder.RAISED);
		  Border lineBdr = BorderFactory.createLineBorder(Color.GRAY);
		  buildingValueBorder = BorderFactory.createCompoundBorder(softBeveledBorder, lineBdr);
		  buildingValuePanel.setBorder(buildingValueBorder);
		  
		  // Starts at zero currency; calculateBuildingValue and clear replace this text.
		  buildingValue = new JLabel(GuiHelper.getStringCurrencyValue(0.00));
		  font = new Font("Arial", Font.BOLD, 15);
		  buildingValue.setFont(font);
		  buildingValue.setForeground(Color.WHITE);
		  buildingValuePanel.add(buildingValue);
		  
	      constraints.insets = new Insets(1,4,1,4);
		  constraints.anchor = GridBagConstraints.LAST_LINE_END;
		  constraints.fill = GridBagConstraints.HORIZONTAL;
		  constraints.gridwidth = 2;      
		  panel.add(buildingValuePanel, constraints);
		  
		  return panel;
	  }
	 
	 /**
	  * Calculate the Building Value
	  */
	 final void calculateBuildingValue() {
		 
		 try {	
			 // If reading the percent throws, the catch logs it, and calculatedBuildingValue and
			 // the label keep their previous values.
			 double purchasedPricePercent = guiHelper.getNumberFromString(purchasedPricePercentText.getText());
			 // The percent is out of 100: a price of 200000 at 80 gives 200000 × 80 / 100 =
			 // 160000.
			 calculatedBuildingValue = (purchasePrice * purchasedPricePercent) / 100; 
			 buildingValue.setText(guiHelper.getAmountStringFromDouble(calculatedBuildingValue));
		 }
		 catch (Exception ex) {
			 logger.error(ex);
		 }
	 }

	 /**
	  * Resets the inputs and the result; purchasePrice keeps its value.
	  */
	 private void clear() {
		 ((JFormattedTextField)purchasedPricePercentText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
		 purchasePriceText.setText(GuiHelper.getStringCurrencyValue(0.00));
		 buildingValue.setText(GuiHelper.getStringCurrencyValue(0.00));
		 calculatedBuildingValue = 0;
	 }
	 
	  /**
	   * Clear the fields and hide the window
	   */
	  public void dispose() {
		  // Overrides dispose so every close path clears the inputs and only hides the window; the
		  // shared instance stays usable and reopens empty.
		  clear();
		  setVisible(false);
		  System.gc();
	  }
	  
	  /**
	   * Set the purchase price from outside the object
	   * @param value
	   */
	  public void setPurchasePrice(double value) {
		  // Only the price and its label change; the result is not recomputed until the next focus
		  // loss, Calculate press or reset.
		  purchasePriceText.setText(guiHelper.getAmountStringFromDouble(value));
		  purchasePrice = value;
	  }
	  
	  /**
	   * Each call takes the listener it holds off the save button before adding the new one, so
	   * Save runs only the latest; window closing removes that one.
	   */
	  public void addActionListener(ActionListener listener) {
		  // On the first call the held listener is null, which Swing's removeActionListener
		  // ignores.
		  saveButton.removeActionListener(this.listener);
		  this.listener = listener;
		  saveButton.addActionListener(listener);
	  }
	  
	  public double getCalculatedBuildingValue() {
		  return calculatedBuildingValue;
	  }
}
