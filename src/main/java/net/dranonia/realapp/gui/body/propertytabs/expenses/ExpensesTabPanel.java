/*
 * Builds the expenses tab of a property form from three sub-panels of amount fields paired with
 * frequency combo boxes, plus a running total, and converts between that form and a
 * PropertyExpenseVO. Callers supply frequency lists with populateFrequencies, then call populate
 * or clear. populate marks the tab dirty and keeps the value object; hasChanged compares a fresh
 * read of every field against that object, and getCurrentPropertyExpense replaces it with such a
 * read. Leaving any amount field or acting on any frequency combo calls calculateTotalExpense,
 * which sums the converted amounts, writes the total and asks the shared Controller to recompute
 * the forecast. Exceptions on the hasChanged and listener paths are logged rather than thrown.
 */
package net.dranonia.realapp.gui.body.propertytabs.expenses;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.List;

import javax.swing.JPanel;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.FrequencyVO;
import net.dranonia.realapp.vo.PropertyExpenseVO;

import org.apache.log4j.Logger;

/**
 * Owns the three expense sub-panels and the total panel. The fields below are the only state
 * shared by the listeners, populate and clear, and the read methods.
 */
public class ExpensesTabPanel extends JPanel {
    /**
     * Receives the exceptions that hasChanged and calculateTotalExpense catch, so a failed read
     * there shows up only in the log.
     */
    private Logger logger;
    private GridBagLayout layoutManager;
    private AdministrativeExpensesPanel adminstrativeExpensePanel;
    private InsuranceAndTaxesExpensesPanel insuranceAndTaxesExpensesPanel;
    private MaintenanceExpensesPanel maintenanceExpensesPanel;
    /**
     * Set to true by populate and to false by clear. It gates both hasChanged and
     * getCurrentPropertyExpense, which treat a clean tab as having nothing to report. No listener
     * in this class sets it, so only populate or an outside setDirty call turns it on.
     */
    private boolean dirty;
    /**
     * Holds the value object last passed to populate, or the one rebuilt by
     * getCurrentPropertyExpense. It is null after clear or populate(null), and hasChanged compares
     * the form against it.
     */
    private PropertyExpenseVO currentPropertyExpense;
    /**
     * Its amount text is both output and switch: calculateTotalExpense writes the total there, and
     * only sums while that text is non-blank.
     */
    private TotalExpensePanel totalExpensePanel;
    /**
     * Parses every amount field read in this class and formats the summed total for display.
     */
    private GuiHelper guiHelper;

    public ExpensesTabPanel(String name) {
        logger = Logger.getLogger(ExpensesTabPanel.class);
        // Fetched before any panel or listener is built, because every amount read below goes
        // through this helper.
        this.guiHelper = guiHelper.getInstance();
        layoutManager = new GridBagLayout();
        this.setLayout(layoutManager);
        // One constraints object is reused for all three add calls. gridx and gridwidth stay at
        // their defaults, so each add goes to the next cell of the same row and the three column
        // panels sit side by side. Their equal weights split extra width and height evenly between
        // them.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 2.0;
        constraints.weighty = 0.8;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.insets = new Insets(4, 4, 4, 4);
        adminstrativeExpensePanel = new AdministrativeExpensesPanel("Administrative Expenses");
        this.add(adminstrativeExpensePanel, constraints);
        constraints.insets = new Insets(4, 4, 4, 4);
        maintenanceExpensesPanel = new MaintenanceExpensesPanel("Maintenance and Utilities Expenses");
        this.add(maintenanceExpensesPanel, constraints);
        constraints.insets = new Insets(4, 4, 4, 4);
        insuranceAndTaxesExpensesPanel = new InsuranceAndTaxesExpensesPanel("Insurance, Taxes and Miscellaneous Expenses");
        // The total panel is created before the wrapper is built, so it ends up under the
        // insurance panel in the third column rather than in a fourth column of its own.
        totalExpensePanel = new TotalExpensePanel();
        this.add(getInsuranceAndTotalExpenses(insuranceAndTaxesExpensesPanel,
                totalExpensePanel), constraints);
        // Both setup methods reach into the fields of all three sub-panels through the getters, so
        // they can only run after every sub-panel has been assigned.
        setUpFocusListeners();
        setUpComboListeners();
        // One traversal policy instance, which is given all three panels, is shared by them. Each
        // panel is made a focus cycle root, so Tab order inside any of them is decided by that
        // same policy object.
        ExpensePanelFocusTraversalPolicy
                expensePanelFocusTraversalPolicy = new ExpensePanelFocusTraversalPolicy
                (adminstrativeExpensePanel, insuranceAndTaxesExpensesPanel,
                        maintenanceExpensesPanel);
        adminstrativeExpensePanel
                .setFocusTraversalPolicy(expensePanelFocusTraversalPolicy);
        adminstrativeExpensePanel.setFocusCycleRoot(true);
        insuranceAndTaxesExpensesPanel
                .setFocusTraversalPolicy(expensePanelFocusTraversalPolicy);
        insuranceAndTaxesExpensesPanel.setFocusCycleRoot(true);
        maintenanceExpensesPanel
                .setFocusTraversalPolicy(expensePanelFocusTraversalPolicy);
        maintenanceExpensesPanel.setFocusCycleRoot(true);
    }

    /**
     * Stacks the insurance and taxes panel above the total expense panel.
     */
    private JPanel getInsuranceAndTotalExpenses(
            JPanel insuranceAndTaxesExpensesPanel, JPanel totalExpensePanel) {
        // Uses a separate layout and constraints from the outer ones, so settings here do not
        // change the three-column row of the tab.
        GridBagLayout layoutManager = new GridBagLayout();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.weighty = 0.8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // REMAINDER ends the row after each add, so the insurance panel and the total panel stack
        // vertically in the order they are added.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(layoutManager);
        mainPanel.add(insuranceAndTaxesExpensesPanel, gridBagConstraints);
        mainPanel.add(totalExpensePanel, gridBagConstraints);
        return mainPanel;
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * Lets callers mark the tab dirty or clean directly. populate and clear also set the flag
     * themselves.
     */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * The reads and totals in this class cast each combo selection to FrequencyVO, so the list is
     * expected to hold FrequencyVO items. The same list instance is handed to all three panels.
     */
    public void populateFrequencies(List frequencies) {
        adminstrativeExpensePanel.populateFrequencies(frequencies);
        maintenanceExpensesPanel.populateFrequencies(frequencies);
        insuranceAndTaxesExpensesPanel.populateFrequencies(frequencies);
    }

    public void populate(PropertyExpenseVO propertyExpense) {
        // The tab is marked dirty even when null is passed. A later hasChanged therefore compares
        // the form with an empty PropertyExpenseVO instead of returning false.
        this.dirty = true;

        if (propertyExpense != null) {
            adminstrativeExpensePanel.populate(propertyExpense);
            insuranceAndTaxesExpensesPanel.populate(propertyExpense);
            maintenanceExpensesPanel.populate(propertyExpense);
            // Stored after the sub-panels are filled, so later hasChanged calls compare form reads
            // against this same object.
            currentPropertyExpense = propertyExpense;
        } else {
            adminstrativeExpensePanel.clear();
            insuranceAndTaxesExpensesPanel.clear();
            maintenanceExpensesPanel.clear();
            currentPropertyExpense = null;
        }

        // Recomputes the total once for the loaded values; when the total text is non-blank, this
        // also triggers the forecast.
        calculateTotalExpense();
    }

    /**
     * Unlike populate(null), this resets dirty to false and makes no call to calculateTotalExpense
     * itself, so hasChanged reports false until populate runs again.
     */
    public void clear() {
        this.dirty = false;
        adminstrativeExpensePanel.clear();
        insuranceAndTaxesExpensesPanel.clear();
        maintenanceExpensesPanel.clear();
        currentPropertyExpense = null;
    }

    /**
     * Returns true only when the tab is dirty and a fresh read of the form is not equal, by
     * PropertyExpenseVO.equals, to the stored object or an empty one. A clean tab reports false
     * without reading anything. For example, after populate(null) the stored object is null, so a
     * successful read is compared with new PropertyExpenseVO().
     */
    public boolean hasChanged() {
        boolean hasChanged = false;

        // Any exception from reading the form, such as an amount that cannot be read or an
        // unselected frequency, is logged and reported as "changed" instead of being thrown.
        try {
            if (this.isDirty()) {
                PropertyExpenseVO formPropertyExpense = getFormPropertyExpense();
                PropertyExpenseVO existingPropertyExpense = null;

                if (currentPropertyExpense != null) {
                    existingPropertyExpense = currentPropertyExpense;
                } else {
                    // An empty object is the baseline when nothing was loaded, so the form is
                    // measured against default values.
                    existingPropertyExpense = new PropertyExpenseVO();
                }

                // The comparison is made as form.equals(existing), so the result is decided by the
                // PropertyExpenseVO equals method.
                if ((formPropertyExpense != null) &&
                        (existingPropertyExpense != null) &&
                        !(formPropertyExpense.equals(existingPropertyExpense))) {
                    hasChanged = true;
                }
            }
        } catch (Exception ex) {
            logger.error(ex);
            hasChanged = true;
        }

        return hasChanged;
    }

    /**
     * Returns null when the tab is clean. Otherwise it rereads every field into a new object,
     * stores it as currentPropertyExpense and returns it. Read errors propagate to the caller
     * here, unlike in hasChanged.
     */
    public PropertyExpenseVO getCurrentPropertyExpense()
            throws Exception {
        // Makes currentPropertyExpense non-null even when the tab is clean and the method returns
        // null. A later hasChanged then compares against this empty object instead of a fresh one.
        if (currentPropertyExpense == null) {
            currentPropertyExpense = new PropertyExpenseVO();
        }

        PropertyExpenseVO returnPropertyExpense = null;

        if (isDirty()) {
            // After this, hasChanged compares against exactly these just-read values, until fields
            // change or populate loads another object.
            currentPropertyExpense = getPropertyExpenseValues();
            returnPropertyExpense = currentPropertyExpense;
        }

        return returnPropertyExpense;
    }

    /**
     * Reads the form without touching currentPropertyExpense or the dirty flag, unlike
     * getCurrentPropertyExpense. hasChanged relies on that to compare without altering state.
     */
    public PropertyExpenseVO getFormPropertyExpense()
            throws Exception {
        PropertyExpenseVO returnPropertyExpense = null;
        returnPropertyExpense = getPropertyExpenseValues();

        return returnPropertyExpense;
    }

    /**
     * Reads all nineteen amount and frequency pairs: seven administrative, eight maintenance and
     * four insurance and tax. Each amount is parsed by guiHelper, and each frequency is the id of
     * the selected FrequencyVO. A combo with no selection calls getId on null and throws, as does
     * a parse failure, aborting the whole read.
     */
    private PropertyExpenseVO getPropertyExpenseValues()
            throws Exception {
        // A new object is created on each call; it is the only object filled here.
        PropertyExpenseVO propertyExpense = new PropertyExpenseVO();
        double accounting =
                guiHelper.getTextFieldAmount(getAdminstrativeExpensePanel().getAccountingText());
        // The selected item is cast to FrequencyVO and only its id is kept. Amount and id end up
        // in separate properties of the value object.
        long accountingFrequency = ((FrequencyVO) getAdminstrativeExpensePanel().getAccountingComboBox()
                .getSelectedItem()).getId();
        double homeOwnersAssociation =
                guiHelper.getTextFieldAmount(getAdminstrativeExpensePanel()
                        .getHomeOwnersAssociationText());
        long homeOwnersAssociationFrequency = ((FrequencyVO) getAdminstrativeExpensePanel()
                .getHomeOwnersAssociationComboBox().getSelectedItem()).getId();
        double advertising =
                guiHelper.getTextFieldAmount(getAdminstrativeExpensePanel().getAdvertisingText());
        long advertisingFrequency = ((FrequencyVO) getAdminstrativeExpensePanel()
                .getAdvertisingComboBox().getSelectedItem()).getId();
        double legal =
                guiHelper.getTextFieldAmount(getAdminstrativeExpensePanel().getLegalText());
        long legalFrequency = ((FrequencyVO) getAdminstrativeExpensePanel().getLegalComboBox()
                .getSelectedItem()).getId();
        double licenses =
                guiHelper.getTextFieldAmount(getAdminstrativeExpensePanel().getLicensesText());
        long licensesFrequency = ((FrequencyVO) getAdminstrativeExpensePanel()
                .getLicensesComboBox().getSelectedItem()).getId();
        double propertyManagement =
                guiHelper.getTextFieldAmount(getAdminstrativeExpensePanel()
                        .getPropertyManagementText());
        long propertyManagementFrequency = ((FrequencyVO) getAdminstrativeExpensePanel()
                .getPropertyManagementComboBox().getSelectedItem()).getId();
        double residentSuperintendent =
                guiHelper.getTextFieldAmount(getAdminstrativeExpensePanel()
                        .getResidentSuperintendentText());
        long residentSuperintendentFrequency = ((FrequencyVO) getAdminstrativeExpensePanel()
                .getResidentSuperintendentComboBox().getSelectedItem()).getId();

        // Every value is only collected into a local variable here. Setting the properties starts
        // after all reads succeed, so a failing read leaves no partly filled object behind.
        double lawnSnow =
                guiHelper.getTextFieldAmount(getMaintenanceExpensesPanel().getLawnSnowText());
        long lawnSnowFrequency = ((FrequencyVO) getMaintenanceExpensesPanel()
                .getLawnSnowComboBox().getSelectedItem()).getId();
        double repairs =
                guiHelper.getTextFieldAmount(getMaintenanceExpensesPanel().getRepairsText());
        long repairsFrequency = ((FrequencyVO) getMaintenanceExpensesPanel()
                .getRepairsComboBox().getSelectedItem()).getId();
        double supplies =
                guiHelper.getTextFieldAmount(getMaintenanceExpensesPanel().getSuppliesText());
        long suppliesFrequency = ((FrequencyVO) getMaintenanceExpensesPanel()
                .getSuppliesComboBox().getSelectedItem()).getId();
        double trashRemoval =
                guiHelper.getTextFieldAmount(getMaintenanceExpensesPanel().getTrashRemovalText());
        long trashRemovalFrequency = ((FrequencyVO) getMaintenanceExpensesPanel()
                .getTrashRemovalComboBox().getSelectedItem()).getId();
        double electricity =
                guiHelper.getTextFieldAmount(getMaintenanceExpensesPanel().getElectricityText());
        long electricityFrequency = ((FrequencyVO) getMaintenanceExpensesPanel()
                .getElectricityComboBox().getSelectedItem()).getId();
        double fuelOil =
                guiHelper.getTextFieldAmount(getMaintenanceExpensesPanel().getFuelOilText());
        long fuelOilFrequency = ((FrequencyVO) getMaintenanceExpensesPanel()
                .getFuelOilComboBox().getSelectedItem()).getId();
        double gas =
                guiHelper.getTextFieldAmount(getMaintenanceExpensesPanel().getGasText());
        long gasFrequency = ((FrequencyVO) getMaintenanceExpensesPanel().getGasComboBox()
                .getSelectedItem()).getId();
        double sewerandWater =
                guiHelper.getTextFieldAmount(getMaintenanceExpensesPanel().getSewerandWaterText());
        long sewerandWaterFrequency = ((FrequencyVO) getMaintenanceExpensesPanel()
                .getSewerandWaterComboBox().getSelectedItem()).getId();

        // These four fields come from the panel stacked above the total in the third column.
        double insurance =
                guiHelper.getTextFieldAmount(getInsuranceAndTaxesExpensesPanel().getInsuranceText());
        long insuranceFrequency = ((FrequencyVO) getInsuranceAndTaxesExpensesPanel()
                .getInsuranceComboBox().getSelectedItem()).getId();
        double realEstateTaxes =
                guiHelper.getTextFieldAmount(getInsuranceAndTaxesExpensesPanel()
                        .getRealEstateTaxesText());
        long realEstateTaxesFrequency = ((FrequencyVO) getInsuranceAndTaxesExpensesPanel()
                .getRealEstateTaxesComboBox().getSelectedItem()).getId();
        double propertyTaxes =
                guiHelper.getTextFieldAmount(getInsuranceAndTaxesExpensesPanel()
                        .getPropertyTaxesText());
        long propertyTaxesFrequency = ((FrequencyVO) getInsuranceAndTaxesExpensesPanel()
                .getPropertyTaxesComboBox().getSelectedItem()).getId();
        double miscellaneous =
                guiHelper.getTextFieldAmount(getInsuranceAndTaxesExpensesPanel()
                        .getMiscellaneousText());
        long miscellaneousFrequency = ((FrequencyVO) getInsuranceAndTaxesExpensesPanel()
                .getMiscellaneousComboBox().getSelectedItem()).getId();
        // Some form fields map to differently named properties: home owners association to Hoa,
        // property management to ManagementCompany, resident superintendent to SuperIntendent,
        // sewer and water to SewerWater, property taxes to PropertyEstateTaxes, and miscellaneous
        // to OtherExpenses.
        propertyExpense.setAccounting(accounting);
        propertyExpense.setAccountingFrequency(accountingFrequency);
        propertyExpense.setHoa(homeOwnersAssociation);
        propertyExpense.setHoaFrequency(homeOwnersAssociationFrequency);
        propertyExpense.setAdvertising(advertising);
        propertyExpense.setAdvertisingFrequency(advertisingFrequency);
        propertyExpense.setLegal(legal);
        propertyExpense.setLegalFrequency(legalFrequency);
        propertyExpense.setLicenses(licenses);
        propertyExpense.setLicensesFrequency(licensesFrequency);
        propertyExpense.setManagementCompany(propertyManagement);
        propertyExpense.setManagementCompanyFrequency(propertyManagementFrequency);
        propertyExpense.setSuperIntendent(residentSuperintendent);
        propertyExpense.setSuperIntendentFrequency(residentSuperintendentFrequency);
        propertyExpense.setLawnSnow(lawnSnow);
        propertyExpense.setLawnSnowFrequency(lawnSnowFrequency);
        propertyExpense.setRepairs(repairs);
        propertyExpense.setRepairsFrequency(repairsFrequency);
        propertyExpense.setSupplies(supplies);
        propertyExpense.setSuppliesFrequency(suppliesFrequency);
        propertyExpense.setTrashRemoval(trashRemoval);
        propertyExpense.setTrashRemovalFrequency(trashRemovalFrequency);
        propertyExpense.setElectricity(electricity);
        propertyExpense.setElectricityFrequency(electricityFrequency);
        propertyExpense.setFuelOil(fuelOil);
        propertyExpense.setFuelOilFrequency(fuelOilFrequency);
        propertyExpense.setGas(gas);
        propertyExpense.setGasFrequency(gasFrequency);
        propertyExpense.setSewerWater(sewerandWater);
        propertyExpense.setSewerWaterFrequency(sewerandWaterFrequency);
        propertyExpense.setInsurance(insurance);
        propertyExpense.setInsuranceFrequency(insuranceFrequency);
        propertyExpense.setRealEstateTaxes(realEstateTaxes);
        propertyExpense.setRealEstateTaxesFrequency(realEstateTaxesFrequency);
        propertyExpense.setPropertyEstateTaxes(propertyTaxes);
        propertyExpense.setPropertyEstateTaxesFrequency(propertyTaxesFrequency);
        propertyExpense.setOtherExpenses(miscellaneous);
        propertyExpense.setOtherExpensesFrequency(miscellaneousFrequency);

        return propertyExpense;
    }

    /**
     * Attaches one shared FocusAdapter to all nineteen amount inputs, so leaving any of them
     * recomputes the total and, through it, the forecast.
     */
    private void setUpFocusListeners() {
        FocusAdapter listener = new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                // Runs on every focus loss, whether or not the text was edited, so tabbing through
                // fields repeats the full sum and the forecast call each time.
                calculateTotalExpense();
            }
        };

        // The listener is registered on the component returned by getTextField(), not on the
        // amount wrapper itself.
        getAdminstrativeExpensePanel().getAccountingText().getTextField()
                .addFocusListener(listener);
        getAdminstrativeExpensePanel().getAdvertisingText().getTextField()
                .addFocusListener(listener);
        getAdminstrativeExpensePanel().getLegalText().getTextField()
                .addFocusListener(listener);
        getAdminstrativeExpensePanel().getLicensesText().getTextField()
                .addFocusListener(listener);
        getAdminstrativeExpensePanel().getPropertyManagementText().getTextField()
                .addFocusListener(listener);
        getAdminstrativeExpensePanel().getHomeOwnersAssociationText().getTextField()
                .addFocusListener(listener);
        getAdminstrativeExpensePanel().getResidentSuperintendentText().getTextField()
                .addFocusListener(listener);

        getMaintenanceExpensesPanel().getLawnSnowText().getTextField()
                .addFocusListener(listener);
        getMaintenanceExpensesPanel().getRepairsText().getTextField()
                .addFocusListener(listener);
        getMaintenanceExpensesPanel().getSuppliesText().getTextField()
                .addFocusListener(listener);
        getMaintenanceExpensesPanel().getElectricityText().getTextField()
                .addFocusListener(listener);
        getMaintenanceExpensesPanel().getFuelOilText().getTextField()
                .addFocusListener(listener);
        getMaintenanceExpensesPanel().getGasText().getTextField()
                .addFocusListener(listener);
        getMaintenanceExpensesPanel().getSewerandWaterText().getTextField()
                .addFocusListener(listener);
        getMaintenanceExpensesPanel().getTrashRemovalText().getTextField()
                .addFocusListener(listener);

        getInsuranceAndTaxesExpensesPanel().getInsuranceText().getTextField()
                .addFocusListener(listener);
        getInsuranceAndTaxesExpensesPanel().getRealEstateTaxesText().getTextField()
                .addFocusListener(listener);
        getInsuranceAndTaxesExpensesPanel().getPropertyTaxesText().getTextField()
                .addFocusListener(listener);
        getInsuranceAndTaxesExpensesPanel().getMiscellaneousText().getTextField()
                .addFocusListener(listener);
    }

    /**
     * Attaches one shared ActionListener to all nineteen frequency combos, so choosing a frequency
     * recomputes the total at once, without waiting for a focus change.
     */
    private void setUpComboListeners() {
        ActionListener listener =
                new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        calculateTotalExpense();
                    }
                };
        getAdminstrativeExpensePanel().getAccountingComboBox()
                .addActionListener(listener);
        getAdminstrativeExpensePanel().getAdvertisingComboBox()
                .addActionListener(listener);
        getAdminstrativeExpensePanel().getLegalComboBox()
                .addActionListener(listener);
        getAdminstrativeExpensePanel().getLicensesComboBox()
                .addActionListener(listener);
        getAdminstrativeExpensePanel().getPropertyManagementComboBox()
                .addActionListener(listener);
        getAdminstrativeExpensePanel().getHomeOwnersAssociationComboBox()
                .addActionListener(listener);
        getAdminstrativeExpensePanel().getResidentSuperintendentComboBox()
                .addActionListener(listener);

        getMaintenanceExpensesPanel().getLawnSnowComboBox()
                .addActionListener(listener);
        getMaintenanceExpensesPanel().getRepairsComboBox()
                .addActionListener(listener);
        getMaintenanceExpensesPanel().getSuppliesComboBox()
                .addActionListener(listener);
        getMaintenanceExpensesPanel().getElectricityComboBox()
                .addActionListener(listener);
        getMaintenanceExpensesPanel().getFuelOilComboBox()
                .addActionListener(listener);
        getMaintenanceExpensesPanel().getGasComboBox()
                .addActionListener(listener);
        getMaintenanceExpensesPanel().getSewerandWaterComboBox()
                .addActionListener(listener);
        getMaintenanceExpensesPanel().getTrashRemovalComboBox()
                .addActionListener(listener);

        getInsuranceAndTaxesExpensesPanel().getInsuranceComboBox()
                .addActionListener(listener);
        getInsuranceAndTaxesExpensesPanel().getRealEstateTaxesComboBox()
                .addActionListener(listener);
        getInsuranceAndTaxesExpensesPanel().getPropertyTaxesComboBox()
                .addActionListener(listener);
        getInsuranceAndTaxesExpensesPanel().getMiscellaneousComboBox()
                .addActionListener(listener);
    }

    /**
     * Sums every expense converted by its selected frequency, shows the total
     * and refreshes the forecast.
     */
    final void calculateTotalExpense() {
        // Starts at zero and accumulates each converted amount. The sum is written to the total
        // panel only after every term has been added without an exception.
        double totalAmount = 0;

        // An exception from parsing, casting or summing skips the write and leaves the previous
        // total text. One thrown by the forecast call comes after the new total is already shown.
        try {
            // The sum runs only while the total panel's amount text is non-null and non-blank. If
            // that text is blank, it is set to a zero currency string, and neither the sum nor the
            // forecast runs. If the text starts blank, the first call only writes that zero, and
            // the next call finds it non-blank and sums.
            if ((totalExpensePanel.getAmount().getText() != null) &&
                    !(totalExpensePanel.getAmount().getText().trim().equals(""))) {
                // Each term is skipped when its frequency combo has no selection, so an unselected
                // frequency adds nothing here, whereas getPropertyExpenseValues throws in that
                // state. Before it is added, each amount is passed to
                // Utility.getExpenseByOccurance with the selected frequency id.
                if (getAdminstrativeExpensePanel().getAccountingComboBox()
                        .getSelectedItem() != null) {
                    totalAmount +=
                            Utility.getExpenseByOccurance(guiHelper.getTextFieldAmount(getAdminstrativeExpensePanel()
                                            .getAccountingText()),
                                    ((FrequencyVO) getAdminstrativeExpensePanel()
                                            .getAccountingComboBox().getSelectedItem()).getId());
                }

                if (getAdminstrativeExpensePanel().getAdvertisingComboBox()
                        .getSelectedItem() != null) {
                    totalAmount +=
                            Utility.getExpenseByOccurance(guiHelper.getTextFieldAmount(getAdminstrativeExpensePanel()
                                            .getAdvertisingText()),
                                    ((FrequencyVO) getAdminstrativeExpensePanel()
                                            .getAdvertisingComboBox().getSelectedItem()).getId());
                }

                if (getAdminstrativeExpensePanel().getLegalComboBox()
                        .getSelectedItem() != null) {
                    totalAmount +=
                            Utility.getExpenseByOccurance(guiHelper.getTextFieldAmount(getAdminstrativeExpensePanel()
                                            .getLegalText()),
                                    ((FrequencyVO) getAdminstrativeExpensePanel()
                                            .getLegalComboBox().getSelectedItem()).getId());
                }

                if (getAdminstrativeExpensePanel().getLicensesComboBox()
                        .getSelectedItem() != null) {
                    totalAmount +=
                            Utility.getExpenseByOccurance(guiHelper.getTextFieldAmount(getAdminstrativeExpensePanel()
                                            .getLicensesText()),
                                    ((FrequencyVO) getAdminstrativeExpensePanel()
                                            .getLicensesComboBox().getSelectedItem()).getId());
                }

                if (getAdminstrativeExpensePanel().getPropertyManagementComboBox()
                        .getSelectedItem() != null) {
                    totalAmount +=
                            Utility.getExpenseByOccurance(guiHelper.getTextFieldAmount(getAdminstrativeExpensePanel()
                                            .getPropertyManagementText()),
                                    ((FrequencyVO) getAdminstrativeExpensePanel()
                                            .getPropertyManagementComboBox().getSelectedItem()).getId());
                }

                if (getAdminstrativeExpensePanel().getHomeOwnersAssociationComboBox()
                        .getSelectedItem() != null) {
                    totalAmount +=
                            Utility.getExpenseByOccurance(guiHelper.getTextFieldAmount(getAdminstrativeExpensePanel()
                                            .getHomeOwnersAssociationText()),
                                    ((FrequencyVO) getAdminstrativeExpensePanel()
                                            .getHomeOwnersAssociationComboBox()
                                            .getSelectedItem()).getId());
                }

                if (getAdminstrativeExpensePanel().getResidentSuperintendentComboBox()
                        .getSelectedItem() != null) {
                    totalAmount +=
                            Utility.getExpenseByOccurance(guiHelper.getTextFieldAmount(getAdminstrativeExpensePanel()
                                            .getResidentSuperintendentText()),
                                    ((FrequencyVO) getAdminstrativeExpensePanel()
                                            .getResidentSuperintendentComboBox()
                                            .getSelectedItem()).getId());
                }

                if (getMaintenanceExpensesPanel().getLawnSnowComboBox()
                        .getSelectedItem() != null) {
                    totalAmount +=
                            Utility.getExpenseByOccurance(guiHelper.getTextFieldAmount(getMaintenanceExpensesPanel()
                                            .getLawnSnowText()),
                                    ((FrequencyVO) getMaintenanceExpensesPanel()
                                            .getLawnSnowComboBox().getSelectedItem()).getId());
                }

                if (getMaintenanceExpensesPanel().getRepairsComboBox()
                        .getSelectedItem() != null) {
                    totalAmount +=
                            Utility.getExpenseByOccurance(guiHelper.getTextFieldAmount(getMaintenanceExpensesPanel()
                                            .getRepairsText()),
                                    ((FrequencyVO) getMaintenanceExpensesPanel()
                                            .getRepairsComboBox().getSelectedItem()).getId());
                }

                if (getMaintenanceExpensesPanel().getSuppliesComboBox()
                        .getSelectedItem() != null) {
                    totalAmount +=
                            Utility.getExpenseByOccurance(guiHelper.getTextFieldAmount(getMaintenanceExpensesPanel()
                                            .getSuppliesText()),
                                    ((FrequencyVO) getMaintenanceExpensesPanel()
                                            .getSuppliesComboBox().getSelectedItem()).getId());
                }

                if (getMaintenanceExpensesPanel().getElectricityComboBox()
                        .getSelectedItem() != null) {
                    totalAmount +=
                            Utility.getExpenseByOccurance(guiHelper.getTextFieldAmount(getMaintenanceExpensesPanel()
                                            .getElectricityText()),
                                    ((FrequencyVO) getMaintenanceExpensesPanel()
                                            .getElectricityComboBox().getSelectedItem()).getId());
                }

                if (getMaintenanceExpensesPanel().getFuelOilComboBox()
                        .getSelectedItem() != null) {
                    totalAmount +=
                            Utility.getExpenseByOccurance(guiHelper.getTextFieldAmount(getMaintenanceExpensesPanel()
                                            .getFuelOilText()),
                                    ((FrequencyVO) getMaintenanceExpensesPanel()
                                            .getFuelOilComboBox().getSelectedItem()).getId());
                }

                if (getMaintenanceExpensesPanel().getGasComboBox()
                        .getSelectedItem() != null) {
                    totalAmount +=
                            Utility.getExpenseByOccurance(guiHelper.getTextFieldAmount(getMaintenanceExpensesPanel()
                                            .getGasText()),
                                    ((FrequencyVO) getMaintenanceExpensesPanel()
                                            .getGasComboBox().getSelectedItem()).getId());
                }

                if (getMaintenanceExpensesPanel().getSewerandWaterComboBox()
                        .getSelectedItem() != null) {
                    totalAmount +=
                            Utility.getExpenseByOccurance(guiHelper.getTextFieldAmount(getMaintenanceExpensesPanel()
                                            .getSewerandWaterText()),
                                    ((FrequencyVO) getMaintenanceExpensesPanel()
                                            .getSewerandWaterComboBox().getSelectedItem())
                                            .getId());
                }

                if (getMaintenanceExpensesPanel().getTrashRemovalComboBox()
                        .getSelectedItem() != null) {
                    totalAmount +=
                            Utility.getExpenseByOccurance(guiHelper.getTextFieldAmount(getMaintenanceExpensesPanel()
                                            .getTrashRemovalText()),
                                    ((FrequencyVO) getMaintenanceExpensesPanel()
                                            .getTrashRemovalComboBox().getSelectedItem())
                                            .getId());
                }

                if (getInsuranceAndTaxesExpensesPanel().getInsuranceComboBox()
                        .getSelectedItem() != null) {
                    totalAmount +=
                            Utility.getExpenseByOccurance(guiHelper.getTextFieldAmount(getInsuranceAndTaxesExpensesPanel()
                                            .getInsuranceText()),
                                    ((FrequencyVO) getInsuranceAndTaxesExpensesPanel()
                                            .getInsuranceComboBox().getSelectedItem()).getId());
                }

                if (getInsuranceAndTaxesExpensesPanel()
                        .getRealEstateTaxesComboBox().getSelectedItem() != null) {
                    totalAmount +=
                            Utility.getExpenseByOccurance(guiHelper.getTextFieldAmount(getInsuranceAndTaxesExpensesPanel()
                                            .getRealEstateTaxesText()),
                                    ((FrequencyVO) getInsuranceAndTaxesExpensesPanel()
                                            .getRealEstateTaxesComboBox().getSelectedItem())
                                            .getId());
                }

                if (getInsuranceAndTaxesExpensesPanel()
                        .getPropertyTaxesComboBox().getSelectedItem() != null) {
                    totalAmount +=
                            Utility.getExpenseByOccurance(guiHelper.getTextFieldAmount(getInsuranceAndTaxesExpensesPanel()
                                            .getPropertyTaxesText()),
                                    ((FrequencyVO) getInsuranceAndTaxesExpensesPanel()
                                            .getPropertyTaxesComboBox().getSelectedItem())
                                            .getId());
                }

                if (getInsuranceAndTaxesExpensesPanel()
                        .getMiscellaneousComboBox().getSelectedItem() != null) {
                    totalAmount +=
                            Utility.getExpenseByOccurance(guiHelper.getTextFieldAmount(getInsuranceAndTaxesExpensesPanel()
                                            .getMiscellaneousText()),
                                    ((FrequencyVO) getInsuranceAndTaxesExpensesPanel()
                                            .getMiscellaneousComboBox().getSelectedItem())
                                            .getId());
                }

                // Formatted through guiHelper, while the zero case below uses the static
                // GuiHelper.getStringCurrencyValue.
                totalExpensePanel.getAmount().setText(guiHelper.getAmountStringFromDouble(totalAmount));
                //call foreCasting
                Controller controller = Controller.getInstance();
                // The forecast runs only after the new total is written, through the Controller
                // singleton. It runs on every summing recalculation, whether from a focus loss, a
                // combo action or populate.
                controller.calculateForeCasting();
            } else {
                // Writes the zero currency string in place of a blank total, which makes the
                // condition above true on the next call.
                totalExpensePanel.getAmount()
                        .setText(GuiHelper.getStringCurrencyValue(0.0));
            }
        } catch (Exception ex) {
            // Logged rather than rethrown, so a bad entry in one field ends this recalculation
            // without propagating out of the focus or action listener that called it.
            logger.error(ex);
        }
    }

    /**
     * setUpFocusListeners, setUpComboListeners, the form read and calculateTotalExpense all reach
     * the sub-panels through these getters.
     */
    public AdministrativeExpensesPanel getAdminstrativeExpensePanel() {
        return adminstrativeExpensePanel;
    }

    /**
     * Replaces only the reference. The panel already added to the layout keeps its listeners and
     * traversal policy, while later reads and totals go through the new one.
     */
    public void setAdminstrativeExpensePanel(
            AdministrativeExpensesPanel adminstrativeExpensePanel) {
        this.adminstrativeExpensePanel = adminstrativeExpensePanel;
    }

    public InsuranceAndTaxesExpensesPanel getInsuranceAndTaxesExpensesPanel() {
        return insuranceAndTaxesExpensesPanel;
    }

    /**
     * As with the administrative setter, only the reference changes: the panel in the third column
     * and its listeners are left in place.
     */
    public void setInsuranceAndTaxesExpensesPanel(
            InsuranceAndTaxesExpensesPanel insuranceAndTaxesExpensesPanel) {
        this.insuranceAndTaxesExpensesPanel = insuranceAndTaxesExpensesPanel;
    }

    public MaintenanceExpensesPanel getMaintenanceExpensesPanel() {
        return maintenanceExpensesPanel;
    }

    /**
     * As with the other setters, only the reference changes: the displayed panel and its listeners
     * are left in place.
     */
    public void setMaintenanceExpensesPanel(
            MaintenanceExpensesPanel maintenanceExpensesPanel) {
        this.maintenanceExpensesPanel = maintenanceExpensesPanel;
    }
}
