/*
 * Wraps a JTextField given to the constructor and forwards text, font and editable calls to it.
 * Each call does nothing when the field is null, and getText then returns "". The field is never
 * added to this panel by the class itself.
 */
package net.dranonia.realapp.gui.common;

import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class TextFieldPanel extends JPanel {
    private JTextField textField;

    public TextFieldPanel(JTextField ltextField) {
        textField = ltextField;
    }

    public String getText() {
        if (textField != null) {
            return textField.getText();
        } else {
            return "";
        }
    }

    public void setText(String s) {
        if (textField != null) {
            textField.setText(s);
        }
    }

    /**
     * The null check matters during construction, because JPanel's constructor installs the
     * look-and-feel font through setFont before textField has been assigned.
     */
    public void setFont(Font font) {
        if (textField != null) {
            textField.setFont(font);
        }
    }

    public void setEditable(boolean flag) {
        if (textField != null) {
            textField.setEditable(flag);
        }
    }

    public JTextField getTextField() {
        return textField;
    }
} //end TextFieldPanel
