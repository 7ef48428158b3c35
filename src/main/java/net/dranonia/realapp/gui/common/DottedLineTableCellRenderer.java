/*
 * Renders a four-column table with a fresh component per cell: column 0 shows the one-based row
 * number stacked one digit per line, column 1 a check box, column 2 word-per-line text and column
 * 3 a three-line address. Each label is drawn with a dotted border and a shared 11-point font. As
 * cells are rendered, getTableCellRendererComponent records the widest name and address cells and
 * the latest address height, which callers read back through the getters and may reset through the
 * setters.
 */
package net.dranonia.realapp.gui.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.DefaultTableCellRenderer;

import net.dranonia.realapp.vo.AddressVO;

public class DottedLineTableCellRenderer extends DefaultTableCellRenderer {
    
    /**
     * Copy of the flag from the latest render call.
     */
    boolean isSelected = false;
    
    Color selectionColor;
    
    Border border;
    
    Font font;
    
    GridBagConstraints constraints;
    
    GridBagConstraints centeredConstraints;
    
    JPanel panel;
    
    /**
     * Widest preferred width seen across columns 1 and 2 together.
     */
    int nameCellWidth = 0;
    
    int addressCellWidth =0;
    
    /**
     * Height of the most recent address cell taller than 1 pixel, overwritten each time rather
     * than kept at the tallest.
     */
    int addressCellHeight = 0;
    
    /**
     * Changes only through its setter.
     */
    int typeCellWidth =0;
	
	public DottedLineTableCellRenderer(Color tableSelectionBackground) {
        
		Color oldCol = tableSelectionBackground;
		
		// Same colour as the table's selection background but with alpha 128 of 255, about half
		// transparent.
		this.selectionColor = new Color(oldCol.getRed(),oldCol.getGreen(),oldCol.getBlue(),128);
		border = new DotDashBorder(DotDashBorder.DOT,Color.GRAY); 
		font = new Font("Arial", Font.PLAIN, 11);
		panel = new JPanel();
        // GridBagLayout stores a copy of the constraints passed to add, so these two objects can
        // be reused for every label.
        constraints = new GridBagConstraints();
    	constraints.fill=GridBagConstraints.BOTH;
    	constraints.gridwidth=GridBagConstraints.REMAINDER;
    	constraints.weightx = 1.0;
    	constraints.weighty = 1.0;
    	constraints.anchor = GridBagConstraints.PAGE_START;
    	
        // Like constraints but keeping the default anchor instead of PAGE_START, used for the
        // centred row number.
        centeredConstraints = new GridBagConstraints();
        centeredConstraints.fill=GridBagConstraints.BOTH;
        centeredConstraints.gridwidth=GridBagConstraints.REMAINDER;
        centeredConstraints.weightx = 1.0;
        centeredConstraints.weighty = 1.0;
    }

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, 	int column){
        this.isSelected = isSelected;
        Component component = null;
        
        // Columns beyond 3 match no case and get a null component.
        switch(column){
        	// row is zero-based, so the first row shows 1.
        	case 0: component = getOrderNumberCellRenderer(String.valueOf(row+1));
        	break;
			case 1: component = getCheckBoxCellRenderer(value);
					if(component.getPreferredSize().width >nameCellWidth)
			        	nameCellWidth = component.getPreferredSize().width;
					break;
			case 2: component = getDefaultCellRenderer(value);
					if(component.getPreferredSize().width >nameCellWidth)
			        	nameCellWidth = component.getPreferredSize().width;
					break;						
			case 3: component = getAddressCellRenderer(value);
					if(component.getPreferredSize().height >1)
						addressCellHeight = component.getPreferredSize().height;
					if(component.getPreferredSize().width >addressCellWidth)
			        	addressCellWidth = component.getPreferredSize().width;
					break;
        }                
        return component;
    }
	
	/**
	 * Builds a panel of three stacked labels: street, then city, state and zip, then country, each
	 * prefixed with a space. Null fields become empty strings, and state and country show their
	 * names. For city Springfield, state Illinois and zip 62701 the middle line is " Springfield,
	 * Illinois 62701"; with all three null it is " ,  ". A value that is not an AddressVO yields
	 * an empty panel.
	 */
	private Component getAddressCellRenderer(Object value){
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
				
		if(value != null && value instanceof AddressVO){
			AddressVO address = (AddressVO)value;
			
			String street = address.getStreet()==null?"":address.getStreet().trim();
			String city = address.getCity()==null?"":address.getCity().trim();
			String state = address.getState()==null?"":address.getState().getName().trim();
			String zip = address.getZipcode()==null?"":address.getZipcode().trim();
			String country = address.getCountry()==null?"":address.getCountry().getName().trim();
			
			StringBuffer streetBuffer = new StringBuffer(1000);
			streetBuffer.append(" ");
			streetBuffer.append(street);
			
			StringBuffer countryBuffer = new StringBuffer(1000);
			countryBuffer.append(" ");
			countryBuffer.append(country);
			
			StringBuffer cityStZipBuffer = new StringBuffer(1000);
			cityStZipBuffer.append(" ");
			cityStZipBuffer.append(city);
			cityStZipBuffer.append(", ");
			cityStZipBuffer.append(state);
			cityStZipBuffer.append(" ");
			cityStZipBuffer.append(zip);
			
			JLabel streetLabel =  new JLabel(streetBuffer.toString());
			streetLabel.setBorder(border);
			streetLabel.setFont(font);
			// Each label has gridwidth REMAINDER, so rows appear in the order they are added, not
			// the order the buffers were built.
			panel.add(streetLabel, this.constraints);
						
			JLabel cityStZipLabel =  new JLabel(cityStZipBuffer.toString());
			cityStZipLabel.setBorder(border);
			cityStZipLabel.setFont(font);
			panel.add(cityStZipLabel, this.constraints);
			
			JLabel countryLabel =  new JLabel(countryBuffer.toString());
			countryLabel.setBorder(border);
			countryLabel.setFont(font);
			panel.add(countryLabel, this.constraints);
			
		}
		return panel;
	} 
    
    
    /**
     * Only a String value yields a check box; it is ticked when the text is "true" in any letter
     * case, per Boolean.valueOf, and left clear for any other text. Other values give null.
     */
    private Component getCheckBoxCellRenderer(Object value){
        JCheckBox checkBox = null;
        if(value != null && value instanceof String){
            checkBox = new JCheckBox();
            checkBox.setBorder(border);            
            checkBox.setBackground(new Color(0xfff8dc));
            checkBox.setSelected(Boolean.valueOf(value.toString()));                        
        }                        
        return checkBox;
    }
    
    /**
     * A null or non-String value gives an empty panel.
     */
    private Component getDefaultCellRenderer(Object value){
    	JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		
        if(value != null && value instanceof String){
            String valueString = (String)value;
            // Same word-per-line HTML as DottedLineCellRenderer: "a b" becomes
            // <html>&nbsp;a<br>&nbsp;b</html>.
            valueString = valueString.trim().replaceAll(" ", "<br>&nbsp;");
            StringBuffer buffer = new StringBuffer(1000);
            buffer.append("<html>");
            buffer.append("&nbsp;");
            buffer.append(valueString);
            buffer.append("</html>");                                                
            
            JLabel label = new JLabel(buffer.toString());
            label.setBorder(border);
            label.setFont(font);
           
            panel.add(label, this.constraints);
        }
        return panel;
    }
    
    /**
     * Wraps the row number in a gradient label with a raised bevel, centred in its own panel.
     */
    private Component getOrderNumberCellRenderer(Object value){
        JPanel panel = new JPanel();
        
		panel.setLayout(new GridBagLayout());
		
        if(value != null && value instanceof String){
            String valueString = (String)value;
            valueString = breakStringPerCharacter(valueString);
            
            JLabel label =new GradientLabel(valueString, Color.LIGHT_GRAY, Color.WHITE);
            label.setVerticalAlignment(SwingConstants.CENTER);
            label.setHorizontalAlignment(SwingConstants.CENTER);
            label.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
            label.setFont(font);
            
            panel.add(label, this.centeredConstraints);
        }
        return panel;
    } 

	/**
	 * @return Returns the addressCellWidth.
	 */
	public int getAddressCellWidth() {
		return addressCellWidth;
	}

	/**
	 * @param addressCellWidth The addressCellWidth to set.
	 */
	public void setAddressCellWidth(int addressCellWidth) {
		this.addressCellWidth = addressCellWidth;
	}

	/**
	 * @return Returns the nameCellWidth.
	 */
	public int getNameCellWidth() {
		return nameCellWidth;
	}

	/**
	 * @param nameCellWidth The nameCellWidth to set.
	 */
	public void setNameCellWidth(int nameCellWidth) {
		this.nameCellWidth = nameCellWidth;
	}

	/**
	 * @return Returns the typeCellWidth.
	 */
	public int getTypeCellWidth() {
		return typeCellWidth;
	}

	/**
	 * @param typeCellWidth The typeCellWidth to set.
	 */
	public void setTypeCellWidth(int typeCellWidth) {
		this.typeCellWidth = typeCellWidth;
	}

	/**
	 * @return Returns the addressCellHeight.
	 */
	public int getAddressCellHeight() {
		return addressCellHeight;
	}

	/**
	 * @param addressCellHeight The addressCellHeight to set.
	 */
	public void setAddressCellHeight(int addressCellHeight) {
		this.addressCellHeight = addressCellHeight;
	}

	/**
	 * Turns a string of two or more characters into an HTML table with one character per row, so
	 * "12" becomes <html><table><tr><td>1</td></tr><tr><td>2</td></tr></table></html>; a single
	 * character is only wrapped, giving <html>7</html> for "7", and an empty string gives
	 * <html></html>.
	 */
	private String breakStringPerCharacter(String valueString){
		StringBuffer buffer = null;
		if(valueString != null && valueString.length() > 1){
			buffer = new StringBuffer(1000);
			buffer.append("<table>");
				       
			for(int x=0;x<valueString.length();x++){
				buffer.append("<tr><td>");
				buffer.append(valueString.substring(x,x+1));
				buffer.append("</td></tr>");
			}
			buffer.append("</table>");
		}
		else
			buffer = new StringBuffer(valueString);
		valueString = new StringBuffer("<html>").append(buffer.toString()).append("</html>").toString();
		return valueString;
		
	}
}
