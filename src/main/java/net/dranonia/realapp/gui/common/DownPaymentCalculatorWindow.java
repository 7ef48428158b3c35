/*
 * Shows one shared dialog that turns a purchase price and a percentage typed by the user into a
 * down payment amount. A caller sets the price with setPurchasePrice, registers one Save listener
 * with addActionListener, and reads the result through getCalculatedDownPayment.
 * calculateDownPayment is the only place the amount is computed; it runs when the percent field
 * loses focus, when Calculate is pressed, and at the end of setValues. Cancel, closing the window
 * and dispose all reset the percent and price fields and hide the dialog without releasing it, so
 * getInstance can return the same window again.
 */
package net.dranonia.realapp.gui.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.util.Utility;

import org.apache.log4j.Logger;

public class DownPaymentCalculatorWindow extends JDialog {
    Logger logger;
    /**
     * ZERO_DOUBLE and ZERO_DECIMAL_DOUBLE both hold 0.0; setValues and clear use them to reset the
     * percent field's value.
     */
    private final static String ZERO_DECIMAL_VALUE="0.0";
    private final static long ZERO_VALUE=0;
    private final static Double ZERO_DECIMAL_DOUBLE=new Double(ZERO_DECIMAL_VALUE);
    private final static Double ZERO_DOUBLE=new Double(0.0D);

    private TransparentBackground  transparentBackground;
    private JButton cancelButton;
    JButton saveButton;
    private JButton calculateButton;
    private JPanel buttonPanel;
    private GridBagLayout   layoutManager;

    private JLabel purchasePriceLabel;
    private JLabel purchasePriceText;
    private JButton purchasePriceHelpButton;
    private JLabel purchasedPricePercentLabel;
    private TextFieldPanel purchasedPricePercentText;
    private JButton purchasedPricePercentHelpButton;
    /**
     * Attached to the percent text field so that leaving the field recalculates the down payment
     * without pressing Calculate.
     */
    private FocusAdapter downPaymentListener;

    private JPanel downPaymentPanel;
    private JLabel downPayment;


    /**
     * Written only by setYearNumber, which also resets the fields through setValues.
     */
    private long yearNumber;
    /**
     * Result of the most recent successful calculateDownPayment; clear and dispose do not reset
     * it, so it keeps its value until the next calculation.
     */
    private double calculatedDownPayment;
    private GuiHelper guiHelper;
    /**
     * Base amount for the calculation; only setPurchasePrice changes it, and it starts at 0, so
     * the result is 0 until a price is set.
     */
    private double purchasePrice;
    /**
     * The Save listener currently registered, kept so it can be removed when a new one is added
     * and when the window closes.
     */
    ActionListener listener;
    
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static DownPaymentCalculatorWindow instance=null;

	/**
	 * Only the first call builds the window, and it needs a non-null parent because the
	 * constructor reads the parent's position and size; later calls ignore the argument and return
	 * the first window.
	 */
	public static DownPaymentCalculatorWindow getInstance(JFrame parent) {
		if (instance==null)
			instance =new DownPaymentCalculatorWindow(parent);
		return instance;
	}
    public final long getYearNumber() {
        return yearNumber;
    }
    /**
     * setValues sets the percent to 0 and then recalculates, so the displayed down payment becomes
     * 0 after any year change.
     */
    public void setYearNumber(long yearNumber) {
        this.yearNumber = yearNumber;
        setValues(this.yearNumber);
    }
    /**
     * Private, so the window is reached only through getInstance.
     */
    private DownPaymentCalculatorWindow(JFrame parent) {
        super(parent);
        logger=Logger.getLogger(DownPaymentCalculatorWindow.class);
        guiHelper=GuiHelper.getInstance();
        int width = 320;
        int height = 220;
        int x= parent.getX()+((parent.getWidth()/2) -(width/2));
        setLocation(x, parent.getY() + 200);
        setSize(width, height);
        setLocationRelativeTo(parent);
        setTitle("Down Payment Calculator");
        // Reads the percent field on focus loss; a bad value is logged by calculateDownPayment and
        // the last result stays shown.
        downPaymentListener=new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                calculateDownPayment();
            }
        };
        
        Border blackline = BorderFactory.createLineBorder(Color.GRAY);
        transparentBackground = new TransparentBackground(this);
        transparentBackground.setBorder(blackline);
        layoutManager = new GridBagLayout();
        transparentBackground.setLayout(layoutManager);
        GridBagConstraints   constraints = new GridBagConstraints();       
        JPanel windowContainer = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
        windowContainer.setOpaque(false);
        Border raised=BorderFactory.createRaisedBevelBorder();
        windowContainer.setBorder(raised);

        windowContainer.setLayout(layoutManager);
        constraints.insets = new Insets(5,5,5,5);
        constraints.weightx =0;
        constraints.weighty =1.3;
        constraints.anchor=GridBagConstraints.FIRST_LINE_START;
        Font font=new Font("Dialog", Font.PLAIN, 12);
        // RELATIVE makes the information panel the next-to-last cell of its row, so the following
        // component ends the row.
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        Border titledBorder=BorderFactory.createTitledBorder(blackline,"Down Payment",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.TOP, font);
        JPanel downPaymentInfoPanel=getSaleProceedsInformationPanel();
        downPaymentInfoPanel.setBorder(titledBorder);
        windowContainer.add(downPaymentInfoPanel, constraints);
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        windowContainer.add(new JLabel());
       
        this.purchasePriceText.setHorizontalAlignment(SwingConstants.CENTER);
        this.purchasedPricePercentText.getTextField().setHorizontalAlignment(SwingConstants.CENTER);
        // The listener goes on the field returned by getTextField, so leaving that field triggers
        // the recalculation.
        this.purchasedPricePercentText.getTextField().addFocusListener(downPaymentListener);


        // The content container takes the top of the background panel; the button panel added
        // later sits below it, anchored to the page end.
        constraints.insets = new Insets(7,8,1,8);
        transparentBackground.add(windowContainer, constraints);
        constraints.insets = new Insets(1,1,1,1);
        constraints.anchor = GridBagConstraints.PAGE_END;

		
        cancelButton =guiHelper.createImageButton(Utility.add("/net/dranonia/realapp/resources","/images/cancelSmallButton.gif"),Utility.add("/net/dranonia/realapp/resources","/images/cancelSmallButtonPressed.gif"),Utility.add("/net/dranonia/realapp/resources","/images/cancelSmallButtonOver.gif"));
	    
		saveButton =guiHelper.createImageButton(Utility.add("/net/dranonia/realapp/resources","/images/saveSmallButton.gif"),Utility.add("/net/dranonia/realapp/resources","/images/saveSmallButtonPressed.gif"),Utility.add("/net/dranonia/realapp/resources","/images/saveSmallButtonOver.gif"));
	    
	    calculateButton =guiHelper.createImageButton(Utility.add("/net/dranonia/realapp/resources","/images/calculateButton.gif"),Utility.add("/net/dranonia/realapp/resources","/images/calculateButtonPressed.gif"),Utility.add("/net/dranonia/realapp/resources","/images/calculateButtonOver.gif"));

	    // Cancel calls the overridden dispose, which clears the fields and hides the dialog.
	    cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               dispose();
            }
        });

        // Calculate uses the same computation as the focus listener.
        calculateButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               calculateDownPayment();
            }
        });

		JPanel buttonPanel = new JPanel();
		Border buttonBorder=BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		buttonPanel.setBorder(buttonBorder);
		buttonPanel.setBackground(new Color(0xF7F7F7));
	    buttonPanel.add(calculateButton);
	 	buttonPanel.add(saveButton);
	 	buttonPanel.add(cancelButton);

	 	transparentBackground.add(buttonPanel,constraints);
        // The string-first add places the background in the center region of the content pane's
        // border layout.
        getContentPane().add("Center", transparentBackground);
            
        // Closing removes the current Save listener, so that listener no longer runs on later Save
        // presses unless addActionListener registers one again; any exception is logged so the
        // close still completes.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                try {
                    saveButton.removeActionListener(listener);
                    dispose();            
                } catch (Exception ex) {
                    logger.error(ex);
                }
            }
        });       
		// Starts hidden; a caller makes it visible after setting the price or year.
		setVisible(false);
        
    }
    /**
     * Calls the Controller for the year's amortization balance and estimated future property
     * value, then sets the percent to 0 and the price label to a zero amount; the stored
     * purchasePrice is left as it is.
     */
    public void setValues(long yearNumber) {
        final Controller controller=Controller.getInstance();
        controller.getMortagageAmortizationBalanceForYear(yearNumber);
        controller.getEstimatedFuturePropertyValueForYear(yearNumber);
        ((JFormattedTextField)this.purchasedPricePercentText.getTextField()).setValue(ZERO_DOUBLE);
        this.purchasePriceText.setText(GuiHelper.getStringCurrencyValue(0));
        // With the percent at 0 the recalculation always shows a zero down payment.
        this.calculateDownPayment();
    }

    /**
     * Has the background rebuild its image before repainting, so the translucent backdrop matches
     * what is behind the window now.
     */
    public void refresh() {
        transparentBackground.updateBackground();
        transparentBackground.repaint(-1);
    }
    /**
     * Builds a three-row grid: price label, help button and price display; percent label, help
     * button and the percent field with a "%" sign; and the "Down Payment-->" caption beside the
     * dark result box.
     */
    private JPanel getSaleProceedsInformationPanel() {
        JPanel windownContentPanel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
        windownContentPanel.setOpaque(false);
        windownContentPanel.setLayout(layoutManager);
		Border blackline =BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
        // GridBagLayout copies the constraints when a component is added, so only the values in
        // force at each add call take effect; earlier assignments in a run are overwritten before
        // they are used.
        GridBagConstraints   constraints = new GridBagConstraints();
        constraints.insets=new Insets(3,4,1,4);
        constraints.weighty=1.3;
        constraints.anchor=GridBagConstraints.FIRST_LINE_START;
        constraints.fill=GridBagConstraints.NONE;
        constraints.weightx =0;
        constraints.weightx=0;
        constraints.insets=new Insets(3,4,1,0);
                
        constraints.insets=new Insets(3,4,1,4);
        constraints.gridwidth=GridBagConstraints.REMAINDER;
        constraints.gridwidth=1;
        constraints.weightx=0;
        constraints.insets=new Insets(3,4,1,0);
        constraints.anchor=GridBagConstraints.LAST_LINE_START;

        constraints.insets=new Insets(3,4,1,4);
        Dimension amountTextFieldDimension=new Dimension(80, 18);
        constraints.gridwidth=GridBagConstraints.REMAINDER;
        constraints.anchor=GridBagConstraints.PAGE_END;
        constraints.anchor=GridBagConstraints.FIRST_LINE_START;
        constraints.gridwidth=1;
        constraints.weightx =0;
        constraints.insets=new Insets(3,4,1,2);
        constraints.insets=new Insets(3,4,1,4);
        constraints.gridwidth=GridBagConstraints.REMAINDER;
        constraints.gridwidth=1;
        
        constraints.weightx=0;
        constraints.insets=new Insets(3,4,1,0);
        constraints.insets=new Insets(3,4,1,0);
        constraints.gridwidth=GridBagConstraints.REMAINDER;
        constraints.gridwidth=1;
        // First row: the label and help button take one cell each, and the price display ends the
        // row.
        purchasePriceLabel = new JLabel("PURCHASE PRICE");
        purchasePriceLabel.setFont(GuiConstants.APP_FONT1);
        windownContentPanel.add(purchasePriceLabel, constraints);
		constraints.weightx=0;
		constraints.insets = new Insets(3,4,1,0);
	 	purchasePriceHelpButton =guiHelper.createImageButton("screen.help.detail.price",Utility.add("/net/dranonia/realapp/resources","/images/help2.gif"),Utility.add("/net/dranonia/realapp/resources","/images/helpPressed.gif"),Utility.add("/net/dranonia/realapp/resources","/images/help2Over.gif"));
        purchasePriceHelpButton.setBorder(null);
        windownContentPanel.add(purchasePriceHelpButton, constraints);
        constraints.insets=new Insets(3,4,1,0);
        purchasePriceText = new JLabel();
        purchasePriceText.setBorder(blackline);
        amountTextFieldDimension=new Dimension(90, 18);
        purchasePriceText.setMinimumSize(amountTextFieldDimension);
        purchasePriceText.setPreferredSize(amountTextFieldDimension);
        // REMAINDER ends the first row after the price display; gridwidth goes back to 1 for the
        // next row.
        constraints.gridwidth=GridBagConstraints.REMAINDER;
        windownContentPanel.add(purchasePriceText, constraints);
        constraints.gridwidth=1;
        purchasedPricePercentLabel = new JLabel("  Purchase Price Percent");
        purchasedPricePercentLabel.setFont(new Font("Arial",Font.PLAIN,13));
        windownContentPanel.add(purchasedPricePercentLabel, constraints);
		constraints.weightx =0;
		constraints.insets = new Insets(3,4,1,2);
	 	purchasedPricePercentHelpButton =guiHelper.createImageButton("screen.help.detail.pricepercent",Utility.add("/net/dranonia/realapp/resources","/images/help2.gif"),Utility.add("/net/dranonia/realapp/resources","/images/helpPressed.gif"),Utility.add("/net/dranonia/realapp/resources","/images/help2Over.gif"));
        purchasedPricePercentHelpButton.setBorder(null);
        windownContentPanel.add(purchasedPricePercentHelpButton, constraints);
        constraints.insets=new Insets(3,4,1,0);
        constraints.gridwidth=1;
        purchasedPricePercentText =guiHelper.createTextFieldNumber(40, 48, 18);
        purchasedPricePercentText.setBorder(blackline);
        constraints.gridwidth=GridBagConstraints.REMAINDER;
        // A nested panel keeps the percent field and its "%" sign together in one cell of the
        // second row.
        GridBagConstraints textFieldConstraints = new GridBagConstraints();
        textFieldConstraints.insets=new Insets(0,0,0,0);
        textFieldConstraints.anchor=GridBagConstraints.FIRST_LINE_START;
        textFieldConstraints.fill=GridBagConstraints.NONE;
		JPanel textFieldPanel=new JPanel();
        textFieldPanel.setLayout(layoutManager);
        textFieldPanel.setOpaque(false);
		textFieldPanel.add(purchasedPricePercentText, textFieldConstraints);
		textFieldPanel.add(new JLabel(" %"), textFieldConstraints);
        windownContentPanel.add(textFieldPanel, constraints);
        constraints.gridwidth=1;
        constraints.weightx =0;
        constraints.insets = new Insets(3,4,1,0);
        constraints.insets=new Insets(3,4,1,4);
        amountTextFieldDimension=new Dimension(80, 18);
        constraints.gridwidth=GridBagConstraints.REMAINDER;
        constraints.gridwidth=1;
        // Third row: the caption is centered in its cell and the result box follows it.
        constraints.anchor=GridBagConstraints.CENTER;
		constraints.insets = new Insets(1,4,1,4);
		JLabel arrow= new JLabel("Down Payment-->");
		Font legendFont = new Font("Arial", Font.BOLD, 14);
		arrow.setFont(legendFont);
		windownContentPanel.add(arrow, constraints);
		constraints.insets = new Insets(1,4,1,4);
	    downPaymentPanel = new BaseGradientPanel(new Color(0x212121),new Color(0x212121));
	    
		Border outside =new SoftBevelBorder(SoftBevelBorder.RAISED);
		Border inside =BorderFactory.createLineBorder(Color.GRAY);
		Border compound = BorderFactory.createCompoundBorder(outside, inside);
		downPaymentPanel.setBorder(compound);
		downPayment=new JLabel(GuiHelper.getStringCurrencyValue(0));
		Font theme = new Font("Arial", Font.BOLD, 15);
		downPayment.setFont(theme);
		downPayment.setForeground(Color.WHITE);
	    downPaymentPanel.add(downPayment);
		constraints.insets = new Insets(1,4,1,4);
	 	constraints.anchor = GridBagConstraints.LAST_LINE_END; 	
		constraints.fill = GridBagConstraints.HORIZONTAL;
		// The result box spans two columns and stretches horizontally, so it lines up under the
		// help button and value columns above.
		constraints.gridwidth = 2;
        windownContentPanel.add(downPaymentPanel, constraints);
        return windownContentPanel;
    }

    /**
     * Parses the percent text and takes that share of purchasePrice: a price of 250000 at 20 gives
     * 250000*20/100 = 50000. If parsing or formatting throws, the exception is logged and both
     * calculatedDownPayment and the label keep their previous values.
     */
    final void calculateDownPayment() {
        try {
            double downPercentage=guiHelper.getNumberFromString(purchasedPricePercentText.getText());
	        calculatedDownPayment=purchasePrice*downPercentage/100;
            downPayment.setText(guiHelper.getAmountStringFromDouble(calculatedDownPayment));
        } catch (Exception ex) {
            logger.error(ex);
        }
    }
    /**
     * Resets only what is shown; purchasePrice and calculatedDownPayment are left unchanged.
     */
    private void clear() {
        ((JFormattedTextField)this.purchasedPricePercentText.getTextField()).setValue(ZERO_DECIMAL_DOUBLE);
        this.purchasePriceText.setText(GuiHelper.getStringCurrencyValue(0.0D));
    }
    /**
     * Overrides dispose to hide the dialog instead of releasing it, so the single instance can be
     * shown again; it also asks the JVM for a garbage collection.
     */
    public void dispose() {
        clear();
        setVisible(false);
        System.gc();
    }
    /**
     * Updates the price display and the stored price but does not recalculate; the shown down
     * payment changes on the next focus loss, Calculate press or setValues.
     */
    public void setPurchasePrice(double purchasePrice) {
        this.purchasePriceText.setText(guiHelper.getAmountStringFromDouble(purchasePrice));
        this.purchasePrice =purchasePrice;

    }
    /**
     * The listener goes on the Save button, in place of the one it holds, so Save runs only the
     * latest. That one is also removed when the window closes.
     */
    public void addActionListener(ActionListener listener) {
        // On the first call this.listener is still null, which removeActionListener ignores.
        this.saveButton.removeActionListener(this.listener);
        this.listener=listener;
        this.saveButton.addActionListener(listener);
    }
    /**
     * Returns the last computed amount, which can be older than the current field contents if
     * nothing has triggered a recalculation since they changed.
     */
    public double getCalculatedDownPayment() {
        return this.calculatedDownPayment;
    }
}
