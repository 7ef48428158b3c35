/*
 * Turns a window-closing event on a ReportWindow into a call to its dispose, logging any
 * exception.
 */
package net.dranonia.realapp.gui.report;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {
	
	final ReportWindow reportWindow;
	
	WindowCloseListener( final ReportWindow reportWindow) {
		this.reportWindow = reportWindow;
	}
	/* (non-Javadoc)
	 * @see java.awt.event.WindowAdapter#windowClosing(java.awt.event.WindowEvent)
	 */
	public void windowClosing(WindowEvent e) {
		// Errors are logged through the dialog's own logger rather than propagated.
		try {
			reportWindow.dispose();
		} catch (Exception ex) {
			reportWindow.logger.error(ex);
		}
	}
}
