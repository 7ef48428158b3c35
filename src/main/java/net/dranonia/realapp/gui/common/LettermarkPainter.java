package net.dranonia.realapp.gui.common;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.net.URL;

import javax.imageio.ImageIO;

/**
	An object which paints the background for a {@link LettermarkViewport}.<br />
	<b>WARNING:</b> Only one LettermarkPainter can be attached to a {@link LettermarkViewport}.
 *
 */
public abstract class LettermarkPainter
					implements ActionListener, HierarchyListener {
	
	private LettermarkViewport paintComp;

	/**
	 * Detaches from the previous viewport first, so its showing changes no longer reach this
	 * painter, and stops whatever was started for it.
	 */
	final void setComponent(LettermarkViewport comp) {
		if (paintComp != null) {
			paintComp.removeHierarchyListener(this);
			stop();
		}

		paintComp = comp;
		if (paintComp != null) {
			// A viewport that is already showing sends no SHOWING_CHANGED event, so start() has to
			// be called here or it would not run until the viewport is hidden and shown again.
			if (paintComp.isShowing()) {
				start();
			}
			paintComp.addHierarchyListener(this);
		}
	}

	/**
		Returns the {@link LettermarkViewport} that uses this painter, or null
		if this painter is not in use by any one right now.
	 */
	protected final LettermarkViewport getComponent() {
		return paintComp;
	}

	/**
		Returns the command strings handled by this painter.  By default
		there are none and null is returned.  If you override this method to
		return a non-null value, then handle those commands in
		actionPerformed(ActionEvent).
		@return 
		Command strings of this painter.
	 */
	public String[] getCommands() {
		return null;
	}

	/**
		Handles action events for the commands returned by getCommands().
		By default nothing happens here.
		@param ae
		Action event to be handled.
	*/
	public void actionPerformed(ActionEvent ae) {}

	/**
		Called by the {@link LettermarkViewport} while painting its component,
		submitting the graphics for the background of the
		{@link LettermarkViewport} to paint with.
	*/
	protected abstract void paint(Graphics g);
	
	/**
		Starts all necessary resources required by this painter.  By default
		nothing happens here.  This method is called automatically when the
		component (LettermarkViewport) becomes showing.
	 */
	protected void start() {}
	
	/**
		Stops all resources that were started using the start() method.  By
		default nothing happens here.  This method is called automatically
		when the component (LettermarkViewport) is no longer showing.
	 */
	protected void stop() {}
	
	/**
	        Loads the image specified at imageURL.
            @param imageURL
            URL of the image to get the Image object for.
            @return
            The loaded image, or null if it could not be read.
	 */
	protected static Image getImage(URL imageURL) {
		Image image = null;
		// Any failure prints a stack trace and yields null, so callers must handle a null image.
		try {
			image = ImageIO.read(imageURL);
		} catch(Exception ioe) {
			ioe.printStackTrace();
		}
		return image;
	}
    
	public void hierarchyChanged(HierarchyEvent event) {
		// Only the SHOWING_CHANGED bit matters; parent and displayability changes are ignored.
		if ((event.getChangeFlags()&HierarchyEvent.SHOWING_CHANGED) != 
							HierarchyEvent.SHOWING_CHANGED)
			return;		
		if (paintComp.isShowing()) {
			start();
		} else {
			stop();
		}
	}
}
