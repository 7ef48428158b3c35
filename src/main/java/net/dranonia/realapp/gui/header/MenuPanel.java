/*
 * Builds the application's menu bar panel: File, Tools, Reports and Help menus, each made by its
 * own private builder, all painted with one shared background color and placed in the center of a
 * BorderLayout. The constructor sets that color and fetches the ReportGenerator before any menu is
 * built, because the builders read both fields. New and Save both call
 * guiHelper.displayTrailVersionMessage. Exit goes through the Controller. Tools opens a
 * BenchmarkingWindow centered over the main frame. The Reports items take their listeners straight
 * from ReportGenerator, and Help opens help content or an AboutWindow.
 */
package net.dranonia.realapp.gui.header;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.gui.common.AboutWindow;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.report.ReportGenerator;
import net.dranonia.realapp.gui.startup.MainFrame;

import org.apache.log4j.Logger;

public class MenuPanel extends JPanel {
	private GuiHelper guiHelper = GuiHelper.getInstance();
	private Logger logger = Logger.getLogger(MenuPanel.class);
	private Color backGroundColor;
	private ReportGenerator reportGenerator;

	public MenuPanel() {
		// This must be assigned before getReportsMenu runs, since that builder asks this object
		// for each report listener; building the menus first would dereference a null field.
		this.reportGenerator = ReportGenerator.getInstance();
		// Color.brighter caps each channel at 255, so brightening white still gives plain white;
		// every menu and item built below reads this field.
		this.backGroundColor = Color.WHITE.brighter();
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEtchedBorder(Color.WHITE, Color.GRAY));

		JMenuBar menubar = new JMenuBar();
		this.setBackground(backGroundColor);
		menubar.setBackground(backGroundColor);

		menubar.add(getFileMenu());
		menubar.add(getToolMenu());
		menubar.add(getReportsMenu());
		menubar.add(getHelpMenu());
		menubar.add(new JLabel(" "));

		add(menubar, BorderLayout.CENTER);
	}

	/**
	 * File holds New and Save, then a separator, then Exit. Each item gets a mnemonic and a Ctrl
	 * accelerator (N, S, E), and its listener is attached by the matching setUp method.
	 */
	private JMenu getFileMenu() {
		JMenu fileMenu = new JMenu("File");
		fileMenu.setBackground(backGroundColor);
		JMenuItem newItem = new JMenuItem("New...");
		newItem.setBackground(backGroundColor);
		newItem.setMnemonic('N');
		newItem.setAccelerator(KeyStroke.getKeyStroke("control N"));

		JMenuItem saveItem = new JMenuItem("Save...");
		saveItem.setBackground(backGroundColor);
		saveItem.setMnemonic('S');
		saveItem.setAccelerator(KeyStroke.getKeyStroke("control S"));

		JMenuItem exitItem = new JMenuItem("Exit...");
		exitItem.setBackground(backGroundColor);
		exitItem.setMnemonic('E');
		exitItem.setAccelerator(KeyStroke.getKeyStroke("control E"));

		setUpNewAction(newItem);
		setUpSaveAction(saveItem);
		setUpExitAction(exitItem);

		fileMenu.setMnemonic('F');
		fileMenu.add(newItem);
		fileMenu.add(saveItem);
		fileMenu.addSeparator();
		fileMenu.add(exitItem);

		return fileMenu;

	}

	/**
	 * Tools has one item, reachable by Alt+T then B or directly with Ctrl+B; its listener opens
	 * the benchmarking window.
	 */
	private JMenu getToolMenu() {
		JMenu toolMenu = new JMenu("Tools");
		toolMenu.setBackground(backGroundColor);
		JMenuItem benchmarkingItem = new JMenuItem("Customize Benchmarking Settings...");
		benchmarkingItem.setBackground(backGroundColor);
		benchmarkingItem.setMnemonic('B');
		benchmarkingItem.setAccelerator(KeyStroke.getKeyStroke("control B"));

		setUpBenchmarkingAction(benchmarkingItem);

		toolMenu.setMnemonic('T');
		toolMenu.add(benchmarkingItem);
		toolMenu.addSeparator();

		return toolMenu;
	}

	/**
	 * Report items have no mnemonics or accelerators. Each listener comes from the shared
	 * ReportGenerator, so what a report does on click is decided there rather than in this panel.
	 */
	private JMenu getReportsMenu() {
		JMenu reportsMenu = new JMenu("Reports");
		reportsMenu.setBackground(backGroundColor);
		JMenuItem summaryReportItem = new JMenuItem("Summary Report...");
		summaryReportItem.setBackground(backGroundColor);
		summaryReportItem.addActionListener(reportGenerator.getSummaryReportActionListener());

		JMenuItem indicatorsReportItem = new JMenuItem("Indicators Report...");
		indicatorsReportItem.setBackground(backGroundColor);
		indicatorsReportItem.addActionListener(reportGenerator.getIndicatorReportActionListener());

		JMenuItem financialReportItem = new JMenuItem("Financial Analysis Summary Report...");
		financialReportItem.setBackground(backGroundColor);
		financialReportItem.addActionListener(reportGenerator.getFinancialAnalysisReportActionListener());

		JMenuItem cashFlowReportItem = new JMenuItem("Cash Flow Analysis Report...");
		cashFlowReportItem.setBackground(backGroundColor);
		cashFlowReportItem.addActionListener(reportGenerator.getCashFlowReportActionListener());

		reportsMenu.setMnemonic('R');
		reportsMenu.add(summaryReportItem);
		reportsMenu.addSeparator();
		reportsMenu.add(indicatorsReportItem);
		reportsMenu.addSeparator();
		reportsMenu.add(financialReportItem);
		reportsMenu.addSeparator();
		reportsMenu.add(cashFlowReportItem);

		return reportsMenu;
	}

	private JMenu getHelpMenu() {
		JMenu helpMenu = new JMenu("Help");
		helpMenu.setBackground(backGroundColor);
		JMenuItem indexItem = new JMenuItem("Content and Index");
		indexItem.setBackground(backGroundColor);

		indexItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
                // Opens help at the topic key app.help.introduction through GuiHelper.
                guiHelper.openHelp("app.help.introduction");
			}
		});

		JMenuItem aboutItem = new JMenuItem("About RealBench");
		aboutItem.setBackground(backGroundColor);

		aboutItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The about window is requested with the main frame from MainFrame.FRAME_INSTANCE
				// as its owner.
				AboutWindow aboutWindow = AboutWindow.getInstance(MainFrame.FRAME_INSTANCE);
				aboutWindow.setVisible(true);
			}
		});

		helpMenu.setMnemonic('H');
		helpMenu.add(indexItem);
		helpMenu.addSeparator();
		helpMenu.add(aboutItem);
		return helpMenu;
	}

	/**
	 * Save and New attach identical listeners. Both only call guiHelper.displayTrailVersionMessage
	 * and do nothing else in this class.
	 */
	private void setUpSaveAction(JMenuItem openItem) {
		openItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				guiHelper.displayTrailVersionMessage();
			}
		});
	}

	private void setUpNewAction(JMenuItem openItem) {
		openItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				guiHelper.displayTrailVersionMessage();
			}
		});
	}

	/**
	 * The Controller is fetched at click time, not when the menu is built.
	 */
	private void setUpExitAction(JMenuItem quitItem) {
		quitItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Controller controller = Controller.getInstance();
				try {
					// Prompts about unsaved property changes, then shuts down the database, then
					// ends the process with status 0. If either call throws, the exception is
					// only logged and the application keeps running.
					controller.checkPropertyHasChangedAndPromptConfirmation();
					controller.shutdownDatabase();
					System.exit(0);
				} catch (Exception ex) {
					logger.error(ex);
				}
			}
		});
	}

	private void setUpBenchmarkingAction(JMenuItem benchmarkingItem) {
		benchmarkingItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The frame is read at each click, so the window is placed relative to the frame's
				// current position and size.
				MainFrame gui = (MainFrame)MainFrame.FRAME_INSTANCE;
				BenchmarkingWindow benchmarkingWindow = BenchmarkingWindow.getInstance(gui);
				int imageWidth = 795;
				int imageHeight = 265;
				// This centers the image width under the frame using integer division (795/2 =
				// 397). A frame at x=100 with width 1000 gives 100 + (500 - 397) = 203.
				int imageXLocation = gui.getX() + (gui.getWidth()/2 - imageWidth/2);
				benchmarkingWindow.setLocation(imageXLocation, gui.getY() + 95);
				// The window is made 10 pixels wider and 70 taller than the image size, giving 805
				// by 335.
				benchmarkingWindow.setSize(imageWidth + 10, imageHeight + 70);
				benchmarkingWindow.setVisible(true);
			}
		});
	}

}
