package net.dranonia.realapp.gui.body.propertylist;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import net.dranonia.realapp.gui.common.IndicatorWidgetPanel;
import net.dranonia.realapp.vo.IndicatorVO;

/**
 * Renders an indicator cell of the compare table as an IndicatorWidgetPanel titled with the
 * column's header, as CompareCellEditor does while the cell is edited.
 */
public class IndicatorCellRenderer extends IndicatorWidgetPanel implements TableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		String columnName = (String) table.getColumnModel().getColumn(column).getHeaderValue();
		setIndicator(value instanceof IndicatorVO ? (IndicatorVO) value : null, columnName);
		return this;
	}
}
