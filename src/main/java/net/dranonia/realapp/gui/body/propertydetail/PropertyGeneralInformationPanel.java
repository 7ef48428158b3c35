/*
 * Builds a form section for a property's general details, with seven rows (name, type, street,
 * city, state, zipcode, country), each holding a label, a help image button and an input. The
 * constructor lays out all rows once, and the getters then expose the inputs to callers. The three
 * combos are filled from lists by the public populate methods. populatePropertyDetails then copies
 * a PropertyVO into the fields and selects combo entries whose id matches, so the combos must be
 * filled before it is called or no entry gets selected.
 */
package net.dranonia.realapp.gui.body.propertydetail;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.border.Border;

import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.common.RequiredFieldComboBox;
import net.dranonia.realapp.gui.common.SectionPanel;
import net.dranonia.realapp.gui.common.TextFieldPanel;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.CountryVO;
import net.dranonia.realapp.vo.PropertyVO;
import net.dranonia.realapp.vo.StateVO;
import net.dranonia.realapp.vo.TypeVO;

public class PropertyGeneralInformationPanel extends SectionPanel{
	
	/**
	 * Layout for the section body; each row is label, help button, then input, ending the row.
	 */
	private GridBagLayout layoutManager;

	private JLabel nameLabel;
	private TextFieldPanel nameText;
	private JButton nameHelpButton;
	
	private JLabel typeLabel;
	private JComboBox typeCombo;
	private JButton typeHelpButton;
	
	private JLabel street1Label;	
	private TextFieldPanel street1Text;
	private JButton street1HelpButton;	
	
	private JLabel stateLabel;
	private JComboBox stateCombo;
	private JButton stateHelpButton;
	
	private JLabel cityLabel;
	private TextFieldPanel cityText;
	private JButton cityHelpButton;	
	
	private JLabel zipLabel;
	private TextFieldPanel zipText;
	private JButton zipHelpButton;	
	
	private JLabel countryLabel;
	private JComboBox countryCombo;
	private JButton countryHelpButton;
	
	private GuiHelper guiHelper;
	
	

	
	/*
	 * CONSTRUCTOR
	 */
	public PropertyGeneralInformationPanel(String sectionTitle) {
		// The title goes to SectionPanel, whose body panel receives every component added below.
		super(sectionTitle);
		guiHelper = GuiHelper.getInstance();
		intializeComponents();
	}

	
	/**
	 * One GridBagConstraints object is reused for every component; GridBagLayout copies the
	 * constraints on add, so changing gc afterwards does not affect components already placed.
	 */
	private void intializeComponents(){
		layoutManager = new GridBagLayout();
		getBody().setLayout(layoutManager);
		
		// Line border applied to every input except the name field and the help buttons.
		Border b = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		GridBagConstraints gc = new GridBagConstraints();
		gc.insets = new Insets(1,1,1,1);
		
//	name
		gc.weightx = 0.0;
		// Set once and never changed, so every row gets the same vertical weight.
		gc.weighty = 1.3;
		gc.anchor = GridBagConstraints.FIRST_LINE_START;
		nameLabel = new JLabel("Name");
		getBody().add(nameLabel,gc);
				
		gc.weightx = 0.0;
		// RELATIVE makes the help button the next-to-last cell of the row, leaving the last cell
		// for the input.
		gc.gridwidth = GridBagConstraints.RELATIVE;
		nameHelpButton = guiHelper.createImageButton("screen.help.detail.name",
				Utility.add("/net/dranonia/realapp/resources","/images/help.gif"),
				Utility.add("/net/dranonia/realapp/resources","/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources","/images/helpOver.gif"));

		// Removing the border leaves only the image visible.
		nameHelpButton.setBorder(null);
		getBody().add(nameHelpButton,gc);

		// The input column alone has horizontal weight, so extra width goes to the inputs while
		// labels and buttons keep their preferred width.
		gc.weightx = 2;
		// REMAINDER ends the row, so the next component starts a new one.
		gc.gridwidth = GridBagConstraints.REMAINDER;

		// Unlike the other text fields, this uses the four-argument overload and gets no border b.
		nameText = guiHelper.createTextField(20,200,18, true);
		getBody().add(nameText,gc);
		
		
//	type
		gc.gridwidth = 1;
		gc.weightx = 0.0;
		typeLabel = new JLabel("Type");
		getBody().add(typeLabel,gc);
		
		gc.weightx = 0.0;
		gc.gridwidth = GridBagConstraints.RELATIVE;
		typeHelpButton = guiHelper.createImageButton("screen.help.detail.type",
				Utility.add("/net/dranonia/realapp/resources","/images/help.gif"),
				Utility.add("/net/dranonia/realapp/resources","/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources","/images/helpOver.gif"));
		typeHelpButton.setBorder(null);
		getBody().add(typeHelpButton,gc);
		
		gc.weightx = 2.0;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		// Only the type combo uses RequiredFieldComboBox; state and country use a plain JComboBox.
		typeCombo = new RequiredFieldComboBox();
		typeCombo.setBorder(b);
		guiHelper.setComboDimension(typeCombo, 150);
		// This font object is shared by all three combos.
		Font boxFont = new Font("Arial", Font.PLAIN ,12);
		typeCombo.setFont(boxFont);		
		getBody().add(typeCombo,gc);
		
						
//	street
		gc.gridwidth = 1;
		gc.weightx = 0.0;
		street1Label = new JLabel("Street");
		getBody().add(street1Label,gc);
		
		gc.weightx = 0.0;
		gc.gridwidth = GridBagConstraints.RELATIVE;
		street1HelpButton = guiHelper.createImageButton("screen.help.detail.street",
				Utility.add("/net/dranonia/realapp/resources","/images/help.gif"),
				Utility.add("/net/dranonia/realapp/resources","/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources","/images/helpOver.gif"));
		street1HelpButton.setBorder(null);	
		getBody().add(street1HelpButton,gc);
		
		gc.weightx = 2;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		street1Text = guiHelper.createTextField(30,300, 18);
		street1Text.setBorder(b);
		getBody().add(street1Text,gc);				

//	city
		gc.gridwidth = 1;
		gc.weightx = 0.0;
		cityLabel = new JLabel("City");
		getBody().add(cityLabel,gc);
		
		gc.weightx = 0.0;
		gc.gridwidth = GridBagConstraints.RELATIVE;

		cityHelpButton = guiHelper.createImageButton("screen.help.detail.city",
				Utility.add("/net/dranonia/realapp/resources","/images/help.gif"),
				Utility.add("/net/dranonia/realapp/resources","/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources","/images/helpOver.gif"));
		cityHelpButton.setBorder(null);	
		getBody().add(cityHelpButton,gc);

		gc.weightx = 2;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		cityText = guiHelper.createTextField(20,200, 18);
		cityText.setBorder(b);
		getBody().add(cityText,gc);

		
//	state
		gc.gridwidth = 1;
		gc.weightx = 0.0;
		stateLabel = new JLabel("State\t");
		getBody().add(stateLabel,gc);

		gc.weightx = 0.0;
		gc.gridwidth = GridBagConstraints.RELATIVE;	
		stateHelpButton = guiHelper.createImageButton("screen.help.detail.state",
				Utility.add("/net/dranonia/realapp/resources","/images/help.gif"),
				Utility.add("/net/dranonia/realapp/resources","/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources","/images/helpOver.gif"));
		stateHelpButton.setBorder(null);	
		getBody().add(stateHelpButton,gc);
		
		gc.weightx = 2.0;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		stateCombo = new JComboBox();
		stateCombo.setBorder(b);
		guiHelper.setComboDimension(stateCombo, 150);
		stateCombo.setFont(boxFont);				
		getBody().add(stateCombo,gc);

//	zipcode
		gc.gridwidth = 1;
		gc.weightx = 0.0;
		zipLabel = new JLabel("Zipcode");
		getBody().add(zipLabel,gc);
	
		gc.weightx = 0.0;
		gc.gridwidth = GridBagConstraints.RELATIVE;				
		zipHelpButton = guiHelper.createImageButton("screen.help.detail.zipcode",
				Utility.add("/net/dranonia/realapp/resources","/images/help.gif"),
				Utility.add("/net/dranonia/realapp/resources","/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources","/images/helpOver.gif"));
		zipHelpButton.setBorder(null);	
		getBody().add(zipHelpButton,gc);

		gc.weightx = 2;
		gc.gridwidth = GridBagConstraints.REMAINDER;	
		zipText = guiHelper.createTextField(10,100, 18);
		zipText.setBorder(b);
		getBody().add(zipText,gc);
				
//	country
		gc.gridwidth = 1;
		gc.weightx = 0.0;
		countryLabel = new JLabel("Country");
		getBody().add(countryLabel,gc);	
		
		gc.weightx = 0.0;
		gc.gridwidth = GridBagConstraints.RELATIVE;
		countryHelpButton = guiHelper.createImageButton("screen.help.detail.country",
				Utility.add("/net/dranonia/realapp/resources","/images/help.gif"),
				Utility.add("/net/dranonia/realapp/resources","/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources","/images/helpOver.gif"));
		countryHelpButton.setBorder(null);			
		getBody().add(countryHelpButton,gc);

		gc.weightx = 2.0;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		countryCombo = new JComboBox();
		countryCombo.setBorder(b);
		countryCombo.setFont(boxFont);
		// Wider than the type and state combos (250 versus 150).
		guiHelper.setComboDimension(countryCombo, 250);
		getBody().add(countryCombo,gc);
		
			
	}
	
	public TextFieldPanel getCityText() {
		return cityText;
	}
	
	public JComboBox getCountryCombo() {
		return countryCombo;
	}
	
	/**
	 * Requires a selected item that is a CountryVO; the cast and getName act on whatever
	 * getSelectedItem returns.
	 */
	public String getCountryText() {
		CountryVO countryVO = (CountryVO)countryCombo.getSelectedItem();
		return countryVO.getName();
	}
	
	/**
	 * Selects the first entry; the combo must hold at least one item, since JComboBox rejects
	 * index 0 on an empty list.
	 */
	public void unselectCountry() {
		countryCombo.setSelectedIndex(0);
	}
	
	public JButton getNameHelpButton(){
		return nameHelpButton;
	}
	
	public TextFieldPanel getNameText() {
		return nameText;
	}
	
	public JComboBox getStateCombo() {
		return stateCombo;
	}
	
	/**
	 * Requires a selected item that is a StateVO.
	 */
	public String getStateText() {
		StateVO stateVO = (StateVO)stateCombo.getSelectedItem();
		return stateVO.getName();
	}

	/**
	 * Same requirement as unselectCountry: the state combo must not be empty.
	 */
	public void unselectState() {
		stateCombo.setSelectedIndex(0);
	}

	public TextFieldPanel getStreet1Text() {
		return street1Text;
	}
	
	public JComboBox getTypeCombo() {
		return typeCombo;
	}	
	
	public JButton getZipHelpButton() {
		return zipHelpButton;
	}
	
	public TextFieldPanel getZipText() {
		return zipText;
	}
	
	/**
	 * Appends to the combo without clearing it, so a second call adds the entries again. A null
	 * list adds nothing, and nulls or elements that are not TypeVO are skipped; for example,
	 * [typeA, null, "x", typeB] adds typeA and typeB in that order.
	 */
	public void populateTypeCombo(List types){
		if (types != null){
			Iterator iterator = types.iterator();
			TypeVO typeVO;
			Object item = null;
			while (iterator != null && iterator.hasNext()){
				item = iterator.next();
				if (item != null && item instanceof TypeVO){
					typeVO = (TypeVO)item;
					
					typeCombo.addItem(typeVO);
				}
				
			}
		}
	}
	
	/**
	 * Appends only StateVO elements, in list order, and never clears existing entries.
	 */
	public void populateStateCombo(List states){
		if (states != null){
			Iterator iterator = states.iterator();
			StateVO stateVO;
			Object item = null;
			while (iterator != null && iterator.hasNext()){
				item = iterator.next();
				if (item != null && item instanceof StateVO){
					stateVO = (StateVO)item;
					stateCombo.addItem(stateVO);
					
				}
				
			}
		}
	}	
	
	/**
	 * Appends only CountryVO elements, in list order, and never clears existing entries.
	 */
	public void populateCountryCombo(List countries){
		if (countries != null){
			Iterator iterator = countries.iterator();
			CountryVO countryVO;
			Object item = null;
			while (iterator != null && iterator.hasNext()){
				item = iterator.next();
				if (item != null && item instanceof CountryVO){
					countryVO = (CountryVO)item;
					countryCombo.addItem(countryVO);
					
				}
				
			}
		}
	}
	
	/**
	 * A null property leaves every field unchanged.
	 */
	public void populatePropertyDetails(PropertyVO propertyVO){
		if (propertyVO != null){

			nameText.setText(propertyVO.getName());
			street1Text.setText(propertyVO.getStreet());
			cityText.setText(propertyVO.getCity());
			zipText.setText(propertyVO.getZipcode());
			
			// Passing an id, not a List, resolves to the private overload that selects an existing
			// entry instead of adding items.
			populateTypeCombo(propertyVO.getTypeId());
			populateCountryCombo(propertyVO.getCountryId());
			populateStateCombo(propertyVO.getStateId());
			
			
			
			// Repaints so the new text and selections show immediately.
			this.repaint();


		}		
	}
	
	/**
	 * Scans every entry without stopping at the first match, so the last match wins: with item ids
	 * [3, 5, 5] and typeId 5, index 2 ends up selected. If nothing matches, or the combo is empty,
	 * the selection is unchanged. Every entry must be a TypeVO or the cast fails.
	 */
	private void populateTypeCombo(long typeId){
		TypeVO typeVO = null;
		
		int i = 0;
		for (i=0; i<= typeCombo.getItemCount()-1; i++){	
			typeVO = (TypeVO)typeCombo.getItemAt(i);
			if (typeId == typeVO.getId()){
				typeCombo.setSelectedIndex(i);
			}
		}
	}
	
	/**
	 * Same scan as the type version: the last CountryVO with a matching id is selected, and no
	 * match leaves the selection alone.
	 */
	private void populateCountryCombo(long countryId){
		CountryVO countryVO = null;
		
		int i = 0;
		for (i=0; i<= countryCombo.getItemCount()-1; i++){	
			countryVO = (CountryVO)countryCombo.getItemAt(i);
			if (countryId == countryVO.getId()){
				countryCombo.setSelectedIndex(i);
			}
		}
	}
	
	/**
	 * Same scan for states: the last StateVO with a matching id is selected, and an empty combo
	 * skips the loop.
	 */
	private void populateStateCombo(long stateId){
		StateVO stateVO = null;
		
		int i = 0;
		for (i=0; i<= stateCombo.getItemCount()-1; i++){	
			stateVO = (StateVO)stateCombo.getItemAt(i);
			if (stateId == stateVO.getId()){
				stateCombo.setSelectedIndex(i);
			}
		}
	}		
}
