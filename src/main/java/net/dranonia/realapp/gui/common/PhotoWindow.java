/*
 * Shows one image in a borderless window owned by a frame, with a size caption and a close button
 * stacked beneath it. One instance is shared through getInstance. Callers pass a picture to
 * setImage and make the window visible themselves, because the constructor leaves it hidden.
 * Closing by the button or by a window event runs the overridden dispose, which clears the image
 * and hides the window, so the same instance can be shown again.
 */
package net.dranonia.realapp.gui.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.border.Border;

import net.dranonia.realapp.util.Utility;

import org.apache.log4j.Logger;

public class PhotoWindow extends JWindow 
{

	Logger logger;

	private TransparentBackground transparentBackground;

	private Image image;
	private JLabel imageLabel;
	private JLabel sizeLabel;

	private JButton closeButton;
	private GridBagLayout layoutManager;
	private GuiHelper guiHelper;

	/**
	 * Created on first use and never reset, so it outlives each close.
	 */
	private static PhotoWindow instance = null;

	/**
	 * Get the Singleton instance of this class
	 * @return PhotoWindow
	 */
    public static PhotoWindow getInstance(JFrame parentFrame) 
    {
    	if(instance == null)
    	{
    		instance = new PhotoWindow(parentFrame);
    	}
        return instance;
    }

	public final Image getImage() 
	{
		return image;
	}

	/**
	 * A null image is stored but leaves the previous icon and caption on screen. For a 640 by 480
	 * picture the caption reads "  Image Size: 640 x 480  "; getWidth(null) and getHeight(null)
	 * give -1 while the size is not yet known.
	 */
	public void setImage(Image newImage) 
	{
		this.image = newImage;
		if(image != null)
		{
			imageLabel.setIcon(new ImageIcon(image));
			StringBuffer sizeBuffer = new StringBuffer(2000);
			sizeBuffer.append("  Image Size: ");
			sizeBuffer.append(image.getWidth(null));
			sizeBuffer.append(" x ");
			sizeBuffer.append(image.getHeight(null));
			sizeBuffer.append("  ");
			sizeLabel.setText(sizeBuffer.toString());
		}
	}

	private PhotoWindow(JFrame parentFrame) 
	{
		super(parentFrame);
		this.logger = Logger.getLogger(PhotoWindow.class);

		guiHelper = GuiHelper.getInstance(); 

		this.setLocationRelativeTo(parentFrame);
		
		Border blackLine = BorderFactory.createLineBorder(Color.GRAY);

		
		transparentBackground = new TransparentBackground(this);
		transparentBackground.setBorder(blackLine);
		
	    transparentBackground.setLayout(new BorderLayout());

		layoutManager = new GridBagLayout();
		transparentBackground.setLayout(layoutManager);		
		
		// GridBagLayout copies the constraints on each add, so later changes to gbc affect only
		// components added afterwards; REMAINDER puts each component on its own row.
		GridBagConstraints gbc = new GridBagConstraints(); 
				
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.gridwidth = GridBagConstraints.REMAINDER;

		imageLabel = new JLabel();
		imageLabel.setBackground(Color.WHITE);
		transparentBackground.add(imageLabel ,  gbc);

		gbc.anchor = GridBagConstraints.PAGE_END;
		gbc.insets = new Insets(5, 0, 0, 0);

		sizeLabel = new JLabel();
		sizeLabel.setBorder(blackLine);
		sizeLabel.setBackground(Color.WHITE);
		sizeLabel.setOpaque(true);
		transparentBackground.add(sizeLabel , gbc);

		gbc.anchor = GridBagConstraints.PAGE_END;
		closeButton = guiHelper.createImageButton(
				Utility.add("/net/dranonia/realapp/resources", "/images/closeImageButton.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/closeImageButtonPressed.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/closeImageButtonOver.gif"));
		closeButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) 
			{
				dispose();
			}});
		transparentBackground.add(closeButton , gbc);

		getContentPane().add("Center", transparentBackground);
		
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				try {
					dispose();
				} 
				catch(Exception ex) {
					logger.error(ex);
				}
			}
		});

		this.setVisible(false);
	}
    
    /**
     * Does not call JWindow's dispose; it drops the image reference and hides the window, so the
     * singleton can be shown again.
     */
    @Override
    public void dispose()
    {
		image = null;
        this.setVisible(false);
        System.gc();
    }

	public void refresh() 
	{
		transparentBackground.updateBackground();
		transparentBackground.repaint(-1);		
	}
}
