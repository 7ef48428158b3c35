package net.dranonia.realapp.gui.body.propertytabs.basicinfo;

import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * The notes list of the Basic tab: one row per note of the list the model shows, one row
 * selectable at a time.
 */
public class NotesTable extends JTable {

	public NotesTable(NotesTableModel model, List notes) {
		super(model);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
}
