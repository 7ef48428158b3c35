/*
 * Produces the cash flow analysis report. generateReport gathers every value the compiled Jasper
 * report prints as parameters, fills the report against a one-record empty data source and hands
 * the print to GuiHelper for display. The parameters hold the property name and two address lines,
 * a stacked bar chart built with JFreeChart, and per-year rental cash flow, sale proceeds and net
 * cash flow from the estimated future cash flow map. Defaults are written first, so every Year0 to
 * Year10 key and every rate and amount exists even when fewer years, or no map, are given.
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
import net.dranonia.realapp.vo.IndicatorVO;
import net.dranonia.realapp.vo.PropertyVO;
import net.dranonia.realapp.vo.StateVO;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.TextAnchor;

public class CashFlowReportGenerator {
	private GuiHelper guiHelper = GuiHelper.getInstance();
	private static CashFlowReportGenerator instance = null;
	
	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static CashFlowReportGenerator getInstance(){
		if (instance == null){
			instance = new CashFlowReportGenerator();	
		}			
		return instance;
	}	
	
	private CashFlowReportGenerator() {	
	}
	
	public void generateReport(PropertyVO property, Map estimatedFutureCashFlows) throws Exception {
		Map parameters = getCashFlowReportParamenters(property,estimatedFutureCashFlows);
		JRDataSource ds = null;
		ds = getDataSource();
		
		// The compiled .jasper file is located through Utility.getReportFile and loaded as a
		// JasperReport before filling.
		JasperReport jasperReport = (JasperReport) JRLoader.loadObject(Utility.getReportFile("net/dranonia/realapp/resources/reports/cashFlowReport.jasper"));
		JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, ds);
		guiHelper.viewReport(jasperPrint);
	}
	
	private Map getCashFlowReportParamenters(PropertyVO property, Map estimatedFutureCashFlows) throws Exception{
		Map parameters = new HashMap();
		String propertyName = null;
		String addressLine1 = null;
		String addressLine2 = null;
		Controller controller = Controller.getInstance();
		// With a null property, the name and both address lines stay null in the parameters.
		if (property != null) {
			propertyName = property.getName() == null ? "" : property.getName();
			addressLine1 = property.getStreet() == null ? "" : property.getStreet();
			StringBuffer addressLine2Buffer = new StringBuffer(1000);
			// A null city is left out; the zipcode is appended without a null check, so a null shows
			// as the text "null". An unknown stateId leaves just the separators where the state name
			// would be.
			addressLine2Buffer.append(property.getCity() == null ? "" : property.getCity());
			addressLine2Buffer.append(", ");
			// The state is looked up in the controller's state map using the property's stateId
			// wrapped as a Long key.
			StateVO state = (StateVO)controller.getStateMap().get(new Long(property.getStateId()));
			if (state != null) {
				addressLine2Buffer.append(state.getName());
			}
			addressLine2Buffer.append(" ");
			addressLine2Buffer.append(property.getZipcode());
			addressLine2 = addressLine2Buffer.toString();
		}
		
		// The chart and the per-year parameters both walk the same map's key set, so chart years
		// line up with the YearN values.
		JRRenderable chart = getCashFlowReportChart(estimatedFutureCashFlows);
		// The timestamp uses a 12-hour clock with an AM/PM marker.
		SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa");
		parameters.put("Date", format.format(new Date()));
		parameters.put("Chart", chart);	
		parameters.put("PropertyName", propertyName);
		parameters.put("AddressLine1", addressLine1);
		parameters.put("AddressLine2", addressLine2);
		// The defaults must go in before the loop overwrites them, so years missing from the map
		// still show a zero currency amount instead of an unset parameter.
		clearParams(parameters);
		if (estimatedFutureCashFlows != null) {
			// The cap rate comes from the CAP indicator the controller computes for this property,
			// not from the cash flow map.
			parameters.put("CapRate", ((IndicatorVO)controller.getIndicators(property).get("CAP")).getHelpVariableMap().get("VAR_CAPITALIZATION_RATE"));
			Map estimatedFutureFinancialInfo = null;
			Object obj = null;
			int counter = 0;
			// Only map-valued entries advance the counter, so the first map becomes Year1 and also
			// supplies the rates and base amounts. With three map entries, Year1 to Year3 are
			// overwritten and Year4 to Year10 keep their zero defaults; Year0 is never written
			// here.
			for(Iterator iterator = estimatedFutureCashFlows.keySet().iterator(); iterator.hasNext();) {
				obj = estimatedFutureCashFlows.get(iterator.next());
				if (obj != null && obj instanceof Map){
					counter ++;
					estimatedFutureFinancialInfo = (Map)obj;					
					if (counter == 1){						
						parameters.put("VacancyRate", estimatedFutureFinancialInfo.get("VAR_VACANCY_RATE_PERCENT"));
						parameters.put("RentalGrowthRate", estimatedFutureFinancialInfo.get("VAR_RENT_GROWTH_RATE"));						
						parameters.put("ExpenseGrowthRate", estimatedFutureFinancialInfo.get("VAR_EXPENSE_GROWTH_RATE"));
						parameters.put("MonthlyRent", Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_MONTHLY_RENT")));
						parameters.put("AnnualRent", Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_GROSS_ANNUAL_INCOME")));
						parameters.put("AnnualExpenses", Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_ANNUAL_EXPENSES")));
						parameters.put("AnnualDebtService", Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_ANNUAL_MORTGAGE_PAYMENT")));
					}					
					// The keys are built from the counter, for example Year2RentalCashFlow,
					// Year2SaleProceeds and Year2TotalNetCashFlow for the second map.
					parameters.put(new StringBuffer("Year").append(counter).append("RentalCashFlow").toString(), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_ANNUAL_CASH_FLOW")));
					parameters.put(new StringBuffer("Year").append(counter).append("SaleProceeds").toString(), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_SALEPROCEEDS")));
					parameters.put(new StringBuffer("Year").append(counter).append("TotalNetCashFlow").toString(), Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_NET_CASH_FLOW")));
				}
			}
			return parameters;
		} else {
			return parameters;
		}
	}

	private void clearParams(Map parameters) {
		// This writes zero rates and amounts, plus zero currency strings for Year0 through Year10,
		// which is 33 per-year keys in all.
		parameters.put("CapRate", "0");
		parameters.put("VacancyRate", "0%");
		parameters.put("RentalGrowthRate", "0%");						
		parameters.put("ExpenseGrowthRate", "0%");
		parameters.put("MonthlyRent",GuiHelper.getStringCurrencyValue(0.0));
		parameters.put("AnnualRent", GuiHelper.getStringCurrencyValue(0.0));
		parameters.put("AnnualExpenses", GuiHelper.getStringCurrencyValue(0.0));
		parameters.put("AnnualDebtService", GuiHelper.getStringCurrencyValue(0.0));
		for(int counter=0;counter<=10;counter++){
			parameters.put(new StringBuffer("Year").append(counter).append("RentalCashFlow").toString(), GuiHelper.getStringCurrencyValue(0.0));
			parameters.put(new StringBuffer("Year").append(counter).append("SaleProceeds").toString(), GuiHelper.getStringCurrencyValue(0.0));
			parameters.put(new StringBuffer("Year").append(counter).append("TotalNetCashFlow").toString(), GuiHelper.getStringCurrencyValue(0.0));
		}		
	}

	/**
	 * One empty record gives the report a single detail pass; everything it prints comes from
	 * parameters, not from fields.
	 */
	public JRDataSource getDataSource() throws Exception {
		JRDataSource dataSource = null;
		Collection dataList = new ArrayList();	
		Map record = null;		

		record = new HashMap();	
		dataList.add(record);		
		dataSource = new JRMapCollectionDataSource(dataList);		
		return dataSource;
	}

	public JRRenderable getCashFlowReportChart(Map estimatedFutureCashFlows) throws Exception {
		JRRenderable renderableChart = null;
		try {			
			DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			String rentalCashFlow = "Rent Cash Flow";
			String saleProceeds = "Sale Proceeds";
			
			// A null map leaves the dataset empty, so the chart still renders, just without bars.
			if (estimatedFutureCashFlows != null) {				
				String value = "";
				double netCashFlowValue = 0;
				double salesProceedsValue = 0;
				Map estimatedFutureFinancialInfo = null;
				Object obj = null;
				int counter = 0;
				// Each category label is built with Utility.add from "Year " and the same per-map
				// counter used for the parameters.
				for(Iterator iterator = estimatedFutureCashFlows.keySet().iterator(); iterator.hasNext();) {
					obj = estimatedFutureCashFlows.get(iterator.next());
					if (obj != null && obj instanceof Map){
						counter ++;
						estimatedFutureFinancialInfo = (Map)obj;					
						// Each amount passes through removeDecimal and then getAmountFromString to
						// become a double for the dataset.
						value = Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_ANNUAL_CASH_FLOW"));
						netCashFlowValue = guiHelper.getAmountFromString(value);
						dataset.addValue(netCashFlowValue, rentalCashFlow, Utility.add("Year ",counter));
						value = Utility.removeDecimal(estimatedFutureFinancialInfo.get("VAR_SALEPROCEEDS"));
						salesProceedsValue = guiHelper.getAmountFromString(value);
						// Zero sale proceeds are left out, so only years with a sale get a second
						// stacked segment on their bar.
						if (salesProceedsValue!=0){
							dataset.addValue(salesProceedsValue, saleProceeds, Utility.add("Year ",counter));
						}		           
					} 
				} 		
			}

			//Stacked 3D bar chart with rent cash flow and sale proceeds per year
			JFreeChart chart = ChartFactory.createStackedBarChart3D("Projected Cash Flow Summary", "Year", "Net Cash Flow", dataset,
					PlotOrientation.HORIZONTAL, true, true, false);
			// The generated title text is kept; only its font is changed.
			TextTitle title = chart.getTitle();
			title.setFont(new Font("Arial", Font.BOLD, 13));

			chart.setTitle(title);
			chart.setBackgroundPaint(new Color(0xE6E6FA));
			chart.setBorderPaint(new Color(0x000033));
			chart.setBorderVisible(true);

			// Show item labels centred on the bars
			CategoryPlot plot = (CategoryPlot) chart.getPlot();			
			CategoryItemRenderer renderer = plot.getRenderer();
			renderer.setItemLabelsVisible(true);
			renderer.setPositiveItemLabelPosition(new ItemLabelPosition(ItemLabelAnchor.CENTER, TextAnchor.CENTER));
			renderer.setNegativeItemLabelPosition(new ItemLabelPosition(ItemLabelAnchor.CENTER, TextAnchor.CENTER));

			renderableChart = new JCommonDrawableRenderer(chart);	

			return renderableChart;
		} catch (Exception e) {
			// Any failure while building the chart is rethrown wrapped in a plain Exception, with
			// the original as its cause.
			throw new Exception(e);
		}
	}
}
