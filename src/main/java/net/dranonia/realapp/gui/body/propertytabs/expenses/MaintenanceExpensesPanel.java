/*
 * Builds an expense form section with eight rows (lawn/snow, repairs, supplies, electricity,
 * fuel/oil, gas, sewer and water, trash removal). Each row holds a label, an image help button, an
 * amount field and a frequency combo box, placed with a GridBagLayout in the body container
 * inherited from SectionPanelRedBanner. populate copies each amount and frequency out of a
 * PropertyExpenseVO into those controls. clear sets every amount to zero and selects the first
 * entry of every combo. populateFrequencies passes the same list to the helper for all eight
 * combos. The getters and setters hand out or replace those controls, so callers can read what the
 * user entered.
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

/**
 * All controls are added to getBody() rather than to this panel itself; the title only goes to the
 * superclass constructor.
 */
public class MaintenanceExpensesPanel extends SectionPanelRedBanner
{
    /**
     * One shared Double zero is used by clear. It has the same type as the Double values populate
     * writes, so a field's formatter always receives a Double.
     */
    private final static Double ZERO_DECIMAL = new Double("0.0");
    /**
     * Installed on the body in the constructor. GridBagLayout copies the constraints object on
     * each add, which is why the constructor can keep mutating a single GridBagConstraints.
     */
    private GridBagLayout layoutManager;
    
    /**
     * Each expense uses the same four controls: label, help button, TextFieldPanel amount and
     * JComboBox frequency. Only the amount and combo have accessors.
     */
    private JLabel lawnSnowLabel;
    private TextFieldPanel lawnSnowText;
    private JButton lawnSnowHelpButton;
    private JComboBox lawnSnowComboBox;
    
    private JLabel repairsLabel;
    private TextFieldPanel repairsText;
    private JButton repairsHelpButton;
    private JComboBox repairsComboBox;
    
    private JLabel suppliesLabel;
    private TextFieldPanel suppliesText;
    private JButton suppliesHelpButton;
    private JComboBox suppliesComboBox;

    private JLabel trashRemovalLabel;
    private TextFieldPanel trashRemovalText;
    private JButton trashRemovalHelpButton;
    private JComboBox trashRemovalComboBox;
    
    private JLabel electricityLabel;
    private TextFieldPanel electricityText;
    private JButton electricityHelpButton;
    private JComboBox electricityComboBox;
    
    private JLabel fuelOilLabel;
    private TextFieldPanel fuelOilText;
    private JButton fuelOilHelpButton;
    private JComboBox fuelOilComboBox;
    
    private JLabel gasLabel;
    private TextFieldPanel gasText;
    private JButton gasHelpButton;
    private JComboBox gasComboBox;
    
    private JLabel sewerandWaterLabel;
    private TextFieldPanel sewerandWaterText;
    private JButton sewerandWaterHelpButton;
    private JComboBox sewerandWaterComboBox;

    
    /**
     * Taken from GuiHelper.getInstance when the panel is created. It supplies the buttons, amount
     * fields and combo filling used throughout this class.
     */
    private GuiHelper guiHelper = GuiHelper.getInstance();
    
    /**
     * Lays out the eight rows in the order of the add calls, not the order the fields are
     * declared. For example, trash removal is added last, so it sits at the bottom below sewer and
     * water.
     */
    public MaintenanceExpensesPanel(String title)
    {
        super(title);
        
        layoutManager = new GridBagLayout();
        // The layout goes on the body container because every getBody().add below relies on
        // GridBag constraints.
        getBody().setLayout(layoutManager);
        
        // Use a common border for all text fields
        Border border2 = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
        
        // A single constraints object serves all 32 adds. Each row must therefore reset gridwidth,
        // weightx and insets itself, or the values left by the previous combo would leak into the
        // next label.
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2,2,2,1);
        c.weightx = 0;
        // Every component gets the same vertical weight, so extra height is spread evenly across
        // the eight rows instead of collecting below the last one.
        c.weighty = 1.3;
        // fill is left at NONE, so each control keeps its preferred size and sits in the top-left
        // corner of its cell.
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.gridwidth = 1;
        c.weightx = 0;      // Don't expand it
        lawnSnowLabel = new JLabel("Lawn/Snow");
        getBody().add(lawnSnowLabel, c);
        c.weightx = 0;      // Don't expand it
        lawnSnowHelpButton = guiHelper.createImageButton(
                "screen.help.expenses.lawnsnow",
                Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif"));
        // Clearing the border leaves only the image showing. The help key string is the one value
        // that differs between rows.
        lawnSnowHelpButton.setBorder(null);
        getBody().add(lawnSnowHelpButton, c);
        c.weightx = 0;      // Don't expand it
        // RELATIVE makes the amount field the next-to-last cell in the row, so the combo added
        // with REMAINDER after it closes the row.
        c.gridwidth = GridBagConstraints.RELATIVE;     // Next to last item on the line
        // Every amount field is built with the same three arguments, so all eight rows have
        // matching fields. The shared line border below then replaces whatever border the panel
        // had.
        lawnSnowText = guiHelper.createTextFieldAmount(9, 80, 18);
        lawnSnowText.setBorder(border2);
        getBody().add(lawnSnowText, c);
        // The combo gets tighter insets (1,0,1,0) than the label, button and field (2,2,2,1).
        c.insets = new Insets(1,0,1,0);
        // The combos start empty and get their items only when populateFrequencies runs. clear's
        // setSelectedIndex(0) depends on that having happened.
        lawnSnowComboBox = new JComboBox();
        // Only the combo column has a non-zero weightx. Any extra width therefore goes to that
        // column, and the label, button and field columns stay at their preferred widths.
        c.weightx = 2.0;      // Expand to take up slack
        // REMAINDER ends the grid row, so the next add starts a new line at column zero.
        c.gridwidth = GridBagConstraints.REMAINDER;     // Next control goes on new line (last item)
        getBody().add(lawnSnowComboBox, c);
        // The wider insets are restored before the next row. Without this, the next row's label,
        // button and field would inherit the combo's tighter margins.
        c.insets = new Insets(2,2,2,1);
        
        
        // gridwidth is still REMAINDER from the previous combo. Without this reset, the label
        // would take a whole line of its own.
        c.gridwidth = 1;    // Reset
        c.weightx = 0;      // Don't expand it
        repairsLabel = new JLabel("Repairs");
        getBody().add(repairsLabel, c);
        c.weightx = 0;      // Don't expand it
        repairsHelpButton = guiHelper.createImageButton(
                "screen.help.expenses.repairs",
                Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif"));
        repairsHelpButton.setBorder(null);
        getBody().add(repairsHelpButton, c);
        c.weightx = 0;      // Don't expand it
        c.gridwidth = GridBagConstraints.RELATIVE;     // Next to last item on the line
        repairsText = guiHelper.createTextFieldAmount(9, 80, 18);
        repairsText.setBorder(border2);
        getBody().add(repairsText, c);
        c.insets = new Insets(1,0,1,0);
        repairsComboBox = new JComboBox();
        c.weightx = 2.0;      // Expand to take up slack
        c.gridwidth = GridBagConstraints.REMAINDER;     // Next control goes on new line (last item)
        getBody().add(repairsComboBox, c);
        c.insets = new Insets(2,2,2,1);
        

        // Same four-step pattern as the rows above: label and button at width 1, field at
        // RELATIVE, combo at REMAINDER with weightx 2.0.
        c.gridwidth = 1;    // Reset
        c.weightx = 0;      // Don't expand it
        suppliesLabel = new JLabel("Supplies");
        getBody().add(suppliesLabel, c);
        c.weightx = 0;      // Don't expand it
        suppliesHelpButton = guiHelper.createImageButton(
                "screen.help.expenses.supplies",
                Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif"));
        suppliesHelpButton.setBorder(null);
        getBody().add(suppliesHelpButton, c);
        c.weightx = 0;      // Don't expand it
        c.gridwidth = GridBagConstraints.RELATIVE;     // Next to last item on the line
        suppliesText = guiHelper.createTextFieldAmount(9, 80, 18);
        suppliesText.setBorder(border2);
        getBody().add(suppliesText, c);
        c.insets = new Insets(1,0,1,0);
        suppliesComboBox = new JComboBox();
        c.weightx = 2.0;      // Expand to take up slack
        c.gridwidth = GridBagConstraints.REMAINDER;     // Next control goes on new line (last item)
        getBody().add(suppliesComboBox, c);
        c.insets = new Insets(2,2,2,1);

        
        // Electricity is added as the fourth row, ahead of trash removal even though the trash
        // removal fields are declared earlier.
        c.gridwidth = 1;    // Reset
        c.weightx = 0;      // Don't expand it
        electricityLabel = new JLabel("Electricity");
        getBody().add(electricityLabel, c);
        c.weightx = 0;      // Don't expand it
        electricityHelpButton = guiHelper.createImageButton(
                "screen.help.expenses.electricity",
                Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif"));
        electricityHelpButton.setBorder(null);
        getBody().add(electricityHelpButton, c);
        c.weightx = 0;      // Don't expand it
        c.gridwidth = GridBagConstraints.RELATIVE;     // Next to last item on the line
        electricityText = guiHelper.createTextFieldAmount(9, 80, 18);
        electricityText.setBorder(border2);
        getBody().add(electricityText, c);
        c.insets = new Insets(1,0,1,0);
        electricityComboBox = new JComboBox();
        c.weightx = 2.0;      // Expand to take up slack
        c.gridwidth = GridBagConstraints.REMAINDER;     // Next control goes on new line (last item)
        getBody().add(electricityComboBox, c);
        c.insets = new Insets(2,2,2,1);

        
        // The fuel/oil row reuses the same image paths. Only the label text and the help key
        // change.
        c.gridwidth = 1;    // Reset
        c.weightx = 0;      // Don't expand it
        fuelOilLabel = new JLabel("Fuel/Oil");
        getBody().add(fuelOilLabel, c);
        c.weightx = 0;      // Don't expand it
        fuelOilHelpButton = guiHelper.createImageButton(
                "screen.help.expenses.fueloil",
                Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif"));
        fuelOilHelpButton.setBorder(null);
        getBody().add(fuelOilHelpButton, c);
        c.weightx = 0;      // Don't expand it
        c.gridwidth = GridBagConstraints.RELATIVE;     // Next to last item on the line
        fuelOilText = guiHelper.createTextFieldAmount(9, 80, 18);
        fuelOilText.setBorder(border2);
        getBody().add(fuelOilText, c);
        c.insets = new Insets(1,0,1,0);
        fuelOilComboBox = new JComboBox();
        c.weightx = 2.0;      // Expand to take up slack
        c.gridwidth = GridBagConstraints.REMAINDER;     // Next control goes on new line (last item)
        getBody().add(fuelOilComboBox, c);
        c.insets = new Insets(2,2,2,1);

        
        // The gas row is built exactly like the others, so any change to spacing must be repeated
        // in all eight blocks to keep the columns aligned.
        c.gridwidth = 1;    // Reset
        c.weightx = 0;      // Don't expand it
        gasLabel = new JLabel("Gas");
        getBody().add(gasLabel, c);
        c.weightx = 0;      // Don't expand it
        gasHelpButton = guiHelper.createImageButton(
                "screen.help.expenses.gas",
                Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif"));
        gasHelpButton.setBorder(null);
        getBody().add(gasHelpButton, c);
        c.weightx = 0;      // Don't expand it
        c.gridwidth = GridBagConstraints.RELATIVE;     // Next to last item on the line
        gasText = guiHelper.createTextFieldAmount(9, 80, 18);
        gasText.setBorder(border2);
        getBody().add(gasText, c);
        c.insets = new Insets(1,0,1,0);
        gasComboBox = new JComboBox();
        c.weightx = 2.0;      // Expand to take up slack
        c.gridwidth = GridBagConstraints.REMAINDER;     // Next control goes on new line (last item)
        getBody().add(gasComboBox, c);
        c.insets = new Insets(2,2,2,1);
        
        
        // The label reads "Sewer And Water" while the help key is sewerwater. The VO getters used
        // in populate are getSewerWater and getSewerWaterFrequency.
        c.gridwidth = 1;    // Reset
        c.weightx = 0;      // Don't expand it
        sewerandWaterLabel = new JLabel("Sewer And Water");
        getBody().add(sewerandWaterLabel, c);
        c.weightx = 0;      // Don't expand it
        sewerandWaterHelpButton = guiHelper.createImageButton(
                "screen.help.expenses.sewerwater",
                Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif"));
        sewerandWaterHelpButton.setBorder(null);
        getBody().add(sewerandWaterHelpButton, c);
        c.weightx = 0;      // Don't expand it
        c.gridwidth = GridBagConstraints.RELATIVE;     // Next to last item on the line
        sewerandWaterText = guiHelper.createTextFieldAmount(9, 80, 18);
        sewerandWaterText.setBorder(border2);
        getBody().add(sewerandWaterText, c);
        c.insets = new Insets(1,0,1,0);
        sewerandWaterComboBox = new JComboBox();
        c.weightx = 2.0;      // Expand to take up slack
        c.gridwidth = GridBagConstraints.REMAINDER;     // Next control goes on new line (last item)
        getBody().add(sewerandWaterComboBox, c);
        c.insets = new Insets(2,2,2,1);
        
        
        // Trash removal is the last row added, so it appears at the bottom of the section.
        c.gridwidth = 1;    // Reset
        c.weightx = 0;      // Don't expand it
        trashRemovalLabel = new JLabel("Trash Removal");
        getBody().add(trashRemovalLabel, c);
        c.weightx = 0;      // Don't expand it
        trashRemovalHelpButton = guiHelper.createImageButton(
                "screen.help.expenses.trashremoval",
                Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif"));
        trashRemovalHelpButton.setBorder(null);
        getBody().add(trashRemovalHelpButton, c);
        c.weightx = 0;      // Don't expand it
        c.gridwidth = GridBagConstraints.RELATIVE;     // Next to last item on the line
        trashRemovalText = guiHelper.createTextFieldAmount(9, 80, 18);
        trashRemovalText.setBorder(border2);
        getBody().add(trashRemovalText, c);
        c.insets = new Insets(1,0,1,0);
        trashRemovalComboBox = new JComboBox();
        c.weightx = 2.0;      // Expand to take up slack
        c.gridwidth = GridBagConstraints.REMAINDER;     // Next control goes on new line (last item)
        getBody().add(trashRemovalComboBox, c);
        // This final restore only affects the constraints object; nothing else is added after it.
        c.insets = new Insets(2,2,2,1);

        // The combo fonts are set once, after all rows exist. populateFrequencies does not touch
        // fonts, so items added later are shown in this font too.
        lawnSnowComboBox.setFont(GuiConstants.COMBO_FONT);
        repairsComboBox.setFont(GuiConstants.COMBO_FONT);
        suppliesComboBox.setFont(GuiConstants.COMBO_FONT);
        trashRemovalComboBox.setFont(GuiConstants.COMBO_FONT);
        electricityComboBox.setFont(GuiConstants.COMBO_FONT);
        fuelOilComboBox.setFont(GuiConstants.COMBO_FONT);
        gasComboBox.setFont(GuiConstants.COMBO_FONT);
        sewerandWaterComboBox.setFont(GuiConstants.COMBO_FONT);
    }

    /**
     * Fills each row from the VO: each amount is wrapped in a new Double and set as the formatted
     * field's value, then the helper is given the combo and the stored frequency. A null
     * propertyExpense fails with NullPointerException on the first getter. If getTextField returns
     * something other than a JFormattedTextField, the cast throws ClassCastException.
     */
    public void populate(PropertyExpenseVO propertyExpense)
    {
        ((JFormattedTextField)lawnSnowText.getTextField()).setValue(new Double(propertyExpense.getLawnSnow()));
        // Works on whatever items the combo holds at that moment, so populateFrequencies should
        // already have run.
        guiHelper.preselectFrequencyCombo(lawnSnowComboBox, propertyExpense.getLawnSnowFrequency());

        ((JFormattedTextField)repairsText.getTextField()).setValue(new Double(propertyExpense.getRepairs()));
        // Repairs pairs getRepairs with getRepairsFrequency. Each row reads its own amount and
        // frequency getters from the VO.
        guiHelper.preselectFrequencyCombo(repairsComboBox, propertyExpense.getRepairsFrequency());
        
        ((JFormattedTextField)suppliesText.getTextField()).setValue(new Double(propertyExpense.getSupplies()));
        guiHelper.preselectFrequencyCombo(suppliesComboBox, propertyExpense.getSuppliesFrequency());
        
        ((JFormattedTextField)trashRemovalText.getTextField()).setValue(new Double(propertyExpense.getTrashRemoval()));
        guiHelper.preselectFrequencyCombo(trashRemovalComboBox, propertyExpense.getTrashRemovalFrequency());
        
        ((JFormattedTextField)electricityText.getTextField()).setValue(new Double(propertyExpense.getElectricity()));
        guiHelper.preselectFrequencyCombo(electricityComboBox, propertyExpense.getElectricityFrequency());
        
        ((JFormattedTextField)fuelOilText.getTextField()).setValue(new Double(propertyExpense.getFuelOil()));
        guiHelper.preselectFrequencyCombo(fuelOilComboBox, propertyExpense.getFuelOilFrequency());
        
        ((JFormattedTextField)gasText.getTextField()).setValue(new Double(propertyExpense.getGas()));
        guiHelper.preselectFrequencyCombo(gasComboBox, propertyExpense.getGasFrequency());
        
        ((JFormattedTextField)sewerandWaterText.getTextField()).setValue(new Double(propertyExpense.getSewerWater()));
        // The sewer and water row reads the VO's getSewerWater values, which are named differently
        // from the panel fields.
        guiHelper.preselectFrequencyCombo(sewerandWaterComboBox, propertyExpense.getSewerWaterFrequency());
    }

    /**
     * Clear the amount text fields and frequency combo boxes.
     * 
     */
    public void clear()
    {
       ((JFormattedTextField)lawnSnowText.getTextField()).setValue(ZERO_DECIMAL);
       // Index 0 is the first frequency in whatever list was last given to populateFrequencies. On
       // an empty combo, JComboBox.setSelectedIndex(0) throws IllegalArgumentException, so clear
       // must not run before the combos have items.
       lawnSnowComboBox.setSelectedIndex(0);
        
       ((JFormattedTextField)repairsText.getTextField()).setValue(ZERO_DECIMAL);
       repairsComboBox.setSelectedIndex(0);
       
       ((JFormattedTextField)suppliesText.getTextField()).setValue(ZERO_DECIMAL);
       suppliesComboBox.setSelectedIndex(0);
       
       ((JFormattedTextField)trashRemovalText.getTextField()).setValue(ZERO_DECIMAL);
       trashRemovalComboBox.setSelectedIndex(0);
       
       ((JFormattedTextField)electricityText.getTextField()).setValue(ZERO_DECIMAL);
       electricityComboBox.setSelectedIndex(0);
       
       ((JFormattedTextField)fuelOilText.getTextField()).setValue(ZERO_DECIMAL);
       fuelOilComboBox.setSelectedIndex(0);
       
       ((JFormattedTextField)gasText.getTextField()).setValue(ZERO_DECIMAL);
       gasComboBox.setSelectedIndex(0);
       
       ((JFormattedTextField)sewerandWaterText.getTextField()).setValue(ZERO_DECIMAL);
       sewerandWaterComboBox.setSelectedIndex(0);
    }
    
    /**
     * The same list instance goes to all eight combos, so every row offers the same frequency
     * choices. The raw List type means element types are not checked here.
     */
    public void populateFrequencies(List frequencies)
    {
        // The order of these calls does not matter; each combo is handled separately by the
        // helper.
        guiHelper.populateFrequencyCombo(lawnSnowComboBox, frequencies);
       
        guiHelper.populateFrequencyCombo(repairsComboBox, frequencies);
       
        guiHelper.populateFrequencyCombo(suppliesComboBox, frequencies);
       
        guiHelper.populateFrequencyCombo(trashRemovalComboBox, frequencies);
       
        guiHelper.populateFrequencyCombo(electricityComboBox, frequencies);
        
        guiHelper.populateFrequencyCombo(fuelOilComboBox, frequencies);
        
        guiHelper.populateFrequencyCombo(gasComboBox, frequencies);
        
        guiHelper.populateFrequencyCombo(sewerandWaterComboBox, frequencies);
    }
    
    /**
     * The getters return the live components and not copies, so callers read the current amount
     * text and selected frequency straight from the screen.
     */
    public JComboBox getElectricityComboBox()
    {
        return electricityComboBox;
    }

    /**
     * Replaces only the field reference. The combo added to the body in the constructor stays on
     * screen, while populate, clear and populateFrequencies then act on the new object instead.
     */
    public void setElectricityComboBox(JComboBox electricityComboBox)
    {
        this.electricityComboBox = electricityComboBox;
    }

    public TextFieldPanel getElectricityText()
    {
        return electricityText;
    }

    /**
     * Swapping the text panel has the same effect: the visible field stays put, and later populate
     * or clear calls write to the replacement.
     */
    public void setElectricityText(TextFieldPanel electricityText)
    {
        this.electricityText = electricityText;
    }

    public JComboBox getFuelOilComboBox()
    {
        return fuelOilComboBox;
    }

    public void setFuelOilComboBox(JComboBox fuelOilComboBox)
    {
        this.fuelOilComboBox = fuelOilComboBox;
    }

    public TextFieldPanel getFuelOilText()
    {
        return fuelOilText;
    }

    public void setFuelOilText(TextFieldPanel fuelOilText)
    {
        this.fuelOilText = fuelOilText;
    }

    public JComboBox getGasComboBox()
    {
        return gasComboBox;
    }

    public void setGasComboBox(JComboBox gasComboBox)
    {
        this.gasComboBox = gasComboBox;
    }

    public TextFieldPanel getGasText()
    {
        return gasText;
    }

    public void setGasText(TextFieldPanel gasText)
    {
        this.gasText = gasText;
    }

    public JComboBox getLawnSnowComboBox()
    {
        return lawnSnowComboBox;
    }

    /**
     * The lawn/snow combo set here also loses the font set in the constructor unless the caller
     * sets it again.
     */
    public void setLawnSnowComboBox(JComboBox lawnSnowComboBox)
    {
        this.lawnSnowComboBox = lawnSnowComboBox;
    }

    public TextFieldPanel getLawnSnowText()
    {
        return lawnSnowText;
    }

    public void setLawnSnowText(TextFieldPanel lawnSnowText)
    {
        this.lawnSnowText = lawnSnowText;
    }

    public JComboBox getRepairsComboBox()
    {
        return repairsComboBox;
    }

    public void setRepairsComboBox(JComboBox repairsComboBox)
    {
        this.repairsComboBox = repairsComboBox;
    }

    public TextFieldPanel getRepairsText()
    {
        return repairsText;
    }

    public void setRepairsText(TextFieldPanel repairsText)
    {
        this.repairsText = repairsText;
    }

    /**
     * Accessor names keep the field spelling sewerandWater, which differs from the VO's SewerWater
     * naming.
     */
    public JComboBox getSewerandWaterComboBox()
    {
        return sewerandWaterComboBox;
    }

    public void setSewerandWaterComboBox(JComboBox sewerandWaterComboBox)
    {
        this.sewerandWaterComboBox = sewerandWaterComboBox;
    }

    public TextFieldPanel getSewerandWaterText()
    {
        return sewerandWaterText;
    }

    public void setSewerandWaterText(TextFieldPanel sewerandWaterText)
    {
        this.sewerandWaterText = sewerandWaterText;
    }

    public TextFieldPanel getSuppliesText()
    {
        return suppliesText;
    }

    public void setSuppliesText(TextFieldPanel suppliesText)
    {
        this.suppliesText = suppliesText;
    }

    public JComboBox getSuppliesComboBox()
    {
        return suppliesComboBox;
    }

    public void setSuppliesComboBox(JComboBox suppliesComboBox)
    {
        this.suppliesComboBox = suppliesComboBox;
    }

    public JComboBox getTrashRemovalComboBox()
    {
        return trashRemovalComboBox;
    }

    public void setTrashRemovalComboBox(JComboBox trashRemovalComboBox)
    {
        this.trashRemovalComboBox = trashRemovalComboBox;
    }

    public TextFieldPanel getTrashRemovalText()
    {
        return trashRemovalText;
    }

    /**
     * The last setter follows the same rule: it changes only which object this panel writes to,
     * not what the layout displays.
     */
    public void setTrashRemovalText(TextFieldPanel trashRemovalText)
    {
        this.trashRemovalText = trashRemovalText;
    }
}
