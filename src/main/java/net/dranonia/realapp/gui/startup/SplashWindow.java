/*
 * Shows a borderless splash image while the main frame is built, and reveals that frame when the
 * splash goes away. The constructor runs loadFrame first, lays a logo and a text image over an
 * image background, centers the panel and starts a thread that closes the window after waitTime
 * milliseconds. A mouse press closes it sooner. Both paths call the overridden dispose, which
 * shows the main frame.
 */
package net.dranonia.realapp.gui.startup;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import net.dranonia.realapp.gui.common.ImageBackgroundPanel;
import net.dranonia.realapp.util.Utility;

import org.apache.log4j.Logger;

public class SplashWindow extends JWindow {

	private final MainFrame frame;
	private Logger logger = Logger.getLogger(Launcher.class);

	/**
	 * @param filename
	 * @param waitTime
	 * @param frame
	 */
	public SplashWindow(String filename, int waitTime, MainFrame frame) {
		this.frame = frame;
		frame.loadFrame();
		URL url = getClass().getResource(filename);
		// Loaded from the same resource as the background panel and used only for its icon width
		// and height.
		ImageIcon image = new ImageIcon(url);
		JPanel p = new ImageBackgroundPanel(filename);
		GridBagLayout layoutManager = new GridBagLayout();
		p.setLayout(layoutManager);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.PAGE_START;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		URL labelUrl = getClass().getResource(
				Utility.add("/net/dranonia/realapp/resources",
						"/images/logoTitle.gif"));
		JLabel logotext = new JLabel(new ImageIcon(labelUrl));
		p.add(logotext, constraints);
		labelUrl = getClass().getResource(
				Utility.add("/net/dranonia/realapp/resources",  
						"/images/splashscreentext.gif"));
		constraints.anchor = GridBagConstraints.CENTER;
		// The 100-pixel top inset puts the text image well below the logo, and the 100-pixel right
		// inset shifts it left of center.
		constraints.insets = new Insets(100, 1, 1, 100);
		JLabel text = new JLabel(new ImageIcon(labelUrl));
		p.add(text, constraints);

		Border border = BorderFactory.createLineBorder(Color.GRAY);
		p.setBorder(border);

		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension labelSize = p.getPreferredSize();
		int x = toolkit.getScreenSize().width / 2 - labelSize.width / 2;
		int y = toolkit.getScreenSize().height / 2 - labelSize.height / 2;
		setLocation(x, y);
		setSize(image.getIconWidth(), image.getIconHeight());
		getContentPane().add("Center", p);
		setVisible(true);
		pack();
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent me) {
				setVisible(false);
				dispose();
			}
		});
		// Copied to a final local so the anonymous Runnable can read it.
		final int pause = waitTime;
		final Runnable closerRunner = new Runnable() {
			public void run() {
				setVisible(false);
				dispose();
			}
		};
		Runnable waitRunner = new Runnable() {
			public void run() {
				try {
					Thread.sleep(pause);
					// Closing runs on the event dispatch thread. If a click already closed the
					// window, dispose runs again and shows the frame again.
					SwingUtilities.invokeAndWait(closerRunner);
				} catch (Exception e) {
					logger.error(e);
				}
			}
		};
		setVisible(true);
		Thread splashThread = new Thread(waitRunner, "SplashThread");
		splashThread.start();
	}

	public void dispose() {
		super.dispose();
		frame.setVisible(true); 
	}
}
