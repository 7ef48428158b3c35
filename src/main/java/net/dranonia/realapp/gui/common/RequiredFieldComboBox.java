/*
 * A combo box that always paints a red triangle in its top right corner over its normal look; its
 * legs are height / 2 - 1, so 10 pixels at a height of 22.
 */
package net.dranonia.realapp.gui.common;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.JComboBox;

public class RequiredFieldComboBox extends JComboBox
{
	public void paint(Graphics g) 
	{
		super.paint(g);
		
		int offset = getHeight() / 2 - 1;
		try
		{
			g.setColor(new Color(255,51,51));
			Polygon p = new Polygon();
			p.addPoint(getWidth() - offset,0);
			p.addPoint(getWidth(),0);
			p.addPoint(getWidth(),offset);
			g.fillPolygon(p);
			g.drawPolygon(p);
			
		}
		catch(Exception e)
		{
			
		}
	}
}
