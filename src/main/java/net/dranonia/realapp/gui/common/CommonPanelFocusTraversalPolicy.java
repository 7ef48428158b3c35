/*
 * Moves keyboard focus through a panel in container order but passes over buttons, labels and
 * layout-only components. Each direction takes the superclass's neighbour, recurses past any
 * rejected one, and returns the inner text field when the neighbour is a TextFieldPanel.
 */
package net.dranonia.realapp.gui.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;

public class CommonPanelFocusTraversalPolicy extends ContainerOrderFocusTraversalPolicy {
   
   public Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
      Component returnComponent = super.getComponentAfter(focusCycleRoot, aComponent);
      
      if(returnComponent instanceof JButton ||
    		  returnComponent instanceof JLabel ||
    		  returnComponent instanceof JTextArea ||
    		  returnComponent instanceof JScrollPane ||
    		  returnComponent instanceof JViewport ||
    		  (returnComponent != null && returnComponent.getClass().getName().equals("javax.swing.JScrollPane$ScrollBar")) ||
    		  (returnComponent instanceof JPanel && !(returnComponent instanceof TextFieldPanel))) {
         // Recursing from the rejected component reapplies the same filter, so a run of skipped
         // components is passed over in one call; a null neighbour matches nothing and is returned
         // as is.
         returnComponent = getComponentAfter(focusCycleRoot,returnComponent);
      }  
            
      if(returnComponent instanceof TextFieldPanel){
    	  returnComponent = ((TextFieldPanel) returnComponent).getTextField();
      }
      return returnComponent;
   }      
      
   public Component getComponentBefore(Container focusCycleRoot, Component aComponent) {
      Component returnComponent = super.getComponentBefore(focusCycleRoot, aComponent);
      
      // Going backward, only buttons and labels are skipped.
      if(returnComponent instanceof JButton || returnComponent instanceof JLabel) {
         returnComponent = getComponentBefore(focusCycleRoot,returnComponent);
      }      
            
      if(returnComponent instanceof TextFieldPanel){
    	  returnComponent = ((TextFieldPanel) returnComponent).getTextField();
      }
      return returnComponent;
   } 
}
