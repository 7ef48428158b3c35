/*
 * Builds the row of six image buttons shown above the property detail view and wires each one to
 * its action. New, Delete and Save only call guiHelper.displayTrailVersionMessage. Cancel
 * re-enables buttons and then asks the Controller to cancel the property. Analyze and Reports
 * first run the Controller's change check, then read the selected property from the main frame's
 * body panel and open a sized, positioned AnalyzeWindow or ReportWindow for it. The public enable
 * and disable methods switch overlapping groups of buttons, so the final state of a button depends
 * on which of them was called last.
 */
package net.dranonia.realapp.gui.body.propertydetail;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.border.Border;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.common.BaseGradientPanel;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.report.ReportWindow;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.PropertyVO;

import org.apache.log4j.Logger;

public class DetailButtonsPanel extends BaseGradientPanel{
    /**
     * Used only by the Analyze and Reports handlers, to log an exception thrown while their window
     * is being opened.
     */
    private Logger logger;

    private GridBagLayout layoutManager;

    /**
     * Each button is a field so that the listener setup and the enable and disable methods can
     * reach it after construction.
     */
    private JButton newButton;
    private JButton deleteButton;
    private JButton saveButton;
    private JButton analyzeButton;
    private JButton reportsButton;
    private JButton cancelButton;

    /**
     * Obtained from GuiHelper.getInstance() in the constructor; it builds every button and serves
     * the New, Delete and Save handlers.
     */
    private GuiHelper guiHelper;

    /**
     * Both colours go straight to BaseGradientPanel. The buttons must be created before the
     * set...ActionListener calls, which dereference the button fields and would throw
     * NullPointerException if those fields were still null.
     */
    public DetailButtonsPanel(Color topColor, Color bottomColor) {
        super(topColor, bottomColor);
        this.logger      =  Logger.getLogger(DetailButtonsPanel.class);
        guiHelper = GuiHelper.getInstance();
        Border lineBorder = BorderFactory.createLineBorder(Color.BLACK);

        this.setBorder(lineBorder);
        this.setOpaque(true);

        this.layoutManager = new GridBagLayout();
        this.setLayout(layoutManager);

        // One default GridBagConstraints is reused for all six adds. gridx and gridy stay
        // RELATIVE, so each button lands to the right of the previous one in a single row, and
        // with zero weights the row keeps its preferred size and is centred in the panel.
        GridBagConstraints buttonsGridBagConstraints = new GridBagConstraints();

        // Each path comes from Utility.add, given the shared resources prefix and an image name;
        // the three results are passed as the base, Pressed and Over images of one button.
        newButton = guiHelper.createImageButton(
                              Utility.add(
                                  "/net/dranonia/realapp/resources",
                                  "/images/newButton.gif"
                              ),
                              Utility.add(
                                  "/net/dranonia/realapp/resources",
                                  "/images/newButtonPressed.gif"
                              ),
                              Utility.add(
                                  "/net/dranonia/realapp/resources",
                                  "/images/newButtonOver.gif"
                              )
                    );

        deleteButton = guiHelper.createImageButton(
                               Utility.add(
                                   "/net/dranonia/realapp/resources",
                                   "/images/deleteButton.gif"
                               ),
                               Utility.add(
                                   "/net/dranonia/realapp/resources",
                                   "/images/deleteButtonPressed.gif"
                               ),
                               Utility.add(
                                   "/net/dranonia/realapp/resources",
                                   "/images/deleteButtonOver.gif"
                               )
                     );

        saveButton   = guiHelper.createImageButton(
                               Utility.add(
                                   "/net/dranonia/realapp/resources",
                                   "/images/saveButton.gif"
                               ),
                               Utility.add(
                                   "/net/dranonia/realapp/resources",
                                   "/images/saveButtonPressed.gif"
                               ),
                               Utility.add(
                                   "/net/dranonia/realapp/resources",
                                   "/images/saveButtonOver.gif"
                               )
                     );

        analyzeButton = guiHelper.createImageButton(
                                Utility.add(
                                    "/net/dranonia/realapp/resources",
                                    "/images/analyzeButton.gif"
                                ),
                                Utility.add(
                                    "/net/dranonia/realapp/resources",
                                    "/images/analyzeButtonPressed.gif"
                                ),
                                Utility.add(
                                    "/net/dranonia/realapp/resources",
                                    "/images/analyzeButtonOver.gif"
                                )
                      );

        reportsButton = guiHelper.createImageButton(
                                Utility.add(
                                    "/net/dranonia/realapp/resources",
                                    "/images/reportsButton.gif"
                                ),
                                Utility.add(
                                    "/net/dranonia/realapp/resources",
                                    "/images/reportsButtonPressed.gif"
                                ),
                                Utility.add(
                                    "/net/dranonia/realapp/resources",
                                    "/images/reportsButtonOver.gif"
                                )
                      );

        cancelButton = guiHelper.createImageButton(
                               Utility.add(
                                   "/net/dranonia/realapp/resources",
                                   "/images/cancelButton.gif"
                               ),
                               Utility.add(
                                   "/net/dranonia/realapp/resources",
                                   "/images/cancelButtonPressed.gif"
                               ),
                               Utility.add(
                                   "/net/dranonia/realapp/resources",
                                   "/images/cancelButtonOver.gif"
                               )
                     );

        // The order of these calls does not matter, since each registers on a different button.
        setNewButtonActionListener();
        setSaveButtonActionListener();
        setCancelButtonActionListener();
        setDeleteButtonActionListener();
        setAnalyzeButtonActionListener();
        setReportButtonActionListener();

        // The add order fixes the on-screen order: New, Delete, Save, Cancel, Analyze, Reports,
        // which differs from the order in which the listeners were set up.
        this.add(newButton, buttonsGridBagConstraints);
        this.add(deleteButton, buttonsGridBagConstraints);
        this.add(saveButton, buttonsGridBagConstraints);
        this.add(cancelButton, buttonsGridBagConstraints);
        this.add(analyzeButton, buttonsGridBagConstraints);
        this.add(reportsButton, buttonsGridBagConstraints);
    }

    /**
     * Save only calls guiHelper.displayTrailVersionMessage; no property data is read or written
     * here.
     */
    private void setSaveButtonActionListener() {
        saveButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    guiHelper.displayTrailVersionMessage();
                }
            }
        );
    }

    /**
     * Same handling as Save: only the message from guiHelper is shown.
     */
    private void setDeleteButtonActionListener() {
        deleteButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    guiHelper.displayTrailVersionMessage();
                }
            }
        );
    }

    private void setAnalyzeButtonActionListener() {
        analyzeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Controller controller = Controller.getInstance();

                // Runs before the try block, so an exception thrown here is neither caught nor
                // logged by this handler, and the window is not opened.
                controller.checkPropertyHasChangedAndPromptConfirmation();

                try {
                    // Any exception from this cast, the body-panel lookup or the window setup is
                    // caught below and only logged, so the window can stay hidden with nothing
                    // shown to the user.
                    MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
                    PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
                    // The window comes from AnalyzeWindow.getInstance(gui) and is handed the
                    // currently selected property before it is placed and shown.
                    AnalyzeWindow analyzeWindow = AnalyzeWindow.getInstance(gui);
                    analyzeWindow.setProperty(property);
                    int width     = 395;
                    int height    = 440;
                    // Centres the nominal 395-pixel width horizontally over the frame, 50 pixels
                    // below the frame's top edge. Example: a frame at x=100 with width 1000 gives
                    // 100 + (500 - 197) = 403, since 395/2 truncates to 197.
                    int x = gui.getX() + ((gui.getWidth() /2) - (width/2));
                    int y = gui.getY() + 50;
                    analyzeWindow.setLocation(x,y);
                    // The window itself is made 405 by 505, which is 10 and 65 pixels larger than
                    // the nominal width and height.
                    analyzeWindow.setSize(width+10,height+65);
                    analyzeWindow.setVisible(true);

                } catch (Exception ex) {
                    logger.error(ex);
                }
            }
        });
    }

    private void setReportButtonActionListener() {
        reportsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Controller controller = Controller.getInstance();

                // Same ordering as Analyze: the change check runs outside the try and before the
                // selected property is read.
                controller.checkPropertyHasChangedAndPromptConfirmation();

                try {
                    MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
                    PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();

                    ReportWindow reportWindow = ReportWindow.getInstance(gui);
                    reportWindow.setProperty(property);

                    // Same placement rule with a 380 by 540 base. For a frame at x=100 with width
                    // 1000, x = 100 + (500 - 190) = 410, y is the frame's y plus 50, and the
                    // window size becomes 390 by 605.
                    int imageWidth    = 380;
                    int imageHeight   = 540;
                    int imageXLocation = gui.getX() + ((gui.getWidth() /2) - (imageWidth/2));
                    int imageYLocation = gui.getY() + 50;
                    reportWindow.setLocation(imageXLocation, imageYLocation);
                    reportWindow.setSize(imageWidth+10,imageHeight+65);
                    reportWindow.setVisible(true);
                } catch (Exception ex) {
                    // Failures are only logged; the report window is not shown if the exception
                    // occurs before setVisible.
                    logger.error(ex);
                }
            }
        });
    }

    private void setCancelButtonActionListener() {
        cancelButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Controller controller = Controller.getInstance();

                    // Together the two enable calls turn on New, Delete, Save, Analyze and
                    // Reports, and leave Cancel's state untouched. They run before
                    // controller.cancelProperty(), so any button state that call sets afterwards
                    // wins.
                    enableSaveButtons();
                    enableDeleteButtons();
                    controller.cancelProperty();
                }
            }
        );
    }

    /**
     * Like Save and Delete, New only shows guiHelper's message.
     */
    private void setNewButtonActionListener() {
        newButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    guiHelper.displayTrailVersionMessage();
                }
            }
        );
    }

    /**
     * Toggles New, Delete, Analyze and Reports; Save and Cancel are left as they are.
     */
    public void enableSaveButtons() {
        newButton.setEnabled(true);
        deleteButton.setEnabled(true);
        analyzeButton.setEnabled(true);
        reportsButton.setEnabled(true);
    }

    /**
     * Disables the same four buttons that enableSaveButtons enables, leaving Save and Cancel
     * unchanged.
     */
    public void disableSaveButtons() {
        newButton.setEnabled(false);
        deleteButton.setEnabled(false);
        analyzeButton.setEnabled(false);
        reportsButton.setEnabled(false);
    }

    /**
     * Toggles New, Save, Analyze and Reports; Delete and Cancel are left as they are.
     */
    public void enableDeleteButtons() {
        newButton.setEnabled(true);
        saveButton.setEnabled(true);
        analyzeButton.setEnabled(true);
        reportsButton.setEnabled(true);
    }

    /**
     * Disables the same four buttons that enableDeleteButtons enables.
     */
    public void disableDeleteButtons() {
        newButton.setEnabled(false);
        saveButton.setEnabled(false);
        analyzeButton.setEnabled(false);
        reportsButton.setEnabled(false);
    }

    /**
     * Covers every button except New. For example, calling this after disableSaveButtons still
     * leaves New disabled.
     */
    public void enableActivePropertyButtons() {
        saveButton.setEnabled(true);
        cancelButton.setEnabled(true);
        deleteButton.setEnabled(true);
        analyzeButton.setEnabled(true);
        reportsButton.setEnabled(true);
    }

    /**
     * Disables all buttons but New, so New keeps whatever state the other methods last gave it.
     */
    public void disableActivePropertyButtons() {
        saveButton.setEnabled(false);
        cancelButton.setEnabled(false);
        deleteButton.setEnabled(false);
        analyzeButton.setEnabled(false);
        reportsButton.setEnabled(false);
    }
}
