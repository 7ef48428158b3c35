/*
 * Shows two tabs of HTML help for one indicator. The overview tab loads its page straight from a
 * file. The calculations tab reads its page as text, replaces placeholder keys with values from
 * the indicator's help variable map, and styles it with a shared stylesheet. Both pages are found
 * under external_resources/help/indicators by the indicator's acronym, lowercased and trimmed: an
 * acronym of " ROI " gives roiOverview.html and roiCalculations.html. A change listener keeps the
 * selected tab's title white and the others black, and records the chosen index. When disabled,
 * the pane disables its child components and paints itself grayed out.
 */
package net.dranonia.realapp.gui.body.propertylist;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.io.File;
import java.util.Iterator;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.body.propertytabs.PropertyTabbedPaneUI;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.IndicatorVO;

import org.apache.log4j.Logger;

public class IndicatorHelpTabPanel extends JTabbedPane {
	
	private Logger logger;
	private GridBagLayout layoutManager;
	private JScrollPane overviewTabPanel;
	private JScrollPane calculationTabPanel;
	/**
	 * Tab indices follow the order of the addTab calls in the constructor.
	 */
	public static final int OVERVIEW_TAB = 0;
	public static final int CALCULATION_TAB = 1;
	/**
	 * Updated by the change listener on every selection; setSelectedTab changes only this field,
	 * not the tab actually shown.
	 */
	private int selectedTab;
	private IndicatorVO indicator;
	private GuiHelper guiHelper;
	
	/**
	 * <p>
	 * Constructor for IndicatorHelpTabPanel.
	 * </p>
	 */
	public IndicatorHelpTabPanel(IndicatorVO indicator) {
		
		logger = Logger.getLogger(IndicatorHelpTabPanel.class);
		selectedTab = OVERVIEW_TAB;
		guiHelper = GuiHelper.getInstance();
		
		// Must be assigned before getOverviewPanel and getCalculationPanel run, because both read
		// the acronym from it.
		this.indicator = indicator;
		
		layoutManager = new GridBagLayout();
		setLayout(layoutManager);		
		//Create the panels for each tab.
		overviewTabPanel = getOverviewPanel();
		calculationTabPanel = getCalculationPanel();
		// The first title starts white and the second black to match the initial selection of
		// index 0; the listener later swaps these color codes inside the HTML.
		addTab("<html><center><span style=\"color:#FFFFFF;\">Indicator<br>Overview</span></center></html>", overviewTabPanel);
		addTab("<html><center><span style=\"color:#000000;\">Indicator<br>Calculations</span></center></html>", calculationTabPanel);
		setUI(new PropertyTabbedPaneUI());
		// Set by hand because the change listener only runs on later selection changes, not for
		// the initial tab.
		setForegroundAt(OVERVIEW_TAB, Color.WHITE);
		addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				int selectedIndex = getSelectedIndex();
				Color foreGroundColor = null;
				for (int i=0; i<getTabCount(); i++) {
					foreGroundColor = (i == selectedIndex) ? Color.WHITE : Color.BLACK;
					setForegroundAt(i, foreGroundColor);
					if (i == selectedIndex) {
						// replaceAll treats the color code as a regex, but '#' and hex digits
						// match literally, so only that code is swapped.
						setTitleAt(i, getTitleAt(i).replaceAll("#000000", "#FFFFFF"));
						selectedTab = i;
						
						Controller.getInstance();
						switch (selectedTab) {
							default:
								break;
						}
					}
					else {
						setTitleAt(i, getTitleAt(i).replaceAll("#FFFFFF", "#000000"));
					}
				}
			}
		});	
	}
	/**
	 * @param enable
	 * @see javax.swing.JComponent#setEnabled(boolean)
	 */
	@Override
	public void setEnabled(boolean enable) {
		// Children are switched before the pane itself, so the whole subtree ends up in the same
		// state.
		guiHelper.setEnableComponents(getComponents(),enable);
		super.setEnabled(enable);
	}
	/**
	 * @param g
	 * @see javax.swing.JComponent#paintComponent(Graphics)
	 */
	@Override
	public void paintComponent(Graphics g) {
		// A disabled pane is drawn by the gray-out helper instead of its normal painting.
		if (!this.isEnabled()) {
			guiHelper.grayOutComponent(g,this);
		}
		else {
			super.paintComponent(g);
		}
	}
	/**
	 * Returns the selectedTab.
	 * @return the selectedTab.
	 */
	public final int getSelectedTab() {
		return selectedTab;
	}
	/**
	 * @param selectedTab The selectedTab to set.
	 */
	public final void setSelectedTab(int selectedTab) {
		this.selectedTab = selectedTab;
	}	
	/**
	 * <p>
	 * Create the overview tab panel.
	 * </p>
	 * @return JScrollPane
	 **/
	private JScrollPane getOverviewPanel() {
		JScrollPane scrollPane = new JScrollPane();
		JEditorPane htmlPane = null;
		try {
			// A null acronym becomes "", so the path ends in just Overview.html.
			String indicatorAcronym = indicator.getIndicatorAcronym() == null ? "" : indicator.getIndicatorAcronym().toLowerCase().trim();
			StringBuffer pathName = new StringBuffer(1000);
			pathName.append("external_resources/help/indicators");
			pathName.append("/");
			pathName.append(indicatorAcronym);
			pathName.append("Overview.html");
			File baseURLPageTop = new File(pathName.toString());
			
			// The URL constructor loads the page immediately; a missing or unreadable file throws,
			// is logged below, and leaves an empty scroll pane in the tab.
			htmlPane = new JEditorPane(baseURLPageTop.toURI().toURL());
			htmlPane.setEditable(false);
			scrollPane.getViewport().add(htmlPane);
			// 785x505 is the content width that IndicatorHelpWindow pads to 795 for its dialog.
			Dimension panelDimension = new Dimension(785, 505);
			scrollPane.setSize(panelDimension);
			scrollPane.setPreferredSize(panelDimension);
			scrollPane.setMinimumSize(panelDimension);	
		}
		catch (Exception ex) {
			logger.error(ex);
		}
		return scrollPane;
	}
	/**
	 * <p>
	 * Create the calculation tab panel.
	 * </p>
	 * @return JScrollPane
	 **/
	private JScrollPane getCalculationPanel() {
		JScrollPane scrollPane = new JScrollPane();
		try {
			String indicatorAcronym = indicator.getIndicatorAcronym() == null ? "" : indicator.getIndicatorAcronym().toLowerCase().trim();
			StringBuffer calcPageBuffer = new StringBuffer(1000);
			calcPageBuffer.append("external_resources/help/indicators");
			calcPageBuffer.append("/");
			calcPageBuffer.append(indicatorAcronym);
			calcPageBuffer.append("Calculations.html");
			// Read as raw text, unlike the overview, so placeholders can be replaced before the
			// page is displayed.
			String htmlText = Utility.getContents(new File(calcPageBuffer.toString()));
			
			HTMLEditorKit kit = new HTMLEditorKit();
			StyleSheet style = new StyleSheet();
			File styleSheet = new File(Utility.add("external_resources/help/indicators", "/css/indicators.css"));
			style.importStyleSheet(styleSheet.toURI().toURL());
			kit.setStyleSheet(style);					
			htmlText = replaceHTMLVariables(htmlText, indicator);
			
			final JEditorPane htmlPane = new JEditorPane();
			htmlPane.setEditorKit(kit);
			HTMLDocument htmlDocument = (HTMLDocument)htmlPane.getDocument();
			calcPageBuffer = new StringBuffer(1000);
			calcPageBuffer.append("external_resources/help/indicators");
			calcPageBuffer.append("/");
			calcPageBuffer.append(indicatorAcronym);
			calcPageBuffer.append("Calculations.html");
			File calcPage = new File(calcPageBuffer.toString());
			// Setting the base to the page's own file lets relative image and link paths in the
			// page resolve from its folder; it must happen before setText parses the HTML.
			htmlDocument.setBase(calcPage.toURI().toURL());
			htmlPane.setText(htmlText);
			htmlPane.setEditable(false);
			scrollPane.getViewport().add(htmlPane);
			Dimension panelDimension = new Dimension(785, 505);
			scrollPane.setSize(panelDimension);
			scrollPane.setPreferredSize(panelDimension);
			scrollPane.setMinimumSize(panelDimension);
			//Scroll the pane to the top once it has been laid out.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					htmlPane.scrollRectToVisible(new Rectangle(1, 1, 1, 1));
				}
			});			
		}
		catch (Exception ex) {
			logger.error(ex);
		}		
		return scrollPane;
	}	
	/**
	 * <p>
	 * Find variables in the html text and replace them
	 * with values from IndicatorVO.
	 * </p>
	 * @param htmlText
	 * @param indicator
	 * @return String
	 **/
	private String replaceHTMLVariables(String htmlText, IndicatorVO indicator) {
		// Both entries are written into the indicator's own map, so they remain on the indicator
		// after this call and are substituted like any other key.
		if (indicator.isMeetsBenchmark()) {
			indicator.getHelpVariableMap().put("VAR_ICON_COLOR", "green");
		}
		else {
			indicator.getHelpVariableMap().put("VAR_ICON_COLOR", "red");
		}
		indicator.getHelpVariableMap().put("VAR_INDICATOR_NAME", indicator.getIndicatorName());
		if (indicator == null || htmlText == null || indicator.getHelpVariableMap() == null) {
			return htmlText;
		}
		Object key = null;
		Object value = null;
		// Every key and value that is not null is substituted. The key's toString is the literal
		// text searched for, and matching is case sensitive.
		for (Iterator iterator = indicator.getHelpVariableMap().keySet().iterator(); iterator.hasNext();) {
			key = iterator.next();
			if (key != null) {
				value =  indicator.getHelpVariableMap().get(key);
				if (value != null) {
					htmlText = replaceString(htmlText, key.toString(), value.toString());
				}
			}
		}
		return htmlText;
	}
	/**
	 * <p>
	 * Replaces all occurrences of a find string (strFind) with a
	 * replace string (strReplace) within an original string (strOrig).
	 * This routine is case sensitive.
	 * </p>
	 * <p>
	 * It uses the StringBuffer.replace method.
	 * </p>
	 * <p>
	 * If strReplace is null, all occurrences of strFind are
	 * simply erased. That is, they are replaced with nothing.
	 * </p>
	 *
	 * @param   strOrig      Original String
	 * @param   strFind      Find string
	 * @param   strReplace   Replace string
	 * @return  New updated String
	 */

	public String replaceString(String strOrig, String strFind, String strReplace) {
		StringBuffer sb = new StringBuffer(strOrig);
		String toReplace = "";
		if (strReplace != null) {
			toReplace = strReplace;
		} else {
			toReplace = "";
		}
		// Starting at the full length makes the first lastIndexOf find the final occurrence.
		int pos = strOrig.length();
		while ( pos > -1) {
			// Scanning backward means each replacement in sb only changes text after the next
			// match, so positions taken from strOrig still line up. For example, "aXbX" with
			// "X"→"YY" gives a match at 3 and then at 1, producing "aYYbYY".
			pos = strOrig.lastIndexOf(strFind,pos);

			if (pos > -1) {
				sb.replace(pos,pos+strFind.length(),toReplace);

				// Stepping back by the match length keeps the next search from overlapping the
				// text just replaced.
				pos = pos - strFind.length();
			}
		}

	return sb.toString();
      }	
}
