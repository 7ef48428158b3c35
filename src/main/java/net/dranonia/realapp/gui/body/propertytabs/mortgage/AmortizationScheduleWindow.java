/*
 * Shows a read-only, plain-text amortization schedule for one mortgage in a modeless dialog. The
 * constructor lays out a scrolled text area and a cancel button on a TransparentBackground. It
 * then calls populateSchedule, which asks Controller.getAmortizationSchedule for a schedule from
 * the mortgage's term, loan amount and interest rate and writes it as tab-separated text. After
 * that, the constructor queues a scroll back to the top of the text. With a null mortgage, or a
 * schedule with no yearly data, the text area stays empty. Cancel disposes the dialog.
 */
package net.dranonia.realapp.gui.body.propertytabs.mortgage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.common.BaseGradientPanel;
import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.common.TransparentBackground;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.MortgageSchedulePaymentVO;
import net.dranonia.realapp.vo.MortgageScheduleVO;
import net.dranonia.realapp.vo.PropertyMortgageVO;
import net.dranonia.realapp.vo.YearMortgageSchedulePaymentsVO;

public class AmortizationScheduleWindow extends JDialog {
    private TransparentBackground transparentBackground;

    private JButton cancelButton;
    private final JScrollPane scrollPane;

    private JPanel buttonPanel;

    private GridBagLayout layoutManager;
    /**
     * The text area is filled once, by populateSchedule during construction.
     */
    private JTextArea amortizationSchedule = new JTextArea();

    private GuiHelper guiHelper = GuiHelper.getInstance();

    public AmortizationScheduleWindow(JFrame frame) {
        this(frame, null);
    }

    public AmortizationScheduleWindow(JFrame frame, PropertyMortgageVO mortgage) {
        super(frame);
        this.setLocationRelativeTo(frame);
        setTitle("Mortgage Payments");

        Border border = BorderFactory.createLineBorder(Color.GRAY);

        transparentBackground = new TransparentBackground(this);
        transparentBackground.setBorder(border);
        transparentBackground.setLayout(new BorderLayout());

        layoutManager = new GridBagLayout();
        transparentBackground.setLayout(layoutManager);

        // One constraints object is reused for every add. GridBagLayout copies the constraints on
        // each add, so later changes affect only later components.
        GridBagConstraints constraints = new GridBagConstraints();

        JPanel panel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
        panel.setOpaque(false);
        Border border2 = BorderFactory.createRaisedBevelBorder();
        panel.setBorder(border2);
        panel.setLayout(layoutManager);


        constraints.insets = new Insets(5,5,5,5);

        constraints.weightx = 0;
        constraints.weighty = 1.3;

        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        Font borderFont = new Font("Dialog", Font.PLAIN, 12);

         // REMAINDER stays set for every later add, so the schedule panel and the button panel
         // each take a full row and stack vertically.
         constraints.gridwidth = GridBagConstraints.REMAINDER; //end row
        Border border4 = BorderFactory.createTitledBorder(border, "Amortization Schedule", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, borderFont);

        scrollPane = new JScrollPane();
        scrollPane.getViewport().add(amortizationSchedule);
        amortizationSchedule.setRows(12);
        amortizationSchedule.setEditable(false);
        amortizationSchedule.setBorder(border4);

        // Setting the minimum and preferred sizes to the same value keeps GridBagLayout from
        // shrinking the scroll pane when space is tight, since it falls back to minimum sizes.
        Dimension dimension = new Dimension(664, 486);
        scrollPane.setMinimumSize(dimension);
        scrollPane.setPreferredSize(dimension);

        // Runs before the scroll request below is queued, so the deferred scroll acts on text that
        // is already there.
        populateSchedule(mortgage);

        // The scroll is deferred to the event queue so it runs after the constructor and the
        // appended text have been processed. It scrolls a 1x1 rectangle near the origin into view,
        // which shows the top of the schedule.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                scrollPane.scrollRectToVisible(new Rectangle(1, 1, 1, 1));
                amortizationSchedule.scrollRectToVisible(new Rectangle(1, 1, 1, 1));
            }
        });

        panel.add(scrollPane, constraints);

        // These insets apply only to the schedule panel as it is added to the background; the
        // scroll pane keeps the 5-pixel insets it was added with.
        constraints.insets = new Insets(7,15,1,15);
        transparentBackground.add(panel, constraints);


        constraints.insets = new Insets(1,1,1,1);
        // PAGE_END anchors the cancel button's panel at the bottom of its cell.
        constraints.anchor = GridBagConstraints.PAGE_END;

        cancelButton = guiHelper.createImageButton(
                Utility.add("/net/dranonia/realapp/resources", "/images/cancelSmallButton.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/cancelSmallButtonPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/cancelSmallButtonOver.gif")
        );
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // dispose frees the dialog; LoanButtonPanel creates a new window on every
                // amortization click.
                dispose();
            }
        });

        JPanel buttonPanel = new JPanel();
        Border border3 = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
        buttonPanel.setBorder(border3);
        buttonPanel.setBackground(new Color(0xf7f7f7));
        buttonPanel.add(cancelButton);

        transparentBackground.add(buttonPanel, constraints);
        // The string form of add places the background in the centre of the content pane's
        // BorderLayout.
        getContentPane().add("Center", transparentBackground);
    }

    /**
     * Nothing is written unless the mortgage, the returned schedule and its year array are all
     * non-null. The payment counter i runs across all years instead of restarting each year. For
     * example, if year 1 has 12 payments, year 2's first row is numbered 13. A year whose payment
     * array is null gets only its header and dash lines, with no blank line after them. The
     * monthly and total payment summary is appended once, after all years.
     */
    private void populateSchedule(PropertyMortgageVO mortgage) {
        if (mortgage != null) {
            Controller controller = Controller.getInstance();
            MortgageScheduleVO mortgageScheduleVO = controller.getAmortizationSchedule(
                    mortgage.getTerm(),
                    mortgage.getLoanAmount(),
                    mortgage.getInterestRate());

            if(
                    mortgageScheduleVO != null
                    && mortgageScheduleVO.getYearMortgageSchedulePayments() != null
            ){
                YearMortgageSchedulePaymentsVO[] yearMortgageSchedulePayments = mortgageScheduleVO.getYearMortgageSchedulePayments();

                // 10000 is only the starting capacity; StringBuffer grows if a long schedule needs
                // more.
                StringBuffer buffer = new StringBuffer(10000);

                int i = 0;
                // x <= length-1 covers the same indices as x < length. An empty year array writes
                // only the summary lines.
                for (int x = 0; x<= yearMortgageSchedulePayments.length-1; x++){
                    buffer.append("Year ");
                    buffer.append(yearMortgageSchedulePayments[x].getYear());
                    buffer.append("\n");
                    buffer.append("Payment#\t");
                    buffer.append("Month\t");
                    buffer.append("Interest\t");
                    buffer.append("Principal\t");
                    buffer.append("Balance\n");

                    // The dash underlines are tab-separated to line up with the five header
                    // columns above.
                    buffer.append("--------------\t");
                    buffer.append("--------\t");
                    buffer.append("-----------\t");
                    buffer.append("------------\t");
                    buffer.append("------------\n");

                    if(yearMortgageSchedulePayments[x].getPayments() != null){
                        MortgageSchedulePaymentVO[] payments = yearMortgageSchedulePayments[x].getPayments();

                        for (int y = 0; y<= payments.length-1; y++){
                            i++;
                            buffer.append(i);
                            buffer.append("\t");
                            buffer.append(payments[y].getMonth());
                            buffer.append("\t");

                            // Interest, principal and balance are formatted by
                            // GuiHelper.getAmountStringFromDouble, the same formatter used for the
                            // summary amounts.
                            buffer.append(guiHelper.getAmountStringFromDouble(payments[y].getInterest()));
                            buffer.append("\t");
                            buffer.append(guiHelper.getAmountStringFromDouble(payments[y].getPrincipal()));
                            buffer.append("\t");
                            buffer.append(guiHelper.getAmountStringFromDouble(payments[y].getBalance()));

                            buffer.append("\n");
                        }

                        buffer.append("\n");
                    }

                }

                buffer.append("Monthly Payment: ");
                buffer.append(guiHelper.getAmountStringFromDouble(mortgageScheduleVO.getMonthlyPayment()));
                buffer.append("\n");

                buffer.append("Total Payment: ");
                buffer.append(guiHelper.getAmountStringFromDouble(mortgageScheduleVO.getTotalPayment()));
                buffer.append("\n\n");

                // append adds to whatever the area already holds; because this runs once per
                // window, the schedule appears exactly once.
                amortizationSchedule.append(buffer.toString());
            }
        }
    }

    /**
     * Calls updateBackground on the translucent backdrop and then asks for a repaint so the
     * updated background is drawn.
     */
    public void refresh(){
        transparentBackground.updateBackground();
        transparentBackground.repaint(-1);
    }

}
