package com.lordara.main;

import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;
import com.lordara.util.QueueFileManager;
import com.lordara.util.XmlDocument;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;

/**
 * The saved AWS accounts of the config (its Authentication entries) in a table, to add, edit and
 * remove; Save writes the table back. Each row holds: 0 name, 1 access key and 3 secret key
 * encrypted with the master password (or the machine name), 2 the secret key masked, 4 when the
 * account was added, 5 "true" when a master password encrypts the keys, "host" when the machine
 * name does, 6 and 7 both keys encrypted with the machine name for the commander.
 */
public final class CredentialsDialog {

	MainController logger = null;
	MainWindow mainWindow = null;
	/** True when the panel has a dialog of its own, false when it sits in another window. */
	boolean standalone = true;
	JDialog dialog = null;
	JXTable credentialsTable = null;
	DefaultTableModel tableModel = null;
	QueueFileManager configWriter = new QueueFileManager();
	JButton saveButton = null;
	JButton cancelButton = null;

	/** The add/edit dialog of one account. */
	JDialog editDialog = null;
	JPanel dialogPanel = null;
	JTextField nameField = null;
	JTextField accessKeyField = null;
	JTextField secretKeyField = null;
	/** The master password the keys are encrypted with; blank for the machine name. */
	JTextField hostField = null;
	boolean editMode = false;
	int editRowIndex = -1;
	String hostSource = "host";

	public CredentialsDialog(MainController logger, MainWindow mainWindow, boolean standalone) {
		this.logger = logger;
		this.mainWindow = mainWindow;
		this.standalone = standalone;
	}

	/**
	 * The table of the saved accounts with its buttons, filled from the config.
	 */
	public final JPanel createPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createTitledBorder("Credentials"));
		Object[] headers = { "Name", "Access Key", "Secret Key", "SecretKey", "Time", "Password", "CommanderAKey", "CommanderSKey" };
		tableModel = new CredentialsTableModel(this, null, headers);
		credentialsTable = new JXTable(tableModel);
		credentialsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		loadCredentials();
		// Only the name and the masked secret key are shown. The other columns stay in the view at
		// zero width, as Save reads them by view index.
		credentialsTable.setSortable(false);
		credentialsTable.getTableHeader().setReorderingAllowed(false);
		int[] kept = { 1, 3, 4, 5, 6, 7 };
		for (int i = 0; i < kept.length; i++) {
			credentialsTable.getColumnModel().getColumn(kept[i]).setMinWidth(0);
			credentialsTable.getColumnModel().getColumn(kept[i]).setMaxWidth(0);
			credentialsTable.getColumnModel().getColumn(kept[i]).setPreferredWidth(0);
		}
		panel.add(new JScrollPane(credentialsTable), BorderLayout.CENTER);

		JButton addButton = new JButton("Add");
		JButton editButton = new JButton("Edit");
		JButton removeButton = new JButton("Remove");
		saveButton = new JButton("Save");
		cancelButton = new JButton("Cancel");
		addButton.addActionListener(new AddCredentialListener(this));
		editButton.addActionListener(new EditCredentialListener(this));
		removeButton.addActionListener(new RemoveCredentialListener(this));
		saveButton.addActionListener(new SaveCredentialsListener(this));
		cancelButton.addActionListener(new CancelCredentialsListener(this));
		Box buttons = Box.createHorizontalBox();
		buttons.add(addButton);
		buttons.add(editButton);
		buttons.add(removeButton);
		buttons.add(Box.createGlue());
		buttons.add(saveButton);
		buttons.add(cancelButton);
		panel.add(buttons, BorderLayout.SOUTH);
		LogUtil.bindEscapeKey(panel);
		return panel;
	}

	/** The accounts in a modal dialog of their own. */
	public final void showDialog() {
		dialog = new JDialog(mainWindow.getFrame(), "Edit Credentials", true);
		dialog.add(createPanel());
		dialog.setPreferredSize(new Dimension(450, 300));
		dialog.pack();
		dialog.setLocationRelativeTo(mainWindow.getFrame());
		mainWindow.showStatus("Edit Credentials window is being opened.", false);
		dialog.setVisible(true);
	}

	/**
	 * One row per Authentication entry. A stored Password of "false" is written by Save for the
	 * machine name ("host"), so it is read back as "host".
	 */
	private void loadCredentials() {
		Vector entries = logger.getProfileEntries();
		if (entries == null) {
			return;
		}
		for (int i = 0; i < entries.size(); i++) {
			Hashtable entry = (Hashtable) entries.get(i);
			String secret = value(entry, "Skey");
			StringBuilder mask = new StringBuilder();
			for (int c = 0; c < secret.length(); c++) {
				mask.append('*');
			}
			String password = value(entry, "Password");
			Vector row = new Vector();
			row.add(value(entry, "Name"));
			row.add(value(entry, "Akey"));
			row.add(mask.toString());
			row.add(secret);
			row.add(value(entry, "Time"));
			row.add(password.equalsIgnoreCase("true") ? "true" : "host");
			row.add(value(entry, "CommanderAKey"));
			row.add(value(entry, "CommanderSKey"));
			tableModel.addRow(row);
		}
	}

	private static String value(Hashtable entry, String key) {
		Object value = entry.get(key);
		return value == null ? "" : value.toString();
	}

	/**
	 * Builds the add/edit dialog of one account with empty fields; editMode picks its title.
	 */
	final void prepareCredentialDialog() {
		dialogPanel = new JPanel(new GridBagLayout());
		nameField = new JTextField(20);
		accessKeyField = new JTextField(20);
		secretKeyField = new JPasswordField(20);
		hostField = new JPasswordField(20);
		String[] labels = { "Name", "Access Key", "Secret Key", "Master Password (optional)" };
		JTextField[] fields = { nameField, accessKeyField, secretKeyField, hostField };
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(5, 5, 5, 5);
		for (int i = 0; i < labels.length; i++) {
			constraints.gridx = 0;
			constraints.gridy = i;
			constraints.anchor = GridBagConstraints.WEST;
			constraints.fill = GridBagConstraints.NONE;
			constraints.weightx = 0;
			dialogPanel.add(new JLabel(labels[i]), constraints);
			constraints.gridx = 1;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.weightx = 1;
			dialogPanel.add(fields[i], constraints);
		}
		JButton okButton = new JButton("OK");
		JButton cancel = new JButton("Cancel");
		okButton.addActionListener(new OkCredentialListener(this));
		cancel.addActionListener(new CancelCredentialListener(this));
		Box buttons = Box.createHorizontalBox();
		buttons.add(Box.createGlue());
		buttons.add(okButton);
		buttons.add(cancel);
		constraints.gridx = 0;
		constraints.gridy = labels.length;
		constraints.gridwidth = 2;
		dialogPanel.add(buttons, constraints);
		editDialog = new JDialog(mainWindow.getFrame(), editMode ? "Edit Credential" : "Add Credential", true);
		editDialog.add(dialogPanel);
		editDialog.pack();
		editDialog.setLocationRelativeTo(mainWindow.getFrame());
	}

	final void showAddDialog() {
		mainWindow.showStatus("Clicked on Add Credentials.", false);
		prepareCredentialDialog();
		editDialog.setVisible(true);
	}

	/**
	 * Asks for the master password the keys of the account were saved with. Null when cancelled.
	 */
	final String askMasterPassword() {
		JPasswordField passwordField = new JPasswordField(20);
		passwordField.addComponentListener(new PasswordFocusAdapter(this, passwordField));
		Object[] message = { "Enter the master password of this credential:", passwordField };
		int option = JOptionPane.showConfirmDialog(mainWindow.getFrame(), message, "Master Password",
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		if (option != JOptionPane.OK_OPTION) {
			return null;
		}
		return new String(passwordField.getPassword());
	}

	final void showInvalidPasswordMessage() {
		JOptionPane.showMessageDialog(mainWindow.getFrame(), "Invalid master password.", "Bucket Explorer",
				JOptionPane.ERROR_MESSAGE);
		mainWindow.showStatus("Invalid master password.", false);
	}

	/** Removes every Authentication entry from the config, before Save writes the table. */
	final void clearStoredCredentials() throws Exception {
		XmlDocument document = new XmlDocument(new File(AppConfigBase.lordaRaConfigFile));
		while (document.removeNode("/root/Authentication")) {
			logger.debug("Removed a stored credential entry");
		}
		LogUtil.saveDocument(document.getDocument(), AppConfigBase.lordaRaConfigFile);
	}
}
