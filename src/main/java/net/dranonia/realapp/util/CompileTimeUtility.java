package net.dranonia.realapp.util;

import net.sf.jasperreports.engine.JasperCompileManager;

/**
 * This class is used to precompile jrxml resources.
 */
public class CompileTimeUtility
{
    /**
     * Build-time entry point: compiles each listed jrxml into a compiled .jasper file written
     * beside its source.
     */
    public static void main(String[] args)
    {
        try
        {
            // All five reports share one try, so the first failure skips every report after it.
            compileJasperReports();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private static void compileJasperReports() throws Exception
    {
    	// Paths are absolute to a single workspace layout; moving the project means editing each
    	// path.
    	JasperCompileManager.compileReportToFile("C:/software/real_estate_app_workspace/RealEstateManagementAppProject/src/net/dranonia/realapp/resources/reports/indicatorsReport.jrxml");
    	JasperCompileManager.compileReportToFile("C:/software/real_estate_app_workspace/RealEstateManagementAppProject/src/net/dranonia/realapp/resources/reports/cashFlowReport.jrxml");
    	JasperCompileManager.compileReportToFile("C:/software/real_estate_app_workspace/RealEstateManagementAppProject/src/net/dranonia/realapp/resources/reports/financialAnalysisReport.jrxml");
    	JasperCompileManager.compileReportToFile("C:/software/real_estate_app_workspace/RealEstateManagementAppProject/src/net/dranonia/realapp/resources/reports/loanComparisonReport.jrxml");
    	JasperCompileManager.compileReportToFile("C:/software/real_estate_app_workspace/RealEstateManagementAppProject/src/net/dranonia/realapp/resources/reports/summaryReport.jrxml");
    }
}
