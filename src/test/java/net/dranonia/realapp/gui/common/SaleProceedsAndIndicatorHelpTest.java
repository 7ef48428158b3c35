/*
 * Covers three paths. The sale proceeds calculator is opened from year 5 of the Forecasting tab.
 * Each indicator block of the Analyze window opens its help. The Oak Grove loan to value cell of
 * the Compare window opens its help. Expected amounts are recomputed in the test and compared with
 * labels parsed back through GuiHelper. openHelp clicks a block, finds the showing help window
 * among those the owner dialog owns, reads its Calculations tab and disposes it.
 */
package net.dranonia.realapp.gui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import net.dranonia.realapp.TestApp;
import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.body.propertydetail.AnalyzeWindow;
import net.dranonia.realapp.gui.body.propertylist.CompareListTable;
import net.dranonia.realapp.gui.body.propertylist.CompareWindow;
import net.dranonia.realapp.gui.body.propertylist.IndicatorHelpTabPanel;
import net.dranonia.realapp.gui.body.propertylist.IndicatorHelpWindow;
import net.dranonia.realapp.gui.body.propertylist.ListButtonsPanel;
import net.dranonia.realapp.gui.body.propertytabs.PropertyTabPanel;
import net.dranonia.realapp.gui.body.propertytabs.forecasting.ForecastingTabPanel;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.vo.IndicatorVO;
import net.dranonia.realapp.vo.PropertyVO;

import org.junit.Test;

/**
 * The windows of gui.common opened from the main window: the sale proceeds calculator of a
 * forecast year, and the indicator blocks of the Analyze and Compare windows with their help.
 */
public class SaleProceedsAndIndicatorHelpTest {

	/**
	 * GuiHelper converts between amounts and shown strings, so expected values pass through the
	 * same formatting the screens use.
	 */
	private GuiHelper guiHelper = GuiHelper.getInstance();

	/**
	 * Year 5 of Maple Street Duplex: price 219,000 grown 3% a year, less selling costs, less the
	 * balance of the 30 year 6.5% loan of 175,200 after its 49th payment.
	 */
	@Test
	public void testSaleProceedsCalculatorFillsTheYear() throws Exception {
		MainFrame frame = TestApp.show(0, PropertyTabPanel.FORECASTING_TAB);
		ForecastingTabPanel forecasting = frame.getBodyPanel().getPropertyItemsPanel().getForecastingTabPanel();
		// The task.gif button of the year 5 forecast panel opens the calculator.
		click((JButton) TestApp.control(forecasting.getYear5Forecast(), "task.gif", null));

		SaleProceedsCalculatorWindow window = SaleProceedsCalculatorWindow.getInstance(frame);
		assertTrue(window.isShowing());
		// 219,000 grown 3% for five years: 219,000 x 1.03^5, about 253,881.
		double price = 219000 * Math.pow(1.03, 5);
		// Monthly rate of the 6.5% loan: 0.065 / 12, about 0.0054167.
		double r = 0.065 / 12;
		// Balance after 49 payments: the principal grown for 49 months, less the 49 monthly
		// payments of 1,107.38 grown by the annuity factor ((1 + r)^49 - 1) / r.
		double balance = 175200 * Math.pow(1 + r, 49) - 1107.38 * (Math.pow(1 + r, 49) - 1) / r;
		double shownBalance = guiHelper.getAmountFromString(((JLabel) TestApp.control(window, "Loan Balance", null)).getText());
		assertEquals(guiHelper.getAmountStringFromDouble(price), ((JLabel) TestApp.control(window, "ESTIMATED SALE PRICE", null)).getText());
		// The 5.0 tolerance absorbs rounding in the payment amount used by each side.
		assertEquals(balance, shownBalance, 5.0);

		TestApp.control(window, "Selling Costs", "15,000");
		String shown = ((JLabel) TestApp.control(window, "Sale Proceeds-->", null)).getText();
		// Proceeds are checked against the shown balance rather than the computed one, within 0.02
		// for cent rounding.
		assertEquals(price - 15000 - shownBalance, guiHelper.getAmountFromString(shown), 0.02);
		click((JButton) TestApp.control(window, "saveSmallButton.gif", null));

		assertFalse(window.isShowing());
		double proceeds = guiHelper.getTextFieldAmount(forecasting.getYear5Forecast().getSaleProceedsText());
		assertEquals(price - 15000 - shownBalance, proceeds, 0.02);
		// Year 10 proceeds and year 6 cash flow stay 0, so Save fills only the year the calculator
		// was opened from.
		assertEquals(0, guiHelper.getTextFieldAmount(forecasting.getYear10Forecast().getSaleProceedsText()), 0.0);
		assertEquals(0, guiHelper.getTextFieldAmount(forecasting.getYear6Forecast().getCashFlowText()), 0.0);
	}

	/**
	 * Each indicator block of the Analyze window opens its help over that window; the
	 * Calculations tab shows the property and the indicator's own value, with every variable
	 * replaced.
	 */
	@Test
	public void testAnalyzeIndicatorsOpenTheirHelp() throws Exception {
		MainFrame frame = TestApp.show(0, PropertyTabPanel.BASIC_TAB);
		click((JButton) TestApp.control(frame.getBodyPanel().getPropertyDetailPanel().getDetailButtonsPanel(), "analyzeButton.gif", null));
		AnalyzeWindow analyze = AnalyzeWindow.getInstance(frame);
		assertTrue(analyze.isShowing());

		PropertyVO property = frame.getBodyPanel().getCurrentlySelectedProperty();
		Map indicators = Controller.getInstance().getIndicators(property);
		// Indicator keys in the order their blocks appear in the window; block i is checked
		// against order[i].
		String[] order = {"GRM", "CAP", "COC", "PI", "IRR", "DCR", "BER", "LVR", "NCF"};
		// all walks the component tree depth first, so the blocks come back in layout order.
		List blocks = all(analyze, IndicatorWidgetPanel.class);
		assertEquals(order.length, blocks.size());
		for (int i = 0; i < order.length; i++) {
			IndicatorVO indicator = (IndicatorVO) indicators.get(order[i]);
			// The value is formatted as the screens show it, so the help text must contain exactly
			// that string.
			String value = guiHelper.getIndicatorValue(indicator.getValueType(), indicator.getIndicatorValue());
			String text = openHelp((IndicatorWidgetPanel) blocks.get(i), analyze);
			assertTrue(order[i] + " " + value, text.indexOf(value) >= 0);
			assertTrue(order[i], text.indexOf("Maple Street Duplex") >= 0);
			// No VAR_ left means every variable in the help template was replaced.
			assertFalse(order[i], text.indexOf("VAR_") >= 0);
		}
		TestApp.click(new Runnable() {
			public void run() {
				// The Analyze window is disposed on the event thread so later tests start without
				// it.
				AnalyzeWindow.getInstance(null).dispose();
			}
		});
	}

	/**
	 * With both properties checked, Compare shows their indicators; the Oak Grove loan to value
	 * block (480,000 / 640,000) opens its help over the Compare window.
	 */
	@Test
	public void testCompareIndicatorOpensItsHelp() throws Exception {
		final MainFrame frame = TestApp.show(0, PropertyTabPanel.BASIC_TAB);
		TestApp.click(new Runnable() {
			public void run() {
				// Column 1 of the list model holds the compare check, set to "true" for both rows
				// before Compare is clicked.
				frame.getBodyPanel().getPropertyListPanel().getTable().getModel().setValueAt("true", 0, 1);
				frame.getBodyPanel().getPropertyListPanel().getTable().getModel().setValueAt("true", 1, 1);
			}
		});
		click(((ListButtonsPanel) TestApp.find(frame.getBodyPanel().getPropertyListPanel(), ListButtonsPanel.class)).getCompareButton());
		CompareWindow compare = CompareWindow.getInstance(frame);
		assertTrue(compare.isShowing());

		final JTable table = (JTable) TestApp.find(compare, CompareListTable.class);
		assertEquals(2, table.getRowCount());
		TestApp.click(new Runnable() {
			public void run() {
				// Editing cell (1, 8) makes the loan to value block of row 1, Oak Grove, the
				// table's editor component, which openHelp then clicks.
				table.editCellAt(1, 8);
			}
		});
		String text = openHelp((IndicatorWidgetPanel) table.getEditorComponent(), compare);
		// 480,000 / 640,000 = 0.75, shown as 75%.
		assertTrue(text.indexOf("75%") >= 0);
		assertTrue(text.indexOf("Oak Grove Apartments") >= 0);
		assertFalse(text.indexOf("VAR_") >= 0);
	}

	/**
	 * Clicks the block, checks that its help window is owned by the given window and shows the
	 * overview page, and returns the HTML of its Calculations tab; closes the help window.
	 */
	private String openHelp(final IndicatorWidgetPanel block, JDialog owner) throws Exception {
		TestApp.click(new Runnable() {
			public void run() {
				// A single MOUSE_CLICKED at (5, 5) is dispatched straight to the block, since it
				// is clicked as a panel rather than a button.
				block.dispatchEvent(new MouseEvent(block, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
			}
		});
		// Final one-element arrays let the anonymous Runnables share values with the test thread.
		final IndicatorHelpWindow[] help = new IndicatorHelpWindow[1];
		Window[] windows = owner.getOwnedWindows();
		for (int i = 0; i < windows.length; i++) {
			// Only a showing help window is taken, so earlier help windows that were disposed but
			// are still listed among the owned windows are skipped.
			if (windows[i] instanceof IndicatorHelpWindow && windows[i].isShowing()) {
				help[0] = (IndicatorHelpWindow) windows[i];
			}
		}
		assertNotNull(help[0]);
		final String[] text = new String[2];
		TestApp.click(new Runnable() {
			public void run() {
				IndicatorHelpTabPanel tabs = (IndicatorHelpTabPanel) TestApp.find(help[0], IndicatorHelpTabPanel.class);
				// The Calculations tab is a scroll pane whose view is the editor pane holding the
				// HTML.
				text[0] = ((JEditorPane) ((JScrollPane) tabs.getComponentAt(IndicatorHelpTabPanel.CALCULATION_TAB)).getViewport().getView()).getText();
				text[1] = tabs.getTitleAt(tabs.getSelectedIndex());
				// Reading and disposing run in one event-thread task, so the text is taken before
				// the window goes away.
				help[0].dispose();
			}
		});
		assertTrue(text[1], text[1].indexOf("Overview") >= 0);
		return text[0];
	}

	private static void click(final JButton button) throws Exception {
		// A failed lookup stops here with an assertion rather than a NullPointerException inside
		// the event thread.
		assertNotNull(button);
		TestApp.click(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	/** Every component of the type under parent, in tree order. */
	private static List all(Container parent, Class type) {
		List found = new ArrayList();
		// Matching components are still searched, so matches nested inside a match are found too.
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component child = parent.getComponent(i);
			if (type.isInstance(child)) {
				found.add(child);
			}
			if (child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}
}
