package net.dranonia.realapp.gui.body.propertylist;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.common.CheckBoxCellEditor;
import net.dranonia.realapp.gui.common.CheckBoxCellRenderer;
import net.dranonia.realapp.gui.common.DottedLineCellRenderer;
import net.dranonia.realapp.gui.common.EdgedCellRenderer;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.common.HeaderTableCellRenderer;
import net.dranonia.realapp.vo.PropertyVO;

/**
 * Rows come from the controller's property list, which is the same list object the model reads.
 * Changes to it appear once the model fires an event.
 */
public class PropertyListTable extends JTable {

  private List properties;
  private PropertyVO currentProperty;
  private HeaderTableCellRenderer headerRenderer;
  private PropertyTableModel model;
  private GuiHelper guiHelper;

  private EdgedCellRenderer edgedCellRenderer;
  private DottedLineCellRenderer nameCellRenderer;
  private PropertyAddressCellRenderer propertyAddressCellRenderer;
  private CheckBoxCellEditor checkBoxEditor;
  private CheckBoxCellRenderer checkBoxCellRenderer;

  public PropertyListTable() {
    super();

    guiHelper=GuiHelper.getInstance();

    //Define titles
    //The titles are also the keys used by getColumn(title) to locate a column
    String[] columnNames = {"#", " ", "Name", "Address"};

    Controller controller=Controller.getInstance();
    // This list is passed to the model as is, so the table, the panel and the model share it.
    properties=controller.getProperties();
    model=new PropertyTableModel(columnNames, properties);

    setModel(model);

    headerRenderer=new HeaderTableCellRenderer();

    Enumeration columnEnumeration=getTableHeader().getColumnModel().getColumns();

    /*
     *  In order to grab the header, we need to grab the column model.
     *  JTableHeader
     *  Selects and presents a column model for a table.
     */
    while (columnEnumeration.hasMoreElements()) {
      TableColumn column=(TableColumn)columnEnumeration.nextElement();
      column.setHeaderRenderer(headerRenderer);
    }//while

    getColumn("#").setHeaderRenderer(headerRenderer);

    //Exact size of first column
    getColumn("#").setPreferredWidth(1);
    // The # column is capped at 1 pixel.
    getColumn("#").setMaxWidth(1);

    edgedCellRenderer=new EdgedCellRenderer();
    getColumn("#").setCellRenderer(edgedCellRenderer);
    getColumn(" ").setHeaderRenderer(headerRenderer);

    int checkBoxWidth=new JCheckBox().getPreferredSize().width;
    getColumn(" ").setPreferredWidth(checkBoxWidth);

    //Set maximum width of column
    getColumn(" ").setMaxWidth(checkBoxWidth);

    checkBoxEditor=new CheckBoxCellEditor();
    checkBoxCellRenderer=new CheckBoxCellRenderer();

    //A renderer/editor pair takes care of drawing the checkbox and managing
    //user clicks on the checkbox
    getColumn(" ").setCellEditor(checkBoxEditor);
    getColumn(" ").setCellRenderer(checkBoxCellRenderer);

    nameCellRenderer=new DottedLineCellRenderer();
    getColumn("Name").setCellRenderer(nameCellRenderer);

    propertyAddressCellRenderer=new PropertyAddressCellRenderer();
    getColumn("Address").setCellRenderer(propertyAddressCellRenderer);

    setOpaque(false);

    // When a column is resized, only the last column, Address, absorbs the difference.
    setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

    //very tiny bit
    setPreferredScrollableViewportSize(new Dimension(1, 1));

    //The functionality for user to select the whole row and hightlight it
    setColumnSelectionAllowed(false);

    // The selection listener and the panel's row navigation work on one selected row.
    getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    PropertyTableSelectionListener selectionListener=new PropertyTableSelectionListener(this);

    getSelectionModel().addListSelectionListener(selectionListener);
  }//constructor


  /**
   * Column 0 keeps its renderer's colours. In other columns, unselected even rows get the fixed
   * colour, odd rows the table background, and selected cells get white text on a near-black
   * background.
   */
  public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) {
    Component c=super.prepareRenderer(renderer, rowIndex, vColIndex);

    // Will give the column with a chosen color
    if (vColIndex!=0) { //avoid first column of static ordering.

      //even rows to #FFF8DC
      if (rowIndex%2==0 && !isCellSelected(rowIndex, vColIndex)) {
        c.setBackground(new Color(16775388));
        setChildrenFoground(c, Color.BLACK);
      } else if (!isCellSelected(rowIndex, vColIndex)) {
        c.setBackground(getBackground());
        setChildrenFoground(c, Color.BLACK);
      } else if (isCellSelected(rowIndex, vColIndex)) {
        c.setBackground(Color.BLACK.brighter());
        setChildrenFoground(c, Color.WHITE);
      }//if-else
    }// if

    return c;
  }//prepareRenderer


  /**
   * Only JPanel renderers have their children recoloured; other renderers keep their own
   * foreground.
   */
  private void setChildrenFoground(Component c, Color color) {
    if (c!=null && c instanceof JPanel) {
      JPanel panel=(JPanel) c;
      Component[] components=panel.getComponents();

      if (components!=null) {
        for (int x=0; x<=components.length-1; x++) {
          if (components[x]!=null) {
            components[x].setForeground(color);
          }//if
        }//for
      }//if
    }//if
  }//setChildrenFoground


  public int getNameColumnWidth() {
    return nameCellRenderer.getCellWidth();
  }//getNameColumnWidth


  public int getAddressColumnWidth() {
    return propertyAddressCellRenderer.getCellWidth();
  }//getAddressColumnWidth


  /**
   * This never returns null; an empty list replaces a null one.
   */
  public List getProperties() {
    if (properties==null) {
      properties=new ArrayList();
    }//if

    return properties;
  }//getProperties


  public PropertyTableModel getTableModel() {
    return model;
  }//getTableModel


  public PropertyVO getCurrentProperty() {
    return currentProperty;
  }//getCurrentProperty


  public void setCurrentProperty(PropertyVO currentProperty) {
    this.currentProperty=currentProperty;
  }//setCurrentProperty


  /**
   * The renderers are held in fields rather than as children, so they are switched here one by
   * one.
   */
  public void setEnabled(boolean enable) {
    guiHelper.setEnableComponents(this.getComponents(), enable);

    if (propertyAddressCellRenderer!=null) {
      propertyAddressCellRenderer.setEnabled(enable);
    }//if

    if (nameCellRenderer!=null) {
      nameCellRenderer.setEnabled(enable);
    }//if

    if (checkBoxCellRenderer!=null) {
      checkBoxCellRenderer.setEnabled(enable);
    }//if

    super.setEnabled(enable);
  }//setEnabled


  /**
   * The gray-out is drawn first and the normal paint still follows on top.
   */
  public void paintComponent(Graphics g) {
    if (!this.isEnabled()) {
      guiHelper.grayOutComponent(g, this);
    }//if

    super.paintComponent(g);
  }//paintComponent
}//PropertyListTable
