/*
 * Builds one section of a property's expense screen: seven administrative expense rows inside the
 * body of a SectionPanelRedBanner. Each row has a label, a help image button, an amount field and
 * a frequency combo box. populateFrequencies loads one shared list of frequencies into every
 * combo. populate then copies each amount and frequency out of a PropertyExpenseVO, and clear sets
 * every amount back to 0.0 and selects the first combo entry. clear needs the combos to hold items
 * already. The getters expose the live components, which ExpensePanelFocusTraversalPolicy compares
 * against to move keyboard focus from this section into the next one.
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
 * Every component goes into getBody(), the container the superclass supplies, and not into this
 * panel directly, so the grid layout only governs that body.
 */
public class AdministrativeExpensesPanel extends SectionPanelRedBanner 
{
    /***********************************************************************************************
     * PRIVATE FIELDS                                                                              *
     **********************************************************************************************/
    private GridBagLayout layoutManager;
    /**
     * Each expense row is held in four fields: a label, an amount field panel, a help button and a
     * frequency combo. The rows appear on screen in a different order from these declarations.
     */
    private JLabel accountingLabel;
    private TextFieldPanel accountingText;
    private JButton accountingHelpButton;
    private JComboBox accountingComboBox;
    private JLabel homeOwnersAssociationLabel;
    private TextFieldPanel homeOwnersAssociationText;
    private JButton homeOwnersAssociationHelpButton;
    private JComboBox homeOwnersAssociationComboBox;
    private JLabel advertisingLabel;
    private TextFieldPanel advertisingText;
    private JButton advertisingHelpButton;
    private JComboBox advertisingComboBox;
    private JLabel legalLabel;
    private TextFieldPanel legalText;
    private JButton legalHelpButton;
    private JComboBox legalComboBox;
    private JLabel licensesLabel;
    private TextFieldPanel licensesText;
    private JButton licensesHelpButton;
    private JComboBox licensesComboBox;
    private JLabel propertyManagementLabel;
    private TextFieldPanel propertyManagementText;
    private JButton propertyManagementHelpButton;
    private JComboBox propertyManagementComboBox;
    private JLabel residentSuperintendentLabel;
    private TextFieldPanel residentSuperintendentText;
    private JButton residentSuperintendentHelpButton;
    private JComboBox residentSuperintendentComboBox;
    /**
     * A single shared helper builds the help buttons and amount fields, and fills and preselects
     * the frequency combos.
     */
    private GuiHelper guiHelper = GuiHelper.getInstance();
    
    /***********************************************************************************************
     * CONSTRUCTORS                                                                                *
     **********************************************************************************************/
    public AdministrativeExpensesPanel(String title)
    {
        // The superclass must be built first, because every later step adds to getBody().
        super(title);
        
        /*******************************************************************************************
         * INITIALIZE PANEL WITH LAYOUT                                                            *
         ******************************************************************************************/
        layoutManager = new GridBagLayout();
        getBody().setLayout(layoutManager);
        // One border instance is shared by the advertising, legal, licenses and management company
        // amount fields. The accounting, HOA and superintendent fields are left with whatever
        // border the helper gave them.
        Border border = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
        
        /*******************************************************************************************
         * INITIALIZE AND ADD COMPONENTS TO THE MAIN BODY OF THE PANEL                             *
         ******************************************************************************************/
        // ACCOUNTING //////////////////////////////////////////////////////////////////////////////
        GridBagConstraints constraints = new GridBagConstraints();
        // One constraints object is reused for every cell. GridBagLayout keeps its own copy on
        // each add, so changing it afterwards only affects components added later.
        constraints.insets = new Insets(2, 2, 2, 1);
        constraints.weightx = 0.0;
        // weighty is never changed after this, so every row gets an equal share of extra vertical
        // space, including the three padding rows at the end.
        constraints.weighty = 1.3;
        // FIRST_LINE_START pins each component to the top-left of its cell instead of centring it.
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        accountingLabel = new JLabel("Accounting");
        getBody().add(accountingLabel, constraints);
        constraints.weightx = 0.0;
        accountingHelpButton=guiHelper.createImageButton("screen.help.expenses.accouting",Utility.add("/net/dranonia/realapp/resources","/images/help2.gif"), Utility.add("/net/dranonia/realapp/resources","/images/helpPressed.gif"), Utility.add("/net/dranonia/realapp/resources","/images/help2Over.gif"));        
        // Removing the border leaves only the image visible on the help button.
        accountingHelpButton.setBorder(null);
        getBody().add(accountingHelpButton, constraints);
        constraints.weightx = 0.0;
        // RELATIVE makes the amount field the next-to-last cell of the row, so the combo that
        // follows can close the row.
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        accountingText = guiHelper.createTextFieldAmount(9, 80, 18);
        getBody().add(accountingText, constraints);
        // The combo gets tighter insets than the other cells; the original insets are restored
        // right after it is added.
        constraints.insets = new Insets(1, 0, 1, 0);
        accountingComboBox = new JComboBox();       
        // The combo is the only cell with a horizontal weight, so all extra width goes to the
        // combos and the label, button and field keep their preferred widths.
        constraints.weightx = 2.0;
        // REMAINDER ends the row at the combo. gridwidth is then set back to 1, so the next label
        // starts a new row at one cell wide.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        getBody().add(accountingComboBox, constraints);
        constraints.insets = new Insets(2, 2, 2, 1);
        constraints.gridwidth = 1;
        
        // ADVERTISING //////////////////////////////////////////////////////////////////////////////
        constraints.weightx = 0.0;
        advertisingLabel = new JLabel("Advertising");
        getBody().add(advertisingLabel, constraints);
        constraints.weightx = 0.0;
        advertisingHelpButton=guiHelper.createImageButton("screen.help.expenses.advertising",Utility.add("/net/dranonia/realapp/resources","/images/help2.gif"), Utility.add("/net/dranonia/realapp/resources","/images/helpPressed.gif"), Utility.add("/net/dranonia/realapp/resources","/images/help2Over.gif"));
        advertisingHelpButton.setBorder(null);
        getBody().add(advertisingHelpButton, constraints);
        constraints.weightx = 0.0;
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        advertisingText = guiHelper.createTextFieldAmount(9, 80, 18);
        // Unlike the accounting row, the advertising amount field gets the shared line border.
        advertisingText.setBorder(border);
        getBody().add(advertisingText, constraints);
        constraints.insets = new Insets(1, 0, 1, 0);
        advertisingComboBox = new JComboBox();
        constraints.weightx = 2.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        getBody().add(advertisingComboBox, constraints);
        constraints.insets = new Insets(2, 2, 2, 1);
        constraints.gridwidth = 1;
        
        // LEGAL ////////////////////////////////////////////////////////////////////////////////////
        constraints.weightx = 0.0;
        legalLabel = new JLabel("Legal");
        getBody().add(legalLabel, constraints);
        constraints.weightx = 0.0;
        legalHelpButton=guiHelper.createImageButton("screen.help.expenses.legal",Utility.add("/net/dranonia/realapp/resources","/images/help2.gif"), Utility.add("/net/dranonia/realapp/resources","/images/helpPressed.gif"), Utility.add("/net/dranonia/realapp/resources","/images/help2Over.gif"));
        legalHelpButton.setBorder(null);
        getBody().add(legalHelpButton, constraints);
        constraints.weightx = 0.0;
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        legalText = guiHelper.createTextFieldAmount(9, 80, 18);
        legalText.setBorder(border);
        getBody().add(legalText, constraints);
        constraints.insets = new Insets(1, 0, 1, 0);
        legalComboBox = new JComboBox();
        constraints.weightx = 2.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        getBody().add(legalComboBox, constraints);
        constraints.insets = new Insets(2, 2, 2, 1);
        constraints.gridwidth = 1;
        
        // LICENSES /////////////////////////////////////////////////////////////////////////////////
        constraints.weightx = 0.0;
        licensesLabel = new JLabel("Linceses");
        getBody().add(licensesLabel, constraints);
        constraints.weightx = 0.0;
        licensesHelpButton=guiHelper.createImageButton("screen.help.expenses.licenses",Utility.add("/net/dranonia/realapp/resources","/images/help2.gif"), Utility.add("/net/dranonia/realapp/resources","/images/helpPressed.gif"), Utility.add("/net/dranonia/realapp/resources","/images/help2Over.gif"));
        licensesHelpButton.setBorder(null);
        getBody().add(licensesHelpButton, constraints);
        constraints.weightx = 0.0;
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        licensesText = guiHelper.createTextFieldAmount(9, 80, 18);
        licensesText.setBorder(border);
        getBody().add(licensesText, constraints);
        constraints.insets = new Insets(1, 0, 1, 0);
        licensesComboBox = new JComboBox();
        constraints.weightx = 2.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        getBody().add(licensesComboBox, constraints);
        constraints.insets = new Insets(2, 2, 2, 1);
        constraints.gridwidth = 1;
                
        // PROPERTY MANAGEMENT //////////////////////////////////////////////////////////////////////
        constraints.weightx = 0.0;
        // The HTML break splits the label over two lines, which makes this row taller than the
        // single-line rows.
        propertyManagementLabel = new JLabel("<html>Management<br>Company</html>");
        getBody().add(propertyManagementLabel, constraints);
        constraints.weightx = 0.0;
        propertyManagementHelpButton=guiHelper.createImageButton("screen.help.expenses.managementcompany",Utility.add("/net/dranonia/realapp/resources","/images/help2.gif"), Utility.add("/net/dranonia/realapp/resources","/images/helpPressed.gif"), Utility.add("/net/dranonia/realapp/resources","/images/help2Over.gif"));
        propertyManagementHelpButton.setBorder(null);
        getBody().add(propertyManagementHelpButton, constraints);
        constraints.weightx = 0.0;
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        propertyManagementText = guiHelper.createTextFieldAmount(9, 80, 18);
        propertyManagementText.setBorder(border);
        getBody().add(propertyManagementText, constraints);
        constraints.insets = new Insets(1, 0, 1, 0);
        propertyManagementComboBox = new JComboBox();
        constraints.weightx = 2.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        getBody().add(propertyManagementComboBox, constraints);
        constraints.insets = new Insets(2, 2, 2, 1);
        constraints.gridwidth = 1;
        
        // HOME OWNERS ASSOCIATION //////////////////////////////////////////////////////////////////
        constraints.weightx = 0.0;
        // The HOA row is built the same way as the accounting row and gets no extra border.
        homeOwnersAssociationLabel = new JLabel("HOA");
        getBody().add(homeOwnersAssociationLabel, constraints);
        constraints.weightx = 0.0;
        homeOwnersAssociationHelpButton=guiHelper.createImageButton("screen.help.expenses.hoa",Utility.add("/net/dranonia/realapp/resources","/images/help2.gif"), Utility.add("/net/dranonia/realapp/resources","/images/helpPressed.gif"), Utility.add("/net/dranonia/realapp/resources","/images/help2Over.gif"));
        homeOwnersAssociationHelpButton.setBorder(null);
        getBody().add(homeOwnersAssociationHelpButton, constraints);
        constraints.weightx = 0.0;
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        homeOwnersAssociationText = guiHelper.createTextFieldAmount(9, 80, 18);
        getBody().add(homeOwnersAssociationText, constraints);
        constraints.insets = new Insets(1, 0, 1, 0);
        homeOwnersAssociationComboBox = new JComboBox();
        constraints.weightx = 2.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        getBody().add(homeOwnersAssociationComboBox, constraints);
        constraints.insets = new Insets(2, 2, 2, 1);
        constraints.gridwidth = 1;        
        
        // RESIDENT SUPERINTENDENT /////////////////////////////////////////////////////////////////
        constraints.weightx = 0.0;
        // This is the last row on screen. Its combo is the component the focus policy uses to jump
        // into the maintenance section.
        residentSuperintendentLabel = new JLabel("Superintendent");
        getBody().add(residentSuperintendentLabel, constraints);
        constraints.weightx = 0.0;
        residentSuperintendentHelpButton=guiHelper.createImageButton("screen.help.expenses.super",Utility.add("/net/dranonia/realapp/resources","/images/help2.gif"), Utility.add("/net/dranonia/realapp/resources","/images/helpPressed.gif"), Utility.add("/net/dranonia/realapp/resources","/images/help2Over.gif"));
        residentSuperintendentHelpButton.setBorder(null);
        getBody().add(residentSuperintendentHelpButton, constraints);
        constraints.weightx = 0.0;
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        residentSuperintendentText = guiHelper.createTextFieldAmount(9, 80, 18);
        getBody().add(residentSuperintendentText, constraints);
        constraints.insets = new Insets(1, 0, 1, 0);
        residentSuperintendentComboBox = new JComboBox();
        constraints.weightx = 2.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        getBody().add(residentSuperintendentComboBox, constraints);
        // gridwidth is not reset to 1 after this row, so it stays REMAINDER for the padding labels
        // below.
        constraints.insets = new Insets(2, 2, 2, 1);
        
        // PAD THE LAYOUT WITH EMPTY LABELS ////////////////////////////////////////////////////////
        getBody().add(new JLabel(""), constraints);
        getBody().add(new JLabel(""), constraints);
        getBody().add(new JLabel(""), constraints);                
        
        // Fonts are set after the combos are added to the body, and the same font goes to all
        // seven combos.
        accountingComboBox.setFont(GuiConstants.COMBO_FONT);
        homeOwnersAssociationComboBox.setFont(GuiConstants.COMBO_FONT);
        advertisingComboBox.setFont(GuiConstants.COMBO_FONT);
        legalComboBox.setFont(GuiConstants.COMBO_FONT);
        licensesComboBox.setFont(GuiConstants.COMBO_FONT);
        propertyManagementComboBox.setFont(GuiConstants.COMBO_FONT);
        residentSuperintendentComboBox.setFont(GuiConstants.COMBO_FONT);
    }
    
    /***********************************************************************************************
     * PUBLIC METHODS                                                                              *
     **********************************************************************************************/   
    public void populate(PropertyExpenseVO propertyExpense)
    {
        ((JFormattedTextField)accountingText.getTextField()).setValue(new Double(propertyExpense.getAccounting()));
        // For each row, the amount is wrapped in a Double and set as the formatted field's value,
        // then that row's frequency is passed with its combo to the helper to preselect. A null
        // propertyExpense throws NullPointerException at the first getter. If getTextField() does
        // not return a JFormattedTextField, the cast throws ClassCastException.
        guiHelper.preselectFrequencyCombo(accountingComboBox, propertyExpense.getAccountingFrequency()); 
        
        ((JFormattedTextField)homeOwnersAssociationText.getTextField()).setValue(new Double(propertyExpense.getHoa()));
        // No row reads another row, so the rows can be filled in any order. This order does not
        // match the on-screen order.
        guiHelper.preselectFrequencyCombo(homeOwnersAssociationComboBox, propertyExpense.getHoaFrequency()); 
        
        ((JFormattedTextField)advertisingText.getTextField()).setValue(new Double(propertyExpense.getAdvertising()));
        guiHelper.preselectFrequencyCombo(advertisingComboBox, propertyExpense.getAdvertisingFrequency());        
        
        ((JFormattedTextField)legalText.getTextField()).setValue(new Double(propertyExpense.getLegal()));
        guiHelper.preselectFrequencyCombo(legalComboBox, propertyExpense.getLegalFrequency());    
        
        ((JFormattedTextField)licensesText.getTextField()).setValue(new Double(propertyExpense.getLicenses()));
        guiHelper.preselectFrequencyCombo(licensesComboBox, propertyExpense.getLicensesFrequency());    
        
        ((JFormattedTextField)propertyManagementText.getTextField()).setValue(new Double(propertyExpense.getManagementCompany()));
        guiHelper.preselectFrequencyCombo(propertyManagementComboBox, propertyExpense.getManagementCompanyFrequency());    
        
        ((JFormattedTextField)residentSuperintendentText.getTextField()).setValue(new Double(propertyExpense.getSuperIntendent()));
        guiHelper.preselectFrequencyCombo(residentSuperintendentComboBox, propertyExpense.getSuperIntendentFrequency());            
    }
    
    /**
     * Sets every amount to 0.0 and selects index 0 in every combo. JComboBox.setSelectedIndex(0)
     * throws IllegalArgumentException while a combo is empty, so the combos must be filled, for
     * example through populateFrequencies, before this runs.
     */
    public void clear()
    {
        ((JFormattedTextField)accountingText.getTextField()).setValue(new Double("0.0"));
        accountingComboBox.setSelectedIndex(0); 
        
        ((JFormattedTextField)homeOwnersAssociationText.getTextField()).setValue(new Double("0.0"));
        homeOwnersAssociationComboBox.setSelectedIndex(0);
        
        ((JFormattedTextField)advertisingText.getTextField()).setValue(new Double("0.0"));
        advertisingComboBox.setSelectedIndex(0);     
        
        ((JFormattedTextField)legalText.getTextField()).setValue(new Double("0.0"));
        legalComboBox.setSelectedIndex(0); 
        
        ((JFormattedTextField)licensesText.getTextField()).setValue(new Double("0.0"));
        licensesComboBox.setSelectedIndex(0); 
        
        ((JFormattedTextField)propertyManagementText.getTextField()).setValue(new Double("0.0"));
        propertyManagementComboBox.setSelectedIndex(0);
        
        ((JFormattedTextField)residentSuperintendentText.getTextField()).setValue(new Double("0.0"));
        residentSuperintendentComboBox.setSelectedIndex(0);   
    }
    
    /***********************************************************************************************
     * ENCAPSULATION METHODS                                                                       *
     **********************************************************************************************/ 
    public JComboBox getAccountingComboBox()
    {
        // The getters return the components that were added to the body. The focus policy compares
        // the focused component against them by identity, so a getter returning any other object
        // would break its hand-off.
        return accountingComboBox;
    }
    
    /**
     * The setters replace only the field reference. The component already added to the body stays
     * on screen, while populate, clear and the focus policy then act on the new object, which is
     * not in the layout.
     */
    public void setAccountingComboBox(JComboBox accountingComboBox)
    {
        this.accountingComboBox = accountingComboBox;
    }
    
    public TextFieldPanel getAccountingText()
    {
        // The focus policy treats this row's inner text field as the first focusable component of
        // the whole expense screen.
        return accountingText;
    }
    
    public void setAccountingText(TextFieldPanel accountingText)
    {
        this.accountingText = accountingText;
    }
    
    public JComboBox getAdvertisingComboBox()
    {
        return advertisingComboBox;
    }
    
    public void setAdvertisingComboBox(JComboBox advertisingComboBox)
    {
        this.advertisingComboBox = advertisingComboBox;
    }
    
    public TextFieldPanel getAdvertisingText()
    {
        return advertisingText;
    }
    
    public void setAdvertisingText(TextFieldPanel advertisingText)
    {
        this.advertisingText = advertisingText;
    }
    
    public JComboBox getHomeOwnersAssociationComboBox()
    {
        return homeOwnersAssociationComboBox;
    }
    
    public void setHomeOwnersAssociationComboBox(JComboBox homeOwnersAssociationComboBox)
    {
        this.homeOwnersAssociationComboBox = homeOwnersAssociationComboBox;
    }
    
    public TextFieldPanel getHomeOwnersAssociationText()
    {
        return homeOwnersAssociationText;
    }
    
    public void setHomeOwnersAssociationText(TextFieldPanel homeOwnersAssociationText)
    {
        this.homeOwnersAssociationText = homeOwnersAssociationText;
    }
    
    public JComboBox getLegalComboBox()
    {
        return legalComboBox;
    }
    
    public void setLegalComboBox(JComboBox legalComboBox)
    {
        this.legalComboBox = legalComboBox;
    }
    
    public TextFieldPanel getLegalText()
    {
        return legalText;
    }
    
    public void setLegalText(TextFieldPanel legalText)
    {
        this.legalText = legalText;
    }
    
    public JComboBox getLicensesComboBox()
    {
        return licensesComboBox;
    }
    
    public void setLicensesComboBox(JComboBox licensesComboBox)
    {
        this.licensesComboBox = licensesComboBox;
    }
    
    public TextFieldPanel getLicensesText()
    {
        return licensesText;
    }
    
    public void setLicensesText(TextFieldPanel licensesText)
    {
        this.licensesText = licensesText;
    }
    
    public JComboBox getPropertyManagementComboBox()
    {
        return propertyManagementComboBox;
    }
    
    public void setPropertyManagementComboBox(JComboBox propertyManagementComboBox)
    {
        this.propertyManagementComboBox = propertyManagementComboBox;
    }
    
    public TextFieldPanel getPropertyManagementText()
    {
        return propertyManagementText;
    }
    
    public void setPropertyManagementText(TextFieldPanel propertyManagementText)
    {
        this.propertyManagementText = propertyManagementText;
    }
    
    public JComboBox getResidentSuperintendentComboBox()
    {
        // The focus policy watches for this combo gaining focus and moves focus next to the
        // maintenance section's lawn and snow field.
        return residentSuperintendentComboBox;
    }
    
    public void setResidentSuperintendentComboBox(JComboBox residentSuperintendentComboBox)
    {
        this.residentSuperintendentComboBox = residentSuperintendentComboBox;
    }
    
    public TextFieldPanel getResidentSuperintendentText()
    {
        return residentSuperintendentText;
    }
    
    public void setResidentSuperintendentText(TextFieldPanel residentSuperintendentText)
    {
        this.residentSuperintendentText = residentSuperintendentText;
    }
    
    /**
     * The same list goes to all seven combos through the helper, so every row offers the same
     * frequencies. Call this before clear, because clear selects index 0.
     */
    public void populateFrequencies(List frequencies)
    {
        guiHelper.populateFrequencyCombo(accountingComboBox, frequencies);
        guiHelper.populateFrequencyCombo(homeOwnersAssociationComboBox, frequencies);
        guiHelper.populateFrequencyCombo(advertisingComboBox, frequencies);
        guiHelper.populateFrequencyCombo(legalComboBox, frequencies);
        guiHelper.populateFrequencyCombo(licensesComboBox, frequencies);
        guiHelper.populateFrequencyCombo(propertyManagementComboBox, frequencies);
        guiHelper.populateFrequencyCombo(residentSuperintendentComboBox, frequencies);  
    }
}
