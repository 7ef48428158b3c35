package net.dranonia.realapp.gui.body;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JFormattedTextField;
import javax.swing.JPanel;

import net.dranonia.realapp.gui.body.propertydetail.PropertyDetailPanel;
import net.dranonia.realapp.gui.body.propertylist.PropertyListPanel;
import net.dranonia.realapp.gui.body.propertytabs.PropertyTabPanel;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.vo.CountryVO;
import net.dranonia.realapp.vo.PropertyVO;
import net.dranonia.realapp.vo.StateVO;
import net.dranonia.realapp.vo.TypeVO;

/**
 * Body panel containing the property list panel, the property detail panel
 * and the property items panel.
 */
public class BodyPanel extends JPanel {

	// Layout Managers
	private GridBagLayout layoutManager;

	// Top property detail panel
	private PropertyDetailPanel propertyDetailPanel;

	// Basic panel
	private PropertyTabPanel propertyItemsPanel;

	// Left hand panel
	private PropertyListPanel propertyListPanel;

	/** last clicked property * */
	private PropertyVO previouslySelectedproperty = null;

	/** Clone of the current property, used for rollback * */
	private PropertyVO currentPropertyClone = null;

	/** Handles other gui operations */
	private GuiHelper guiHelper = GuiHelper.getInstance();

	/** Constructs body panel by setting various sub panels */
	public BodyPanel() {
		// Initializing layout managers
		layoutManager = new GridBagLayout();

		// Set layout manager
		setLayout(layoutManager);

		// Create property details panel
		propertyDetailPanel = new PropertyDetailPanel();

		// Create basic panels panel
		propertyItemsPanel = new PropertyTabPanel();

		// Create left hand panel
		propertyListPanel = new PropertyListPanel();
		// Layout sub panel using layout manager

		// Default gridbag layout constraints
		GridBagConstraints constraints = new GridBagConstraints();

		// All panels should fill both horizontal and vertical space
		constraints.fill = GridBagConstraints.BOTH;
		// The list and detail panels share the first row, so extra width is split between their
		// columns about 1.2 : 1.5, roughly 44% and 56%.
		constraints.weightx = 1.2;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.PAGE_START;

		// Add left hand panel
		add(propertyListPanel, constraints);

		// No internal vertical padding for property details panel
		constraints.ipady = 0;
		constraints.weightx = 1.5;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.CENTER;

		// This component specifies last component for the row
		constraints.gridwidth = GridBagConstraints.REMAINDER;

		// Add property details panel
		add(propertyDetailPanel, constraints);

		// gridwidth is still REMAINDER, so the items panel starts a new row and spans both
		// columns. Against the first row's weighty of 1.0, it gets 20.3 / 21.3, about 95%, of any
		// extra height.
		constraints.weightx = 1.0;

		// Allow properties items panel to occupy remaining space vertically
		constraints.weighty = 20.3;

		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.LAST_LINE_START;

		// Add properties items panel
		add(propertyItemsPanel, constraints);
	}

	/**
	 * Gets property detail panel.
	 * 
	 * 
	 * @return PropertyDetailPanel
	 */
	public final PropertyDetailPanel getPropertyDetailPanel() {
		return propertyDetailPanel;
	}

	/**
	 * Gets property items panel.
	 * 
	 * 
	 * @return PropertyTabPanel
	 */
	public final PropertyTabPanel getPropertyItemsPanel() {
		return propertyItemsPanel;
	}

	/**
	 * Gets property list panel.
	 * 
	 * 
	 * @return PropertyListPanel
	 */
	public final PropertyListPanel getPropertyListPanel() {
		return propertyListPanel;
	}

	/**
	 * Checks if property details are modified in the form.
	 * 
	 * 
	 * @return Has form property been changed
	 */
	public boolean hasChanged() {
		boolean hasChanged = false;

		// Any exception while reading the form, such as a combo with nothing selected, is reported
		// as "changed" rather than passed on, so form edits are not dropped without a prompt.
		try {
			PropertyVO formProperty = this.getFormProperty();

			PropertyVO existingProperty = null;
			PropertyVO currentProperty = this.getPropertyListPanel().getTable()
					.getCurrentProperty();

			// With no row selected, the form is compared with a freshly built PropertyVO. A new
			// property therefore counts as changed once the form differs from a default one.
			if (currentProperty != null) {
				existingProperty = currentProperty;
			} else {
				existingProperty = new PropertyVO();
			}

			// Compare table property with form property
			if (formProperty != null && existingProperty != null
					&& !formProperty.equals(existingProperty)) {
				hasChanged = true;
			}

		} catch (Exception ex) {
			hasChanged = true;
		}

		return hasChanged;

	}

	/**
	 * Gets property from form.
	 * 
	 * 
	 * @return Property
	 * @throws Exception
	 */
	public PropertyVO getFormProperty() throws Exception {
		// The property to be returned
		PropertyVO property = new PropertyVO();
		// Add top panel's values
		property = getPropertyValues(property);

		return property;

	}

	/**
	 * Gets value of selected property.
	 * 
	 * 
	 * @return Selected property
	 * @throws Exception
	 */
	public PropertyVO getCurrentlySelectedProperty() throws Exception {
		// Get currently selected property from table
		PropertyVO property = this.getPropertyListPanel().getTable()
				.getCurrentProperty();

		// New property case
		if (property == null) {
			// Create new
			property = new PropertyVO();

			// Set the new property as current property also
			getPropertyListPanel().getTable().setCurrentProperty(property);
		} else {
			// The snapshot is taken before the form values are written into this same object, so
			// rollBackChanges can restore it. New properties get no snapshot.
			currentPropertyClone = (PropertyVO) property.clone();
		}

		// Get values from top panel
		property = getPropertyValues(property);

		// This is the table's own current object, now holding the form values, not a copy.
		return property;
	}

	/**
	 * Fetches various property details from user interface.
	 * 
	 * 
	 * @param property
	 * @return PropertyVO
	 * @throws Exception
	 */
	public PropertyVO getPropertyValues(PropertyVO property) throws Exception {
		// A null property is returned as is and no field is read.
		if (property != null) {
			// Fetch values from top panel
			String name = propertyDetailPanel.getPropertyGeneralInformationPanel().getNameText().getText();

			// Every value is read before any setter runs. If a read throws, for example getId on
			// an empty combo selection, the property is left as it was.
			TypeVO selectedType = (TypeVO)propertyDetailPanel.getPropertyGeneralInformationPanel().getTypeCombo()
			.getSelectedItem();
			long typeId = selectedType.getId();

			String street = propertyDetailPanel.getPropertyGeneralInformationPanel().getStreet1Text().getText();

			String city = propertyDetailPanel.getPropertyGeneralInformationPanel().getCityText().getText();

			StateVO selectedState = (StateVO)propertyDetailPanel.getPropertyGeneralInformationPanel().getStateCombo()
			.getSelectedItem();
			long stateId = selectedState.getId();

			String zip = propertyDetailPanel.getPropertyGeneralInformationPanel().getZipText().getText();


			CountryVO selectedCountry = (CountryVO)propertyDetailPanel.getPropertyGeneralInformationPanel().getCountryCombo()
			.getSelectedItem();
			long countryId = selectedCountry.getId();
			
			
			double purchasePrice = guiHelper.getTextFieldAmount(propertyDetailPanel.getPropertyFinancialInformationPanel().getPurchasePriceText());
			double buildingValue = guiHelper.getTextFieldAmount(propertyDetailPanel.getPropertyFinancialInformationPanel().getBuildingValueText());
			double marketValue = guiHelper.getTextFieldAmount(propertyDetailPanel.getPropertyFinancialInformationPanel().getMarketValueText());
			

			// Populate values into property
			property.setName(name);
			property.setTypeId(typeId);
			property.setStreet(street);
			property.setCity(city);
			property.setStateId(stateId);
			property.setZipcode(zip);
			property.setCountryId(countryId);
			property.setPurchasePrice(purchasePrice);
			property.setBuildingValue(buildingValue);
			property.setMarketValue(marketValue);
		}

		return property;

	}

	/**
	 * Rollbacks changes made in the form.
	 * 
	 * 
	 * @param property
	 * @throws Exception
	 */
	public void rollBackChanges(PropertyVO property) throws Exception {
		// Only saved properties (id not 0) with a snapshot are restored. This covers the fields
		// getPropertyValues overwrites plus the check box value; the id is kept.
		if (property != null && property.getId() != 0
				&& currentPropertyClone != null) {
			property
					.setBuildingValue(currentPropertyClone.getBuildingValue());
			property.setCheckBoxValue(currentPropertyClone.getCheckBoxValue());
			property.setCity(currentPropertyClone.getCity());
		
			property.setCountryId(currentPropertyClone.getCountryId());
			property.setMarketValue(currentPropertyClone.getMarketValue());
			property.setName(currentPropertyClone.getName());
			property.setPurchasePrice(currentPropertyClone.getPurchasePrice());
			property.setStateId(currentPropertyClone.getStateId());
			property.setStreet(currentPropertyClone.getStreet());
			property.setTypeId(currentPropertyClone.getTypeId());
			property.setZipcode(currentPropertyClone.getZipcode());
		}
	}

	
	/**
	 * Opens new property.
	 * 
	 * 
	 * @throws Exception
	 */
	public void openNewProperty() throws Exception {
		// Copy currently selected property to previous selected property variable
		previouslySelectedproperty = getPropertyListPanel().getTable().getCurrentProperty();
		
		// Set selected property to null(since it is new, it has no table entry)
		getPropertyListPanel().getTable().setCurrentProperty(null);
		// Initialize form fields
		propertyDetailPanel.getPropertyGeneralInformationPanel().getNameText().setText("");
		// JComboBox throws IllegalArgumentException for index 0 on an empty list, so the type
		// combo must hold at least one item.
		propertyDetailPanel.getPropertyGeneralInformationPanel().getTypeCombo().setSelectedIndex(0);
		propertyDetailPanel.getPropertyGeneralInformationPanel().getStreet1Text().setText("");
		propertyDetailPanel.getPropertyGeneralInformationPanel().getCityText().setText("");
		propertyDetailPanel.getPropertyGeneralInformationPanel().unselectState();
		propertyDetailPanel.getPropertyGeneralInformationPanel().getZipText().setText("");
		propertyDetailPanel.getPropertyGeneralInformationPanel().unselectCountry();
		
		((JFormattedTextField)propertyDetailPanel.getPropertyFinancialInformationPanel().getPurchasePriceText().getTextField()).setValue(null);
		((JFormattedTextField)propertyDetailPanel.getPropertyFinancialInformationPanel().getBuildingValueText().getTextField()).setValue(null);
		((JFormattedTextField)propertyDetailPanel.getPropertyFinancialInformationPanel().getMarketValueText().getTextField()).setValue(null);
		
		//Hide not applicable percent panel
		propertyDetailPanel.getPropertyFinancialInformationPanel().getPercentPanel().setVisible(false);
		propertyDetailPanel.getPropertyFinancialInformationPanel().getPercentTextLabel().setVisible(false);
	}

	/**
	 * Gets the previously selected property.
	 * 
	 * 
	 * @return Previously selected property
	 * @throws Exception
	 */
	public final PropertyVO getPreviouslySelectedProperty() throws Exception {
		return previouslySelectedproperty;
	}

	/**
	 * Sets the previously selected property.
	 * 
	 * @param previouslySelectedproperty
	 *            Previously selected property
	 * @throws Exception
	 */
	public final void setPreviouslySelectedProperty(PropertyVO previouslySelectedproperty) throws Exception {
		

		this.previouslySelectedproperty = previouslySelectedproperty;
	}


}
