package net.dranonia.realapp.gui.common;

import java.awt.Graphics;

/**
 * Paints the whole viewport behind the property list in its background color, so the list's
 * empty area matches its rows.
 */
public class FillPainter extends LettermarkPainter {

	protected void paint(Graphics g) {
		LettermarkViewport viewport = getComponent();
		g.setColor(viewport.getBackground());
		g.fillRect(0, 0, viewport.getWidth(), viewport.getHeight());
	}
}
