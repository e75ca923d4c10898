/*
 * Shows an address book as a read-only table of serial number, name, e-mail and canonical ID,
 * filled from AppConfigBase.addressBookFile when the panel is built. The panel owns the in-memory
 * map addressBook and the table model, and the Add, Edit, Remove, OK and double-click listeners in
 * this package read and change these package-private fields directly. Add and Edit open a modal
 * UpdateAddressBookPanel through showEntryDialog, then update both the map and the table, while
 * Remove deletes from both. Nothing reaches the file until OK, whose listener rebuilds the map
 * from the table rows, saves it and sets selectedValue. Exceptions are caught and passed to the
 * controller's removeEntry.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;

public class AddressBookPanel extends JPanel {
	/**
	 * Controller that receives status text through setStatus and exception reports through
	 * removeEntry.
	 */
	MainController log = null;
	/**
	 * Result of the last OK click: the chosen row's e-mail or canonical ID, or an empty string; it
	 * stays null until SaveButtonListener sets it.
	 */
	String selectedValue = null;
	/**
	 * Maps each contact name to a small Hashtable with keys "email" and "cid". A saved dialog
	 * entry and the OK click replace it with a new object, while Remove changes it in place.
	 */
	Hashtable addressBook = null;
	/**
	 * The table's AddressTableModel, cast to DefaultTableModel; column 1 holds the name that keys
	 * addressBook.
	 */
	DefaultTableModel tableModel = null;
	/**
	 * Model row index of the entry being edited or removed; -1 means the next saved dialog entry
	 * is appended as a new row.
	 */
	int editingRow = -1;
	private JButton addButton;
	JButton cancelButton;
	JButton editButton;
	JButton okButton;
	private JButton removeButton;
	/**
	 * When ticked, OK prefers a row's canonical ID over its e-mail; while it is visible, OK will
	 * not close without a selected row.
	 */
	public JCheckBox canonicalCheckBox;
	private JLabel iconLabel;
	private JLabel infoLabel;
	private JPanel buttonPanel;
	private JPanel infoPanel;
	private JPanel okCancelPanel;
	private JScrollPane scrollPane;
	private JSeparator separator;
	/**
	 * Package-private so the listeners can read its selected row.
	 */
	JTable table;

	/**
	 * Builds the widgets, lays them out, fills the table from the address book file and wires the
	 * listeners. Any exception aborts the rest of construction and is reported through
	 * log.removeEntry, which can leave a partly built panel.
	 */
	public AddressBookPanel(MainController log) {
		try {
			this.log = log;
			log.setStatus("Enter in initializing Address Book panel");
			// Both calls change process-wide Swing settings, the default option-pane locale and
			// the look and feel, so they affect every component created afterwards, not just this
			// panel.
			JOptionPane.setDefaultLocale(Locale.ENGLISH);
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			this.scrollPane = new JScrollPane();
			this.table = new JTable();
			this.infoPanel = new JPanel();
			this.infoLabel = new JLabel();
			this.iconLabel = new JLabel();
			this.buttonPanel = new JPanel();
			this.addButton = new JButton();
			this.editButton = new JButton();
			this.removeButton = new JButton();
			this.separator = new JSeparator();
			this.okCancelPanel = new JPanel();
			this.okButton = new JButton();
			this.cancelButton = new JButton();
			this.canonicalCheckBox = new JCheckBox();
			setForeground(new Color(51, 0, 204));
			setMinimumSize(new Dimension(470, 350));
			setPreferredSize(new Dimension(470, 350));
			setLayout(new GridBagLayout());

			// AddressTableModel reports every cell as non-editable, so rows change only through
			// the entry dialog and the Remove button.
			this.table.setModel(new AddressTableModel(this,new Object[][] {}, new String[] {"S.No", "Name", "E-mail ","Canonical Id" }));
			this.table.getTableHeader().setReorderingAllowed(false);
			this.scrollPane.setViewportView(this.table);
			this.table.getColumnModel().getColumn(0).setResizable(false);
			this.table.getColumnModel().getColumn(0).setPreferredWidth(20);
			this.table.getColumnModel().getColumn(1).setPreferredWidth(120);
			this.table.getColumnModel().getColumn(2).setPreferredWidth(150);
			this.table.getColumnModel().getColumn(3).setPreferredWidth(150);

			// Grid rows: 0 info strip, 1 the table (the only row with vertical weight, so it takes
			// any extra height), 2 Add/Edit/Remove, 3 separator, 4 the check box on the left and
			// OK/Cancel on the right.
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 1;
			gridBagConstraints1.gridwidth = 2;
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
			add(this.scrollPane, gridBagConstraints1);

			this.infoPanel.setLayout(new GridBagLayout());

			this.infoLabel.setText("<html><body><b>Address Book : </b>Find a contact from Address Book or Add, Edit or Delete from the list.</body></html>");
			this.infoLabel.setEnabled(false);
			this.infoLabel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 56));
			this.infoLabel.setMinimumSize(new Dimension(325, 35));
			this.infoLabel.setPreferredSize(new Dimension(325, 35));
			this.infoLabel.addAncestorListener(new AncestorAddedListener(this));
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.insets = new Insets(0, 4, 0, 0);
			this.infoPanel.add(this.infoLabel, gridBagConstraints2);

			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			this.infoPanel.add(this.iconLabel, gridBagConstraints3);

			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.gridwidth = 2;
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.insets = new Insets(5, 3, 5, 3);
			add(this.infoPanel, gridBagConstraints4);
			
			this.buttonPanel.setLayout(new GridBagLayout());
			this.addButton.setText("Add");
			this.addButton.setToolTipText("Add User Defined Headers");
			this.addButton.setMargin(new Insets(2, 2, 2, 2));
			this.addButton.setMaximumSize(new Dimension(93, 23));
			this.addButton.setMinimumSize(new Dimension(93, 23));
			this.addButton.setPreferredSize(new Dimension(93, 23));
			// Add reaches showEntryDialog(true) through this listener; Edit and a double click on
			// a row reach showEntryDialog(false).
			this.addButton.addActionListener(new AddButtonListener(this));
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			this.buttonPanel.add(this.addButton, gridBagConstraints5);

			this.editButton.setText("Edit");
			this.editButton.setToolTipText("Edit User Defined Headers");
			this.editButton.setMargin(new Insets(2, 2, 2, 2));
			this.editButton.setMaximumSize(new Dimension(93, 23));
			this.editButton.setMinimumSize(new Dimension(93, 23));
			this.editButton.setPreferredSize(new Dimension(93, 23));
			this.editButton.addActionListener(new EditButtonListener(this));
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.insets = new Insets(0, 2, 0, 0);
			this.buttonPanel.add(this.editButton, gridBagConstraints6);

			this.removeButton.setText("Remove");
			this.removeButton.setToolTipText("Remove User Defined Headers");
			this.removeButton.setMargin(new Insets(2, 2, 2, 2));
			this.removeButton.setMaximumSize(new Dimension(93, 23));
			this.removeButton.setMinimumSize(new Dimension(93, 23));
			this.removeButton.setPreferredSize(new Dimension(93, 23));
			this.removeButton.addActionListener(new RemoveButtonListener(this));
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 2;
			gridBagConstraints7.gridy = 0;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.insets = new Insets(0, 2, 0, 0);
			this.buttonPanel.add(this.removeButton, gridBagConstraints7);

			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.gridy = 2;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.insets = new Insets(5, 3, 3, 3);
			add(this.buttonPanel, gridBagConstraints8);

			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.gridy = 3;
			gridBagConstraints9.gridwidth = 2;
			gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints9.anchor = GridBagConstraints.SOUTH;
			gridBagConstraints9.insets = new Insets(3, 5, 0, 5);
			add(this.separator, gridBagConstraints9);

			this.okCancelPanel.setLayout(new GridBagLayout());
			this.okButton.setText("OK");
			this.okButton.setToolTipText("OK");
			this.okButton.setMaximumSize(new Dimension(65, 23));
			this.okButton.setMinimumSize(new Dimension(65, 23));
			this.okButton.setPreferredSize(new Dimension(65, 23));
			// OK saves the table to the file and chooses the selected value; see
			// SaveButtonListener.
			this.okButton.addActionListener(new SaveButtonListener(this));
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.gridy = 0;
			gridBagConstraints10.anchor = GridBagConstraints.WEST;
			this.okCancelPanel.add(this.okButton, gridBagConstraints10);

			this.cancelButton.setText("Cancel");
			this.cancelButton.setToolTipText("Cancel");
			// SaveButtonListener also clicks this button after a completed OK, so this listener
			// runs on both OK and Cancel.
			this.cancelButton.addActionListener(new AddressBookCloseListener(this));
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 2;
			gridBagConstraints11.gridy = 0;
			gridBagConstraints11.anchor = GridBagConstraints.EAST;
			gridBagConstraints11.insets = new Insets(0, 2, 0, 0);
			this.okCancelPanel.add(this.cancelButton, gridBagConstraints11);

			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 1;
			gridBagConstraints12.gridy = 4;
			gridBagConstraints12.anchor = GridBagConstraints.SOUTHEAST;
			gridBagConstraints12.insets = new Insets(5, 3, 3, 3);
			add(this.okCancelPanel, gridBagConstraints12);
			this.canonicalCheckBox.setText("<html><b>Use Canonical ID</b></html>");
			this.canonicalCheckBox.addActionListener(new CanonicalCheckListener(this));
			GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
			gridBagConstraints40.gridx = 0;
			gridBagConstraints40.gridy = 4;
			gridBagConstraints40.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints40.anchor = GridBagConstraints.SOUTHWEST;
			gridBagConstraints40.weightx = 1.0;
			gridBagConstraints40.insets = new Insets(0, 3, 0, 0);
			add(this.canonicalCheckBox, gridBagConstraints40);

			// Column 0 reuses the header renderer so serial numbers look like row headers. A
			// renderer set on a column takes precedence over the table-wide StripedCellRenderer
			// set below, and the width of 40 replaces the earlier 20.
			table.getColumnModel().getColumn(0).setCellRenderer(table.getTableHeader().getDefaultRenderer());
			table.getColumnModel().getColumn(0).setPreferredWidth(40);
			table.getColumnModel().getColumn(0).setMinWidth(40);

			// Icons load in their own try, so a failure here only skips the remaining icons
			// instead of aborting construction.
			try {
				log.setStatus("Enter in set Address Book panel icons.");
				java.net.URL imgURL9 = AddressBookPanel.class.getResource("/images/objectpaste.png");
				this.iconLabel.setIcon(new ImageIcon(imgURL9));
				java.net.URL addIconURL = AddressBookPanel.class.getResource("/images/button_add.png");
				addButton.setIcon(new ImageIcon(addIconURL));
				java.net.URL editIconURL = AddressBookPanel.class.getResource("/images/button_edit.png");
				editButton.setIcon(new ImageIcon(editIconURL));
				java.net.URL removeIconURL = AddressBookPanel.class.getResource("/images/button_delete.png");
				removeButton.setIcon(new ImageIcon(removeIconURL));
				log.setStatus("Exit from set Address Book panel icons.");
			} catch (Exception e) {
				String strackTrace = LogUtil.stackTraceToString(e);
				log.removeEntry("Exception in set Address Book panel icons." + e.getMessage() + "Stacktrace " + strackTrace);
			}
			table.setDefaultRenderer(Object.class, new StripedCellRenderer());
			tableModel = (DefaultTableModel) table.getModel();

			// Must run after tableModel is assigned on the line above, because populateTable adds
			// rows through that field.
			populateTable();

			table.addMouseListener(new AddressTableMouseListener(this));
			log.setStatus("Exit from initializing Address Book panel");
		} catch (Exception e) {
			String strackTrace = LogUtil.stackTraceToString(e);
			this.log.removeEntry("Exception in Initializing AddressBook panel" + e.getMessage() + "Stacktrace " + strackTrace);
		}
	}

	/**
	 * Returns what the last OK click chose: a row's e-mail or canonical ID, an empty string when
	 * none applied, or null before any OK click.
	 */
	public final String getSelectedValue() {
		return selectedValue;
	}

	/**
	 * Loads the address book file into addressBook and appends one row for each name whose entry
	 * map is non-empty. Rows are numbered from 1 in the map's key order, which Hashtable leaves
	 * unspecified. Any failure, including during the load, stops filling, is reported through
	 * log.removeEntry and keeps the rows added so far.
	 */
	private void populateTable() {
		try {
			log.setStatus("Enter in set Address Book table.");
			int rowIndex = 0;
			addressBook = LogUtil.loadAddressBook(AppConfigBase.addressBookFile);
			Enumeration e = addressBook.keys();
			while (e.hasMoreElements()) {
				rowIndex++;
				String name = (String) e.nextElement();
				String emailId = "";
				String canonicalId = "";
				Hashtable emailIdTable = (Hashtable) addressBook.get(name);
				if (emailIdTable == null || emailIdTable.isEmpty()) {
					// Undoes the increment for a skipped name so serial numbers stay consecutive:
					// keys A, an empty B, then C get serials 1 and 2.
					rowIndex--;
					continue;
				}
				// Every pass reads the same two keys, so the result equals a single read: the
				// entry's "email" and "cid" values, or null for a missing key.
				for (int i = 0; i < emailIdTable.size(); i++) {
					emailId = (String) emailIdTable.get("email");
					canonicalId = (String) emailIdTable.get("cid");
				}
				Vector nextRow = new Vector();
				nextRow.add(Integer.valueOf(rowIndex));
				nextRow.add(name);
				nextRow.add(emailId);
				nextRow.add(canonicalId);
				tableModel.addRow(nextRow);
				log.setStatus("Exit from set Address Book table.");
			}
		} catch (Exception e) {
			String strackTrace = LogUtil.stackTraceToString(e);
			log.removeEntry("Exception in set Address Book table" + e.getMessage() + "Stacktrace " + strackTrace);
		}
	}

	/**
	 * Opens a modal UpdateAddressBookPanel, either for a new entry (isAdd true) or for the
	 * selected row, and on save writes the result into addressBook and the table. It works on a
	 * copy of addressBook, so closing without saving changes nothing. The panel must sit inside a
	 * JDialog, because the parent lookup is cast below; any failure is caught and reported through
	 * log.removeEntry.
	 */
	final void showEntryDialog(boolean isAdd) {
		try {
			log.setStatus("Enter in Add/Edit Address Book values.");
			UpdateAddressBookPanel uabp = new UpdateAddressBookPanel(log);
			// Copy, so the live map stays unchanged unless the dialog reports saved.
			Hashtable entriesTable = new Hashtable(addressBook);
			if (isAdd) {
				editingRow = -1;
				uabp.setEntries(entriesTable);
			} else {
				// Converts the selected view row to a model row; EditButtonListener returns early
				// when no row is selected, so a row exists here.
				editingRow = table.getSelectedRow();
				editingRow = table.convertRowIndexToModel(editingRow);
				uabp.addButton.setText("Edit");
				java.net.URL editIconURL = UpdateAddressBookPanel.class.getResource("/images/button_edit.png");
				uabp.addButton.setIcon(new ImageIcon(editIconURL));
				// Drops the edited name from the copy given to the dialog. On save the new name is
				// put back, so a renamed contact leaves no entry under its old key.
				entriesTable.remove((String) table.getValueAt(editingRow, 1));
				uabp.setEntries(entriesTable);
				uabp.nameField.setText((String) table.getValueAt(editingRow, 1));
				uabp.emailField.setText((String) table.getValueAt(editingRow, 2));
				uabp.canonicalIdField.setText((String) table.getValueAt(editingRow, 3));
			}
			// The cast fails unless the nearest window found is a JDialog; the new dialog is owned
			// by that window and centred on it.
			JDialog pd = (JDialog) LogUtil.findParentWindow(this.getParent());
			JDialog d = new JDialog(pd);
			d.setTitle("Address Book");
			d.add(uabp);
			d.setMaximumSize(new Dimension(350, 240));
			d.setPreferredSize(new Dimension(350, 240));
			d.setMinimumSize(new Dimension(340, 240));
			LogUtil.bindEscapeKey(uabp);
			d.pack();
			d.setResizable(true);
			d.setLocationRelativeTo(pd);
			// Modal, so setVisible blocks until the dialog closes and uabp.saved is settled when
			// read next.
			d.setModal(true);
			d.setVisible(true);
			// When saved is false the copy is dropped and neither the map nor the table changes.
			if (uabp.saved) {
				String name = uabp.nameField.getText();
				String email = uabp.emailField.getText();
				String canoncalId = uabp.canonicalIdField.getText();
				Hashtable emailIdHashTable = new Hashtable();
				emailIdHashTable.put("email", email);
				emailIdHashTable.put("cid", canoncalId);
				entriesTable.put(name, emailIdHashTable);
				// The copy becomes the live map; the file is written only when OK runs
				// SaveButtonListener.
				addressBook = entriesTable;
				if (editingRow != -1) {
					// Edit updates the row in place and keeps its serial number.
					table.setValueAt(name, editingRow, 1);
					table.setValueAt(email, editingRow, 2);
					table.setValueAt(canoncalId, editingRow, 3);
				} else {
					Vector nextRow = new Vector();
					// A new serial is the row count plus one, e.g. 4 when three rows exist.
					nextRow.add(Integer.valueOf(tableModel.getRowCount() + 1));
					nextRow.add(name);
					nextRow.add(email);
					nextRow.add(canoncalId);
					tableModel.addRow(nextRow);
				}
			}
			log.setStatus("Exit from Add/Edit Address Book values.");
		} catch (Exception e) {
			String strackTrace = LogUtil.stackTraceToString(e);
			log.removeEntry("Exception in Add/Edit Address Book values." + e.getMessage() + "Stacktrace " + strackTrace);
		}

	}

}
