package net.dranonia.realapp.gui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import net.dranonia.realapp.TestApp;
import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.body.propertydetail.ReportHyperlinkLabel;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.vo.PropertyMortgageVO;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintImage;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.type.BandTypeEnum;
import net.sf.jasperreports.renderers.JCommonDrawableRenderer;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.category.CategoryDataset;
import org.junit.Test;

/**
 * Each report opened as the user opens it (Reports menu, Reports window icon or link, the detail
 * panel's chart) on the selected sample property; the modal viewer is closed by the test and the
 * filled report it showed is read.
 */
public class ReportsTest {

	@Test
	public void testSummaryReport() throws Exception {
		Runnable[] ways = ways(select(0), "Summary Report...", 0);
		for (int i = 0; i < ways.length; i++) {
			String text = text(show(ways[i]));
			assertTrue(text, text.contains("Property:\nMaple Street Duplex\nAddress:\n1418 Maple Street"));
			// $219,000 price, $2,500 a month = $30,000 a year, insurance $1,450
			assertTrue(text, text.contains("Purchase Price:\n$219,000.00"));
			assertTrue(text, text.contains("Annual Rent:\n$30,000.00"));
			assertTrue(text, text.contains("Insurance:\n$1,450.00"));
			assertTrue(text, text.contains("Both units are leased through next summer."));
		}
	}

	/** Also opened by a click on the detail panel's chart. */
	@Test
	public void testIndicatorsReport() throws Exception {
		MainFrame frame = select(0);
		List ways = new ArrayList(Arrays.asList(ways(frame, "Indicators Report...", 1)));
		ways.add(new MouseClick((JComponent) TestApp.find(frame.getBodyPanel().getPropertyDetailPanel().getPropertyFinancialInformationPanel(), ChartPanel.class)));
		for (Iterator iterator = ways.iterator(); iterator.hasNext();) {
			String text = text(show((Runnable) iterator.next()));
			assertTrue(text, text.contains("Property:\nMaple Street Duplex"));
			assertTrue(text, text.contains("Bank:\nFirst Federal Savings"));
			// 219,000 / (2,500 x 12) = 7.3; 175,200 / 219,000 = 80%
			assertTrue(text, text.contains("Gross Rent Multiplier = $219,000.00 / $30,000.00\nOutcome:\nGross Rent Multiplier = 7.3"));
			assertTrue(text, text.contains("Loan To Value Ratio = 80%"));
		}
	}

	@Test
	public void testFinancialAnalysisReport() throws Exception {
		Runnable[] ways = ways(select(0), "Financial Analysis Summary Report...", 2);
		for (int i = 0; i < ways.length; i++) {
			String text = text(show(ways[i]));
			assertTrue(text, text.contains("Property:\nMaple Street Duplex"));
			// Year 1 and 2 rent: $30,000, +3%; 5% vacancy; debt service 12 x $1,107.38
			assertTrue(text, text.contains("Rental Income:\n$0.00\n$30,000\n$30,900\n"));
			assertTrue(text, text.contains("Vacancy / Credit Loss:\n$0.00\n$1,500\n"));
			assertTrue(text, text.contains("Annual Debt Service:\n$0.00\n$13,288\n"));
		}
	}

	@Test
	public void testCashFlowReport() throws Exception {
		Runnable[] ways = ways(select(0), "Cash Flow Analysis Report...", 3);
		for (int i = 0; i < ways.length; i++) {
			String text = text(show(ways[i]));
			assertTrue(text, text.contains("Property:\nMaple Street Duplex"));
			// CAP 16,580 / 219,000; year 1: NOI $16,580 - debt service $13,288.56
			assertTrue(text, text.contains("Capitalization Rate:\n7.57%\nVacancy Rate:\n5.0%"));
			assertTrue(text, text.contains("Monthly Rent:\n$2,500\nAnnual Rent:\n$30,000"));
			assertTrue(text, text.contains("Year 1:\n$3,291\n$0\n$3,291"));
		}
	}

	/**
	 * One detail row per loan of property 1; property 2, its two loans deleted behind the trial
	 * gate, gets the page with no rows; two loans then saved there from one lender each get a row
	 * and a bar.
	 */
	@Test
	public void testLoanComparisonReport() throws Exception {
		Runnable[] ways = ways(select(0), null, 4);
		for (int i = 0; i < ways.length; i++) {
			JasperPrint print = show(ways[i]);
			assertTrue(text(print), text(print).contains("Property:\nMaple Street Duplex"));
			assertEquals(Arrays.asList(new String[] { "First Federal Savings", "Buckeye Community Bank" }), lenders(print));
			// 54,750 down on the 219,000 price = 25.0%
			assertTrue(text(print), text(print).contains("Buckeye Community Bank\n$54,750.00\n$164,250.00\n5.875%\n$1,374.97\n25.0%\n15 Years"));
		}

		MainFrame frame = select(1);
		List mortgages = Controller.getInstance().getPropertyMortgages(2);
		assertEquals(2, mortgages.size());
		for (Iterator iterator = mortgages.iterator(); iterator.hasNext();) {
			Controller.getInstance().deletePropertyMortgage(((PropertyMortgageVO) iterator.next()).getId());
		}
		JasperPrint print = show(ways(frame, null, 4)[0]);
		assertTrue(text(print), text(print).contains("Property:\nOak Grove Apartments"));
		assertEquals(new ArrayList(), lenders(print));

		// Two programs of the same lender: each keeps its bar, as it keeps its row
		saveLoan("Hoosier Savings Bank", 60000, 1150.50);
		saveLoan("Hoosier Savings Bank", 90000, 1420.75);
		print = show(ways(frame, null, 4)[0]);
		assertEquals(Arrays.asList(new String[] { "Hoosier Savings Bank", "Hoosier Savings Bank" }), lenders(print));
		List charts = charts(print);
		assertEquals(Arrays.asList(new String[] { "Hoosier Savings Bank", "Hoosier Savings Bank (2)" }), ((CategoryDataset) charts.get(0)).getColumnKeys());
		assertEquals(90000, ((CategoryDataset) charts.get(0)).getValue(1, 1).doubleValue(), 0.001);
		assertEquals(1150.50, ((CategoryDataset) charts.get(1)).getValue(0, 0).doubleValue(), 0.001);
	}

	/** Saves a loan under the selected property through the Controller call behind the gated Save. */
	private static void saveLoan(String lender, double downPayment, double monthlyPayment) throws Exception {
		final PropertyMortgageVO loan = new PropertyMortgageVO();
		loan.setLenderName(lender);
		loan.setLoanAmount(300000);
		loan.setTerm(30);
		loan.setRateTypeId(1);
		loan.setRepaymentType(1);
		loan.setDownPayment(downPayment);
		loan.setMonthlyPayment(monthlyPayment);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				Controller.getInstance().savePropertyMortgage(loan);
			}
		});
	}

	/** The data of each chart on the report, in page order. */
	private static List charts(JasperPrint print) throws Exception {
		Field drawable = JCommonDrawableRenderer.class.getDeclaredField("drawable");
		drawable.setAccessible(true);
		List charts = new ArrayList();
		for (Iterator pages = print.getPages().iterator(); pages.hasNext();) {
			for (Iterator elements = ((JRPrintPage) pages.next()).getElements().iterator(); elements.hasNext();) {
				Object element = elements.next();
				if (element instanceof JRPrintImage && ((JRPrintImage) element).getRenderer() instanceof JCommonDrawableRenderer) {
					charts.add(((JFreeChart) drawable.get(((JRPrintImage) element).getRenderer())).getCategoryPlot().getDataset());
				}
			}
		}
		return charts;
	}

	/** Starts the program and selects the given row of the property list. */
	private static MainFrame select(final int row) throws Exception {
		final MainFrame frame = TestApp.start();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame.getBodyPanel().getPropertyListPanel().getTable().setRowSelectionInterval(row, row);
			}
		});
		return frame;
	}

	private static JMenuItem menuItem(MainFrame frame, String text) {
		JMenu menu = ((JMenuBar) TestApp.find(frame.getTopPanel(), JMenuBar.class)).getMenu(2);
		for (int i = 0; i < menu.getItemCount(); i++) {
			if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText())) {
				return menu.getItem(i);
			}
		}
		throw new AssertionError("no menu item " + text);
	}

	/**
	 * The clicks that open the report: its Reports menu item (when it has one), then its icon and
	 * its link in the Reports window, which the detail panel's Reports button opens.
	 */
	private static Runnable[] ways(MainFrame frame, String menuText, int report) throws Exception {
		SwingUtilities.invokeAndWait(new Click((JButton) frame.getBodyPanel().getPropertyDetailPanel().getDetailButtonsPanel().getComponent(5)));
		Window window = ReportWindow.getInstance(frame);
		Runnable icon = new Click((JButton) all(window, JButton.class).get(report));
		Runnable link = new MouseClick((JComponent) all(window, ReportHyperlinkLabel.class).get(report));
		return menuText == null ? new Runnable[] { icon, link } : new Runnable[] { new Click(menuItem(frame, menuText)), icon, link };
	}

	private static List all(Container parent, Class type) {
		List found = new ArrayList();
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component child = parent.getComponent(i);
			if (type.isInstance(child)) {
				found.add(child);
			} else if (child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}

	/**
	 * Runs the click on the event thread from a thread of its own, waits for the modal viewer,
	 * takes the report its JRViewer shows and closes it.
	 */
	private static JasperPrint show(final Runnable action) throws Exception {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					SwingUtilities.invokeAndWait(action);
				} catch (Exception ex) {
					throw new RuntimeException(ex);
				}
			}
		});
		thread.start();
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length; i++) {
				final JRViewer viewer = windows[i] instanceof JDialog && windows[i].isShowing()
						? (JRViewer) TestApp.find((JDialog) windows[i], JRViewer.class) : null;
				if (viewer != null) {
					Field context = JRViewer.class.getDeclaredField("viewerContext");
					context.setAccessible(true);
					JasperPrint print = ((JRViewerController) context.get(viewer)).getJasperPrint();
					assertEquals(print.getName(), ((JDialog) windows[i]).getTitle());
					final Window dialog = windows[i];
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							dialog.dispose();
						}
					});
					thread.join(20000);
					return print;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no report was shown");
	}

	/** The text of every text element on the report's pages, one a line. */
	private static String text(JasperPrint print) {
		StringBuffer text = new StringBuffer();
		for (Iterator pages = print.getPages().iterator(); pages.hasNext();) {
			for (Iterator elements = ((JRPrintPage) pages.next()).getElements().iterator(); elements.hasNext();) {
				Object element = elements.next();
				if (element instanceof JRPrintText) {
					text.append(((JRPrintText) element).getFullText()).append('\n');
				}
			}
		}
		return text.toString();
	}

	/** The first column (lender) of each detail row. */
	private static List lenders(JasperPrint print) {
		List lenders = new ArrayList();
		for (Iterator pages = print.getPages().iterator(); pages.hasNext();) {
			for (Iterator elements = ((JRPrintPage) pages.next()).getElements().iterator(); elements.hasNext();) {
				JRPrintElement element = (JRPrintElement) elements.next();
				if (element.getOrigin().getBandTypeValue() == BandTypeEnum.DETAIL && element.getX() == print.getLeftMargin()) {
					lenders.add(((JRPrintText) element).getFullText());
				}
			}
		}
		return lenders;
	}

	private static class Click implements Runnable {
		private final AbstractButton button;

		Click(AbstractButton button) {
			this.button = button;
		}

		public void run() {
			button.doClick();
		}
	}

	private static class MouseClick implements Runnable {
		private final JComponent target;

		MouseClick(JComponent target) {
			this.target = target;
		}

		public void run() {
			target.dispatchEvent(new MouseEvent(target, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 20, 20, 1, false, MouseEvent.BUTTON1));
		}
	}
}
