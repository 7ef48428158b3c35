/*
 * Renders the comparison table's column headers. The first column gets a blank label. Every other
 * column gets a fresh panel holding a bordered, white 110 by 50 label, whose HTML text comes from
 * getHTMLLabel.
 */
package net.dranonia.realapp.gui.body.propertylist;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.DefaultTableCellRenderer;

import net.dranonia.realapp.gui.common.GuiConstants;

public class CompareHeaderTableCellRenderer extends DefaultTableCellRenderer {
	
	boolean isSelected = false;

    Color selectionColor;

    Border border;

    Font font;
    
    GridBagLayout layoutManager;    
    GridBagConstraints constraints;
    
    
    public Component getTableCellRendererComponent(
            JTable table, Object value, 
            boolean isSelected, boolean hasFocus, 
            int row, int column) {
    	
    	Component component = null;
    
    	// The first view column shows an empty JLabel instead of its name.
    	if(column == 0 ){
    		component = new JLabel();
    	}else{
    		component = getDefaultRendererComponent(value);
    	}
    	
    	return component;
    	
    }
    
    public Component getDefaultRendererComponent(Object value) {
    	
    	// The layout and constraints are rebuilt on every call, so each header gets its own panel
    	// and nothing carries over between columns.
    	layoutManager = new GridBagLayout();
    	constraints = new GridBagConstraints();
    	constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.insets = new Insets(0,0, 0, 0);
    	
    	JLabel label = null; 
    
	    // A header value that is not a String makes this cast throw ClassCastException.
	    String valueString = (String)value;
				
		label = getHTMLLabel(valueString);
			
		Font font = new Font("Arial",Font.PLAIN,12);
		
		label.setFont(font);
	
		JPanel panel = new JPanel();
		panel.setLayout(layoutManager);
		Border softBeveledBorder = new SoftBevelBorder(SoftBevelBorder.RAISED);
		
		Border lineBdr = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR); 		
		// The soft raised bevel is drawn outside and the thin main-colour line inside it.
		Border border = BorderFactory.createCompoundBorder(softBeveledBorder, lineBdr);
		label.setBorder(border);	
		label.setBackground(Color.WHITE);		
		// Setting both the minimum and preferred size to 110 by 50 keeps every header the same
		// size, and the 100-wide HTML table sits inside the borders.
		label.setMinimumSize(new Dimension(110,50));	
		label.setPreferredSize(new Dimension(110,50));
		label.setOpaque(true);
		panel.setLayout(layoutManager);
		panel.add(label, constraints);
		return panel;
		
    }
    
    /**
     * Creates an HTML label for the header text, one word per line.
     */
    private static JLabel getHTMLLabel(String value){    	    		
    	JLabel label = null;
    	String valueString = String.valueOf(value);
    	// Trimming comes first so outer spaces make no blank lines. Each single space becomes a
    	// line break and an underscore a space that keeps its words together, so "Loan To
    	// Value_Ratio" shows as Loan / To / Value Ratio. A null value shows as the text "null".
    	valueString = valueString.trim().replaceAll(" ","<br>").replaceAll("_","&nbsp;");    	
		StringBuffer buffer = new StringBuffer(1000);
	    // For "Cash_On Cash_Return &nbsp;" the text becomes
	    // Cash&nbsp;On<br>Cash&nbsp;Return<br>&nbsp;, three lines with the last one blank, because
	    // the space before the entity lies inside the trimmed string.
	    buffer.append("<html><table width=\"100\">");
	    buffer.append("<tr><td><center><b><font size=\"3\" color=\"#000000\">");
		buffer.append(valueString);
		buffer.append("</b></font></center></td></tr>");
		buffer.append("</table></html>");
		label = new JLabel(buffer.toString());	
		return label;		
    
    }	
        
}
