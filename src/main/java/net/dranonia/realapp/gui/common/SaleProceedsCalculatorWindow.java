/*
 * Works out one forecast year's sale proceeds in a single reused dialog. setYearNumber loads that
 * year's sale price and loan balance from the controller and resets the selling costs. Each
 * recalculation stores the result in calculatedSaleProceeds and shows it. Calculate, leaving the
 * costs field, and Save all recalculate. Save passes a valid result to the controller, while a
 * failed parse leaves NaN and keeps the dialog open. Every way of closing the dialog only hides
 * it, so the same instance is shown again for another year.
 */
package net.dranonia.realapp.gui.common;

import java.awt.Color;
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

/**
 * Singleton dialog, opened from a year of the Forecasting tab, that computes the sale proceeds of
 * that year as estimated sale price less selling costs less the loan balance. Save hands the
 * result back to the Forecasting tab.
 */
public class SaleProceedsCalculatorWindow extends JDialog {
    Logger logger;
    /**
     * Resets the selling costs field to zero each time a year is loaded.
     */
    private final static Double ZERO_DOUBLE=new Double(0.0D);

    private TransparentBackground  transparentBackground;
    private JButton cancelButton;
    private JButton saveButton;
    private JButton calculateButton;
    private GridBagLayout   layoutManager;

    private JLabel salePriceText;
    private TextFieldPanel sellingCostsText;
    private JLabel loanBalanceText;
    private JLabel saleProceeds;

    private long yearNumber;
    private double salePrice;
    private double loanBalance;
    /**
     * Result of the last recalculation, or NaN when parsing the costs failed. Save reads it.
     */
    private double calculatedSaleProceeds;
    private GuiHelper guiHelper;

    /**
     * Holds the one dialog instance; the first getInstance call fixes its owner frame.
     */
    private static SaleProceedsCalculatorWindow instance=null;

	/**
	 * Only the first call builds the dialog. Later calls return that same dialog and ignore their
	 * parent.
	 */
	public static SaleProceedsCalculatorWindow getInstance(JFrame parent) {
		if (instance==null)
			instance =new SaleProceedsCalculatorWindow(parent);
		return instance;
	}

    public final long getYearNumber() {
        return yearNumber;
    }

    /**
     * Storing a year fills the price and balance of that year and resets the selling costs.
     */
    public void setYearNumber(long yearNumber) {
        this.yearNumber = yearNumber;
        setValues(this.yearNumber);
    }

    private SaleProceedsCalculatorWindow(JFrame parent) {
        super(parent);
        logger=Logger.getLogger(SaleProceedsCalculatorWindow.class);
        guiHelper=GuiHelper.getInstance();
        // Runs before the content is added, so the position is based on the still empty dialog.
        setLocationRelativeTo(parent);
        setTitle("Sale Proceeds Calculator");

        Border blackline = BorderFactory.createLineBorder(Color.GRAY);
        transparentBackground = new TransparentBackground(this);
        transparentBackground.setBorder(blackline);
        // One GridBagLayout instance is shared by the outer background, the white container and
        // the rows panel.
        layoutManager = new GridBagLayout();
        transparentBackground.setLayout(layoutManager);
        GridBagConstraints   constraints = new GridBagConstraints();
        JPanel windowContainer = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
        windowContainer.setOpaque(false);
        windowContainer.setBorder(BorderFactory.createRaisedBevelBorder());
        windowContainer.setLayout(layoutManager);
        constraints.insets = new Insets(5,5,5,5);
        constraints.weighty =1.3;
        constraints.anchor=GridBagConstraints.FIRST_LINE_START;
        Font font=new Font("Dialog", Font.PLAIN, 12);
        // With REMAINDER, each component added to the container takes a whole row.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        // Must run before the focus listener below is added, because it creates sellingCostsText,
        // the field that listener attaches to.
        JPanel saleProceedsInfoPanel=getSaleProceedsInformationPanel();
        saleProceedsInfoPanel.setBorder(BorderFactory.createTitledBorder(blackline,"Sale Proceeds",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.TOP, font));
        windowContainer.add(saleProceedsInfoPanel, constraints);

        // Leaving the selling costs field recalculates the result.
        sellingCostsText.getTextField().addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                calculateSaleProceeds();
            }
        });

        constraints.insets = new Insets(7,8,1,8);
        transparentBackground.add(windowContainer, constraints);
        constraints.insets = new Insets(1,1,1,1);
        // Anchors the button panel at the bottom of the background, below the container.
        constraints.anchor = GridBagConstraints.PAGE_END;

        // Each button is built from three images whose paths are joined from the shared resources
        // folder.
        cancelButton =guiHelper.createImageButton(Utility.add("/net/dranonia/realapp/resources","/images/cancelSmallButton.gif"),Utility.add("/net/dranonia/realapp/resources","/images/cancelSmallButtonPressed.gif"),Utility.add("/net/dranonia/realapp/resources","/images/cancelSmallButtonOver.gif"));
		saveButton =guiHelper.createImageButton(Utility.add("/net/dranonia/realapp/resources","/images/saveSmallButton.gif"),Utility.add("/net/dranonia/realapp/resources","/images/saveSmallButtonPressed.gif"),Utility.add("/net/dranonia/realapp/resources","/images/saveSmallButtonOver.gif"));
	    calculateButton =guiHelper.createImageButton(Utility.add("/net/dranonia/realapp/resources","/images/calculateButton.gif"),Utility.add("/net/dranonia/realapp/resources","/images/calculateButtonPressed.gif"),Utility.add("/net/dranonia/realapp/resources","/images/calculateButtonOver.gif"));

	    // The overridden dispose only hides the dialog, so its values stay until the next year is
	    // loaded.
	    cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               dispose();
            }
        });
        calculateButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               calculateSaleProceeds();
            }
        });
        // Save recalculates first, so costs typed without leaving the field count too.
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               calculateSaleProceeds();
               // NaN means the costs text could not be parsed. Nothing is saved, and the dialog
               // stays open so the user can correct it.
               if (Double.isNaN(calculatedSaleProceeds))
                   return;
               // The controller receives the year with its result, for example year 5 with 82000.
               Controller.getInstance().setForecastiongSaleProceedsValue(yearNumber, calculatedSaleProceeds);
               dispose();
            }
        });

		JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR));
		buttonPanel.setBackground(new Color(0xF7F7F7));
	    buttonPanel.add(calculateButton);
	 	buttonPanel.add(saveButton);
	 	buttonPanel.add(cancelButton);

	 	transparentBackground.add(buttonPanel,constraints);
        // "Center" is BorderLayout's center constraint for the content pane.
        getContentPane().add("Center", transparentBackground);

        // Closing from the title bar also goes through the hiding dispose.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
		// Stays hidden until the caller shows it.
		setVisible(false);
    }

    /**
     * Fills the year's estimated sale price and loan balance from the controller and resets the
     * selling costs to zero.
     */
    public void setValues(long yearNumber) {
        Controller controller=Controller.getInstance();
        // Example: a balance of 200000 and a price of 300000 give a result of 100000 once the
        // costs are reset to zero.
        loanBalance = controller.getMortagageAmortizationBalanceForYear(yearNumber);
        salePrice = controller.getEstimatedFuturePropertyValueForYear(yearNumber);
        salePriceText.setText(guiHelper.getAmountStringFromDouble(salePrice));
        loanBalanceText.setText(guiHelper.getAmountStringFromDouble(loanBalance));
        ((JFormattedTextField)sellingCostsText.getTextField()).setValue(ZERO_DOUBLE);
        // Recalculates, so the result shown matches the new year before the user types anything.
        calculateSaleProceeds();
    }

    /**
     * Builds the rows: sale price, selling costs, loan balance, then the result panel.
     */
    private JPanel getSaleProceedsInformationPanel() {
        JPanel windownContentPanel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
        windownContentPanel.setOpaque(false);
        windownContentPanel.setLayout(layoutManager);
		Border blackline =BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
        GridBagConstraints   constraints = new GridBagConstraints();
        // Each row is a label followed by a value that closes the row with REMAINDER.
        constraints.insets=new Insets(3,4,1,4);
        constraints.weighty=1.3;
        constraints.anchor=GridBagConstraints.FIRST_LINE_START;

        windownContentPanel.add(getLabel("ESTIMATED SALE PRICE"), constraints);
        salePriceText = new JLabel();
        salePriceText.setBorder(blackline);
        salePriceText.setHorizontalAlignment(SwingConstants.CENTER);
        constraints.gridwidth=GridBagConstraints.REMAINDER;
        windownContentPanel.add(salePriceText, constraints);

        // Setting gridwidth back to 1 makes the next label a single cell at the start of a new
        // row.
        constraints.gridwidth=1;
        windownContentPanel.add(getLabel("Selling Costs"), constraints);
        sellingCostsText =guiHelper.createTextFieldAmount(40, 80, 18);
        sellingCostsText.getTextField().setHorizontalAlignment(SwingConstants.CENTER);
        constraints.gridwidth=GridBagConstraints.REMAINDER;
        windownContentPanel.add(sellingCostsText, constraints);

        constraints.gridwidth=1;
        windownContentPanel.add(getLabel("Loan Balance"), constraints);
        loanBalanceText = new JLabel();
        loanBalanceText.setBorder(blackline);
        loanBalanceText.setHorizontalAlignment(SwingConstants.CENTER);
        constraints.gridwidth=GridBagConstraints.REMAINDER;
        windownContentPanel.add(loanBalanceText, constraints);

        constraints.gridwidth=1;
		JLabel arrow= new JLabel("Sale Proceeds-->");
		arrow.setFont(new Font("Arial", Font.BOLD, 14));
		windownContentPanel.add(arrow, constraints);
	 	JButton saleProceedsHelpButton =guiHelper.createImageButton("screen.help.forecasting.saleproceeds",Utility.add("/net/dranonia/realapp/resources","/images/help2.gif"),Utility.add("/net/dranonia/realapp/resources","/images/helpPressed.gif"),Utility.add("/net/dranonia/realapp/resources","/images/help2Over.gif"));
	 	saleProceedsHelpButton.setBorder(null);
        windownContentPanel.add(saleProceedsHelpButton, constraints);
	    // Both gradient colors are the same, so the result panel gets a flat dark fill.
	    JPanel saleProceedsPanel = new BaseGradientPanel(new Color(0x212121),new Color(0x212121));
		saleProceedsPanel.setBorder(BorderFactory.createCompoundBorder(new SoftBevelBorder(SoftBevelBorder.RAISED), BorderFactory.createLineBorder(Color.GRAY)));
		// Shows a currency zero until the first recalculation replaces it.
		saleProceeds=new JLabel(GuiHelper.getStringCurrencyValue(0));
		saleProceeds.setFont(new Font("Arial", Font.BOLD, 15));
		saleProceeds.setForeground(Color.WHITE);
	    saleProceedsPanel.add(saleProceeds);
		// Stretches the result panel across the full row.
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
        windownContentPanel.add(saleProceedsPanel, constraints);
        return windownContentPanel;
    }

    private JLabel getLabel(String text) {
        JLabel label = new JLabel(text);
        label.setFont(GuiConstants.APP_FONT1);
        return label;
    }

    /**
     * Example: price 300000, costs 18000 and balance 200000 give 82000. If parsing throws, the
     * error is logged and the result is set to NaN so it cannot be saved.
     */
    final void calculateSaleProceeds() {
        try {
            // Parses the text of the costs field, so a value typed but not yet committed still
            // counts.
            double sellingCosts=guiHelper.getAmountFromString(sellingCostsText.getText());
	        // The result can be negative. For example, 200000 − 10000 − 250000 gives −60000.
	        calculatedSaleProceeds=salePrice-sellingCosts-loanBalance;
            saleProceeds.setText(guiHelper.getAmountStringFromDouble(calculatedSaleProceeds));
        } catch (Exception ex) {
            // The result label keeps its previous text, but the NaN stops Save.
            logger.error(ex);
            calculatedSaleProceeds=Double.NaN;
        }
    }

    /**
     * Overridden to hide instead of releasing the window, so the singleton can be shown again.
     */
    public void dispose() {
        // Cancel, the title bar close and Save all end here, so the single dialog is hidden and
        // kept for reuse.
        setVisible(false);
    }
}
