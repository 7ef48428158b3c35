/*
 * Shows a property's mortgages as a loan table on the left, spanning two grid rows, with the
 * detail panel and button panel stacked to its right. Selecting a table row records its index in
 * selectedRow and pushes that row to the table's current loan, the detail panel and the button
 * panel. Add, update and delete change the table's backing list, with update and delete acting at
 * selectedRow, and then refresh the table. populate loads a list and marks the tab dirty, and
 * clear resets the table, the current mortgage and the dirty flag.
 */
package net.dranonia.realapp.gui.body.propertytabs.mortgage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.dranonia.realapp.gui.common.GuiConstants;
import net.dranonia.realapp.gui.common.SectionPanelRedBanner;
import net.dranonia.realapp.vo.PropertyMortgageVO;

public class MortgageTabPanel extends SectionPanelRedBanner 
{

	private GridBagLayout layoutManager;
	GridBagConstraints constraints = new GridBagConstraints();
	Border border = null;
	/**
	 * Set to true by populate and to false by clear; callers can also change it through setDirty.
	 */
	private boolean dirty;
	private PropertyMortgageVO currentPropertyMortgage;
	private LoanTablePanel tablePanel;
	private LoanDetailPanel detailPanel;
	private LoanButtonPanel buttonPanel;
	/**
	 * Index into the table's data list that is shared by the selection listener, deleteTableData
	 * and updateTableData; it is reset to 0 after a delete.
	 */
	private int selectedRow;
	
	public MortgageTabPanel(String title) 
	{
		super(title);
		layoutManager = new GridBagLayout();
		constraints = new GridBagConstraints();
		getBody().setLayout(layoutManager);
		border = BorderFactory.createLineBorder(GuiConstants.APP_MAIN_COLOR);
		
		tablePanel = new LoanTablePanel();
		detailPanel = new LoanDetailPanel();
		buttonPanel = new LoanButtonPanel();
		
		//row 1		
		constraints.insets = new Insets(1,1,4,1);
		constraints.weightx = 1.0;
		constraints.weighty = 1.3;		
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.gridwidth = 1;
		// A height of 2 lets the table run beside both the detail panel and the button panel.
		constraints.gridheight = 2;
		getBody().add(tablePanel,constraints);

		constraints.gridheight = 1;
		// REMAINDER ends the first row at the detail panel, so the next add goes on a new row.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.gridx = 1;		
		getBody().add(detailPanel,constraints);
		
		//row 2
		constraints.insets = new Insets(0,0,0,0);		
		// The gridx of 1 and the REMAINDER width carry over from the detail panel, so the buttons
		// sit in column 1 under the detail panel, beside the taller table.
		getBody().add(buttonPanel,constraints);
		
		setupTableRowClickEvent();
		// The three row actions stay off until populate gets a non-empty list or a row is
		// selected.
		buttonPanel.getEditButton().setEnabled(false);
		buttonPanel.getDeleteButton().setEnabled(false);
		buttonPanel.getAmortizationButton().setEnabled(false);
		
	}
	
	public void populate(List propertyMortgages)
	{
		dirty = true;
		// The buttons are set from the list size alone; for example, a list of 2 mortgages enables
		// all three buttons before any row is selected.
		tablePanel.populate(propertyMortgages);
		
		//if you have mortgages in the table you can edit, 
		//delete and view amorrtization
		if( (propertyMortgages != null) && (propertyMortgages.size() > 0) )
		{
			buttonPanel.getEditButton().setEnabled(true);
			buttonPanel.getDeleteButton().setEnabled(true);
			buttonPanel.getAmortizationButton().setEnabled(true);			
		}
		else
		{
			buttonPanel.getEditButton().setEnabled(false);
			buttonPanel.getDeleteButton().setEnabled(false);
			buttonPanel.getAmortizationButton().setEnabled(false);			
		} 
		
	}

	/**
	 * Builds an empty mortgage on first use, so the result is not null; clear drops it so the next
	 * call builds a new one.
	 */
	public PropertyMortgageVO getCurrentPropertyMortgage() throws Exception
	{
		if (currentPropertyMortgage == null)
		{
			currentPropertyMortgage = new PropertyMortgageVO();
		}
		return currentPropertyMortgage ;
	}

	public boolean isDirty() 
	{
		return dirty;
	}
	
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	private void setupTableRowClickEvent()
	{
		
		ListSelectionModel rowSM = tablePanel.
			getLoansTable().getSelectionModel();
		rowSM.addListSelectionListener(
			new ListSelectionListener() 
			{
				public void valueChanged(ListSelectionEvent e) 
				{
					ListSelectionModel table_ls = 
							(ListSelectionModel)e.getSource();
					if (!table_ls.isSelectionEmpty()) 
					{
						// With several rows selected this takes the first one, and a negative
						// index is clamped to 0.
						selectedRow = table_ls.getMinSelectionIndex();
						if (selectedRow < 0) 
						{
						selectedRow = 0;
						}
						
						buttonPanel.getEditButton().setEnabled(true);
						buttonPanel.getAmortizationButton().setEnabled(true);
						buttonPanel.getDeleteButton().setEnabled(true);
						
						tablePanel.
								getLoansTable().setSelectedRow(selectedRow);
						
						PropertyMortgageVO theRow = null;
						//get the property detail information and 
						//populate the display fields.
						
						theRow = (PropertyMortgageVO) tablePanel.getTableData().get(
								tablePanel.getLoansTable().getSelectedRow());
												
						tablePanel.getLoansTable().setCurrentLoan(theRow);
						detailPanel.setValues(theRow);						
						buttonPanel.setValues(theRow);
					}
					else
					{
						//no selection for some reason so clear the fields.
						detailPanel.setValues(null);						
					}
				}
			}
		);
	}
	
	/**
	 * Removes the row at selectedRow and then selects the first remaining row; for example,
	 * deleting the third of three rows leaves two and shows the first. If the list becomes empty,
	 * the panels are cleared and the buttons turned off. The table is refreshed in every case.
	 */
	public void deleteTableData()
	{
		if(tablePanel.getTableData() != null &&
		  tablePanel.getTableData().size() > 0)
		{
			tablePanel.getTableData().remove(selectedRow);
			
//			 force the selected row to point to the first one in the data list
			selectedRow = 0;
			tablePanel.getLoansTable().setSelectedRow(selectedRow);
			
			if(tablePanel.getTableData().size() > 0)
			{
				PropertyMortgageVO theRow = (PropertyMortgageVO) 
					tablePanel.getTableData().get(selectedRow);
				tablePanel.
					getLoansTable().setCurrentLoan(theRow);				
				detailPanel.setValues(theRow);
				buttonPanel.setValues(theRow);
				
				buttonPanel.getEditButton().setEnabled(true);
				buttonPanel.getAmortizationButton().setEnabled(true);
				buttonPanel.getDeleteButton().setEnabled(true);
				
			}
			else
			{				
				detailPanel.setValues(null);
				buttonPanel.setValues(null);
				
				buttonPanel.getEditButton().setEnabled(false);
				buttonPanel.getAmortizationButton().setEnabled(false);
				buttonPanel.getDeleteButton().setEnabled(false);				
			}
		}
		else
		{
			detailPanel.setValues(null);
			buttonPanel.setValues(null);
		}
		
		tablePanel.refreshTable();		
			
	}	
	
	/**
	 * A null mortgage adds nothing, but the table is still refreshed.
	 */
	public void addTableData(PropertyMortgageVO mortgage){
			
		if(mortgage != null){
			tablePanel.getTableData().add(mortgage);
		}
		tablePanel.refreshTable();
	}

	/**
	 * Copies each field of the given mortgage into the list element at selectedRow rather than
	 * replacing that element, so the same object stays in the list; the given mortgage also
	 * becomes the current one.
	 */
	public void updateTableData(PropertyMortgageVO mortgage){
			
		if(mortgage != null){
			currentPropertyMortgage =  mortgage;
			PropertyMortgageVO theRow = null;
			theRow =  (PropertyMortgageVO) tablePanel.getTableData().get(selectedRow);
			theRow.setActive(mortgage.isActive());
			theRow.setAttorneyFees(mortgage.getAttorneyFees());
			theRow.setBallonPaymentFlag(mortgage.isBallonPaymentFlag());
			theRow.setContactPerson(mortgage.getContactPerson());
			theRow.setDownPayment(mortgage.getDownPayment());
			theRow.setEscrowFees(mortgage.getEscrowFees());
			theRow.setHoaAdvance(mortgage.getHoaAdvance());
			theRow.setId(mortgage.getId());
			theRow.setInterestRate(mortgage.getInterestRate());
			theRow.setLenderName(mortgage.getLenderName());
			theRow.setLoanAmount(mortgage.getLoanAmount());
			theRow.setLoanOriginationFee(mortgage.getLoanOriginationFee());
			theRow.setMonthlyPayment(mortgage.getMonthlyPayment());
			theRow.setMortgageInsurance(mortgage.getMortgageInsurance());
			theRow.setNote(mortgage.getNote());
			theRow.setOther(mortgage.getOther());
			theRow.setPrepaidLoanInterest(mortgage.getPrepaidLoanInterest());
			theRow.setPrepaymentPenaltiesFlag(mortgage.isPrepaymentPenaltiesFlag());
			theRow.setPrimaryPhone(mortgage.getPrimaryPhone());
			theRow.setProgramName(mortgage.getProgramName());
			theRow.setPropertyAppraisal(mortgage.getPropertyAppraisal());
			theRow.setPropertyId(mortgage.getPropertyId());
			theRow.setPropertyInspection(mortgage.getPropertyInspection());
			theRow.setPropertyTaxReimbursement(mortgage.getPropertyTaxReimbursement());
			theRow.setRateTypeId(mortgage.getRateTypeId());
			theRow.setRepaymentType(mortgage.getRepaymentType());
			theRow.setSecondaryPhone(mortgage.getSecondaryPhone());
			theRow.setTerm(mortgage.getTerm());
			theRow.setWebsite(mortgage.getWebsite());
			
			tablePanel.getLoansTable().setCurrentLoan(theRow);
			detailPanel.setValues(theRow);
			buttonPanel.setValues(theRow);
			
		}
		tablePanel.refreshTable();
	}
	
	public void clear()
	{
		tablePanel.clear();
		currentPropertyMortgage = null;
		dirty = false;
	}
	
	public LoanTablePanel getTablePanel() 
	{
		return tablePanel;
	}

	public LoanDetailPanel getDetailPanel() 
	{
		return detailPanel;
	}
	
	/**
	 * True only when the table panel has both mortgages and their ids differ; a missing value or
	 * any exception gives false.
	 */
	public boolean hasChanged()
	{
		boolean hasChanged = false;
		try{
			if(tablePanel != null && tablePanel.getCurrentlyActiveMortgage() != null &&
					tablePanel.getActiveMortgage() != null)
			{
				if(tablePanel.getCurrentlyActiveMortgage().getId() != tablePanel.getActiveMortgage().getId()){
					hasChanged = true;
				}
				else{
					hasChanged =  false;
				}
			}
		}
		catch(Exception ex){
			hasChanged =  false;
		}
		return hasChanged;
	}
	
	
}
