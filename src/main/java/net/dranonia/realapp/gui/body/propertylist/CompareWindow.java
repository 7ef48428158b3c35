/*
 * A single shared dialog shows the property comparison: a banner on top, a scrolling
 * CompareListTable below and a close button at the foot, all on a TransparentBackground.
 * getInstance builds the dialog once, with the first frame it is given. Callers pass the property
 * list through setSelectedProperties, which forwards it to the table and repaints. Closing with
 * the button or the window frame hides the dialog instead of releasing it, so the same instance
 * serves later calls.
 */
package net.dranonia.realapp.gui.body.propertylist;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

import net.dranonia.realapp.gui.common.BaseGradientPanel;
import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.common.ImageBackgroundPanel;
import net.dranonia.realapp.gui.common.TransparentBackground;
import net.dranonia.realapp.util.Utility;

import org.apache.log4j.Logger;

public class CompareWindow extends JDialog {
	
	Logger logger = Logger.getLogger(CompareWindow.class);

	private TransparentBackground transparentBackground;
	
	private GridBagLayout layoutManager;

	private JButton closeButton;

	private List selectedProperties;

	private CompareListTable table = null;
	
	/**
	 * The constructor sets this to the dialog itself.
	 */
	public static JDialog FRAME_INSTANCE;
	
	private static CompareWindow instance = null;
	
	private GuiHelper guiHelper = GuiHelper.getInstance();

	/**
	 * @return the shared comparison window, created on first use
	 */
	public static CompareWindow getInstance(JFrame frame) {
		
		// Only the first caller's frame becomes the owner, and frames passed later are ignored.
		if (instance == null) {
			
			instance = new CompareWindow(frame);
		
		}
		
		return instance;
	
	}

	/**
	 * @return Returns the selectedProperties.
	 */
	public List getSelectedProperties() {
		
		return selectedProperties;
	
	}

	/**
	 * @param selectedProperties The selectedProperties to set.
	 */
	public void setSelectedProperties(List selectedProperties) {
		
		this.selectedProperties = selectedProperties;

		// A null list does not reach the table, so the rows shown stay as they were.
		if (this.selectedProperties != null) {

			table.setSelectedProperties(selectedProperties);
			table.repaint(-1L);			
			
		}
	
	}
		
	/**
	 * Creates the property comparison dialog.
	 * 
	 * @param frame
	 */
	private CompareWindow(JFrame frame) {

		super(frame); 

        table = null;
		
		FRAME_INSTANCE = this;
		
		setLocationRelativeTo(frame);
	
		setTitle("Property Comparison");			
		
		Border border = BorderFactory.createLineBorder(Color.GRAY);
		transparentBackground = new TransparentBackground(this);
		transparentBackground.setBorder(border);
		layoutManager = new GridBagLayout();
		transparentBackground.setLayout(layoutManager);				
		GridBagConstraints constraints  = new GridBagConstraints();
		
		JPanel panel =  new BaseGradientPanel(Color.WHITE,Color.LIGHT_GRAY);
		panel.setOpaque(false);
		Border raisedBorder = BorderFactory.createRaisedBevelBorder();
		panel.setBorder(raisedBorder);
		panel.setLayout(layoutManager);		
		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.weightx = 0;
		constraints.weighty = 1.3;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		
		// The panel gets its own GridBagLayout here, replacing the one it briefly shared with
		// transparentBackground.
		GridBagLayout layoutManager = new GridBagLayout();
		panel.setLayout(layoutManager);

		constraints.insets = new Insets(4, 4, 4, 4);
		
		constraints.weightx = 0;
		
		constraints.weighty = 1.3;
		
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		
		// REMAINDER stays set for every later add, so the banner, table, content panel and button
		// panel each end their row and stack vertically. GridBagLayout copies the constraints on
		// add, so later changes do not affect components already placed.
		constraints.gridwidth = GridBagConstraints.REMAINDER;

		JPanel topPanel = getTopPanel();
		
		panel.add(topPanel, constraints);
		
		constraints.fill = GridBagConstraints.BOTH;

		//table
		table = new CompareListTable();
		// This viewport size replaces the 1 by 1 set by CompareListTable, and the scroll pane's
		// minimum of 734 by 467 keeps the table area from collapsing when the dialog is small.
		table.setPreferredScrollableViewportSize(new Dimension(724, 400));
		JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.setMinimumSize(new Dimension(734,467));
		scrollPane.setBorder(null);
		scrollPane.setBackground(Color.WHITE);		
		table.setBorder(null);
		table.setBackground(Color.WHITE);			
		scrollPane.getViewport().setBorder(null);
		scrollPane.getViewport().setBackground(Color.WHITE);
		panel.add(scrollPane,constraints);
		
		panel.setBackground(Color.WHITE);
		constraints.insets = new Insets(7,15,1,15);
		transparentBackground.add(panel,constraints);
		constraints.insets = new Insets(1,1,1,1);
		constraints.anchor = GridBagConstraints.PAGE_END;
		
		closeButton = guiHelper.createImageButton(Utility.add("/net/dranonia/realapp/resources","/images/closeImageButton.gif"),
												    Utility.add("/net/dranonia/realapp/resources", "/images/closeImageButtonPressed.gif"),
													Utility.add("/net/dranonia/realapp/resources","/images/closeImageButtonOver.gif"));
		closeButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				// This calls the dispose override below, so the button clears the selection and
				// hides the dialog.
				dispose();

			}

		});

		constraints.fill = GridBagConstraints.NONE;
		JPanel buttonPanel = new JPanel();
		Border buttonBorder = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		buttonPanel.setBorder(buttonBorder);
		buttonPanel.setBackground(new Color(0xF7F7F7));
		buttonPanel.add(closeButton);
		transparentBackground.add(buttonPanel,constraints);
		
		// "Center" is the BorderLayout constraint, so transparentBackground fills the content
		// pane.
		getContentPane().add("Center", transparentBackground);

		addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {

				try {

					// This calls the same override as the close button, and any exception is
					// logged rather than passed out of the window event.
					dispose();
					
				} catch (Exception ex) {

					logger.error(ex);

				}

			}

		});

		setVisible(false);
		
	}
	
   
	/**
	 * Builds the banner: the title image at the top left, an empty text label, and the logo at the
	 * right end, all over the compareBanner background image.
	 */
	private JPanel getTopPanel(){

		JPanel topPanel = new ImageBackgroundPanel(Utility.add("/net/dranonia/realapp/resources", "/images/compareBanner.jpg"));
		GridBagLayout layoutManager = new GridBagLayout();
		GridBagConstraints constraints  = new GridBagConstraints();
		constraints = new GridBagConstraints();
		constraints.weightx=1.0d;
		constraints.weighty=1.0d;				
		topPanel.setLayout(layoutManager);
		
		URL labelUrl = getClass().getResource(Utility.add("/net/dranonia/realapp/resources", "/images/compareTitle.gif"));
		
		JLabel label = new JLabel(new ImageIcon(labelUrl));		
		
		constraints.anchor=GridBagConstraints.FIRST_LINE_START;
		
		topPanel.add(label,constraints);
		
		JLabel text = new JLabel("");		
		
		constraints.anchor=GridBagConstraints.LINE_END;
		
		// The title takes the first cell, RELATIVE makes the empty label the next-to-last cell,
		// and REMAINDER lets the logo close the row, so all three sit on one line.
		constraints.gridwidth=GridBagConstraints.RELATIVE;
		constraints.insets = new Insets(10,0,0,0);
		topPanel.add(text,constraints);
		
		labelUrl = getClass().getResource(Utility.add("/net/dranonia/realapp/resources", "/images/comparelogo.jpg"));
				
		JLabel logo = new JLabel(new ImageIcon(labelUrl));
		constraints.insets = new Insets(1,0,0,0);
		constraints.gridwidth=GridBagConstraints.REMAINDER;
		topPanel.add(logo,constraints);
		return  topPanel;
		
	}	
	
	private void clear() {

		selectedProperties = null;
		
		setSelectedProperties(null);
		
	}

	/**
	 * Clears the selection and hides the dialog instead of releasing it.
	 */
	public void dispose() {
		
		// Because super.dispose is never called, the native window and the singleton stay alive
		// and getInstance keeps returning this dialog. System.gc only requests a collection.
		clear();
		setVisible(false);
		System.gc();
			
	}
	
}
