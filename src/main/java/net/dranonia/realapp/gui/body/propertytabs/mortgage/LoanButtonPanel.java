/*
 * Shows a row of four image buttons that act on the mortgage last passed to setValues. New opens
 * the window from MortgageWindow.getInstance with no mortgage. Edit opens the same window with the
 * current mortgage. Delete shows a trial-version message. Amortization builds a new
 * AmortizationScheduleWindow, but only when a mortgage is set. The listeners read currentMortgage
 * when clicked, not when attached, so a later setValues call changes what the next click uses. The
 * three windows are all placed the same way: centred horizontally on the main frame, 50 pixels
 * below its top, sized 700x580.
 */
package net.dranonia.realapp.gui.body.propertytabs.mortgage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.PropertyMortgageVO;

public class LoanButtonPanel extends JPanel {
    private GridBagLayout layoutManager;
    /**
     * All four buttons are added with this one object at gridwidth 1, so they form a single row
     * from left to right.
     */
    private GridBagConstraints constraints = new GridBagConstraints();

    private JButton newButton;
    private JButton editButton;
    private JButton deleteButton;
    private JButton amortizationButton;

    /**
     * Stays null until setValues is called. Edit then passes null, and amortization does nothing.
     */
    private PropertyMortgageVO currentMortgage;

    private GuiHelper guiHelper = GuiHelper.getInstance();
    public LoanButtonPanel() {
        setOpaque(false);

        layoutManager = new GridBagLayout();
        setLayout(layoutManager);

        constraints.insets = new Insets(1,1,1,1);
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.gridwidth = 1;

        newButton = guiHelper.createImageButton(
                Utility.add("/net/dranonia/realapp/resources", "/images/newImageButton.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/newImageButtonPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/newImageButtonOver.gif")
        );

        editButton = guiHelper.createImageButton(
                Utility.add("/net/dranonia/realapp/resources", "/images/editImageButton.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/editImageButtonPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/editImageButtonOver.gif")
        );

        deleteButton = guiHelper.createImageButton(
                Utility.add("/net/dranonia/realapp/resources", "/images/deleteImageButton.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/deleteImageButtonPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/deleteImageButtonOver.gif")
        );

        amortizationButton = guiHelper.createImageButton(
                Utility.add("/net/dranonia/realapp/resources", "/images/amortizationImageButton.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/amortizationImageButtonPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources", "/images/amortizationImageButtonOver.gif")
        );

        add(newButton, constraints);
        add(editButton, constraints);
        add(deleteButton, constraints);
        add(amortizationButton, constraints);

        // Each of these methods adds a listener to its button field, so all four must run after
        // the buttons are created above.
        setNewButtonActionListener();
        setEditButtonActionListener();
        setDeleteButtonActionListener();
        setAmortizationButtonActionListener();
    }

    //initializes the actionListener button
    private void setNewButtonActionListener() {
        newButton.addActionListener(
          new ActionListener() {
             public void actionPerformed( ActionEvent e ) {
                 MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
                 MortgageWindow mortgageWindow = MortgageWindow.getInstance(gui);
                 // Passing null gives the window no mortgage, where edit passes currentMortgage.
                 mortgageWindow.setMortgage(null);

                 int imageWidth = 690;
                 int imageHeight = 515;
                 // Centres a 690-pixel width on the frame. For example, a frame at x=0 with width
                 // 1280 gives 0 + 640 - 345 = 295. The window is sized 10 wider and 65 taller than
                 // these numbers, so 700x580.
                 int imageXLocation = gui.getX() + ((gui.getWidth()/2) - (imageWidth/2));
                 mortgageWindow.setLocation(imageXLocation, gui.getY() + 50);
                 mortgageWindow.setSize(imageWidth + 10, imageHeight + 65);
                 mortgageWindow.setVisible( true );
             }
          }
        );
     }

    private void setEditButtonActionListener() {
       editButton.addActionListener(
          new ActionListener() {
             public void actionPerformed( ActionEvent e ) {
                MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
                MortgageWindow mortgageWindow = MortgageWindow.getInstance(gui);
                // If setValues has not been called, this passes null, which opens the window
                // exactly as new does.
                mortgageWindow.setMortgage(currentMortgage);

                int imageWidth = 690;
                int imageHeight = 515;
                int imageXLocation = gui.getX() + ((gui.getWidth()/2) - (imageWidth/2));
                mortgageWindow.setLocation(imageXLocation, gui.getY() + 50);
                mortgageWindow.setSize(imageWidth + 10, imageHeight + 65);
                mortgageWindow.setVisible( true );
             }
          }
        );
     }

    private void setDeleteButtonActionListener() {
       deleteButton.addActionListener(
          new ActionListener() {
             public void actionPerformed( ActionEvent e ) {
                 // The click only shows a message; no mortgage is changed or removed here.
                 guiHelper.displayTrailVersionMessage();
             }
          }
        );
    }

    private void setAmortizationButtonActionListener() {
        amortizationButton.addActionListener(
          new ActionListener() {
             public void actionPerformed( ActionEvent e ) {
                 // Without a mortgage there is nothing to schedule, so the click is ignored.
                 // Otherwise a fresh dialog is built on each click and is freed by its own cancel
                 // button.
                 if(currentMortgage != null){
                     MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
                     AmortizationScheduleWindow amortizationScheduleWindow = new AmortizationScheduleWindow(gui, currentMortgage);

                     int imageWidth = 690;
                     int imageHeight = 515;
                     int imageXLocation = gui.getX() + ((gui.getWidth()/2) - (imageWidth/2));
                     amortizationScheduleWindow.setLocation(imageXLocation, gui.getY() + 50);
                     amortizationScheduleWindow.setSize(imageWidth + 10, imageHeight + 65);
                     amortizationScheduleWindow.setVisible( true );
                 }
             }
          }
        );
    }

    /**
     * Stores the reference as given, which may be null; the listeners read it on each click.
     */
    public void setValues(PropertyMortgageVO propertyMortgageVO){
        currentMortgage = propertyMortgageVO;
    }

    /**
     * The getters return the live buttons, so changes a caller makes to them show up on this
     * panel.
     */
    public JButton getDeleteButton() {
        return deleteButton;
    }

    public JButton getEditButton() {
        return editButton;
    }

    public JButton getNewButton() {
        return newButton;
    }

    public JButton getAmortizationButton() {
        return amortizationButton;
    }
}
