/*
 * Renders table cells with one shared check box that has a DotDashBorder and a light yellow
 * background. It ticks the box from String values such as those CheckBoxCellEditor returns.
 */
package net.dranonia.realapp.gui.common;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public class CheckBoxCellRenderer extends JCheckBox 
    implements TableCellRenderer {
  private Border border;
  
  private boolean lastSelected = false;
  
  public CheckBoxCellRenderer() {
    this.border = new DotDashBorder(
        DotDashBorder.DOT, Color.GRAY);
    setBorder(border);
    setBackground(new Color(0xFFF8DC));
  }
  
  public Component getTableCellRendererComponent(
      JTable table, Object value, 
      boolean isSelected, boolean hasFocus, 
      int row, int column) {
  	
    // Only String values change the tick; true in any case reads as ticked, and any other text
    // reads as unticked.
    if(value!=null && value instanceof String) {
    	setSelected(Boolean.valueOf(value.toString()).booleanValue());
    }
    return this;
  }

  public boolean isLastSelected() {
	return lastSelected;
  }

  public void setLastSelected(boolean lastSelected) {
	this.lastSelected = lastSelected;
  }
}
