/*
 * A table cell editor that is itself a radio button, reading and writing cell values as the
 * strings "true" and "false". Passing a ButtonGroup joins it to that group's exclusive selection.
 * Stopping or cancelling an edit only notifies the registered CellEditorListeners, and stopping
 * never refuses.
 */
package net.dranonia.realapp.gui.common;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

public class RadioButtonCellEditor extends JRadioButton implements TableCellEditor {
	
  protected EventListenerList listenerList = new EventListenerList();
  protected ChangeEvent changeEvent = new ChangeEvent(this);
  
  public RadioButtonCellEditor(ButtonGroup buttonGroup) {
    if(buttonGroup != null) {
      buttonGroup.add(this);
    }
  }
  public void addCellEditorListener(CellEditorListener l) {
    listenerList.add(CellEditorListener.class, l);
  }
  
  public void removeCellEditorListener(CellEditorListener l) {
	  listenerList.remove(CellEditorListener.class, l);
  }
  
  protected void fireEditingStopped() {
    // The listener list alternates class and listener entries, so a match at i means the listener
    // sits at i + 1; listeners are notified from first to last.
    Object[] listeners = listenerList.getListenerList();
    for (int i = 0; i < listeners.length; i++) {
      if (listeners[i] == CellEditorListener.class) {
        ((CellEditorListener)listeners[i + 1]).editingStopped(changeEvent);
      }
    }
  }

  protected void fireEditingCanceled() {   
	  Object[] listeners = listenerList.getListenerList();
	  for (int i = 0; i < listeners.length; i++) {
	   if (listeners[i] == CellEditorListener.class) {
		   ((CellEditorListener)listeners[i + 1]).editingCanceled(changeEvent);
	   }
	  }
  }
  
  public void cancelCellEditing() {
	  fireEditingCanceled();
  }

  public boolean stopCellEditing() {
	  fireEditingStopped();
	  return true;
  }

  /**
   * Every cell is editable and gets selected when editing starts, whatever the event.
   */
  public boolean isCellEditable(EventObject evt) {
      return true;
  }
  
  public boolean shouldSelectCell(EventObject evt) {
    return true;
  }
  
  public Component getTableCellEditorComponent(JTable t, Object value,
       boolean isSelected, int r, int c) 
  {
    // Only String values change the state. "true" in any letter case selects the button, any other
    // string clears it, and other types leave the previous state.
    if (value != null && value instanceof String)
      setSelected(Boolean.valueOf(value.toString()).booleanValue());
    return this;
  }
  
  /**
   * Returns a String, the same form that getTableCellEditorComponent parses.
   */
  public Object getCellEditorValue() {
	    if(isSelected()) {
	      return "true";
	    }
	    return "false";
	  }

}
