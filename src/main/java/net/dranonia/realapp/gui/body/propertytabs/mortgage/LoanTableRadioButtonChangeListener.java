package net.dranonia.realapp.gui.body.propertytabs.mortgage;

import java.util.Map;

import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.dranonia.realapp.controller.Controller;
import net.dranonia.realapp.vo.PropertyMortgageVO;

/**
 * This is a listener for a PropertyMortgageVO.  It should be setup per property mortgage,
 * and is given the map of radio buttons of the same group.  Whenever the radio button changes,
 * the isActive flag of the mortgage vo is set to the button's selected state.
 *
 */
public class LoanTableRadioButtonChangeListener implements ChangeListener {
	
	// this is the property mortgage value object that this radio button listening to
	private PropertyMortgageVO propertyMortgageVO;
	private Map radioButtonMap;
	
	public LoanTableRadioButtonChangeListener(PropertyMortgageVO propertyMortgageVO, Map radioButtonMap) {
		this.propertyMortgageVO = propertyMortgageVO;
		this.radioButtonMap = radioButtonMap;
	}
	
	/**
	 * ChangeEvents also arrive on arming, pressing and rollover, not only selection. The flag is
	 * therefore rewritten several times per click.
	 */
	public void stateChanged( ChangeEvent e ) {
		if ( propertyMortgageVO != null && e.getSource() != null && ( e.getSource() instanceof JRadioButton ) ) {
			JRadioButton button = (JRadioButton) e.getSource();
			
			propertyMortgageVO.setActive( button.isSelected() );
			
			// whenever the active mortgage is changed, we must recalculate the forecasting data automatically, unless
			// the mortgage has been set to false
			if ( propertyMortgageVO.isActive() ) {
				Controller controller = Controller.getInstance();
				
				controller.calculateForeCasting();
			}
		}
	}

}
