package net.dranonia.realapp.gui.common;

import java.awt.Color;
import java.awt.Font;

/**
 * Colors and fonts shared by the screens.
 */
public class GuiConstants {

	/** The application's blue: banners, borders, section titles. */
	public static final Color APP_MAIN_COLOR = new Color(0x003399);

	public static final Font APP_FONT1 = new Font("Dialog", Font.BOLD, 12);

	public static final Font APP_FONT2 = new Font("Dialog", Font.BOLD, 14);

	public static final Font APP_FONT3 = new Font("Dialog", Font.PLAIN, 11);

	public static final Font COMBO_FONT = new Font("Dialog", Font.PLAIN, 11);

}
