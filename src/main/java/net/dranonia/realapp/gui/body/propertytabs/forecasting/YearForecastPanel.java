/*
 * Builds the input section for one forecast year under a banner titled "Year N". It lays out two
 * rows in a GridBagLayout with one reused constraints object: a cash flow row (label, help button,
 * amount field) and a sale proceeds row (a sub-panel holding the label and a calculator button,
 * then a help button and an amount field). The calculator button opens the window returned by
 * SaleProceedsCalculatorWindow.getInstance and tells it this panel's year number. The two amount
 * fields are exposed through getters, which the forecasting focus policy uses to chain years
 * together. clear resets both fields to zero.
 */
package net.dranonia.realapp.gui.body.propertytabs.forecasting;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.common.SaleProceedsCalculatorWindow;
import net.dranonia.realapp.gui.common.SectionPanelRedBanner;
import net.dranonia.realapp.gui.common.TextFieldPanel;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.util.Utility;

public class YearForecastPanel extends SectionPanelRedBanner {
    /**
     * A shared zero value that clear writes into both amount fields.
     */
    private static final Double ZERO_DOUBLE = new Double("0");
    private GridBagLayout layoutManager;


    private JLabel cashFlowLabel;
    private TextFieldPanel cashFlowText;
    private JButton cashFlowHelpButton;

    private JLabel saleProceedsLabel;
    private TextFieldPanel saleProceedsText;
    private JButton saleProceedFeatureButton;
    private JButton saleProceedsHelpButton;

    /**
     * Used for the banner title and passed to the calculator window on each click, so each panel's
     * button reports its own year.
     */
    private long yearNumber;
    private GuiHelper guiHelper = GuiHelper.getInstance();

    public YearForecastPanel(long yearNumber) {
        super("Year " + yearNumber);

        this.yearNumber = yearNumber;

        layoutManager = new GridBagLayout();
        getBody().setLayout(layoutManager);

        Border border = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(2,1,2,1);
        constraints.weightx = 0;
        // The same constraints object is reused for every add and weighty is never changed, so
        // every component in the body gets a vertical weight of 1.3.
        constraints.weighty = 1.3;

        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.gridwidth = 1;
        constraints.weightx = 0;
        cashFlowLabel = new JLabel("Annual Cash Flow");
        getBody().add(cashFlowLabel, constraints);
        getBody().add(cashFlowLabel, constraints);

        constraints.weightx = 0;
        cashFlowHelpButton = guiHelper.createImageButton(
                "screen.help.forecasting.annualcashflow",
                Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif")
        );
        cashFlowHelpButton.setBorder(null);
        getBody().add(cashFlowHelpButton, constraints);

        constraints.weightx = 0;
        // REMAINDER ends the row at the cash flow field, so the sale proceeds components start a
        // new row.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        cashFlowText = guiHelper.createTextFieldAmount(9, 80, 18);
        cashFlowText.setBorder(border);
        getBody().add(cashFlowText, constraints);

        // gridwidth must go back to 1 because the constraints object is shared; left at REMAINDER,
        // the sale proceeds sub-panel would fill a whole row by itself.
        constraints.gridwidth = 1;
        constraints.weightx = 0;
        getBody().add(getSaleProceedPanel(), constraints);

        constraints.weightx = 0;
        saleProceedsHelpButton = guiHelper.createImageButton(
                "screen.help.forecasting.saleproceeds",
                Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif")
        );
        saleProceedsHelpButton.setBorder(null);
        getBody().add(saleProceedsHelpButton, constraints);

        constraints.weightx = 0;
        // RELATIVE makes the sale proceeds field the next-to-last cell in its row.
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        saleProceedsText = guiHelper.createTextFieldAmount(9, 80, 18);
        saleProceedsText.setBorder(border);
        getBody().add(saleProceedsText, constraints);
    }

    /**
     * Each call builds a new sub-panel, replaces the saleProceedsLabel and
     * saleProceedFeatureButton fields, and adds a click listener to the new button. The
     * constructor calls it once.
     */
    public JPanel getSaleProceedPanel(){
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        GridBagLayout layoutManager = new GridBagLayout();
        panel.setLayout(layoutManager);

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(0,0,0,1);

        saleProceedsLabel = new JLabel("Sale Proceeds");
        panel.add(saleProceedsLabel, constraints);

        saleProceedFeatureButton = guiHelper.createImageButton(
                Utility.add("/net/dranonia/realapp/resources", "/images/task.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/taskPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/taskOver.jpg")
        );
        saleProceedFeatureButton.setBorder(null);
        saleProceedFeatureButton.setToolTipText("Open Sale Proceeds Calculator");
        panel.add(saleProceedFeatureButton, constraints);

        // Must run after the button is assigned above, since the method adds its listener to the
        // saleProceedFeatureButton field.
        setSaleProceedCalculatorButtonActionListener();
        return panel;
    }

    //initializes the actionListener button
    private void setSaleProceedCalculatorButtonActionListener() {
        // On click, the listener sets the year before showing the window, then centres a 370x390
        // window horizontally on the main frame, 200 pixels below its top. For example, a frame at
        // x=100 with width 1000 gives 100 + 500 - 185 = 415.
        saleProceedFeatureButton.addActionListener(
          new ActionListener() {
             public void actionPerformed( ActionEvent e ) {
                // MainFrame.FRAME_INSTANCE must hold a MainFrame, otherwise the cast throws a
                // ClassCastException.
                MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
                SaleProceedsCalculatorWindow saleProceedsCalculatorWindow = SaleProceedsCalculatorWindow.getInstance(gui);
                saleProceedsCalculatorWindow.setYearNumber(yearNumber);
                int width = 370;
                int height = 390;
                int location = gui.getX() + ((gui.getWidth()/2) - (width/2));
                saleProceedsCalculatorWindow.setLocation(location, gui.getY() + 200);
                saleProceedsCalculatorWindow.setSize(width, height);
                saleProceedsCalculatorWindow.setVisible( true );
             }
          }
        );
     }

    public TextFieldPanel getCashFlowText() {
        return cashFlowText;
    }

    /**
     * Replaces only the reference used by the getter and by clear; the field already added to the
     * body stays in the layout.
     */
    public void setCashFlowText(TextFieldPanel cashFlowText) {
        this.cashFlowText = cashFlowText;
    }

    public TextFieldPanel getSaleProceedsText() {
        return saleProceedsText;
    }

    /**
     * Like setCashFlowText, this changes the reference only, not the component that is on screen.
     */
    public void setSaleProceedsText(TextFieldPanel saleProceedsText) {
        this.saleProceedsText = saleProceedsText;
    }

    /**
     * Both text fields must be JFormattedTextField instances for these casts to succeed; setValue
     * then shows 0 in each.
     */
    public void clear(){
        ((JFormattedTextField)cashFlowText.getTextField()).setValue(ZERO_DOUBLE);
        ((JFormattedTextField)saleProceedsText.getTextField()).setValue(ZERO_DOUBLE);
    }

}
