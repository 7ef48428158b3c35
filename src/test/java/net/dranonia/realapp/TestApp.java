package net.dranonia.realapp;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.security.Permission;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import net.dranonia.realapp.gui.startup.MainFrame;

/**
 * Test helper: starts the main window as Launcher does (without the splash), on a new database
 * under derby.system.home, and answers the modal dialogs that a job opens.
 */
public class TestApp {

	private static MainFrame frame;

	/** The status of the last System.exit refused by answerWithoutExit, or null. */
	public static Integer exitStatus;

	public static synchronized MainFrame start() throws Exception {
		if (frame == null) {
			delete(new File(System.getProperty("derby.system.home", "target/testdb")));
			frame = new MainFrame();
			frame.loadFrame();
			frame.setVisible(true);
			flush();
		}
		return frame;
	}

	/** Waits until the event queue has run what is queued so far. */
	public static void flush() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	/**
	 * Runs the action on the event thread, as a user's click does, answers the first option pane
	 * it shows with the given value (JOptionPane.YES_OPTION, NO_OPTION, ...) and returns the
	 * pane's message, or null when the action ends without showing one.
	 */
	public static String answer(final Runnable action, final Object value) throws Exception {
		Thread thread = new Thread() {
			public void run() {
				try {
					SwingUtilities.invokeAndWait(action);
				} catch (Exception ex) {
					throw new RuntimeException(ex);
				}
			}
		};
		thread.start();
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			final JOptionPane pane = findOptionPane();
			if (pane != null) {
				String message = String.valueOf(pane.getMessage());
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						pane.setValue(value);
					}
				});
				thread.join(20000);
				return message;
			}
			if (!thread.isAlive()) {
				return null;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog was shown and the action did not end");
	}

	/**
	 * As answer, but a System.exit that the action calls (the trial gate, File > Exit) is refused
	 * and its status kept in exitStatus, so the test JVM goes on.
	 */
	public static String answerWithoutExit(final Runnable action, Object value) throws Exception {
		exitStatus = null;
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int status) {
				exitStatus = new Integer(status);
				throw new SecurityException("exit refused by the test");
			}
		});
		try {
			return answer(new Runnable() {
				public void run() {
					try {
						action.run();
					} catch (SecurityException ex) {
					}
				}
			}, value);
		} finally {
			System.setSecurityManager(null);
		}
	}

	/** Runs the action on the event thread, answering No to an unsaved-changes prompt it shows. */
	public static void click(Runnable action) throws Exception {
		answer(action, new Integer(JOptionPane.NO_OPTION));
		flush();
	}

	/** Selects the tab, then the row of the property list, as a user's clicks do. */
	public static MainFrame show(final int row, final int tab) throws Exception {
		final MainFrame frame = start();
		click(new Runnable() {
			public void run() {
				frame.getBodyPanel().getPropertyItemsPanel().setSelectedIndex(tab);
				frame.getBodyPanel().getPropertyListPanel().getTable().clearSelection();
				frame.getBodyPanel().getPropertyListPanel().getTable().setRowSelectionInterval(row, row);
			}
		});
		return frame;
	}

	/** The first component of the given class in the tree under parent, or null. */
	public static Component find(Container parent, Class type) {
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component child = parent.getComponent(i);
			Component found = type.isInstance(child) ? child
					: child instanceof Container ? find((Container) child, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * The control a user finds by caption under parent: a button that shows the image file
	 * caption (e.g. "analyzeButton.gif") or has caption as tooltip, or else the text field, text
	 * area or value label after the label captioned caption (in the label's panel, else in the
	 * panels around it). When text is not null, it is typed into that field (see type).
	 */
	public static JComponent control(Container parent, String caption, final String text) throws Exception {
		LinkedList queue = new LinkedList(Arrays.asList(parent.getComponents()));
		Component at = null;
		while (at == null && !queue.isEmpty()) {
			Component c = (Component) queue.removeFirst();
			Icon icon = c instanceof JButton ? ((JButton) c).getIcon() : null;
			if (c instanceof JButton && (caption.equals(((JButton) c).getToolTipText())
					|| icon instanceof ImageIcon && String.valueOf(((ImageIcon) icon).getDescription()).endsWith("/" + caption))) {
				return (JButton) c;
			} else if (c instanceof JLabel && caption.equals(String.valueOf(((JLabel) c).getText()).trim())) {
				at = c;
			} else if (c instanceof Container) {
				queue.addAll(Arrays.asList(((Container) c).getComponents()));
			}
		}
		Component found = null;
		for (Container p = at.getParent(); found == null && p != null; at = p, p = p.getParent()) {
			List siblings = Arrays.asList(p.getComponents());
			for (int i = siblings.indexOf(at) + 1; found == null && i < siblings.size(); i++) {
				Component s = (Component) siblings.get(i);
				if (s instanceof JTextComponent || s instanceof JLabel) {
					found = s;
				} else if (s instanceof Container) {
					found = find((Container) s, JTextComponent.class);
					found = found != null ? found : find((Container) s, JLabel.class);
				}
			}
		}
		if (text != null) {
			type((JTextComponent) found, text);
		}
		return (JComponent) found;
	}

	/** The field takes the focus, the text is typed into it and the focus moves on, as Tab does. */
	public static void type(final JTextComponent field, final String text) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				SwingUtilities.getWindowAncestor(field).toFront();
				field.requestFocus();
			}
		});
		awaitFocus(field, true);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				field.setText(text);
				field.transferFocus();
			}
		});
		awaitFocus(field, false);
	}

	/** Waits until the field has or has lost the keyboard focus, and its focus events have run. */
	private static void awaitFocus(Component field, boolean owner) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (field.isFocusOwner() != owner && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		flush();
		if (field.isFocusOwner() != owner) {
			throw new AssertionError("the field did not " + (owner ? "get" : "lose") + " the focus");
		}
	}

	private static JOptionPane findOptionPane() {
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			if (windows[i] instanceof JDialog && windows[i].isShowing()) {
				JDialog dialog = (JDialog) windows[i];
				// a dialog that is being taken down may have lost its root pane already
				if (dialog.getRootPane() != null && dialog.getContentPane().getComponentCount() > 0
						&& dialog.getContentPane().getComponent(0) instanceof JOptionPane) {
					return (JOptionPane) dialog.getContentPane().getComponent(0);
				}
			}
		}
		return null;
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		file.delete();
	}
}
