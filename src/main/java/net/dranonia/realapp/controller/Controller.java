/*
 * Acts as one shared instance between the Swing main frame and the business object, routing every
 * load, save and calculation for the selected property through it. Lookup lists are fetched once
 * into combo boxes and id-keyed maps, and those maps are later handed to indicator and forecast
 * calls. Tab loaders fill each tab only while its dirty flag is clear, and the forecasting methods
 * prefer a dirty tab's form values over stored ones. initialize must run after
 * MainFrame.FRAME_INSTANCE exists, and it sets isInitialized, which gates forecasting and change
 * prompts. Most methods catch every Throwable and only log it, while the tab loaders rethrow it
 * wrapped in a RuntimeException.
 */
package net.dranonia.realapp.controller;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import net.dranonia.realapp.bo.BLO;
import net.dranonia.realapp.gui.body.propertytabs.PropertyTabPanel;
import net.dranonia.realapp.gui.common.CommonPanelFocusTraversalPolicy;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.vo.BenchmarkingSettingVO;
import net.dranonia.realapp.vo.CompareOperatorVO;
import net.dranonia.realapp.vo.CountryVO;
import net.dranonia.realapp.vo.ImageDataVO;
import net.dranonia.realapp.vo.IndicatorVO;
import net.dranonia.realapp.vo.LotUnitOfMeasureVO;
import net.dranonia.realapp.vo.MortgageScheduleVO;
import net.dranonia.realapp.vo.PropertyBasicVO;
import net.dranonia.realapp.vo.PropertyExpenseVO;
import net.dranonia.realapp.vo.PropertyForecastingVO;
import net.dranonia.realapp.vo.PropertyMortgageVO;
import net.dranonia.realapp.vo.PropertyNoteVO;
import net.dranonia.realapp.vo.PropertyPictureVO;
import net.dranonia.realapp.vo.PropertySellerVO;
import net.dranonia.realapp.vo.PropertyVO;
import net.dranonia.realapp.vo.RateTypeVO;
import net.dranonia.realapp.vo.RepaymentTypeVO;
import net.dranonia.realapp.vo.StateVO;
import net.dranonia.realapp.vo.UserSettingVO;

import org.apache.log4j.Logger;

/**
 * Holds lookup caches and two flags (isInitialized, promptDialog) that several methods read, so
 * the single instance from getInstance is the one place that state lives; every GUI access goes
 * through the static MainFrame.FRAME_INSTANCE cast to MainFrame.
 */
public class Controller {
    /**
     * The one instance, created on the first getInstance call; hasCurrentPropertyChanged also
     * reads this field directly instead of this.
     */
    private static Controller controller;
    /**
     * Created in the constructor and never replaced; every storage read or write and every
     * financial calculation in this class goes through it.
     */
    private BLO blo;
    /**
     * Keyed by new Long(state id); a fresh HashMap replaces it on every populateComboBoxes, and it
     * is null before the first call.
     */
    private Map stateMap;
    /**
     * Keyed by new Long(country id), rebuilt the same way as stateMap; getCountryMap hands out the
     * current map object.
     */
    private Map countryMap;
    /**
     * Filled by populateComboBoxes and read by initializeRateTypeMap; stays null if that fetch
     * failed or never ran.
     */
    private List rateTypes;
    private List repaymentTypes;
    /**
     * Built lazily by getRateType from rateTypes and rebuilt only while null or empty, so a later
     * reload of rateTypes does not reach a map that already has entries.
     */
    private Map rateTypeMap = null;
    /**
     * Same lazy rule as rateTypeMap, built from repaymentTypes on the first getRepaymentType call.
     */
    private Map repaymentTypeMap = null;
    private List comparisonSymbols;
    /**
     * Keyed by new Long(operator id); passed to nearly every BLO indicator and to the estimated
     * cash-flow call, so those calls see null if populateComboBoxes failed before building it.
     */
    private Map comparisonSymbolMap;
    /**
     * Keyed by each unit's own id, read back by getUnitOfMeasureName with a Long key; null until
     * populateComboBoxes reaches it.
     */
    private Map unitOfMeasuresMap;
    /**
     * Set true only at the end of initialize; while false, calculateForeCasting,
     * calculateForeCastingFromMortgage, getFutureCashFlows and getEstimatedFutureCashFlows do
     * nothing and hasCurrentPropertyChanged returns false.
     */
    private boolean isInitialized;
    /**
     * While false, hasCurrentPropertyChanged reports no change; saveCurrentlySelectedProperty
     * clears it for the length of a save and sets it back in its finally block, and
     * checkPropertyHasChangedAndPromptConfirmation clears it without setting it back.
     */
    private boolean promptDialog = true;
    /**
     * Shared helper used for property validation, the change prompt, the start-up window and
     * formatting amounts as strings.
     */
    private GuiHelper guiHelper = GuiHelper.getInstance();
    /**
     * One policy object created with the controller and handed to every caller of
     * getTraversalPolicy.
     */
    private CommonPanelFocusTraversalPolicy traversalPolicy = new CommonPanelFocusTraversalPolicy();
    /**
     * Year numbers 1 to 10 as boxed Longs, used as keys into the per-year maps from
     * getEstimatedFutureCashFlows and into the map given to the forecasting panel.
     */
    private static final Long LONG1 = new Long(1);
    private static final Long LONG2 = new Long(2);
    private static final Long LONG3 = new Long(3);
    private static final Long LONG4 = new Long(4);
    private static final Long LONG5 = new Long(5);
    private static final Long LONG6 = new Long(6);
    private static final Long LONG7 = new Long(7);
    private static final Long LONG8 = new Long(8);
    private static final Long LONG9 = new Long(9);
    private static final Long LONG10 = new Long(10);
    /**
     * Receives every caught Throwable; most methods log and carry on, so the log is the only trace
     * of a failed load or save.
     */
    private Logger logger;
    
    /**
     * Private so that getInstance is the only way to obtain a controller; the business object is
     * created here, before any lookup data is loaded.
     */
    private Controller() {
        logger = Logger.getLogger(Controller.class);
        blo = new BLO();
    } 

    /**
     * Creates the controller on the first call and returns that same object on every later call;
     * there is no locking around the null check.
     */
    public static Controller getInstance () {
        if (controller == null) {
            controller = new Controller();
        }
        
        return controller;
    }
    
    /**
     * Order matters here: the lookup maps and combos are filled first, then the active-property
     * buttons are disabled and the first row selected, and only then is isInitialized set, so
     * forecasting and change prompts stay off while the first row is loading; the start-up window
     * check runs last.
     */
    public void initialize() {
        populateComboBoxes();
        
        MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
        gui.getBodyPanel().getPropertyDetailPanel().getDetailButtonsPanel().disableActivePropertyButtons();
        gui.getBodyPanel().getPropertyListPanel().selectFirstRow();
        isInitialized = true;
        checkStartUpWindow();
    }
    
    /**
     * Fetches types, states, countries, units, frequencies, rate types, repayment types and
     * comparison symbols in that order, building the id maps as it goes; one try covers all, so a
     * failure stops everything after it, e.g. if getAllCountries throws, the unit map, rate types,
     * symbol map and every combo stay as they were, and the error is only logged.
     */
    public void populateComboBoxes() {
        MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
        
        try {
            List types = blo.getAllTypes();
            List states = blo.getAllStates();
            List countries = blo.getAllCountries();
            List lotUnitOfMeasures = blo.getAllLotUnitOfMeasures();
            // The unit map is built from the same list that fills both the lot and the
            // living-space unit combos below, so names looked up by id match what those combos
            // show.
            populateUnitOfMeasuresMap(lotUnitOfMeasures);
            List frequencies = blo.getAllFrequencies();
            // Replaces the list, but rateTypeMap and repaymentTypeMap are rebuilt only when empty,
            // so they keep earlier entries after a second call.
            rateTypes = blo.getAllRateTypes();
            repaymentTypes = blo.getAllRepaymentTypes();
            comparisonSymbols = blo.getAllComparisonSymbols();
            populateComparisonSymbolMap(comparisonSymbols);
            
            // Both maps are rebuilt before the combos are filled, so code reacting to combo
            // population can already look up states and countries by id.
            populateStateMap(states);
            populateCountryMap(countries);
            
            // The general-information panel receives the type, state and country lists, and both
            // unit combos share one list of units.
            gui.getBodyPanel().getPropertyDetailPanel().getPropertyGeneralInformationPanel().populateTypeCombo(types);
            gui.getBodyPanel().getPropertyDetailPanel().getPropertyGeneralInformationPanel().populateStateCombo(states);
            gui.getBodyPanel().getPropertyDetailPanel().getPropertyGeneralInformationPanel().populateCountryCombo(countries);
            
            gui.getBodyPanel().getPropertyItemsPanel().getBasicInfoTabPanel().populateLotUnitOfMeasureCombo(lotUnitOfMeasures);
            gui.getBodyPanel().getPropertyItemsPanel().getBasicInfoTabPanel().populateLivingSpaceUnitOfMeasureCombo(lotUnitOfMeasures);
            gui.getBodyPanel().getPropertyItemsPanel().getExpensesTabPanel().populateFrequencies(frequencies);
        } catch (Throwable ex) {
            logger.error(ex);
        }
    }
    
    /**
     * Fills the general and financial panels from the given property, then replaces the local
     * reference with the result of getAdditionalPropertyAttribututes, so picture handling uses the
     * returned object; it resets the image panel, clears the forecasting change flag, loads the
     * selected tab and enables the active buttons last, so any failure leaves the buttons as they
     * were and is rethrown wrapped in a RuntimeException.
     */
    public void populatePropertyDetails (PropertyVO property) {
        try {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            gui.getBodyPanel().getPropertyDetailPanel().getPropertyGeneralInformationPanel().populatePropertyDetails(property);
            gui.getBodyPanel().getPropertyDetailPanel().getPropertyFinancialInformationPanel().populatePropertyDetails(property);
            
            //Check to see if there are images.
            property = blo.getAdditionalPropertyAttribututes(property);
            // With, say, three pictures the first one (list index 0) is shown, the count becomes 3
            // and the displayed number becomes 1, since the counter is one-based while the list is
            // zero-based.
            if (property.getPropertyPictures() != null && property.getPropertyPictures().size() > 0) {
                PropertyPictureVO propertyPicture = (PropertyPictureVO)property.getPropertyPictures().get(0);
                gui.getBodyPanel().getPropertyDetailPanel().getImagePanel().setImage(propertyPicture.getPicture().getImage());
                gui.getBodyPanel().getPropertyDetailPanel().getImagePanel().setImageCount(property.getPropertyPictures().size());
                
                gui.getBodyPanel().getPropertyDetailPanel().getImagePanel().getControllerPanel().setCurrentImageNumber(1);
            } else {
                gui.getBodyPanel().getPropertyDetailPanel().getImagePanel().setDefaultImage();
                gui.getBodyPanel().getPropertyDetailPanel().getImagePanel().setImageCount(0);
                gui.getBodyPanel().getPropertyDetailPanel().getImagePanel().getControllerPanel().setCurrentImageNumber(0);
            }
            
            // Cleared before the tab load so that a forecasting change made for the previous
            // property is not reported by hasCurrentPropertyChanged for the one now shown.
            gui.getBodyPanel().getPropertyItemsPanel().getForecastingTabPanel().setHasChanged(false);
        
            //Populate Property Items Panel.
            loadSelectedTab(gui.getBodyPanel().getPropertyItemsPanel().getSelectedTab());
            
            gui.getBodyPanel().getPropertyDetailPanel().getDetailButtonsPanel().enableActivePropertyButtons();
        } catch (Throwable ex) {
            throw new RuntimeException(ex);
        }
    }
    
    
    /**
     * Clears all five dirty flags first, because each loader skips its work while its own flag is
     * set; this guarantees the chosen tab is refilled from the store and that no other tab's form
     * is taken as holding the current property by the forecasting helpers.
     */
    public void loadSelectedTab(int selectedTab) {
        MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
        
        gui.getBodyPanel().getPropertyItemsPanel().getBasicInfoTabPanel().setDirty(false);
        gui.getBodyPanel().getPropertyItemsPanel().getExpensesTabPanel().setDirty(false);
        gui.getBodyPanel().getPropertyItemsPanel().getForecastingTabPanel().setDirty(false);
        gui.getBodyPanel().getPropertyItemsPanel().getMortgageTabPanel().setDirty(false);
        gui.getBodyPanel().getPropertyItemsPanel().getSellerInformationTabPanel().setDirty(false);
        
        // An index matching none of the five tab constants loads nothing, yet the dirty flags
        // above are already cleared.
        switch (selectedTab) {
            case PropertyTabPanel.BASIC_TAB: //Basic
                loadPropertyBasicTab();
                break;
            case PropertyTabPanel.EXPENSE_TAB: //Expenses
                loadPropertyExpenseTab();
                break;
            case PropertyTabPanel.MORTGAGE_TAB: //Mortgage
                loadPropertyMortgageTab();
                break;
            case PropertyTabPanel.FORECASTING_TAB: //Forecasting
                loadPropertyForecastingTab();
                break;
            case PropertyTabPanel.SELLER_TAB: //Seller Information
                loadPropertySellerTab();
                break;
        }
    }
    
    /**
     * Skips the reload while the tab is dirty so that form edits are not overwritten; otherwise it
     * reads the basic record and the notes for the selected property's id and fills both. A null
     * selection or a failed read is rethrown as a RuntimeException.
     */
    public void loadPropertyBasicTab() {
        try {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            if (!gui.getBodyPanel().getPropertyItemsPanel().getBasicInfoTabPanel().isDirty()) {
                PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
                PropertyBasicVO propertyBasic = blo.getPropertyBasic(property.getId());
                List notes = blo.getPropertyNotes(property.getId());
                gui.getBodyPanel().getPropertyItemsPanel().getBasicInfoTabPanel().populate(propertyBasic);
                gui.getBodyPanel().getPropertyItemsPanel().getBasicInfoTabPanel().getNotesPanel().populate(notes);
            }
        } catch (Throwable ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Same dirty rule as the basic tab: a dirty expenses form is left as it is, else the stored
     * expense record for the selected property fills it.
     */
    public void loadPropertyExpenseTab() {
        try {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            if (!gui.getBodyPanel().getPropertyItemsPanel().getExpensesTabPanel().isDirty()) {
                PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
                PropertyExpenseVO propertyExpense = blo.getPropertyExpense(property.getId());
                
                gui.getBodyPanel().getPropertyItemsPanel().getExpensesTabPanel().populate(propertyExpense);
            }
        } catch (Throwable ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Called by calculateForeCasting before it reads the form, so on a clean tab the form is
     * refilled with stored values for the current property first.
     */
    public void loadPropertyForecastingTab() {
        try {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            if (!gui.getBodyPanel().getPropertyItemsPanel().getForecastingTabPanel().isDirty()) {
                PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
                PropertyForecastingVO propertyForecasting = blo.getPropertyForecasting(property.getId());
                gui.getBodyPanel().getPropertyItemsPanel().getForecastingTabPanel().populate(propertyForecasting);
            }
        } catch (Throwable ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Loads the whole list of stored mortgages for the selected property into the loan table,
     * unless the tab is dirty.
     */
    public void loadPropertyMortgageTab() {
        try {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            if (!gui.getBodyPanel().getPropertyItemsPanel().getMortgageTabPanel().isDirty()) {
                PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
                List propertyMortgages = blo.getPropertyMortgages(property.getId());
                
                gui.getBodyPanel().getPropertyItemsPanel().getMortgageTabPanel().populate(propertyMortgages);
            }
        } catch (Throwable ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Same pattern for the seller record: reload from the store only when the seller form is not
     * dirty.
     */
    public void loadPropertySellerTab() {
        try {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            if (!gui.getBodyPanel().getPropertyItemsPanel().getSellerInformationTabPanel().isDirty()) {
                PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
                PropertySellerVO propertySeller = blo.getPropertySeller(property.getId());
                gui.getBodyPanel().getPropertyItemsPanel().getSellerInformationTabPanel().populate(propertySeller);
            }
        } catch (Throwable ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Returns null rather than an empty list when the fetch fails, so callers have to handle null.
     */
    public List getProperties() {
        List propertyList = null;
        
        try {
            propertyList = blo.getAllProperties();
        } catch (Throwable ex) {
            logger.error(ex);
        }
        
        return propertyList;
    }
    
    
    /**
     * Validates the selected property, then stores it with the four tab records and the loan table
     * rows in one BLO call, choosing update or insert by id; an invalid property is rolled back
     * and nothing is stored. promptDialog is false for the whole call, so
     * hasCurrentPropertyChanged reports no change while the table is refreshed, and the finally
     * block sets it back even after a failure.
     */
    public void saveCurrentlySelectedProperty() {
        promptDialog = false;
        try {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
            
            if (guiHelper.validateProperty(property)) {
                // Any of these may be null when its tab yields nothing; only the non-null ones get
                // the property id below.
                PropertyBasicVO propertyBasic = gui.getBodyPanel().getPropertyItemsPanel().getBasicInfoTabPanel().getCurrentPropertyBasic();
                PropertyExpenseVO propertyExpense = gui.getBodyPanel().getPropertyItemsPanel().getExpensesTabPanel().getCurrentPropertyExpense();
                PropertyForecastingVO propertyForecasting = gui.getBodyPanel().getPropertyItemsPanel().getForecastingTabPanel().getCurrentPropertyForecasting();
                PropertySellerVO propertySeller = gui.getBodyPanel().getPropertyItemsPanel().getSellerInformationTabPanel().getCurrentPropertySeller();
                List propertyMortgages = gui.getBodyPanel().getPropertyItemsPanel().getMortgageTabPanel().getTablePanel().getTableData();
                
                if (propertyBasic != null) {
                    // For a property not yet stored the id is still 0 here, so 0 is what gets
                    // stamped; the insert below receives every record in one call.
                    propertyBasic.setPropertyId(property.getId());
                }
                
                if (propertyExpense != null) {
                    propertyExpense.setPropertyId(property.getId());
                }
                
                if (propertyForecasting != null) {
                    propertyForecasting.setPropertyId(property.getId());
                }
                
                if (propertySeller != null) {
                    propertySeller.setPropertyId(property.getId());
                }
                
                // Re-enables the list and item panels that openNewProperty disabled, before the
                // store call, so they are enabled again even if storing then fails.
                gui.getBodyPanel().getPropertyListPanel().setEnabled(true);
                gui.getBodyPanel().getPropertyItemsPanel().setEnabled(true);
                gui.getBodyPanel().getPropertyDetailPanel().getDetailButtonsPanel().enableSaveButtons();
                
                //the save happens here
                if (property.getId() != 0) //if not new
                {
                    
                    // A non-zero id means the property is already stored, so it is updated and the
                    // existing table row refreshed in place.
                    blo.saveProperty(property, propertyBasic, propertyExpense, propertyForecasting, propertySeller, propertyMortgages);
                    gui.getBodyPanel().getPropertyListPanel().refreshTable();
                } else {
                    // Id 0 takes the insert path; the property is then appended to the table, the
                    // table refreshed and the last row, the new one, selected.
                    blo.insertProperty(property, propertyBasic, propertyExpense, propertyForecasting, propertySeller, propertyMortgages);
                    gui.getBodyPanel().getPropertyListPanel().addPropertyToTable(property);
                    gui.getBodyPanel().getPropertyListPanel().refreshTable();
                    gui.getBodyPanel().getPropertyListPanel().selectLastRow();
                }
                
                // Cleared once the store call has returned, so forecast edits already saved are
                // not reported again as a change.
                gui.getBodyPanel().getPropertyItemsPanel().getForecastingTabPanel().setHasChanged(false);
                
                
            } else {
                // Validation failed: the body panel restores the property, and no store call is
                // made.
                gui.getBodyPanel().rollBackChanges(property);
            }
            
            
        } catch (Throwable ex) {
            // The user sees a dialog and the detail is only in the log; promptDialog is still
            // restored by the finally block.
            logger.error(ex);
            JOptionPane.showMessageDialog(MainFrame.FRAME_INSTANCE, "The property could not be saved. Your changes were not stored.", "Save failed", JOptionPane.ERROR_MESSAGE);
        } finally {
            promptDialog = true;
        }
    }
    
    
    /**
     * Does nothing for a property with id 0, which has never been stored; otherwise it deletes by
     * id, removes the row and re-enables delete buttons, and disables the active-property buttons
     * once the table is empty. If deleteProperty throws, the row stays in the table and the error
     * is only logged.
     */
    public void deleteCurrentlySelectedProperty() {
        try {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
            
            //the delete happens here
            if (property.getId() != 0) //if not new
            {
                blo.deleteProperty(property.getId());
                gui.getBodyPanel().getPropertyListPanel().removeCurrentPropertyFromTable(); //the item is removed
                gui.getBodyPanel().getPropertyDetailPanel().getDetailButtonsPanel().enableDeleteButtons();
                
                if (gui.getBodyPanel().getPropertyListPanel().getTable().getProperties().size() <= 0) {
                    gui.getBodyPanel().getPropertyDetailPanel().getDetailButtonsPanel().disableActivePropertyButtons();
                }
            }
        } catch (Throwable ex) {
            logger.error(ex);
        }
    }
    
    /**
     * The list and item panels stay disabled until saveCurrentlySelectedProperty or cancelProperty
     * turns them back on, so another property cannot be picked while a new one is being entered;
     * the image panel and all five tabs are reset to empty.
     */
    public void openNewProperty() {
        try {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            gui.getBodyPanel().openNewProperty();
            gui.getBodyPanel().getPropertyListPanel().setEnabled(false);
            gui.getBodyPanel().getPropertyItemsPanel().setEnabled(false);
            gui.getBodyPanel().getPropertyDetailPanel().getImagePanel().setDefaultImage();
            gui.getBodyPanel().getPropertyDetailPanel().getImagePanel().setImageCount(0);
            gui.getBodyPanel().getPropertyDetailPanel().getImagePanel().enableControlButton(false);
            
            gui.getBodyPanel().getPropertyItemsPanel().getBasicInfoTabPanel().clear();
            gui.getBodyPanel().getPropertyItemsPanel().getExpensesTabPanel().clear();
            gui.getBodyPanel().getPropertyItemsPanel().getForecastingTabPanel().clear();
            gui.getBodyPanel().getPropertyItemsPanel().getMortgageTabPanel().clear();
            gui.getBodyPanel().getPropertyItemsPanel().getSellerInformationTabPanel().clear();

        } catch (Throwable ex) {
            logger.error(ex);
        }
    }
    
    /**
     * Only for a property that is already stored. The note's id is taken before the save call, so
     * the add-or-update choice follows the id the note had on entry: id 0 adds a new row, id 7
     * updates the existing row, whatever the save does to the id.
     */
    public void savePropertyNote(PropertyNoteVO note) {
        try {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
            
            if (property != null && property.getId() != 0) {
                long noteId = note.getId();
                note.setPropertyId(property.getId());
                blo.savePropertyNote(note);
                
                // A note without an id before saving is a new one.
                if (noteId <= 0) {
                    gui.getBodyPanel().getPropertyItemsPanel().getBasicInfoTabPanel().getNotesPanel().addTableData(note);
                } else {
                    gui.getBodyPanel().getPropertyItemsPanel().getBasicInfoTabPanel().getNotesPanel().updateTableData(note);
                }
            }
        } catch (Throwable ex) {
            logger.error(ex);
        }
    }
    
    /**
     * When the loan table is null or empty, the mortgage being saved is marked active, so a
     * property's first mortgage always starts as the active one; the pre-save id then chooses add
     * or update, as for notes.
     */
    public void savePropertyMortgage(PropertyMortgageVO propertyMortgageVO) {
        try {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
            
            if (property != null && property.getId() != 0) {
                if (gui.getBodyPanel().getPropertyItemsPanel().getMortgageTabPanel().getTablePanel().getTableData() == null ||
                    gui.getBodyPanel().getPropertyItemsPanel().getMortgageTabPanel().getTablePanel().getTableData().size() <= 0) {
                    propertyMortgageVO.setActive(true);
                }
                
                long id = propertyMortgageVO.getId();
                propertyMortgageVO.setPropertyId(property.getId());
                blo.savePropertyMortgage(propertyMortgageVO);
                
                if (id <= 0) {
                    gui.getBodyPanel().getPropertyItemsPanel().getMortgageTabPanel().addTableData(propertyMortgageVO);
                } else {
                    gui.getBodyPanel().getPropertyItemsPanel().getMortgageTabPanel().updateTableData(propertyMortgageVO);
                }
            }
        } catch (Throwable ex) {
            logger.error(ex);
        }
    }
    
    /**
     * Deletes the stored mortgage by the given id, then calls deleteTableData, which takes no id,
     * so the table itself decides which row to remove.
     */
    public void deletePropertyMortgage(long mortgageId) {
        try {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            gui.getBodyPanel().getCurrentlySelectedProperty();
            blo.deletePropertyMortgage(mortgageId);
            gui.getBodyPanel().getPropertyItemsPanel().getMortgageTabPanel().deleteTableData();
        } catch (Throwable ex) {
            logger.error(ex);
        }
    }
    
    /**
     * No check on the selected property here; the note is deleted by id and the notes table drops
     * its row, with failures only logged.
     */
    public void deletePropertyNote(long noteId) {
        try {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            
            blo.deletePropertyNote(noteId);
            gui.getBodyPanel().getPropertyItemsPanel().getBasicInfoTabPanel().getNotesPanel().deleteTableData();
        } catch (Throwable ex) {
            logger.error(ex);
        }
    }
    
    /**
     * Only for a stored property; a new picture record is inserted and appended to the property's
     * in-memory list, then shown with the counter set to the new list size, e.g. two pictures
     * before gives count 3 and number 3, so it appears as the last.
     */
    public void savePropertyPicture(ImageDataVO imageDataVO) {
        try {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
            
            if (property != null && property.getId() != 0) {
                PropertyPictureVO propertyPicture = new PropertyPictureVO();
                
                propertyPicture.setPropertyId(property.getId());
                propertyPicture.setPicture(imageDataVO);
                
                blo.insertPropertyPicture(propertyPicture);
                
                property.getPropertyPictures().add(propertyPicture);
                gui.getBodyPanel().getPropertyDetailPanel().getImagePanel().setImage(propertyPicture.getPicture().getImage());
                gui.getBodyPanel().getPropertyDetailPanel().getImagePanel().setImageCount(property.getPropertyPictures().size());
                gui.getBodyPanel().getPropertyDetailPanel().getImagePanel().getControllerPanel().setCurrentImageNumber(property.getPropertyPictures().size());
            }
        } catch (Throwable ex) {
            logger.error(ex);
        }
    }
    
    /**
     * Shows the picture at the given zero-based list position; a picture whose content is not
     * loaded yet is fetched by id and put back into the list, so the next visit uses the cached
     * copy.
     */
    public void displayPropertyImageAt(int index) {
        try {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();

            if (property != null && property.getId() != 0 && property.getPropertyPictures() != null && property.getPropertyPictures().size() >= index) {
                PropertyPictureVO propertyPicture = (PropertyPictureVO) property.getPropertyPictures().get(index);
                if (propertyPicture.getPicture() == null) { //image content is not loaded yet.
                    propertyPicture =  blo.getPropertyPicture(propertyPicture.getId());
                    property.getPropertyPictures().set(index, propertyPicture);
                }
                
                gui.getBodyPanel().getPropertyDetailPanel().getImagePanel().setImage(propertyPicture.getPicture().getImage());
            }
        } catch (Throwable ex) {
            logger.error(ex);
        }
    }
    
    /**
     * Removes the picture at the given position from the store and the list, then shows the first
     * remaining picture, loading its content if needed, with number 1; with none left it shows the
     * default image. E.g. deleting position 1 of three leaves count 2 and shows position 0.
     */
    public void deletePropertyImageAt(int index) {
        try {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
            
            if (property != null && property.getId() != 0 && property.getPropertyPictures() != null && property.getPropertyPictures().size() >= index) {
                PropertyPictureVO propertyPicture = (PropertyPictureVO) property.getPropertyPictures().get(index);
                
                // Only a picture whose content has been loaded is deleted; otherwise the list is
                // unchanged and only the count and first image are refreshed below.
                if (propertyPicture.getPicture() != null) { //image content has already loaded before.
                    blo.deletePropertyPicture(propertyPicture.getId());
                    property.getPropertyPictures().remove(index);
                }
                gui.getBodyPanel().getPropertyDetailPanel().getImagePanel().setImageCount(property.getPropertyPictures().size());
                
                if (property.getPropertyPictures().size() > 0) {
                    propertyPicture = (PropertyPictureVO) property.getPropertyPictures().get(0); //updated.
                    if (propertyPicture.getPicture() == null) { //image content is not loaded yet.
                        propertyPicture =  blo.getPropertyPicture(propertyPicture.getId());
                        property.getPropertyPictures().set(0, propertyPicture); //updated.
                    }
                    
                    gui.getBodyPanel().getPropertyDetailPanel().getImagePanel().setImage(propertyPicture.getPicture().getImage());
                    gui.getBodyPanel().getPropertyDetailPanel().getImagePanel().getControllerPanel().setCurrentImageNumber(1);
                } else {
                    gui.getBodyPanel().getPropertyDetailPanel().getImagePanel().setDefaultImage();
                }
            }
        } catch (Throwable ex) {
            logger.error(ex);
        }
    }
    
    /**
     * Undoes openNewProperty: both panels are re-enabled, and if the table has rows the previously
     * selected property is re-selected and redisplayed; with an empty table the active buttons are
     * disabled. A RuntimeException from populatePropertyDetails is caught here and only logged.
     */
    public void cancelProperty() {
        try {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            gui.getBodyPanel().getPropertyListPanel().setEnabled(true);
            gui.getBodyPanel().getPropertyItemsPanel().setEnabled(true);
            
            if (gui.getBodyPanel().getPropertyListPanel().getTable().getProperties().size() > 0) {
                PropertyVO previouslySelectedProperty = gui.getBodyPanel().getPreviouslySelectedProperty();
                
                if (previouslySelectedProperty != null) {
                    gui.getBodyPanel().getPropertyListPanel().getTable().setCurrentProperty(previouslySelectedProperty);
                    populatePropertyDetails(previouslySelectedProperty);
                }
            } else {
                gui.getBodyPanel().getPropertyDetailPanel().getDetailButtonsPanel().disableActivePropertyButtons();
            }
        } catch (Throwable ex) {
            logger.error(ex);
        }
    }
    
    /**
     * Any failure is only logged; the caller cannot tell whether the settings were stored.
     */
    public void saveUserSetting(UserSettingVO userSettings) {
        try {
            blo.saveUserSettings(userSettings);
        } catch (Throwable ex) {
            logger.error(ex);
        }
    }
    
    /**
     * The start-up window is shown when no settings are stored at all, in which case it receives
     * null, or when the stored settings ask for it.
     */
    public void checkStartUpWindow () {
        try {
            UserSettingVO userSettings = blo.getUserSettings();
            if (userSettings == null || (userSettings != null && userSettings.isShowStartUpWindowFlag())) {
                GuiHelper.displayStartUpWindow (userSettings);
            }
        } catch (Throwable ex) {
            logger.error(ex);
        }
    }
    
    /**
     * Moving the row is left to the list panel; failures are logged and the selection stays put.
     */
    public void selectNextRow() {
        try {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            gui.getBodyPanel().getPropertyListPanel().selectNextRow();
        } catch (Throwable ex) {
            logger.error(ex);
        }
    }
    
    public void selectPreviousRow() {
        try {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            gui.getBodyPanel().getPropertyListPanel().selectPreviousRow();
        } catch (Throwable ex) {
            logger.error(ex);
        }
    }
    
    /**
     * Returns the live map, not a copy; since populateComboBoxes replaces the field with a new
     * map, a reference kept by a caller does not see later reloads.
     */
    public final Map getCountryMap() {
        return countryMap;
    }

    public final Map getStateMap() {
        return stateMap;
    }
    
    public final Map getUnitOfMeasuresMap() {
        return unitOfMeasuresMap;
    }
    
    /**
     * Returns an empty string when the map is not built yet or has no entry for the id, e.g. an id
     * of 5 with no such unit gives "", never null.
     */
    public String getUnitOfMeasureName(long id) {
        String unitOfMeasure = "";
        
        if (unitOfMeasuresMap != null && unitOfMeasuresMap.containsKey(new Long(id))) {
            unitOfMeasure = ((LotUnitOfMeasureVO) unitOfMeasuresMap.get(new Long(id))).getName();
        }
        
        return unitOfMeasure;
    }
    
    
    
    /**
     * A null list gives an empty map; with duplicate ids the later unit replaces the earlier one,
     * as HashMap.put keeps the last value.
     */
    private void populateUnitOfMeasuresMap(List lotUnitOfMeasures) {
        unitOfMeasuresMap = new HashMap();
        if (lotUnitOfMeasures != null) {
            Iterator iterator = lotUnitOfMeasures.iterator();
            while (iterator.hasNext()) {
                LotUnitOfMeasureVO unitOfMeasure = (LotUnitOfMeasureVO) iterator.next();
            
                unitOfMeasuresMap.put(unitOfMeasure.getId(), unitOfMeasure);
            }
        }
    }
    
    /**
     * Rebuilt from scratch each time, so states dropped from the store disappear from the map; a
     * null list leaves it empty.
     */
    private void populateStateMap(List states) {
        stateMap = new HashMap();
        if (states != null) {
            Iterator iterator = states.iterator();
            while (iterator.hasNext()) {
                StateVO state = (StateVO) iterator.next();
            
                stateMap.put(new Long(state.getId()), state);
            }
        }
    }
    
    /**
     * Same construction as the state map, keyed by the country's id.
     */
    private void populateCountryMap(List countries) {
        countryMap = new HashMap();
        if (countries != null) {
            Iterator iterator = countries.iterator();
            while (iterator.hasNext()) {
                CountryVO country = (CountryVO) iterator.next();
            
                countryMap.put(new Long(country.getId()), country);
            }
        }
    }

    /**
     * Null until populateComboBoxes has fetched the list, or if that fetch failed.
     */
    public final List getRateTypes() {
        return rateTypes;
    }
    
    public final List getComparisonSymbols() {
        return comparisonSymbols;
    }
    
    public final List getRepaymentTypes() {
        return repaymentTypes;
    }
    
    /**
     * Builds the lookup map on first use and again whenever it is empty, then looks up by boxed
     * id; an unknown id gives null. While rateTypes is null or empty every call rebuilds an empty
     * map and returns null.
     */
    public final RateTypeVO getRateType(long rateTypeId) {
        RateTypeVO rateType = null;
        
        if (rateTypeMap == null || rateTypeMap.size() == 0) {
            initializeRateTypeMap();
        }
        
        rateType = (RateTypeVO) rateTypeMap.get(new Long(rateTypeId));
        
        return rateType;
    }
    
    /**
     * Reads the list through getInstance, which is this same object; null elements and elements of
     * any other type are skipped.
     */
    private void initializeRateTypeMap() {
        rateTypeMap = new HashMap();
        
        Controller controller = Controller.getInstance();
        List rateTypes = controller.getRateTypes();
        
        if (rateTypes != null) {
            Iterator iterator = rateTypes.iterator();
            Object obj = null;
            RateTypeVO rateType = null;
            
            while (iterator.hasNext()) {
                obj = iterator.next();
                
                if (obj != null && obj instanceof RateTypeVO) {
                    rateType = (RateTypeVO) obj;
                    rateTypeMap.put(new Long(rateType.getId()), rateType);
                }
            }
        }
    }
    
    /**
     * Same lazy rule as getRateType: the map is built or rebuilt while empty, and an unknown id
     * gives null.
     */
    public RepaymentTypeVO getRepaymentType(long repaymentTypeId) {
        RepaymentTypeVO repaymentType = null;
        
        if (repaymentTypeMap == null || repaymentTypeMap.size() == 0) {
            initializeRepaymentTypeMap();
        }
        
        repaymentType = (RepaymentTypeVO) repaymentTypeMap.get(new Long(repaymentTypeId));

        return repaymentType;
    }
    
    /**
     * Skips null and non-RepaymentTypeVO entries, so the map holds only entries the cast can
     * handle.
     */
    private void initializeRepaymentTypeMap() {
        repaymentTypeMap = new HashMap();
        
        Controller controller = Controller.getInstance();
        List repaymentTypes = controller.getRepaymentTypes();
        
        if (repaymentTypes != null) {
            Iterator iterator = repaymentTypes.iterator();
            Object obj = null;
            RepaymentTypeVO repaymentType = null;
            
            while (iterator.hasNext()) {
                obj = iterator.next();
                
                if (obj != null && obj instanceof RepaymentTypeVO) {
                    repaymentType = (RepaymentTypeVO) obj;
                    repaymentTypeMap.put(new Long(repaymentType.getId()), repaymentType);
                }
            }
        } 
    }

    public final boolean isInitialized() {
        return isInitialized;
    }
    
    /**
     * Returns null on failure; getIndicators and getEstimatedFutureCashFlows fetch the settings
     * themselves and do not use this method.
     */
    public BenchmarkingSettingVO getBenchmarkingSettings() {
        BenchmarkingSettingVO benchmarkingSetting = null;
        
        try {
            benchmarkingSetting = blo.getBenchmarkingSettings();
        } catch (Throwable ex) {
            logger.error(ex);
        }
        
        return benchmarkingSetting;
    }
    
    /**
     * A failure is logged only, and the caller gets no signal.
     */
    public void saveBenchmarkingSettings(BenchmarkingSettingVO benchmarkingSetting) {
        try {
            blo.saveBenchmarkingSettings(benchmarkingSetting);
        } catch (Throwable ex) {
            logger.error(ex);
        }
    }

    
    /**
     * Unlike most methods here there is no try, so any exception reaches the caller.
     */
    public void updateCompareButtonStatus() {
        MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
        gui.getBodyPanel().getPropertyListPanel().updateCompareButtonStatus();
    }

    /**
     * Also without a try; the list panel decides what counts as selected.
     */
    public List getSelectedProperties() {
        MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
        return gui.getBodyPanel().getPropertyListPanel().getSelectedProperties();
    }
    
    /**
     * Reads the stored basic, expense, selected-mortgage, forecasting and benchmark records once,
     * not the tab forms, and stores nine BLO results under the keys GRM, CAP, COC, IRR, PI, DCR,
     * NCF, BER and LVR. A null property gives an empty map; a failure keeps what was computed
     * before it, e.g. if the CAP call throws, only GRM is present.
     */
    public Map getIndicators(PropertyVO property) {
        Map indicators = new HashMap();
        IndicatorVO indicator = null;
        
        try {
            if (property != null) {
                PropertyBasicVO propertyBasic = blo.getPropertyBasic(property.getId());
                PropertyExpenseVO propertyExpense = blo.getPropertyExpense(property.getId());
                PropertyMortgageVO propertyMortgage = blo.getSelectedPropertyMortgage(property.getId());
                PropertyForecastingVO propertyForecasting = blo.getPropertyForecasting(property.getId());
                BenchmarkingSettingVO benchmarkingSetting = blo.getBenchmarkingSettings();

                indicator = blo.getGRMIndicator(property, propertyBasic, benchmarkingSetting, comparisonSymbolMap);
                indicators.put("GRM", indicator);
            
                indicator = blo.getCapRateIndicator(property, propertyBasic, propertyExpense, benchmarkingSetting, comparisonSymbolMap);
                indicators.put("CAP", indicator);
            
                indicator = blo.getCashOnCashIndicator(property, propertyBasic, propertyMortgage, propertyExpense, benchmarkingSetting, comparisonSymbolMap);
                indicators.put("COC", indicator);

                indicator = blo.getInternalRateOfReturnIndicator(property, propertyForecasting, propertyMortgage, benchmarkingSetting, comparisonSymbolMap);
                indicators.put("IRR", indicator);
            
                indicator = blo.getProfitabilityIndexIndicator(property, propertyForecasting, propertyMortgage, benchmarkingSetting, comparisonSymbolMap);
                indicators.put("PI", indicator);
                
                indicator = blo.getDebtCoverageRatioIndicator(property, propertyBasic, propertyExpense, propertyMortgage, benchmarkingSetting, comparisonSymbolMap);
                indicators.put("DCR", indicator);
                
                // This is the one indicator call that receives neither the benchmark settings nor
                // the comparison symbol map.
                indicator = blo.getNetCashFlowIndicator(property, propertyBasic, propertyExpense, propertyMortgage);
                indicators.put("NCF", indicator);
                
                indicator = blo.getBreakEvenRatioIndicator(property, propertyBasic, propertyExpense, propertyMortgage, benchmarkingSetting, comparisonSymbolMap);
                indicators.put("BER", indicator);

                indicator = blo.getLoanToValueRatioIndicator(property, propertyMortgage, benchmarkingSetting, comparisonSymbolMap);
                indicators.put("LVR", indicator);
            }
        } catch (Throwable ex) {
            logger.error(ex);
        }
        
        return indicators;
    }
    
    /**
     * Passes straight through with no try, so any exception from the business object reaches the
     * caller.
     */
    public MortgageScheduleVO getAmortizationSchedule(long numberOfYears, double loanAmount, double annualInterestRate)
    {
        return blo.getAmortizationSchedule(numberOfYears, loanAmount, annualInterestRate);
    }
    
    
    /**
     * Rebuilt on every populateComboBoxes; null and non-CompareOperatorVO entries are skipped, and
     * a null list leaves the map empty.
     */
    private void populateComparisonSymbolMap(List comparisonSymbols) {
        comparisonSymbolMap = new HashMap();
        if (comparisonSymbols != null) {
            CompareOperatorVO compareOperatorVO = null;
            Object obj = null;
            Iterator iter = comparisonSymbols.iterator();

            while (iter != null && iter.hasNext()) {
                obj = iter.next();
                
                if (obj != null && obj instanceof CompareOperatorVO) {
                    compareOperatorVO = (CompareOperatorVO) obj;
                    comparisonSymbolMap.put(new Long(compareOperatorVO.getId()), compareOperatorVO);
                }
            }
        }
    }
    
    public final Map getComparisonSymbolMap() {
        return comparisonSymbolMap;
    }
    
    /**
     * Reads the stored record for the selected property, not the tab form; returns null when
     * nothing is selected or the read fails.
     */
    public PropertyBasicVO getPropertyBasic() {
        PropertyBasicVO propertyBasic = null;
        
        try {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
            if (property != null) {
                propertyBasic = blo.getPropertyBasic(property.getId());
            }
        } catch (Throwable ex) {
            logger.error(ex);
        }
        
        return propertyBasic;
    }
    
    /**
     * Stored expenses for the selected property, or null with no selection or on failure.
     */
    public PropertyExpenseVO getPropertyExpense() {
        PropertyExpenseVO propertyExpense = null;
        
        try {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
            if (property != null) {
                propertyExpense = blo.getPropertyExpense(property.getId());
            }
        } catch (Throwable ex) {
            logger.error(ex);
        }
        
        return propertyExpense;
    }
    
    
    /**
     * Stored forecasting record only; calculateForeCasting instead prefers the tab's form value.
     */
    public PropertyForecastingVO getPropertyForecasting() {
        PropertyForecastingVO propertyForecasting = null;
        
        try {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
            if (property != null) {
                propertyForecasting = blo.getPropertyForecasting(property.getId());
            }
        } catch (Throwable ex) {
            logger.error(ex);
        }
        
        return propertyForecasting;
    }
    
    /**
     * Stored seller record, or null with no selection or after a logged failure.
     */
    public PropertySellerVO getPropertySeller() {
        PropertySellerVO propertySeller = null;
        
        try {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
            if (property != null) {
                propertySeller = blo.getPropertySeller(property.getId());
            }
        } catch (Throwable ex) {
            logger.error(ex);
        }
        
        return propertySeller;
    }
    
    /**
     * Hands the property itself to the business object; returns null on failure.
     */
    public List getpropertyPictures(PropertyVO property) {
        List propertyPictures = null;
        
        try {
            propertyPictures = blo.getpropertyPictures(property);
        } catch (Throwable ex) {
            logger.error(ex);
        }
        
        return propertyPictures;
    }
    
    /**
     * Only while initialized and with a property selected: takes the forecasting record from the
     * form, else the store, else a new empty one, and when its auto-forecast flag is set copies
     * each year's estimated annual cash flow into it and into a map given to the forecasting
     * panel. Nothing is written to the store here, and failures are only logged.
     */
    public void calculateForeCasting() {
        try {
                if (isInitialized) {
                    MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
                    Map estimatedFutureFinancialInfo = null;
                    Map forecastCashFlowMap = new HashMap();
                    PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
                    if (property != null) {
                        // The Forecasting tab is first loaded for the current property, so its form
                        // holds this property, and a save stores the cash flows filled in below with
                        // its stored sale proceeds.
                        loadPropertyForecastingTab();
                        // After the fallbacks below, propertyForecasting is never null, so the
                        // flag check cannot fail on a missing record.
                        PropertyForecastingVO propertyForecasting = gui.getBodyPanel().getPropertyItemsPanel().getForecastingTabPanel().getFormPropertyForecasting();
                        if (propertyForecasting == null) {
                            propertyForecasting = blo.getPropertyForecasting(property.getId());
                        }
                        if (propertyForecasting == null) {
                            propertyForecasting = new PropertyForecastingVO();
                        }

                        // With the flag off the manual cash flows are left untouched and the panel
                        // is not updated.
                        if (propertyForecasting.isAutoForecastFlag()) {
                            // Null when not initialized, nothing selected or the estimate failed;
                            // then neither the record nor the panel changes.
                            Map estimatedFutureCashFlows = getEstimatedFutureCashFlows();
                            if (estimatedFutureCashFlows != null) {
                                // Reused for each year; a year whose map lacks the double entry
                                // leaves both its record field and its panel entry unset, so the
                                // panel gets only the years present, up to ten.
                                double estimatedCashFlow = 0;
                                // Year 1's map is looked up with key LONG1; its
                                // VAR_ANNUAL_CASH_FLOW_DOUBLE value goes to setYear1CashFlow and
                                // into forecastCashFlowMap under the same key, and the next nine
                                // blocks repeat this for years 2 to 10.
                                estimatedFutureFinancialInfo = (Map) estimatedFutureCashFlows.get(LONG1);
                                if (estimatedFutureFinancialInfo != null && estimatedFutureFinancialInfo.containsKey("VAR_ANNUAL_CASH_FLOW_DOUBLE")) {
                                    estimatedCashFlow = ((Double)estimatedFutureFinancialInfo.get("VAR_ANNUAL_CASH_FLOW_DOUBLE")).doubleValue();
                                    propertyForecasting.setYear1CashFlow(estimatedCashFlow);
                                    forecastCashFlowMap.put(LONG1, new Double(estimatedCashFlow));
                                }
                        
                                estimatedFutureFinancialInfo = (Map) estimatedFutureCashFlows.get(LONG2);
                                if (estimatedFutureFinancialInfo != null && estimatedFutureFinancialInfo.containsKey("VAR_ANNUAL_CASH_FLOW_DOUBLE")) {
                                    estimatedCashFlow = ((Double)estimatedFutureFinancialInfo.get("VAR_ANNUAL_CASH_FLOW_DOUBLE")).doubleValue();
                                    propertyForecasting.setYear2CashFlow(estimatedCashFlow);
                                    forecastCashFlowMap.put(LONG2, new Double(estimatedCashFlow));
                                }
                        
                                estimatedFutureFinancialInfo = (Map) estimatedFutureCashFlows.get(LONG3);
                                if (estimatedFutureFinancialInfo != null && estimatedFutureFinancialInfo.containsKey("VAR_ANNUAL_CASH_FLOW_DOUBLE")) {
                                    estimatedCashFlow = ((Double)estimatedFutureFinancialInfo.get("VAR_ANNUAL_CASH_FLOW_DOUBLE")).doubleValue();
                                    propertyForecasting.setYear3CashFlow(estimatedCashFlow);
                                    forecastCashFlowMap.put(LONG3, new Double(estimatedCashFlow));
                                }
                        
                                estimatedFutureFinancialInfo = (Map) estimatedFutureCashFlows.get(LONG4);
                                if (estimatedFutureFinancialInfo != null && estimatedFutureFinancialInfo.containsKey("VAR_ANNUAL_CASH_FLOW_DOUBLE")) {
                                    estimatedCashFlow = ((Double)estimatedFutureFinancialInfo.get("VAR_ANNUAL_CASH_FLOW_DOUBLE")).doubleValue();
                                    propertyForecasting.setYear4CashFlow(estimatedCashFlow);
                                    forecastCashFlowMap.put(LONG4, new Double(estimatedCashFlow));
                                }
                        
                                estimatedFutureFinancialInfo = (Map) estimatedFutureCashFlows.get(LONG5);
                                if (estimatedFutureFinancialInfo != null && estimatedFutureFinancialInfo.containsKey("VAR_ANNUAL_CASH_FLOW_DOUBLE")) {
                                    estimatedCashFlow = ((Double)estimatedFutureFinancialInfo.get("VAR_ANNUAL_CASH_FLOW_DOUBLE")).doubleValue();
                                    propertyForecasting.setYear5CashFlow(estimatedCashFlow);
                                    forecastCashFlowMap.put(LONG5, new Double(estimatedCashFlow));
                                }
                        
                                estimatedFutureFinancialInfo = (Map) estimatedFutureCashFlows.get(LONG6);
                                if (estimatedFutureFinancialInfo != null && estimatedFutureFinancialInfo.containsKey("VAR_ANNUAL_CASH_FLOW_DOUBLE")) {
                                    estimatedCashFlow = ((Double)estimatedFutureFinancialInfo.get("VAR_ANNUAL_CASH_FLOW_DOUBLE")).doubleValue();
                                    propertyForecasting.setYear6CashFlow(estimatedCashFlow);
                                    forecastCashFlowMap.put(LONG6, new Double(estimatedCashFlow));
                                }
                        
                                estimatedFutureFinancialInfo = (Map) estimatedFutureCashFlows.get(LONG7);
                                if (estimatedFutureFinancialInfo != null && estimatedFutureFinancialInfo.containsKey("VAR_ANNUAL_CASH_FLOW_DOUBLE")) {
                                    estimatedCashFlow = ((Double)estimatedFutureFinancialInfo.get("VAR_ANNUAL_CASH_FLOW_DOUBLE")).doubleValue();
                                    propertyForecasting.setYear7CashFlow(estimatedCashFlow);
                                    forecastCashFlowMap.put(LONG7, new Double(estimatedCashFlow));
                                }
                        
                                estimatedFutureFinancialInfo = (Map) estimatedFutureCashFlows.get(LONG8);
                                if (estimatedFutureFinancialInfo != null && estimatedFutureFinancialInfo.containsKey("VAR_ANNUAL_CASH_FLOW_DOUBLE")) {
                                    estimatedCashFlow = ((Double)estimatedFutureFinancialInfo.get("VAR_ANNUAL_CASH_FLOW_DOUBLE")).doubleValue();
                                    propertyForecasting.setYear8CashFlow(estimatedCashFlow);
                                    forecastCashFlowMap.put(LONG8, new Double(estimatedCashFlow));
                                }
                        
                                estimatedFutureFinancialInfo = (Map) estimatedFutureCashFlows.get(LONG9);
                                if (estimatedFutureFinancialInfo != null && estimatedFutureFinancialInfo.containsKey("VAR_ANNUAL_CASH_FLOW_DOUBLE")) {
                                    estimatedCashFlow = ((Double)estimatedFutureFinancialInfo.get("VAR_ANNUAL_CASH_FLOW_DOUBLE")).doubleValue();
                                    propertyForecasting.setYear9CashFlow(estimatedCashFlow);
                                    forecastCashFlowMap.put(LONG9, new Double(estimatedCashFlow));
                                }
                        
                                estimatedFutureFinancialInfo = (Map) estimatedFutureCashFlows.get(LONG10);
                                if (estimatedFutureFinancialInfo != null && estimatedFutureFinancialInfo.containsKey("VAR_ANNUAL_CASH_FLOW_DOUBLE")) {
                                    estimatedCashFlow = ((Double)estimatedFutureFinancialInfo.get("VAR_ANNUAL_CASH_FLOW_DOUBLE")).doubleValue();
                                    propertyForecasting.setYear10CashFlow(estimatedCashFlow);
                                    forecastCashFlowMap.put(LONG10, new Double(estimatedCashFlow));
                                }
                        
                                // The panel receives only the cash flows; sale proceeds are not
                                // set in this method.
                                gui.getBodyPanel().getPropertyItemsPanel().getForecastingTabPanel().populateCashFlowForecasts(forecastCashFlowMap);
                                // The id is set after the panel update, on the in-memory record
                                // only.
                                propertyForecasting.setPropertyId(property.getId());
                            }
                        }
                    }
                }
        } catch (Throwable ex) {
            logger.error(ex);
        }
    }
    
    
    /**
     * Marks the forecasting tab changed before recalculating, so hasCurrentPropertyChanged then
     * reports a change even if the forecasting form itself was not edited.
     */
    public void calculateForeCastingFromMortgage()
    {
        if (isInitialized) {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            gui.getBodyPanel().getPropertyItemsPanel().getForecastingTabPanel().setHasChanged(true);
            calculateForeCasting();
        }
    }
    
    /**
     * Runs only when a change is detected. If the user answers yes, prompts are switched off and
     * the message is shown; promptDialog stays false until a save restores it, so later checks
     * report no change. If the user answers no, only the loan table is stored.
     */
    public void checkPropertyHasChangedAndPromptConfirmation()
    {
        if (hasCurrentPropertyChanged()) {
            boolean answer = guiHelper.showPropertyChangedPromptDialog();
            if (answer) {
                promptDialog = false;
                guiHelper.displayTrailVersionMessage();
            } else {
                saveMortgageChangesAnyHow();
            }
        }
    }
    
    
    /**
     * Stores the whole loan table when the mortgage tab reports a change; edits on every other tab
     * are not stored here.
     */
    public void saveMortgageChangesAnyHow()
    {
        try {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            if (gui.getBodyPanel().getPropertyItemsPanel().getMortgageTabPanel().hasChanged()) {
                List propertyMortgages = gui.getBodyPanel().getPropertyItemsPanel().getMortgageTabPanel().getTablePanel().getTableData();
                blo.savePropertyMortgages(propertyMortgages);
            }
        } catch (Throwable ex) {
            logger.error(ex);
        }
    }
    
    /**
     * Returns false while not initialized or while promptDialog is false; otherwise true if the
     * body panel or any of the five tabs reports a change, checked in that order with
     * short-circuit evaluation.
     */
    public boolean hasCurrentPropertyChanged()
    {
        boolean hasChanged = false;
        if (controller.isInitialized() && promptDialog) {
            MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
            if (gui.getBodyPanel().hasChanged() ||
                   gui.getBodyPanel().getPropertyItemsPanel().getExpensesTabPanel().hasChanged() ||
                   gui.getBodyPanel().getPropertyItemsPanel().getBasicInfoTabPanel().hasChanged() ||
                   gui.getBodyPanel().getPropertyItemsPanel().getForecastingTabPanel().hasChanged() ||
                   gui.getBodyPanel().getPropertyItemsPanel().getSellerInformationTabPanel().hasChanged() ||
                   gui.getBodyPanel().getPropertyItemsPanel().getMortgageTabPanel().hasChanged()) {
                hasChanged = true;
            }
        }
        
        return hasChanged;
    }
    
    /**
     * Writes the sale proceeds for the given year into the forecasting panel, then recomputes, so
     * estimated cash flows reflect the new value.
     */
    public void setForecastiongSaleProceedsValue(long yearNumber, double saleProceeds)
    {
        MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
        gui.getBodyPanel().getPropertyItemsPanel().getForecastingTabPanel().setForecastiongSaleProceedsValue(yearNumber, saleProceeds);
        calculateForeCasting();
    }
        
    /**
     * Returns 0 when nothing is selected, no mortgage is found, the mortgage's rate type id is not
     * 1, or a call fails; otherwise the business object computes the balance from term, loan
     * amount and interest rate, with the year narrowed to int.
     */
    public double getMortagageAmortizationBalanceForYear(long yearNumber)
    {
        MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
        double balance = 0;
        
        try {
            PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
            if (property != null) {
                // While the mortgage tab holds the current property, its active mortgage wins
                // over the stored selected mortgage, so unsaved mortgage edits affect the balance.
                PropertyMortgageVO propertyMortgage = getFormActiveMortgage();
                if (propertyMortgage == null) {
                    propertyMortgage = blo.getSelectedPropertyMortgage(property.getId());
                }
                // Only rate type id 1 gets a computed balance; e.g. year 3 on a mortgage with rate
                // type id 2 returns 0.
                if (propertyMortgage != null && propertyMortgage.getRateTypeId() == 1) {
                    balance = blo.getMortagageAmortizationBalanceForYear(propertyMortgage.getTerm(), propertyMortgage.getLoanAmount(), propertyMortgage.getInterestRate(), (int) yearNumber);
                }
            }
        } catch (Throwable ex) {
            logger.error(ex);
        }
        
        return balance;
    }
    
    /**
     * Takes the basic record from the form while that tab is dirty, else from the store, and
     * passes its rent rate of growth with the property's purchase price and the year to the
     * business object; gives 0 with no selection, no basic record or a failure.
     */
    public double getEstimatedFuturePropertyValueForYear(long yearNumber)
    {
        double estimatedFuturePropertyValue = 0;
        
        MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
        try {
            PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
            if (property != null) {
                PropertyBasicVO propertyBasic = getFormOrStoredPropertyBasic(property);
                if (propertyBasic != null) {
                    estimatedFuturePropertyValue = blo.getEstimatedFuturePropertyValueForYear(propertyBasic.getRentRateOfGrowth(), property.getPurchasePrice(), yearNumber);
                }
            }
        } catch (Throwable ex) {
            logger.error(ex);
        }
        
        return estimatedFuturePropertyValue;
    }
    
    /**
     * Unlike the wrapped getters, this declares Exception and lets any failure reach the caller.
     */
    public PropertyMortgageVO getSelectedPropertyMortgage(long propertyId) throws Exception
    {
        return  blo.getSelectedPropertyMortgage(propertyId);
    }
    
    /**
     * Passes through to the store and propagates failures, reading no tab form.
     */
    public List getPropertyMortgages(long propertyId) throws Exception
    {
       List mortgages = blo.getPropertyMortgages(propertyId);
       return mortgages;
    }
    
    /**
     * Starts from the estimated ten-year maps and, when the forecasting record's auto flag is
     * clear, overwrites each year's sale-proceeds and annual-cash-flow strings with the manual
     * values formatted by guiHelper. Returns null when not initialized or nothing is selected;
     * because the field is set before the overrides, a failure part way returns the partly
     * overwritten maps.
     */
    public Map getFutureCashFlows()
    {
        Map futureCashFlows = null;
        try {
            if (isInitialized) {
                MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
                PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
                if (property != null) {
                    // Uses the tab's current record, unlike calculateForeCasting, which reads
                    // getFormPropertyForecasting, and falls back to the stored record when that is
                    // null.
                    PropertyForecastingVO propertyForecasting = gui.getBodyPanel().getPropertyItemsPanel().getForecastingTabPanel().getCurrentPropertyForecasting();
                    if (propertyForecasting == null) {
                        propertyForecasting = blo.getPropertyForecasting(property.getId());
                    }
                    futureCashFlows = getEstimatedFutureCashFlows();
                    // Manual forecasts override the estimated sale proceeds and cash flows.
                    if (!propertyForecasting.isAutoForecastFlag()) {
                        Map estimatedFutureFinancialInfo = null;

                        // Only the two string entries per year are replaced; the
                        // VAR_ANNUAL_CASH_FLOW_DOUBLE entry that calculateForeCasting reads keeps
                        // its estimated value.
                        estimatedFutureFinancialInfo = (Map) futureCashFlows.get(LONG1);
                        estimatedFutureFinancialInfo.put("VAR_SALEPROCEEDS", guiHelper.getAmountStringFromDouble(propertyForecasting.getYear1SalesProceeds()));
                        estimatedFutureFinancialInfo.put("VAR_ANNUAL_CASH_FLOW", guiHelper.getAmountStringFromDouble(propertyForecasting.getYear1CashFlow()));

                        estimatedFutureFinancialInfo = (Map) futureCashFlows.get(LONG2);
                        estimatedFutureFinancialInfo.put("VAR_SALEPROCEEDS", guiHelper.getAmountStringFromDouble(propertyForecasting.getYear2SalesProceeds()));
                        estimatedFutureFinancialInfo.put("VAR_ANNUAL_CASH_FLOW", guiHelper.getAmountStringFromDouble(propertyForecasting.getYear2CashFlow()));

                        estimatedFutureFinancialInfo = (Map) futureCashFlows.get(LONG3);
                        estimatedFutureFinancialInfo.put("VAR_SALEPROCEEDS", guiHelper.getAmountStringFromDouble(propertyForecasting.getYear3SalesProceeds()));
                        estimatedFutureFinancialInfo.put("VAR_ANNUAL_CASH_FLOW", guiHelper.getAmountStringFromDouble(propertyForecasting.getYear3CashFlow()));

                        estimatedFutureFinancialInfo = (Map) futureCashFlows.get(LONG4);
                        estimatedFutureFinancialInfo.put("VAR_SALEPROCEEDS", guiHelper.getAmountStringFromDouble(propertyForecasting.getYear4SalesProceeds()));
                        estimatedFutureFinancialInfo.put("VAR_ANNUAL_CASH_FLOW", guiHelper.getAmountStringFromDouble(propertyForecasting.getYear4CashFlow()));

                        estimatedFutureFinancialInfo = (Map) futureCashFlows.get(LONG5);
                        estimatedFutureFinancialInfo.put("VAR_SALEPROCEEDS", guiHelper.getAmountStringFromDouble(propertyForecasting.getYear5SalesProceeds()));
                        estimatedFutureFinancialInfo.put("VAR_ANNUAL_CASH_FLOW", guiHelper.getAmountStringFromDouble(propertyForecasting.getYear5CashFlow()));

                        estimatedFutureFinancialInfo = (Map) futureCashFlows.get(LONG6);
                        estimatedFutureFinancialInfo.put("VAR_SALEPROCEEDS", guiHelper.getAmountStringFromDouble(propertyForecasting.getYear6SalesProceeds()));
                        estimatedFutureFinancialInfo.put("VAR_ANNUAL_CASH_FLOW", guiHelper.getAmountStringFromDouble(propertyForecasting.getYear6CashFlow()));

                        estimatedFutureFinancialInfo = (Map) futureCashFlows.get(LONG7);
                        estimatedFutureFinancialInfo.put("VAR_SALEPROCEEDS", guiHelper.getAmountStringFromDouble(propertyForecasting.getYear7SalesProceeds()));
                        estimatedFutureFinancialInfo.put("VAR_ANNUAL_CASH_FLOW", guiHelper.getAmountStringFromDouble(propertyForecasting.getYear7CashFlow()));

                        estimatedFutureFinancialInfo = (Map) futureCashFlows.get(LONG8);
                        estimatedFutureFinancialInfo.put("VAR_SALEPROCEEDS", guiHelper.getAmountStringFromDouble(propertyForecasting.getYear8SalesProceeds()));
                        estimatedFutureFinancialInfo.put("VAR_ANNUAL_CASH_FLOW", guiHelper.getAmountStringFromDouble(propertyForecasting.getYear8CashFlow()));

                        estimatedFutureFinancialInfo = (Map) futureCashFlows.get(LONG9);
                        estimatedFutureFinancialInfo.put("VAR_SALEPROCEEDS", guiHelper.getAmountStringFromDouble(propertyForecasting.getYear9SalesProceeds()));
                        estimatedFutureFinancialInfo.put("VAR_ANNUAL_CASH_FLOW", guiHelper.getAmountStringFromDouble(propertyForecasting.getYear9CashFlow()));

                        estimatedFutureFinancialInfo = (Map) futureCashFlows.get(LONG10);
                        estimatedFutureFinancialInfo.put("VAR_SALEPROCEEDS", guiHelper.getAmountStringFromDouble(propertyForecasting.getYear10SalesProceeds()));
                        estimatedFutureFinancialInfo.put("VAR_ANNUAL_CASH_FLOW", guiHelper.getAmountStringFromDouble(propertyForecasting.getYear10CashFlow()));
                    }
                }
            }
        } catch (Throwable ex) {
            logger.error(ex);
        }
        
        return futureCashFlows;
    }
        
    /**
     * Only while initialized and with a property selected: gathers basic, expense, mortgage,
     * forecasting and benchmark inputs and asks the business object for ten years of estimates,
     * whose yearly maps are read elsewhere under LONG1 to LONG10. Returns null on any failure,
     * which is only logged.
     */
    public Map getEstimatedFutureCashFlows()
    {
        Map estimatedFutureCashFlows = null;
        try {
            if (isInitialized) {
                MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
                PropertyVO property = gui.getBodyPanel().getCurrentlySelectedProperty();
                if (property != null) {
                    // Each tab's form is read only while it holds the current property. Expenses,
                    // mortgage and forecasting also fall back to stored values when the form gives
                    // nothing.
                    PropertyBasicVO propertyBasic = getFormOrStoredPropertyBasic(property);
                    PropertyExpenseVO propertyExpense = null;
                    // The expenses form counts only while dirty, which after loadSelectedTab means
                    // it was loaded for the current property.
                    if (gui.getBodyPanel().getPropertyItemsPanel().getExpensesTabPanel().isDirty()) {
                        propertyExpense = gui.getBodyPanel().getPropertyItemsPanel().getExpensesTabPanel().getFormPropertyExpense();
                    }
                    PropertyMortgageVO propertyMortgage = getFormActiveMortgage();
                    PropertyForecastingVO propertyForecasting = gui.getBodyPanel().getPropertyItemsPanel().getForecastingTabPanel().getCurrentPropertyForecasting();
                    // Benchmark settings always come from the store, as there is no form for them
                    // here.
                    BenchmarkingSettingVO benchmarkingSetting = blo.getBenchmarkingSettings();
                    // The forecasting record may still be null after this fallback, and is then
                    // passed on as null.
                    if (propertyForecasting == null) {
                        propertyForecasting = blo.getPropertyForecasting(property.getId());
                    }

                    // An empty form falls back to the stored expenses.
                    if (propertyExpense == null || (propertyExpense != null && propertyExpense.equals(new PropertyExpenseVO()))) {
                        propertyExpense = blo.getPropertyExpense(property.getId());
                    }

                    // Null from getFormActiveMortgage, either a clean tab or no active row, falls
                    // back to the stored selected mortgage.
                    if (propertyMortgage == null) {
                        propertyMortgage = blo.getSelectedPropertyMortgage(property.getId());
                    }
                    // The last argument is the forecast horizon: ten years, matching the ten year
                    // keys the callers read.
                    estimatedFutureCashFlows = blo.getEstimatedFutureCashFlows(property, propertyBasic, propertyExpense, propertyMortgage, propertyForecasting, benchmarkingSetting, comparisonSymbolMap, 10);
                }
            }
        } catch (Throwable ex) {
            logger.error(ex);
        }
        
        return estimatedFutureCashFlows;
    }
    
    /**
     * The Basic tab's form while it is dirty, that is, loaded for the current property (switching
     * property clears every dirty flag); else the stored values.
     */
    private PropertyBasicVO getFormOrStoredPropertyBasic(PropertyVO property) throws Exception
    {
        MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
        // Unlike expenses, a dirty Basic form is returned as it is, with no check for an empty
        // record and no fallback to the store.
        if (gui.getBodyPanel().getPropertyItemsPanel().getBasicInfoTabPanel().isDirty()) {
            return gui.getBodyPanel().getPropertyItemsPanel().getBasicInfoTabPanel().getFormPropertyBasic();
        }
        return blo.getPropertyBasic(property.getId());
    }

    /**
     * The active mortgage of the loan table while the mortgage tab holds the current property;
     * else null.
     */
    private PropertyMortgageVO getFormActiveMortgage()
    {
        MainFrame gui = (MainFrame) MainFrame.FRAME_INSTANCE;
        if (gui.getBodyPanel().getPropertyItemsPanel().getMortgageTabPanel().isDirty()) {
            // A clean mortgage tab gives null; both callers then read the stored selected mortgage
            // instead.
            return gui.getBodyPanel().getPropertyItemsPanel().getMortgageTabPanel().getTablePanel().getActiveMortgage();
        }
        return null;
    }

    /**
     * Always the same policy object created with the controller, so every panel that asks shares
     * one instance.
     */
    public CommonPanelFocusTraversalPolicy getTraversalPolicy() {
        return traversalPolicy;
    }
    
    /**
     * Declares Exception and has no try, so a failed shutdown reaches the caller instead of only
     * being logged.
     */
    public void shutdownDatabase() throws Exception {
        blo.shutdownDatabase();
    }
}
