/*
 * Builds a Swing form for choosing or generating a CloudFront origin access identity and for
 * listing trusted signer account numbers. It reads its starting state from the caller's Hashtable
 * and writes the results back into it. The constructor lays out two titled sections, a button row
 * and a checkbox, and attaches a separate listener object to each control. It then fills the
 * fields from the keys OriginAccessIdentity, S3CanonicalID, TrustedSignerEnabled and
 * TrustedSigner. The listener classes call back into the public methods and read package-private
 * fields such as selectedCanonicalId and trustedSignerCheckBox. setServices and setStatusDisplay
 * must run before generateOriginAccessIdentity, loadAllAccessIdentities or
 * savePrivateContentSettings, because those methods use log, credentials and statusDisplay without
 * null checks.
 */
package com.lordara.main;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.jets3t.service.a_2;
import org.jets3t.service.b_2;
import org.jets3t.service.g_2;
import org.jets3t.service.c.a.k;

import com.lordara.util.LogUtil;

/**
 * Class :Origin Access Identity panel
 * 
 */
public final class OriginAccessIdentityPanel extends JPanel {

	// Use to show status on status bar
	BucketOperationEvent statusDisplay = null;

	// referance for MainController class
	MainController log = null;

	// CallerReference, used for generating Origin access identity
	private String callerReference = null;

	// service holding the AWS credentials
	private g_2 credentials = null;

	// amazon cloudFront service
	private a_2 cloudFrontService = null;

	// Required configuration values for the panel
	private Hashtable config = new Hashtable();

	// Access Identity pairs(OriginId,CanonicalId)
	Hashtable accessIdentities = new Hashtable();

	// Canonical Identity selected for copy
	String selectedCanonicalId = "";

	// PopupMenu over canonical identity field
	private JPopupMenu popupMenu = null;

	// Trusted signer model
	DefaultListModel trustedSignerModel = null;

	// Existing identities loaded status
	boolean identitiesLoaded = false;
	private javax.swing.JButton addSignerButton;
	/**
	 * The cancel button's text also acts as a mode flag: showReadOnlyView renames it Close, and
	 * showAdvancedDialog then titles the dialog Properties.
	 */
	javax.swing.JButton cancelButton;
	/**
	 * Its enabled state is recomputed from the checkboxes by both updateIdentityMode and
	 * setIdentityControlsEnabled, so neither method's result lasts once the other runs.
	 */
	private javax.swing.JButton generateButton;
	private javax.swing.JButton okButton;
	private javax.swing.JButton removeSignerButton;
	// CheckBoxes
	javax.swing.JCheckBox privateContentCheckBox;
	/**
	 * TrustedSignerToggleListener reads this box on every state change, and
	 * savePrivateContentSettings stores its state as TrustedSignerEnabled.
	 */
	javax.swing.JCheckBox trustedSignerCheckBox;
	/**
	 * While selected, the saved origin id comes from identityComboBox instead of originIdField,
	 * and generateButton is kept disabled.
	 */
	javax.swing.JCheckBox useExistingCheckBox;
	// Combo boxes
	javax.swing.JComboBox identityComboBox;
	// Labels
	private javax.swing.JLabel originIdLabel;
	private javax.swing.JLabel canonicalIdLabel;
	// Panels
	private javax.swing.JPanel identityPanel;
	private javax.swing.JPanel generatePanel;
	private javax.swing.JPanel buttonPanel;
	private javax.swing.JScrollPane signerScrollPane;
	private javax.swing.JLabel accountNumberLabel;
	// Lists
	javax.swing.JList trustedSignerList;
	// Panels
	private javax.swing.JPanel originDetailsPanel;
	private javax.swing.JPanel trustedSignerPanel;
	// Text Fields
	javax.swing.JTextField originIdField;
	/**
	 * Read-only after construction; its trimmed text is what the Copy popup captures and what
	 * savePrivateContentSettings stores as S3CanonicalID.
	 */
	javax.swing.JTextField canonicalIdField;
	javax.swing.JTextField accountNumberField;

	// creates new Advanced distribution form.
	public OriginAccessIdentityPanel(Hashtable config) {
		//originDetails
		originDetailsPanel = new javax.swing.JPanel();
		originIdLabel = new javax.swing.JLabel();
		canonicalIdLabel = new javax.swing.JLabel();
		canonicalIdField = new javax.swing.JTextField();
		//Origin details panels
		identityPanel = new javax.swing.JPanel();
		identityComboBox = new javax.swing.JComboBox();
		originIdField = new javax.swing.JTextField();
		
		generatePanel = new javax.swing.JPanel();
		generateButton = new javax.swing.JButton();
		useExistingCheckBox = new javax.swing.JCheckBox();
		//Signer panel
		trustedSignerPanel = new javax.swing.JPanel();
		trustedSignerCheckBox = new javax.swing.JCheckBox();
		accountNumberLabel = new javax.swing.JLabel();
		accountNumberField = new javax.swing.JTextField();
		addSignerButton = new javax.swing.JButton();
		removeSignerButton = new javax.swing.JButton();
		signerScrollPane = new javax.swing.JScrollPane();
		trustedSignerList = new javax.swing.JList();
		//Buttons
		buttonPanel = new javax.swing.JPanel();
		okButton = new javax.swing.JButton();
		cancelButton = new javax.swing.JButton();

		// Design checkbox
		privateContentCheckBox = new javax.swing.JCheckBox();

		// panel
		setMinimumSize(new java.awt.Dimension(400, 200));
		setPreferredSize(new java.awt.Dimension(400, 200));
		// The form stacks vertically: origin details in row 1, trusted signers in row 2 and the
		// OK/Cancel row in row 3. Only the trusted signer section has vertical weight, so it takes
		// up any extra height.
		setLayout(new java.awt.GridBagLayout());

		// Origin identity details panel
		originDetailsPanel
				.setBorder(javax.swing.BorderFactory
						.createTitledBorder("Origin Access Identity Details"));
		originDetailsPanel.setLayout(new java.awt.GridBagLayout());

		// Origin id label
		originIdLabel.setText("Origin Access Identity Id");
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
		originDetailsPanel.add(originIdLabel, gridBagConstraints);

		// Canonical Id label
		canonicalIdLabel.setText("S3 Canonical User Id");
		java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
		gridBagConstraints13.gridx = 0;
		gridBagConstraints13.gridy = 2;
		gridBagConstraints13.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints13.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints13.insets = new java.awt.Insets(4, 4, 4, 4);
		originDetailsPanel.add(canonicalIdLabel, gridBagConstraints13);

		// Canonical id field
		canonicalIdField.setMinimumSize(new java.awt.Dimension(150, 25));
		canonicalIdField.setPreferredSize(new java.awt.Dimension(150, 25));
		java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
		gridBagConstraints8.gridx = 1;
		gridBagConstraints8.gridy = 2;
		gridBagConstraints8.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints8.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints8.weightx = 1.0;
		gridBagConstraints8.weighty = 1.0;
		gridBagConstraints8.insets = new java.awt.Insets(4, 4, 4, 4);
		originDetailsPanel.add(canonicalIdField, gridBagConstraints8);

		// Origin identity panel
		identityPanel.setLayout(new java.awt.GridBagLayout());

		// Existing ids combo box
		identityComboBox.setMinimumSize(new java.awt.Dimension(150, 20));
		identityComboBox.setPreferredSize(new java.awt.Dimension(150, 20));
		java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
		identityPanel.add(identityComboBox, gridBagConstraints1);

		// Origin id field
		originIdField.setMinimumSize(new java.awt.Dimension(150, 25));
		originIdField.setPreferredSize(new java.awt.Dimension(150, 25));
		java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
		// originIdField in column 0 and identityComboBox in column 1 share this row.
		// updateIdentityMode keeps exactly one of them visible, so the cell shows either the
		// current id or the picker of existing ids.
		gridBagConstraints25.gridx = 0;
		gridBagConstraints25.gridy = 0;
		gridBagConstraints25.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints25.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints25.weightx = 1.0;
		gridBagConstraints25.insets = new java.awt.Insets(4, 4, 4, 4);
		identityPanel.add(originIdField, gridBagConstraints25);

		// Identity panel
		java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
		gridBagConstraints9.gridx = 1;
		gridBagConstraints9.gridy = 1;
		gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints9.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints9.weightx = 1.0;
		// identityPanel sits at column 1, row 1, beside the Origin Access Identity Id label, and
		// acts as that label's value cell.
		originDetailsPanel.add(identityPanel, gridBagConstraints9);

		// Generate panel
		generatePanel.setLayout(new java.awt.GridBagLayout());

		// Generate button
		generateButton.setText("Generate Origin Access Identity");
		generateButton.setMaximumSize(new java.awt.Dimension(240, 23));
		generateButton.setMinimumSize(new java.awt.Dimension(240, 23));
		generateButton.setPreferredSize(new java.awt.Dimension(240, 23));
		// GenerateActionListener has an empty actionPerformed. The button's real work comes from
		// the SubmitListener added near the end of the constructor.
		generateButton
				.addActionListener(new GenerateActionListener(this));
		java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
		gridBagConstraints14.gridx = 1;
		gridBagConstraints14.gridy = 0;
		gridBagConstraints14.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints14.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints14.insets = new java.awt.Insets(4, 4, 4, 4);
		generatePanel.add(generateButton, gridBagConstraints14);

		// Use existing checkbox
		useExistingCheckBox.setText("Use Existing Origin Access Identity");
		// UseExistingActionListener does nothing. The checkbox's behaviour comes from the
		// ExistingIdentityToggleListener item listener added later.
		useExistingCheckBox
				.addActionListener(new UseExistingActionListener(this));
		java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
		gridBagConstraints15.gridx = 0;
		gridBagConstraints15.gridy = 0;
		gridBagConstraints15.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints15.weightx = 1.0;
		gridBagConstraints15.insets = new java.awt.Insets(4, 4, 4, 4);
		generatePanel.add(useExistingCheckBox, gridBagConstraints15);

		// Generate panel
		java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
		// Spans both columns of the details panel, so the checkbox and generate button stretch
		// across the label and value columns.
		gridBagConstraints16.gridwidth = 2;
		gridBagConstraints16.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints16.weightx = 1.0;
		originDetailsPanel.add(generatePanel, gridBagConstraints16);

		// Origin details panel
		java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
		gridBagConstraints17.gridx = 0;
		gridBagConstraints17.gridy = 1;
		gridBagConstraints17.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints17.weightx = 1.0;
		gridBagConstraints17.insets = new java.awt.Insets(4, 4, 4, 4);
		add(originDetailsPanel, gridBagConstraints17);

		// Trusted Signer details panel
		trustedSignerPanel
				.setBorder(javax.swing.BorderFactory
						.createTitledBorder("Trusted Signer Details"));
		trustedSignerPanel.setLayout(new java.awt.GridBagLayout());

		// Enable Trusted Signer checkbox
		trustedSignerCheckBox.setText("Enable Trusted Signer");
		trustedSignerCheckBox.setToolTipText("Enable Trusted Signer");
		java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
		gridBagConstraints20.gridx = 0;
		gridBagConstraints20.gridy = 0;
		gridBagConstraints20.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints20.insets = new java.awt.Insets(3, 3, 3, 3);
		trustedSignerPanel.add(trustedSignerCheckBox, gridBagConstraints20);

		// Account number label
		accountNumberLabel.setText("Trusted Signer Account Number");
		java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
		gridBagConstraints21.gridx = 0;
		gridBagConstraints21.gridy = 1;
		gridBagConstraints21.insets = new java.awt.Insets(3, 3, 3, 3);
		trustedSignerPanel.add(accountNumberLabel, gridBagConstraints21);

		// Account number field
		accountNumberField.setEnabled(false);
		// The width of 6 is only a floor; fill HORIZONTAL with weightx 1.0 lets the field take the
		// row's spare width.
		accountNumberField.setMinimumSize(new java.awt.Dimension(6, 25));
		accountNumberField.setPreferredSize(new java.awt.Dimension(6, 25));
		java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
		gridBagConstraints22.gridx = 1;
		gridBagConstraints22.gridy = 1;
		gridBagConstraints22.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints22.weightx = 1.0;
		gridBagConstraints22.insets = new java.awt.Insets(3, 3, 3, 3);
		trustedSignerPanel.add(accountNumberField, gridBagConstraints22);

		// Add signer button
		addSignerButton.setText("+");
		java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
		gridBagConstraints23.gridx = 2;
		gridBagConstraints23.gridy = 1;
		gridBagConstraints23.insets = new java.awt.Insets(3, 3, 3, 3);
		trustedSignerPanel.add(addSignerButton, gridBagConstraints23);

		// Remove signer button
		removeSignerButton.setText("-");
		// RemoveSignerActionListener is empty. Removing a signer is handled by the
		// RemoveTrustedSignerListener also registered on this button further down.
		removeSignerButton
				.addActionListener(new RemoveSignerActionListener(this));
		java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
		gridBagConstraints24.gridx = 3;
		gridBagConstraints24.gridy = 1;
		gridBagConstraints24.insets = new java.awt.Insets(3, 3, 3, 3);
		trustedSignerPanel.add(removeSignerButton, gridBagConstraints24);

		// Signer scroll pane
		signerScrollPane.setViewportView(trustedSignerList);
		java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
		gridBagConstraints26.gridx = 0;
		gridBagConstraints26.gridy = 2;
		// The list spans all four columns of the row above and has both weights, so it fills the
		// rest of the section.
		gridBagConstraints26.gridwidth = 4;
		gridBagConstraints26.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints26.weightx = 1.0;
		gridBagConstraints26.weighty = 1.0;
		gridBagConstraints26.insets = new java.awt.Insets(3, 3, 3, 3);
		trustedSignerPanel.add(signerScrollPane, gridBagConstraints26);

		// Trusted signer panel
		java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
		gridBagConstraints27.gridx = 0;
		gridBagConstraints27.gridy = 2;
		gridBagConstraints27.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints27.weightx = 1.0;
		gridBagConstraints27.weighty = 1.0;
		gridBagConstraints27.insets = new java.awt.Insets(4, 4, 4, 4);
		add(trustedSignerPanel, gridBagConstraints27);

		// Button panel
		buttonPanel.setLayout(new java.awt.GridBagLayout());

		// OK button
		okButton.setText("OK");
		okButton.setMaximumSize(new java.awt.Dimension(70, 24));
		okButton.setMinimumSize(new java.awt.Dimension(70, 24));
		okButton.setPreferredSize(new java.awt.Dimension(70, 24));
		// OkActionListener does nothing. Saving is done by the SavePrivateContentListener added
		// later in the constructor.
		okButton.addActionListener(new OkActionListener(this));
		java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
		gridBagConstraints18.insets = new java.awt.Insets(4, 4, 4, 4);
		buttonPanel.add(okButton, gridBagConstraints18);

		//Cancel button
		cancelButton.setText("Cancel");
		cancelButton.setMaximumSize(new java.awt.Dimension(84, 24));
		cancelButton.setMinimumSize(new java.awt.Dimension(84, 24));
		cancelButton.setPreferredSize(new java.awt.Dimension(84, 24));
		java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
		gridBagConstraints19.insets = new java.awt.Insets(4, 4, 4, 4);
		buttonPanel.add(cancelButton, gridBagConstraints19);
		
		//Button panel
		java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 3;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.insets = new java.awt.Insets(4, 4, 4, 4);
		add(buttonPanel, gridBagConstraints2);

		// Private content distribution check box
		privateContentCheckBox.setText("Make Private Content Distribution");
		java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
		gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.insets = new java.awt.Insets(8, 8, 8, 8);
		add(privateContentCheckBox, gridBagConstraints3);

		// Add signer button listener
		addSignerButton.addActionListener(new AddTrustedSignerListener(this));

		// Remove signer button listener
		removeSignerButton
				.addActionListener(new RemoveTrustedSignerListener(this));

		// OK button listener
		okButton.addActionListener(new SavePrivateContentListener(this));

		// Cancel button listener
		cancelButton
				.addActionListener(new CancelAdvanceDistributionListener(this));

		// Generate button listener
		generateButton.addActionListener(new SubmitListener(this));

		// Private content checkbox item listener
		privateContentCheckBox
				.addItemListener(new PrivateToggleListener(this));

		// Use existing identity checkbox item listener
		useExistingCheckBox
				.addItemListener(new ExistingIdentityToggleListener(this));

		// Identity combobox action listener
		identityComboBox
				.addActionListener(new IdentitySelectionListener(this));

		// Trusted signer checkbox item listener
		trustedSignerCheckBox
				.addItemListener(new TrustedSignerToggleListener(this));

		// Canonical id field mouse listener
		canonicalIdField.addMouseListener(new IdentityFieldMouseListener(this));

		// Setting list model
		trustedSignerList.setModel(new DefaultListModel());
		// Holding the model directly lets loadTrustedSigners and savePrivateContentSettings edit
		// it without going through the JList.
		trustedSignerModel = (DefaultListModel) trustedSignerList.getModel();

		// The caller's Hashtable is kept by reference, not copied, so later saves and generations
		// write straight into it; config must be non-null or the next line throws. Every listener
		// is attached before the fields are filled, so the setSelected calls below fire the item
		// listeners.
		this.config = config;

		// S3CanonicalID is read only when a non-empty OriginAccessIdentity is present, so a
		// canonical id stored without an origin id is ignored.
		String originAccessStr = (String) this.config
				.get("OriginAccessIdentity");
		if (originAccessStr == null || originAccessStr.equalsIgnoreCase("")) {

		} else {
			originIdField.setText(originAccessStr);

			String canonicalIdStr = (String) this.config.get("S3CanonicalID");
			if (canonicalIdStr == null || canonicalIdStr.equalsIgnoreCase("")) {

			} else
				canonicalIdField.setText(canonicalIdStr);

		}

		Object signerObj = this.config.get("TrustedSignerEnabled");
		// A missing or empty-string value leaves trusted signers off. Any other value is cast to
		// Boolean, so the key must hold a Boolean or the constructor throws ClassCastException.
		if (signerObj == null || signerObj.equals("")) {
			trustedSignerCheckBox.setSelected(false);

		} else {
			boolean trustedSigner = ((Boolean) signerObj).booleanValue();
			// Example: with true, the box changes from unselected to selected,
			// TrustedSignerToggleListener fires, and the account field and list become enabled.
			// With false there is no state change and no event, so the account field stays
			// disabled while the list keeps its default enabled state.
			trustedSignerCheckBox.setSelected(trustedSigner);

		}

		// Both ids come only from config or from generation, so the user cannot type into them.
		originIdField.setEditable(false);
		canonicalIdField.setEditable(false);

		// Private content starts selected only when a non-blank origin id was loaded. The identity
		// controls are enabled to match, and with selected true generateButton ends up enabled
		// unless useExistingCheckBox is checked.
		if (originIdField.getText().trim().equalsIgnoreCase("")) {
			privateContentCheckBox.setSelected(false);
			setIdentityControlsEnabled(false);

		} else {
			privateContentCheckBox.setSelected(true);
			setIdentityControlsEnabled(true);

		}
		// Reset here; only a call to loadAllAccessIdentities that gets through its loop sets it to
		// true.
		identitiesLoaded = false;

		// Set identity fields and generate button enable / disable
		updateIdentityMode(false);

		// Load the saved Trusted signer accounts
		loadTrustedSigners();
		// The one Copy item is shared across popups. CopyMenuItemListener copies
		// selectedCanonicalId, which handlePopupTrigger fills just before showing this menu.
		popupMenu = new JPopupMenu();
		JMenuItem copy = new JMenuItem("Copy");
		popupMenu.add(copy);
		copy.addActionListener(new CopyMenuItemListener(this));

	}

	/**
	 * Enables or disables the trusted signer controls
	 */
	public final void setSignerFieldsEnabled(boolean flag) {
		// Only the account field and the list follow the flag; the + and - buttons stay enabled
		// whatever it is.
		accountNumberField.setEnabled(flag);
		trustedSignerList.setEnabled(flag);
	}

	/**
	 * Selects the private content checkbox; the flag is not used
	 */
	public final void setPrivateContentSelected(boolean flag) {
		if (privateContentCheckBox != null) {
			privateContentCheckBox.setSelected(true);

		}
	}

	/**
	 * Updates the trusted signer account numbers list
	 */
	private void loadTrustedSigners() {
		
		// This local Vector hides the JList field of the same name, and each of its elements must
		// be a String or the cast throws.
		Vector trustedSignerList = (Vector) config.get("TrustedSigner");
		// Clearing first means a repeat call rebuilds the list instead of appending duplicates.
		trustedSignerModel.clear();
		
		if (trustedSignerList != null){
			
			for (int index = 0; index < trustedSignerList.size(); index++) {
			
				String signerId = (String) trustedSignerList.get(index);
				
				// Self entries are skipped case-insensitively. savePrivateContentSettings skips
				// them as well, so a Self entry in config never reaches the list.
				if (signerId.equalsIgnoreCase("Self"))
					continue;

				// Every dash is removed, so "1234-5678-9012" is shown as "123456789012", and that
				// dash-free form is what a later save writes back.
				signerId = signerId.replace("-", "");
				trustedSignerModel.addElement(signerId);

			}

		}

	}

	/**
	 * Populates canonical id field and generate field according to the identity
	 * mode selected (All existing/ Create new)
	 */
	public final void updateIdentityMode(boolean isExisting) {

		// The flag only switches which of the two widgets sharing identityPanel's row is visible;
		// the checkboxes themselves are not changed.
		identityComboBox.setVisible(isExisting);
		originIdField.setVisible(!isExisting);
		
		// This reads the checkboxes, not isExisting. Example: with private content on and
		// use-existing off, the button is enabled even if true was passed.
		if (!useExistingCheckBox.isSelected() && privateContentCheckBox.isSelected()) {
			generateButton.setEnabled(true);

		} else {
			generateButton.setEnabled(false);

		}

		if (!isExisting) {
			// An empty config blanks both ids and returns early; a call with isExisting true never
			// touches the fields.
			if (config == null || config.size() == 0) {
				originIdField.setText("");
				canonicalIdField.setText("");
				return;
			}

			// A non-null S3CanonicalID refreshes only the canonical field and leaves the origin id
			// text alone; null blanks both. This runs after the constructor has already chosen
			// privateContentCheckBox from originIdField, so blanking here does not change that
			// box.
			String canonicalId = (String) config.get("S3CanonicalID");
			if (canonicalId == null) {
				originIdField.setText("");
				canonicalIdField.setText("");

			} else {
				canonicalIdField.setText(canonicalId);
			}

		}

	}

	/**
	 * When advanced panel is opened by clicking on properties button then some
	 * field needs to be disabled
	 */
	public final void showReadOnlyView() {
		// Hides every control that creates or edits values, but leaves trustedSignerCheckBox and
		// the signer list visible. The Close label is what showAdvancedDialog checks to pick the
		// Properties title.
		generateButton.setVisible(false);
		privateContentCheckBox.setVisible(false);
		useExistingCheckBox.setVisible(false);
		accountNumberLabel.setVisible(false);
		accountNumberField.setVisible(false);
		addSignerButton.setVisible(false);
		removeSignerButton.setVisible(false);
		okButton.setVisible(false);
		cancelButton.setText("Close");
	}

	// These are the essentials to run the Panel smoothly
	public final void setStatusDisplay(BucketOperationEvent statusDisplay) {
		this.statusDisplay = statusDisplay;
	}

	/**
	 * log receives status and error text from every operation. credentials provides the keys
	 * through its a() result's getAccessKey and getSecretKey.
	 */
	public final void setServices(MainController log, g_2 credentials) {
		this.log = log;
		this.credentials = credentials;
	}

	/**
	 * Generates origin access identity details
	 */
	public final void generateOriginAccessIdentity() {
		// This status call sits outside the try, so if setServices was never called the
		// NullPointerException leaves the method uncaught.
		log.setStatus("Generating origin access identity");
		try {
			// When the connectivity check reports false, no service call is made and only the
			// status message is shown.
			Boolean connectionStatus = log.checkNetConnection();
			if (!connectionStatus.booleanValue()) {
				statusDisplay
						.showStatus(
								"Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.",
								false);
				return;

			}

			// Generate caller refrence
			callerReference = System.currentTimeMillis() + "";
			if (callerReference == null || callerReference.trim().equalsIgnoreCase("")) {
				statusDisplay.showStatus(
								"Unable to get CallerReference, Try again",
								false);
				return;

			}

			// A new service is built from the stored credentials on every generation and kept in
			// cloudFrontService, replacing any earlier one.
			String awsAccessKey = credentials.a().getAccessKey();
			String awsSecretKey = credentials.a().getSecretKey();

			CredentialsHelper credentialsHelper = new CredentialsHelper();
			credentialsHelper.setLogger(log);
			cloudFrontService = credentialsHelper.createAwsCredentials(
					awsAccessKey, awsSecretKey);

			// callerReference, the current millisecond count as decimal text, is passed with the
			// request. The returned object's getId and getS3CanonicalUserId fill the two read-only
			// fields.
			k cloudFrontOriginAccessIdentity = cloudFrontService
					.a(callerReference, "");

			originIdField.setText(cloudFrontOriginAccessIdentity.getId());
			canonicalIdField.setText(cloudFrontOriginAccessIdentity
					.getS3CanonicalUserId());

			// The new pair is recorded in three places: accessIdentities maps id to canonical id,
			// the combo gets the id so it can be picked in existing mode, and config gets an entry
			// keyed by the id itself next to the named keys.
			accessIdentities.put(originIdField.getText().trim(), canonicalIdField
					.getText().trim());
			identityComboBox.addItem(originIdField.getText().trim());

			config.put(originIdField.getText().trim(), canonicalIdField
					.getText().trim());

			statusDisplay.showStatus(
					"Origin Access Identity has been generated", false);
			log.setStatus("Generated origin access identity");

		} catch (b_2 err) {
			// When err.b() returns null, the failure only reaches log.removeEntry. Otherwise that
			// text goes to statusDisplay with the flag true, where progress messages use false.
			String errorMessage = err.b();
			if (errorMessage == null) {
				log
						.removeEntry("Exception cought while creating origin access identity Error: "
								+ err.toString());
				return;
			}
			statusDisplay.showStatus(errorMessage, true);

		} catch (Exception ex) {
			log
					.removeEntry("Exception while generating origin accessIdentity details Error- Exception : "
							+ ex.toString());

		}
	}

	/**
	 * Saves the private content settings
	 */
	public final void savePrivateContentSettings() {
		log.setStatus("Setting private content details to hashtable");
		try {
			// Unchecking private content removes every key, including OriginAccessIdentity,
			// S3CanonicalID, TrustedSigner and any id-keyed entries added by generation; only
			// TrustedSignerEnabled is written back afterwards.
			if (!privateContentCheckBox.isSelected()) {
				config.clear();

			} else {
				// With no combo selection, toString throws into the catch below, so nothing
				// further is saved and the dialog stays open.
				if (useExistingCheckBox.isSelected()) {
					config.put("OriginAccessIdentity", identityComboBox
							.getSelectedItem().toString());

				} else {
					config.put("OriginAccessIdentity", originIdField.getText()
							.trim());

				}

				// In both modes the canonical id is whatever canonicalIdField shows when OK is
				// pressed.
				config.put("S3CanonicalID", canonicalIdField.getText().trim());

				// The TrustedSigner Vector is rebuilt from the list model each time. When the list
				// is empty the key is removed, so loadTrustedSigners later finds null and shows
				// nothing.
				if (trustedSignerModel.size() != 0) {
					Vector trustedSignerAccount = new Vector();
					for (int account = 0; account < trustedSignerModel.size(); account++) {
						String accountNumber = (String) trustedSignerModel
								.get(account);

						if (accountNumber.equalsIgnoreCase("Self"))
							continue;

						trustedSignerAccount.add(accountNumber);

					}

					config.put("TrustedSigner", trustedSignerAccount);

				} else {
					config.remove("TrustedSigner");

				}
			}

			// Written even after config was cleared, as an autoboxed Boolean, which is the type
			// the constructor casts it back to.
			config.put("TrustedSignerEnabled", trustedSignerCheckBox.isSelected());

			// The host window is found from okButton's parent and cast to JDialog. Any other
			// window type throws into the catch before the success status is shown.
			JDialog dialog = (JDialog) LogUtil.findParentWindow(okButton
					.getParent());
			
			if (dialog != null)
				dialog.dispose();

			statusDisplay.showStatus("Advanced panel setting get updated.",
					false);
			log.setStatus("Set private content details to hashtable");

		} catch (Exception ex) {
			log
					.removeEntry("Exception while setting data for private content details."
							+ ex.toString());

		}

	}

	/**
	 * Shows the Copy popup menu over the canonical id field
	 * 
	 */
	public final void handlePopupTrigger(java.awt.event.MouseEvent event) {
		if (event.isPopupTrigger()) {
			// The id is captured when the menu opens, so Copy uses that text even if the field
			// changes before the item is clicked.
			selectedCanonicalId = canonicalIdField.getText().trim();
			popupMenu.show(event.getComponent(), event.getX(), event.getY());
			popupMenu.setVisible(true);

		}
	}

	/**
	 * When panel is showing for already created distribution, it collects all
	 * Origin access identity details from cloudFront for add it in combo box
	 * for further use
	 */
	public final void loadAllAccessIdentities() {
		try {
			// Uses its own local service, not the cloudFrontService field. A failure building it
			// or listing identities only sets a status and returns with identitiesLoaded still
			// false.
			String awsAccessKey = credentials.a().getAccessKey();
			String awsSecretKey = credentials.a().getSecretKey();

			a_2 cloudFrontService = null;
			CredentialsHelper credentialsHelper = new CredentialsHelper();
			credentialsHelper.setLogger(log);
			try {
				cloudFrontService = credentialsHelper.createAwsCredentials(
						awsAccessKey, awsSecretKey);

			} catch (Throwable calExec) {
				log.setStatus("Unable to connect with cloundfront");
				return;

			}

			List allIdentities = null;
			try {
				allIdentities = cloudFrontService.c();

			} catch (Throwable err) {
				log.setStatus("Unable to get all cloudfront identities");
				return;

			}
			
			if (allIdentities != null) {
				for (int index = 0; index < allIdentities.size(); index++) {
					k access = (k) allIdentities
							.get(index);
					String canonicalId = access.getS3CanonicalUserId();

					// Ids already in accessIdentities, such as one just made by
					// generateOriginAccessIdentity, are skipped, so repeated calls add no
					// duplicate combo items.
					if (accessIdentities.containsKey(access.getId()))
						continue;

					accessIdentities.put(access.getId(), canonicalId);
					identityComboBox.addItem(access.getId());
				}
			}

			// Reached only when the whole list was walked without an exception.
			identitiesLoaded = true;

		} catch (Exception ex) {
			log
					.removeEntry("Exception in collecting All Access Identities for distribution :"
							+ ex.toString());

		}
	}

	// Enables/Disables identity controls
	public final void setIdentityControlsEnabled(boolean selected) {
		// Disabling a JPanel does not disable its children, so the checkbox, combo and button are
		// switched one by one; originIdField and canonicalIdField are left alone. Unlike
		// updateIdentityMode, this ignores privateContentCheckBox.
		useExistingCheckBox.setEnabled(selected);
		originDetailsPanel.setEnabled(selected);
		identityComboBox.setEnabled(selected);
		if (selected) {
			if (useExistingCheckBox.isSelected()) {
				generateButton.setEnabled(false);

			} else {
				generateButton.setEnabled(true);

			}
		} else {
			// Here selected is false, so generateButton is always turned off.
			generateButton.setEnabled(selected);

		}

	}

	/**
	 * Shows the advanced dialog
	 * 
	 */
	public final void showAdvancedDialog(JDialog mainWindow) {
		try {
			// A JDialog made from an owner and a title is modeless, so show() returns at once.
			// Each call builds a new dialog and adds this same panel, which moves it out of any
			// earlier dialog because a Swing component has only one parent.
			JDialog advanced = new JDialog(mainWindow, "Advanced");
			String cancelText = cancelButton.getText().trim();
			if (cancelText.equalsIgnoreCase("close"))
				advanced.setTitle("Properties");

			advanced.add(this);
			// The dialog is fixed at 575 by 400, larger than the panel's own 400 by 200 preferred
			// size, so the panel's weighted sections stretch to fill it.
			advanced.setMaximumSize(new java.awt.Dimension(575, 400));
			advanced.setMinimumSize(new java.awt.Dimension(575, 400));
			advanced.setPreferredSize(new java.awt.Dimension(575, 400));
			advanced.pack();
			advanced.setLocationRelativeTo(mainWindow);
			advanced.show();

		} catch (Exception ex) {
			log
					.removeEntry("Exception in showing Advanced Panel for manage distribution :"
							+ ex.toString());

		}
	}

}
