/*
 * Builds the "Property Specifications" section as five row panels of labels, help buttons, numeric
 * fields, unit-of-measure combos and checkboxes, and moves values between those widgets and a
 * PropertyBasicVO. The constructor calls getLine1 through getLine5 in order. Each of them mutates
 * the same GridBagLayout and GridBagConstraints fields, so a value one row leaves behind is
 * inherited by the next row unless that row resets it. The two unit combos start empty: they must
 * be filled through the populate...UnitOfMeasureCombo methods before populate can select a unit
 * and before clear, which selects index 0.
 */
package net.dranonia.realapp.gui.body.propertytabs.basicinfo;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.common.SectionPanelRedBanner;
import net.dranonia.realapp.gui.common.TextFieldPanel;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.LotUnitOfMeasureVO;
import net.dranonia.realapp.vo.PropertyBasicVO;

public class PropertySpecificationlPanel extends SectionPanelRedBanner {

	/**
	 * One instance lays out the body and all five row panels; GridBagLayout stores constraints per
	 * component, so sharing it across containers keeps each container's components separate.
	 */
	private GridBagLayout layoutManager;

	/**
	 * Mutated between add calls: each add stores a copy of the current values, so later changes
	 * never alter components already added, but they do carry into the next component and the next
	 * row.
	 */
	private GridBagConstraints constraints;

	private JLabel livingSpaceSizeLabel;

	private TextFieldPanel livingSpaceSizeText;

	private JButton livingSpaceSizeHelpButton;

	private JComboBox livingSpaceMeasureUnit;

	private JLabel numberOfBedRoomsLabel;

	private TextFieldPanel numberOfBedRoomsText;

	private JButton numberOfBedRoomsHelpButton;

	private JLabel numberOfBathRoomsLabel;

	private TextFieldPanel numberOfBathRoomsText;

	private JButton numberOfBathRoomsHelpButton;

	private JLabel lotSizeLabel;

	private TextFieldPanel lotSizeText;

	private JButton lotSizeHelpButton;

	private JComboBox lotMeasureUnit;

	private JLabel yearBuiltLabel;

	private TextFieldPanel yearBuiltText;

	private JButton yearBuiltHelpButton;

	private JCheckBox diningRoom;

	private JCheckBox familyRoom;

	private JCheckBox frontYard;

	private JCheckBox backYard;

	private JCheckBox garage;

	private JLabel garageLabel;

	private TextFieldPanel garageText;

	private JCheckBox pool;

	private GuiHelper guiHelper;

	/**
	 * The title goes to SectionPanelRedBanner, and every widget is placed in the panel returned by
	 * getBody().
	 */
	public PropertySpecificationlPanel(String title) {
		super(title);

		this.guiHelper = GuiHelper.getInstance();

		this.layoutManager = new GridBagLayout();
		this.constraints = new GridBagConstraints();

		this.getBody().setLayout(layoutManager);

		Border etchedBorder = BorderFactory
				.createLineBorder(GuiConstants.APP_MAIN_COLOR);

		// Rows are built before the body constraints below are set, because every getLine method
		// overwrites the shared constraints; the values set after this point are the ones the five
		// rows are added with.
		JPanel line1 = getLine1();
		JPanel line2 = getLine2();
		JPanel line3 = getLine3();
		JPanel line4 = getLine4();
		JPanel line5 = getLine5();

		// Add components
		constraints.insets = new Insets(1, 4, 1, 0);
		constraints.weightx = 1.0;
		constraints.weighty = 1.3;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		// REMAINDER makes each row panel end its own grid row, so the rows stack top to bottom,
		// and their equal weighty of 1.3 shares any extra height evenly among them.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		this.getBody().setLayout(layoutManager);

		this.getBody().add(line1, constraints);
		this.getBody().add(line2, constraints);
		this.getBody().add(line3, constraints);
		this.getBody().add(line4, constraints);
		this.getBody().add(line5, constraints);

	}

	/**
	 * Living space size, its help button, field and unit combo. gridwidth is not set here, so the
	 * first components use the value 1 from the freshly created constraints, and the default
	 * relative gridx places each one to the right of the previous one.
	 */
	private JPanel getLine1() {
		JPanel panel1 = new JPanel();
		panel1.setOpaque(false);
		// Add layout manager
		panel1.setLayout(layoutManager);

		// Add components
		constraints.insets = new Insets(1, 4, 1, 4);
		constraints.weightx = 0;
		constraints.weighty = 1.3;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;

		// Living Space Size
		livingSpaceSizeLabel = new JLabel("Living Space Size");
		panel1.add(livingSpaceSizeLabel, constraints);

		// Add help button...
		constraints.weightx = 0;
		constraints.insets = new Insets(1, 4, 1, 0);

		// The help key and three image paths joined by Utility.add onto one resources root are
		// handed to GuiHelper.createImageButton; the border is then removed so only the images are
		// drawn.
		livingSpaceSizeHelpButton = guiHelper.createImageButton(
				"screen.help.basic.livingspacesize",
				Utility
						.add("/net/dranonia/realapp/resources",
								"/images/help.gif"), Utility.add(
						"/net/dranonia/realapp/resources",
						"/images/helpPressed.gif"), Utility.add(
						"/net/dranonia/realapp/resources",
						"/images/helpOver.gif"));

		livingSpaceSizeHelpButton.setBorder(null);
		panel1.add(livingSpaceSizeHelpButton, constraints);

		constraints.weightx = 0;

		livingSpaceSizeText = guiHelper.createTextFieldNumber(9, 100, 18);
		panel1.add(livingSpaceSizeText, constraints);
		constraints.weightx = 0;
		constraints.insets = new Insets(1, 4, 1, 4);
		// REMAINDER ends the row at the combo and is still set when this method returns, which is
		// why getLine2 resets gridwidth to 1 first.
		constraints.gridwidth = GridBagConstraints.REMAINDER;

		livingSpaceMeasureUnit = new JComboBox();
		Border etchedBorder = BorderFactory
				.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		livingSpaceMeasureUnit.setBorder(etchedBorder);
		Font currentFont = livingSpaceMeasureUnit.getFont();
		Font newFont = new Font(currentFont.getFamily(), Font.PLAIN, 11);
		livingSpaceMeasureUnit.setFont(newFont);
		// Giving minimum, maximum and preferred size the same 90 by 21 fixes the combo at that
		// size whatever units it later holds; the lot combo uses the same size so the two line up.
		Dimension dim = new Dimension(90, 21);
		livingSpaceMeasureUnit.setMaximumSize(dim);
		livingSpaceMeasureUnit.setMinimumSize(dim);
		livingSpaceMeasureUnit.setPreferredSize(dim);
		panel1.add(livingSpaceMeasureUnit, constraints);

		return panel1;

	}

	/**
	 * Bedrooms and bathrooms on one row, each with a label, help button and two-digit field.
	 */
	private JPanel getLine2() {
		JPanel panel1 = new JPanel();
		panel1.setOpaque(false);
		// Add layout manager
		panel1.setLayout(layoutManager);

		// Add components
		constraints.insets = new Insets(1, 4, 1, 4);
		constraints.weightx = 0;
		constraints.weighty = 1.3;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		// Needed because getLine1 left gridwidth at REMAINDER, which would end the row after every
		// component and put each on its own line.
		constraints.gridwidth = 1;

		// Number Of Bedrooms
		numberOfBedRoomsLabel = new JLabel("Number Of Bedrooms");
		panel1.add(numberOfBedRoomsLabel, constraints);

		// Add help button...
		constraints.weightx = 0;
		constraints.insets = new Insets(1, 4, 1, 0);

		numberOfBedRoomsHelpButton = guiHelper.createImageButton(
				"screen.help.basic.numberofbedrooms",
				Utility
						.add("/net/dranonia/realapp/resources",
								"/images/help2.gif"), Utility.add(
						"/net/dranonia/realapp/resources",
						"/images/helpPressed.gif"), Utility.add(
						"/net/dranonia/realapp/resources",
						"/images/help2Over.gif"));

		numberOfBedRoomsHelpButton.setBorder(null);
		panel1.add(numberOfBedRoomsHelpButton, constraints);

		// Right inset of 10 separates the bedroom field from the bathroom label that follows on
		// the same row.
		constraints.insets = new Insets(1, 4, 1, 10);
		constraints.weightx = 0;

		numberOfBedRoomsText = guiHelper.createTextFieldNumber(2, 30, 18);
		panel1.add(numberOfBedRoomsText, constraints);

		// Bathrooms
		constraints.insets = new Insets(1, 4, 1, 4);
		constraints.gridwidth = 1;

		numberOfBathRoomsLabel = new JLabel("Number Of Bathrooms");
		panel1.add(numberOfBathRoomsLabel, constraints);

		// Add help button...
		constraints.weightx = 0;
		constraints.insets = new Insets(1, 4, 1, 0);

		numberOfBathRoomsHelpButton = guiHelper.createImageButton(
				"screen.help.basic.numberofbathrooms",
				Utility
						.add("/net/dranonia/realapp/resources",
								"/images/help3.gif"), Utility.add(
						"/net/dranonia/realapp/resources",
						"/images/helpPressed.gif"), Utility.add(
						"/net/dranonia/realapp/resources",
						"/images/help3Over.gif"));

		numberOfBathRoomsHelpButton.setBorder(null);
		panel1.add(numberOfBathRoomsHelpButton, constraints);

		constraints.weightx = 0;
		// REMAINDER closes the row after the bathroom field, the last component of this line.
		constraints.gridwidth = GridBagConstraints.REMAINDER;

		numberOfBathRoomsText = guiHelper.createTextFieldNumber(2, 30, 18);
		constraints.insets = new Insets(1, 4, 1, 6);
		panel1.add(numberOfBathRoomsText, constraints);
		return panel1;

	}

	/**
	 * Lot size and year built share one row: gridwidth stays 1 for every component here, including
	 * the lot unit combo and the year field, so nothing ends the row early.
	 */
	private JPanel getLine3() {
		JPanel panel1 = new JPanel();
		panel1.setOpaque(false);
		// Add layout manager
		panel1.setLayout(layoutManager);

		// Add components
		constraints.insets = new Insets(1, 4, 1, 4);
		constraints.weightx = 0;
		constraints.weighty = 1.3;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.gridwidth = 1;

		// Lot size
		lotSizeLabel = new JLabel("Lot Size");
		panel1.add(lotSizeLabel, constraints);

		// Add help button...
		constraints.weightx = 0;
		constraints.insets = new Insets(1, 4, 1, 0);

		lotSizeHelpButton = guiHelper.createImageButton(
				"screen.help.basic.lotsize",
				Utility
						.add("/net/dranonia/realapp/resources",
								"/images/help.gif"), Utility.add(
						"/net/dranonia/realapp/resources",
						"/images/helpPressed.gif"), Utility.add(
						"/net/dranonia/realapp/resources",
						"/images/helpOver.gif"));

		lotSizeHelpButton.setBorder(null);
		panel1.add(lotSizeHelpButton, constraints);

		constraints.weightx = 0;

		lotSizeText = guiHelper.createTextFieldNumber(6, 80, 18);
		panel1.add(lotSizeText, constraints);

		constraints.weightx = 0;
		// Right inset of 10 separates the lot unit combo from the year built label that follows it
		// on the same row.
		constraints.insets = new Insets(1, 4, 1, 10);
		lotMeasureUnit = new JComboBox();
		Border etchedBorder = BorderFactory
				.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		lotMeasureUnit.setBorder(etchedBorder);
		Font currentFont = lotMeasureUnit.getFont();
		Font newFont = new Font(currentFont.getFamily(), Font.PLAIN, 11);
		lotMeasureUnit.setFont(newFont);
		Dimension dim = new Dimension(90, 21);
		lotMeasureUnit.setMaximumSize(dim);
		lotMeasureUnit.setMinimumSize(dim);
		lotMeasureUnit.setPreferredSize(dim);
		panel1.add(lotMeasureUnit, constraints);

		// Year built...
		constraints.weightx = 0;
		constraints.insets = new Insets(1, 4, 1, 4);

		constraints.gridwidth = 1;

		yearBuiltLabel = new JLabel("Year Built");
		panel1.add(yearBuiltLabel, constraints);

		// Add help button...
		constraints.weightx = 0;
		constraints.insets = new Insets(1, 4, 1, 0);

		yearBuiltHelpButton = guiHelper.createImageButton(
				"screen.help.basic.yearbuilt",
				Utility
						.add("/net/dranonia/realapp/resources",
								"/images/help3.gif"), Utility.add(
						"/net/dranonia/realapp/resources",
						"/images/helpPressed.gif"), Utility.add(
						"/net/dranonia/realapp/resources",
						"/images/help3Over.gif"));

		yearBuiltHelpButton.setBorder(null);
		panel1.add(yearBuiltHelpButton, constraints);

		constraints.weightx = 0;
		constraints.insets = new Insets(1, 4, 1, 4);

		// The year field is created with createTextFieldDateYear rather than the number factory,
		// and populate fills it without number formatting.
		yearBuiltText = guiHelper.createTextFieldDateYear(4, 50, 18);
		constraints.insets = new Insets(1, 4, 1, 6);
		panel1.add(yearBuiltText, constraints);
		return panel1;

	}

	/**
	 * Four room and yard checkboxes in one row; setOpaque(false) on each, as on the row panels,
	 * lets the section background show behind them.
	 */
	private JPanel getLine4() {

		JPanel panel1 = new JPanel();
		panel1.setOpaque(false);
		// Add layout manager
		panel1.setLayout(layoutManager);

		// Add components
		constraints.insets = new Insets(1, 4, 1, 4);
		constraints.weightx = 0;
		constraints.weighty = 1.3;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.gridwidth = 1;

		// Dining ...
		diningRoom = new JCheckBox("Dining Room");
		diningRoom.setOpaque(false);
		panel1.add(diningRoom, constraints);

		// familyRoom...
		familyRoom = new JCheckBox("Family Room");
		familyRoom.setOpaque(false);
		panel1.add(familyRoom, constraints);

		// frontYard...
		frontYard = new JCheckBox("Front Yard");
		frontYard.setOpaque(false);
		panel1.add(frontYard, constraints);

		// Only the last checkbox gets a right inset of 6, giving the row a margin at its end.
		constraints.insets = new Insets(1, 4, 1, 6);

		// backYard...
		backYard = new JCheckBox("Back Yard");
		backYard.setOpaque(false);
		panel1.add(backYard, constraints);

		return panel1;

	}

	/**
	 * gridwidth is not reset here, so this row relies on getLine4 having left it at 1; building
	 * the rows in another order could change this row's layout.
	 */
	private JPanel getLine5() {

		JPanel panel1 = new JPanel();
		panel1.setOpaque(false);
		// Add layout manager
		panel1.setLayout(layoutManager);

		// Add components
		constraints.insets = new Insets(1, 4, 1, 4);
		constraints.weightx = 0;
		constraints.weighty = 1.3;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;

		// Garage...

		constraints.insets = new Insets(1, 4, 1, 2);

		garage = new JCheckBox("Garage");
		garage.setOpaque(false);
		panel1.add(garage, constraints);

		// The car count field comes from createTextFieldInteger, matching the integer formatter
		// populate uses for the same value.
		garageText = guiHelper.createTextFieldInteger(2, 30, 18);
		panel1.add(garageText, constraints);

		constraints.insets = new Insets(1, 4, 1, 6);

		// Plain 11-point font in the label's own family, the same size set on the unit combos.
		garageLabel = new JLabel("# Cars");
		Font currentFont = garageLabel.getFont();
		Font newFont = new Font(currentFont.getFamily(), Font.PLAIN, 11);
		garageLabel.setFont(newFont);
		panel1.add(garageLabel, constraints);

		constraints.insets = new Insets(1, 4, 1, 6);

		// pool...
		pool = new JCheckBox("Pool");
		pool.setOpaque(false);
		panel1.add(pool, constraints);

		return panel1;

	}

	/**
	 * Appends each LotUnitOfMeasureVO element to the lot combo, skipping nulls and other types; a
	 * null list adds nothing. Existing items are kept, so a second call lists every unit again.
	 * Only LotUnitOfMeasureVO objects may enter the combo because populateLotMeasureUnitCombo
	 * casts every item.
	 */
	public void populateLotUnitOfMeasureCombo(List lotUnitOfMeasures) {

		if (lotUnitOfMeasures != null) {

			Iterator iter = lotUnitOfMeasures.iterator();
			Object obj = null;

			while ((iter != null) && ((iter.hasNext()))) {

				obj = iter.next();

				if ((obj != null) && (obj instanceof LotUnitOfMeasureVO)) {

					LotUnitOfMeasureVO vo = (LotUnitOfMeasureVO) obj;

					lotMeasureUnit.addItem(vo);

				}

			}

		}

	}

	/**
	 * Same filtering as the lot combo, but for the living-space combo; its units are also
	 * LotUnitOfMeasureVO objects, which populateLivingSpaceMeasureUnitCombo relies on when it
	 * casts.
	 */
	public void populateLivingSpaceUnitOfMeasureCombo(List lotUnitOfMeasures) {

		if (lotUnitOfMeasures != null) {

			Iterator iter = lotUnitOfMeasures.iterator();
			Object obj = null;

			while ((iter != null) && ((iter.hasNext()))) {

				obj = iter.next();

				if ((obj != null) && (obj instanceof LotUnitOfMeasureVO)) {

					LotUnitOfMeasureVO vo = (LotUnitOfMeasureVO) obj;

					livingSpaceMeasureUnit.addItem(vo);

				}

			}

		}

	}

	/**
	 * A null value object leaves every widget unchanged. Units are selected by id, so the combos
	 * must already hold their items or the lookups find nothing and keep the old selection.
	 */
	public void populate(PropertyBasicVO propertyBasic) {

		if (propertyBasic != null) {

			// Both formatters use the default locale; in a US locale a living space of 1500.5
			// shows as "1,500.5", and the number formatter keeps at most three fraction digits, so
			// 2.12345 becomes "2.123".
			NumberFormat formatter = NumberFormat.getNumberInstance();
			NumberFormat formatterInt = NumberFormat.getIntegerInstance();

			livingSpaceSizeText.setText(formatter.format(propertyBasic
					.getLivingSpaceSize()));
			numberOfBedRoomsText.setText(formatter.format(propertyBasic
					.getNumberOfBedrooms()));
			numberOfBathRoomsText.setText(formatter.format(propertyBasic
					.getNumberOfBathrooms()));

			lotSizeText.setText(formatter.format(propertyBasic.getLotSize()));

			populateLotMeasureUnitCombo(propertyBasic
					.getLotsizeUnitOfMeasure());
			populateLivingSpaceMeasureUnitCombo(propertyBasic
					.getLivingSpaceSizeUnitOfMeasure());

			// String.valueOf skips the grouping separator, so 1998 shows as "1998" and not "1,998"
			// as the number formatter would print it.
			yearBuiltText.setText(String.valueOf(propertyBasic.getYearBuilt()));

			diningRoom.setSelected(propertyBasic.isDiningRoomFlag());
			familyRoom.setSelected(propertyBasic.isFamilyRoomFlag());
			frontYard.setSelected(propertyBasic.isFrontYardFlag());
			backYard.setSelected(propertyBasic.isBackYardFlag());

			garage.setSelected(propertyBasic.isGarageFlag());
			// The integer formatter shows the car count with no fraction digits.
			garageText.setText(formatterInt.format(propertyBasic
					.getGarageNumberOfCars()));

			pool.setSelected(propertyBasic.isPoolFlag());

		}

	}

	/**
	 * setSelectedIndex(0) throws IllegalArgumentException on an empty combo, so both unit combos
	 * must be filled before this runs. Numeric fields go back to "0" and year built to the current
	 * year, formatted with the "yyyy" pattern.
	 */
	public void clear() {

		livingSpaceSizeText.setText("0");
		livingSpaceMeasureUnit.setSelectedIndex(0);
		numberOfBedRoomsText.setText("0");
		numberOfBathRoomsText.setText("0");
		lotSizeText.setText("0");
		lotMeasureUnit.setSelectedIndex(0);

		DateFormat formatter = new SimpleDateFormat("yyyy");
		yearBuiltText.setText(formatter.format(new Date()));

		diningRoom.setSelected(false);
		familyRoom.setSelected(false);
		frontYard.setSelected(false);
		backYard.setSelected(false);
		garage.setSelected(false);
		garageText.setText("0");
		pool.setSelected(false);

	}

	/**
	 * Linear scan for the item whose id equals unitId; items with a null id are skipped, and an
	 * empty combo runs no iterations. The loop does not stop at a match, so if two items share the
	 * id the later one ends up selected; with no match the selection is left as it was. Any item
	 * that is not a LotUnitOfMeasureVO makes the cast throw ClassCastException.
	 */
	private void populateLotMeasureUnitCombo(long unitId) {

		LotUnitOfMeasureVO vo = null;
		int i = 0;

		for (i = 0; i <= lotMeasureUnit.getItemCount() - 1; i++) {

			vo = (LotUnitOfMeasureVO) lotMeasureUnit.getItemAt(i);
			if (vo.getId() != null)
				if (unitId == vo.getId().longValue()) {

					lotMeasureUnit.setSelectedIndex(i);

				}

		}

	}

	/**
	 * Same id lookup as populateLotMeasureUnitCombo, applied to the living-space combo.
	 */
	private void populateLivingSpaceMeasureUnitCombo(long unitId) {

		LotUnitOfMeasureVO vo = null;
		int i = 0;

		for (i = 0; i <= livingSpaceMeasureUnit.getItemCount() - 1; i++) {

			vo = (LotUnitOfMeasureVO) livingSpaceMeasureUnit.getItemAt(i);
			if (vo.getId() != null)
				if (unitId == vo.getId().longValue()) {

					livingSpaceMeasureUnit.setSelectedIndex(i);

				}

		}

	}

	public JCheckBox getBackYard() {
		return backYard;
	}

	/**
	 * The setters only replace the field: the new component is not added to the panel and the old
	 * one stays on screen, while populate, clear and the getters act on the new one.
	 */
	public void setBackYard(JCheckBox backYard) {
		this.backYard = backYard;
	}

	public JCheckBox getDiningRoom() {
		return diningRoom;
	}

	public void setDiningRoom(JCheckBox diningRoom) {
		this.diningRoom = diningRoom;
	}

	public JCheckBox getFamilyRoom() {
		return familyRoom;
	}

	public void setFamilyRoom(JCheckBox familyRoom) {
		this.familyRoom = familyRoom;
	}

	public JCheckBox getFrontYard() {
		return frontYard;
	}

	public void setFrontYard(JCheckBox frontYard) {
		this.frontYard = frontYard;
	}

	public JCheckBox getGarage() {
		return garage;
	}

	public void setGarage(JCheckBox garage) {
		this.garage = garage;
	}

	public TextFieldPanel getGarageText() {
		return garageText;
	}

	public void setGarageText(TextFieldPanel garageText) {
		this.garageText = garageText;
	}

	public TextFieldPanel getLivingSpaceSizeText() {
		return livingSpaceSizeText;
	}

	public void setLivingSpaceSizeText(TextFieldPanel livingSpaceSizeText) {
		this.livingSpaceSizeText = livingSpaceSizeText;
	}

	public JComboBox getLotMeasureUnit() {
		return lotMeasureUnit;
	}

	public void setLotMeasureUnit(JComboBox lotMeasureUnit) {
		this.lotMeasureUnit = lotMeasureUnit;
	}

	public JComboBox getLivingSpaceMeasureUnit() {
		return livingSpaceMeasureUnit;
	}

	public void setLivingSpaceMeasureUnit(JComboBox livingSpaceMeasureUnit) {
		this.livingSpaceMeasureUnit = livingSpaceMeasureUnit;
	}

	public TextFieldPanel getLotSizeText() {
		return lotSizeText;
	}

	public void setLotSizeText(TextFieldPanel lotSizeText) {
		this.lotSizeText = lotSizeText;
	}

	public TextFieldPanel getNumberOfBathRoomsText() {
		return numberOfBathRoomsText;
	}

	public void setNumberOfBathRoomsText(TextFieldPanel numberOfBathRoomsText) {
		this.numberOfBathRoomsText = numberOfBathRoomsText;
	}

	public TextFieldPanel getNumberOfBedRoomsText() {
		return numberOfBedRoomsText;
	}

	public void setNumberOfBedRoomsText(TextFieldPanel numberOfBedRoomsText) {
		this.numberOfBedRoomsText = numberOfBedRoomsText;
	}

	public JCheckBox getPool() {
		return pool;
	}

	public void setPool(JCheckBox pool) {
		this.pool = pool;
	}

	public TextFieldPanel getYearBuiltText() {
		return yearBuiltText;
	}

	public void setYearBuiltText(TextFieldPanel yearBuiltText) {
		this.yearBuiltText = yearBuiltText;
	}

}
