/*
 * Builds a Swing tab with ten yearly forecast panels, each holding a cash flow field and a sale
 * proceeds field, plus a yes/no choice on auto calculating cash flows, and moves that data to and
 * from a PropertyForecastingVO. populate loads a VO into the fields and marks the panel dirty.
 * getPropertyForecastingValues reads the fields back into a new VO, and hasChanged compares that
 * VO against the loaded one. The year panels are also kept in a map keyed by Long year numbers.
 * The focus listener, populateCashFlowForecasts, getSellingYear and clearPostSaleForeCasts walk
 * that map to keep one sale year: proceeds in every other year and cash flows after it are zeroed.
 * clear drops the loaded VO, unsets dirty and calls clear on each year panel.
 */
package net.dranonia.realapp.gui.body.propertytabs.forecasting;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import net.dranonia.realapp.gui.common.BaseGradientPanel;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.PropertyForecastingVO;

/**
 * Three flags decide the panel's behaviour. dirty and forecastRecalculatedBeforeInitialization
 * decide whether hasChanged compares anything, and whether getCurrentPropertyForecasting returns
 * the form or null. hasChanged keeps the result once a difference is found.
 */
public class ForecastingTabPanel extends JPanel{
	
	/**
	 * One Double instance is set into many fields at once; sharing it is harmless because Double
	 * is immutable.
	 */
	private static final Double ZERO_DECIMAL = new Double("0.0");
    /**
     * Keys for yearForecastMap. Other methods look up years with new Long(x), which matches these
     * because Long compares by value. Any key put in the map must therefore be a Long, since an
     * Integer key would never match.
     */
    private static final Long LONG1 = new Long(1);
	private static final Long LONG2 = new Long(2);
	private static final Long LONG3 = new Long(3);
	private static final Long LONG4 = new Long(4);
	private static final Long LONG5 = new Long(5);
	private static final Long LONG6 = new Long(6);
	private static final Long LONG7 = new Long(7);
	private static final Long LONG8 = new Long(8);
	private static final Long LONG9 = new Long(9);
	private static final Long LONG10 = new Long(10);
    
    /**
     * Used both as this panel's layout and, in getCashFlowAutoCalculatePanel, as the layout of the
     * options panel.
     */
    private GridBagLayout layoutManager;
	
	private YearForecastPanel year1Forecast;
	private YearForecastPanel year2Forecast;
	private YearForecastPanel year3Forecast;
	private YearForecastPanel year4Forecast;
	private YearForecastPanel year5Forecast;
	private YearForecastPanel year6Forecast;
	private YearForecastPanel year7Forecast;
	private YearForecastPanel year8Forecast;
	private YearForecastPanel year9Forecast;
	private YearForecastPanel year10Forecast;
	
	private JRadioButton yesRadioButton; 
	private JRadioButton noRadioButton; 
	
	/**
	 * Raw map from Long year 1 to 10 to that year's YearForecastPanel, filled once in the
	 * constructor. The setters for the year fields do not update it.
	 */
	private Map yearForecastMap;

    /**
     * Sticky result: set true when a comparison finds a difference or fails, and cleared only by
     * populate or setHasChanged(false).
     */
    private boolean hasChanged = false;
	
	/**
	 * False until populate sets it, and false again after clear. While false, hasChanged compares
	 * nothing. getCurrentPropertyForecasting then returns null unless a recalculation arrived
	 * first.
	 */
	private boolean dirty;
	
	/**
	 * Set by populateCashFlowForecasts when it runs before populate, so
	 * getCurrentPropertyForecasting still returns the form values. populate resets it.
	 */
	private boolean forecastRecalculatedBeforeInitialization = false;
	
	/**
	 * Baseline that hasChanged compares the form against. It holds the VO last loaded by populate
	 * or last built by getCurrentPropertyForecasting, and is null after clear or populate(null).
	 */
	private PropertyForecastingVO currentPropertyForecasting;
	
	private GuiHelper guiHelper;

    public ForecastingTabPanel(String title) {

		yearForecastMap = new HashMap();
		
        guiHelper = GuiHelper.getInstance();
        
		layoutManager = new GridBagLayout();
		
		setLayout(layoutManager);
		
        // One constraints object is reused for every add. GridBagLayout stores a copy for each
        // component, so changing gridwidth later affects only the components added after it.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 2.0D;
		constraints.weighty = 0.8D;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.insets = new Insets(4, 4, 1, 4);

		// Years 1 and 2 take one column, year 3 is next to last and year 4 ends the row. The same
		// pattern puts years 5 to 8 on the second row and starts a third row with years 9 and 10.
		year1Forecast = new YearForecastPanel(1);
		add(year1Forecast, constraints);
        
		year2Forecast = new YearForecastPanel(2);
		add(year2Forecast, constraints);
        
		constraints.gridwidth = GridBagConstraints.RELATIVE; // next to last in row

		year3Forecast = new YearForecastPanel(3);
		add(year3Forecast, constraints);
		
		constraints.gridwidth = GridBagConstraints.REMAINDER; // last in row
		year4Forecast = new YearForecastPanel(4);
		add(year4Forecast, constraints);
	    
		constraints.gridwidth = 1; // one column
		year5Forecast = new YearForecastPanel(5);
		add(year5Forecast, constraints);
		
		year6Forecast = new YearForecastPanel(6);
		add(year6Forecast, constraints);

		constraints.gridwidth = GridBagConstraints.RELATIVE; // next to last in row
		year7Forecast = new YearForecastPanel(7);
		add(year7Forecast, constraints);
        
		constraints.gridwidth = GridBagConstraints.REMAINDER; // last in row
		year8Forecast = new YearForecastPanel(8);
		add(year8Forecast, constraints);

		constraints.gridwidth = 1; // one column
		year9Forecast = new YearForecastPanel(9);
		add(year9Forecast, constraints);
        
		year10Forecast = new YearForecastPanel(10);
		add(year10Forecast, constraints);

		// The options box follows years 9 and 10 on the third row and spans two columns.
		constraints.gridwidth = 2; // two columns

		add(getCashFlowAutoCalculatePanel(), constraints);
		
		// Keys 1 to 10 are the year numbers that every loop over yearForecastMap walks.
		yearForecastMap.put(LONG1, year1Forecast);
		yearForecastMap.put(LONG2, year2Forecast);
		yearForecastMap.put(LONG3, year3Forecast);
		yearForecastMap.put(LONG4, year4Forecast);
		yearForecastMap.put(LONG5, year5Forecast);
		yearForecastMap.put(LONG6, year6Forecast);
		yearForecastMap.put(LONG7, year7Forecast);
		yearForecastMap.put(LONG8, year8Forecast);
		yearForecastMap.put(LONG9, year9Forecast);
		yearForecastMap.put(LONG10, year10Forecast);
		
		// Must run after the map is filled, because it attaches listeners by walking the map;
		// called earlier it would find no panels.
		setUpForeCastFieldsFocusListener();
		
		// Set the focus traversal policy
		ForecastingPanelFocusTraversalPolicy traversalPolicy = 
			new ForecastingPanelFocusTraversalPolicy(
					year1Forecast,
					year2Forecast,
					year3Forecast,
					year4Forecast,
					year5Forecast,
					year6Forecast,
					year7Forecast,
					year8Forecast,
					year9Forecast,
					year10Forecast);
		
		// Each year panel becomes its own focus cycle root with the same shared policy. Traversal
		// inside any panel is therefore decided by one policy built from all ten panels.
		year1Forecast.setFocusTraversalPolicy(traversalPolicy);
		year1Forecast.setFocusCycleRoot(true);
		
		year2Forecast.setFocusTraversalPolicy(traversalPolicy);
		year2Forecast.setFocusCycleRoot(true);
		
		year3Forecast.setFocusTraversalPolicy(traversalPolicy);
		year3Forecast.setFocusCycleRoot(true);
		
		year4Forecast.setFocusTraversalPolicy(traversalPolicy);
		year4Forecast.setFocusCycleRoot(true);
		
		year5Forecast.setFocusTraversalPolicy(traversalPolicy);
		year5Forecast.setFocusCycleRoot(true);
		
		year6Forecast.setFocusTraversalPolicy(traversalPolicy);
		year6Forecast.setFocusCycleRoot(true);
		
		year7Forecast.setFocusTraversalPolicy(traversalPolicy);
		year7Forecast.setFocusCycleRoot(true);
		
		year8Forecast.setFocusTraversalPolicy(traversalPolicy);
		year8Forecast.setFocusCycleRoot(true);
		
		year9Forecast.setFocusTraversalPolicy(traversalPolicy);
		year9Forecast.setFocusCycleRoot(true);
		
		year10Forecast.setFocusTraversalPolicy(traversalPolicy);
		year10Forecast.setFocusCycleRoot(true);
    }

	/**
	 * Builds the options box with one row per choice: radio button, help button and label. The
	 * radio buttons are kept in fields because populate and getPropertyForecastingValues set and
	 * read them.
	 */
	private JPanel getCashFlowAutoCalculatePanel() {

		JPanel panel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
		panel.setOpaque(false);

		Font borderFont = new Font("Dialog", Font.PLAIN, 12);
		Border border = BorderFactory.createLineBorder(Color.GRAY);
		Border optionborder = BorderFactory.createTitledBorder(border, "Forecasted Cash Flow Auto Calculation Options", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, borderFont);

		panel.setBorder(optionborder);

		// Shares the outer panel's GridBagLayout instance rather than creating a new one.
		panel.setLayout(layoutManager);
		
		GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(3, 4, 1, 4);

	constraints.weighty = 1.3D;
	constraints.anchor = GridBagConstraints.FIRST_LINE_START;
	constraints.fill = GridBagConstraints.NONE;
	constraints.weightx = 0.0D;
		
		yesRadioButton = new JRadioButton();
		yesRadioButton.setOpaque(false);
		// Auto calculation is the default choice, the same default populate applies when given
		// null.
		yesRadioButton.setSelected(true);
		panel.add(yesRadioButton, constraints);
	
		constraints.weightx = 0.0D;
		constraints.insets = new Insets(3, 4, 1, 0);
		
		JButton yesHelpButton = guiHelper.createImageButton(
				"screen.help.forecasting.autocalculatecashflow.yes",
				Utility.add("/net/dranonia/realapp/resources", 
						"/images/help.gif"),
						Utility.add("/net/dranonia/realapp/resources", 
								"/images/helpPressed.gif"),
								Utility.add("/net/dranonia/realapp/resources", 
										"/images/helpOver.gif")               
		);
		// Removes the button's border so only its image is drawn.
		yesHelpButton.setBorder(null);
		
		panel.add(yesHelpButton, constraints);
        
        // REMAINDER ends the row after the label, so the no option starts a new row.
        constraints.gridwidth = GridBagConstraints.REMAINDER; // last in row
		
		JLabel yesLabel = new JLabel("Yes, auto calculate forescasted cash flows.");
		panel.add(yesLabel, constraints);
		
        // Reset to one column so the no row is laid out like the yes row.
        constraints.gridwidth = 1; // one column
		
		noRadioButton = new JRadioButton();
		noRadioButton.setOpaque(false);
		panel.add(noRadioButton, constraints);
		
		constraints.weightx = 0.0D;
		constraints.insets = new Insets(3, 4, 1, 0);
		
		JButton noHelpButton = guiHelper.createImageButton(
				"screen.help.forecasting.autocalculatecashflow.no",
				Utility.add("/net/dranonia/realapp/resources", 
						"/images/help.gif"),
						Utility.add("/net/dranonia/realapp/resources", 
								"/images/helpPressed.gif"),
								Utility.add("/net/dranonia/realapp/resources", 
										"/images/helpOver.gif")               
		);
		noHelpButton.setBorder(null);
		
		panel.add(noHelpButton, constraints);
        
        constraints.gridwidth = GridBagConstraints.REMAINDER; // last in row

		JLabel noLabel = new JLabel("No, I will enter the forecasted cash flows myself.");
        panel.add(noLabel, constraints);
		
		// Grouping makes the two choices exclusive, so selecting one deselects the other.
		ButtonGroup radioGroup = new ButtonGroup();
		radioGroup.add(yesRadioButton);
		radioGroup.add(noRadioButton);
		
		return panel;
	}

	/**
	 * Loads a VO into all twenty fields and the radio buttons, or loads zeros and the yes option
	 * when given null. Either way it leaves the panel dirty with hasChanged and the recalculation
	 * flag cleared, so the next comparison starts from what was just loaded.
	 */
	public void populate(PropertyForecastingVO propertyForecasting){
		
		hasChanged = false;
		
		forecastRecalculatedBeforeInitialization = false;
		
		dirty = true;
		
		if (propertyForecasting != null){
			
			((JFormattedTextField)getYear1Forecast().getCashFlowText().getTextField()).setValue(new Double(propertyForecasting.getYear1CashFlow()));
			((JFormattedTextField)getYear1Forecast().getSaleProceedsText().getTextField()).setValue(new Double(propertyForecasting.getYear1SalesProceeds()));
	
			((JFormattedTextField)getYear2Forecast().getCashFlowText().getTextField()).setValue(new Double(propertyForecasting.getYear2CashFlow()));
			((JFormattedTextField)getYear2Forecast().getSaleProceedsText().getTextField()).setValue(new Double(propertyForecasting.getYear2SalesProceeds()));
	
			((JFormattedTextField)getYear3Forecast().getCashFlowText().getTextField()).setValue(new Double(propertyForecasting.getYear3CashFlow()));
			((JFormattedTextField)getYear3Forecast().getSaleProceedsText().getTextField()).setValue(new Double(propertyForecasting.getYear3SalesProceeds()));
	
			((JFormattedTextField)getYear4Forecast().getCashFlowText().getTextField()).setValue(new Double(propertyForecasting.getYear4CashFlow()));
			((JFormattedTextField)getYear4Forecast().getSaleProceedsText().getTextField()).setValue(new Double(propertyForecasting.getYear4SalesProceeds()));
	
			((JFormattedTextField)getYear5Forecast().getCashFlowText().getTextField()).setValue(new Double(propertyForecasting.getYear5CashFlow()));
			((JFormattedTextField)getYear5Forecast().getSaleProceedsText().getTextField()).setValue(new Double(propertyForecasting.getYear5SalesProceeds()));
	
			((JFormattedTextField)getYear6Forecast().getCashFlowText().getTextField()).setValue(new Double(propertyForecasting.getYear6CashFlow()));
			((JFormattedTextField)getYear6Forecast().getSaleProceedsText().getTextField()).setValue(new Double(propertyForecasting.getYear6SalesProceeds()));
	
			((JFormattedTextField)getYear7Forecast().getCashFlowText().getTextField()).setValue(new Double(propertyForecasting.getYear7CashFlow()));
			((JFormattedTextField)getYear7Forecast().getSaleProceedsText().getTextField()).setValue(new Double(propertyForecasting.getYear7SalesProceeds()));
	
			((JFormattedTextField)getYear8Forecast().getCashFlowText().getTextField()).setValue(new Double(propertyForecasting.getYear8CashFlow()));
			((JFormattedTextField)getYear8Forecast().getSaleProceedsText().getTextField()).setValue(new Double(propertyForecasting.getYear8SalesProceeds()));
	
			((JFormattedTextField)getYear9Forecast().getCashFlowText().getTextField()).setValue(new Double(propertyForecasting.getYear9CashFlow()));
			((JFormattedTextField)getYear9Forecast().getSaleProceedsText().getTextField()).setValue(new Double(propertyForecasting.getYear9SalesProceeds()));
	
			((JFormattedTextField)getYear10Forecast().getCashFlowText().getTextField()).setValue(new Double(propertyForecasting.getYear10CashFlow()));
			((JFormattedTextField)getYear10Forecast().getSaleProceedsText().getTextField()).setValue(new Double(propertyForecasting.getYear10SalesProceeds()));
			
			// The VO's auto forecast flag picks which radio button is on.
			if (propertyForecasting.isAutoForecastFlag()){
				
				yesRadioButton.setSelected(true);
				noRadioButton.setSelected(false);
			}
			else{
				
				yesRadioButton.setSelected(false);
				noRadioButton.setSelected(true);
			}
	
			// Keeps the caller's object as the baseline. getCurrentPropertyForecasting later
			// replaces it with a new VO read from the form.
			currentPropertyForecasting = propertyForecasting;
		}
		else{
			
			((JFormattedTextField)getYear1Forecast().getCashFlowText().getTextField()).setValue(ZERO_DECIMAL);
			((JFormattedTextField)getYear1Forecast().getSaleProceedsText().getTextField()).setValue(ZERO_DECIMAL);
	
			((JFormattedTextField)getYear2Forecast().getCashFlowText().getTextField()).setValue(ZERO_DECIMAL);
			((JFormattedTextField)getYear2Forecast().getSaleProceedsText().getTextField()).setValue(ZERO_DECIMAL);
	
			((JFormattedTextField)getYear3Forecast().getCashFlowText().getTextField()).setValue(ZERO_DECIMAL);
			((JFormattedTextField)getYear3Forecast().getSaleProceedsText().getTextField()).setValue(ZERO_DECIMAL);
	
			((JFormattedTextField)getYear4Forecast().getCashFlowText().getTextField()).setValue(ZERO_DECIMAL);
			((JFormattedTextField)getYear4Forecast().getSaleProceedsText().getTextField()).setValue(ZERO_DECIMAL);
	
			((JFormattedTextField)getYear5Forecast().getCashFlowText().getTextField()).setValue(ZERO_DECIMAL);
			((JFormattedTextField)getYear5Forecast().getSaleProceedsText().getTextField()).setValue(ZERO_DECIMAL);
	
			((JFormattedTextField)getYear6Forecast().getCashFlowText().getTextField()).setValue(ZERO_DECIMAL);
			((JFormattedTextField)getYear6Forecast().getSaleProceedsText().getTextField()).setValue(ZERO_DECIMAL);
	
			((JFormattedTextField)getYear7Forecast().getCashFlowText().getTextField()).setValue(ZERO_DECIMAL);
			((JFormattedTextField)getYear7Forecast().getSaleProceedsText().getTextField()).setValue(ZERO_DECIMAL);
	
			((JFormattedTextField)getYear8Forecast().getCashFlowText().getTextField()).setValue(ZERO_DECIMAL);
			((JFormattedTextField)getYear8Forecast().getSaleProceedsText().getTextField()).setValue(ZERO_DECIMAL);
	
			((JFormattedTextField)getYear9Forecast().getCashFlowText().getTextField()).setValue(ZERO_DECIMAL);
			((JFormattedTextField)getYear9Forecast().getSaleProceedsText().getTextField()).setValue(ZERO_DECIMAL);
	
			((JFormattedTextField)getYear10Forecast().getCashFlowText().getTextField()).setValue(ZERO_DECIMAL);
			((JFormattedTextField)getYear10Forecast().getSaleProceedsText().getTextField()).setValue(ZERO_DECIMAL);
			
			// A null VO means no saved forecast, so the form shows the same defaults as a newly
			// built panel.
			yesRadioButton.setSelected(true);
			noRadioButton.setSelected(false);
	
			currentPropertyForecasting = null;
		}
	}
	
	/**
	 * Once true, the flag stays true until populate or setHasChanged(false) resets it. The
	 * comparison runs only while dirty. With no current VO, the form is compared against a new
	 * PropertyForecastingVO. Any exception while reading the form sets the flag and returns true,
	 * so edits are not discarded without a prompt.
	 */
	public boolean hasChanged() {
		 
		 try {

            // When not dirty, the stored flag is returned unchanged, so a panel never populated
            // reports false unless setHasChanged(true) was called.
            if (isDirty()){

                PropertyForecastingVO formPropertyForecasting = getFormPropertyForecasting();				
				PropertyForecastingVO existingPropertyForecasting = null;
				
				if (currentPropertyForecasting != null){
					
					existingPropertyForecasting = currentPropertyForecasting;
				}
				else{
					
					existingPropertyForecasting = new PropertyForecastingVO();
				}

				// Relies on PropertyForecastingVO.equals. A form with all zeros and auto selected
				// is compared against a new VO when nothing was loaded.
				if (formPropertyForecasting != null && existingPropertyForecasting != null && !formPropertyForecasting.equals(existingPropertyForecasting)){
				
					hasChanged = true;
				}

            }
		 } catch (Exception ex) {
			 hasChanged = true;
		 }
		 return hasChanged;
	 }
	 
	 /**
	  * Sets the has changed.
	  * @param hasChanged The hasChanged to set
	  */
	 public void setHasChanged(boolean hasChanged) {
		 this.hasChanged = hasChanged;
	 }
	 
	/**
	 * Returns a VO read from the form when the panel is dirty or a recalculation arrived before
	 * populate, and null otherwise. A non-null result is also stored as the new baseline for
	 * hasChanged. Exceptions from reading the fields propagate.
	 */
	public PropertyForecastingVO getCurrentPropertyForecasting() throws Exception{

		// Leaves a non-null baseline even on the path that returns null, so later comparisons
		// never fall back to a new VO.
		if (currentPropertyForecasting == null){
		
			currentPropertyForecasting = new PropertyForecastingVO();
		}
		
		PropertyForecastingVO returnPropertyForecasting = null;

		// Example: populateCashFlowForecasts before any populate sets the recalculation flag. This
		// branch then still returns the form even though dirty is false.
		if (isDirty() || forecastRecalculatedBeforeInitialization) {			
			
			currentPropertyForecasting = getPropertyForecastingValues();
			
			returnPropertyForecasting = currentPropertyForecasting;
		}

		// Null tells the caller that nothing was loaded or recalculated.
		return returnPropertyForecasting;
	}
	
	/**
	 * Method to retrieve a value object view of
	 * the form.
	 * @return PropertyForecastingVO
	 */
	public PropertyForecastingVO getFormPropertyForecasting() throws Exception{
	
		PropertyForecastingVO returnPropertyForecasting = null;

		// Unlike getCurrentPropertyForecasting, this neither checks dirty nor stores the result.
		// hasChanged can therefore call it without moving its own baseline.
		returnPropertyForecasting = getPropertyForecastingValues();

		return returnPropertyForecasting;
	}
	
	/**
	 * Reads all twenty amounts through GuiHelper.getTextFieldAmount before setting anything, so an
	 * exception from any field propagates and no VO is returned. Each call builds a new VO and
	 * changes no panel state.
	 */
	public PropertyForecastingVO getPropertyForecastingValues() throws Exception{

		PropertyForecastingVO propertyForecasting = new PropertyForecastingVO();
		
		double rentalIncomeYear1 = guiHelper.getTextFieldAmount(getYear1Forecast().getCashFlowText());	
		double saleProceedsYear1 = guiHelper.getTextFieldAmount(getYear1Forecast().getSaleProceedsText());
		
		double rentalIncomeYear2 = guiHelper.getTextFieldAmount(getYear2Forecast().getCashFlowText());	
		double saleProceedsYear2 = guiHelper.getTextFieldAmount(getYear2Forecast().getSaleProceedsText());

		double rentalIncomeYear3 = guiHelper.getTextFieldAmount(getYear3Forecast().getCashFlowText());	
		double saleProceedsYear3 = guiHelper.getTextFieldAmount(getYear3Forecast().getSaleProceedsText());

		double rentalIncomeYear4 = guiHelper.getTextFieldAmount(getYear4Forecast().getCashFlowText());	
		double saleProceedsYear4 = guiHelper.getTextFieldAmount(getYear4Forecast().getSaleProceedsText());

		double rentalIncomeYear5 = guiHelper.getTextFieldAmount(getYear5Forecast().getCashFlowText());	
		double saleProceedsYear5 = guiHelper.getTextFieldAmount(getYear5Forecast().getSaleProceedsText());

		double rentalIncomeYear6 = guiHelper.getTextFieldAmount(getYear6Forecast().getCashFlowText());	
		double saleProceedsYear6 = guiHelper.getTextFieldAmount(getYear6Forecast().getSaleProceedsText());

		double rentalIncomeYear7 = guiHelper.getTextFieldAmount(getYear7Forecast().getCashFlowText());	
		double saleProceedsYear7 = guiHelper.getTextFieldAmount(getYear7Forecast().getSaleProceedsText());

		double rentalIncomeYear8 = guiHelper.getTextFieldAmount(getYear8Forecast().getCashFlowText());	
		double saleProceedsYear8 = guiHelper.getTextFieldAmount(getYear8Forecast().getSaleProceedsText());

		double rentalIncomeYear9 = guiHelper.getTextFieldAmount(getYear9Forecast().getCashFlowText());	
		double saleProceedsYear9 = guiHelper.getTextFieldAmount(getYear9Forecast().getSaleProceedsText());

		double rentalIncomeYear10 = guiHelper.getTextFieldAmount(getYear10Forecast().getCashFlowText());	
		double saleProceedsYear10 = guiHelper.getTextFieldAmount(getYear10Forecast().getSaleProceedsText());
					
		propertyForecasting.setYear1CashFlow(rentalIncomeYear1);	
		propertyForecasting.setYear1SalesProceeds(saleProceedsYear1);
		
		propertyForecasting.setYear2CashFlow(rentalIncomeYear2);	
		propertyForecasting.setYear2SalesProceeds(saleProceedsYear2);
		
		propertyForecasting.setYear3CashFlow(rentalIncomeYear3);	
		propertyForecasting.setYear3SalesProceeds(saleProceedsYear3);
				
		propertyForecasting.setYear4CashFlow(rentalIncomeYear4);	
		propertyForecasting.setYear4SalesProceeds(saleProceedsYear4);
		
		propertyForecasting.setYear5CashFlow(rentalIncomeYear5);	
		propertyForecasting.setYear5SalesProceeds(saleProceedsYear5);
		
		propertyForecasting.setYear6CashFlow(rentalIncomeYear6);	
		propertyForecasting.setYear6SalesProceeds(saleProceedsYear6);
		
		propertyForecasting.setYear7CashFlow(rentalIncomeYear7);	
		propertyForecasting.setYear7SalesProceeds(saleProceedsYear7);
		
		propertyForecasting.setYear8CashFlow(rentalIncomeYear8);	
		propertyForecasting.setYear8SalesProceeds(saleProceedsYear8);
		
		propertyForecasting.setYear9CashFlow(rentalIncomeYear9);	
		propertyForecasting.setYear9SalesProceeds(saleProceedsYear9);
		
		propertyForecasting.setYear10CashFlow(rentalIncomeYear10);	
		propertyForecasting.setYear10SalesProceeds(saleProceedsYear10);

		// The auto forecast flag mirrors the yes button; any other state, including no selected,
		// stores false.
		if (yesRadioButton.isSelected()){
			
			propertyForecasting.setAutoForecastFlag(true);
		}
		else{
			
			propertyForecasting.setAutoForecastFlag(false);
		}
		
		return propertyForecasting;
	}
	
	public boolean isDirty() {
		return dirty;
	}
	
	/**
	 * Sets the dirty flag to indicates the state.
	 * @param dirty The dirty to set
	 */
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
	
	/**
	 * Method to retrieve the year10Forecast attribute
	 * @return YearForecastPanel
	 */
	public YearForecastPanel getYear10Forecast(){

		return this.year10Forecast;
	}
	
	/**
	 * Sets the year10Forecast attribute
	 * @param year10Forecast the value required
	 */
	public void setYear10Forecast(YearForecastPanel year10Forecast){

		// Only the field changes. yearForecastMap, the layout, the focus listeners and the
		// traversal policy keep the panel built in the constructor. populate and
		// getPropertyForecastingValues use the field, while the sale year logic and clear use the
		// map. The same holds for every year setter below.
		this.year10Forecast = year10Forecast;
	}
	/**
	 * Method to retrieve the year1Forecast attribute
	 * @return YearForecastPanel
	 */
	public YearForecastPanel getYear1Forecast(){

		return this.year1Forecast;
	}
	
	/**
	 * Sets the year1Forecast attribute
	 * @param year1Forecast the value required
	 */
	public void setYear1Forecast(YearForecastPanel year1Forecast){

		this.year1Forecast = year1Forecast;
	}
	/**
	 * Method to retrieve the year2Forecast attribute
	 * @return YearForecastPanel
	 */
	public YearForecastPanel getYear2Forecast(){

		return this.year2Forecast;
	}
	
	/**
	 * Sets the year2Forecast attribute
	 * @param year2Forecast the value required
	 */
	public void setYear2Forecast(YearForecastPanel year2Forecast){

		this.year2Forecast = year2Forecast;
	}
	/**
	 * Method to retrieve the year3Forecast attribute
	 * @return YearForecastPanel
	 */
	public YearForecastPanel getYear3Forecast(){

		return this.year3Forecast;
	}
	
	/**
	 * Sets the year3Forecast attribute
	 * @param year3Forecast the value required
	 */
	public void setYear3Forecast(YearForecastPanel year3Forecast){

		this.year3Forecast = year3Forecast;
	}
	/**
	 * Method to retrieve the year4Forecast attribute
	 * @return YearForecastPanel
	 */
	public YearForecastPanel getYear4Forecast(){

		return this.year4Forecast;
	}
	
	/**
	 * Sets the year4Forecast attribute
	 * @param year4Forecast the value required
	 */
	public void setYear4Forecast(YearForecastPanel year4Forecast){

		this.year4Forecast = year4Forecast;
	}
	/**
	 * Method to retrieve the year5Forecast attribute
	 * @return YearForecastPanel
	 */
	public YearForecastPanel getYear5Forecast(){

		return this.year5Forecast;
	}
	
	/**
	 * Sets the year5Forecast attribute
	 * @param year5Forecast the value required
	 */
	public void setYear5Forecast(YearForecastPanel year5Forecast){

		this.year5Forecast = year5Forecast;
	}
	/**
	 * Method to retrieve the year6Forecast attribute
	 * @return YearForecastPanel
	 */
	public YearForecastPanel getYear6Forecast(){

		return this.year6Forecast;
	}
	
	/**
	 * Sets the year6Forecast attribute
	 * @param year6Forecast the value required
	 */
	public void setYear6Forecast(YearForecastPanel year6Forecast){

		this.year6Forecast = year6Forecast;
	}
	/**
	 * Method to retrieve the year7Forecast attribute
	 * @return YearForecastPanel
	 */
	public YearForecastPanel getYear7Forecast(){

		return this.year7Forecast;
	}
	
	/**
	 * Sets the year7Forecast attribute
	 * @param year7Forecast the value required
	 */
	public void setYear7Forecast(YearForecastPanel year7Forecast){

		this.year7Forecast = year7Forecast;
	}
	/**
	 * Method to retrieve the year8Forecast attribute
	 * @return YearForecastPanel
	 */
	public YearForecastPanel getYear8Forecast(){

		return this.year8Forecast;
	}
	
	/**
	 * Sets the year8Forecast attribute
	 * @param year8Forecast the value required
	 */
	public void setYear8Forecast(YearForecastPanel year8Forecast){

		this.year8Forecast = year8Forecast;
	}
	/**
	 * Method to retrieve the year9Forecast attribute
	 * @return YearForecastPanel
	 */
	public YearForecastPanel getYear9Forecast(){

		return this.year9Forecast;
	}
	
	/**
	 * Sets the year9Forecast attribute
	 * @param year9Forecast the value required
	 */
	public void setYear9Forecast(YearForecastPanel year9Forecast){

		this.year9Forecast = year9Forecast;
	}
	/**
	 * Method to retrieve the yesRadioButton attribute
	 * @return JRadioButton
	 */
	public JRadioButton getYesRadioButton(){

		return this.yesRadioButton;
	}
	
	/**
	 * Sets the yesRadioButton attribute
	 * @param yesRadioButton the value required
	 */
	public void setYesRadioButton(JRadioButton yesRadioButton){

		// The new button is not added to the options panel or to the ButtonGroup, yet populate and
		// getPropertyForecastingValues then read and set it instead of the one shown.
		this.yesRadioButton = yesRadioButton;
	}
	/**
	 * Method to retrieve the noRadioButton attribute
	 * @return JRadioButton
	 */
	public JRadioButton getNoRadioButton(){

		return this.noRadioButton;
	}
	
	/**
	 * Sets the noRadioButton attribute
	 * @param noRadioButton the value required
	 */
	public void setNoRadioButton(JRadioButton noRadioButton){

		this.noRadioButton = noRadioButton;
	}
	
	/**
	 * Replaces the baseline that hasChanged compares against. It does not touch the fields, the
	 * radio buttons or the dirty flag.
	 */
	public void setCurrentPropertyForecasting(
		PropertyForecastingVO currentPropertyForecasting) {
		this.currentPropertyForecasting = currentPropertyForecasting;
	}
	
	/**
	 * One listener is shared by the cash flow and sale proceeds fields of all ten years. Whenever
	 * any of them loses focus, the selling year is recomputed and the years after it are cleared;
	 * a sale just typed into a year makes that year the selling year.
	 */
	private void setUpForeCastFieldsFocusListener(){
		
		// A single listener instance serves all twenty fields, so it works out which field fired
		// from the event rather than from captured state.
		FocusListener listener = new FocusAdapter(){
		  
			public void focusLost(FocusEvent evt){
				
				// The field would commit what was typed only after its listeners have run, so it
				// is committed here; text that does not parse keeps the field's last value.
				JFormattedTextField field = (JFormattedTextField) evt.getComponent();
				try {
					field.commitEdit();
				} catch (Exception ex) {
				}
				// Starts from the lowest year whose proceeds are nonzero, or 0 when no year has a
				// sale.
				long yearNumber = getSellingYear();
				
				YearForecastPanel yearForecastPanel = null;
				// Scans every year to see whether the field just left is a sale proceeds field. A
				// nonzero value there overrides the lowest year found above.
				for (long x = 1; x <= 10; x++) {
					
					yearForecastPanel = (YearForecastPanel) yearForecastMap.get(new Long(x));
					
					// Example: years 3 and 6 both hold proceeds. Leaving the year 6 proceeds field
					// picks 6, which zeroes year 3 proceeds and cash flows 7 to 10. Leaving the
					// year 6 cash flow field keeps 3, which zeroes year 6 proceeds and cash flows
					// 4 to 10.
					if (yearForecastPanel.getSaleProceedsText().getTextField() == field && ((Number) field.getValue()).doubleValue() != 0) {
						
						yearNumber = x;
					}
				}
				
				// With yearNumber 0, meaning no proceeds anywhere, nothing is cleared.
				clearPostSaleForeCasts(yearNumber);
			}
		};
		
		// The map is created at the start of the constructor, so this check only guards against a
		// panel missing for some year.
		if (yearForecastMap != null){
		
			Object obj = null;
			YearForecastPanel yearForecastPanel = null;
			
			for (long x = 1; x <= 10; x++){
				
				obj = yearForecastMap.get(new Long(x));
				
				if (obj != null && obj instanceof YearForecastPanel){
			
					yearForecastPanel = (YearForecastPanel) obj;
					
					yearForecastPanel.getCashFlowText().getTextField().addFocusListener(listener);
					
					yearForecastPanel.getSaleProceedsText().getTextField().addFocusListener(listener);
				}
			}
		}
	}
	
	/**
	 * Takes a map from Long year to Double cash flow and writes those values into the cash flow
	 * fields. Years absent from the map keep their current value. Then the single sale year rule
	 * is reapplied.
	 */
	public void populateCashFlowForecasts(Map forecastCashFlowMap){
		
		if (yearForecastMap != null && forecastCashFlowMap != null){
			
			// Running before populate sets the flag that lets getCurrentPropertyForecasting return
			// these values.
			if (!isDirty()){

				forecastRecalculatedBeforeInitialization = true;
			}
			
			Object obj = null;
			YearForecastPanel yearForecastPanel = null;
			
			Long yearNumberValue = null;
			
			double value = 0.0D;
			
			for (long x = 1; x <= 10; x++){
				
				yearNumberValue = new Long(x);
				
				obj = yearForecastMap.get(yearNumberValue);
				
				if (obj != null && obj instanceof YearForecastPanel){
			
					yearForecastPanel = (YearForecastPanel) obj;
					
					// Keys must be Long to match. Values are cast to Double, so another Number
					// type would throw a ClassCastException.
					if (forecastCashFlowMap.containsKey(yearNumberValue)){
						
						value = ((Double)forecastCashFlowMap.get(yearNumberValue)).doubleValue();
							
						((JFormattedTextField)yearForecastPanel.getCashFlowText().getTextField()).setValue(new Double(value));
					}
				}
			}
				
			// Applied after all values are written. Example: proceeds in year 5 and a map for
			// years 1 to 10 leave cash flows 6 to 10 zeroed again.
			long yearNumber = getSellingYear();
			
			clearPostSaleForeCasts(yearNumber);
		}
	}
	
	/**
	 * Sets the proceeds of the given year and makes it the only sale year: every other year's
	 * proceeds are zeroed, even an earlier one, and later cash flows are cleared. A year outside
	 * 1-10 is ignored.
	 */
	public void setForecastiongSaleProceedsValue(long yearNumber, double saleProceeds){
		
		if (yearForecastMap != null){

			Object obj = yearForecastMap.get(new Long(yearNumber));
			
			YearForecastPanel yearForecastPanel = null;
			
			if (obj != null && obj instanceof YearForecastPanel){
		
				yearForecastPanel = (YearForecastPanel) obj;
				
				((JFormattedTextField)yearForecastPanel.getSaleProceedsText().getTextField()).setValue(new Double(saleProceeds));

				// Runs even when saleProceeds is 0. Example: year 3 with 0 leaves no proceeds in
				// any year, yet still zeroes cash flows 4 to 10.
				clearPostSaleForeCasts(yearNumber);
			}
		}
	}
	
	/**
	 * Zeroes sale proceeds in every year except yearNumber, and cash flow in every year after it,
	 * so one sale year remains and nothing is forecast past it. Example: yearNumber 4 zeroes
	 * proceeds in years 1-3 and 5-10 and cash flow in years 5-10. Does nothing when yearNumber is
	 * 0, meaning no sale was found.
	 */
	final void clearPostSaleForeCasts(long yearNumber){
		
		// A year above 10 passes this check. Example: 11 zeroes proceeds in all ten years and no
		// cash flow.
		if (yearForecastMap != null && yearNumber > 0){

			Object obj = null;
			YearForecastPanel yearForecastPanel = null;
			
			for (long x = 1; x <= 10; x++){
				
				obj = yearForecastMap.get(new Long(x));
				
				if (obj != null && obj instanceof YearForecastPanel){
			
					yearForecastPanel = (YearForecastPanel) obj;
					
					if (x != yearNumber) {
						
						((JFormattedTextField)yearForecastPanel.getSaleProceedsText().getTextField()).setValue(ZERO_DECIMAL);
					}
					
					if (x > yearNumber) {
						
						((JFormattedTextField)yearForecastPanel.getCashFlowText().getTextField()).setValue(ZERO_DECIMAL);
					}
				}
			}
		}
	}
	
	/**
	 * Returns the lowest year whose sale proceeds value is nonzero, or 0 when none is. Negative
	 * proceeds count as a sale. Example: proceeds in years 4 and 7 return 4, because the loop
	 * stops at the first match.
	 */
	final long getSellingYear(){
		
		long yearNumber = 0;

		try{
			
			if (yearForecastMap != null){

				Object obj = null;
				YearForecastPanel yearForecastPanel = null;
				Number saleProceeds = null;
				
				for (long x = 1; x <= 10; x++){
					
					obj = yearForecastMap.get(new Long(x));
					
					if (obj != null && obj instanceof YearForecastPanel){
				
						yearForecastPanel = (YearForecastPanel) obj;
						
						// The field value is cast to Number. A value of another type throws here,
						// and the catch below turns that into 0.
						saleProceeds = (Number)((JFormattedTextField)yearForecastPanel.getSaleProceedsText().getTextField()).getValue();
						
						// A null value is skipped like a zero.
						if (saleProceeds != null && saleProceeds.doubleValue() != 0.0){
							
							yearNumber = x;

							break;
						}
					}
				}
			}
		}
		catch(Exception ex){
			
			// Any failure reads as no selling year, which makes clearPostSaleForeCasts do nothing.
			yearNumber = 0;
		}
		
		return yearNumber;
	}
	
	/**
	 * Drops the baseline and unsets dirty, so later hasChanged calls compare nothing until the
	 * next populate. Clearing the fields is left to each YearForecastPanel.clear. The radio
	 * buttons, hasChanged and the recalculation flag keep their current state.
	 */
	public void clear(){
		
		currentPropertyForecasting = null;
		
		dirty = false;
		
		if (yearForecastMap != null){

			Object obj = null;
			YearForecastPanel yearForecastPanel = null;
			
			for (long x = 1; x <= 10; x++){
				
				obj = yearForecastMap.get(new Long(x));
				
				if (obj != null && obj instanceof YearForecastPanel){
			
					yearForecastPanel = (YearForecastPanel) obj;
					
					yearForecastPanel.clear();
				}
			}
		}
	}
}
