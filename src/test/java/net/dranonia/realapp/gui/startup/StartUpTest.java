package net.dranonia.realapp.gui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JMenuBar;

import net.dranonia.realapp.TestApp;
import net.dranonia.realapp.gui.common.StartUpMessageWindow;

import org.junit.Test;

/**
 * The main window as Launcher builds it: the property list filled from the new database, the
 * first property in the detail panel and its Basic tab, and the start-up message window.
 */
public class StartUpTest {

	@Test
	public void testMainWindowShowsTheFirstProperty() throws Exception {
		MainFrame frame = TestApp.start();

		JMenuBar menuBar = (JMenuBar) TestApp.find(frame.getTopPanel(), JMenuBar.class);
		assertEquals("Help", menuBar.getMenu(3).getText());
		assertEquals(2, frame.getBodyPanel().getPropertyListPanel().getTable().getRowCount());
		assertEquals("Maple Street Duplex", frame.getBodyPanel().getCurrentlySelectedProperty().getName());
		assertEquals("Maple Street Duplex", frame.getBodyPanel().getPropertyDetailPanel().getPropertyGeneralInformationPanel().getNameText().getText());
		assertEquals(2500.0, frame.getBodyPanel().getPropertyItemsPanel().getBasicInfoTabPanel().getFormPropertyBasic().getMonthlyRent(), 0.001);
		assertEquals(5, frame.getBodyPanel().getPropertyItemsPanel().getTabCount());
		assertTrue(StartUpMessageWindow.getInstance(frame, null).isShowing());
	}
}
