/*
 * Sets a custom keyboard focus order for the expense screen, linking three sections. Tabbing off
 * the administrative section's superintendent combo jumps to the maintenance section's lawn and
 * snow field. Tabbing off the maintenance section's trash removal combo jumps to the insurance
 * field. Any other component defers to the parent policy.
 */
package net.dranonia.realapp.gui.body.propertytabs.expenses;

import java.awt.Component;
import java.awt.Container;

import net.dranonia.realapp.gui.common.CommonPanelFocusTraversalPolicy;

import org.jfree.chart.ChartPanel;

public class ExpensePanelFocusTraversalPolicy extends CommonPanelFocusTraversalPolicy
{
    private AdministrativeExpensesPanel adminstrativeExpensePanel;
    private InsuranceAndTaxesExpensesPanel insuranceAndTaxesExpensesPanel;
    private MaintenanceExpensesPanel maintenanceExpensesPanel;
    
    public ExpensePanelFocusTraversalPolicy(
        AdministrativeExpensesPanel adminstrativeExpensePanel
      , InsuranceAndTaxesExpensesPanel insuranceAndTaxesExpensesPanel
      , MaintenanceExpensesPanel maintenanceExpensesPanel
      )
    {
        super();
        this.adminstrativeExpensePanel = adminstrativeExpensePanel;
        this.insuranceAndTaxesExpensesPanel = insuranceAndTaxesExpensesPanel;
        this.maintenanceExpensesPanel = maintenanceExpensesPanel;
    }
    
    public Component getComponentAfter(Container focusCycleRoot, Component aComponent) 
    {
        Component returnComponent = null;
        
        if ( aComponent == adminstrativeExpensePanel.getResidentSuperintendentComboBox())
        {
            returnComponent = maintenanceExpensesPanel.getLawnSnowText().getTextField();
        }
        else if (  aComponent == maintenanceExpensesPanel.getTrashRemovalComboBox())
        {
            returnComponent = insuranceAndTaxesExpensesPanel.getInsuranceText().getTextField();
        } else
        {
            returnComponent = super.getComponentAfter(focusCycleRoot, aComponent);
        }
        
        // If the next component is a chart, focus wraps to the first component so the chart is
        // skipped.
        if (returnComponent instanceof ChartPanel)
        {
            returnComponent = this.getFirstComponent(focusCycleRoot);
        }
        
        return returnComponent;
    }
    
    /**
     * The cycle always starts at the accounting amount field and ends at the miscellaneous field,
     * whatever focusCycleRoot is passed.
     */
    public java.awt.Component getFirstComponent(java.awt.Container focusCycleRoot) 
    {
        return adminstrativeExpensePanel.getAccountingText().getTextField();
    }
    
    public java.awt.Component getLastComponent(java.awt.Container focusCycleRoot) 
    {
        return insuranceAndTaxesExpensesPanel.getMiscellaneousText().getTextField();
    }   
}
