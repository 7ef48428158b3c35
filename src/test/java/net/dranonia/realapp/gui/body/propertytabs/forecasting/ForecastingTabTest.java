package net.dranonia.realapp.gui.body.propertytabs.forecasting;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import javax.swing.JFormattedTextField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.dranonia.realapp.TestApp;
import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.body.propertytabs.PropertyTabPanel;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.startup.MainFrame;

import org.junit.Test;

/**
 * The Forecasting tab of property 1 (auto forecast, year 1 cash flow $3,291.44, a sale of
 * $124,905.57 in year 10), typed into as a user does.
 */
public class ForecastingTabTest {

	private ForecastingTabPanel panel;

	@Test
	public void testTypedSaleAndAutoOrManualForecast() throws Exception {
		MainFrame frame = TestApp.start();
		final PropertyTabPanel tabs = frame.getBodyPanel().getPropertyItemsPanel();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				tabs.setSelectedIndex(PropertyTabPanel.FORECASTING_TAB);
			}
		});
		panel = tabs.getForecastingTabPanel();
		assertEquals(124905.57, value(10, false), 0.001);
		// a whole 0 typed into an earlier year is no sale
		TestApp.type(year(4).getSaleProceedsText().getTextField(), "0");
		assertEquals(124905.57, value(10, false), 0.001);

		// a sale typed into year 3 clears the year 10 sale and the cash flows of years 4-10
		TestApp.type(year(3).getSaleProceedsText().getTextField(), "50000");
		assertEquals(50000, value(3, false), 0.001);
		assertEquals(0, value(10, false), 0.001);
		assertEquals(4423.64, value(3, true), 0.001);
		for (int x = 4; x <= 10; x++) {
			assertEquals(0, value(x, true), 0.001);
		}
		TestApp.type(year(6).getCashFlowText().getTextField(), "3000");
		assertEquals(0, value(6, true), 0.001);
		// a later year typed in then becomes the only sale year
		TestApp.type(year(5).getSaleProceedsText().getTextField(), "80000");
		assertEquals(80000, value(5, false), 0.001);
		assertEquals(0, value(3, false), 0.001);

		// manual: a rent change leaves the typed cash flow, which the forecast then uses
		panel.getNoRadioButton().doClick();
		TestApp.type(year(1).getCashFlowText().getTextField(), "1234");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				tabs.setSelectedIndex(PropertyTabPanel.BASIC_TAB);
			}
		});
		TestApp.control(tabs.getBasicInfoTabPanel(), "Monthly Rent", "3000");
		assertEquals(1234, value(1, true), 0.001);
		Map year1 = (Map) Controller.getInstance().getFutureCashFlows().get(new Long(1));
		assertEquals(GuiHelper.getInstance().getAmountStringFromDouble(1234), year1.get("VAR_ANNUAL_CASH_FLOW"));

		// auto: the same rent change recomputes the cash flows up to the sale year:
		// $500 more rent a month, 5% vacancy, is $5,700 more a year
		panel.getYesRadioButton().doClick();
		TestApp.control(tabs.getBasicInfoTabPanel(), "Monthly Rent", "3000");
		assertEquals(3291.44 + 5700, value(1, true), 0.01);
		assertEquals(0, value(6, true), 0.001);
	}

	private YearForecastPanel year(int year) {
		return (YearForecastPanel) new Object[] { null, panel.getYear1Forecast(), panel.getYear2Forecast(),
				panel.getYear3Forecast(), panel.getYear4Forecast(), panel.getYear5Forecast(), panel.getYear6Forecast(),
				panel.getYear7Forecast(), panel.getYear8Forecast(), panel.getYear9Forecast(), panel.getYear10Forecast() }[year];
	}

	private double value(int year, boolean cashFlow) {
		JTextField field = cashFlow ? year(year).getCashFlowText().getTextField() : year(year).getSaleProceedsText().getTextField();
		return ((Number) ((JFormattedTextField) field).getValue()).doubleValue();
	}
}
