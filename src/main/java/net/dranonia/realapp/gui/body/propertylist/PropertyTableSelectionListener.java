package net.dranonia.realapp.gui.body.propertylist;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.vo.PropertyVO;

public class PropertyTableSelectionListener implements ListSelectionListener {
  PropertyListTable table;

  PropertyTableSelectionListener(PropertyListTable table) {
    super();
    this.table=table;
  }//constructor


  /**
   * Intermediate adjusting events are ignored. An index equal to the list size steps back to the
   * last row, and -1 selects nothing. Unsaved changes are confirmed before the current property is
   * replaced.
   */
  public void valueChanged(ListSelectionEvent e) {
    if (!e.getValueIsAdjusting()) {

      int row=table.getSelectedRow(); //javax.swing.JTable.getSelectedRow()

      if (row==table.getProperties().size())
        row--;

      if (row>=0 && table.getProperties().size()>0) {

        Controller controller=Controller.getInstance();
        controller.checkPropertyHasChangedAndPromptConfirmation();

        PropertyVO property=(PropertyVO) table.getProperties().get(row);
        table.setCurrentProperty(property);

        //the right side and the left side is dependent
        //populate the property details when user select a row of property from table
        controller.populatePropertyDetails(property);
      }//if
    }//if
  }//valueChanged
}//PropertyTableSelectionListener
