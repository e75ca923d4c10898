/*
 * Shows one of three widgets in the shared grid cell (0,0) beside a small browse button: a text
 * field, a combo box for values joined by "@@", or a check box. setValue picks the visible widget
 * from the mode flags and the value, and getValue reads from the widget the mode flags select. The
 * listener classes in this package reach the widgets, the details dialog and the editable flag
 * through package-visible fields. editable starts false, so the cell is read-only until
 * setEditable(true) is called.
 */
package com.lordara.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * This class provides a custom editor for metadata columns in the main table.
 * It supports comboboxes for multiple values for metadata columns, checkboxes for boolean columns.
 * Plain text fields for other metadata columns. It also provides a popup for opening the text
 * in a large field, cut copy paste options etc
 */
public class CellEditor extends JPanel {
    /**
     * Stays null until the browse button's ShowDetailsAction creates it; ConfirmAction and
     * CancelAction dispose it, so they rely on the dialog having been opened first.
     */
    JDialog detailsDialog = null;
    private ActionListener browseListener;
    private ActionListener comboListener;
    /**
     * Read at each event by the key listeners and the popup listener, and by ShowDetailsAction,
     * which uses it to show or hide the dialog's OK button.
     */
    boolean editable = false;
    /**
     * Raw string from the last setValue call outside check mode; addChangeListener tests it for
     * the separator, so call setValue before addChangeListener.
     */
    private String value = new String();
    // the separator used to separate multiple values in the UI
    private String separator = "@@";
    private boolean checkMode = false;  // boolean metadata column
    private boolean comboMode = false;  // metadata column with multiple values
    Image icon;
    JPopupMenu popupMenu = null;
    private JMenuItem copyItem = null;
    JMenuItem pasteItem = null;
    JMenuItem cutItem = null;
    /**
     * The loggers are static and named from LogUtil's class name plus a suffix, so every
     * CellEditor writes to the same shared loggers.
     */
    static Logger infoLogger = Logger.getLogger(LogUtil.class.getName()+"Info");
    static Logger errorLogger = Logger.getLogger(LogUtil.class.getName()+"Error");
    private static Logger debugLogger = Logger.getLogger(LogUtil.class.getName()+"Debug");
    private static SessionLogAppender errorAppender = new SessionLogAppender();
    
    static{
	// The static block runs once per class load, so each logger gets its appender once, however
	// many editors are created.
	errorLogger.addAppender(errorAppender);
	DailyLogAppender infoAppender = new DailyLogAppender();
	infoLogger.addAppender(infoAppender);
	LogFileAppender debugAppender = new LogFileAppender();
	debugLogger.addAppender(debugAppender);
    }
    
    /**
     * The mode flags are assigned only after the one-argument constructor has finished the layout;
     * setValue, addChangeListener and getValue read them afterwards.
     */
    public CellEditor(JTable table,boolean isMetaDataEditor, boolean isCheckList, boolean isComboList) {
	this(table);
	checkMode = isCheckList;
	comboMode = isComboList;
    }

    /**
     * Field initialisers run before any constructor body, so these components already exist when
     * CellEditor(JTable) lays them out, even though they are declared below the first constructor.
     */
    JPanel dialogPanel = new JPanel();
    private JPanel textPanel = new JPanel();
    private JScrollPane scrollPane = new JScrollPane();
    JTextArea textArea = new JTextArea();
    JButton okButton = new JButton();
    private JButton cancelButton = new JButton();
    private JButton browseButton = new JButton();// popup
    JTextField textField = new JTextField();
    private JComboBox comboBox = new JComboBox();
    private JCheckBox checkBox = new JCheckBox();


    public CellEditor(JTable table) {
	dialogPanel.setLayout(new GridBagLayout());
	textPanel.setLayout(new GridBagLayout());

	textArea.setColumns(20);
	textArea.setLineWrap(true);
	textArea.setRows(5);
	textArea.setWrapStyleWord(true);
	scrollPane.setViewportView(textArea);
	GridBagConstraints gridBagConstraints;
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.weightx=1;
	gridBagConstraints.weighty=1;
	textPanel.add(scrollPane, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridwidth = 2;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.weightx=1;
	gridBagConstraints.weighty=1;
	gridBagConstraints.insets = new Insets(4, 4, 4, 4);
	dialogPanel.add(textPanel, gridBagConstraints);

	okButton.setText("OK");
	okButton.addActionListener(new OkAction(this));

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = GridBagConstraints.LINE_END;
	// OK takes all spare width in row 1 and is anchored at its end, which pushes both buttons to
	// the right edge.
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.insets = new Insets(4, 4, 4, 4);
	dialogPanel.add(okButton, gridBagConstraints);

	cancelButton.setText("Cancel");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = GridBagConstraints.LINE_END;
	gridBagConstraints.insets = new Insets(4, 4, 4, 4);
	dialogPanel.add(cancelButton, gridBagConstraints);

	setBackground(new Color(255, 255, 255));
	setOpaque(false);
	setLayout(new GridBagLayout());

	//setting popup button properties
	browseButton.setText("...");
	browseButton.setMaximumSize(new Dimension(23, 20));
	browseButton.setMinimumSize(new Dimension(23, 20));
	browseButton.setPreferredSize(new Dimension(23, 20));
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.anchor = GridBagConstraints.EAST;
	add(browseButton, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.ipadx = 53;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	gridBagConstraints.weightx = 1.0;
	add(textField, gridBagConstraints);

	//multiple values edit box
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.weightx = 1.0;
	add(comboBox, gridBagConstraints);

	//boolean metadata edit box
	checkBox.setBorder(null);
	checkBox.setOpaque(false);
	checkBox.addActionListener(new CheckBoxAction(this));
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.weightx = 1.0;
	add(checkBox, gridBagConstraints);

	// A no-op placeholder, so addChangeListener has a default listener to remove from the combo
	// box.
	comboListener = new EmptyActionListener(this);
	browseListener = new ShowDetailsAction(this);
	browseButton.addActionListener(browseListener);
	comboBox.addActionListener(comboListener);
	okButton.addActionListener(new ConfirmAction(this));
	cancelButton.addActionListener(new CancelAction(this));

	// for readonly fields
	textField.addKeyListener(new ReadOnlyFieldKeyListener(this));
	
	// for readonly pop up
	textArea.addKeyListener(new ReadOnlyAreaKeyListener(this));

	// set popup mouse listener for menu options
	textField.addMouseListener(new PopupMouseListener(this));

	//set the fields visibility

	if(checkMode){
	    comboBox.setVisible(false);
	    checkBox.setVisible(true);
	    textField.setVisible(false);
	}
	else if(comboMode){
	    comboBox.setVisible(true);
	    checkBox.setVisible(false);
	    textField.setVisible(false);
	}
	else{
	    comboBox.setVisible(false);
	    checkBox.setVisible(false);
	    textField.setVisible(true);
	}

	browseButton.setToolTipText(browseButton.getText());
	popupMenu = new JPopupMenu();
	copyItem = new JMenuItem("Copy");
	pasteItem = new JMenuItem("Paste");
	cutItem = new JMenuItem("Cut");
	popupMenu.add(copyItem);
	popupMenu.add(pasteItem);
	popupMenu.add(cutItem);
	copyItem.addActionListener(new CopyAction(this));
	cutItem.addActionListener(new CutAction(this));
	pasteItem.addActionListener(new PasteAction(this));
    }

    /**
     * Only stores the flag; the listeners read it per event, so a change applies from the next key
     * press, right-click or dialog opening.
     */
    public final void setEditable(boolean editable) {
	this.editable = editable;
    }

    public static boolean isEditLocked() {
	return false;
    }


    /* Applies the text of the details dialog as the value
     */
    public final void applyDetailsText(boolean isForced) {
	// Goes through setValue, so dialog text containing "@@" turns the cell into a combo box;
	// isForced does not affect the outcome.
	setValue(textArea.getText());
    }

    /**
     * Removes the listener held in browseListener, initially ShowDetailsAction, and attaches the
     * given one in its place.
     */
    public final void setBrowseListener(ActionListener listener) {
	browseButton.removeActionListener(browseListener);
	browseButton.addActionListener(listener);
	
    }

    /**
     * Attaches to the widget setValue would show: the check box in check mode; the combo box when
     * the stored value contains "@@" or combo mode is on, dropping the no-op listener; otherwise
     * the text field, where it fires on Enter.
     */
    public final void addChangeListener(ActionListener listener) {
	if(checkMode) {
	    checkBox.addActionListener(listener);
	    return;
	}
	if(value.contains(separator)||comboMode) {
	    comboBox.removeActionListener(comboListener);
	    comboBox.addActionListener(listener);
	    return;
	}
	textField.addActionListener(listener);
	
    }

    public final void setValue(String value) {
	if(checkMode) {
	  checkBox.setSelected(value.equalsIgnoreCase("true"));
	  checkBox.setVisible(true);
	  comboBox.setVisible(false);
	  textField.setVisible(false);
	  return;
	}
	textField.setText(value);
	this.value = value;

	if(value.contains(separator)||comboMode) {
	    browseButton.setVisible(false);
	    String[] values = value.split(separator);
	    DefaultComboBoxModel model = (DefaultComboBoxModel)comboBox.getModel();
	    // Clearing first keeps repeated setValue calls from piling up items; the first item added
	    // to the empty model becomes the selection, which can fire the combo's action listeners.
	    model.removeAllElements();
	    for(String selItem: values){
	        comboBox.addItem(selItem);
	    }
	    comboBox.setVisible(true);
	    textField.setVisible(false);
	    checkBox.setVisible(false);
	    return;
	}

	comboBox.setVisible(false);
	textField.setVisible(true);
	checkBox.setVisible(false);
    }

    /**
     * Any label other than "..." (case ignored) widens the button to 110×23; switching back to
     * "..." keeps the last size set.
     */
    public final void setBrowseButtonText(String str) {
	if(!str.equalsIgnoreCase("...")) {
	    browseButton.setMaximumSize(new Dimension(110, 23));
	    browseButton.setMinimumSize(new Dimension(110, 23));
	    browseButton.setPreferredSize(new Dimension(110, 23));
	}
	browseButton.setText(str);
    }

    public final JPanel getPanel() {
	return this;
    }

    public final JButton getBrowseButton() {
	return browseButton;
    }

    public final JComboBox getComboBox() {
	return comboBox;
    }

    public final JCheckBox getCheckBox() {
	return checkBox;
    }
    
    /**
     * Chooses by mode flags only. A "@@" value shown in the combo while comboMode is false is
     * therefore read from the hidden text field as the full joined string. In combo mode it
     * returns the selected item, or null when the combo is empty.
     */
    public final String getValue(){
        if(checkMode)
            return String.valueOf(checkBox.isSelected());
        else if(comboMode)
            return (String)comboBox.getSelectedItem();
        else
            return textField.getText();
    }

    public final boolean isChecked() {
	return checkBox.isSelected();
    }
}
