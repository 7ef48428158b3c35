/*
 * Builds a form section of four expense rows: insurance, real estate taxes, personal property
 * taxes and other expenses. Each row has a label, an image help button, a bordered amount field
 * and a frequency combo box, laid out with a GridBagLayout in the body of a red-banner section
 * panel. The constructor creates and places every component. populateFrequencies must fill the
 * combos before clear or populate select entries in them. After that, populate copies amounts and
 * frequencies in from a PropertyExpenseVO, and clear resets amounts to zero and each combo to its
 * first entry.
 */
package net.dranonia.realapp.gui.body.propertytabs.expenses;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.border.Border;

import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.common.SectionPanelRedBanner;
import net.dranonia.realapp.gui.common.TextFieldPanel;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.PropertyExpenseVO;

public class InsuranceAndTaxesExpensesPanel extends SectionPanelRedBanner {
    /**
     * A Double is immutable, so clear can write this one instance into all four amount fields.
     */
    private static final Double ZERO_DECIMAL = new Double ("0.0");
    
    /**
     * Set on getBody(), not on this panel, so the banner supplied by the superclass keeps its own
     * layout.
     */
    private GridBagLayout layoutManager;
    
    private JLabel insuranceLabel;
    /**
     * Wraps the real input; populate and clear cast getTextField() to JFormattedTextField to set
     * numeric values on it.
     */
    private TextFieldPanel insuranceText;
    private JButton insuranceHelpButton;
    private JComboBox insuranceComboBox;
    
    private JLabel realEstateTaxesLabel;
    private TextFieldPanel realEstateTaxesText;
    private JButton realEstateTaxesHelpButton;
    private JComboBox realEstateTaxesComboBox;
    
    private JLabel propertyTaxesLabel;
    private TextFieldPanel propertyTaxesText;
    private JButton  propertyTaxesHelpButton;
    private JComboBox propertyTaxesComboBox;
    
    private JLabel miscellaneousLabel;
    private TextFieldPanel miscellaneousText;
    private JButton  miscellaneousHelpButton;
    private JComboBox miscellaneousComboBox;
    private GuiHelper guiHelper;
 
    /**
     * The title goes to the red-banner superclass; every row is built in order with a single
     * reused constraints object.
     */
    public InsuranceAndTaxesExpensesPanel(String title) {
        super(title);
        guiHelper  = GuiHelper.getInstance();
        layoutManager = new GridBagLayout();
        getBody().setLayout(layoutManager);
        
        // One border instance is shared by all four amount fields so they look the same.
        Border border = BorderFactory.createLineBorder (GuiConstants.APP_MAIN_COLOR);
        // Adding Components
        GridBagConstraints constraints = new GridBagConstraints(); 
        // The same constraints object is reused for every add, so any field left changed carries
        // over to later components; each row therefore resets gridwidth, weightx and insets
        // itself.
        constraints.insets = new Insets(2,2,2,1);
        constraints.weightx = 0.0;
        // weighty is never changed afterwards, so each component gets the same vertical weight.
        constraints.weighty = 1.3;
        // Top-left anchoring keeps short components, such as the help button beside the two-line
        // label, aligned to the top of their cell.
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        insuranceLabel = new JLabel("Insurance");
        getBody().add(insuranceLabel, constraints);
        constraints.weightx = 0.0;
        // The key string identifies which help entry the button shows; the three image paths are
        // the normal, pressed and rollover images, all under the resources folder.
        insuranceHelpButton = guiHelper.createImageButton("screen.help.expenses.insurance", Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"), Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif"));
        // Removing the border leaves only the image visible as the button.
        insuranceHelpButton.setBorder(null);
        getBody().add(insuranceHelpButton, constraints);
        constraints.weightx = 0.0;
        // RELATIVE makes the amount field the next-to-last cell in the row, so the combo added
        // next can close the row.
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        // All four rows pass the same arguments, so the amount fields share one size and format.
        insuranceText = guiHelper.createTextFieldAmount(9,80,18);
        insuranceText.setBorder(border);
        getBody().add(insuranceText, constraints);
        // The combo gets tighter insets than the other cells; they are restored to the wider
        // values right after it is added.
        constraints.insets = new Insets(1,0,1,0);
        insuranceComboBox = new JComboBox();
        // Only the combo cells get horizontal weight, so extra width goes to the combo column and
        // the other columns keep their preferred widths.
        constraints.weightx = 2.0;
        // REMAINDER ends the row, so the next component added starts a new row.
        constraints.gridwidth = GridBagConstraints.REMAINDER;  
        getBody().add(insuranceComboBox, constraints);
        constraints.insets = new Insets(2,2,2,1);
        
        // Without resetting gridwidth to 1, the next label would inherit REMAINDER and fill a row
        // of its own.
        constraints.gridwidth = 1;
        constraints.weightx = 0.0;
        realEstateTaxesLabel = new JLabel("Real Estate Taxes");
        getBody().add(realEstateTaxesLabel, constraints);
        constraints.weightx = 0.0;
        realEstateTaxesHelpButton = guiHelper.createImageButton("screen.help.expenses.realestatetaxes", Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif"));
        realEstateTaxesHelpButton.setBorder(null);
        getBody().add(realEstateTaxesHelpButton, constraints);
        constraints.weightx = 0.0;
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        realEstateTaxesText = guiHelper.createTextFieldAmount(9,80,18);
        realEstateTaxesText.setBorder(border);
        getBody().add(realEstateTaxesText, constraints);
        constraints.insets = new Insets(1,0,1,0);
        realEstateTaxesComboBox = new JComboBox();
        constraints.weightx = 2.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        getBody().add(realEstateTaxesComboBox, constraints);
        constraints.insets = new Insets(2,2,2,1);
        
        constraints.gridwidth = 1;
        constraints.weightx = 0.0;
        // HTML markup splits this longer label over two lines to keep the label column narrow.
        propertyTaxesLabel = new JLabel("<html>Personal Property<br>Taxes</html>");
        getBody().add(propertyTaxesLabel, constraints); 
        constraints.weightx = 0.0;
        propertyTaxesHelpButton = guiHelper.createImageButton("screen.help.expenses.personalpropertytaxes", Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif"));
        propertyTaxesHelpButton.setBorder(null);
        getBody().add(propertyTaxesHelpButton, constraints);
        constraints.weightx = 0.0;
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        propertyTaxesText = guiHelper.createTextFieldAmount(9, 80, 18);
        propertyTaxesText.setBorder(border);
        getBody().add(propertyTaxesText, constraints);
        constraints.insets = new Insets(1,0,1,0);
        propertyTaxesComboBox = new JComboBox();
        constraints.weightx = 2.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        getBody().add(propertyTaxesComboBox, constraints);
        constraints.insets = new Insets(2,2,2,1);
        
        constraints.gridwidth = 1;
        constraints.weightx = 0.0;
        miscellaneousLabel = new JLabel("Other Expenses");
        getBody().add(miscellaneousLabel, constraints);
        constraints.weightx = 0.0;
        miscellaneousHelpButton = guiHelper.createImageButton("screen.help.expenses.otherexpenses", Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif"));
        miscellaneousHelpButton.setBorder(null);
        getBody().add(miscellaneousHelpButton, constraints);
        constraints.weightx = 0.0;
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        miscellaneousText = guiHelper.createTextFieldAmount(9, 80, 18);
        miscellaneousText.setBorder(border);
        getBody().add(miscellaneousText, constraints);
        constraints.insets = new Insets(1,0,1,0);
        miscellaneousComboBox = new JComboBox();
        constraints.weightx = 2.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        getBody().add(miscellaneousComboBox, constraints);
        constraints.insets = new Insets(2,2,2,1);
      
        // Use distinct font for combo boxes
        insuranceComboBox.setFont(GuiConstants.COMBO_FONT);
        realEstateTaxesComboBox.setFont(GuiConstants.COMBO_FONT);
        propertyTaxesComboBox.setFont(GuiConstants.COMBO_FONT);
        miscellaneousComboBox.setFont(GuiConstants.COMBO_FONT);

    }
    
    /**
     * Fill the fields with the specified Holder data
     * 
     * @param propertyExpense
     */
    public void populate(PropertyExpenseVO propertyExpense) {
        ((JFormattedTextField)insuranceText.getTextField()).setValue(new Double(propertyExpense.getInsurance()));
        // Assumes populateFrequencies has already filled this combo, so that an entry matching the
        // stored frequency can be selected.
        guiHelper.preselectFrequencyCombo(insuranceComboBox, propertyExpense.getInsuranceFrequency());
        ((JFormattedTextField)realEstateTaxesText.getTextField()).setValue(new Double(propertyExpense.getRealEstateTaxes()));
        guiHelper.preselectFrequencyCombo(realEstateTaxesComboBox, propertyExpense.getRealEstateTaxesFrequency());
        ((JFormattedTextField)propertyTaxesText.getTextField()).setValue(new Double(propertyExpense.getPropertyEstateTaxes()));
        guiHelper.preselectFrequencyCombo(propertyTaxesComboBox, propertyExpense.getPropertyEstateTaxesFrequency());
        ((JFormattedTextField)miscellaneousText.getTextField()).setValue(new Double(propertyExpense.getOtherExpenses()));      
        guiHelper.preselectFrequencyCombo(miscellaneousComboBox, propertyExpense.getOtherExpensesFrequency());
   }
    
    /**
     * Clear all fields in this panel.
     */
    public void clear() {
        ((JFormattedTextField)insuranceText.getTextField()).setValue(ZERO_DECIMAL);            
        // JComboBox.setSelectedIndex throws IllegalArgumentException when the combo is empty, so
        // clear must not run before populateFrequencies has filled the combos.
        insuranceComboBox.setSelectedIndex(0);    
        ((JFormattedTextField)realEstateTaxesText.getTextField()).setValue(ZERO_DECIMAL);
        realEstateTaxesComboBox.setSelectedIndex(0);
        ((JFormattedTextField)propertyTaxesText.getTextField()).setValue(ZERO_DECIMAL);
        propertyTaxesComboBox.setSelectedIndex(0);
        ((JFormattedTextField)miscellaneousText.getTextField()).setValue(ZERO_DECIMAL);
        miscellaneousComboBox.setSelectedIndex(0);
    }
    
    /**
     * This method run populate frequencies into all combo box components 
     * at this panel.
     * 
     * @param frequencies
     */
    public void populateFrequencies(List frequencies) {
        // The same list fills all four combos, so they offer the same choices and index 0 in clear
        // means the same frequency in each.
        guiHelper.populateFrequencyCombo(insuranceComboBox, frequencies);
        guiHelper.populateFrequencyCombo(realEstateTaxesComboBox, frequencies);
        guiHelper.populateFrequencyCombo(propertyTaxesComboBox, frequencies);
        guiHelper.populateFrequencyCombo(miscellaneousComboBox, frequencies);
    }
    

    /**
     * @return Returns the insuranceComboBox.
     */
    public JComboBox getInsuranceComboBox() {
        return insuranceComboBox;
    }
    /**
     * @param insuranceComboBox The insuranceComboBox to set.
     */
    public void setInsuranceComboBox(JComboBox insuranceComboBox) {
        // Only the field is replaced; the combo already added to the body stays on screen, while
        // populate, clear and populateFrequencies then work on the new combo.
        this.insuranceComboBox = insuranceComboBox;
    }
    /**
     * @return Returns the insuranceText.
     */
    public TextFieldPanel getInsuranceText() {
        return insuranceText;
    }
    /**
     * @param insuranceText The insuranceText to set.
     */
    public void setInsuranceText(TextFieldPanel insuranceText) {
        // As with the combo setters, the replacement is not added to the layout, and populate and
        // clear must still be able to cast its getTextField() to JFormattedTextField.
        this.insuranceText = insuranceText;
    }
    /**
     * @return Returns the miscellaneousComboBox.
     */
    public JComboBox getMiscellaneousComboBox() {
        return miscellaneousComboBox;
    }
    /**
     * @param miscellaneousComboBox The miscellaneousComboBox to set.
     */
    public void setMiscellaneousComboBox(JComboBox miscellaneousComboBox) {
        // Replaces only the reference used by populate, clear and populateFrequencies for the
        // other-expenses row.
        this.miscellaneousComboBox = miscellaneousComboBox;
    }
    /**
     * @return Returns the miscellaneousText.
     */
    public TextFieldPanel getMiscellaneousText() {
        return miscellaneousText;
    }
    /**
     * @param miscellaneousText The miscellaneousText to set.
     */
    public void setMiscellaneousText(TextFieldPanel miscellaneousText) {
        // Replaces only the reference used by populate and clear for the other-expenses amount.
        this.miscellaneousText = miscellaneousText;
    }
    /**
     * @return Returns the propertyTaxesComboBox.
     */
    public JComboBox getPropertyTaxesComboBox() {
        return propertyTaxesComboBox;
    }
    /**
     * @param propertyTaxesComboBox The propertyTaxesComboBox to set.
     */
    public void setPropertyTaxesComboBox(JComboBox propertyTaxesComboBox) {
        // Replaces only the reference for the personal property taxes combo; the displayed combo
        // is unchanged.
        this.propertyTaxesComboBox = propertyTaxesComboBox;
    }
    /**
     * @return Returns the propertyTaxesText.
     */
    public TextFieldPanel getPropertyTaxesText() {
        return propertyTaxesText;
    }
    /**
     * @param propertyTaxesText The propertyTaxesText to set.
     */
    public void setPropertyTaxesText(TextFieldPanel propertyTaxesText) {
        // Replaces only the reference for the personal property taxes amount; the displayed field
        // is unchanged.
        this.propertyTaxesText = propertyTaxesText;
    }
    /**
     * @return Returns the realEstateTaxesComboBox.
     */
    public JComboBox getRealEstateTaxesComboBox() {
        return realEstateTaxesComboBox;
    }
    /**
     * @param realEstateTaxesComboBox The realEstateTaxesComboBox to set.
     */
    public void setRealEstateTaxesComboBox(JComboBox realEstateTaxesComboBox) {
        // Replaces only the reference for the real estate taxes combo; the displayed combo is
        // unchanged.
        this.realEstateTaxesComboBox = realEstateTaxesComboBox;
    }
    /**
     * @return Returns the realEstateTaxesText.
     */
    public TextFieldPanel getRealEstateTaxesText() {
        return realEstateTaxesText;
    }
    /**
     * @param realEstateTaxesText The realEstateTaxesText to set.
     */
    public void setRealEstateTaxesText(TextFieldPanel realEstateTaxesText) {
        // Replaces only the reference for the real estate taxes amount; the displayed field is
        // unchanged.
        this.realEstateTaxesText = realEstateTaxesText;
    }

}
