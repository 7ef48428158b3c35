/*
 * Builds and shows a one-page JasperReports summary of a property. generateReport turns the
 * property, basic details, expense, seller and picture arguments into a map of named parameters.
 * It then loads the compiled summaryReport template, fills it against a data source of one empty
 * record, and passes the result to the shared GuiHelper for display. Every value gathered is
 * handed to the template as a parameter, mostly as preformatted text plus up to nine images. The
 * generator is a lazily created singleton that holds no state between reports apart from the
 * GuiHelper reference.
 */
package net.dranonia.realapp.gui.report;

import java.awt.Image;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.PropertyBasicVO;
import net.dranonia.realapp.vo.PropertyExpenseVO;
import net.dranonia.realapp.vo.PropertyPictureVO;
import net.dranonia.realapp.vo.PropertySellerVO;
import net.dranonia.realapp.vo.PropertyVO;
import net.dranonia.realapp.vo.StateVO;

public class SummaryReportGenerator
{
   
   /**
    * Shared helper used both to format money amounts and to display the filled report; it is
    * fetched once, when the singleton is constructed.
    */
   private GuiHelper guiHelper = GuiHelper.getInstance();
   
   /**
    * Created on the first getInstance call and reused after that; the private constructor keeps
    * other classes from making their own.
    */
   private static SummaryReportGenerator instance = null;
   
   public static SummaryReportGenerator getInstance()
   {
      if (instance == null)
      {
         instance = new SummaryReportGenerator();
      }
      return instance;
   }
   
   private SummaryReportGenerator()
   {
   }
   
   /**
    * Any of the value-object arguments may be null, and the report then shows that section's
    * defaults. Exceptions from loading or filling the template reach the caller, and no report is
    * shown in that case.
    */
   public void generateReport(PropertyVO property,
                              PropertyBasicVO propertyBasic,
                              PropertyExpenseVO propertyExpense,
                              PropertySellerVO propertySeller,
                              List pictureProperties) throws Exception
   {
      Map parameters = getSummaryReportParamenters(property, propertyBasic, propertyExpense, propertySeller, pictureProperties);
      JRDataSource ds = null;
      // The data source carries exactly one record, so the fill has a row to iterate over even
      // though the content comes from the parameter map.
      ds = getDataSource();
      // The compiled template is read through Utility.getReportFile on every call; nothing is
      // cached between reports.
      JasperReport jasperReport = (JasperReport) JRLoader.loadObject(Utility.getReportFile("net/dranonia/realapp/resources/reports/summaryReport.jasper"));
      JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, ds);
      guiHelper.viewReport(jasperPrint);
   }
   
   /**
    * Each value starts at a default, is overwritten section by section when the matching argument
    * is non-null, and is then put under a fixed key. Those keys must match the parameter names
    * declared in the template exactly, including case.
    */
   private Map getSummaryReportParamenters(PropertyVO property,
                                           PropertyBasicVO propertyBasic,
                                           PropertyExpenseVO propertyExpense,
                                           PropertySellerVO propertySeller,
                                           List pictureProperties)
   {
      Map parameters = new HashMap();

      //Property Information
      String propertyName = "";
      String addressLine1 = "";
      String addressLine2 = "";
      // These defaults remain when propertyBasic is null; numeric fields default to the text
      // "0.0", and the flags default to "No".
      String livingSpace = "0.0";
      String bathRooms = "0.0";
      String bedRooms = "0.0";
      String lotSize = "0.0";
      String yearBuilt = "";
      String diningRoom = "No";
      String familyRoom = "No";
      String frontYard = "No";
      String backYard = "No";
      String garage = "No";
      String pool = "No";
      // Money defaults are the zero amount formatted by GuiHelper's static helper, while values
      // set later use the instance method getAmountStringFromDouble.
      String purchasePrice = GuiHelper.getStringCurrencyValue(0.0); 
      String marketValue = GuiHelper.getStringCurrencyValue(0.0);
      String buildingValue = GuiHelper.getStringCurrencyValue(0.0);
      String monthlyRent = GuiHelper.getStringCurrencyValue(0.0);
      String vacancyRate = "0%";
      String rateOfGrowth = "0%";
      String annualRent = GuiHelper.getStringCurrencyValue(0.0);

      //Expense Information
      String accounting  = GuiHelper.getStringCurrencyValue(0.0);
      String advertising  = GuiHelper.getStringCurrencyValue(0.0);
      String legal  = GuiHelper.getStringCurrencyValue(0.0);
      String licenses  = GuiHelper.getStringCurrencyValue(0.0);
      String managementCompany  = GuiHelper.getStringCurrencyValue(0.0);
      String hoa  = GuiHelper.getStringCurrencyValue(0.0);
      String superintendent  = GuiHelper.getStringCurrencyValue(0.0);
      String lawnSnow  = GuiHelper.getStringCurrencyValue(0.0);
      String repairs  = GuiHelper.getStringCurrencyValue(0.0);
      String supplies  = GuiHelper.getStringCurrencyValue(0.0);
      String electricity  = GuiHelper.getStringCurrencyValue(0.0);
      String fuelOil  = GuiHelper.getStringCurrencyValue(0.0);
      String gas  = GuiHelper.getStringCurrencyValue(0.0);
      String sewerWater  = GuiHelper.getStringCurrencyValue(0.0);
      String trashRemoval  = GuiHelper.getStringCurrencyValue(0.0);
      String insurance  = GuiHelper.getStringCurrencyValue(0.0);
      String realEstateTaxes  = GuiHelper.getStringCurrencyValue(0.0);
      String propertyTaxes  = GuiHelper.getStringCurrencyValue(0.0);
      String otherExpenses  = GuiHelper.getStringCurrencyValue(0.0);

      //Seller Information
      String sellerName = "";
      String primaryPhone = "";
      String secondaryPhone = "";
      String email = "";
      String howLongInMarket = "";
      String reasonForSelling = "";

      // The controller supplies the state lookup for the address and the unit-of-measure names for
      // the sizes.
      Controller controller = Controller.getInstance();
      if (property != null)
      {
         propertyName = property.getName() == null ? "" : property.getName();
         addressLine1 = property.getStreet() == null ? "" : property.getStreet();
         // Builds "City, State Zip". A null city leaves the line starting with ", ", and a state
         // id missing from the map leaves two spaces after the comma, e.g. "Springfield,  12345".
         StringBuffer addressLine2Buffer = new StringBuffer(1000);
         addressLine2Buffer.append(property.getCity() == null ? "" : property.getCity());
         addressLine2Buffer.append(", ");
         // The state id is boxed in a Long because the state map is looked up by Long keys.
         StateVO state = (StateVO)controller.getStateMap().get(new Long(property.getStateId()));
         if (state != null)
         {
            addressLine2Buffer.append(state.getName());
         }
         addressLine2Buffer.append(" ");
         addressLine2Buffer.append(property.getZipcode());
         addressLine2 = addressLine2Buffer.toString();

         purchasePrice = guiHelper.getAmountStringFromDouble(property.getPurchasePrice()); 
         marketValue = guiHelper.getAmountStringFromDouble(property.getMarketValue());
         buildingValue = guiHelper.getAmountStringFromDouble(property.getBuildingValue());
      }
      if (propertyBasic != null)
      {
         // Each size becomes its value as printed by String.valueOf, then a space, then the unit
         // name the controller returns for the stored unit code.
         StringBuffer livingSpaceBuffer = new StringBuffer(1000);
         livingSpaceBuffer.append(String.valueOf(propertyBasic.getLivingSpaceSize()) );
         livingSpaceBuffer.append(" ");
         livingSpaceBuffer.append(controller.getUnitOfMeasureName(propertyBasic.getLivingSpaceSizeUnitOfMeasure()));
         
         StringBuffer lotSizeBuffer = new StringBuffer(1000);
         lotSizeBuffer.append(String.valueOf(propertyBasic.getLotSize()) );
         lotSizeBuffer.append(" ");
         lotSizeBuffer.append(controller.getUnitOfMeasureName(propertyBasic.getLotsizeUnitOfMeasure()));

         livingSpace = livingSpaceBuffer.toString();
         bathRooms = String.valueOf(propertyBasic.getNumberOfBathrooms());
         bedRooms = String.valueOf(propertyBasic.getNumberOfBedrooms());
         lotSize = lotSizeBuffer.toString();
         yearBuilt = String.valueOf(propertyBasic.getYearBuilt());
         diningRoom = propertyBasic.isDiningRoomFlag() ? "Yes" : "No";
         familyRoom = propertyBasic.isFamilyRoomFlag() ? "Yes" : "No";
         frontYard = propertyBasic.isFrontYardFlag() ? "Yes" : "No";
         backYard = propertyBasic.isBackYardFlag() ? "Yes" : "No";
         // When there is a garage, the car count is embedded, e.g. 2 cars gives "Yes (# of Cars:
         // 2)". The "No" text here carries leading spaces, unlike the other flags.
         garage = propertyBasic.isGarageFlag() ? new StringBuffer("Yes (# of Cars: ").append(propertyBasic.getGarageNumberOfCars()).append(")").toString(): "           No";
         pool = propertyBasic.isPoolFlag() ? "Yes" : "No";
         monthlyRent = guiHelper.getAmountStringFromDouble(propertyBasic.getMonthlyRent());
         // The rate is printed by String.valueOf with "%" appended, so a value that prints as 5.0
         // becomes "5.0%"; no rounding or scaling is applied.
         vacancyRate = new StringBuffer(String.valueOf(String.valueOf(propertyBasic.getVacancyRate()))).append("%").toString();
         rateOfGrowth = new StringBuffer(String.valueOf(String.valueOf(propertyBasic.getRentRateOfGrowth()))).append("%").toString();
         // Annual rent is monthly rent times 12, e.g. 1250.0 a month gives 15000.0 before
         // formatting.
         annualRent = guiHelper.getAmountStringFromDouble(propertyBasic.getMonthlyRent() * 12.0);
      }
      if (propertyExpense != null)
      {
         // Each expense amount is first combined with its own frequency by
         // Utility.getExpenseByOccurance and only then formatted. The conversion rule lives in
         // Utility, so every expense line follows whatever period that method produces.
         accounting = guiHelper.getAmountStringFromDouble(Utility.getExpenseByOccurance(propertyExpense.getAccounting(), propertyExpense.getAccountingFrequency()));
         advertising = guiHelper.getAmountStringFromDouble(Utility.getExpenseByOccurance(propertyExpense.getAdvertising(), propertyExpense.getAdvertisingFrequency()));
         legal = guiHelper.getAmountStringFromDouble(Utility.getExpenseByOccurance(propertyExpense.getLegal(), propertyExpense.getLegalFrequency()));
         licenses = guiHelper.getAmountStringFromDouble(Utility.getExpenseByOccurance(propertyExpense.getLicenses(), propertyExpense.getLicensesFrequency()));
         managementCompany = guiHelper.getAmountStringFromDouble(Utility.getExpenseByOccurance(propertyExpense.getManagementCompany(), propertyExpense.getManagementCompanyFrequency()));
         hoa = guiHelper.getAmountStringFromDouble(Utility.getExpenseByOccurance(propertyExpense.getHoa(), propertyExpense.getHoaFrequency()));
         superintendent = guiHelper.getAmountStringFromDouble(Utility.getExpenseByOccurance(propertyExpense.getSuperIntendent(), propertyExpense.getSuperIntendentFrequency()));
         lawnSnow = guiHelper.getAmountStringFromDouble(Utility.getExpenseByOccurance(propertyExpense.getLawnSnow(), propertyExpense.getLawnSnowFrequency()));
         repairs = guiHelper.getAmountStringFromDouble(Utility.getExpenseByOccurance(propertyExpense.getRepairs(), propertyExpense.getRepairsFrequency()));
         supplies = guiHelper.getAmountStringFromDouble(Utility.getExpenseByOccurance(propertyExpense.getSupplies(), propertyExpense.getSuppliesFrequency()));
         electricity = guiHelper.getAmountStringFromDouble(Utility.getExpenseByOccurance(propertyExpense.getElectricity(), propertyExpense.getElectricityFrequency()));
         fuelOil = guiHelper.getAmountStringFromDouble(Utility.getExpenseByOccurance(propertyExpense.getFuelOil(), propertyExpense.getFuelOilFrequency()));
         gas = guiHelper.getAmountStringFromDouble(Utility.getExpenseByOccurance(propertyExpense.getGas(), propertyExpense.getGasFrequency()));
         sewerWater = guiHelper.getAmountStringFromDouble(Utility.getExpenseByOccurance(propertyExpense.getSewerWater(), propertyExpense.getSewerWaterFrequency()));
         trashRemoval = guiHelper.getAmountStringFromDouble(Utility.getExpenseByOccurance(propertyExpense.getTrashRemoval(), propertyExpense.getTrashRemovalFrequency()));
         insurance = guiHelper.getAmountStringFromDouble(Utility.getExpenseByOccurance(propertyExpense.getInsurance(), propertyExpense.getInsuranceFrequency()));
         realEstateTaxes = guiHelper.getAmountStringFromDouble(Utility.getExpenseByOccurance(propertyExpense.getRealEstateTaxes(), propertyExpense.getRealEstateTaxesFrequency()));
         // The PropertyTaxes parameter is filled from the propertyEstateTaxes getters.
         propertyTaxes = guiHelper.getAmountStringFromDouble(Utility.getExpenseByOccurance(propertyExpense.getPropertyEstateTaxes(), propertyExpense.getPropertyEstateTaxesFrequency()));
         otherExpenses = guiHelper.getAmountStringFromDouble(Utility.getExpenseByOccurance(propertyExpense.getOtherExpenses(), propertyExpense.getOtherExpensesFrequency()));
      }
      if (propertySeller != null)
      {
         sellerName = propertySeller.getName() == null ? "" : propertySeller.getName();
         primaryPhone = propertySeller.getPrimaryPhone() == null ? "" : propertySeller.getPrimaryPhone();
         secondaryPhone = propertySeller.getSecondaryPhone() == null ? "" : propertySeller.getSecondaryPhone();
         email = propertySeller.getEmail() == null ? "" : propertySeller.getEmail();
         // The time in market is stringified as it is, with no unit text appended.
         howLongInMarket = String.valueOf(propertySeller.getTimeInMarket());
         reasonForSelling = propertySeller.getReasonForSelling() == null ? "" : propertySeller.getReasonForSelling();
      }

      //Property Information
      SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa");
      // Keys from here on must match the template's parameter names; renaming a key on only one
      // side leaves that field without its value.
      parameters.put("Date", format.format(new Date()));
      parameters.put("PropertyName", propertyName); 
      parameters.put("AddressLine1", addressLine1);
      parameters.put("AddressLine2", addressLine2); 
      parameters.put("LivingSpace", livingSpace); 
      parameters.put("BathRooms", bathRooms);
      parameters.put("BedRooms", bedRooms); 
      parameters.put("LotSize", lotSize); 
      parameters.put("YearBuilt", yearBuilt);
      parameters.put("DiningRoom", diningRoom); 
      parameters.put("FamilyRoom", familyRoom); 
      parameters.put("FrontYard", frontYard);
      parameters.put("BackYard", backYard); 
      parameters.put("Garage", garage); 
      parameters.put("Pool", pool);
      parameters.put("PurchasePrice", purchasePrice); 
      parameters.put("MarketValue", marketValue);
      parameters.put("BuildingValue", buildingValue); 
      parameters.put("MonthlyRent", monthlyRent); 
      parameters.put("VacancyRate", vacancyRate);
      parameters.put("RateOfGrowth", rateOfGrowth);
      parameters.put("AnnualRent", annualRent); 

      //Expense Information
      parameters.put("Accounting", accounting);
      parameters.put("Advertising", advertising);
      parameters.put("Legal", legal);
      parameters.put("Licenses", licenses);
      parameters.put("ManagementCompany", managementCompany);
      // This key is all capitals, unlike the mixed-case keys around it.
      parameters.put("HOA", hoa);
      parameters.put("Superintendent", superintendent);
      parameters.put("LawnSnow", lawnSnow);
      parameters.put("Repairs", repairs);
      parameters.put("Supplies", supplies);
      parameters.put("Electricity", electricity);
      parameters.put("FuelOil", fuelOil);
      parameters.put("Gas", gas);
      parameters.put("SewerWater", sewerWater);
      parameters.put("TrashRemoval", trashRemoval);
      parameters.put("Insurance", insurance);
      parameters.put("RealEstateTaxes", realEstateTaxes);
      parameters.put("PropertyTaxes", propertyTaxes);
      parameters.put("OtherExpenses", otherExpenses);

      //Seller Information
      parameters.put("SellerName", sellerName);
      parameters.put("PrimaryPhone", primaryPhone);
      parameters.put("SecondaryPhone", secondaryPhone);
      parameters.put("Email", email);
      parameters.put("HowLongInMarket", howLongInMarket);
      parameters.put("ReasonForSelling", reasonForSelling);

      // Only PropertyPictureVO entries take a slot. Null or other objects are skipped without
      // advancing the counter, while a picture object with no stored picture still uses a slot and
      // stores null. For example, the list [A, "x", B with no picture, C] gives MainImage=A,
      // SmallImage1=null and SmallImage2=C.
      if (pictureProperties != null)
      {
         Iterator iterator = pictureProperties.iterator();
         PropertyPictureVO picture = null;
         Object obj = null;
         Image image = null;
         int counter = 0;
         while (iterator.hasNext() )
         {
            // Reset on each pass so that a slot never reuses the image from the previous element.
            image = null;
            obj = iterator.next();
            if (obj != null && obj instanceof PropertyPictureVO)
            {
               picture = (PropertyPictureVO)obj;
               if (picture.getPicture() != null)
               {
                  image = (picture.getPicture()).getImage();
               }
               ++counter;
               // The first picture fills MainImage and the second through ninth fill SmallImage1
               // to SmallImage8; the switch has no case above 9, so a tenth or later picture is
               // not added to the map.
               switch (counter)
               {
                  case 1:
                     parameters.put("MainImage", image);
                     break;
                  case 2:
                     parameters.put("SmallImage1", image);
                     break;
                  case 3:
                     parameters.put("SmallImage2", image);
                     break;
                  case 4:
                     parameters.put("SmallImage3", image);
                     break;
                  case 5:
                     parameters.put("SmallImage4", image);
                     break;
                  case 6:
                     parameters.put("SmallImage5", image);
                     break;
                  case 7:
                     parameters.put("SmallImage6", image);
                     break;
                  case 8:
                     parameters.put("SmallImage7", image);
                     break;
                  case 9:
                     parameters.put("SmallImage8", image);
                     break;
               }
            }
         }
      }
      // Image keys are present only for slots that were reached, so with three pictures
      // SmallImage3 through SmallImage8 are absent from the map.
      return parameters;
   }

   /**
    * Each call builds a new source over a list holding one empty map. It is public, so callers
    * outside this class get the same single-record source.
    */
   public JRDataSource getDataSource() throws Exception
   {
      JRDataSource dataSource = null;
      Collection dataList = new ArrayList();
      Map record = null;
      record = new HashMap();
      // The record has no entries, so any field the template reads from it would be null; the
      // values come from the parameters instead.
      dataList.add(record);
      dataSource = new JRMapCollectionDataSource(dataList);
      return dataSource;
   }

}
