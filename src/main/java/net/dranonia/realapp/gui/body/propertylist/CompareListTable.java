/*
 * Shows one row per selected property, with the property in column 0 and nine indicators beside
 * it. setSelectedProperties has getRowData ask the Controller for each property's indicator map
 * and pack the values into an IndicatorVO grid. That grid goes into the CompareTableModel, and the
 * method then fires a data-changed event. Headers use CompareHeaderTableCellRenderer, the first
 * column uses PropertyInfoCellRenderer and the rest use IndicatorCellRenderer. Hovering over an
 * indicator cell starts editing it, so CompareCellEditor's panel appears under the pointer.
 */
package net.dranonia.realapp.gui.body.propertylist;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.IndicatorVO;
import net.dranonia.realapp.vo.PropertyVO;

public class CompareListTable extends JTable {
	
	private int selectedRow = 0;
	
	private int selectedColumn = 0;
	
	private List selectedProperties;
	
	private CompareTableModel model = null;
	
	private IndicatorCellRenderer indicatorCellRenderer;
	
	private PropertyInfoCellRenderer propertyInfoCellRenderer;
	
	/**
	 * @return Returns the selectedProperties.
	 */
	public List getSelectedProperties() {
		return selectedProperties;
	}
	
	/**
	 * @param selectedProperties The selectedProperties to set.
	 */
	public void setSelectedProperties(List selectedProperties) {
		// A null list leaves the model's current rows in place, and only a non-null list rebuilds
		// and refreshes them.
		this.selectedProperties = selectedProperties;
		
		if (this.selectedProperties != null) {
			
			IndicatorVO[][] data 	=	getRowData();
			model.setData(data);	
			model.fireTableDataChanged();		
			
		}
	    
	}
	
	
	public CompareListTable() {
		
		// These names serve as column identifiers for the getColumn lookups below and as header
		// text, where spaces become line breaks and underscores become non-breaking spaces.
		String[] columns= { 	"Property Name", 
								"Gross Rent Multiplier",
								"Capitalization Rate/ Net_Yield",
								"Cash_On Cash_Return &nbsp;",
								"Profibility Index &nbsp;",
								"Internal Rate Of_Return",
								"Debt Coverage Ratio",
								"Break Even Ratio",
								"Loan To Value_Ratio",
								"Net Cash Flow"
						   };
		
		model = new CompareTableModel(columns);
	
		setModel(model);
		
		CompareHeaderTableCellRenderer headerRenderer = new CompareHeaderTableCellRenderer();
		Enumeration headerColumns = getTableHeader().getColumnModel().getColumns();
		
		while(headerColumns.hasMoreElements()){
			
			TableColumn column = (TableColumn)headerColumns.nextElement();
			column.setHeaderRenderer(headerRenderer);
			
		}
		
		propertyInfoCellRenderer = new PropertyInfoCellRenderer();
		
		getColumn("Property Name").setPreferredWidth(120);
		getColumn("Property Name").setMinWidth(120);		
		getColumn("Property Name").setCellRenderer(propertyInfoCellRenderer);
		
	    indicatorCellRenderer = new IndicatorCellRenderer();
	    		
		// Columns 1 to 9 are the indicator columns, matching the nine names after "Property Name".
		for(int x=1; x<=9; x++){    
			
			getColumn(getColumnName(x)).setCellRenderer(indicatorCellRenderer);			
			
		}
		
		// The editor is registered for Object, so every editable cell, which the model limits to
		// columns other than 0, uses CompareCellEditor.
		setDefaultEditor(java.lang.Object.class, new CompareCellEditor());	
		
		setOpaque(false);
		
		setShowGrid(false);
		
		addMouseMotionListener(new MouseMotionListener() {
			
			public void mouseDragged(MouseEvent e) {
				
			}
			
			public void mouseMoved(MouseEvent e) {				
				JTable table = (JTable) e.getComponent();
				int row = table.rowAtPoint(e.getPoint());
				int col = table.columnAtPoint(e.getPoint());
				
			    if(col != 0){
			    
					// Moving the pointer over an indicator cell puts it into edit mode, so the
					// editor's component shows for the hovered cell without a click.
					editCellAt(row, col);
			    	
			    }			  
			
			}
			
		});
		
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);     
	    setCellSize();
	    // CompareWindow replaces this viewport size with its own after construction.
	    setPreferredScrollableViewportSize(new Dimension(1,1));	    
	    setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
		
	}
	
	
	/**
	 * Sizes rows and indicator columns to fit the indicator image.
	 */
	private void setCellSize() {
	    	    
	    try {
	    		    	
        	URL url = getClass().getResource(Utility.add("/net/dranonia/realapp/resources", "/images/greenBlock.jpg"));
        	BufferedImage bi = ImageIO.read(url);
	    	
	        // With a 40 pixel image, rows become 50 high and indicator columns at most 50 wide.
	        // Any exception, including a missing image, leaves the default sizes.
	        setRowHeight(bi.getHeight() + 10);
        	int width = bi.getWidth() + 10;
        	
	    	for (int x = 1; x <= (getColumnCount()-1); x++){
        		getColumn(getColumnName(x)).setPreferredWidth(width);
				getColumn(getColumnName(x)).setMaxWidth(width);
        	}
        	
	    } catch (Exception e) {
	    }
	    
    }
	
	
	private IndicatorVO[][] getRowData(){
		
		Controller controller = Controller.getInstance();
		
		IndicatorVO[][] indicators = (IndicatorVO[][])null; 
		
		if (selectedProperties != null){
				
				// Each row has ten slots to match the ten columns, and rows are filled in list
				// order.
				indicators = new IndicatorVO[selectedProperties.size()][10];
				
				Iterator iterator = selectedProperties.iterator();
				
				PropertyVO property   			= null;
				Object	   obj        			= null;
				IndicatorVO indicator			= null;
				int        rowCount   			= 0;
				Map        indicatorMap			= null;
				
				while((iterator != null) && (iterator.hasNext())) {
					
					obj = iterator.next();
					
					if ((obj != null) && (obj instanceof PropertyVO)) {
						
						property = (PropertyVO)obj;
						
						indicatorMap = controller.getIndicators(property);
						
						// Column 0 holds an IndicatorVO built around the property itself, with
						// null and zero for its other arguments, for PropertyInfoCellRenderer to
						// show.
						indicator = new IndicatorVO(true,null,null,0.0,property,0);
						indicators[rowCount][0] = indicator;
						
						// The map keys are read in column order, so this order must match the
						// column names in the constructor, and a missing key leaves a null cell.
						indicator = (IndicatorVO)indicatorMap.get("GRM");
						indicators[rowCount][1] = indicator;
						
						indicator = (IndicatorVO)indicatorMap.get("CAP");
						indicators[rowCount][2] = indicator;
												
						indicator = (IndicatorVO)indicatorMap.get("COC");
						indicators[rowCount][3] = indicator;
					
						indicator = (IndicatorVO)indicatorMap.get("PI");
						indicators[rowCount][4] = indicator;
						
						indicator = (IndicatorVO)indicatorMap.get("IRR");
						indicators[rowCount][5] = indicator;		
												
						indicator = (IndicatorVO)indicatorMap.get("DCR");
						indicators[rowCount][6] = indicator;

						indicator = (IndicatorVO)indicatorMap.get("BER");
						indicators[rowCount][7] = indicator;
						
						indicator = (IndicatorVO)indicatorMap.get("LVR");
						indicators[rowCount][8] = indicator;
						
						indicator = (IndicatorVO)indicatorMap.get("NCF");
						indicators[rowCount][9] = indicator;
						
						rowCount ++;
						
					}
					
				}
		}
		
		return indicators;
		
	}
		
}
