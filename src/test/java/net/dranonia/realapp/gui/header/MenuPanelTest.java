/*
 * Opens two windows from the menu bar: the first Tools item shows the BenchmarkingWindow and the
 * third Help item shows the AboutWindow. The benchmarking test reads row 1's stored values and
 * operators from the window's text fields and combos by reflection. It then edits the cap rate and
 * checks that the reject side takes the opposite operator and the typed value. Last, it checks
 * that Cancel drops the edit and that reopening reloads row 1. The About test checks the owner and
 * that the window shows again after a close.
 */
package net.dranonia.realapp.gui.header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import net.dranonia.realapp.TestApp;
import net.dranonia.realapp.gui.common.AboutWindow;
import net.dranonia.realapp.gui.common.TextFieldPanel;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.vo.CompareOperatorVO;

import org.junit.Test;

/**
 * Tools > Customize Benchmarking Settings and Help > About RealBench, chosen from the menu bar.
 */
public class MenuPanelTest {

	@Test
	public void testBenchmarkingWindowShowsRow1AndSetsTheOppositeRejectOperator() throws Exception {
		final MainFrame frame = TestApp.start();
		// Menu and item indices are zero based: (1, 0) is the first item of the second menu.
		click(menuItem(frame, 1, 0));
		final BenchmarkingWindow window = BenchmarkingWindow.getInstance(frame);
		assertTrue(window.isShowing());

		// row 1: GRM accepted <= 10, rejected > 10; cap rate accepted >= 7, rejected < 7; LVR <= 80
		assertEquals(10.0, value(window, "grmAcceptedValueText"), 0.001);
		assertEquals("<=", operator(window, "grmAcceptedValueCombo"));
		// The reject operator is the opposite of the accept one: accept <= 10 pairs with reject >
		// 10.
		assertEquals(">", operator(window, "grmRejectedValueCombo"));
		assertEquals(7.0, value(window, "capRateAcceptedValueText"), 0.001);
		assertEquals(">=", operator(window, "capRateAcceptedValueCombo"));
		assertEquals("<", operator(window, "capRateRejectedValueCombo"));
		assertEquals(8.0, value(window, "cashOnCashAcceptedValueText"), 0.001);
		assertEquals(12.0, value(window, "rrrAcceptedValueText"), 0.001);
		assertEquals(1.2, value(window, "debtCoverageRatioAcceptedValueText"), 0.001);
		assertEquals(85.0, value(window, "breakEvenRatioAcceptedValueText"), 0.001);
		assertEquals(80.0, value(window, "loanToValueRatioAcceptedValueText"), 0.001);
		assertEquals("<=", operator(window, "loanToValueRatioAcceptedValueCombo"));

		// a cap rate of 9 typed in, then the accept operator ">" chosen: reject "<=" 9
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					((TextFieldPanel) field(window, "capRateAcceptedValueText")).setText("9");
					// The typed 9 is set first; selecting the operator afterwards is what the
					// window reacts to.
					JComboBox accepted = (JComboBox) field(window, "capRateAcceptedValueCombo");
					// Index 0 of the accept combo holds ">", as checked below; the window then
					// sets the reject side to "<=" and copies 9 into it.
					accepted.setSelectedIndex(0);
				} catch (Exception ex) {
					throw new RuntimeException(ex);
				}
			}
		});
		assertEquals(">", operator(window, "capRateAcceptedValueCombo"));
		assertEquals("<=", operator(window, "capRateRejectedValueCombo"));
		assertEquals(9.0, value(window, "capRateRejectedValueText"), 0.001);

		// Cancel drops the edit; showing the window again reloads row 1
		click((JButton) field(window, "cancelButton"));
		assertFalse(window.isShowing());
		click(menuItem(frame, 1, 0));
		// Cancel discarded the typed 9, so reopening shows row 1's stored 7 and ">=" again.
		assertEquals(7.0, value(window, "capRateAcceptedValueText"), 0.001);
		assertEquals(">=", operator(window, "capRateAcceptedValueCombo"));
	}

	@Test
	public void testHelpAboutOpensAndCloses() throws Exception {
		MainFrame frame = TestApp.start();
		JMenuItem about = menuItem(frame, 3, 2);
		assertEquals("About RealBench", about.getText());
		click(about);
		AboutWindow window = AboutWindow.getInstance(frame);
		assertTrue(window.isShowing());
		// The About window is owned by the main frame, not by another dialog.
		assertSame(frame, window.getOwner());

		JButton close = (JButton) TestApp.find(window.getContentPane(), JButton.class);
		click(close);
		assertFalse(window.isShowing());
		// The same window instance shows again after a close.
		click(about);
		assertTrue(window.isShowing());
		// Closed again so later tests do not find it showing.
		click(close);
	}

	private static JMenuItem menuItem(MainFrame frame, int menu, int item) {
		JMenuBar menuBar = (JMenuBar) TestApp.find(frame.getTopPanel(), JMenuBar.class);
		return menuBar.getMenu(menu).getItem(item);
	}

	private static void click(final JButton button) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	private static void click(final JMenuItem item) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				item.doClick();
			}
		});
	}

	private static double value(BenchmarkingWindow window, String name) throws Exception {
		TextFieldPanel text = (TextFieldPanel) field(window, name);
		// The formatted field's value is a Number of whichever subtype it holds, so doubleValue
		// gives one type to compare.
		return ((Number) ((JFormattedTextField) text.getTextField()).getValue()).doubleValue();
	}

	private static String operator(BenchmarkingWindow window, String name) throws Exception {
		// The operator symbol is trimmed because it may carry spaces around it.
		return ((CompareOperatorVO) ((JComboBox) field(window, name)).getSelectedItem()).getSymbol().trim();
	}

	/**
	 * Reads a field declared on the window's own class, for controls the test reaches without
	 * getters.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
