package net.dranonia.realapp.gui.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.dranonia.realapp.gui.body.propertylist.IndicatorHelpWindow;
import net.dranonia.realapp.vo.IndicatorVO;

/**
 * One indicator as a block: its title, its formatted value, and green when it meets the
 * benchmark, red when it does not. A click opens the indicator's help window over the dialog
 * that shows the block.
 */
public class IndicatorWidgetPanel extends JPanel {

	private static final Color MEETS_COLOR = new Color(0x339933);
	private static final Color FAILS_COLOR = new Color(0xCC3333);

	private IndicatorVO indicator;
	private JLabel label = new JLabel();

	public IndicatorWidgetPanel() {
		setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 1;
		constraints.weighty = 1;
		add(label, constraints);
		setPreferredSize(new Dimension(110, 80));
		setBorder(BorderFactory.createRaisedBevelBorder());
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				Window owner = SwingUtilities.getWindowAncestor(IndicatorWidgetPanel.this);
				if (indicator != null && owner instanceof JDialog) {
					new IndicatorHelpWindow((JDialog) owner, indicator);
				}
			}
		});
	}

	/**
	 * Shows the indicator under the title; an underscore in the title joins two words on one
	 * line. A null indicator shows the title alone.
	 */
	public void setIndicator(IndicatorVO vo, String title) {
		indicator = vo;
		StringBuffer buffer = new StringBuffer(500);
		buffer.append("<html><center><font size=\"2\" color=\"#FFFFFF\"><b>");
		buffer.append(String.valueOf(title).replaceAll("_", "&nbsp;"));
		buffer.append("</b>");
		if (vo != null) {
			buffer.append("<br><font size=\"4\">");
			buffer.append(GuiHelper.getInstance().getIndicatorValue(vo.getValueType(), vo.getIndicatorValue()));
			buffer.append("</font><br>");
			buffer.append(vo.isMeetsBenchmark() ? "Meets benchmark" : "Below benchmark");
		}
		buffer.append("</font></center></html>");
		label.setText(buffer.toString());
		label.setHorizontalAlignment(JLabel.CENTER);
		setBackground(vo == null ? Color.GRAY : vo.isMeetsBenchmark() ? MEETS_COLOR : FAILS_COLOR);
	}
}
