/*
 * Adapts a list of PropertyVO rows to a four-column table: a blank column, the checkbox text, the
 * name, and an address assembled on each read. Country and state come from the Controller's maps,
 * looked up by the row's ids. Only the checkbox column takes edits, and each edit stores trimmed
 * text back on the row, then asks the Controller to update the compare button.
 */
package net.dranonia.realapp.gui.body.propertylist;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.vo.AddressVO;
import net.dranonia.realapp.vo.CountryVO;
import net.dranonia.realapp.vo.PropertyVO;
import net.dranonia.realapp.vo.StateVO;

public class PropertyTableModel extends AbstractTableModel {
  private String[] columnNames=null;
  /**
   * The list is held by reference, so rows added or removed elsewhere show only after a
   * table-changed event is fired.
   */
  private List data=null;

  private Controller controller;

  public PropertyTableModel(String[] columnNames, List data) {
    this.columnNames=columnNames;
    this.data=data;

    controller=Controller.getInstance();
  }//constructor


  public int getColumnCount() {
    return columnNames.length;
  }//getColumnCount


  public int getRowCount() {
    return data.size();
  }//getRowCount


  public String getColumnName(int col) {
    return columnNames[col];
  }//getColumnName


  public Object getValueAt(int rowIndex, int colIndex) {
    PropertyVO row=(PropertyVO) data.get(rowIndex);
    Object obj=null;

    switch (colIndex) {
      case 0:
        //this first column is invisible
        obj="";
        break;
      case 1:
        // A null value reads as "false"; " true " becomes "true", which the panel's checked-row
        // count accepts.
        obj=row.getCheckBoxValue()==null ? "false" : row.getCheckBoxValue().trim();
        break;
      case 2:
        obj = row.getName();
        break;
      case 3: //return address
        // A new AddressVO is built on every call; an id with no map entry leaves that field null.
        AddressVO address=new AddressVO();
        address.setCity(row.getCity());
        
        if (controller.getCountryMap() != null)
          address.setCountry((CountryVO) controller.getCountryMap().get(new Long(row.getCountryId())));
        
        if (controller.getStateMap() != null )
          address.setState((StateVO) controller.getStateMap().get(new Long(row.getStateId())));
        
        address.setStreet(row.getStreet());
        address.setZipcode(row.getZipcode());
        obj=address;
        break;
      default:
        break;
    }//switch

    return obj;
  }//getValueAt

  public void setValueAt(Object value, int rowIndex, int colIndex) {
    // Any non-String value, including null, is ignored without changing the row.
    if (value != null && value instanceof String) {

      PropertyVO row = (PropertyVO) data.get(rowIndex);
      String valueString = (String) value;

      switch (colIndex) {
        case 1:
          //remove white spaces from the checkbox String final value
          row.setCheckBoxValue(valueString.trim());

          Controller controller=Controller.getInstance();
          controller.updateCompareButtonStatus();

          break;
        default:
          break;
      }//switch
    }//if
  }//setValueAt

  /**
   *  The checkbox column (the second column) is the only editable column
   *  of the table.
   */
  public boolean isCellEditable(int row, int column) {
  
    /** Enable the checkbox column only */
    if (column==1) return true; else return false;
  }//isCellEditable

}//PropertyTableModel
