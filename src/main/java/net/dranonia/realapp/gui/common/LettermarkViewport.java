package net.dranonia.realapp.gui.common;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JViewport;

/**
 * A JViewport that paints its background through one attached LettermarkPainter.
 */
public class LettermarkViewport extends JViewport {

	
	private LettermarkPainter bgPainter;

	/**
		Creates a {@link LettermarkViewport}.
	 */
	public LettermarkViewport(LettermarkPainter bgPainter) {
		setBackgroundPainter(bgPainter);
		setBackground(Color.WHITE);
	}

	/**
		We re-act to paint methods and let whoever interested know over
		backgroud painting.  The whoever interested is the current
		bgPainter object set at the component.
		@param g
		Graphics device to paint with.
	 */
	public void paintComponent(Graphics g) {
		// The default painting runs first so the painter draws over the plain background.
		super.paintComponent(g);
		if (bgPainter != null) bgPainter.paint(g);
	}

	/**
		Draws the given {@link LettermarkViewport}s children.  We just solely call
		upon the super implementation.
		@param g
		Drawing device ({@link Graphics}) to paint with.
	 */
	public void paintChildren(Graphics g) {
		super.paintChildren(g);
	}

	/**
		Attaches the given background painter to this component.  If not null,
		it will be set to paint the background of the component.  If this
		component currently has a painter, then it will be detached.
	 */
	public void setBackgroundPainter(LettermarkPainter painter) {
		// The old painter is detached before the new one is attached, so the old one stops and
		// only one painter listens to this viewport.
		if (bgPainter != null)
			bgPainter.setComponent(null);
		bgPainter = painter;
		if (bgPainter != null)
			bgPainter.setComponent(this);
		repaint();
	}

	/**
		Returns the current background painter used by this component.  Null
		if there is no assigned one.
	 */
	public LettermarkPainter getBackgroundPainter() {
		return bgPainter;
	}
    
}
