/*
 * Shows a settings dialog in which the user sets, for seven property metrics, an accept threshold
 * made of a comparison operator and a number, and the code keeps a matching reject threshold for
 * each. The constructor builds one bordered panel per metric and fills every operator combo from
 * the controller's comparison symbols. It then wires listeners so that choosing an accept operator
 * selects its opposite on the reject side and copies the accept number across. Each time the
 * dialog is shown, setVisible pulls the stored settings from the controller into the fields.
 * dispose is overridden to reset every field and hide the window, so the one shared instance is
 * reused. getBenchmarkingSettings reads all fields back into a settings object.
 */
package net.dranonia.realapp.gui.header;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.common.BaseGradientPanel;
import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.common.TextFieldPanel;
import net.dranonia.realapp.gui.common.TransparentBackground;
import net.dranonia.realapp.gui.startup.MainFrame;
import net.dranonia.realapp.util.Utility;
import net.dranonia.realapp.vo.BenchmarkingSettingVO;
import net.dranonia.realapp.vo.CompareOperatorVO;

import org.apache.log4j.Logger;

/**
 * A modeless dialog, because it is built through the JDialog(Frame) constructor, and a singleton,
 * because the constructor is private and getInstance hands out the one stored object.
 */
public class BenchmarkingWindow extends JDialog {
	/**
	 * Instance logger, used by the window-closing handler to record any exception thrown while the
	 * dialog resets and hides itself.
	 */
	Logger logger = Logger.getLogger(BenchmarkingWindow.class);

	/**
	 * Parsed once into ZERO_DECIMAL_DOUBLE below; Double is immutable, so that one object can be
	 * set into all fourteen number fields when setValues resets them.
	 */
	private static final String ZERO_DECIMAL_VALUE = "0.0";
	private static final Double ZERO_DECIMAL_DOUBLE = new Double(ZERO_DECIMAL_VALUE);

	/**
	 * Static map from each comparison operator id to the id of its opposite operator, with Long
	 * keys and Long values. populateCompareSymbolOppositeMap fills it from the constructor, and
	 * BenchmarkingDropDownActionListener reads it whenever an accept operator changes.
	 */
	private static Map compareSymbolOppositeMap;
	/**
	 * Root container placed in the content pane; it holds the metric panel and the button row, and
	 * refresh redraws it.
	 */
	private TransparentBackground transparentBackground;

	private JButton cancelButton;
	private JButton saveButton;
	private JPanel buttonPanel;
	/**
	 * One GridBagLayout instance is the layout for the background, the outer panel and every
	 * metric panel. GridBagLayout clones the constraints passed with each add, so the code can
	 * change one constraints object between add calls without moving widgets added earlier.
	 */
	private GridBagLayout layoutManager;

	// GRM Settings
	private JLabel grmAcceptedValueLabel;
	/**
	 * Each metric group keeps the same ten widgets: a label, number field, operator combo and help
	 * button for each of the accept and reject sides, plus a unit label per side. The number
	 * field's inner component has to be a JFormattedTextField, because setValues and both
	 * listeners cast it to that type.
	 */
	private TextFieldPanel grmAcceptedValueText;
	private JComboBox grmAcceptedValueCombo;
	private JButton grmAcceptedValueHelpButton;
	private JLabel grmRejectedValueLabel;
	private TextFieldPanel grmRejectedValueText;
	private JComboBox grmRejectedValueCombo;
	private JButton grmRejectedValueHelpButton;
	private JLabel grmAcceptedPercentageLabel;
	private JLabel grmRejectedPercentageLabel;

	// Capitalization Rate (Cap Rate)/Net Yield
	private JLabel capRateAcceptedValueLabel;
	private TextFieldPanel capRateAcceptedValueText;
	private JComboBox capRateAcceptedValueCombo;
	private JButton capRateAcceptedValueHelpButton;
	private JLabel capRateRejectedValueLabel;
	private TextFieldPanel capRateRejectedValueText;
	private JComboBox capRateRejectedValueCombo;
	private JButton capRateRejectedValueHelpButton;
	private JLabel capRateAcceptedPercentageLabel;
	private JLabel capRateRejectedPercentageLabel;

	// Cash on Cash
	private JLabel cashOnCashAcceptedValueLabel;
	private TextFieldPanel cashOnCashAcceptedValueText;
	private JComboBox cashOnCashAcceptedValueCombo;
	private JButton cashOnCashAcceptedValueHelpButton;
	private JLabel cashOnCashRejectedValueLabel;
	private TextFieldPanel cashOnCashRejectedValueText;
	private JComboBox cashOnCashRejectedValueCombo;
	private JButton cashOnCashRejectedValueHelpButton;
	private JLabel cashOnCashAcceptedPercentageLabel;
	private JLabel cashOnCashRejectedPercentageLabel;

	// Required Rate of Return (RRR)
	private JLabel rrrAcceptedValueLabel;
	private TextFieldPanel rrrAcceptedValueText;
	private JComboBox rrrAcceptedValueCombo;
	private JButton rrrAcceptedValueHelpButton;
	private JLabel rrrRejectedValueLabel;
	private TextFieldPanel rrrRejectedValueText;
	private JComboBox rrrRejectedValueCombo;
	private JButton rrrRejectedValueHelpButton;
	private JLabel rrrAcceptedPercentageLabel;
	private JLabel rrrRejectedPercentageLabel;

	// Debt Coverage Ratio (DCR)
	private JLabel debtCoverageRatioAcceptedValueLabel;
	private TextFieldPanel debtCoverageRatioAcceptedValueText;
	private JComboBox debtCoverageRatioAcceptedValueCombo;
	private JButton debtCoverageRatioAcceptedValueHelpButton;
	private JLabel debtCoverageRatioRejectedValueLabel;
	private TextFieldPanel debtCoverageRatioRejectedValueText;
	private JComboBox debtCoverageRatioRejectedValueCombo;
	private JButton debtCoverageRatioRejectedValueHelpButton;
	private JLabel debtCoverageRatioAcceptedPercentageLabel;
	private JLabel debtCoverageRatioRejectedPercentageLabel;

	// Break Even Ratio (BER)
	private JLabel breakEvenRatioAcceptedValueLabel;
	private TextFieldPanel breakEvenRatioAcceptedValueText;
	private JComboBox breakEvenRatioAcceptedValueCombo;
	private JButton breakEvenRatioAcceptedValueHelpButton;
	private JLabel breakEvenRatioRejectedValueLabel;
	private TextFieldPanel breakEvenRatioRejectedValueText;
	private JComboBox breakEvenRatioRejectedValueCombo;
	private JButton breakEvenRatioRejectedValueHelpButton;
	private JLabel breakEvenRatioAcceptedPercentageLabel;
	private JLabel breakEvenRatioRejectedPercentageLabel;

	// Loan to Value Ratio (LVR)
	private JLabel loanToValueRatioAcceptedValueLabel;
	private TextFieldPanel loanToValueRatioAcceptedValueText;
	private JComboBox loanToValueRatioAcceptedValueCombo;
	private JButton loanToValueRatioAcceptedValueHelpButton;
	private JLabel loanToValueRatioRejectedValueLabel;
	private TextFieldPanel loanToValueRatioRejectedValueText;
	private JComboBox loanToValueRatioRejectedValueCombo;
	private JButton loanToValueRatioRejectedValueHelpButton;
	private JLabel loanToValueRatioAcceptedPercentageLabel;
	private JLabel loanToValueRatioRejectedPercentageLabel;

	/**
	 * Null until the first getInstance call, after which it holds the dialog for the rest of the
	 * run; dispose never clears it.
	 */
	private static BenchmarkingWindow instance = null;
	private GuiHelper guiHelper;

	/**
	 * Creates the dialog on the first call, with the given frame as owner, and returns that same
	 * object on every later call. The frame passed on later calls is ignored, so the first caller
	 * fixes the owner and the starting location.
	 */
	public static BenchmarkingWindow getInstance(JFrame frame) {
		if (instance == null) {
			instance = new BenchmarkingWindow(frame);
		}
		return instance;
	}

	/**
	 * The steps run in a fixed order. The metric panel builders come first because they create the
	 * field and combo objects that the later steps center, disable, fill and attach listeners to.
	 * Moving any of those steps above the builders would dereference null fields.
	 */
	private BenchmarkingWindow(JFrame frame) {
		super(frame);
		guiHelper = GuiHelper.getInstance();
		setLocationRelativeTo(frame);
		setTitle("Benchmarking Settings");
		// Refilled from each constructor run, which with the singleton means once. It has to be
		// ready before any accept combo can fire its listener, which happens at the earliest when
		// the combos are filled or preselected further down.
		populateCompareSymbolOppositeMap();

		Border border = BorderFactory.createLineBorder(Color.GRAY);

		// TransparentBackground is given the dialog itself, and refresh later asks it to update
		// its background.
		transparentBackground = new TransparentBackground(this);
		transparentBackground.setBorder(border);

		layoutManager = new GridBagLayout();
		transparentBackground.setLayout(layoutManager);
		// A single constraints object is reused for all seven metric panels; only gridwidth
		// changes between them.
		GridBagConstraints constraints = new GridBagConstraints();

		JPanel panel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
		panel.setOpaque(false);
		Border panelBorder = BorderFactory.createRaisedBevelBorder();
		panel.setBorder(panelBorder);

		panel.setLayout(layoutManager);
		// weightx 0 lets the columns keep their own widths, while weighty 1.3 spreads extra height
		// across the rows. The FIRST_LINE_START anchor pins each panel to the top-left of its
		// cell.
		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.weightx = 0;
		constraints.weighty = 1.3;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;

		// Font used for the titles of all seven titled borders.
		Font borderFont = new Font("Dialog", Font.PLAIN, 12);

		// Required Rate of Return (RRR)
		constraints.gridwidth = GridBagConstraints.RELATIVE;
		// The panels alternate between gridwidth RELATIVE, meaning next-to-last cell, and
		// REMAINDER, meaning the row ends. This yields rows of two: Required Rate of Return beside
		// Cap Rate, Cash on Cash beside Debt Coverage, Break Even beside Loan To Value, and Gross
		// Rent Multiplier beside an empty label.
		Border rrrBorder = BorderFactory.createTitledBorder(border,
				"Required Rate of Return", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.TOP, borderFont);
		// Besides returning the panel, the builder assigns all of this metric's widget fields; the
		// same holds for each builder below.
		JPanel rrrInformation = getRrrInformationPanel();
		rrrInformation.setBorder(rrrBorder);
		// Forces a minimum width of 664 pixels but keeps the panel's own computed minimum height,
		// so GridBagLayout won't squeeze a column narrower than that when space runs short.
		rrrInformation.setMinimumSize(new Dimension(664,
				(int) rrrInformation.getMinimumSize().getHeight()));
		panel.add(rrrInformation, constraints);

		// Capitalization Rate/Net Yield (Cap Rate/Net Yield)
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		Border capRateBorder = BorderFactory.createTitledBorder(border,
				"Capitalization Rate/Net Yield",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.TOP, borderFont);
		JPanel capRateInformation = getCapRateInformationPanel();
		capRateInformation.setBorder(capRateBorder);
		capRateInformation.setMinimumSize(new Dimension(664,
				(int) capRateInformation.getMinimumSize().getHeight()));
		panel.add(capRateInformation, constraints);

		// Cash on Cash Return (Coc)
		constraints.gridwidth = GridBagConstraints.RELATIVE;
		Border cashOnCashBorder = BorderFactory.createTitledBorder(border,
				"Cash on Cash Return", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.TOP, borderFont);
		JPanel cashOnCashInformation = getCashOnCashInformationPanel();
		cashOnCashInformation.setBorder(cashOnCashBorder);
		cashOnCashInformation.setMinimumSize(new Dimension(664,
			(int) cashOnCashInformation.getMinimumSize().getHeight()
			));
		panel.add(cashOnCashInformation, constraints);

		// Debt Coverage Ratio (DCR)
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		Border debtCoverageRatioBorder = BorderFactory.createTitledBorder(border,
				"Debt Coverage Ratio", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.TOP, borderFont);
		JPanel debtCoverageRatioInformation = getDebtCoverageRatioInformationPanel();
		debtCoverageRatioInformation.setBorder(debtCoverageRatioBorder);
		debtCoverageRatioInformation.setMinimumSize(new Dimension(664,
				(int) debtCoverageRatioInformation.getMinimumSize().getHeight()));
		panel.add(debtCoverageRatioInformation, constraints);

		// Break Even Ratio (BER)
		constraints.gridwidth = GridBagConstraints.RELATIVE;
		Border breakEvenRatioBorder = BorderFactory.createTitledBorder(border,
				"Break Even Ratio", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.TOP, borderFont);
		JPanel breakEvenRatioInformation = getBreakEvenRatioInformationPanel();
		breakEvenRatioInformation.setBorder(breakEvenRatioBorder);
		breakEvenRatioInformation.setMinimumSize(new Dimension(664,
				(int) breakEvenRatioInformation.getMinimumSize().getHeight()));
		panel.add(breakEvenRatioInformation, constraints);

		// Loan to Value Ratio (LVR)
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		Border loanToValueRatioBorder = BorderFactory.createTitledBorder(border,
				"Loan To Value Ratio", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.TOP, borderFont);
		JPanel loanToValueRatioInformation = getLoanToValueRatioInformationPanel();
		loanToValueRatioInformation.setBorder(loanToValueRatioBorder);
		loanToValueRatioInformation.setMinimumSize(new Dimension(664,
				(int) loanToValueRatioInformation.getMinimumSize().getHeight()));
		panel.add(loanToValueRatioInformation, constraints);

		// Gross Rent Multiplier (GRM)
		constraints.gridwidth = GridBagConstraints.RELATIVE;
		Border grmBorder = BorderFactory.createTitledBorder(border,
				"Gross Rent Multiplier", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.TOP, borderFont);
		// Built last, so it sits on the final row, on the left, with gridwidth RELATIVE.
		JPanel grmInformation = getgrmInformationPanel();
		grmInformation.setBorder(grmBorder);
		grmInformation.setMinimumSize(new Dimension(664,
				(int) grmInformation.getMinimumSize().getHeight()));
		panel.add(grmInformation, constraints);

		constraints.gridwidth = GridBagConstraints.REMAINDER;
		// Added without a constraints argument, so GridBagLayout places this empty filler label
		// with its default constraints, in the cell after the Gross Rent Multiplier panel.
		panel.add(new JLabel());

		// Centers the typed digits in all fourteen narrow number fields, which are forced to 40
		// pixels wide by the builders.
		grmAcceptedValueText.getTextField().setHorizontalAlignment(JTextField.CENTER);
		grmRejectedValueText.getTextField().setHorizontalAlignment(JTextField.CENTER);
		capRateAcceptedValueText.getTextField().setHorizontalAlignment(JTextField.CENTER);
		capRateRejectedValueText.getTextField().setHorizontalAlignment(JTextField.CENTER);
		cashOnCashAcceptedValueText.getTextField().setHorizontalAlignment(JTextField.CENTER);
		cashOnCashRejectedValueText.getTextField().setHorizontalAlignment(JTextField.CENTER);
		rrrAcceptedValueText.getTextField().setHorizontalAlignment(JTextField.CENTER);
		rrrRejectedValueText.getTextField().setHorizontalAlignment(JTextField.CENTER);
		debtCoverageRatioAcceptedValueText.getTextField().setHorizontalAlignment(JTextField.CENTER);
		debtCoverageRatioRejectedValueText.getTextField().setHorizontalAlignment(JTextField.CENTER);
		breakEvenRatioAcceptedValueText.getTextField().setHorizontalAlignment(JTextField.CENTER);
		breakEvenRatioRejectedValueText.getTextField().setHorizontalAlignment(JTextField.CENTER);
		loanToValueRatioAcceptedValueText.getTextField().setHorizontalAlignment(JTextField.CENTER);
		loanToValueRatioRejectedValueText.getTextField().setHorizontalAlignment(JTextField.CENTER);

		// The reject fields and reject combos are disabled, so the user edits only the accept
		// side; the two listener classes below write the reject side from it.
		grmRejectedValueText.getTextField().setEnabled(false);
		capRateRejectedValueText.getTextField().setEnabled(false);
		cashOnCashRejectedValueText.getTextField().setEnabled(false);
		rrrRejectedValueText.getTextField().setEnabled(false);
		debtCoverageRatioRejectedValueText.getTextField().setEnabled(false);
		breakEvenRatioRejectedValueText.getTextField().setEnabled(false);
		loanToValueRatioRejectedValueText.getTextField().setEnabled(false);

		grmRejectedValueCombo.setEnabled(false);
		capRateRejectedValueCombo.setEnabled(false);
		cashOnCashRejectedValueCombo.setEnabled(false);
		rrrRejectedValueCombo.setEnabled(false);
		debtCoverageRatioRejectedValueCombo.setEnabled(false);
		breakEvenRatioRejectedValueCombo.setEnabled(false);
		loanToValueRatioRejectedValueCombo.setEnabled(false);

		// The symbol list is fetched once and the same list fills all fourteen combos, so the
		// accept and reject sides offer the same operators.
		Controller controller = Controller.getInstance();
		List comparisonSymbols = controller.getComparisonSymbols();

		guiHelper.populateCompareCombo(grmAcceptedValueCombo, comparisonSymbols);
		guiHelper.populateCompareCombo(grmRejectedValueCombo, comparisonSymbols);

		guiHelper.populateCompareCombo(capRateAcceptedValueCombo, comparisonSymbols);
		guiHelper.populateCompareCombo(capRateRejectedValueCombo, comparisonSymbols);

		guiHelper.populateCompareCombo(cashOnCashAcceptedValueCombo, comparisonSymbols);
		guiHelper.populateCompareCombo(cashOnCashRejectedValueCombo, comparisonSymbols);

		guiHelper.populateCompareCombo(rrrAcceptedValueCombo, comparisonSymbols);
		guiHelper.populateCompareCombo(rrrRejectedValueCombo, comparisonSymbols);

		guiHelper.populateCompareCombo(debtCoverageRatioAcceptedValueCombo, comparisonSymbols);
		guiHelper.populateCompareCombo(debtCoverageRatioRejectedValueCombo, comparisonSymbols);

		guiHelper.populateCompareCombo(breakEvenRatioAcceptedValueCombo, comparisonSymbols);
		guiHelper.populateCompareCombo(breakEvenRatioRejectedValueCombo, comparisonSymbols);

		guiHelper.populateCompareCombo(loanToValueRatioAcceptedValueCombo, comparisonSymbols);
		guiHelper.populateCompareCombo(loanToValueRatioRejectedValueCombo, comparisonSymbols);

		// Add listeners for combo boxes and text fields
		grmAcceptedValueCombo.addActionListener(
				new BenchmarkingDropDownActionListener(
				grmRejectedValueCombo, grmAcceptedValueText, grmRejectedValueText
			));
		// Only the accept combos get action listeners. Each listener is bound to the reject combo
		// and both number fields of its own metric, so a selection in one metric never changes
		// another.
		capRateAcceptedValueCombo.addActionListener(
				new BenchmarkingDropDownActionListener(
				capRateRejectedValueCombo, capRateAcceptedValueText, capRateRejectedValueText
			));
		cashOnCashAcceptedValueCombo.addActionListener(
				new BenchmarkingDropDownActionListener(
				cashOnCashRejectedValueCombo, cashOnCashAcceptedValueText, cashOnCashRejectedValueText
			));
		rrrAcceptedValueCombo.addActionListener(
				new BenchmarkingDropDownActionListener(
				rrrRejectedValueCombo, rrrAcceptedValueText, rrrRejectedValueText
			));
		debtCoverageRatioAcceptedValueCombo.addActionListener(
				new BenchmarkingDropDownActionListener(
				debtCoverageRatioRejectedValueCombo, debtCoverageRatioAcceptedValueText, debtCoverageRatioRejectedValueText
			));
		breakEvenRatioAcceptedValueCombo.addActionListener(
				new BenchmarkingDropDownActionListener(
				breakEvenRatioRejectedValueCombo, breakEvenRatioAcceptedValueText, breakEvenRatioRejectedValueText
			));
		loanToValueRatioAcceptedValueCombo.addActionListener(
				new BenchmarkingDropDownActionListener(
				loanToValueRatioRejectedValueCombo, loanToValueRatioAcceptedValueText, loanToValueRatioRejectedValueText
			));

		// The focus listener goes on the inner text field, not on the TextFieldPanel, because that
		// field is what receives focus. Leaving the accept field copies its number to the reject
		// field. With the combo listener above, the reject number therefore follows both operator
		// changes and typed edits.
		grmAcceptedValueText.getTextField().addFocusListener(
				new BenchmarkingValueFocusListener(this, grmRejectedValueText)
			);
		capRateAcceptedValueText.getTextField().addFocusListener(
				new BenchmarkingValueFocusListener(this, capRateRejectedValueText)
			);
		cashOnCashAcceptedValueText.getTextField().addFocusListener(
				new BenchmarkingValueFocusListener(this, cashOnCashRejectedValueText)
			);
		rrrAcceptedValueText.getTextField().addFocusListener(
				new BenchmarkingValueFocusListener(this, rrrRejectedValueText)
			);
		debtCoverageRatioAcceptedValueText.getTextField().addFocusListener(
				new BenchmarkingValueFocusListener(this, debtCoverageRatioRejectedValueText)
			);
		breakEvenRatioAcceptedValueText.getTextField().addFocusListener(
				new BenchmarkingValueFocusListener(this, breakEvenRatioRejectedValueText)
			);
		loanToValueRatioAcceptedValueText.getTextField().addFocusListener(
				new BenchmarkingValueFocusListener(this, loanToValueRatioRejectedValueText)
			);

		// The constraints still carry gridwidth REMAINDER from the filler step, so the metric
		// panel takes the whole first row of the background. The insets give 15 pixels on each
		// side and 7 on top.
		constraints.insets = new Insets(7, 15, 1, 15);
		transparentBackground.add(panel, constraints);
		// Button Panel
		constraints.insets = new Insets(1, 1, 1, 1);
		// With REMAINDER still set, the button row goes on its own line below the metric panel,
		// anchored to the bottom centre of its cell.
		constraints.anchor = GridBagConstraints.PAGE_END;
		// Using Guihelper create buttons
		cancelButton = guiHelper.createImageButton(
				Utility.add(
				"/net/dranonia/realapp/resources", "/images/cancelSmallButton.gif"),
				Utility.add(
				"/net/dranonia/realapp/resources","/images/cancelSmallButtonPressed.gif"),
				Utility.add(
				"/net/dranonia/realapp/resources","/images/cancelSmallButtonOver.gif")
				);
		// createImageButton takes three image resource paths, each built by Utility.add from the
		// resources root and an image path; going by the file names, they are the normal, pressed
		// and rollover images.
		saveButton = guiHelper.createImageButton(
				Utility.add(
				"/net/dranonia/realapp/resources", "/images/saveSmallButton.gif"),
				Utility.add(
				"/net/dranonia/realapp/resources","/images/saveSmallButtonPressed.gif"),
				Utility.add(
				"/net/dranonia/realapp/resources","/images/saveSmallButtonOver.gif")
				);
		// Calls the overridden dispose, so Cancel discards any edits by resetting every field to
		// zero and hiding the dialog.
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent event) {
				dispose();
			}
		});
		saveButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent event) {
				try {
					// displayTrailVersionMessage runs first; if it throws, dispose is skipped, the
					// dialog stays open with its edits, and the error box below appears over
					// MainFrame.FRAME_INSTANCE.
					guiHelper.displayTrailVersionMessage();
					// Dispose
					dispose();
				} catch (Exception e) {
					JOptionPane.showMessageDialog(MainFrame.FRAME_INSTANCE, "Error while saving record",
							"Benchmarking Errors", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		// A local panel with JPanel's default flow layout, so Save appears to the left of Cancel
		// in the order they are added.
		JPanel buttonPanel = new JPanel();
		Border buttonBorder = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		buttonPanel.setBorder(buttonBorder);
		buttonPanel.setBackground(new Color(0xf7f7f7));
		buttonPanel.add(saveButton);
		buttonPanel.add(cancelButton);
		transparentBackground.add(buttonPanel, constraints);
		// The old Container.add(String, Component) form; the dialog's content pane uses
		// BorderLayout, so the background fills the centre region.
		getContentPane().add("Center", transparentBackground);
		// JDialog already hides on close by default; this handler adds the reset by routing the
		// close through the overridden dispose, and logs anything it throws instead of letting it
		// escape the event thread.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				try {
					dispose();
				} catch (Exception ex) {
					logger.error(ex);
				}
			}
		});
		// Ends hidden. The override below loads settings only when visible is true, so nothing is
		// fetched from the controller during construction.
		setVisible(false);
	}

	
	/**
	 * super.setVisible runs first, and the fields are filled afterwards. Because the dialog is
	 * modeless, that call returns at once and the values appear in the open window. If the dialog
	 * were made modal, the call would block until the dialog closed and the fields would be filled
	 * only afterwards.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			Controller controller = Controller.getInstance();
			// The controller's result may be null, for example when nothing has been stored;
			// setValues then fills zeros instead of failing.
			BenchmarkingSettingVO benchmarkingSetting = controller.getBenchmarkingSettings();
			setValues(benchmarkingSetting);
			
		}
	}

	/**
	 * Builds a new settings object from the current field and combo contents on every call. Every
	 * combo must have a CompareOperatorVO selected: a null selection makes getId throw
	 * NullPointerException, and another item type throws ClassCastException. Either exception, or
	 * any parse error, propagates to the caller.
	 */
	private BenchmarkingSettingVO getBenchmarkingSettings() throws Exception {

		BenchmarkingSettingVO benchmarkingSetting = new BenchmarkingSettingVO();

		// Reject values are read from the disabled fields, which hold whatever the listeners last
		// copied there or setValues loaded.
		benchmarkingSetting.setGrmAccepted(guiHelper.getNumberFromString(grmAcceptedValueText.getText()));

		benchmarkingSetting.setGrmRejected(guiHelper.getNumberFromString(grmRejectedValueText.getText()));

		// The stored compare id is the selected operator's own id, the same id space that
		// preselectCompareCombo and the opposite map use.
		benchmarkingSetting.setGrmAcceptedCompareId(((CompareOperatorVO) grmAcceptedValueCombo.getSelectedItem())
				.getId());

		benchmarkingSetting.setGrmRejectedCompareId(((CompareOperatorVO) grmRejectedValueCombo.getSelectedItem())
				.getId());

		benchmarkingSetting.setCapAccepted(guiHelper.getNumberFromString(capRateAcceptedValueText.getText()));

		benchmarkingSetting.setCapRejected(guiHelper.getNumberFromString(capRateRejectedValueText.getText()));

		benchmarkingSetting.setCapAcceptedCompareId(((CompareOperatorVO) capRateAcceptedValueCombo.getSelectedItem())
				.getId());

		benchmarkingSetting.setCapRejectedCompareId(((CompareOperatorVO) capRateRejectedValueCombo.getSelectedItem())
				.getId());

		benchmarkingSetting.setCocAccepted(guiHelper.getNumberFromString(cashOnCashAcceptedValueText.getText()));

		benchmarkingSetting.setCocRejected(guiHelper.getNumberFromString(cashOnCashRejectedValueText.getText()));

		benchmarkingSetting.setCocAcceptedCompareId(((CompareOperatorVO) cashOnCashAcceptedValueCombo.getSelectedItem())
				.getId());

		benchmarkingSetting.setCocRejectedCompareId(((CompareOperatorVO) cashOnCashRejectedValueCombo.getSelectedItem())
				.getId());

		benchmarkingSetting.setRrrAccepted(guiHelper.getNumberFromString(rrrAcceptedValueText.getText()));

		benchmarkingSetting.setRrrRejected(guiHelper.getNumberFromString(rrrRejectedValueText.getText()));

		benchmarkingSetting.setRrrAcceptedCompareId(((CompareOperatorVO) rrrAcceptedValueCombo.getSelectedItem())
				.getId());

		benchmarkingSetting.setRrrRejectedCompareId(((CompareOperatorVO) rrrRejectedValueCombo.getSelectedItem())
				.getId());

		benchmarkingSetting.setDcrAccepted(guiHelper.getNumberFromString(debtCoverageRatioAcceptedValueText.getText()));

		benchmarkingSetting.setDcrRejected(guiHelper.getNumberFromString(debtCoverageRatioRejectedValueText.getText()));

		benchmarkingSetting.setDcrAcceptedCompareId(((CompareOperatorVO) debtCoverageRatioAcceptedValueCombo.getSelectedItem()).getId());

		benchmarkingSetting.setDcrRejectedCompareId(((CompareOperatorVO) debtCoverageRatioRejectedValueCombo.getSelectedItem()).getId());

		benchmarkingSetting.setBerAccepted(guiHelper.getNumberFromString(breakEvenRatioAcceptedValueText.getText()));

		benchmarkingSetting.setBerRejected(guiHelper.getNumberFromString(breakEvenRatioRejectedValueText.getText()));

		benchmarkingSetting.setBerAcceptedCompareId(((CompareOperatorVO) breakEvenRatioAcceptedValueCombo.getSelectedItem()).getId());

		benchmarkingSetting.setBerRejectedCompareId(((CompareOperatorVO) breakEvenRatioRejectedValueCombo.getSelectedItem()).getId());

		benchmarkingSetting.setLvrAccepted(guiHelper.getNumberFromString(loanToValueRatioAcceptedValueText.getText()));

		benchmarkingSetting.setLvrRejected(guiHelper.getNumberFromString(loanToValueRatioRejectedValueText.getText()));

		benchmarkingSetting.setLvrAcceptedCompareId(((CompareOperatorVO) loanToValueRatioAcceptedValueCombo.getSelectedItem()).getId());

		benchmarkingSetting.setLvrRejectedCompareId(((CompareOperatorVO) loanToValueRatioRejectedValueCombo.getSelectedItem()).getId());

		return benchmarkingSetting;

	}

	/**
	 * Writes numbers through JFormattedTextField.setValue, so each field shows the value in its
	 * formatter's format rather than as raw text. The fourteen numbers go in first, then the
	 * fourteen operators.
	 */
	private void setValues(BenchmarkingSettingVO benchmarkingSetting) {

		// A null argument is the reset path, used both by dispose and when the controller has no
		// stored settings.
		if (benchmarkingSetting != null) {
			((JFormattedTextField) grmAcceptedValueText.getTextField()).setValue(new Double(benchmarkingSetting.getGrmAccepted()));
			((JFormattedTextField) grmRejectedValueText.getTextField()).setValue(new Double(benchmarkingSetting.getGrmRejected()));
			((JFormattedTextField) capRateAcceptedValueText.getTextField()).setValue(new Double(benchmarkingSetting.getCapAccepted()));
			((JFormattedTextField) capRateRejectedValueText.getTextField()).setValue(new Double(benchmarkingSetting.getCapRejected()));
			((JFormattedTextField) cashOnCashAcceptedValueText.getTextField()).setValue(new Double(benchmarkingSetting.getCocAccepted()));
			((JFormattedTextField) cashOnCashRejectedValueText.getTextField()).setValue(new Double(benchmarkingSetting.getCocRejected()));
			((JFormattedTextField) rrrAcceptedValueText.getTextField()).setValue(new Double(benchmarkingSetting.getRrrAccepted()));
			((JFormattedTextField) rrrRejectedValueText.getTextField()).setValue(new Double(benchmarkingSetting.getRrrRejected()));
			((JFormattedTextField) debtCoverageRatioAcceptedValueText.getTextField()).setValue(new Double(benchmarkingSetting.getDcrAccepted()));
			((JFormattedTextField) debtCoverageRatioRejectedValueText.getTextField()).setValue(new Double(benchmarkingSetting.getDcrRejected()));
			((JFormattedTextField) breakEvenRatioAcceptedValueText.getTextField()).setValue(new Double(benchmarkingSetting.getBerAccepted()));
			((JFormattedTextField) breakEvenRatioRejectedValueText.getTextField()).setValue(new Double(benchmarkingSetting.getBerRejected()));
			((JFormattedTextField) loanToValueRatioAcceptedValueText.getTextField()).setValue(new Double(benchmarkingSetting.getLvrAccepted()));
			((JFormattedTextField) loanToValueRatioRejectedValueText.getTextField()).setValue(new Double(benchmarkingSetting.getLvrRejected()));
			
			// For each metric the accept combo is preselected before the reject combo. The stored
			// reject operator is therefore the last one applied to the reject combo, after any
			// listener the accept combo may have triggered.
			guiHelper.preselectCompareCombo(grmAcceptedValueCombo, benchmarkingSetting.getGrmAcceptedCompareId());
			guiHelper.preselectCompareCombo(grmRejectedValueCombo, benchmarkingSetting.getGrmRejectedCompareId());
			guiHelper.preselectCompareCombo(capRateAcceptedValueCombo, benchmarkingSetting.getCapAcceptedCompareId());
			guiHelper.preselectCompareCombo(capRateRejectedValueCombo, benchmarkingSetting.getCapRejectedCompareId());
			guiHelper.preselectCompareCombo(cashOnCashAcceptedValueCombo, benchmarkingSetting.getCocAcceptedCompareId());
			guiHelper.preselectCompareCombo(cashOnCashRejectedValueCombo, benchmarkingSetting.getCocRejectedCompareId());
			guiHelper.preselectCompareCombo(rrrAcceptedValueCombo, benchmarkingSetting.getRrrAcceptedCompareId());
			guiHelper.preselectCompareCombo(rrrRejectedValueCombo, benchmarkingSetting.getRrrRejectedCompareId());
			guiHelper.preselectCompareCombo(debtCoverageRatioAcceptedValueCombo, benchmarkingSetting.getDcrAcceptedCompareId());
			guiHelper.preselectCompareCombo(debtCoverageRatioRejectedValueCombo, benchmarkingSetting.getDcrRejectedCompareId());
			guiHelper.preselectCompareCombo(breakEvenRatioAcceptedValueCombo, benchmarkingSetting.getBerAcceptedCompareId());
			guiHelper.preselectCompareCombo(breakEvenRatioRejectedValueCombo, benchmarkingSetting.getBerRejectedCompareId());
			guiHelper.preselectCompareCombo(loanToValueRatioAcceptedValueCombo, benchmarkingSetting.getLvrAcceptedCompareId());
			guiHelper.preselectCompareCombo(loanToValueRatioRejectedValueCombo, benchmarkingSetting.getLvrRejectedCompareId());
		} else {
			((JFormattedTextField) grmAcceptedValueText.getTextField()).setValue(BenchmarkingWindow.ZERO_DECIMAL_DOUBLE);
			((JFormattedTextField) grmRejectedValueText.getTextField()).setValue(BenchmarkingWindow.ZERO_DECIMAL_DOUBLE);
			((JFormattedTextField) capRateAcceptedValueText.getTextField()).setValue(BenchmarkingWindow.ZERO_DECIMAL_DOUBLE);
			((JFormattedTextField) capRateRejectedValueText.getTextField()).setValue(BenchmarkingWindow.ZERO_DECIMAL_DOUBLE);
			((JFormattedTextField) cashOnCashAcceptedValueText.getTextField()).setValue(BenchmarkingWindow.ZERO_DECIMAL_DOUBLE);
			((JFormattedTextField) cashOnCashRejectedValueText.getTextField()).setValue(BenchmarkingWindow.ZERO_DECIMAL_DOUBLE);
			((JFormattedTextField) rrrAcceptedValueText.getTextField()).setValue(BenchmarkingWindow.ZERO_DECIMAL_DOUBLE);
			((JFormattedTextField) rrrRejectedValueText.getTextField()).setValue(BenchmarkingWindow.ZERO_DECIMAL_DOUBLE);
			((JFormattedTextField) debtCoverageRatioAcceptedValueText.getTextField()).setValue(BenchmarkingWindow.ZERO_DECIMAL_DOUBLE);
			((JFormattedTextField) debtCoverageRatioRejectedValueText.getTextField()).setValue(BenchmarkingWindow.ZERO_DECIMAL_DOUBLE);
			((JFormattedTextField) breakEvenRatioAcceptedValueText.getTextField()).setValue(BenchmarkingWindow.ZERO_DECIMAL_DOUBLE);
			((JFormattedTextField) breakEvenRatioRejectedValueText.getTextField()).setValue(BenchmarkingWindow.ZERO_DECIMAL_DOUBLE);
			((JFormattedTextField) loanToValueRatioAcceptedValueText.getTextField()).setValue(BenchmarkingWindow.ZERO_DECIMAL_DOUBLE);
			((JFormattedTextField) loanToValueRatioRejectedValueText.getTextField()).setValue(BenchmarkingWindow.ZERO_DECIMAL_DOUBLE);
			
			// Id 0L belongs to none of the six operators in the opposite map; what
			// preselectCompareCombo does with it is left to GuiHelper.
			guiHelper.preselectCompareCombo(grmAcceptedValueCombo, 0L);
			guiHelper.preselectCompareCombo(grmRejectedValueCombo, 0L);
			guiHelper.preselectCompareCombo(capRateAcceptedValueCombo, 0L);
			guiHelper.preselectCompareCombo(capRateRejectedValueCombo, 0L);
			guiHelper.preselectCompareCombo(cashOnCashAcceptedValueCombo, 0L);
			guiHelper.preselectCompareCombo(cashOnCashRejectedValueCombo, 0L);
			guiHelper.preselectCompareCombo(rrrAcceptedValueCombo, 0L);
			guiHelper.preselectCompareCombo(rrrRejectedValueCombo, 0L);
			guiHelper.preselectCompareCombo(debtCoverageRatioAcceptedValueCombo, 0L);
			guiHelper.preselectCompareCombo(debtCoverageRatioRejectedValueCombo, 0L);
			guiHelper.preselectCompareCombo(breakEvenRatioAcceptedValueCombo, 0L);
			guiHelper.preselectCompareCombo(breakEvenRatioRejectedValueCombo, 0L);
			guiHelper.preselectCompareCombo(loanToValueRatioAcceptedValueCombo, 0L);
			guiHelper.preselectCompareCombo(loanToValueRatioRejectedValueCombo, 0L);
		}
	}

	/**
	 * Asks the background to rebuild its image and then requests a repaint of it.
	 */
	public void refresh() {
		transparentBackground.updateBackground();
		transparentBackground.repaint(-1);
	}

	// Gross Rent Multiplier (GRM) - Start
	private JPanel getgrmInformationPanel() {

		// A translucent gradient panel that reuses the shared GridBagLayout. Only the accept row
		// is added: label, help button, operator combo, number field and unit label, left to
		// right, with the unit label ending the row.
		JPanel panel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
		panel.setOpaque(false);
		panel.setLayout(layoutManager);

		Border border = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		GridBagConstraints constraints = new GridBagConstraints();
		// These are the starting insets; the help button and combo below use a right inset of 0 so
		// they sit closer to the widget that follows.
		constraints.insets = new Insets(3, 4, 1, 4);
		constraints.weighty = 1.3;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.fill = GridBagConstraints.NONE;

		constraints.weightx = 0;
		grmAcceptedValueLabel = new JLabel("Accept Value");
		panel.add(grmAcceptedValueLabel, constraints);

		constraints.weightx = 0;
		constraints.insets = new Insets(3, 4, 1, 0);
		// This four-argument createImageButton takes a leading string before the three image
		// paths; the accept and reject buttons of each metric differ only in that string.
		grmAcceptedValueHelpButton = guiHelper.createImageButton(
				"benchmarking.help.grm",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		grmAcceptedValueHelpButton.setBorder(null);
		panel.add(grmAcceptedValueHelpButton, constraints);

		grmAcceptedValueCombo = new JComboBox();
		// Each operator combo is sized to 171 pixels through GuiHelper.
		guiHelper.setComboDimension2(grmAcceptedValueCombo, 171);
		panel.add(grmAcceptedValueCombo, constraints);

		constraints.insets = new Insets(3, 4, 1, 4);
		// The number field is forced to 40 pixels for both minimum and preferred width but keeps
		// its preferred height. Setting the minimum as well stops GridBagLayout from dropping it
		// to its minimum size when space is tight.
		grmAcceptedValueText = guiHelper.createTextFieldNumber(40, 38, 18);
		grmAcceptedValueText.setBorder(border);
		Dimension dimension = grmAcceptedValueText.getPreferredSize();
		Dimension grmAcceptedValueDimension = new Dimension(40, (int)dimension.getHeight());
		grmAcceptedValueText.setMinimumSize(grmAcceptedValueDimension);
		grmAcceptedValueText.setPreferredSize(grmAcceptedValueDimension);
		panel.add(grmAcceptedValueText, constraints);

		// REMAINDER makes the unit label end the row. Here it is two spaces, so this column keeps
		// the same spacing as the metrics that show a percent sign.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		grmAcceptedPercentageLabel = new JLabel("  ");
		panel.add(grmAcceptedPercentageLabel, constraints);

		// Rejected (created but not added to the panel)

		constraints.gridwidth = 1;
		// The reject widgets get the same combo width, field size and border as the accept row;
		// the constructor later disables them and fills their combo.
		grmRejectedValueLabel = new JLabel("Reject Value");
		constraints.weightx = 0;
		constraints.insets = new Insets(3, 4, 1, 0);
		// The leading string carries a .rejected suffix, unlike the accept button's.
		grmRejectedValueHelpButton = guiHelper.createImageButton(
				"benchmarking.help.grm.rejected",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		grmRejectedValueHelpButton.setBorder(null);
		
		
		grmRejectedValueCombo = new JComboBox();
		guiHelper.setComboDimension2(grmRejectedValueCombo, 171);
		constraints.insets = new Insets(3, 4, 1, 4);
		constraints.gridwidth = 2;
		grmRejectedValueText = guiHelper.createTextFieldNumber(40, 38, 18);

		grmRejectedValueText.setBorder(border);
		dimension = grmRejectedValueText.getPreferredSize();
		Dimension grmRejectedValueDimension = new Dimension(40, (int)dimension.getHeight());
		grmRejectedValueText.setMinimumSize(grmRejectedValueDimension);
		grmRejectedValueText.setPreferredSize(grmRejectedValueDimension);

		// Blank unit label, matching the accept side of this metric.
		grmRejectedPercentageLabel = new JLabel("  ");

		// Returned without a border of its own; the constructor adds the titled border and the
		// 664-pixel minimum width.
		return panel;
	}

	// Gross Rent Multiplier (GRM) - End

	// Capitalization Rate (Cap Rate)/Net Yield - Start
	private JPanel getCapRateInformationPanel() {

		// Same layout as the Gross Rent Multiplier panel, except that both unit labels read "%".
		JPanel panel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
		panel.setOpaque(false);
		panel.setLayout(layoutManager);

		Border border = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(3, 4, 1, 4);
		constraints.weighty = 1.3;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.fill = GridBagConstraints.NONE;

		constraints.weightx = 0;
		capRateAcceptedValueLabel = new JLabel("Accept Value");
		panel.add(capRateAcceptedValueLabel, constraints);

		constraints.weightx = 0;
		constraints.insets = new Insets(3, 4, 1, 0);
		capRateAcceptedValueHelpButton = guiHelper.createImageButton(
				"benchmarking.help.cap",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		capRateAcceptedValueHelpButton.setBorder(null);
		panel.add(capRateAcceptedValueHelpButton, constraints);

		capRateAcceptedValueCombo = new JComboBox();
		guiHelper.setComboDimension2(capRateAcceptedValueCombo, 171);
		panel.add(capRateAcceptedValueCombo, constraints);

		constraints.insets = new Insets(3, 4, 1, 4);
		capRateAcceptedValueText = guiHelper.createTextFieldNumber(40, 38, 18);
		capRateAcceptedValueText.setBorder(border);
		Dimension dimension = capRateAcceptedValueText.getPreferredSize();
		Dimension capRateAcceptedValueDimension = new Dimension(40, (int)dimension.getHeight());
		capRateAcceptedValueText.setMinimumSize(capRateAcceptedValueDimension);
		capRateAcceptedValueText.setPreferredSize(capRateAcceptedValueDimension);
		panel.add(capRateAcceptedValueText, constraints);

		constraints.gridwidth = GridBagConstraints.REMAINDER;
		// A percent sign follows the accept number for this metric.
		capRateAcceptedPercentageLabel = new JLabel("%");
		panel.add(capRateAcceptedPercentageLabel, constraints);

		// Rejected (created but not added to the panel)
		constraints.gridwidth = 1;
		capRateRejectedValueLabel = new JLabel("Reject Value");
		constraints.weightx = 0;
		constraints.insets = new Insets(3, 4, 1, 0);
		capRateRejectedValueHelpButton = guiHelper.createImageButton(
				"benchmarking.help.cap.rejected",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		capRateRejectedValueHelpButton.setBorder(null);
		
		
		capRateRejectedValueCombo = new JComboBox();
		guiHelper.setComboDimension2(capRateRejectedValueCombo, 171);
		constraints.insets = new Insets(3, 4, 1, 4);
		constraints.gridwidth = 2;
		// Same 40-pixel width rule as the accept field, so both sides of the metric line up if
		// shown.
		capRateRejectedValueText = guiHelper.createTextFieldNumber(40, 38, 18);
		capRateRejectedValueText.setBorder(border);
		dimension = capRateRejectedValueText.getPreferredSize();
		Dimension capRateRejectedValueDimension = new Dimension(40, (int)dimension.getHeight());
		capRateRejectedValueText.setMinimumSize(capRateRejectedValueDimension);
		capRateRejectedValueText.setPreferredSize(capRateRejectedValueDimension);

		capRateRejectedPercentageLabel = new JLabel("%");

		return panel;
	}

	// Capitalization Rate (Cap Rate)/Net Yield - End

	// Cash On Cash - Start
	private JPanel getCashOnCashInformationPanel() {

		// Same structure as the panels above, with "%" as the unit on both sides.
		JPanel panel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
		panel.setOpaque(false);
		panel.setLayout(layoutManager);

		Border border = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(3, 4, 1, 4);
		constraints.weighty = 1.3;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.fill = GridBagConstraints.NONE;

		constraints.weightx = 0;
		cashOnCashAcceptedValueLabel = new JLabel("Accept Value");
		panel.add(cashOnCashAcceptedValueLabel, constraints);

		constraints.weightx = 0;
		constraints.insets = new Insets(3, 4, 1, 0);
		cashOnCashAcceptedValueHelpButton = guiHelper.createImageButton(
				"benchmarking.help.coc",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		cashOnCashAcceptedValueHelpButton.setBorder(null);
		panel.add(cashOnCashAcceptedValueHelpButton, constraints);

		cashOnCashAcceptedValueCombo = new JComboBox();
		guiHelper.setComboDimension2(cashOnCashAcceptedValueCombo, 171);
		panel.add(cashOnCashAcceptedValueCombo, constraints);

		constraints.insets = new Insets(3, 4, 1, 4);
		cashOnCashAcceptedValueText = guiHelper.createTextFieldNumber(40, 38, 18);
		cashOnCashAcceptedValueText.setBorder(border);
		Dimension dimension = cashOnCashAcceptedValueText.getPreferredSize();
		Dimension cashOnCashAcceptedValueDimension = new Dimension(40, (int)dimension.getHeight());
		cashOnCashAcceptedValueText.setMinimumSize(cashOnCashAcceptedValueDimension);
		cashOnCashAcceptedValueText.setPreferredSize(cashOnCashAcceptedValueDimension);
		panel.add(cashOnCashAcceptedValueText, constraints);

		constraints.gridwidth = GridBagConstraints.REMAINDER;
		// The percent label closes the accept row through gridwidth REMAINDER.
		cashOnCashAcceptedPercentageLabel = new JLabel("%");
		panel.add(cashOnCashAcceptedPercentageLabel, constraints);

		// Rejected (created but not added to the panel)

		constraints.gridwidth = 1;
		cashOnCashRejectedValueLabel = new JLabel("Reject Value");
		constraints.weightx = 0;
		constraints.insets = new Insets(3, 4, 1, 0);
		cashOnCashRejectedValueHelpButton = guiHelper.createImageButton(
				"benchmarking.help.coc.rejected",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		cashOnCashRejectedValueHelpButton.setBorder(null);
		
		
		// The reject combo gets no listener; only setValues and the accept combo's listener change
		// its selection.
		cashOnCashRejectedValueCombo = new JComboBox();
		guiHelper.setComboDimension2(cashOnCashRejectedValueCombo, 171);
		constraints.insets = new Insets(3, 4, 1, 4);
		constraints.gridwidth = 2;
		cashOnCashRejectedValueText = guiHelper.createTextFieldNumber(40, 38, 18);

		cashOnCashRejectedValueText.setBorder(border);
		dimension = cashOnCashRejectedValueText.getPreferredSize();
		Dimension cashOnCashRejectedValueDimension = new Dimension(40, (int)dimension.getHeight());
		cashOnCashRejectedValueText.setMinimumSize(cashOnCashRejectedValueDimension);
		cashOnCashRejectedValueText.setPreferredSize(cashOnCashRejectedValueDimension);

		cashOnCashRejectedPercentageLabel = new JLabel("%");

		return panel;
	}

	// Cash On Cash - End

	// Required Rate of Return (RRR)- Start
	private JPanel getRrrInformationPanel() {

		// Same structure as the panels above, with "%" as the unit on both sides; the constructor
		// places this panel first, at the top left.
		JPanel panel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
		panel.setOpaque(false);
		panel.setLayout(layoutManager);

		Border border = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(3, 4, 1, 4);
		constraints.weighty = 1.3;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.fill = GridBagConstraints.NONE;

		constraints.weightx = 0;
		rrrAcceptedValueLabel = new JLabel("Accept Value");
		panel.add(rrrAcceptedValueLabel, constraints);

		constraints.weightx = 0;
		constraints.insets = new Insets(3, 4, 1, 0);
		rrrAcceptedValueHelpButton = guiHelper.createImageButton(
				"benchmarking.help.rrr",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		rrrAcceptedValueHelpButton.setBorder(null);
		panel.add(rrrAcceptedValueHelpButton, constraints);

		rrrAcceptedValueCombo = new JComboBox();
		guiHelper.setComboDimension2(rrrAcceptedValueCombo, 171);
		panel.add(rrrAcceptedValueCombo, constraints);

		constraints.insets = new Insets(3, 4, 1, 4);
		rrrAcceptedValueText = guiHelper.createTextFieldNumber(40, 38, 18);
		rrrAcceptedValueText.setBorder(border);
		Dimension dimension = rrrAcceptedValueText.getPreferredSize();
		Dimension rrrAcceptedValueDimension = new Dimension(40, (int)dimension.getHeight());
		rrrAcceptedValueText.setMinimumSize(rrrAcceptedValueDimension);
		rrrAcceptedValueText.setPreferredSize(rrrAcceptedValueDimension);
		panel.add(rrrAcceptedValueText, constraints);

		constraints.gridwidth = GridBagConstraints.REMAINDER;
		// The percent label closes the accept row through gridwidth REMAINDER.
		rrrAcceptedPercentageLabel = new JLabel("%");
		panel.add(rrrAcceptedPercentageLabel, constraints);

		// Rejected (created but not added to the panel)

		constraints.gridwidth = 1;
		// The reject widgets are created here so the constructor can disable them and the
		// listeners can write to them.
		rrrRejectedValueLabel = new JLabel("Reject Value");
		constraints.weightx = 0;
		constraints.insets = new Insets(3, 4, 1, 0);
		rrrRejectedValueHelpButton = guiHelper.createImageButton(
				"benchmarking.help.rrr.rejected",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		rrrRejectedValueHelpButton.setBorder(null);
		
		
		rrrRejectedValueCombo = new JComboBox();
		guiHelper.setComboDimension2(rrrRejectedValueCombo, 171);
		constraints.insets = new Insets(3, 4, 1, 4);
		constraints.gridwidth = 2;
		rrrRejectedValueText = guiHelper.createTextFieldNumber(40, 38, 18);

		rrrRejectedValueText.setBorder(border);
		dimension = rrrRejectedValueText.getPreferredSize();
		Dimension rrrRejectedValueDimension = new Dimension(40, (int)dimension.getHeight());
		rrrRejectedValueText.setMinimumSize(rrrRejectedValueDimension);
		rrrRejectedValueText.setPreferredSize(rrrRejectedValueDimension);

		rrrRejectedPercentageLabel = new JLabel("%");

		return panel;
	}

	// Required Rate of Return (RRR) - End

	// Debt Coverage Ratio (DCR)- Start
	private JPanel getDebtCoverageRatioInformationPanel() {

		// Same structure as the Gross Rent Multiplier panel, including the blank two-space unit
		// labels in place of a percent sign.
		JPanel panel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
		panel.setOpaque(false);
		panel.setLayout(layoutManager);

		Border border = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(3, 4, 1, 4);
		constraints.weighty = 1.3;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.fill = GridBagConstraints.NONE;

		constraints.weightx = 0;
		debtCoverageRatioAcceptedValueLabel = new JLabel("Accept Value");
		panel.add(debtCoverageRatioAcceptedValueLabel, constraints);

		constraints.weightx = 0;
		constraints.insets = new Insets(3, 4, 1, 0);
		debtCoverageRatioAcceptedValueHelpButton = guiHelper.createImageButton(
				"benchmarking.help.dcr",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		debtCoverageRatioAcceptedValueHelpButton.setBorder(null);
		panel.add(debtCoverageRatioAcceptedValueHelpButton, constraints);

		debtCoverageRatioAcceptedValueCombo = new JComboBox();
		guiHelper.setComboDimension2(debtCoverageRatioAcceptedValueCombo, 171);
		panel.add(debtCoverageRatioAcceptedValueCombo, constraints);

		constraints.insets = new Insets(3, 4, 1, 4);
		debtCoverageRatioAcceptedValueText = guiHelper.createTextFieldNumber(40, 38, 18);
		debtCoverageRatioAcceptedValueText.setBorder(border);
		Dimension dimension = debtCoverageRatioAcceptedValueText.getPreferredSize();
		Dimension debtCoverageRatioAcceptedValueDimension = new Dimension(40, (int)dimension.getHeight());
		debtCoverageRatioAcceptedValueText.setMinimumSize(debtCoverageRatioAcceptedValueDimension);
		debtCoverageRatioAcceptedValueText.setPreferredSize(debtCoverageRatioAcceptedValueDimension);
		panel.add(debtCoverageRatioAcceptedValueText, constraints);

		constraints.gridwidth = GridBagConstraints.REMAINDER;
		// Blank unit label keeps this metric's row width in line with the percentage metrics.
		debtCoverageRatioAcceptedPercentageLabel = new JLabel("  ");
		panel.add(debtCoverageRatioAcceptedPercentageLabel, constraints);

		// Rejected (created but not added to the panel)

		constraints.gridwidth = 1;
		debtCoverageRatioRejectedValueLabel = new JLabel("Reject Value");
		constraints.weightx = 0;
		constraints.insets = new Insets(3, 4, 1, 0);
		debtCoverageRatioRejectedValueHelpButton = guiHelper.createImageButton(
				"benchmarking.help.dcr.rejected",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		debtCoverageRatioRejectedValueHelpButton.setBorder(null);
		
		
		debtCoverageRatioRejectedValueCombo = new JComboBox();
		guiHelper.setComboDimension2(debtCoverageRatioRejectedValueCombo, 171);
		constraints.insets = new Insets(3, 4, 1, 4);
		constraints.gridwidth = 2;
		debtCoverageRatioRejectedValueText = guiHelper.createTextFieldNumber(40, 38, 18);

		debtCoverageRatioRejectedValueText.setBorder(border);
		dimension = debtCoverageRatioRejectedValueText.getPreferredSize();
		Dimension debtCoverageRatioRejectedValueDimension = new Dimension(40, (int)dimension.getHeight());
		debtCoverageRatioRejectedValueText.setMinimumSize(debtCoverageRatioRejectedValueDimension);
		debtCoverageRatioRejectedValueText.setPreferredSize(debtCoverageRatioRejectedValueDimension);

		// Blank unit label, matching the accept side of this metric.
		debtCoverageRatioRejectedPercentageLabel = new JLabel("  ");

		return panel;
	}

	// Debt Coverage Ratio (DCR) - End

	// Break Even Ratio (BER)- Start
	private JPanel getBreakEvenRatioInformationPanel() {

		// Same structure as the panels above, with "%" as the unit on both sides.
		JPanel panel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
		panel.setOpaque(false);
		panel.setLayout(layoutManager);

		Border border = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(3, 4, 1, 4);
		constraints.weighty = 1.3;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.fill = GridBagConstraints.NONE;

		constraints.weightx = 0;
		breakEvenRatioAcceptedValueLabel = new JLabel("Accept Value");
		panel.add(breakEvenRatioAcceptedValueLabel, constraints);

		constraints.weightx = 0;
		constraints.insets = new Insets(3, 4, 1, 0);
		breakEvenRatioAcceptedValueHelpButton = guiHelper.createImageButton(
				"benchmarking.help.ber",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		breakEvenRatioAcceptedValueHelpButton.setBorder(null);
		panel.add(breakEvenRatioAcceptedValueHelpButton, constraints);

		breakEvenRatioAcceptedValueCombo = new JComboBox();
		guiHelper.setComboDimension2(breakEvenRatioAcceptedValueCombo, 171);
		panel.add(breakEvenRatioAcceptedValueCombo, constraints);

		constraints.insets = new Insets(3, 4, 1, 4);
		breakEvenRatioAcceptedValueText = guiHelper.createTextFieldNumber(40, 38, 18);
		breakEvenRatioAcceptedValueText.setBorder(border);
		Dimension dimension = breakEvenRatioAcceptedValueText.getPreferredSize();
		Dimension breakEvenRatioAcceptedValueDimension = new Dimension(40, (int)dimension.getHeight());
		breakEvenRatioAcceptedValueText.setMinimumSize(breakEvenRatioAcceptedValueDimension);
		breakEvenRatioAcceptedValueText.setPreferredSize(breakEvenRatioAcceptedValueDimension);
		panel.add(breakEvenRatioAcceptedValueText, constraints);

		constraints.gridwidth = GridBagConstraints.REMAINDER;
		// The percent label closes the accept row through gridwidth REMAINDER.
		breakEvenRatioAcceptedPercentageLabel = new JLabel("%");
		panel.add(breakEvenRatioAcceptedPercentageLabel, constraints);

		// Rejected (created but not added to the panel)

		constraints.gridwidth = 1;
		// The reject widgets are built with the same sizes as the accept row.
		breakEvenRatioRejectedValueLabel = new JLabel("Reject Value");
		constraints.weightx = 0;
		constraints.insets = new Insets(3, 4, 1, 0);
		breakEvenRatioRejectedValueHelpButton = guiHelper.createImageButton(
				"benchmarking.help.ber.rejected",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		breakEvenRatioRejectedValueHelpButton.setBorder(null);
		
		
		breakEvenRatioRejectedValueCombo = new JComboBox();
		guiHelper.setComboDimension2(breakEvenRatioRejectedValueCombo, 171);
		constraints.insets = new Insets(3, 4, 1, 4);
		constraints.gridwidth = 2;
		breakEvenRatioRejectedValueText = guiHelper.createTextFieldNumber(40, 38, 18);

		breakEvenRatioRejectedValueText.setBorder(border);
		dimension = breakEvenRatioRejectedValueText.getPreferredSize();
		Dimension breakEvenRatioRejectedValueDimension = new Dimension(40, (int)dimension.getHeight());
		breakEvenRatioRejectedValueText.setMinimumSize(breakEvenRatioRejectedValueDimension);
		breakEvenRatioRejectedValueText.setPreferredSize(breakEvenRatioRejectedValueDimension);

		breakEvenRatioRejectedPercentageLabel = new JLabel("%");

		return panel;
	}

	// Break Even Ratio (BER) - End

	// Loan To Value Ratio (LVR)- Start
	private JPanel getLoanToValueRatioInformationPanel() {

		// Same structure as the panels above, with "%" as the unit on both sides; the constructor
		// places it at the right end of the third row.
		JPanel panel = new BaseGradientPanel(Color.WHITE, Color.LIGHT_GRAY);
		panel.setOpaque(false);
		panel.setLayout(layoutManager);

		Border border = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(3, 4, 1, 4);
		constraints.weighty = 1.3;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.fill = GridBagConstraints.NONE;

		constraints.weightx = 0;
		loanToValueRatioAcceptedValueLabel = new JLabel("Accept Value");
		panel.add(loanToValueRatioAcceptedValueLabel, constraints);

		constraints.weightx = 0;
		constraints.insets = new Insets(3, 4, 1, 0);
		loanToValueRatioAcceptedValueHelpButton = guiHelper.createImageButton(
				"benchmarking.help.lvr",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		loanToValueRatioAcceptedValueHelpButton.setBorder(null);
		panel.add(loanToValueRatioAcceptedValueHelpButton, constraints);

		loanToValueRatioAcceptedValueCombo = new JComboBox();
		guiHelper.setComboDimension2(loanToValueRatioAcceptedValueCombo, 171);
		panel.add(loanToValueRatioAcceptedValueCombo, constraints);

		constraints.insets = new Insets(3, 4, 1, 4);
		loanToValueRatioAcceptedValueText = guiHelper.createTextFieldNumber(40, 38, 18);
		loanToValueRatioAcceptedValueText.setBorder(border);
		Dimension dimension = loanToValueRatioAcceptedValueText.getPreferredSize();
		Dimension loanToValueRatioAcceptedValueDimension = new Dimension(40, (int)dimension.getHeight());
		loanToValueRatioAcceptedValueText.setMinimumSize(loanToValueRatioAcceptedValueDimension);
		loanToValueRatioAcceptedValueText.setPreferredSize(loanToValueRatioAcceptedValueDimension);
		panel.add(loanToValueRatioAcceptedValueText, constraints);

		constraints.gridwidth = GridBagConstraints.REMAINDER;
		// The percent label closes the accept row through gridwidth REMAINDER.
		loanToValueRatioAcceptedPercentageLabel = new JLabel("%");
		panel.add(loanToValueRatioAcceptedPercentageLabel, constraints);

		// Rejected (created but not added to the panel)

		constraints.gridwidth = 1;
		loanToValueRatioRejectedValueLabel = new JLabel("Reject Value");
		constraints.weightx = 0;
		constraints.insets = new Insets(3, 4, 1, 0);
		loanToValueRatioRejectedValueHelpButton = guiHelper.createImageButton(
				"benchmarking.help.lvr.rejected",
				Utility.add("/net/dranonia/realapp/resources", "/images/help2.gif"), 
				Utility.add("/net/dranonia/realapp/resources", "/images/helpPressed.gif"),
				Utility.add("/net/dranonia/realapp/resources", "/images/helpOver.gif"));
		loanToValueRatioRejectedValueHelpButton.setBorder(null);
		
		
		loanToValueRatioRejectedValueCombo = new JComboBox();
		guiHelper.setComboDimension2(loanToValueRatioRejectedValueCombo, 171);
		constraints.insets = new Insets(3, 4, 1, 4);
		constraints.gridwidth = 2;
		loanToValueRatioRejectedValueText = guiHelper.createTextFieldNumber(40, 38, 18);

		loanToValueRatioRejectedValueText.setBorder(border);
		dimension = loanToValueRatioRejectedValueText.getPreferredSize();
		Dimension loanToValueRatioRejectedValueDimension = new Dimension(40, (int)dimension.getHeight());
		loanToValueRatioRejectedValueText.setMinimumSize(loanToValueRatioRejectedValueDimension);
		loanToValueRatioRejectedValueText.setPreferredSize(loanToValueRatioRejectedValueDimension);

		// Last widget assigned here; the constructor expects every field of this group to be
		// non-null once this returns.
		loanToValueRatioRejectedPercentageLabel = new JLabel("%");

		return panel;
	}

	// Loan To Value Ratio (LVR) - End

	// Maps each comparison operator id to the id of its logical opposite
	private static void populateCompareSymbolOppositeMap() {

		// A new HashMap replaces any earlier one, so rerunning this leaves exactly six entries.
		// The ids must match those of the CompareOperatorVO objects in the controller's comparison
		// symbol map, because the listener looks its result up there.
		compareSymbolOppositeMap = new HashMap();
		Long greaterThanId = new Long(1);
		Long greaterThanOrEqualToId = new Long(2);
		Long equalToId = new Long(3);
		Long lessThanId = new Long(4);
		Long lessThanOrEqualToId = new Long(5);
		Long notEqualToId = new Long(6);

		// Each operator maps to its logical negation, and every pair is entered in both
		// directions, so looking up twice returns the start. For example, 1 (greater than) maps to
		// 5 (less than or equal to), and 5 maps back to 1.
		compareSymbolOppositeMap.put(greaterThanId, lessThanOrEqualToId);
		compareSymbolOppositeMap.put(greaterThanOrEqualToId, lessThanId);
		compareSymbolOppositeMap.put(equalToId, notEqualToId);
		compareSymbolOppositeMap.put(lessThanId, greaterThanOrEqualToId);
		compareSymbolOppositeMap.put(lessThanOrEqualToId, greaterThanId);
		compareSymbolOppositeMap.put(notEqualToId, equalToId);

	}

	// Resets the fields and hides the dialog instead of releasing it
	public void dispose() {
		// Resets all fields to zero and all combos to id 0 before hiding. setVisible(false) goes
		// through the override above, which loads nothing when hiding. The native window is not
		// released, so getInstance can hand out this same dialog again, and showing it reloads the
		// settings from the controller.
		setValues(null);
		setVisible(false);
		// Only a request to the JVM; it frees nothing held here, since the static instance still
		// refers to this dialog.
		System.gc();
	}

	// Sets the rejected combo to the opposite operator and copies the accepted value
	public class BenchmarkingDropDownActionListener implements ActionListener {

		/**
		 * The three target widgets of one metric, fixed when the listener is created.
		 */
		private JComboBox rejectedCombo;
		private TextFieldPanel acceptedText;
		private TextFieldPanel rejectedText;

		/**
		 * An inner, non-static class: it reaches the outer guiHelper and the static opposite map
		 * directly.
		 */
		BenchmarkingDropDownActionListener(JComboBox rejectedCombo, TextFieldPanel acceptedText, TextFieldPanel rejectedText) {
			this.rejectedCombo = rejectedCombo;
			this.acceptedText = acceptedText;
			this.rejectedText = rejectedText;
		}

		/**
		 * Worked case: the user picks id 2 (greater than or equal to). The opposite map gives 4,
		 * the controller's symbol map gives the matching operator object, and the reject combo is
		 * set to it. Then accept text "12.5" is parsed and written as 12.5 into the reject field.
		 */
		public void actionPerformed(ActionEvent e) {

			// Any exception here, such as a failed parse or a missing operator, is caught and
			// dropped. Any change already made stays, so the reject combo can be updated while the
			// reject number is not.
			try {
				JComboBox cb = (JComboBox)e.getSource();
				Object obj = cb.getSelectedItem();

				// instanceof is already false for null, so this test alone skips both an empty
				// selection and items of any other type.
				if ( obj != null && obj instanceof CompareOperatorVO ) {
					CompareOperatorVO compareOperatorVO = (CompareOperatorVO)obj;
					// The id is boxed as a Long because the map's keys are Longs and Long.equals
					// compares by value; an id missing from the map gives a null opposite.
					Long oppositeId = (Long)compareSymbolOppositeMap.get( new Long( compareOperatorVO.getId() ) );

					Controller controller = Controller.getInstance();
					// setSelectedItem on a non-editable JComboBox changes the selection only when
					// the object equals one of the combo's items; otherwise the reject combo keeps
					// what it had.
					CompareOperatorVO oppositeCompareOperatorVO = (CompareOperatorVO)controller.getComparisonSymbolMap().get( oppositeId );

					// The operator is set before the number is copied, so a parse failure on the
					// next line still leaves the new reject operator in place.
					rejectedCombo.setSelectedItem( oppositeCompareOperatorVO );
					double value = guiHelper.getNumberFromString(acceptedText.getText());
					( (JFormattedTextField)rejectedText.getTextField() ).setValue( new Double( value ) );

				}

			} catch (Exception ex) {
			}

		}

	}

	// Copies the accepted value into the rejected field when focus leaves
	public static class BenchmarkingValueFocusListener extends FocusAdapter {

		/**
		 * The reject field this listener writes to; it is fixed when the listener is created.
		 */
		private TextFieldPanel rejectedText;
		/**
		 * Needed because the class is static: the owning dialog gives access to its guiHelper for
		 * parsing.
		 */
		final BenchmarkingWindow owner;

		BenchmarkingValueFocusListener(BenchmarkingWindow window, TextFieldPanel rejectedText) {
			this.owner = window;
			this.rejectedText = rejectedText;
		}

		/**
		 * Fires each time the accept field loses focus, whether or not its text changed. For
		 * example, leaving the field with "7" writes 7.0 into the reject field. If the text can't
		 * be parsed, the exception is dropped and the reject field keeps its value.
		 */
		public void focusLost(FocusEvent evt) {

			try {
				// The cast holds because the constructor adds this listener to the
				// TextFieldPanel's inner text field.
				JTextField textField = (JTextField)evt.getComponent();

				double value = owner.guiHelper.getNumberFromString(textField.getText());
				( (JFormattedTextField)rejectedText.getTextField() ).setValue( new Double( value ) );

			} catch (Exception ex) {
			}

		}

	}
}
