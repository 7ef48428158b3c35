/*
 * Sets a custom Tab order across ten YearForecastPanel sections, so focus moves from one year's
 * sale proceeds field to the next year's cash flow field. Any other component is handed to the
 * inherited policy. If the inherited policy picks a ChartPanel, focus wraps back to year 1's cash
 * flow field. The policy holds the ten panels passed to its constructor and reads their text
 * fields at each traversal, so it tracks whatever fields those panels currently return. Only
 * forward traversal and the first and last components are overridden in this class.
 */
package net.dranonia.realapp.gui.body.propertytabs.forecasting;

import java.awt.Component;
import java.awt.Container;

import net.dranonia.realapp.gui.common.CommonPanelFocusTraversalPolicy;

import org.jfree.chart.ChartPanel;

public class ForecastingPanelFocusTraversalPolicy extends CommonPanelFocusTraversalPolicy {

    /**
     * The ten panels are dereferenced with no null checks, so all of them must be non-null before
     * traversal starts.
     */
    private YearForecastPanel year1Forecast;
    private YearForecastPanel year2Forecast;
    private YearForecastPanel year3Forecast;
    private YearForecastPanel year4Forecast;
    private YearForecastPanel year5Forecast;
    private YearForecastPanel year6Forecast;
    private YearForecastPanel year7Forecast;
    private YearForecastPanel year8Forecast;
    private YearForecastPanel year9Forecast;
    private YearForecastPanel year10Forecast;

    public ForecastingPanelFocusTraversalPolicy(
            YearForecastPanel year1Forecast,
            YearForecastPanel year2Forecast,
            YearForecastPanel year3Forecast,
            YearForecastPanel year4Forecast,
            YearForecastPanel year5Forecast,
            YearForecastPanel year6Forecast,
            YearForecastPanel year7Forecast,
            YearForecastPanel year8Forecast,
            YearForecastPanel year9Forecast,
            YearForecastPanel year10Forecast
    ) {
        this.year1Forecast = year1Forecast;
        this.year2Forecast = year2Forecast;
        this.year3Forecast = year3Forecast;
        this.year4Forecast = year4Forecast;
        this.year5Forecast = year5Forecast;
        this.year6Forecast = year6Forecast;
        this.year7Forecast = year7Forecast;
        this.year8Forecast = year8Forecast;
        this.year9Forecast = year9Forecast;
        this.year10Forecast = year10Forecast;
    }

    /**
     * The chain compares by identity (==) against each year's sale proceeds text field. A match
     * for year N returns year N+1's cash flow field. For example, leaving year 3's sale proceeds
     * field gives year 4's cash flow field. Year 10's sale proceeds field has no branch, so it
     * falls through to the inherited policy.
     */
    public Component getComponentAfter(Container focusCycleRoot, Component aComponent){
        Component returnComponent = null;
        if(aComponent == year1Forecast.getSaleProceedsText().getTextField()){
            returnComponent = year2Forecast.getCashFlowText().getTextField();
        } else if(aComponent == year2Forecast.getSaleProceedsText().getTextField()){
            returnComponent = year3Forecast.getCashFlowText().getTextField();
        } else if(aComponent == year3Forecast.getSaleProceedsText().getTextField()){
            returnComponent = year4Forecast.getCashFlowText().getTextField();
        } else if(aComponent == year4Forecast.getSaleProceedsText().getTextField()){
            returnComponent = year5Forecast.getCashFlowText().getTextField();
        } else if(aComponent == year5Forecast.getSaleProceedsText().getTextField()){
            returnComponent = year6Forecast.getCashFlowText().getTextField();
        } else if(aComponent == year6Forecast.getSaleProceedsText().getTextField()){
            returnComponent = year7Forecast.getCashFlowText().getTextField();
        } else if(aComponent == year7Forecast.getSaleProceedsText().getTextField()){
            returnComponent = year8Forecast.getCashFlowText().getTextField();
        } else if(aComponent == year8Forecast.getSaleProceedsText().getTextField()){
            returnComponent = year9Forecast.getCashFlowText().getTextField();
        } else if(aComponent == year9Forecast.getSaleProceedsText().getTextField()){
            returnComponent = year10Forecast.getCashFlowText().getTextField();
        } else {
            returnComponent = super.getComponentAfter(focusCycleRoot, aComponent);
        }

        // Stops focus from landing on a chart; it restarts the cycle at year 1's cash flow field
        // instead.
        if(returnComponent instanceof ChartPanel){
            returnComponent = getFirstComponent(focusCycleRoot);
        }
        return returnComponent;
    }

    /**
     * Return the first component in the traversal cycle.
     */
    public Component getFirstComponent(Container focusCycleRoot){
        // The cycle starts at year 1's cash flow field whatever container is passed, since
        // focusCycleRoot is ignored.
        return year1Forecast.getCashFlowText().getTextField();
    }

    /**
     * Return the last component in the traversal cycle.
     */
    public Component getLastComponent(Container focusCycleRoot){
        // The cycle ends at year 10's sale proceeds field, matching the last field that the
        // forward chain can reach.
        return year10Forecast.getSaleProceedsText().getTextField();
    }
}
