/*
 * Label whose background is split along its top-left to bottom-right diagonal into two triangles,
 * filled with the same two-color diagonal gradient running in opposite directions, before the
 * label's own text and icon are painted on top at 95% opacity.
 */
package net.dranonia.realapp.gui.common;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.JLabel;

public class GradientTriangleDoubleLabel extends JLabel {

	private Color gradientColor1;
	private Color gradientColor2;

	public GradientTriangleDoubleLabel(String tex, Color gradientColor1, Color gradientColor2) {
		super(tex);
		this.gradientColor1=gradientColor1;
		this.gradientColor2=gradientColor2;

	}
	public void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		
  		g2d.setRenderingHint(
				RenderingHints.KEY_ALPHA_INTERPOLATION,
				RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
		g2d.setRenderingHint(
				RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setRenderingHint(
				RenderingHints.KEY_COLOR_RENDERING,
				RenderingHints.VALUE_COLOR_RENDER_QUALITY);
		g2d.setRenderingHint(
				RenderingHints.KEY_RENDERING,
				RenderingHints.VALUE_RENDER_QUALITY);
		GradientPaint gradientPaint = new GradientPaint(0,this.getHeight(), gradientColor1,this.getWidth() , 0, gradientColor2, false);
		g2d.setPaint(gradientPaint);
		// Lower-left triangle, with gradientColor1 at the bottom-left corner shading to
		// gradientColor2 toward the top-right.
		Polygon poly1 =new Polygon();
		poly1.addPoint(0, 0);
		poly1.addPoint(this.getWidth(), this.getHeight());
		poly1.addPoint(0, this.getHeight());
		g2d.fill(poly1);
		
	    // The colors are swapped for the upper-right triangle, so the two halves meet along the
	    // diagonal with contrasting shades.
	    GradientPaint gradientPaint2 = new GradientPaint(0,this.getHeight(), gradientColor2,this.getWidth() , 0, gradientColor1, false);		 
		g2d.setPaint(gradientPaint2);
		Polygon poly =new Polygon();
		poly.addPoint(0, 0);
		poly.addPoint(this.getWidth(), 0);
		poly.addPoint(this.getWidth(), this.getHeight());
		g2d.fill(poly);	
		// Set before super.paintComponent, which draws on the same Graphics, so the label's own
		// painting comes out at 95% opacity over the triangles.
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.95f));
		super.paintComponent(g);
	}
}
