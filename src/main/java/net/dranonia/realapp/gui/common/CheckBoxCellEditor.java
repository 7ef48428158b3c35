/*
 * Uses a check box as a table cell editor that ends editing on every click, so a single toggle
 * commits the new value at once. It keeps its own listener list and hands the same ChangeEvent to
 * each registered CellEditorListener when editing stops or is cancelled. Values come in as
 * anything whose text reads as true or false and go back as the strings true or false.
 */
package net.dranonia.realapp.gui.common;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

public class CheckBoxCellEditor extends JCheckBox 
implements TableCellEditor {
  protected EventListenerList listenerList = 
      new EventListenerList();
  /**
   * One event, with this editor as its source, is reused for every notification.
   */
  protected ChangeEvent changeEvent = 
      new ChangeEvent(this);

  public CheckBoxCellEditor() {
    // Each click stops editing, so the table reads the value right after the toggle.
    addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        fireEditingStopped();
      }
    });
  }
  
  public void addCellEditorListener
      (CellEditorListener listener) {
    listenerList.add(CellEditorListener.class, listener);
  }
  
  public void removeCellEditorListener
      (CellEditorListener listener) {
    listenerList.remove(CellEditorListener.class, listener);
  }
  
  protected void fireEditingStopped() {
    // EventListenerList stores entries as class/listener pairs; a matching class at index i means
    // its listener sits at i+1.
    Object[] listeners = listenerList.getListenerList();
    for(int i=0; i<listeners.length; i++) {
      if (listeners[i]==CellEditorListener.class) {
        ((CellEditorListener)listeners[i+1]).
            editingStopped(changeEvent);
      }
    }
  }
  
  protected void fireEditingCanceled() {
    Object[] listeners = listenerList.getListenerList();
    for(int i=0; i<listeners.length; i++) {
      if (listeners[i]==CellEditorListener.class) {
        ((CellEditorListener)listeners[i+1]).
            editingCanceled(changeEvent);
      }
    }
  }
  
  public void cancelCellEditing() {
    fireEditingCanceled();
  }
  
  /**
   * Always accepts the edit, since there is no check that could reject a value.
   */
  public boolean stopCellEditing() {
    fireEditingStopped();
    return true;
  }
  
  public boolean isCellEditable(EventObject event) {
    return true;
  }
  
  public boolean shouldSelectCell(EventObject event) {
    return true;
  }
  
  public Component getTableCellEditorComponent(
      JTable table, Object value, 
      boolean isSelected, int row, int column) {
    // Boolean.valueOf reads true in any case as true and any other text as false; value must not
    // be null, because toString is called on it.
    setSelected(Boolean.valueOf(
        value.toString()).booleanValue());
    return this;
  }
  
  /**
   * Returns strings rather than Boolean, which matches what CheckBoxCellRenderer reads.
   */
  public Object getCellEditorValue() {
      if(isSelected()) {
          return "true";
      } else {
          return "false";
      }
  }
}
