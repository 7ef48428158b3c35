/*
 * Holds the comparison grid as a rows-by-columns IndicatorVO array under fixed column names.
 * setData only swaps the array, so the caller fires the change event, as CompareListTable does.
 */
package net.dranonia.realapp.gui.body.propertylist;

import javax.swing.table.AbstractTableModel;

import net.dranonia.realapp.vo.IndicatorVO;

public class CompareTableModel extends AbstractTableModel  {
	
	private String[] 		columnNames 	= null;
	private IndicatorVO[][] data 			= null;
		
	
	public IndicatorVO[][] getData() {
		return data;
	}
	
	public void setData(IndicatorVO[][] data) {
		this.data = data;	
	}
		
	public CompareTableModel(String[] _columnNames) {		
		
		columnNames = _columnNames;		
		
	}
	
	public int getColumnCount() {
		
		return columnNames.length;
		
	}
	
	public int getRowCount() {
		
		// Until data is set the table has no rows.
		if (data == null) {
			
			return 0;
			
		} else {
			
		  	return data.length;
		  	
		  }
		
	}
	
	public String getColumnName(int col) {
		
		return columnNames[col];
	
	}
	
	public Object getValueAt(int rowIndex, int colIndex) {
		
		IndicatorVO row = (IndicatorVO)null;
		
		// A row index past the end of the array returns null instead of throwing.
		if(rowIndex < data.length){
			
			row = data[rowIndex][colIndex]; 
			
			return row;
			
		}
		
		return row;
		
	}
	 
	public void setValueAt(Object value, int rowIndex, int colIndex) {
		
		// This stores the IndicatorVO that CompareCellEditor hands back when editing stops.
		if(rowIndex < data.length)
			data[rowIndex][colIndex] = (IndicatorVO)value;
	}
	
	/**
	 * Every column except the property name column is editable.
	 */
	public boolean isCellEditable(int row, int col) {
		
		 if (col != 0) {
			 
			 return true;
		 
		 } else {
			 
			 return false;
		 
		 }
	
	}
	 
}
