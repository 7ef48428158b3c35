/*
 * Stacked 3D bar renderer that writes each bar segment's value in bold Arial inside the segment.
 * Every setting is made once in the constructor as a series default.
 */
package net.dranonia.realapp.gui.report;

import java.awt.Font;

import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.renderer.category.StackedBarRenderer3D;
import org.jfree.ui.TextAnchor;

/**
 * Renderer of the reports' stacked 3D bar charts that writes each bar's amount on the bar.
 */
public class BarValueCustomRenderer extends StackedBarRenderer3D {

	public BarValueCustomRenderer() {
		// The standard generator produces the item's value as the label text.
		setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
		setBaseItemLabelFont(new Font("Arial", Font.BOLD, 10));
		// Without this, the generated labels would not be drawn.
		setBaseItemLabelsVisible(true);
		// The same centered position is set for positive and negative values, so every label sits
		// in the middle of its segment.
		setBasePositiveItemLabelPosition(new ItemLabelPosition(ItemLabelAnchor.CENTER, TextAnchor.CENTER));
		setBaseNegativeItemLabelPosition(new ItemLabelPosition(ItemLabelAnchor.CENTER, TextAnchor.CENTER));
	}
}
