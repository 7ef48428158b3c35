package net.dranonia.realapp.gui.body.propertytabs.expenses;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;

import net.dranonia.realapp.gui.common.BaseGradientPanel;
import net.dranonia.realapp.gui.common.GuiHelper;

/**
 * This class represents a standard panel that will be used
 * for the Total Expense Section. The amount is shown on a
 * gradient background.
 * 
 * It will be simply a JPanel (not a SectionPanelBase).
 */
public class TotalExpensePanel extends JPanel
{
    private GridBagLayout layoutManager = new GridBagLayout();
    private JLabel title;
    private JLabel amount;
    private JPanel amountPanel;
    
    public TotalExpensePanel()
    {
        this.setLayout(layoutManager);
        GridBagConstraints c = new GridBagConstraints();
        // HORIZONTAL fill with REMAINDER stacks the title and the amount panel in one column, each
        // stretched to the full panel width.
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 2.0;      // Expand to take up slack
        c.weighty = 0.8;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.gridwidth = GridBagConstraints.REMAINDER;     // Next control goes on new line (last item)
        c.insets = new Insets(1,4,1,4);     // margins (top, left, bottom, right)

        
        title = new JLabel("Total Annual Expenses");
        Font labelFont = new Font("Arial", Font.BOLD, 14);
        title.setFont(labelFont);
        
        this.add(title, c);
        
        c.insets = new Insets(1,4,1,4);     // margins (top, left, bottom, right)
        amountPanel = new BaseGradientPanel(new Color(0x212121), new Color(0x212121));
        
        Border softBeveledBorder = new SoftBevelBorder(SoftBevelBorder.RAISED);
        Border lineBdr = BorderFactory.createLineBorder(Color.GRAY);
        Border border = BorderFactory.createCompoundBorder(softBeveledBorder, lineBdr);
        
        amountPanel.setBorder(border);
        // Starts at the currency text for zero until a caller changes it through getAmount().
        amount = new JLabel(GuiHelper.getStringCurrencyValue(0.0));
        Font standardFont = new Font("Arial", Font.BOLD, 15);
        amount.setFont(standardFont);
        amount.setForeground(Color.WHITE);
        amountPanel.add(amount);

       
        c.insets = new Insets(1,4,1,4);
        this.add(amountPanel, c);
    }
    
    /**
     * Returns the live label, so calling setText on it updates the displayed total directly.
     */
    public JLabel getAmount()
    {
        return amount;
    }
}
