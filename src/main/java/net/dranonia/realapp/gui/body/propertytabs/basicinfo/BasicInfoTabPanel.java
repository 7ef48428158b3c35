package net.dranonia.realapp.gui.body.propertytabs.basicinfo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JPanel;

import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.vo.LotUnitOfMeasureVO;
import net.dranonia.realapp.vo.PropertyBasicVO;

/**
 * The BasicInfoTabPanel is an container for the basic property information
 * tab. 
 */
public class BasicInfoTabPanel extends JPanel {

	/**
	 * The GridBagLayout layout manager for placing 
	 * components
	 */
	private GridBagLayout layoutManager;

	/**
	 * The rent and specification panels
	 */
	private RentAndSpecificationPanel rentAndSpecificationPanel;

	/**
	 * The notes panel for viewing property notes
	 */
	private NotesPanel notesPanel;

	/**
	 * sets whether the data on the tab has changed
	 */
	private boolean dirty;

	/**
	 * The PropertyBasic instance of the current property selected
	 */
	private PropertyBasicVO currentPropertyBasic;

	/** 
	 * The GuiHelper singleton variable for retrieving common gui-related
	 * methods
	 */
	private GuiHelper guiHelper = GuiHelper.getInstance();


	/**
	 * The BasicInfoTabPanel constructor
	 * @param title The tab title
	 */
	public BasicInfoTabPanel(String title){
		super();
		layoutManager = new GridBagLayout();
		setLayout(layoutManager);

		//--instantiate the constraints object
		GridBagConstraints constraints = new GridBagConstraints();
		// GridBagLayout copies the constraints when a component is added, so one object can be
		// reused and changed between adds.
		constraints.fill = GridBagConstraints.HORIZONTAL;
		// With weightx 0 the rent panel keeps its preferred width.
		constraints.weightx = 0;
		constraints.weighty = 0.8;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.insets = new Insets(4,4,4,4);
		
		rentAndSpecificationPanel = new RentAndSpecificationPanel();
		add(rentAndSpecificationPanel, constraints);

		//--notes panel
		constraints.weightx = 8.0;
		// With weightx 8.0, set just above, against 0 for the rent panel, the notes panel takes
		// all extra width. It lands in the same row to the right because gridx is left relative.
		constraints.weighty = 0.8;
		constraints.insets = new Insets(4, 4, 4, 4);
		notesPanel = new NotesPanel("Notes");
		add(notesPanel, constraints);

	}

	/**
	 * Populates the lot unit of measure combo box 
	 * @param lotUnitOfMeasures The list of lot measure unit
	 */
	public void populateLotUnitOfMeasureCombo(List lotUnitOfMeasures){
		// The call is delegated unchanged. The entries must be LotUnitOfMeasureVO, since
		// getPropertyBasicValues casts the selected item to that type.
		getRentAndSpecificationPanel().populateLotUnitOfMeasureCombo(lotUnitOfMeasures);
	}

	/**
	 * Populates the living space unit of measure combo box
	 * @param lotUnitOfMeasures The list of living space unit of measures
	 */
	public void populateLivingSpaceUnitOfMeasureCombo(List lotUnitOfMeasures){
		// The living space combo is cast to LotUnitOfMeasureVO too, so it must hold the same type
		// as the lot combo.
		getRentAndSpecificationPanel().populateLivingSpaceUnitOfMeasureCombo(lotUnitOfMeasures);
	}

	/**
	 * Populate the BasicInfoTabPanel with a PropertyBasicVO instance
	 * @param propertyBasic The PropertyBasicVO to populate the panel with
	 */
	public void populate(PropertyBasicVO propertyBasic){
		// Populating marks the tab dirty even when it is given null, so hasChanged and
		// getCurrentPropertyBasic will read the form afterwards. Null empties the fields and
		// forgets the stored property.
		dirty = true;
		if( propertyBasic != null ){
			getRentAndSpecificationPanel().populate(propertyBasic);
			currentPropertyBasic = propertyBasic;
		}else{
			getRentAndSpecificationPanel().clear();
			currentPropertyBasic = null;
		}
	}

	/**
	 * Clear the form fields
	 */
	public void clear(){
		// Clearing resets dirty, so hasChanged returns false until populate is called again.
		dirty = false;
		getRentAndSpecificationPanel().clear();
		currentPropertyBasic = null;
	}

	/**
	 * Compares the PropertyBasicVO currently selected with the values
	 * entered in the form to see if they are the same.
	 * @return The state of whether the currently loaded property has changed 
	 * from the original loaded value
	 */
	public boolean hasChanged(){
		boolean hasChanged = false;
		try{
			// A tab that is not dirty is never reported as changed, whatever the fields hold.
			if( isDirty() ){
				PropertyBasicVO formPropertyBasic = getFormPropertyBasic();
				PropertyBasicVO expectedPropertyBasic = null;
				if( currentPropertyBasic !=null ){
					expectedPropertyBasic = currentPropertyBasic;
				}else{
					// With no property loaded, the form is compared against a freshly constructed
					// PropertyBasicVO.
					expectedPropertyBasic = new PropertyBasicVO();
				}
				if( formPropertyBasic != null && expectedPropertyBasic != null ){
					if( !formPropertyBasic.equals(expectedPropertyBasic) ){
						hasChanged = true;
					}
				}
			}
		}catch(Exception ex){ hasChanged = true; }
		return hasChanged;
	}

	/**
	 * Gets the current PropertyBasic value
	 * @return The current PropertyBasic
	 */
	public PropertyBasicVO getCurrentPropertyBasic() throws Exception{
		if( currentPropertyBasic == null){
			currentPropertyBasic = new PropertyBasicVO();
		}
		// As on the other tabs, null while the tab is not loaded for the current property: the
		// cached values may then be another property's.
		PropertyBasicVO returnPropertyBasic = null;
		if( isDirty() ){
			// While dirty, the stored property is replaced by the form values. A later hasChanged
			// then compares against the form as it stood at this call, not against the originally
			// loaded values.
			currentPropertyBasic = getPropertyBasicValues();
			returnPropertyBasic = currentPropertyBasic;
		}
		return returnPropertyBasic;
	}


	/**
	 * Gets the property basic currently on the form
	 * @return The property basic currently on the form
	 */
	public PropertyBasicVO getFormPropertyBasic() throws Exception{
		PropertyBasicVO returnPropertyBasic = null;
		returnPropertyBasic = getPropertyBasicValues();
		return returnPropertyBasic;
	}

	/**
	 * Gets the composed PropertyBasic from the values entered in the form
	 * @return The composed PropertyBasic from the values entered in the form
	 */
	public PropertyBasicVO getPropertyBasicValues() throws Exception{
		// All fields are read before any setter runs, so a failing parse propagates as an
		// exception and no partial object is returned.
		PropertyBasicVO propertyBasic = new PropertyBasicVO();
		double monthlyRent =  guiHelper.getTextFieldAmount(getRentAndSpecificationPanel().getRentInformationPanel().getMonthlyRentText());
		double vacancyRate =  guiHelper.getPercentFromString(getRentAndSpecificationPanel().getRentInformationPanel().getVacancyRateText().getText());
		double rentRateOfGrowth =  guiHelper.getPercentFromString( getRentAndSpecificationPanel().getRentInformationPanel().getRentRateOfGrowthText().getText() );
		double expenseRateOfGrowth =  guiHelper.getPercentFromString( getRentAndSpecificationPanel().getRentInformationPanel().getExpenseRateOfGrowthText().getText() );
		double livingSpaceSize =  guiHelper.getNumberFromString( getRentAndSpecificationPanel().getSpecificationPanel().getLivingSpaceSizeText().getText() );
		double numberOfBedrooms =  guiHelper.getNumberFromString( getRentAndSpecificationPanel().getSpecificationPanel().getNumberOfBedRoomsText().getText() );
		double numberOfBathrooms =  guiHelper.getNumberFromString( getRentAndSpecificationPanel().getSpecificationPanel().getNumberOfBathRoomsText().getText() );
		double lotSize =  guiHelper.getNumberFromString( getRentAndSpecificationPanel().getSpecificationPanel().getLotSizeText().getText() );
		// A null selection, for example from an empty combo, causes a NullPointerException on
		// getId, which propagates to the caller.
		long lotUnitOfMeasureId =  ((LotUnitOfMeasureVO)getRentAndSpecificationPanel().getSpecificationPanel().getLotMeasureUnit().getSelectedItem()).getId();
		long livingSpaceMeasureUnitId = ((LotUnitOfMeasureVO)getRentAndSpecificationPanel().getSpecificationPanel().getLivingSpaceMeasureUnit().getSelectedItem()).getId();
		// The year built and the number of cars go through the integer parser and are stored as
		// long. The other numeric fields are stored as double.
		long yearBuilt =  guiHelper.getIntegerFromString( getRentAndSpecificationPanel().getSpecificationPanel().getYearBuiltText().getText() );
		boolean diningRoomFlag = getRentAndSpecificationPanel().getSpecificationPanel().getDiningRoom().isSelected();
		boolean familyRoomFlag = getRentAndSpecificationPanel().getSpecificationPanel().getFamilyRoom().isSelected();
		boolean frontYardFlag = getRentAndSpecificationPanel().getSpecificationPanel().getFrontYard().isSelected();
		boolean backYardFlag = getRentAndSpecificationPanel().getSpecificationPanel().getBackYard().isSelected();
		boolean garageFlag = getRentAndSpecificationPanel().getSpecificationPanel().getGarage().isSelected();
		// The number of cars is read whether or not the garage box is checked.
		long numberOfCars =  guiHelper.getIntegerFromString( getRentAndSpecificationPanel().getSpecificationPanel().getGarageText().getText() );
		boolean poolFlag = getRentAndSpecificationPanel().getSpecificationPanel().getPool().isSelected();

		propertyBasic.setMonthlyRent(monthlyRent);
		propertyBasic.setVacancyRate(vacancyRate);
		propertyBasic.setRentRateOfGrowth(rentRateOfGrowth);
		propertyBasic.setExpenseRateOfGrowth(expenseRateOfGrowth);
		propertyBasic.setLivingSpaceSize(livingSpaceSize);
		propertyBasic.setNumberOfBedrooms(numberOfBedrooms);
		propertyBasic.setNumberOfBathrooms(numberOfBathrooms);
		propertyBasic.setLotSize(lotSize);
		propertyBasic.setLotsizeUnitOfMeasure(lotUnitOfMeasureId);
		propertyBasic.setLivingSpaceSizeUnitOfMeasure(livingSpaceMeasureUnitId);
		propertyBasic.setYearBuilt(yearBuilt);
		propertyBasic.setDiningRoomFlag(diningRoomFlag);
		propertyBasic.setFamilyRoomFlag(familyRoomFlag);
		propertyBasic.setFrontYardFlag(frontYardFlag);
		propertyBasic.setBackYardFlag(backYardFlag);
		propertyBasic.setGarageFlag(garageFlag);
		propertyBasic.setGarageNumberOfCars(numberOfCars);
		propertyBasic.setPoolFlag(poolFlag);

		return propertyBasic;
	}


	/**
	 * Gets the notes panel for viewing property notes
	 * @return The notes panel for viewing property notes
	 */
	public NotesPanel getNotesPanel() {
		return notesPanel;
	}

	/**
	 * Sets the notes panel for viewing property notes
	 * @param notesPanel The notes panel for viewing property notes
	 */
	public void setNotesPanel(NotesPanel notesPanel) {
		this.notesPanel = notesPanel;
	}

	/**
	 * Get the rent and specification panel
	 * @return the rent and specification panel
	 */
	public RentAndSpecificationPanel getRentAndSpecificationPanel() {
		return rentAndSpecificationPanel;
	}

	/**
	 * Set the rent and specification panel
	 * @param rentAndSpecificationPanel The rent and specification panel
	 * to set
	 */
	public void setRentAndSpecificationPanel(
			RentAndSpecificationPanel rentAndSpecificationPanel) {
		this.rentAndSpecificationPanel = rentAndSpecificationPanel;
	}

	/**
	 * Gets whether the data on the tab has changed
	 * @return <code>true</code> if the tab has changed
	 */
	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Sets whether the data on the tab has changed
	 * @param dirty whether the data on the tab has changed
	 */
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}


}
