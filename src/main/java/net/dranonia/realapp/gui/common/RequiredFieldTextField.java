/*
 * A text field that, when constructed as required, paints a red triangle in its top right corner
 * after normal painting. The triangle's legs are height / 2 - 2, e.g. 8 pixels at a height of 20.
 */
package net.dranonia.realapp.gui.common;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.JTextField;

public class RequiredFieldTextField extends JTextField
{
	private boolean requiredField = false;
	
	public RequiredFieldTextField(int size, boolean isRequiredField)
	{
		super(size);
		requiredField = isRequiredField;
	}
	
	public void paint(Graphics g) 
	{
		super.paint(g);
		
		if(requiredField)
		{
			int offset = getHeight() / 2 - 2;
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

}
