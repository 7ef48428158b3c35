/*
 * Checks the property tabs of the first property on the running application. Each test shows a
 * tab, changes a value through a field, a window or the controller, and then reads the labels and
 * fields that must follow. The loan test saves a changed mortgage through the controller and
 * expects both the loan table's row and the detail panel to show it. The forecast tests parse the
 * dollar texts of the year panels through the shared helper.
 */
package net.dranonia.realapp.gui.body.propertytabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import javax.swing.JLabel;

import javax.swing.text.JTextComponent;

import net.dranonia.realapp.TestApp;
import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.body.propertytabs.basicinfo.RentInformationlPanel;
import net.dranonia.realapp.gui.body.propertytabs.forecasting.ForecastingTabPanel;
import net.dranonia.realapp.gui.body.propertytabs.forecasting.YearForecastPanel;
import net.dranonia.realapp.gui.body.propertytabs.mortgage.LoanButtonPanel;
import net.dranonia.realapp.gui.body.propertytabs.mortgage.MortgageTabPanel;
import net.dranonia.realapp.gui.body.propertytabs.mortgage.MortgageWindow;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.vo.PropertyMortgageVO;

import org.junit.Test;

/**
 * Jobs of the property tabs of Maple Street Duplex ($219,000, $2,500 a month, active loan of
 * $175,200 with $43,800 down, a sale in year 10).
 */
public class PropertyTabsTest {

	/**
	 * One shared helper turns the dollar-formatted texts read from the fields back into numbers.
	 */
	private GuiHelper guiHelper = GuiHelper.getInstance();

	/** The annual rent is 12 times the monthly rent, also after the monthly rent is changed. */
	@Test
	public void testAnnualRentFollowsTheMonthlyRent() throws Exception {
		MainFrame frame = TestApp.show(0, PropertyTabPanel.BASIC_TAB);
		RentInformationlPanel rent = frame.getBodyPanel().getPropertyItemsPanel().getBasicInfoTabPanel()
				.getRentAndSpecificationPanel().getRentInformationPanel();
		assertEquals("$30,000.00", ((JLabel) TestApp.control(rent, "Annual Rent->", null)).getText());

		// 2,750 a month gives 12 x 2,750 = 33,000, so the annual label is worked out again from
		// the typed value.
		TestApp.control(rent, "Monthly Rent", "2750");
		assertEquals("$33,000.00", ((JLabel) TestApp.control(rent, "Annual Rent->", null)).getText());
	}

	/** Editing the active loan: a new down payment gives loan amount = price - down payment. */
	@Test
	public void testDownPaymentRecomputesTheLoanAmount() throws Exception {
		MainFrame frame = TestApp.show(0, PropertyTabPanel.MORTGAGE_TAB);
		final LoanButtonPanel buttons = (LoanButtonPanel) TestApp.find(frame.getBodyPanel().getPropertyItemsPanel()
				.getMortgageTabPanel(), LoanButtonPanel.class);
		TestApp.click(new Runnable() {
			public void run() {
				buttons.getEditButton().doClick();
			}
		});
		final MortgageWindow window = MortgageWindow.getInstance(frame);
		assertTrue(window.isShowing());
		JTextComponent loanAmount = (JTextComponent) TestApp.control(window, "Loan Amount", null);
		// The edit window opens on the active loan: the 219,000 price minus 43,800 down is
		// 175,200.
		assertEquals(175200, guiHelper.getAmountFromString(loanAmount.getText()), 0.001);

		// Typing 60,000 down must rewrite the loan amount field to 219,000 - 60,000 = 159,000.
		TestApp.control(window, "Down Payment", "60000");
		assertEquals(219000 - 60000, guiHelper.getAmountFromString(loanAmount.getText()), 0.001);
		TestApp.click(new Runnable() {
			public void run() {
				window.dispose();
			}
		});
	}

	/** A saved loan's secondary phone reaches its row of the loan table and the loan details. */
	@Test
	public void testSavedLoanKeepsItsSecondaryPhone() throws Exception {
		MainFrame frame = TestApp.show(0, PropertyTabPanel.MORTGAGE_TAB);
		MortgageTabPanel mortgages = frame.getBodyPanel().getPropertyItemsPanel().getMortgageTabPanel();
		PropertyMortgageVO row = (PropertyMortgageVO) mortgages.getTablePanel().getTableData().get(0);
		PropertyMortgageVO saved = null;
		// Finds, among property 1's mortgages from the controller, the one with the id of the
		// table's first row; if none matches, saved stays null and the call below throws
		// NullPointerException, failing the test.
		for (Iterator iterator = Controller.getInstance().getPropertyMortgages(1).iterator(); iterator.hasNext();) {
			PropertyMortgageVO mortgage = (PropertyMortgageVO) iterator.next();
			if (mortgage.getId() == row.getId()) {
				saved = mortgage;
			}
		}
		saved.setSecondaryPhone("(614) 555-0199");
		Controller.getInstance().savePropertyMortgage(saved);

		// The row taken before the save must now report the new phone, so the save has to reach
		// that row object, and the detail panel must show it too.
		assertEquals("(614) 555-0199", row.getSecondaryPhone());
		assertEquals("(614) 555-0199", ((JLabel) TestApp.control(mortgages.getDetailPanel(), "Secondary Phone Number", null)).getText());
	}

	/** A sale in year 1 clears the other years' sale and the cash flows of years 2-10. */
	@Test
	public void testSaleInYearOneClearsTheLaterYears() throws Exception {
		MainFrame frame = TestApp.show(0, PropertyTabPanel.FORECASTING_TAB);
		final ForecastingTabPanel forecasting = frame.getBodyPanel().getPropertyItemsPanel().getForecastingTabPanel();
		// Before the change the stored sale sits in year 10 at 124,905.57.
		assertEquals(124905.57, amount(forecasting.getYear10Forecast(), false), 0.001);
		// A 50,000 sale set for year 1 through the controller must keep year 1's 3,291.44 cash
		// flow but zero the year 10 sale.
		TestApp.click(new Runnable() {
			public void run() {
				Controller.getInstance().setForecastiongSaleProceedsValue(1, 50000);
			}
		});
		assertEquals(50000, amount(forecasting.getYear1Forecast(), false), 0.001);
		assertEquals(3291.44, amount(forecasting.getYear1Forecast(), true), 0.001);
		assertEquals(0, amount(forecasting.getYear10Forecast(), false), 0.001);
		// Only years 2, 5 and 10 are sampled for a cleared cash flow.
		YearForecastPanel[] later = { forecasting.getYear2Forecast(), forecasting.getYear5Forecast(), forecasting.getYear10Forecast() };
		for (int i = 0; i < later.length; i++) {
			assertEquals(0, amount(later[i], true), 0.001);
		}
	}

	/**
	 * Reads one year's cash flow field when cashFlow is true, otherwise its sale proceeds field,
	 * and parses the text with the shared helper.
	 */
	private double amount(YearForecastPanel year, boolean cashFlow) throws Exception {
		return guiHelper.getTextFieldAmount(cashFlow ? year.getCashFlowText() : year.getSaleProceedsText());
	}

}
