/*
 * Lays out a header label above a body panel: white text on a black background, over a
 * white-to-light-grey gradient body with a black line border. Callers put their content into
 * getBody. Focus traversal settings given to the section are passed on to the body as well.
 */
package net.dranonia.realapp.gui.common;

import java.awt.Color;
import java.awt.FocusTraversalPolicy;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * SectionPanel is used to nest sub sections within the page.
 */
public class SectionPanel extends JPanel {
    private GridBagLayout layoutManager;
    private JPanel body ;
    private JLabel header;

    
    /**
     * Package-visible border, layout and constraint presets set up in the constructor; the
     * constraints have no insets and no weight, and anchor to the top left.
     */
    Border textfieldBorder;
    
    Border textFieldPanelBorder;
    GridBagConstraints textFieldConstraints;
    GridBagLayout textFieldLayout;
    
	public SectionPanel(String headerText) {
		layoutManager = new GridBagLayout();
		this.setLayout(layoutManager);

		header = new JLabel(headerText);
		this.setBackground(Color.BLACK);
		header.setForeground(Color.WHITE);
		header.setFont(GuiConstants.APP_FONT1);
		
		body = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);

		Border border = BorderFactory.createLineBorder(Color.BLACK);
		body.setBorder(border);

		this.textFieldPanelBorder = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		this.textfieldBorder = BorderFactory.createLoweredBevelBorder();
		this.textFieldLayout = new GridBagLayout();
		this.textFieldConstraints = new GridBagConstraints();
		this.textFieldConstraints.insets = new Insets(0,0,0,0);
		this.textFieldConstraints.weightx = 0;
		this.textFieldConstraints.weighty = 0;
		this.textFieldConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		
		// Header and body each span the full width, so they sit in separate rows.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1;
		constraints.weighty = 1;
			
		//header section
		constraints.anchor = GridBagConstraints.PAGE_START;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		add(header, constraints); 
			
		//body section
		constraints.ipady = 0;
		constraints.weightx = 2;
		// Spare height is split by row weight, 1 for the header and 40.3 for the body, so of 413
		// extra pixels the header row gets 10 and the body 403.
		constraints.weighty = 40.3;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		add(body, constraints); 
	}
	
	public JPanel getBody() {
		return body;
	}
	/**
	 * Only replaces the field read by getBody and the focus methods; the panel added in the
	 * constructor stays in the layout.
	 */
	public void setBody(JPanel body) {
		this.body = body;
	}
	public JLabel getHeader() {
		return header;
	}
	public void setHeader(JLabel header) {
		this.header = header;
	}
	
	public void setFocusTraversalPolicy(FocusTraversalPolicy policy)
	{
		super.setFocusTraversalPolicy(policy);
		getBody().setFocusTraversalPolicy(policy);
	}
	
	public void setFocusCycleRoot(boolean bool)
	{
		super.setFocusCycleRoot(bool);
		getBody().setFocusCycleRoot(bool);
	}	
}
