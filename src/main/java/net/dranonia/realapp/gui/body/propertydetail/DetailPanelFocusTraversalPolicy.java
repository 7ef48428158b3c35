package net.dranonia.realapp.gui.body.propertydetail;

import java.awt.Component;
import java.awt.Container;

import net.dranonia.realapp.gui.common.CommonPanelFocusTraversalPolicy;

import org.jfree.chart.ChartPanel;

/**
 * This class defines the focus traversal order of all focusable components whose
 * ancestors are either of type PropertyGeneralInformationPanel or PropertyFinancialInformationPanel.
 * Note that the getFirstComponent(), getLastComponent() methods in this class
 * define the boundaries of focus traversal, therefore components before or after these will not be traversed.
 */
public class DetailPanelFocusTraversalPolicy extends CommonPanelFocusTraversalPolicy{
    /**
     * A single instance is shared by both panels, so traversal can move from one panel into the
     * other.
     */
    private PropertyGeneralInformationPanel   propertyGeneralInformationPanel;
    private PropertyFinancialInformationPanel propertyFinancialInformationPanel;

    public DetailPanelFocusTraversalPolicy(PropertyGeneralInformationPanel propertyGeneralInformationPanel, PropertyFinancialInformationPanel propertyFinancialInformationPanel){
        this.propertyGeneralInformationPanel   = propertyGeneralInformationPanel;
        this.propertyFinancialInformationPanel = propertyFinancialInformationPanel;
    }

    public Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
        Component returnComponent = null;

        // Identity comparison, so this branch fires only for the exact combo instance returned by
        // the general panel.
        if(aComponent == propertyGeneralInformationPanel.getCountryCombo()){//the default traversal would not move from the general information panel to the financial information panel
            //control should go to first component in financial information panel
            returnComponent = propertyFinancialInformationPanel.getPurchasePriceText().getTextField();
        }else{
            returnComponent = super.getComponentAfter(focusCycleRoot, aComponent);
        }

        //if the component is a ChartPanel selection should wrap around to the first component
        if(returnComponent instanceof ChartPanel){
            // Any step that lands on a chart goes back to the name field instead of focusing the
            // chart.
            returnComponent = getFirstComponent(focusCycleRoot);
        }

        return returnComponent;
    }

    public Component getFirstComponent(Container focusCycleRoot) {
        // Also the target of the chart wrap-around in getComponentAfter.
        return propertyGeneralInformationPanel.getNameText().getTextField(); //the first component that will receive focus
    }

    public Component getLastComponent(Container focusCycleRoot) {
        return propertyFinancialInformationPanel.getBuildingValueText().getTextField();//the last component that will receive focus
    }
}
