/*
 * Builds the rent section of the property basic-info tab and shows an annual rent figure worked
 * out from the monthly rent. The constructor lays out the panel body in rows: monthly rent and the
 * vacancy-rate sub-panel, then the two growth-rate fields, then the annual-rent box. Focus-lost
 * listeners tie the fields to the rest of the program. The monthly rent field refreshes the
 * annual-rent label, and all four fields ask the Controller singleton to recalculate forecasting.
 * populate and clear fill or reset the four formatted fields and then recompute the annual rent
 * themselves, because setting a value does not fire focus-lost.
 */
package net.dranonia.realapp.gui.body.propertytabs.basicinfo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.common.SectionPanelRedBanner;
import net.dranonia.realapp.gui.common.TextFieldPanel;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.PropertyBasicVO;

import org.apache.log4j.Logger;

/**
 * This class represents the rent information for a property in the property
 * basic info tab
 */
public class RentInformationlPanel extends SectionPanelRedBanner {
    private Logger logger = Logger.getLogger(RentInformationlPanel.class);
    /**
     * Shared zero value that clear writes into each of the four rate and amount fields.
     */
    private final static Double ZERO_DECIMAL = new Double("0.0");
    private GridBagLayout layoutManager;
    private JLabel monthlyRentLabel;
    private TextFieldPanel monthlyRentText;
    private JButton monthlyRentHelpButton;
    private JLabel vacancyRateLabel;
    private TextFieldPanel vacancyRateText;
    private JButton vacancyRateHelpButton;
    private JLabel percentLabel;
    private JLabel rentRateOfGrowthLabel;
    private TextFieldPanel rentRateOfGrowthText;
    private JButton rentRateOfGrowthHelpButton;
    private JLabel rentRateOfGrowthPercentLabel;
    private JLabel expenseRateOfGrowthLabel;
    private TextFieldPanel expenseRateOfGrowthText;
    private JButton expenseRateOfGrowthHelpButton;
    private JLabel expenseRateOfGrowthPercentLabel;
    /**
     * Label inside the dark box; calculateAnnualRent replaces its text with twelve times the
     * monthly amount.
     */
    private JLabel annualRent;
    /**
     * GuiHelper singleton that builds the help buttons and formatted fields and converts amounts
     * to and from text.
     */
    private GuiHelper guiHelper;

    /**
     * The message goes straight to the superclass constructor; every component below is added to
     * the superclass's getBody() container, not to this panel itself.
     */
    public RentInformationlPanel(String message) {
        super(message);

        guiHelper = GuiHelper.getInstance();

        // Initialize our Layout Manager
        this.layoutManager = new GridBagLayout();
        // All later adds use this GridBagLayout, so the constraints object below is reused and
        // changed step by step between adds.
        this.getBody().setLayout(this.layoutManager);

        Border border = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
        GridBagConstraints constraints = new GridBagConstraints();
        // One pixel above and below and four pixels at each side; later steps change these insets
        // for particular components and then set them back.
        constraints.insets = new Insets(1, 4, 1, 4);

        // Set Weighty to 0 to keep Vertical Centering properties
        // set weighty to higher value to allow spacing between gridbag cell
        // and other textfieldpanel
        constraints.weighty = 1.3;

        // Sets our Grid Bag Constraints
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // NONE keeps every component at its preferred size, and the FIRST_LINE_START anchor pins
        // it to the top-left of its cell.
        constraints.fill = GridBagConstraints.NONE;

        constraints.weightx = 0;
        this.monthlyRentLabel = new JLabel("Monthly Rent");
        this.getBody().add(this.monthlyRentLabel, constraints);

        constraints.weightx = 0;
        // Zero right inset on the help button so the following amount field sits directly beside
        // it.
        constraints.insets = new Insets(1, 4, 1, 0);

        this.monthlyRentHelpButton =
                guiHelper.createImageButton("screen.help.basic.monthlyrent",
                                            Utility.add("/net/dranonia/realapp/resources",
                                                        "/images/help.gif"),
                                            Utility.add("/net/dranonia/realapp/resources",
                                                        "/images/helpPressed.gif"),
                                            Utility.add("/net/dranonia/realapp/resources",
                                                        "/images/helpOver.gif"));
        // Removing the border leaves only the help images visible on the button.
        this.monthlyRentHelpButton.setBorder(null);
        this.getBody().add(this.monthlyRentHelpButton, constraints);

        constraints.insets = new Insets(1, 4, 1, 4);
        // The amount field spans two grid columns of the first row.
        constraints.gridwidth = 2;
        this.monthlyRentText =
                guiHelper.createTextFieldAmount(9, 100, 18);
        // Registered here, before the forecasting listener further down, so the monthly rent field
        // ends up with two focus-lost listeners.
        setUpMonthlyRentFocusListener();
        this.getBody().add(this.monthlyRentText, constraints);

        // Weight 2.0 gives the vacancy panel the spare horizontal space of the first row.
        constraints.weightx = 2.0;
        // The second column will consist of a vacancy rate panel
        constraints.insets = new Insets(0, 4, 0, 4);
        // REMAINDER ends the row after the vacancy panel; because gridwidth stays REMAINDER, the
        // rates panel and the annual-rent panel that follow each take a whole row of their own.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        this.getBody().add(getVacancyRatePanel(), constraints);

        // The second row will consist of the RentRateOfGrowth and
        // ExpenseRateOfGrowth
        constraints.insets = new Insets(1, 4, 1, 4);
        JPanel ratesPanel = getOtherRatesPanel();
        this.getBody().add(ratesPanel, constraints);
        // The annual rent, 12 times the monthly rent, has a row of its own.
        this.getBody().add(getTotalAnnualRentPanel(), constraints);

        // Update basic forecasting properties
        Controller controller = Controller.getInstance();

        // Recalculate the forecasting whenever one of the rent fields loses focus
        FocusAdapter forecastingtListener = new FocusAdapter() {

                    // Looks the controller up on every focus loss rather than keeping a reference
                    // from construction time.
                    public void focusLost(FocusEvent evt) {
                        Controller controller = Controller.getInstance();
                        controller.calculateForeCasting();
                    }
                };
        // Each of the four fields shares this one listener instance, so leaving any of them
        // triggers a forecasting recalculation.
        this.monthlyRentText.getTextField().addFocusListener(forecastingtListener);
        this.vacancyRateText.getTextField().addFocusListener(forecastingtListener);
        this.rentRateOfGrowthText.getTextField().addFocusListener(forecastingtListener);
        this.expenseRateOfGrowthText.getTextField().addFocusListener(forecastingtListener);
    }

    /**
     * Builds one row holding label, help button, percent field and "%" sign for rent growth, and
     * the same four items for expense growth; it also assigns the six related fields.
     */
    private JPanel getOtherRatesPanel() {
        JPanel panel = new JPanel();
        // Non-opaque so that the body background shows through this nested panel.
        panel.setOpaque(false);

        GridBagLayout layoutManager = new GridBagLayout();
        panel.setLayout(layoutManager);

        GridBagConstraints constraints = new GridBagConstraints();

        // The first label is added with default constraints, so it gets width 1, no insets and
        // zero weight.
        this.rentRateOfGrowthLabel = new JLabel("Rent Rate of Growth");
        panel.add(this.rentRateOfGrowthLabel, constraints);

        constraints.weightx = 0;
        constraints.insets = new Insets(1, 4, 1, 0);
        this.rentRateOfGrowthHelpButton =
                guiHelper.createImageButton("screen.help.basic.rentrategrowth",
                                            Utility.add("/net/dranonia/realapp/resources",
                                                        "/images/help2.gif"),
                                            Utility.add("/net/dranonia/realapp/resources",
                                                        "/images/helpPressed.gif"),
                                            Utility.add("/net/dranonia/realapp/resources",
                                                        "/images/help2Over.gif"));
        this.rentRateOfGrowthHelpButton.setBorder(null);
        panel.add(this.rentRateOfGrowthHelpButton, constraints);

        constraints.insets = new Insets(1, 4, 1, 4);
        this.rentRateOfGrowthText =
                guiHelper.createTextFieldPercent(5, 25, 18);
        panel.add(this.rentRateOfGrowthText, constraints);

        // Weight 2.0 stays in force for the expense label as well, so extra width is shared
        // between these two cells and pushes the two groups apart.
        constraints.weightx = 2.0;
        this.rentRateOfGrowthPercentLabel = new JLabel("%");
        panel.add(this.rentRateOfGrowthPercentLabel, constraints);

        this.expenseRateOfGrowthLabel = new JLabel("Expense Rate of Growth");
        panel.add(this.expenseRateOfGrowthLabel, constraints);

        constraints.weightx = 0;
        constraints.insets = new Insets(1, 4, 1, 0);
        this.expenseRateOfGrowthHelpButton =
                guiHelper.createImageButton("screen.help.basic.expenserategrowth",
                                            Utility.add("/net/dranonia/realapp/resources",
                                                        "/images/help3.gif"),
                                            Utility.add("/net/dranonia/realapp/resources",
                                                        "/images/helpPressed.gif"),
                                            Utility.add("/net/dranonia/realapp/resources",
                                                        "/images/help3Over.gif"));
        this.expenseRateOfGrowthHelpButton.setBorder(null);
        panel.add(this.expenseRateOfGrowthHelpButton, constraints);

        constraints.insets = new Insets(1, 4, 1, 4);
        this.expenseRateOfGrowthText =
                guiHelper.createTextFieldPercent(5, 25, 18);
        panel.add(this.expenseRateOfGrowthText, constraints);

        constraints.weightx = 2.0;
        this.expenseRateOfGrowthPercentLabel = new JLabel("%");
        // REMAINDER closes the row after the second "%" sign.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(this.expenseRateOfGrowthPercentLabel, constraints);

        return panel;
    }

    /**
     * Builds a one-row panel of label, help button, percent field and "%" sign for the vacancy
     * rate, and assigns the matching fields.
     */
    private JPanel getVacancyRatePanel() {
        JPanel panel = new JPanel();
        panel.setOpaque(false);

        GridBagLayout layoutManager = new GridBagLayout();
        panel.setLayout(layoutManager);

        GridBagConstraints constraints = new GridBagConstraints();

        constraints.weightx = 0;
        constraints.gridwidth = 1;
        this.vacancyRateLabel = new JLabel("Vacancy Rate");
        panel.add(this.vacancyRateLabel, constraints);

        constraints.weightx = 0;
        constraints.insets = new Insets(1, 4, 1, 0);
        this.vacancyRateHelpButton =
                guiHelper.createImageButton("screen.help.basic.vacancyrate",
                                            Utility.add("/net/dranonia/realapp/resources",
                                                        "/images/help3.gif"),
                                            Utility.add("/net/dranonia/realapp/resources",
                                                        "/images/helpPressed.gif"),
                                            Utility.add("/net/dranonia/realapp/resources",
                                                        "/images/help3Over.gif"));
        this.vacancyRateHelpButton.setBorder(null);
        panel.add(this.vacancyRateHelpButton, constraints);

        constraints.insets = new Insets(1, 4, 1, 4);
        this.vacancyRateText =
                guiHelper.createTextFieldPercent(5, 25, 18);
        panel.add(this.vacancyRateText, constraints);

        // Only the trailing "%" label gets weight, so spare width collects to the right of the
        // group.
        constraints.weightx = 2.0;
        this.percentLabel = new JLabel("%");
        panel.add(this.percentLabel, constraints);

        return panel;
    }

    /**
     * Builds a label followed by a fixed 110 by 18 dark box that holds the annualRent label.
     */
    private JPanel getTotalAnnualRentPanel() {
        JPanel outerPanel = new JPanel();
        Dimension dim = new Dimension(110, 18);
        outerPanel.setOpaque(false);
        GridBagLayout layoutManager = new GridBagLayout();
        outerPanel.setLayout(layoutManager);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.ipadx = 0;
        constraints.ipady = 0;
        // The fill BOTH, REMAINDER and anchor settings reach only the adds that pass these
        // constraints; the caption label at the outer add below uses the layout's defaults
        // instead.
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;

        constraints.gridwidth = GridBagConstraints.REMAINDER;

        Font smallFont = new Font("Arial", Font.BOLD, 10);
        Font labelFont = new Font("Arial", Font.BOLD, 11);

        JLabel annualRentLabel = new JLabel("Annual Rent->");
        annualRentLabel.setFont(labelFont);

        outerPanel.add(annualRentLabel);

        constraints.insets = new Insets(0, 0, 0, 0);
        JPanel annualRentPanel = new JPanel();
        // The inner box reuses the outer panel's GridBagLayout instance, which keeps its
        // constraints for each component separately.
        annualRentPanel.setLayout(layoutManager);
        annualRentPanel.setBackground(new Color(0x212121));
        // Setting the minimum size as well as the preferred size keeps the box at 110 by 18 when
        // the layout runs short of space.
        annualRentPanel.setMinimumSize(dim);
        annualRentPanel.setPreferredSize(dim);
        Border softBeveledBorder = new SoftBevelBorder(SoftBevelBorder.RAISED);
        Border lineBdr = BorderFactory.createLineBorder(Color.GRAY);
        // Create the compound border
        Border border =
            BorderFactory.createCompoundBorder(softBeveledBorder, lineBdr);
        // set up border
        annualRentPanel.setBorder(border);

        this.annualRent =
                new JLabel(GuiHelper.getStringCurrencyValue(0.00));

        this.annualRent.setFont(smallFont);
        // White text to stand out against the 0x212121 background of the box.
        this.annualRent.setForeground(Color.WHITE);

        annualRentPanel.add(this.annualRent, constraints);

        outerPanel.add(annualRentPanel, constraints);

        return outerPanel;
    }

    /**
     * Updates the annual figure whenever the user leaves the monthly rent field, separately from
     * the forecasting listener the constructor adds.
     */
    private void setUpMonthlyRentFocusListener() {
        this.monthlyRentText.getTextField().addFocusListener(new FocusAdapter() {
                    public void focusLost(FocusEvent evt) {
                        calculateAnnualRent();
                    }
                });
    }

    /**
     * Reads the monthly amount through GuiHelper and shows twelve times it; for example, 1,250.00
     * per month gives 15,000.00. Any exception from parsing or formatting is logged, and the label
     * keeps its previous text.
     */
    private void calculateAnnualRent() {
        try {
            double totalAnnual =
                guiHelper.getTextFieldAmount(this.monthlyRentText);
            this.annualRent.setText(guiHelper.getAmountStringFromDouble(totalAnnual * 12));
        } catch (Exception ex) {
            logger.error(ex);
        }
    }

    /**
     * Populates the custom panel with the property basic information
     *
     * @param propertyBasic
     */
    public void populate(PropertyBasicVO propertyBasic) {
        // Get currency instance for decimal conversion
        if (propertyBasic != null) {
            // Does nothing on a null value object; each field is set with setValue, which needs
            // getTextField to return a JFormattedTextField or the cast fails.
            NumberFormat currencyFormat =
                NumberFormat.getCurrencyInstance(); // Defaults to locale
            NumberFormat percentFormat = NumberFormat.getPercentInstance();

            ((JFormattedTextField) this.monthlyRentText.getTextField()).setValue(new Double(propertyBasic.getMonthlyRent()));

            ((JFormattedTextField) this.vacancyRateText.getTextField()).setValue(new Double(propertyBasic.getVacancyRate()));

            ((JFormattedTextField) this.rentRateOfGrowthText.getTextField()).setValue(new Double(propertyBasic.getRentRateOfGrowth()));

            ((JFormattedTextField) this.expenseRateOfGrowthText.getTextField()).setValue(new Double(propertyBasic.getExpenseRateOfGrowth()));
            // setValue fires no focus-lost event, so the annual rent is recomputed here directly;
            // the Controller forecasting is not triggered by populate.
            calculateAnnualRent();
        }
    }

    /**
     * Resets all four fields to 0.0 and then recomputes the annual rent, which shows a formatted
     * zero; like populate, it does not call the Controller.
     */
    public void clear() {
        ((JFormattedTextField) this.monthlyRentText.getTextField()).setValue(ZERO_DECIMAL);

        ((JFormattedTextField) this.vacancyRateText.getTextField()).setValue(ZERO_DECIMAL);

        ((JFormattedTextField) this.rentRateOfGrowthText.getTextField()).setValue(ZERO_DECIMAL);

        ((JFormattedTextField) this.expenseRateOfGrowthText.getTextField()).setValue(ZERO_DECIMAL);
        calculateAnnualRent();
    }

    /**
     * The getters hand out the live TextFieldPanel instances that sit in the layout and carry the
     * focus listeners.
     */
    public TextFieldPanel getMonthlyRentText() {
        return monthlyRentText;
    }

    /**
     * The setters only reassign the field; the component already in the layout, along with its
     * listeners, stays where it is, and later populate, clear and calculateAnnualRent calls act on
     * the new reference.
     */
    public void setMonthlyRentText(TextFieldPanel monthlyRentText) {
        this.monthlyRentText = monthlyRentText;
    }

    public TextFieldPanel getRentRateOfGrowthText() {
        return rentRateOfGrowthText;
    }

    public void setRentRateOfGrowthText(TextFieldPanel rentRateOfGrowthText) {
        this.rentRateOfGrowthText = rentRateOfGrowthText;
    }

    public TextFieldPanel getExpenseRateOfGrowthText() {
        return expenseRateOfGrowthText;
    }

    public void setExpenseRateOfGrowthText(TextFieldPanel expenseRateOfGrowthText) {
        this.expenseRateOfGrowthText = expenseRateOfGrowthText;
    }

    public TextFieldPanel getVacancyRateText() {
        return vacancyRateText;
    }

    public void setVacancyRateText(TextFieldPanel vacancyRateText) {
        this.vacancyRateText = vacancyRateText;
    }
}
