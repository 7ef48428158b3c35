package net.dranonia.realapp.gui.body.propertylist;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.util.Utility;

/**
 * Panel holding the compare button that opens the comparison window for the selected properties.
 */
public class ListButtonsPanel extends JPanel {

	private GridBagLayout layoutManager;
	private JButton compareButton;
	private GuiHelper guiHelper = GuiHelper.getInstance();
	
	/**
	 * <p>
	 * Constructor for ListButtonsPanel.
	 * </p>
	 */
	public ListButtonsPanel() {
		setBackground(new Color(0xF5F5F5));
		setBorder(BorderFactory.createEtchedBorder(Color.WHITE,Color.GRAY));
		layoutManager = new GridBagLayout();
		setLayout(layoutManager);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 0.5;
		constraints.weighty = 0.0;
		constraints.anchor = GridBagConstraints.LINE_START;
		//Create and format the compare button.
		compareButton = guiHelper.createImageButton(Utility.add("/net/dranonia/realapp/resources","/images/compareButton.gif"),
													   Utility.add("/net/dranonia/realapp/resources","/images/compareButtonPressed.gif"),
													   Utility.add("/net/dranonia/realapp/resources","/images/compareButtonOver.gif"));
		//Add listener to compare button to open the comparison
		//window for the selected properties.
		compareButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				Controller controller = Controller.getInstance();
				//Check to see if any property has been modfied. If it has prompt the
				//user to save changes or not.
				controller.checkPropertyHasChangedAndPromptConfirmation();
				//We need to compare all selected properties!
				List selectedProperties = controller.getSelectedProperties();
				//Launch Comparison Window.
				MainFrame gui = (MainFrame)MainFrame.FRAME_INSTANCE;	
				CompareWindow compareWindow = CompareWindow.getInstance(gui);
				compareWindow.setSelectedProperties(selectedProperties);
				//Center the dialog.
				int imageWidth = 785;
				int imageHeight = 562;
				// Example: a frame at x=0 and 1200 wide gives 600 − 392 = 208.
				int xLoc = gui.getX() + ((gui.getWidth()/ 2) - (imageWidth/2));
				compareWindow.setLocation(xLoc, gui.getY()+50);
				// 785x562 plus 10 and 65 px of margin gives a 795x627 window.
				compareWindow.setSize(imageWidth+10, imageHeight+65);
				compareWindow.setVisible(true);	
			}	
		});
		// GridBagLayout copies the constraints when the button is added, so the insets must be set
		// before add.
		constraints.insets = new Insets(2,2,2,2);
		add(compareButton,constraints);
		//Disable compare button by default.
		compareButton.setEnabled(false);
	}
	
	/**
	 * Returns the compare button.
	 * 
	 * @return the compare button.
	 */
	public final JButton getCompareButton() {
		// Returns the live button so that other code can enable it once properties are selected.
		return compareButton;
	}
}
