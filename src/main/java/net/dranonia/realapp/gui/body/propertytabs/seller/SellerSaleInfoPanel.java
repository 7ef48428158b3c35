/*
 * Builds the sale section of the seller tab inside a red-banner section panel. It holds a wrapped,
 * always-scrollable reason-for-selling text area, then rows for time in market, original asking
 * price and lowest acceptable price, each with a label, a help image button and an input field.
 * Every widget goes into getBody() with one GridBagConstraints object that is changed between
 * adds, so the order of assignments decides each widget's row, span and weights. populate and
 * clear write to the fields, and the getters expose them so the tab panel can read values back
 * into a PropertySellerVO.
 */
package net.dranonia.realapp.gui.body.propertytabs.seller;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.Border;

import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.common.SectionPanelRedBanner;
import net.dranonia.realapp.gui.common.TextFieldPanel;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.PropertySellerVO;

public class SellerSaleInfoPanel extends SectionPanelRedBanner
{

    private GridBagLayout layoutManager;
    private JLabel howLongHasBeenInMarketLabel;
    /**
     * The TextFieldPanel fields are created by GuiHelper; populate and clear reach the inner text
     * component through getTextField.
     */
    private TextFieldPanel howLongHasBeenInMarketText;
    private JButton howLongHasBeenInMarketHelpButton;
    private JLabel askingPriceLabel;
    private TextFieldPanel askingPriceText;
    private JButton askingPriceHelpButton;
    private JLabel lowerPriceWouldGoForLabel;
    private TextFieldPanel lowerPriceWouldGoForText;
    private JButton lowerPriceWouldGoForHelpButton;
    
    /**
     * Package-private, unlike the other widgets; the tab panel reads it through
     * getReasonForSellingText.
     */
    JTextArea reasonForSellingText;
    JScrollPane reasonForSellingScrollpane;    
    JTable reasonForSellingTable;
    JLabel reasonForSellingLabel = null;
    
    private GuiHelper guiHelper = GuiHelper.getInstance();

    public SellerSaleInfoPanel(String title)
    {
        super(title);
        layoutManager = new GridBagLayout();

        

        // The layout is set on getBody(), and every widget below is added there too.
        getBody().setLayout(layoutManager);

        Border border = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);

        GridBagConstraints constraints = new GridBagConstraints();
        // These insets apply to every widget in the section, since the constraints object is never
        // given new ones.
        constraints.insets = new Insets(3, 4, 1, 4);
        
      // *****************************************************************
      // *****    REASON FOR SELLING  TEXT AREA                         ****
      // *****************************************************************
     constraints.weighty = 1.3;   // the scrolling area
     // weighty is set once and never reset, so every row carries 1.3 and extra height is split
     // evenly among rows; fill NONE keeps each widget at its preferred size, pinned to the
     // top-left of its cell.
     constraints.anchor = GridBagConstraints.FIRST_LINE_START;
     constraints.fill = GridBagConstraints.NONE;

      // first LINE 
      constraints.weightx = 0.0;
      // REMAINDER ends the row after the caption, so what follows starts on a new row.
      constraints.gridwidth = GridBagConstraints.REMAINDER;
            
       reasonForSellingLabel = new JLabel ("Reason For Selling:");
       getBody().add(reasonForSellingLabel, constraints);
           
      // Reason for selling (area to enter text)
      constraints.gridwidth = 3;   // TEXT BOX
            
       reasonForSellingText = new JTextArea();
       reasonForSellingText.setText("");
       reasonForSellingText.setBorder(border);
       reasonForSellingText.setLineWrap(true);
       reasonForSellingText.setWrapStyleWord(true);
      

       // The text area reaches the layout only through this scroll pane; because the vertical bar
       // is always shown, the visible width stays the same when the text grows past the visible
       // height.
       reasonForSellingScrollpane = new JScrollPane(reasonForSellingText);
       reasonForSellingScrollpane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
       reasonForSellingScrollpane.setBorder(BorderFactory.createLoweredBevelBorder());

       // add space
       constraints.weightx = 2.0;  // push all to west
       // This overrides the gridwidth of 3 set just above, so the blank label fills a row of its
       // own and leaves a gap between the caption and the text area.
       constraints.gridwidth = GridBagConstraints.REMAINDER;         
       getBody().add(new JLabel(""), constraints);     

       // Preferred and minimum size are both 375 by 50 pixels, so with fill NONE the note box
       // keeps that size and does not collapse when space runs short.
       Dimension noteDimension = new Dimension(375, 50);
       reasonForSellingScrollpane.setPreferredSize(noteDimension);
       reasonForSellingScrollpane.setMinimumSize(noteDimension);
       
       // Added while REMAINDER and weightx 2.0 are still in effect, so the scroll pane sits alone
       // on its row.
       getBody().add(reasonForSellingScrollpane, constraints);


        //****  how long has been in market fields/labels

        constraints.gridwidth = 1;
        
        // Each field row follows one pattern: a label in one cell, a help button with weightx 0,
        // the input spanning two cells, then a blank REMAINDER label with weightx 2 that ends the
        // row and takes spare width so the row stays left-aligned. The label is added while
        // weightx is still 2 from the previous step.
        howLongHasBeenInMarketLabel = new JLabel("How long has been in the market");
        getBody().add(howLongHasBeenInMarketLabel, constraints);

        constraints.weightx = 0;
       // The help button is made from a message key and three image resource paths, each built
       // with Utility.add from the same resource root.
       howLongHasBeenInMarketHelpButton = guiHelper.createImageButton("screen.help.seller.howlonginmarket",
                Utility.add("/net/dranonia/realapp/resources",  "/images/help2.gif"),
                Utility.add("/net/dranonia/realapp/resources",  "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources",  "/images/help2Over.gif"));

        howLongHasBeenInMarketHelpButton.setBorder(null);
        getBody().add(howLongHasBeenInMarketHelpButton, constraints);

        constraints.gridwidth = 2;
        // Although created as an integer field, its content is written as a String by populate and
        // read back as plain text by the tab panel.
        howLongHasBeenInMarketText  = guiHelper.createTextFieldInteger(20,90, 18);     
        getBody().add(howLongHasBeenInMarketText, constraints);
        
        constraints.weightx = 2;              
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        getBody().add(new JLabel(""), constraints);


        //****  asking price fields/labels
        constraints.gridwidth = 1;
            askingPriceLabel = new JLabel("Original Asking Price");
            getBody().add(askingPriceLabel, constraints);

        constraints.weightx = 0;
         askingPriceHelpButton = guiHelper.createImageButton("screen.help.seller.originalaskingprice",
                Utility.add("/net/dranonia/realapp/resources",  "/images/help2.gif"),
                Utility.add("/net/dranonia/realapp/resources",  "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources",  "/images/help2Over.gif"));

        askingPriceHelpButton.setBorder(null);
        getBody().add(askingPriceHelpButton, constraints);

        constraints.gridwidth = 2;
           // populate and clear cast this field's inner component to JFormattedTextField, so
           // createTextFieldAmount has to keep returning a panel around one, or those casts throw
           // ClassCastException.
           askingPriceText = guiHelper.createTextFieldAmount(20,100, 18 );
            getBody().add(askingPriceText, constraints);



       constraints.weightx = 2;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        getBody().add(new JLabel(""), constraints);
        
         //****  lower price fields/labels
        constraints.gridwidth = 1;
            lowerPriceWouldGoForLabel = new JLabel("Lowest price willing to accept");
            getBody().add(lowerPriceWouldGoForLabel, constraints);

        constraints.weightx = 0;
        lowerPriceWouldGoForHelpButton = guiHelper.createImageButton("screen.help.seller.lowestprice",
                      Utility.add("/net/dranonia/realapp/resources",  "/images/help2.gif"),
                      Utility.add("/net/dranonia/realapp/resources",  "/images/helpPressed.gif"),
                      Utility.add("/net/dranonia/realapp/resources",  "/images/help2Over.gif"));

        lowerPriceWouldGoForHelpButton.setBorder(null);
        getBody().add(lowerPriceWouldGoForHelpButton, constraints);

        constraints.gridwidth = 2;
        lowerPriceWouldGoForText = guiHelper.createTextFieldAmount(20,100, 18 );
        getBody().add(lowerPriceWouldGoForText, constraints);



      constraints.weightx = 2;
       constraints.gridwidth = GridBagConstraints.REMAINDER;
       // Ends the lowest-price row.
       getBody().add(new JLabel(""), constraints);
  

        // add some more spacing  ***************************************
        constraints.weightx = 2;
        // This blank row and the ones after it also carry weighty 1.3, so they take a share of any
        // extra height that would otherwise spread the field rows apart.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        getBody().add(new JLabel(""), constraints);

        constraints.weightx = 2;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        getBody().add(new JLabel(""), constraints);

        constraints.weightx = 2;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        getBody().add(new JLabel(""), constraints);

        constraints.weightx = 2;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        getBody().add(new JLabel(""), constraints);

        constraints.weightx = 2;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        getBody().add(new JLabel(""), constraints);

        constraints.weightx = 2;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        getBody().add(new JLabel(""), constraints);

        constraints.weightx = 2;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        getBody().add(new JLabel(""), constraints);

        constraints.weightx = 2;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        getBody().add(new JLabel(""), constraints);

        constraints.weightx = 2;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        getBody().add(new JLabel(""), constraints);

        constraints.weightx = 2;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        getBody().add(new JLabel(""), constraints);
        
        constraints.weightx = 2;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        getBody().add(new JLabel(""), constraints);

    }

     /**
      * A null seller leaves every field as it is; the tab panel calls clear itself in that case.
      * Prices go in as Double values through setValue, so a seller whose asking price is 0 looks
      * the same as a cleared form.
      */
     public void populate(PropertySellerVO propertySeller)
    {
        if (propertySeller!= null)
        {
            howLongHasBeenInMarketText.getTextField().setText(propertySeller.getTimeInMarket());
            ((JFormattedTextField)askingPriceText.getTextField()).setValue(new Double(propertySeller.getOriginalAskingPrice()));
            ((JFormattedTextField)lowerPriceWouldGoForText.getTextField()).setValue(new Double(propertySeller.getLowerPriceWilling()));
            
            reasonForSellingText.setText(propertySeller.getReasonForSelling());
        }
        
    }
    
    /**
     * Both prices are reset to a Double of 0 rather than left empty, so the amount fields keep a
     * numeric value; the two text fields become empty strings.
     */
    public void clear()
    {
        howLongHasBeenInMarketText.getTextField().setText("");
        ((JFormattedTextField)askingPriceText.getTextField()).setValue(new Double(0));
        ((JFormattedTextField)lowerPriceWouldGoForText.getTextField()).setValue(new Double(0));

        reasonForSellingText.setText("");
        
    }

    public TextFieldPanel getAskingPriceText()
    {
        return askingPriceText;
    }

    /**
     * Only the reference is replaced: the component already added to the body stays on screen,
     * while populate, clear and the tab panel's reads then use the new one.
     */
    public void setAskingPriceText(TextFieldPanel askingPriceText)
    {
        this.askingPriceText = askingPriceText;
    }

    public TextFieldPanel getHowLongHasBeenInMarketText()
    {
        return howLongHasBeenInMarketText;
    }

    public void setHowLongHasBeenInMarketText(TextFieldPanel howLongHasBeenInMarketText)
    {
        this.howLongHasBeenInMarketText = howLongHasBeenInMarketText;
    }

    public TextFieldPanel getLowerPriceWouldGoForText()
    {
        return lowerPriceWouldGoForText;
    }

    public void setLowerPriceWouldGoForText(TextFieldPanel lowerPriceWouldGoForText)
    {
        this.lowerPriceWouldGoForText = lowerPriceWouldGoForText;
    }

    /**
     * Returns the bare text area, not its scroll pane; the tab panel reads the reason for selling
     * from it.
     */
    public JTextArea getReasonForSellingText()
    {
        return reasonForSellingText;
    }

    public void setReasonForSellingText(JTextArea reasonForSellingText)
    {
        this.reasonForSellingText = reasonForSellingText;
    }
   
}
