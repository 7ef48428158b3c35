package net.dranonia.realapp.gui.body.propertytabs.basicinfo;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.common.SectionPanelRedBanner;
import net.dranonia.realapp.gui.common.TextFieldPanel;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.PropertyNoteVO;

/**
 * NotesPanel class implements all components that make up a
 * Notes panel which contains all necessary event handling
 * methods to handle user actions.
 *
 */
public class NotesPanel extends SectionPanelRedBanner {
	
	private GridBagLayout layoutManager;
	GridBagConstraints constraints = new GridBagConstraints();
	private JLabel dateLabel;
	private TextFieldPanel dateText;
	private JLabel descriptionLabel;
	private TextFieldPanel descriptionText;
	private JLabel noteLabel;
	private JTextArea noteText;
	private JScrollPane noteScrollpane;
	private JTable notesTable;
	private List tableData;
	private NotesTableModel tableModel;
	private int selectedRow;
	
	private PropertyNoteVO currentNote;
	
	Border border = null;
	
	JButton newButton;
	JButton editButton;
	JButton deleteButton;
	
	private GuiHelper guiHelper = GuiHelper.getInstance();
	
	/**
	 * Construct the panel
	 */
	public NotesPanel(String title) {
		super(title);
		layoutManager = new GridBagLayout();
		constraints = new GridBagConstraints();		
		this.getBody().setLayout(layoutManager);
		
		border = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		
		JPanel tablePanel = getTablePanel();
		JPanel detailPanel = getDetailPanel();
		
		// The detail panel was built above with the same constraints object, so insets, weights
		// and gridwidth are set again here before the body adds. Each add copies the constraints,
		// so changing them later does not move components already added.
		constraints.insets = new Insets(1,1,4,1);		
		constraints.weightx = 1;
		constraints.weighty = 1.3;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;

		constraints.gridwidth = 1;
		// With gridwidth 1 for both, the table and the detail panel sit side by side in one row.
		this.getBody().add(tablePanel, constraints);
		this.getBody().add(detailPanel, constraints);
		
		Controller controller = Controller.getInstance();	
		this.setFocusTraversalPolicy(controller.getTraversalPolicy());		
		// Makes focus traversal cycle within this panel, using the controller's policy.
		this.setFocusCycleRoot(true);
	}
	
	/**
	 * Builds the list, the model and the table around one list object, so all three share it; rows
	 * appear only after that list changes and the model fires an event.
	 */
	private JPanel getTablePanel() {
		JPanel notesPanel = new JPanel();
		
		tableData = this.getTableData();	
		tableModel = new NotesTableModel(tableData);
		notesTable = new NotesTable(tableModel, tableData);
		
        JScrollPane tableScrollpane = new JScrollPane(notesTable);
        tableScrollpane.setBorder( new BevelBorder(BevelBorder.LOWERED) );
        // Equal preferred and minimum sizes stop the layout from shrinking the table below 222 by
        // 184.
        tableScrollpane.setPreferredSize(new Dimension(222, 184));
        tableScrollpane.setMinimumSize(new Dimension(222, 184));
        
        notesPanel.add(tableScrollpane);
        
        setupTableRowClickEvent();        
        return notesPanel;
	}
	
	private JPanel getDetailPanel() {
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		// Shares the body's layout manager instance; the layout keeps constraints per component,
		// so both containers can use it.
		panel.setLayout(layoutManager);
		
		constraints.insets = new Insets(1,1,1,1);		
		constraints.weightx = 0;
		constraints.weighty = 1.3;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		
		dateLabel = new JLabel("Date");
		panel.add(dateLabel, constraints);
		
		// Set font for the text fields.
        Font textFont = new Font(dateLabel.getFont().getFamily(),Font.PLAIN, 10);
        
		constraints.weightx = 0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		dateText = guiHelper.createTextFieldNumber(10,70,18);
		dateText.setText("");
		dateText.setEditable(false);
		dateText.setFont(textFont);
		dateText.setBorder(border);
		panel.add(dateText, constraints);

		constraints.gridwidth = 1;
		descriptionLabel = new JLabel("Description");
		panel.add(descriptionLabel, constraints);
		
		constraints.weightx = 0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		descriptionText = guiHelper.createTextFieldNumber(18,138,18);
		descriptionText.setText("");
		descriptionText.setBorder(border);
		descriptionText.setFont(textFont);
		descriptionText.setEditable(false);
		panel.add(descriptionText, constraints);
		
		noteLabel = new JLabel("Note");
		panel.add(noteLabel, constraints);
		
		constraints.weightx = 0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;		
        noteText = new JTextArea();
        noteText.setText("");
        noteText.setBorder(border);
        noteText.setEditable(false);
        // Word wrapping keeps long notes inside the width, so only vertical scrolling is needed.
        noteText.setLineWrap(true);
        noteText.setWrapStyleWord(true);
        noteScrollpane = new JScrollPane(noteText);
        noteScrollpane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        noteScrollpane.setBorder(BorderFactory.createLoweredBevelBorder());
        Dimension noteDimension = new Dimension(205,105);
        noteScrollpane.setPreferredSize(noteDimension);
        noteScrollpane.setMinimumSize(noteDimension);        
        panel.add(noteScrollpane, constraints);	
        
        constraints.gridwidth = 1;
		//button created from images
		newButton = guiHelper.createImageButton( 
                Utility.add("/net/dranonia/realapp/resources","/images/newImageButton.gif"),
                Utility.add("/net/dranonia/realapp/resources","/images/newImageButtonPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources","/images/newImageButtonOver.gif") );
		
        editButton = guiHelper.createImageButton( 
                Utility.add("/net/dranonia/realapp/resources","/images/editImageButton.gif"),
                Utility.add("/net/dranonia/realapp/resources","/images/editImageButtonPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources","/images/editImageButtonOver.gif") );               
        
        deleteButton = guiHelper.createImageButton( 
                Utility.add("/net/dranonia/realapp/resources","/images/deleteImageButton.gif"),
                Utility.add("/net/dranonia/realapp/resources","/images/deleteImageButtonPressed.gif"),
                Utility.add("/net/dranonia/realapp/resources","/images/deleteImageButtonOver.gif") );
        // edit and delete stay disabled until a row is selected.
        editButton.setEnabled(false);
        deleteButton.setEnabled(false);
       
        panel.add(newButton, constraints);
        panel.add(editButton, constraints);
        panel.add(deleteButton, constraints);
        
        setNewButtonActionListener();
        setEditButtonActionListener();
        setDeleteButtonActionListener();
        
		return panel;
	}
	
	/**
	 * This method
	 * 1)Add event to open note window with empty value in edit mode.
	 */
	private void setNewButtonActionListener() {        
        newButton.addActionListener(new ActionListener() { 
             public void actionPerformed(ActionEvent e) {
            	 MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            	 NoteWindow noteWindow = new NoteWindow(gui);
            	 
            	 final int imageWidth = 500;
                 final int imageHeight = 300;                        
                 // Centres a 500-wide window on the frame. For example, a frame at x 100 and 1000
                 // wide gives 100 + 500 - 250 = 350. The window sits 250 below the frame top, and
                 // its size is 510 by 365.
                 final int imageXLocation = gui.getX() + (gui.getWidth() / 2) - (imageWidth / 2);                        
                 noteWindow.setLocation(imageXLocation, (gui.getY() + 250));
                 
                 noteWindow.setSize((imageWidth + 10), (imageHeight + 65));
            	 noteWindow.setVisible(true);   	 
             }            
        });
	}
	
	/**
	 * This method
	 * 1)Add event to open note window with selected note value in edit mode.
	 */
	private void setEditButtonActionListener() {        
        editButton.addActionListener(new ActionListener() { 
             public void actionPerformed(ActionEvent e) {
            	 MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            	 
            	 NoteWindow noteWindow = NoteWindow.getInstance(gui);
            	 // Shows the note picked last through the table selection.
            	 noteWindow.setNote(currentNote);
            	 
            	 final int imageWidth = 500;
                 final int imageHeight = 300;                        
                 final int imageXLocation = gui.getX() + (gui.getWidth() / 2) - (imageWidth / 2);                        
                 noteWindow.setLocation(imageXLocation, (gui.getY() + 250));
                 
                 noteWindow.setSize((imageWidth + 10), (imageHeight + 65));
            	 noteWindow.setVisible(true);   	 
             }
        });                
	}
	
	private void setDeleteButtonActionListener() {        
        deleteButton.addActionListener(new ActionListener() { 
             public void actionPerformed(ActionEvent e) {
            	 // Only shows a message; the list is not changed here.
            	 guiHelper.displayTrailVersionMessage();
             }
        });
	}
	
	/**
	 * @return a new, empty table data list
	 */
	public List getTableData() {
		// Replaces the field with a new list. The model and table keep whichever list they were
		// given, so this is only in step with them when called before they are built.
		tableData = new ArrayList();
		return tableData;		
	}
	
	/**
	 * @param notes the note entries for the current property.
	 * This method
	 * 1)Clear the table of all existing property note entries.
	 * 2)Add all note entries in the list to the table.
	 * 3)Update table with all entries in the table data model by calling refreshTable method
	 */
	public void populate(List notes) {
		// The list is cleared and refilled in place so the model and table keep seeing the same
		// list object. A null list leaves the table empty.
		selectedRow = 0;
		if (tableData != null) {			
			tableData.clear();
			
			if (notes != null) {				
				tableData.addAll(notes);
			}
			
			// Selects row 0 when notes exist, which makes the selection listener show that note
			// and enable edit and delete.
			refreshTable();
		}		
	}
	
	/**
	 * @param note the note entry to be added to the table.
	 * This method
	 * 1)If the note is not null, add it to the table data.
	 * 2)Update table with all entries in the table data model by calling refreshTable method
	 */
	public void addTableData(PropertyNoteVO note) {
		if (note != null) {
			tableData.add(note);						
		}
		refreshTable();		
	}
	
	/**
	 * @param note the note entry to be updated in the table.
	 * This method
	 * 1)If the note is not null, copy its values into the table data entry at current row.
	 * 2)Update table with all entries in the table data model by calling refreshTable method
	 */
	public void updateTableData(PropertyNoteVO note) {
		// Copies the fields into the list entry instead of replacing it, so the object the model
		// holds stays the same. A row must exist at selectedRow; on an empty list get throws.
		if (note != null) {
			currentNote = note;
			PropertyNoteVO theRow = (PropertyNoteVO) tableData.get(selectedRow);
			theRow.setDate(note.getDate());
			theRow.setDescription(note.getDescription());
			theRow.setNote(note.getNote());
			this.setValues(currentNote);
		}
		refreshTable();
	}
	
	/**
	 * This method
	 * 1)Delete the note at the current row from the table data.
	 * 2)Update table with all entries in the table data model by calling refreshTable method
	 */
	public void deleteTableData() {
		if (tableData != null && tableData.size() > 0) {
			// After removal, row 0 becomes current. With no rows left, the fields are cleared and
			// edit and delete turn off through the listener.
			tableData.remove(selectedRow);
			selectedRow = 0;
			if (tableData.size() > 0) {
				PropertyNoteVO theRow = (PropertyNoteVO) tableData.get(selectedRow);
				currentNote = theRow;
				theRow.setDate(theRow.getDate());
				theRow.setDescription(theRow.getDescription());
				theRow.setNote(theRow.getNote());
				this.setValues(currentNote);
			} else {
				this.setValues(null);
			}			
		} else {
			this.setValues(null);
		}
		refreshTable();
	}

	/**
	 * This method
	 * 1)Loads the table with all the note data in the table data list.
	 */
	public void refreshTable() {
		// A full data change makes JTable clear its selection. The listener then blanks the fields
		// and disables edit and delete until a row is selected again below.
		tableModel.fireTableDataChanged();
		
		// set table row selection to current selected row.
	    if (tableData != null && tableData.size() > 0) {	    		
	    	// Both branches select one row. An add keeps the earlier selection, and a delete has
	    	// already reset it to 0.
	    	if (selectedRow > 0) {
		    	notesTable.getSelectionModel().
		    		setSelectionInterval(selectedRow, selectedRow);	    			
	    	} else {
	    		notesTable.getSelectionModel().
		    		setSelectionInterval(0, 0);
	    	}		    
	    	
	    }
		
		notesTable.repaint( -1L );
		noteScrollpane.repaint( -1L );
		this.repaint( -1L );
	}

	/**
	 * This method shows the details of the note by using the noteText field.
	 * 1)Add event listener to handle row selection changes.
	 */
	private void setupTableRowClickEvent() {
        //Add listener to the table rows.
        ListSelectionModel rowSM = notesTable.getSelectionModel();       
        rowSM.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                ListSelectionModel table_ls = (ListSelectionModel)e.getSource();
                if (!table_ls.isSelectionEmpty()) {
					/**
					 * This will show the details of the note by using the noteText field.
					 */                	
                	selectedRow = table_ls.getMinSelectionIndex();                    
                    PropertyNoteVO theRow = (PropertyNoteVO) tableData.get(selectedRow);
                    currentNote = theRow;
                    setValues(currentNote);
                    // Edit and delete are enabled only here, so the edit action only runs while a
                    // row, and so currentNote, is set.
                    editButton.setEnabled(true);                    
                    deleteButton.setEnabled(true);                    
                } else {                
                	setValues(null);
                	editButton.setEnabled(false);
                    deleteButton.setEnabled(false);                    
                }
                
            }
        });
    }
	
	/**
	 * This method displays the note from the property's note value by using the noteText field.
	 */
	public void setValues(PropertyNoteVO currentNote)
	{
		if (currentNote != null)	{
			// A null date shows as empty text, not as the text of null.
			dateText.setText( currentNote.getDate() == null ? "" : guiHelper.getStringFromDate(currentNote.getDate()));
			descriptionText.setText(currentNote.getDescription());
			noteText.setText(currentNote.getNote());
		} else {
			dateText.setText("");
			descriptionText.setText("");
			noteText.setText("");
		}
		
	}	
}
