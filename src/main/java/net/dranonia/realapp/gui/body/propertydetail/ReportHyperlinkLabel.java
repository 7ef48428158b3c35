/*
 * Shows a label styled as a link that generates one kind of report when clicked. Hovering swaps
 * the text between a bold HTML form and an underlined bold form and switches to a hand cursor. A
 * click reads the currently selected property from the main frame, gathers data from the
 * Controller and calls the ReportGenerator method chosen by reportType. Any exception is logged
 * and reported in an error dialog.
 */
package net.dranonia.realapp.gui.body.propertydetail;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.gui.report.ReportGenerator;
import net.dranonia.realapp.gui.report.ReportWindow;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.vo.PropertyMortgageVO;
import net.dranonia.realapp.vo.PropertyVO;

import org.apache.log4j.Logger;

public class ReportHyperlinkLabel extends JLabel {

	private Logger logger;

	// used to highlight the label for mouse enter event
	private String labelText;
	/**
	 * Underlined variant shown while the pointer is over the label.
	 */
	private String labelTextOver;

	/**
	 * Matched against the ReportWindow constants on click; a value matching none of them makes a
	 * click do nothing.
	 */
	private int reportType;
	
	

	
	/*
	 * CONSTRUCTOR
	 */
	public ReportHyperlinkLabel(int reportType, String text) {
		super(text);
		logger = Logger.getLogger(ReportHyperlinkLabel.class);
		this.reportType = reportType;
		this.setForeground(GuiConstants.APP_MAIN_COLOR);
		HyperLinkMouseAdapter hyperLinkMouseAdapter = new HyperLinkMouseAdapter(this);
		this.addMouseListener(hyperLinkMouseAdapter);
		
		// highlight the label on the mouse hover event
		StringBuffer sb = new StringBuffer(1000);
		sb.append("<html><b><font size=4>");
		sb.append(text);
		sb.append("</font></b></html>");
		this.labelText = sb.toString();
		sb = new StringBuffer(1000);		
		sb.append("<html><u><b><font size=4>");
		sb.append(text);
		sb.append("</font></b></u></html>");
		this.labelTextOver = sb.toString();
		this.setText(labelText);
	}

	/**
	 * Uses report type 0, so a click runs whichever case equals 0, if any.
	 */
	public ReportHyperlinkLabel(String text, String tooltipText) {
		this(0, text);
		setToolTipText(tooltipText);
	}	
	
	/**
	 * Sets only the logger: no mouse listener and no text, and labelText stays null.
	 */
	public ReportHyperlinkLabel(){
		logger = Logger.getLogger(ReportHyperlinkLabel.class);
	}
	
	
	
	/**
	 * Static, so it reaches the label's private fields through the owner reference passed in.
	 */
	static class HyperLinkMouseAdapter extends MouseAdapter{
		
		final ReportHyperlinkLabel owner;
		
		public HyperLinkMouseAdapter(ReportHyperlinkLabel owner){
			this.owner = owner;
		}
		
		/**
		 * The property comes from the main frame at click time, not when the label is built, so
		 * each click reports on whatever property is selected then.
		 */
		public void mouseClicked(MouseEvent e){
			try {
				Controller controller = Controller.getInstance();
				MainFrame mainFrame = (MainFrame)MainFrame.FRAME_INSTANCE;
				PropertyVO propertyVO = mainFrame.getBodyPanel().getCurrentlySelectedProperty();
				ReportGenerator reportGenerator = ReportGenerator.getInstance();
				
				switch (owner.reportType){
					case ReportWindow.SUMMARY_REPORT: 
						reportGenerator.generateSummaryReport(propertyVO, 
							controller.getPropertyBasic(),controller.getPropertyExpense(),
							controller.getPropertySeller(),controller.getpropertyPictures(propertyVO));
						break;
					case ReportWindow.INDICATOR_REPORT: 
						// The mortgage is looked up by the selected property's id.
						PropertyMortgageVO propertyMortgageVO = controller.getSelectedPropertyMortgage(propertyVO.getId()); 
						Map indicators = controller.getIndicators(propertyVO);
						reportGenerator.generateIndicatorReport(propertyVO, propertyMortgageVO, indicators);
						break;
					case ReportWindow.FINANCIAL_REPORT: 
						reportGenerator.generateFinancialAnalysisReport(propertyVO, 
							controller.getEstimatedFutureCashFlows());
						break;
					case ReportWindow.CASHFLOW_REPORT:
						reportGenerator.generateCashFlowReport(propertyVO, controller.getFutureCashFlows());
						break;
					case ReportWindow.LOAN_REPORT: 
						reportGenerator.generateLoanComparisonReport(propertyVO, controller.getPropertyMortgages(propertyVO.getId()));
						break;
				}
			} catch (Exception ex) {
				owner.logger.error("Report generation failed", ex);
				JOptionPane.showMessageDialog(MainFrame.FRAME_INSTANCE, "The report could not be generated.", "Report", JOptionPane.ERROR_MESSAGE);

			} 
		}
		
		public void mouseEntered(MouseEvent e){
			e.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			// The event source is the label this adapter was registered on, so the cast holds.
			JLabel label = (ReportHyperlinkLabel)e.getComponent();
			label.setText(owner.labelTextOver);
		}
		public void mouseExited(MouseEvent e){
			e.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			JLabel label = (ReportHyperlinkLabel)e.getComponent();
			label.setText(owner.labelText);
		}		
	}
	
}
