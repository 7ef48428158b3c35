package net.dranonia.realapp.gui.body.propertytabs;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridBagLayout;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.body.propertytabs.basicinfo.BasicInfoTabPanel;
import net.dranonia.realapp.gui.body.propertytabs.expenses.ExpensesTabPanel;
import net.dranonia.realapp.gui.body.propertytabs.forecasting.ForecastingTabPanel;
import net.dranonia.realapp.gui.body.propertytabs.mortgage.MortgageTabPanel;
import net.dranonia.realapp.gui.body.propertytabs.seller.SellerInformationTabPanel;
import net.dranonia.realapp.gui.common.GuiHelper;

/**
 * The PropertyTabPanel is a generic JPanel container that houses 
 * JTabbedPane and all of its tab contents for editing property data
 */
public class PropertyTabPanel extends JTabbedPane{

	/**
	 * The GridBagLayout manager for the panel
	 */
	private GridBagLayout layoutManager;
	
	/**
	 * The tab panel housing all of the editable basic information fields 
	 * for a property (e.g. unit size, rent, etc.) 
	 */
	private BasicInfoTabPanel basicInfoTabPanel;
	
	/**
	 * The tab panel housing all of the fields for entering expenses
	 * for a property
	 */
	private ExpensesTabPanel expensesTabPanel;
	
	/**
	 * The tab panel housing all of the fields for entering mortgage
	 * related information for a property
	 */
	private MortgageTabPanel mortgageTabPanel;
	
	/**
	 * The tab panel housing all of the fields for entering forecasting 
	 * information for a property
	 */
	private ForecastingTabPanel forecastingTabPanel;
	
	/**
	 * The tab panel housing all of the fields for entering seller's
	 * information for a property
	 */
	private SellerInformationTabPanel sellerInformationTabPanel;
	
	/**
	 * The GuiHelper singleton variable
	 */
	private GuiHelper guiHelper = GuiHelper.getInstance();
	
	/**
	 * The static basic tab identifier
	 */
	public static final int BASIC_TAB = 0;

	/**
	 * The static expense tab identifier
	 */
	public static final int EXPENSE_TAB = 1;

	/**
	 * The static mortgage tab identifier
	 */
	public static final int MORTGAGE_TAB = 2;
	
	/**
	 * The static forecasting tab identifier
	 */
	public static final int FORECASTING_TAB = 3;

	/**
	 * The static seller tab identifier
	 */
	public static final int SELLER_TAB = 4;

	/**
	 * The identifier for currently selected tab
	 */
	private int selectedTab = BASIC_TAB;
	
	/**
	 * The property tab panel constructor
	 */
	public PropertyTabPanel(){
		// This GridBagLayout is set before the tabs are added and before the UI delegate is
		// installed below.
		layoutManager = new GridBagLayout();
		setLayout(layoutManager);

		basicInfoTabPanel = new BasicInfoTabPanel("Basic");
		expensesTabPanel = new ExpensesTabPanel("Other Expenses");
		mortgageTabPanel = new MortgageTabPanel("Loans");
		forecastingTabPanel = new ForecastingTabPanel("Forecasting");
		sellerInformationTabPanel = new SellerInformationTabPanel("Seller Information");

		// Tabs must be added in the order of the BASIC_TAB to SELLER_TAB constants, because the
		// change listener maps the tab index straight to a controller load. Only the first title
		// starts white because tab 0 is the one selected when it is added.
		addTab("<html><center><span style=\"color:#FFFFFF;\">Basic<br>Information</span></center></html>", basicInfoTabPanel);
		addTab("<html><center><span style=\"color:#000000;\">Operating<br>Expenses</span></center></html>", expensesTabPanel);
		addTab("<html><center><span style=\"color:#000000;\">Mortgage <br>Information</span></center></html>", mortgageTabPanel);
		addTab("<html><center><span style=\"color:#000000;\">Forecasting <br>Information</span></center></html>", forecastingTabPanel);
		addTab("<html><center><span style=\"color:#000000;\">Seller <br>Information</span></center></html>", sellerInformationTabPanel);
		
		setUI(new PropertyTabbedPaneUI());
		// Adding the first tab selects index 0 before the listener below exists, so that tab's
		// white foreground has to be set here by hand.
		setForegroundAt(BASIC_TAB, Color.WHITE);

		// On every selection change each tab is recoloured: the selected one becomes white and all
		// others black. Both the foreground and the colour inside the HTML title are changed,
		// because the title's own span colour decides the text colour.
		addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent e){
				int selectedIndex = getSelectedIndex();
				for( int i=0; i<getTabCount(); i++ ){
					setForegroundAt(i, (i==selectedIndex?Color.WHITE:Color.BLACK));
					if( i== selectedIndex ){
						// replaceAll takes a regex, but these hex strings hold no metacharacters
						// and so match literally. A title without the string is left unchanged.
						setTitleAt(i, getTitleAt(i).replaceAll("#000000", "#FFFFFF") );
						selectedTab = i;
						// The controller reloads the data each time a tab is switched to. An index
						// outside 0 to 4 loads nothing but is still recorded in selectedTab.
						Controller controller = Controller.getInstance();
						switch( selectedTab){
							case BASIC_TAB:
								controller.loadPropertyBasicTab();
								break;
							case EXPENSE_TAB:
								controller.loadPropertyExpenseTab();
								break;
							case MORTGAGE_TAB:
								controller.loadPropertyMortgageTab();
								break;
							case FORECASTING_TAB:
								controller.loadPropertyForecastingTab();
								break;
							case SELLER_TAB:
								controller.loadPropertySellerTab();
								break;
						}
					}else{
						setTitleAt(i, getTitleAt(i).replaceAll("#FFFFFF", "#000000") );
					}
				}			
			}
		});
	}
	

	/** 
	 * Set the enabled state of the container and all its embedded components
	 * @param enable boolean 
	 */
	public void setEnabled(boolean enable) {
		// The embedded components are switched first and then the pane itself, so child state is
		// already set when the pane repaints.
		guiHelper.setEnableComponents(getComponents(), enable);
		super.setEnabled(enable);
	}

	
	/** 
	 * Overriden method that slightly grayes out the component if its disabled
	 * @param g Graphics object
	 */
	public void paintComponent(Graphics g) {
		// When disabled, the normal tabbed-pane painting is skipped entirely and the gray-out
		// drawing replaces it.
		if (!isEnabled()) {
			guiHelper.grayOutComponent(g, this);
		}else{
			super.paintComponent(g);	
		}
	}
	
	/**
	 * Gets the tab panel housing all of the editable basic information fields 
	 * for a property (e.g. unit size, rent, etc.)
	 * @return The tab panel housing all of the editable basic information fields 
	 * for a property
	 */
	public BasicInfoTabPanel getBasicInfoTabPanel() {
		return basicInfoTabPanel;
	}

	/**
	 * Sets the tab panel housing all of the editable basic information fields 
	 * for a property
	 * @param basicInfoTabPanel The tab panel housing all of 
	 * the editable basic information fields for a property
	 */
	public void setBasicInfoTabPanel(BasicInfoTabPanel basicInfoTabPanel) {
		this.basicInfoTabPanel = basicInfoTabPanel;
	}

	/**
	 * Gets the tab panel housing all of the fields for entering expenses
	 * for a property
	 * @return The tab panel housing all of the fields for entering expenses
	 * for a property
	 */
	public ExpensesTabPanel getExpensesTabPanel() {
		return expensesTabPanel;
	}

	/**
	 * Sets the tab panel housing all of the fields for entering expenses
	 * for a property
	 * @param expensesTabPanel The tab panel housing all of the fields for 
	 * entering expenses for a property
	 */
	public void setExpensesTabPanel(ExpensesTabPanel expensesTabPanel) {
		this.expensesTabPanel = expensesTabPanel;
	}

	/**
	 * Gets the tab panel housing all of the fields for entering forecasting 
	 * information for a property
	 * @return The property tab panel housing all of the fields for 
	 * entering forecasting information for a property 
	 */
	public ForecastingTabPanel getForecastingTabPanel() {
		return forecastingTabPanel;
	}

	/**
	 * Sets the tab panel housing all of the fields for entering forecasting 
	 * information for a property
	 * @param forecastingTabPanel The tab panel housing all of the fields for 
	 * entering forecasting information for a property 
	 */
	public void setForecastingTabPanel(ForecastingTabPanel forecastingTabPanel) {
		this.forecastingTabPanel = forecastingTabPanel;
	}

	/**
	 * Gets the tab panel housing all of the fields for entering mortgage
	 * related information for a property
	 * @return The tab panel housing all of the fields for entering mortgage
	 * related information for a property
	 */
	public MortgageTabPanel getMortgageTabPanel() {
		return mortgageTabPanel;
	}

	/**
	 * Sets the tab panel housing all of the fields for entering mortgage
	 * related information for a property
	 * @param mortgageTabPanel The tab panel housing all of the fields for 
	 * entering mortgage related information for a property
	 */
	public void setMortgageTabPanel(MortgageTabPanel mortgageTabPanel) {
		this.mortgageTabPanel = mortgageTabPanel;
	}

	/**
	 * Gets the tab panel housing all of the fields for entering seller's
	 * information for a property
	 * @return The tab panel housing all of the fields for entering seller's
	 * information for a property
	 */
	public SellerInformationTabPanel getSellerInformationTabPanel() {
		return sellerInformationTabPanel;
	}

	/**
	 * Sets the tab panel housing all of the fields for entering seller's
	 * information for a property
	 * @param sellerInformationTabPanel The tab panel housing all of the fields for 
	 * entering seller's information for a property
	 */
	public void setSellerInformationTabPanel(SellerInformationTabPanel sellerInformationTabPanel) {
		this.sellerInformationTabPanel = sellerInformationTabPanel;
	}


	/**
	 * Gets the identifier for currently selected tab
	 * @return The identifier for currently selected tab
	 */
	public int getSelectedTab() {
		// This returns the index last recorded by the change listener. It is BASIC_TAB until the
		// first change event.
		return selectedTab;
	}


	/**
	 * Sets the identifier for currently selected tab
	 * @param selectedTab The identifier for currently selected tab
	 */
	public void setSelectedTab(int selectedTab) {
		// This changes only the stored index. It neither switches the visible tab nor triggers a
		// controller load.
		this.selectedTab = selectedTab;
	}

}
