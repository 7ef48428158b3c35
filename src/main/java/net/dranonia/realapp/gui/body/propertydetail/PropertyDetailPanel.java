/*
 * Assembles the property detail view in one GridBagLayout: a button bar across the top, the
 * general information panel beside a photo viewer, and the financial information panel across the
 * bottom. Both information panels are made focus cycle roots that share one
 * DetailPanelFocusTraversalPolicy, so Tab carries focus from the general fields into the financial
 * fields. Enabling or disabling this panel is passed on to its direct children, and while disabled
 * the panel is drawn by guiHelper.grayOutComponent instead of the normal background.
 */
package net.dranonia.realapp.gui.body.propertydetail;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.gui.common.GuiHelper;
import net.dranonia.realapp.gui.common.PhotoViewerPanel;

public class PropertyDetailPanel extends JPanel {
    private GridBagLayout                   layoutManager;

    private PropertyGeneralInformationPanel propertyGeneralInformationPanel;
    private PhotoViewerPanel              imagePanel;
    private PropertyFinancialInformationPanel propertyFinancialInformationPanel;

    private GuiHelper guiHelper = GuiHelper.getInstance();

    /**
     * Package-private, unlike the other child panels; getDetailButtonsPanel also returns it.
     */
    DetailButtonsPanel detailButtonsPanel;

    public PropertyDetailPanel() {
        super();

        //initialize panel
        this.layoutManager = new GridBagLayout();
        this.setLayout(layoutManager);

        Border lineBorder = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);

        this.setBorder(lineBorder);

        //create the individual panels for this main panel

        propertyGeneralInformationPanel = new PropertyGeneralInformationPanel(" Property General Information ");
        propertyGeneralInformationPanel.setOpaque(true);

        imagePanel = new PhotoViewerPanel();

        propertyFinancialInformationPanel = new PropertyFinancialInformationPanel(" Property Financial Information ");

        /*Create a focus traversal policy for the property panels and apply it to both*/
        DetailPanelFocusTraversalPolicy propertyDetailPanelFocusTraversalPolicy = new DetailPanelFocusTraversalPolicy(propertyGeneralInformationPanel, propertyFinancialInformationPanel);
        // A single policy instance is set on both panels. Because each panel is a focus cycle
        // root, Tab inside either one consults this policy, which sends focus from the country
        // combo to the purchase price field and wraps to the name field when the next component
        // would be a ChartPanel.
        propertyGeneralInformationPanel.setFocusTraversalPolicy(propertyDetailPanelFocusTraversalPolicy);
        propertyGeneralInformationPanel.setFocusCycleRoot(true);
        propertyFinancialInformationPanel.setFocusTraversalPolicy(propertyDetailPanelFocusTraversalPolicy);
        propertyFinancialInformationPanel.setFocusCycleRoot(true);

        detailButtonsPanel = new DetailButtonsPanel(
            Color.WHITE,
            Color.LIGHT_GRAY
        );

        // One constraints object is reused for every add, so any value that is not reset carries
        // over; the (3,3,3,3) insets set for the general panel also apply to the photo and
        // financial panels.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill      = GridBagConstraints.BOTH;
        gridBagConstraints.weightx   = 2.0;
        gridBagConstraints.weighty   = 0.8;
        gridBagConstraints.insets    = new Insets(1,1,1,1);
        gridBagConstraints.anchor    = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        // gridwidth REMAINDER ends the row, so the buttons panel spans the whole first row on its
        // own.
        add(detailButtonsPanel, gridBagConstraints);

        /*row1, col1 - property general information panel*/
        gridBagConstraints.fill      = GridBagConstraints.BOTH;
        gridBagConstraints.insets    = new Insets(3,3,3,3);
        gridBagConstraints.weightx   = 2.0;
        // Each row's height share follows the largest weighty in that row: 0.8, 2.3 and 4.0. For
        // example, 710 extra pixels split into about 80, 230 and 400.
        gridBagConstraints.weighty   = 2.3;
        gridBagConstraints.gridwidth = 1;
        add(propertyGeneralInformationPanel, gridBagConstraints);

        /*row1, col2 - photo viewer panel*/
        gridBagConstraints.ipady     = 0;//reset padding
        gridBagConstraints.weightx   = 1.0;
        gridBagConstraints.weighty   = 1.0;
        gridBagConstraints.fill      = GridBagConstraints.BOTH;
        gridBagConstraints.anchor    = GridBagConstraints.CENTER;
        // REMAINDER ends the second row after the photo viewer, placing it to the right of the
        // general panel.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        add(imagePanel, gridBagConstraints);

        /*row2 - property financial information panel*/
        gridBagConstraints.weightx   = 1.0;
        gridBagConstraints.weighty   = 4.0;
        gridBagConstraints.fill      = GridBagConstraints.BOTH;
        gridBagConstraints.anchor    = GridBagConstraints.LAST_LINE_START;
        // gridwidth is still REMAINDER from the photo viewer, so the financial panel spans the
        // full third row.
        add(propertyFinancialInformationPanel, gridBagConstraints);
    }

    /**
     * @return Returns the image panel
     */
    public PhotoViewerPanel getImagePanel() {
        return imagePanel;
    }

    /**
     * @return Returns the layoutManager.
     */
    public GridBagLayout getLayoutManager() {
        return layoutManager;
    }

    /**
     * @return Returns the propertyFinancialInformationPanel.
     */
    public PropertyFinancialInformationPanel getPropertyFinancialInformationPanel() {
        return propertyFinancialInformationPanel;
    }

    /**
     * @return Returns the propertyGeneralInformationPanel.
     */
    public PropertyGeneralInformationPanel getPropertyGeneralInformationPanel() {
        return propertyGeneralInformationPanel;
    }

    public DetailButtonsPanel getDetailButtonsPanel() {
        return detailButtonsPanel;
    }

    public void setEnabled(boolean status) {
        // Only direct children are passed in, since getComponents does not descend; they are
        // switched before this panel's own flag.
        guiHelper.setEnableComponents(this.getComponents(), status);
        super.setEnabled(status);
    }

    public void paintComponent(Graphics g) {
        // When disabled, super.paintComponent is skipped, so the usual background fill is replaced
        // entirely by what guiHelper.grayOutComponent draws.
        if (isEnabled()) {
            super.paintComponent(g);
        } else {
            guiHelper.grayOutComponent(g, this);
        }
    }
}
