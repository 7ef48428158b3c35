/*
 * Opens a dialog, owned by another dialog, that stacks an IndicatorHelpTabPanel for one indicator
 * above a close button on a gradient background. The constructor does all the work: it builds the
 * layout, sizes the dialog to 795x625, positions it, and makes it visible, so creating an instance
 * shows it at once.
 */
package net.dranonia.realapp.gui.body.propertylist;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;

import net.dranonia.realapp.gui.common.BaseGradientPanel;
import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.IndicatorVO;

public class IndicatorHelpWindow extends JDialog {

	private GridBagLayout layoutManager;
	private JButton closeButton;
	private IndicatorVO indicator;
	private IndicatorHelpTabPanel tabPanel;
	private GuiHelper guiHelper = GuiHelper.getInstance();
	
	/**
	 * <p>
	 * Constructor for IndicatorHelpWindow.
	 * </p>
	 */
	public IndicatorHelpWindow(final JDialog frame, IndicatorVO indicator) {
		super(frame);
		layoutManager = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		JPanel panel = new BaseGradientPanel(Color.WHITE,Color.LIGHT_GRAY);
		Border raisedBorder =  BorderFactory.createRaisedBevelBorder();
		panel.setBorder(raisedBorder);
		panel.setLayout(layoutManager);
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		// REMAINDER puts each added component on its own row, so the tab panel sits above the
		// button panel.
		constraints.gridwidth = GridBagConstraints.REMAINDER;	
		constraints.fill = GridBagConstraints.BOTH;
		tabPanel = new IndicatorHelpTabPanel(indicator);
		panel.add(tabPanel,constraints);
		closeButton = guiHelper.createImageButton(Utility.add("/net/dranonia/realapp/resources","/images/closeImageButton.gif"),
									  Utility.add("/net/dranonia/realapp/resources","/images/closeImageButtonPressed.gif"),
									  Utility.add("/net/dranonia/realapp/resources","/images/closeImageButtonOver.gif"));
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Disposing releases the dialog, so showing the help again needs a new instance.
				dispose();
			}
		});
		// The constraints object is reused: fill BOTH and REMAINDER carry over to the button
		// panel, and only insets and anchor change.
		constraints.insets = new Insets(1,1,1,1);
		constraints.anchor = GridBagConstraints.PAGE_END;
		JPanel buttonPanel = new JPanel();
		Border lineBorder = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);		
		buttonPanel.setBorder(lineBorder);
		buttonPanel.setBackground(new Color(0xF7F7F7));
		buttonPanel.add(closeButton);
		panel.add(buttonPanel,constraints);
		
		this.getContentPane().add(panel);
		// 785 is the help content width, plus 10 for borders.
		int xsize = 785+10;
		int ysize = 625;
		//Center the dialog horizontally over its owner.
		MainFrame mainFrameRef = null;
		JFrame mainWindow = MainFrame.FRAME_INSTANCE;
		// Centers horizontally over the owner and aligns with its top. An owner at x=100 with
		// width 1000 gives 100 + 500 − 397 = 203.
		int xLoc = frame.getX() + ((frame.getWidth()/ 2) - (xsize/2));
		setLocation(xLoc, frame.getY());
		setSize(new Dimension(xsize,ysize));
		setVisible(true);									  

	}

}
