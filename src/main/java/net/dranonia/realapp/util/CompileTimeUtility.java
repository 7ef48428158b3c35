package net.dranonia.realapp.util;

import net.sf.jasperreports.engine.JasperCompileManager;

/**
 * This class is used to precompile jrxml resources.
 */
public class CompileTimeUtility
{
    /**
     * Build-time entry point: compiles each listed jrxml into a compiled .jasper file written
     * beside its source. The first argument is the build output directory the jrxml files were
     * copied to (the build passes it); without one, target/classes under the working directory is
     * used. A report that fails to compile ends the run with its exception, so the build fails.
     */
    public static void main(String[] args) throws Exception
    {
        compileJasperReports(args.length > 0 ? args[0] : "target/classes");
    }

    private static void compileJasperReports(String outputDirectory) throws Exception
    {
    	// Each .jasper keeps its source's file name, which the report generators load; the report
    	// name inside the design is the viewer's title.
    	String dir = outputDirectory + "/net/dranonia/realapp/resources/reports/";
    	JasperCompileManager.compileReportToFile(dir + "indicatorsReport.jrxml", dir + "indicatorsReport.jasper");
    	JasperCompileManager.compileReportToFile(dir + "cashFlowReport.jrxml", dir + "cashFlowReport.jasper");
    	JasperCompileManager.compileReportToFile(dir + "financialAnalysisReport.jrxml", dir + "financialAnalysisReport.jasper");
    	JasperCompileManager.compileReportToFile(dir + "loanComparisonReport.jrxml", dir + "loanComparisonReport.jasper");
    	JasperCompileManager.compileReportToFile(dir + "summaryReport.jrxml", dir + "summaryReport.jasper");
    }
}
