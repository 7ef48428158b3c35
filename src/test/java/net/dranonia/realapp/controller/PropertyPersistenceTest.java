package net.dranonia.realapp.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import net.dranonia.realapp.TestApp;
import net.dranonia.realapp.bo.BLO;
import net.dranonia.realapp.gui.body.BodyPanel;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.vo.ImageDataVO;
import net.dranonia.realapp.vo.PropertyPictureVO;
import net.dranonia.realapp.vo.PropertyVO;

import org.junit.Before;
import org.junit.Test;

/**
 * New, Save and Delete of the detail panel, called behind the trial gate as the buttons would.
 * What a second start shows is read back with a fresh query: Controller.getProperties fills the
 * list at start, BLO the tabs.
 */
public class PropertyPersistenceTest {

	private Controller controller = Controller.getInstance();
	private BLO blo = new BLO();
	private BodyPanel body;

	@Before
	public void setUp() throws Exception {
		MainFrame frame = TestApp.start();
		body = frame.getBodyPanel();
	}

	/** New, then Save with a name, type and price: stored with its new id, the list grows. */
	@Test
	public void testNewPropertyIsStored() throws Exception {
		final int rows = body.getPropertyListPanel().getTable().getProperties().size();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				controller.openNewProperty();
				body.getPropertyDetailPanel().getPropertyGeneralInformationPanel().getNameText().setText("Elm Court Fourplex");
				body.getPropertyDetailPanel().getPropertyGeneralInformationPanel().getTypeCombo().setSelectedIndex(4);
			}
		});
		// the price typed into the emptied field stays, not the last property's $219,000
		TestApp.control(body.getPropertyDetailPanel(), "Purchase Price", "350000");
		assertEquals("$350,000", body.getPropertyDetailPanel().getPropertyFinancialInformationPanel().getPurchasePriceText().getText());
		TestApp.click(new Runnable() {
			public void run() {
				controller.saveCurrentlySelectedProperty();
			}
		});
		PropertyVO property = body.getPropertyListPanel().getTable().getCurrentProperty();
		assertTrue(property.getId() > 0);
		assertEquals(rows + 1, body.getPropertyListPanel().getTable().getProperties().size());
		PropertyVO stored = find(controller.getProperties(), property.getId());
		assertEquals("Elm Court Fourplex", stored.getName());
		assertEquals(4, stored.getTypeId());
		assertEquals(350000.0, stored.getPurchasePrice(), 0.001);
		assertEquals(rows + 1, controller.getProperties().size());
	}

	/** GuiHelper.validateProperty refuses a property with no name: nothing is stored. */
	@Test
	public void testPropertyWithoutNameIsRefused() throws Exception {
		final int rows = controller.getProperties().size();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				controller.openNewProperty();
			}
		});
		TestApp.control(body.getPropertyDetailPanel(), "Purchase Price", "120000");
		String message = TestApp.answer(new Runnable() {
			public void run() {
				controller.saveCurrentlySelectedProperty();
			}
		}, new Integer(JOptionPane.OK_OPTION));
		assertTrue(message, message.indexOf("<b>Name") > 0);
		assertEquals(rows, controller.getProperties().size());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				controller.cancelProperty();
			}
		});
	}

	/**
	 * Save after editing the name and the Basic tab's rent (leaving the field recalculates the
	 * forecast) stores both and keeps the rest: the forecast's sale proceeds, expenses, seller.
	 */
	@Test
	public void testEditedPropertyIsStored() throws Exception {
		select(1);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				body.getPropertyDetailPanel().getPropertyGeneralInformationPanel().getNameText().setText("Maple Street Duplex East");
			}
		});
		TestApp.control(body.getPropertyItemsPanel().getBasicInfoTabPanel(), "Monthly Rent", "2650");
		TestApp.click(new Runnable() {
			public void run() {
				controller.saveCurrentlySelectedProperty();
			}
		});
		assertEquals("Maple Street Duplex East", find(controller.getProperties(), 1).getName());
		assertEquals(2650.0, blo.getPropertyBasic(1).getMonthlyRent(), 0.001);
		assertEquals(1, blo.getPropertyBasics(1).size());
		// the cash flows recalculated on leaving the rent field are stored with the sale
		assertTrue(blo.getPropertyForecasting(1).getYear1CashFlow() > 3291.44);
		assertEquals(124905.57, blo.getPropertyForecasting(1).getYear10SalesProceeds(), 0.001);
		assertTrue(blo.getPropertyForecasting(1).isAutoForecastFlag());
		assertEquals(3900.0, blo.getPropertyExpense(1).getRealEstateTaxes(), 0.001);
		assertEquals("Harold and June Whitfield", blo.getPropertySeller(1).getName());
		assertEquals(2, blo.getPropertyMortgages(1).size());
	}

	/** Delete removes the property and every row that belongs to it. */
	@Test
	public void testDeletedPropertyLeavesNoRows() throws Exception {
		PropertyPictureVO picture = new PropertyPictureVO();
		picture.setPropertyId(2);
		picture.setPicture(new ImageDataVO(new byte[] {1, 2, 3}));
		blo.insertPropertyPicture(picture);
		select(2);
		final int rows = body.getPropertyListPanel().getTable().getProperties().size();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				controller.deleteCurrentlySelectedProperty();
			}
		});
		assertEquals(rows - 1, body.getPropertyListPanel().getTable().getProperties().size());
		assertNull(find(controller.getProperties(), 2));
		assertNull(blo.getPropertyBasic(2));
		assertNull(blo.getPropertyExpense(2));
		assertNull(blo.getPropertyForecasting(2));
		assertNull(blo.getPropertySeller(2));
		assertTrue(blo.getPropertyNotes(2).isEmpty());
		assertTrue(blo.getPropertyMortgages(2).isEmpty());
		assertTrue(blo.getPropertyPictures(2).isEmpty());
	}

	/** Selects the list row of the property with the given id, as a click on it does. */
	private void select(long id) throws Exception {
		final int row = body.getPropertyListPanel().getTable().getProperties().indexOf(find(body.getPropertyListPanel().getTable().getProperties(), id));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				body.getPropertyListPanel().getTable().getSelectionModel().setSelectionInterval(row, row);
			}
		});
	}

	private static PropertyVO find(List properties, long id) {
		for (Iterator iterator = properties.iterator(); iterator.hasNext();) {
			PropertyVO property = (PropertyVO) iterator.next();
			if (property.getId() == id) {
				return property;
			}
		}
		return null;
	}
}
