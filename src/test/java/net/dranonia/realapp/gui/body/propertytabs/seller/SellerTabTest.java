/*
 * Starts the program through TestApp, switches the property tabs to the Seller tab and reads the
 * seller form back through getFormPropertySeller to check each stored field. It then selects the
 * second row of the property list while that tab stays open. The same panel object must now hold
 * the second property's seller and report no unsaved change.
 */
package net.dranonia.realapp.gui.body.propertytabs.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import net.dranonia.realapp.TestApp;
import net.dranonia.realapp.gui.body.propertytabs.PropertyTabPanel;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.vo.PropertySellerVO;

import org.junit.Test;

/**
 * The Seller tab shows the seller stored for the selected property.
 */
public class SellerTabTest {

	@Test
	public void testSellerTabShowsTheStoredSeller() throws Exception {
		final MainFrame frame = TestApp.start();
		final PropertyTabPanel tabs = frame.getBodyPanel().getPropertyItemsPanel();
		// The tab switch runs through invokeAndWait, so the panel has filled its form before the
		// reads below run on the test thread.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				tabs.setSelectedIndex(PropertyTabPanel.SELLER_TAB);
			}
		});
		SellerInformationTabPanel panel = tabs.getSellerInformationTabPanel();
		PropertySellerVO seller = panel.getFormPropertySeller();
		assertEquals("Harold and June Whitfield", seller.getName());
		assertEquals("(614) 555-0142", seller.getPrimaryPhone());
		assertEquals("hwhitfield@example.com", seller.getEmail());
		// Prices are doubles, so they are compared within 0.001 rather than exactly.
		assertEquals(229900, seller.getOriginalAskingPrice(), 0.001);
		assertEquals(217500, seller.getLowerPriceWilling(), 0.001);
		assertEquals("45", seller.getTimeInMarket());
		assertTrue(seller.getReasonForSelling().startsWith("Retiring out of state"));
		assertEquals(1, seller.getOwnerTypeId());
		assertEquals(2, seller.getPropertyTypeId());

		// the second property, chosen in the list while the Seller tab is open
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Rows are zero based, so the interval (1, 1) selects only the second property.
				frame.getBodyPanel().getPropertyListPanel().getTable().setRowSelectionInterval(1, 1);
			}
		});
		// The panel is not looked up again, so this checks that the open tab refills itself on a
		// new list selection.
		seller = panel.getFormPropertySeller();
		assertEquals("Eastside Holdings LLC", seller.getName());
		assertEquals("(317) 555-0110", seller.getSecondaryPhone());
		assertEquals(675000, seller.getOriginalAskingPrice(), 0.001);
		assertEquals(2, seller.getOwnerTypeId());
		// A form refilled by a list selection must not count as edited.
		assertEquals(false, panel.hasChanged());
	}
}
