/*
 * Shows a list of PropertyMortgageVO loans in a four-column Swing table whose first column is an
 * editable check box marking the active loan. Rows come from LoanTableModel, which keeps its own
 * list of the loans. setLoans fills that list, and refreshTable then selects the row of the first
 * active loan. Selection listeners keep selectedRow, selectedColumn, isRowSelected and currentLoan
 * in step with the table's selection. Presses or releases on the check box ask the Controller to
 * recalculate forecasting, and hovering over the first column puts that cell into edit mode so the
 * check box editor gets the click.
 */
package net.dranonia.realapp.gui.body.propertytabs.mortgage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.common.CheckBoxCellEditor;
import net.dranonia.realapp.gui.common.CheckBoxCellRenderer;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.vo.PropertyMortgageVO;

public class LoanTable extends JTable {

	// note, this is the list of loans that is passed in, not what will ultimately be shown in the table
	private List loans;
	private PropertyMortgageVO currentLoan;
	private LoanTableModel model;
	private int selectedRow;
	private boolean isRowSelected;
	/**
	 * Holds the last non-empty column selection; it starts at 0 and is not reset when the column
	 * selection becomes empty.
	 */
	private int selectedColumn=0;	// default the first column
	private MouseListener listener;
	private GuiHelper guiHelper = GuiHelper.getInstance();
	
	private CheckBoxCellRenderer checkBoxCellRenderer;
	private CheckBoxCellEditor checkBoxCellEditor;

	public LoanTable() {
		super();
		model = new LoanTableModel();
		
		// sets the model that calculates what data is contained in which cell
		setModel(model); 
		
		// The same listener instance goes on both the check box renderer and the editor, so a
		// press or release on either one triggers a forecast recalculation.
		listener = getListener();
		
		// add some jcheckbox renderers
		checkBoxCellRenderer = new CheckBoxCellRenderer();
		checkBoxCellEditor = new CheckBoxCellEditor();
		checkBoxCellRenderer.addMouseListener(listener);
		checkBoxCellEditor.addMouseListener(listener);
		checkBoxCellRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		checkBoxCellEditor.setHorizontalAlignment(SwingConstants.CENTER);
		// getColumn looks columns up by header value, so these names must match the headings in
		// LoanTableModel, or an IllegalArgumentException is thrown.
		getColumn("Active").setCellRenderer(checkBoxCellRenderer); 
		getColumn("Active").setCellEditor(checkBoxCellEditor);
		
		getColumn("Active").setPreferredWidth( 36 );
		getColumn("Lender").setPreferredWidth( 110 );
		getColumn("Term").setPreferredWidth( 36 );
		getColumn("Rate").setPreferredWidth( 37 );
		
		// prevent people from changing the order of the columns in the table
		getTableHeader().setReorderingAllowed( false );
        
		setOpaque( false );
		setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN );
		setPreferredScrollableViewportSize( new Dimension(1,1) );
		setColumnSelectionAllowed( false );
		// With single selection, the row listener can read the one chosen row from
		// getMinSelectionIndex.
		getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

		Font style11 = new Font("Arial", Font.PLAIN, 10);
		
		setForeground(Color.black);
		setFont(style11);
		setSelectionBackground(Color.black);
		setSelectionForeground(Color.white);
		
		setupTableRowClickEvent();
		setupTableColumnClickEvent();
		
		// mouse motion listener, so that the check boxes become active on hover
		addMouseMotionListener( new MouseMotionListener() {
			public void mouseDragged(MouseEvent e) {
			}
			
			public void mouseMoved(MouseEvent e) {
				JTable table = (JTable)e.getComponent();
				
				int row = table.rowAtPoint( e.getPoint() );
				int column = table.columnAtPoint( e.getPoint() );
				
				// Only the Active column goes into edit mode on hover; rowAtPoint gives -1 below
				// the last row, and editCellAt then returns false without editing.
				if ( column == 0 ) {
					editCellAt( row, column );
				}
			}
			
		});
	}
	
	public Component prepareRenderer( TableCellRenderer renderer, int rowIndex, int vColIndex){
		Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
		// A selected cell gets a brighter black background with white child text; any other cell
		// gets the table background with black text. The second test is the exact opposite of the
		// first.
		if (! isCellSelected(rowIndex, vColIndex)) {
			c.setBackground( this.getBackground() );
			// match the text color of panel children to the row state
			setChildrenFoground(c, Color.BLACK);
		} else if (isCellSelected(rowIndex, vColIndex)) {
			c.setBackground( Color.BLACK.brighter() );
			setChildrenFoground(c, Color.WHITE);
		}
	
		return c;
	}
	
	
	
	/**
	 * Sets the foreground only on the direct children of a JPanel renderer, one level deep; any
	 * other kind of component is left unchanged.
	 */
	private void setChildrenFoground(Component c, Color color) {
		if ( c!= null && ( c instanceof JPanel ) ) {
			JPanel panel = (JPanel) c;
			
			Component[] components = panel.getComponents();
			
			if ( components != null ) {
				for ( int x=0; x<=components.length-1; x++) {
					if ( components[x] != null ) {
						components[x].setForeground( color );
					}
				}
				
				return;
			}
		}
	}
	
	public PropertyMortgageVO getCurrentLoan() {
		return currentLoan;
	}

	public void setCurrentLoan(PropertyMortgageVO currentLoan) {
		this.currentLoan = currentLoan;
	}

	// set the loans to displayed to the passed in list
	public void setLoans(List loans) {
		// A null list is stored, but the model and the selection are left as they were.
		this.loans = loans;
		if ( loans != null ) {
			model.setTableData( loans );
			refreshTable( loans );
		}
	}

	public void paintComponent(Graphics g) {
		if (!isEnabled()) {
			guiHelper.grayOutComponent( g, this );
		}
        super.paintComponent(g);
    }
	
	public LoanTableModel getLoanTableModel() {
		return model;
	}
	
	// do this to naively remove the rows
	public void clear() {
		// Empties the model list without firing a model event; only a repaint follows.
		model.clear();
		repaint( -1 );
	}
	
	private void setupTableRowClickEvent() {
		ListSelectionModel rowSM = this.getSelectionModel();
		rowSM.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				ListSelectionModel table_ls = (ListSelectionModel)e.getSource();
		
				if (table_ls.isSelectionEmpty()) {
					isRowSelected = false;
				} else {
					// The view index is used directly as an index into the model's list, which
					// holds because no sorter is installed here. For example, selecting row 2
					// makes currentLoan the third loan in the model list.
					selectedRow = table_ls.getMinSelectionIndex();
					PropertyMortgageVO theRow = (PropertyMortgageVO)model.getTableData().get( selectedRow );
					currentLoan = theRow;
					isRowSelected = true;
				}
			}
		});
	}
	
	private void setupTableColumnClickEvent() {
		ListSelectionModel colSM = getColumnModel().getSelectionModel();
		colSM.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				ListSelectionModel table_ls = (ListSelectionModel)e.getSource();
		
				if (table_ls.isSelectionEmpty()) {
					// An empty column selection clears isRowSelected, but selectedColumn keeps its
					// old value.
					isRowSelected = false;
				} else {
					selectedColumn = table_ls.getMinSelectionIndex();
				}
				
			}
		});
	}

	public int getSelectedRow() {
		return selectedRow;
	}

	public void setSelectedRow(int selectedRow) {
		this.selectedRow = selectedRow;
	}

	public boolean isRowSelected() {
		return isRowSelected;
	}

	// return the column selected
	public int getSelectedColumn() {
		return selectedColumn;
	}

	public void refreshTable(List loans) {
		// The row to select is computed from the list passed in, not from the model. The model is
		// told that all data changed before the selection is set, so the index refers to the new
		// rows.
		int currentSelectedRow = getInitialSelectedRow( loans );
		
		model.fireTableDataChanged();

		try {
			getSelectionModel().setSelectionInterval( currentSelectedRow, currentSelectedRow );
		} catch (Exception e) {
		}
       	this.repaint( -1 );
		this.repaint( -1 );
   	}
   	
   	// get the row that is currently designated as active
   	private int getInitialSelectedRow(List loans) {
   		// index counts only non-null PropertyMortgageVO entries; any other entries are passed over
   		// without advancing it.
   		int index = 0;
   		Iterator iterator = loans.iterator();
   		Object loanObject = null;
   		PropertyMortgageVO existingLoan = null;
   		
   		while( iterator.hasNext() ) {
   			loanObject = iterator.next();
   			
   			if ( loanObject != null && (loanObject instanceof PropertyMortgageVO ) ) {
   				existingLoan = (PropertyMortgageVO) loanObject;
   				
   				// The first active loan wins: for [inactive A, active B, active C], selectedRow
   				// becomes 1. If no loan is active, selectedRow keeps whatever it held before, and
   				// that value is returned.
   				if ( existingLoan.isActive() ) {
					selectedRow = index;
					break;
   				} 
   				
   				index++;
   			}
   			
   		}
   		return selectedRow;
   	}
   	
   	private MouseListener getListener() {
   		MouseListener listener = new MouseListener() {
			public void mouseClicked( MouseEvent e ) {}
	
			public void mouseEntered( MouseEvent e ) {}
	
			public void mouseExited( MouseEvent e ) {}
			
			// Both press and release call the Controller, so one click on the check box runs the
			// forecasting calculation twice.
			public void mousePressed( MouseEvent e ) {
				Controller controller = Controller.getInstance();
				controller.calculateForeCastingFromMortgage();
				
			}
			
			public void mouseReleased( MouseEvent e ) {
				Controller controller = Controller.getInstance();
				controller.calculateForeCastingFromMortgage();
			}
			
		};
		
		return listener;
   	}
}
