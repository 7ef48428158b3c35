package net.dranonia.realapp.gui.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.util.Utility;

/**
 * Navigation strip for property images: first, previous, number field, next, last and a full-size
 * view button.
 */
public class PhotoViewerControllerPanel extends JPanel {
	
	private GridBagLayout layoutManager;
	
	//Top level controls 
	private JButton viewImageButton;
	private JButton firstButton;
	private JButton previousButton;
	private JTextField numberText;
	private TextFieldPanel numberTextPanel ;
	private JButton nextButton;
	private JButton lastButton;
	
	/**
	 * The buttons keep currentImageNumber as a zero-based index in 0..imageCount-1, and the text
	 * field shows it plus one.
	 */
	private int imageCount;
	
	//to hold the value of the current image number displayed
	private int currentImageNumber = 0;
	
	private Image originalImage = null;
	
	private GuiHelper guiHelper = GuiHelper.getInstance();
	
	/**
	 * Creates the navigation panel.
	 */
	public PhotoViewerControllerPanel() {
		
		//create a new layout manager
		layoutManager = new GridBagLayout();
		
		//set the grid bag layout for the panel. 
		this.setLayout(layoutManager);
		
		//grid bag contraints for the component
		GridBagConstraints constraints = new GridBagConstraints();
		// One constraints object is shared by every add; only the view button changes it, which
		// ends the row.
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
			
		//create the first button;
		firstButton = guiHelper.createImageButton(
				Utility.add("/net/dranonia/realapp/resources", "/images/first.gif"));
		
		//add the first button to the layout
		add(firstButton, constraints);
			
		//create the previous button;
		previousButton = guiHelper.createImageButton(
				Utility.add("/net/dranonia/realapp/resources", "/images/previous.gif"));
		
		//add the previous button to the panel
		add(previousButton, constraints);
		
		//create a lowered bevel border
		Border border = BorderFactory.createLoweredBevelBorder();
				
		// create a text field
		numberTextPanel = guiHelper.createTextField(3,10,10);
		numberText = numberTextPanel.getTextField();
		numberText.setHorizontalAlignment( JTextField.CENTER);
		numberText.setBorder(border); 
		Dimension dimension = new Dimension(38, 10);
		// GridBagLayout falls back to minimum sizes when space is short, so this keeps the number
		// field at least 38 pixels wide.
		numberText.setMinimumSize(dimension);
		add(numberTextPanel, constraints);
			
		//create a next button;
		nextButton = guiHelper.createImageButton(
				Utility.add("/net/dranonia/realapp/resources", "/images/next4.gif"));
		
		//add the next button to the panel
		add(nextButton, constraints);
			
		//create the last button
		lastButton = guiHelper.createImageButton(
				Utility.add("/net/dranonia/realapp/resources", "/images/last.gif"));
		
		//add the last button to the panel
		add(lastButton, constraints);
		
		//add the image view button
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		// Sets the view button apart from the navigation buttons.
		constraints.insets = new Insets(4,10, 0,0); 
		viewImageButton = guiHelper.createImageButton(Utility.add("/net/dranonia/realapp/resources",
				"/images/magnifyGlass.gif"));
		add(viewImageButton, constraints);
		
		//adds action listeners to the controllers
		setFirstButtonActionListener();
		// Listeners are attached only after every control exists, because the handlers use the
		// fields.
		setNextButtonActionListener();
		setPreviousButtonActionListener();
		setLastButtonActionListener();
		setTextFieldActionListener();
		setViewImageButtonActionListener();
		this.setBackground(Color.WHITE);
	}
	
	/**
	 * @return the firstButton
	 */
	public JButton getFirstButton() {
		return firstButton;
	}

	/**
	 * @param firstButton the firstButton to set
	 */
	public void setFirstButton(JButton firstButton) {
		this.firstButton = firstButton;
	}

	/**
	 * @return the lastButton
	 */
	public JButton getLastButton() {
		return lastButton;
	}

	/**
	 * @param lastButton the lastButton to set
	 */
	public void setLastButton(JButton lastButton) {
		this.lastButton = lastButton;
	}

	/**
	 * @return the nextButton
	 */
	public JButton getNextButton() {
		return nextButton;
	}

	/**
	 * @param nextButton the nextButton to set
	 */
	public void setNextButton(JButton nextButton) {
		this.nextButton = nextButton;
	}

	/**
	 * @return the numberText
	 */
	public JTextField getNumberText() {
		return numberText;
	}

	/**
	 * @param numberText the numberText to set
	 */
	public void setNumberText(JTextField numberText) {
		this.numberText = numberText;
	}

	/**
	 * @return the previousButton
	 */
	public JButton getPreviousButton() {
		return previousButton;
	}

	/**
	 * @param previousButton the previousButton to set
	 */
	public void setPreviousButton(JButton previousButton) {
		this.previousButton = previousButton;
	}
	
	private void setFirstButtonActionListener() {
		
		//set the event handler
		firstButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				//reset to 0;
				currentImageNumber = 0;
					
				// With one image or none the index is reset but nothing is displayed.
				if(imageCount > 1){
					
					Controller controller = Controller.getInstance();
					controller.displayPropertyImageAt(currentImageNumber);
						
					numberText.setText(String.valueOf(currentImageNumber + 1));
				} 
				
			}
		});
	}
	
	private void setNextButtonActionListener() {
		
		//set the event handler
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				//increment by one
				currentImageNumber++;
				
				// Steps forward and undoes the step when it would pass the last image. Example:
				// imageCount 3, index 2 goes to 3, fails the check and returns to 2.
				if(imageCount > 1 && currentImageNumber < imageCount){
					
					Controller controller = Controller.getInstance();
					controller.displayPropertyImageAt(currentImageNumber);
					
					numberText.setText(String.valueOf(currentImageNumber + 1));
					
				} else { 
					currentImageNumber--;
				}
			}
		});
	}
	
	private void setPreviousButtonActionListener() {
		
		//set the event handler
		previousButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				//decrement by one
				currentImageNumber--;
				
				// Steps back and undoes the step when it would fall below index 0.
				if(imageCount > 1 && currentImageNumber > -1){
										
					Controller controller = Controller.getInstance();
					controller.displayPropertyImageAt(currentImageNumber);
					
					numberText.setText(String.valueOf(currentImageNumber + 1));
				} else {
					currentImageNumber++;
				}
			}
		});
	}
	
	private void setViewImageButtonActionListener() {
		viewImageButton.addActionListener( new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				//check for null
				if(originalImage != null) {
					
					MainFrame gui = (MainFrame)MainFrame.FRAME_INSTANCE;
					// Shows the unscaled image, centred horizontally on the main frame and 30
					// pixels below its top edge. The window is 10 pixels wider and 65 pixels
					// taller than the image.
					PhotoWindow photoWindow = PhotoWindow.getInstance(gui);
					
					photoWindow.setImage(originalImage);
					
					//get the width and height of the image
					int imageWidth = originalImage.getWidth(null);
					int imageHeight = originalImage.getHeight(null);
					
					//position the image in the middle of the main frame
					int imageXLocation = gui.getX() + ((gui.getWidth() / 2) - (imageWidth/2));
					
					//set the location
					photoWindow.setLocation(imageXLocation, gui.getY() + 30);
										
					//adjust the frame size
					photoWindow.setSize(imageWidth + 10, imageHeight + 65);
							
					photoWindow.setVisible(true);
				
				}
			}
		});
	}
	
	private void setLastButtonActionListener() {
		
		//set the event handler
		lastButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
							
				//jump to the last image
				currentImageNumber = imageCount - 1;
				
				if(imageCount > 1) {
					
					Controller controller = Controller.getInstance();
					controller.displayPropertyImageAt(currentImageNumber);
					
					numberText.setText(String.valueOf(currentImageNumber + 1));
				} else
					currentImageNumber ++;
					
				}	
			});
	}
	
	private void setTextFieldActionListener(){
		
		//set the event handler
		numberText.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
						
				//get the current number
				try {
					currentImageNumber = Integer.valueOf(numberText.getText());
				} catch (NumberFormatException ex) {
					// keep the image already shown and restore its number
					numberText.setText(String.valueOf(currentImageNumber + 1));
					return;
				}
				
				Controller controller = Controller.getInstance();
				
				if(imageCount > 1 && currentImageNumber <= imageCount && 
						currentImageNumber > 0) {
					
					//retrieve the image at the entered number
					controller.displayPropertyImageAt(currentImageNumber - 1);
						
				} else if(currentImageNumber <= 0) {
					
					currentImageNumber = 1;
					numberText.setText("1");
					controller.displayPropertyImageAt(0);
					
				} else if(currentImageNumber > imageCount){
					currentImageNumber = imageCount;
					numberText.setText(String.valueOf(imageCount));
					controller.displayPropertyImageAt(imageCount -1);
				}
				// back to the zero-based index the buttons use
				currentImageNumber--;
			}
		});
	}
	
	public void enableControlButton(boolean enable) {
		firstButton.setEnabled(enable);
		previousButton.setEnabled(enable);
		numberText.setEnabled(enable);
		nextButton.setEnabled(enable);
		lastButton.setEnabled(enable);
		viewImageButton.setEnabled(enable);
	}

	public int getCurrentImageNumber() {
		return currentImageNumber;
	}

	/**
	 * Takes a one-based number and stores it zero-based. Example: 3 shows "3" and sets index 2.
	 * Zero means no image: the field is cleared and the index is 0.
	 */
	public void setCurrentImageNumber(int currentImageNumber) {
		
		if(currentImageNumber != 0) {
			numberText.setText(String.valueOf(currentImageNumber));
			this.currentImageNumber = currentImageNumber - 1;
		} else {
			numberText.setText("");
			this.currentImageNumber = currentImageNumber;
		}
	}

	public int getImageCount() {
		return imageCount;
	}

	/**
	 * Every new count resets the index to the first image.
	 */
	public void setImageCount(int imageCount) {
		this.imageCount = imageCount;
		
		//reset the current image number
		currentImageNumber = 0;
		
		//enable the controls depending on the number of images
		if(this.imageCount > 1){
			
			enableControlButton(true);
			
		} else if(this.imageCount == 1) {
			
			// With exactly one image there is nothing to navigate, so only the view button stays
			// enabled.
			enableControlButton(false);
			viewImageButton.setEnabled(true);
		} else {
			enableControlButton(false);
			// With no images all controls are disabled and the field reads "0".
			numberTextPanel.setText("0");
		}
	}

	public Image getOriginalImage() {
		return originalImage;
	}

	public void setOriginalImage(Image originalImage) {
		this.originalImage = originalImage;
	}
}
