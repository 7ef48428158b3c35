package net.dranonia.realapp.gui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import net.dranonia.realapp.vo.PropertyVO;

import org.junit.Test;

/**
 * Launcher's start: the splash window loads the main frame and shows it when it closes.
 */
public class SplashWindowTest {

	@Test
	public void testSplashShowsTheLoadedFrameWhenItCloses() throws Exception {
		Launcher.main(new String[0]);

		SplashWindow splash = null;
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			if (windows[i] instanceof SplashWindow && windows[i].isShowing()) {
				splash = (SplashWindow) windows[i];
			}
		}
		assertNotNull(splash);
		MainFrame frame = (MainFrame) MainFrame.FRAME_INSTANCE;
		assertFalse(frame.isShowing());
		// loaded while the splash shows: the first property of the list is in the detail panel
		assertEquals(((PropertyVO) frame.getBodyPanel().getPropertyListPanel().getTable().getProperties().get(0)).getName(),
				frame.getBodyPanel().getPropertyDetailPanel().getPropertyGeneralInformationPanel().getNameText().getText());

		// Launcher gives the splash 3 seconds.
		long end = System.currentTimeMillis() + 15000;
		while (!frame.isShowing() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertTrue(frame.isShowing());
		assertFalse(splash.isShowing());
	}
}
