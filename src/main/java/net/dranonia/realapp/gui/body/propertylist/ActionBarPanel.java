/*
 * Builds a gradient title bar with a " Properties" label on the left and previous and next image
 * buttons on the right, inside an etched border. Each button's listener looks up the Controller
 * singleton when clicked and asks it to move the row selection back or forward, so the panel holds
 * no reference to the table it steers.
 */
package net.dranonia.realapp.gui.body.propertylist;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.common.BaseGradientPanel;
import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.util.Utility;

public class ActionBarPanel extends BaseGradientPanel  {
	
	private GridBagLayout layoutManager;	
	private GuiHelper guiHelper = GuiHelper.getInstance();
	
	public ActionBarPanel(Color color1, Color color2) {
		super(color1, color2);
		layoutManager = new GridBagLayout();
		setLayout(layoutManager);
		GridBagConstraints constraints  = new GridBagConstraints();
		//Label		
		JLabel label = new JLabel(" Properties");
		label.setFont(GuiConstants.APP_FONT2);
		label.setForeground(Color.WHITE);
		
		//Buttons		
		JButton nextButton = guiHelper.createImageButton(Utility.add("/net/dranonia/realapp/resources","/images/next3.png"), Color.BLACK);
		JButton previousButton = guiHelper.createImageButton(Utility.add("/net/dranonia/realapp/resources","/images/previous3.png"), Color.BLACK);
		setNextButtonActionListener(nextButton);		
		setPreviousButtonActionListener(previousButton);
		
			
		// The label takes all spare width through weightx 1 and horizontal fill, which pushes the
		// two buttons against the right edge.
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx=1;
		constraints.weighty=1;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		add(label,constraints);
		
		constraints.fill = GridBagConstraints.NONE;
		// RELATIVE makes the previous button the next-to-last cell of the row, and the REMAINDER
		// below closes the row with the next button, so the add order fixes the sequence label,
		// previous, next.
		constraints.gridwidth=GridBagConstraints.RELATIVE;
		constraints.weightx=0;
		constraints.weighty=1;		
		
		add(previousButton,constraints);
		
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridwidth=GridBagConstraints.REMAINDER;
		constraints.weightx=0;
		constraints.weighty=1;
		add(nextButton,constraints);
		
		Border border = new EtchedBorder();
		setBorder(border);
	}
	
	private void setNextButtonActionListener(JButton nextButton){
		
		nextButton.addActionListener(new ActionListener(){
			public void actionPerformed (ActionEvent e){				
				// The Controller is fetched on every click rather than kept in a field, so
				// whatever instance getInstance returns at that moment receives the call.
				Controller controller = Controller.getInstance();
				controller.selectNextRow();
			}			
		}); 
		
	}
	
	private void setPreviousButtonActionListener(JButton perviousButton){
		
		perviousButton.addActionListener(new ActionListener(){
			public void actionPerformed (ActionEvent e){				
	            Controller controller = Controller.getInstance();
	            controller.selectPreviousRow();
	              
			} 			
		}); 
		
	}

}
