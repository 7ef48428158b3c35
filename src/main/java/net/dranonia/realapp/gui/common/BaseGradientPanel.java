package net.dranonia.realapp.gui.common;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Panel whose background is a top-to-bottom gradient from the first color to the second. The
 * gradient is painted whether or not the panel is opaque.
 */
public class BaseGradientPanel extends JPanel {

	private Color gradientColor1;
	private Color gradientColor2;

	public BaseGradientPanel(Color gradientColor1, Color gradientColor2) {
		this.gradientColor1 = gradientColor1;
		this.gradientColor2 = gradientColor2;
	}

	public void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		g2d.setPaint(new GradientPaint(0, 0, gradientColor1, 0, getHeight(), gradientColor2));
		g2d.fillRect(0, 0, getWidth(), getHeight());
	}
}
