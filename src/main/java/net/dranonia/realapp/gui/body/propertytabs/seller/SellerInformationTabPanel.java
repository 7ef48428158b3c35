/*
 * Shows a seller's contact and sale details as two side-by-side subpanels and converts between
 * them and a PropertySellerVO. populate fills both subpanels, or clears them on null, and marks
 * the tab dirty; clear empties them and resets the flag. hasChanged and getCurrentPropertySeller
 * only look at the form while the tab is dirty, and both read it through getPropertySellerValues,
 * which builds a new value object from the subpanels' fields. currentPropertySeller holds the last
 * populated or read seller and is the baseline for change detection.
 */
package net.dranonia.realapp.gui.body.propertytabs.seller;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.vo.PropertySellerVO;

public class SellerInformationTabPanel extends JPanel
{


    private GridBagLayout layoutManager;
    private SellerContactInfoPanel sellerContactInfoPanel;
    private SellerSaleInfoPanel sellerSaleInfoPanel;
    /**
     * Set by populate, even with null, and cleared by clear; while false, hasChanged reports no
     * change and getCurrentPropertySeller returns null.
     */
    private boolean dirty;
    /**
     * Baseline for hasChanged: replaced by populate and, while dirty, by getCurrentPropertySeller,
     * and reset to null by clear.
     */
    private PropertySellerVO currentPropertySeller;
    private GuiHelper guiHelper = GuiHelper.getInstance();
    
    public SellerInformationTabPanel(String title)
    {
        layoutManager = new GridBagLayout();

        setLayout(layoutManager);

         // No gridx or gridwidth is set, so each add goes into the next cell of the same row:
         // contact info on the left and sale info to its right, both stretched horizontally.
         GridBagConstraints constraints = new GridBagConstraints();
         constraints.fill = GridBagConstraints.HORIZONTAL   ;
         constraints.weightx = 2;
         constraints.weighty = .8;
         constraints.anchor = GridBagConstraints.FIRST_LINE_START;

        constraints.insets = new Insets(4, 4, 4, 4);

        sellerContactInfoPanel = new SellerContactInfoPanel("Contact Information");
        add(sellerContactInfoPanel, constraints);
        constraints.insets = new Insets(4, 4, 4, 4);

        // GridBagLayout copies the constraints on each add, so reusing the same object for the
        // second panel does not affect the first.
        sellerSaleInfoPanel = new SellerSaleInfoPanel("Sale Information");
        add(sellerSaleInfoPanel, constraints);

        Controller controller = Controller.getInstance();

        // Each subpanel becomes a focus cycle root with the controller's traversal policy, so Tab
        // moves through one panel's fields and does not pass into the other panel.
        sellerContactInfoPanel.setFocusTraversalPolicy(controller.getTraversalPolicy());
        sellerContactInfoPanel.setFocusCycleRoot(true);

        sellerSaleInfoPanel.setFocusTraversalPolicy(controller.getTraversalPolicy());
        sellerSaleInfoPanel.setFocusCycleRoot(true);
        
    }
    
    public void populate(PropertySellerVO propertySeller)
    {
        // Dirty is set even when clearing for null, so hasChanged will then compare the blank form
        // with a default PropertySellerVO.
        dirty = true;

        if (propertySeller!= null)
        {
            sellerSaleInfoPanel.populate(propertySeller);
            sellerContactInfoPanel.populate(propertySeller);
            // Kept by reference as the baseline; getCurrentPropertySeller later replaces this
            // field with a new object rather than editing the one passed in.
            currentPropertySeller = propertySeller;
        }
        else
        {
            sellerSaleInfoPanel.clear();
            sellerContactInfoPanel.clear();
            currentPropertySeller = null;
        }
        
        
    }


        public void clear()
    {
        sellerSaleInfoPanel.clear();
        sellerContactInfoPanel.clear();
        currentPropertySeller = null;
        // With dirty reset, hasChanged returns false until the next populate or setDirty(true).
        dirty = false;
    }
    
     /***
     * This method indicates if any data on the form has changed by comparing the form values
     * with the current property seller, or with a default one if none is set.
     */
    public boolean hasChanged()
    {
        boolean hasChanged = false;

        try
        {
            if (isDirty())
            {
                PropertySellerVO formPropertySeller = getFormPropertySeller();
                PropertySellerVO comparisonPropertySeller = null;
                if (currentPropertySeller != null)
                {
                    comparisonPropertySeller = currentPropertySeller;
                } else
                {
                    // With no seller loaded, the form is compared with a newly constructed
                    // PropertySellerVO, so any field that differs from that object's defaults
                    // counts as a change.
                    comparisonPropertySeller = new PropertySellerVO();
                }

                if ((formPropertySeller != null) && (comparisonPropertySeller != null) && (!(formPropertySeller.equals(comparisonPropertySeller))))
                {
                    hasChanged = true;
                }
            }
        } catch (Exception ex)
        {
            // A form value that cannot be read is reported as a change, so edits are not discarded.
            hasChanged = true;
        }
        return hasChanged;
    }


       /***
     *  This method returns the PropertySeller object that represents the currently
     *  displayed property seller. If the form is dirty, the current property seller
     *  is updated from the form values and returned. Otherwise null is returned.
     *
     */
    public PropertySellerVO getCurrentPropertySeller() throws Exception
    {


        // Makes the field non-null even when the form is not dirty and null is returned.
        if (currentPropertySeller == null)
        {
            currentPropertySeller = new PropertySellerVO();
        }
        PropertySellerVO returnPropertySeller = null;

        if (isDirty())
        {
            // The baseline becomes the values just read, so a later hasChanged compares the form
            // against these same values.
            currentPropertySeller = getPropertySellerValues();
            returnPropertySeller = currentPropertySeller;
        }
        return returnPropertySeller;
    }

   /**
    * Reads the form without touching currentPropertySeller, which is why hasChanged uses this
    * instead of getCurrentPropertySeller.
    */
   public PropertySellerVO getFormPropertySeller() throws Exception
   {
       PropertySellerVO returnPropertySeller = null;

       returnPropertySeller = getPropertySellerValues();

       return returnPropertySeller;
   }

   /**
    * Reads the seller field data from the screen and sets a PropertySellerVO.
    */
    public PropertySellerVO getPropertySellerValues()
            throws Exception
    {
        PropertySellerVO propertySeller = new PropertySellerVO();

        // Both prices are parsed by GuiHelper.getTextFieldAmount; anything it throws propagates to
        // the caller, and hasChanged turns it into a reported change.
        double originalAskingPrice = guiHelper.getTextFieldAmount(sellerSaleInfoPanel.getAskingPriceText());
        
        double lowestPrice = guiHelper.getTextFieldAmount(sellerSaleInfoPanel.getLowerPriceWouldGoForText());
        String howLongInMarket = sellerSaleInfoPanel.getHowLongHasBeenInMarketText().getText();
        String reasonForSelling = sellerSaleInfoPanel.getReasonForSellingText().getText();
        
        String name = sellerContactInfoPanel.getNameText().getText();
        String phone1 = sellerContactInfoPanel.getPhone1Text().getText();
        String phone2 = sellerContactInfoPanel.getPhone2Text().getText();
        String email = sellerContactInfoPanel.getEmailText().getText();
       
        // 1 = individual, 2 = company
        int ownerTypeId = 0;
        // If neither button is selected the id stays 0; the individual button is checked first.
        if (sellerContactInfoPanel.getIndividualRadioButton().isSelected())
            ownerTypeId = SellerContactInfoPanel.INDIVIDUAL_OWNER_TYPE;
        else if (sellerContactInfoPanel.getCompanyRadioButton().isSelected())
                ownerTypeId = SellerContactInfoPanel.COMPANY_OWNER_TYPE;      

        // 1 = home, 2 = investment
        int propertyTypeId = 0;
        // Same rule as the owner type: 0 when neither button is selected, and home is checked
        // first.
        if (sellerContactInfoPanel.getHomeRadioButton().isSelected())
            propertyTypeId = SellerContactInfoPanel.HOME_PROPERTY_TYPE;
        else if (sellerContactInfoPanel.getInvestmentRadioButton().isSelected())
                propertyTypeId = SellerContactInfoPanel.INVESTMENT_PROPERTY_TYPE;
        
        propertySeller.setOriginalAskingPrice(originalAskingPrice);
        propertySeller.setLowerPriceWilling(lowestPrice);
        propertySeller.setTimeInMarket(howLongInMarket);
        propertySeller.setReasonForSelling(reasonForSelling);
        propertySeller.setName(name);
        propertySeller.setPrimaryPhone(phone1);
        propertySeller.setSecondaryPhone(phone2);
        propertySeller.setEmail(email);
        propertySeller.setOwnerTypeId(ownerTypeId);        
        propertySeller.setPropertyTypeId(propertyTypeId);

        return propertySeller;
    }
    
    public boolean isDirty()
    {
        return dirty;
    }
    

    public void setDirty(boolean dirty)
    {
        this.dirty = dirty;
    }

   


}
