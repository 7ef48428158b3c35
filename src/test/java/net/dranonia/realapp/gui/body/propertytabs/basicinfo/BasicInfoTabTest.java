package net.dranonia.realapp.gui.body.propertytabs.basicinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import net.dranonia.realapp.TestApp;
import net.dranonia.realapp.gui.body.propertytabs.PropertyTabPanel;
import net.dranonia.realapp.gui.body.propertytabs.forecasting.YearForecastPanel;
import net.dranonia.realapp.gui.common.GuiHelper;

import org.junit.Test;

/**
 * The Basic tab of the first property: rent, vacancy and growth rates recompute the forecast
 * (auto forecast is on), and a selected note shows its date, description and text.
 */
public class BasicInfoTabTest {

	@Test
	public void testRentVacancyAndGrowthRatesRecomputeTheForecast() throws Exception {
		PropertyTabPanel tabs = TestApp.start().getBodyPanel().getPropertyItemsPanel();
		BasicInfoTabPanel basic = tabs.getBasicInfoTabPanel();
		YearForecastPanel year1 = tabs.getForecastingTabPanel().getYear1Forecast();
		YearForecastPanel year2 = tabs.getForecastingTabPanel().getYear2Forecast();

		// Year 1: 95% of 12 x 2,500 = 28,500 - 11,920 expenses - 12 x 1,107.38 = 3,291.44; 100 more
		// rent a month adds 95% of 1,200.
		TestApp.control(basic, "Monthly Rent", "2600");
		assertEquals(3291.44 + 1140, amount(year1), 0.005);
		// 5% more vacancy loses 5% of 12 x 2,600 = 1,560.
		TestApp.control(basic, "Vacancy Rate", "10");
		assertEquals(3291.44 + 1140 - 1560, amount(year1), 0.005);
		// Year 2: 90% of 12 x 2,600 x 1.05 = 29,484 - 11,920 x 1.03 - 13,288.56.
		TestApp.control(basic, "Rent Rate of Growth", "5");
		TestApp.control(basic, "Expense Rate of Growth", "3");
		assertEquals(29484 - 12277.6 - 13288.56, amount(year2), 0.005);

		TestApp.control(basic, "Monthly Rent", "2500");
		TestApp.control(basic, "Vacancy Rate", "5");
		TestApp.control(basic, "Rent Rate of Growth", "3");
		TestApp.control(basic, "Expense Rate of Growth", "2.5");
		assertEquals(3291.44, amount(year1), 0.005);
		assertEquals(3848.44, amount(year2), 0.005);

		// a grouped number is read; an emptied field goes back to what it showed, and so do the sums
		TestApp.control(basic, "Monthly Rent", "2,750");
		JLabel annualRent = (JLabel) TestApp.control(basic, "Annual Rent->", null);
		assertEquals("$33,000.00", annualRent.getText());
		assertEquals(3291.44 + 2850, amount(year1), 0.005);
		TestApp.control(basic, "Monthly Rent", "");
		assertEquals("$2,750", ((JTextComponent) TestApp.control(basic, "Monthly Rent", null)).getText());
		assertEquals("$33,000.00", annualRent.getText());
		assertEquals(3291.44 + 2850, amount(year1), 0.005);
		TestApp.control(basic, "Monthly Rent", "2500");

		// back to the stored values the tab is unchanged; another expense growth rate is a change
		assertFalse(basic.hasChanged());
		TestApp.control(basic, "Expense Rate of Growth", "4");
		assertTrue(basic.hasChanged());
		TestApp.control(basic, "Expense Rate of Growth", "2.5");
	}

	@Test
	public void testSelectingANoteShowsItsDateDescriptionAndText() throws Exception {
		NotesPanel notes = TestApp.start().getBodyPanel().getPropertyItemsPanel().getBasicInfoTabPanel().getNotesPanel();
		final JTable table = (JTable) TestApp.find(notes, JTable.class);
		assertEquals(2, table.getRowCount());
		assertEquals("03/02/2024", ((JTextComponent) TestApp.control(notes, "Date", null)).getText());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				table.setRowSelectionInterval(1, 1);
			}
		});
		assertEquals("03/09/2024", ((JTextComponent) TestApp.control(notes, "Date", null)).getText());
		assertEquals("Inspection", ((JTextComponent) TestApp.control(notes, "Description", null)).getText());
		String text = ((JTextComponent) TestApp.control(notes, "Note", null)).getText();
		assertTrue(text, text.startsWith("Inspector found minor plumbing leak in unit B"));
	}

	private static double amount(YearForecastPanel year) throws Exception {
		return GuiHelper.getInstance().getTextFieldAmount(year.getCashFlowText());
	}
}
