package net.dranonia.realapp.gui.body.propertytabs.basicinfo;

import java.util.Date;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import net.dranonia.realapp.vo.PropertyNoteVO;

/**
 * This NotesTableModel class implements a table model for displaying
 * list of property note entries.
 *
 */
public class NotesTableModel extends AbstractTableModel{
    private List tableData;
    private String[] tableHeadings = new String [] {
            "Date", "Description"
        };
        
    public NotesTableModel(List tableData) {
        // Keeps the caller's list by reference; changes to it show only after a table event is
        // fired.
        this.tableData = tableData; 
    }

    /**
     * Returns the number of columns in the model. 
     */
    public int getColumnCount() {
        return tableHeadings.length;
    }

    /**
     * Returns the number of rows in the model. 
     */
    public int getRowCount() {
        return tableData.size();
    }

    /**
     * @param row the row whose value is to be queried
     * @param col the column whose value is to be queried
     * Returns the value for the cell at row, col.
     */
    public Object getValueAt(int row, int col) {
        PropertyNoteVO the_row = (PropertyNoteVO) tableData.get(row);
	Object cellValue = null;
        // Only columns 0 and 1 are mapped; any other index yields null.
        switch (col) {
            case 0:
                cellValue = the_row.getDate(); 
                break;
            case 1:
                cellValue = the_row.getDescription();
                break;
        }
        
        return cellValue;        
    }
    
    /**
     * @param column the index of the column.
     * Gets the name to give to the column at columnIndex.
     */
    public String getColumnName(int column) {
        return tableHeadings[column];
    }
    
    /**
     * @param c the index of the column.
     * Gets the class of the values in the column, taken from the first row.
     */    
    public Class getColumnClass(int c) {
        // Reads row 0 when the list has a row; an empty list falls back to Object. A null date or
        // description falls back to Object. A Date class lets JTable use its own date renderer.
        Object value = tableData.isEmpty() ? null : getValueAt(0, c);
        Class dataType = value == null ? Object.class : value.getClass();        
        return dataType;
    }
    
    /**
     * @param row the row whose value in being queried
     * @param col the column whose value is to be queried
     * Gets the column that is cell at  rowIndex and columnIndex  editable?.
     */    
    public boolean isCellEditable(int row, int col) {
        // No cell can be edited, so JTable never calls setValueAt on its own.
        return false;
    }
    
    /**
     * @param aValue the new value
     * @param row the row whose value is to be changed
     * @param column the column whose value is to be changed
     * Sets the value in the cell at columnIndex and rowIndex to aValue.
     */    
    public void setValueAt(Object aValue, int row, int column) {
        PropertyNoteVO the_row = (PropertyNoteVO) tableData.get(row);
        switch (column) {
        	case 0:
                Date dateValue = null;
                try {
                    // A value that is not a Date fails the cast and leaves the date null.
                    dateValue = (Date) aValue;
                } catch (Exception e) {}
                the_row.setDate(dateValue);
                break;
            case 1:
            	// A null value throws here.
            	the_row.setDescription(aValue.toString());
                break;            
        }
    }
    
    /**
     * @return column headings
     * Get the actual heading row of the tables. 
     */ 
    public String[] getTableHeadings() {
        return tableHeadings;
    }
    
    /**
     * @param tableHeadings the new table headings
     * sets the actual table headings of the table.
     */
    public void setTableHeadings(String[] tableHeadings) {
        // Column count and names follow this array, but getValueAt fills only indexes 0 and 1.
        this.tableHeadings = tableHeadings;
    }
}
