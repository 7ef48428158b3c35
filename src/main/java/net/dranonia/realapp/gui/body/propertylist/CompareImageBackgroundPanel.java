/*
 * Paints the whole panel itself instead of calling the superclass: first a diagonal gradient, then
 * the inherited mImage tiled over it at 40 percent opacity, then the border and the child
 * components.
 */
package net.dranonia.realapp.gui.body.propertylist;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.geom.Rectangle2D;

import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.gui.common.ImageBackgroundPanel;

public class CompareImageBackgroundPanel extends ImageBackgroundPanel {
	
	public CompareImageBackgroundPanel(String imagePath){
		super(imagePath);
	}	
	
	public void paint(Graphics oldGraphics)
	{
		Graphics2D g = (Graphics2D)oldGraphics;	
		Composite oldComposite = g.getComposite();		

	
			
		Rectangle r = new Rectangle(0,0,getWidth(),getHeight());		
		
		// The gradient runs from black at the bottom-left corner to the application's main colour
		// at the top-right corner, and false means it does not repeat beyond those two points.
		g.setPaint(new GradientPaint(0f, this.getHeight(), Color.BLACK,this.getWidth(),0f, 
				GuiConstants.APP_MAIN_COLOR, false));
		
		g.fill(r);
		
		// Set the AlphaComposite to 40% opacity
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.4f));

		// Paint the image
	   
	    Rectangle2D fillArea = new Rectangle2D.Double(0, 
	                                                  0, 
	                                                  this.getWidth(),
	                                                  this.getHeight()
	                                                  );
	    
	    // The anchor rectangle has the image's own size and sits at the origin, so the image tiles
	    // at its natural size starting from the top-left corner.
	    Rectangle2D anch = new Rectangle2D.Double(0,0,mImage.getWidth(),mImage.getHeight());
	    
	    // Create texture
	    TexturePaint paint = new TexturePaint(mImage, anch);
	    
	    g.setPaint(paint);
	    g.fill(fillArea);
	    
	    // The original composite is restored, so the border and child components are painted at
	    // their normal opacity.
	    g.setComposite(oldComposite);
	    paintBorder(g);
	    
		// Paint the child components on top
		paintChildren(g);
		
	}
	
}
