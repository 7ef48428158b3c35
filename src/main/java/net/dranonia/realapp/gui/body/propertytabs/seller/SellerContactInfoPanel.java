/*
 * Builds a seller contact form with name, two phone and email text fields, plus owner type and
 * property type radio pairs, each row with its own help image button. The constructor lays out the
 * rows in a GridBagLayout, reusing one constraints object and ending each row with a REMAINDER
 * width. populate copies a seller record into the fields, mapping the owner and property type ids
 * onto the radio buttons. clear restores empty text and the default Individual and Home choices.
 * The accessors give callers the field components so they can read what the user entered.
 */
package net.dranonia.realapp.gui.body.propertytabs.seller;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.common.SectionPanelRedBanner;
import net.dranonia.realapp.gui.common.TextFieldPanel;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.PropertySellerVO;

public class SellerContactInfoPanel extends SectionPanelRedBanner
{

	// Top level layout manager
	private GridBagLayout layoutManager;

	//First line
	private JLabel nameLabel;
	private TextFieldPanel nameText;
	private JButton nameHelpButton;

	//Second row
	private JLabel phone1Label;
	private TextFieldPanel phone1Text;	
	private JButton phone1HelpButton;
	
	//Third row
	private JLabel phone2Label;
	private TextFieldPanel phone2Text;		
	private JButton phone2HelpButton;
	
	//Forth row
	private JLabel emailLabel;
	private TextFieldPanel emailText;
	private JButton emailHelpButton;
	
	//fifth row
	private JLabel ownerTypeLabel;
	private JButton ownerTypeHelpButton;
	/**
	 * Each pair shares a ButtonGroup, built in the radio line helpers, so selecting one button
	 * deselects the other.
	 */
	private JRadioButton individualRadioButton, companyRadioButton;		
	private ButtonGroup ownerTypeGroup;	
	
	//sixth row
	private JLabel propertyTypeLabel;
	private JButton propertyTypeHelpButton;
	private JRadioButton homeRadioButton, investmentRadioButton;
	private ButtonGroup propertyTypeGroup;
	
	private GuiHelper guiHelper = GuiHelper.getInstance();
	
	/**
	 * These ids are matched against the seller's owner and property type ids in populate; the
	 * owner pair and the property pair each use 1 and 2.
	 */
	public static final int INDIVIDUAL_OWNER_TYPE = 1;
	public static final int COMPANY_OWNER_TYPE = 2;
	public static final int HOME_PROPERTY_TYPE = 1;
	public static final int INVESTMENT_PROPERTY_TYPE = 2;	
	
	
	public SellerContactInfoPanel(String title)
	{
		super(title);
				
		//build top panel stuff
		layoutManager = new GridBagLayout();	
		getBody().setLayout(layoutManager);			
		Border border = BorderFactory.
							createLineBorder(GuiConstants.APP_MAIN_COLOR);		
		
		// One constraints object serves every row, so each value set for one row carries into the
		// next until it is changed.
		GridBagConstraints constraints = new GridBagConstraints();			
		////////////////////////////////////////////////////////////////////
		//first row
		constraints.insets = new Insets(3,4,1,4);
		constraints.weighty = 1.3;		
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		// With no fill, each text field keeps the size that createTextField gives it instead of
		// stretching across its cell.
		constraints.fill= GridBagConstraints.NONE;
		
		//Name 
		constraints.weightx = 0;
		nameLabel = new JLabel("Name");
		getBody().add(nameLabel,constraints);
		
		constraints.weightx = 0;
		// The help button is built from a help key and three image paths under the resources
		// folder; its border is then removed so only the image shows.
		nameHelpButton  = guiHelper.
			createImageButton("screen.help.seller.name",
			Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
			Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"), 
			Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif"));		
		nameHelpButton.setBorder(null);		
		getBody().add(nameHelpButton, constraints);
		
		// The name field spans two columns, and the empty label that follows with weightx 2 and
		// REMAINDER ends the row and takes its spare width, keeping the field to the left.
		constraints.gridwidth = 2;
		nameText = guiHelper.createTextField(50,300,18);
		getBody().add(nameText,constraints);
		constraints.weightx = 2;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		getBody().add(new JLabel(""),constraints);		
	 
		////////////////////////////////////////////////////////////////////
		//second row
		constraints.gridwidth = 1;		
		
		//Primary Phone 
		constraints.weightx = 0;
		phone1Label = new JLabel("Primary Telephone");
		getBody().add(phone1Label,constraints);
		
		constraints.weightx = 0;
		phone1HelpButton  = guiHelper.
				createImageButton("screen.help.seller.sellerprimaryphone",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif"));		
		phone1HelpButton.setBorder(null);
		getBody().add(phone1HelpButton, constraints);
		
		constraints.weightx = 0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		phone1Text = guiHelper.createTextField(20,100,18);
		// The shared line border in the main app color goes on the phone and email fields but not
		// on the name field.
		phone1Text.setBorder(border);
		getBody().add(phone1Text,constraints);
		constraints.weightx = 2;
		
		////////////////////////////////////////////////////////////////////
		//third row
		constraints.gridwidth = 1;
		
		//Secondary Phone 
		constraints.weightx = 0;
		phone2Label = new JLabel("Secondary Telephone");
		getBody().add(phone2Label,constraints);
		
		constraints.weightx = 0;
		phone2HelpButton = guiHelper.
				createImageButton("screen.help.seller.sellersecondaryphone",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif"));		
		phone2HelpButton.setBorder(null);
	    getBody().add(phone2HelpButton, constraints);
	    
		constraints.weightx = 0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		phone2Text = guiHelper.createTextField(20,100,18);
		phone2Text.setBorder(border);
		getBody().add(phone2Text,constraints);
		constraints.weightx = 2;
		
		////////////////////////////////////////////////////////////////////
		//forth row
		constraints.gridwidth = 1;
		constraints.weightx = 0;
		emailLabel = new JLabel("Email");	    
		getBody().add(emailLabel,constraints);
		
		constraints.weightx = 0;
		emailHelpButton = guiHelper.
				createImageButton("screen.help.seller.email",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif"));		
		emailHelpButton.setBorder(null);		
	    getBody().add(emailHelpButton, constraints);
	    
		constraints.weightx = 0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		emailText = guiHelper.createTextField(30,220,18);
		emailText.setBorder(border);
		getBody().add(emailText,constraints);
		
		////////////////////////////////////////////////////////////////////
		//fiftf row
		constraints.gridwidth = 1;
		constraints.weightx = 0;
		ownerTypeLabel = new JLabel("Owner Type");
		getBody().add(ownerTypeLabel,constraints);
		
		constraints.weightx = 0;
		ownerTypeHelpButton = guiHelper.
				createImageButton("screen.help.seller.ownertype",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif"));		
		ownerTypeHelpButton.setBorder(null);					
		getBody().add(ownerTypeHelpButton, constraints);
					
		constraints.weightx = 0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		// The radio pair sits in its own panel so that both buttons fit into the single cell that
		// ends this row.
		getBody().add(getOwnerTypeRadioLine(),constraints);
		
		////////////////////////////////////////////////////////////////////
		//sixth row
		constraints.gridwidth = 1;
		constraints.weightx = 0;
		propertyTypeLabel = new JLabel("Property Type");
		getBody().add(propertyTypeLabel,constraints);
		
		constraints.weightx = 0;
		propertyTypeHelpButton = guiHelper.
				createImageButton("screen.help.seller.propertytype",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/help2Over.gif"));		
		propertyTypeHelpButton.setBorder(null);			
		getBody().add(propertyTypeHelpButton, constraints);
		
		constraints.weightx = 0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		getBody().add(getPropertyTypeRadioLine(),constraints);
		
		
		

		// Nine empty rows follow, each with the same weighty of 1.3 as the content rows. Extra
		// height is therefore split over fifteen rows instead of six, which keeps the six real
		// rows closer together at the top.
		constraints.weightx = 2;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		getBody().add(new JLabel(""),constraints);
		constraints.weightx = 2;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		getBody().add(new JLabel(""),constraints);
		constraints.weightx = 2;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		getBody().add(new JLabel(""),constraints);
		constraints.weightx = 2;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		getBody().add(new JLabel(""),constraints);
		constraints.weightx = 2;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		getBody().add(new JLabel(""),constraints);
		constraints.weightx = 2;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		getBody().add(new JLabel(""),constraints);
		constraints.weightx = 2;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		getBody().add(new JLabel(""),constraints);
		constraints.weightx = 2;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		getBody().add(new JLabel(""),constraints);
		constraints.weightx = 2;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		getBody().add(new JLabel(""),constraints);
		
	}	
	
	//fifth row
	private JPanel getOwnerTypeRadioLine()
	{
	
		GridBagLayout layoutManager = new GridBagLayout();		
		GridBagConstraints constraints = new GridBagConstraints();
		JPanel panel = new JPanel();
		panel.setLayout(layoutManager);
		panel.setOpaque(false);
		
		constraints.gridwidth = 1;
		constraints.weightx = 0;
		individualRadioButton = new JRadioButton("Individual");
		companyRadioButton = new JRadioButton("Company");
		individualRadioButton.setOpaque(false);						
		individualRadioButton.setSelected(true);
		companyRadioButton.setOpaque(false);
		ownerTypeGroup = new ButtonGroup();
		ownerTypeGroup.add(individualRadioButton);
		ownerTypeGroup.add(companyRadioButton);				
		panel.add(individualRadioButton, constraints);
		panel.add(companyRadioButton, constraints);
		return panel;
	
	}
	
	//Sixth row
	private JPanel getPropertyTypeRadioLine()
	{
		GridBagLayout layoutManager = new GridBagLayout();		
		GridBagConstraints constraints = new GridBagConstraints();
		JPanel panel = new JPanel();
		panel.setLayout(layoutManager);
		panel.setOpaque(false);
		
		constraints.gridwidth = 1;
		constraints.weightx = 0;
		homeRadioButton = new JRadioButton("Home");
		investmentRadioButton = new JRadioButton("Investment");
		homeRadioButton.setOpaque(false);						
		homeRadioButton.setSelected(true);
		investmentRadioButton.setOpaque(false);
		propertyTypeGroup = new ButtonGroup();
		propertyTypeGroup.add(homeRadioButton);
		propertyTypeGroup.add(investmentRadioButton);				
		panel.add(homeRadioButton, constraints);
		panel.add(investmentRadioButton, constraints);
		return panel;
	}	
	
	/**
	 * A null seller leaves every field as it is. The type ids are cast to int; an id other than 1
	 * or 2 falls to default and keeps the current choice. For example, an owner type id of 2
	 * selects Company, and the button group deselects Individual.
	 */
	public void populate(PropertySellerVO propertySeller)
	{
		if(propertySeller != null){
			nameText.setText(propertySeller.getName());
			phone1Text.setText(propertySeller.getPrimaryPhone());
			phone2Text.setText(propertySeller.getSecondaryPhone());
			emailText.setText(propertySeller.getEmail());
			
			switch((int)propertySeller.getOwnerTypeId()){
				case INDIVIDUAL_OWNER_TYPE:
					individualRadioButton.setSelected(true);
					break;
				case COMPANY_OWNER_TYPE:
					companyRadioButton.setSelected(true);
					break;
				default: break;
			}
			
			switch((int)propertySeller.getPropertyTypeId()){
				case HOME_PROPERTY_TYPE:
					homeRadioButton.setSelected(true);
					break;
				case INVESTMENT_PROPERTY_TYPE:
					investmentRadioButton.setSelected(true);
					break;
				default: break;
			}
			
		}	
	}
	
	/**
	 * Returns the form to the state the constructor leaves it in: empty text, Individual and Home
	 * selected.
	 */
	public void clear()
	{
		nameText.setText("");
		phone1Text.setText("");
		phone2Text.setText("");
		emailText.setText("");
		individualRadioButton.setSelected(true);
		companyRadioButton.setSelected(false);
		homeRadioButton.setSelected(true);
		investmentRadioButton.setSelected(false);
	}
	//~ Property accessor methods ----------------------------------------------------------------

	public JRadioButton getCompanyRadioButton(){
		return companyRadioButton;
	}

	public void setCompanyRadioButton(JRadioButton companyRadioButton){
		this.companyRadioButton = companyRadioButton;
	}

	public TextFieldPanel getEmailText(){
		return emailText;
	}

	public void setEmailText(TextFieldPanel emailText){
		this.emailText = emailText;
	}

	public JRadioButton getHomeRadioButton(){
		return homeRadioButton;
	}

	public void setHomeRadioButton(JRadioButton homeRadioButton){
		this.homeRadioButton = homeRadioButton;
	}

	public JRadioButton getIndividualRadioButton(){
		return individualRadioButton;
	}

	public void setIndividualRadioButton(JRadioButton individualRadioButton){
		this.individualRadioButton = individualRadioButton;
	}

	public JRadioButton getInvestmentRadioButton(){
		return investmentRadioButton;
	}

	public void setInvestmentRadioButton(JRadioButton investmentRadioButton){
		this.investmentRadioButton = investmentRadioButton;
	}

	public TextFieldPanel getNameText(){
		return nameText;
	}

	public void setNameText(TextFieldPanel nameText){
		this.nameText = nameText;
	}

	public JButton getPhone1HelpButton(){
		return phone1HelpButton;
	}

	public void setPhone1HelpButton(JButton phone1HelpButton){
		this.phone1HelpButton = phone1HelpButton;
	}

	public TextFieldPanel getPhone1Text(){
		return phone1Text;
	}

	public void setPhone1Text(TextFieldPanel phone1Text){
		this.phone1Text = phone1Text;
	}

	public TextFieldPanel getPhone2Text(){
		return phone2Text;
	}

	public void setPhone2Text(TextFieldPanel phone2Text){
		this.phone2Text = phone2Text;
	}

	public JButton getPropertyTypeHelpButton(){
		return propertyTypeHelpButton;
	}

	public void setPropertyTypeHelpButton(JButton propertyTypeHelpButton){
		this.propertyTypeHelpButton = propertyTypeHelpButton;
	}
	
}
