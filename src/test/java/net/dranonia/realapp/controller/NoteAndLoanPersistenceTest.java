/*
 * Works on the one window and database that TestApp.start opens, calling Controller's save and
 * delete methods on the event thread. Each test then checks both the visible tables and a separate
 * BLO read of the stored rows. The tests rely on the sample rows of the fresh database (property
 * ids 1 and 2, mortgage ids 1 to 4) and change them, so later tests see those changes.
 */
package net.dranonia.realapp.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import net.dranonia.realapp.TestApp;
import net.dranonia.realapp.bo.BLO;
import net.dranonia.realapp.gui.body.BodyPanel;
import net.dranonia.realapp.gui.body.propertytabs.PropertyTabPanel;
import net.dranonia.realapp.gui.body.propertytabs.basicinfo.NotesTable;
import net.dranonia.realapp.gui.common.CheckBoxCellEditor;
import net.dranonia.realapp.vo.PropertyMortgageVO;
import net.dranonia.realapp.vo.PropertyNoteVO;

import org.junit.Before;
import org.junit.Test;

/**
 * The notes of the Basic tab and the loans of the Mortgage tab, saved and deleted through the
 * Controller calls the gated buttons would make; and the loan ticked active, stored when the
 * unsaved-changes prompt is answered No.
 */
public class NoteAndLoanPersistenceTest {

	/**
	 * This is the same Controller singleton that the window's buttons use, so its calls also
	 * update the shown tables.
	 */
	private Controller controller = Controller.getInstance();
	/**
	 * A separate BLO, used only to read back what reached the database, independent of the tables.
	 */
	private BLO blo = new BLO();
	private BodyPanel body;

	@Before
	public void setUp() throws Exception {
		// start builds the window only once per JVM, so every test gets the same body panel.
		body = TestApp.start().getBodyPanel();
	}

	/** A new note is stored under the selected property; an edited one is updated. */
	@Test
	public void testNewAndEditedNoteAreStored() throws Exception {
		show(0, PropertyTabPanel.BASIC_TAB);
		final JTable notes = notesTable();
		// Captured before the save because the new note is expected at this row index, which the
		// edit step below selects.
		final int rows = notes.getRowCount();
		// Id 0 marks a new note; the save gives it a positive id, which the edit below reuses.
		final PropertyNoteVO note = note(0, "Offer", "Offered $210,000.");
		run(new Runnable() {
			public void run() {
				controller.savePropertyNote(note);
			}
		});
		assertTrue(note.getId() > 0);
		assertEquals(rows + 1, notes.getRowCount());
		assertEquals("Offered $210,000.", blo.getPropertyNote(note.getId()).getNote());
		assertEquals(1, blo.getPropertyNote(note.getId()).getPropertyId());

		final PropertyNoteVO edited = note(note.getId(), "Counter offer", "Seller countered at $215,000.");
		run(new Runnable() {
			public void run() {
				// Selects the new note's row, as a user would before saving the edit.
				notes.setRowSelectionInterval(rows, rows);
				controller.savePropertyNote(edited);
			}
		});
		assertEquals("Counter offer", blo.getPropertyNote(note.getId()).getDescription());
		assertEquals("Counter offer", notes.getValueAt(rows, 1));
		assertEquals(rows + 1, blo.getPropertyNotes(1).size());
	}

	/** Deleting the selected note removes it from the table and the database. */
	@Test
	public void testDeletedNoteIsGone() throws Exception {
		show(0, PropertyTabPanel.BASIC_TAB);
		final JTable notes = notesTable();
		final int rows = notes.getRowCount();
		// Taken from the database and assumed to be table row 0, the row deleted below.
		final PropertyNoteVO first = (PropertyNoteVO) blo.getPropertyNotes(1).get(0);
		run(new Runnable() {
			public void run() {
				notes.setRowSelectionInterval(0, 0);
				controller.deletePropertyNote(first.getId());
			}
		});
		assertEquals(rows - 1, notes.getRowCount());
		assertFalse(first.getDescription().equals(notes.getValueAt(0, 1)));
		assertNull(blo.getPropertyNote(first.getId()));
		assertEquals(rows - 1, blo.getPropertyNotes(1).size());
	}

	/** A new loan is stored under the selected property; an edited one is updated. */
	@Test
	public void testNewAndEditedLoanAreStored() throws Exception {
		show(0, PropertyTabPanel.MORTGAGE_TAB);
		final JTable loans = body.getPropertyItemsPanel().getMortgageTabPanel().getTablePanel().getLoansTable();
		final int rows = loans.getRowCount();
		// No property id is set here; the assertions below show that the save stores the loan
		// under the selected property 1.
		final PropertyMortgageVO loan = new PropertyMortgageVO();
		loan.setLenderName("Scioto Credit Union");
		loan.setLoanAmount(170000);
		loan.setTerm(20);
		loan.setInterestRate(6.0);
		loan.setRateTypeId(1);
		loan.setRepaymentType(1);
		loan.setDownPayment(49000);
		run(new Runnable() {
			public void run() {
				controller.savePropertyMortgage(loan);
			}
		});
		assertTrue(loan.getId() > 0);
		assertEquals(rows + 1, loans.getRowCount());
		assertEquals("Scioto Credit Union", blo.getPropertyMortgage(loan.getId()).getLenderName());
		assertEquals(1, blo.getPropertyMortgage(loan.getId()).getPropertyId());

		final PropertyMortgageVO edited = blo.getPropertyMortgage(loan.getId());
		edited.setInterestRate(5.5);
		run(new Runnable() {
			public void run() {
				loans.setRowSelectionInterval(rows, rows);
				controller.savePropertyMortgage(edited);
			}
		});
		assertEquals(5.5, blo.getPropertyMortgage(loan.getId()).getInterestRate(), 0.001);
		// Column 3 shows the interest rate as text.
		assertEquals("5.5", loans.getValueAt(rows, 3));
		assertEquals(rows + 1, blo.getPropertyMortgages(1).size());
	}

	/** Deleting the selected loan removes it from the table and the database. */
	@Test
	public void testDeletedLoanIsGone() throws Exception {
		show(0, PropertyTabPanel.MORTGAGE_TAB);
		final JTable loans = body.getPropertyItemsPanel().getMortgageTabPanel().getTablePanel().getLoansTable();
		final int rows = loans.getRowCount();
		run(new Runnable() {
			public void run() {
				// Row 1 is expected to hold mortgage 2; after the delete, the remaining First
				// Federal Savings loan becomes row 0, shows in the detail panel and becomes
				// property 1's selected mortgage.
				loans.setRowSelectionInterval(1, 1);
				controller.deletePropertyMortgage(2);
			}
		});
		assertEquals(rows - 1, loans.getRowCount());
		assertEquals("First Federal Savings", loans.getValueAt(0, 1));
		// control finds the label captioned Lender Name and returns the value label that follows
		// it.
		assertEquals("First Federal Savings", ((JLabel) TestApp.control(body.getPropertyItemsPanel().getMortgageTabPanel().getDetailPanel(), "Lender Name", null)).getText());
		assertNull(blo.getPropertyMortgage(2));
		assertEquals(1, blo.getSelectedPropertyMortgage(1).getId());
	}

	/** Ticking another loan active, then answering No on leaving the property, stores the table. */
	@Test
	public void testTickedLoanIsStoredWhenChangesAreNotSaved() throws Exception {
		show(1, PropertyTabPanel.MORTGAGE_TAB);
		final JTable loans = body.getPropertyItemsPanel().getMortgageTabPanel().getTablePanel().getLoansTable();
		run(new Runnable() {
			public void run() {
				// Starts an edit of column 0 (the active tick) in the second loan row so the check
				// box editor exists; doClick then toggles it.
				loans.editCellAt(1, 0);
				((CheckBoxCellEditor) loans.getCellEditor()).doClick();
			}
		});
		assertEquals("true", loans.getValueAt(1, 0));
		// answer runs selectPreviousRow on the event thread, replies No to the prompt it opens,
		// and returns that prompt's message.
		String message = TestApp.answer(new Runnable() {
			public void run() {
				controller.selectPreviousRow();
			}
		}, new Integer(JOptionPane.NO_OPTION));
		assertTrue(message, message.indexOf("Has Changed") > 0);
		// The ticked loan 4 replaces loan 3 as property 2's active loan.
		assertTrue(blo.getPropertyMortgage(4).isActive());
		assertFalse(blo.getPropertyMortgage(3).isActive());
		assertEquals(4, blo.getSelectedPropertyMortgage(2).getId());
	}

	/** Save with another tab shown keeps the stored Basic values, not the last property's form. */
	@Test
	public void testSaveFromAnotherTabKeepsTheStoredBasic() throws Exception {
		// These three steps leave the Basic form loaded with the row 1 property while row 0 is
		// selected, so the save below must not copy that form into property 1.
		show(1, PropertyTabPanel.BASIC_TAB);
		show(1, PropertyTabPanel.EXPENSE_TAB);
		show(0, PropertyTabPanel.EXPENSE_TAB);
		final double rent = blo.getPropertyBasic(1).getMonthlyRent();
		run(new Runnable() {
			public void run() {
				controller.saveCurrentlySelectedProperty();
			}
		});
		assertEquals(rent, blo.getPropertyBasic(1).getMonthlyRent(), 0.001);
	}

	/** Selects the property at row and the tab, as clicks on them do. */
	private void show(final int row, final int tab) throws Exception {
		run(new Runnable() {
			public void run() {
				// Sets the list selection through its selection model, then the tab, inside one
				// event-thread task.
				body.getPropertyListPanel().getTable().getSelectionModel().setSelectionInterval(row, row);
				body.getPropertyItemsPanel().setSelectedIndex(tab);
			}
		});
	}

	private JTable notesTable() {
		// The first NotesTable found inside the notes panel.
		return (JTable) TestApp.find(body.getPropertyItemsPanel().getBasicInfoTabPanel().getNotesPanel(), NotesTable.class);
	}

	private static PropertyNoteVO note(long id, String description, String text) {
		PropertyNoteVO note = new PropertyNoteVO();
		note.setId(id);
		note.setDate(new Date());
		note.setDescription(description);
		note.setNote(text);
		return note;
	}

	/**
	 * Unlike TestApp.click, nothing answers a dialog here, so invokeAndWait would block on any
	 * modal prompt the action opens.
	 */
	private static void run(Runnable action) throws Exception {
		SwingUtilities.invokeAndWait(action);
	}
}
