package net.dranonia.realapp.gui.body.propertytabs;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

import net.dranonia.realapp.gui.common.GuiConstants;

/**
 * Tab look of the property and indicator help tabs: the selected tab is filled with the
 * application's blue (its title is written in white), the others in light gray.
 */
public class PropertyTabbedPaneUI extends BasicTabbedPaneUI {

	protected void paintTabBackground(Graphics g, int tabPlacement, int tabIndex,
			int x, int y, int w, int h, boolean isSelected) {
		g.setColor(isSelected ? GuiConstants.APP_MAIN_COLOR : new Color(0xE0E0E0));
		g.fillRect(x, y, w, h);
	}
}
