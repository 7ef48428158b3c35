package net.dranonia.realapp.gui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.dranonia.realapp.TestApp;
import net.dranonia.realapp.gui.body.BodyPanel;
import net.dranonia.realapp.gui.body.propertytabs.mortgage.MortgageWindow;
import net.dranonia.realapp.gui.startup.MainFrame;

import org.junit.Test;

/**
 * The calculators on the first property: Building Value (detail panel) and Down Payment (loan
 * window) compute purchase price x percent, and Save fills their field.
 */
public class CalculatorWindowsTest {

	@Test
	public void testBuildingValueCalculatorSavesPriceTimesPercent() throws Exception {
		MainFrame frame = TestApp.start();
		JComponent detail = frame.getBodyPanel().getPropertyDetailPanel();
		click((AbstractButton) TestApp.control(detail, "Open Sale Proceeds Calculator", null));
		BuildingValueCalculatorWindow window = BuildingValueCalculatorWindow.getInstance(frame);
		assertTrue(window.isShowing());
		JLabel price = (JLabel) TestApp.control(window, "PURCHASE PRICE", null);
		assertEquals("$219,000.00", price.getText());
		TestApp.control(window, "Purchase Price Percent", "80");
		JLabel result = (JLabel) TestApp.control(window, "Building Value-->", null);
		assertEquals("$175,200.00", result.getText());
		// laid out anew, the price shows whole in its box, the result inside the window
		TestApp.flush();
		assertTrue(price.getFontMetrics(price.getFont()).stringWidth(price.getText()) <= price.getWidth() - 2);
		assertTrue(SwingUtilities.convertPoint(result, result.getWidth(), 0, window.getContentPane()).x <= window.getContentPane().getWidth());
		click(window.saveButton);
		assertFalse(window.isShowing());
		// the next opening starts with no result
		assertEquals("$0.00", result.getText());
		assertEquals(0.0, window.getCalculatedBuildingValue(), 0.0);
		JTextField buildingValue = (JTextField) TestApp.control(detail, "Building Value", null);
		assertEquals("$175,200.00", buildingValue.getText());
		TestApp.control(detail, "Building Value", "175000");
	}

	@Test
	public void testDownPaymentCalculatorFillsTheLoanWindow() throws Exception {
		MainFrame frame = TestApp.start();
		final BodyPanel body = frame.getBodyPanel();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				body.getPropertyItemsPanel().setSelectedIndex(2);
			}
		});
		click((AbstractButton) TestApp.control(body.getPropertyItemsPanel().getMortgageTabPanel(), "editImageButton.gif", null));
		MortgageWindow loan = MortgageWindow.getInstance(frame);
		assertTrue(loan.isShowing());
		click((AbstractButton) TestApp.control(loan, "Open Sale Proceeds Calculator", null));
		DownPaymentCalculatorWindow window = DownPaymentCalculatorWindow.getInstance(frame);
		assertTrue(window.isShowing());
		assertEquals("$219,000.00", ((JLabel) TestApp.control(window, "PURCHASE PRICE", null)).getText());
		TestApp.control(window, "Purchase Price Percent", "25");
		assertEquals("$54,750.00", ((JLabel) TestApp.control(window, "Down Payment-->", null)).getText());
		click(window.saveButton);
		assertFalse(window.isShowing());
		// The loan is the rest of the price, 164,250, at 6.5% over 30 years.
		assertEquals("$54,750", ((JTextField) TestApp.control(loan, "Down Payment", null)).getText());
		assertEquals("$164,250", ((JTextField) TestApp.control(loan, "Loan Amount", null)).getText());
		assertEquals("$1,038.17", ((JTextField) TestApp.control(loan, "Monthly Payment", null)).getText());
		// a down payment typed over the calculator's stays
		TestApp.control(loan, "Down Payment", "75700");
		assertEquals("$75,700", ((JTextField) TestApp.control(loan, "Down Payment", null)).getText());
		loan.dispose();
	}

	private static void click(final AbstractButton button) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}
}
