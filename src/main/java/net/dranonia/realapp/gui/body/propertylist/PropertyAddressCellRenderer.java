/*
 * Renders an AddressVO table cell as three stacked labels: street, "city, state zip" and country.
 * Each label has a dotted gray border. The same panel is returned for every cell, so each call
 * overwrites the label texts. The renderer also records the last rendered height and the widest
 * width seen, which callers can read through getCellWidth.
 */
package net.dranonia.realapp.gui.body.propertylist;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.Serializable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import net.dranonia.realapp.gui.common.DotDashBorder;
import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.vo.AddressVO;

public class PropertyAddressCellRenderer extends JPanel implements TableCellRenderer, Serializable {

	private GridBagLayout layoutManager;
	private GridBagConstraints constraints;
	private Font font;
	private Border border;
	private JLabel streetLabel;
	private JLabel cityStZipLabel;
	private JLabel countryLabel;
	/**
	 * cellWidth only grows; cellHeight follows the most recently rendered cell.
	 */
	private int cellWidth = 0;
	private int cellHeight = 0;
	
	/**
	 * <p>
	 * Constructor for PropertyAddressCellRenderer.
	 * </p>
	 */
	public PropertyAddressCellRenderer() {
		// One border instance is shared by all three labels.
		border = new DotDashBorder(DotDashBorder.DOT, Color.GRAY);
		font = GuiConstants.APP_FONT3;
		layoutManager = new GridBagLayout();
		constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
		// REMAINDER stacks the labels vertically, and the weights of 1 let them split any extra
		// space.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.weightx = 1;
		constraints.weighty = 1;
		setLayout(layoutManager);
		streetLabel = new JLabel("");
		streetLabel.setBorder(border);
		streetLabel.setFont(font);
		add(streetLabel,constraints);
		cityStZipLabel = new JLabel("");
		cityStZipLabel.setBorder(border);
		cityStZipLabel.setFont(font);
		add(cityStZipLabel,constraints);		
		countryLabel = new JLabel("");		
		countryLabel.setBorder(border);
		countryLabel.setFont(font);
		add(countryLabel,constraints);
	}
	/**
	 * <p>
	 * Fills the street, city/state/zip and country labels from an AddressVO.
	 * </p>
	 *
	 * @param jTable
	 * @param value
	 * @param isSelected
	 * @param hasFocus
	 * @param row
	 * @param column
	 * @return Component
	 * @see TableCellRenderer#getTableCellRendererComponent(JTable, Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable jTable, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// A null or non-address value clears the labels.
		if (value != null && value instanceof AddressVO) {
			AddressVO address = (AddressVO)value;
			String street = address.getStreet() == null ? "" : address.getStreet().trim();
			String city = address.getCity() == null ? "" : address.getCity().trim();
			// State and country are objects whose names are shown; a null object yields "".
			String state = address.getState() == null ? "" : address.getState().getName().trim();
			String zip = address.getZipcode() == null ? "" : address.getZipcode().trim();
			String country = address.getCountry() == null ? "" : address.getCountry().getName().trim();
			StringBuffer streetBuffer = new StringBuffer(1000);
			// Each line gets a leading space to keep the text off the border.
			streetBuffer.append(" ");
			streetBuffer.append(street);
			StringBuffer countryBuffer = new StringBuffer(1000);
			countryBuffer.append(" ");
			countryBuffer.append(country);		
			StringBuffer cityStZipBuffer = new StringBuffer(1000);
			cityStZipBuffer.append(" ");
			cityStZipBuffer.append(city);
			cityStZipBuffer.append(", ");
			cityStZipBuffer.append(state);
			cityStZipBuffer.append(" ");
			// Gives " Austin, Texas 78701" for full data. If city, state and zip are all missing,
			// the result is " ,  ", so the separator still shows.
			cityStZipBuffer.append(zip);
			streetLabel.setText(streetBuffer.toString());
			cityStZipLabel.setText(cityStZipBuffer.toString());		
			countryLabel.setText(countryBuffer.toString());
		}
		else {
			streetLabel.setText("");
			cityStZipLabel.setText("");
			countryLabel.setText("");
		}
		// Height is replaced on each call rather than maximized. Width only increases: rendering
		// widths 120 and then 90 leaves cellWidth at 120.
		if (getPreferredSize().height > 1) {
			cellHeight = getPreferredSize().height;	
		}
		if (getPreferredSize().width > cellWidth) {
			cellWidth = getPreferredSize().width;
		}		
		return this;
	}
	/**
	 * Returns the cellWidth.
	 * @return the cellWidth.
	 */
	public final int getCellWidth() {
		return cellWidth;
	}
	
	/**
	 * <p>
	 * Position each char of a string on a new line.
	 * This is the equivalant of writting the string
	 * vertically on the screen.
	 * </p>
	 * @param valueString
	 * @return String
	 **/	
	private String breakStringPerCharacter(String valueString) {
		StringBuffer buffer = new StringBuffer(1000);
		buffer.append("<html>");
		if (valueString != null && valueString.length() > 1) {
			buffer.append("<table>");
			for (int x=0; x<valueString.length(); x++) {
				buffer.append("<tr><td>");
				buffer.append(valueString.substring(x,x+1));
				buffer.append("</td></tr>");
			}
			buffer.append("</table>");
		}
		else {
			buffer = new StringBuffer(valueString);
		}
		buffer.append("</html>");		
		return buffer.toString();
	}

}
