/*
 * Shows a property's name and address as white HTML text on a black-to-white gradient panel framed
 * by a raised bevel and a grey line. setProperty builds the markup with getHTMLInfo, which looks
 * up the state name in the Controller's state map by the property's state id.
 */
package net.dranonia.realapp.gui.common;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.vo.PropertyVO;
import net.dranonia.realapp.vo.StateVO;

public class PropertyInfoPanel extends BaseGradientPanel {

	protected JLabel label;
	
	public PropertyInfoPanel() {
		
		super(Color.BLACK, Color.WHITE);
		
		Font defaultfont = new Font("Arial", Font.PLAIN , 11);
		
		GridBagLayout gridbag = new GridBagLayout();
		// A single cell that fills the panel both ways and takes all spare space, so the label
		// stretches with the panel.
		GridBagConstraints gbc = new GridBagConstraints(); 
		
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1;
		gbc.weighty = 1;

		gbc.anchor = GridBagConstraints.PAGE_START;
		
		Border softBeveledBorder = new SoftBevelBorder(BevelBorder.RAISED);
		Border blackLine = BorderFactory.createLineBorder(Color.GRAY);
		Border compound = BorderFactory.createCompoundBorder(softBeveledBorder,  blackLine);
		setBorder(compound);
		
		setLayout(gridbag);
		
		label = new JLabel();
		label.setFont(defaultfont);
		add(label , gbc);
	}
	
		
	/**
	 * A null property is ignored, and the previous text stays shown.
	 */
	public void setProperty(PropertyVO value)
	{
		if(value != null)
		{
			label.setText(getHTMLInfo(value));
		}
	}

	/**
	 * Builds the HTML text showing the property's name and address.
	 */
	protected String getHTMLInfo(PropertyVO value) {
		
		// Stays empty for a null property, so an empty string is returned.
		StringBuffer strBuf = new StringBuffer(10000);
		if(value != null)
		{
			String name = value.getName();
			// Each space in the trimmed name becomes a line break, so "Oak Ridge Villa" shows on
			// three centered lines.
			name = name.trim().replaceAll(" ", "<br>");
			StringBuffer addrStrBuf = new StringBuffer(1000);
			addrStrBuf.append(value.getStreet());
			addrStrBuf.append("<br>");
			addrStrBuf.append(value.getCity());
			addrStrBuf.append(", ");
			Controller controller = Controller.getInstance();
			// The map is keyed by Long. An unknown state id leaves the state name out, giving e.g.
			// "Springfield,  02110" with two spaces.
			StateVO vo = (StateVO)controller.getStateMap().get(new Long(value.getStateId()));
			if( vo != null)
			{				
				addrStrBuf.append(vo.getName());
			}
			addrStrBuf.append(" ");
			addrStrBuf.append(value.getZipcode());
			
			String addr = addrStrBuf.toString();


			// The name renders bold at size 4 above the address at size 2, in a table 100 pixels
			// wide.
			strBuf.append("<html><table width=\"100\">");
			strBuf.append("<tr>");
			strBuf.append("<td align=\"center\"><center><b><font size=\"4\" color=\"#FFFFFF\">");
			strBuf.append(name);
			strBuf.append("</b></font></center>");
			strBuf.append("</td></tr><tr>");
			strBuf.append("<td  align=\"center\"><center><font size=\"2\" color=\"#FFFFFF\">");
			strBuf.append(addr);
			strBuf.append("</font></center>");
			strBuf.append("</td></tr></table></html>");
		}
		
		return strBuf.toString();
	}
}
