/*
 * Builds the property photo area: the navigation row from PhotoViewerControllerPanel on top, a
 * scrollable image view in the middle, and upload and delete buttons below. Callers push state in
 * through setImage, setDefaultImage and setImageCount. setImage shows a scaled copy and hands the
 * full image to the controller panel, while setImageCount sets the delete button and forwards the
 * count so navigation restarts at the first image. The image view fields are created in
 * getImagePanel during construction, and the setters depend on them.
 */
package net.dranonia.realapp.gui.common;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.util.Utility;

/**
 * This class manages the display of property images together with the
 * navigation controls and the upload and delete buttons.
 */
public class PhotoViewerPanel extends JPanel {
	
	private GridBagLayout layoutManager;
	private JFileChooser fileChooser;
	/**
	 * Kept as fields so setImage and setDefaultImage can repaint them after the picture changes.
	 */
	private JViewport viewPort;
	private JScrollPane scrollPanel;
	private ImageBackgroundPanel imagePanel;

	private JButton uploadButton;
	private JButton deleteButton;
    
	private int imageCount;
	private PhotoViewerControllerPanel controllerPanel;
	private JLabel imagePhotoIconLabel;
	/**
	 * Cached background texture, first read in getImagePanel and reused by setDefaultImage instead
	 * of loading the resource again.
	 */
	private BufferedImage defaultImage;
        
	private GuiHelper guiHelper = GuiHelper.getInstance();
    
	/**
	 * Creates this panel.
	 */
	public PhotoViewerPanel() {
        
		setBackground(Color.WHITE);
        
		setBorder(new SoftBevelBorder
				(SoftBevelBorder.RAISED));
                        
		//create a new layout manager
		layoutManager = new GridBagLayout();

		//set the grid bag layout for the panel. 
		this.setLayout(layoutManager);

		//grid bag contraints for the component
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;

		//add the controller panel to the layout
		constraints.gridwidth = GridBagConstraints.REMAINDER;
                
		// REMAINDER puts the controller panel alone on the first row. The same constraints object
		// is reused, so each change below carries over to every later component.
		controllerPanel = new PhotoViewerControllerPanel();
		add(controllerPanel, constraints);
                
		// gridwidth is still REMAINDER here, so the scroll pane gets its own row. With weighty 3.0
		// and BOTH fill it takes the extra height, while the button row, at weighty 0, keeps its
		// preferred size.
		constraints.weightx = 1.0;
		constraints.weighty = 3.0;
		constraints.fill = GridBagConstraints.BOTH;
                
		//add the canvas panel to the layout
		add(getImagePanel(), constraints);

		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		// Upload takes one cell, and delete then sets REMAINDER to close the same row.
		constraints.gridwidth = 1;
		constraints.insets = new Insets(3, 3, 3, 3);
                
		//create the upload button;
		uploadButton = guiHelper.createImageButton(
			Utility.add("/net/dranonia/realapp/resources",
				"/images/uploadImageButton.gif"), 
			Utility.add("/net/dranonia/realapp/resources",
				"/images/uploadImageButtonPressed.gif"), 
			Utility.add("/net/dranonia/realapp/resources",
				"/images/uploadImageButtonOver.gif"));
		add(uploadButton, constraints);

		//create the delete button;
		constraints.gridwidth = GridBagConstraints.REMAINDER;		
		deleteButton = guiHelper.createImageButton(
			Utility.add("/net/dranonia/realapp/resources",
				"/images/deleteImageButton.gif"), 
			Utility.add("/net/dranonia/realapp/resources",
				"/images/deleteImageButtonPressed.gif"), 
			Utility.add("/net/dranonia/realapp/resources",
				"/images/deleteImageButtonOver.gif"));
		
		//set the action listener handlers
		setUploadButtonActionListener(uploadButton);
		setDeleteButtonActionListener(deleteButton);
		
		//add the delete button to the layout
		add(deleteButton, constraints);
	}
	
	private void setUploadButtonActionListener(JButton uploadButton) {
		
		//set the event handler
		uploadButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				Controller.getInstance();
				
				// The chooser is built on the first click and reused after that, so its filter,
				// file view and preview are set up once. Turning off the accept-all filter leaves
				// the image filter as the only choice.
				if(fileChooser == null) {
					fileChooser = new JFileChooser();
            
					fileChooser.addChoosableFileFilter(new ImageFilter());
					fileChooser.setAcceptAllFileFilterUsed(false);
                
					//Set up the file view.
					fileChooser.setFileView(new ImageFileView());

					//Set up the accessory component.
					fileChooser.setAccessory(new ImagePreview(fileChooser));
				}
                
				int returnVal = fileChooser.
					showDialog(MainFrame.FRAME_INSTANCE, "Select Photo");
				// Approval only calls the helper's displayTrailVersionMessage, and the chosen file
				// is not read here. Clearing the selection afterwards means the next opening
				// starts without the last pick.
				if(returnVal == JFileChooser.APPROVE_OPTION) {
					guiHelper.displayTrailVersionMessage();
				}
				
				fileChooser.setSelectedFile(null);
			}
		});
	}
	
	private void setDeleteButtonActionListener(JButton deleteButton) {
		
		//set the event handler
		deleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
                    
				guiHelper.displayTrailVersionMessage();
			}
		});
	}

	public void setImage(Image image){
        
		// A null image is ignored, so the current picture, the icon and the stored original stay
		// as they are.
		if(image != null) {
        
			imagePhotoIconLabel.setVisible(false);
			
			//retrieve a properly scaled version of the image
			imagePanel.setImage(guiHelper.getScaledImage(image, 215, 100));
        
			// The unscaled image goes to the controller panel so its magnify button can open the
			// full-size picture.
			controllerPanel.setOriginalImage(image);
        
			viewPort.repaint();
			scrollPanel.repaint();
		}
	}

	public void setDefaultImage() {
        
		//set the icon visible
		imagePhotoIconLabel.setVisible(true);
        
		// The placeholder icon is always shown again, but the background and the stored original
		// are reset only when an original is stored. With none stored, the background is left
		// unchanged.
		if(controllerPanel.getOriginalImage() != null) {
    
			//reset the original image
			controllerPanel.setOriginalImage(null);
        
			//reset the image for the image panel
			if(defaultImage != null) {
				imagePanel.setImage(defaultImage);
			} else {
				imagePanel.setImage(Utility.add("/net/dranonia/realapp/resources",
					"/images/photobackgroundtexture.png"));
				// The fallback reload fills the cache, so later resets take the first branch.
				defaultImage = imagePanel.getImage();
			}
        
			viewPort.repaint();
			scrollPanel.repaint();
		}
	}

	/**
	 * Creates imagePanel, viewPort, scrollPanel and imagePhotoIconLabel, so it must run before any
	 * setter that uses them. The constructor calls it once.
	 */
	private JScrollPane getImagePanel() {
        
		GridBagLayout layoutManager = new GridBagLayout();
		GridBagConstraints iconConstraints = new GridBagConstraints();
		iconConstraints.fill = GridBagConstraints.BOTH;
		
		imagePanel = new ImageBackgroundPanel(Utility.add("/net/dranonia/realapp/resources",
			"/images/photobackgroundtexture.png"));
		defaultImage = imagePanel.getImage();
		
		scrollPanel = new JScrollPane();
		
		viewPort = new JViewport();
		viewPort.setView(imagePanel);
		
		scrollPanel.setViewport(viewPort);
		
		Border border = BorderFactory.createLoweredBevelBorder();
		
		imagePanel.
				setBorder(border);
		imagePanel.
				setLayout(layoutManager);
        
		//get the original imageIcon
		imagePhotoIconLabel = new JLabel(guiHelper.getImage(Utility.add("/net/dranonia/realapp/resources",
			"/images/photo.gif")));
		// The icon sits in the image panel's own grid bag with BOTH fill. setImage hides it and
		// setDefaultImage shows it again.
		imagePanel.
				add(imagePhotoIconLabel, iconConstraints);
        
		return scrollPanel;
	}
    
	public void setImageCount(int imageCount) {
        
		this.imageCount = imageCount;
        
		// Upload is enabled again on every count update. Delete needs at least one image, so a
		// count of 0 disables it.
		uploadButton.setEnabled(true);
		
		//deleting is only possible when there are images
		if(this.imageCount > 0){
			
			deleteButton.setEnabled(true);
		
		} else {
			deleteButton.setEnabled(false);
		}
        
		// Resets the navigation to index 0 and sets its controls by count: all enabled above 1,
		// only magnify at 1, and all disabled at 0.
		controllerPanel.setImageCount(this.imageCount);
	}

	public JButton getDeleteButton() {
		return deleteButton;
	}

	public void setDeleteButton(JButton deleteButton) {
		this.deleteButton = deleteButton;
	}

	public JButton getUploadButton() {
		return uploadButton;
	}

	public void setUploadButton(JButton uploadButton) {
		this.uploadButton = uploadButton;
	}

	public PhotoViewerControllerPanel getControllerPanel() {
		return controllerPanel;
	}

	/**
	 * Sets upload, delete and every navigation control to one state, overriding the count-based
	 * choices of setImageCount. Whichever of the two runs last decides what is enabled.
	 */
	public void enableControlButton(boolean enable) {
		uploadButton.setEnabled(enable);
		deleteButton.setEnabled(enable);
		controllerPanel.enableControlButton(enable);
	}
}
