/*
 * Edits indicator cells by reusing one IndicatorWidgetPanel for every cell. The panel is filled
 * with the cell's IndicatorVO and its column header text, and the same IndicatorVO is handed back
 * as the edited value.
 */
package net.dranonia.realapp.gui.body.propertylist;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import net.dranonia.realapp.gui.common.IndicatorWidgetPanel;
import net.dranonia.realapp.vo.IndicatorVO;

/**
 * 
 * Indicator cell editor.
 *
 */
public class CompareCellEditor extends AbstractCellEditor implements TableCellEditor {
	
	IndicatorVO indicatorVO;
	
	IndicatorWidgetPanel indicatorPanel = new IndicatorWidgetPanel();
	
	public Object getCellEditorValue() {
		
	    return this.indicatorVO;  
	    
	}
  
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {
		
	    // The field is reset first, so a value that is not an IndicatorVO makes getCellEditorValue
	    // return null.
	    this.indicatorVO = null;

	    if (value != null && value instanceof IndicatorVO) {
			
			this.indicatorVO = (IndicatorVO) value;			
			String columnName = (String)table.getColumnModel().getColumn(vColIndex).getHeaderValue();
			indicatorPanel.setIndicator(indicatorVO,columnName);
	    }
	    
	    return indicatorPanel;  
	    
	}
	
}
