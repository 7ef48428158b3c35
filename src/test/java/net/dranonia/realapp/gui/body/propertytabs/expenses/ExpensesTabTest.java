package net.dranonia.realapp.gui.body.propertytabs.expenses;

import static org.junit.Assert.assertEquals;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import net.dranonia.realapp.TestApp;
import net.dranonia.realapp.gui.body.propertytabs.PropertyTabPanel;
import net.dranonia.realapp.gui.common.GuiHelper;

import org.junit.Test;

/**
 * The Expenses tab of the first property: each amount counts by its frequency (monthly x12,
 * quarterly x4, annually x1) in the annual total, which recomputes the forecast; an amount that
 * is not a number is refused and changes nothing.
 */
public class ExpensesTabTest {

	@Test
	public void testAmountsByFrequencyGiveTheAnnualTotalAndTheForecast() throws Exception {
		final PropertyTabPanel tabs = TestApp.start().getBodyPanel().getPropertyItemsPanel();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				tabs.setSelectedIndex(PropertyTabPanel.EXPENSE_TAB);
			}
		});
		ExpensesTabPanel expenses = tabs.getExpensesTabPanel();
		JLabel total = (JLabel) TestApp.control(expenses, "Total Annual Expenses", null);
		// 300 + 150 + 1,450 + 3,900 a year and 12 x (200 + 60 + 120 + 95 + 35) a month
		assertEquals("$11,920.00", total.getText());
		assertEquals(3291.44, forecastYear1(tabs), 0.005);

		TestApp.control(expenses, "Supplies", "50");
		assertEquals("$12,520.00", total.getText());
		assertEquals(3291.44 - 600, forecastYear1(tabs), 0.005);
		frequency(expenses.getMaintenanceExpensesPanel().getSuppliesComboBox(), "Quarterly");
		assertEquals("$12,120.00", total.getText());
		assertEquals(3291.44 - 200, forecastYear1(tabs), 0.005);
		frequency(expenses.getMaintenanceExpensesPanel().getSuppliesComboBox(), "Annually");
		assertEquals("$11,970.00", total.getText());
		assertEquals(3291.44 - 50, forecastYear1(tabs), 0.005);

		// Not an amount, or emptied: the field, the total and the forecast stay as they were.
		TestApp.control(expenses, "Supplies", "abc");
		assertEquals("$11,970.00", total.getText());
		assertEquals(3291.44 - 50, forecastYear1(tabs), 0.005);
		TestApp.control(expenses, "Sewer And Water", "");
		assertEquals("$95", ((JTextComponent) TestApp.control(expenses, "Sewer And Water", null)).getText());
		assertEquals("$11,970.00", total.getText());

		TestApp.control(expenses, "Supplies", "0");
		frequency(expenses.getMaintenanceExpensesPanel().getSuppliesComboBox(), "Monthly");
		assertEquals("$11,920.00", total.getText());
	}

	private static void frequency(final JComboBox combo, final String name) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (int i = 0; i < combo.getItemCount(); i++) {
					if (name.equals(String.valueOf(combo.getItemAt(i)))) {
						combo.setSelectedIndex(i);
					}
				}
			}
		});
	}

	private static double forecastYear1(PropertyTabPanel tabs) throws Exception {
		return GuiHelper.getInstance().getTextFieldAmount(tabs.getForecastingTabPanel().getYear1Forecast().getCashFlowText());
	}
}
