/*
 * Sits between the screens and DAO. It builds the lookup lists used by selectors and passes
 * property records and their child records (basics, expenses, forecasting, seller, notes,
 * mortgages, pictures) to DAO, choosing update or insert where needed. It also computes the
 * investment indicators. Each indicator method reads purchase price, rent, vacancy, expenses and
 * mortgage figures, derives a value, and tests it against the single stored BenchmarkingSettingVO
 * row using operators taken from a caller-supplied map. It returns an IndicatorVO whose
 * help-variable map holds formatted inputs and result text. Small shared helpers supply annual
 * income, credit loss, operating income, expenses and closing cost, and the class also builds
 * amortization schedules and year-by-year cash flow forecasts on cloned records.
 */
package net.dranonia.realapp.bo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.dao.DAO;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.BenchmarkingSettingVO;
import net.dranonia.realapp.vo.CompareOperatorVO;
import net.dranonia.realapp.vo.CountryVO;
import net.dranonia.realapp.vo.IndicatorVO;
import net.dranonia.realapp.vo.MortgageSchedulePaymentVO;
import net.dranonia.realapp.vo.MortgageScheduleVO;
import net.dranonia.realapp.vo.PropertyBasicVO;
import net.dranonia.realapp.vo.PropertyExpenseVO;
import net.dranonia.realapp.vo.PropertyForecastingVO;
import net.dranonia.realapp.vo.PropertyMortgageVO;
import net.dranonia.realapp.vo.PropertyNoteVO;
import net.dranonia.realapp.vo.PropertyPictureVO;
import net.dranonia.realapp.vo.PropertySellerVO;
import net.dranonia.realapp.vo.PropertyVO;
import net.dranonia.realapp.vo.StateVO;
import net.dranonia.realapp.vo.TypeVO;
import net.dranonia.realapp.vo.UserSettingVO;
import net.dranonia.realapp.vo.YearMortgageSchedulePaymentsVO;

/**
 * Keeps no data of its own beyond the formatter below, so every result depends only on the
 * arguments and on what the static DAO methods return; all persistence goes through DAO.
 */
public class BLO
{

	/**
	 * Formatter used for every amount and indicator value written into help maps; taken once from
	 * the GuiHelper singleton when this object is created and shared by all populate methods.
	 */
	private GuiHelper guiHelper = GuiHelper.getInstance();


	//  Property Type Related Methods
	public List getAllTypes() throws Exception
	{

		// Builds the list for the type selector: one placeholder entry first, then every type DAO
		// returns, in the order DAO returns them.
		List types = new ArrayList();


		TypeVO type = new TypeVO();

		// The placeholder has an empty name so the selector can show a blank first choice.
		type.setName("");
		// Id -1 lets the blank choice be told apart from the rows DAO returns when a selection is
		// read back.
		type.setId(-1);

		types.add(type);

		// The DAO rows follow the placeholder, so index 0 of the returned list is never a stored
		// type.
		types.addAll(DAO.selectAllTypes());

		return types;
	}

	//  Property Lot Unit Of Measure Related Methods
	public List getAllLotUnitOfMeasures() throws Exception
	{
		// Returned straight from DAO with no blank entry added, unlike the type, state and country
		// lists.
		return DAO.selectAllLotUnitOfMeasures();

	}

	//  Property Frequency Related Methods
	public List getAllFrequencies() throws Exception
	{
		// Passed through from DAO unchanged, in DAO order.
		return DAO.selectAllFrequencies();

	}

	//  Property Rate Type Related Methods
	public List getAllRateTypes() throws Exception
	{
		// Passed through from DAO unchanged, in DAO order.
		return DAO.selectAllRateTypes();

	}

	//  Benchmarking Settings Related Methods
	public BenchmarkingSettingVO getBenchmarkingSettings() throws Exception
	{
		// Benchmarking settings live in one row with id 1; every read here and every save below
		// targets that row.
		return DAO.selectBenchmarkingSettingById(1);
	}

	public void saveBenchmarkingSettings(BenchmarkingSettingVO benchmarkingSetting) throws Exception
	{
		// A null argument is ignored without error, so nothing is written.
		if ( benchmarkingSetting != null)
		{
			// Forcing id 1 makes whatever object is passed overwrite the single stored row,
			// regardless of the id it carried.
			benchmarkingSetting.setId(1);
			DAO.updateBenchmarkingSetting(benchmarkingSetting);
		}
	}
	
	//  User Settings Related Methods
	public UserSettingVO getUserSettings() throws Exception
	{
		// User settings follow the same single-row rule as the benchmarking settings: the row with
		// id 1.
		return DAO.selectUserSettingById(1);
	}

	public void saveUserSettings(UserSettingVO userSetting) throws Exception
	{
		if ( userSetting != null)
		{
			// The id is overwritten with 1 before the update so the call always lands on the one
			// stored row; null input is skipped.
			userSetting.setId(1);
			DAO.updateUserSetting(userSetting);
		}
	}


	//  Property Repayment Type Related Methods
	public List getAllRepaymentTypes() throws Exception
	{
		// Passed through from DAO unchanged.
		return DAO.selectAllRepaymentTypes();
	}

	//  Benchmarking Comparison Symbols Related Methods
	public List getAllComparisonSymbols() throws Exception
	{
		// Passed through from DAO unchanged; each element's symbol is one of the strings
		// compareBenchmarkedValue understands, or it evaluates to false.
		return DAO.selectAllComparisonSymbols();
	}
	
	//  Property USA State Related Methods
	public List getAllStates() throws Exception
	{
		// Builds the state selector list: a blank entry with id -1, an "Outside US" entry with id
		// 0, then every state DAO returns.
		List states = new ArrayList();

		StateVO state = new StateVO();

		//First one  is always a blank state
		state.setName("");
		// The blank entry uses id -1 so it cannot be confused with the "Outside US" entry, which
		// uses 0.
		state.setId(-1L);

		states.add(state);

		//2nd one is always a "Outside US" state
		state = new StateVO();
		// A new StateVO is created for the second entry because the list holds references; reusing
		// the first object would make both entries the same object with the last name set.
		state.setName("Outside US");
		// Id 0 marks the non-US choice and sits in fixed second place ahead of the DAO rows.
		state.setId(0L);

		states.add(state);


		//Add the rest of the states
		states.addAll(DAO.selectAllStates());

		return states;
	}

	//  Property Country Related Methods
	public List getAllCountries() throws Exception
	{
		// Builds the country selector list: a blank entry with id -1 first, then the United States
		// entry, then every other country in DAO order.
		List countries = new ArrayList();

		CountryVO country = new CountryVO();

		//First one  is always a blank country
		country.setName("");
		country.setId(-1);

		countries.add(country);

		//2nd one needs to be USA
		List daoCountries = DAO.selectAllCountries();
		// Scans for the entry whose trimmed name equals "United States", ignoring case; when the
		// loop breaks, country holds that entry.
		Iterator iterator = daoCountries.iterator();

		while(iterator != null && iterator.hasNext())
		{
			country = (CountryVO)iterator.next();

			// If no name matches, the loop ends with country holding the last DAO entry, so that
			// entry is the one moved into second place; if DAO returns an empty list, country is
			// still the blank entry and it is added a second time.
			if(country.getName().trim().equalsIgnoreCase("United States"))
				break;
		}

		// List.remove(Object) matches by equals, so the chosen country leaves the DAO list here
		// and does not appear again when the rest are appended.
		daoCountries.remove(country);

		//add USA
		countries.add(country);

		//Add the rest of the countries
		countries.addAll(daoCountries);

		return countries;
	}

	//  Property Related Methods
	public List getAllProperties() throws Exception
	{
		// Passed through from DAO; child records are not loaded here.
		return DAO.selectAllProperties();
	}

	public void saveProperty(PropertyVO property) throws Exception
	{
		// Updates only the property row; the six-argument saveProperty below also saves the
		// children.
		DAO.updateProperty(property);
	}

	public void insertProperty(PropertyVO property) throws Exception
	{
		// Inserts only the property row; the six-argument insertProperty below also saves the
		// children.
		DAO.insertProperty(property);
	}

	/**
	 * Removes every child group (pictures, basics, notes, expenses, mortgages, forecasts, sellers)
	 * first and the property row last, so the parent row is only removed after its children. The
	 * long id is narrowed to int for each DAO call.
	 */
	public void deleteProperty(long propertyId) throws Exception
	{
		//delete all property pictures
		DAO.deletePicturesForProperty((int)propertyId);

		//delete all property basics
		DAO.deletePropertyBasics((int)propertyId);

		//delete all property notes
		DAO.deletePropertyNotes((int)propertyId);

		//delete all property expenses
		DAO.deletePropertyExpenses((int)propertyId);

		//delete all property mortgages
		DAO.deletePropertyMortgages((int)propertyId);

		//delete all property forecasts
		DAO.deletePropertyForecastings((int)propertyId);

		//delete all property sellers
		DAO.deletePropertySellers((int)propertyId);


		//delete property
		DAO.deleteProperty((int)propertyId);
	}




	//property picture related methods
	public PropertyVO getAdditionalPropertyAttribututes(PropertyVO property) throws Exception
	{
		// A null property is returned as is. Otherwise the picture list is attached, and full
		// image data is loaded only for the first picture, which is enough for a thumbnail; the
		// other pictures keep what selectPropertyPictures returned.
		if(property != null)
		{
			// The property id is narrowed to int because the picture lookup takes an int.
			property.setPropertyPictures(getPropertyPictures((int)property.getId()));

			//Set picture of first thumbnail
			if(property.getPropertyPictures() != null && property.getPropertyPictures().size() > 0)
			{
				PropertyPictureVO propertyPicture = (PropertyPictureVO)property.getPropertyPictures().get(0);
				// A null picture means the list row came without image data, so the full row is
				// read by id and only its picture bytes are copied onto the list entry.
				if(propertyPicture.getPicture() == null)
				{
					PropertyPictureVO propertyPictureDetail = DAO.selectPropertyPictureById((int)propertyPicture.getId());
					propertyPicture.setPicture(propertyPictureDetail.getPicture());
				}
			}
		}

		return property;
	}

	/**
	 * Same loading rule as getAdditionalPropertyAttribututes, but applied to every picture: each
	 * picture without image data costs one extra DAO query. Returns null for a null property and
	 * the DAO list otherwise.
	 */
	public List getpropertyPictures(PropertyVO property) throws Exception
	{
		List propertyPictures = null;

		if(property != null)
		{

			propertyPictures = getPropertyPictures((int)property.getId());

			//set each picture
			if(propertyPictures !=null && propertyPictures.size() > 0)
			{
				PropertyPictureVO propertyPicture = null;

				Iterator iterator = propertyPictures.iterator();

				while(iterator.hasNext())
				{
					propertyPicture = (PropertyPictureVO)iterator.next();

					// Pictures that already carry data are left alone, so calling this again on
					// the same list adds no further queries for them.
					if(propertyPicture.getPicture() == null)
					{
						PropertyPictureVO propertyPictureDetail = DAO.selectPropertyPictureById((int)propertyPicture.getId());
						propertyPicture.setPicture(propertyPictureDetail.getPicture());
					}
				}
			}
		}

		return propertyPictures;
	}

	/**
	 * Updates the property row, then upserts each child record in turn. Each child save skips a
	 * null or blank object, so a caller may pass null for any part it did not edit. The children
	 * are matched by their own propertyId fields, which must already be set.
	 */
	public void saveProperty(PropertyVO property,
	PropertyBasicVO propertyBasic,
	PropertyExpenseVO propertyExpense,
	PropertyForecastingVO propertyForecasting,
	PropertySellerVO propertySeller,
	List propertyMortgages) throws Exception
	{
		//Save Property
		saveProperty(property);

		//Save Property Basic
		savePropertyBasic(propertyBasic);

		//Save Property Expense
		savePropertyExpense(propertyExpense);

		//Save Property Forecasting
		savePropertyForecasting(propertyForecasting);

		//Save Property Seller
		savePropertySeller(propertySeller);

		//Save Property Mortgages
		savePropertyMortgages(propertyMortgages);
	}


	/**
	 * Inserts the property row, then saves the children with the same upsert helpers. The
	 * children's propertyId is not taken from the newly inserted property here, so the caller must
	 * have set it; the child saves look up existing rows by that id.
	 */
	public void insertProperty(PropertyVO property,
	PropertyBasicVO propertyBasic,
	PropertyExpenseVO propertyExpense,
	PropertyForecastingVO propertyForecasting,
	PropertySellerVO propertySeller,
	List propertyMortgages) throws Exception
	{
		//Insert Property
		insertProperty(property);

		//Save Property Basic
		savePropertyBasic(propertyBasic);

		//Save Property Expense
		savePropertyExpense(propertyExpense);

		//Save Property Forecasting
		savePropertyForecasting(propertyForecasting);

		//Save Property Seller
		savePropertySeller(propertySeller);

		//Save Property Mortgages
		savePropertyMortgages(propertyMortgages);
	}



	//property picture related methods
	public List getPropertyPictures(int pictureId) throws Exception
	{
		// The argument is a property id: both callers in this class pass property.getId() narrowed
		// to int.
		return DAO.selectPropertyPictures(pictureId);
	}



	public PropertyPictureVO getPropertyPicture(long propertyPictureId) throws Exception
	{
		// Looks up a single picture by its own id; used to fetch full image data for list entries
		// that came without it.
		PropertyPictureVO propertyPicture = DAO.selectPropertyPictureById((int)propertyPictureId);

		return propertyPicture;

	}



	public void insertPropertyPicture(PropertyPictureVO propertyPicture) throws Exception
	{
		// Passed through to DAO.
		DAO.insertPropertyPicture(propertyPicture);
	}

	public void deletePropertyPicture(long propertyPictureId) throws Exception
	{
		// Removes one picture by its own id, narrowed to int.
		DAO.deletePropertyPicture((int)propertyPictureId);
	}



	//Property Basic related methods
	public List getPropertyBasics(int propertyId) throws Exception
	{
		// Returns all basic records stored for the given property.
		return DAO.selectPropertyBasics(propertyId);
	}



	public PropertyBasicVO getPropertyBasic(long propertyId) throws Exception
	{
		// Looks up by property id, not by the record's own id; savePropertyBasic relies on this to
		// find the row that already belongs to the property.
		PropertyBasicVO propertyBasic = DAO.selectPropertyBasicByPropertyId((int)propertyId);

		return propertyBasic;

	}



	public void insertPropertyBasic(PropertyBasicVO propertyBasic) throws Exception
	{
		// Passed through to DAO; called by savePropertyBasic when no existing row is found.
		DAO.insertPropertyBasic(propertyBasic);
	}


	public void updatePropertyBasic(PropertyBasicVO propertyBasic) throws Exception
	{
		// Passed through to DAO; the record's id must already name the stored row, which
		// savePropertyBasic sets before calling.
		DAO.updatePropertyBasic(propertyBasic);
	}


	public void deletePropertyBasic(long propertyBasicId) throws Exception
	{
		// Removes one basic record by its own id.
		DAO.deletePropertyBasic((int)propertyBasicId);
	}

	public void savePropertyBasic(PropertyBasicVO propertyBasic) throws Exception
	{
		PropertyBasicVO checkBasic = null;

		// Upsert keyed by property id. An object equal to a newly constructed PropertyBasicVO is
		// treated as blank and skipped, so an untouched form creates no row; this test uses
		// PropertyBasicVO.equals.
		if(propertyBasic != null && !propertyBasic.equals(new PropertyBasicVO()))
		{
			// Reads the row already stored for this property, if any.
			checkBasic = getPropertyBasic(propertyBasic.getPropertyId());

			if(checkBasic != null && checkBasic.getId() > 0)
			{
				// The stored id is copied so the update targets that row. Example: an incoming
				// record with id 0 for property 7, whose stored basic has id 12, is written as an
				// update of id 12.
				propertyBasic.setId(checkBasic.getId());
				updatePropertyBasic(propertyBasic);
			}
			else
			{
				// No stored row, or one with id 0 or less, means a new row is inserted.
				insertPropertyBasic(propertyBasic);
			}

		}

	}


	//Property Expenses 	related methods
	public List getPropertyExpenses(int propertyId) throws Exception
	{
		// Returns all expense records stored for the given property.
		return DAO.selectPropertyExpenses(propertyId);
	}



	public PropertyExpenseVO getPropertyExpense(long propertyId) throws Exception
	{
		// Looks up by property id; savePropertyExpense uses it to find the row that belongs to the
		// property.
		PropertyExpenseVO propertyExpense = DAO.selectPropertyExpenseByPropertyId((int)propertyId);

		return propertyExpense;

	}



	public void insertPropertyExpense(PropertyExpenseVO propertyExpense) throws Exception
	{
		// Passed through to DAO; reached from savePropertyExpense when the property has no expense
		// row yet.
		DAO.insertPropertyExpense(propertyExpense);
	}


	public void updatePropertyExpense(PropertyExpenseVO propertyExpense) throws Exception
	{
		// Passed through to DAO; the id must already identify the stored row.
		DAO.updatePropertyExpense(propertyExpense);
	}


	public void deletePropertyExpense(long propertyExpenseId) throws Exception
	{
		// Removes one expense record by its own id.
		DAO.deletePropertyExpense((int)propertyExpenseId);
	}

	public void savePropertyExpense(PropertyExpenseVO propertyExpense) throws Exception
	{
		PropertyExpenseVO checkExpense = null;

		// Same upsert rule as the basics: a blank record, equal to a new PropertyExpenseVO, is
		// skipped; otherwise the property's existing row is updated or a new one inserted.
		if(propertyExpense != null && !propertyExpense.equals(new PropertyExpenseVO()))
		{

			checkExpense = getPropertyExpense(propertyExpense.getPropertyId());

			if(checkExpense != null && checkExpense.getId() > 0)
			{
				// Carrying over the stored id makes the update replace the property's existing
				// expense row instead of adding a second one.
				propertyExpense.setId(checkExpense.getId());
				updatePropertyExpense(propertyExpense);
			}
			else
			{
				insertPropertyExpense(propertyExpense);
			}

		}

	}

	//Property Forecasting related methods
	public List getPropertyForecastings(int propertyId) throws Exception
	{
		// Returns all forecasting records stored for the given property.
		return DAO.selectPropertyForecastings(propertyId);
	}



	public PropertyForecastingVO getPropertyForecasting(long propertyId) throws Exception
	{
		// Looks up by property id, the key savePropertyForecasting matches on.
		PropertyForecastingVO propertyForecasting = DAO.selectPropertyForecastingByPropertyId((int)propertyId);

		return propertyForecasting;

	}



	public void insertPropertyForecasting(PropertyForecastingVO propertyForecasting) throws Exception
	{
		// Passed through to DAO.
		DAO.insertPropertyForecasting(propertyForecasting);
	}


	public void updatePropertyForecasting(PropertyForecastingVO propertyForecasting) throws Exception
	{
		// Passed through to DAO; the id must already be the stored row's id.
		DAO.updatePropertyForecasting(propertyForecasting);
	}


	public void deletePropertyForecasting(long propertyForecastingId) throws Exception
	{
		// Removes one forecasting record by its own id.
		DAO.deletePropertyForecasting((int)propertyForecastingId);
	}

	public void savePropertyForecasting(PropertyForecastingVO propertyForecasting) throws Exception
	{
		PropertyForecastingVO checkForecasting = null;
		// Same upsert rule: blank records are skipped and the property id decides between update
		// and insert.
		if(propertyForecasting != null && !propertyForecasting.equals(new PropertyForecastingVO()))
		{

			checkForecasting = getPropertyForecasting(propertyForecasting.getPropertyId());

			if(checkForecasting != null && checkForecasting.getId() > 0)
			{
				// The stored id is copied so that a second save for the same property updates
				// rather than duplicates.
				propertyForecasting.setId(checkForecasting.getId());
				updatePropertyForecasting(propertyForecasting);
			}
			else
			{
				insertPropertyForecasting(propertyForecasting);
			}
		}
	}


	//Property Seller related methods
	public List getPropertySellers(int propertyId) throws Exception
	{
		// Returns all seller records stored for the given property.
		return DAO.selectPropertySellers(propertyId);
	}



	public PropertySellerVO getPropertySeller(long propertyId) throws Exception
	{
		// Looks up by property id, the key savePropertySeller matches on.
		PropertySellerVO propertySeller = DAO.selectPropertySellerByPropertyId((int)propertyId);

		return propertySeller;

	}



	public void insertPropertySeller(PropertySellerVO propertySeller) throws Exception
	{
		// Passed through to DAO.
		DAO.insertPropertySeller(propertySeller);
	}


	public void updatePropertySeller(PropertySellerVO propertySeller) throws Exception
	{
		// Passed through to DAO; the id must already be the stored row's id.
		DAO.updatePropertySeller(propertySeller);
	}


	public void deletePropertySeller(long propertySellerId) throws Exception
	{
		// Removes one seller record by its own id.
		DAO.deletePropertySeller((int)propertySellerId);
	}

	public void savePropertySeller(PropertySellerVO propertySeller) throws Exception
	{
		PropertySellerVO checkSeller = null;

		// Same upsert rule: a record equal to a new PropertySellerVO is skipped; otherwise the
		// property id picks update or insert.
		if(propertySeller != null && !propertySeller.equals(new PropertySellerVO()))
		{

			checkSeller = getPropertySeller(propertySeller.getPropertyId());

			if(checkSeller != null && checkSeller.getId() > 0)
			{
				// The stored id replaces whatever id the incoming record held, so the update
				// targets the property's existing seller row.
				propertySeller.setId(checkSeller.getId());
				updatePropertySeller(propertySeller);
			}
			else
			{
				insertPropertySeller(propertySeller);
			}

		}

	}



	public List getPropertyNotes(long propertyId) throws Exception
	{
		// Returns every note stored for the property; the id is narrowed to int for DAO.
		return DAO.selectPropertyNotesBy((int)propertyId);
	}



	public PropertyNoteVO getPropertyNote(long noteId) throws Exception
	{
		// Looks up one note by its own id, unlike the basic, expense, forecasting and seller
		// getters, which look up by property id.
		PropertyNoteVO propertyNote = DAO.selectPropertyNoteById((int)noteId);

		return propertyNote;

	}



	public void insertPropertyNote(PropertyNoteVO propertyNote) throws Exception
	{
		// Passed through to DAO.
		DAO.insertPropertyNote(propertyNote);
	}


	public void updatePropertyNote(PropertyNoteVO propertyNote) throws Exception
	{
		// Passed through to DAO.
		DAO.updatePropertyNote(propertyNote);
	}


	public void deletePropertyNote(long propertyNoteId) throws Exception
	{
		// Removes one note by its own id.
		DAO.deletePropertyNote((int)propertyNoteId);
	}


	public void savePropertyNote(PropertyNoteVO propertyNote) throws Exception
	{
		if(propertyNote != null)
		{
			// Notes are matched by their own id: a positive id updates and zero or a negative id
			// inserts; nothing is looked up first, and null is ignored.
			if(propertyNote.getId() > 0)
				updatePropertyNote(propertyNote);
			else
				insertPropertyNote(propertyNote);

		}
	}

	public void savePropertyMortgages(List mortgages) throws Exception
	{
		// Each element must be a PropertyMortgageVO or the cast below throws ClassCastException.
		PropertyMortgageVO mortgage = null;

		// A null list is ignored; null elements are passed on and skipped by savePropertyMortgage.
		if(mortgages != null)
		{
			Iterator iterator = mortgages.iterator();

			while(iterator.hasNext())
			{
				// Mortgages are saved one at a time in list order; a failure stops the loop, and
				// the mortgages before it stay saved.
				mortgage = (PropertyMortgageVO)iterator.next();


				//Save the mortgage
				savePropertyMortgage(mortgage);

			}
			
		}
	}

	public List getPropertyMortgages(long propertyId) throws Exception
	{
		// Returns every mortgage stored for the property; the id is narrowed to int for DAO.
		return DAO.selectPropertyMortgagesBy((int)propertyId);
	}

	public PropertyMortgageVO getSelectedPropertyMortgage(long propertyId) throws Exception
	{
		// Returns the last mortgage in DAO order whose isActive() is true, or null when none is
		// active or DAO returns null. While scanning it also passes every mortgage to
		// savePropertyMortgage, so each one is written back during the read.
		PropertyMortgageVO selectedPropertyMortgage = null;
		PropertyMortgageVO propertyMortgage = null;
				
		List mortgages = DAO.selectPropertyMortgagesBy((int)propertyId);

		if(mortgages != null)
		{
			Iterator iter = mortgages.iterator();
			Object obj = null;

			while(iter != null && iter.hasNext())
			{
				obj = iter.next();

				// Null elements and elements of other types are skipped instead of cast.
				if(obj != null && obj instanceof PropertyMortgageVO)
				{
					propertyMortgage = (PropertyMortgageVO)obj;
					
					// A later active mortgage replaces an earlier one, so with two active entries
					// the second is returned.
					if(propertyMortgage.isActive())
						selectedPropertyMortgage = propertyMortgage;
					

					//Save the mortgage
					savePropertyMortgage(propertyMortgage);


				}
			}
		}


		return selectedPropertyMortgage;
	}

	
	public PropertyMortgageVO getPropertyMortgage(long mortgageId) throws Exception
	{
		// Looks up one mortgage by its own id.
		PropertyMortgageVO propertyMortgage = DAO.selectPropertyMortgageById((int)mortgageId);

		return propertyMortgage;

	}



	public void insertPropertyMortgage(PropertyMortgageVO propertyMortgage) throws Exception
	{
		// Passed through to DAO.
		DAO.insertPropertyMortgage(propertyMortgage);
	}


	public void updatePropertyMortgage(PropertyMortgageVO propertyMortgage) throws Exception
	{
		// Passed through to DAO.
		DAO.updatePropertyMortgage(propertyMortgage);
	}


	public void deletePropertyMortgage(long propertyMortgageId) throws Exception
	{
		// Removes one mortgage by its own id.
		DAO.deletePropertyMortgage((int)propertyMortgageId);
	}


	public void savePropertyMortgage(PropertyMortgageVO propertyMortgage) throws Exception
	{
		if(propertyMortgage != null)
		{
			// Same rule as notes: a positive id updates and any other id inserts; null is ignored.
			if(propertyMortgage.getId() > 0)
				updatePropertyMortgage(propertyMortgage);
			else
				insertPropertyMortgage(propertyMortgage);

		}
	}



	public IndicatorVO getGRMIndicator(PropertyVO property,
	PropertyBasicVO propertyBasic,
	BenchmarkingSettingVO benchmarkingSetting,
	Map comparisonSymbolMap) throws Exception
	{
		// Gross Rent Multiplier is price divided by annual gross rent. A higher value means more
		// is paid per unit of rent, and the benchmark settings decide which side passes.
		IndicatorVO indicator = null;
		double price = 0.0;

		double monthlyRent = 0.0;

		double grossScheduledIncome = 0.0;

		double grossRentMultiplier = 0.0;

		boolean passFlag = false;
		boolean accepted = false;
		boolean rejected = false;

		String acceptCompareText = "";
		String rejectCompareText = "";


		// A missing benchmark row is an error here because its GRM accept and reject values are
		// read below even when the property is null.
		if(benchmarkingSetting == null)
			throw new Exception("benchmarkingSetting is null");


		//Get the price
		if(property != null)
		{
			// Without a property every figure stays 0.0 and passFlag stays false, but an indicator
			// is still built and returned.
			price = property.getPurchasePrice();


			// Rent is optional; without basics the annual income is 0 and the GRM takes the 9999.0
			// value. Example: price 120000 and rent 1000 a month give income 12000 and a GRM of
			// 10.0; with no rent the 9999.0 value later prints as N/A.
			if(propertyBasic != null)
			{
				monthlyRent = propertyBasic.getMonthlyRent();
			}


			//Calculate the Annual Gross Income
			grossScheduledIncome = getMonthlyScheduledIncome(monthlyRent);


			//Calculate the GRM
			if(grossScheduledIncome > 0.0)
				grossRentMultiplier = price/grossScheduledIncome;
			else
				grossRentMultiplier = 9999.0;


			//Round the GRM
			grossRentMultiplier = Utility.roundToTheNearest(grossRentMultiplier, 100);


			//Compare , accepted
			if(comparisonSymbolMap != null)
			{
				// The map is keyed by Long compare id with CompareOperatorVO values. A missing key
				// returns null and getSymbol then throws, so both configured compare ids must be
				// present.
				CompareOperatorVO compareOperatorVO = (CompareOperatorVO)comparisonSymbolMap.get(new Long(benchmarkingSetting.getGrmAcceptedCompareId()));
				String symbol = compareOperatorVO.getSymbol();

				acceptCompareText = compareOperatorVO.getName();

				// The test is GRM SYMBOL benchmark, with the measured value on the left. Example:
				// symbol "<=" with an accepted value of 12 accepts a GRM of 10.0.
				accepted = compareBenchmarkedValue(benchmarkingSetting.getGrmAccepted(), grossRentMultiplier, symbol);


				//Compare , rejected
				compareOperatorVO = (CompareOperatorVO)comparisonSymbolMap.get(new Long(benchmarkingSetting.getGrmRejectedCompareId()));
				symbol = compareOperatorVO.getSymbol();

				rejectCompareText = compareOperatorVO.getName();

				// Both rules are tested on the same value. Example: accept "<=" 12 and reject ">"
				// 14 pass a GRM of 10.0; 13.0 fails because it is not accepted, and 15.0 fails
				// both ways.
				rejected = compareBenchmarkedValue(benchmarkingSetting.getGrmRejected(), grossRentMultiplier, symbol);


				//Determine Pass Flag
				passFlag = (accepted && !rejected);

			}
		}


		//create the indicator
		indicator = new IndicatorVO(passFlag,"Gross Rent Multiplier", "GRM", grossRentMultiplier, property,IndicatorVO.DECIMAL);


		// The help values are filled after the IndicatorVO is built because the result text is
		// chosen from the indicator's isMeetsBenchmark.
		populateGRMIndicatorValueMap(indicator,
		price,
		monthlyRent,
		grossScheduledIncome,
		grossRentMultiplier,
		acceptCompareText,
		benchmarkingSetting.getGrmAccepted(),
		rejectCompareText,
		benchmarkingSetting.getGrmRejected(),
		IndicatorVO.DECIMAL);


		//Populate Property Name and Address into map
		populatePropertyValuesIntoMap(indicator, property);


		// Always returns a new indicator, even when property or rent were missing.
		return indicator;
	}


	private void populateGRMIndicatorValueMap(IndicatorVO indicator,
	double price,
	double monthlyRent,
	double grossScheduledIncome,
	double grossRentMultiplier,
	String acceptCompareText,
	double acceptValue,
	String rejectCompareText,
	double rejectValue, int valueType)
	{
		// One buffer builds both range strings and is cleared between them, so the reject text
		// does not carry the accept text.
		StringBuffer buffer = new StringBuffer(200);

		// Amounts go through GuiHelper formatting; the GRM itself uses the indicator value type
		// passed in.
		indicator.getHelpVariableMap().put("VAR_PURCHASE_PRICE", guiHelper.getAmountStringFromDouble(price));
		indicator.getHelpVariableMap().put("VAR_MONTHLY_RENT", guiHelper.getAmountStringFromDouble(monthlyRent));
		indicator.getHelpVariableMap().put("VAR_ANNUAL_INCOME", guiHelper.getAmountStringFromDouble(grossScheduledIncome));

		if(grossRentMultiplier != 9999.0)
		{
			indicator.getHelpVariableMap().put("VAR_GROSS_RENT_MULTIPLIER", guiHelper.getIndicatorValue(valueType,grossRentMultiplier));
		}
		else
		{
			indicator.getHelpVariableMap().put("VAR_GROSS_RENT_MULTIPLIER", "N/A");
			indicator.setIndicatorValue(0.0);
		}

		buffer.append(acceptCompareText);
		buffer.append(" ");
		// The range text is the operator's display name, a space, and the formatted benchmark, for
		// example the name of "<=" followed by 12.
		buffer.append(guiHelper.getIndicatorValue(valueType,acceptValue));
		indicator.getHelpVariableMap().put("VAR_ACCEPT_RANGE", buffer.toString());

		Utility.clearBuffer(buffer);

		buffer.append(rejectCompareText);
		buffer.append(" ");
		buffer.append(guiHelper.getIndicatorValue(valueType,rejectValue));
		indicator.getHelpVariableMap().put("VAR_REJECT_RANGE", buffer.toString());

		// The result text follows the indicator's pass state, which was set from passFlag when it
		// was built.
		if(indicator.isMeetsBenchmark())
			indicator.getHelpVariableMap().put("VAR_RESULT_TEXT", "The Gross Rent Multiplier for this property is green, which means that the <b><i>Market Value</i></b> of this property is good based on the current benchmarking setting.");
		else
			indicator.getHelpVariableMap().put("VAR_RESULT_TEXT", "The Gross Rent Multiplier for this property is red, which means that the <b><i>Market Value</i></b> of this property is poor based on the current benchmarking setting.");

	}


	public IndicatorVO getCapRateIndicator(PropertyVO property,
	PropertyBasicVO propertyBasic,
	PropertyExpenseVO propertyExpense,
	BenchmarkingSettingVO benchmarkingSetting,
	Map comparisonSymbolMap) throws Exception
	{
		// Capitalization rate is net operating income divided by purchase price. The fraction goes
		// into the indicator, and the percent form is used for the benchmark test.
		IndicatorVO indicator = null;
		double price = 0.0;
		double monthlyRent = 0.0;
		double grossScheduledIncome = 0.0;
		double vacancyRate = 0.0;
		double creditLoss = 0.0;
		double grossOperatingIncome = 0.0;
		double totalExpenses = 0.0;
		double netOperatingIncome = 0.0;
		double capitalizationRatePercent = 0.0;
		double capitalizationRate = 0.0;
		boolean passFlag = false;


		boolean accepted = false;
		boolean rejected = false;

		String acceptCompareText = "";
		String rejectCompareText = "";


		// The cap accept and reject values are read outside the property check below, so a missing
		// benchmark row is rejected up front.
		if(benchmarkingSetting == null)
			throw new Exception("benchmarkingSetting is null");


		//Get the price
		if(property != null)
		{
			// With no property all figures stay 0.0, passFlag stays false and the indicator still
			// shows 0.
			price = property.getPurchasePrice();


			if(propertyBasic != null)
			{
				monthlyRent = propertyBasic.getMonthlyRent();
				// Vacancy is stored as a percent and turned into a fraction here: 5 becomes 0.05.
				vacancyRate = propertyBasic.getVacancyRate()/100.0;
			}


			// This chain is shared with the cash-on-cash, debt coverage, break-even and net cash
			// flow indicators. Annual income is rent × 12, the loss is income × vacancy, operating
			// income is income − loss, and NOI is operating income − annual expenses. Example:
			// rent 2000, vacancy 0.05 and expenses 6800 give 24000, 1200, 22800 and 16000.
			grossScheduledIncome = getMonthlyScheduledIncome(monthlyRent);
			creditLoss = getCreditLoss(grossScheduledIncome, vacancyRate);
			grossOperatingIncome = getGrossOperatingIncome(grossScheduledIncome, creditLoss);
			totalExpenses = getTotalExpenses(propertyExpense);
			// With a price of 200000 that NOI gives a fraction of 0.08, which is compared as 8.0
			// against settings stored in percent; a price of 0 or less gives 0.0 instead of a
			// division.
			netOperatingIncome = getNetOperatingIncome(grossOperatingIncome, totalExpenses);


			//Calculate the Capitalization Rate
			if(price > 0.0)
				capitalizationRatePercent = netOperatingIncome/price;
			else
				capitalizationRatePercent = 0.0;

			//Percentage value used for the benchmark comparison
			capitalizationRate = capitalizationRatePercent*100.0;

			//Round the capitalizationRate
			capitalizationRate = Utility.roundToTheNearest(capitalizationRate,100);

			//Round the capitalizationRatePercent
			capitalizationRatePercent = Utility.roundToTheNearest(capitalizationRatePercent,10000);



			//Compare , accepted
			if(comparisonSymbolMap != null)
			{
				// Same lookup rule as the GRM: both compare ids must exist in the map, or the
				// getSymbol call throws.
				CompareOperatorVO compareOperatorVO = (CompareOperatorVO)comparisonSymbolMap.get(new Long(benchmarkingSetting.getCapAcceptedCompareId()));
				String symbol = compareOperatorVO.getSymbol();

				// The test is cap rate (percent) SYMBOL benchmark. Example: ">=" with an accepted
				// value of 7 accepts 8.0.
				accepted = compareBenchmarkedValue(benchmarkingSetting.getCapAccepted(), capitalizationRate, symbol);

				acceptCompareText = compareOperatorVO.getName();


				//Compare , rejected
				compareOperatorVO = (CompareOperatorVO)comparisonSymbolMap.get(new Long(benchmarkingSetting.getCapRejectedCompareId()));
				symbol = compareOperatorVO.getSymbol();

				rejected = compareBenchmarkedValue(benchmarkingSetting.getCapRejected(), capitalizationRate , symbol);

				//Determine Pass Flag
				passFlag = (accepted && !rejected);
				// The reject operator name is read after passFlag is set; the order does not
				// change the result.
				rejectCompareText = compareOperatorVO.getName();
			}
		}



		//create the indicator
		indicator = new IndicatorVO(passFlag,"Capitalization Rate", "CAP", capitalizationRatePercent, property,IndicatorVO.PERCENT);

		// The benchmark values are divided by 100 for the help text so they share the fraction
		// form of the PERCENT value; for example, a stored 8 is shown from 0.08. Vacancy goes back
		// to percent form here.
		populateCapRateIndicatorValueMap(indicator,
		price,
		monthlyRent,
		grossScheduledIncome,
		vacancyRate*100.0,
		totalExpenses,
		creditLoss,
		grossOperatingIncome,
		netOperatingIncome,
		capitalizationRatePercent,
		acceptCompareText,
		benchmarkingSetting.getCapAccepted()/100.0,
		rejectCompareText,
		benchmarkingSetting.getCapRejected()/100.0,
		IndicatorVO.PERCENT);



		//Populate Property Name and Address into map
		populatePropertyValuesIntoMap(indicator, property);


		// Always returns a new indicator; missing inputs give a value of 0.0.
		return indicator;
	}


	private void populateCapRateIndicatorValueMap(IndicatorVO indicator,
	double price,
	double monthlyRent,
	double grossScheduledIncome,
	double vacancyRate,
	double annualExpenses,
	double vacancyCreditLoss,
	double grossOperatingIncome,
	double netOperatingIncome,
	double capRate,
	String acceptCompareText,
	double acceptValue,
	String rejectCompareText,
	double rejectValue,
	int valueType)
	{
		indicator.getHelpVariableMap().put("VAR_PURCHASE_PRICE", guiHelper.getAmountStringFromDouble(price));
		indicator.getHelpVariableMap().put("VAR_MONTHLY_RENT", guiHelper.getAmountStringFromDouble(monthlyRent));
		indicator.getHelpVariableMap().put("VAR_ANNUAL_INCOME", guiHelper.getAmountStringFromDouble(grossScheduledIncome));
		// Vacancy is written with String.valueOf, unformatted, for example 5.0.
		indicator.getHelpVariableMap().put("VAR_VACANCY_RATE", String.valueOf(vacancyRate));
		indicator.getHelpVariableMap().put("VAR_ANNUAL_EXPENSES", guiHelper.getAmountStringFromDouble(annualExpenses));
		indicator.getHelpVariableMap().put("VAR_VACANCY_CREDIT_LOSS", guiHelper.getAmountStringFromDouble(vacancyCreditLoss));
		indicator.getHelpVariableMap().put("VAR_GROSS_OPERATING_INCOME", guiHelper.getAmountStringFromDouble(grossOperatingIncome));
		indicator.getHelpVariableMap().put("VAR_NET_OPERATING_INCOME", guiHelper.getAmountStringFromDouble(netOperatingIncome));
		// The cap rate arrives as a fraction and is formatted by the PERCENT value type passed in.
		indicator.getHelpVariableMap().put("VAR_CAPITALIZATION_RATE",  guiHelper.getIndicatorValue(valueType, capRate));

		// Reused for both ranges after clearing, as in the GRM help map.
		StringBuffer buffer = new StringBuffer(200);

		buffer.append(acceptCompareText);
		buffer.append(" ");
		buffer.append(guiHelper.getIndicatorValue(valueType,acceptValue));
		indicator.getHelpVariableMap().put("VAR_ACCEPT_RANGE", buffer.toString());

		Utility.clearBuffer(buffer);

		buffer.append(rejectCompareText);
		buffer.append(" ");
		buffer.append(guiHelper.getIndicatorValue(valueType,rejectValue));
		indicator.getHelpVariableMap().put("VAR_REJECT_RANGE", buffer.toString());

		// The text follows the indicator's pass state.
		if(indicator.isMeetsBenchmark())
			indicator.getHelpVariableMap().put("VAR_RESULT_TEXT", "The Capitalization Rate for this property is green, which means that the <b><i>Earning Ability</i></b> of this property is good based on the current benchmarking setting.");
		else
			indicator.getHelpVariableMap().put("VAR_RESULT_TEXT", "The Capitalization Rate for this property is red, which means that the <b><i>Earning Ability</i></b> of this property is poor based on the current benchmarking setting.");

	}



	public IndicatorVO getCashOnCashIndicator(PropertyVO property,
	PropertyBasicVO propertyBasic,
	PropertyMortgageVO propertyMortgage,
	PropertyExpenseVO propertyExpense,
	BenchmarkingSettingVO benchmarkingSetting,
	Map comparisonSymbolMap) throws Exception
	{
		// Cash on cash is the yearly cash left after debt service divided by the cash put in,
		// where the cash put in is every closing cost plus the down payment.
		IndicatorVO indicator = null;
		double totalClosingCost = 0.0;
		double monthlyRent = 0.0;
		double netAnnualCashFlow = 0.0;
		double cashOnCash = 0.0;
		double cashOnCashPercent = 0.0;
		double vacancyRate = 0.0;
		double creditLoss = 0.0;
		double grossOperatingIncome = 0.0;
		double grossScheduledIncome = 0.0;
		double annualMortgagePayments = 0.0;
		double totalExpenses = 0.0;
		double netOperatingIncome = 0.0;
		boolean passFlag = false;


		boolean accepted = false;
		boolean rejected = false;

		String acceptCompareText = "";
		String rejectCompareText = "";


		// Cash-on-cash settings are read after the input check, so the benchmark row is required
		// even when the inputs are missing.
		if(benchmarkingSetting == null)
			throw new Exception("benchmarkingSetting is null");


		//Get the closing cost
		if(property != null && propertyMortgage != null && propertyExpense != null)
		{
			// Property, mortgage and expenses must all be present; otherwise the value stays 0.0,
			// but the comparison below still runs. The cash put in is getTotalClosingCost, which
			// includes the down payment.
			totalClosingCost = getTotalClosingCost(propertyMortgage);


			if(propertyBasic != null)
			{
				// Rent and vacancy are optional; without basics the income side is 0 and the cash
				// flow equals minus the yearly payments minus the expenses.
				monthlyRent = propertyBasic.getMonthlyRent();
				vacancyRate = propertyBasic.getVacancyRate()/100.0;
			}


			grossScheduledIncome = getMonthlyScheduledIncome(monthlyRent);
			creditLoss = getCreditLoss(grossScheduledIncome, vacancyRate);
			grossOperatingIncome = getGrossOperatingIncome(grossScheduledIncome, creditLoss);
			totalExpenses = getTotalExpenses(propertyExpense);
			netOperatingIncome = getNetOperatingIncome(grossOperatingIncome, totalExpenses);

			// Yearly debt service is the monthly payment × 12. Example: an NOI of 16000 minus 12 ×
			// 1000 leaves 4000, and with 50000 cash put in that is 0.08, compared as 8.0.
			annualMortgagePayments = (propertyMortgage.getMonthlyPayment()*12.0);

			netAnnualCashFlow = netOperatingIncome - annualMortgagePayments;

			//Avoid dividing by zero when there is no closing cost
			if ( totalClosingCost > 0.0 )
			{
				cashOnCashPercent = netAnnualCashFlow/totalClosingCost;
			}
			else
			{
				cashOnCashPercent = 0.0;
			}

			//Percentage value used for the benchmark comparison
			cashOnCash = cashOnCashPercent*100.0;

			//Round the cashOnCash
			cashOnCash = Utility.roundToTheNearest(cashOnCash,100);

			//Round the cashOnCashPercent
			cashOnCashPercent = Utility.roundToTheNearest(cashOnCashPercent,10000);
		}


		//Compare , accepted
		if(comparisonSymbolMap != null)
		{
			// Runs even when the inputs above were missing, so a cash on cash of 0.0 is tested
			// against the settings and may still pass if the operators allow it.
			CompareOperatorVO compareOperatorVO = (CompareOperatorVO)comparisonSymbolMap.get(new Long(benchmarkingSetting.getCocAcceptedCompareId()));
			String symbol = compareOperatorVO.getSymbol();

			// The test is cash on cash (percent) SYMBOL benchmark.
			accepted = compareBenchmarkedValue(benchmarkingSetting.getCocAccepted(), cashOnCash, symbol);

			acceptCompareText = compareOperatorVO.getName();


			//Compare , rejected
			compareOperatorVO = (CompareOperatorVO)comparisonSymbolMap.get(new Long(benchmarkingSetting.getCocRejectedCompareId()));
			symbol = compareOperatorVO.getSymbol();

			rejected = compareBenchmarkedValue(benchmarkingSetting.getCocRejected(), cashOnCash, symbol);

			rejectCompareText = compareOperatorVO.getName();

			//Determine Pass Flag
			passFlag = (accepted && !rejected);

		}


		//create the indicator
		indicator = new IndicatorVO(passFlag,"Cash On Cash", "COC", cashOnCashPercent, property,IndicatorVO.PERCENT);

		// The mortgage payment is read again with a null guard because this call is reached when
		// the mortgage was missing.
		populateCashOncashIndicatorValueMap(indicator,
		totalClosingCost,
		monthlyRent,
		grossScheduledIncome,
		totalExpenses,
		netAnnualCashFlow,
		propertyMortgage == null ? 0.0 : propertyMortgage.getMonthlyPayment(),
		annualMortgagePayments,
		vacancyRate,
		creditLoss,
		grossOperatingIncome,
		netOperatingIncome,
		cashOnCashPercent,
		acceptCompareText,
		benchmarkingSetting.getCocAccepted()/100.0,
		rejectCompareText,
		benchmarkingSetting.getCocRejected()/100.0,
		IndicatorVO.PERCENT);



		//Populate Property Name and Address into map
		populatePropertyValuesIntoMap(indicator, property);
		populatePropertyValuesIntoMap(indicator, property);


		// Always returns a new indicator, filled with zeros when inputs were missing.
		return indicator;
	}


	private void populateCashOncashIndicatorValueMap(IndicatorVO indicator,
	double initialInvestment,
	double monthlyRent,
	double grossScheduledIncome,
	double annualExpenses,
	double netAnnualCashFlow,
	double monthlyMortgage,
	double annualMortgage,
	double vacancyRate,
	double creditLoss,
	double grossOperatingIncome,
	double netOperatingIncome,
	double cashOnCash,
	String acceptCompareText,
	double acceptValue,
	String rejectCompareText,
	double rejectValue,
	int valueType)
	{
		// The closing-cost total is shown as the initial investment.
		indicator.getHelpVariableMap().put("VAR_INITIAL_INVESTMENT", guiHelper.getAmountStringFromDouble(initialInvestment));

		indicator.getHelpVariableMap().put("VAR_MONTHLY_RENT", guiHelper.getAmountStringFromDouble(monthlyRent));
		indicator.getHelpVariableMap().put("VAR_GROSS_ANNUAL_INCOME", guiHelper.getAmountStringFromDouble(grossScheduledIncome));
		indicator.getHelpVariableMap().put("VAR_ANNUAL_EXPENSES", guiHelper.getAmountStringFromDouble(annualExpenses));
		indicator.getHelpVariableMap().put("VAR_MONTHLY_MORTGAGE_PAYMENT", guiHelper.getAmountStringFromDouble(monthlyMortgage));
		indicator.getHelpVariableMap().put("VAR_ANNUAL_MORTGAGE_PAYMENT", guiHelper.getAmountStringFromDouble(annualMortgage));
		indicator.getHelpVariableMap().put("VAR_ANNUAL_CASH_FLOW", guiHelper.getAmountStringFromDouble(netAnnualCashFlow));
		// Vacancy is written unformatted with String.valueOf.
		indicator.getHelpVariableMap().put("VAR_VACANCY_RATE", String.valueOf(vacancyRate));
		indicator.getHelpVariableMap().put("VAR_VACANCY_CREDIT_LOSS", guiHelper.getAmountStringFromDouble(creditLoss));
		indicator.getHelpVariableMap().put("VAR_GROSS_OPERATING_INCOME", guiHelper.getAmountStringFromDouble(grossOperatingIncome));
		indicator.getHelpVariableMap().put("VAR_NET_OPERATING_INCOME", guiHelper.getAmountStringFromDouble(netOperatingIncome));
		// The cash-on-cash value is a fraction, formatted by the PERCENT value type.
		indicator.getHelpVariableMap().put("VAR_CASH_ON_CASH_RETURN",  guiHelper.getIndicatorValue(valueType, cashOnCash));

		StringBuffer buffer = new StringBuffer(200);

		buffer.append(acceptCompareText);
		buffer.append(" ");
		buffer.append(guiHelper.getIndicatorValue(valueType,acceptValue));
		indicator.getHelpVariableMap().put("VAR_ACCEPT_RANGE", buffer.toString());

		Utility.clearBuffer(buffer);

		buffer.append(rejectCompareText);
		buffer.append(" ");
		buffer.append(guiHelper.getIndicatorValue(valueType,rejectValue));
		indicator.getHelpVariableMap().put("VAR_REJECT_RANGE", buffer.toString());

		// The text follows the indicator's pass state.
		if(indicator.isMeetsBenchmark())
			indicator.getHelpVariableMap().put("VAR_RESULT_TEXT", "The Cash on Cash Return for this property is green, which means that the <b><i>Return</i></b> on the cash invested for this property is good based on the current benchmarking setting.");
		else
			indicator.getHelpVariableMap().put("VAR_RESULT_TEXT", "The Cash on Cash Return for this property is red, which means that the <b><i>Return</i></b> on the cash invested for this property is poor based on the current benchmarking setting.");

	}



	/**
	*
	*   The IRR is an internal rate; meaning that it measures the project's
	*   value in relation only to the cash flows within the project.
	*   Unlike the time independent ROI, the IRR takes into account the
	*   timing of cash flow: a dollar next year is worth less than a dollar
	*   today. The IRR and the NPV determine a project's present value by using
	*   a "discount rate" to reduce future cash flows into present day dollars.
	*
	*/
	public IndicatorVO getInternalRateOfReturnIndicator(PropertyVO property,
	PropertyForecastingVO propertyForecasting,
	PropertyMortgageVO propertyMortgage,
	BenchmarkingSettingVO benchmarkingSetting,
	Map comparisonSymbolMap) throws Exception
	{
		IndicatorVO indicator = null;
		boolean passFlag = false;
		boolean accepted = false;
		boolean rejected = false;
		// The search starts at 99.99 and steps down. The rate is held in percent because
		// getPresentValue divides by 100 itself.
		double irr = 99.99;
		double irrPercent = 0.0;
		double initialCashInvestment = 0.0;
		double discountedCashFlow = 0.0;
		double year1PV = 0.0;
		double year2PV = 0.0;
		double year3PV = 0.0;
		double year4PV = 0.0;
		double year5PV = 0.0;
		double year6PV = 0.0;
		double year7PV = 0.0;
		double year8PV = 0.0;
		double year9PV = 0.0;
		double year10PV = 0.0;

		String acceptCompareText = "";
		String rejectCompareText = "";



		//get the initial cash investment
		if(property != null && propertyForecasting != null && propertyMortgage != null)
		{
			// Property, forecasting and mortgage must all be present. The initial investment is
			// the total closing cost, including the down payment.
			initialCashInvestment = getTotalClosingCost(propertyMortgage);
			// Tracked alongside the sum but not read after the loop.
			double discountedCashFlowPrevious = 0.0;
			double irrPrevious  = 0.0;

			//start with the highest expected r
			while(discountedCashFlow <= initialCashInvestment
			&& !(irr <= -1000.0))
			{

				// Each pass discounts the ten yearly totals (cash flow plus sale proceeds) at the
				// current rate. For positive totals, the sum grows as the rate drops, so the loop
				// stops at the first rate whose sum exceeds the investment, or when the rate
				// reaches -1000.
				year1PV = getPresentValue(propertyForecasting.getYear1CashFlow(), propertyForecasting.getYear1SalesProceeds(), irr, 1.0);
				year2PV = getPresentValue(propertyForecasting.getYear2CashFlow(), propertyForecasting.getYear2SalesProceeds(), irr, 2.0);
				year3PV = getPresentValue(propertyForecasting.getYear3CashFlow(), propertyForecasting.getYear3SalesProceeds(), irr, 3.0);
				year4PV = getPresentValue(propertyForecasting.getYear4CashFlow(), propertyForecasting.getYear4SalesProceeds(), irr, 4.0);
				year5PV = getPresentValue(propertyForecasting.getYear5CashFlow(), propertyForecasting.getYear5SalesProceeds(), irr, 5.0);
				year6PV = getPresentValue(propertyForecasting.getYear6CashFlow(), propertyForecasting.getYear6SalesProceeds(), irr, 6.0);
				year7PV = getPresentValue(propertyForecasting.getYear7CashFlow(), propertyForecasting.getYear7SalesProceeds(), irr, 7.0);
				year8PV = getPresentValue(propertyForecasting.getYear8CashFlow(), propertyForecasting.getYear8SalesProceeds(), irr, 8.0);
				year9PV = getPresentValue(propertyForecasting.getYear9CashFlow(), propertyForecasting.getYear9SalesProceeds(), irr, 9.0);
				year10PV = getPresentValue(propertyForecasting.getYear10CashFlow(), propertyForecasting.getYear10SalesProceeds(), irr, 10.0);

				// The values from before this pass are kept so the result can fall back to the
				// last tested rate.
				discountedCashFlowPrevious = discountedCashFlow;
				irrPrevious = irr;

				discountedCashFlow = year1PV+year2PV+year3PV+year4PV+year5PV+year6PV+year7PV+year8PV+year9PV+year10PV;

				// Each pass tests a rate and then lowers it, so on exit irr sits 0.01 below the
				// rate that produced the final sum. Example: if the sum first exceeds the
				// investment at 10.00, the loop leaves irr at 9.99 and irrPrevious at 10.00.
				irr = irr - 0.01; //decrement r in loop by 0.01

			}

			if(irr == 99.0)
				irr = 0.0;

			//A search that stops on its first pass keeps the top rate
			if(irrPrevious == 99.99)
				irr = irrPrevious;


			//use previous values
			if(discountedCashFlow < initialCashInvestment)
				irr = irrPrevious;



			//Fraction value used for the indicator
			irrPercent = irr/100.0;

			//Round the irr
			irr = Utility.roundToTheNearest(irr,100);

			//Round the irrPercent
			irrPercent = Utility.roundToTheNearest(irrPercent,10000);


			//Compare , accepted
			if(comparisonSymbolMap != null)
			{
				// Same operator lookup as the other indicators; the test is irr (percent) SYMBOL
				// the required-rate setting.
				CompareOperatorVO compareOperatorVO = (CompareOperatorVO)comparisonSymbolMap.get(new Long(benchmarkingSetting.getRrrAcceptedCompareId()));
				String symbol = compareOperatorVO.getSymbol();

				// The rounded percent is tested, for example 12.5 against an accepted value of 10
				// with ">=".
				accepted = compareBenchmarkedValue(benchmarkingSetting.getRrrAccepted(), irr, symbol);

				acceptCompareText = compareOperatorVO.getName();


				//Compare , rejected
				compareOperatorVO = (CompareOperatorVO)comparisonSymbolMap.get(new Long(benchmarkingSetting.getRrrRejectedCompareId()));
				symbol = compareOperatorVO.getSymbol();

				rejected = compareBenchmarkedValue(benchmarkingSetting.getRrrRejected(), irr, symbol);


				//Determine Pass Flag
				passFlag = (accepted && !rejected);

				rejectCompareText = compareOperatorVO.getName();
			}
		}
		else
		{
			// When inputs are missing, the rate is 0 and an empty forecasting object is used, so
			// the help map below can read every year value without null checks.
			irr = 0.0;
			propertyForecasting = new PropertyForecastingVO();

		}



		//Compare , accepted
		if(comparisonSymbolMap != null)
		{
			// Runs on both paths, so missing inputs are still compared using an irr of 0.0.
			// benchmarkingSetting is read here and below without a null check, so it must be
			// supplied.
			CompareOperatorVO compareOperatorVO = (CompareOperatorVO)comparisonSymbolMap.get(new Long(benchmarkingSetting.getRrrAcceptedCompareId()));
			String symbol = compareOperatorVO.getSymbol();

			accepted = compareBenchmarkedValue(benchmarkingSetting.getRrrAccepted(), irr, symbol);

			acceptCompareText = compareOperatorVO.getName();


			//Compare , rejected
			compareOperatorVO = (CompareOperatorVO)comparisonSymbolMap.get(new Long(benchmarkingSetting.getRrrRejectedCompareId()));
			symbol = compareOperatorVO.getSymbol();

			rejected = compareBenchmarkedValue(benchmarkingSetting.getRrrRejected(), irr, symbol);


			//Determine Pass Flag
			passFlag = (accepted && !rejected);

			rejectCompareText = compareOperatorVO.getName();
		}


		//create the indicator
		indicator = new IndicatorVO(passFlag,"Internal Rate of Return", "IRR", irrPercent, property,IndicatorVO.PERCENT);

		// Each year's total is cash flow plus sale proceeds, the same sum getPresentValue
		// discounted during the search.
		populateInternalRateOfReturnIndicatorValueMap(indicator,
		initialCashInvestment,
		irrPercent,

		propertyForecasting.getYear1CashFlow(),
		propertyForecasting.getYear1SalesProceeds(),
		year1PV,
		propertyForecasting.getYear1CashFlow() + propertyForecasting.getYear1SalesProceeds(),

		propertyForecasting.getYear2CashFlow(),
		propertyForecasting.getYear2SalesProceeds(),
		year2PV,
		propertyForecasting.getYear2CashFlow() + propertyForecasting.getYear2SalesProceeds(),

		propertyForecasting.getYear3CashFlow(),
		propertyForecasting.getYear3SalesProceeds(),
		year3PV,
		propertyForecasting.getYear3CashFlow() + propertyForecasting.getYear3SalesProceeds(),

		propertyForecasting.getYear4CashFlow(),
		propertyForecasting.getYear4SalesProceeds(),
		year4PV,
		propertyForecasting.getYear4CashFlow() + propertyForecasting.getYear4SalesProceeds(),

		propertyForecasting.getYear5CashFlow(),
		propertyForecasting.getYear5SalesProceeds(),
		year5PV,
		propertyForecasting.getYear5CashFlow() + propertyForecasting.getYear5SalesProceeds(),

		propertyForecasting.getYear6CashFlow(),
		propertyForecasting.getYear6SalesProceeds(),
		year6PV,
		propertyForecasting.getYear6CashFlow() + propertyForecasting.getYear6SalesProceeds(),

		propertyForecasting.getYear7CashFlow(),
		propertyForecasting.getYear7SalesProceeds(),
		year7PV,
		propertyForecasting.getYear7CashFlow() + propertyForecasting.getYear7SalesProceeds(),

		propertyForecasting.getYear8CashFlow(),
		propertyForecasting.getYear8SalesProceeds(),
		year8PV,
		propertyForecasting.getYear8CashFlow() + propertyForecasting.getYear8SalesProceeds(),

		propertyForecasting.getYear9CashFlow(),
		propertyForecasting.getYear9SalesProceeds(),
		year9PV,
		propertyForecasting.getYear9CashFlow() + propertyForecasting.getYear9SalesProceeds(),

		propertyForecasting.getYear10CashFlow(),
		propertyForecasting.getYear10SalesProceeds(),
		year10PV,
		propertyForecasting.getYear10CashFlow() + propertyForecasting.getYear10SalesProceeds(),
		discountedCashFlow,
		acceptCompareText,
		benchmarkingSetting.getRrrAccepted()/100.0,
		rejectCompareText,
		benchmarkingSetting.getRrrRejected()/100.0,
		IndicatorVO.PERCENT);


		//Populate Property Name and Address into map
		populatePropertyValuesIntoMap(indicator, property);


		// Always returns a new indicator; the year figures are zero when forecasting was missing.
		return indicator;
	}


	private void populateInternalRateOfReturnIndicatorValueMap(IndicatorVO indicator,
	double initialInvestment,
	double internalRateOfReturn,

	double year1CashFlow,
	double year1SaleProceed,
	double year1NPV,
	double year1TotalCashFlow,

	double year2CashFlow,
	double year2SaleProceed,
	double year2NPV,
	double year2TotalCashFlow,

	double year3CashFlow,
	double year3SaleProceed,
	double year3NPV,
	double year3TotalCashFlow,

	double year4CashFlow,
	double year4SaleProceed,
	double year4NPV,
	double year4TotalCashFlow,

	double year5CashFlow,
	double year5SaleProceed,
	double year5NPV,
	double year5TotalCashFlow,

	double year6CashFlow,
	double year6SaleProceed,
	double year6NPV,
	double year6TotalCashFlow,

	double year7CashFlow,
	double year7SaleProceed,
	double year7NPV,
	double year7TotalCashFlow,

	double year8CashFlow,
	double year8SaleProceed,
	double year8NPV,
	double year8TotalCashFlow,

	double year9CashFlow,
	double year9SaleProceed,
	double year9NPV,
	double year9TotalCashFlow,

	double year10CashFlow,
	double year10SaleProceed,
	double year10NPV,
	double year10TotalCashFlow,
	double totalNPV,

	String acceptCompareText,
	double acceptValue,
	String rejectCompareText,
	double rejectValue,
	int valueType)
	{

		// The per-year strings come from the shared builder, so the IRR and profitability index
		// help texts use the same keys.
		Map map = getNetPresentValueMap(year1CashFlow,
		year1SaleProceed,
		year1NPV,
		year1TotalCashFlow,

		year2CashFlow,
		year2SaleProceed,
		year2NPV,
		year2TotalCashFlow,

		year3CashFlow,
		year3SaleProceed,
		year3NPV,
		year3TotalCashFlow,

		year4CashFlow,
		year4SaleProceed,
		year4NPV,
		year4TotalCashFlow,

		year5CashFlow,
		year5SaleProceed,
		year5NPV,
		year5TotalCashFlow,

		year6CashFlow,
		year6SaleProceed,
		year6NPV,
		year6TotalCashFlow,

		year7CashFlow,
		year7SaleProceed,
		year7NPV,
		year7TotalCashFlow,

		year8CashFlow,
		year8SaleProceed,
		year8NPV,
		year8TotalCashFlow,

		year9CashFlow,
		year9SaleProceed,
		year9NPV,
		year9TotalCashFlow,

		year10CashFlow,
		year10SaleProceed,
		year10NPV,
		year10TotalCashFlow);

		// Added first, so the specific entries put below would replace any same-named key.
		indicator.getHelpVariableMap().putAll(map);


		//Internal Rate Of Return Calculated Variable!
		if(internalRateOfReturn == 0.9999 || internalRateOfReturn == IndicatorVO.UNDEFINED_IRR_VALUE)
		{

			// 0.9999 is the fraction of the 99.99 starting rate, the value kept when the search
			// stops on its first pass. It and IndicatorVO.UNDEFINED_IRR_VALUE print as Undefined
			// in both forms.
			indicator.getHelpVariableMap().put("VAR_INTERNAL_RATE_OF_RETURN", "Undefined");

			indicator.getHelpVariableMap().put("VAR_INTERNAL_RATE_OF_RETURN_PLAIN", "Undefined");
		}
		else
		{

			// The main entry uses the PERCENT value type passed in.
			indicator.getHelpVariableMap().put("VAR_INTERNAL_RATE_OF_RETURN",  guiHelper.getIndicatorValue(valueType,internalRateOfReturn));

			// The PLAIN entry formats the same fraction as DECIMAL instead of PERCENT.
			indicator.getHelpVariableMap().put("VAR_INTERNAL_RATE_OF_RETURN_PLAIN",  guiHelper.getIndicatorValue(IndicatorVO.DECIMAL, internalRateOfReturn));
		}




		StringBuffer buffer = new StringBuffer(200);

		buffer.append(acceptCompareText);
		buffer.append(" ");
		buffer.append(guiHelper.getIndicatorValue(valueType,acceptValue));
		indicator.getHelpVariableMap().put("VAR_ACCEPT_RANGE", buffer.toString());

		Utility.clearBuffer(buffer);

		buffer.append(rejectCompareText);
		buffer.append(" ");
		buffer.append(guiHelper.getIndicatorValue(valueType,rejectValue));
		indicator.getHelpVariableMap().put("VAR_REJECT_RANGE", buffer.toString());

		// The key is spelled VAR_INITAL_INVESTMENT, and templates must use that exact spelling.
		indicator.getHelpVariableMap().put("VAR_INITAL_INVESTMENT",  guiHelper.getAmountStringFromDouble(initialInvestment));

		// Sum of the ten discounted yearly totals at the final rate tested.
		indicator.getHelpVariableMap().put("TOTAL_NPV",  guiHelper.getAmountStringFromDouble(totalNPV));


		// A new, larger buffer holds the multi-sentence result text.
		buffer = new StringBuffer(2000);

		if(indicator.isMeetsBenchmark())
		{
			buffer.append("The Internal Rate of Return for this property is green because it is above or equal to your existing Required Rate of Return. Which means that the <b><i>Desirability</i></b> of this property as an investment is good based on the current benchmarking setting. <br><br>");
			buffer.append("This property Internal Rate of Return exceeds your Required Rate of Return of <b>");
			// acceptValue arrives as a fraction (setting / 100), so multiplying by 100 prints the
			// stored percent, for example 12.0, as an unformatted double.
			buffer.append(acceptValue*100.0);
			buffer.append("</b>%. This means that your money will be working for you <b><i>Efficiently</i></b>. These results are based on the existing benchmark settings.");

			indicator.getHelpVariableMap().put("VAR_RESULT_TEXT", buffer.toString());
		}
		else
		{
			// A failing result is split into the undefined case and the below-target case, using
			// the same undefined test as above.
			if(internalRateOfReturn == 0.9999 || internalRateOfReturn == IndicatorVO.UNDEFINED_IRR_VALUE)
			{
				buffer.append("The Internal Rate of Return for this property is red because it is undefined. " +
				"This means that the Internal Rate of Return is so negative it is impossible to accurately calculate. <b>");
			}
			else
			{
				buffer.append("The Internal Rate of Return for this property is red because it is below your existing Required Rate of Return. Which means that the <b><i>Desirability</i></b> of this property as an investment is poor based on the current benchmarking setting. <br><br>");
				buffer.append("This property Internal Rate of Return is below your Required Rate of Return of <b>");
				buffer.append(acceptValue*100.0);
				buffer.append("</b>%. This means that your money will not be working for you very <b><i>Efficiently</i></b>. These results are based on the existing benchmark settings.");
			}

			indicator.getHelpVariableMap().put("VAR_RESULT_TEXT", buffer.toString());
		}

	}



	public Map getNetPresentValueMap(double year1CashFlow,
	double year1SaleProceed,
	double year1NPV,
	double year1TotalCashFlow,

	double year2CashFlow,
	double year2SaleProceed,
	double year2NPV,
	double year2TotalCashFlow,

	double year3CashFlow,
	double year3SaleProceed,
	double year3NPV,
	double year3TotalCashFlow,

	double year4CashFlow,
	double year4SaleProceed,
	double year4NPV,
	double year4TotalCashFlow,

	double year5CashFlow,
	double year5SaleProceed,
	double year5NPV,
	double year5TotalCashFlow,

	double year6CashFlow,
	double year6SaleProceed,
	double year6NPV,
	double year6TotalCashFlow,

	double year7CashFlow,
	double year7SaleProceed,
	double year7NPV,
	double year7TotalCashFlow,

	double year8CashFlow,
	double year8SaleProceed,
	double year8NPV,
	double year8TotalCashFlow,

	double year9CashFlow,
	double year9SaleProceed,
	double year9NPV,
	double year9TotalCashFlow,

	double year10CashFlow,
	double year10SaleProceed,
	double year10NPV,
	double year10TotalCashFlow)
	{
		// Returns a new HashMap with four amount strings per year for years 1 to 10:
		// VAR_YEARn_CASH_FLOW, _SALE_PROCEEDS, _NPV and _TOTAL_CASH_FLOW, each formatted through
		// GuiHelper.
		Map map = new HashMap();

		//1
		map.put("VAR_YEAR1_CASH_FLOW",guiHelper.getAmountStringFromDouble(year1CashFlow));
		map.put("VAR_YEAR1_SALE_PROCEEDS",guiHelper.getAmountStringFromDouble(year1SaleProceed));
		map.put("VAR_YEAR1_NPV",guiHelper.getAmountStringFromDouble(year1NPV));
		map.put("VAR_YEAR1_TOTAL_CASH_FLOW",guiHelper.getAmountStringFromDouble(year1TotalCashFlow));

		//2
		map.put("VAR_YEAR2_CASH_FLOW",guiHelper.getAmountStringFromDouble(year2CashFlow));
		map.put("VAR_YEAR2_SALE_PROCEEDS",guiHelper.getAmountStringFromDouble(year2SaleProceed));
		map.put("VAR_YEAR2_NPV",guiHelper.getAmountStringFromDouble(year2NPV));
		map.put("VAR_YEAR2_TOTAL_CASH_FLOW",guiHelper.getAmountStringFromDouble(year2TotalCashFlow));

		//3
		map.put("VAR_YEAR3_CASH_FLOW",guiHelper.getAmountStringFromDouble(year3CashFlow));
		map.put("VAR_YEAR3_SALE_PROCEEDS",guiHelper.getAmountStringFromDouble(year3SaleProceed));
		map.put("VAR_YEAR3_NPV",guiHelper.getAmountStringFromDouble(year3NPV));
		map.put("VAR_YEAR3_TOTAL_CASH_FLOW",guiHelper.getAmountStringFromDouble(year3TotalCashFlow));

		//4
		map.put("VAR_YEAR4_CASH_FLOW",guiHelper.getAmountStringFromDouble(year4CashFlow));
		map.put("VAR_YEAR4_SALE_PROCEEDS",guiHelper.getAmountStringFromDouble(year4SaleProceed));
		map.put("VAR_YEAR4_NPV",guiHelper.getAmountStringFromDouble(year4NPV));
		map.put("VAR_YEAR4_TOTAL_CASH_FLOW",guiHelper.getAmountStringFromDouble(year4TotalCashFlow));

		//5
		map.put("VAR_YEAR5_CASH_FLOW",guiHelper.getAmountStringFromDouble(year5CashFlow));
		map.put("VAR_YEAR5_SALE_PROCEEDS",guiHelper.getAmountStringFromDouble(year5SaleProceed));
		map.put("VAR_YEAR5_NPV",guiHelper.getAmountStringFromDouble(year5NPV));
		map.put("VAR_YEAR5_TOTAL_CASH_FLOW",guiHelper.getAmountStringFromDouble(year5TotalCashFlow));

		//6
		map.put("VAR_YEAR6_CASH_FLOW",guiHelper.getAmountStringFromDouble(year6CashFlow));
		map.put("VAR_YEAR6_SALE_PROCEEDS",guiHelper.getAmountStringFromDouble(year6SaleProceed));
		map.put("VAR_YEAR6_NPV",guiHelper.getAmountStringFromDouble(year6NPV));
		map.put("VAR_YEAR6_TOTAL_CASH_FLOW",guiHelper.getAmountStringFromDouble(year6TotalCashFlow));

		//7
		map.put("VAR_YEAR7_CASH_FLOW",guiHelper.getAmountStringFromDouble(year7CashFlow));
		map.put("VAR_YEAR7_SALE_PROCEEDS",guiHelper.getAmountStringFromDouble(year7SaleProceed));
		map.put("VAR_YEAR7_NPV",guiHelper.getAmountStringFromDouble(year7NPV));
		map.put("VAR_YEAR7_TOTAL_CASH_FLOW",guiHelper.getAmountStringFromDouble(year7TotalCashFlow));

		//8
		map.put("VAR_YEAR8_CASH_FLOW",guiHelper.getAmountStringFromDouble(year8CashFlow));
		map.put("VAR_YEAR8_SALE_PROCEEDS",guiHelper.getAmountStringFromDouble(year8SaleProceed));
		map.put("VAR_YEAR8_NPV",guiHelper.getAmountStringFromDouble(year8NPV));
		map.put("VAR_YEAR8_TOTAL_CASH_FLOW",guiHelper.getAmountStringFromDouble(year8TotalCashFlow));

		//9
		map.put("VAR_YEAR9_CASH_FLOW",guiHelper.getAmountStringFromDouble(year9CashFlow));
		map.put("VAR_YEAR9_SALE_PROCEEDS",guiHelper.getAmountStringFromDouble(year9SaleProceed));
		map.put("VAR_YEAR9_NPV",guiHelper.getAmountStringFromDouble(year9NPV));
		map.put("VAR_YEAR9_TOTAL_CASH_FLOW",guiHelper.getAmountStringFromDouble(year9TotalCashFlow));

		//10
		map.put("VAR_YEAR10_CASH_FLOW",guiHelper.getAmountStringFromDouble(year10CashFlow));
		map.put("VAR_YEAR10_SALE_PROCEEDS",guiHelper.getAmountStringFromDouble(year10SaleProceed));
		map.put("VAR_YEAR10_NPV",guiHelper.getAmountStringFromDouble(year10NPV));
		map.put("VAR_YEAR10_TOTAL_CASH_FLOW",guiHelper.getAmountStringFromDouble(year10TotalCashFlow));

		// Forty entries in all; the caller merges them into an indicator's help map.
		return map;
	}




	public IndicatorVO getProfitabilityIndexIndicator(PropertyVO property,
	PropertyForecastingVO propertyForecasting,
	PropertyMortgageVO propertyMortgage,
	BenchmarkingSettingVO benchmarkingSetting,
	Map comparisonSymbolMap) throws Exception
	{
		// Profitability index is the sum of the yearly totals discounted at the required rate,
		// divided by the cash put in; unlike the IRR there is no search.
		IndicatorVO indicator = null;
		boolean passFlag = false;
		double initialCashInvestment = 0.0;
		double discountedCashFlow = 0.0;
		double year1PV = 0.0;
		double year2PV = 0.0;
		double year3PV = 0.0;
		double year4PV = 0.0;
		double year5PV = 0.0;
		double year6PV = 0.0;
		double year7PV = 0.0;
		double year8PV = 0.0;
		double year9PV = 0.0;
		double year10PV = 0.0;

		// The pass bounds are fixed at 1.0 rather than read from the settings, so both range texts
		// are constants.
		String acceptCompareText = "Greater Than Or Equal To 1.0";
		String rejectCompareText = "Less Than 1.0";

		double requiredRateOfReturn = 0.0;
		double pi = 0.0;

		// Unlike the other indicators, a missing benchmark row is allowed here; the discount rate
		// then stays 0.0, which leaves every yearly total undiscounted.
		if(benchmarkingSetting != null)
		{
			// The accepted required rate, in percent, is used as the discount rate.
			requiredRateOfReturn = benchmarkingSetting.getRrrAccepted();
		}


		//get the initial cash investment
		if(property != null && propertyForecasting != null && propertyMortgage != null)
		{
			// The same initial investment as the IRR: total closing cost, including the down
			// payment.
			initialCashInvestment = getTotalClosingCost(propertyMortgage);
			double discountedCashFlowPrevious = 0.0;


			// Example: with a required rate of 10, a year-1 total of 1100 discounts to 1000.
			year1PV = getPresentValue(propertyForecasting.getYear1CashFlow(), propertyForecasting.getYear1SalesProceeds(), requiredRateOfReturn, 1.0);
			year2PV = getPresentValue(propertyForecasting.getYear2CashFlow(), propertyForecasting.getYear2SalesProceeds(), requiredRateOfReturn, 2.0);
			year3PV = getPresentValue(propertyForecasting.getYear3CashFlow(), propertyForecasting.getYear3SalesProceeds(), requiredRateOfReturn, 3.0);
			year4PV = getPresentValue(propertyForecasting.getYear4CashFlow(), propertyForecasting.getYear4SalesProceeds(), requiredRateOfReturn, 4.0);
			year5PV = getPresentValue(propertyForecasting.getYear5CashFlow(), propertyForecasting.getYear5SalesProceeds(), requiredRateOfReturn, 5.0);
			year6PV = getPresentValue(propertyForecasting.getYear6CashFlow(), propertyForecasting.getYear6SalesProceeds(), requiredRateOfReturn, 6.0);
			year7PV = getPresentValue(propertyForecasting.getYear7CashFlow(), propertyForecasting.getYear7SalesProceeds(), requiredRateOfReturn, 7.0);
			year8PV = getPresentValue(propertyForecasting.getYear8CashFlow(), propertyForecasting.getYear8SalesProceeds(), requiredRateOfReturn, 8.0);
			year9PV = getPresentValue(propertyForecasting.getYear9CashFlow(), propertyForecasting.getYear9SalesProceeds(), requiredRateOfReturn, 9.0);
			year10PV = getPresentValue(propertyForecasting.getYear10CashFlow(), propertyForecasting.getYear10SalesProceeds(), requiredRateOfReturn, 10.0);

			discountedCashFlowPrevious = discountedCashFlow;

			// PI is the discounted sum divided by the investment. With an investment of 1000 and a
			// discounted sum of 1000, PI is 1.0, which passes; a zero investment leaves PI at 0.0.
			discountedCashFlow = year1PV+year2PV+year3PV+year4PV+year5PV+year6PV+year7PV+year8PV+year9PV+year10PV;


			//Profitability Index = Total Present Value of Cash Flows / Initial Cash Investment
			if(initialCashInvestment > 0.0)
				pi = discountedCashFlow/initialCashInvestment;


			//Round the pi
			pi = Utility.roundToTheNearest(pi,100);
		}
		else
		{
			// When inputs are missing, PI is 0 and an empty forecasting object supplies zero year
			// values to the help map.
			pi = 0.0;
			propertyForecasting = new PropertyForecastingVO();
		}


		// Passes at 1.0 and above, the same bound stated in acceptCompareText.
		if(pi >= 1.0)
			passFlag = true;
		else
			passFlag = false;


		//create the indicator
		indicator = new IndicatorVO(passFlag,"Profitability Index", "PI", pi, property,IndicatorVO.DECIMAL);

		// The accept and reject values are guarded against a missing benchmark row; the required
		// rate is passed separately for the result text.
		populateProfitabilityIndexIndicatorValueMap(indicator,
		initialCashInvestment,
		pi, //Profitability Index

		propertyForecasting.getYear1CashFlow(),
		propertyForecasting.getYear1SalesProceeds(),
		year1PV,
		propertyForecasting.getYear1CashFlow() + propertyForecasting.getYear1SalesProceeds(),

		propertyForecasting.getYear2CashFlow(),
		propertyForecasting.getYear2SalesProceeds(),
		year2PV,
		propertyForecasting.getYear2CashFlow() + propertyForecasting.getYear2SalesProceeds(),

		propertyForecasting.getYear3CashFlow(),
		propertyForecasting.getYear3SalesProceeds(),
		year3PV,
		propertyForecasting.getYear3CashFlow() + propertyForecasting.getYear3SalesProceeds(),

		propertyForecasting.getYear4CashFlow(),
		propertyForecasting.getYear4SalesProceeds(),
		year4PV,
		propertyForecasting.getYear4CashFlow() + propertyForecasting.getYear4SalesProceeds(),

		propertyForecasting.getYear5CashFlow(),
		propertyForecasting.getYear5SalesProceeds(),
		year5PV,
		propertyForecasting.getYear5CashFlow() + propertyForecasting.getYear5SalesProceeds(),

		propertyForecasting.getYear6CashFlow(),
		propertyForecasting.getYear6SalesProceeds(),
		year6PV,
		propertyForecasting.getYear6CashFlow() + propertyForecasting.getYear6SalesProceeds(),

		propertyForecasting.getYear7CashFlow(),
		propertyForecasting.getYear7SalesProceeds(),
		year7PV,
		propertyForecasting.getYear7CashFlow() + propertyForecasting.getYear7SalesProceeds(),

		propertyForecasting.getYear8CashFlow(),
		propertyForecasting.getYear8SalesProceeds(),
		year8PV,
		propertyForecasting.getYear8CashFlow() + propertyForecasting.getYear8SalesProceeds(),

		propertyForecasting.getYear9CashFlow(),
		propertyForecasting.getYear9SalesProceeds(),
		year9PV,
		propertyForecasting.getYear9CashFlow() + propertyForecasting.getYear9SalesProceeds(),

		propertyForecasting.getYear10CashFlow(),
		propertyForecasting.getYear10SalesProceeds(),
		year10PV,
		propertyForecasting.getYear10CashFlow() + propertyForecasting.getYear10SalesProceeds(),
		discountedCashFlow,
		acceptCompareText,
		benchmarkingSetting == null ? 0.0 : benchmarkingSetting.getRrrAccepted()/100.0,
		rejectCompareText,
		benchmarkingSetting == null ? 0.0 : benchmarkingSetting.getRrrRejected()/100.0,
		IndicatorVO.DECIMAL,
		requiredRateOfReturn);


		//Populate Property Name and Address into map
		populatePropertyValuesIntoMap(indicator, property);


		// Always returns a new indicator.
		return indicator;
	}


	private void populateProfitabilityIndexIndicatorValueMap(IndicatorVO indicator,
	double initialInvestment,
	double pi,

	double year1CashFlow,
	double year1SaleProceed,
	double year1NPV,
	double year1TotalCashFlow,

	double year2CashFlow,
	double year2SaleProceed,
	double year2NPV,
	double year2TotalCashFlow,

	double year3CashFlow,
	double year3SaleProceed,
	double year3NPV,
	double year3TotalCashFlow,

	double year4CashFlow,
	double year4SaleProceed,
	double year4NPV,
	double year4TotalCashFlow,

	double year5CashFlow,
	double year5SaleProceed,
	double year5NPV,
	double year5TotalCashFlow,

	double year6CashFlow,
	double year6SaleProceed,
	double year6NPV,
	double year6TotalCashFlow,

	double year7CashFlow,
	double year7SaleProceed,
	double year7NPV,
	double year7TotalCashFlow,

	double year8CashFlow,
	double year8SaleProceed,
	double year8NPV,
	double year8TotalCashFlow,

	double year9CashFlow,
	double year9SaleProceed,
	double year9NPV,
	double year9TotalCashFlow,

	double year10CashFlow,
	double year10SaleProceed,
	double year10NPV,
	double year10TotalCashFlow,
	double totalNPV,

	String acceptCompareText,
	double acceptValue,
	String rejectCompareText,
	double rejectValue,
	int valueType,
	double rrr)
	{

		Map map = getNetPresentValueMap(year1CashFlow,
		year1SaleProceed,
		year1NPV,
		year1TotalCashFlow,

		year2CashFlow,
		year2SaleProceed,
		year2NPV,
		year2TotalCashFlow,

		year3CashFlow,
		year3SaleProceed,
		year3NPV,
		year3TotalCashFlow,

		year4CashFlow,
		year4SaleProceed,
		year4NPV,
		year4TotalCashFlow,

		year5CashFlow,
		year5SaleProceed,
		year5NPV,
		year5TotalCashFlow,

		year6CashFlow,
		year6SaleProceed,
		year6NPV,
		year6TotalCashFlow,

		year7CashFlow,
		year7SaleProceed,
		year7NPV,
		year7TotalCashFlow,

		year8CashFlow,
		year8SaleProceed,
		year8NPV,
		year8TotalCashFlow,

		year9CashFlow,
		year9SaleProceed,
		year9NPV,
		year9TotalCashFlow,

		year10CashFlow,
		year10SaleProceed,
		year10NPV,
		year10TotalCashFlow);

		// The year map goes in first, and the PI-specific entries follow.
		indicator.getHelpVariableMap().putAll(map);

		// rrr is the stored percent: divided by 100 for the PERCENT form and left as is for the
		// plain DECIMAL form.
		indicator.getHelpVariableMap().put("VAR_REQUIRED_RATE_OF_RETURN",  guiHelper.getIndicatorValue(IndicatorVO.PERCENT, rrr/100));

		indicator.getHelpVariableMap().put("VAR_REQUIRED_RATE_PLAIN",  guiHelper.getIndicatorValue(IndicatorVO.DECIMAL, rrr));

		// PI is shown with the DECIMAL value type passed in, for example 1.25.
		indicator.getHelpVariableMap().put("VAR_PROFITABILITY_INDEX",  guiHelper.getIndicatorValue(valueType, pi));


		//The ranges are shown as plain text
		indicator.getHelpVariableMap().put("VAR_ACCEPT_RANGE",  acceptCompareText);
		// Both range entries are the fixed texts, not operator names with values.
		indicator.getHelpVariableMap().put("VAR_REJECT_RANGE",  rejectCompareText);

		// The key spelling VAR_INITAL_INVESTMENT matches the one used by the IRR help map.
		indicator.getHelpVariableMap().put("VAR_INITAL_INVESTMENT",  guiHelper.getAmountStringFromDouble(initialInvestment));

		indicator.getHelpVariableMap().put("TOTAL_NPV",  guiHelper.getAmountStringFromDouble(totalNPV));


		StringBuffer buffer = new StringBuffer(2000);

		// Three separate texts for above, below and exactly 1.0; rrr is appended as an unformatted
		// double, for example 10.0.
		if(pi > 1.0)
		{
			buffer.append("The Profitability Index for this property is greater than 1.0, which means you have exceeded your Required Rate of Return of <b>");
			buffer.append(rrr);
			buffer.append("%</b>. Therefore the <b><i>Cost-Benefit</i></b> for this property is good.");
			indicator.getHelpVariableMap().put("VAR_RESULT_TEXT", buffer.toString());
		}
		else if(pi < 1.0)
		{
			buffer.append("The Profitability Index for this property is below 1.0 which, means you failed to reach your Required Rate of Return of <b>");
			buffer.append(rrr);
			buffer.append("%</b>. Therefore the <b><i>Cost-Benefit</i></b> for this property is poor.");

			indicator.getHelpVariableMap().put("VAR_RESULT_TEXT", buffer.toString());
		}
		else if(pi == 1.0)
		{
			buffer.append("The Profitability Index for this property is 1.0, which means you achieved exactly your Required Rate of Return of <b>");
			buffer.append(rrr);
			buffer.append("%</b>.");

			indicator.getHelpVariableMap().put("VAR_RESULT_TEXT", buffer.toString());
		}
	}



	public IndicatorVO getDebtCoverageRatioIndicator(PropertyVO property,
	PropertyBasicVO propertyBasic,
	PropertyExpenseVO propertyExpense,
	PropertyMortgageVO propertyMortgage,
	BenchmarkingSettingVO benchmarkingSetting,
	Map comparisonSymbolMap) throws Exception
	{
		// Debt coverage ratio is NOI divided by yearly debt service; a value above 1 means the
		// income covers the payments with some left over.
		IndicatorVO indicator = null;
		double monthlyRent = 0.0;
		double grossScheduledIncome = 0.0;
		double vacancyRate = 0.0;
		double creditLoss = 0.0;
		double grossOperatingIncome = 0.0;
		double totalExpenses = 0.0;
		double netOperatingIncome = 0.0;
		double debtCoverageRatio = 0.0;

		double monthylMortgagePayment = 0.0;
		double annualDebtService = 0.0;
		boolean passFlag = false;

		boolean accepted = false;
		boolean rejected = false;

		String acceptCompareText = "";
		String rejectCompareText = "";


		// The DCR settings are read outside the property check, so the benchmark row is required.
		if(benchmarkingSetting == null)
			throw new Exception("benchmarkingSetting is null");


		// With no property, the ratio stays 0.0 and passFlag stays false.
		if(property != null)
		{
			if(propertyBasic != null)
			{
				monthlyRent = propertyBasic.getMonthlyRent();
				vacancyRate = propertyBasic.getVacancyRate()/100.0;
			}


			// Same income chain as the cap rate: annual rent, minus vacancy loss, minus yearly
			// expenses.
			grossScheduledIncome = getMonthlyScheduledIncome(monthlyRent);
			creditLoss = getCreditLoss(grossScheduledIncome, vacancyRate);
			grossOperatingIncome = getGrossOperatingIncome(grossScheduledIncome, creditLoss);
			totalExpenses = getTotalExpenses(propertyExpense);
			netOperatingIncome = getNetOperatingIncome(grossOperatingIncome, totalExpenses);

			// Without a mortgage, debt service is 0 and the ratio stays 0.0 instead of dividing by
			// zero.
			if(propertyMortgage != null)
				monthylMortgagePayment = propertyMortgage.getMonthlyPayment();

			// Example: an NOI of 16000 over 12000 of debt service gives about 1.33 after rounding.
			annualDebtService = (monthylMortgagePayment*12.0);

			//Calculate the Debt Coverage Ratio
			if(annualDebtService > 0.0)
				debtCoverageRatio = netOperatingIncome/annualDebtService;
			else
				debtCoverageRatio = 0.0;


			//Round the debtCoverageRatio
			debtCoverageRatio = Utility.roundToTheNearest(debtCoverageRatio, 100);


			//Compare , accepted
			if(comparisonSymbolMap != null)
			{
				// Same operator lookup; the test is ratio SYMBOL benchmark, for example ">=" 1.2
				// accepts 1.33.
				CompareOperatorVO compareOperatorVO = (CompareOperatorVO)comparisonSymbolMap.get(new Long(benchmarkingSetting.getDcrAcceptedCompareId()));
				String symbol = compareOperatorVO.getSymbol();

				accepted = compareBenchmarkedValue(benchmarkingSetting.getDcrAccepted(), debtCoverageRatio, symbol);

				acceptCompareText = compareOperatorVO.getName();


				//Compare , rejected
				compareOperatorVO = (CompareOperatorVO)comparisonSymbolMap.get(new Long(benchmarkingSetting.getDcrRejectedCompareId()));
				symbol = compareOperatorVO.getSymbol();

				rejected = compareBenchmarkedValue(benchmarkingSetting.getDcrRejected(), debtCoverageRatio, symbol);

				//Determine Pass Flag
				passFlag = (accepted && !rejected);

				rejectCompareText = compareOperatorVO.getName();
			}
		}

		//create the indicator
		indicator = new IndicatorVO(passFlag,"Debt Coverage Ratio", "DCR", debtCoverageRatio, property,IndicatorVO.DECIMAL);

		// The DCR benchmark values are passed unchanged because the ratio is shown as a DECIMAL,
		// not as a percent.
		populateDebtCoverageRatioIndicatorValueMap(indicator,
		monthlyRent,
		grossScheduledIncome,
		totalExpenses,
		propertyMortgage == null ? 0.0 : propertyMortgage.getMonthlyPayment(),
		annualDebtService,
		vacancyRate*100.0,
		creditLoss,
		grossOperatingIncome,
		netOperatingIncome,
		debtCoverageRatio,
		acceptCompareText,
		benchmarkingSetting.getDcrAccepted(),
		rejectCompareText,
		benchmarkingSetting.getDcrRejected(),
		IndicatorVO.DECIMAL);



		//Populate Property Name and Address into map
		populatePropertyValuesIntoMap(indicator, property);


		// Always returns a new indicator.
		return indicator;
	}


	private void populateDebtCoverageRatioIndicatorValueMap(IndicatorVO indicator,
	double monthlyRent,
	double grossScheduledIncome,
	double annualExpenses,
	double monthlyMortgage,
	double annualMortgage,
	double vacancyRate,
	double creditLoss,
	double grossOperatingIncome,
	double netOperatingIncome,
	double debtCoverageRatio,
	String acceptCompareText,
	double acceptValue,
	String rejectCompareText,
	double rejectValue,
	int valueType)
	{
		indicator.getHelpVariableMap().put("VAR_MONTHLY_RENT", guiHelper.getAmountStringFromDouble(monthlyRent));
		indicator.getHelpVariableMap().put("VAR_GROSS_ANNUAL_INCOME", guiHelper.getAmountStringFromDouble(grossScheduledIncome));
		indicator.getHelpVariableMap().put("VAR_ANNUAL_EXPENSES", guiHelper.getAmountStringFromDouble(annualExpenses));
		indicator.getHelpVariableMap().put("VAR_MONTHLY_MORTGAGE_PAYMENT", guiHelper.getAmountStringFromDouble(monthlyMortgage));
		indicator.getHelpVariableMap().put("VAR_ANNUAL_MORTGAGE_PAYMENT", guiHelper.getAmountStringFromDouble(annualMortgage));
		// Vacancy arrives already multiplied back to percent and is written unformatted.
		indicator.getHelpVariableMap().put("VAR_VACANCY_RATE", String.valueOf(vacancyRate));
		indicator.getHelpVariableMap().put("VAR_VACANCY_CREDIT_LOSS", guiHelper.getAmountStringFromDouble(creditLoss));
		indicator.getHelpVariableMap().put("VAR_GROSS_OPERATING_INCOME", guiHelper.getAmountStringFromDouble(grossOperatingIncome));
		indicator.getHelpVariableMap().put("VAR_NET_OPERATING_INCOME", guiHelper.getAmountStringFromDouble(netOperatingIncome));
		indicator.getHelpVariableMap().put("VAR_DEBT_COVERAGE_RATIO",  guiHelper.getIndicatorValue(valueType, debtCoverageRatio));

		// Reused for both ranges after clearing.
		StringBuffer buffer = new StringBuffer(200);

		buffer.append(acceptCompareText);
		buffer.append(" ");
		buffer.append(guiHelper.getIndicatorValue(valueType,acceptValue));
		indicator.getHelpVariableMap().put("VAR_ACCEPT_RANGE", buffer.toString());

		Utility.clearBuffer(buffer);

		buffer.append(rejectCompareText);
		buffer.append(" ");
		buffer.append(guiHelper.getIndicatorValue(valueType,rejectValue));
		indicator.getHelpVariableMap().put("VAR_REJECT_RANGE", buffer.toString());

		// A failing ratio of exactly 1.0 gets its own text; any other failure uses the last text.
		if(indicator.isMeetsBenchmark())
			indicator.getHelpVariableMap().put("VAR_RESULT_TEXT", "The Debt Coverage Ratio for this property is green, which means you have enough money to cover the annual mortgage payments and have some money left. These results are based on the existing benchmark settings.");
		else if(debtCoverageRatio == 1.0)
			indicator.getHelpVariableMap().put("VAR_RESULT_TEXT", "The Debt Coverage Ratio for this property is red, wich means you just have enough money to cover the annual mortgage payments. These results are based on the existing benchmark settings.");
		else
			indicator.getHelpVariableMap().put("VAR_RESULT_TEXT", "The Debt Coverage Ratio for this property is red, which means you don't have enough money to cover the annual mortgage payments. These results are based on the existing benchmark settings.");

	}


	/**
	*   The break-even ratio is the ratio of annual operating expenses plus
	*   debt service divided by gross operating income.
	*/
	public IndicatorVO getBreakEvenRatioIndicator(PropertyVO property,
	PropertyBasicVO propertyBasic,
	PropertyExpenseVO propertyExpense,
	PropertyMortgageVO propertyMortgage,
	BenchmarkingSettingVO benchmarkingSetting,
	Map comparisonSymbolMap) throws Exception
	{
		// The ratio is computed as a fraction, then compared in percent form against settings
		// stored in percent.
		IndicatorVO indicator = null;
		double monthlyRent = 0.0;
		double grossScheduledIncome = 0.0;
		double vacancyRate = 0.0;
		double creditLoss = 0.0;
		double grossOperatingIncome = 0.0;
		double totalExpenses = 0.0;
		double breakEvenRatio = 0.0;

		double monthylMortgagePayment = 0.0;
		double annualDebtService = 0.0;
		boolean passFlag = false;

		boolean accepted = false;
		boolean rejected = false;

		double breakEvenRatioPercent = 0.0;

		String acceptCompareText = "";
		String rejectCompareText = "";

		// The BER settings are read outside the property check, so the benchmark row is required.
		if(benchmarkingSetting == null)
			throw new Exception("benchmarkingSetting is null");


		// With no property, every figure stays 0.0 and the indicator shows 0.
		if(property != null)
		{
			if(propertyBasic != null)
			{
				monthlyRent = propertyBasic.getMonthlyRent();
				vacancyRate = propertyBasic.getVacancyRate()/100.0;
			}


			// Same income chain as the other indicators, stopping at operating income; NOI is not
			// needed here.
			grossScheduledIncome = getMonthlyScheduledIncome(monthlyRent);
			creditLoss = getCreditLoss(grossScheduledIncome, vacancyRate);
			grossOperatingIncome = getGrossOperatingIncome(grossScheduledIncome, creditLoss);
			totalExpenses = getTotalExpenses(propertyExpense);

			// Without a mortgage, only the expenses count toward the numerator.
			if(propertyMortgage != null)
				monthylMortgagePayment = propertyMortgage.getMonthlyPayment();

			// Example: 12000 of debt plus 6800 of expenses over 22800 of operating income gives
			// 0.8246, compared as 82.46, while the indicator keeps the fraction. Zero or negative
			// operating income gives 0.0.
			annualDebtService = (monthylMortgagePayment*12.0);

			//Calculate the Break Even Ratio
			if(grossOperatingIncome > 0.0)
				breakEvenRatio = (annualDebtService+totalExpenses)/grossOperatingIncome;
			else
				breakEvenRatio = 0.0;


			//Keep the ratio as a fraction for the indicator
			breakEvenRatioPercent = breakEvenRatio;

			// The percent form drives the comparison; the fraction was saved above for the
			// indicator.
			breakEvenRatio = breakEvenRatio * 100.0;

			//Round the Break Even Ratio
			breakEvenRatio = Utility.roundToTheNearest(breakEvenRatio, 100);

			//Round the breakEvenRatioPercent
			breakEvenRatioPercent = Utility.roundToTheNearest(breakEvenRatioPercent,10000);

			//Compare , accepted
			if(comparisonSymbolMap != null)
			{
				// The test is ratio (percent) SYMBOL benchmark, for example "<=" 85 accepts 82.46.
				CompareOperatorVO compareOperatorVO = (CompareOperatorVO)comparisonSymbolMap.get(new Long(benchmarkingSetting.getBerAcceptedCompareId()));
				String symbol = compareOperatorVO.getSymbol();

				accepted = compareBenchmarkedValue(benchmarkingSetting.getBerAccepted(), breakEvenRatio, symbol);

				acceptCompareText = compareOperatorVO.getName();


				//Compare , rejected
				compareOperatorVO = (CompareOperatorVO)comparisonSymbolMap.get(new Long(benchmarkingSetting.getBerRejectedCompareId()));
				symbol = compareOperatorVO.getSymbol();

				rejected = compareBenchmarkedValue(benchmarkingSetting.getBerRejected(), breakEvenRatio, symbol);

				rejectCompareText = compareOperatorVO.getName();

				//Determine Pass Flag
				passFlag = (accepted && !rejected);
			}
		}

		//create the indicator
		indicator = new IndicatorVO(passFlag,"Break Even Ratio", "BER", breakEvenRatioPercent, property,IndicatorVO.PERCENT);

		// The benchmark values are divided by 100 to match the fraction shown with the PERCENT
		// type.
		populateBreakEvenRatioIndicatorValueMap(indicator,
		monthlyRent,
		grossScheduledIncome,
		totalExpenses,
		propertyMortgage == null ? 0.0 : propertyMortgage.getMonthlyPayment(),
		annualDebtService,
		vacancyRate*100.0,
		creditLoss,
		grossOperatingIncome,
		breakEvenRatioPercent,
		acceptCompareText,
		benchmarkingSetting.getBerAccepted()/100.0,
		rejectCompareText,
		benchmarkingSetting.getBerRejected()/100.0,
		IndicatorVO.PERCENT);



		//Populate Property Name and Address into map
		populatePropertyValuesIntoMap(indicator, property);


		// Always returns a new indicator.
		return indicator;
	}




	private void populateBreakEvenRatioIndicatorValueMap(IndicatorVO indicator,
	double monthlyRent,
	double grossScheduledIncome,
	double annualExpenses,
	double monthlyMortgage,
	double annualMortgage,
	double vacancyRate,
	double creditLoss,
	double grossOperatingIncome,
	double breakEvenRatio,
	String acceptCompareText,
	double acceptValue,
	String rejectCompareText,
	double rejectValue,
	int valueType)
	{
		indicator.getHelpVariableMap().put("VAR_MONTHLY_RENT", guiHelper.getAmountStringFromDouble(monthlyRent));
		indicator.getHelpVariableMap().put("VAR_GROSS_ANNUAL_INCOME", guiHelper.getAmountStringFromDouble(grossScheduledIncome));
		indicator.getHelpVariableMap().put("VAR_ANNUAL_EXPENSES", guiHelper.getAmountStringFromDouble(annualExpenses));
		indicator.getHelpVariableMap().put("VAR_MONTHLY_MORTGAGE_PAYMENT", guiHelper.getAmountStringFromDouble(monthlyMortgage));
		indicator.getHelpVariableMap().put("VAR_ANNUAL_MORTGAGE_PAYMENT", guiHelper.getAmountStringFromDouble(annualMortgage));
		// Vacancy arrives in percent form and is written unformatted.
		indicator.getHelpVariableMap().put("VAR_VACANCY_RATE", String.valueOf(vacancyRate));
		indicator.getHelpVariableMap().put("VAR_VACANCY_CREDIT_LOSS", guiHelper.getAmountStringFromDouble(creditLoss));
		indicator.getHelpVariableMap().put("VAR_GROSS_OPERATING_INCOME", guiHelper.getAmountStringFromDouble(grossOperatingIncome));

		indicator.getHelpVariableMap().put("VAR_BREAK_EVEN_RATIO",  guiHelper.getIndicatorValue(valueType, breakEvenRatio));

		StringBuffer buffer = new StringBuffer(200);

		buffer.append(acceptCompareText);
		buffer.append(" ");
		buffer.append(guiHelper.getIndicatorValue(valueType,acceptValue));
		indicator.getHelpVariableMap().put("VAR_ACCEPT_RANGE", buffer.toString());

		Utility.clearBuffer(buffer);

		buffer.append(rejectCompareText);
		buffer.append(" ");
		buffer.append(guiHelper.getIndicatorValue(valueType,rejectValue));
		indicator.getHelpVariableMap().put("VAR_REJECT_RANGE", buffer.toString());

		// The text follows the indicator's pass state.
		if(indicator.isMeetsBenchmark())
			indicator.getHelpVariableMap().put("VAR_RESULT_TEXT", "The Break Even Ratio for this property is green, which means your risk of defaulting on its debt should rental income decline is <b>low</b>. These results are based on the existing benchmark settings.");
		else
			indicator.getHelpVariableMap().put("VAR_RESULT_TEXT", "The Break Even Ratio for this property is red, which means your risk of defaulting on its debt should rental income decline is <b>high</b>. These results are based on the existing benchmark settings.");

	}



	/**
	 * LTV = (price - down payment) / the lower of price and bank appraisal. For example, 160000 /
	 * 190000 gives 0.8421, compared as 84.21.
	 */
	public IndicatorVO getLoanToValueRatioIndicator(PropertyVO property,
	PropertyMortgageVO propertyMortgage,
	BenchmarkingSettingVO benchmarkingSetting,
	Map comparisonSymbolMap) throws Exception
	{
		// The fraction goes into the indicator, and the percent form is used for the benchmark
		// test.
		IndicatorVO indicator = null;
		double purchasePrice = 0.0;
		double downPayment = 0.0;
		double banksPropertyAppraisal = 0.0;
		double loanAmount = 0.0;

		double loanToValueRatio = 0.0;

		boolean passFlag = false;

		boolean accepted = false;
		boolean rejected = false;

		String acceptCompareText = "";
		String rejectCompareText = "";


		// The LTV settings are read outside the property check, so the benchmark row is required.
		if(benchmarkingSetting == null)
			throw new Exception("benchmarkingSetting is null");


		//Get the purchase price and down payment
		if(property != null)
		{
			if(property != null)
				purchasePrice = property.getPurchasePrice();


			if(propertyMortgage != null)
			{
				// Without a mortgage, both the down payment and the appraisal stay 0.0.
				downPayment = propertyMortgage.getDownPayment();
				banksPropertyAppraisal = propertyMortgage.getPropertyAppraisal();
			}

			//Get the Loan Amount
			loanAmount = purchasePrice - downPayment;


			//Appraisal Price
			double smallerOfPurchaseAndApraisal = 0.0;

			// When the appraisal is 0, for example with no mortgage entered, it is the smaller
			// value whenever the price is positive, so the ratio stays 0.0. Equal values take the
			// purchase price.
			if(banksPropertyAppraisal < purchasePrice)
				smallerOfPurchaseAndApraisal = banksPropertyAppraisal;
			else
				smallerOfPurchaseAndApraisal = purchasePrice;


			//Calculate the LTV Ratio
			if(smallerOfPurchaseAndApraisal > 0.0)
				loanToValueRatio = loanAmount/smallerOfPurchaseAndApraisal;


			// The percent form drives the comparison, and the four-place fraction becomes the
			// indicator value.
			double loanToValueRatioPercent = loanToValueRatio * 100.0;

			//Round the loanToValueRatio
			loanToValueRatio = Utility.roundToTheNearest(loanToValueRatio, 10000);


			//Round the loanToValueRatioPercent
			loanToValueRatioPercent = Utility.roundToTheNearest(loanToValueRatioPercent, 100);


			//Compare , accepted
			if(comparisonSymbolMap != null)
			{
				// The test is LTV (percent) SYMBOL benchmark, for example "<=" 80 rejects 84.21.
				CompareOperatorVO compareOperatorVO = (CompareOperatorVO)comparisonSymbolMap.get(new Long(benchmarkingSetting.getLvrAcceptedCompareId()));
				String symbol = compareOperatorVO.getSymbol();

				accepted = compareBenchmarkedValue(benchmarkingSetting.getLvrAccepted(), loanToValueRatioPercent, symbol);

				acceptCompareText = compareOperatorVO.getName();


				//Compare , rejected
				compareOperatorVO = (CompareOperatorVO)comparisonSymbolMap.get(new Long(benchmarkingSetting.getLvrRejectedCompareId()));
				symbol = compareOperatorVO.getSymbol();

				rejected = compareBenchmarkedValue(benchmarkingSetting.getLvrRejected(), loanToValueRatioPercent, symbol);


				rejectCompareText = compareOperatorVO.getName();


				//Determine Pass Flag
				passFlag = (accepted && !rejected);
			}
		}

		//create the indicator
		indicator = new IndicatorVO(passFlag,"Loan To Value Ratio", "LVR", loanToValueRatio, property,IndicatorVO.PERCENT);



		// The benchmark values are divided by 100 to match the PERCENT fraction; the appraisal is
		// passed so the help text can repeat the smaller-value choice.
		populateLoanToValueRatioIndicatorValueMap(indicator,
		purchasePrice,
		downPayment,
		banksPropertyAppraisal,
		loanAmount,
		loanToValueRatio,
		acceptCompareText,
		benchmarkingSetting.getLvrAccepted()/100.0,
		rejectCompareText,
		benchmarkingSetting.getLvrRejected()/100.0,
		IndicatorVO.PERCENT);



		//Populate Property Name and Address into map
		populatePropertyValuesIntoMap(indicator, property);


		// Always returns a new indicator.
		return indicator;
	}




	private void populateLoanToValueRatioIndicatorValueMap(IndicatorVO indicator,
	double purchasePrice,
	double downPayment,
	double bankAppraisal,
	double loanAmount,
	double loanToValueRatio,
	String acceptCompareText,
	double acceptValue,
	String rejectCompareText,
	double rejectValue,
	int valueType)
	{
		indicator.getHelpVariableMap().put("VAR_PURCHASE_PRICE", guiHelper.getAmountStringFromDouble(purchasePrice));
		indicator.getHelpVariableMap().put("VAR_DOWN_PAYMENT", guiHelper.getAmountStringFromDouble(downPayment));
		indicator.getHelpVariableMap().put("VAR_BANKS_APPRAISAL", guiHelper.getAmountStringFromDouble(bankAppraisal));
		indicator.getHelpVariableMap().put("VAR_LOAN_AMOUNT", guiHelper.getAmountStringFromDouble(loanAmount));
		// The ratio arrives as a fraction and is formatted by the PERCENT value type.
		indicator.getHelpVariableMap().put("VAR_LOAN_TO_VALUE_RATIO",  guiHelper.getIndicatorValue(valueType, loanToValueRatio));

		StringBuffer buffer = new StringBuffer(200);

		buffer.append(acceptCompareText);
		buffer.append(" ");
		buffer.append(guiHelper.getIndicatorValue(valueType,acceptValue));
		indicator.getHelpVariableMap().put("VAR_ACCEPT_RANGE", buffer.toString());

		Utility.clearBuffer(buffer);

		buffer.append(rejectCompareText);
		buffer.append(" ");
		buffer.append(guiHelper.getIndicatorValue(valueType,rejectValue));
		indicator.getHelpVariableMap().put("VAR_REJECT_RANGE", buffer.toString());


		// Same smaller-value choice as the indicator method, made again so the help text names
		// which base was used.
		if(bankAppraisal < purchasePrice)
		{
			indicator.getHelpVariableMap().put("VAR_LOWER_OF_APPRAISAL_OR_PURCHASE",  guiHelper.getAmountStringFromDouble(bankAppraisal));

			indicator.getHelpVariableMap().put("VAR_NOTE", "Using Bank's Appraisal Value since it is lower than the Purchase Price.");
		}
		else
		{
			indicator.getHelpVariableMap().put("VAR_LOWER_OF_APPRAISAL_OR_PURCHASE",  guiHelper.getAmountStringFromDouble(purchasePrice));

			indicator.getHelpVariableMap().put("VAR_NOTE", "Purchase Price values since it is lower than the Bank's Appraisal Value.");
		}

		// The text follows the indicator's pass state.
		if(indicator.isMeetsBenchmark())
			indicator.getHelpVariableMap().put("VAR_RESULT_TEXT", "The Loan To Value Ratio for this property is green, which means the amount of equity (down payment if financing a new property) you are putting in the property is <b>good</b>." +
			"  Which also means banks might be more willing to give you a mortgage. These results are based on the existing benchmark settings.");
		else
			indicator.getHelpVariableMap().put("VAR_RESULT_TEXT", "The Loan To Value Ratio for this property is red, which means the amount of equity (down payment if financing a new property) you are putting in the property is <b>low</b>." +
			"  Which also means  there are chances the bank might not want to give you a mortgage, might require you to purchase mortgage insurance or pay high interest rate. These results are based on the existing benchmark settings.");

	}





	public IndicatorVO getNetCashFlowIndicator(PropertyVO property,
	PropertyBasicVO propertyBasic,
	PropertyExpenseVO propertyExpense,
	PropertyMortgageVO propertyMortgage) throws Exception
	{
		// Net cash flow is NOI minus yearly debt service. There are no benchmark settings here:
		// the sign alone decides pass or fail.
		IndicatorVO indicator = null;
		double monthlyRent = 0.0;

		double grossScheduledIncome = 0.0;

		double vacancyRate = 0.0;
		double creditLoss = 0.0;
		double grossOperatingIncome = 0.0;
		double totalExpenses = 0.0;
		double netOperatingIncome = 0.0;
		double netCashFlow = 0.0;
		double monthylMortgagePayment = 0.0;
		double annualDebtService = 0.0;
		boolean passFlag = false;


		// With no property, the value stays 0.0 and fails.
		if(property != null)
		{
			if(propertyBasic != null)
			{
				monthlyRent = propertyBasic.getMonthlyRent();
				vacancyRate = propertyBasic.getVacancyRate()/100.0;
			}


			// Same income chain as the other indicators.
			grossScheduledIncome = getMonthlyScheduledIncome(monthlyRent);
			creditLoss = getCreditLoss(grossScheduledIncome, vacancyRate);
			grossOperatingIncome = getGrossOperatingIncome(grossScheduledIncome, creditLoss);
			totalExpenses = getTotalExpenses(propertyExpense);
			netOperatingIncome = getNetOperatingIncome(grossOperatingIncome, totalExpenses);

			if(propertyMortgage != null)
				monthylMortgagePayment = propertyMortgage.getMonthlyPayment();

			// Example: an NOI of 16000 minus 12000 of debt leaves 4000, which passes because it is
			// above 0; exactly 0 fails.
			annualDebtService = (monthylMortgagePayment*12.0);

			//Calculate the Net Cash Flow
			netCashFlow = netOperatingIncome - annualDebtService;


			//Pass or Fail
			if(netCashFlow > 0.0)
				passFlag = true;
			else
				passFlag = false;

		}


		//create the indicator
		indicator = new IndicatorVO(passFlag,"Net Cash Flow", "NCF", netCashFlow, property,IndicatorVO.DECIMAL);

		// getEstimatedFutureCashFlows reads this help map every year, so its keys also appear in
		// the forecast output.
		populateNetCashFlowIndicatorValueMap(indicator,
		monthlyRent,
		grossScheduledIncome,
		totalExpenses,
		netCashFlow,
		propertyMortgage == null ? 0.0 : propertyMortgage.getMonthlyPayment(),
		annualDebtService,
		vacancyRate,
		creditLoss,
		grossOperatingIncome,
		netOperatingIncome,
		IndicatorVO.DOLLAR_AMOUNT);



		//Populate Property Name and Address into map
		populatePropertyValuesIntoMap(indicator, property);


		// Always returns a new indicator; the forecast uses its value as the yearly cash flow.
		return indicator;
	}


	private void populateNetCashFlowIndicatorValueMap(IndicatorVO indicator,
	double monthlyRent,
	double grossScheduledIncome,
	double annualExpenses,
	double netAnnualCashFlow,
	double monthlyMortgage,
	double annualMortgage,
	double vacancyRate,
	double creditLoss,
	double grossOperatingIncome,
	double netOperatingIncome,
	int valueType)
	{
		indicator.getHelpVariableMap().put("VAR_MONTHLY_RENT", guiHelper.getAmountStringFromDouble(monthlyRent));
		indicator.getHelpVariableMap().put("VAR_GROSS_ANNUAL_INCOME", guiHelper.getAmountStringFromDouble(grossScheduledIncome));
		indicator.getHelpVariableMap().put("VAR_ANNUAL_EXPENSES", guiHelper.getAmountStringFromDouble(annualExpenses));
		indicator.getHelpVariableMap().put("VAR_MONTHLY_MORTGAGE_PAYMENT", guiHelper.getAmountStringFromDouble(monthlyMortgage));
		indicator.getHelpVariableMap().put("VAR_ANNUAL_MORTGAGE_PAYMENT", guiHelper.getAmountStringFromDouble(annualMortgage));
		indicator.getHelpVariableMap().put("VAR_ANNUAL_CASH_FLOW", guiHelper.getAmountStringFromDouble(netAnnualCashFlow));
		// Vacancy is written unformatted with String.valueOf.
		indicator.getHelpVariableMap().put("VAR_VACANCY_RATE", String.valueOf(vacancyRate));
		indicator.getHelpVariableMap().put("VAR_VACANCY_CREDIT_LOSS", guiHelper.getAmountStringFromDouble(creditLoss));
		indicator.getHelpVariableMap().put("VAR_GROSS_OPERATING_INCOME", guiHelper.getAmountStringFromDouble(grossOperatingIncome));
		indicator.getHelpVariableMap().put("VAR_NET_OPERATING_INCOME", guiHelper.getAmountStringFromDouble(netOperatingIncome));


		// The text follows the indicator's pass state: above zero is green and zero or below is
		// red.
		if(indicator.isMeetsBenchmark())
			indicator.getHelpVariableMap().put("VAR_RESULT_TEXT", "The Net Cash Flow Return for this property is green because it is above zero. " +
			"<br><br> You should also deduct your tax liability from this amount to ensure you have an exact representation of your cash flow. <br> The" +
			" tax liability is not deducted from the above amount because it varies depending on the investor's tax bracket.");
		else
			indicator.getHelpVariableMap().put("VAR_RESULT_TEXT", "The Net Cash Flow Return for this property is red because it is below zero.");

	}



	private void populatePropertyValuesIntoMap(IndicatorVO indicator, PropertyVO property)
	{
		// Does nothing when either argument is null; otherwise it adds the property name and an
		// HTML address in the form street<br>city, state zip.
		if(property != null  && indicator != null)
		{

			StringBuffer addressBuffer = new StringBuffer(1000);

			// The state names come from the Controller singleton's state map, keyed by Long state
			// id.
			Controller controller = Controller.getInstance();

			indicator.getHelpVariableMap().put("VAR_PROPERTY_NAME", property.getName());

			addressBuffer.append(property.getStreet());
			addressBuffer.append("<br>");
			addressBuffer.append(property.getCity());
			addressBuffer.append(", ");

			// The long state id is boxed so it matches the map's Long keys.
			Long key = new Long(property.getStateId());
			StateVO state = new StateVO();

			// When the key is absent or maps to null, the new StateVO created above supplies the
			// name instead.
			if(controller.getStateMap() != null && controller.getStateMap().containsKey(key)
			&& controller.getStateMap().get(key) != null)
				state = (StateVO)controller.getStateMap().get(key);

			// The address is built from the raw property fields with no formatting or null
			// handling of its own.
			addressBuffer.append(state.getName());
			addressBuffer.append(" ");
			addressBuffer.append(property.getZipcode());

			indicator.getHelpVariableMap().put("VAR_PROPERTY_ADDRESS", addressBuffer.toString());
		}
	}



	public double getPresentValue(double yearCashFlow, double yearSalesProceeds, double irr, double yearNumber)
	{
		// The rate arrives in percent. Example: 1100 at 10 in year 1 gives 1100 / 1.1 = 1000, and
		// in year 2 it gives 1100 / 1.21 ≈ 909.09.
		double pv = 0.0;

		//Convert the percentage to a fraction
		irr = irr/100.0;

		// The cash flow and sale proceeds of the same year are discounted together as one amount.
		double totalCashFlow = yearCashFlow + yearSalesProceeds;

		// PV = FV / (1 + i)^n
		pv =  totalCashFlow / Math.pow( (1 + irr), yearNumber);

		return pv;
	}


	public double getNetOperatingIncome(double grossOperatingIncome, double totalExpenses)
	{
		// Both inputs are yearly, so NOI is yearly: for example, 22800 − 6800 = 16000.
		double netOperatingIncome = grossOperatingIncome - totalExpenses;

		return netOperatingIncome;
	}

	public double getGrossOperatingIncome(double grossScheduledIncome, double creditLoss)
	{

		// Example: 24000 of income minus a 1200 vacancy loss gives 22800.
		double grossOperatingIncome = grossScheduledIncome-creditLoss;


		return grossOperatingIncome;
	}

	/**
	 * Despite the name, returns the annual figure: rent × 12, so 1500 becomes 18000.
	 */
	public double getMonthlyScheduledIncome(double monthlyRent)
	{
		//12 months in a year
		double grossScheduledIncome = monthlyRent * 12.0;

		return grossScheduledIncome;
	}

	public double getCreditLoss(double grossScheduledIncome, double vacancyRate)
	{
		// vacancyRate must be a fraction here: 0.05 × 24000 = 1200. Callers divide the stored
		// percent by 100 first.
		double creditLoss = vacancyRate * grossScheduledIncome;

		return creditLoss;
	}


	public double getTotalClosingCost(PropertyMortgageVO propertyMortgage)
	{

		// Sums ten mortgage cost fields, including the down payment; a null mortgage gives 0.0.
		// The cash-on-cash, IRR and profitability index indicators all use this as the cash put
		// in.
		double total = 0.0;

		if(propertyMortgage != null)
		{
			total += propertyMortgage.getDownPayment();
			total += propertyMortgage.getEscrowFees();
			total += propertyMortgage.getPropertyTaxReimbursement();
			total += propertyMortgage.getPropertyInspection();
			total += propertyMortgage.getPrepaidLoanInterest();
			total += propertyMortgage.getOther();
			total += propertyMortgage.getLoanOriginationFee();
			total += propertyMortgage.getHoaAdvance();
			total += propertyMortgage.getAttorneyFees();
			total += propertyMortgage.getMortgageInsurance();
		}

		return total;

	}



	//Getting the total expenses per year depending on their occurence
	public double getTotalExpenses(PropertyExpenseVO propertyExpense)
	{
		// Nineteen expense items are each put on the same basis by Utility.getExpenseByOccurance
		// using its own frequency, then added; null expenses give 0.0.
		double total = 0.0;

		if(propertyExpense != null)
		{

			total += Utility.getExpenseByOccurance(propertyExpense.getAccounting(), propertyExpense.getAccountingFrequency());
			total += Utility.getExpenseByOccurance(propertyExpense.getAdvertising(), propertyExpense.getAdvertisingFrequency());
			total += Utility.getExpenseByOccurance(propertyExpense.getElectricity(), propertyExpense.getElectricityFrequency());
			total += Utility.getExpenseByOccurance(propertyExpense.getFuelOil(), propertyExpense.getFuelOilFrequency());
			total += Utility.getExpenseByOccurance(propertyExpense.getGas(), propertyExpense.getGasFrequency());
			total += Utility.getExpenseByOccurance(propertyExpense.getHoa(), propertyExpense.getHoaFrequency());
			total += Utility.getExpenseByOccurance(propertyExpense.getInsurance(), propertyExpense.getInsuranceFrequency());
			total += Utility.getExpenseByOccurance(propertyExpense.getLawnSnow(), propertyExpense.getLawnSnowFrequency());
			total += Utility.getExpenseByOccurance(propertyExpense.getLegal(), propertyExpense.getLegalFrequency());
			total += Utility.getExpenseByOccurance(propertyExpense.getLicenses(), propertyExpense.getLicensesFrequency());
			total += Utility.getExpenseByOccurance(propertyExpense.getManagementCompany(), propertyExpense.getManagementCompanyFrequency());
			total += Utility.getExpenseByOccurance(propertyExpense.getOtherExpenses(), propertyExpense.getOtherExpensesFrequency());
			total += Utility.getExpenseByOccurance(propertyExpense.getPropertyEstateTaxes(), propertyExpense.getPropertyEstateTaxesFrequency());
			total += Utility.getExpenseByOccurance(propertyExpense.getRealEstateTaxes(), propertyExpense.getRealEstateTaxesFrequency());
			total += Utility.getExpenseByOccurance(propertyExpense.getRepairs(), propertyExpense.getRepairsFrequency());
			total += Utility.getExpenseByOccurance(propertyExpense.getSewerWater(), propertyExpense.getSewerWaterFrequency());
			total += Utility.getExpenseByOccurance(propertyExpense.getSuperIntendent(), propertyExpense.getSuperIntendentFrequency());
			total += Utility.getExpenseByOccurance(propertyExpense.getSupplies(), propertyExpense.getSuppliesFrequency());
			total += Utility.getExpenseByOccurance(propertyExpense.getTrashRemoval(), propertyExpense.getTrashRemovalFrequency());
		}

		return total;
	}

	//Returns true when the symbol comparison is successful
	private boolean compareBenchmarkedValue(double benchmarkedValue, double value , String compareSymbol)
	{
		// Evaluates value SYMBOL benchmark, with the measured value on the left. Example: ">="
		// with a benchmark of 8.0 and a value of 8.0 is true.
		boolean passFlag = false;

		// A null symbol, or any symbol other than the six handled, returns false; that counts as
		// not accepted in the accept test and as not rejected in the reject test.
		if(compareSymbol != null)
		{
			// Trimmed first so stored symbols padded with spaces still match.
			compareSymbol = compareSymbol.trim();

			// Each branch returns immediately; "!=" is the negation of the equality test.
			if(compareSymbol.equals(">"))
				return compareGreaterThan(benchmarkedValue, value);
			else if(compareSymbol.equals(">="))
				return compareGreaterThanOrEqualTo(benchmarkedValue, value);
			else if(compareSymbol.equals("<"))
				return compareLessThan(benchmarkedValue, value);
			else if(compareSymbol.equals("<="))
				return compareLessThanOrEqualTo(benchmarkedValue, value);
			else if(compareSymbol.equals("="))
				return compareEqualTo(benchmarkedValue, value);
			else if(compareSymbol.equals("!="))
				return !compareEqualTo(benchmarkedValue, value);
		}


		return passFlag;
	}


	private boolean compareGreaterThan(double benchmarkedValue, double value)
	{
		// Strict: equal values do not pass.
		if(value > benchmarkedValue)
			return true;

		return false;
	}

	private boolean compareGreaterThanOrEqualTo(double benchmarkedValue, double value)
	{
		// Equal values pass.
		if(value >= benchmarkedValue)
			return true;

		return false;
	}

	private boolean compareLessThan(double benchmarkedValue, double value)
	{
		// Strict: equal values do not pass.
		if(value < benchmarkedValue)
			return true;

		return false;
	}

	private boolean compareLessThanOrEqualTo(double benchmarkedValue, double value)
	{
		// Equal values pass.
		if(value <= benchmarkedValue)
			return true;

		return false;
	}

	private boolean compareEqualTo(double benchmarkedValue, double value)
	{
		// Exact double equality, so = and != only behave as expected when both numbers have been
		// rounded the same way; 8.0 and 7.9999999 differ.
		if(value == benchmarkedValue)
			return true;

		return false;
	}




	/**
	*   numberOfYears - 20 years, 30 years
	*   loanAmount - mortgage loan amount
	*   annualInterestRate - 7%
	*/
	public MortgageScheduleVO getAmortizationSchedule(long numberOfYears, double loanAmount, double annualInterestRate)
	{
		// Builds the schedule as one YearMortgageSchedulePaymentsVO per 12 payments, each holding
		// its months in order, plus the payment and total amounts.
		MortgageScheduleVO mortgageScheduleVO = new MortgageScheduleVO();

		//Convert the percentage to a fraction
		annualInterestRate = annualInterestRate/100.0;

		// Example: 6 percent becomes 0.06, or 0.005 a month.
		double monthlyInterestRate = (annualInterestRate/12.0);

		//Number of monthly payment
		double numberOfMonths = (numberOfYears*12);

		//monthly payment amount
		double monthlyPayment = loanAmount * ( monthlyInterestRate/(1.0 - Math.pow((1.0+monthlyInterestRate),-numberOfMonths)));
		// Example: 100000 over 30 years at 0.005 a month gives a payment of about 599.55. A zero
		// rate makes the formula 0/0, which gives NaN.
		monthlyPayment = (monthlyPayment * 100.0)/100.0;


		// The total is payment × months: for example, 599.55 × 360 ≈ 215838.
		double totalPayment = (monthlyPayment*numberOfMonths);
		totalPayment = (totalPayment * 100.0)/100.0;


		// The balance starts at the full loan and is reduced by each month's principal below.
		double balance = loanAmount;

		mortgageScheduleVO.setMonthlyPayment(monthlyPayment);
		mortgageScheduleVO.setTotalPayment(totalPayment);

		List paymentList = new ArrayList();
		List yearPaymentList = new ArrayList();

		YearMortgageSchedulePaymentsVO yearMortgageSchedulePaymentsVO = null;
		YearMortgageSchedulePaymentsVO[] yearMortgageSchedulePayments = null;

		// Years are numbered from 1.
		int yearCounter = 1;
		// yearMonthCounter runs from 1 to 12 within a year. Reaching 13 closes the finished year
		// before the current payment is recorded, and that payment becomes month 1 of the next
		// year.
		int yearMonthCounter = 0;

		for(int i = 0; i < (numberOfYears*12); i++)
		{
			yearMonthCounter++;
			// The year is closed at the start of month 13 rather than at the end of month 12, so
			// the last year is left open when the loop ends and is closed after it.
			if(yearMonthCounter > 12)
			{
				//Adding the completed year payments
				yearMortgageSchedulePaymentsVO = new YearMortgageSchedulePaymentsVO();
				yearMortgageSchedulePaymentsVO.setYear(yearCounter);


				// The year's list is copied into a typed array before a fresh list starts for the
				// next year.
				MortgageSchedulePaymentVO[] payments = new MortgageSchedulePaymentVO[paymentList.size()];
				payments = (MortgageSchedulePaymentVO[])paymentList.toArray(payments);
				yearMortgageSchedulePaymentsVO.setPayments(payments);

				yearPaymentList.add(yearMortgageSchedulePaymentsVO);
				paymentList = new ArrayList();
				yearMonthCounter = 1;
				yearCounter++;
			}


			//Calculate amountInterest
			double interest = (int)(monthlyInterestRate * balance*100)*1.0/100.0;

			//Calculate amountPrincipal
			double principal = (int)((monthlyPayment-interest)*100)*1.0/100.0;

			//The last payment pays what is left, so the cents cut off each month leave no balance
			if(i == (numberOfYears*12) - 1)
				principal = balance;

			//Calculate balance
			balance = (int)((balance - principal)*100)*1.0/100.0;

			// Interest, principal and balance are each cut to whole cents toward zero by the int
			// casts above. Example: 100000 at 0.005 a month with a payment of 599.55 gives
			// interest 500.00, principal 99.55 and a balance of 99900.45 after month 1.
			MortgageSchedulePaymentVO mortgageSchedulePaymentVO = new MortgageSchedulePaymentVO();

			mortgageSchedulePaymentVO.setBalance(balance);
			mortgageSchedulePaymentVO.setInterest(interest);
			mortgageSchedulePaymentVO.setPrincipal(principal);
			// Month is the position within its year, from 1 to 12, not the overall payment number.
			mortgageSchedulePaymentVO.setMonth(yearMonthCounter);

			paymentList.add(mortgageSchedulePaymentVO);
		}


		//Adding the last year payments
		yearMortgageSchedulePaymentsVO = new YearMortgageSchedulePaymentsVO();
		// The final, possibly partial, year is added after the loop. With numberOfYears 0 this
		// still adds one year entry that holds no payments.
		yearMortgageSchedulePaymentsVO.setYear(yearCounter);

		MortgageSchedulePaymentVO[] payments = new MortgageSchedulePaymentVO[paymentList.size()];
		payments = (MortgageSchedulePaymentVO[])paymentList.toArray(payments);
		yearMortgageSchedulePaymentsVO.setPayments(payments);

		yearPaymentList.add(yearMortgageSchedulePaymentsVO);
		paymentList = new ArrayList();
		yearMonthCounter = 1;
		yearCounter++;


		//Setting year amortization payments
		yearMortgageSchedulePayments = new YearMortgageSchedulePaymentsVO[yearPaymentList.size()];

		// Typed array of years in order, so index 0 is year 1.
		yearMortgageSchedulePayments = (YearMortgageSchedulePaymentsVO[])yearPaymentList.toArray(yearMortgageSchedulePayments);

		mortgageScheduleVO.setYearMortgageSchedulePayments(yearMortgageSchedulePayments);


		return mortgageScheduleVO;
	}





	public double getMortagageAmortizationBalanceForYear(long numberOfYears, double loanAmount, double annualInterestRate, int yearNumber)
	{
		double balance = 0.0;

		// Rebuilds the whole schedule on each call, so the cost grows with the loan length.
		MortgageScheduleVO mortgageSchedule = getAmortizationSchedule(numberOfYears, loanAmount, annualInterestRate);

		if(mortgageSchedule != null
		&& mortgageSchedule.getYearMortgageSchedulePayments() != null
		&& mortgageSchedule.getYearMortgageSchedulePayments().length > 0)
		{
			// yearNumber is 1-based; 0, or a year past the end of the schedule, throws
			// ArrayIndexOutOfBoundsException.
			YearMortgageSchedulePaymentsVO yearMortgageSchedulePaymentsVO = (YearMortgageSchedulePaymentsVO)mortgageSchedule.getYearMortgageSchedulePayments()[yearNumber-1];

			if(yearMortgageSchedulePaymentsVO != null
			&& yearMortgageSchedulePaymentsVO.getPayments() != null
			&& yearMortgageSchedulePaymentsVO.getPayments().length > 0
			&& yearMortgageSchedulePaymentsVO.getPayments()[0] != null)
			{
				// Returns the balance after the first payment of that year (payments[0]), not
				// after its last; a year with no payments gives 0.0.
				balance = yearMortgageSchedulePaymentsVO.getPayments()[0].getBalance();
			}
		}

		return balance;
	}

	public double getEstimatedFuturePropertyValueForYear(double growthRate, double purchasePrice, long yearNumber)
	{
		// Compounds yearly with growthRate in percent: 100000 at 5 gives 105000 after one year and
		// 110250 after two. A yearNumber of 0 or less returns the price unchanged.
		double estimatedFuturePropertyValue = 0.0;
		double percentIncrease = 0.0;
		double increasedPrice = 0.0;


		for(int x = 0 ; x < yearNumber; x++)
		{

			percentIncrease = (purchasePrice * growthRate)/100.0;

			increasedPrice = purchasePrice + percentIncrease;

			purchasePrice = increasedPrice;
		}

		estimatedFuturePropertyValue = purchasePrice;

		return estimatedFuturePropertyValue;
	}




	public Map getEstimatedFutureCashFlows(PropertyVO inProperty,
	PropertyBasicVO inPropertyBasic,
	PropertyExpenseVO inPropertyExpense,
	PropertyMortgageVO inPropertyMortgage,
	PropertyForecastingVO propertyForecasting,
	BenchmarkingSettingVO benchmarkingSetting,
	Map comparisonSymbolMap,
	long numberOfYears) throws Exception
	{
		// The result maps a year number (Long, 1-based) to a map of formatted figures for that
		// year; years after a sale still get entries, with zeroed rent and expenses.
		Map estimatedFutureCashFlows = new HashMap();
		Map estimatedFutureFinancialInfo = null;

		//Set the propertyForecasting if it is null
		if(propertyForecasting == null)
			propertyForecasting = new PropertyForecastingVO();

		//Set the inPropertyMortgage if it is null
		if(inPropertyMortgage == null)
			inPropertyMortgage = new PropertyMortgageVO();


		// After the defaults above, only property, basics and expenses decide whether anything is
		// computed; without them, an empty map is returned.
		if(inProperty != null && inPropertyBasic != null && inPropertyExpense != null && inPropertyMortgage != null)
		{
			//clone the objects
			PropertyVO property = (PropertyVO)inProperty.clone();
			// Every yearly change (expenses, frequencies, rent, mortgage payment) is made on these
			// clones, and each pass reads its figures back from them.
			PropertyBasicVO propertyBasic = (PropertyBasicVO)inPropertyBasic.clone();
			PropertyExpenseVO propertyExpense = (PropertyExpenseVO)inPropertyExpense.clone();
			PropertyMortgageVO propertyMortgage = (PropertyMortgageVO)inPropertyMortgage.clone();

			// The growth and vacancy rates are read once and stay fixed for every forecast year.
			double expenseGrowthRate = propertyBasic.getExpenseRateOfGrowth();
			double rentGrowthRate = propertyBasic.getRentRateOfGrowth();
			double vacancyRate = propertyBasic.getVacancyRate();

			IndicatorVO cashFlowIndicator = null;

			// Each pass records the current year's figures, then grows the clones for the next
			// pass, so year 1 shows today's values.
			for(int x = 0; x < numberOfYears; x++)
			{
				estimatedFutureFinancialInfo = new HashMap();


				//Calculate cash flow for property
				cashFlowIndicator = getNetCashFlowIndicator(property, propertyBasic, propertyExpense, propertyMortgage);

				//Expenses for this year
				double accounting = Utility.getExpenseByOccurance(propertyExpense.getAccounting(), propertyExpense.getAccountingFrequency());
				// Each expense is converted by its own frequency. After the first pass, every
				// frequency is the value set below, so later passes read the grown amounts under
				// that one frequency.
				double advertising = Utility.getExpenseByOccurance(propertyExpense.getAdvertising(), propertyExpense.getAdvertisingFrequency());
				double electricity = Utility.getExpenseByOccurance(propertyExpense.getElectricity(), propertyExpense.getElectricityFrequency());
				double fuelOil = Utility.getExpenseByOccurance(propertyExpense.getFuelOil(), propertyExpense.getFuelOilFrequency());
				double gas = Utility.getExpenseByOccurance(propertyExpense.getGas(), propertyExpense.getGasFrequency());
				double hoa = Utility.getExpenseByOccurance(propertyExpense.getHoa(), propertyExpense.getHoaFrequency());
				double insurance = Utility.getExpenseByOccurance(propertyExpense.getInsurance(), propertyExpense.getInsuranceFrequency());
				double lawnSnow = Utility.getExpenseByOccurance(propertyExpense.getLawnSnow(), propertyExpense.getLawnSnowFrequency());
				double legal = Utility.getExpenseByOccurance(propertyExpense.getLegal(), propertyExpense.getLegalFrequency());
				double licenses = Utility.getExpenseByOccurance(propertyExpense.getLicenses(), propertyExpense.getLicensesFrequency());
				double managementCompany = Utility.getExpenseByOccurance(propertyExpense.getManagementCompany(), propertyExpense.getManagementCompanyFrequency());
				double otherExpenses = Utility.getExpenseByOccurance(propertyExpense.getOtherExpenses(), propertyExpense.getOtherExpensesFrequency());
				double propertyEstateTaxes = Utility.getExpenseByOccurance(propertyExpense.getPropertyEstateTaxes(), propertyExpense.getPropertyEstateTaxesFrequency());
				double realEstateTaxes = Utility.getExpenseByOccurance(propertyExpense.getRealEstateTaxes(), propertyExpense.getRealEstateTaxesFrequency());
				double repairs = Utility.getExpenseByOccurance(propertyExpense.getRepairs(), propertyExpense.getRepairsFrequency());
				double sewerWater = Utility.getExpenseByOccurance(propertyExpense.getSewerWater(), propertyExpense.getSewerWaterFrequency());
				double superIntendent = Utility.getExpenseByOccurance(propertyExpense.getSuperIntendent(), propertyExpense.getSuperIntendentFrequency());
				double supplies = Utility.getExpenseByOccurance(propertyExpense.getSupplies(), propertyExpense.getSuppliesFrequency());
				double trashRemoval = Utility.getExpenseByOccurance(propertyExpense.getTrashRemoval(), propertyExpense.getTrashRemovalFrequency());


				//Saving map
				if(cashFlowIndicator != null && cashFlowIndicator.getHelpVariableMap() != null)
				{
					// Starts from the net cash flow indicator's help map, so that year's rent,
					// NOI, debt, cash flow and property name come with it.
					estimatedFutureFinancialInfo.putAll(cashFlowIndicator.getHelpVariableMap());


					estimatedFutureFinancialInfo.put("VAR_ACCOUNTING_EXPENSE", guiHelper.getAmountStringFromDouble(accounting));
					estimatedFutureFinancialInfo.put("VAR_ADVERTISING_EXPENSE", guiHelper.getAmountStringFromDouble(advertising));
					estimatedFutureFinancialInfo.put("VAR_ELECTRICITY_EXPENSE", guiHelper.getAmountStringFromDouble(electricity));
					estimatedFutureFinancialInfo.put("VAR_FUELOIL_EXPENSE", guiHelper.getAmountStringFromDouble(fuelOil));
					estimatedFutureFinancialInfo.put("VAR_GAS_EXPENSE", guiHelper.getAmountStringFromDouble(gas));
					estimatedFutureFinancialInfo.put("VAR_HOA_EXPENSE", guiHelper.getAmountStringFromDouble(hoa));
					estimatedFutureFinancialInfo.put("VAR_INSURANCE_EXPENSE", guiHelper.getAmountStringFromDouble(insurance));
					estimatedFutureFinancialInfo.put("VAR_LAWNSNOW_EXPENSE", guiHelper.getAmountStringFromDouble(lawnSnow));
					estimatedFutureFinancialInfo.put("VAR_LEGAL_EXPENSE", guiHelper.getAmountStringFromDouble(legal));
					estimatedFutureFinancialInfo.put("VAR_LINCENSES_EXPENSE", guiHelper.getAmountStringFromDouble(licenses));
					estimatedFutureFinancialInfo.put("VAR_MANAGEMENT_EXPENSE", guiHelper.getAmountStringFromDouble(managementCompany));
					estimatedFutureFinancialInfo.put("VAR_OTHER_EXPENSE", guiHelper.getAmountStringFromDouble(otherExpenses));
					estimatedFutureFinancialInfo.put("VAR_STATETAXES_EXPENSE", guiHelper.getAmountStringFromDouble(propertyEstateTaxes));
					estimatedFutureFinancialInfo.put("VAR_REALESTATETAXES_EXPENSE", guiHelper.getAmountStringFromDouble(realEstateTaxes));
					estimatedFutureFinancialInfo.put("VAR_REPAIRS_EXPENSE", guiHelper.getAmountStringFromDouble(repairs));
					estimatedFutureFinancialInfo.put("VAR_SEWERWATER_EXPENSE", guiHelper.getAmountStringFromDouble(sewerWater));
					estimatedFutureFinancialInfo.put("VAR_SUPERINTENDENT_EXPENSE", guiHelper.getAmountStringFromDouble(superIntendent));
					estimatedFutureFinancialInfo.put("VAR_SUPPLIES_EXPENSE", guiHelper.getAmountStringFromDouble(supplies));
					estimatedFutureFinancialInfo.put("VAR_TRASHREMOVAL_EXPENSE", guiHelper.getAmountStringFromDouble(trashRemoval));


					StringBuffer buffer = new StringBuffer(200);

					// The rates are written raw with a percent sign, for example 3.0%.
					buffer.append(rentGrowthRate);
					buffer.append("%");
					estimatedFutureFinancialInfo.put("VAR_RENT_GROWTH_RATE", buffer.toString());


					Utility.clearBuffer(buffer);

					buffer.append(expenseGrowthRate);
					buffer.append("%");
					estimatedFutureFinancialInfo.put("VAR_EXPENSE_GROWTH_RATE", buffer.toString());


					Utility.clearBuffer(buffer);

					buffer.append(vacancyRate);
					buffer.append("%");
					estimatedFutureFinancialInfo.put("VAR_VACANCY_RATE_PERCENT", buffer.toString());



					// Only years 1 to 10 have sale proceeds; later years keep 0.0.
					double saleProceeds = 0.0;
					double totalCashFlow = 0.0;

					//Get sale proceeds
					switch ((x+1))
					{
						// The case number is the 1-based year x + 1.
						case 1:
							saleProceeds = propertyForecasting.getYear1SalesProceeds();
							break;
						case 2:
							saleProceeds = propertyForecasting.getYear2SalesProceeds();
							break;
						case 3:
							saleProceeds = propertyForecasting.getYear3SalesProceeds();
							break;
						case 4:
							saleProceeds = propertyForecasting.getYear4SalesProceeds();
							break;
						case 5:
							saleProceeds = propertyForecasting.getYear5SalesProceeds();
							break;
						case 6:
							saleProceeds = propertyForecasting.getYear6SalesProceeds();
							break;
						case 7:
							saleProceeds = propertyForecasting.getYear7SalesProceeds();
							break;
						case 8:
							saleProceeds = propertyForecasting.getYear8SalesProceeds();
							break;
						case 9:
							saleProceeds = propertyForecasting.getYear9SalesProceeds();
							break;
						case 10:
							saleProceeds = propertyForecasting.getYear10SalesProceeds();
							break;

					}



					estimatedFutureFinancialInfo.put("VAR_SALEPROCEEDS", guiHelper.getAmountStringFromDouble(saleProceeds));


					//Set totalCashFlow
					totalCashFlow = (cashFlowIndicator.getIndicatorValue() + saleProceeds);

					// The net cash flow shown here is the indicator value plus this year's sale
					// proceeds, so a sale year shows both.
					estimatedFutureFinancialInfo.put("VAR_NET_CASH_FLOW", guiHelper.getAmountStringFromDouble(totalCashFlow));


					// The unformatted yearly cash flow is also stored as a Double, for uses that
					// need a number rather than display text.
					estimatedFutureFinancialInfo.put("VAR_ANNUAL_CASH_FLOW_DOUBLE", new Double(cashFlowIndicator.getIndicatorValue()));

				}

				//Put the year with the financial info
				estimatedFutureCashFlows.put(new Long((x+1)), estimatedFutureFinancialInfo);


				// The sale year is the first year with non-zero proceeds, worked out again on each
				// pass from the same forecasting object.
				long saleProceedsYear = getSaleProceedsYear(propertyForecasting);


				//Property is sold, so the estimate cash flow for this item is zero
				if(saleProceedsYear != 0 && (x+2) > saleProceedsYear)
				{
					// The condition (x + 2) > sale year is true from the pass that prepares the
					// year after the sale. With a sale in year 3, the pass for year 3 (x = 2)
					// zeroes the expenses, so years 4 onward carry none.
					accounting = 0.0;
					advertising = 0.0;
					electricity = 0.0;
					fuelOil = 0.0;
					gas = 0.0;
					hoa = 0.0;
					insurance = 0.0;
					lawnSnow = 0.0;
					legal = 0.0;
					licenses = 0.0;
					managementCompany = 0.0;
					otherExpenses = 0.0;
					propertyEstateTaxes = 0.0;
					realEstateTaxes = 0.0;
					repairs = 0.0;
					sewerWater = 0.0;
					superIntendent = 0.0;
					supplies = 0.0; 
					trashRemoval = 0.0;

				}
				else
				{
					// Otherwise each expense is grown by expenseGrowthRate through
					// Utility.incrementByPercent, ready for the next pass.
					accounting = Utility.incrementByPercent(accounting, expenseGrowthRate);
					advertising = Utility.incrementByPercent(advertising, expenseGrowthRate);
					electricity = Utility.incrementByPercent(electricity, expenseGrowthRate);
					fuelOil = Utility.incrementByPercent(fuelOil, expenseGrowthRate);
					gas = Utility.incrementByPercent(gas, expenseGrowthRate);
					hoa = Utility.incrementByPercent(hoa, expenseGrowthRate);
					insurance = Utility.incrementByPercent(insurance, expenseGrowthRate);
					lawnSnow = Utility.incrementByPercent(lawnSnow, expenseGrowthRate);
					legal = Utility.incrementByPercent(legal, expenseGrowthRate);
					licenses = Utility.incrementByPercent(licenses, expenseGrowthRate);
					managementCompany = Utility.incrementByPercent(managementCompany, expenseGrowthRate);
					otherExpenses = Utility.incrementByPercent(otherExpenses, expenseGrowthRate);
					propertyEstateTaxes = Utility.incrementByPercent(propertyEstateTaxes, expenseGrowthRate);
					realEstateTaxes = Utility.incrementByPercent(realEstateTaxes, expenseGrowthRate);
					repairs = Utility.incrementByPercent(repairs, expenseGrowthRate);
					sewerWater = Utility.incrementByPercent(sewerWater, expenseGrowthRate);
					superIntendent = Utility.incrementByPercent(superIntendent, expenseGrowthRate);
					supplies = Utility.incrementByPercent(supplies, expenseGrowthRate); 
					trashRemoval = Utility.incrementByPercent(trashRemoval, expenseGrowthRate);
				}




				//Set property with new cash flows
				propertyExpense.setAccounting(accounting);
				// Written back so the next getNetCashFlowIndicator call and the next expense reads
				// use the new amounts.
				propertyExpense.setAdvertising(advertising);
				propertyExpense.setElectricity(electricity);
				propertyExpense.setFuelOil(fuelOil);
				propertyExpense.setGas(gas);
				propertyExpense.setHoa(hoa);
				propertyExpense.setInsurance(insurance);
				propertyExpense.setLawnSnow(lawnSnow);
				propertyExpense.setLegal(legal);
				propertyExpense.setLicenses(licenses);
				propertyExpense.setManagementCompany(managementCompany);
				propertyExpense.setOtherExpenses(otherExpenses);
				propertyExpense.setPropertyEstateTaxes(propertyEstateTaxes);
				propertyExpense.setRealEstateTaxes(realEstateTaxes);
				propertyExpense.setRepairs(repairs);
				propertyExpense.setSewerWater(sewerWater);
				propertyExpense.setSuperIntendent(superIntendent);
				propertyExpense.setSupplies(supplies);
				propertyExpense.setTrashRemoval(trashRemoval);


				//The expenses above are already converted by occurrence, so reset all frequencies to the same value
				propertyExpense.setAccountingFrequency(3);
				// Without this, the next pass would convert the already converted amounts again by
				// their original frequencies.
				propertyExpense.setAdvertisingFrequency(3);
				propertyExpense.setElectricityFrequency(3);
				propertyExpense.setFuelOilFrequency(3);
				propertyExpense.setGasFrequency(3);
				propertyExpense.setHoaFrequency(3);
				propertyExpense.setInsuranceFrequency(3);
				propertyExpense.setLawnSnowFrequency(3);
				propertyExpense.setLegalFrequency(3);
				propertyExpense.setLicensesFrequency(3);
				propertyExpense.setManagementCompanyFrequency(3);
				propertyExpense.setOtherExpensesFrequency(3);
				propertyExpense.setPropertyEstateTaxesFrequency(3);
				propertyExpense.setRealEstateTaxesFrequency(3);
				propertyExpense.setRepairsFrequency(3);
				propertyExpense.setSewerWaterFrequency(3);
				propertyExpense.setSuperIntendentFrequency(3);
				propertyExpense.setSuppliesFrequency(3);
				propertyExpense.setTrashRemovalFrequency(3);





				// Rent follows the same sold-or-growing rule as the expenses above.
				double monthlyRent = 0.0;

				//Property is sold, so the estimate cash flow for this item is zero
				if(saleProceedsYear != 0 && (x+2) > saleProceedsYear)
				{
					monthlyRent = 0.0;
					// Zeroing the clone's payment also removes debt service, so with rent and
					// expenses at zero, the years after a sale show a net cash flow of 0.
					propertyMortgage.setMonthlyPayment(0.0);
				}
				else
				{
					// Grows from the clone's current rent on each pass, so growth builds on the
					// previous year's value rather than on the starting rent.
					monthlyRent = Utility.incrementByPercent(propertyBasic.getMonthlyRent(), rentGrowthRate);
				}

				// The next pass's getNetCashFlowIndicator call reads this rent.
				propertyBasic.setMonthlyRent(monthlyRent);


			}
			// Returns the filled map; it is empty when numberOfYears is 0 or less.
			return estimatedFutureCashFlows;
		}

		return estimatedFutureCashFlows;
	}


	//Returns the first year that has sale proceeds, or 0 when there are none
	private long getSaleProceedsYear(PropertyForecastingVO propertyForecasting)
	{
		long saleProceedsYear = 0;

		if(propertyForecasting != null)
		{
			// Checks the years in order and stops at the first non-zero value, so negative
			// proceeds also mark a sale year.
			if(propertyForecasting.getYear1SalesProceeds() != 0.0)
				saleProceedsYear = 1;
			else if(propertyForecasting.getYear2SalesProceeds() != 0.0)
				saleProceedsYear = 2;
			else if(propertyForecasting.getYear3SalesProceeds() != 0.0)
				saleProceedsYear = 3;
			else if(propertyForecasting.getYear4SalesProceeds() != 0.0)
				saleProceedsYear = 4;
			else if(propertyForecasting.getYear5SalesProceeds() != 0.0)
				saleProceedsYear = 5;
			else if(propertyForecasting.getYear6SalesProceeds() != 0.0)
				saleProceedsYear = 6;
			else if(propertyForecasting.getYear7SalesProceeds() != 0.0)
				saleProceedsYear = 7;
			else if(propertyForecasting.getYear8SalesProceeds() != 0.0)
				saleProceedsYear = 8;
			else if(propertyForecasting.getYear9SalesProceeds() != 0.0)
				saleProceedsYear = 9;
			else if(propertyForecasting.getYear10SalesProceeds() != 0.0)
				saleProceedsYear = 10;
		}

		return saleProceedsYear;
	}



	//Database Related Methods
	public void shutdownDatabase() throws Exception
	{

		// Passed through to DAO; any calls that reach the database after this depend on how DAO
		// handles a closed database.
		DAO.shutdownDatabase();
	}

}
