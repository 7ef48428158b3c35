package net.dranonia.realapp.gui.common;

import javax.swing.JFormattedTextField;

/**
 * A formatted number field without a border. The calculator windows read only its alignment
 * constants, such as CENTER.
 */
public class NumberFormattedTextNoBorder extends JFormattedTextField {
}
