package net.dranonia.realapp.controller;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.dranonia.realapp.TestApp;
import net.dranonia.realapp.gui.body.propertytabs.PropertyTabPanel;
import net.dranonia.realapp.gui.body.propertytabs.forecasting.ForecastingTabPanel;
import net.dranonia.realapp.gui.body.propertytabs.forecasting.YearForecastPanel;
import net.dranonia.realapp.gui.startup.MainFrame;

import org.junit.Test;

/**
 * The forecast of a property does not depend on the tabs loaded for the property shown before.
 */
public class ForecastFiguresTest {

	/**
	 * Oak Grove Apartments' Forecasting tab, recomputed, gives the same figures (its stored year
	 * 1 cash flow, the year 7 sale price and loan balance) whether it is opened after selecting
	 * the property from the Basic tab, or selected while the Forecasting tab is open and the
	 * Basic tab still holds Maple Street Duplex.
	 */
	@Test
	public void testForecastIsTheSameWhicheverTabWasLoaded() throws Exception {
		final MainFrame frame = TestApp.start();
		final PropertyTabPanel tabs = frame.getBodyPanel().getPropertyItemsPanel();

		select(frame, 0, PropertyTabPanel.BASIC_TAB);
		select(frame, 1, PropertyTabPanel.BASIC_TAB);
		select(frame, 1, PropertyTabPanel.FORECASTING_TAB);
		List fromBasic = figures(tabs.getForecastingTabPanel());
		assertEquals("$4,627.52", fromBasic.get(0));

		select(frame, 0, PropertyTabPanel.BASIC_TAB);
		select(frame, 0, PropertyTabPanel.FORECASTING_TAB);
		select(frame, 1, PropertyTabPanel.FORECASTING_TAB);
		assertEquals(fromBasic, figures(tabs.getForecastingTabPanel()));
	}

	/** Recomputes the forecast as leaving a rent field does, and reads the ten years and the year 7 sale figures. */
	private List figures(ForecastingTabPanel forecasting) throws Exception {
		TestApp.click(new Runnable() {
			public void run() {
				Controller.getInstance().calculateForeCasting();
			}
		});
		YearForecastPanel[] years = { forecasting.getYear1Forecast(), forecasting.getYear2Forecast(), forecasting.getYear3Forecast(),
				forecasting.getYear4Forecast(), forecasting.getYear5Forecast(), forecasting.getYear6Forecast(), forecasting.getYear7Forecast(),
				forecasting.getYear8Forecast(), forecasting.getYear9Forecast(), forecasting.getYear10Forecast() };
		List figures = new ArrayList();
		for (int i = 0; i < years.length; i++) {
			figures.add(years[i].getCashFlowText().getText());
			figures.add(years[i].getSaleProceedsText().getText());
		}
		figures.add(new Double(Controller.getInstance().getEstimatedFuturePropertyValueForYear(7)));
		figures.add(new Double(Controller.getInstance().getMortagageAmortizationBalanceForYear(7)));
		return figures;
	}

	/** Selects the row of the property list if it is not selected, then the tab. */
	private void select(final MainFrame frame, final int row, final int tab) throws Exception {
		TestApp.click(new Runnable() {
			public void run() {
				if (frame.getBodyPanel().getPropertyListPanel().getTable().getSelectedRow() != row) {
					frame.getBodyPanel().getPropertyListPanel().getTable().setRowSelectionInterval(row, row);
				}
				frame.getBodyPanel().getPropertyItemsPanel().setSelectedIndex(tab);
			}
		});
	}

}
