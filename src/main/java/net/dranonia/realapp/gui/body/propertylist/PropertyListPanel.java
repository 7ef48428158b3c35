package net.dranonia.realapp.gui.body.propertylist;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import net.dranonia.realapp.gui.common.FillPainter;
import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.common.LettermarkPainter;
import net.dranonia.realapp.gui.common.LettermarkViewport;
import net.dranonia.realapp.vo.PropertyVO;

import org.apache.log4j.Logger;

/**
 *  Container for properties
 */
public class PropertyListPanel extends JPanel {
  private Logger logger;

  private GridBagLayout layoutManager;  
  private PropertyListTable table;
  private JScrollPane scrollPanel;  //JScrollPane is a container
  private JPanel actionBarPanel;
  private ListButtonsPanel listButtonsPanel;
  private GuiHelper guiHelper;

  /**
   * Each child uses gridwidth REMAINDER, so the action bar, the list buttons and the scroll pane
   * stack as three rows. The one constraints object is reused, so any field not reset carries over
   * to the next add.
   */
  public PropertyListPanel() {
    super();

    logger=Logger.getLogger(PropertyListPanel.class);

    guiHelper=GuiHelper.getInstance();

    //"this" refers to the JPanel instance
    //Set the colour and width/weight of the border of PropertyListPanel
    Border border=BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
    this.setBorder(border);

    //Set the layout of this JPanel to GridBagLayout
    layoutManager=new GridBagLayout();
    this.setLayout(layoutManager);
    GridBagConstraints constraints=new GridBagConstraints();

    actionBarPanel=new ActionBarPanel(Color.BLACK, Color.WHITE);
    constraints.fill=GridBagConstraints.HORIZONTAL;
    constraints.gridwidth = GridBagConstraints.REMAINDER; //end row
    constraints.weightx=1;
    constraints.weighty=1;
    constraints.anchor=GridBagConstraints.PAGE_START;
    this.add(actionBarPanel, constraints);

    listButtonsPanel=new ListButtonsPanel();
    constraints.fill=GridBagConstraints.HORIZONTAL;
    constraints.gridwidth = GridBagConstraints.REMAINDER; //end row
    constraints.weightx=2;
    constraints.weighty=2.3;
    constraints.insets=new Insets(1, 0, 0, 0);
    constraints.anchor=GridBagConstraints.PAGE_START;
    this.add(listButtonsPanel, constraints);

    table=new PropertyListTable();

    //do not add the table directly into the container
    //JScrollPane is responsible for displaying the table
    scrollPanel=new JScrollPane();

    //using my own letter mark to represent empty table
    LettermarkPainter bgPainter=new FillPainter();
		// The table is made non-opaque in PropertyListTable, so whatever this viewport's painter
		// draws shows through behind the rows.
		LettermarkViewport vp=new LettermarkViewport(bgPainter);
		vp.setView(table);
		scrollPanel.setViewport(vp);

    // The insets of (1, 0, 0, 0) set for the buttons still apply here. A weighty of 1000 against 1
    // and 2.3 gives the scroll pane nearly all spare height: 100 spare pixels give it about 99.7.
    constraints.fill=GridBagConstraints.BOTH;
    constraints.gridwidth = GridBagConstraints.REMAINDER; //end row
    constraints.weightx=1;
    constraints.weighty=1000;
    constraints.anchor=GridBagConstraints.CENTER;
    this.add(scrollPanel, constraints);

    // Rows are sized before the columns, both from the current content of the property list.
    packRows(table);
    setColumnWidth(table);
  }//constructor 1

  /**
   * Columns are found by header title, so renaming "Name" or "Address" in PropertyListTable makes
   * getColumn throw IllegalArgumentException. The argument must be a PropertyListTable or the cast
   * fails.
   */
  public void setColumnWidth(JTable table) {
    table.getColumn("Name").setPreferredWidth(((PropertyListTable) table).getNameColumnWidth());

    table.getColumn("Address").setPreferredWidth(((PropertyListTable) table).getAddressColumnWidth());
  }//setColumnWidth


  /**
   * Each row gets its tallest cell's height, never less than the table default. Rows already at
   * that height are left alone, so they trigger no resize.
   */
  public void packRows(JTable table) {
    int margin=0;
    int r=0;

    for ( ; r < table.getRowCount(); r++) {
      int h=getPreferredRowHeight(table, r, margin);

      // Now set the row height using the preferred height
      if (table.getRowHeight(r) != h) {
        table.setRowHeight(r, h);
      }//if
    }//for
  }//packRows


  /**
   * Cells go through the prepareRenderer override, so sizes match what is painted. For example, a
   * default of 16 with cells of 14 and 22 and margin 0 returns 22.
   */
  public int getPreferredRowHeight(JTable table, int rowIndex, int margin) {
    // Get the current default height for all rows
    int height=table.getRowHeight();
    Component comp;
    int h=0;

    // Determine highest cell in the row
    for (int c=0; c<table.getColumnCount(); c++) {
      TableCellRenderer renderer =
          table.getCellRenderer(rowIndex, c);

      comp=table.prepareRenderer(renderer, rowIndex, c);
      h=comp.getPreferredSize().height + 2*margin;
      height=Math.max(height, h);
    }//for

    return height;
  }//getPreferredRowHeight

  /**
   * Column 1 holds the model's checkbox string, which is "false" when the property has none. An
   * exception is logged and leaves the button state as it was.
   */
  public void updateCompareButtonStatus() {
    try {
      long counter=0;

      //Array of checkboxes style of GUI, see method getValueAt under PropertyTableModel
      //and method setValueAt under PropertyTableModel

      for (int rowIndex=0; rowIndex<table.getRowCount(); rowIndex++) {
        Object value=table.getValueAt(rowIndex, 1);

        //Count the checked rows
        if (value!=null && value.toString().equals("true"))
          counter++;
      }//for

      //comparison needs at least two checked properties
      if (counter>1)
        listButtonsPanel.getCompareButton().setEnabled(true);
      else
        listButtonsPanel.getCompareButton().setEnabled(false);
    } catch (Exception ex) {
      logger.error(ex);
    }//catch
  }//updateCompareButonStatus

  public PropertyListTable getTable() {
    return table;
  }//getTable

  /**
   * The children are switched through the helper before the panel's own state.
   */
  public void setEnabled(boolean enable) {
    guiHelper.setEnableComponents(this.getComponents(), enable);

    super.setEnabled(enable);
  }//setEnabled

  //repaint method
  public void paintComponent(Graphics g) {
    // When disabled, the gray-out replaces the normal background paint; super is not called.
    if (!this.isEnabled()) //isEnabled, meaning method of JComponent
      guiHelper.grayOutComponent(g, this);
    else
      super.paintComponent(g);
  }//paintComponent

  /**
   * The row is read before the data-changed event, because that event clears the table's
   * selection.
   */
  public void refreshTable() {
    int currentSelectedRow=table.getSelectedRow(); //value between 0 and row size-1

    //firing table change
    table.getTableModel().fireTableDataChanged();

    //maintain selected row for compare/remove operation
    table.getSelectionModel().setSelectionInterval(
        currentSelectedRow, currentSelectedRow);

    packRows(table);
    setColumnWidth(table);

    table.repaint(-1);
    scrollPanel.repaint(-1);
    repaint(-1);
  }//refreshTable

  /**
   * No model event is fired here; the new row shows only after refreshTable.
   */
  public void addPropertyToTable(PropertyVO property) {
    table.getProperties().add(property);
  }//addPropertyToTable

  /**
   * After the removal, the same index holds the following property. Removing the last of 5 rows
   * leaves 4, so index 4 wraps to 0.
   */
  public void removeCurrentPropertyFromTable() {
    if (table.getProperties().size()>0 && table.getSelectedRow()>=0) {
      //0 to number of properties in array
      int row=table.getSelectedRow();

      table.getProperties().remove(row);
      refreshTable();

      if (row>=table.getProperties().size())
        row=0;

      //highlight the row after selected row after the remove operation
      //user interface for the highlighting of the newly selected row
      table.getSelectionModel().setSelectionInterval(row, row);

      java.awt.Rectangle rectangle=table.getCellRect(row, 1, true);
      table.scrollRectToVisible(rectangle);
    }//if
  }//removeCurrentPropertyFromTable

  public void selectFirstRow() {
    if (table.getProperties().size()>0)
      table.getSelectionModel().setSelectionInterval(0, 0);
  }//selectFirstRow

  /**
   * The bar is set now, and scrollToEnd scrolls again after pending layout so the newest row's
   * height is counted.
   */
  public void selectLastRow() {
    int index=table.getProperties().size()-1;

    table.getSelectionModel().setSelectionInterval(index, index);

    //JScrollPane.getVerticalScrollBar() method returns the JScrollBar object
    JScrollBar verticalBar=scrollPanel.getVerticalScrollBar();
    int endpoint=verticalBar.getMaximum();

    verticalBar.setValue(endpoint);

    scrollToEnd();
  }//selectLastRow

  /**
   *  Select the next record in the table.
   *
   *  If the current record is the last one in the table, it will go back to
   *  the first one of the table.
   */
  public void selectNextRow() {
    // With no selection, getSelectedRow is -1, so the step lands on the first row.
    if (table.getProperties().size()>0) {
      int row=table.getSelectedRow();
      row++;

      if (row>=table.getProperties().size())
        row=0;

      table.getSelectionModel().setSelectionInterval(row, row);

      java.awt.Rectangle rectangle=table.getCellRect(row, 1, true);
      table.scrollRectToVisible(rectangle);
    }//if
  }//selectNextRow

  /**
   *  Select the previous record in the table.
   *
   *  If the current record is the first one in the table, it will turn back to
   *  the last one of the table.
   */
  public void selectPreviousRow() {
    if (table.getProperties().size()>0) {
      // With no selection, -1 becomes -2 and wraps to the last row.
      int row=table.getSelectedRow();
      row--;

      if (row<0)
        row=table.getProperties().size()-1;

      table.getSelectionModel().setSelectionInterval(row, row);

      java.awt.Rectangle rectangle=table.getCellRect(row, 1, true);
      table.scrollRectToVisible(rectangle);
    }//if
  }//selectPreviousRow

  /**
   *  Scrolls the table to its bottom later on the event dispatch thread,
   *  unless the user is dragging the vertical scroll bar.
   */
  private void scrollToEnd() {
    // The scroll runs after events already queued, and is skipped while the user drags the scroll
    // bar.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        if (isAdjusting())
          return;

        //Getter to the height of Swing component
        int height = table.getHeight();

        //The size of the rectangle in pixels, we care about the Y axis
        //Using X = 0 here as we scroll vertically and not horizontally
        //Width = 1
        table.scrollRectToVisible(new Rectangle(0, height-1, 1, height));
      }//run
    });//SwingUtilities.invokeLater

  }//scrollToEnd

  /**
   * This is true only while the vertical bar reports its value as adjusting.
   */
  private boolean isAdjusting() {
    JScrollBar scrollBar=scrollPanel.getVerticalScrollBar();

    if ((scrollBar != null) && (scrollBar.getValueIsAdjusting()))
      return true;
    else
      return false;
  }//isAdjusting

  /**
   *  Collects the properties whose checkbox is checked.
   *
   *  @return ArrayList of PropertyVO
   */
  public List getSelectedProperties() {
    List selectedProperties=new ArrayList();

    if (table.getProperties()!=null) {
      Iterator iter=table.getProperties().iterator();
      Object obj=null;
      PropertyVO property=null;

      while (iter!=null && iter.hasNext()) {
        obj=iter.next();

        if (obj!=null && obj instanceof PropertyVO) {
          property=(PropertyVO)obj;

          if (property.getCheckBoxValue()!=null && property.getCheckBoxValue()
              .trim().equalsIgnoreCase("true")) {
            selectedProperties.add(property);
          }//if
        }//if
      }//while
    }//if

    return selectedProperties;
  }//getSelectedProperties

}//PropertyListPanel
