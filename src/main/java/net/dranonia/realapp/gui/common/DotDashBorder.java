package net.dranonia.realapp.gui.common;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * Border that draws a dotted line under its component, used to separate rows of a list.
 */
public class DotDashBorder extends AbstractBorder {

	/** Style: a line of one-pixel dots. */
	public static final int DOT = 1;

	private int style;
	private Color color;

	public DotDashBorder(int style, Color color) {
		this.style = style;
		this.color = color;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setColor(color);
		g2d.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1,
				new float[] { style, 2 * style }, 0));
		g2d.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
		g2d.dispose();
	}

	public Insets getBorderInsets(Component c) {
		return new Insets(0, 0, 1, 0);
	}
}
