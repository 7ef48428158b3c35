/*
 * Renders a table cell as a panel holding one dotted-bordered label that shows a String value as
 * HTML with one word per line. The same panel and label are reused for every cell, and each call
 * records the widest preferred width seen so far, which getCellWidth reports.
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
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public class DottedLineCellRenderer extends JPanel implements TableCellRenderer, Serializable {

    private Border border;

	private GridBagLayout layoutManager;

    private GridBagConstraints constraints;
    
    private Font font;
        
    private JLabel label =null;
    
    /**
     * Largest preferred width of any rendering so far; it starts at zero and only grows.
     */
    private int cellWidth = 0;
    
    public DottedLineCellRenderer(){
        border = new DotDashBorder(DotDashBorder.DOT,Color.GRAY); 
        font = GuiConstants.APP_FONT3;
        layoutManager = new GridBagLayout();
        
        constraints = new GridBagConstraints();
    	constraints.fill=GridBagConstraints.BOTH;
    	// REMAINDER with weights of 1.0 and BOTH fill lets the single label take up the whole
    	// panel.
    	constraints.gridwidth=GridBagConstraints.REMAINDER;
    	constraints.weightx = 1.0;
    	constraints.weighty = 1.0;
    	constraints.anchor = GridBagConstraints.PAGE_START;
    	
        this.setLayout(layoutManager);
        
        label = new JLabel("");
        label.setBorder(border);
        label.setFont(font);
        this.add(label, constraints);
    }
    

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, 	int column){
        
        // A null or non-String value leaves the label showing the text of the previously rendered
        // cell.
        if(value != null && value instanceof String){
            String valueString = (String)value;
            // Each space starts a new line, indented by a non-breaking space like the first line.
            // E.g. " John Smith " becomes <html>&nbsp;John<br>&nbsp;Smith</html>.
            valueString = valueString.trim().replaceAll(" ", "<br>&nbsp;");
            StringBuffer buffer = new StringBuffer(1000);
            buffer.append("<html>");
            buffer.append("&nbsp;");
            buffer.append(valueString);
            buffer.append("</html>");                                                
            label.setText(buffer.toString());            
        }
        
        // Measured after the text is set, so the width reflects this cell's lines.
        if(this.getPreferredSize().width >cellWidth)
        	cellWidth = this.getPreferredSize().width;
        
        return this;
    }

	/**
	 * @return Returns the cellWidth.
	 */
	public final int getCellWidth() {
		return cellWidth;
	}
}
