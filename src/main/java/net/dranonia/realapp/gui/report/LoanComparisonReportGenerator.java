/*
 * Builds and shows the loan comparison report for one property and a list of mortgages.
 * generateReport collects the report parameters (header text, a timestamp and two bar charts),
 * builds one table row per mortgage, fills the compiled report with both, and hands the result to
 * GuiHelper for viewing. The two chart methods and getDataSource walk the same list with the same
 * filter, skipping nulls and anything that is not a PropertyMortgageVO, so bars and table rows
 * match in count and order. getLenderKey gives each charted mortgage its own key within a chart.
 * One shared instance is created on first request and reused.
 */
package net.dranonia.realapp.gui.report;

import java.awt.Color;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRRenderable;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.renderers.JCommonDrawableRenderer;
import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.PropertyMortgageVO;
import net.dranonia.realapp.vo.PropertyVO;
import net.dranonia.realapp.vo.RateTypeVO;
import net.dranonia.realapp.vo.StateVO;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.DefaultCategoryDataset;

public class LoanComparisonReportGenerator {
	/**
	 * Taken once when the single instance is built; it is used both to view the filled report and
	 * to format amounts in the table rows.
	 */
	private GuiHelper guiHelper = GuiHelper.getInstance();
	/**
	 * Created on the first getInstance call and returned on every later call.
	 */
	private static LoanComparisonReportGenerator instance = null;
	
	public static LoanComparisonReportGenerator getInstance() {
		if (instance == null) {
			instance = new LoanComparisonReportGenerator();
		}
		
		return instance;
	}
	
	private LoanComparisonReportGenerator() {
		
	}

	/**
	 * Parameters are built before the data source. A null mortgage list gives charts with no bars
	 * and a report with no rows. Any failure while loading the template, filling it or viewing it
	 * is thrown to the caller.
	 */
	public void generateReport(PropertyVO property, List mortgages) throws Exception {
		Map parameters = getLoanComparisonReportParamenters(property, mortgages);
		JRDataSource ds = null;
		ds = getDataSource(property, mortgages);
		
		// Loads an already compiled template rather than compiling a design, so the template's
		// parameter and field names must match the keys set here and in getDataSource.
		JasperReport jasperReport = (JasperReport)JRLoader.loadObject(Utility.getReportFile("net/dranonia/realapp/resources/reports/loanComparisonReport.jasper"));
		JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, ds);
		
		guiHelper.viewReport(jasperPrint);
	}
	
	/**
	 * When property is null the three header values stay null; otherwise a missing name or street
	 * becomes an empty string. AddressLine2 takes the form "City, State Zip": a null city leaves
	 * it starting with ", ", and a state id not found in the controller's state map drops the
	 * state name but keeps the following space.
	 */
	private Map getLoanComparisonReportParamenters(PropertyVO property, List mortgages) throws Exception {
		Map parameters = new HashMap();
		
		String propertyName = null;
		String addressLine1 = null;
		String addressLine2 = null;
				
		Controller controller = Controller.getInstance();
		
		if (property != null) {
			propertyName = (property.getName() == null ? "" : property.getName());
			addressLine1 = (property.getStreet() == null ? "" : property.getStreet());
			
			StringBuffer addressLine2Buffer = new StringBuffer(1000);
			addressLine2Buffer.append(property.getCity() == null ? "" : property.getCity());
			addressLine2Buffer.append(", ");
			
			StateVO state = (StateVO)controller.getStateMap().get(new Long(property.getStateId()));
			if (state != null) {	
				addressLine2Buffer.append(state.getName());
			}
			
			addressLine2Buffer.append(" ");
			addressLine2Buffer.append(property.getZipcode());
			
			addressLine2 = addressLine2Buffer.toString();
		}

		JRRenderable chart1 = getLoanReportDownPaymentChart(mortgages);
		JRRenderable chart2 = getLoanReportMonthlyPaymentChart(mortgages);

        // With hh and aa the timestamp uses a 12-hour clock with an AM/PM marker, taken at the
        // moment the parameters are built.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa");
        parameters.put("Date", format.format(new Date()));
		parameters.put("Chart1", chart1);
		parameters.put("Chart2", chart2);
		parameters.put("PropertyName", propertyName);
		parameters.put("AddressLine1", addressLine1);
		parameters.put("AddressLine2", addressLine2);

		return parameters;
	}

	/**
	 * Each kept mortgage becomes its own series and category under the same key, so every bar
	 * holds one stacked segment and the legend lists one entry per mortgage. The three boolean
	 * arguments turn on the legend, tooltips and URLs. Any failure is rethrown wrapped in a plain
	 * Exception with the original as its cause.
	 */
	public JRRenderable getLoanReportDownPaymentChart(List mortgages) throws Exception {
		JRRenderable renderableChart = null;
		
		try {
			DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			
			if (mortgages != null) {
				Iterator iterator = mortgages.iterator();
				Object obj = null;
				PropertyMortgageVO mortgage = null;
				
				while (iterator.hasNext()) {
					obj = iterator.next();
					if (obj != null && obj instanceof PropertyMortgageVO) {
						mortgage = (PropertyMortgageVO)obj;
						
						String lenderKey = getLenderKey(dataset, mortgage);
						// Using the key as both row and column gives one value per cell; a
						// repeated key would replace the earlier value instead of adding a bar,
						// which getLenderKey prevents.
						dataset.addValue(mortgage.getDownPayment(), lenderKey, lenderKey); 
					}
				}
			}
			
			JFreeChart chart = ChartFactory.createStackedBarChart3D("Down Payment Comparison", 
					"Banks", 
					"Down Payment", 
					dataset, 
					PlotOrientation.VERTICAL, 
					true, 
					true, 
					true);
			chart.getCategoryPlot().setRenderer(new BarValueCustomRenderer());				
			chart.setBackgroundPaint(new Color(15132410));
			chart.setBorderPaint(new Color(51));
			chart.setBorderVisible(true);
			// The existing title is restyled and set back, keeping its text while switching the
			// font to bold 13-point Arial.
			TextTitle title = chart.getTitle();
			title.setFont(new Font("Arial", Font.BOLD, 13));
			chart.setTitle(title);
			
			// Wraps the chart so JasperReports can draw it as an image when the Chart1 or Chart2
			// parameter is rendered.
			renderableChart = new JCommonDrawableRenderer(chart);
			
			return renderableChart;
		} catch (Exception e) {
			throw new Exception (e);
		}
	}

	/**
	 * Built the same way as the down payment chart, except that each bar is the mortgage's monthly
	 * payment.
	 */
	public JRRenderable getLoanReportMonthlyPaymentChart(List mortgages) throws Exception {
		JRRenderable renderableChart = null;
		
		try {
			DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			
			if (mortgages != null) {
				Iterator iterator = mortgages.iterator();
				Object obj = null;
				PropertyMortgageVO mortgage = null;
				
				while (iterator.hasNext()) {
					obj = iterator.next();
					if (obj != null && obj instanceof PropertyMortgageVO) {
						mortgage = (PropertyMortgageVO)obj;
						
						String lenderKey = getLenderKey(dataset, mortgage);
						dataset.addValue(mortgage.getMonthlyPayment(), lenderKey, lenderKey); 
					}
				}
			}
			
			JFreeChart chart = ChartFactory.createStackedBarChart3D("Monthly Payment Comparison", 
					"Banks", 
					"Monthly Payment", 
					dataset, 
					PlotOrientation.VERTICAL, 
					true, 
					true, 
					true);
			chart.getCategoryPlot().setRenderer(new BarValueCustomRenderer());				
			chart.setBackgroundPaint(new Color(15132410));
			chart.setBorderPaint(new Color(51));
			chart.setBorderVisible(true);
			TextTitle title = chart.getTitle();
			title.setFont(new Font("Arial", Font.BOLD, 13));
			chart.setTitle(title);
			
			renderableChart = new JCommonDrawableRenderer(chart);
			
			return renderableChart;
		} catch (Exception e) {
			throw new Exception (e);
		}
	}


	/**
	 * The chart key of a mortgage: its lender name, blank when it has none. A lender already in
	 * the chart gets its count in brackets, so each mortgage keeps a bar of its own, as it keeps
	 * its row in the table.
	 */
	private String getLenderKey(DefaultCategoryDataset dataset, PropertyMortgageVO mortgage) {
		String lenderName = Utility.getStringValue(mortgage.getLenderName());
		String lenderKey = lenderName;
		// Counts up from 2 until the key is not yet a column. With one lender already charted
		// under its plain name and under "(2)", a third mortgage from it tries the plain name,
		// then "(2)", finds both taken, and ends with "(3)".
		for (int count = 2; dataset.getColumnIndex(lenderKey) >= 0; count++) {
			lenderKey = Utility.add(lenderName, " (", new Integer(count), ")");
		}
		return lenderKey;
	}


	/**
	 * Builds one map per kept mortgage; JRMapCollectionDataSource serves each map as a row, and
	 * report fields read their values by key. Amounts are formatted as strings here, so the report
	 * prints them as given. A null list yields an empty data source.
	 */
	public JRDataSource getDataSource(PropertyVO property, List mortgages) throws Exception {
		JRDataSource dataSource = null;
		Collection dataList = new ArrayList();
		Map record = null;
				
		if (mortgages != null) {
			Iterator iterator = mortgages.iterator();
			Object obj = null;
			PropertyMortgageVO mortgage = null;
			
			while (iterator.hasNext()) {
				obj = iterator.next();
				if (obj != null && obj instanceof PropertyMortgageVO) {
					record = new HashMap();
					
					mortgage = (PropertyMortgageVO)obj;
					
					double downPaymentPercent = 0.0d;
					// A purchase price of zero or less leaves the percentage at 0.0, so it is
					// never divided by. Example: a 20,000 down payment on a 100,000 price gives
					// 20,000 * 100 / 100,000 = 20.0 before rounding.
					if (property.getPurchasePrice() > 0) {
						downPaymentPercent = (mortgage.getDownPayment() * 100)/property.getPurchasePrice();
						
						downPaymentPercent = Utility.roundToTheNearest(downPaymentPercent, 100.0d);
					}

					Controller controller = Controller.getInstance();
					// The rate type is looked up for each mortgage; an id with no match leaves the
					// type column empty.
					RateTypeVO rateType = controller.getRateType(mortgage.getRateTypeId());
					
					String rateTypeName = "";
					if (rateType != null) {
						rateTypeName = rateType.getName();
					}					
					
					record.put("lenderName", mortgage.getLenderName());
					record.put("downPayment", guiHelper.getAmountStringFromDouble(mortgage.getDownPayment()));
					record.put("financedAmount", guiHelper.getAmountStringFromDouble(mortgage.getLoanAmount()));
					record.put("interestRate", Utility.add(mortgage.getInterestRate(), "%"));
					record.put("monthlyPayment", guiHelper.getAmountStringFromDouble(mortgage.getMonthlyPayment()));
					record.put("downPaymentPercent", Utility.add(downPaymentPercent, "%"));
					record.put("term", new StringBuffer(String.valueOf(mortgage.getTerm())).append(" Years").toString());
					record.put("type", rateTypeName);
					// Both flags are turned into "Yes" or "No" text rather than passed as
					// booleans.
					record.put("balloonPayment", (mortgage.isBallonPaymentFlag() ? "Yes" : "No"));
					record.put("prePaymentPenalty", (mortgage.isPrepaymentPenaltiesFlag() ? "Yes" : "No"));
					dataList.add(record);
				}
			}
		}
		
		dataSource = new JRMapCollectionDataSource(dataList);

		return dataSource;
	}
}
