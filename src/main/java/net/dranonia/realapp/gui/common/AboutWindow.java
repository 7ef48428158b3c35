/*
 * Builds one shared About dialog with a logo image, an HTML text block and a close button, laid
 * out on a grid over the given frame. getInstance creates the dialog on its first call and returns
 * the cached one after that, so the frame passed on later calls is ignored. The dialog starts
 * hidden, and callers make it visible. The close button disposes it, and the same cached instance
 * can be shown again afterwards.
 */
package net.dranonia.realapp.gui.common;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.dranonia.realapp.util.Utility;

public class AboutWindow extends JDialog {

	private static AboutWindow instance = null;
	
	/**
	 * Get the reference to the About Window Class.
	 * @param frame Parent Frame
	 * @return AboutWindow
	 */
	public static AboutWindow getInstance(JFrame frame) {
		if (instance == null) {
			instance = new AboutWindow(frame);
		}
		return instance;
	}
	
	/**
	 * Constructor - This window pops up when the user
	 * selects the about menu.
	 * @param frame
	 */
	private AboutWindow(JFrame frame) {
		
		super(frame);
		
		// Setup Layout Manager
		GridBagLayout layoutManager = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
		
		// Only the weights set on this fresh object reach the adds below; with weightx and weighty
		// at 1.0 the logo and the info panel share any extra width and height.
		constraints = new GridBagConstraints();
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;

		getContentPane().setLayout(layoutManager);

		URL labelUrl = getClass().getResource(Utility.add("/net/dranonia/realapp/resources","/images/aboutlogo.jpg"));
		ImageIcon image = new ImageIcon(labelUrl);
		JLabel label = new JLabel(image);

		constraints.insets = new Insets(0,0,0,0);
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;

		// The logo takes the first cell, anchored to the top-left corner, with no margin.
		getContentPane().add(label, constraints);

		// REMAINDER makes the info panel the last cell of the first row, so the close button added
		// later starts a new row.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		JPanel infoPanel = getInfoPanel();
		getContentPane().add(infoPanel, constraints);

		GuiHelper guiHelper = GuiHelper.getInstance();

		JButton closeButton = guiHelper.createImageButton(Utility.add("/net/dranonia/realapp/resources","/images/closeImageButton.gif"), 
				Utility.add("/net/dranonia/realapp/resources","/images/closeImageButtonPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources","/images/closeImageButtonOver.gif"));
		// The close button spans two columns, under the logo and info cells, and is centered in
		// that span.
		constraints.gridwidth = 2;
		constraints.anchor = GridBagConstraints.CENTER;

		getContentPane().add(closeButton, constraints);
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// This is the standard window dispose; the dialog stays cached in instance and can
				// be made visible again.
				dispose();
			}			
		});

		// The size of the About Window
		int width = 640;
		int height = 300;

		// Set the location of the Window on the Parent Window
		int location = frame.getX() + ((frame.getWidth() / 2) - (width / 2));
		setLocation(location, frame.getY() + 100);

		// Set the size and visibility false
		setSize(width,height);
		// Created hidden, so the caller must show it after getInstance.
		setVisible(false);
	}
	
	/**
	 * Display the About Information
	 * @return
	 */
	private JPanel getInfoPanel() {
		JPanel panel = new JPanel();
		// JLabel renders text that starts with <html> as HTML, so <br> breaks lines and <u>
		// underlines; 500 is only the buffer's starting capacity.
		StringBuffer buffer = new StringBuffer(500);
		buffer.append("<html>");
		buffer.append("RealBench<br>");
		buffer.append("Version:1.0<br>");
		buffer.append("(c) Copyright Example Software, L.L.C. 2009-2010.");
		buffer.append("<br>");
		buffer.append("All rights reserved.");
		buffer.append("<br>");
		buffer.append("Visit http://www.product.example/");
		buffer.append("<br><br>");
		buffer.append("This product includes software developed by the following:<br><br>");
		buffer.append("Apache Software Foundation <u>http://www.apache.org</u><br>");
		buffer.append("Object Refinery Ltd <u>http://www.object-refinery.com</u><br>");
		buffer.append("Bruno Lowagie <u>http://www.lowagie.com</u><br>");
		buffer.append("Jaspersoft Corporation <u>http://www.jaspersoft.com</u>");
		buffer.append("</html>");
		JLabel label = new JLabel(buffer.toString());
		panel.add(label);
		// The white background shows behind the label's text.
		panel.setBackground(Color.WHITE);
		return panel;
	}
}
