/*
 * Builds a read-only Swing view of one mortgage record across three tabs (lender details, loan
 * terms and closing costs), with a boxed total of the closing costs. The constructor calls three
 * builder methods, and these create every caption, help button and value label and store them in
 * instance fields. setValues later writes a PropertyMortgageVO into those same labels, or resets
 * them when given null. Rate-type and repayment-type ids become names through two maps filled
 * lazily from the Controller singleton. After each refresh, calculateTotalExpense reads the ten
 * closing-cost labels back, adds them and writes the sum into the total label, so the builders
 * must have run before either of those methods.
 */
package net.dranonia.realapp.gui.body.propertytabs.mortgage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.common.BaseGradientPanel;
import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.PropertyMortgageVO;
import net.dranonia.realapp.vo.RateTypeVO;
import net.dranonia.realapp.vo.RepaymentTypeVO;

import org.apache.log4j.Logger;

/**
 * This panel shows the lender information, loan information and closing costs
 * of a mortgage in separate tabs.
 */
public class LoanDetailPanel extends JPanel
{
    // The Logger object.
    private Logger logger = Logger.getLogger(LoanDetailPanel.class);

    /**
     * One GridBagLayout instance, installed by all three builder methods on their tab panels;
     * GridBagLayout keeps constraints per component, and each container is laid out from its own
     * children.
     */
    private GridBagLayout layoutManager;
    /**
     * Tab panels returned by the builder methods; the constructor gives each a black line border
     * and adds them to the tabbed pane in this order.
     */
    private JPanel  lenderInformation;
    private JPanel	basicInformation;
    private JPanel	closingClosts;

    /**
     * Each field row below is a caption label, a help button and a label that shows the value; the
     * Text labels are display-only and setValues overwrites them.
     */
    private JLabel 			lenderNameLabel;
    private JLabel 			lenderNameText;
    private JButton                     lenderNameHelpButton;

    private JLabel 			programNameLabel;
    private JLabel 			programNameText;
    private JButton                  	programNameHelpButton;

    private JLabel		 	contactLabel;
    private JLabel 			contactText;
    private JButton 			contactHelpButton;

    private JLabel 			phone1Label;
    private JLabel 			phone1Text;
    private JButton                     phone1HelpButton;

    private JLabel 			phone2Label;
    private JLabel 			phone2Text;
    private JButton                     phone2HelpButton;

    private JLabel 			websiteLabel;
    private JLabel 			websiteText;
    private JButton                     websiteHelpButton;

    /**
     * Wrapping, non-editable text area shown through noteScrollpane; setValues copies the mortgage
     * note into it or clears it.
     */
    private JTextArea 		noteText;
    private JScrollPane 	noteScrollpane;
    private JTable 			notesTable;
    private JLabel 			noteLabel;

    /**
     * Shared GuiHelper used here to build the help buttons and to format and read back currency
     * text.
     */
    private GuiHelper guiHelper = GuiHelper.getInstance();

    /**
     * Fields of the Loan Information tab, created by getLoanBasicInformationPanel and filled by
     * setValues.
     */
    private JLabel                      loanAmountLabel;
    private JLabel 			loanAmountText;
    private JButton                      loanAmountHelpButton;

    private JLabel                      propertyAppraisalLabel;
    private JLabel 			propertyAppraisalText;
    private JButton                     propertyAppraisalHelpButton;

    private JLabel                      termLabel;
    private JLabel 			termText;
    private JButton                     termHelpButton;

    private JLabel                      interestRateLabel;
    private JLabel 			interestRateText;
    private JButton                     interestRateHelpButton;

    private JLabel                      rateTypeLabel;
    private JLabel 			rateTypeText;
    private JButton                     rateTypeHelpButton;

    private JLabel                      repaymentTypeLabel;
    private JLabel 			repaymentTypeText;
    private JButton                     repaymentTypeHelpButton;

    private JLabel                      prePaymentPenaltiesLabel;
    private JLabel 			prePaymentPenaltiesText;
    private JButton                     prePaymentPenaltiesHelpButton;

    private JLabel                      balloonPaymentLabel;
    private JLabel 			balloonPaymentText;
    private JButton                     balloonPaymentHelpButton;

    private JLabel                      monthlyPaymentLabel;
    private JLabel 			monthlyPaymentText;
    private JButton                     monthlyPaymentHelpButton;

    /**
     * The ten value labels from downPaymentText to otherFeesText are exactly the ones
     * calculateTotalExpense adds up; a new closing-cost row counts in the total only if it is
     * added to that method as well.
     */
    private JLabel                      downPaymentLabel;
    private JLabel 			downPaymentText;
    private JButton                     downPaymentHelpButton;

    private JLabel                      loanOriginationFeesLabel;
    private JLabel 			loanOriginationFeesText;
    private JButton                     loanOriginationFeesHelpButton;

    private JLabel                      escrowFeesLabel;
    private JLabel 			escrowFeesText;
    private JButton                     escrowFeesHelpButton;

    private JLabel                     homeOwnerInsuranceAdvanceLabel;
    private JLabel 		       homeOwnerInsuranceAdvanceText;
    private JButton                    homeOwnerInsuranceAdvanceHelpButton;

    private JLabel                     propertyTaxesReimbursementLabel;
    private JLabel 		       propertyTaxesReimbursementText;
    private JButton                     propertyTaxesReimbursementHelpButton;

    private JLabel                      attorneyFeesLabel;
    private JLabel 			attorneyFeesText;
    private JButton                     attorneyFeesHelpButton;

    private JLabel                      propertyInspectionsLabel;
    private JLabel 			propertyInspectionsText;
    private JButton                     propertyInspectionsHelpButton;

    private JLabel                      mortgageInsuranceLabel;
    private JLabel 			mortgageInsuranceText;
    private JButton                     mortgageInsuranceHelpButton;

    private JLabel                      prepaidLoanInterestLabel;
    private JLabel 			prepaidLoanInterestText;
    private JButton                     prepaidLoanInterestHelpButton;

    private JLabel                      otherFeesLabel;
    private JLabel 			otherFeesText;
    private JButton                     otherFeesHelpButton;

    /**
     * Bordered box holding the amount label; created in getTotalCostingCostPanel.
     */
    private JPanel       amountPanel;
    /**
     * Maps a Long rate-type id to its name; built on the first lookup by initializeRateTypeMap and
     * then kept for the life of the panel unless it is empty.
     */
    private Map          rateTypeMap;
    /**
     * Maps a Long repayment-type id to its name; filled the same lazy way by
     * initializeRepaymentTypeMap.
     */
    private Map          repaymentTypeMap;

    /**
     * Shows the total closing cost; created in getTotalCostingCostPanel and rewritten by
     * calculateTotalExpense, which reads its text first and so needs it to exist.
     */
    private JLabel   amount;

    GridBagConstraints constraints;

    /**
     * This method is the constructor
     */
    public LoanDetailPanel()
    {
        // JPanel's default layout is replaced further down by a one-cell GridLayout.
        super();

        // These assignments repeat the null defaults Java already gives reference fields; the real
        // components are created by the builder methods called further down.
        lenderNameLabel= null;
        lenderNameText= null;
        lenderNameHelpButton = null;

        programNameLabel= null;
        programNameText= null;
        programNameHelpButton = null;

        contactLabel= null;
        contactText= null;
        contactHelpButton = null;

        phone1Label= null;
        phone1Text= null;
        phone1HelpButton = null;

        phone2Label= null;
        phone2Text= null;
        phone2HelpButton = null;

        websiteLabel= null;
        websiteText= null;
        websiteHelpButton = null;

        noteLabel= null;

        loanAmountLabel= null;
        loanAmountText= null;
        loanAmountHelpButton = null;

        propertyAppraisalLabel= null;
        propertyAppraisalText= null;
        propertyAppraisalHelpButton = null;

        termLabel= null;
        termText= null;
        termHelpButton = null;

        interestRateLabel= null;
        interestRateText= null;
        interestRateHelpButton = null;

        rateTypeLabel= null;
        rateTypeText= null;
        rateTypeHelpButton = null;

        repaymentTypeLabel= null;
        repaymentTypeText= null;
        repaymentTypeHelpButton = null;

        prePaymentPenaltiesLabel= null;
        prePaymentPenaltiesText= null;
        prePaymentPenaltiesHelpButton = null;

        balloonPaymentLabel= null;
        balloonPaymentText= null;
        balloonPaymentHelpButton = null;

        monthlyPaymentLabel= null;
        monthlyPaymentText= null;
        monthlyPaymentHelpButton = null;

        downPaymentLabel= null;
        downPaymentText= null;
        downPaymentHelpButton = null;

        loanOriginationFeesLabel= null;
        loanOriginationFeesText= null;
        loanOriginationFeesHelpButton = null;

        escrowFeesLabel= null;
        escrowFeesText= null;
        escrowFeesHelpButton = null;

        homeOwnerInsuranceAdvanceLabel= null;
        homeOwnerInsuranceAdvanceText= null;
        homeOwnerInsuranceAdvanceHelpButton = null;

        propertyTaxesReimbursementLabel= null;
        propertyTaxesReimbursementText= null;
        propertyTaxesReimbursementHelpButton = null;

        attorneyFeesLabel= null;
        attorneyFeesText= null;
        attorneyFeesHelpButton = null;

        propertyInspectionsLabel= null;
        propertyInspectionsText= null;
        propertyInspectionsHelpButton = null;

        mortgageInsuranceLabel= null;
        mortgageInsuranceText= null;
        mortgageInsuranceHelpButton = null;

        prepaidLoanInterestLabel= null;
        prepaidLoanInterestText= null;
        prepaidLoanInterestHelpButton = null;

        otherFeesLabel= null;
        otherFeesText= null;
        otherFeesHelpButton = null;

        amountPanel= null;
        rateTypeMap= null;
        repaymentTypeMap= null;
        // set the layout manager
        constraints = new GridBagConstraints();
        // Must exist before the builders run, because each of them installs this instance on its
        // panel; were it still null, setLayout would leave the panels with no layout manager and
        // the added components would not be arranged.
        layoutManager = new GridBagLayout();

        JTabbedPane tabbedPane = new JTabbedPane();
        // This panel and the tabbed pane are both non-opaque, so neither paints a background of
        // its own over what lies behind it.
        setOpaque(false);
        tabbedPane.setOpaque(false);

        // One Border object outlines all three tab panels; a line border keeps no per-component
        // state, so sharing it is allowed.
        Border border = BorderFactory.createLineBorder(Color.BLACK);

        // Each builder assigns the fields of its tab as a side effect, so after these three calls
        // every label that setValues and calculateTotalExpense use has been created.
        lenderInformation = getLenderInformationPanel();
        lenderInformation.setBorder(border);

        // Loan terms tab: amounts, term, rate, types, flags and monthly payment.
        basicInformation = this.getLoanBasicInformationPanel();
        basicInformation.setBorder(border);

        // Closing costs tab; this call also creates the total box and the amount label, which the
        // total calculation at the end of the constructor depends on.
        closingClosts = this.getClosingClostsPanel();
        closingClosts.setBorder(border);

        // Setting both the minimum and preferred size to 730 by 180 fixes the size the tab area
        // asks for; 730 holds the widest tab, Closing Costs with its total.
        tabbedPane.setMinimumSize(new java.awt.Dimension(730,180));
        tabbedPane.setPreferredSize(new java.awt.Dimension(730,180));
        // Tabs keep insertion order, so index 0 is Lender Information, 1 Loan Information and 2
        // Closing Costs.
        tabbedPane.addTab("Lender Information", lenderInformation);
        tabbedPane.addTab("Loan Information", basicInformation);
        tabbedPane.addTab("Closing Costs", closingClosts);

        // One row with a column count of zero gives the single child, the tabbed pane, the whole
        // area of this panel.
        setLayout(new GridLayout(1,0));
        this.add(tabbedPane);
        // Must come after getClosingClostsPanel, because the amount label and the fee labels it
        // reads are created there; with every fee still at its starting zero value, the first
        // total is zero.
        this.calculateTotalExpense();

    }

    /**
     * This method intializes the lenderInformation panel
     *
     * @return the lender information panel
     */
    private JPanel getLenderInformationPanel()
    {
        // Called once, from the constructor; the components it creates stay bound to the fields
        // that setValues writes.
        JPanel panel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);

        panel.setOpaque(false);

        // Installs the shared GridBagLayout held in the field rather than a new one.
        panel.setLayout(layoutManager);

        // Resets this tab's fields before they are recreated below, so each field ends up bound to
        // a component on the panel returned here.
        lenderNameLabel= null;
        lenderNameText= null;
        lenderNameHelpButton = null;

        programNameLabel= null;
        programNameText= null;
        programNameHelpButton = null;

        contactLabel= null;
        contactText= null;
        contactHelpButton = null;

        phone1Label= null;
        phone1Text= null;
        phone1HelpButton = null;

        phone2Label= null;
        phone2Text= null;
        phone2HelpButton = null;

        websiteLabel= null;
        websiteText= null;
        websiteHelpButton = null;

        noteText= null;
        noteScrollpane= null;
        notesTable= null;
        noteLabel= null;

        // define a border for the control.
        Border border = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);

        // Local constraints object hiding the field of the same name; GridBagLayout copies the
        // constraints on each add, so this one object can be changed and reused for every
        // component.
        GridBagConstraints constraints = new GridBagConstraints();
        //Create labels.
        constraints.insets= new Insets(3,4,1,4);
        // weighty 1.3 is set once and stays on every component, so the rows share spare height
        // evenly; FIRST_LINE_START with fill NONE keeps each component at its preferred size in
        // the top-left of its cell.
        constraints.weighty= 1.3;
        constraints.anchor= GridBagConstraints.FIRST_LINE_START;
        constraints.fill= GridBagConstraints.NONE;
        constraints.weightx= 0;
        // Rows are added left to right with relative placement: caption in column 0, help button
        // in column 1, value next, then an empty filler label that ends the row.
        lenderNameLabel = new JLabel("Lender Name");
        panel.add(lenderNameLabel,constraints);
        // Add a help button.
        constraints.weightx= 0;
        // A zero right inset puts the help button flush against the value label that follows it.
        constraints.insets= new Insets(3,4,1,0);

        // Image button keyed by a string unique to this field, given three image paths joined onto
        // one resources prefix by Utility.add; every help button in this class is built the same
        // way.
        lenderNameHelpButton = guiHelper.createImageButton("screen.help.mortgage.lendername",
                Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        // Removing the button border leaves only its images visible.
        lenderNameHelpButton.setBorder(null);
        panel.add(lenderNameHelpButton,constraints);

        constraints.insets= new Insets(3,4,1,4);
        // The lender name value spans columns 2 and 3; later rows set gridwidth back to 1, so
        // their values take column 2 only and the filler starts at column 3.
        constraints.gridwidth= 2;
        // Placeholder text until setValues runs; its preferred height, border included, becomes
        // the height used for every value label in this tab.
        lenderNameText= new JLabel("Bank of America");
        lenderNameText.setBorder(border);
        Dimension dimension = lenderNameText.getPreferredSize();
        // Width fixed at 260 pixels, height taken from the text; giving the same size as minimum
        // and preferred stops GridBagLayout from shrinking the label when space is short.
        Dimension lenderNameDimension = new Dimension(260,(int)dimension.getHeight());
        lenderNameText.setMinimumSize(lenderNameDimension);
        lenderNameText.setPreferredSize(lenderNameDimension);
        panel.add(lenderNameText,constraints);
        // Add filler labels
        constraints.weightx= 2;
        // REMAINDER makes this empty label the last cell of row 0, and its weightx of 2 takes all
        // spare width, so the fields stay packed at the left.
        constraints.gridwidth= GridBagConstraints.REMAINDER;
        panel.add(new JLabel(""), constraints);

        // Insert a space between each row.
        constraints.insets= new Insets(1,4,1,4);
        // Rows after the first use a 1-pixel top inset instead of 3, so only the first row has the
        // extra gap above it.
        constraints.weightx= 0.0;
        constraints.gridwidth= 1;
        // Row 1 starts here, placed relatively under the lender name row.
        programNameLabel = new JLabel("Program Name");
        panel.add(programNameLabel,constraints);
        // Add a help button.
        constraints.weightx= 0;
        constraints.insets= new Insets(1,4,1,0);

        programNameHelpButton = guiHelper.createImageButton("screen.help.mortgage.programname",
                Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        programNameHelpButton.setBorder(null);
        panel.add(programNameHelpButton,constraints);

        constraints.insets= new Insets(1,4,1,4);
        programNameText= new JLabel("");
        programNameText.setBorder(border);
        // Reuses the height measured on lenderNameText so every row matches; only the width
        // differs per field: 200 here, 170 for the contact, 110 for each phone and 240 for the
        // website.
        Dimension programNameDimension = new Dimension(200,(int)dimension.getHeight());
        programNameText.setMinimumSize(programNameDimension);
        programNameText.setPreferredSize(programNameDimension);
        panel.add(programNameText,constraints);
        constraints.weightx= 2;
        constraints.gridwidth= GridBagConstraints.REMAINDER;
        panel.add(new JLabel(""), constraints);

        constraints.weightx= 0.0;
        constraints.gridwidth= 1;
        // Row 2: contact person.
        contactLabel = new JLabel("Contact Person");
        panel.add(contactLabel,constraints);
        // Add a help button.
        constraints.weightx= 0;
        constraints.insets= new Insets(1,4,1,0);

        contactHelpButton = guiHelper.createImageButton("screen.help.mortgage.contactperson",
                Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        contactHelpButton.setBorder(null);
        panel.add(contactHelpButton,constraints);

        constraints.insets= new Insets(1,4,1,4);
        contactText= new JLabel("");
        contactText.setBorder(border);
        Dimension contactDimension = new Dimension(170,(int)dimension.getHeight());
        contactText.setMinimumSize(contactDimension);
        contactText.setPreferredSize(contactDimension);
        panel.add(contactText,constraints);
        constraints.weightx= 2;
        constraints.gridwidth= GridBagConstraints.REMAINDER;
        panel.add(new JLabel(""), constraints);

        constraints.weightx= 0.0;
        constraints.gridwidth= 1;
        // Row 3: primary phone.
        phone1Label = new JLabel("Primary Phone Number");
        panel.add(phone1Label,constraints);
        // Add a help button.
        constraints.weightx= 0;
        constraints.insets= new Insets(1,4,1,0);

        phone1HelpButton = guiHelper.createImageButton("screen.help.mortgage.primaryphone",
                Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        phone1HelpButton.setBorder(null);
        panel.add(phone1HelpButton,constraints);

        constraints.insets= new Insets(1,4,1,4);
        phone1Text= new JLabel("");
        phone1Text.setBorder(border);
        Dimension phone1Dimension = new Dimension(110,(int)dimension.getHeight());
        phone1Text.setMinimumSize(phone1Dimension);
        phone1Text.setPreferredSize(phone1Dimension);
        panel.add(phone1Text,constraints);
        constraints.weightx= 2;
        constraints.gridwidth= GridBagConstraints.REMAINDER;
        panel.add(new JLabel(""), constraints);

        constraints.weightx= 0.0;
        constraints.gridwidth= 1;
        // Row 4: secondary phone.
        phone2Label = new JLabel("Secondary Phone Number");
        panel.add(phone2Label,constraints);
        // Add a help button.
        constraints.weightx= 0;
        constraints.insets= new Insets(1,4,1,0);

        phone2HelpButton = guiHelper.createImageButton("screen.help.mortgage.secondaryphone",
                Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        phone2HelpButton.setBorder(null);
        panel.add(phone2HelpButton,constraints);

        constraints.insets= new Insets(1,4,1,4);
        phone2Text= new JLabel("");
        phone2Text.setBorder(border);
        Dimension phone2Dimension = new Dimension(110,(int)dimension.getHeight());
        phone2Text.setMinimumSize(phone2Dimension);
        phone2Text.setPreferredSize(phone2Dimension);
        panel.add(phone2Text,constraints);
        constraints.weightx= 2;
        constraints.gridwidth= GridBagConstraints.REMAINDER;
        panel.add(new JLabel(""), constraints);

        constraints.weightx= 0.0;
        constraints.gridwidth= 1;
        // Row 5, the last field row of this tab.
        websiteLabel = new JLabel("Website");
        panel.add(websiteLabel,constraints);
        // Add a help button.
        constraints.weightx= 0;
        constraints.insets= new Insets(1,4,1,0);

        websiteHelpButton = guiHelper.createImageButton("screen.help.mortgage.website",
                Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        websiteHelpButton.setBorder(null);
        panel.add(websiteHelpButton,constraints);

        constraints.insets= new Insets(1,4,1,4);
        websiteText= new JLabel("");
        websiteText.setBorder(border);
        Dimension websiteDimension = new Dimension(240,(int)dimension.getHeight());
        websiteText.setMinimumSize(websiteDimension);
        websiteText.setPreferredSize(websiteDimension);
        panel.add(websiteText,constraints);
        constraints.weightx= 2;
        constraints.gridwidth= GridBagConstraints.REMAINDER;
        panel.add(new JLabel(""), constraints);

        // Switches to absolute placement at column 4, row 0, right of the lender name value;
        // gridwidth is still REMAINDER and weightx still 2 from the last filler, so the note
        // caption takes the rest of the width.
        constraints.gridy= 0;
        constraints.gridx= 4;
        constraints.gridheight= 1;
        noteLabel= new JLabel("Note:");
        panel.add(noteLabel, constraints);

        // The note area starts under its caption at row 1 and spans six rows, beside the program
        // name through website rows.
        constraints.gridy= 1;
        constraints.gridx= 4;
        constraints.gridheight= 6;
        noteText= new JTextArea();
        noteText.setText("This is a test note.  This is not a real note.  Just testing the application.");
        noteText.setBorder(border);
        // Display-only; word wrap plus an always-visible vertical scroll bar makes a long note
        // scroll down instead of widening the tab.
        noteText.setEditable(false);
        noteText.setLineWrap(true);
        noteText.setWrapStyleWord(true);
        noteScrollpane= new JScrollPane(noteText);
        noteScrollpane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        noteScrollpane.setBorder(BorderFactory.createLoweredBevelBorder());
        // 205 by 120 pixels as both preferred and minimum size, so the note box keeps its size
        // however the rows are stretched.
        Dimension dim = new Dimension(205, 120);
        noteScrollpane.setPreferredSize(dim);
        noteScrollpane.setMinimumSize(dim);
        panel.add(noteScrollpane,constraints);

        return panel;
    }

    /**
     * This method initializes the loan information panel
     *
     * @return the loan information panel
     */
    private JPanel getLoanBasicInformationPanel()
    {
        // Called once, from the constructor; builds the Loan Information tab and binds its fields.
        JPanel panel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
        panel.setOpaque(false);

        // Same shared layout instance as the lender tab.
        panel.setLayout(layoutManager);

        // Resets this tab's fields before they are recreated below.
        loanAmountLabel= null;
        loanAmountText= null;
        loanAmountHelpButton = null;

        propertyAppraisalLabel= null;
        propertyAppraisalText= null;
        propertyAppraisalHelpButton = null;

        termLabel= null;
        termText= null;
        termHelpButton = null;

        interestRateLabel= null;
        interestRateText= null;
        interestRateHelpButton = null;

        rateTypeLabel= null;
        rateTypeText= null;
        rateTypeHelpButton = null;

        repaymentTypeLabel= null;
        repaymentTypeText= null;
        repaymentTypeHelpButton = null;

        prePaymentPenaltiesLabel= null;
        prePaymentPenaltiesText= null;
        prePaymentPenaltiesHelpButton = null;

        balloonPaymentLabel= null;
        balloonPaymentText= null;
        balloonPaymentHelpButton = null;

        monthlyPaymentLabel= null;
        monthlyPaymentText= null;
        monthlyPaymentHelpButton = null;

        // define a border for the control.
        Border border = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);

        //Create labels.
        GridBagConstraints constraints = new GridBagConstraints();

        // The first row gets a top inset of 4 and later rows 1, as in the other tabs.
        constraints.insets= new Insets(4,4,1,4);

        constraints.weighty= 1.3;
        constraints.anchor= GridBagConstraints.FIRST_LINE_START;
        constraints.fill= GridBagConstraints.NONE;
        constraints.weightx= 0;
        // Row 0 holds two fields: loan amount in columns 0 to 2 and property appraisal in columns
        // 3 to 5, then a filler. Rows 1 to 3 pair fields the same way, and row 4 holds monthly
        // payment alone.
        loanAmountLabel = new JLabel("Loan Amount");
        panel.add(loanAmountLabel,constraints);
        // Add a help button.
        constraints.weightx= 0;
        constraints.insets= new Insets(4,4,1,0);

        loanAmountHelpButton = guiHelper.createImageButton("screen.help.mortgage.loanamount",
                Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        loanAmountHelpButton.setBorder(null);
        panel.add(loanAmountHelpButton,constraints);
        constraints.insets= new Insets(4,4,1,4);
        // A fresh GridBagConstraints already has gridwidth 1; later rows set it back to 1 after
        // each REMAINDER filler.
        constraints.gridwidth= 1;

        // Starts at the currency form of zero, the same text the null branch of setValues writes
        // back.
        loanAmountText= new JLabel(GuiHelper.getStringCurrencyValue(0.0));

        loanAmountText.setBorder(border);
        // The height of this currency label is reused for every value label in the tab.
        Dimension dimension = loanAmountText.getPreferredSize();
        Dimension lenderNameDimension = new Dimension(100,(int)dimension.getHeight());
        loanAmountText.setMinimumSize(lenderNameDimension);
        loanAmountText.setPreferredSize(lenderNameDimension);
        panel.add(loanAmountText,constraints);

        // Insert a space between each row.
        constraints.insets= new Insets(4,4,1,4);
        constraints.weightx= 0.0;
        constraints.gridwidth= 1;
        // Second field of row 0, in columns 3 to 5.
        propertyAppraisalLabel = new JLabel("Property Appraisal");
        panel.add(propertyAppraisalLabel,constraints);
        // Add a help button.
        constraints.weightx= 0;
        constraints.insets= new Insets(4,4,1,0);

        // The appraisal, interest rate, repayment type, balloon and monthly payment buttons use
        // help2.gif as their first image instead of help.gif; their other two images match the
        // rest.
        propertyAppraisalHelpButton = guiHelper.createImageButton("screen.help.mortgage.propertyappraisal",
                Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        propertyAppraisalHelpButton.setBorder(null);
        panel.add(propertyAppraisalHelpButton,constraints);

        constraints.insets= new Insets(4,4,1,4);
        propertyAppraisalText= new JLabel(GuiHelper.getStringCurrencyValue(0.0));

        propertyAppraisalText.setBorder(border);
        Dimension propertyAppraisalDimension = new Dimension(100,(int)dimension.getHeight());
        propertyAppraisalText.setMinimumSize(propertyAppraisalDimension);
        propertyAppraisalText.setPreferredSize(propertyAppraisalDimension);

        panel.add(propertyAppraisalText,constraints);
        // Add filler labels
        constraints.weightx= 2;
        constraints.gridwidth= GridBagConstraints.REMAINDER;
        panel.add(new JLabel(""), constraints);

        // Insert a space between each row.
        constraints.insets= new Insets(1,4,1,4);
        constraints.weightx= 0.0;
        constraints.gridwidth= 1;
        // Row 1 starts with the term in columns 0 to 2.
        termLabel = new JLabel("Term (In Years)");
        panel.add(termLabel,constraints);
        // Add a help button.
        constraints.weightx= 0;
        constraints.insets= new Insets(1,4,1,0);

        termHelpButton = guiHelper.createImageButton("screen.help.mortgage.term",
                Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        termHelpButton.setBorder(null);
        panel.add(termHelpButton,constraints);

        constraints.insets= new Insets(1,4,1,4);
        // Term and interest rate start as plain 0 and are later set through String.valueOf, so
        // they show the bare number with no currency formatting; a double rate of 4.5, for
        // example, would show as 4.5.
        termText= new JLabel("0");
        termText.setBorder(border);
        Dimension termDimension = new Dimension(50,(int)dimension.getHeight());
        termText.setMinimumSize(termDimension);
        termText.setPreferredSize(termDimension);
        panel.add(termText,constraints);

        constraints.insets= new Insets(1,4,1,4);
        constraints.weightx= 0.0;
        constraints.gridwidth= 1;
        // Second field of row 1, in columns 3 to 5.
        interestRateLabel = new JLabel("Interest Rate");
        panel.add(interestRateLabel,constraints);
        // Add a help button.
        constraints.weightx= 0;
        constraints.insets= new Insets(1,4,1,0);

        interestRateHelpButton = guiHelper.createImageButton("screen.help.mortgage.interestrate",
                Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        interestRateHelpButton.setBorder(null);
        panel.add(interestRateHelpButton,constraints);

        constraints.insets= new Insets(1,4,1,4);
        interestRateText= new JLabel("0");
        interestRateText.setBorder(border);
        Dimension interestRateDimension = new Dimension(50,(int)dimension.getHeight());
        interestRateText.setMinimumSize(interestRateDimension);
        interestRateText.setPreferredSize(interestRateDimension);
        panel.add(interestRateText,constraints);
        // Add filler labels
        constraints.weightx= 2;
        constraints.gridwidth= GridBagConstraints.REMAINDER;
        panel.add(new JLabel(""), constraints);

        constraints.insets= new Insets(1,4,1,4);
        constraints.weightx= 0.0;
        constraints.gridwidth= 1;
        // Row 2 starts with the rate type.
        rateTypeLabel = new JLabel("Rate Type");
        panel.add(rateTypeLabel,constraints);
        // Add a help button.
        constraints.weightx= 0;
        constraints.insets= new Insets(1,4,1,0);

        rateTypeHelpButton = guiHelper.createImageButton("screen.help.mortgage.ratetype",
                Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        rateTypeHelpButton.setBorder(null);
        panel.add(rateTypeHelpButton,constraints);

        constraints.insets= new Insets(1,4,1,4);
        // Empty until setValues looks up the name for the record's rate-type id.
        rateTypeText= new JLabel("");
        rateTypeText.setBorder(border);
        Dimension rateTypeDimension = new Dimension(120,(int)dimension.getHeight());
        rateTypeText.setMinimumSize(rateTypeDimension);
        rateTypeText.setPreferredSize(rateTypeDimension);
        panel.add(rateTypeText,constraints);

        constraints.insets= new Insets(1,4,1,4);
        constraints.weightx= 0.0;
        constraints.gridwidth= 1;
        // Second field of row 2.
        repaymentTypeLabel = new JLabel("Repayment Type");
        panel.add(repaymentTypeLabel,constraints);
        // Add a help button.
        constraints.weightx= 0;
        constraints.insets= new Insets(1,4,1,0);

        repaymentTypeHelpButton = guiHelper.createImageButton("screen.help.mortgage.repaymenttype",
                Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        repaymentTypeHelpButton.setBorder(null);
        panel.add(repaymentTypeHelpButton,constraints);

        constraints.insets= new Insets(1,4,1,4);
        // Starting text only; setValues replaces it with the name mapped from the repayment-type
        // id, or with empty text when given null.
        repaymentTypeText= new JLabel("Pricinpal and Interest");
        repaymentTypeText.setBorder(border);
        Dimension repaymentTypeDimension = new Dimension(200,(int)dimension.getHeight());
        repaymentTypeText.setMinimumSize(repaymentTypeDimension);
        repaymentTypeText.setPreferredSize(repaymentTypeDimension);
        panel.add(repaymentTypeText,constraints);
        // Add filler labels
        constraints.weightx= 2;
        constraints.gridwidth= GridBagConstraints.REMAINDER;
        panel.add(new JLabel(""), constraints);

        constraints.insets= new Insets(1,4,1,4);
        constraints.weightx= 0.0;
        constraints.gridwidth= 1;
        // Row 3 starts with the prepayment penalties flag.
        prePaymentPenaltiesLabel = new JLabel("Pre-Payment Penalties");
        panel.add(prePaymentPenaltiesLabel,constraints);
        // Add a help button.
        constraints.weightx= 0;
        constraints.insets= new Insets(1,4,1,0);

        prePaymentPenaltiesHelpButton = guiHelper.createImageButton("screen.help.mortgage.prepaymentpenalties",
                Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        prePaymentPenaltiesHelpButton.setBorder(null);
        panel.add(prePaymentPenaltiesHelpButton,constraints);

        constraints.insets= new Insets(1,4,1,4);
        // Yes/No flags start as No; setValues writes Yes only when the matching boolean on the
        // mortgage is true.
        prePaymentPenaltiesText= new JLabel("No");
        prePaymentPenaltiesText.setBorder(border);
        Dimension prePaymentPenaltiesDimension = new Dimension(50,(int)dimension.getHeight());
        prePaymentPenaltiesText.setMinimumSize(prePaymentPenaltiesDimension);
        prePaymentPenaltiesText.setPreferredSize(prePaymentPenaltiesDimension);
        panel.add(prePaymentPenaltiesText,constraints);

        constraints.insets= new Insets(1,4,1,4);
        constraints.weightx= 0.0;
        constraints.gridwidth= 1;

        // Second field of row 3.
        balloonPaymentLabel = new JLabel("Ballon Payment");
        panel.add(balloonPaymentLabel,constraints);
        // Add a help button.
        constraints.weightx= 0;
        constraints.insets= new Insets(1,4,1,0);

        balloonPaymentHelpButton = guiHelper.createImageButton("screen.help.mortgage.balloonpayment",
                Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        balloonPaymentHelpButton.setBorder(null);
        panel.add(balloonPaymentHelpButton,constraints);

        constraints.insets= new Insets(1,4,1,4);
        balloonPaymentText= new JLabel("No");
        balloonPaymentText.setBorder(border);
        Dimension balloonPaymentDimension = new Dimension(50,(int)dimension.getHeight());
        balloonPaymentText.setMinimumSize(balloonPaymentDimension);
        balloonPaymentText.setPreferredSize(balloonPaymentDimension);
        panel.add(balloonPaymentText,constraints);
        // Add filler labels
        constraints.weightx= 2;
        constraints.gridwidth= GridBagConstraints.REMAINDER;
        panel.add(new JLabel(""), constraints);

        constraints.insets= new Insets(1,4,1,4);
        constraints.weightx= 0.0;
        constraints.gridwidth= 1;
        // Row 4 holds only the monthly payment, followed by its filler.
        monthlyPaymentLabel = new JLabel("Monthly Payment");
        panel.add(monthlyPaymentLabel,constraints);
        // Add a help button.
        constraints.weightx= 0;
        constraints.insets= new Insets(1,4,1,0);

        monthlyPaymentHelpButton = guiHelper.createImageButton("screen.help.mortgage.monthlypayment",
                Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        monthlyPaymentHelpButton.setBorder(null);
        panel.add(monthlyPaymentHelpButton,constraints);
        constraints.insets= new Insets(1,4,1,4);
        monthlyPaymentText= new JLabel(GuiHelper.getStringCurrencyValue(0.0));

        monthlyPaymentText.setBorder(border);
        Dimension monthlyPaymentDimension = new Dimension(100,(int)dimension.getHeight());
        monthlyPaymentText.setMinimumSize(monthlyPaymentDimension);
        monthlyPaymentText.setPreferredSize(monthlyPaymentDimension);
        panel.add(monthlyPaymentText,constraints);
        // Add filler labels
        constraints.weightx= 2;
        constraints.gridwidth= GridBagConstraints.REMAINDER;
        panel.add(new JLabel(""), constraints);

        return panel;
    }

    /**
     * This method initializes the closingClostsPanel
     *
     * @return the closing costs panel
     */
    private JPanel getClosingClostsPanel()
    {
        // Called once, from the constructor; builds the Closing Costs tab, including the total
        // box.
        JPanel panel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
        panel.setOpaque(false);

        // Same shared layout instance as the other two tabs.
        panel.setLayout(layoutManager);

        // Resets this tab's fields before they are recreated below.
        downPaymentLabel= null;
        downPaymentText= null;
        downPaymentHelpButton = null;

        loanOriginationFeesLabel= null;
        loanOriginationFeesText= null;
        loanOriginationFeesHelpButton = null;

        escrowFeesLabel= null;
        escrowFeesText= null;
        escrowFeesHelpButton = null;

        homeOwnerInsuranceAdvanceLabel= null;
        homeOwnerInsuranceAdvanceText= null;
        homeOwnerInsuranceAdvanceHelpButton = null;

        propertyTaxesReimbursementLabel= null;
        propertyTaxesReimbursementText= null;
        propertyTaxesReimbursementHelpButton = null;

        attorneyFeesLabel= null;
        attorneyFeesText= null;
        attorneyFeesHelpButton = null;

        propertyInspectionsLabel= null;
        propertyInspectionsText= null;
        propertyInspectionsHelpButton = null;

        mortgageInsuranceLabel= null;
        mortgageInsuranceText= null;
        JButton mortgageInsuranceHelpButton = null;

        prepaidLoanInterestLabel= null;
        prepaidLoanInterestText= null;
        prepaidLoanInterestHelpButton = null;

        otherFeesLabel= null;
        otherFeesText= null;
        otherFeesHelpButton = null;

        // define a border for the control.
        Border border = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);

        //Create labels.
        GridBagConstraints constraints = new GridBagConstraints();

        constraints.insets= new Insets(4,4,1,4);

        constraints.weighty= 1.3;
        constraints.anchor= GridBagConstraints.FIRST_LINE_START;
        constraints.fill= GridBagConstraints.NONE;
        constraints.weightx= 0;
        // Rows pair up as in the loan tab: down payment with origination fees, escrow with
        // insurance advance, tax reimbursement with attorney fees, inspection with mortgage
        // insurance; prepaid interest and other fees sit alone in rows 4 and 5.
        downPaymentLabel = new JLabel("Down Payment");
        panel.add(downPaymentLabel,constraints);
        // Add a help button.
        constraints.weightx= 0;
        constraints.insets= new Insets(4,4,1,0);

        downPaymentHelpButton = guiHelper.createImageButton("screen.help.mortgage.downpayment",
                Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        downPaymentHelpButton.setBorder(null);
        panel.add(downPaymentHelpButton,constraints);
        constraints.insets= new Insets(4,4,1,4);
        constraints.gridwidth= 1;

        // Starts as plain 0.00 rather than the currency form used by the other fee labels;
        // calculateTotalExpense reads it back through getTextFieldAmount like the rest.
        downPaymentText= new JLabel("0.00");

        downPaymentText.setBorder(border);
        // The height of this label is reused for every value label in the tab.
        Dimension dimension = downPaymentText.getPreferredSize();
        Dimension lenderNameDimension = new Dimension(100,(int)dimension.getHeight());
        downPaymentText.setMinimumSize(lenderNameDimension);
        downPaymentText.setPreferredSize(lenderNameDimension);
        panel.add(downPaymentText,constraints);

        constraints.insets= new Insets(4,4,1,4);
        constraints.weightx= 0.0;
        constraints.gridwidth= 1;
        loanOriginationFeesLabel = new JLabel("Loan Origination Fees");
        panel.add(loanOriginationFeesLabel,constraints);
        // Add a help button.
        constraints.weightx= 0;
        constraints.insets= new Insets(4,4,1,0);

        // help3.gif is the first image for the origination, insurance advance, attorney and
        // mortgage insurance buttons.
        loanOriginationFeesHelpButton = guiHelper.createImageButton("screen.help.mortgage.loanoriginationfees",
                Utility.add("/net/dranonia/realapp/resources", "/images/help3.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        loanOriginationFeesHelpButton.setBorder(null);
        panel.add(loanOriginationFeesHelpButton,constraints);
        constraints.insets= new Insets(4,4,1,4);
        loanOriginationFeesText= new JLabel(GuiHelper.getStringCurrencyValue(0.0));

        loanOriginationFeesText.setBorder(border);
        Dimension loanOriginationFeesDimension = new Dimension(100,(int)dimension.getHeight());
        loanOriginationFeesText.setMinimumSize(loanOriginationFeesDimension);
        loanOriginationFeesText.setPreferredSize(loanOriginationFeesDimension);

        panel.add(loanOriginationFeesText,constraints);
        // Add filler labels
        constraints.weightx= 2;
        constraints.gridwidth= GridBagConstraints.REMAINDER;
        panel.add(new JLabel(""), constraints);

        // Insert a space between each row.

        constraints.insets= new Insets(1,4,1,4);
        constraints.weightx= 0.0;
        constraints.gridwidth= 1;
        // Row 1 starts with escrow fees.
        escrowFeesLabel = new JLabel("Escrow Fees");
        panel.add(escrowFeesLabel,constraints);
        // Add a help button.
        constraints.weightx= 0;
        constraints.insets= new Insets(1,4,1,0);

        escrowFeesHelpButton = guiHelper.createImageButton("screen.help.mortgage.escrowfees",
                Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        escrowFeesHelpButton.setBorder(null);
        panel.add(escrowFeesHelpButton,constraints);

        constraints.insets= new Insets(1,4,1,4);
        escrowFeesText= new JLabel(GuiHelper.getStringCurrencyValue(0.0));

        escrowFeesText.setBorder(border);
        Dimension escrowFeesDimension = new Dimension(100,(int)dimension.getHeight());
        escrowFeesText.setMinimumSize(escrowFeesDimension);
        escrowFeesText.setPreferredSize(escrowFeesDimension);
        panel.add(escrowFeesText,constraints);

        constraints.insets= new Insets(1,4,1,4);
        constraints.weightx= 0.0;
        constraints.gridwidth= 1;
        // Second field of row 1.
        homeOwnerInsuranceAdvanceLabel = new JLabel("Home Owners Insurance Advance");
        panel.add(homeOwnerInsuranceAdvanceLabel,constraints);
        // Add a help button.
        constraints.weightx= 0;
        constraints.insets= new Insets(1,4,1,0);

        homeOwnerInsuranceAdvanceHelpButton = guiHelper.createImageButton("screen.help.mortgage.homeownerinsuranceadvance",
                Utility.add("/net/dranonia/realapp/resources", "/images/help3.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        homeOwnerInsuranceAdvanceHelpButton.setBorder(null);
        panel.add(homeOwnerInsuranceAdvanceHelpButton,constraints);

        constraints.insets= new Insets(1,4,1,4);
        homeOwnerInsuranceAdvanceText= new JLabel(GuiHelper.getStringCurrencyValue(0.0));

        homeOwnerInsuranceAdvanceText.setBorder(border);
        Dimension homeOwnerInsuranceAdvanceDimension = new Dimension(100,(int)dimension.getHeight());
        homeOwnerInsuranceAdvanceText.setMinimumSize(homeOwnerInsuranceAdvanceDimension);
        homeOwnerInsuranceAdvanceText.setPreferredSize(homeOwnerInsuranceAdvanceDimension);

        panel.add(homeOwnerInsuranceAdvanceText,constraints);
        // Add filler labels
        constraints.weightx= 2;
        constraints.gridwidth= GridBagConstraints.REMAINDER;
        panel.add(new JLabel(""), constraints);

        // Insert a space between each row.

        constraints.insets= new Insets(1,4,1,4);
        constraints.weightx= 0.0;
        constraints.gridwidth= 1;
        // Row 2 starts with the property tax reimbursement.
        propertyTaxesReimbursementLabel = new JLabel("Property Tax Reimbursement");
        panel.add(propertyTaxesReimbursementLabel,constraints);
        // Add a help button.
        constraints.weightx= 0;
        constraints.insets= new Insets(1,4,1,0);

        propertyTaxesReimbursementHelpButton = guiHelper.createImageButton("screen.help.mortgage.taxesreimbursement",
                Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        propertyTaxesReimbursementHelpButton.setBorder(null);
        panel.add(propertyTaxesReimbursementHelpButton,constraints);

        constraints.insets= new Insets(1,4,1,4);
        propertyTaxesReimbursementText= new JLabel(GuiHelper.getStringCurrencyValue(0.0));

        propertyTaxesReimbursementText.setBorder(border);
        Dimension propertyTaxesReimbursementDimension = new Dimension(100,(int)dimension.getHeight());
        propertyTaxesReimbursementText.setMinimumSize(propertyTaxesReimbursementDimension);
        propertyTaxesReimbursementText.setPreferredSize(propertyTaxesReimbursementDimension);

        panel.add(propertyTaxesReimbursementText,constraints);

        constraints.insets= new Insets(1,4,1,4);
        constraints.weightx= 0.0;
        constraints.gridwidth= 1;
        // Second field of row 2.
        attorneyFeesLabel = new JLabel("Attoney Fees");
        panel.add(attorneyFeesLabel,constraints);
        // Add a help button.
        constraints.weightx= 0;
        constraints.insets= new Insets(1,4,1,0);

        attorneyFeesHelpButton = guiHelper.createImageButton("screen.help.mortgage.attorneyfees",
                Utility.add("/net/dranonia/realapp/resources", "/images/help3.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        attorneyFeesHelpButton.setBorder(null);
        panel.add(attorneyFeesHelpButton,constraints);

        constraints.insets= new Insets(1,4,1,4);
        attorneyFeesText= new JLabel(GuiHelper.getStringCurrencyValue(0.0));

        attorneyFeesText.setBorder(border);
        Dimension attorneyFeesDimension = new Dimension(100,(int)dimension.getHeight());
        attorneyFeesText.setMinimumSize(attorneyFeesDimension);
        attorneyFeesText.setPreferredSize(attorneyFeesDimension);
        panel.add(attorneyFeesText,constraints);
        // Add filler labels
        constraints.weightx= 2;
        constraints.gridwidth= GridBagConstraints.REMAINDER;
        panel.add(new JLabel(""), constraints);

        // Insert a space between each row.

        constraints.insets= new Insets(1,4,1,4);
        constraints.weightx= 0.0;
        constraints.gridwidth= 1;
        // Row 3 starts with the property inspection.
        propertyInspectionsLabel = new JLabel("Property Inspection");
        panel.add(propertyInspectionsLabel,constraints);
        // Add a help button.
        constraints.weightx= 0;
        constraints.insets= new Insets(1,4,1,0);

        propertyInspectionsHelpButton = guiHelper.createImageButton("screen.help.mortgage.propertyinspections",
                Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        propertyInspectionsHelpButton.setBorder(null);
        panel.add(propertyInspectionsHelpButton,constraints);

        constraints.insets= new Insets(1,4,1,4);
        propertyInspectionsText= new JLabel(GuiHelper.getStringCurrencyValue(0.0));

        propertyInspectionsText.setBorder(border);
        Dimension propertyInspectionsDimension = new Dimension(100,(int)dimension.getHeight());
        propertyInspectionsText.setMinimumSize(propertyInspectionsDimension);
        propertyInspectionsText.setPreferredSize(propertyInspectionsDimension);
        panel.add(propertyInspectionsText,constraints);

        constraints.insets= new Insets(1,4,1,4);
        constraints.weightx= 0.0;
        constraints.gridwidth= 1;
        // Second field of row 3.
        mortgageInsuranceLabel = new JLabel("Morgage Insurance");
        panel.add(mortgageInsuranceLabel,constraints);
        // Add a help button.
        constraints.weightx= 0;
        constraints.insets= new Insets(1,4,1,0);

        mortgageInsuranceHelpButton = guiHelper.createImageButton("screen.help.mortgage.mortgageinsurance",
                Utility.add("/net/dranonia/realapp/resources", "/images/help3.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        mortgageInsuranceHelpButton.setBorder(null);
        panel.add(mortgageInsuranceHelpButton,constraints);

        constraints.insets= new Insets(1,4,1,4);
        mortgageInsuranceText= new JLabel(GuiHelper.getStringCurrencyValue(0.0));

        mortgageInsuranceText.setBorder(border);
        Dimension mortgageInsuranceDimension = new Dimension(100,(int)dimension.getHeight());
        mortgageInsuranceText.setMinimumSize(mortgageInsuranceDimension);
        mortgageInsuranceText.setPreferredSize(mortgageInsuranceDimension);
        panel.add(mortgageInsuranceText,constraints);
        // Add filler labels
        constraints.weightx= 2;
        constraints.gridwidth= GridBagConstraints.REMAINDER;
        panel.add(new JLabel(""), constraints);

        // Insert a space between each row.

        constraints.insets= new Insets(1,4,1,4);
        constraints.weightx= 0.0;
        constraints.gridwidth= 1;
        // Row 4 holds prepaid loan interest alone, leaving columns 3 onward for the total title
        // and box.
        prepaidLoanInterestLabel = new JLabel("Pre-Paid Loan Interest");
        panel.add(prepaidLoanInterestLabel,constraints);
        // Add a help button.
        constraints.weightx= 0;
        constraints.insets= new Insets(1,4,1,0);

        prepaidLoanInterestHelpButton = guiHelper.createImageButton("screen.help.mortgage.prepaidloaninterest",
                Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        prepaidLoanInterestHelpButton.setBorder(null);
        panel.add(prepaidLoanInterestHelpButton,constraints);

        constraints.insets= new Insets(1,4,1,4);
        prepaidLoanInterestText= new JLabel(GuiHelper.getStringCurrencyValue(0.0));

        prepaidLoanInterestText.setBorder(border);
        Dimension prepaidLoanInterestDimension = new Dimension(100,(int)dimension.getHeight());
        prepaidLoanInterestText.setMinimumSize(prepaidLoanInterestDimension);
        prepaidLoanInterestText.setPreferredSize(prepaidLoanInterestDimension);
        panel.add(prepaidLoanInterestText,constraints);
        // Add filler labels
        constraints.weightx= 2;
        constraints.gridwidth= GridBagConstraints.REMAINDER;
        panel.add(new JLabel(""), constraints);

        constraints.insets= new Insets(1,4,1,4);
        constraints.weightx= 0.0;
        constraints.gridwidth= 1;
        // Row 5 holds other fees alone, for the same reason.
        otherFeesLabel = new JLabel("Other");
        panel.add(otherFeesLabel,constraints);
        // Add a help button.
        constraints.weightx= 0;
        constraints.insets= new Insets(1,4,1,0);

        otherFeesHelpButton = guiHelper.createImageButton("screen.help.mortgage.otherfees",
                Utility.add("/net/dranonia/realapp/resources", "/images/help.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));

        otherFeesHelpButton.setBorder(null);
        panel.add(otherFeesHelpButton,constraints);
        constraints.insets= new Insets(1,4,1,4);
        otherFeesText= new JLabel(GuiHelper.getStringCurrencyValue(0.0));

        otherFeesText.setBorder(border);
        Dimension otherFeesDimension = new Dimension(100,(int)dimension.getHeight());
        otherFeesText.setMinimumSize(otherFeesDimension);
        otherFeesText.setPreferredSize(otherFeesDimension);
        panel.add(otherFeesText,constraints);
        // Add filler labels
        constraints.weightx= 2;

        constraints.gridwidth= GridBagConstraints.REMAINDER;
        panel.add(new JLabel(""), constraints);

        constraints.insets= new Insets(1,4,1,0);
        JLabel title = new JLabel("Total Closing Costs-->:");
        // Bold 16-point font, one point larger than the 15-point amount it introduces.
        Font font = new Font("Arial", Font.BOLD, 16);
        title.setFont(font);

        constraints.insets= new Insets(1,4,1,4);

        // fill BOTH stretches the title over its whole two-row cell instead of leaving it at
        // preferred size.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx= 0.0;
        // Absolute cell at column 3 spanning rows 4 and 5, the caption column of a second field,
        // beside the Pre-Paid Loan Interest and Other rows, which each hold one field.
        constraints.gridy= 4;
        constraints.gridx= 3;
        constraints.gridheight= 2;
        constraints.gridwidth= 1;
        panel.add(title, constraints);

        // Add the total closing cost panel next to its title.
        JPanel totalPanel = getTotalCostingCostPanel();

        constraints.insets= new Insets(1,4,1,4);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx= 0.0;
        constraints.gridy= 4;
        // Columns 4 and 5 of rows 4 and 5, directly right of the title, where the help button and
        // value of a second field would otherwise go.
        constraints.gridx= 4;
        constraints.gridheight= 2;
        constraints.gridwidth= 2;
        panel.add(totalPanel, constraints);

        return panel;
    }

    /**
     * This method initializes the total cost panel.
     *
     * @return the panel showing the total closing cost
     */
    private JPanel getTotalCostingCostPanel()
    {
        // Plain transparent holder; the visible box inside it is amountPanel.
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        // Create a Gridbaglayout to display the amount panel.
        GridBagLayout layoutManager = new GridBagLayout();
        // This method's own GridBagLayout, hiding the shared field, so the total box is laid out
        // apart from the tab panels.
        panel.setLayout(layoutManager);

        GridBagConstraints constraints = new GridBagConstraints();
        // With REMAINDER width and HORIZONTAL fill, amountPanel is the only cell and stretches
        // across the holder; weightx 2 and weighty 0.8 hand that cell the spare space.
        constraints.fill= GridBagConstraints.HORIZONTAL;
        constraints.weightx= 2;
        constraints.weighty= 0.8;
        constraints.anchor= GridBagConstraints.FIRST_LINE_START;
        constraints.gridwidth= GridBagConstraints.REMAINDER;
        constraints.insets= new Insets(1,4,1,0);

        // The same colour value is passed as both arguments.
        amountPanel = new BaseGradientPanel(new Color(2171169),new Color(2171169));

        javax.swing.border.Border  softBeveledBorder = new SoftBevelBorder(SoftBevelBorder.RAISED);
        javax.swing.border.Border  lineBdr = BorderFactory.createLineBorder(Color.GRAY);
        // Compound border: raised soft bevel outside, gray line inside.
        javax.swing.border.Border  border = BorderFactory.createCompoundBorder(softBeveledBorder,lineBdr);

        amountPanel.setBorder(border);
        // The label calculateTotalExpense checks and overwrites; if its text is ever empty or
        // null, that method resets it to zero instead of adding the fees.
        amount= new JLabel(GuiHelper.getStringCurrencyValue(0.0));
        Font font  = new Font("Arial", Font.BOLD, 15);
        amount.setFont(font);
        // White bold 15-point text drawn over amountPanel's background.
        amount.setForeground(Color.WHITE);
        amountPanel.add(amount);
        panel.add(amountPanel, constraints);
        return panel;
    }

    /**
     * This method sets the values of the given mortgage to the panels.
     *
     * @param propertyMortgageVO The propertyMortgageVO to be shown; null clears the fields.
     */
    public void setValues(PropertyMortgageVO propertyMortgageVO)
    {

        // A non-null record copies every field onto its label. Null resets each label to its
        // starting empty, No or zero text, except that termText becomes empty rather than 0 and
        // interestRateText becomes 0.0 rather than 0.
        if (propertyMortgageVO!=null)
        {
            // Set value to lender information
            lenderNameText.setText(propertyMortgageVO.getLenderName());
            contactText.setText(propertyMortgageVO.getContactPerson());
            phone1Text.setText(propertyMortgageVO.getPrimaryPhone());
            phone2Text.setText(propertyMortgageVO.getSecondaryPhone());
            websiteText.setText(propertyMortgageVO.getWebsite());
            programNameText.setText(propertyMortgageVO.getProgramName());
            // noteText is a text area, so the full note is shown wrapped inside the scroll pane.
            noteText.setText(propertyMortgageVO.getNote());
            // Set value to it's text for loan basic information.
            loanAmountText.setText(guiHelper.getAmountStringFromDouble(propertyMortgageVO.getLoanAmount()));
            termText.setText(String.valueOf(propertyMortgageVO.getTerm()));
            monthlyPaymentText.setText(guiHelper.getAmountStringFromDouble(propertyMortgageVO.getMonthlyPayment()));
            propertyAppraisalText.setText(guiHelper.getAmountStringFromDouble(propertyMortgageVO.getPropertyAppraisal()));
            // Booleans are shown as Yes or No.
            prePaymentPenaltiesText.setText(propertyMortgageVO.isPrepaymentPenaltiesFlag()? "Yes": "No");
            balloonPaymentText.setText(propertyMortgageVO.isBallonPaymentFlag()?"Yes":"No");
            interestRateText.setText(String.valueOf(propertyMortgageVO.getInterestRate()));
            // Ids become names through the lazily built maps; an id with no entry yields null,
            // which the label shows as blank text.
            rateTypeText.setText(getRateType(propertyMortgageVO.getRateTypeId()));
            repaymentTypeText.setText(getRepaymentType(propertyMortgageVO.getRepaymentType()));
            // Set the value to the text of closing costs
            downPaymentText.setText(guiHelper.getAmountStringFromDouble(propertyMortgageVO.getDownPayment()));
            escrowFeesText.setText(guiHelper.getAmountStringFromDouble(propertyMortgageVO.getEscrowFees()));
            propertyTaxesReimbursementText.setText(guiHelper.getAmountStringFromDouble(propertyMortgageVO.getPropertyTaxReimbursement()));
            propertyInspectionsText.setText(guiHelper.getAmountStringFromDouble(propertyMortgageVO.getPropertyInspection()));
            prepaidLoanInterestText.setText(guiHelper.getAmountStringFromDouble(propertyMortgageVO.getPrepaidLoanInterest()));
            otherFeesText.setText(guiHelper.getAmountStringFromDouble(propertyMortgageVO.getOther()));
            loanOriginationFeesText.setText(guiHelper.getAmountStringFromDouble(propertyMortgageVO.getLoanOriginationFee()));
            homeOwnerInsuranceAdvanceText.setText(guiHelper.getAmountStringFromDouble(propertyMortgageVO.getHoaAdvance()));
            attorneyFeesText.setText(guiHelper.getAmountStringFromDouble(propertyMortgageVO.getAttorneyFees()));
            mortgageInsuranceText.setText(guiHelper.getAmountStringFromDouble(propertyMortgageVO.getMortgageInsurance()));
        }
        else
        {
            // Set value to lender information
            lenderNameText.setText("");
            contactText.setText("");
            phone1Text.setText("");
            phone2Text.setText("");
            websiteText.setText("");
            programNameText.setText("");
            noteText.setText("");
            // Set value to it's text for loan basic information.
            loanAmountText.setText(GuiHelper.getStringCurrencyValue(0.0));
            termText.setText("");
            monthlyPaymentText.setText(GuiHelper.getStringCurrencyValue(0.0));
            propertyAppraisalText.setText(GuiHelper.getStringCurrencyValue(0.0));
            prePaymentPenaltiesText.setText("No");
            balloonPaymentText.setText("No");
            interestRateText.setText("0.0");
            rateTypeText.setText("");
            repaymentTypeText.setText("");
            // Set the value to the text of closing costs
            downPaymentText.setText(GuiHelper.getStringCurrencyValue(0.0));
            escrowFeesText.setText(GuiHelper.getStringCurrencyValue(0.0));
            propertyTaxesReimbursementText.setText(GuiHelper.getStringCurrencyValue(0.0));
            propertyInspectionsText.setText(GuiHelper.getStringCurrencyValue(0.0));
            prepaidLoanInterestText.setText(GuiHelper.getStringCurrencyValue(0.0));
            otherFeesText.setText(GuiHelper.getStringCurrencyValue(0.0));
            loanOriginationFeesText.setText(GuiHelper.getStringCurrencyValue(0.0));
            homeOwnerInsuranceAdvanceText.setText(GuiHelper.getStringCurrencyValue(0.0));
            attorneyFeesText.setText(GuiHelper.getStringCurrencyValue(0.0));
            mortgageInsuranceText.setText(GuiHelper.getStringCurrencyValue(0.0));
        }
        // Runs after both branches so the total always matches the fee labels just written; for
        // example, with 20,000 down payment, 1,200 origination and 300 escrow and every other fee
        // zero, the box shows 21,500, provided getTextFieldAmount reads those values back.
        this.calculateTotalExpense();
    }

    /**
     This method gets the rate type for the given id.
     * @param rateTypeId It has the id of the rate type.
     * @return It contains the rate type text, or null if the id is unknown.
     */
    private String getRateType(long rateTypeId)
    {
        // The empty string is overwritten by the map lookup, so an unknown id returns null, not
        // empty text.
        String rateType="";

        // Loads on first use; since an empty map also triggers loading, a null or empty list from
        // the controller means the controller is asked again on every lookup.
        if (rateTypeMap==null || rateTypeMap.size()==0)
        {
            initializeRateTypeMap();

        }
        // Keys are Long objects, which compare by value, so a freshly boxed id finds the entry
        // stored during loading: a RateTypeVO with id 3 is found by getRateType(3), and an id with
        // no entry returns null.
        rateType = (String) rateTypeMap.get(new Long(rateTypeId));
        return rateType;


    }


    /**
     This method initializes the rate type map.
     */
    private void initializeRateTypeMap()
    {
        // A new map replaces any earlier one, so a reload drops every old entry.
        rateTypeMap= new HashMap();

        Controller controller  = Controller.getInstance();

        // The Controller singleton supplies the rate types; a null list leaves the map empty.
        List rateTypes = controller.getRateTypes();


        if (rateTypes!=null)
        {
            Iterator iterator = rateTypes.iterator();
            Object obj= null;
            RateTypeVO rateType = null;

            while(iterator.hasNext())
            {
                obj= iterator.next();
                // Elements that are null or not RateTypeVO are skipped without error.
                if (obj!=null && obj instanceof RateTypeVO)
                {
                    rateType = (RateTypeVO)obj;
                    // A duplicate id keeps the last name seen, since put replaces the earlier
                    // value.
                    rateTypeMap.put(new Long(rateType.getId()), rateType.getName());
                }
            }
        }
    }


    /**
     This method gets the repayment type for the given id.
     * @param repaymentTypeId It contains the Id of the repayment type .
     * @return The repayment type as a string, or null if the id is unknown.
     */
    private String getRepaymentType(long repaymentTypeId)
    {
        // Overwritten by the lookup below, so an unknown id returns null.
        String repaymentType="";

        // Same lazy load as getRateType: an empty map makes every call ask the controller again.
        if (repaymentTypeMap==null || repaymentTypeMap.size()==0)
        {
            initializeRepaymentTypeMap();

        }
        // Looked up by value through a boxed Long, matching the keys stored by
        // initializeRepaymentTypeMap.
        repaymentType = (String) repaymentTypeMap.get(new Long(repaymentTypeId));
        return repaymentType;


    }


    /**
     This method initializes the repayment type map.
     */
    private void initializeRepaymentTypeMap()
    {
        // A new map replaces any earlier one.
        repaymentTypeMap= new HashMap();

        Controller controller  = Controller.getInstance();

        // A null list from the controller leaves the map empty.
        List repaymentTypes = controller.getRepaymentTypes();


        if (repaymentTypes!=null)
        {
            Iterator iterator = repaymentTypes.iterator();
            Object obj= null;
            RepaymentTypeVO repaymentType = null;

            while(iterator.hasNext())
            {
                obj= iterator.next();
                // Elements that are null or not RepaymentTypeVO are skipped.
                if (obj!=null && obj instanceof RepaymentTypeVO)
                {
                    repaymentType =(RepaymentTypeVO)obj;
                    // A later entry with the same id replaces the earlier name.
                    repaymentTypeMap.put(new Long(repaymentType.getId()), repaymentType.getName());
                }
            }
        }
    }


    /**
     This method calculates the total closing cost.
     */
    private void calculateTotalExpense()
    {
        // Any exception from reading or formatting is logged and swallowed; the total label then
        // keeps whatever text it had before the call.
        try{

            // Check to see if the expense amount field contains a valid amout.
            if(amount.getText() !=null && !amount.getText().trim().equals(""))
            {
                // Starts at zero and adds the ten closing-cost labels in tab order; loan-tab
                // amounts such as the loan amount and monthly payment take no part.
                double totalAmount=0;
                // getTextFieldAmount turns each label's displayed text back into a double, so the
                // total follows what is on screen, not the mortgage record itself.
                totalAmount+= guiHelper.getTextFieldAmount(downPaymentText);
                totalAmount+= guiHelper.getTextFieldAmount(loanOriginationFeesText);
                totalAmount+= guiHelper.getTextFieldAmount(escrowFeesText);
                totalAmount+= guiHelper.getTextFieldAmount(homeOwnerInsuranceAdvanceText);
                totalAmount+= guiHelper.getTextFieldAmount(propertyTaxesReimbursementText);
                totalAmount+= guiHelper.getTextFieldAmount(attorneyFeesText);
                totalAmount+= guiHelper.getTextFieldAmount(propertyInspectionsText);
                totalAmount+= guiHelper.getTextFieldAmount(mortgageInsuranceText);
                totalAmount+= guiHelper.getTextFieldAmount(prepaidLoanInterestText);
                totalAmount+= guiHelper.getTextFieldAmount(otherFeesText);
                // Formatted with the same call setValues uses for amounts.
                amount.setText(guiHelper.getAmountStringFromDouble(totalAmount));

            }
            else
            {
                // Empty or null text on the total label resets it to zero without adding the fees.
                amount.setText(GuiHelper.getStringCurrencyValue(0.0));
            }
        }
        catch(Exception ex)
        {
            // Only logged; no message reaches the user and the total is left as it was.
            logger.error(ex);
        }
    }

}
