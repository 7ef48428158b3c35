/*
 * Renders a table cell as a raised, gradient-backed label showing the row's 1-based number with
 * its digits stacked one per line. A single label is built in the constructor and reused for every
 * cell; getTableCellRendererComponent changes only its text and returns the same panel each time.
 */
package net.dranonia.realapp.gui.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.Serializable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.TableCellRenderer;

public class EdgedCellRenderer extends JPanel implements TableCellRenderer,Serializable {
    
	private GridBagLayout   layoutManager;
    private GridBagConstraints constraints;
    private Font  font;
	private JLabel label=null;
    
    public EdgedCellRenderer() {
        font=GuiConstants.APP_FONT3;
        layoutManager = new GridBagLayout();
        constraints = new GridBagConstraints();
        // Fill BOTH with weights of 1 makes the label take up the whole cell.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth=GridBagConstraints.REMAINDER;
        constraints.weightx=1;
        constraints.weighty=1;
        setLayout(layoutManager);

        label = new GradientLabel("",Color.LIGHT_GRAY, Color.WHITE);

        label.setVerticalAlignment(SwingConstants.CENTER);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        Border outside =new SoftBevelBorder(SoftBevelBorder.RAISED);
        
        
        label.setBorder(outside);
        label.setFont(font);
        add(label, constraints);
    }
    
    
    
    public Component getTableCellRendererComponent(JTable table, Object aValue,
        boolean isSelected, boolean hasFocus, int row, int col) {
    	// Shows the row number, one digit per line
    	if (aValue!=null && aValue instanceof String) {
        	// Uses the row index, not the cell value: row 11 gives "12", which is shown as "1"
        	// above "2".
        	String value= breakStringPerCharacter(String.valueOf(row+1));
            label.setText(value);
    	}
    	// For a null or non-String value the text is not set, so the label keeps the text of the
    	// cell rendered before it.
    	return this;
    }
	/**
	 * Wraps the text in HTML; text longer than one character becomes a one-column table with one
	 * character per row, while a single character, an empty string or null is appended as is (null
	 * appends the word "null").
	 */
	private String breakStringPerCharacter(String string) {
		StringBuffer  strBuf= new StringBuffer(1000);
		strBuf.append("<html>");
		if (string!=null && string.length()>1) {
			strBuf.append("<table>");
			for (int i=0; i<string.length(); i++) {
				strBuf.append("<tr><td>");
				strBuf.append(string.substring(i,i+1));
				strBuf.append("</td></tr>");
			}
			strBuf.append("</table>");

		} else {
			strBuf.append(string);
		}
		strBuf.append("</html>");
		return strBuf.toString();
	}   
}
