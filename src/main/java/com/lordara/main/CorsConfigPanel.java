/*
 * Builds a Swing panel for viewing and editing a bucket's CORS configuration, arranged as three
 * cards in a CardLayout: the rule list ("card2"), the rule editor ("card3") and the delete
 * confirmation ("card4"). showCorsDialog places the panel in a new modal dialog and picks the card
 * and size from the requested action. setCorsConfig fills the rule table from a configuration
 * object, and editCorsRule loads one rule's values into the title/value table before switching to
 * the editor card. Button and mouse events go to separate listener objects that each receive this
 * panel, so the package-private fields are the state those listeners share with it. Build it with
 * the two-argument constructor before calling setCorsConfig or showCorsDialog, because both call
 * logger.setStatus, and call setBucketName before showCorsDialog so the labels carry the name.
 */
package com.lordara.main;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;

import com.lordara.util.LogUtil;

/**
 * Bucket CORS configuration panel resides in it.
 */
public final class CorsConfigPanel extends JPanel {

	/**
	 * Model behind titleTable, fetched only after the placeholder rows are cleared; editCorsRule
	 * appends one row per value to it, with the value's kind in the first column and the value in
	 * the second.
	 */
	DefaultTableModel titleValueModel = null;
	/**
	 * Model behind ruleTable, fetched after clearing; its columns are titled "Rule" and "Config
	 * XML".
	 */
	DefaultTableModel ruleModel = null;

	/**
	 * -1 is both the starting value and the value editCorsRule restores when it is given a null
	 * rule.
	 */
	int selectedRow = -1;

	/**
	 * Receives the status messages; it stays null when only the no-argument constructor runs, so
	 * any method that calls setStatus needs the two-argument constructor first.
	 */
	MainController logger = null;

	/**
	 * Set by editCorsRule, either to the rule passed in or to a newly created instance when that
	 * argument is null.
	 */
	org.jets3t.service.c.g corsRule = null;

	/**
	 * Starts as a new instance made in the constructor, so getCorsConfig is non-null before
	 * setCorsConfig has run; setCorsConfig replaces it.
	 */
	org.jets3t.service.c.f corsConfig = null;

	/**
	 * Owner of the dialog built in showCorsDialog, and the component that dialog is centred on.
	 */
	private JFrame parentFrame;

	/**
	 * Starts false and is only read here, by isModified; it is package-private, so other classes
	 * in the package can set it.
	 */
	boolean modified = false;

	/**
	 * Appended into the bucket label and the delete message; StringBuilder.append writes "null" if
	 * setBucketName was never called.
	 */
	private String bucketName = null;

	private JButton addHeaderButton;
	private JButton addRuleButton;
	private JButton addToListButton;
	/**
	 * Left package-private, as are setRuleButton, valueComboBox, both tables and valueField, so
	 * that classes in the same package can reach them.
	 */
	JButton cancelRuleButton;
	private JButton cancelEditButton;
	private JButton cancelDeleteButton;
	private JButton removeDeleteButton;
	private JButton removeHeaderButton;
	private JButton removeRuleButton;
	JButton setRuleButton;
	JComboBox valueComboBox;
	private JPanel ruleListPanel;
	private JPanel headerButtonPanel;
	private JPanel ruleButtonPanel;
	private JScrollPane ruleScrollPane;
	private JScrollPane titleScrollPane;
	private JLabel bucketNameLabel;
	private JLabel headerLabel;
	private JLabel deleteMessageLabel;
	private JLabel valueLabel;
	private JPanel bucketNamePanel;
	private JPanel cardPanel;
	private JPanel ruleTablePanel;
	private JPanel deletePanel;
	private JPanel ruleEditorPanel;
	JXTable titleTable;
	JXTable ruleTable;
	JTextField valueField;

	/**
	 * Creates new form CorsConfigPanel.
	 */
	public CorsConfigPanel() {
		// All components are created first, so each later add call and each listener registration
		// refers to a component that already exists.
		cardPanel = new JPanel();
		ruleListPanel = new JPanel();
		ruleTablePanel = new JPanel();
		ruleButtonPanel = new JPanel();
		addRuleButton = new JButton();
		removeRuleButton = new JButton();
		cancelRuleButton = new JButton();
		setRuleButton = new JButton();
		ruleScrollPane = new JScrollPane();
		ruleTable = new JXTable();
		bucketNamePanel = new JPanel();
		bucketNameLabel = new JLabel();
		ruleEditorPanel = new JPanel();
		headerButtonPanel = new JPanel();
		addHeaderButton = new JButton();
		removeHeaderButton = new JButton();
		cancelEditButton = new JButton();
		addToListButton = new JButton();
		titleScrollPane = new JScrollPane();
		titleTable = new JXTable();
		valueField = new JTextField();
		valueComboBox = new JComboBox();
		valueLabel = new JLabel();
		headerLabel = new JLabel();
		deletePanel = new JPanel();
		deleteMessageLabel = new JLabel();
		removeDeleteButton = new JButton();
		cancelDeleteButton = new JButton();

		// The panel has one grid cell; cardPanel is added to it later with fill BOTH and both
		// weights 1.0, so the cards take up all the space.
		setLayout(new GridBagLayout());

		// With CardLayout the first card added ("card2", the rule list) is visible until show is
		// called with another name.
		cardPanel.setLayout(new CardLayout());

		ruleListPanel.setBorder(BorderFactory.createEtchedBorder());
		ruleListPanel.setLayout(new GridBagLayout());

		ruleTablePanel.setLayout(new GridBagLayout());

		ruleButtonPanel.setLayout(new GridBagLayout());

		addRuleButton.setText("Add Rule");
		// Setting the minimum, maximum and preferred sizes to the same 100x50 keeps GridBagLayout
		// from stretching or shrinking the button.
		addRuleButton.setMaximumSize(new Dimension(100, 50));
		addRuleButton.setMinimumSize(new Dimension(100, 50));
		addRuleButton.setPreferredSize(new Dimension(100, 50));
		// A default GridBagConstraints has RELATIVE grid positions, which puts this first button
		// in cell (0,0).
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		ruleButtonPanel.add(addRuleButton, gridBagConstraints);

		removeRuleButton.setText("Remove Rule");
		removeRuleButton.setMaximumSize(new Dimension(100, 50));
		removeRuleButton.setMinimumSize(new Dimension(100, 50));
		removeRuleButton.setPreferredSize(new Dimension(100, 50));
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
		ruleButtonPanel.add(removeRuleButton, gridBagConstraints1);

		cancelRuleButton.setText("Cancel");
		cancelRuleButton.setMaximumSize(new Dimension(100, 50));
		cancelRuleButton.setMinimumSize(new Dimension(100, 50));
		cancelRuleButton.setPreferredSize(new Dimension(100, 50));
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        // Rows 2 to 4 stay empty and so collapse to zero height; Cancel in row 6 sits directly
        // under Set in row 5.
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
		ruleButtonPanel.add(cancelRuleButton, gridBagConstraints2);

		setRuleButton.setText("Set");
		setRuleButton.setMaximumSize(new Dimension(100, 50));
		setRuleButton.setMinimumSize(new Dimension(100, 50));
		setRuleButton.setPreferredSize(new Dimension(100, 50));
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 5;
        gridBagConstraints3.anchor = GridBagConstraints.PAGE_END;
        // weighty 1.0 gives row 5 all the spare height, and PAGE_END pushes Set to its bottom, so
        // Set and Cancel sit at the bottom while Add Rule and Remove Rule stay at the top.
        gridBagConstraints3.weighty = 1.0;
        gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
		ruleButtonPanel.add(setRuleButton, gridBagConstraints3);

		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        // The scroll pane sits in column 0 and this button column in column 2; nothing occupies
        // column 1, so it has zero width.
        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.anchor = GridBagConstraints.PAGE_START;
		ruleTablePanel.add(ruleButtonPanel, gridBagConstraints4);

		// Placeholder rows of nulls; ruleModel is read only after LogUtil.clearJXTable has
		// run on this table.
		ruleTable.setModel(new ColumnEditableTableModel(this,
				new Object[][] { { null, null }, { null, null }, { null, null }, { null, null } },
				new String[] { "Rule", "Config XML" }));
		// Columns cannot be dragged, so the view order always stays Rule, then Config XML.
		ruleTable.getTableHeader().setReorderingAllowed(false);
		ruleScrollPane.setViewportView(ruleTable);

		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.weightx = 1.0;
        gridBagConstraints5.weighty = 1.0;
        gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
		ruleTablePanel.add(ruleScrollPane, gridBagConstraints5);

		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        // Row 1 with weighty 1.0 takes all the spare height, so the table grows while the bucket
        // name row above keeps its natural height.
        gridBagConstraints6.gridwidth = 2;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        gridBagConstraints6.weightx = 1.0;
        gridBagConstraints6.weighty = 1.0;
        gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
		ruleListPanel.add(ruleTablePanel, gridBagConstraints6);

		bucketNamePanel.setLayout(new GridBagLayout());

		bucketNameLabel.setText("Bucket Name");
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints7.weightx = 1.0;
        gridBagConstraints7.insets = new Insets(5, 5, 5, 5);
		bucketNamePanel.add(bucketNameLabel, gridBagConstraints7);

		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 0;
        // Spans the same two columns as the table panel below, so the label lines up with the
        // table's left edge.
        gridBagConstraints8.gridwidth = 2;
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints8.weightx = 1.0;
        gridBagConstraints8.insets = new Insets(5, 5, 5, 5);
		ruleListPanel.add(bucketNamePanel, gridBagConstraints8);

		// The name "card2" is what showRuleTable switches back to.
		cardPanel.add(ruleListPanel, "card2");

		ruleEditorPanel.setLayout(new GridBagLayout());

		headerButtonPanel.setLayout(new GridBagLayout());

		addHeaderButton.setText("Add");
		addHeaderButton.setMaximumSize(new Dimension(100, 50));
		addHeaderButton.setMinimumSize(new Dimension(100, 50));
		addHeaderButton.setPreferredSize(new Dimension(100, 50));
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.insets = new Insets(5, 5, 5, 5);
		headerButtonPanel.add(addHeaderButton, gridBagConstraints9);

		removeHeaderButton.setText("Remove");
		removeHeaderButton.setMaximumSize(new Dimension(100, 50));
		removeHeaderButton.setMinimumSize(new Dimension(100, 50));
		removeHeaderButton.setPreferredSize(new Dimension(100, 50));
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints10.insets = new Insets(5, 5, 5, 5);
		headerButtonPanel.add(removeHeaderButton, gridBagConstraints10);

		cancelEditButton.setText("Cancel");
		cancelEditButton.setMaximumSize(new Dimension(100, 50));
		cancelEditButton.setMinimumSize(new Dimension(100, 50));
		cancelEditButton.setPreferredSize(new Dimension(100, 50));
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.gridy = 6;
		gridBagConstraints11.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints11.insets = new Insets(5, 5, 5, 5);
		headerButtonPanel.add(cancelEditButton, gridBagConstraints11);

		addToListButton.setText("Add to List");
		addToListButton.setMaximumSize(new Dimension(100, 50));
		addToListButton.setMinimumSize(new Dimension(100, 50));
		addToListButton.setPreferredSize(new Dimension(100, 50));
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 5;
        gridBagConstraints12.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints12.weighty = 1.0;
        gridBagConstraints12.insets = new Insets(5, 5, 5, 5);
		headerButtonPanel.add(addToListButton, gridBagConstraints12);

		GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
		gridBagConstraints13.gridx = 2;
		gridBagConstraints13.gridy = 2;
        // The button column sits to the right of the title table and spans the same rows 2 and 3.
        gridBagConstraints13.gridheight = 2;
		gridBagConstraints13.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints13.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints13.insets = new Insets(5, 5, 5, 5);
		ruleEditorPanel.add(headerButtonPanel, gridBagConstraints13);

		titleScrollPane.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

		// Like ruleTable, it starts with four placeholder rows; these are cleared in the
		// constructor before titleValueModel is read.
		titleTable.setModel(new CorsTitleTableModel(this,
				new Object[][] { { null, null }, { null, null }, 
						{ null, null }, {null, null} },
				new String[] { "Title", "Value" }));
		titleTable.getTableHeader().setReorderingAllowed(false);
		titleScrollPane.setViewportView(titleTable);

		GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
		gridBagConstraints14.gridx = 0;
		gridBagConstraints14.gridy = 2;
        gridBagConstraints14.gridwidth = 2;
        gridBagConstraints14.gridheight = 2;
		gridBagConstraints14.fill = GridBagConstraints.BOTH;
		gridBagConstraints14.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints14.weightx = 1.0;
		gridBagConstraints14.weighty = 1.0;
		gridBagConstraints14.insets = new Insets(5, 5, 5, 5);
		ruleEditorPanel.add(titleScrollPane, gridBagConstraints14);

		valueField.setMinimumSize(new Dimension(6, 23));
		// The 6-pixel width is only a floor; weightx 1.0 with HORIZONTAL fill widens the field to
		// share the row with the combo box.
		valueField.setPreferredSize(new Dimension(6, 23));
		GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints15.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints15.weightx = 1.0;
        gridBagConstraints15.insets = new Insets(5, 5, 5, 5);
		ruleEditorPanel.add(valueField, gridBagConstraints15);

		valueComboBox.setMinimumSize(new Dimension(23, 23));
		valueComboBox.setPreferredSize(new Dimension(28, 23));
		GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        // The combo box takes row 1, column 0, under the "Header" label, and the text field takes
        // column 1, under "Value", so a kind and a value are entered side by side.
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 1;
        gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints16.weightx = 1.0;
        gridBagConstraints16.insets = new Insets(5, 5, 5, 5);
		ruleEditorPanel.add(valueComboBox, gridBagConstraints16);

		valueLabel.setText("Value");
		GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 0;
        // ipadx makes the label at least its minimum width plus 41 pixels, which keeps the header
        // row from collapsing.
        gridBagConstraints17.ipadx = 41;
        gridBagConstraints17.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints17.insets = new Insets(5, 5, 5, 5);
		ruleEditorPanel.add(valueLabel, gridBagConstraints17);

		headerLabel.setText("Header");
		GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 0;
        gridBagConstraints18.ipadx = 41;
        gridBagConstraints18.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints18.insets = new Insets(5, 5, 5, 5);
		ruleEditorPanel.add(headerLabel, gridBagConstraints18);

		// The name "card3" is what editCorsRule switches to.
		cardPanel.add(ruleEditorPanel, "card3");

		deletePanel.setBorder(BorderFactory.createTitledBorder(""));
		deletePanel.setLayout(new GridBagLayout());

		// showCorsDialog replaces this text, with the bucket name filled in, before it shows
		// "card4".
		deleteMessageLabel.setText("<html>Are you sure, want to remove bucket policy for the bucket \" + sBucketName + \" ?\"</html>");
		GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 0;
        gridBagConstraints19.gridwidth = 2;
        gridBagConstraints19.gridheight = 2;
        gridBagConstraints19.fill = GridBagConstraints.BOTH;
        gridBagConstraints19.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints19.weightx = 1.0;
        gridBagConstraints19.weighty = 1.0;
        gridBagConstraints19.insets = new Insets(8, 8, 8, 8);
		deletePanel.add(deleteMessageLabel, gridBagConstraints19);

		removeDeleteButton.setText("Remove");
		// The shared set/remove listener gets this string as the event's action command;
		// setRuleButton sets none, so its command defaults to its text, "Set".
		removeDeleteButton.setActionCommand("btnRemove");
		removeDeleteButton.setMaximumSize(new Dimension(90, 23));
		removeDeleteButton.setMinimumSize(new Dimension(90, 23));
		removeDeleteButton.setPreferredSize(new Dimension(90, 23));
		GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 3;
        // Remove is anchored to the right end of column 0 and Cancel to the left end of column 1;
        // with equal weightx the two buttons meet at the centre.
        gridBagConstraints20.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints20.weightx = 1.0;
        gridBagConstraints20.insets = new Insets(5, 5, 5, 5);
		deletePanel.add(removeDeleteButton, gridBagConstraints20);

		cancelDeleteButton.setText("Cancel");
		cancelDeleteButton.setMaximumSize(new Dimension(90, 23));
		cancelDeleteButton.setMinimumSize(new Dimension(90, 23));
		cancelDeleteButton.setPreferredSize(new Dimension(90, 23));
		GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 3;
        gridBagConstraints21.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints21.weightx = 1.0;
        gridBagConstraints21.insets = new Insets(5, 5, 5, 5);
		deletePanel.add(cancelDeleteButton, gridBagConstraints21);

		// The name "card4" is shown only in the delete branch of showCorsDialog.
		cardPanel.add(deletePanel, "card4");

		GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.fill = GridBagConstraints.BOTH;
        gridBagConstraints22.weightx = 1.0;
        gridBagConstraints22.weighty = 1.0;
		add(cardPanel, gridBagConstraints22);

		// Each of these two listener instances serves two buttons, Set and Remove in one case and
		// both Cancel buttons in the other.
		CorsCancelListener cancelListener = new CorsCancelListener(this);
		SetRemoveActionListener setRemoveListener = new SetRemoveActionListener(this);

		setRuleButton.addActionListener(setRemoveListener);
		removeDeleteButton.addActionListener(setRemoveListener);
		cancelRuleButton.addActionListener(cancelListener);
		cancelDeleteButton.addActionListener(cancelListener);

		addRuleButton.addActionListener(new AddCorsRuleListener(this));
		removeRuleButton.addActionListener(new RemoveRuleListener(this));
		addToListButton.addActionListener(new AddRuleListener(this));
		cancelEditButton.addActionListener(new CallActionListener(this));
		addHeaderButton.addActionListener(new CorsSetValueListener(this));
		removeHeaderButton.addActionListener(new RemoveCorsRuleListener(this));

		// Mouse events on the rule table go to a listener that holds this panel.
		ruleTable.addMouseListener(new TableRowDoubleClickListener(this));

		// The four placeholder rows are removed here; the models are fetched afterwards, so the
		// fields refer to whatever model each table holds after clearing.
		LogUtil.clearJXTable(titleTable);
		LogUtil.clearJXTable(ruleTable);

		titleValueModel = (DefaultTableModel) titleTable.getModel();
		ruleModel = (DefaultTableModel) ruleTable.getModel();

		// Because sorting is off, a view row index equals its model row index, so a row number
		// taken from either table can index its model directly.
		titleTable.setSortable(false);
		ruleTable.setSortable(false);

		corsConfig = new org.jets3t.service.c.f();

		// The combo box lists the constants' toString values in this order: AllowedHeader,
		// AllowedMethod, AllowedOrigin, ExposeHeader, MaxAgeSeconds.
		valueComboBox.addItem(org.jets3t.service.c.h.AllowedHeader.toString());
		valueComboBox.addItem(org.jets3t.service.c.h.AllowedMethod.toString());
		valueComboBox.addItem(org.jets3t.service.c.h.AllowedOrigin.toString());
		valueComboBox.addItem(org.jets3t.service.c.h.ExposeHeader.toString());
		valueComboBox.addItem(org.jets3t.service.c.h.MaxAgeSeconds.toString());
	}

	/**
	 * Bucket CORS configuration panel resides in it.
	 *
	 * @param parent
	 *            The parent frame.
	 * @param controller
	 *            The application controller.
	 */
	CorsConfigPanel(JFrame parent, MainController controller) {
		// this() builds the whole interface first; the two fields below are then set on top of it.
		this();

		parentFrame = parent;
		// The logger has to be set here before setCorsConfig or showCorsDialog runs, because both
		// of them call setStatus on it.
		logger = controller;
	}

	/**
	 * This is the getter method for the property {@code modified}.
	 *
	 * @return Gets the property {@code modified}
	 */
	public final boolean isModified() {
		return this.modified;
	}

	/**
	 * This is the setter method for the property {@code bucketName}.
	 *
	 * @param name
	 *            The name of the bucket.
	 */
	public final void setBucketName(final String name) {
		// Only read when showCorsDialog builds its labels, so it has to be set before that call.
		bucketName = name;
	}

	/**
	 * Fills the rule table with the rules of the bucket CORS config.
	 *
	 * @param corsConfig
	 *            The bucket CORS config.
	 */
	public final void setCorsConfig(final org.jets3t.service.c.f corsConfig) {
		// Rows are added for i from 0 while i < corsConfig.a(), each labelled "Rule-" plus i+1
		// with b(i).f() as the second cell; if a() returns 2, the rows "Rule-1" and "Rule-2" go in
		// at indices 0 and 1.
		logger.setStatus("Adding bucket policy text area");
		try {
			// The field is assigned before the loop, so if the loop throws, getCorsConfig still
			// returns the new object; a null argument throws inside the try, is caught, and is
			// reported.
			this.corsConfig = corsConfig;

			// Existing rows are not cleared, so the new rows are inserted at the top, ahead of any
			// rows already in the table.
			DefaultTableModel model = (DefaultTableModel) ruleTable.getModel();

			StringBuilder buffer = null;
			Vector<String> vector = null;
			for (int i = 0; i < this.corsConfig.a(); i++) {
				buffer = new StringBuilder("Rule-");
				// The label numbers start at 1 while the index starts at 0.
				buffer.append(i + 1);

				vector = new Vector<String>();
				vector.add(buffer.toString());
				vector.add(this.corsConfig.b(i).f());

				// Rows are inserted at ascending indices, so they keep the same order as the
				// indices passed to b.
				model.insertRow(i, vector);
			}
		} catch (Exception ex) {
			// The exception text is appended directly after "config" with no separator between
			// them.
			logger.setStatus(new StringBuilder(
					"Exception caught while creating object from CORS config")
					.append(ex.toString()).toString());
			return;
		}
		// Logged only when no exception was caught.
		logger.setStatus("Added bucket CORS Config in text area");
	}

	/**
	 * This is the getter method for the property {@code corsConfig}.
	 *
	 * @return Gets the property {@code corsConfig}
	 */
	public final org.jets3t.service.c.f getCorsConfig() {
		return this.corsConfig;
	}

	/**
	 * Edits CORS rule.
	 *
	 * @param corsRule
	 *            The CORS rule.
	 */
	public final void editCorsRule(final org.jets3t.service.c.g corsRule) {
		// A new instance is assigned first, so a null argument still leaves corsRule non-null.
		this.corsRule = new org.jets3t.service.c.g();

		valueField.setText("");

		// The table and the text field are cleared before the rows for the new rule are loaded.
		LogUtil.clearJXTable(titleTable);
		titleTable.removeAll();

		if (corsRule != null) {
			this.corsRule = corsRule;
			org.jets3t.service.c.g rule = corsRule;

			// Rows are appended in a fixed order: values from c() tagged AllowedOrigin, then a()
			// tagged AllowedHeader, b() tagged AllowedMethod, d() tagged ExposeHeader, and finally
			// one MaxAgeSeconds row.
			List<String> list = rule.c();
			for (int i = 0; i < list.size(); i++) {
				String value = list.get(i);
				// The first cell holds the constant itself, not its string form as used in the
				// combo box.
				this.titleValueModel
						.addRow(new Object[] {
								org.jets3t.service.c.h.AllowedOrigin, value });
			}

			list = rule.a();
			for (int i = 0; i < list.size(); i++) {
				String value = list.get(i);
				this.titleValueModel
						.addRow(new Object[] {
								org.jets3t.service.c.h.AllowedHeader, value });
			}

			list = rule.b();
			for (int i = 0; i < list.size(); i++) {
				String value = list.get(i);
				this.titleValueModel
						.addRow(new Object[] {
								org.jets3t.service.c.h.AllowedMethod, value });
			}

			list = rule.d();
			for (int i = 0; i < list.size(); i++) {
				String value = list.get(i);
				this.titleValueModel
						.addRow(new Object[] {
								org.jets3t.service.c.h.ExposeHeader, value });
			}

			// -1 means no row is added; any other value becomes a boxed Integer row, so e()
			// returning 3000 adds the row (MaxAgeSeconds, 3000).
			int maxAgeSeconds = rule.e();
			if(maxAgeSeconds != -1)
				this.titleValueModel
					.addRow(new Object[] {
							org.jets3t.service.c.h.MaxAgeSeconds, maxAgeSeconds });
		} else {
			// With no rule given, the editor opens empty and selectedRow goes back to -1.
			selectedRow = -1;
		}

		// The editor card is shown in both cases, whether a rule was loaded or not.
		CardLayout cardLayout = (CardLayout) cardPanel.getLayout();
		cardLayout.show(cardPanel, "card3");
	}

	/**
	 * Shows rule table in the panel.
	 */
	public final void showRuleTable() {
		CardLayout cardLayout = (CardLayout) cardPanel.getLayout();
		// Returns to the rule list card registered under "card2".
		cardLayout.show(cardPanel, "card2");
	}

	/**
	 * Shows bucket CORS configuration dialog.
	 *
	 * @param aAction
	 *            Get/Set/Delete action.
	 */
	public final void showCorsDialog(final ActionKind aAction) {
		logger.setStatus("Showing bucket CORS Config panel");
		// A new dialog is created on each call, owned by parentFrame.
		JDialog dialog = new JDialog(this.parentFrame);
		Dimension maxPreferredSize = null;

		dialog.setTitle("CORS Configuratoin");

		// The label reads "Bucket Name : " followed by bucketName, or by "null" if it was never
		// set.
		this.bucketNameLabel
				.setText(new StringBuilder("Bucket Name : ").append(bucketName)
						.toString());

		switch (aAction) {
		case GET:
		// GET and SET behave the same way: the Add to List button is relabelled "Set", the dialog
		// is sized 450x400, and whichever card is currently visible stays as it is.
		case SET:
			this.addToListButton.setText("Set");
			maxPreferredSize = new Dimension(450, 400);
			break;
		// The delete branch fills in the confirmation text, switches to "card4" and uses a shorter
		// 500x140 dialog.
		case DEL:
			this.deleteMessageLabel
					.setText(new StringBuilder(
							"<html><body> Are you sure, want to remove bucket CORS Config for the bucket ")
							.append(bucketName).append(" ?</body></html>")
							.toString());
			CardLayout cardLayout = (CardLayout) cardPanel.getLayout();
			cardLayout.show(cardPanel, "card4");

			maxPreferredSize = new Dimension(500, 140);
			break;
		// For any other action maxPreferredSize stays null, so no fixed size is applied.
		default:
			break;
		}

		/* Set dialog default panel */
		dialog.add(this);
		dialog.setMaximumSize(maxPreferredSize);
		dialog.setPreferredSize(maxPreferredSize);

		// The Escape key binding is attached to cardPanel, so it covers whichever card is showing.
		LogUtil.bindEscapeKey(cardPanel);
		// Because the dialog is modal, show() blocks until the dialog closes, and only then does
		// the next line run.
		dialog.setModal(true);
		// pack sizes the dialog from the preferred size set above.
		dialog.pack();
		dialog.setLocationRelativeTo(this.parentFrame);
		dialog.show();
		// This runs after the modal dialog has closed.
		logger.setStatus("Showing bucket CORS Config panel");
	}

}
