/*
 * Builds and shows a JasperReports report on nine investment indicators for one property, with its
 * address, mortgage terms and a 3D pie chart of how many indicators met their benchmark.
 * generateReport is the entry point. It gets a parameter map from getIndicatorReportParamenters,
 * pairs it with the one-row data source from getDataSource, fills the compiled
 * indicatorsReport.jasper and hands the result to GuiHelper for display. The parameter builder
 * reads each indicator's help-variable map through getVariableMapValue and calls
 * getIndicatorReportChart, which counts passes and fails and colours the slices through
 * PieRenderer. Callers reach the class through getInstance, which creates one shared instance on
 * first use and keeps the GuiHelper in it.
 */
package net.dranonia.realapp.gui.report;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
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
import net.dranonia.realapp.vo.IndicatorVO;
import net.dranonia.realapp.vo.PropertyMortgageVO;
import net.dranonia.realapp.vo.PropertyVO;
import net.dranonia.realapp.vo.RateTypeVO;
import net.dranonia.realapp.vo.StateVO;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.general.DefaultPieDataset;

/**
 * Class to generate report for indicator
 */
public class IndicatorReportGenerator 
{
    //gui helper
    private GuiHelper guiHelper;
    //singleton
    private static IndicatorReportGenerator instance = null;
    
    /**
     * Method to get the singleton instance
     */
    public static IndicatorReportGenerator getInstance()
    {
        //check to see if the instance has already been created
        if (instance == null)
        {
            //create the instance
            instance = new IndicatorReportGenerator();
        }
        
        //return the instance
        return instance;    
    }

    
    /**
     * Private, so code outside the class gets the object through getInstance. The GuiHelper
     * fetched here is used later to format the mortgage amounts and to display the filled report.
     */
    private IndicatorReportGenerator()
    {
        //instantiate gui helper
        guiHelper = GuiHelper.getInstance();
    }
    
    /**
     * Method to display our report
     */
    public void generateReport(PropertyVO property, PropertyMortgageVO propertyMortgage,  Map indicatorMap) throws Exception
    {
        //reports
        Map parameters = getIndicatorReportParamenters( property, propertyMortgage, indicatorMap);

        // The parameter map, chart included, is complete before the compiled report is loaded. Any
        // exception from building, loading or filling goes to the caller, and in that case no
        // report is shown.
        JasperReport jasperReport;
                
        //get the data source
        JRDataSource ds = null;
        // The data source supplies a single empty row, so all visible content must come from the
        // parameter map built above rather than from report fields.
        ds = getDataSource();

        // Load the compiled report
        jasperReport = (JasperReport) JRLoader.loadObject (Utility.getReportFile("net/dranonia/realapp/resources/reports/indicatorsReport.jasper"));
        
        //fill the jasper report
        JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, ds);
        
        //display the report
        guiHelper.viewReport(jasperPrint);    
    }
    
    /**
     * Method to get properties parameters
     */
    private Map getIndicatorReportParamenters(PropertyVO property, PropertyMortgageVO propertyMortgage, Map indicatorMap) throws Exception
    {
        //map
        Map parameters = new HashMap();

        //controller
        Controller controller = Controller.getInstance();
        
        // Each value starts as null, and each pass flag as false, and is set only inside the block
        // for its own source. If property, indicatorMap or propertyMortgage is null, the matching
        // parameters stay null. With a null indicatorMap, all nine indicator images fall back to
        // the image loaded from red.jpg.
        String propertyName = null;
        String addressLine1 = null;
        String addressLine2 = null;
        String grmAccept = null;
        String grmReject = null;
        String grmResults = null;
        String grmCalculationLine1 = null;
        String grmCalculationLine2 = null;
        String grmCalculationLine3 = null;
        boolean grmPassed = false;
        String capAccept = null;
        String capReject = null;
        String capResults = null;
        String capCalculationLine1 = null;
        String capCalculationLine2 = null;
        String capCalculationLine3 = null;
        boolean capPassed = false;
        String cocAccept = null;
        String cocReject = null;
        String cocResults = null;
        String cocCalculationLine1 = null;
        String cocCalculationLine2 = null;
        String cocCalculationLine3 = null;
        boolean cocPassed = false;
        String rrrAccept = null;
        String rrrReject = null;
        String irrCalculationLine1 = null;
        String irrResults = null;
        boolean irrPassed = false;
        String piCalculationLine1 = null;
        String piCalculationLine2 = null;
        String piCalculationLine3 = null;
        String piResults = null;
        boolean piPassed = false;
        String dcrAccept = null;
        String dcrReject = null;
        String dcrResults = null;
        String dcrCalculationLine1 = null;
        String dcrCalculationLine2 = null;
        String dcrCalculationLine3 = null;
        boolean dcrPassed  = false;
        String berAccept = null;
        String berReject  = null;
        String berResults = null;
        String berCalculationLine1 = null;
        String berCalculationLine2 = null;
        String berCalculationLine3 = null;
        boolean berPassed  = false;
        String lvrAccept  = null;
        String lvrReject  = null;
        String lvrResults = null;
        String lvrCalculationLine1 = null;
        String lvrCalculationLine2 = null;
        String lvrCalculationLine3 = null;
        boolean lvrPassed = false;
        String ncfCalculationLine1  = null;
        String ncfCalculationLine2  = null;
        String ncfCalculationLine3  = null;
        String ncfResults = null;
        boolean ncfPassed = false;
        String bankName = null; 
        String interestRate = null; 
        String downPayment = null; 
        String monthlyPayment = null; 
        String type = null; 
        String term = null;
        
        //property
        if (property != null)
        {
            // A null name or street becomes an empty string, so these two parameters are never
            // null once a property is given.
            propertyName = (property.getName() == null) ? "" : property.getName();
            addressLine1 = (property.getStreet() == null) ? "" : property.getStreet();
            
            // The second address line is city, a comma and a space, the state name, a space and
            // the zip code. For example, city Springfield, state Ohio and zip 12345 give
            // "Springfield, Ohio 12345". A null city contributes an empty string.
            StringBuffer addressLine2Buffer = new StringBuffer(1000);
            addressLine2Buffer.append(property.getCity() == null ? "" : property.getCity());
            addressLine2Buffer.append(", ");
        
            // The id is wrapped in a Long for the lookup because Map.get matches keys by equals,
            // which also compares type. An id with no entry gives null and the state name is
            // skipped, which leaves two spaces after the comma, as in "Springfield,  12345".
            StateVO state = (StateVO) controller.getStateMap().get(new Long(property.getStateId()));
            if (state != null)
            {
                addressLine2Buffer.append(state.getName());
            }
            
            addressLine2Buffer.append(" ");        
            addressLine2Buffer.append(property.getZipcode());
            addressLine2 = addressLine2Buffer.toString();
        }
        
        //indicator map
        if (indicatorMap != null)
        {
            //grm
            IndicatorVO grmIndicator = (IndicatorVO)indicatorMap.get("GRM");
            // Each of the nine codes is looked up and dereferenced without a null check, so
            // indicatorMap must hold an IndicatorVO under GRM, CAP, COC, IRR, PI, DCR, BER, LVR
            // and NCF. variableMap is reassigned to each indicator's help-variable map in turn.
            Map variableMap = grmIndicator.getHelpVariableMap();
            // Accept and reject ranges are copied as text from the help map. A missing entry, or
            // one not stored as a String, shows as an empty string.
            grmAccept = getVariableMapValue(variableMap, "VAR_ACCEPT_RANGE");
            grmReject = getVariableMapValue(variableMap, "VAR_REJECT_RANGE");
            grmResults = getVariableMapValue(variableMap, "VAR_GROSS_RENT_MULTIPLIER");
            grmCalculationLine1 = "Gross Rent Multiplier = Purchase Price / Annual Income";
            grmCalculationLine2 = Utility.add(
                    "Gross Rent Multiplier = ", 
                    getVariableMapValue(variableMap, "VAR_PURCHASE_PRICE"), 
                    " / ", 
                    getVariableMapValue(variableMap, "VAR_ANNUAL_INCOME"));
            grmCalculationLine3 = Utility.add("Gross Rent Multiplier = ", getVariableMapValue(variableMap, "VAR_GROSS_RENT_MULTIPLIER"));
            // This flag decides only which image is shown next to GRM. It is not derived from the
            // range text above.
            grmPassed = grmIndicator.isMeetsBenchmark();
            
            //cap
            IndicatorVO capIndicator = (IndicatorVO)indicatorMap.get("CAP");
            variableMap = capIndicator.getHelpVariableMap();
            capAccept = getVariableMapValue(variableMap, "VAR_ACCEPT_RANGE");
            capReject = getVariableMapValue(variableMap, "VAR_REJECT_RANGE");
            capResults = getVariableMapValue(variableMap, "VAR_CAPITALIZATION_RATE");
            capCalculationLine1 = "Capitalization Rate = Net Operating Income / Purchase Price";
            capCalculationLine2 = Utility.add(
                    "Capitalization Rate = ", 
                    getVariableMapValue(variableMap, "VAR_NET_OPERATING_INCOME"), 
                    " / ", 
                    getVariableMapValue(variableMap, "VAR_PURCHASE_PRICE"));
            capCalculationLine3 = Utility.add("Capitalization Rate = ", getVariableMapValue(variableMap, "VAR_CAPITALIZATION_RATE"));
            capPassed = capIndicator.isMeetsBenchmark();

            //coc
            IndicatorVO cocIndicator = (IndicatorVO)indicatorMap.get("COC");
            variableMap = cocIndicator.getHelpVariableMap();
            cocAccept = getVariableMapValue(variableMap, "VAR_ACCEPT_RANGE");
            cocReject = getVariableMapValue(variableMap, "VAR_REJECT_RANGE");
            cocResults = getVariableMapValue(variableMap, "VAR_CASH_ON_CASH_RETURN");
            cocCalculationLine1 = "Cash on Cash Return = Net Annual Cash Flow / Initial Cash Investment";
            cocCalculationLine2 = Utility.add(
                    "Cash on Cash Return = ", 
                    getVariableMapValue(variableMap, "VAR_ANNUAL_CASH_FLOW"), 
                    " / ", 
                    getVariableMapValue(variableMap, "VAR_INITIAL_INVESTMENT"));
            cocCalculationLine3 = Utility.add("Cash on Cash Return = ", getVariableMapValue(variableMap, "VAR_CASH_ON_CASH_RETURN"));
            cocPassed = cocIndicator.isMeetsBenchmark();            

            //irr
            IndicatorVO irrIndicator = (IndicatorVO)indicatorMap.get("IRR");
            variableMap = irrIndicator.getHelpVariableMap();
            // The IRR ranges go into the rrr variables and are sent under the Rrr keys. IRR gets a
            // single calculation line holding only its result, with no formula line.
            rrrAccept = getVariableMapValue(variableMap, "VAR_ACCEPT_RANGE");
            rrrReject = getVariableMapValue(variableMap, "VAR_REJECT_RANGE");
            irrCalculationLine1 = Utility.add("Internal Rate of Return (IRR) = ", getVariableMapValue(variableMap, "VAR_INTERNAL_RATE_OF_RETURN"));
            irrResults = getVariableMapValue(variableMap, "VAR_INTERNAL_RATE_OF_RETURN");
            irrPassed = irrIndicator.isMeetsBenchmark();            
            
            //pi
            IndicatorVO piIndicator = (IndicatorVO)indicatorMap.get("PI");
            variableMap = piIndicator.getHelpVariableMap();
            // PI has no accept or reject range. Its second line divides the TOTAL_NPV entry by the
            // VAR_INITAL_INVESTMENT entry, keys that differ from the ones the COC block reads.
            piCalculationLine1 = "Profitability Index = PV Of Future Cash Flows / Initial Cash Investment";
            piCalculationLine2 = Utility.add(
                    "Profitability Index = ", 
                    getVariableMapValue(variableMap, "TOTAL_NPV"), 
                    " / ", 
                    getVariableMapValue(variableMap, "VAR_INITAL_INVESTMENT"));
            piCalculationLine3 = Utility.add("Profitability Index = ", getVariableMapValue(variableMap, "VAR_PROFITABILITY_INDEX"));
            piResults = getVariableMapValue(variableMap, "VAR_PROFITABILITY_INDEX");
            piPassed = piIndicator.isMeetsBenchmark();            
            
             //dcr
            IndicatorVO dcrIndicator = (IndicatorVO)indicatorMap.get("DCR");
            variableMap = dcrIndicator.getHelpVariableMap();
            dcrAccept = getVariableMapValue(variableMap, "VAR_ACCEPT_RANGE");
            dcrReject = getVariableMapValue(variableMap, "VAR_REJECT_RANGE");
            dcrResults = getVariableMapValue(variableMap, "VAR_DEBT_COVERAGE_RATIO");
            dcrCalculationLine1 = "Debt Coverage Ratio = Annual Net Operating Income / Annual Debt Service";
            dcrCalculationLine2 = Utility.add(
                    "Debt Coverage Ratio = ", 
                    getVariableMapValue(variableMap, "VAR_NET_OPERATING_INCOME"), 
                    " / ", 
                    getVariableMapValue(variableMap, "VAR_ANNUAL_MORTGAGE_PAYMENT"));
            dcrCalculationLine3 = Utility.add("Debt Coverage Ratio = ", getVariableMapValue(variableMap, "VAR_DEBT_COVERAGE_RATIO"));
            dcrPassed = dcrIndicator.isMeetsBenchmark();            
            
             //ber
            IndicatorVO berIndicator = (IndicatorVO)indicatorMap.get("BER");
            variableMap = berIndicator.getHelpVariableMap();
            berAccept = getVariableMapValue(variableMap, "VAR_ACCEPT_RANGE");
            berReject = getVariableMapValue(variableMap, "VAR_REJECT_RANGE");
            berResults = getVariableMapValue(variableMap, "VAR_BREAK_EVEN_RATIO");
            berCalculationLine1 = "Break Even Ratio = (Debt Service + Operating Expenses) / Gross Operating Income";
            berCalculationLine2 = Utility.add(
                    "Break Even Ratio = (", 
                    getVariableMapValue(variableMap, "VAR_ANNUAL_MORTGAGE_PAYMENT"), 
                    " + ",
                    getVariableMapValue(variableMap, "VAR_ANNUAL_EXPENSES"),
                    ") / ",                    
                    getVariableMapValue(variableMap, "VAR_GROSS_OPERATING_INCOME"));
            berCalculationLine3 = Utility.add("Break Even Ratio = ", getVariableMapValue(variableMap, "VAR_BREAK_EVEN_RATIO"));
            berPassed = berIndicator.isMeetsBenchmark();            
            
             //lvr
            IndicatorVO lvrIndicator = (IndicatorVO)indicatorMap.get("LVR");
            variableMap = lvrIndicator.getHelpVariableMap();
            lvrAccept = getVariableMapValue(variableMap, "VAR_ACCEPT_RANGE");
            lvrReject = getVariableMapValue(variableMap, "VAR_REJECT_RANGE");
            lvrResults = getVariableMapValue(variableMap, "VAR_LOAN_TO_VALUE_RATIO");
            lvrCalculationLine1 = "Loan To Value Ratio = Mortgage Amount / Purchase Price";
            lvrCalculationLine2 = Utility.add(
                    "Loan To Value Ratio = ", 
                    getVariableMapValue(variableMap, "VAR_LOAN_AMOUNT"), 
                    " / ", 
                    getVariableMapValue(variableMap, "VAR_LOWER_OF_APPRAISAL_OR_PURCHASE"));
            lvrCalculationLine3 = Utility.add("Loan To Value Ratio = ", getVariableMapValue(variableMap, "VAR_LOAN_TO_VALUE_RATIO"));
            lvrPassed = lvrIndicator.isMeetsBenchmark();            
            
             //NCF
            IndicatorVO ncfIndicator = (IndicatorVO)indicatorMap.get("NCF");
            variableMap = ncfIndicator.getHelpVariableMap();
            ncfCalculationLine1 = "Net Cash Flow = Net Operating Income - Debt Service";
            ncfCalculationLine2 = Utility.add(
                    "Net Cash Flow = ", 
                    getVariableMapValue(variableMap, "VAR_NET_OPERATING_INCOME"), 
                    " - ", 
                    getVariableMapValue(variableMap, "VAR_ANNUAL_MORTGAGE_PAYMENT"));
            ncfResults = getVariableMapValue(variableMap, "VAR_ANNUAL_CASH_FLOW");
            ncfResults = Utility.removeDecimal(ncfResults);
            ncfCalculationLine3 = Utility.add("Net Cash Flow = ", ncfResults);
            ncfPassed = ncfIndicator.isMeetsBenchmark();            
        }
        
        //mortgage
        if (propertyMortgage != null)
        {
            
            // The lender name is passed as it is and may be null. The other mortgage fields are
            // turned into display text below.
            bankName = propertyMortgage.getLenderName();
            interestRate = Utility.add(propertyMortgage.getInterestRate(), "%");
            // Both amounts are formatted by GuiHelper from the mortgage's values.
            downPayment = guiHelper.getAmountStringFromDouble(propertyMortgage.getDownPayment());
            monthlyPayment = guiHelper.getAmountStringFromDouble(propertyMortgage.getMonthlyPayment());
            
            // The rate type is resolved by id through the Controller. If the lookup returns null,
            // the Type parameter stays null.
            RateTypeVO rateType = controller.getRateType(propertyMortgage.getRateTypeId());
            if (rateType != null)
            {
                type = rateType.getName();
            }
            
            term = Utility.add(propertyMortgage.getTerm(), " Years");
        }

        //chart        
        JRRenderable chart = getIndicatorReportChart(indicatorMap);
        
        //date and time formatter
        SimpleDateFormat format = new SimpleDateFormat ("MM/dd/yyyy hh:mm:ss aa");

        // The timestamp is taken when the parameters are built, in a 12-hour format with an AM/PM
        // marker. Each key must match a parameter name declared in the compiled report, because
        // JasperReports binds parameter values by name.
        parameters.put("Date", format.format(new Date()));
        parameters.put("Chart", chart);
        parameters.put("PropertyName", propertyName);
        parameters.put("AddressLine1", addressLine1);
        parameters.put("AddressLine2", addressLine2);
        parameters.put("GrmAccept", grmAccept);
        parameters.put("GrmReject", grmReject);
        parameters.put("GrmResults", grmResults);
        parameters.put("GrmCalculationLine1", grmCalculationLine1);
        parameters.put("GrmCalculationLine2", grmCalculationLine2);
        parameters.put("GrmCalculationLine3", grmCalculationLine3);

        parameters.put("CapAccept", capAccept);
        parameters.put("CapReject", capReject);
        parameters.put("CapResults", capResults);
        parameters.put("CapCalculationLine1", capCalculationLine1);
        parameters.put("CapCalculationLine2", capCalculationLine2);
        parameters.put("CapCalculationLine3", capCalculationLine3);

        parameters.put("CocAccept", cocAccept);
        parameters.put("CocReject", cocReject);
        parameters.put("CocResults", cocResults);
        parameters.put("CocCalculationLine1", cocCalculationLine1);
        parameters.put("CocCalculationLine2", cocCalculationLine2);
        parameters.put("CocCalculationLine3", cocCalculationLine3);

        parameters.put("RrrAccept", rrrAccept);
        parameters.put("RrrReject", rrrReject);

        parameters.put("IrrCalculationLine1", irrCalculationLine1);
        parameters.put("IrrResults", irrResults);
        
        parameters.put("PiCalculationLine1", piCalculationLine1);
        parameters.put("PiCalculationLine2", piCalculationLine2);
        parameters.put("PiCalculationLine3", piCalculationLine3);
        parameters.put("PiResults", piResults);

        parameters.put("DcrAccept", dcrAccept);
        parameters.put("DcrReject", dcrReject);
        parameters.put("DcrCalculationLine1", dcrCalculationLine1);
        parameters.put("DcrCalculationLine2", dcrCalculationLine2);
        parameters.put("DcrCalculationLine3", dcrCalculationLine3);
        parameters.put("DcrResults", dcrResults);

        // The keys in this group are matched by exact spelling against the report's declared
        // parameters, so renaming one here needs the same change in indicatorsReport.jasper.
        parameters.put("BerAccpet", berAccept);
        parameters.put("BerReject", berReject);
        parameters.put("BerCalculationLine1", berCalculationLine1);
        parameters.put("BerCalculationLine2", berCalculationLine2);
        parameters.put("BerCalculationLine3", berCalculationLine3);
        parameters.put("BerResults", berResults);

        parameters.put("LvrAccept", lvrAccept);
        parameters.put("LvrReject", lvrReject);
        parameters.put("LvrCalculationLine1", lvrCalculationLine1);
        parameters.put("LvrCalculationLine2", lvrCalculationLine2);
        parameters.put("LvrCalculationLine3", lvrCalculationLine3);
        parameters.put("LvrResults", lvrResults);

        parameters.put("NcfCalculationLine1", ncfCalculationLine1);
        parameters.put("NcfCalculationLine2", ncfCalculationLine2);
        parameters.put("NcfCalculationLine3", ncfCalculationLine3);
        parameters.put("NcfResults", ncfResults);
        
        //mortgage params
        parameters.put("BankName", bankName); 
        // All six mortgage parameters stay null when no mortgage was given.
        parameters.put("InterestRate", interestRate); 
        parameters.put("DownPayment", downPayment); 
        parameters.put("MonthlyPayment", monthlyPayment); 
        parameters.put("Type", type); 
        parameters.put("Term", term);

         //icons
        Image greenIndicatorImage = Utility.getImageFile("net/dranonia/realapp/resources/images/green.jpg");
        Image redIndicatorImage = Utility.getImageFile("net/dranonia/realapp/resources/images/red.jpg");
        // A false flag, including one never set because indicatorMap was null, selects the image
        // loaded from red.jpg.
        parameters.put("GrmIndicatorImage", (grmPassed ? greenIndicatorImage : redIndicatorImage));
        parameters.put("CapIndicatorImage", (capPassed ? greenIndicatorImage : redIndicatorImage));
        parameters.put("CocIndicatorImage", (cocPassed ? greenIndicatorImage : redIndicatorImage));
        parameters.put("IrrIndicatorImage", (irrPassed ? greenIndicatorImage : redIndicatorImage));
        parameters.put("PiIndicatorImage", (piPassed ? greenIndicatorImage : redIndicatorImage));
        parameters.put("DcrIndicatorImage", (dcrPassed ? greenIndicatorImage : redIndicatorImage));
        parameters.put("BerIndicatorImage", (berPassed ? greenIndicatorImage : redIndicatorImage));
        parameters.put("LvrIndicatorImage", (lvrPassed ? greenIndicatorImage : redIndicatorImage));
        parameters.put("NcfIndicatorImage", (ncfPassed ? greenIndicatorImage : redIndicatorImage));
        
        return parameters;
    }

    /**
    *   Method that returns an instance of the data source to be used for this report
    */
    public JRDataSource getDataSource() throws Exception
    {
        // Creates a new data source on every call, because a JRMapCollectionDataSource is consumed
        // as the report is filled.
        JRDataSource dataSource = null;
        
        // The list holds exactly one map. With no map at all, the data source would yield no rows.
        Collection dataList = new ArrayList();
        Map record = null;
        
        //a single empty record so the report is filled once
        record = new HashMap();
        // The record has no entries, so any field the report might read from it resolves to null.
        // Only the row count matters here.
        dataList.add(record);
        
        //instantiate the datasource
        dataSource = new JRMapCollectionDataSource(dataList);
        
        return dataSource;        
    }
    
    /**
    *   Method to build the indicator chart
    */
    public JRRenderable getIndicatorReportChart(Map indicatorMap) throws Exception
    {
        // Stays null only if building fails, and in that case the method throws instead of
        // returning.
        JRRenderable renderableChart = null;
        
        try
        {
            //pie chart dataset
            DefaultPieDataset pieDataset = new DefaultPieDataset();
            
            //indicator counts
            double failedPercentage = 0;
            double passedPercentage = 0;
            long failedCount = 0;
            long passedCount = 0;
            long totalCount = 0;
            
            // With a null map, both percentages stay 0 and the chart is still built, with two
            // zero-valued slices.
            if (indicatorMap != null)
            {
                Iterator iterator = indicatorMap.keySet().iterator();
                Object obj = null;
                IndicatorVO indicator = null;
                
                // Every entry's key is visited, so the counts cover whatever indicators the map
                // holds, not just the nine codes the parameter builder reads.
                while ((iterator != null) && (iterator.hasNext()))
                {
                    obj = iterator.next();
                    
                    // Only String keys are counted, and their values are cast to IndicatorVO. A
                    // non-IndicatorVO value under a String key throws a ClassCastException, which
                    // the catch below wraps.
                    if ((obj != null) && (obj instanceof String))
                    {
                        indicator = (IndicatorVO) indicatorMap.get(obj);
                        
                        if (indicator.isMeetsBenchmark())
                            passedCount += 1;
                        else
                            failedCount += 1;
                            
                            // This line runs for every String key, pass or fail, because the else
                            // governs only the failedCount line.
                            totalCount += 1;   
                    }
                }//end while
                
                // The guard prevents a division by zero when the map holds no String keys. For
                // example, 6 passed out of 9 gives 600.0 / 9 ≈ 66.67 and 3 failed gives 300.0 / 9
                // ≈ 33.33, and each is then passed to Utility.roundToTheNearest with 100.
                if (totalCount > 0)
                {
                    // The count is multiplied by 100.0 so the division is done in double and keeps
                    // its fraction before rounding.
                    failedPercentage = (failedCount * 100.0)/totalCount;
                    failedPercentage = Utility.roundToTheNearest(failedPercentage, 100);
                    
                    passedPercentage = (passedCount * 100.0)/totalCount;
                    passedPercentage = Utility.roundToTheNearest(passedPercentage, 100);
                }
            }

            //populate the dataset with the passed and failed percentages
            pieDataset.setValue(Utility.add(passedPercentage, "% of indicator that passed"), new Double(passedPercentage));
            // Each label starts with its percentage, so the two keys always differ even when both
            // values are 0. The passed entry is added first, so it holds index 0 and the failed
            // entry holds index 1 when PieRenderer colours the sections.
            pieDataset.setValue(Utility.add(failedPercentage, "% of indicator that failed"), new Double(failedPercentage));
            
            //instantiate the chart
            JFreeChart chart = ChartFactory.createPieChart3D("Indicator's Chart", pieDataset, true, true, true);

            //set the background and border color
            chart.setBackgroundPaint(new java.awt.Color(0xE6E6FA));
            // A visible border is drawn around the whole chart, in this colour, on the
            // lavender-tinted background set above.
            chart.setBorderPaint(new java.awt.Color(0x000033));
            chart.setBorderVisible(true);

            //set the plot area
	    PiePlot3D plot3 = (PiePlot3D) chart.getPlot();
            // A foreground alpha of 0.6 draws the slices partly transparent. setCircular keeps the
            // pie round whatever the element's aspect ratio.
            plot3.setForegroundAlpha(0.6f);
	    plot3.setCircular(true);
            
            //set the font for the title
            TextTitle title = chart.getTitle();
            // The font is changed on the chart's existing title object, and setTitle installs that
            // same object again.
            title.setFont(new java.awt.Font("Arial", Font.BOLD, 13));
            chart.setTitle(title);
    
            // The order matters: colors[0] paints section 0, the passed slice, and colors[1]
            // paints section 1, the failed slice.
            java.awt.Color[] colors = {
                new java.awt.Color(0x33FF00),
                new java.awt.Color(0xFF0000)
            };
            
            //render the chart
            PieRenderer renderer = new PieRenderer(colors);
            // Colours must be applied after the dataset holds both values, because setColor walks
            // the dataset's current keys.
            renderer.setColor(plot3, pieDataset);
    
            //put the chart on the interface
            renderableChart = new JCommonDrawableRenderer(chart); 
        }
        catch (Exception e)
        {
            // Every exception is wrapped in a plain Exception with the original as its cause, so
            // callers see one checked type.
            throw new Exception(e);
        }
                    
        // JCommonDrawableRenderer lets JasperReports draw the JFreeChart into the report's image
        // area.
        return renderableChart;
    }
    
    /**
     * Internal class to render the color(s) on the pie chart
     */
    static class PieRenderer 
    {
        /**
         * Section colours, picked by position in this array.
         */
        private Color[] color;
    
        public PieRenderer(Color[] color) 
        {
            this.color = color;
        }
    
        /**
         * Sections are painted by index in the order of the dataset's keys, and the colours wrap
         * with a modulo. With two keys and two colours, section 0 gets color[0] and section 1 gets
         * color[1]; a third key would get color[0] again. An empty array throws an
         * ArithmeticException from the modulo as soon as the dataset has a key.
         */
        public void setColor(PiePlot plot, DefaultPieDataset dataset) 
        {
            List keys = dataset.getKeys();
    
            for (int i = 0; i < keys.size(); i++) 
            {
                int colorIndex = i % this.color.length;
                plot.setSectionPaint(i, color[colorIndex]);
            }
        }
    }    
    
    /**
     * Method to get the value in a map via a key
     */
    private String getVariableMapValue(Map variableMap, String key)
    {
        // Returns an empty string unless the map is non-null, contains the key and holds a
        // non-null String there. A number stored as a Double therefore shows as empty, and the
        // result is never null, so the Utility.add calls above always receive a String.
        String value = "";
        
        if ((variableMap != null) && (variableMap.containsKey(key)))
        {
            Object obj = variableMap.get(key);
            if ((obj != null) && (obj instanceof String))
            {
                value = (String) obj;
            }
        }
        
        return value;    
    }
}
