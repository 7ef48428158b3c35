/*
 * Gives the GUI one entry point for each of five reports. Each generate method hands its arguments
 * to the shared generator for that report type, and each listener factory returns a handler that
 * reads the property currently selected in the main frame, gathers the matching data from the
 * shared Controller, and calls the generate method on this instance. The handlers catch exceptions
 * and log them through this instance's logger, so a failed report is logged rather than thrown to
 * the event code. The indicator report can start from a button or from a chart click, and both
 * paths do the same work.
 */
package net.dranonia.realapp.gui.report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Map;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.vo.PropertyBasicVO;
import net.dranonia.realapp.vo.PropertyExpenseVO;
import net.dranonia.realapp.vo.PropertyMortgageVO;
import net.dranonia.realapp.vo.PropertySellerVO;
import net.dranonia.realapp.vo.PropertyVO;

import org.apache.log4j.Logger;
import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;

public class ReportGenerator {
	private static ReportGenerator instance = null;
	
	/**
	 * Created in the constructor and used by every listener this instance hands out.
	 */
	private Logger logger = null;
	
	public static ReportGenerator getInstance() {
		if (instance == null) {
			instance = new ReportGenerator();
		}
		
		return instance;
	}
	
	private ReportGenerator() {
		logger = Logger.getLogger(this.getClass());
	}
	
	/**
	 * Each generate method only forwards to its report-specific singleton and lets exceptions pass
	 * to the caller; the listener handlers below are where they are caught.
	 */
	public void generateSummaryReport(PropertyVO property, PropertyBasicVO propertyBasic, PropertyExpenseVO propertyExpense, PropertySellerVO propertySeller, List pictureProperties) throws Exception {
		SummaryReportGenerator summaryReportGenerator = SummaryReportGenerator.getInstance();
		summaryReportGenerator.generateReport(property, propertyBasic, propertyExpense, propertySeller, pictureProperties);
	}
	
	public void generateIndicatorReport(PropertyVO property, PropertyMortgageVO propertyMortgage, Map indicatorMap) throws Exception {
		IndicatorReportGenerator indicatorReportGenerator = IndicatorReportGenerator.getInstance();
		indicatorReportGenerator.generateReport(property, propertyMortgage, indicatorMap);
	}

	public void generateFinancialAnalysisReport(PropertyVO property, Map estimatedFutureCashFlows) throws Exception {
		FinancialAnalysisReportGenerator financialAnalysisReportGenerator = FinancialAnalysisReportGenerator.getInstance();
		financialAnalysisReportGenerator.generateReport(property, estimatedFutureCashFlows);
	}

	public void generateCashFlowReport(PropertyVO property, Map estimatedFutureCashFlows) throws Exception {
		CashFlowReportGenerator cashFlowReportGenerator = CashFlowReportGenerator.getInstance();
		cashFlowReportGenerator.generateReport(property, estimatedFutureCashFlows);
	}

	public void generateLoanComparisonReport(PropertyVO property, List mortgages) throws Exception {
		LoanComparisonReportGenerator loanComparisonReportGenerator = LoanComparisonReportGenerator.getInstance();
		loanComparisonReportGenerator.generateReport(property, mortgages);
	}

	public ActionListener getSummaryReportActionListener() {
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Controller controller = Controller.getInstance();
				MainFrame gui = (MainFrame)MainFrame.FRAME_INSTANCE;
				try {
					// The selected property is read when the event fires, not when the listener is
					// made, so one listener serves whichever property is current.
					PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
					// Basic, expense and seller data come from the controller without a property
					// argument, while the pictures are fetched for the selected property.
					generateSummaryReport(property, controller.getPropertyBasic(), controller.getPropertyExpense(), controller.getPropertySeller(), controller.getpropertyPictures(property));
				} catch (Exception ex) {
					// Logging ends the handler; this code shows no message to the user.
					logger.error(ex);
				}
			}
		};

		return listener;
	}
	
	public ActionListener getIndicatorReportActionListener() {
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Controller controller = Controller.getInstance();
				MainFrame gui = (MainFrame)MainFrame.FRAME_INSTANCE;
				try {
					PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
					// The mortgage selected for this property and the indicators computed for it
					// feed the indicator report.
					PropertyMortgageVO propertyMortgage = controller.getSelectedPropertyMortgage(property.getId());
					Map indicatorMap = controller.getIndicators(property);
					generateIndicatorReport(property, propertyMortgage, indicatorMap);
				} catch (Exception ex) {
					logger.error(ex);
				}
			}
		};

		return listener;
	}
	
	/**
	 * A chart click runs the same steps as the indicator report button.
	 */
	public ChartMouseListener getIndicatorReportChartListener() {
		ChartMouseListener listener = new ChartMouseListener () {
			public void chartMouseClicked(ChartMouseEvent event) {
				Controller controller = Controller.getInstance();
				MainFrame gui = (MainFrame)MainFrame.FRAME_INSTANCE;
				try {
					PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
					PropertyMortgageVO propertyMortgage = controller.getSelectedPropertyMortgage(property.getId());
					Map indicatorMap = controller.getIndicators(property);
					generateIndicatorReport(property, propertyMortgage, indicatorMap);
				} catch (Exception ex) {
					logger.error(ex);
				}
			}

			// Mouse movement over the chart does nothing; only a click starts a report.
			public void chartMouseMoved(ChartMouseEvent event) {
			}
		};
		
		return listener;
	}
	
	public ActionListener getFinancialAnalysisReportActionListener() {
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Controller controller = Controller.getInstance();
				MainFrame gui = (MainFrame)MainFrame.FRAME_INSTANCE;
				try {
					PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
					generateFinancialAnalysisReport(property, controller.getEstimatedFutureCashFlows());
				} catch (Exception ex) {
					logger.error(ex);
				}
			}
		};

		return listener;
	}

	public ActionListener getLoanComparisonReportActionListener() {
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Controller controller = Controller.getInstance();
				MainFrame gui = (MainFrame)MainFrame.FRAME_INSTANCE;
				try {
					PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
					// Mortgages are fetched by the selected property's id; the loan comparison
					// generator skips entries that are null or not mortgages.
					generateLoanComparisonReport(property, controller.getPropertyMortgages(property.getId()));
				} catch (Exception ex) {
					logger.error(ex);
				}
			}
		};

		return listener;
	}

	public ActionListener getCashFlowReportActionListener() {
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Controller controller = Controller.getInstance();
				MainFrame gui = (MainFrame)MainFrame.FRAME_INSTANCE;
				try {
					PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
					// The cash flow report gets the controller's future cash flows, while the
					// financial analysis report gets the estimated ones.
					generateCashFlowReport(property, controller.getFutureCashFlows());
				} catch (Exception ex) {
					logger.error(ex);
				}
			}
		};

		return listener;
	}
}
