package net.dranonia.realapp.gui.common;

import java.awt.Color;

/**
 * Label painted over a gradient: the name the cell renderers use for GradientTriangleDoubleLabel.
 */
public class GradientLabel extends GradientTriangleDoubleLabel {

	public GradientLabel(String text, Color gradientColor1, Color gradientColor2) {
		super(text, gradientColor1, gradientColor2);
	}
}
