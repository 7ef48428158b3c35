/*
 * Checks the Mortgage tab of the first property on the running application. Each test first calls
 * open, which shows the tab with the first loan selected, then presses a button or selects a row
 * on the Swing event thread. The tests read the detail labels, type into the loan window and check
 * its monthly payment, or find the amortization window and parse its schedule text line by line.
 */
package net.dranonia.realapp.gui.body.propertytabs.mortgage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.dranonia.realapp.TestApp;
import net.dranonia.realapp.gui.body.propertytabs.PropertyTabPanel;
import net.dranonia.realapp.gui.startup.MainFrame;

import org.junit.Test;

/**
 * The Mortgage tab of the first property: a selected loan shows its details and closing-cost
 * total, the loan window computes a fixed-rate monthly payment, and Amortization lists the
 * payments down to a zero balance.
 */
public class MortgageTabTest {

	@Test
	public void testSelectingALoanShowsItsDetailsAndClosingCosts() throws Exception {
		MortgageTabPanel mortgage = open(TestApp.start());
		final LoanTable table = mortgage.getTablePanel().getLoansTable();
		LoanDetailPanel detail = mortgage.getDetailPanel();
		assertEquals(2, table.getRowCount());
		assertEquals("First Federal Savings", ((JLabel) TestApp.control(detail, "Lender Name", null)).getText());
		assertEquals("$175,200.00", ((JLabel) TestApp.control(detail, "Loan Amount", null)).getText());
		// 43,800 down + 1,752 + 650 + 480 + 750 + 450 + 520 + 250 in fees
		assertEquals("$48,652.00", ((JLabel) TestApp.control(detail, "Total Closing Costs-->:", null)).getText());
		// Selecting the second row must refill the same detail panel with the other loan's lender,
		// rate and closing total.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				table.setRowSelectionInterval(1, 1);
			}
		});
		assertEquals("Buckeye Community Bank", ((JLabel) TestApp.control(detail, "Lender Name", null)).getText());
		assertEquals("5.875", ((JLabel) TestApp.control(detail, "Interest Rate", null)).getText());
		// 54,750 down + 1,643 + 600 + 480 + 700 + 450 + 480 + 200 in fees
		assertEquals("$59,303.00", ((JLabel) TestApp.control(detail, "Total Closing Costs-->:", null)).getText());
	}

	@Test
	public void testLoanWindowComputesTheMonthlyPayment() throws Exception {
		MainFrame frame = TestApp.start();
		click(TestApp.control(open(frame), "editImageButton.gif", null));
		MortgageWindow window = MortgageWindow.getInstance(frame);
		assertTrue(window.isShowing());
		assertEquals("First Federal Savings", ((JTextField) TestApp.control(window, "Lender Name", null)).getText());
		// 200,000 at 6% over 15 years: 200,000 x 0.005 / (1 - 1.005^-180)
		TestApp.control(window, "Loan Amount", "200000");
		TestApp.control(window, "Term (In Years)", "15");
		TestApp.control(window, "Interest Rate", "6");
		// 1.005^-180 is about 0.4075, so 1,000 / 0.5925 = 1,687.71.
		assertEquals("$1,687.71", ((JTextField) TestApp.control(window, "Monthly Payment", null)).getText());
		// 50,000 down on the 219,000 price leaves a loan of 169,000
		TestApp.control(window, "Down Payment", "50000");
		// The down payment takes the place of the typed 200,000: 169,000 x 0.005 / 0.5925 =
		// 1,426.12, so the loan amount is worked out again from the price.
		assertEquals("$1,426.12", ((JTextField) TestApp.control(window, "Monthly Payment", null)).getText());
		window.dispose();
		// a new loan starts at the price; an amount typed over it stays
		click(TestApp.control(open(frame), "newImageButton.gif", null));
		// The window variable from the edit step is used again, so this relies on that being the
		// window the New button shows; the typed amount shows back as $180,000 with no cents.
		TestApp.control(window, "Loan Amount", "180000");
		assertEquals("$180,000", ((JTextField) TestApp.control(window, "Loan Amount", null)).getText());
		window.dispose();
	}

	@Test
	public void testAmortizationListsThePaymentsDownToZero() throws Exception {
		MainFrame frame = TestApp.start();
		click(TestApp.control(open(frame), "amortizationImageButton.gif", null));
		// Scans all windows for a showing AmortizationScheduleWindow; the last match wins, and if
		// none is showing, window stays null.
		Window[] windows = Window.getWindows();
		AmortizationScheduleWindow window = null;
		for (int i = 0; i < windows.length; i++) {
			if (windows[i] instanceof AmortizationScheduleWindow && windows[i].isShowing()) {
				window = (AmortizationScheduleWindow) windows[i];
			}
		}
		String schedule = ((JTextArea) TestApp.find(window, JTextArea.class)).getText();
		// Trimming first keeps a leading or trailing newline from adding empty entries, so
		// lines[0] is the first heading.
		String[] lines = schedule.trim().split("\n");
		assertEquals("Year 1", lines[0]);
		assertTrue(schedule.contains("\nYear 30\n"));
		assertTrue(schedule.contains("\nMonthly Payment: $1,107.38\n"));
		// the 360th payment, December of year 30, leaves nothing owing
		String last = lines[lines.length - 4];
		// The last payment row sits three lines above the end of the trimmed text; it must begin
		// with payment number 360 and month 12 and end with a zero balance.
		assertTrue(last, last.startsWith("360\t12\t") && last.endsWith("\t$0.00"));
		window.dispose();
	}

	/** Shows the Mortgage tab of the first property with its first loan selected. */
	private static MortgageTabPanel open(MainFrame frame) throws Exception {
		final PropertyTabPanel tabs = frame.getBodyPanel().getPropertyItemsPanel();
		// The tab and the row are set in one event-thread task, so the panel returned is already
		// showing the first loan.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				tabs.setSelectedIndex(PropertyTabPanel.MORTGAGE_TAB);
				tabs.getMortgageTabPanel().getTablePanel().getLoansTable().setRowSelectionInterval(0, 0);
			}
		});
		return tabs.getMortgageTabPanel();
	}

	/**
	 * Takes Object so results of TestApp.control can be passed without a cast; the cast to
	 * AbstractButton happens on the event thread.
	 */
	private static void click(final Object button) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				((AbstractButton) button).doClick();
			}
		});
	}
}
