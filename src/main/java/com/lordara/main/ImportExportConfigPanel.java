/*
 * Builds a Swing panel for editing the directory where import/export manifest and signature files
 * are saved, kept under the ImportExportCofigPath tag in the application config file. The
 * no-argument constructor lays out the widgets and fills the path field from the config or a
 * default under homeDir. The controller constructor adds a note and attaches the four listeners,
 * which call back into browsePath, resetPath and saveConfigPath and read the package-private
 * pathField and cancelButton. The field holds the working value; only OK writes it back.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;

/**
 * Panel for setting path for Import Export Data.
 */
public final class ImportExportConfigPanel extends JPanel {
	/**
	 * Status sink; it stays null during the no-argument constructor, and chooseDirectory uses it
	 * without a null check, so Browse expects a panel built with the controller.
	 */
	private MainController settings = null;

	// Adds the note text and wires the button listeners
	public ImportExportConfigPanel(final MainController settings) {
		// Must come first: it creates detailsPanel and the buttons that the rest of this
		// constructor uses.
		this();
		final ColoredTextPane notespanel = new ColoredTextPane();
		notespanel.setOpaque(false);
		notespanel.setPreferredSize(new Dimension(200, 60));

		final GridBagConstraints gridbagconstraints = new GridBagConstraints();
		gridbagconstraints.fill = GridBagConstraints.BOTH;
		gridbagconstraints.weightx = 1.0D;
		gridbagconstraints.weighty = 1.0D;
		detailsPanel.add(notespanel, gridbagconstraints);
		notespanel.setText("");
		notespanel.setEditable(false);
		notespanel.appendLineColor("Note : ", Color.red);
		notespanel.appendColor("This path is used to save Manifest and Signature file while creating Import/Export Jobs.",
				Color.BLUE);
		// Assigned only after this(), so the getDefaultPath call made during layout saw a null
		// controller and skipped status reporting.
		this.settings = settings;
		okButton.addActionListener(new ConfigOkListener(this));
		browseButton.addActionListener(new ConfigBrowseListener(this));
		resetButton.addActionListener(new ConfigResetListener(this));
		cancelButton.addActionListener(new ConfigCancelListener(this));
	}

	/**
	 * Constructor: Creates the panel layout and fills in the configured path
	 */
	public ImportExportConfigPanel() {
		// Every component is created before any layout step, because later steps add them to one
		// another.
		pathPanel = new JPanel();
		pathLabel = new JLabel();
		pathField = new JTextField();
		detailsPanel = new JPanel();
		browsePanel = new JPanel();
		resetButton = new JButton();
		browseButton = new JButton();
		buttonPanel = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();

		setLayout(new GridBagLayout());

		pathPanel.setBorder(BorderFactory.createTitledBorder("Import Export Config Path"));
		pathPanel.setLayout(new GridBagLayout());

		pathLabel.setText("Import Export Configuration Path");
		GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
		pathPanel.add(pathLabel, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
		pathPanel.add(pathField, gridBagConstraints);

		detailsPanel.setBorder(BorderFactory.createTitledBorder("Details"));
		detailsPanel.setLayout(new GridBagLayout());

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
		// Row 2, spanning two columns, below the label and field row and the browse row at gridy
		// 1.
		pathPanel.add(detailsPanel, gridBagConstraints);

		browsePanel.setLayout(new GridBagLayout());

		resetButton.setText("Reset to Default");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
		browsePanel.add(resetButton, gridBagConstraints);

		browseButton.setText("Browse");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
		browsePanel.add(browseButton, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
		// Column 1, row 1, anchored to the right so Reset and Browse sit under the right end of
		// the text field.
		pathPanel.add(browsePanel, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		add(pathPanel, gridBagConstraints);

		buttonPanel.setLayout(new GridBagLayout());

		okButton.setText("OK");
		okButton.setMaximumSize(new Dimension(65, 23));
		okButton.setMinimumSize(new Dimension(65, 23));
		okButton.setPreferredSize(new Dimension(65, 23));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
		buttonPanel.add(okButton, gridBagConstraints);

		cancelButton.setText("Cancel");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
		buttonPanel.add(cancelButton, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0D;
		add(buttonPanel, gridBagConstraints);
		// Filled last, once every widget exists.
		pathField.setText(getDefaultPath());
	}

	/**
	 * Reads the tag, canonicalizes it and falls back to homeDir plus "ImportExportData/" on any
	 * exception or empty result; with homeDir "/opt/app/" that gives "/opt/app/ImportExportData/",
	 * since no separator is inserted.
	 */
	private String getDefaultPath() {
		String path = null;
		try {
			// The tag name must stay spelled identically here, in saveConfigPath and in
			// chooseDirectory.
			String xmlpath = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "ImportExportCofigPath");
			File xmlpathfile = new File(xmlpath);
			// Relative values resolve against the working directory; an IOException here lands in
			// the fallback below.
			path = xmlpathfile.getCanonicalPath();
		} catch (final Exception ex) {
			// Called from the constructor before the controller is assigned
			if (settings != null) {
				settings.setStatus("Exception caught while getting path for saving import export data " + ex.toString());
			}
			path = AppConfigBase.homeDir + "ImportExportData/";
		}
		// Covers an empty canonical result as well as the null start value.
		if (path == null || path.equalsIgnoreCase("")) {
			path = AppConfigBase.homeDir + "ImportExportData/";
		}
		return path;
	}

	/*
	 * Method to be called when OK button is pressed
	 */
	public static void saveConfigPath(final String path) {
		// Write failures are shown to the user in a message dialog.
		try {
			// The text is stored exactly as typed, without canonicalizing it or checking that the
			// directory exists.
			LogUtil.setXmlTagValue(AppConfigBase.lordaRaConfigFile, "ImportExportCofigPath", path);
		} catch (final Exception ex) {
			JOptionPane.showMessageDialog(null, "Could not save import export path: " + ex.toString(),
					"Import Export Config", JOptionPane.ERROR_MESSAGE);
		}
	}

	public final void resetPath() {
		// Changes only the field; the config keeps its old value until OK is pressed.
		pathField.setText(AppConfigBase.homeDir + "ImportExportData/");
	}

	/**
	 * Browses path for import export data
	 */
	public final void browsePath() {
		String selPath = chooseDirectory();
		// chooseDirectory returns an empty string on cancel or error, and a blank result leaves
		// the field unchanged.
		if (!selPath.trim().equalsIgnoreCase("")) {
			pathField.setText(selPath);
		}
	}

	private String chooseDirectory() {
		try {
			// Dereferenced without a null check; any exception here is caught below and the method
			// returns an empty string.
			settings.setStatus("Enter in get path");
			final JFileChooser fc = new JFileChooser();
			fc.setMultiSelectionEnabled(false);
			String path = pathField.getText();
			// An empty field falls back to the stored tag value rather than the homeDir default.
			if (path == null || "".equalsIgnoreCase(path)) {
				path = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "ImportExportCofigPath");
			}
			File file = new File(path);
			String myPath = file.getCanonicalPath();
			// Preselecting the current path makes the chooser open at that location.
			fc.setSelectedFile(new File(myPath));
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			// Passing the parent container places the dialog over the window holding this panel.
			final int returnVal = fc.showOpenDialog(getParent());
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				final File ifile = fc.getSelectedFile();
				return ifile.getCanonicalPath();
			} else
				settings.setStatus("Exit from get path");
		} catch (final Exception ex) {
			final String st = LogUtil.stackTraceToString(ex);
			// Failures are passed to removeEntry with the message, stack trace and cause, and the
			// method then returns an empty string.
			settings.removeEntry("Exception while getting path for file " + "Error- " + ex.getMessage()
			+ "Stacktrace " + st + " Cause " + ex.getCause());
		}
		return "";
	}

	private JButton browseButton;

	/**
	 * Package-private so ConfigCancelListener can find the dialog and ConfigOkListener can click
	 * it.
	 */
	JButton cancelButton;

	private JButton okButton;

	private JButton resetButton;

	private JPanel buttonPanel;

	private JLabel pathLabel;

	private JPanel browsePanel;

	private JPanel detailsPanel;

	private JPanel pathPanel;

	/**
	 * Package-private so ConfigOkListener can read the edited path.
	 */
	JTextField pathField;
}
