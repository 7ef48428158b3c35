/*
 * Drives the running application through TestApp to check the analyze window and the below-market
 * percentage of the first property. The first test clicks Analyze, reads the property info panel
 * and the indicator widgets beside it, then shows the second property with the window still open
 * and expects the same container to be refilled. The second test types purchase prices into the
 * financial panel and reads the percentage labels.
 */
package net.dranonia.realapp.gui.body.propertydetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import net.dranonia.realapp.TestApp;
import net.dranonia.realapp.gui.body.propertytabs.PropertyTabPanel;
import net.dranonia.realapp.gui.common.IndicatorWidgetPanel;
import net.dranonia.realapp.gui.common.PropertyInfoPanel;
import net.dranonia.realapp.gui.startup.MainFrame;

import org.junit.Test;

/**
 * The detail panel of the first property: Analyze shows it with its nine indicators, and a
 * purchase price under the market value shows how far below market it is.
 */
public class PropertyDetailTest {

	@Test
	public void testAnalyzeShowsThePropertyAndItsNineIndicators() throws Exception {
		MainFrame frame = TestApp.start();
		final JButton analyze = (JButton) TestApp.control(frame.getBodyPanel(), "analyzeButton.gif", null);
		// invokeAndWait runs the click on the Swing event thread and returns only after it has
		// finished, so the window exists before getInstance and the assertions below run.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				analyze.doClick();
			}
		});
		AnalyzeWindow window = AnalyzeWindow.getInstance(frame);
		assertTrue(window.isShowing());
		PropertyInfoPanel info = (PropertyInfoPanel) TestApp.find(window, PropertyInfoPanel.class);
		assertTrue(((JLabel) TestApp.find(info, JLabel.class)).getText().contains("Maple<br>Street<br>Duplex"));
		// The loop below casts children 1 to 9 to indicator widgets, so of the ten children only
		// index 0 may be something else.
		Container indicators = info.getParent();
		assertEquals(10, indicators.getComponentCount());
		String[] shown = {"Gross Rent Multiplier", "7.3", "Capitalization Rate", "7.57%", "Cash", "Profibility Index",
				"Internal Rate of", "Debt Coverage Ratio", "Break Even Ratio", "Loan to Value", "80%", "Net Cash Flow", "3,291.44"};
		StringBuffer texts = new StringBuffer();
		for (int i = 1; i < 10; i++) {
			texts.append(((JLabel) TestApp.find((IndicatorWidgetPanel) indicators.getComponent(i), JLabel.class)).getText());
		}
		// Each expected text must be found at or after the index where the previous one was found,
		// so the labels must show them in this order; a miss gives -1 and fails with the joined
		// text in the message.
		int from = 0;
		for (int i = 0; i < shown.length; i++) {
			from = texts.indexOf(shown[i], from);
			assertTrue(shown[i] + " in " + texts, from >= 0);
		}

		// with the window open, Analyze on the second property shows that property alone
		TestApp.show(1, PropertyTabPanel.BASIC_TAB);
		TestApp.click(new Runnable() {
			public void run() {
				analyze.doClick();
			}
		});
		// Still ten children after the second Analyze: the open window replaces its content for
		// the new property instead of adding to it.
		assertEquals(10, indicators.getComponentCount());
		assertTrue(((JLabel) TestApp.find(indicators, JLabel.class)).getText().contains("Oak<br>Grove"));
		window.dispose();
		TestApp.show(0, PropertyTabPanel.BASIC_TAB);
	}

	@Test
	public void testPurchasePriceUnderMarketValueShowsBelowMarketPercentage() throws Exception {
		PropertyFinancialInformationPanel panel = TestApp.start().getBodyPanel().getPropertyDetailPanel().getPropertyFinancialInformationPanel();
		// 219,000 against a market value of 225,000: 100 - 97.33 = 2.67% below.
		assertEquals(" 2.67% ", panel.getPercentValueLabel().getText());
		assertEquals(" below market value", panel.getPercentTextLabel().getText());
		assertTrue(panel.getPercentPanel().isVisible());

		// 200,000 against 225,000 is 88.89%, so 100 - 88.89 = 11.11% below.
		TestApp.control(panel, "Purchase Price", "200000");
		assertEquals(" 11.11% ", panel.getPercentValueLabel().getText());
		assertEquals(" below market value", panel.getPercentTextLabel().getText());
		// The stored price is typed back, so the 2.67% shows again.
		TestApp.control(panel, "Purchase Price", "219000");
		assertEquals(" 2.67% ", panel.getPercentValueLabel().getText());
	}
}
