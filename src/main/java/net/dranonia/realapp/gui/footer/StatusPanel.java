/*
 * Builds a non-opaque footer strip holding a single black-to-white gradient panel, framed by a
 * raised soft bevel with a grey line inside it.
 */
package net.dranonia.realapp.gui.footer;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;

import net.dranonia.realapp.gui.common.BaseGradientPanel;

public class StatusPanel extends JPanel {
    /**
     * The Constructor for the StatusPanel
     */
    public StatusPanel() {

        // Not opaque, so whatever lies behind shows through around the gradient panel.
        setOpaque(false);

        GridBagLayout m_gridBagLayout = new GridBagLayout();

        setLayout(m_gridBagLayout);
        // Create a constraints instance.
        GridBagConstraints constraints = new GridBagConstraints();
        // Initialize constraints.
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // A non-zero weightx together with horizontal fill lets the gradient panel stretch across
        // the whole width, and REMAINDER makes it the only cell in its row.
        constraints.weightx = 2.0;
        constraints.weighty = 0.8;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(0, 0, 0, 0);

        JPanel panel = new BaseGradientPanel(Color.BLACK, Color.WHITE);

        Border beveledBorder = new SoftBevelBorder(SoftBevelBorder.RAISED);
        Border line = BorderFactory.createLineBorder(Color.GRAY);

        // In a compound border the first argument is the outer one, so the bevel surrounds the
        // grey line.
        Border compoundBorder = BorderFactory.createCompoundBorder(beveledBorder, line);
        panel.setBorder(compoundBorder);

        add(panel, constraints);
    }
}
