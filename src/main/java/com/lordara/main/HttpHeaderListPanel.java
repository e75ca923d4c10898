package com.lordara.main;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import com.lordara.util.LogUtil;

/**
 * The list of the HTTP headers of the header store (HttpHeaderPanel): one row per header with its
 * source, System for the headers S3 or the program set and User for the others. A click on the
 * last row adds a header, a double click on a user header edits it (HttpHeaderListTableMouseListener);
 * Remove deletes the selected user header and Close closes the dialog holding the panel.
 */
public final class HttpHeaderListPanel extends JPanel
{
	private static final String ADD_ROW_TEXT = "Click here to add a new header";

	MainController owner = null;
	JTable headerTable = null;
	HeaderTableModel tableModel = null;
	JLabel statusLabel = null;
	private JButton removeButton = null;
	private JButton closeButton = null;

	public HttpHeaderListPanel(MainController owner)
	{
		this.owner = owner;
		setLayout(new BorderLayout());
		tableModel = new HeaderTableModel(this, new Object[][] {}, new Object[] { "No.", "Header", "Source" });
		headerTable = new JTable(tableModel);
		headerTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		headerTable.addMouseListener(new HttpHeaderListTableMouseListener(this));
		add(new JScrollPane(headerTable), BorderLayout.CENTER);

		JPanel bottom = new JPanel(new BorderLayout());
		statusLabel = new JLabel(" ");
		bottom.add(statusLabel, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		removeButton = new JButton("Remove");
		closeButton = new JButton("Close");
		removeButton.addActionListener(new PrimaryActionRelay(this));
		closeButton.addActionListener(new SecondaryActionRelay(this));
		buttons.add(removeButton);
		buttons.add(closeButton);
		bottom.add(buttons, BorderLayout.EAST);
		add(bottom, BorderLayout.SOUTH);
		loadHeaders();
	}

	/**
	 * Fills the table from the header store, with the row that adds a header last.
	 */
	final void loadHeaders()
	{
		HttpHeaderPanel store = new HttpHeaderPanel(owner);
		tableModel.setRowCount(0);
		int count = 0;
		String[] types = { "System", "LordaRa", "User" };
		for (int t = 0; t < types.length; t++)
		{
			Vector names = store.getSystemHeaders(types[t]);
			for (int i = 0; i < names.size(); i++)
			{
				count++;
				String source = types[t].equals("User") ? "User" : "System";
				tableModel.addRow(new Object[] { String.valueOf(count), names.get(i), source });
			}
		}
		tableModel.addRow(new Object[] { "", ADD_ROW_TEXT, "" });
	}

	/**
	 * Remove: deletes the selected user header from the store.
	 */
	static void handlePrimaryAction(HttpHeaderListPanel panel, ActionEvent event)
	{
		try
		{
			panel.statusLabel.setText(" ");
			int row = panel.headerTable.getSelectedRow();
			if (row == -1 || row == panel.headerTable.getRowCount() - 1)
			{
				panel.statusLabel.setText("Select the header to remove.");
				return;
			}
			int modelRow = panel.headerTable.convertRowIndexToModel(row);
			if (((String) panel.tableModel.getValueAt(modelRow, 2)).equalsIgnoreCase("System"))
			{
				panel.statusLabel.setText("<html><font color=\"red\">System header can not be removed.</font></html >");
				return;
			}
			String header = (String) panel.tableModel.getValueAt(modelRow, 1);
			new HttpHeaderPanel(panel.owner).removeHeader(header);
			panel.loadHeaders();
			panel.statusLabel.setText("Header '" + header + "' has been removed.");
		}
		catch (Exception e)
		{
			panel.owner.removeEntry("Exception caught while removing http header. stacknum: " + LogUtil.stackTraceToString(e)
					+ " error: " + e.getMessage());
		}
	}

	/**
	 * Close: closes the dialog holding the panel.
	 */
	static void handleSecondaryAction(HttpHeaderListPanel panel, ActionEvent event)
	{
		try
		{
			((JDialog) LogUtil.findParentWindow(panel)).dispose();
		}
		catch (Exception e)
		{
			panel.owner.removeEntry("Exception caught while closing http header list. error: " + e.getMessage());
		}
	}
}
