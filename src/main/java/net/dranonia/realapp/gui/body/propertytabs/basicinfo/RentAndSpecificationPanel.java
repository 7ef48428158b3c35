/*
 * Stacks a rent information section above a property specification section and forwards unit list,
 * populate and clear calls to them. The specification section selects units in its combos, so the
 * two combo fill methods must run before populate or clear.
 */
package net.dranonia.realapp.gui.body.propertytabs.basicinfo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JPanel;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.vo.PropertyBasicVO;

public class RentAndSpecificationPanel extends JPanel {

	private GridBagLayout layoutManager;

	private RentInformationlPanel rentInformationPanel;

	private PropertySpecificationlPanel specificationPanel;

	public RentAndSpecificationPanel() {

		layoutManager = new GridBagLayout();

		this.setLayout(layoutManager);

		GridBagConstraints constraints = new GridBagConstraints();

		// Both sections stretch to the panel's width, and REMAINDER puts each on its own row, so
		// the specification section sits below the rent section.
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 2;
		constraints.weighty = 0.8;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.gridwidth = GridBagConstraints.REMAINDER;

		constraints.insets = new Insets(0, 0, 4, 0);

		rentInformationPanel = new RentInformationlPanel("Rent Information");
		this.add(rentInformationPanel, constraints);

		constraints.insets = new Insets(0, 0, 4, 0);

		specificationPanel = new PropertySpecificationlPanel(
				"Property Specifications");
		this.add(specificationPanel, constraints);

		// Manage focus behaviour: each section is its own focus cycle
		Controller controller = Controller.getInstance();
		// Both sections get the policy returned by the Controller singleton's getTraversalPolicy.
		rentInformationPanel.setFocusTraversalPolicy(controller
				.getTraversalPolicy());
		rentInformationPanel.setFocusCycleRoot(true);

		specificationPanel.setFocusTraversalPolicy(controller
				.getTraversalPolicy());
		specificationPanel.setFocusCycleRoot(true);

	}

	/**
	 * Forwards only to the specification section, which holds both unit combos.
	 */
	public void populateLotUnitOfMeasureCombo(List lotUnitOfMeasures) {

		this.getSpecificationPanel().populateLotUnitOfMeasureCombo(
				lotUnitOfMeasures);

	}

	public void populateLivingSpaceUnitOfMeasureCombo(List lotUnitOfMeasures) {

		this.getSpecificationPanel().populateLivingSpaceUnitOfMeasureCombo(
				lotUnitOfMeasures);

	}

	/**
	 * The specification section is filled before the rent section; a null value object is passed
	 * to both, and the specification section ignores it.
	 */
	public void populate(PropertyBasicVO propertyBasic) {

		this.getSpecificationPanel().populate(propertyBasic);
		this.getRentInformationPanel().populate(propertyBasic);

	}

	public void clear() {

		// Clearing the specification section first means an exception from an empty unit combo
		// stops the call before the rent section is cleared.
		this.getSpecificationPanel().clear();
		this.getRentInformationPanel().clear();

	}

	public RentInformationlPanel getRentInformationPanel() {
		return rentInformationPanel;
	}

	public void setRentInformationPanel(
			RentInformationlPanel rentInformationPanel) {
		this.rentInformationPanel = rentInformationPanel;
	}

	public PropertySpecificationlPanel getSpecificationPanel() {
		return specificationPanel;
	}

	public void setSpecificationPanel(
			PropertySpecificationlPanel specificationPanel) {
		this.specificationPanel = specificationPanel;
	}

}
