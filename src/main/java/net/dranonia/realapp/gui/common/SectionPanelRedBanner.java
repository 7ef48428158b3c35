/*
 * Uses the same header-over-body section layout as the plain section panel. Here the header label
 * is drawn over a banner image, the section has an outer light grey line border, and the gradient
 * body has a raised bevel. The anonymous label subclass loads the image from the classpath on
 * every paint, draws it, then paints its own text on top.
 */
package net.dranonia.realapp.gui.common;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import net.dranonia.realapp.util.Utility;

import org.apache.log4j.Logger;

/**
 * Section panel with a banner image behind its header, used to nest
 * sub sections within the page.
 */
public class SectionPanelRedBanner extends JPanel {

	/**
	 * Instance logger, used by the header's paint to report image failures.
	 */
	Logger logger = Logger.getLogger(SectionPanelRedBanner.class);

    private GridBagLayout layoutManager;
    private JPanel body ;
    private JLabel header;
    
    Border textfieldBorder;
    
    Border textFieldPanelBorder;
    GridBagConstraints textFieldConstraints;
    GridBagLayout textFieldLayout;
    
	public SectionPanelRedBanner(String headerText) {
		layoutManager = new GridBagLayout();
		this.setLayout(layoutManager);

		header = new JLabel(headerText)
		{		
			// Reads the image again each time the label paints. It is drawn at the label's x and y
			// shifted 4 left and 2 up, and stretched 8 wider and 2 taller than the label.
			public void paint(Graphics g) {
				try {
									
					URL imageLocation =
						this.getClass().getResource(Utility.add("/net/dranonia/realapp/resources",
								"/images/tabSelected.jpg"));
					
					BufferedImage img = ImageIO.read(imageLocation);
						
					g.drawImage(img,this.getX()-4,this.getY()-2,this.getWidth()+8,this.getHeight()+2,null);
					// Painting the text after the image keeps the text visible over the banner.
					super.paint(g);										
				}
				catch(Exception e)
				{
					// Any failure, such as a missing resource, is logged and skips the whole
					// paint, including the label text.
					logger.error(e);
				}
			}
		};
		header.setForeground(Color.WHITE);
		header.setFont(new Font("Arial", Font.BOLD , 13));
		
		body = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
		
		Border line = BorderFactory.createLineBorder(Color.LIGHT_GRAY);
		this.setBorder(line);
		Border bevelBorder = BorderFactory.createRaisedBevelBorder();
		body.setBorder(bevelBorder);

		this.textFieldPanelBorder = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		this.textfieldBorder = BorderFactory.createLoweredBevelBorder();
		this.textFieldLayout = new GridBagLayout();
		this.textFieldConstraints = new GridBagConstraints();
		this.textFieldConstraints.insets = new Insets(0,0,0,0);
		this.textFieldConstraints.weightx = 0;
		this.textFieldConstraints.weighty = 0;
		this.textFieldConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		
		// Header and body each take a full-width row; the body's weight of 40.3 against the
		// header's 1 gives it nearly all spare height.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1;
		constraints.weighty = 1;
			
		//header section
		constraints.anchor = GridBagConstraints.PAGE_START;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		add(header, constraints); 
			
		//body section
		constraints.ipady = 0;
		constraints.weightx = 2;
		constraints.weighty = 40.3;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		add(body, constraints); 
	}
	
	public JPanel getBody() {
		return body;
	}
	/**
	 * Only swaps the field returned by getBody; the panel already added stays in the layout.
	 */
	public void setBody(JPanel body) {
		this.body = body;
	}
	public JLabel getHeader() {
		return header;
	}
	public void setHeader(JLabel header) {
		this.header = header;
	}
}
