/*
 * Builds a reusable start-up dialog with an HTML notice in a titled panel, laid over a
 * TransparentBackground that paints a screen capture, and an image close button underneath.
 * getInstance creates the dialog only on its first call. Every call replaces the static user
 * settings, so the close button saves whichever settings were passed last. The constructor leaves
 * the dialog hidden. Both the close button and the window's close box go through the overridden
 * dispose, which only hides the dialog so the same instance can be shown again. refresh takes a
 * new screen capture and repaints the background.
 */
package net.dranonia.realapp.gui.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.UserSettingVO;

import org.apache.log4j.Logger;

/**
 * Dialog showing the start-up message over a transparent background.
 */
public class StartUpMessageWindow extends JDialog
 {

    Logger logger;

    private TransparentBackground transparentBackground;

    private JButton closeButton;

    private JPanel buttonPanel;

    private GridBagLayout layoutManager;

    private JLabel messageLabel;

    private JCheckBox checkBox;

    private GuiHelper guiHelper;

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static StartUpMessageWindow instance = null;

    /**
     * Read by the close button's listener when it runs, not when the dialog is built. If
     * getInstance was last given null, closing the dialog saves nothing.
     */
    private static UserSettingVO userSettings = null;

    /**
     * Returns the single instance, storing the given user settings.
     *
     * @param frame
     * @param settings
     */
    public static StartUpMessageWindow getInstance(JFrame frame, UserSettingVO settings) {

        // Assigned before the null check so that, even when the dialog already exists, the latest
        // settings replace the earlier ones.
        userSettings = settings;

        if (instance == null) {
            // The frame is used only here, so frames passed to later calls are ignored.
            instance = new StartUpMessageWindow(frame);
        }

        return instance;
    }

    private StartUpMessageWindow(JFrame frame) {
        super(frame);

        logger = Logger.getLogger(StartUpMessageWindow.class);

        guiHelper = GuiHelper.getInstance();

        setTitle("Startup Message");

        // create GUI components
        Border border = BorderFactory.createLineBorder(Color.GRAY);

        // The dialog is passed in so the background can register listeners on it. Its constructor
        // also takes the first screen capture.
        transparentBackground = new TransparentBackground(this);
        transparentBackground.setBorder(border);

        layoutManager = new GridBagLayout();

        transparentBackground.setLayout(layoutManager);

        GridBagConstraints constraints = new GridBagConstraints();

        JPanel panel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);

        panel.setOpaque(false);

        Border border2 = BorderFactory.createRaisedBevelBorder();
        panel.setBorder(border2);

        panel.setLayout(layoutManager);

        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.weightx = 0;
        constraints.weighty = 1.3;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;

        Font borderFont = new Font("Dialog", Font.PLAIN, 12);

        constraints.gridwidth = GridBagConstraints.RELATIVE;

        Border messageBorder = BorderFactory.createTitledBorder(border, "Important",
            TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, borderFont);

        JPanel messageInfomation = getMessagePanel();
        messageInfomation.setBorder(messageBorder);

        // Minimum and preferred size are both 300x200, so the layout gives the message area that
        // size whatever the length of the label text.
        messageInfomation.setMinimumSize(new Dimension(300, 200));
        messageInfomation.setPreferredSize(new Dimension(300, 200));

        panel.add(messageInfomation, constraints);

        // This REMAINDER takes effect in the add at the next step that uses these constraints,
        // which puts the gradient panel on a row of its own so the button panel lands below it.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new JLabel());

        // add the message panel to the background
        constraints.insets = new Insets(7, 8, 1, 8);
        transparentBackground.add(panel, constraints);

        // create the close button
        constraints.insets = new Insets(1, 1, 1, 1);
        constraints.anchor = GridBagConstraints.PAGE_END;

        // Each image path joins the resources folder and a file under images through Utility.add.
        // The three files are the plain, pressed and over variants of the close image.
        closeButton =
            guiHelper.createImageButton(Utility.add("/net/dranonia/realapp/resources",
                "/images/closeImageButton.gif"), Utility.add("/net/dranonia/realapp/resources",
                "/images/closeImageButtonPressed.gif"), Utility.add("/net/dranonia/realapp/resources",
                "/images/closeImageButtonOver.gif"));
        closeButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                // Without settings the button only hides the dialog.
                if (userSettings != null) {

                    // checkBox is assigned in getMessagePanel while the dialog is being built, so
                    // it already exists by the time the button can be clicked.
                    if (checkBox.isSelected()) {

                        Controller controller = Controller.getInstance();

                        // don't show the window at the next start-up
                        userSettings.setShowStartUpWindowFlag(false);

                        // Saves the whole settings object through the controller singleton, with
                        // the start-up flag now false.
                        controller.saveUserSetting(userSettings);
                    }
                }

                // Resolves to the overridden dispose, so the dialog is hidden rather than
                // released.
                dispose();
            }
        });

        JPanel buttonPanel = new JPanel();
        Border border3 = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
        buttonPanel.setBorder(border3);

        buttonPanel.setBackground(new Color(16250871));
        buttonPanel.add(closeButton);
        transparentBackground.add(buttonPanel, constraints);

        getContentPane().add("Center", transparentBackground);

        // The close box also goes through the overridden dispose. Any exception is logged instead
        // of propagating out of the event handler.
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                try {
                    dispose();
                } catch (Exception ex) {
                    logger.error(ex);
                }
            }
        });

        frame.getLocation();

        int width = 350;
        int height = 300;

        // position of a 1000x700 frame centered on the screen
        Dimension d = new Dimension(1000, 700);
        Dimension d2 = Toolkit.getDefaultToolkit().getScreenSize();

        // Centres the dialog on where a 1000x700 frame would sit if centred on the screen. For a
        // 1920x1080 screen, frameX = 960 - 500 = 460 and frameY = 540 - 350 = 190. With a 1000x700
        // frame, locationX = 460 + 500 - 175 = 785 and locationY = 190 + 350 - 150 = 390.
        int frameX = (int) ((d2.width / 2) - (d.getWidth() / 2));
        int frameY = (int) ((d2.height / 2) - (d.getHeight() / 2));

        int locationX = frameX + (frame.getWidth() / 2) - (width / 2);
        int locationY = frameY + (frame.getHeight() / 2) - (height / 2);

        setLocation(locationX, locationY);
        // set size
        setSize(350, 300);

        // Built hidden, so it has to be made visible separately.
        setVisible(false);
    }

    /**
     * Builds the message area as a single HTML label. As a side effect it assigns the messageLabel
     * and checkBox fields.
     */
    private JPanel getMessagePanel() {
        JPanel panel = new JPanel();

        GridBagLayout layoutManager1 = new GridBagLayout();

        GridBagConstraints constraints1 = new GridBagConstraints();
        constraints1.insets = new Insets(5, 5, 5, 5);
        constraints1.weightx = 0;
        constraints1.weighty = 1.3;
        constraints1.anchor = GridBagConstraints.FIRST_LINE_START;

        constraints1.gridwidth = GridBagConstraints.REMAINDER;

        panel.setLayout(layoutManager1);

        StringBuffer buffer = new StringBuffer();

        buffer.append("<html>");
        buffer.append("  <table>");

        buffer.append("    <tr>");
        buffer.append("       <td>");
        buffer.append("    \t\t<u><b><font color=\"red\"> Warning</font></b></u>: This is a 10 day trial version of the software.");
        buffer.append("       </td>");
        buffer.append("    </tr>");

        buffer.append("    <tr>");
        buffer.append("       <td>");
        buffer.append("    \t\tTo purchase this product go to www.productstore.example.");
        buffer.append("       </td>");
        buffer.append("    </tr>");

        buffer.append("  </table>");
        buffer.append("</html>");

        // JLabel renders text that starts with <html> as HTML, so the table gives two rows, the
        // first with a red, bold, underlined heading.
        messageLabel = new JLabel(buffer.toString());

        Font font = new Font("Arial", Font.PLAIN, 12);
        messageLabel.setFont(font);

        panel.add(messageLabel, constraints1);

        // created but not added to the panel
        checkBox = new JCheckBox("Do not show me this message again.");

        return panel;
    }

    /**
     * Re-captures the screen before repainting so the background shows what is currently behind
     * the dialog.
     */
    public void refresh() {
        transparentBackground.updateBackground();
        transparentBackground.repaint(-1);
    }

    /**
     * Hides the window instead of releasing it, so the instance can be reused.
     */
    public void dispose() {
        // Only hides the dialog and keeps it for reuse. The following call merely requests a
        // garbage collection.
        setVisible(false);
        System.gc();
    }
}
