package net.dranonia.realapp.gui.common;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.help.DefaultHelpBroker;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.vo.CompareOperatorVO;
import net.dranonia.realapp.vo.FrequencyVO;
import net.dranonia.realapp.vo.IndicatorVO;
import net.dranonia.realapp.vo.PropertyMortgageVO;
import net.dranonia.realapp.vo.PropertyNoteVO;
import net.dranonia.realapp.vo.PropertyVO;
import net.dranonia.realapp.vo.UserSettingVO;

import org.apache.log4j.Logger;

/**
 * This is the central class to help with GUI management
 */
public class GuiHelper {
	private Logger logger;
	
	/**
	 * Constant representing the border around the textfield
	 */
	private static Border textfieldBorder = BorderFactory.createLoweredBevelBorder();
	/**
	 * Constant that represents the border for the textfield panel
	 */
	private static Border textFieldPanelBorder = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);

	/**
	 * Constant GridBagLayout  that represents the layout of the panel
	 */
	private static GridBagLayout textFieldLayout = new GridBagLayout();

	/**
	 * Constant GridBagConstraints  that represents the constraints of the panel
	 * having a single component constraint (textfield)
	 */
	private static GridBagConstraints textFieldConstraints = new GridBagConstraints();

	/**
	 * Constant that represents the size of the Combo boxes that will not autosize
	 */
	private static Dimension comboDimension = new Dimension(70, 20);
	/*
	 * Array containing frequencies
	 */
	private static String[] refrequencyStrings = { "Monthly", "Annually" };

	/**
	 * Help window
	 */
	private static JDialog helpWindow = null;
	/*
	 *  HelpSet that contains the help system
	 */
	private static HelpSet helpSet = null;
	
	/**
	 *  Help broker
	 */
	private static HelpBroker helpBroker = null;
	
	/**
	 * URL to the HelpSet
	 */
	private static URL hsURL = null;

	/**
	 * Path of the help set file
	 */
    private static String pathToHS = "/net/dranonia/realapp/resources/helpFiles/apphelp-hs.xml";
	
	/**
	 * Lower-case extension names, compared with the result of getExtension.
	 */
	public static final String jpeg = "jpeg";
	public static final String jpg = "jpg";
	public static final String gif = "gif";
	public static final String tiff = "tiff";
	public static final String tif = "tif";
	public static final String png = "png";
	
	
	/**
	 * Constructor to create an instance of GuiHelper
	 */
	private GuiHelper() {
        logger = Logger.getLogger( GuiHelper.class );
	}

	/**
	 * Private variable containing a reference to an instance of GuiHelper
	 * to follow the singleton pattern
	 */
	private static GuiHelper instance = null;
	
	/**
	 * Method to create a singleton instance of the GuiHelper
	 * 
	 * @return GuiHelper  The single instance of this class
	 */
	public static GuiHelper getInstance() {

		// Created on the first call and reused afterwards. The logger is set only in the
		// constructor, so instance methods need an object obtained here.
		if (instance == null)
			instance = new GuiHelper();

		return instance;
	}


	/**
	 * Method to create a textfield and return it
	 * 
	 * @param size
	 *            The size of the textfield in columns equal to the number of
	 *            characters
	 * @return TextFieldPanel  The panel containing a textfield
	 */
	public TextFieldPanel createTextField(int size) {
		/*Create a text field*/
		JTextField textField = new JTextField(size);
		/*Set the border*/
		textField.setBorder(textfieldBorder);
		/*Create a panel to display the border, layout manager*/
		TextFieldPanel panel = new TextFieldPanel(textField);
		/*Set the panel properties*/
		panel.setLayout(textFieldLayout);
		// The static layout, constraints and borders are shared by every panel these methods
		// build. The constraints are copied when a component is added, so changing
		// textFieldConstraints affects only panels built afterwards.
		panel.setBorder(textFieldPanelBorder);
		/*Add the text field to the panel*/
		panel.add(textField, textFieldConstraints);

		return panel;
	}

	/**
	 * Method to create a textfield and return it
	 * 
	 *@param size
	 *            The size of the textfield in columns equal to the number of
	 *            characters
	 *@return TextFieldPanel  The panel containing a textfield
	 */
	public TextFieldPanel createTextField(int size, int x, int y) {
		return createTextField(size, x, y, false);
	}

	/**
	 * Method to create a textfield and return it
	 * 
	 *@param size
	 *            The size of the textfield in columns equal to the number of
	 *            characters
	 *@return TextFieldPanel  The panel containing a textfield
	 */
	public TextFieldPanel createTextField(int size, int x, int y, boolean required) {
		/*Create a text field*/
		JTextField textField = new RequiredFieldTextField(size, required);
		/*Set the mimimum size of the text field*/
		textField.setMinimumSize(new Dimension(x, y));
		/*Set the border*/
		textField.setBorder(textfieldBorder);
		/*Create a panel to display the border, layout manager*/
		TextFieldPanel panel = new TextFieldPanel(textField);
		/*Set the panel properties*/
		panel.setLayout(textFieldLayout);
		panel.setBorder(textFieldPanelBorder);
		/*Add the text field to the panel*/
		panel.add(textField, textFieldConstraints);

		return panel;
	}

	/**
	 * Method to create a textfield and return it
	 * 
	 *@param size
	 *            The size of the textfield in columns equal to the number of
	 *            characters
	 *@return TextFieldPanel  The panel containing a textfield
	 */
	public TextFieldPanel createTextFieldAmount(int size, int x, int y) {
		/*Create a text field*/
		NumberFormat amountDisplayFormat = NumberFormat.getCurrencyInstance();
		// A minimum of 0 fraction digits lets whole amounts show without decimals, so 1500 shows
		// no cents. The locale's maximum stays in place, so 1500.5 still shows one decimal.
		amountDisplayFormat.setMinimumFractionDigits(0);

		NumberFormat amountEditFormat = NumberFormat.getNumberInstance();
		
		// The factory takes the default, display and edit formatters in that order. The field
		// shows the currency form when idle and switches to a plain number while focused, so the
		// user types digits without the currency symbol.
		JFormattedTextField textField = new JFormattedTextField(new DefaultFormatterFactory(new NumberFormatter(amountDisplayFormat), new NumberFormatter(amountDisplayFormat), new NumberFormatter(amountEditFormat)));

		/*Set the mimimum size of the text field*/
		Dimension rectangle = new Dimension(x,y);
		// Setting both the minimum and preferred size to x by y holds the field at that size under
		// GridBagLayout.
		textField.setMinimumSize(rectangle);
		textField.setPreferredSize(rectangle);
		/*Set the border*/
		textField.setBorder(textfieldBorder);
		
		/*Create a panel to display the border, layout manager*/
		TextFieldPanel panel = new TextFieldPanel(textField);
		/*Set the panel properties*/
		panel.setLayout(textFieldLayout);
		Font amountFont = new Font("Arial",Font.BOLD,13);
		textField.setFont(amountFont);
		panel.setBorder(textFieldPanelBorder);
		
		/*Add the text field to the panel*/
		panel.add(textField, textFieldConstraints);

		return panel;
	}

	/**
	 * Method to create a textfield and return it
	 * 
	 *@param size
	 *            The size of the textfield in columns equal to the number of
	 *            characters
	 *@return TextFieldPanel  The panel containing a textfield
	 */
	public TextFieldPanel createTextFieldAmountRequired(int size, int x, int y) {
		/*Create a text field*/
		NumberFormat amountDisplayFormat = NumberFormat.getCurrencyInstance();
		amountDisplayFormat.setMinimumFractionDigits(0);

		NumberFormat amountEditFormat = NumberFormat.getNumberInstance();
		
		JFormattedTextField textField = new JFormattedTextField(new DefaultFormatterFactory(new NumberFormatter(amountDisplayFormat), new NumberFormatter(amountDisplayFormat), new NumberFormatter(amountEditFormat))) {
			@Override
			public void paint(Graphics g) {
			
				super.paint(g);
				
				try {
					/*Mark the field as required with a triangle in the top right corner*/
					g.setColor(new Color(0xFF3333));
					Polygon poly = new Polygon();
					// The marker is a right triangle in the top right corner whose legs are half
					// the field height less 2 pixels. A 20 pixel high field gets legs of 8,
					// running from (width-8,0) to (width,0) to (width,8). It is drawn after
					// super.paint so it sits on top of the text and border, and the empty catch
					// keeps a drawing failure from breaking the field's paint.
					int height = (this.getHeight()/2)-2;
					poly.addPoint(this.getWidth()-height, 0);
					poly.addPoint(this.getWidth(), 0);
					poly.addPoint(this.getWidth(), height);
					
					g.fillPolygon(poly);
					g.drawPolygon(poly);
				} catch (Exception ex) {}
			}
		};

		/*Set the mimimum size of the text field*/
		Dimension rectangle = new Dimension(x,y);
		textField.setMinimumSize(rectangle);
		textField.setPreferredSize(rectangle);
		/*Set the border*/
		textField.setBorder(textfieldBorder);
		
		/*Create a panel to display the border, layout manager*/
		TextFieldPanel panel = new TextFieldPanel(textField);
		/*Set the panel properties*/
		panel.setLayout(textFieldLayout);
		Font amountFont = new Font("Arial",Font.BOLD,13);
		textField.setFont(amountFont);
		panel.setBorder(textFieldPanelBorder);
		
		/*Add the text field to the panel*/
		panel.add(textField, textFieldConstraints);

		return panel;
	}

	/**
	 * Method to create a textfield and return it
	 * 
	 *@param size
	 *            The size of the textfield in columns equal to the number of
	 *            characters
	 *@return TextFieldPanel  The panel containing a textfield
	 */
	public TextFieldPanel createTextFieldNumber(int size, int x, int y) {
		/*Create a text field*/
		NumberFormat numberDisplayFormat = NumberFormat.getNumberInstance();
		numberDisplayFormat.setMinimumFractionDigits(0);

		NumberFormat numberEditFormat = NumberFormat.getNumberInstance();
		JFormattedTextField textField = new JFormattedTextField(new DefaultFormatterFactory(new NumberFormatter(numberDisplayFormat), new NumberFormatter(numberDisplayFormat), new NumberFormatter(numberEditFormat)));

		/*Set the mimimum size of the text field*/
		Dimension rectangle = new Dimension(x,y);
		textField.setMinimumSize(rectangle);
		textField.setPreferredSize(rectangle);
		/*Set the border*/
		textField.setBorder(textfieldBorder);
		
		/*Create a panel to display the border, layout manager*/
		TextFieldPanel panel = new TextFieldPanel(textField);
		/*Set the panel properties*/
		panel.setLayout(textFieldLayout);
		Font amountFont = new Font("Arial",Font.BOLD,13);
		textField.setFont(amountFont);
		panel.setBorder(textFieldPanelBorder);
		
		/*Add the text field to the panel*/
		panel.add(textField, textFieldConstraints);

		return panel;
	}

	/**
	 * Method to create a textfield and return it
	 * 
	 *@param size
	 *            The size of the textfield in columns equal to the number of
	 *            characters
	 *@return TextFieldPanel  The panel containing a textfield
	 */
	public TextFieldPanel createTextFieldNumberRequired(int size, int x, int y) {
		/*Create a text field*/
		NumberFormat numberDisplayFormat = NumberFormat.getNumberInstance();
		numberDisplayFormat.setMinimumFractionDigits(0);

		NumberFormat numberEditFormat = NumberFormat.getNumberInstance();
		JFormattedTextField textField = new JFormattedTextField(new DefaultFormatterFactory(new NumberFormatter(numberDisplayFormat), new NumberFormatter(numberDisplayFormat), new NumberFormatter(numberEditFormat))) {
			@Override
			public void paint(Graphics g) {
			
				super.paint(g);
				
				try {
					/*Mark the field as required with a triangle in the top right corner*/
					g.setColor(new Color(0xFF3333));
					Polygon poly = new Polygon();
					// Same required-field triangle as in createTextFieldAmountRequired.
					int height = (this.getHeight()/2)-2;
					poly.addPoint(this.getWidth()-height, 0);
					poly.addPoint(this.getWidth(), 0);
					poly.addPoint(this.getWidth(), height);
					
					g.fillPolygon(poly);
					g.drawPolygon(poly);
				} catch (Exception ex) {}
			}
		};

		/*Set the mimimum size of the text field*/
		Dimension rectangle = new Dimension(x,y);
		textField.setMinimumSize(rectangle);
		textField.setPreferredSize(rectangle);
		/*Set the border*/
		textField.setBorder(textfieldBorder);
		
		/*Create a panel to display the border, layout manager*/
		TextFieldPanel panel = new TextFieldPanel(textField);
		/*Set the panel properties*/
		panel.setLayout(textFieldLayout);
		Font amountFont = new Font("Arial",Font.BOLD,13);
		textField.setFont(amountFont);
		panel.setBorder(textFieldPanelBorder);
		
		/*Add the text field to the panel*/
		panel.add(textField, textFieldConstraints);

		return panel;
	}

	/**
	 * Method to create a textfield and return it
	 * 
	 *@param size
	 *            The size of the textfield in columns equal to the number of
	 *            characters
	 *@return TextFieldPanel  The panel containing a textfield
	 */
	public TextFieldPanel createTextFieldDateYear(int size, int x, int y) {
		/*Create a text field*/
		DateFormat df = new SimpleDateFormat("yyyy");		
		DateFormatter dateDisplayFormat= new DateFormatter(df);
		// In overwrite mode typed digits replace the existing characters, and with invalid edits
		// disallowed any keystroke that would leave text the pattern cannot parse is refused. The
		// same formatter serves all three roles, so display and editing look the same.
		dateDisplayFormat.setOverwriteMode(true);
		dateDisplayFormat.setAllowsInvalid(false);
		
		JFormattedTextField textField = new JFormattedTextField(new DefaultFormatterFactory(dateDisplayFormat, dateDisplayFormat, dateDisplayFormat));

		/*Set the mimimum size of the text field*/
		Dimension rectangle = new Dimension(x,y);
		textField.setMinimumSize(rectangle);
		textField.setPreferredSize(rectangle);
		/*Set the border*/
		textField.setBorder(textfieldBorder);
		
		/*Create a panel to display the border, layout manager*/
		TextFieldPanel panel = new TextFieldPanel(textField);
		/*Set the panel properties*/
		panel.setLayout(textFieldLayout);
		Font amountFont = new Font("Arial",Font.BOLD,13);
		textField.setFont(amountFont);
		panel.setBorder(textFieldPanelBorder);
		
		/*Add the text field to the panel*/
		panel.add(textField, textFieldConstraints);

		return panel;
	}

	/**
	 * Method to create a textfield and return it
	 * 
	 *@param size
	 *            The size of the textfield in columns equal to the number of
	 *            characters
	 *@return TextFieldPanel  The panel containing a textfield
	 */
	public TextFieldPanel createTextFieldDate(int size, int x, int y) {
		/*Create a text field*/
		DateFormat df = new SimpleDateFormat("MM/dd/yyyy");		
		DateFormatter dateDisplayFormat= new DateFormatter(df);
		dateDisplayFormat.setOverwriteMode(true);
		dateDisplayFormat.setAllowsInvalid(false);
		
		JFormattedTextField textField = new JFormattedTextField(new DefaultFormatterFactory(dateDisplayFormat, dateDisplayFormat, dateDisplayFormat));

		/*Set the mimimum size of the text field*/
		Dimension rectangle = new Dimension(x,y);
		textField.setMinimumSize(rectangle);
		textField.setPreferredSize(rectangle);
		/*Set the border*/
		textField.setBorder(textfieldBorder);
		
		/*Create a panel to display the border, layout manager*/
		TextFieldPanel panel = new TextFieldPanel(textField);
		/*Set the panel properties*/
		panel.setLayout(textFieldLayout);
		Font amountFont = new Font("Arial",Font.BOLD,13);
		textField.setFont(amountFont);
		panel.setBorder(textFieldPanelBorder);
		
		/*Add the text field to the panel*/
		panel.add(textField, textFieldConstraints);

		return panel;
	}

	/**
	 * Method to create a textfield and return it
	 * 
	 *@param size
	 *            The size of the textfield in columns equal to the number of
	 *            characters
	 *@return TextFieldPanel  The panel containing a textfield
	 */
	public TextFieldPanel createTextFieldInteger(int size, int x, int y) {
		/*Create a text field*/
		NumberFormat numberDisplayFormat = NumberFormat.getIntegerInstance();
		numberDisplayFormat.setMinimumFractionDigits(0);

		NumberFormat numberEditFormat = NumberFormat.getIntegerInstance();
		JFormattedTextField textField = new JFormattedTextField(new DefaultFormatterFactory(new NumberFormatter(numberDisplayFormat), new NumberFormatter(numberDisplayFormat), new NumberFormatter(numberEditFormat)));

		/*Set the mimimum size of the text field*/
		Dimension rectangle = new Dimension(x,y);
		textField.setMinimumSize(rectangle);
		textField.setPreferredSize(rectangle);
		/*Set the border*/
		textField.setBorder(textfieldBorder);
		
		/*Create a panel to display the border, layout manager*/
		TextFieldPanel panel = new TextFieldPanel(textField);
		/*Set the panel properties*/
		panel.setLayout(textFieldLayout);
		Font amountFont = new Font("Arial",Font.BOLD,13);
		textField.setFont(amountFont);
		panel.setBorder(textFieldPanelBorder);
		
		/*Add the text field to the panel*/
		panel.add(textField, textFieldConstraints);

		return panel;
	}

	/**
	 * Method to create a textfield and return it
	 * 
	 *@param size
	 *            The size of the textfield in columns equal to the number of
	 *            characters
	 *@return TextFieldPanel  The panel containing a textfield
	 */
	public TextFieldPanel createTextFieldIntegerRequired(int size, int x, int y) {
		/*Create a text field*/
		NumberFormat numberDisplayFormat = NumberFormat.getIntegerInstance();
		numberDisplayFormat.setMinimumFractionDigits(0);

		NumberFormat numberEditFormat = NumberFormat.getIntegerInstance();
		JFormattedTextField textField = new JFormattedTextField(new DefaultFormatterFactory(new NumberFormatter(numberDisplayFormat), new NumberFormatter(numberDisplayFormat), new NumberFormatter(numberEditFormat))) {
			@Override
			public void paint(Graphics g) {
			
				super.paint(g);
				
				try {
					/*Mark the field as required with a triangle in the top right corner*/
					g.setColor(new Color(0xFF3333));
					Polygon poly = new Polygon();
					// Same required-field triangle as in createTextFieldAmountRequired.
					int height = (this.getHeight()/2)-2;
					poly.addPoint(this.getWidth()-height, 0);
					poly.addPoint(this.getWidth(), 0);
					poly.addPoint(this.getWidth(), height);
					
					g.fillPolygon(poly);
					g.drawPolygon(poly);
				} catch (Exception ex) {}
			}
		};

		/*Set the mimimum size of the text field*/
		Dimension rectangle = new Dimension(x,y);
		textField.setMinimumSize(rectangle);
		textField.setPreferredSize(rectangle);
		/*Set the border*/
		textField.setBorder(textfieldBorder);
		
		/*Create a panel to display the border, layout manager*/
		TextFieldPanel panel = new TextFieldPanel(textField);
		/*Set the panel properties*/
		panel.setLayout(textFieldLayout);
		Font amountFont = new Font("Arial",Font.BOLD,13);
		textField.setFont(amountFont);
		panel.setBorder(textFieldPanelBorder);
		
		/*Add the text field to the panel*/
		panel.add(textField, textFieldConstraints);

		return panel;
	}

	/**
	 * Method to create a textfield and return it
	 * 
	 *@param size
	 *            The size of the textfield in columns equal to the number of
	 *            characters
	 *@return TextFieldPanel  The panel containing a textfield
	 */
	public TextFieldPanel createTextFieldPercent(int size, int x, int y) {
		/*Create a text field*/
		return createTextFieldNumber(size,x,y);
	}

	public JButton createImageButton(String name) {
		JButton iconButton=null;
		try {
			// Resources are looked up through MainFrame's class, so a path without a leading slash
			// resolves against MainFrame's package. A missing resource makes the ImageIcon
			// constructor fail, and the catch then returns null, so callers must check for null.
			URL url = MainFrame.FRAME_INSTANCE.getClass().getResource(name);
			ImageIcon icon = new ImageIcon(url);
			iconButton= new JButton(icon);
			
			iconButton.setMargin(new Insets(0,0,0,0));
			iconButton.setOpaque(false);
		}
		catch(Exception ex) {
			
		}
		return iconButton;
	}

	public JButton createImageButton(String name, Color c) {
		JButton iconButton=null;
		try {
			URL url = MainFrame.FRAME_INSTANCE.getClass().getResource(name);
			ImageIcon icon = new ImageIcon(url);
			iconButton= new JButton(icon);
			
			iconButton.setMargin(new Insets(0,0,0,0));
			iconButton.setOpaque(false);
			iconButton.setBackground(c);
		}
		catch(Exception ex) {
			
		}
		return iconButton;
	}

	public JButton createImageButton(String name, String pressedImagePath) {
		JButton iconButton=null;
		try {
			URL url = MainFrame.FRAME_INSTANCE.getClass().getResource(name);
			URL pressedUrl = MainFrame.FRAME_INSTANCE.getClass().getResource(pressedImagePath);
			ImageIcon icon = new ImageIcon(url);
			iconButton= new JButton(icon);

			ImageIcon iconPressed = new ImageIcon(pressedUrl);
			iconButton.setPressedIcon(iconPressed);

			iconButton.setMargin(new Insets(0,0,0,0));
			iconButton.setOpaque(false);
			iconButton.setBackground(Color.BLACK);
		}
		catch(Exception ex) {
			// This overload logs the failure. The button is still returned, either as null or
			// partly set up.
			logger.error(ex);
		}
		return iconButton;
	}

	public JButton createImageButton(final String helpId, String name, String pressedImagePath, String rolloverImagePath) {
		JButton iconButton=createImageButton(name, pressedImagePath, rolloverImagePath);
		iconButton.addActionListener(new ActionListener(){
			
			
			public void actionPerformed(ActionEvent e) {
				// A null or blank helpId opens help on its current page.
				GuiHelper.this.openHelp(helpId);
				
			}
			
		});
		
		return iconButton;
	}

	public JButton createImageButton(String name, String pressedImagePath, String rolloverImagePath) {
		JButton iconButton=null;
		try {
			URL url = MainFrame.FRAME_INSTANCE.getClass().getResource(name);
			URL pressedUrl = MainFrame.FRAME_INSTANCE.getClass().getResource(pressedImagePath);
			URL rolloverUrl = MainFrame.FRAME_INSTANCE.getClass().getResource(rolloverImagePath);
			ImageIcon icon = new ImageIcon(url);
			ImageIcon iconPressed = new ImageIcon(pressedUrl);
			ImageIcon iconOver = new ImageIcon(rolloverUrl);
			iconButton= new JButton(icon);
			iconButton.setPressedIcon(iconPressed);
			iconButton.setRolloverIcon(iconOver);
			
			iconButton.setMargin(new Insets(0,0,0,0));
			iconButton.setOpaque(false);
			iconButton.setBackground(Color.BLACK);
		}
		catch(Exception ex) {
			logger.error(ex);
		}
		return iconButton;
	}

	public ImageIcon getImage(String name) {
		ImageIcon icon=null;
		try {
			URL url = MainFrame.FRAME_INSTANCE.getClass().getResource(name);
			icon = new ImageIcon(url);
		}
		catch(Exception ex) {
			
			icon=null;
		}
		return icon;
	}

	public BufferedImage getBufferedImage(String name) {
		BufferedImage image=null;
		try {
			URL url = MainFrame.FRAME_INSTANCE.getClass().getResource(name);
			image = ImageIO.read(url);
			
		}
		catch(Exception ex) {
			
			image=null;
		}
		return image;
	}

	public JPanel createRadionButtonPanel(JRadioButton freqRadio1,JRadioButton freqRadio2) {
		/*Create the panel containing the radio buttons*/
		JPanel freqPanel = new JPanel();
		/*LayoutManager*/
		java.awt.GridBagLayout gridBagLayout2 = new GridBagLayout();
		/*Create the constraints object*/
		java.awt.GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		/*Setup the panel*/
		freqPanel.setLayout(gridBagLayout2);
		freqPanel.setOpaque(false);

		freqRadio1.setOpaque(false);
		freqRadio2.setOpaque(false);

		// The first button starts selected.
		freqRadio1.setSelected(true);

		/*Setup the grid bag panel constraints*/
		gridBagConstraints2.insets = new Insets(-3, -3, -3, -3); // top, left, bottom, right
		gridBagConstraints2.weightx = 0.0; //creativity on horizontal ajustment
		gridBagConstraints2.weighty = 1.0; //creativity on vertical ajustment
		gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START; //put at top
		gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER; //last component in its row
		Font font1 = new Font("Arial",Font.BOLD,9);
		Border etchedBorder2 = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		TitledBorder titled2 = BorderFactory.createTitledBorder(etchedBorder2,"Period");
		freqPanel.setBorder(etchedBorder2);
		freqPanel.setMinimumSize(new Dimension(160,28));
		titled2.setTitleFont(font1);
		freqRadio1.setFont(font1);
		freqRadio2.setFont(font1);

		freqPanel.add(freqRadio1, gridBagConstraints2);

		freqPanel.add(freqRadio2, gridBagConstraints2);

		return freqPanel;
	}

	/**
	 *	Method to set the selected item so that it reflect those of the property
	 *	being displayed
	 * 
	 * @param frequencyCombo  The combo box containing the different frequencies
	 * @param frequencyId     The id of the frequency
	 */
	public void preselectFrequencyCombo(JComboBox frequencyCombo, long frequencyId) {
		/*Local and temporary variables*/
		FrequencyVO frequencyVO = null;
		/*counter*/
		int x = 0;

		/*Iterate through all the combo items*/
		for (x=0; x<=frequencyCombo.getItemCount()-1; x++) {
			/*Extract the VO*/
			frequencyVO = (FrequencyVO)frequencyCombo.getItemAt(x);

			// The loop does not stop at a match, so with duplicate ids the last match is selected.
			// No match leaves the selection as it was. Every item must be a FrequencyVO, or the
			// cast throws ClassCastException.
			if (frequencyId == frequencyVO.getId()) {
				frequencyCombo.setSelectedIndex(x);
			}
		}
	}

	/**
	 * Method to populate the given JComboBox with FrequencyVO
	 * 
	 * @param combo  	   The JComboBox to populate
	 * @param frequencies  The List of FrequencyVO
	 */
	public void populateFrequencyCombo(JComboBox combo, List frequencies) {
		if (frequencies != null) {
			Iterator iterate = frequencies.iterator();
			Object object = null;
			FrequencyVO frequency = null;

			for (;iterate != null && iterate.hasNext(); ) {
				object = iterate.next();
				// Null entries and items of any other type are skipped. New items are appended
				// after whatever the combo already holds.
				if (object != null && object instanceof FrequencyVO) {
					frequency = (FrequencyVO)object;
					combo.addItem(frequency);
				}
			}
		}
	}

	/**
	 * Method used to display a list of CompareOperatorVOs
	 * 
	 * @param combo     The JComboBox
	 * @param list      The List of CompareOperatorVO
	 */
	public void populateCompareCombo(JComboBox combo, List list) {
		if (list != null) {
			Iterator iterate = list.iterator();
			Object object = null;
			CompareOperatorVO compareSymbol = null;

			for (;iterate != null && iterate.hasNext(); ) {
				object = iterate.next();
				// Same filtering and appending as populateFrequencyCombo, here for
				// CompareOperatorVO.
				if (object != null && object instanceof CompareOperatorVO) {
					compareSymbol = (CompareOperatorVO)object;
					combo.addItem(compareSymbol);
				}
			}
		}
	}

	/**
	 *	Method to set the selected item so that it reflect those of the property
	 *	being displayed
	 * 
	 * @param compareCombo  The combo box containing the differrent compare symbols
	 * @param compareId     The id of the compare operator symbols selected
	 */
	public void preselectCompareCombo(JComboBox compareCombo, long compareId) {
		/*local and temporary variables*/
		CompareOperatorVO compareVO = null;
		/*counters*/
		int x = 0;

		/*Iterate through all the combo items*/
		for (x=0; x<=compareCombo.getItemCount()-1; x++) {
			/*Extract the VO*/
			compareVO = (CompareOperatorVO)compareCombo.getItemAt(x);

			// Same rules as preselectFrequencyCombo: the last match wins, no match keeps the
			// selection, and every item must be a CompareOperatorVO.
			if (compareId == compareVO.getId()) {
				compareCombo.setSelectedIndex(x);
			}
		}
	}

	/**
	 *	Method to set the displayed compare symbol so that it reflect those of the property
	 *	being displayed
	 * 
	 * @param compareSymbol     The label displaying the compare symbol
	 * @param rejectCompareOperator   The compare operator receiving the selected id
	 * @param compareId         The id of the compare operator symbols selected
	 * @param compareSymbolMap  The compare operators mapped by id
	 */
	public void preselectCompareCombo(JLabel compareSymbol, CompareOperatorVO rejectCompareOperator, long compareId, Map compareSymbolMap) {
		/*local and temporary variables*/
		CompareOperatorVO mapCompareOperator = (CompareOperatorVO)compareSymbolMap.get(new Long(compareId));

		// The map is keyed by Long ids. An unknown id blanks the label and sets the reject id to
		// 0.
		if (mapCompareOperator != null) {
			compareSymbol.setText(mapCompareOperator.getName());

			/*set the rejects id that was selected*/
			rejectCompareOperator.setId(mapCompareOperator.getId());
		}
		else {
			compareSymbol.setText("");

			/*set the rejects id to 0*/
			rejectCompareOperator.setId(0);
		}
	}


	/**
	 * Method to retrieve an amount string from a double value and format it
	 * with the currency properties
	 * 
	 * @param value    The double amount value
	 * @return         Amount string
	 */
	public String getAmountStringFromDouble(double value) {
		// Returns null if formatting throws.
		String stringValue = null;

		try {
			/*Create and format of NumberFormat.getCurrencyInstance*/
			NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
			stringValue = currencyFormat.format(value);
		}
		catch(Exception ex) {}

		return stringValue;
	}


	/**
	 * Method to retrieve a double value from an amount string
	 * 
	 * @param value    The Amount String
	 * @return         The double value from the amount string
	 */
	public double getAmountFromString(String value) throws Exception {
		NumberFormat formatter = NumberFormat.getCurrencyInstance();
		/*Format the plain number as currency if it is not in currency format*/
		String amountString = null;
		Number number = null;
		try {
			// Text already in the default locale's currency form parses directly. A plain number
			// such as "1500.5" or "2,750" fails that parse, so it is read with the locale's number
			// format, formatted as currency and parsed again, giving 1500.5. Text that is neither,
			// "" included, leaves the method as a ParseException.
			number = formatter.parse(value);
		}
		catch(ParseException ex) {
			amountString = formatter.format(NumberFormat.getNumberInstance().parse(value));
			number = formatter.parse(amountString);
		}

		return number.doubleValue();
	}


	/**
	 * Method to retrieve a double value from an amount string
	 * 
	 * @param value    The Amount String
	 * @return         The double value from the amount string
	 */
	public double getNumberFromString(String value) throws Exception {

		NumberFormat numberFormat = NumberFormat.getNumberInstance();
		// Parsing follows the default locale's grouping and decimal symbols and stops at the first
		// character it cannot use. Where comma grouping applies, "1,234.5abc" gives 1234.5, and ""
		// throws ParseException.
		double number = numberFormat.parse(value).doubleValue();

		return number;
	}



	/**
	 * Method to retrieve a long value from an amount string
	 * 
	 * @param value    The Amount String
	 * @return         The long value from the amount string
	 */
	public long getLongFromString(String value) throws Exception {
		long number = 0;

		NumberFormat numberFormat = NumberFormat.getIntegerInstance();
		// Unlike getIntegerFromString there is no blank check here, so "" throws ParseException.
		// "12.7" gives 12 because only the integer part is parsed.
		number = numberFormat.parse(value).longValue();

		return number;
	}
	


	/**
	 * Method to retrieve a date from a string in the format MM/dd/yyyy
	 * 
	 * @param value    The date String
	 * @return         The date, or null if the string is not a valid date
	 */
	public Date getDateFromString(String value) {
		Date date=null;
		try {
			DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
			// Non-lenient parsing rejects an out-of-range month or day instead of rolling it over
			// into the next month. Any failure, null input included, returns null.
			dateFormat.setLenient(false);
			date = dateFormat.parse(value);
		}
		catch(Exception ex) {
			date=null;
		}

		return date;
	}
	


	/**
	 * Method to format a date as a string in the format MM/dd/yyyy
	 * 
	 * @param date     The date to format
	 * @return         The date string, or null if the date could not be formatted
	 */
	public String getStringFromDate(Date date) {
		String value=null;
		try {
			DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
			value = dateFormat.format(date);
		}
		catch(Exception ex) {
			value=null;
		}

		return value;
	}
	


	
	/**
	 * Method to retrieve a long value from an amount string
	 * 
	 * @param value    The Amount String
	 * @return         The long value from the amount string
	 */
	public long getIntegerFromString(String value) throws Exception {

		// Null or blank text counts as 0. The integer instance parses only the integer part, so
		// "12.7" gives 12, and non-numeric text throws ParseException.
		if (value == null||value.trim().equals(""))
			value="0";

		long amount = 0;

		NumberFormat numberFormat = NumberFormat.getIntegerInstance();
		amount = numberFormat.parse(value).longValue();

		return amount;
	}
	
	


	/**
	 * Method to retrieve a double value from an percentage string
	 * 
	 * @param value    The Amount String
	 * @return         The double value from the percentage string
	 */
	public double getPercentFromString(String value) throws Exception {

		// Percent text is read as a plain number, so "12.5" gives 12.5, not 0.125.
		return getNumberFromString(value);
	}

	/**
	 * Method that is used t paint the disabled state of a JPanel
	 * 
	 * @param g   The Graphic to paint
	 * @param ct  The component to the paint the graphic on
	 */
	public void grayOutComponent(Graphics g, JComponent ct) {
		Graphics2D g2d = (Graphics2D)g;
		Rectangle rectangle = new Rectangle(0,0,ct.getWidth(), ct.getHeight());
		// The gradient runs from black at the bottom left corner to the application colour at the
		// top right.
		g2d.setPaint(new GradientPaint(0f, ct.getHeight(),Color.BLACK, ct.getWidth(),0f,GuiConstants.APP_MAIN_COLOR, false));
		g2d.fill(rectangle);
		// The composite is set after the fill, so it does not affect the gradient. It stays on g
		// for whatever the caller paints next.
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.2f));
	}

	/**
	 * Method to retrive a grayed out JPanel
	 * 
	 * @return    JPanel
	 */
	public JPanel getPanel() {
		JPanel controlPanel = new JPanel() {
			public void paintComponent(Graphics g) {
				// The gradient is painted before super.paintComponent, and grayOutComponent leaves
				// a 20% SRC_OVER composite on g. The normal background drawn next is therefore
				// only 20% opaque and the gradient shows through it. Swapping the two calls would
				// hide the background under the opaque gradient.
				if (!isEnabled()) grayOutComponent(g, this);
				super.paintComponent(g);
			}
		};

		return controlPanel;
	}


	/**
	 * Method to enable or disable the given components and all the components
	 * they contain
	 */
	public void setEnableComponents(Component[] components, boolean state) {
		/*enable components*/
		if (components != null) {
			// Components are enabled or disabled depth first. Every Swing component is a
			// Container, so this reaches all nested children, and null entries are skipped.
			for(int x=0; x<=components.length-1; x++) {
				if (components[x] != null) {
					components[x].setEnabled(state);

					if (components[x] instanceof Container) {
						setEnableComponents(((Container)components[x]).getComponents(), state);
					}
				}
			}
		}

		return;
	}


	/**
	 * Method used to validate the property
	 * 
	 * @param property The property vo
	 */
	public boolean validateProperty(PropertyVO property) {
		/*local and temporary variables*/
		boolean isValid = true;

		/*capture validation errors in the soure code*/
		StringBuffer validationErrors = new StringBuffer(3000);

		validationErrors.append("<html><u><Font color=RED>VALIDATION ERRORS</Font></u>:<br>");

		// A null property shows no dialog and counts as valid. The same holds in the note and
		// mortgage checks.
		if (property != null) {
			/*check name*/
			if (property.getName() == null || (property.getName() != null && property.getName().trim().equals(""))) {
				validationErrors.append("<br> * <u>Invalid <b>Name</u>:</b>.");
				validationErrors.append("<br>&nbsp;&nbsp;&nbsp;name must not be blank");
				validationErrors.append("<br>");
				isValid = false;
			}

			/*Check property type*/
			if (property.getTypeId() < 1) {
				validationErrors.append("<br> * <u>Invalid <b>Property Type</u>:</b>.");
				validationErrors.append("<br>&nbsp;&nbsp;&nbsp;a property type must be selected");
				validationErrors.append("<br>");
				isValid = false;
			}


			/*Check purchase price*/
			if (property.getPurchasePrice() == 0) {
				validationErrors.append("<br> * <u>Invalid <b>Purchase Price</u>:</b>.");
				validationErrors.append("<br>&nbsp;&nbsp;&nbsp;purchase price must not be blank or zero");
				validationErrors.append("<br>");
				isValid = false;
			}

			if (!isValid) {
				// The closing tag is added only when the message is going to be shown.
				validationErrors.append("</html>");
				JOptionPane.showMessageDialog(MainFrame.FRAME_INSTANCE, validationErrors.toString(), "Property Validation Errors", JOptionPane.ERROR_MESSAGE);
			}
		}

		return isValid;
	}

	/**
	 * Method to tell the user that a feature is not available in the trial version
	 */
	public void displayTrailVersionMessage() {
		/*Retrieve the GUI instance*/
		MainFrame gui = (MainFrame)MainFrame.FRAME_INSTANCE;
		/*Disable macro property panels*/
		gui.getBodyPanel().getPropertyDetailPanel().setEnabled(false);
		// The panels are disabled only while the modal message is open.
		gui.getBodyPanel().getPropertyListPanel().setEnabled(false);
		gui.getBodyPanel().getPropertyItemsPanel().setEnabled(false);

		/*capture validation errors in the soure code*/
		StringBuffer validationErrors = new StringBuffer(3000);

		validationErrors.append("<html><u><Font color=RED>TRIAL VERSION</Font></u>:<br>");

		validationErrors.append("<br> This feature is not available.");
		validationErrors.append("<br>with the TRIAL version");
		validationErrors.append("<br> of the software.");
		validationErrors.append("<br><br>To purchase this product");
		validationErrors.append("<br>go to www.vendor-site.example");
		
		validationErrors.append("</html>");
		JOptionPane.showMessageDialog(MainFrame.FRAME_INSTANCE, validationErrors.toString(), "Product Features", JOptionPane.ERROR_MESSAGE);

		/*enable previously disabled data entry panels*/
		gui.getBodyPanel().getPropertyDetailPanel().setEnabled(true);
		// showMessageDialog blocks until dismissed, so the panels are re-enabled only after the
		// user closes it, whatever state they had before.
		gui.getBodyPanel().getPropertyListPanel().setEnabled(true);
		gui.getBodyPanel().getPropertyItemsPanel().setEnabled(true);
		return;
	}



	/**
	 * Method to prompt whether to save modified properties which have changed
	 * or not
	 */
	public boolean showPropertyChangedPromptDialog(){
		/*prompt user to confirm saving*/
		boolean answer = false;

		int response =
		JOptionPane.showConfirmDialog(
		MainFrame.FRAME_INSTANCE,
		"<html>Current Property Has Changed <br>Do You Save Changes?",
		"Confirm",
		JOptionPane.YES_NO_OPTION,
		JOptionPane.QUESTION_MESSAGE);

		// Any answer other than Yes, including closing the dialog, returns false.
		if (response == JOptionPane.NO_OPTION) {
			answer = false;
		} else if (response == JOptionPane.YES_OPTION) {
			answer = true;
		} else if (response == JOptionPane.CLOSED_OPTION) {
			answer = false;
		}

		return answer;
	}
	


	/**
	 * Method used to validate the property note
	 * 
	 * @param note The property note vo
	 */
	public boolean validatePropertyNote(PropertyNoteVO note) {
		/*local and temporary variables*/
		boolean isValid = true;

		/*capture validation errors in the soure code*/
		StringBuffer validationErrors = new StringBuffer(2000);

		validationErrors.append("<html><u><Font color=RED>VALIDATION ERRORS</Font></u>:<br>");

		if (note != null) {
			/*check description*/
			if (note.getDescription() == null || (note.getDescription() != null && note.getDescription().trim().equals(""))) {
				validationErrors.append("<br> * <u>Invalid <b>Description</u>:</b>.");
				validationErrors.append("<br>&nbsp;&nbsp;&nbsp;descrption must not be blank");
				validationErrors.append("<br>");
				isValid = false;
			}

			/*Check note date*/
			if (note.getDate() == null) {
				validationErrors.append("<br> * <u>Invalid <b>Date</u>:</b>.");
				validationErrors.append("<br>&nbsp;&nbsp;&nbsp;Note date must be populated with date format mm/dd/yyyy");
				validationErrors.append("<br>");
				isValid = false;
			}

			if (!isValid) {
				validationErrors.append("</html>");
				JOptionPane.showMessageDialog(MainFrame.FRAME_INSTANCE, validationErrors.toString(), "Property Note Validation Errors", JOptionPane.ERROR_MESSAGE);
			}
		}

		return isValid;
	}
	


	/**
	 * Method used to validate the property mortgage
	 * 
	 * @param propertyMortgageVO The property mortgage vo
	 */
	public boolean validatePropertyMortgage(PropertyMortgageVO propertyMortgageVO) {
		/*local and temporary variables*/
		boolean isValid = true;

		/*capture validation errors in the soure code*/
		StringBuffer validationErrors = new StringBuffer(2000);

		validationErrors.append("<html><u><Font color=RED>VALIDATION ERRORS</Font></u>:<br>");

		if (propertyMortgageVO != null) {
			/*check lender name*/
			if (propertyMortgageVO.getLenderName() == null || (propertyMortgageVO.getLenderName() != null && propertyMortgageVO.getLenderName().trim().equals(""))) {
				validationErrors.append("<br> * <u>Invalid <b>Lender Name</u>:</b>.");
				validationErrors.append("<br>&nbsp;&nbsp;&nbsp;lender name must not be blank");
				validationErrors.append("<br>");
				isValid = false;
			}

			/*Check loan amount*/
			if (propertyMortgageVO.getLoanAmount() == 0) {
				validationErrors.append("<br> * <u>Invalid <b>Loan Amount</u>:</b>.");
				validationErrors.append("<br>&nbsp;&nbsp;&nbsp;loan amount must not be blank or zero");
				validationErrors.append("<br>");
				isValid = false;
			}

			/*Check term*/
			if (propertyMortgageVO.getTerm() == 0) {
				validationErrors.append("<br> * <u>Invalid <b>Term</u>:</b>.");
				validationErrors.append("<br>&nbsp;&nbsp;&nbsp;term must not be blank or zero");
				validationErrors.append("<br>");
				isValid = false;
			}

			/*Check interest rate*/
			if (propertyMortgageVO.getInterestRate() == 0) {
				validationErrors.append("<br> * <u>Invalid <b>Interest Rate</u>:</b>.");
				validationErrors.append("<br>&nbsp;&nbsp;&nbsp;interest rate must not be blank or zero");
				validationErrors.append("<br>");
				isValid = false;
			}
			
			/*Check down payment*/
			if (propertyMortgageVO.getDownPayment() == 0) {
				validationErrors.append("<br> * <u>Invalid <b>Down Payment</u>:</b>.");
				validationErrors.append("<br>&nbsp;&nbsp;&nbsp;down payment must not be blank or zero");
				validationErrors.append("<br>");
				isValid = false;
			}

			if (!isValid) {
				validationErrors.append("</html>");
				JOptionPane.showMessageDialog(MainFrame.FRAME_INSTANCE, validationErrors.toString(), "Property Mortgage Validation Errors", JOptionPane.ERROR_MESSAGE);
			}
		}

		return isValid;
	}


	/*
	 * Get the extension of a file.
	 */  
	public String getExtension(File f) {
		String ext = null;
		String s = f.getName();
		int i = s.lastIndexOf('.');
	
		// The check i > 0 gives no extension to names that start with a dot, such as ".profile",
		// and i < length-1 does the same for a trailing dot, as in "a.". "photo.JPG" gives "jpg",
		// matching the lower-case constants of this class.
		if (i > 0 &&  i < s.length() - 1) {
			ext = s.substring(i+1).toLowerCase();
		}
		return ext;
	}


    /** Returns an ImageIcon, or null if the path was invalid. */
    public ImageIcon createImageIcon(String path) {
        // Unlike the image button methods, this resolves the path against GuiHelper's own class,
        // so a relative path means this package. A missing resource prints to standard error and
        // returns null.
        java.net.URL imgURL = GuiHelper.class.getResource(path);
        if (imgURL != null) {
            return new ImageIcon(imgURL); 
        } else {
            System.err.println("Couldn't find file: " + path);
            return null;
        }
    }
	
	
	/**
	 * Method to read the image and convert it to bytes or blob so that it can be inserted in to the database
	 * @param inputFile  the file inputstream containing the image to insert in the database
	 * @return  byte[]   the byted representation of the image for the database
	 */
	public byte[] getImageContent(File inputFile) {
		/*local and temporary variables*/
		byte[] imageData = null;
		
		try {
			// A null file returns null, and read errors are logged rather than thrown.
			if (inputFile != null) {
				/*retrieve the size*/
				FileInputStream in = null;
				long flsize=inputFile.length();
				int fsize= (int) flsize;
	
				/*input stream*/
				in = new FileInputStream (inputFile);
				/*read the contents*/
				imageData = new byte[fsize];
				try {
					in.read(imageData);
				} finally {
					in.close();
				}
			}
		}
		catch(Exception ge) {
			logger.error(ge);
		}
	
		return imageData;
	}


    public Image getScaledImage(Image image, int maxWidth, int maxHeight){
        ImageIcon thumbnail = null;
		Image scaledImage=null;
		
		if (image != null) {
			ImageIcon tmpIcon = new ImageIcon(image);
	        if (tmpIcon != null) {
	            if (tmpIcon.getIconWidth() > maxWidth) {
	                // Only the width is checked. An image wider than maxWidth is scaled to exactly
	                // maxWidth by maxHeight regardless of its own proportions. A narrower one is
	                // returned at its original size even if it is taller than maxHeight. A null
	                // image returns null.
	                thumbnail = new ImageIcon(tmpIcon.getImage().getScaledInstance(maxWidth, maxHeight, Image.SCALE_DEFAULT));
	            }
	            else {
	                thumbnail = tmpIcon;
	            }
	            scaledImage=thumbnail.getImage();
			}
		}
      
       return scaledImage;
    }
    
    
    /**
     * Method to convert an image into a BufferImage
     * @param image  The image to convert
     * @return BufferedImage  The BufferedImage representation
     */
    public BufferedImage createBufferedImage(Image image) {
		BufferedImage bi;
		
		// An image that is already a BufferedImage is returned as the same object, not a copy. Any
		// other image is drawn onto a new ARGB image, which needs the image fully loaded:
		// getWidth(null) returns -1 while the size is unknown, and BufferedImage rejects
		// non-positive sizes.
		if(image instanceof BufferedImage) {
			bi=(BufferedImage) image;
		}
		else {
			bi=new BufferedImage(
		    image.getWidth(null),
		    image.getHeight(null),
		    BufferedImage.TYPE_INT_ARGB);
		
			Graphics2D g=bi.createGraphics();
		
			g.drawImage(image,0,0,null);
		
			g.dispose();
			
		}    
		
		return bi;
    }


    /**
     * Method to retrieve the byte array of an image
     * @param image   The buffered image to convert
     * @param format  The format of the image (PNG,jpg,gif)
     * @return        The byte[] representation of the image
     */
    public byte[] toByteArray(BufferedImage image, String format){
       
       if(image!=null) {
       
           BufferedImage bi;
           bi = image;

           ByteArrayOutputStream baos = new ByteArrayOutputStream();
           try{
              ImageIO.write(bi, format, baos);
           }
           catch(IOException ex){
              throw new IllegalStateException(ex.toString());
           }
           // A null image gives an empty array. ImageIO.write returns false without writing when
           // no writer handles the format, which also ends in an empty array. An IOException comes
           // out as an IllegalStateException carrying only its message text.
           byte[] b = baos.toByteArray();

           return b;
       }
       else
           return new byte[0];
    }

    
    /**
     * This method is to calculate the new dimension
     * @param imageWidth    The width of the image
     * @param imageHeight   The height of the image
     * @param panelWidth    The width of the panel
     * @param panelHeight   The height of the panel
     * @return Dimension    The new image dimensions
     */
    public Dimension getNewImageSize(int imageWidth, int imageHeight, int panelWidth, int panelHeight) {
    	/*The dinestion to return*/
    	Dimension dimension = null;
    	/*temp width and height holder*/
    	int width = imageWidth;
    	int height = imageHeight;
    	int percent = 0;

    	if (imageWidth > panelWidth && imageHeight < panelHeight) {
    		// Both one-side cases fit the overflowing side to the panel and shrink the other side
    		// by the same integer percent. Example: an 800x400 image in a 400x500 panel gives
    		// percent 400*100/800 = 50, so 400x200. The percent is truncated, so a 900x600 image
    		// fitted to 300 wide gets 33 and a height of 198, not 200.
    		percent = (panelWidth*100)/imageWidth;
    		width = panelWidth;
    		height = (imageHeight*percent)/100;
    	}

    	/*check if the height overflows*/
    	else if (imageHeight > panelHeight && imageWidth < panelWidth) {
    		percent = (panelHeight*100)/imageHeight;
    		height = panelHeight;
    		width = (imageWidth*percent)/100;
    	}

    	/*If height is greater than width*/
    	else if (imageHeight > imageWidth) {
    		// Reached when both sides overflow or neither does, and the taller side is fitted to
    		// the panel height. Images smaller than the panel are therefore enlarged too. For
    		// example, 100x200 in a 400x300 panel gives percent 150 and a size of 150x300.
    		percent = (panelHeight*100)/imageHeight;
    		height = panelHeight;
    		width = (imageWidth*percent)/100;
    	}
    	else {
    		// Wide or square images are fitted to the panel width. For example, 100x50 in 400x300
    		// gives percent 400 and a size of 400x200. The image side used as divisor must be
    		// non-zero, or the integer division throws ArithmeticException.
    		percent = (panelWidth*100)/imageWidth;
    		width = panelWidth;
    		height = (imageHeight*percent)/100;
    	}

    	dimension = new Dimension(width, height);

    	return dimension;
    }


    /**
     * Method to set a fixed height of 19 and the minimum width of the combo box
     * @param combo       The JComboBox to set the fixed size to
     * @param minWith     The minimum width of the combo box
     */
    public void setComboDimension(JComboBox combo, int minWith) {
		// The height is fixed at 19 for the minimum, maximum and preferred sizes. The preferred
		// and maximum widths are read before any size is set, so they keep what the combo
		// reported.
		Dimension maximumDim = new Dimension((int)combo.getMaximumSize().getWidth(), 19);
		Dimension minimumDim = new Dimension(minWith, 19);
		Dimension preferredDim = new Dimension((int)combo.getPreferredSize().getWidth(), 19);
		combo.setMinimumSize(minimumDim);
		combo.setMaximumSize(maximumDim);
		combo.setPreferredSize(preferredDim);
		
		return;
    }


    /**
     * Method to set the minimum and preferred size of the combo box
     * @param combo       The JComboBox to set the fixed size to
     * @param minWith     The minimum width of the combo box
     */
    public void setComboDimension2(JComboBox combo, int minWith) {
		// The preferred size equals the minimum, so the combo asks for exactly minWith by 19.
		Dimension minimumDim = new Dimension(minWith, 19);
		combo.setMinimumSize(minimumDim);
		combo.setPreferredSize(minimumDim);
		
		return;
    }


    /**
     * Method to set the minimum and preferred size of the label
     * @param label       The JLabel to set the fixed size to
     * @param minWith     The minimum width of the label
     */
    public void setLabelDimension(JLabel label, int minWith) {
		// Labels get the same fixed height of 19 as the combo boxes.
		Dimension minimumDim = new Dimension(minWith, 19);
		label.setMinimumSize(minimumDim);
		label.setPreferredSize(minimumDim);
		
		return;
    }


	/**
	 * Method to retrieve the current amount of the text field having 
	 * formatted numbers
	 */
	public double getTextFieldAmount(TextFieldPanel textField) throws Exception {
		/*local and temporary variables*/
		double totalAmount = 0;
		// A formatted field gives the value it shows once left: what was typed is committed, and
		// text that does not parse keeps the last value. A field without a value reads 0.
		if (textField.getTextField() instanceof JFormattedTextField) {
			JFormattedTextField formattedField = (JFormattedTextField)textField.getTextField();
			try {
				formattedField.commitEdit();
			} catch (ParseException ex) {}
			return formattedField.getValue() == null ? 0 : ((Number)formattedField.getValue()).doubleValue();
		}
		// Blank text is replaced by "0", which then takes the plain-number branch of
		// getAmountFromString. Null is passed on unchanged.
		String totalAmountText = textField.getText();
		if (totalAmountText != null&&totalAmountText.trim().equals(""))
			totalAmountText="0";
		totalAmount = getAmountFromString(totalAmountText);
		
		return totalAmount;
	}

	

	/**
	 * Method to retrieve the current amount of the label having 
	 * formatted numbers
	 */
	public double getTextFieldAmount(JLabel label) throws Exception {
		/*local and temporary variables*/
		double totalAmount = 0;
		// Same blank-to-zero rule as the TextFieldPanel overload.
		String totalAmountText = label.getText();
		if (totalAmountText != null&&totalAmountText.trim().equals(""))
			totalAmountText="0";
		totalAmount = getAmountFromString(totalAmountText);
		
		return totalAmount;
	}




    /**
     * Method to return the formatted value of the inpute value using 
     * @param valueType       for which the number is to be formatted
     * @param value           for which the number is to be formatted
     * @return String         The formatted string
     */
    public String getIndicatorValue(int valueType, double value) {
		/*local and temporary variable*/
		NumberFormat formatter = NumberFormat.getCurrencyInstance();

		// Type 1 is percent, which multiplies by 100, so 0.125 shows as 12.5%. Types 2 (currency)
		// and 4 (plain number) both show 0 to 2 decimals. Any other type, 3 included, uses the
		// currency instance created above with the locale's default digits.
		switch(valueType) {
			/*percent*/
			case IndicatorVO.PERCENT:
				formatter = NumberFormat.getPercentInstance();
				formatter.setMinimumFractionDigits(0);
				formatter.setMaximumFractionDigits(2);
				break;
				
			/*amount*/
			case IndicatorVO.DOLLAR_AMOUNT:
				formatter = NumberFormat.getCurrencyInstance();
				formatter.setMinimumFractionDigits(0);
				formatter.setMaximumFractionDigits(2);
				break;
				
			/*number*/
			case IndicatorVO.DECIMAL:
				formatter = NumberFormat.getNumberInstance();
				formatter.setMinimumFractionDigits(0);
				formatter.setMaximumFractionDigits(2);
				break;
				
			default:
				break;
		}
		
		return formatter.format(value);
    }



    /**
     * Method to open the help window at its default page
     */
   public void openHelp() {
	   // Null selects no page, so the broker keeps its current one.
	   openHelp(null);
   }


    /**
     * Method to open the help window
     * @param key       The help id of the page to display, may be null
     */
   public void openHelp(String key) {
		// The dialog, help set URL, help set and broker are each built once on first use and kept
		// in static fields, so later calls reuse them. If loading the help set fails, the error is
		// logged and nothing is shown. Fields still null are tried again on the next call.
		if (helpWindow == null) helpWindow = new JDialog(MainFrame.FRAME_INSTANCE);
		
		try {
			if (hsURL == null) hsURL = GuiHelper.class.getResource(pathToHS);
			if (helpSet == null) helpSet = new HelpSet(null, hsURL);
		}
		catch (Exception ee) {
			logger.error(ee);
			return;
		}
		
		helpWindow.setModal(true);
	
		// The activation window is attached only when the broker is created, so every later call
		// shows help in the same dialog.
		if (helpBroker == null) {
			helpBroker = helpSet.createHelpBroker();
	
			// Associate this help viewer with the help window
			((DefaultHelpBroker)helpBroker).setActivationWindow(helpWindow);
		}
	
		// A null or blank key leaves the broker's current page unchanged.
		if (key != null&&!key.trim().equals(""))
			helpBroker.setCurrentID(key);
	
		// Show help
		helpBroker.setDisplayed(true);
	
		return;
   }

    /**
     * Method to display a report in a modal dialog
     * @param jasperPrint   The filled report to display
     */
   public void viewReport(final JasperPrint jasperPrint) {

      //------------------------------------------
      // Create a simple JasperViewer to display the report.
      //------------------------------------------     
      JDialog viewer = new JDialog(MainFrame.FRAME_INSTANCE,jasperPrint.getName(), true);
      // The content pane of a JasperViewer is moved into a modal dialog over the main frame.
      // setVisible blocks until that dialog is closed.
      viewer.setSize(850,600);
      viewer.setLocationRelativeTo(MainFrame.FRAME_INSTANCE); 
      JasperViewer jrViewer = new JasperViewer(jasperPrint, true);
      viewer.getContentPane().add(jrViewer.getContentPane());
      viewer.setVisible(true); 
      viewer.dispose();
      jrViewer.dispose();
   }
   
   
   
   /**
    * Static, so it can be used without getInstance.
    */
   public static JPanel getIndicatorPanel(IndicatorVO value, String propertyName) {
	   IndicatorWidgetPanel panel = new IndicatorWidgetPanel();
	   panel.setIndicator(value, propertyName);
	   return panel;
   }
   
   
   
   public static void displayStartUpWindow(UserSettingVO userSettings) {
	   MainFrame gui = (MainFrame)MainFrame.FRAME_INSTANCE;
	   /*Create the window start up*/
	   StartUpMessageWindow startUpWindow = StartUpMessageWindow.getInstance(gui, userSettings);
	    /*Display the window*/
	    startUpWindow.setVisible(true);
	    
   }
   
   

   /**
    * Uses the locale's default fraction digits, so 1500 shows with cents, unlike the amount fields
    * whose minimum is 0.
    */
   public static String getStringCurrencyValue(double value) {
	    NumberFormat formatter = NumberFormat.getCurrencyInstance();
	   
	    String amountString = formatter.format(value);

	   return amountString;
   }
   
   

	public TextFieldPanel createTextFieldCurrencyRequired(int size, int x, int y) {
		/*Create a text field*/
		NumberFormat amountDisplayFormat = NumberFormat.getCurrencyInstance();
		amountDisplayFormat.setMinimumFractionDigits(0);

		NumberFormat numberEditFormat = NumberFormat.getNumberInstance();
		JFormattedTextField textField = new JFormattedTextField(new DefaultFormatterFactory(new NumberFormatter(amountDisplayFormat), new NumberFormatter(amountDisplayFormat), new NumberFormatter(numberEditFormat))) {

			@Override
			public void paint(Graphics g) {
			
				super.paint(g);
				
				try {
					/*Mark the field as required with a triangle in the top right corner*/
					g.setColor(new Color(0xFF3333));
					Polygon poly = new Polygon();
					// Same required-field triangle as in createTextFieldAmountRequired.
					int height = (this.getHeight()/2)-2;
					poly.addPoint(this.getWidth()-height, 0);
					poly.addPoint(this.getWidth(), 0);
					poly.addPoint(this.getWidth(), height);
					
					g.fillPolygon(poly);
					g.drawPolygon(poly);
				} catch (Exception ex) {}
			}
		};

		/*Set the mimimum size of the text field*/
		Dimension rectangle = new Dimension(x,y);
		textField.setMinimumSize(rectangle);
		textField.setPreferredSize(rectangle);
		/*Set the border*/
		textField.setBorder(textfieldBorder);
		
		/*Create a panel to display the border, layout manager*/
		TextFieldPanel panel = new TextFieldPanel(textField);
		/*Set the panel properties*/
		panel.setLayout(textFieldLayout);
		Font amountFont = new Font("Arial",Font.BOLD,13);
		textField.setFont(amountFont);
		panel.setBorder(textFieldPanelBorder);
		
		/*Add the text field to the panel*/
		panel.add(textField, textFieldConstraints);

		return panel;
	}

}
