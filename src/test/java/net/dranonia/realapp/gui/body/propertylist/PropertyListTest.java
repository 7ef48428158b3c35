/*
 * Checks the property list on the running application. One test selects rows and presses the arrow
 * buttons, then reads the selected property and the expense total on the tab in view. The other
 * ticks check boxes until Compare is enabled, opens the compare window and checks each indicator
 * cell's value, benchmark flag, rendered text and one column header. The helpers run each click on
 * the Swing event thread and wait for it.
 */
package net.dranonia.realapp.gui.body.propertylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import net.dranonia.realapp.TestApp;
import net.dranonia.realapp.gui.body.BodyPanel;
import net.dranonia.realapp.gui.body.propertytabs.PropertyTabPanel;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.vo.IndicatorVO;

import org.junit.Test;

/**
 * The property list: a row click loads the property and its visible tab, the arrows move and wrap,
 * two ticked properties enable Compare, and the compare window shows their nine indicators.
 */
public class PropertyListTest {

	@Test
	public void testRowClickAndArrowsLoadThePropertyAndTheVisibleTab() throws Exception {
		final BodyPanel body = TestApp.start().getBodyPanel();
		final PropertyListTable table = body.getPropertyListPanel().getTable();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The Expenses tab is chosen before the row, so selecting the row has to reload
				// the tab already on show; the Total Annual Expenses label below proves it.
				body.getPropertyItemsPanel().setSelectedIndex(PropertyTabPanel.EXPENSE_TAB);
				table.setRowSelectionInterval(1, 1);
			}
		});
		assertEquals("Oak Grove Apartments", body.getPropertyDetailPanel().getPropertyGeneralInformationPanel().getNameText().getText());
		// Oak Grove's expenses a year: 12 x (75 + 672 + 300 + 250 + 400 + 50 + 120 + 650 + 180) + 1200 + 500 + 350 + 5200 + 9800
		assertEquals("$49,414.00", ((JLabel) TestApp.control(body, "Total Annual Expenses", null)).getText());

		ActionBarPanel arrows = (ActionBarPanel) TestApp.find(body, ActionBarPanel.class);
		JButton next = (JButton) TestApp.control(arrows, "next3.png", null);
		JButton previous = (JButton) TestApp.control(arrows, "previous3.png", null);
		// Next on row 1 lands on row 0, and the expense total follows to Maple's 11,920.
		click(next);
		assertEquals(0, table.getSelectedRow());
		assertEquals("Maple Street Duplex", body.getCurrentlySelectedProperty().getName());
		assertEquals("$11,920.00", ((JLabel) TestApp.control(body, "Total Annual Expenses", null)).getText());
		// Previous from row 0 goes back to row 1; a second Previous then returns to Maple on row
		// 0.
		click(previous);
		assertEquals(1, table.getSelectedRow());
		assertEquals("Oak Grove Apartments", body.getCurrentlySelectedProperty().getName());
		click(previous);
		assertEquals("Maple Street Duplex", body.getCurrentlySelectedProperty().getName());
	}

	@Test
	public void testTwoTickedPropertiesAreCompared() throws Exception {
		MainFrame frame = TestApp.start();
		PropertyListPanel list = frame.getBodyPanel().getPropertyListPanel();
		JButton compare = (JButton) TestApp.control(list, "compareButton.gif", null);
		tick(list.getTable(), 0);
		assertFalse(compare.isEnabled());
		tick(list.getTable(), 1);
		assertTrue(compare.isEnabled());

		click(compare);
		CompareWindow window = CompareWindow.getInstance(frame);
		assertTrue(window.isShowing());
		CompareListTable table = (CompareListTable) TestApp.find(window, CompareListTable.class);
		assertEquals(2, table.getRowCount());
		String[] acronyms = {"GRM", "CAP", "COC", "PI", "IRR", "DCR", "BER", "LVR", "NCF"};
		for (int row = 0; row < 2; row++) {
			// Columns 1 to 9 hold IndicatorVO values in the acronym order; column 0 is not
			// checked.
			for (int column = 1; column <= 9; column++) {
				assertEquals(acronyms[column - 1], ((IndicatorVO) table.getValueAt(row, column)).getIndicatorAcronym());
			}
		}
		// Maple: GRM 219,000 / (12 x 2,500) = 7.3 <= 10; loan (219,000 - 43,800) / 219,000 = 80% <= 80;
		// net cash flow 95% of 30,000 - 11,920 expenses - 12 x 1,107.38 = 3,291.44 > 0.
		assertIndicator(table, 0, 1, "Maple Street Duplex", 7.3, true, "7.3");
		assertIndicator(table, 0, 8, "Maple Street Duplex", 0.8, true, "80%");
		assertIndicator(table, 0, 9, "Maple Street Duplex", 3291.44, true, "3,291.44");
		// Oak Grove: GRM 640,000 / 100,800 = 6.35; cap rate (94% of 100,800 - 49,414) / 640,000 = 7.08% >= 7;
		// loan (640,000 - 160,000) / 640,000 = 75%.
		assertIndicator(table, 1, 1, "Oak Grove Apartments", 6.35, true, "6.35");
		// The 6.35 check above has a 0.0001 tolerance, so the stored value must already be
		// rounded, since 640,000 / 100,800 is 6.3492; the cap rate 45,338 / 640,000 = 0.07084 lies
		// within tolerance of 0.0708.
		assertIndicator(table, 1, 2, "Oak Grove Apartments", 0.0708, true, "7.08%");
		assertIndicator(table, 1, 8, "Oak Grove Apartments", 0.75, true, "75%");
		// the header "Loan To Value_Ratio" keeps "Value Ratio" together on one line
		JLabel header = (JLabel) TestApp.find((Container) table.getColumnModel().getColumn(8).getHeaderRenderer()
				.getTableCellRendererComponent(table, table.getColumnName(8), false, false, -1, 8), JLabel.class);
		// indexOf above 0 requires the non-breaking form to appear after the start of the header
		// text.
		assertTrue(header.getText(), header.getText().indexOf("Value&nbsp;Ratio") > 0);
		window.dispose();
	}

	/** Clicks the check box of the row, as a user ticks it; the box must show whole in its cell. */
	private static void tick(final PropertyListTable table, final int row) throws Exception {
		// A one-element array carries the measured room out of the anonymous Runnable, which can
		// only read final locals, to the assertion made back on the test thread.
		final int[] room = new int[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Editing column 1 brings up its editor, which is clicked as the tick; room is the
				// cell width minus the box's preferred width, and a negative value means the box
				// is cut off.
				table.editCellAt(row, 1);
				AbstractButton box = (AbstractButton) table.getEditorComponent();
				room[0] = table.getCellRect(row, 1, true).width - box.getPreferredSize().width;
				box.doClick();
			}
		});
		assertTrue("room " + room[0], room[0] >= 0);
	}

	/**
	 * Clicks on the Swing event thread and waits for the click to finish before the caller
	 * asserts.
	 */
	private static void click(final AbstractButton button) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	/**
	 * Checks one compare cell: its property name, its value within 0.0001 and its benchmark flag,
	 * then renders it through prepareRenderer and requires the label to carry the shown value and
	 * the words Meets benchmark.
	 */
	private static void assertIndicator(CompareListTable table, int row, int column, String name, double value,
			boolean meets, String shown) {
		IndicatorVO indicator = (IndicatorVO) table.getValueAt(row, column);
		assertEquals(name, indicator.getProperty().getName());
		assertEquals(value, indicator.getIndicatorValue(), 0.0001);
		assertEquals(meets, indicator.isMeetsBenchmark());
		String cell = ((JLabel) TestApp.find((IndicatorCellRenderer) table.prepareRenderer(table.getCellRenderer(row, column), row, column), JLabel.class)).getText();
		assertTrue(cell, cell.contains(shown) && cell.contains("Meets benchmark"));
	}
}
