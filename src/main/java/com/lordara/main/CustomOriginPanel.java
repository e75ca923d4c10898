/*
 * Builds a two-tab panel. The General tab is filled by callers through addToGeneralTab. The Custom
 * tab holds a checkbox, DNS name and HTTP/HTTPS port fields, and two mutually exclusive protocol
 * radio buttons. The public widget fields let outside code read and set them directly. The
 * constructor lays everything out with GridBagLayout and ends by disabling the editable fields;
 * setFieldsEnabled turns them back on, with the DNS field further gated by customOriginEnabled.
 */
package com.lordara.main;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public final class CustomOriginPanel extends JPanel {
	/**
	 * Selecting one protocol radio clears the other; neither starts selected.
	 */
	private ButtonGroup protocolGroup = new ButtonGroup();
	private JTabbedPane tabbedPane = new JTabbedPane();
	private JPanel generalPanel = new JPanel();
	private JPanel customPanel = new JPanel();
	public JCheckBox customOriginCheckBox = new JCheckBox();
	private JPanel bottomPanel = new JPanel();
	private JPanel detailsPanel = new JPanel();
	private JLabel httpPortLabel = new JLabel();
	public JTextField httpPortField = new JTextField();
	private JLabel httpsPortLabel = new JLabel();
	public JTextField httpsPortField = new JTextField();
	private JLabel dnsNameLabel = new JLabel();
	public JTextField dnsNameField = new JTextField();
	private JPanel protocolPanel = new JPanel();
	public JRadioButton httpOnlyRadio = new JRadioButton();
	public JRadioButton matchViewerRadio = new JRadioButton();
	/**
	 * Extra gate for the DNS name field only. When it is false, setFieldsEnabled(true) still
	 * leaves that field disabled, while the ports and radios follow the argument alone.
	 */
	boolean customOriginEnabled = true;

	public CustomOriginPanel() {
		this.setLayout(new GridBagLayout());
		generalPanel.setLayout(new GridBagLayout());
		tabbedPane.addTab("General", generalPanel);
		customPanel.setBorder(BorderFactory.createTitledBorder("Custom Origin Details"));
		customPanel.setLayout(new GridBagLayout());
		customOriginCheckBox.setText("Set Custom Origin");
		// The checkbox ends its row (REMAINDER), so it has the top row of the Custom tab to
		// itself.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		customPanel.add(customOriginCheckBox, gridBagConstraints);
		customOriginCheckBox.getAccessibleContext().setAccessibleName(null);
		// The empty bottomPanel is the only child of customPanel with a vertical weight, so it
		// takes all spare height.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		customPanel.add(bottomPanel, gridBagConstraints);
		// The explicit gridy values, not the add order, set the rows: DNS name at 0, HTTP port at
		// 1, HTTPS port at 2, protocol box at 3. So the DNS field shows first although it is added
		// last. Labels stay in column 0, and fields span the rest with weightx 1.0 so they
		// stretch.
		detailsPanel.setBorder(BorderFactory.createTitledBorder(""));
		detailsPanel.setLayout(new GridBagLayout());
		httpPortLabel.setText("HTTP Port");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		detailsPanel.add(httpPortLabel, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		detailsPanel.add(httpPortField, gridBagConstraints);
		httpsPortLabel.setText("HTTPS Port");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		detailsPanel.add(httpsPortLabel, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		detailsPanel.add(httpsPortField, gridBagConstraints);
		dnsNameLabel.setText("DNSName");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		detailsPanel.add(dnsNameLabel, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		detailsPanel.add(dnsNameField, gridBagConstraints);
		protocolPanel.setBorder(BorderFactory.createTitledBorder("Origin Protocol Policy"));
		protocolPanel.setLayout(new GridBagLayout());
		protocolGroup.add(httpOnlyRadio);
		httpOnlyRadio.setText("Http Only");
		// The HTTP-only radio ends its row, so matchViewerRadio drops to the line below it.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		protocolPanel.add(httpOnlyRadio, gridBagConstraints);
		protocolGroup.add(matchViewerRadio);
		matchViewerRadio.setText("Match Viewer");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		protocolPanel.add(matchViewerRadio, gridBagConstraints);
		// The protocol box spans both columns under the label and field pairs.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		detailsPanel.add(protocolPanel, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		// Full horizontal weight lets the details box widen with the tab.
		customPanel.add(detailsPanel, gridBagConstraints);
		tabbedPane.addTab("Custom", customPanel);
		// The tab pane fills this panel in both directions.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		this.add(tabbedPane, gridBagConstraints);
		// Fields start disabled; a later setFieldsEnabled(true) is needed to make them editable.
		setFieldsEnabled(false);
	}

	/**
	 * Adds panel to the General tab with full fill and weights. Default grid placement puts each
	 * further panel to the right of the previous one, and equal weights make them share the width.
	 * revalidate then lays the tab out again so an already shown tab picks up the change.
	 */
	public final void addToGeneralTab(JPanel panel) {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		generalPanel.add(panel, gridBagConstraints);
		generalPanel.revalidate();
		generalPanel.show();
	}

	/**
	 * Example: with customOriginEnabled false, setFieldsEnabled(true) enables both port fields and
	 * both radios but keeps dnsNameField disabled. The checkbox is never changed here.
	 */
	public final void setFieldsEnabled(boolean enabled) {
		dnsNameField.setEnabled(enabled && customOriginEnabled);
		httpPortField.setEnabled(enabled);
		httpsPortField.setEnabled(enabled);
		httpOnlyRadio.setEnabled(enabled);
		matchViewerRadio.setEnabled(enabled);
	}
}
