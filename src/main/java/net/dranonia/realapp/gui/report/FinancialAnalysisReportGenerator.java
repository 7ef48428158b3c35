/*
 * Builds and shows a financial analysis report for one property from its projected yearly
 * cash-flow figures. generateReport collects the report parameters: the property name, two address
 * lines, a timestamp, a rendered bar chart and a set of money figures for each year. It pairs them
 * with a one-record data source, fills the compiled Jasper template and passes the result to
 * GuiHelper for display. The yearly figures and the chart walk the same map in the same key order,
 * so year n in the tables and year n in the chart come from the same entry.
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
import net.dranonia.realapp.vo.PropertyVO;
import net.dranonia.realapp.vo.StateVO;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * Generates the Financial Analysis Report
 */
public class FinancialAnalysisReportGenerator {
	/**
	 * Shared helper, used both to show the filled report and to turn chart amounts back into
	 * numbers.
	 */
	private GuiHelper guiHelper = GuiHelper.getInstance();
	private static FinancialAnalysisReportGenerator instance = null;

	/**
	 * get singleton instance of the report generator
	 */
	public static FinancialAnalysisReportGenerator getInstance() {
		// The instance is created on the first call, and every later call returns that same
		// object.
		if (instance == null) {
			instance = new FinancialAnalysisReportGenerator();
		}
		return instance;
	}

	/**
	 * private constructor
	 */
	private FinancialAnalysisReportGenerator() {
		super();
	}

	/**
	 * method calls the different methods to get report parameetrs, renderable
	 * chart, and datasource to generate the report
	 */
	public void generateReport(PropertyVO property, Map estimatedFutureCashFlows) throws Exception {
		// Parameters are built first, and the chart is built inside that step from the same
		// cash-flow map.
		Map parameters = getFinancialAnalysisReportParamenters(property, estimatedFutureCashFlows);
		JRDataSource ds = null;
		ds = getDataSource();
		JasperReport jasperReport = (JasperReport) JRLoader
				.loadObject(Utility.getReportFile("net/dranonia/realapp/resources/reports/financialAnalysisReport.jasper"));
		JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, ds);
		guiHelper.viewReport(jasperPrint);
	}

	/**
	 * method to get all parameters passed to the report
	 */
	private Map getFinancialAnalysisReportParamenters(PropertyVO property, Map estimatedFutureCashFlows) throws Exception {
		Map parameters = new HashMap();
		String propertyName = null;
		String addressLine1 = null;
		String addressLine2 = null;
		StringBuffer addressLine2Buffer = null;
		Controller controller = Controller.getInstance();
		StateVO state = null;
		// When property is null, PropertyName and both address lines are still put into the map,
		// but with null values.
		if (property != null) {
			propertyName = (property.getName() == null) ? "" : property.getName();
			addressLine1 = (property.getStreet() == null) ? "" : property.getStreet();
			// With city C, a found state named S and zip Z, this builds "C, S Z". If the state id
			// is not in the map, the name is left out, giving "C,  Z" with two spaces. A null city
			// gives ", S Z".
			addressLine2Buffer = new StringBuffer(1000);
			addressLine2Buffer.append(property.getCity() == null ? "" : property.getCity());
			addressLine2Buffer.append(", ");
			// The state map is looked up with a Long key, so the id is boxed as Long to match it.
			state = (StateVO) controller.getStateMap().get(new Long(property.getStateId()));
			if (state != null) {
				addressLine2Buffer.append(state.getName());
			}
			addressLine2Buffer.append(" ");
			addressLine2Buffer.append(property.getZipcode());
			addressLine2 = addressLine2Buffer.toString();
		}
		JRRenderable chart = getFinancialAnalysisReportChart(estimatedFutureCashFlows);
		// Uses a 12-hour clock with an AM/PM marker, taken at the moment the report is generated.
		SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa");
		parameters.put("Date", format.format(new Date()));
		parameters.put("Chart", chart);
		parameters.put("PropertyName", propertyName);
		parameters.put("AddressLine1", addressLine1);
		parameters.put("AddressLine2", addressLine2);
		// Must run before the loop below. It fills every figure for slots 0 through 10 with a zero
		// currency string, so years without data still print a zero. The loop then overwrites only
		// the slots it has entries for.
		clearNumbericParams(parameters);
		if (estimatedFutureCashFlows != null) {
			Map estimatedFutureFinancialInfo = null;
			Object obj = null;
			// Year numbering follows the key iteration order of the passed map, so the caller's
			// map type decides which entry becomes year 1.
			Iterator iterator = estimatedFutureCashFlows.keySet().iterator();
			int counter = 0;
			while (iterator.hasNext()) {
				obj = estimatedFutureCashFlows.get(iterator.next());
				// Values that are not maps are skipped without advancing the counter, so the
				// filled years stay consecutive. For example, values Map, "x", Map fill years 1
				// and 2.
				if (obj != null && obj instanceof java.util.Map) {
					counter++;
					estimatedFutureFinancialInfo = (Map) obj;
					// Every figure passes through Utility.removeDecimal before it is stored. The
					// key is built by Utility.add from the template's parameter name and the year
					// counter.
					parameters.put(Utility.add("RentalIncomeYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_GROSS_ANNUAL_INCOME")));
					parameters.put(Utility.add("VacancyCreditLossYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_VACANCY_CREDIT_LOSS")));
					parameters.put(Utility.add("GrossOperatingIncomeYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_GROSS_OPERATING_INCOME")));

					parameters.put(Utility.add("AccountingYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_ACCOUNTING_EXPENSE")));
					parameters.put(Utility.add("AdvertisingYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_ADVERTISING_EXPENSE")));
					parameters.put(Utility.add("LicensesYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_LINCENSES_EXPENSE")));
					parameters.put(Utility.add("MngtCompanyYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_MANAGEMENT_EXPENSE")));
					parameters.put(Utility.add("HoaYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_HOA_EXPENSE")));
					parameters.put(Utility.add("LegalYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_LEGAL_EXPENSE")));
					parameters.put(Utility.add("SuperintendentYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_SUPERINTENDENT_EXPENSE")));
					parameters.put(Utility.add("LawnSnowYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_LAWNSNOW_EXPENSE")));
					parameters.put(Utility.add("RepairsYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_REPAIRS_EXPENSE")));
					parameters.put(Utility.add("SuppliesYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_SUPPLIES_EXPENSE")));
					parameters.put(Utility.add("ElectricityYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_ELECTRICITY_EXPENSE")));
					parameters.put(Utility.add("FuelOilYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_FUELOIL_EXPENSE")));
					parameters.put(Utility.add("GasYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_GAS_EXPENSE")));
					parameters.put(Utility.add("SewerAndWaterYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_SEWERWATER_EXPENSE")));
					parameters.put(Utility.add("TrashRemovalYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_TRASHREMOVAL_EXPENSE")));
					parameters.put(Utility.add("InsuranceYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_INSURANCE_EXPENSE")));
					parameters.put(Utility.add("RealEstateTaxesYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_REALESTATETAXES_EXPENSE")));
					parameters.put(Utility.add("PropertyTaxesYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_STATETAXES_EXPENSE")));
					parameters.put(Utility.add("OtherExpensesYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_OTHER_EXPENSE")));
					parameters.put(Utility.add("TotalOperatingExpensesYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_ANNUAL_EXPENSES")));

					parameters.put(Utility.add("NetOperatingIncomeYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_NET_OPERATING_INCOME")));
					parameters.put(Utility.add("AnnualDebtServiceYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_ANNUAL_MORTGAGE_PAYMENT")));
					parameters.put(Utility.add("CashFlowBeforeTaxesYear", counter), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_ANNUAL_CASH_FLOW")));
				}
			}
			// Both branches return the same map. With a null cash-flow map, only the zeroed
			// figures and the text parameters are present.
			return parameters;
		} else {
			return parameters;
		}
	}

	/**
	 * sets every yearly figure of the report to a zero currency value
	 */
	private void clearNumbericParams(Map parameters) {
		// The inclusive bound gives eleven slots, 0 through 10. The data loop starts its counter
		// at 1, so slot 0 always stays at zero.
		for (int counter = 0; counter <= 10; counter++) {
			parameters.put(Utility.add("RentalIncomeYear", counter), GuiHelper.getStringCurrencyValue(0));
			parameters.put(Utility.add("VacancyCreditLossYear", counter), GuiHelper.getStringCurrencyValue(0));
			parameters.put(Utility.add("GrossOperatingIncomeYear", counter), GuiHelper.getStringCurrencyValue(0));

			parameters.put(Utility.add("AccountingYear", counter), GuiHelper.getStringCurrencyValue(0));
			parameters.put(Utility.add("AdvertisingYear", counter), GuiHelper.getStringCurrencyValue(0));
			parameters.put(Utility.add("LicensesYear", counter), GuiHelper.getStringCurrencyValue(0));
			parameters.put(Utility.add("MngtCompanyYear", counter), GuiHelper.getStringCurrencyValue(0));
			parameters.put(Utility.add("HoaYear", counter), GuiHelper.getStringCurrencyValue(0));
			parameters.put(Utility.add("LegalYear", counter), GuiHelper.getStringCurrencyValue(0));
			parameters.put(Utility.add("SuperintendentYear", counter), GuiHelper.getStringCurrencyValue(0));
			parameters.put(Utility.add("LawnSnowYear", counter), GuiHelper.getStringCurrencyValue(0));
			parameters.put(Utility.add("RepairsYear", counter), GuiHelper.getStringCurrencyValue(0));
			parameters.put(Utility.add("SuppliesYear", counter), GuiHelper.getStringCurrencyValue(0));
			parameters.put(Utility.add("ElectricityYear", counter), GuiHelper.getStringCurrencyValue(0));
			parameters.put(Utility.add("FuelOilYear", counter), GuiHelper.getStringCurrencyValue(0));
			parameters.put(Utility.add("GasYear", counter), GuiHelper.getStringCurrencyValue(0));
			parameters.put(Utility.add("SewerAndWaterYear", counter), GuiHelper.getStringCurrencyValue(0));
			parameters.put(Utility.add("TrashRemovalYear", counter), GuiHelper.getStringCurrencyValue(0));
			parameters.put(Utility.add("InsuranceYear", counter), GuiHelper.getStringCurrencyValue(0));
			parameters.put(Utility.add("RealEstateTaxesYear", counter), GuiHelper.getStringCurrencyValue(0));
			parameters.put(Utility.add("PropertyTaxesYear", counter), GuiHelper.getStringCurrencyValue(0));
			parameters.put(Utility.add("OtherExpensesYear", counter), GuiHelper.getStringCurrencyValue(0));
			parameters.put(Utility.add("TotalOperatingExpensesYear", counter), GuiHelper.getStringCurrencyValue(0));

			parameters.put(Utility.add("NetOperatingIncomeYear", counter), GuiHelper.getStringCurrencyValue(0));
			parameters.put(Utility.add("AnnualDebtServiceYear", counter), GuiHelper.getStringCurrencyValue(0));
			parameters.put(Utility.add("CashFlowBeforeTaxesYear", counter), GuiHelper.getStringCurrencyValue(0));
		}
	}

	/**
	 * generates a chart for the report
	 */
	public JRRenderable getFinancialAnalysisReportChart(Map estimatedFutureCashFlows) throws Exception {
		JRRenderable renderableChart = null;
		try {
			DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			if (estimatedFutureCashFlows != null) {
				String value = "";
				double netCashFlowValue = 0;
				Map estimatedFutureFinancialInfo = null;
				Object obj = null;
				// Walks the map exactly as the parameter loop does, so "Year n" here matches year
				// n in the tables as long as the map is not changed between the two passes.
				Iterator iterator = estimatedFutureCashFlows.keySet().iterator();
				int counter = 0;
				while (iterator.hasNext()) {
					obj = estimatedFutureCashFlows.get(iterator.next());
					if (obj != null && obj instanceof java.util.Map) {
						counter++;
						estimatedFutureFinancialInfo = (Map) obj;
						value = Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_ANNUAL_CASH_FLOW"));
						// The cash flow goes from the raw value to the removeDecimal string, then
						// back to a double through getAmountFromString.
						netCashFlowValue = guiHelper.getAmountFromString(value);
						// The same label serves as both row key and column key, so each year is
						// its own series in its own category. Each stacked bar therefore has one
						// segment, and the legend lists one entry per year. With a null map the
						// dataset stays empty and the chart has no bars.
						dataset.addValue(netCashFlowValue, Utility.add("Year ", counter), Utility.add("Year ", counter));
					}
				}
			}

			// The booleans after the orientation turn on the legend, tooltips and URLs.
			JFreeChart chart = ChartFactory.createStackedBarChart3D("Projected Financial Analysis Summary", "Years", "Forecasted Cash Flows)", dataset, PlotOrientation.VERTICAL, true, true, true);
			TextTitle title = chart.getTitle();
			title.setFont(new Font("Arial", Font.BOLD, 13));
			chart.setTitle(title);
			// The category plot's default renderer is replaced by BarValueCustomRenderer.
			chart.getCategoryPlot().setRenderer(new BarValueCustomRenderer());

			chart.setBackgroundPaint(new Color(230, 230, 250));
			chart.setBorderPaint(new Color(0, 0, 51));
			chart.setBorderVisible(true);
			// JCommonDrawableRenderer wraps the chart so the template can draw it from the Chart
			// parameter.
			renderableChart = new JCommonDrawableRenderer(chart);

			return renderableChart;
		} catch (Exception e) {
			// Any failure is rethrown as a plain Exception, with the original kept as its cause.
			throw new Exception(e);
		}
	}

	/**
	 * more datasets can be passed from here when chart data is passed using
	 * datasource. Currently no need of datasource so the datasource is passed
	 * with a single empty record
	 */
	public JRDataSource getDataSource() throws Exception {
		JRDataSource dataSource = null;
		// A single empty record makes the filler see exactly one row. All printed content comes
		// from parameters, because the record holds no field values.
		Collection dataList = new ArrayList();
		Map record = null;
		record = new HashMap();
		dataList.add(record);
		dataSource = new JRMapCollectionDataSource(dataList);
		return dataSource;
	}
}
