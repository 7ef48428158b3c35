/*
 * Gives the rest of the application one-call static access to an embedded Derby database through a
 * single iBATIS SqlMapClient. The static initializer runs once, on first use of the class. It
 * builds the client from sqlMapConfig.xml and, when the PROPERTY table is missing, runs schema.sql
 * over one connection from the client's data source. Each remaining method except shutdownDatabase
 * runs one mapped statement of the same or a similar name, boxing int ids as Integer and casting
 * single-row results to the matching VO type. shutdownDatabase stops the whole embedded Derby
 * system, so it belongs after the last database call.
 */
package net.dranonia.realapp.dao;

import com.ibatis.common.jdbc.ScriptRunner;
import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;

import java.io.IOException;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import net.dranonia.realapp.vo.BenchmarkingSettingVO;
import net.dranonia.realapp.vo.CompareOperatorVO;
import net.dranonia.realapp.vo.CountryVO;
import net.dranonia.realapp.vo.FrequencyVO;
import net.dranonia.realapp.vo.LotUnitOfMeasureVO;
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
import net.dranonia.realapp.vo.TypeVO;
import net.dranonia.realapp.vo.UserSettingVO;

/**
 * Every member is static, so callers never create an instance and all of them share the same
 * sqlMapper.
 */
public class DAO {
   
    /**
     * Only compared in shutdownDatabase; connections come from sqlMapper's data source.
     */
    private static String driver = "org.apache.derby.jdbc.EmbeddedDriver";
	/**
	 * Set once by the static initializer. If building it fails, the class itself fails to
	 * initialize, so no method ever runs against a null client.
	 */
	private static SqlMapClient sqlMapper;
 
    static {
        try {
			// iBATIS Resources resolves the path on the classpath, so the config must be packaged
			// under this package path.
			Reader reader = Resources.getResourceAsReader("net/dranonia/realapp/conf/sqlMapConfig.xml");
			sqlMapper = SqlMapClientBuilder.buildSqlMapClient(reader);
			reader.close();
			// A new database has no PROPERTY table yet: schema.sql creates the tables and their rows.
			Connection connection = sqlMapper.getDataSource().getConnection();
			// Each resource has its own try/finally, so it is closed even when a later step
			// throws.
			try {
				// Derby stores unquoted identifiers in upper case and getTables matches the
				// pattern case-sensitively, so the name is spelled PROPERTY. Null catalog and
				// schema match any schema, and the last null allows any table type.
				ResultSet tables = connection.getMetaData().getTables(null, null, "PROPERTY", null);
				try {
					// Only PROPERTY is probed. If it exists, the whole script is skipped, so a
					// database that has that table but lacks others is left as it is.
					if (!tables.next()) {
						// The flags turn on auto-commit and stop at the first failing statement.
						// An error in schema.sql raises SQLException and aborts initialization,
						// while the statements before it stay committed.
						ScriptRunner runner = new ScriptRunner(connection, true, true);
						// A null log writer keeps the runner from echoing each script statement.
						runner.setLogWriter(null);
						Reader script = Resources.getResourceAsReader("net/dranonia/realapp/conf/schema.sql");
						try {
							runner.runScript(script);
						} finally {
							script.close();
						}
					}
				} finally {
					// The result set is closed before the connection that produced it.
					tables.close();
				}
			} finally {
				connection.close();
			}
        } catch (IOException e) {
            // Wrapping lets a checked exception leave a static initializer. The JVM reports it as
            // ExceptionInInitializerError on first use, and later uses of DAO fail with
            // NoClassDefFoundError.
            throw new RuntimeException("Something bad happened while building the SqlMapClient instance." + e, e);
        } catch (SQLException e) {
            // Covers both a failed connection and a failing schema.sql statement.
            throw new RuntimeException("Something bad happened while creating the database." + e, e);
        }
    }
	
	/**
	 * Returns the rows as a raw List of the statement's result class; an empty table gives an
	 * empty list, not null.
	 */
	public static List selectAllTypes() throws SQLException {
		return sqlMapper.queryForList("selectAllTypes");
	}
	
	public static TypeVO selectTypeById(int id) throws SQLException {
		// For example, selectTypeById(3) passes Integer 3 as the statement parameter and casts the
		// single row to TypeVO. No matching row gives null, and a statement mapped to another
		// result class throws ClassCastException here.
		return (TypeVO)sqlMapper.queryForObject("selectTypeById", new Integer(id));
	}
	
	public static void insertType(TypeVO type) throws SQLException {
		// The insertType statement decides which VO fields become columns; nothing is validated
		// here.
		sqlMapper.insert("insertType", type);
	}
	
	public static void updateType(TypeVO type) throws SQLException {
		// The key field that updateType reads from the VO picks the row. A key that matches no row
		// updates nothing and raises no error.
		sqlMapper.update("updateType", type);
	}
	
	public static void deleteType(int id) throws SQLException {
		// An id with no row deletes nothing and the method returns normally.
		sqlMapper.delete("deleteType", new Integer(id));
	}
	
	// LotUnitOfMeasure
	public static List selectAllLotUnitOfMeasures() throws SQLException {
		// Each section from here through Property follows the same five-method pattern as Type:
		// list all, get by id, insert, update, delete by id.
		return sqlMapper.queryForList("selectAllLotUnitOfMeasures");
	}
	
	public static LotUnitOfMeasureVO selectLotUnitOfMeasureById(int id) throws SQLException {
		return (LotUnitOfMeasureVO)sqlMapper.queryForObject("selectLotUnitOfMeasureById", new Integer(id));
	}
	
	public static void insertLotUnitOfMeasure(LotUnitOfMeasureVO lotUnitOfMeasure) throws SQLException {
		sqlMapper.insert("insertLotUnitOfMeasure", lotUnitOfMeasure);
	}
	
	public static void updateLotUnitOfMeasure(LotUnitOfMeasureVO lotUnitOfMeasure) throws SQLException {
		sqlMapper.update("updateLotUnitOfMeasure", lotUnitOfMeasure);
	}
	
	public static void deleteLotUnitOfMeasure(int id) throws SQLException {
		sqlMapper.delete("deleteLotUnitOfMeasure", new Integer(id));
	}

	// Frequency
	public static List selectAllFrequencies() throws SQLException {
		return sqlMapper.queryForList("selectAllFrequencies");
	}
	
	public static FrequencyVO selectFrequencyById(int id) throws SQLException {
		// No range check happens here. An id such as 0 or -1 is simply looked up, and an id that
		// does not exist shows up only as a null result.
		return (FrequencyVO)sqlMapper.queryForObject("selectFrequencyById", new Integer(id));
	}
	
	public static void insertFrequency(FrequencyVO frequency) throws SQLException {
		sqlMapper.insert("insertFrequency", frequency);
	}
	
	public static void updateFrequency(FrequencyVO frequency) throws SQLException {
		sqlMapper.update("updateFrequency", frequency);
	}
	
	public static void deleteFrequency(int id) throws SQLException {
		sqlMapper.delete("deleteFrequency", new Integer(id));
	}
	
	// BenchmarkingSetting
	public static List selectAllBenchmarkingSettings() throws SQLException {
		return sqlMapper.queryForList("selectAllBenchmarkingSettings");
	}
	
	public static BenchmarkingSettingVO selectBenchmarkingSettingById(int id) throws SQLException {
		return (BenchmarkingSettingVO)sqlMapper.queryForObject("selectBenchmarkingSettingById", new Integer(id));
	}
	
	public static void insertBenchmarkingSetting(BenchmarkingSettingVO benchmarkingSetting) throws SQLException {
		sqlMapper.insert("insertBenchmarkingSetting", benchmarkingSetting);
	}
	
	public static void updateBenchmarkingSetting(BenchmarkingSettingVO benchmarkingSetting) throws SQLException {
		sqlMapper.update("updateBenchmarkingSetting", benchmarkingSetting);
	}
	
	public static void deleteBenchmarkingSetting(int id) throws SQLException {
		sqlMapper.delete("deleteBenchmarkingSetting", new Integer(id));
	}
	
	// UserSetting
	public static List selectAllUserSettings() throws SQLException {
		return sqlMapper.queryForList("selectAllUserSettings");
	}
	
	public static UserSettingVO selectUserSettingById(int id) throws SQLException {
		// An id with no setting row gives null, so callers expecting a setting must handle that.
		return (UserSettingVO)sqlMapper.queryForObject("selectUserSettingById", new Integer(id));
	}
	
	public static void insertUserSetting(UserSettingVO userSetting) throws SQLException {
		sqlMapper.insert("insertUserSetting", userSetting);
	}
	
	public static void updateUserSetting(UserSettingVO userSetting) throws SQLException {
		sqlMapper.update("updateUserSetting", userSetting);
	}
	
	public static void deleteUserSetting(int id) throws SQLException {
		sqlMapper.delete("deleteUserSetting", new Integer(id));
	}
	
	// RateType
	public static List selectAllRateTypes() throws SQLException {
		return sqlMapper.queryForList("selectAllRateTypes");
	}
	
	public static RateTypeVO selectRateTypeById(int id) throws SQLException {
		return (RateTypeVO)sqlMapper.queryForObject("selectRateTypeById", new Integer(id));
	}
	
	public static void insertRateType(RateTypeVO rateType) throws SQLException {
		sqlMapper.insert("insertRateType", rateType);
	}
	
	public static void updateRateType(RateTypeVO rateType) throws SQLException {
		sqlMapper.update("updateRateType", rateType);
	}
	
	public static void deleteRateType(int id) throws SQLException {
		sqlMapper.delete("deleteRateType", new Integer(id));
	}

	// RepaymentType
	public static List selectAllRepaymentTypes() throws SQLException {
		return sqlMapper.queryForList("selectAllRepaymentTypes");
	}
	
	public static RepaymentTypeVO selectRepaymentTypeById(int id) throws SQLException {
		return (RepaymentTypeVO)sqlMapper.queryForObject("selectRepaymentTypeById", new Integer(id));
	}
	
	public static void insertRepaymentType(RepaymentTypeVO repaymentType) throws SQLException {
		sqlMapper.insert("insertRepaymentType", repaymentType);
	}
	
	public static void updateRepaymentType(RepaymentTypeVO repaymentType) throws SQLException {
		sqlMapper.update("updateRepaymentType", repaymentType);
	}
	
	public static void deleteRepaymentType(int id) throws SQLException {
		sqlMapper.delete("deleteRepaymentType", new Integer(id));
	}

	// ComparisonSymbol
	public static List selectAllComparisonSymbols() throws SQLException {
		return sqlMapper.queryForList("selectAllComparisonSymbols");
	}
	
	public static CompareOperatorVO selectComparisonSymbolById(int id) throws SQLException {
		// The statements are named ComparisonSymbol while the result is cast to CompareOperatorVO,
		// so the result class mapped for selectComparisonSymbolById has to be that type.
		return (CompareOperatorVO)sqlMapper.queryForObject("selectComparisonSymbolById", new Integer(id));
	}
	
	public static void insertComparisonSymbol(CompareOperatorVO compareOperator) throws SQLException {
		sqlMapper.insert("insertComparisonSymbol", compareOperator);
	}
	
	public static void updateComparisonSymbol(CompareOperatorVO compareOperator) throws SQLException {
		sqlMapper.update("updateComparisonSymbol", compareOperator);
	}
	
	public static void deleteComparisonSymbol(int id) throws SQLException {
		sqlMapper.delete("deleteComparisonSymbol", new Integer(id));
	}

	// State
	public static List selectAllStates() throws SQLException {
		return sqlMapper.queryForList("selectAllStates");
	}
	
	public static StateVO selectStateById(int id) throws SQLException {
		return (StateVO)sqlMapper.queryForObject("selectStateById", new Integer(id));
	}
	
	public static void insertState(StateVO state) throws SQLException {
		sqlMapper.insert("insertState", state);
	}
	
	public static void updateState(StateVO state) throws SQLException {
		sqlMapper.update("updateState", state);
	}
	
	public static void deleteState(int id) throws SQLException {
		sqlMapper.delete("deleteState", new Integer(id));
	}
	
	// Country
	public static List selectAllCountries() throws SQLException {
		return sqlMapper.queryForList("selectAllCountries");
	}
	
	public static CountryVO selectCountryById(int id) throws SQLException {
		return (CountryVO)sqlMapper.queryForObject("selectCountryById", new Integer(id));
	}
	
	public static void insertCountry(CountryVO country) throws SQLException {
		sqlMapper.insert("insertCountry", country);
	}
	
	public static void updateCountry(CountryVO country) throws SQLException {
		sqlMapper.update("updateCountry", country);
	}
	
	public static void deleteCountry(int id) throws SQLException {
		sqlMapper.delete("deleteCountry", new Integer(id));
	}
	
	// Property
	public static List selectAllProperties() throws SQLException {
		return sqlMapper.queryForList("selectAllProperties");
	}
	
	public static PropertyVO selectPropertyById(int id) throws SQLException {
		return (PropertyVO)sqlMapper.queryForObject("selectPropertyById", new Integer(id));
	}
	
	public static void insertProperty(PropertyVO property) throws SQLException {
		sqlMapper.insert("insertProperty", property);
	}	
	
	public static void updateProperty(PropertyVO property) throws SQLException {
		sqlMapper.update("updateProperty", property);
	}
	
	public static void deleteProperty(int id) throws SQLException {
		// Runs only the deleteProperty statement. Rows in the per-property tables below are
		// removed by their own methods, such as deletePicturesForProperty or deletePropertyBasics,
		// which this method does not call.
		sqlMapper.delete("deleteProperty", new Integer(id));
	}

	// PropertyPicture
	public static void deletePicturesForProperty(int propertyId) throws SQLException {
		// Removes every picture row of the given property in one statement, unlike
		// deletePropertyPicture, which takes a picture's own id.
		sqlMapper.delete("deletePicturesForProperty", new Integer(propertyId));
	}

	public static List selectPropertyPictures(int propertyId) throws SQLException {
		return sqlMapper.queryForList("selectPropertyPictures", new Integer(propertyId));
	}
	public static PropertyPictureVO selectPropertyPictureById(int id) throws SQLException {
		return (PropertyPictureVO)sqlMapper.queryForObject("selectPropertyPictureById", new Integer(id));
	}
	public static void insertPropertyPicture(PropertyPictureVO propertyPicture) throws SQLException {
		// Pictures have no update method here, so changing one through this class means deleting
		// it and inserting a new one.
		sqlMapper.insert("insertPropertyPicture", propertyPicture);
	}
	public static void deletePropertyPicture(int id) throws SQLException {
		sqlMapper.delete("deletePropertyPicture", new Integer(id));
	}

	// PropertyBasic
	public static List selectPropertyBasics(int propertyId) throws SQLException {
		// From here on, each child table of a property has two delete forms. The singular one
		// takes the row's own id, and the plural one takes a property id and clears all of that
		// property's rows.
		return sqlMapper.queryForList("selectPropertyBasics", new Integer(propertyId));
	}
	
	public static PropertyBasicVO selectPropertyBasicByPropertyId(int propertyId) throws SQLException {
		// The property id is passed unchanged as the parameter of selectPropertyBasicById; that
		// statement decides which column it is matched against. No row gives null.
		return (PropertyBasicVO)sqlMapper.queryForObject("selectPropertyBasicById", new Integer(propertyId));
	}
	
	public static void insertPropertyBasic(PropertyBasicVO propertyBasic) throws SQLException {
		sqlMapper.insert("insertPropertyBasic", propertyBasic);
	}	
	
	public static void updatePropertyBasic(PropertyBasicVO propertyBasic) throws SQLException {
		sqlMapper.update("updatePropertyBasic", propertyBasic);
	}
	
	public static void deletePropertyBasic(int id) throws SQLException {
		sqlMapper.delete("deletePropertyBasic", new Integer(id));
	}
	
	public static void deletePropertyBasics(int propertyId) throws SQLException {
		sqlMapper.delete("deletePropertyBasics", new Integer(propertyId));
	}
	
	// PropertyNote
	public static List selectPropertyNotesBy(int propertyId) throws SQLException {
		// The int is a property id and the statement is selectPropertyNotesByPropertyId, so the
		// result is every note of that property, possibly an empty list.
		return sqlMapper.queryForList("selectPropertyNotesByPropertyId", new Integer(propertyId));
	}
	
	public static PropertyNoteVO selectPropertyNoteById(int id) throws SQLException {
		return (PropertyNoteVO)sqlMapper.queryForObject("selectPropertyNoteById", new Integer(id));
	}
	
	public static void insertPropertyNote(PropertyNoteVO propertyNote) throws SQLException {
		sqlMapper.insert("insertPropertyNote", propertyNote);
	}	
	
	public static void updatePropertyNote(PropertyNoteVO propertyNote) throws SQLException {
		sqlMapper.update("updatePropertyNote", propertyNote);
	}
	
	public static void deletePropertyNote(int id) throws SQLException {
		sqlMapper.delete("deletePropertyNote", new Integer(id));
	}
	
	public static void deletePropertyNotes(int propertyId) throws SQLException {
		sqlMapper.delete("deletePropertyNotes", new Integer(propertyId));
	}
	
	// PropertyMortgage
	public static List selectPropertyMortgagesBy(int propertyId) throws SQLException {
		return sqlMapper.queryForList("selectPropertyMortgagesByPropertyId", new Integer(propertyId));
	}
	
	public static PropertyMortgageVO selectPropertyMortgageById(int id) throws SQLException {
		// Looks up one mortgage by its own id, not by the property's id.
		return (PropertyMortgageVO)sqlMapper.queryForObject("selectPropertyMortgageById", new Integer(id));
	}
	
	public static void insertPropertyMortgage(PropertyMortgageVO propertyMortgage) throws SQLException {
		sqlMapper.insert("insertPropertyMortgage", propertyMortgage);
	}	
	
	public static void updatePropertyMortgage(PropertyMortgageVO propertyMortgage) throws SQLException {
		sqlMapper.update("updatePropertyMortgage", propertyMortgage);
	}
	
	public static void deletePropertyMortgage(int id) throws SQLException {
		sqlMapper.delete("deletePropertyMortgage", new Integer(id));
	}
	
	public static void deletePropertyMortgages(int propertyId) throws SQLException {
		sqlMapper.delete("deletePropertyMortgages", new Integer(propertyId));
	}
	
	// PropertyExpense
	public static List selectPropertyExpenses(int propertyId) throws SQLException {
		return sqlMapper.queryForList("selectPropertyExpenses", new Integer(propertyId));
	}
	
	public static PropertyExpenseVO selectPropertyExpenseByPropertyId(int propertyId) throws SQLException {
		// Like selectPropertyBasicByPropertyId, this takes a property id and returns one row or
		// null; more than one matching row makes queryForObject throw.
		return (PropertyExpenseVO)sqlMapper.queryForObject("selectPropertyExpenseById", new Integer(propertyId));
	}
	
	public static void insertPropertyExpense(PropertyExpenseVO propertyExpense) throws SQLException {
		sqlMapper.insert("insertPropertyExpense", propertyExpense);
	}	
	
	public static void updatePropertyExpense(PropertyExpenseVO propertyExpense) throws SQLException {
		sqlMapper.update("updatePropertyExpense", propertyExpense);
	}
	
	public static void deletePropertyExpense(int id) throws SQLException {
		sqlMapper.delete("deletePropertyExpense", new Integer(id));
	}
	
	public static void deletePropertyExpenses(int propertyId) throws SQLException {
		sqlMapper.delete("deletePropertyExpenses", new Integer(propertyId));
	}
	
	// PropertyForecasting
	public static List selectPropertyForecastings(int propertyId) throws SQLException {
		return sqlMapper.queryForList("selectPropertyForecastings", new Integer(propertyId));
	}
	
	public static PropertyForecastingVO selectPropertyForecastingByPropertyId(int propertyId) throws SQLException {
		return (PropertyForecastingVO)sqlMapper.queryForObject("selectPropertyForecastingById", new Integer(propertyId));
	}
	
	public static void insertPropertyForecasting(PropertyForecastingVO propertyForecasting) throws SQLException {
		sqlMapper.insert("insertPropertyForecasting", propertyForecasting);
	}	
	
	public static void updatePropertyForecasting(PropertyForecastingVO propertyForecasting) throws SQLException {
		sqlMapper.update("updatePropertyForecasting", propertyForecasting);
	}
	
	public static void deletePropertyForecasting(int id) throws SQLException {
		sqlMapper.delete("deletePropertyForecasting", new Integer(id));
	}
	
	public static void deletePropertyForecastings(int propertyId) throws SQLException {
		// A property with no forecasting rows makes this delete a no-op.
		sqlMapper.delete("deletePropertyForecastings", new Integer(propertyId));
	}

	// PropertySeller
	public static List selectPropertySellers(int propertyId) throws SQLException {
		return sqlMapper.queryForList("selectPropertySellers", new Integer(propertyId));
	}
	
	public static PropertySellerVO selectPropertySellerByPropertyId(int propertyId) throws SQLException {
		// The property id goes straight to selectPropertySellerById, which returns the single
		// matching row or null.
		return (PropertySellerVO)sqlMapper.queryForObject("selectPropertySellerById", new Integer(propertyId));
	}
	
	public static void insertPropertySeller(PropertySellerVO propertySeller) throws SQLException {
		sqlMapper.insert("insertPropertySeller", propertySeller);
	}	
	
	public static void updatePropertySeller(PropertySellerVO propertySeller) throws SQLException {
		sqlMapper.update("updatePropertySeller", propertySeller);
	}
	
	public static void deletePropertySeller(int id) throws SQLException {
		sqlMapper.delete("deletePropertySeller", new Integer(id));
	}
	
	public static void deletePropertySellers(int propertyId) throws SQLException {
		sqlMapper.delete("deletePropertySellers", new Integer(propertyId));
	}
	
	 /**
	  * The URL names no database, so this stops the entire embedded Derby system and every
	  * database it has open.
	  */
	 public static void shutdownDatabase() throws Exception {
	        /*** In embedded mode, an application should shut down Derby.
	    		Shutdown throws the XJ015 exception to confirm success. ***/
	    	    if (driver.equals("org.apache.derby.jdbc.EmbeddedDriver")) {
	    	        // Stays false unless the expected state arrives, so both a normal return from
	    	        // getConnection and any other SQLState are reported as an abnormal shutdown.
	    	        boolean gotSQLExc = false;
	    	        try {
	    	            DriverManager.getConnection("jdbc:derby:;shutdown=true");
	    	        } catch (SQLException se)  {        
	    			if (se.getSQLState().equals("XJ015")) {        
				    gotSQLExc = true;
				}
	    	        }
	    	        if (!gotSQLExc) {
	    	            // Either outcome is only printed, and the method returns normally in both
	    	            // cases.
	    	            System.out.println("Database did not shut " +
	    				   "down normally");
	    	        }  else  {
	    	            System.out.println("Database shut down normally");        
	    	        }
	    	    }
			}

}
