/*
 * Paints a diagonal gradient background with a classpath image drawn over it at 40% opacity, near
 * the right edge and centered vertically. paintComponent fills the gradient, switches to a
 * translucent composite, loads the image through getBufferedImage on each paint, and restores the
 * composite it started with. getImage loads a resource as an ImageIcon instead; both loaders log a
 * failure and return null.
 */
package net.dranonia.realapp.gui.common;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class FadeImagePanel extends JPanel {

    private Logger logger;
	private GridBagLayout   layoutManager;
	private GridBagConstraints   constraints;
	private Color gradientColor1;
	private Color gradientColor2;
    private String imagePath;

    public FadeImagePanel(Color gradientColor1, Color gradientColor2,String imagePath) {
		super();
        logger=Logger.getLogger(FadeImagePanel.class);
		this.gradientColor1=gradientColor1;
		this.gradientColor2=gradientColor2;
        this.imagePath=imagePath;

	}
    /**
     * Does not call super.paintComponent; the gradient fill covers the whole component instead.
     */
    public void paintComponent(Graphics g) {
      Graphics2D g2d = (Graphics2D) g;
      
      Composite originalComposite =g2d.getComposite();  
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
      // Runs from gradientColor1 at the bottom-left corner to gradientColor2 at the top-right,
      // without repeating.
      GradientPaint gradientPaint = new GradientPaint(0,this.getHeight(), gradientColor1,this.getWidth() , 0, gradientColor2, false);

      g2d.setPaint(gradientPaint);
      Rectangle rectangle= new Rectangle(0,0,this.getWidth(),this.getHeight());
      g2d.fill(rectangle);
      // Draw the image semi-transparent, right-aligned and vertically centered
      g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.4f));
      // The image is read from the classpath again on every repaint; if it cannot be read only the
      // gradient is drawn.
      BufferedImage image=getBufferedImage(imagePath);

      if (image != null) {
        // Keeps a 2-pixel right margin and centers vertically: a 300x100 panel with a 64x40 image
        // places it at x=234, y=30.
        int xImage=this.getWidth()-image.getWidth()-2;
        int yImage=(this.getHeight()-image.getHeight())/2;

        g2d.drawImage(image,xImage,yImage,image.getWidth(),image.getHeight(),null);
      }
      // Restores the composite so whatever is painted after this method is not drawn translucent.
      g2d.setComposite(originalComposite);

      
        
    }

	public ImageIcon getImage(String filePathName) {
		ImageIcon mImage=null;
		try {
			// A missing resource gives a null URL, which makes the ImageIcon constructor throw;
			// the catch then logs it and null is returned.
			URL url = getClass().getResource(filePathName);
			mImage = new ImageIcon(url);
		} catch (Exception ex) {
			logger.error(ex);
		}
		return mImage;
	}
    public BufferedImage getBufferedImage(String filePathName) {
        BufferedImage mImage=null;
        try {
            // A missing resource gives a null stream, on which ImageIO.read throws; the finally
            // skips close and the catch logs it and returns null.
            InputStream in = getClass().getResourceAsStream(filePathName);
            try {
                mImage = ImageIO.read(in);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
            
        } catch (Exception ex) {
            logger.error(ex);
        }
        return mImage;
    }
}
