/*
 * Supplies the loan table's cells from a private list of PropertyMortgageVO rows, one row per
 * loan, with four columns: active flag, lender, term and rate. setTableData replaces the list's
 * contents with the given loans. The list itself is separate from the caller's, but its elements
 * are the caller's objects, so edits change them. Only the Active column is editable. Setting it
 * true goes through setOnlyOneActive, which clears the flag on every other loan and fires a full
 * data change so the table redraws.
 */
package net.dranonia.realapp.gui.body.propertytabs.mortgage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import net.dranonia.realapp.vo.PropertyMortgageVO;

public class LoanTableModel extends AbstractTableModel {

    private List tableData = new ArrayList();
    private String[] tableHeadings = {"Active", "Lender", "Term", "Rate"};
    
    public int getColumnCount() {
    	return tableHeadings.length;
    }
    
    public int getRowCount() {
    	return tableData.size();
    }
    
    /**
     * Active, term and rate are turned into Strings with String.valueOf, so the check box column
     * receives "true" or "false"; a column outside 0 to 3 gives null.
     */
    public Object getValueAt(int row, int col) {
        PropertyMortgageVO the_row = (PropertyMortgageVO) tableData.get(row);
        Object cellValue = null;
        
        switch (col) {
        	case 0:
                if ( col == 0 ) {
                	cellValue = String.valueOf(the_row.isActive());
                }
        		break;
        	case 1:
        		cellValue = the_row.getLenderName();
        		break;
        	case 2:
            	cellValue = String.valueOf(the_row.getTerm());
        		break;
        	case 3:
            	cellValue = String.valueOf(the_row.getInterestRate());
        		break;
            default:
            	break;
        }
        
        return cellValue;
    }
    
    public String getColumnName(int col) {
        return tableHeadings[col];
    }
    
    public Class getColumnClass(int col) {

		// The column type comes from the first row; an empty list gives Object.
		Class dataType = tableData.isEmpty() ? Object.class : getValueAt(0,col).getClass();
		return dataType;

    }

    public boolean isCellEditable(int row, int col) {
        if (col == 0 ) { 
            return true;
        } else {
            return false;
        }
    }
    
	public void setValueAt(Object aValue, int row, int column) {
		// row+1 <= size is the same as row < size, so a write past the last row does nothing.
		if ( tableData != null && (row+1) <= tableData.size() ) {
	        PropertyMortgageVO the_row = (PropertyMortgageVO) tableData.get(row);
	        
	        switch ( column ) {
	        	case 0:
	                if ( column == 0 ) {
	                	// Boolean.valueOf gives true only for the text "true" in any letter case,
	                	// so any other value clears the flag. For example, an editor value of
	                	// Boolean.TRUE becomes "true", the loan turns active, and every other loan
	                	// in the list is set inactive.
	                	the_row.setActive(Boolean.valueOf(aValue.toString()).booleanValue());
	                }
	                
	                if ( the_row.isActive() ) {
	                	setOnlyOneActive( the_row );
	                }
	        		break;
	        	case 1:
	        		the_row.setLenderName( aValue.toString() );
	        		break;
	        	case 2:
	            	the_row.setTerm( Integer.parseInt( aValue.toString() ) );
	        		break;
	        	case 3:
	            	the_row.setInterestRate( Double.parseDouble( aValue.toString() ) );
	        		break;
	   			default:
	        		break;
	        }
        
		}
    }

	public String[] getTableHeadings() {
		return tableHeadings;
	}

	public void setTableHeadings(String[] tableHeadings) {
		this.tableHeadings = tableHeadings;
	}

	public List getTableData() {
		return tableData;
	}

	/**
	 * Because the list is cleared first, a null argument leaves the model empty. No table event is
	 * fired here, so callers fire it, as LoanTable.refreshTable does.
	 */
	public void setTableData( List loans ) {
		tableData.clear();
		
		if ( loans != null ) {
			tableData.addAll( loans );
		}
	}
	
	public void clear() {
		tableData.clear();
	}
	
	// loop through the tableData and set isActive to false on every
	// PropertyMortgageVO except the one that is passed in
	public void setOnlyOneActive( Object obj ) {
		if ( obj != null && (obj instanceof PropertyMortgageVO) ) {
			PropertyMortgageVO loan = (PropertyMortgageVO) obj;
			Iterator iterator = tableData.iterator();
			Object loanObject = null;
			PropertyMortgageVO existingLoan = null;
	
	   		while( iterator.hasNext() ) {
	   			loanObject = iterator.next();
	   			
	   			if ( loanObject != null && (loanObject instanceof PropertyMortgageVO ) ) {
	   				existingLoan = (PropertyMortgageVO) loanObject;
	   				
	   				// Compared by reference, so an equal but distinct object in the list is still
	   				// set inactive.
	   				if ( existingLoan != loan ) {
						existingLoan.setActive( false );
	   				} 
	   				
	   			}
	   			
	   		}
		
		}
		
		// Fired even when obj is null or is not a loan.
		fireTableDataChanged();
		
	}
}
