package net.dranonia.realapp.gui.body.propertytabs.basicinfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;

import net.dranonia.realapp.gui.common.BaseGradientPanel;
import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.common.TextFieldPanel;
import net.dranonia.realapp.gui.common.TransparentBackground;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.PropertyNoteVO;

import org.apache.log4j.Logger;

/**
 * The NoteWindow is the dialog box for time-stamping property data changes 
 * and events that have occurred on a property
 */
public class NoteWindow extends JDialog{
	
	/**
	 * The Logger variable
	 */
	Logger logger;
	
	/**
	 * The transparent background container
	 */
	private TransparentBackground transparentBackground;
	
	/**
	 * The button for canceling the saving of the data entered and closing 
	 * the prompt
	 */
	private JButton cancelButton;
	
	/**
	 * The button for saving the note and exiting the NoteWindow
	 */
	private JButton saveButton;
	
	/**
	 * The panel for holding the cancel and save buttons
	 */
	private JPanel buttonPanel;
	
	/**
	 * The layout manager for organizing the components of the window
	 */
	private GridBagLayout layoutManager;
	
	/**
	 * The label for the date field
	 */
	private JLabel dateLabel;

	/**
	 * Editable date field for entering the note date
	 */
	private TextFieldPanel dateText;
	
	/**
	 * The label for the description field
	 */
	private JLabel descriptionLabel;

	/**
	 * Editable field for entering a brief abstract of the note in question
	 */
	private TextFieldPanel descriptionText;
	
	/**
	 * The label for the note area
	 */
	private JLabel noteLabel;

	/**
	 * The editable text area where the note will be entered into
	 */
	private JTextArea noteText;
	
	/**
	 * The scroll pane that will house the note text area
	 */
	private JScrollPane noteScrollpane;
	
	/**
	 * The identifier for the note currently being edited
	 */
	private long currentNoteId;
	
	/**
	 * The NoteWindow singleton instance
	 */
	private static NoteWindow instance = null;

	/**
	 * The PropertyNoteVO instance for the note being viewed
	 */
	private PropertyNoteVO note;

	/**
	 * The GuiHelper singleton instance
	 */
	private GuiHelper guiHelper;

	
	/**
	 * Gets the NoteWindow singleton instance
	 * @param frame The parent frame for this window
	 * @return The NoteWindow singleton instance
	 */
	public static NoteWindow getInstance(JFrame frame){
		// The frame is used only on the first call. Later calls return the existing window
		// whatever frame they pass.
		if( instance == null ){
			instance = new NoteWindow(frame);
		}
		return instance;
	}
	
	/**
	 * Gets the note instance displayed in the window
	 * @return The note instance displayed in the window
	 */
	public final PropertyNoteVO getNote() {
		return note;
	}

	/**
	 * Sets the note instance to display in the window
	 * @param note The note instance to display in the window
	 */
	public final void setNote(PropertyNoteVO note) {
		this.note = note;
		if( note!= null ){
			// A non-null note overwrites all three fields and records its id.
			dateText.setText(guiHelper.getStringFromDate(note.getDate()));
			descriptionText.setText(note.getDescription());
			noteText.setText(note.getNote());
			currentNoteId = note.getId();
		}else{
			// An id of 0 marks that no existing note is being edited.
			currentNoteId = 0;
			clear();
		}
	}	
	
	/**
	 * The NoteWindow constructor
	 * @param frame The parent frame that this window belongs to
	 */
	public NoteWindow(JFrame frame){
		super(frame);
		logger = Logger.getLogger(NoteWindow.class);
		guiHelper = GuiHelper.getInstance();
		setLocationRelativeTo(frame);
		setTitle("Property Note");
		Border border = BorderFactory.createLineBorder(Color.GRAY);
		transparentBackground = new TransparentBackground(this);
		transparentBackground.setBorder(border);
		transparentBackground.setLayout(new BorderLayout());
		layoutManager = new GridBagLayout();
		// The same GridBagLayout instance also serves the inner panel. It keeps constraints per
		// component, so the children of the two containers do not collide.
		transparentBackground.setLayout(layoutManager);
		
		GridBagConstraints constraints = new GridBagConstraints();

		JPanel panel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
		panel.setOpaque(false);		
	    Border border2 = BorderFactory.createRaisedBevelBorder();
	    panel.setBorder(border2);

		panel.setLayout(layoutManager);
		constraints.insets = new Insets(10, 18, 1, 18);
		constraints.weightx = 0;
		constraints.weighty = 1.3;
		// GridBagLayout copies the constraints on each add, so this one object is changed step by
		// step for every component below.
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		dateLabel = new JLabel("Date");
		panel.add(dateLabel, constraints);
		Font textFont = new Font("Arial", Font.PLAIN, 12);
		constraints.weightx = 0;
		// REMAINDER ends the row, so each label and its field form one row.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		dateText = guiHelper.createTextField(10,70,18);
		// Today's date is shown only until the first close. dispose clears the field, so a reused
		// window shows an empty date unless setNote supplies one.
		dateText.setText(guiHelper.getStringFromDate(new Date()));
		dateText.setFont(textFont);
		dateText.setBorder(border);
		panel.add(dateText,constraints);

		// The width is reset to 1 so the description label starts a new row alongside its field.
		constraints.gridwidth = 1;
		descriptionLabel = new JLabel("Description");
		panel.add(descriptionLabel, constraints);
		constraints.weightx = 0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		descriptionText = guiHelper.createTextField(300, 300, 18);
		descriptionText.setText("");
		descriptionText.setBorder(border);
		descriptionText.setFont(textFont);
		panel.add(descriptionText,constraints);
		
		noteLabel = new JLabel("Note");
		// gridwidth is still REMAINDER here, so the note label takes a full row of its own and the
		// scroll pane sits below it.
		panel.add(noteLabel, constraints);
		constraints.weightx = 0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		noteText = new JTextArea();
		noteText.setText("");
		noteText.setBorder(border);
		// Word wrapping keeps long lines inside the fixed width, so only vertical scrolling is
		// needed.
		noteText.setLineWrap(true);
		noteText.setWrapStyleWord(true);
	
		noteScrollpane = new JScrollPane(noteText);
		// An always-visible vertical scrollbar keeps the text width from shifting when the note
		// grows past the view.
		noteScrollpane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		noteScrollpane.setBorder(BorderFactory.createLoweredBevelBorder ());
		// Using the same value for the preferred and minimum sizes stops GridBagLayout from
		// collapsing the area when space is short.
		Dimension noteDimension = new Dimension(445, 180);
		noteScrollpane.setPreferredSize(noteDimension);
		noteScrollpane.setMinimumSize(noteDimension);
		constraints.insets = new Insets(10, 18, 5, 18);
		panel.add(noteScrollpane,constraints);

		constraints.insets = new Insets(7, 15, 1, 15);
		// The panel still has gridwidth REMAINDER, so the button panel added later goes on the row
		// beneath it.
		transparentBackground.add(panel, constraints);
		constraints.insets = new Insets(1,1,1,1);
		constraints.anchor = GridBagConstraints.PAGE_END;
		cancelButton = guiHelper.createImageButton(
			Utility.add("/net/dranonia/realapp/resources","/images/cancelSmallButton.gif"), 
			Utility.add("/net/dranonia/realapp/resources","/images/cancelSmallButtonPressed.gif"),
			Utility.add("/net/dranonia/realapp/resources","/images/cancelSmallButtonOver.gif"));
		saveButton = guiHelper.createImageButton(
			Utility.add("/net/dranonia/realapp/resources","/images/saveSmallButton.gif"), 
			Utility.add("/net/dranonia/realapp/resources","/images/saveSmallButtonPressed.gif"),
			Utility.add("/net/dranonia/realapp/resources","/images/saveSmallButtonOver.gif"));
		cancelButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				NoteWindow.this.dispose();
			}
		});
		saveButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Save shows the helper's message and then closes. Because dispose clears the
				// fields, the text that was entered is discarded.
				guiHelper.displayTrailVersionMessage();
				NoteWindow.this.dispose();
			}
		});
		
		//--Action Button Panel
		JPanel buttonPanel = new JPanel();
		Border border3 = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		buttonPanel.setBorder(border3);
		buttonPanel.setBackground(new Color(0xf7f7f7));
		buttonPanel.add(saveButton);
		buttonPanel.add(cancelButton);
		transparentBackground.add(buttonPanel,constraints);

		// The content pane uses BorderLayout, and this string form of add places the background in
		// its centre.
		getContentPane().add("Center",transparentBackground);

		// Closing from the title bar also goes through the overridden dispose, so the fields are
		// cleared here as well.
		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				try{
					NoteWindow.this.dispose();
				}catch(Exception ex){
					logger.error(ex);
				}
			}
		});

		// The window is built hidden. Callers make it visible after setting the note.
		setVisible(false);
	}

	/**
	 * Clears the information in the fields
	 */
	private void clear(){
		dateText.setText("");
		descriptionText.setText("");
		noteText.setText("");
		currentNoteId = 0;
	}
	
	/**
	 * Overridden dispose method to clear up variables after usage
	 */
	public void dispose(){
		// dispose only clears and hides without calling super.dispose, so the singleton instance
		// stays reusable for the next note.
		clear();
		setVisible(false);
		System.gc();
	}
	
	/**
	 * Refresh the window's background
	 */
	public void refresh(){
		// The background is updated first, so the repaint that follows draws the new one.
		transparentBackground.updateBackground();
		transparentBackground.repaint(-1);
	}
}
