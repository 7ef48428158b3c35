/*
 * Draws each column header of the property list as centered bold white text on the application's
 * blue with a raised bevel. The constructor sets this look once, and only the text changes from
 * cell to cell.
 */
package net.dranonia.realapp.gui.common;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Header renderer for the property list: the column title in white on the application's blue.
 */
public class HeaderTableCellRenderer extends DefaultTableCellRenderer {

	public HeaderTableCellRenderer() {
		setHorizontalAlignment(JLabel.CENTER);
		setFont(GuiConstants.APP_FONT1);
		setForeground(Color.WHITE);
		setBackground(GuiConstants.APP_MAIN_COLOR);
		setBorder(BorderFactory.createRaisedBevelBorder());
	}

	/**
	 * Ignores the selection and focus flags, so a header never takes the default renderer's
	 * highlight colors. A null header value shows as empty text.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		setText(value == null ? "" : value.toString());
		return this;
	}
}
