/*
 * Builds one reusable dialog for entering a prospect mortgage on the property currently selected
 * in the main frame, in three sections: lender, basic loan and closing costs. The private
 * constructor lays out all sections on one shared GridBagLayout and attaches focus listeners.
 * Leaving the loan amount, term, interest rate or down payment field recomputes the loan amount
 * and the monthly payment. Callers get the dialog through getInstance and load it with
 * setMortgage, either from an existing mortgage or from the property's purchase price. Cancel,
 * save and closing the window all end in the overridden dispose, which clears every field and
 * hides the dialog so the same instance can be shown again.
 */
package net.dranonia.realapp.gui.body.propertytabs.mortgage;

import java.awt.BorderLayout;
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
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.common.BaseGradientPanel;
import net.dranonia.realapp.gui.common.DownPaymentCalculatorWindow;
import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.common.TextFieldPanel;
import net.dranonia.realapp.gui.common.TransparentBackground;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.MortgageScheduleVO;
import net.dranonia.realapp.vo.PropertyMortgageVO;
import net.dranonia.realapp.vo.PropertyVO;
import net.dranonia.realapp.vo.RateTypeVO;
import net.dranonia.realapp.vo.RepaymentTypeVO;

import org.apache.log4j.Logger;

/**
 * Keeps every input widget in a field so that setValues, clear and the calculation methods can
 * reach them. The builder methods create those widgets, so they must run in the constructor before
 * any of these methods is used.
 */
@SuppressWarnings("serial")
public class MortgageWindow extends JDialog {

	/**
	 * Per-instance log4j logger, assigned first in the constructor. setMortgage,
	 * calculateLoanAmount and the window and save listeners log caught exceptions through it.
	 */
	Logger logger;
	
	/**
	 * The term field is seeded with the plain zero string below it, and the Double and Long
	 * constants are parsed from these two strings.
	 */
	private static final String ZERO_DECIMAL_VALUE = "0.0";
	private static final String ZERO_VALUE = "0";
	/**
	 * Default value for every amount field, both in the panel builders and in clear, so an
	 * untouched amount field reads as 0.0.
	 */
	private static final Double ZERO_DECIMAL_DOUBLE = new Double(ZERO_DECIMAL_VALUE);
	/**
	 * Term reset value used by clear; it is a Long to match the Long that setValues puts into the
	 * term field.
	 */
	private static final Long ZERO_LONG = new Long(ZERO_VALUE);
	
	/**
	 * Root content panel of the dialog: it holds the stacked sections and the button strip,
	 * getTransparentBackground exposes it, and refresh redraws it.
	 */
	private TransparentBackground transparentBackground;
	private JButton cancelButton;
	private JButton saveButton;
	private JPanel buttonPanel;
	
	/**
	 * The one GridBagLayout used by the background and by every section panel; the builders read
	 * this field, so it is assigned before any of them is called.
	 */
	private GridBagLayout layoutManager;
	
	/**
	 * Id of the mortgage being edited: copied from the loaded mortgage in setMortgage, and 0 when
	 * a new mortgage is started or the form is cleared.
	 */
	private long currentMortgageId;
	
	private JLabel loanAmountLabel;
	private TextFieldPanel loanAmountText;
	private JButton loanAmountHelpButton;
	
	private JLabel propertyAppraisalLabel;
	private TextFieldPanel propertyAppraisalText;
	private JButton propertyAppraisalHelpButton;
	
	private JLabel termLabel;
	private TextFieldPanel termText;
	private JButton termHelpButton;	
	
	private JLabel interestRateLabel;
	private TextFieldPanel interestRateText;
	private JButton interestRateHelpButton;	
	
	private JLabel rateTypeLabel;
	private JComboBox rateTypeCombo;
	private JButton rateTypeHelpButton;
	
	private JLabel repaymentTypeLabel;
	private JComboBox repaymentTypeCombo;
	private JButton repaymentTypeHelpButton;	
	
	private JLabel prePaymentPenaltiesLabel;
	private JCheckBox prePaymentPenalties;
	private JButton prePaymentPenaltiesHelpButton;	
	
	private JLabel balloonPaymentLabel;
	private JCheckBox balloonPayment;	
	private JButton balloonPaymentHelpButton;
	
	private JLabel monthlyPaymentLabel;
	private TextFieldPanel monthlyPaymentText;
	private JButton monthlyPaymentHelpButton;	
	
	private JLabel lenderNameLabel;
	private TextFieldPanel lenderNameText;
	private JButton lenderNameHelpButton;
	
	private JLabel programNameLabel;
	private TextFieldPanel programNameText;
	private JButton programNameHelpButton;
	
	private JLabel contactLabel;
	private TextFieldPanel contactText;
	private JButton contactHelpButton;	
	
	private JLabel phone1Label;
	private TextFieldPanel phone1Text;
	private JButton phone1HelpButton;
	
	private JLabel phone2Label;
	private TextFieldPanel phone2Text;
	private JButton phone2HelpButton;
	
	private JLabel websiteLabel;
	private TextFieldPanel websiteText;
	private JButton websiteHelpButton;
	
	private JTextArea noteText;
	private JScrollPane noteScrollpane;
	private JLabel noteLabel;
	
	//row 1
	private JLabel downPaymentLabel;
	private TextFieldPanel downPaymentText;
	private JButton downPaymentHelpButton;
	//end row one
	
	//Closing Costs row 1
	private JLabel loanOriginationFeesLabel;
	private TextFieldPanel loanOriginationFeesText;
	private JButton loanOriginationFeesHelpButton;	
	
	private JLabel escrowFeesLabel;
	private TextFieldPanel escrowFeesText;
	private JButton escrowFeesHelpButton;	
	
	private JLabel homeOwnerInsuranceAdvanceLabel;
	private TextFieldPanel homeOwnerInsuranceAdvanceText;
	private JButton homeOwnerInsuranceAdvanceHelpButton;

	private JLabel propertyTaxesReimbursementLabel;
	private TextFieldPanel propertyTaxesReimbursementText;
	private JButton propertyTaxesReimbursementHelpButton;
	
	private JLabel attorneyFeesLabel;
	private TextFieldPanel attorneyFeesText;
	private JButton attorneyFeesHelpButton;	

	private JLabel propertyInspectionsLabel;
	private TextFieldPanel propertyInspectionsText;
	private JButton propertyInspectionsHelpButton;
	
	private JLabel mortgageInsuranceLabel;
	private TextFieldPanel mortgageInsuranceText;
	private JButton mortgageInsuranceHelpButton;	
	
	private JLabel prepaidLoanInterestLabel;
	private TextFieldPanel prepaidLoanInterestText;
	private JButton prepaidLoanInterestHelpButton;
	
	private JLabel otherFeesLabel;
	private TextFieldPanel otherFeesText;
	private JButton otherFeesHelpButton;
	
	/**
	 * One listener instance shared by the loan amount, term and interest rate fields; losing focus
	 * on any of them reruns the monthly payment calculation.
	 */
	private FocusAdapter monthlyPaymentListener;
	
	/**
	 * Mortgage last passed to setMortgage; null for a new mortgage, and clear sets it back to
	 * null.
	 */
	private PropertyMortgageVO mortgage;
	
	/**
	 * Source of the image buttons and formatted fields and the reader of their numeric values;
	 * fetched at the top of the constructor because the panel builders need it.
	 */
	private GuiHelper guiHelper;
	/**
	 * Opens the down payment calculator, whose result is written back into the down payment field
	 * by the listener set up in getLoanBasicInformationPanel.
	 */
	private JButton calculateDownPaymentButton;
		

	/**
	 * Singleton
	 */
	private static MortgageWindow instance = null;
	
	/**
	 * Purchase price of the property that was selected when setMortgage last ran. It seeds loan
	 * amount and appraisal for a new mortgage, is the base of calculateLoanAmount and is handed to
	 * the calculator. It starts at 0.0 and keeps its previous value if reading the property fails.
	 */
	private double purchasePrice;
	
	/**
	 * @return the mortgage
	 */
	public final PropertyMortgageVO getMortgage() {
		return mortgage;
	}


	/**
	 * Loads a mortgage into the form, or prepares the form for a new one when the argument is
	 * null. The purchase price is read first because the new-mortgage branch needs it. Any failure
	 * while reaching the main frame or the selected property is logged, and the previous price is
	 * kept.
	 */
	public void setMortgage(PropertyMortgageVO mortgage) {
		this.mortgage = mortgage;		
		try {
			// Casting the shared frame throws if it is not a MainFrame, and a missing property
			// makes the next call throw; either way the catch leaves purchasePrice unchanged.
			MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE; 			
			PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
			this.purchasePrice = property.getPurchasePrice();
		} catch(Exception ex) {
			logger.error(ex);
		}
	
		// setValues would also clear on null, but only the non-null case reaches it from here.
		if (mortgage !=null) {
			setValues(mortgage);
			currentMortgageId = mortgage.getId();
		}
		else {
			// For a new mortgage, only the loan amount and appraisal are set, both to the full
			// purchase price; a price of 250000 shows 250000 in both. Every other field keeps what
			// clear or the last edit left in it.
			currentMortgageId = 0;
			((JFormattedTextField)loanAmountText.getTextField()).setValue(new Double(this.purchasePrice));
			((JFormattedTextField)propertyAppraisalText.getTextField()).setValue(new Double(this.purchasePrice));
		}		
	}	
	
	/**
	 * Singleton
	 */
	public static MortgageWindow getInstance(JFrame frame) {
		// Creates the dialog on first use only; the frame becomes its owner on that first call and
		// is ignored on every later call.
		if (instance == null) {
			instance = new MortgageWindow(frame);
		}
		return instance;
	}

	/**
	 * Constructor
	 */
	private MortgageWindow(final JFrame frame) {
		// The logger and guiHelper are set before anything else because the panel builders and
		// listeners call them. The builders create every widget field, so the focus listeners
		// further down can only be attached after all three section panels have been built.
		super(frame);
		
		logger = Logger.getLogger(MortgageWindow.class);
		guiHelper = GuiHelper.getInstance();
		
		//Setting frame properties
		setLocationRelativeTo(frame);
		setTitle("Prospect Mortgage");
		Border border = BorderFactory.createLineBorder(Color.GRAY);
		
		transparentBackground = new TransparentBackground(this);
		transparentBackground.setBorder(border);
		// The BorderLayout set here is replaced by the grid bag layout a few lines below, so it
		// does not affect placement.
		transparentBackground.setLayout(new BorderLayout());

	
		// create a layout manager
		layoutManager = new GridBagLayout();
		// The same GridBagLayout instance goes on the background and on each section panel. This
		// works because GridBagLayout stores constraints per component, and each container lays
		// out only its own children.
		transparentBackground.setLayout(layoutManager);
		// One constraints object is reused across many add calls. GridBagLayout copies the
		// constraints at each add, so changing the object afterwards does not move components that
		// were already added.
		GridBagConstraints constraints = new GridBagConstraints();

		//create panels
		JPanel panel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
		panel.setOpaque(false);
		
		Border panelBorder = BorderFactory.createRaisedBevelBorder();
		panel.setBorder(panelBorder);
		panel.setLayout(layoutManager);

		//setting the constraints
		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.weightx = 0.0;
		// Every component here gets the same vertical weight, so any extra height is shared evenly
		// between rows instead of collecting at the bottom.
		constraints.weighty = 1.3;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;

		Font borderFont = new Font("Dialog", Font.PLAIN, 12);		
	
		//First panel
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		// The gridwidth of REMAINDER set just above stays in force for all three section panels,
		// so each one is added on its own row and they stack from top to bottom.
		Border lenderBorder = BorderFactory.createTitledBorder(border, "Lender Information", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, borderFont);
		JPanel lenderInformation = getLenderInformationPanel();
		lenderInformation.setBorder(lenderBorder);
		//end first panel

		//Second panel
		Border basicBorder = BorderFactory.createTitledBorder(border, "Basic Information", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, borderFont);
		JPanel basicInformation = getLoanBasicInformationPanel();
		basicInformation.setBorder(basicBorder);
		
		//Third panel
		Border closingBorder = BorderFactory.createTitledBorder(border, "Closing Cost Information", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, borderFont);
		JPanel closingClosts = getClosingClostsPanel();
		closingClosts.setBorder(closingBorder);
				
		// All three sections get the same minimum width of 664 pixels and keep their own minimum
		// height, so the stacked sections line up at one width.
		lenderInformation.setMinimumSize(new Dimension(664, (int) lenderInformation.getMinimumSize().getHeight()));
		basicInformation.setMinimumSize(new Dimension(664, (int) basicInformation.getMinimumSize().getHeight()));
		closingClosts.setMinimumSize(new Dimension(664, (int) closingClosts.getMinimumSize().getHeight()));
		
		panel.add(lenderInformation, constraints);
		panel.add(basicInformation, constraints);
		panel.add(closingClosts, constraints);

		//set constraints for frame panel
		constraints.insets = new Insets(7, 15, 1, 15);
		// The outer panel takes the still-active REMAINDER width with wider side insets of 15,
		// filling the first row of the background.
		transparentBackground.add(panel, constraints);

		
		//create Buttons
		constraints.insets = new Insets(1, 1, 1, 1);
		// gridwidth is still REMAINDER, so the button strip gets its own row beneath the form, and
		// PAGE_END anchors it to the bottom of that cell.
		constraints.anchor = GridBagConstraints.PAGE_END;
    	
		
				
		cancelButton = guiHelper.createImageButton(Utility.add("/net/dranonia/realapp/resources", "/images/cancelSmallButton.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/cancelSmallButtonPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/cancelSmallButtonOver.gif")
				);
		saveButton = guiHelper.createImageButton(Utility.add("/net/dranonia/realapp/resources", "/images/saveSmallButton.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/saveSmallButtonPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/saveSmallButtonOver.gif")
				);
		
		// Cancel goes through the overridden dispose, which clears every field and hides the
		// dialog instead of releasing it.
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		
		
		// Save calls guiHelper's trial version message and then dispose. If the message call
		// throws, the exception is logged, an error message is shown, and dispose is never
		// reached, so the dialog stays open with its values.
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					guiHelper.displayTrailVersionMessage();
					dispose();
				} catch(Exception ex) {
					logger.error(ex);
					// The error message is shown over the main frame, not over this dialog.
					JOptionPane.showMessageDialog(MainFrame.FRAME_INSTANCE, "Error while saving record", "Property Mortgage Validation Errors", JOptionPane.ERROR_MESSAGE);
					
				}
				
			}
		});		

		JPanel buttonPanel = new JPanel();
		Border buttonPanelBorder = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		buttonPanel.setBorder(buttonPanelBorder);
		buttonPanel.setBackground(new Color(0xF7, 0xF7, 0xF7));
		
		buttonPanel.add(saveButton);
		buttonPanel.add(cancelButton);
		
		//add button panel
		transparentBackground.add(buttonPanel, constraints);
		
		// This uses the name-first form of Container.add; the content pane's default BorderLayout
		// reads "Center" and lets the background fill the dialog.
		getContentPane().add("Center", transparentBackground);
		
		//CALCULATE MONTHLY PAYMENT WHEN TERM/AMOUNT/INTEREST RATE CHANGE
				monthlyPaymentListener = new FocusAdapter() {
					// Runs the same recalculation whichever of the three fields lost focus.
					// calculateMonthlyPaymentProceed reads all three fields each time, so the
					// order in which the user edits them makes no difference.
					public void focusLost(FocusEvent evt) {						
						calculateMonthlyPaymentProceed();												
					}
				};
				
				// The listener goes on the inner text field of each TextFieldPanel wrapper, the
				// component returned by getTextField, not on the wrapper.
				loanAmountText.getTextField().addFocusListener(monthlyPaymentListener);				
				termText.getTextField().addFocusListener(monthlyPaymentListener);					
				interestRateText.getTextField().addFocusListener(monthlyPaymentListener);
		
		//dispose when the window is closed
		 this.addWindowListener(new WindowAdapter() {
			    // Closing from the title bar takes the same path as Cancel, so the singleton is
			    // cleared and hidden and can be opened again.
			    public void windowClosing(WindowEvent e)  {
				try{
					dispose();
				} catch(Exception ex) {
					logger.error(ex);
				}				
			 	}
			  });
		
		// The dialog starts hidden; nothing in this class ever calls setVisible(true) on it.
		setVisible(false);	
		Controller controller = Controller.getInstance();
		// Focus order comes from the controller's shared traversal policy. Making the dialog a
		// focus cycle root keeps Tab cycling inside it.
		setFocusTraversalPolicy(controller.getTraversalPolicy());
		setFocusCycleRoot(true);		
	}
	
	
	/**
	 * Component.setEnabled does not pass the new state to child components, so the dialog's direct
	 * children go to guiHelper first. For a JDialog the only direct child is its root pane.
	 */
	public void setEnabled(boolean enable) {
		guiHelper.setEnableComponents(this.getComponents(), enable);		
		super.setEnabled(enable);
	}

	/**
	 * Set Values to Lender Information/ Basic Information and Closing Costs
	 * @param propertyMortgageVO
	 */
	private void setValues(PropertyMortgageVO propertyMortgageVO) {
		
		// Copies each value of the mortgage into its widget. Amounts are boxed as Double and the
		// term as Long, matching the types clear writes, so the formatted fields keep one value
		// type each. A null mortgage falls through to clear.
		if (propertyMortgageVO!=null) {
			Controller controller = Controller.getInstance();
			lenderNameText.setText(propertyMortgageVO.getLenderName());
			contactText.setText(propertyMortgageVO.getContactPerson());
			phone1Text.setText(propertyMortgageVO.getPrimaryPhone());
			phone2Text.setText(propertyMortgageVO.getSecondaryPhone());
			websiteText.setText(propertyMortgageVO.getWebsite());
			programNameText.setText(propertyMortgageVO.getProgramName());
			noteText.setText(propertyMortgageVO.getNote());
			((JFormattedTextField)loanAmountText.getTextField()).setValue(new Double(propertyMortgageVO.getLoanAmount()));
			((JFormattedTextField)termText.getTextField()).setValue(new Long(propertyMortgageVO.getTerm()));
			((JFormattedTextField)monthlyPaymentText.getTextField()).setValue(new Double(propertyMortgageVO.getMonthlyPayment()));
			((JFormattedTextField)propertyAppraisalText.getTextField()).setValue(new Double(propertyMortgageVO.getPropertyAppraisal()));
			((JFormattedTextField)interestRateText.getTextField()).setValue(new Double(propertyMortgageVO.getInterestRate()));
			prePaymentPenalties.setSelected(propertyMortgageVO.isPrepaymentPenaltiesFlag());
			balloonPayment.setSelected(propertyMortgageVO.isBallonPaymentFlag());
			// The controller looks up the rate type object by id. A non-editable JComboBox only
			// changes its selection when an equal item is in its list, so an unmatched object
			// leaves the previous selection. A null result clears the selection, which also stops
			// the monthly payment calculation.
			rateTypeCombo.setSelectedItem(controller.getRateType(propertyMortgageVO.getRateTypeId()));
			// Same lookup and the same selection rules, for the repayment type combo.
			repaymentTypeCombo.setSelectedItem(controller.getRepaymentType(propertyMortgageVO.getRepaymentType()));
			
			((JFormattedTextField)downPaymentText.getTextField()).setValue(new Double(propertyMortgageVO.getDownPayment()));
			
			((JFormattedTextField)escrowFeesText.getTextField()).setValue(new Double(propertyMortgageVO.getEscrowFees()));
			((JFormattedTextField)propertyTaxesReimbursementText.getTextField()).setValue(new Double(propertyMortgageVO.getPropertyTaxReimbursement()));
			((JFormattedTextField)propertyInspectionsText.getTextField()).setValue(new Double(propertyMortgageVO.getPropertyInspection()));
			((JFormattedTextField)prepaidLoanInterestText.getTextField()).setValue(new Double(propertyMortgageVO.getPrepaidLoanInterest()));
			((JFormattedTextField)otherFeesText.getTextField()).setValue(new Double(propertyMortgageVO.getOther()));
			((JFormattedTextField)loanOriginationFeesText.getTextField()).setValue(new Double(propertyMortgageVO.getLoanOriginationFee()));
			((JFormattedTextField)homeOwnerInsuranceAdvanceText.getTextField()).setValue(new Double(propertyMortgageVO.getHoaAdvance()));
			((JFormattedTextField)attorneyFeesText.getTextField()).setValue(new Double(propertyMortgageVO.getAttorneyFees()));
			((JFormattedTextField)mortgageInsuranceText.getTextField()).setValue(new Double(propertyMortgageVO.getMortgageInsurance()));
			
		}	else 
			this.clear();
		
	}



	/**
	 * Refresh
	 */
	public void refresh() {
		// Refreshes the transparent background through its own updateBackground and then requests
		// a repaint of it.
		transparentBackground.updateBackground();
		transparentBackground.repaint(-1);
	}



	/**
	 * Clear
	 *
	 */
	public void clear() {
		// Resets the form to a new, unsaved mortgage: no mortgage object, id 0, empty text fields,
		// zero amounts and term, and both check boxes off. The rate type and repayment type combos
		// keep their current selection.
		mortgage = null;
		currentMortgageId = 0;
		lenderNameText.setText("");
		contactText.setText("");
		phone1Text.setText("");
		phone2Text.setText("");
		websiteText.setText("");
		programNameText.setText("");
		noteText.setText("");
		
		((JFormattedTextField)loanAmountText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
		((JFormattedTextField)termText.getTextField()).setValue(ZERO_LONG);
		((JFormattedTextField)monthlyPaymentText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
		((JFormattedTextField)propertyAppraisalText
				.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
		((JFormattedTextField)interestRateText
				.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
		prePaymentPenalties.setSelected(false);
		balloonPayment.setSelected(false);
		
		((JFormattedTextField)downPaymentText
				.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
		
		((JFormattedTextField)escrowFeesText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
		((JFormattedTextField)propertyTaxesReimbursementText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
		((JFormattedTextField)propertyInspectionsText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
		((JFormattedTextField)prepaidLoanInterestText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
		((JFormattedTextField)otherFeesText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
		((JFormattedTextField)loanOriginationFeesText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
		((JFormattedTextField)homeOwnerInsuranceAdvanceText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
		((JFormattedTextField)attorneyFeesText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
		((JFormattedTextField)mortgageInsuranceText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
	}	


	/**
	 * Build the Lenders Information Panel
	 * 
	 * @return JPanel
	 */
	private JPanel getLenderInformationPanel() {

		// Lays out six rows, each with a label, a help button and a fixed-width text field, plus a
		// multi-row note area on the right. Each row ends with an empty label whose REMAINDER
		// width closes the row and whose weightx of 2.0 takes all spare width, so the fields stay
		// packed to the left.
		JPanel panel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
		panel.setOpaque(false);
		panel.setLayout(layoutManager);
		Border border = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(3, 4, 1, 4);
		constraints.weighty = 1.3;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.fill = GridBagConstraints.NONE;

		constraints.weightx = 0.0;
		
		//LENDER NAME
		lenderNameLabel = new JLabel("Lender Name");
		panel.add(lenderNameLabel, constraints);
		
		constraints.weightx = 0.0;
		// The zero right inset puts each help button right against the field after it; the inset
		// goes back to 4 before that field is added.
		constraints.insets = new Insets(3, 4, 1, 0);
		
		lenderNameHelpButton = guiHelper.createImageButton("screen.help.mortgage.lendername",
				Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		lenderNameHelpButton.setBorder(null);		
		
		panel.add(lenderNameHelpButton, constraints);
		constraints.insets = new Insets(3, 4, 1, 4);
		// Only the lender name field spans two columns; gridwidth is set back to 1 before the next
		// row starts.
		constraints.gridwidth = 2;
		lenderNameText = guiHelper.createTextField(260, 255, 18, true);
		
		lenderNameText.setBorder(border);
		// The preferred height of the lender name field is reused for every text field in this
		// panel, so all rows share one height while their widths differ.
		Dimension dimension = lenderNameText.getPreferredSize();
		Dimension lenderNameDimension = new Dimension(260, (int) dimension.getHeight());
		lenderNameText.setMinimumSize(lenderNameDimension);
		lenderNameText.setPreferredSize(lenderNameDimension);
		panel.add(lenderNameText, constraints);
		constraints.weightx = 2.0;
		// REMAINDER on the filler ends the row, so the next add starts a new row at column 0.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(new JLabel(""), constraints);
		
		constraints.insets = new Insets(1, 4, 1, 4);
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		
		
		//PROGRAM NAME		
		programNameLabel = new JLabel("Program Name");
		panel.add(programNameLabel, constraints);
		
		constraints.weightx = 0.0;
		constraints.insets = new Insets(1, 4, 1, 0);
		
		programNameHelpButton = guiHelper.createImageButton("screen.help.mortgage.programname",
				Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		programNameHelpButton.setBorder(null);
		
		panel.add(programNameHelpButton, constraints);
		constraints.insets = new Insets(1, 4, 1, 4);
		
		
		programNameText = guiHelper.createTextField(200, 195, 18);
		programNameText.setBorder(border);
		Dimension programNameDimension = new Dimension(200, (int) dimension.getHeight());
		programNameText.setMinimumSize(programNameDimension);
		programNameText.setPreferredSize(programNameDimension);

		panel.add(programNameText, constraints);
		constraints.weightx = 2.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(new JLabel(""), constraints);
		
		
		//limiting the length of this field to 165px
		//CONTACT
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		
		contactLabel = new JLabel("Contact Person");
		panel.add(contactLabel, constraints);

		constraints.weightx = 0.0;
		constraints.insets = new Insets(1, 4, 1, 0);
		
		contactHelpButton = guiHelper.createImageButton("screen.help.mortgage.contactperson",
				Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		
		contactHelpButton.setBorder(null);		
		
		panel.add(contactHelpButton, constraints);
		constraints.insets = new Insets(1, 4, 1, 4);
		
		contactText = guiHelper.createTextField( 170, 165, 18);

		contactText.setBorder(border);
		Dimension contactDimension = new Dimension(170, (int) dimension.getHeight());
		contactText.setMinimumSize(contactDimension);
		contactText.setPreferredSize(contactDimension);
		
		panel.add(contactText, constraints);
		constraints.weightx = 2.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(new JLabel(""), constraints);

		//limiting this field to 105px
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		
		//Phone1
		phone1Label = new JLabel("Primary Phone Number");
		panel.add(phone1Label, constraints);

		constraints.weightx = 0.0;
		constraints.insets = new Insets(1, 4, 1, 0);		
		
		phone1HelpButton = guiHelper.createImageButton("screen.help.mortgage.primaryphone",
				Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		phone1HelpButton.setBorder(null);		
		
		panel.add(phone1HelpButton, constraints);
		constraints.insets = new Insets(1, 4, 1, 4);

	
		phone1Text = guiHelper.createTextField( 110, 105, 18);
		phone1Text.setBorder(border);
		Dimension phone1Dimension = new Dimension(110, (int) dimension.getHeight());
		phone1Text.setMinimumSize(phone1Dimension);
		phone1Text.setPreferredSize(phone1Dimension);
		
		panel.add(phone1Text, constraints);
		constraints.weightx = 2.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(new JLabel(""), constraints);

		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		
		//Phone2
		phone2Label = new JLabel("Secondary Phone Number");
		panel.add(phone2Label, constraints);

		constraints.weightx = 0.0;
		constraints.insets = new Insets(1, 4, 1, 0);		
		
		phone2HelpButton = guiHelper.createImageButton("screen.help.mortgage.secondaryphone", 
				Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		phone2HelpButton.setBorder(null);
		
		panel.add(phone2HelpButton, constraints);
		constraints.insets = new Insets(1, 4, 1, 4);
		
		phone2Text = guiHelper.createTextField( 110, 105, 18);
		
		phone2Text.setBorder(border);
		Dimension phone2Dimension = new Dimension(110, (int) dimension.getHeight());
		phone2Text.setMinimumSize(phone2Dimension);
		phone2Text.setPreferredSize(phone2Dimension);
		

		panel.add(phone2Text, constraints);
		constraints.weightx = 2.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(new JLabel(""), constraints);

		
		//WEBSITE INFORMATION
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;

		websiteLabel = new JLabel("Website");
		panel.add(websiteLabel, constraints);

		constraints.weightx = 0.0;
		constraints.insets = new Insets(1, 4, 1, 0);		
		
		websiteHelpButton = guiHelper.createImageButton("screen.help.mortgage.website",
				Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		websiteHelpButton.setBorder(null);
		
		panel.add(websiteHelpButton, constraints);
		constraints.insets = new Insets(1, 4, 1, 4);
		
		websiteText = guiHelper.createTextField( 240, 235, 18);
		
		websiteText.setBorder(border);
		Dimension websiteDimension = new Dimension(240, (int) dimension.getHeight());
		websiteText.setMinimumSize(websiteDimension);
		websiteText.setPreferredSize(websiteDimension);

		panel.add(websiteText, constraints);
		constraints.weightx = 2.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(new JLabel(""), constraints);
		//END WEBSITE INFORMATION
	
		constraints.gridy = 0;
		constraints.gridx = 4;
		constraints.gridheight = 1;
		noteLabel = new JLabel("Note:");
		panel.add(noteLabel,constraints);
		
		constraints.gridy = 1;
		constraints.gridx = 4;
		constraints.gridheight = 6;

		noteText = new JTextArea();
		noteText.setText("");
		noteText.setBorder(border);
		noteText.setLineWrap(true);
		noteText.setWrapStyleWord(true);
		
		noteScrollpane = new JScrollPane(noteText);
		// With the vertical scroll bar always shown, the text width does not change when the text
		// outgrows the area, and word wrap makes horizontal scrolling unnecessary.
		noteScrollpane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		noteScrollpane.setBorder(BorderFactory.createLoweredBevelBorder());

		// The fixed size of 205 by 120 pixels on the scroll pane, not the number of rows it spans,
		// sets how large the note area is.
		Dimension noteDimension = new Dimension(205, 120);
		noteScrollpane.setPreferredSize(noteDimension);
		noteScrollpane.setMinimumSize(noteDimension);
		
		panel.add(noteScrollpane, constraints);
		
		return panel;
	}	

	/**
	 * Build the Loan Basic Information Panel
	 * 
	 * @return JPanel
	 */
	private JPanel getLoanBasicInformationPanel() {

		// Lays out the loan terms as rows holding two label, help button and field groups each:
		// down payment with loan amount, term with interest rate, rate type with property
		// appraisal, pre-payment penalties with repayment type, and monthly payment with balloon
		// payment. Only the second group of each pair is followed by the REMAINDER filler, which
		// keeps both groups on one row.
		JPanel panel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
		panel.setOpaque(false);
		panel.setLayout(layoutManager);
		Border border = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(0, 0, 0, 0);
		constraints.weighty = 1.3;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.fill = GridBagConstraints.NONE;	
		
		constraints.weightx = 0.0;
		//DOWN PAYMENT
		JPanel panelButton = new JPanel();
		panelButton.setOpaque(false);
		
		downPaymentLabel = new JLabel("Down Payment");
		panelButton.add(downPaymentLabel, constraints);
		calculateDownPaymentButton = guiHelper.createImageButton(Utility.add("/net/dranonia/realapp/resources", "/images/task.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/taskPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/taskOver.jpg"));
		calculateDownPaymentButton.setBorder(null);
		calculateDownPaymentButton.setToolTipText("Open Sale Proceeds Calculator");
		
				
		// The calculator dialog is fetched once, when this panel is built, and both listeners
		// below use that same instance.
		final DownPaymentCalculatorWindow downPaymentCalculatorWindow = DownPaymentCalculatorWindow.getInstance(MainFrame.FRAME_INSTANCE);
	
		final ActionListener calculatorListener = new ActionListener() {
			
			// Runs when the calculator fires its action. The calculated value goes into the down
			// payment field, then the loan amount is derived from it, and only then is the monthly
			// payment recomputed, because that step reads the loan amount field. The calculator is
			// disposed last.
			public void actionPerformed(ActionEvent e) {

				((JFormattedTextField)downPaymentText.getTextField())
				.setValue(new Double(downPaymentCalculatorWindow.getCalculatedDownPayment()));
				calculateLoanAmount();
				calculateMonthlyPaymentProceed();
				downPaymentCalculatorWindow.dispose();			
			
			}
			
		};

		calculateDownPaymentButton.addActionListener(new ActionListener() {

			// Each click registers calculatorListener with the calculator again before showing it,
			// then passes the current purchase price. Any exception from setPurchasePrice is
			// discarded.
			public void actionPerformed(ActionEvent e) {


				downPaymentCalculatorWindow.addActionListener(calculatorListener);
				downPaymentCalculatorWindow.setVisible(true);
					try {					
					downPaymentCalculatorWindow.setPurchasePrice(purchasePrice);					
				} catch (Exception e2) {
				
				}

			}

		});

		
		panelButton.add(calculateDownPaymentButton, constraints);		
		panel.add(panelButton, constraints);
		
		constraints.weightx = 0.0;
		constraints.insets = new Insets(4, 4, 1, 0);

		downPaymentHelpButton = guiHelper.createImageButton("screen.help.mortgage.downpayment",
				Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		downPaymentHelpButton.setBorder(null);
		
		panel.add(downPaymentHelpButton, constraints);
		constraints.insets = new Insets(4, 4, 1, 4);
		constraints.gridwidth = 1;
		
		downPaymentText = guiHelper.createTextFieldAmountRequired(100, 95, 18);
		downPaymentText.setBorder(border);
		// As in the lender panel, one height is reused for the fields below. It is read again from
		// the loan amount field's preferred size further down, and every later field in this panel
		// takes the height from there.
		Dimension dimension = downPaymentText.getPreferredSize();
		Dimension lenderNameDimension = new Dimension(100, (int) dimension.getHeight());
		downPaymentText.setMinimumSize(lenderNameDimension);
		downPaymentText.setPreferredSize(lenderNameDimension);				
		((JFormattedTextField)downPaymentText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
		
		
		panel.add(downPaymentText, constraints);		
		
		// Leaving the down payment field recomputes the loan amount, then the monthly payment.
		FocusAdapter downPaymentListener = new FocusAdapter() {
			public void focusLost(FocusEvent evt) {				
							// calculateMonthlyPaymentProceed reads the loan amount field, so it
							// has to run after calculateLoanAmount has rewritten it.
							calculateLoanAmount();
							calculateMonthlyPaymentProceed();
							}
		};
		downPaymentText.getTextField().addFocusListener(downPaymentListener);
		
		//LOAN AMOUNT
		constraints.weightx = 0.0;
		loanAmountLabel = new JLabel("Loan Amount");
		panel.add(loanAmountLabel, constraints);

		constraints.weightx = 0.0;
		constraints.insets = new Insets(4, 4, 1, 0);

		loanAmountHelpButton = guiHelper.createImageButton("screen.help.mortgage.loanamount",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif"));
		loanAmountHelpButton.setBorder(null);		
		
		panel.add(loanAmountHelpButton, constraints);
		constraints.insets = new Insets(4, 4, 1, 4);
		constraints.gridwidth = 1;

		loanAmountText = guiHelper.createTextFieldAmountRequired(100, 95, 18);

		loanAmountText.setBorder(border);
		((JFormattedTextField)loanAmountText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
	
		
		dimension = loanAmountText.getPreferredSize();
		lenderNameDimension = new Dimension(100, (int) dimension.getHeight());		
		loanAmountText.setMinimumSize(lenderNameDimension);
		loanAmountText.setPreferredSize(lenderNameDimension);		
		
		panel.add(loanAmountText, constraints);
		constraints.weightx = 2.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(new JLabel(""), constraints);

		
		//TERM
		constraints.insets = new Insets(1, 4, 1, 4);
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;		
		termLabel = new JLabel("Term (In Years)");
		panel.add(termLabel, constraints);

		constraints.weightx = 0.0;
		constraints.insets = new Insets(1, 4, 1, 0);		
		
		termHelpButton = guiHelper.createImageButton("screen.help.mortgage.term",
				Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		termHelpButton.setBorder(null);
		
		panel.add(termHelpButton, constraints);
		constraints.insets = new Insets(1, 4, 1, 4);
		
		termText = guiHelper.createTextFieldIntegerRequired(50, 45, 18);
		termText.setBorder(border);
		Dimension termDimension = new Dimension(50, (int) dimension.getHeight());
		termText.setMinimumSize(termDimension);
		termText.setPreferredSize(termDimension);
		// The term is an integer field, and calculateMonthlyPaymentProceed parses its raw text
		// with getLongFromString, so it is seeded with the text "0" rather than with a Long value.
		termText.setText(ZERO_VALUE);
		

		panel.add(termText, constraints);
		
		//INTEREST RATE
		constraints.insets = new Insets(1, 4, 1, 4);
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		
		interestRateLabel = new JLabel("Interest Rate");
		panel.add(interestRateLabel, constraints);
		constraints.weightx = 0.0;
		constraints.insets = new Insets(1, 4, 1, 0);
		
		interestRateHelpButton = guiHelper.createImageButton("screen.help.mortgage.interestrate",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif"));
		interestRateHelpButton.setBorder(null);
		
		panel.add(interestRateHelpButton, constraints);
		constraints.insets = new Insets(1, 4, 1, 4);	
		
		// Interest rate is built as a plain number field rather than an amount field, but
		// calculateMonthlyPaymentProceed still reads it with getTextFieldAmount.
		interestRateText = guiHelper.createTextFieldNumberRequired(50, 45, 18);
		interestRateText.setBorder(border);
		Dimension interestRateDimension = new Dimension(50, (int) dimension.getHeight());
		interestRateText.setMinimumSize(interestRateDimension);
		interestRateText.setPreferredSize(interestRateDimension);
		((JFormattedTextField)interestRateText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
		

		panel.add(interestRateText, constraints);
		
		constraints.weightx = 2.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(new JLabel(""), constraints);

		//END INTEREST RATE

		//RATE TYPE
		constraints.insets = new Insets(1, 4, 1, 4);
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		
		rateTypeLabel = new JLabel("Rate Type");
		panel.add(rateTypeLabel, constraints);
		constraints.weightx = 0.0;
		constraints.insets = new Insets(1, 4, 1, 0);
		
		rateTypeHelpButton = guiHelper.createImageButton("screen.help.mortgage.ratetype",
				Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		rateTypeHelpButton.setBorder(null);
	
		panel.add(rateTypeHelpButton, constraints);
		constraints.insets = new Insets(1, 4, 1, 4);			
	
		rateTypeCombo = new JComboBox();
		// Items come from the controller. Adding the first item to an empty JComboBox also selects
		// it, and that selection decides whether calculateMonthlyPaymentProceed does anything.
		populateRateTypeCombo();

		guiHelper.setComboDimension(rateTypeCombo, 150);

		rateTypeCombo.setBorder(border);
		panel.add(rateTypeCombo, constraints);
		
		constraints.insets = new Insets(4, 4, 1, 4);
		
		//PROPERTY APPRAISAL
		
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;	
		
		propertyAppraisalLabel = new JLabel("Property Appraisal");
		panel.add(propertyAppraisalLabel, constraints);
		
		constraints.weightx = 0.0;
		constraints.insets = new Insets(4, 4, 1, 0);
		
		propertyAppraisalHelpButton = guiHelper.createImageButton("screen.help.mortgage.propertyappraisal",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif"));
		propertyAppraisalHelpButton.setBorder(null);	
		
		panel.add(propertyAppraisalHelpButton, constraints);
		constraints.insets = new Insets(4, 4, 1, 4);
		
		// Property appraisal is not a required field. calculateLoanAmount fills it with the loan
		// amount only while it reads 0.
		propertyAppraisalText = guiHelper.createTextFieldAmount(100, 95, 18);
		

		propertyAppraisalText.setBorder(border);
		Dimension propertyAppraisalDimension = new Dimension(100, (int) dimension.getHeight());
		propertyAppraisalText.setMinimumSize(propertyAppraisalDimension);
		propertyAppraisalText.setPreferredSize(propertyAppraisalDimension);
		((JFormattedTextField)propertyAppraisalText
				.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
		

		panel.add(propertyAppraisalText, constraints);
		
		constraints.weightx = 2.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(new JLabel(""), constraints);
		//END PROPERTY APPRAISAL
		
		//PRE-PAYMENT PENALTIES
		constraints.insets = new Insets(1, 4, 1, 4);			 		
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		
		prePaymentPenaltiesLabel = new JLabel("Pre-Payment Penalties");
		panel.add(prePaymentPenaltiesLabel, constraints);
		constraints.weightx = 0.0;
		constraints.insets = new Insets(1, 4, 1, 0);
		
		prePaymentPenaltiesHelpButton = guiHelper.createImageButton("screen.help.mortgage.prepaymentpenalties",
				Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		prePaymentPenaltiesHelpButton.setBorder(null);
		
		panel.add(prePaymentPenaltiesHelpButton, constraints);
		constraints.insets = new Insets(1, 4, 1, 4);		
		
		// Both check boxes have empty text because the JLabel in front of each one names it.
		prePaymentPenalties = new JCheckBox("");	
		prePaymentPenalties.setBorder(border);
		prePaymentPenalties.setOpaque(false);
		
		panel.add(prePaymentPenalties, constraints);		
		//END PRE-PAYMENT PENALTIES	
		
		
		
		//REPAYMENT TYPE		
		constraints.insets = new Insets(1, 4, 1, 4);
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		
		repaymentTypeLabel = new JLabel("Repayment Type");
		panel.add(repaymentTypeLabel, constraints);
		constraints.weightx = 0.0;
		constraints.insets = new Insets(1, 4, 1, 0);
		
		repaymentTypeHelpButton = guiHelper.createImageButton("screen.help.mortgage.repaymenttype",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif"));
		repaymentTypeHelpButton.setBorder(null);
	
		panel.add(repaymentTypeHelpButton, constraints);
		constraints.insets = new Insets(1, 4, 1, 4);		

		repaymentTypeCombo = new JComboBox();
		repaymentTypeCombo.setBorder(border);
		populateRepaymentTypeCombo();

		guiHelper.setComboDimension(repaymentTypeCombo, 150);
		panel.add(repaymentTypeCombo, constraints);
		
		
		constraints.weightx = 2.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(new JLabel(""), constraints);
		
		//END REPAYMENT TYPE		
		
		//MONTHLY PAYMENT
		constraints.insets = new Insets(1, 4, 1, 4);
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;		

		monthlyPaymentLabel = new JLabel("Monthly Payment");
		panel.add(monthlyPaymentLabel, constraints);
		constraints.weightx = 0.0;
		constraints.insets = new Insets(1, 4, 1, 0);
		
		monthlyPaymentHelpButton = guiHelper.createImageButton("screen.help.mortgage.monthlypayment",
				Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		monthlyPaymentHelpButton.setBorder(null);
		
		panel.add(monthlyPaymentHelpButton, constraints);
		constraints.insets = new Insets(1, 4, 1, 4);		

		// Besides holding what the user types, this field is overwritten by
		// calculateMonthlyPaymentProceed whenever that method gets a schedule back.
		monthlyPaymentText = guiHelper.createTextFieldAmount(100, 95, 18);
		monthlyPaymentText.setBorder(border);
		Dimension monthlyPaymentDimension = new Dimension(100, (int) dimension.getHeight());
		monthlyPaymentText.setMinimumSize(monthlyPaymentDimension);
		monthlyPaymentText.setPreferredSize(monthlyPaymentDimension);
		((JFormattedTextField)monthlyPaymentText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
		
		panel.add(monthlyPaymentText, constraints);
		//END MONTHLY PAYMENT
		
		//BALLOON PAYMENT
		constraints.insets = new Insets(1, 4, 1, 4);		
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;		

		balloonPaymentLabel = new JLabel("Ballon Payment");
		panel.add(balloonPaymentLabel, constraints);
		constraints.weightx = 0.0;
		constraints.insets = new Insets(1, 4, 1, 0);
		
		balloonPaymentHelpButton = guiHelper.createImageButton("screen.help.mortgage.balloonpayment",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif"));
		balloonPaymentHelpButton.setBorder(null);
		
		panel.add(balloonPaymentHelpButton, constraints);
		constraints.insets = new Insets(1, 4, 1, 4);	
		
		balloonPayment = new JCheckBox("");	
		
		balloonPayment.setBorder(border);
		panel.add(balloonPayment, constraints);	
		
		constraints.weightx = 2.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(new JLabel(""), constraints);
		//END BALLOON PAYMENT
		

		return panel;
	}
	
	
	/**
	 * Build the Closing Clost Panel
	 * 
	 * @return JPanel
	 */
	private JPanel getClosingClostsPanel() {

		// Lays out nine closing cost amounts, two per row with the REMAINDER filler after each
		// pair, which leaves Other alone on the last row. Each field starts at 0.0, and no
		// calculation in this class reads any of them.
		JPanel panel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
		panel.setOpaque(false);
		panel.setLayout(layoutManager);
		Border border = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(4, 4, 1, 4);
		constraints.weighty = 1.3;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.fill = GridBagConstraints.NONE;	
		
		constraints.weightx = 0.0;

		constraints.insets = new Insets(4, 4, 1, 4);
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		
		loanOriginationFeesLabel = new JLabel("Loan Origination Fees");
		panel.add(loanOriginationFeesLabel, constraints);
		
		constraints.weightx = 0.0;
		constraints.insets = new Insets(4, 4, 1, 0);
		
		loanOriginationFeesHelpButton = guiHelper.createImageButton("screen.help.mortgage.loanoriginationfees",
				Utility.add("/net/dranonia/realapp/resources", "/images/help3.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/help3Over.gif"));
		loanOriginationFeesHelpButton.setBorder(null);
		
		panel.add(loanOriginationFeesHelpButton, constraints);
		constraints.insets = new Insets(4, 4, 1, 4);		
		
		loanOriginationFeesText = guiHelper.createTextFieldAmount(100, 95, 18);
		loanOriginationFeesText.setBorder(border);
		
		// The height read from this first fee field is reused for all the other fee fields in this
		// panel.
		Dimension dimension = loanOriginationFeesText.getPreferredSize();
		Dimension loanOriginationFeesDimension = new Dimension(100, (int) dimension.getHeight());
		loanOriginationFeesText.setMinimumSize(loanOriginationFeesDimension);
		loanOriginationFeesText.setPreferredSize(loanOriginationFeesDimension);
		((JFormattedTextField)loanOriginationFeesText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
	
		panel.add(loanOriginationFeesText, constraints);
		
		//Prepaid Loan Interest
		constraints.insets = new Insets(1, 4, 1, 4);
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		
		prepaidLoanInterestLabel = new JLabel("Pre-Paid Loan Interest");
		panel.add(prepaidLoanInterestLabel, constraints);
		
		constraints.weightx = 0.0;
		constraints.insets = new Insets(1, 4, 1, 0);
		
		prepaidLoanInterestHelpButton = guiHelper.createImageButton("screen.help.mortgage.prepaidloaninterest",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		prepaidLoanInterestHelpButton.setBorder(null);		
		
		
		panel.add(prepaidLoanInterestHelpButton, constraints);
		constraints.insets = new Insets(1, 4, 1, 4);
		
		prepaidLoanInterestText = guiHelper.createTextFieldAmount(100, 95, 18);
		prepaidLoanInterestText.setBorder(border);
		Dimension prepaidLoanInterestDimension = new Dimension(100, (int) dimension.getHeight());
		prepaidLoanInterestText.setMinimumSize(prepaidLoanInterestDimension);
		prepaidLoanInterestText.setPreferredSize(prepaidLoanInterestDimension);
		((JFormattedTextField)prepaidLoanInterestText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);

		panel.add(prepaidLoanInterestText, constraints);
		
		constraints.weightx = 2.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(new JLabel(""), constraints);
		
		//Escrow Fees
		constraints.insets = new Insets(1, 4, 1, 4);
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		
		escrowFeesLabel = new JLabel("Escrow Fees");
		panel.add(escrowFeesLabel, constraints);
		
		constraints.weightx = 0.0;
		constraints.insets = new Insets(1, 4, 1, 0);
		
		escrowFeesHelpButton = guiHelper.createImageButton("screen.help.mortgage.escrowfees",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		escrowFeesHelpButton.setBorder(null);		
		
		
		panel.add(escrowFeesHelpButton, constraints);
		constraints.insets = new Insets(1, 4, 1, 4);		
		
		escrowFeesText = guiHelper.createTextFieldAmount(100, 95, 18);
		escrowFeesText.setBorder(border);		
		Dimension escrowFeesDimension = new Dimension(100, (int) dimension.getHeight());
		escrowFeesText.setMinimumSize(escrowFeesDimension);
		escrowFeesText.setPreferredSize(escrowFeesDimension);
		((JFormattedTextField)escrowFeesText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);		
		
		panel.add(escrowFeesText, constraints);			
		
		constraints.insets = new Insets(1, 4, 1, 4);
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		
		homeOwnerInsuranceAdvanceLabel = new JLabel("Home Owners Insurance Advance");
		panel.add(homeOwnerInsuranceAdvanceLabel, constraints);
		
		constraints.weightx = 0.0;
		constraints.insets = new Insets(1, 4, 1, 0);
		
		homeOwnerInsuranceAdvanceHelpButton = guiHelper.createImageButton("screen.help.mortgage.homeownerinsuranceadvance",
				Utility.add("/net/dranonia/realapp/resources", "/images/help3.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/help3Over.gif"));
		homeOwnerInsuranceAdvanceHelpButton.setBorder(null);		
		
		
		panel.add(homeOwnerInsuranceAdvanceHelpButton, constraints);
		constraints.insets = new Insets(1, 4, 1, 4);
		
		homeOwnerInsuranceAdvanceText = guiHelper.createTextFieldAmount(100, 95, 18);
		homeOwnerInsuranceAdvanceText.setBorder(border);
		Dimension homeOwnerInsuranceAdvanceDimension = new Dimension(100, (int) dimension.getHeight());
		homeOwnerInsuranceAdvanceText.setMinimumSize(homeOwnerInsuranceAdvanceDimension);
		homeOwnerInsuranceAdvanceText.setPreferredSize(homeOwnerInsuranceAdvanceDimension);
		((JFormattedTextField)homeOwnerInsuranceAdvanceText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
		
		panel.add(homeOwnerInsuranceAdvanceText, constraints);
		
		
		constraints.weightx = 2.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(new JLabel(""), constraints);

		//Property Tax Reimbursement
		constraints.insets = new Insets(1, 4, 1, 4);		
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;		

		propertyTaxesReimbursementLabel = new JLabel("Property Tax Reimbursement");
		panel.add(propertyTaxesReimbursementLabel, constraints);
		
		constraints.weightx = 0.0;
		constraints.insets = new Insets(1, 4, 1, 0);
		
		propertyTaxesReimbursementHelpButton = guiHelper.createImageButton("screen.help.mortgage.taxesreimbursement",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		propertyTaxesReimbursementHelpButton.setBorder(null);		
		
		
		panel.add(propertyTaxesReimbursementHelpButton, constraints);
		constraints.insets = new Insets(1, 4, 1, 4);

		
		propertyTaxesReimbursementText = guiHelper.createTextFieldAmount(100, 95, 18);
		propertyTaxesReimbursementText.setBorder(border);
		Dimension propertyTaxesReimbursementDimension = new Dimension(100, (int) dimension.getHeight());
		propertyTaxesReimbursementText.setMinimumSize(propertyTaxesReimbursementDimension);
		propertyTaxesReimbursementText.setPreferredSize(propertyTaxesReimbursementDimension);
		((JFormattedTextField)propertyTaxesReimbursementText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
	
		
		panel.add(propertyTaxesReimbursementText, constraints);
		
		constraints.insets = new Insets(1, 4, 1, 4);
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		
		attorneyFeesLabel = new JLabel("Attoney Fees");
		panel.add(attorneyFeesLabel, constraints);
		
		constraints.weightx = 0.0;
		constraints.insets = new Insets(1, 4, 1, 0);
		
		attorneyFeesHelpButton = guiHelper.createImageButton("screen.help.mortgage.attorneyfees",
				Utility.add("/net/dranonia/realapp/resources", "/images/help3.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/help3Over.gif"));
		attorneyFeesHelpButton.setBorder(null);					
		
		panel.add(attorneyFeesHelpButton, constraints);
		constraints.insets = new Insets(1, 4, 1, 4);
		
		attorneyFeesText = guiHelper.createTextFieldAmount(100, 95, 18);
		attorneyFeesText.setBorder(border);
		Dimension attorneyFeesDimension = new Dimension(100, (int) dimension.getHeight());
		attorneyFeesText.setMinimumSize(attorneyFeesDimension);
		attorneyFeesText.setPreferredSize(attorneyFeesDimension);
		((JFormattedTextField)attorneyFeesText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
		
		panel.add(attorneyFeesText, constraints);
		
		constraints.weightx = 2.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(new JLabel(""), constraints);

		//Property Inspection		
		constraints.insets = new Insets(1, 4, 1, 4);		
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;		

		propertyInspectionsLabel = new JLabel("Property Inspection");
		panel.add(propertyInspectionsLabel, constraints);
		
		constraints.weightx = 0.0;
		constraints.insets = new Insets(1, 4, 1, 0);
		
		propertyInspectionsHelpButton = guiHelper.createImageButton("screen.help.mortgage.propertyinspections",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		propertyInspectionsHelpButton.setBorder(null);		
		
		
		panel.add(propertyInspectionsHelpButton, constraints);
		constraints.insets = new Insets(1, 4, 1, 4);		
		
		propertyInspectionsText = guiHelper.createTextFieldAmount(100, 95, 18);
		propertyInspectionsText.setBorder(border);
		Dimension propertyInspectionsDimension = new Dimension(100, (int) dimension.getHeight());
		propertyInspectionsText.setMinimumSize(propertyInspectionsDimension);
		propertyInspectionsText.setPreferredSize(propertyInspectionsDimension);
		((JFormattedTextField)propertyInspectionsText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
		
		panel.add(propertyInspectionsText, constraints);		
		
		constraints.insets = new Insets(1, 4, 1, 4);
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		
		mortgageInsuranceLabel = new JLabel("Morgage Insurance");
		panel.add(mortgageInsuranceLabel, constraints);
		
		constraints.weightx = 0.0;
		constraints.insets = new Insets(1, 4, 1, 0);
		
		mortgageInsuranceHelpButton = guiHelper.createImageButton("screen.help.mortgage.mortgageinsurance",
				Utility.add("/net/dranonia/realapp/resources", "/images/help3.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/help3Over.gif"));
		mortgageInsuranceHelpButton.setBorder(null);					
		
		panel.add(mortgageInsuranceHelpButton, constraints);
		constraints.insets = new Insets(1, 4, 1, 4);
		
		mortgageInsuranceText = guiHelper.createTextFieldAmount(100, 95, 18);
		mortgageInsuranceText.setBorder(border);
		Dimension mortgageInsuranceDimension = new Dimension(100, (int) dimension.getHeight());
		mortgageInsuranceText.setMinimumSize(mortgageInsuranceDimension);
		mortgageInsuranceText.setPreferredSize(mortgageInsuranceDimension);
		((JFormattedTextField)mortgageInsuranceText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
		
		panel.add(mortgageInsuranceText, constraints);		
		
		constraints.weightx = 2.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(new JLabel(""), constraints);

		//Other		
		constraints.insets = new Insets(1, 4, 1, 4);		
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;		

		otherFeesLabel = new JLabel("Other");
		panel.add(otherFeesLabel, constraints);
		
		constraints.weightx = 0.0;
		constraints.insets = new Insets(1, 4, 1, 0);
		
		otherFeesHelpButton = guiHelper.createImageButton("screen.help.mortgage.otherfees",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		otherFeesHelpButton.setBorder(null);		
		
		
		panel.add(otherFeesHelpButton, constraints);
		constraints.insets = new Insets(1, 4, 1, 4);		
		
		otherFeesText = guiHelper.createTextFieldAmount(100, 95, 18);
		otherFeesText.setBorder(border);
		Dimension otherFeesDimension = new Dimension(100, (int) dimension.getHeight());
		otherFeesText.setMinimumSize(otherFeesDimension);
		otherFeesText.setPreferredSize(otherFeesDimension);
		((JFormattedTextField)otherFeesText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
		
		panel.add(otherFeesText, constraints);
		
		constraints.weightx = 2.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(new JLabel(""), constraints);		
		return panel;
	}	
	
	
	//populate
	/**
	 * Load Rate Types
	 *
	 */
	public void populateRateTypeCombo() {
	
		// Appends each RateTypeVO from the controller's list and skips nulls and objects of other
		// types; a null list leaves the combo unchanged. Existing items are not removed first, so
		// a second call adds every rate type again.
		Controller controller = Controller.getInstance();
		List rateTypes = controller.getRateTypes();

		if (rateTypes != null) {
			Iterator iterator = rateTypes.iterator();
			Object obj = null;

			while (iterator != null && iterator.hasNext()) {
				obj = iterator.next();
				if (obj != null && obj instanceof RateTypeVO) {
					RateTypeVO rateType = (RateTypeVO) obj;
					rateTypeCombo.addItem(rateType);

				} //if
			} //while
		} //if
	}	
	
	
	/**
	 * Load Repayment Types
	 *
	 */
	public void populateRepaymentTypeCombo() {
		// Fills the repayment type combo with the same rules: only RepaymentTypeVO objects are
		// added, and nothing is removed first.
		Controller controller = Controller.getInstance();
		List repaymentTypes = controller.getRepaymentTypes();

		if (repaymentTypes != null) {
			Iterator iterator = repaymentTypes.iterator();
			Object obj = null;

			while (iterator != null && iterator.hasNext()) {
				obj = iterator.next();
				if (obj != null && obj instanceof RepaymentTypeVO) {
					RepaymentTypeVO repaymentType = (RepaymentTypeVO) obj;
					repaymentTypeCombo.addItem(repaymentType);

				} //if
			} //while
		} //if
	}	
	
		

	/**
	 * Calculate the Montly Payment for the Current Mortgage
	 *
	 */
	final void calculateMonthlyPaymentProceed() {
		// Recomputes the monthly payment only when the selected rate type has id 1 and loan
		// amount, term and interest rate are all nonzero; otherwise the field keeps its previous
		// value. For example, loan 200000, term 30 and rate 5 pass every check and the payment
		// comes from the controller's amortization schedule, while a rate of 0 leaves the field as
		// it was. Every exception is swallowed, including a failed cast of the selected item.
		long rateTypeId = 0;
		MortgageScheduleVO amortgageSchedule;

		try {
			if (rateTypeCombo != null
					&& rateTypeCombo.getSelectedItem() != null)
				rateTypeId = ((RateTypeVO) rateTypeCombo.getSelectedItem())
						.getId();

			// With no selected item, rateTypeId stays 0 and nothing is calculated.
			if (rateTypeId == 1) {

			double loanAmount = guiHelper.getTextFieldAmount(loanAmountText);
			// The term is parsed from the raw text of its field, while the two amounts are read
			// through getTextFieldAmount.
			long term = guiHelper.getLongFromString(termText.getText());
			double interestRate = guiHelper.getTextFieldAmount(interestRateText);

			if (loanAmount != 0 && term != 0 && interestRate != 0) {

				Controller controller = Controller.getInstance();

				amortgageSchedule = controller.getAmortizationSchedule(term,
						loanAmount, interestRate);

				// A null schedule from the controller also leaves the previous payment in place.
				if (amortgageSchedule != null) {
					
					((JFormattedTextField)monthlyPaymentText.getTextField()).setValue(new Double(amortgageSchedule.getMonthlyPayment()));
				}

			} //if
			} //if
		
		} catch (Exception e) {
			// calculation errors are ignored
		}
	}

	
	
	/**
	 * @return the transparentBackground
	 */
	public final TransparentBackground getTransparentBackground() {
		return transparentBackground;
	}
	
	/**
	 * Overrides the dispose()
	 */
	public void dispose() {
		// Clears and hides without calling super.dispose, so the singleton and its widgets survive
		// and getInstance returns them for the next use with empty fields.
		this.clear();
		this.setVisible(false);
		// System.gc is only a request to the JVM and changes nothing in the dialog's state.
		System.gc();
	}
	
	/**
	 * Sets the loan amount to purchase price minus down payment, for example 250000 - 50000 =
	 * 200000. Nothing bounds the result, so a down payment of 300000 on that price gives -50000.
	 * If the appraisal field reads 0, it gets that same loan amount, 200000 here, not the purchase
	 * price; a nonzero appraisal is kept. An exception is logged, and any field written before it
	 * keeps its new value.
	 */
	final void calculateLoanAmount() {
		try {
			double downPayment = guiHelper
					.getTextFieldAmount(downPaymentText);
					double loanAmount = purchasePrice - downPayment;
			
					((JFormattedTextField)loanAmountText.getTextField()).setValue(new Double(loanAmount));
					
			if( guiHelper.getTextFieldAmount(propertyAppraisalText) == 0)
			{
				
				((JFormattedTextField)propertyAppraisalText.getTextField()).setValue(new Double(loanAmount));
			}
			
		} catch (Exception ex) {
			logger.error(ex);
		}
	}	
	
}
