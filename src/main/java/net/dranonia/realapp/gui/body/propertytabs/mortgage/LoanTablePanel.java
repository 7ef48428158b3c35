/*
 * Wraps a LoanTable in a scroll pane with a lowered bevel border and fixed preferred and minimum
 * sizes. populate resets the table's selected row to 0, empties the table and loads the new loans.
 * It then selects either the remembered row or the first row, and records the first active loan as
 * currentlyActiveMortgage. The other methods pass through to the list in the table's
 * LoanTableModel.
 */
package net.dranonia.realapp.gui.body.propertytabs.mortgage;

import java.awt.Dimension;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;

import net.dranonia.realapp.vo.PropertyMortgageVO;

public class LoanTablePanel extends JPanel {
	
	// this table is used to hold the PropertyLoans that a user has
	private LoanTable loansTable = new LoanTable();
	private JScrollPane tableScrollpane = new JScrollPane( loansTable );
	
	private PropertyMortgageVO currentlyActiveMortgage;
	
	public LoanTablePanel() {
		super();	// make sure to call JPanel's constructor
		
		tableScrollpane.setBorder( new BevelBorder( BevelBorder.LOWERED ) );
		tableScrollpane.setPreferredSize( new Dimension( 222, 205 ) );
		tableScrollpane.setMinimumSize( new Dimension( 222, 205 ) );
		
		add( tableScrollpane );
	}
	
	// this method passes a list of PropertyMortgages to the table within this panel
	public void populate( List propertyMortgages ) {
		
		// Resetting before loading means that, when no loan is active, getInitialSelectedRow
		// leaves 0 in place and the first row ends up selected.
		loansTable.setSelectedRow( 0 );
		
		if ( loansTable != null ) {
			loansTable.clear();
		}

		if ( propertyMortgages != null ) {
			loansTable.setLoans( propertyMortgages );
			// setLoans has already selected the active row; this selects it again from the table's
			// selectedRow. For example, loans [inactive, active] give selectedRow 1, so row 1 is
			// selected again here.
			refreshTable();
			
			// Null when no loan in the model list is active.
			currentlyActiveMortgage = getActiveMortgage();
		}
		
	}
	
	
	public void clear() {
		if ( loansTable != null ) {
			loansTable.clear();
		}
	}
	
	public void refreshTable() {
		loansTable.getLoanTableModel().fireTableDataChanged();
		
		if ( loansTable.getLoanTableModel().getTableData() != null && loansTable.getLoanTableModel().getTableData().size() > 0 ) {
			// A stored row of 0, or any lower value, selects the first row; nothing is selected
			// when the list has no rows.
			if ( loansTable.getSelectedRow() > 0 ) {
				loansTable.getSelectionModel().setSelectionInterval( loansTable.getSelectedRow(), loansTable.getSelectedRow() );
			} else {
				loansTable.getSelectionModel().setSelectionInterval( 0, 0 );
			}
		}
		
		loansTable.repaint( -1 );
		tableScrollpane.repaint( -1 );
		this.repaint( -1 );
	}
	
	public PropertyMortgageVO getCurrentlyActiveMortgage() {
		return currentlyActiveMortgage;
	}
	
	public LoanTable getLoansTable() {
		return loansTable;
	}

	public void setLoansTable(LoanTable loansTable) {
		this.loansTable = loansTable;
	}

	public List getTableData() {
		return loansTable.getLoanTableModel().getTableData();
	}

	/**
	 * Replaces the model contents without firing a table event or changing the selection.
	 */
	public void setTableData(List tableData) {
		loansTable.getLoanTableModel().setTableData(tableData);
	}
	
	// this is a method that takes tableData, and finds the 'isActive' mortgage (if there is one),
	// and returns it 
	public PropertyMortgageVO getActiveMortgage() {
		PropertyMortgageVO activeMortgage = null;

		if ( loansTable.getLoanTableModel().getTableData() != null ) {
			Iterator iterator = loansTable.getLoanTableModel().getTableData().iterator();
	   		Object obj = null;
	   		PropertyMortgageVO mortgage = null;
	   		
	   		while( iterator != null && iterator.hasNext() ) {
	   			obj = iterator.next();
	   			
	   			if ( obj != null && ( obj instanceof PropertyMortgageVO ) ) {
	   				mortgage = (PropertyMortgageVO) obj;
	   				
	   				// Returns the first active loan in list order; null and non-loan entries are
	   				// skipped.
	   				if ( mortgage.isActive() ) {
	   					activeMortgage = mortgage;
	   					break;
	   				} 
	   				
	   			}
	   			
	   		}		
	   		
	   		return activeMortgage;
		}
   		return activeMortgage;
	}
	
}
