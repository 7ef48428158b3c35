package net.dranonia.realapp.gui.body.propertylist;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import net.dranonia.realapp.gui.common.PropertyInfoPanel;
import net.dranonia.realapp.vo.IndicatorVO;

/**
 * Renders the compare table's first column: the property of the row's indicator, drawn by
 * PropertyInfoPanel.
 */
public class PropertyInfoCellRenderer extends PropertyInfoPanel implements TableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		label.setText(value instanceof IndicatorVO ? getHTMLInfo(((IndicatorVO) value).getProperty()) : "");
		return this;
	}
}
