/*
 * Drives two calculator dialogs as a user would: button clicks run on the event thread, a percent
 * is typed through TestApp.control, and the result label and the target field are read back.
 * Building Value is opened from the detail panel, and its Save writes into that panel's Building
 * Value field. Down Payment is opened from the loan window reached through the mortgage tab, and
 * its Save fills that window's down payment, loan amount and monthly payment. The window object
 * from getInstance is reused for every opening, so the reset between openings is checked too. Each
 * test ends back on the first property and the Basic tab.
 */
package net.dranonia.realapp.gui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.dranonia.realapp.TestApp;
import net.dranonia.realapp.gui.body.BodyPanel;
import net.dranonia.realapp.gui.body.propertytabs.PropertyTabPanel;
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
		final BuildingValueCalculatorWindow window = BuildingValueCalculatorWindow.getInstance(frame);
		assertTrue(window.isShowing());
		JLabel price = (JLabel) TestApp.control(window, "PURCHASE PRICE", null);
		assertEquals("$219,000.00", price.getText());
		// Typing 80 percent of the $219,000 price gives 0.80 x 219,000 = 175,200, the value the
		// result label must show.
		TestApp.control(window, "Purchase Price Percent", "80");
		JLabel result = (JLabel) TestApp.control(window, "Building Value-->", null);
		assertEquals("$175,200.00", result.getText());
		assertShownWhole(price, result, window);
		click(window.saveButton);
		assertFalse(window.isShowing());
		// the next opening starts with no result
		assertEquals("$0.00", result.getText());
		assertEquals(0.0, window.getCalculatedBuildingValue(), 0.0);
		JTextField buildingValue = (JTextField) TestApp.control(detail, "Building Value", null);
		assertEquals("$175,200.00", buildingValue.getText());
		// a second opening, on Oak Grove Apartments, saves its own result once
		TestApp.show(1, PropertyTabPanel.BASIC_TAB);
		assertEquals("$400,000.00", saveBuildingValue(detail, window, "62.5"));
		// after a close from the title bar, Save works on the next opening
		click((AbstractButton) TestApp.control(detail, "Open Sale Proceeds Calculator", null));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// WINDOW_CLOSING is dispatched as a title bar close would send it. The following
				// call checks that Save still writes 50% x 640,000 = $320,000 on the next opening.
				window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
			}
		});
		assertFalse(window.isShowing());
		assertEquals("$320,000.00", saveBuildingValue(detail, window, "50"));
		TestApp.show(0, PropertyTabPanel.BASIC_TAB);
	}

	/** Laid out anew, the price shows whole in its box, the result inside the window. */
	private static void assertShownWhole(JLabel price, JLabel result, JDialog window) throws Exception {
		// Pending layout is flushed first, so the widths read below are the ones after laying out.
		TestApp.flush();
		// The price text's pixel width in the label's font must fit the label width less 2 pixels.
		assertTrue(price.getFontMetrics(price.getFont()).stringWidth(price.getText()) <= price.getWidth() - 2);
		// The result label's right edge, converted to content pane coordinates, must not pass the
		// pane's right edge.
		assertTrue(SwingUtilities.convertPoint(result, result.getWidth(), 0, window.getContentPane()).x <= window.getContentPane().getWidth());
	}

	/**
	 * Runs one full open, type, save cycle on the reused window and returns what Save wrote into
	 * the detail panel's Building Value field.
	 */
	private static String saveBuildingValue(JComponent detail, BuildingValueCalculatorWindow window, String percent) throws Exception {
		click((AbstractButton) TestApp.control(detail, "Open Sale Proceeds Calculator", null));
		TestApp.control(window, "Purchase Price Percent", percent);
		click(window.saveButton);
		return ((JTextField) TestApp.control(detail, "Building Value", null)).getText();
	}

	@Test
	public void testDownPaymentCalculatorFillsTheLoanWindow() throws Exception {
		MainFrame frame = TestApp.start();
		final BodyPanel body = TestApp.show(1, PropertyTabPanel.MORTGAGE_TAB).getBodyPanel();
		// The edit button is looked up by its icon file name in the mortgage tab; clicking it
		// opens the loan window.
		click((AbstractButton) TestApp.control(body.getPropertyItemsPanel().getMortgageTabPanel(), "editImageButton.gif", null));
		MortgageWindow loan = MortgageWindow.getInstance(frame);
		assertTrue(loan.isShowing());
		click((AbstractButton) TestApp.control(loan, "Open Sale Proceeds Calculator", null));
		DownPaymentCalculatorWindow window = DownPaymentCalculatorWindow.getInstance(frame);
		assertTrue(window.isShowing());
		JLabel price = (JLabel) TestApp.control(window, "PURCHASE PRICE", null);
		assertEquals("$640,000.00", price.getText());
		TestApp.control(window, "Purchase Price Percent", "35");
		JLabel result = (JLabel) TestApp.control(window, "Down Payment-->", null);
		// 35% of 640,000 is 0.35 x 640,000 = 224,000.
		assertEquals("$224,000.00", result.getText());
		assertShownWhole(price, result, window);
		click(window.saveButton);
		assertFalse(window.isShowing());
		// The loan is the rest of the price, 416,000, at 7% over 25 years; amounts show no trailing 0.
		assertEquals("$224,000", ((JTextField) TestApp.control(loan, "Down Payment", null)).getText());
		assertEquals("$416,000", ((JTextField) TestApp.control(loan, "Loan Amount", null)).getText());
		assertEquals("$2,940.2", ((JTextField) TestApp.control(loan, "Monthly Payment", null)).getText());
		// a down payment typed over the calculator's stays
		TestApp.control(loan, "Down Payment", "75700");
		assertEquals("$75,700", ((JTextField) TestApp.control(loan, "Down Payment", null)).getText());
		// The loan window is disposed so it is not found still showing by later tests.
		loan.dispose();
		TestApp.show(0, PropertyTabPanel.BASIC_TAB);
	}

	/**
	 * invokeAndWait makes the click and its listeners finish before the test thread reads any
	 * result.
	 */
	private static void click(final AbstractButton button) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}
}
