/*
 * Drives the main window that TestApp started and checks what Controller computes for the first
 * listed property. It covers the country combo's entries, the cash-on-cash indicator after each of
 * two saved vacancy rates, and the loan-to-value indicator after a changed down payment. Each test
 * edits the shared database that later tests read.
 */
package net.dranonia.realapp.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;

import net.dranonia.realapp.TestApp;
import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.body.propertytabs.PropertyTabPanel;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.vo.IndicatorVO;
import net.dranonia.realapp.vo.PropertyMortgageVO;

import org.junit.Test;

/**
 * BLO's lookups and indicators as the main window shows them, for Maple Street Duplex
 * ($219,000, $2,500 a month).
 */
public class IndicatorsTest {

	/** The country list starts with the blank entry, then United States, listed once. */
	@Test
	public void testUnitedStatesIsListedOnce() throws Exception {
		JComboBox countries = TestApp.start().getBodyPanel().getPropertyDetailPanel().getPropertyGeneralInformationPanel().getCountryCombo();
		int count = 0;
		for (int i = 0; i < countries.getItemCount(); i++) {
			// Matches are counted by each item's string form, so a duplicate entry pushes the
			// count above 1.
			count += "United States".equals(String.valueOf(countries.getItemAt(i))) ? 1 : 0;
		}
		assertEquals(1, count);
		assertEquals("United States", String.valueOf(countries.getItemAt(1)));
		assertEquals(6, countries.getItemCount());
	}

	/** A stored vacancy of 10% loses $3,000 a year of rent and gives a lower cash on cash than 0%. */
	@Test
	public void testCashOnCashCountsTheVacancy() throws Exception {
		MainFrame frame = TestApp.show(0, PropertyTabPanel.BASIC_TAB);
		final JFormattedTextField vacancy = (JFormattedTextField) frame.getBodyPanel().getPropertyItemsPanel().getBasicInfoTabPanel()
				.getRentAndSpecificationPanel().getRentInformationPanel().getVacancyRateText().getTextField();
		IndicatorVO[] coc = new IndicatorVO[2];
		// 10% comes first and 0% second: $2,500 a month is $30,000 a year, so 10% gives the $3,000
		// loss asserted below, and the property is left stored at 0%.
		double[] rates = { 10, 0 };
		for (int i = 0; i < rates.length; i++) {
			final Double rate = new Double(rates[i]);
			// click runs the edit and the save on the event thread, answers No to any prompt the
			// save raises, then waits for the queue to empty.
			TestApp.click(new Runnable() {
				public void run() {
					vacancy.setValue(rate);
					Controller.getInstance().saveCurrentlySelectedProperty();
				}
			});
			// The indicator is read after each save, so coc[0] holds the 10% figures and coc[1]
			// the 0% ones.
			coc[i] = (IndicatorVO) Controller.getInstance().getIndicators(frame.getBodyPanel().getCurrentlySelectedProperty()).get("COC");
		}
		assertEquals("$3,000.00", coc[0].getHelpVariableMap().get("VAR_VACANCY_CREDIT_LOSS"));
		assertEquals("$0.00", coc[1].getHelpVariableMap().get("VAR_VACANCY_CREDIT_LOSS"));
		assertTrue(coc[0].getIndicatorValue() < coc[1].getIndicatorValue());
	}

	/** With $58,800 down the loan to value is 160,200 / 219,000 = 0.7315, shown as 73.15%. */
	@Test
	public void testLoanToValueShowsTwoDecimalsOfPercent() throws Exception {
		MainFrame frame = TestApp.show(0, PropertyTabPanel.MORTGAGE_TAB);
		PropertyMortgageVO active = null;
		// The loop ends holding the last active mortgage of property 1, in the list's order.
		for (Iterator iterator = Controller.getInstance().getPropertyMortgages(1).iterator(); iterator.hasNext();) {
			PropertyMortgageVO mortgage = (PropertyMortgageVO) iterator.next();
			active = mortgage.isActive() ? mortgage : active;
		}
		active.setDownPayment(58800);
		Controller.getInstance().savePropertyMortgage(active);

		IndicatorVO lvr = (IndicatorVO) Controller.getInstance().getIndicators(frame.getBodyPanel().getCurrentlySelectedProperty()).get("LVR");
		// The 1e-9 tolerance needs a value of exactly 0.7315, while the raw ratio 160,200 /
		// 219,000 is 0.731507, so the test expects the ratio rounded to four places.
		assertEquals(0.7315, lvr.getIndicatorValue(), 1e-9);
		assertEquals("73.15%", lvr.getHelpVariableMap().get("VAR_LOAN_TO_VALUE_RATIO"));
	}
}
