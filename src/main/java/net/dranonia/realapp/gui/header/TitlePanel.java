/*
 * Lays out a header banner: the panel's background image is handed to ImageBackgroundPanel, and
 * three image labels sit on one GridBag row over it. A title logo is anchored top left, a text
 * image sits toward the right, and a logo ends the row. One constraints object is reused for all
 * three adds, so each add inherits every setting made before it.
 */
package net.dranonia.realapp.gui.header;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import net.dranonia.realapp.gui.common.ImageBackgroundPanel;
import net.dranonia.realapp.util.Utility;

public class TitlePanel extends ImageBackgroundPanel {
	private GridBagLayout layoutManager = new GridBagLayout();
	private GridBagConstraints constraints = new GridBagConstraints();

	public TitlePanel(Color gradientColor1, Color gradientColor2) {
		super(Utility.add("/net/dranonia/realapp/resources","/images/banner.jpg"));
		// A weight of 1 on both axes applies to all three labels, so extra space is shared evenly
		// among their cells.
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;

		setLayout(layoutManager);

		URL url = this.getClass().getResource(Utility.add("/net/dranonia/realapp/resources","/images/logoTitle1.gif"));
		JLabel label = new JLabel(new ImageIcon(url));
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		add(label,constraints);

		url = this.getClass().getResource(Utility.add("/net/dranonia/realapp/resources","/images/splashscreentext2.gif"));
		JLabel text = new JLabel(new ImageIcon(url));
		constraints.anchor = GridBagConstraints.LINE_END;
		// RELATIVE makes this the next-to-last cell in the row, and the logo's REMAINDER closes
		// the row, so all three labels share one row.
		constraints.gridwidth = GridBagConstraints.RELATIVE;
		constraints.insets = new Insets(10,0,0,0);
		add(text,constraints);

		url = this.getClass().getResource(Utility.add("/net/dranonia/realapp/resources","/images/logo.jpg"));
		JLabel logo = new JLabel(new ImageIcon(url));
		// The LINE_END anchor set for the text image still applies here. GridBagLayout copies the
		// constraints on each add, and only the insets and gridwidth change before this one.
		constraints.insets = new Insets(1,0,0,0);// top padding
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		add(logo,constraints);
	}

}
