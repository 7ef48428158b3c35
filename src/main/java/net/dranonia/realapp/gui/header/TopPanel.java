/*
 * Stacks the title banner above the menu bar, each filling its own full-width GridBag row.
 */
package net.dranonia.realapp.gui.header;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public class TopPanel extends JPanel {
	private GridBagLayout layoutManager = new GridBagLayout();
	private MenuPanel menuPanel;
	private TitlePanel titlePanel;

	public TopPanel() {
		setLayout(layoutManager);
		menuPanel = new MenuPanel();
		titlePanel = new TitlePanel(Color.WHITE, Color.GRAY);
		GridBagConstraints constraints = new GridBagConstraints();

		constraints.fill = GridBagConstraints.BOTH;
		// With REMAINDER, each component sits alone on its row; the second add reuses this
		// setting.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.weightx = 1.0;
		// The vertical weights, 10 for the title and 1 for the menu, split spare height 10 to 1.
		// With 110 spare pixels, the title row gets about 100 and the menu row about 10.
		constraints.weighty = 10.0;
		constraints.anchor = GridBagConstraints.PAGE_START;
		constraints.ipady = 0;
		constraints.ipadx = 0;
		constraints.insets = new Insets(0,0,0,0);
		add(titlePanel,constraints);
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;

		add(menuPanel,constraints);

	}

}
