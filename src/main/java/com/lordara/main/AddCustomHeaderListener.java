/*
 * Handles the add-header button of the property table. It collects the first-column names of every
 * row below the Custom Headers marker row, hands them to a HeaderDialogPanel shown over the
 * enclosing dialog, and appends the dialog's result as a new table row. The row is added only if
 * its first entry does not match an existing name, ignoring case. On success the OK button is
 * enabled, and any exception is shown in a message dialog over the logger's main frame.
 */
package com.lordara.main;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import com.lordara.util.LogUtil;

final class AddCustomHeaderListener implements ActionListener {
	private PropertyPanel propertyPanel;

	AddCustomHeaderListener(PropertyPanel propertyPanel) {
		this.propertyPanel = propertyPanel;
	}

	@SuppressWarnings("unchecked")
	public final void actionPerformed(ActionEvent e) {
		try {
			// The marker row reads "+ Custom Headers" when collapsed and "- Custom Headers" when
			// expanded, so both labels are tried.
			int selectedRow = LogUtil.findRowIndex(propertyPanel.tableModel, 0, "+ Custom Headers");
			if(selectedRow == -1){
			selectedRow = LogUtil.findRowIndex(propertyPanel.tableModel, 0, "- Custom Headers");
			}

			// Cells may hold a JLabel or a plain String, so both are read as text; any other cell
			// type is skipped.
			Vector<String> existingHeaders = new Vector<String>();
			if (selectedRow != -1) {
				for(int i=selectedRow+1; i<propertyPanel.tableModel.getRowCount(); i++){
					Object firstColumn = propertyPanel.tableModel.getValueAt(i, 0);
					if(firstColumn instanceof JLabel){
						existingHeaders.add(((JLabel)firstColumn).getText());
					}else if(firstColumn instanceof String){
						existingHeaders.add((String)firstColumn);
					}
				}
			}
			Container container = propertyPanel.addButton;
			// The add button sits inside a JDialog, so its enclosing window is cast to JDialog and
			// used as the owner of the header dialog.
			JDialog dialog = (JDialog) LogUtil.findParentWindow(container);
			HeaderDialogPanel HeaderDialogPanel = new HeaderDialogPanel(propertyPanel.logger, dialog);
			HeaderDialogPanel.setExistingHeaders(existingHeaders);
			HeaderDialogPanel.showMetadataDialog();
			// A null result means the dialog added nothing, so the table is left as it is.
			if (HeaderDialogPanel.getAddedHeaders() != null) {
				boolean flag = false;
				// When no marker row was found, selectedRow is -1 and this scan starts at row 0,
				// checking every row of the table.
				for (int row = selectedRow + 1; row < propertyPanel.tableModel.getRowCount(); row++) {
					String value = null;
					Object rowName = propertyPanel.tableModel.getValueAt(row, 0);

					if (rowName instanceof JLabel) {
						value = ((JLabel) propertyPanel.tableModel.getValueAt(row, 0)).getText();
					} else {
						value = (String) propertyPanel.tableModel.getValueAt(row, 0);
					}

					// Only element 0 of the added row, the header name, is compared with the
					// existing names.
					String newKey = (String) HeaderDialogPanel.getAddedHeaders().get(0);
					if (value.toLowerCase().equalsIgnoreCase(newKey.toLowerCase())) {
						flag = true;
						break;
					}
				}
				if (flag) {
					propertyPanel.logger.showMessage("Key already exist in the list.", true, 0);
					return;
				}
				// The new row goes to the end of the model, which keeps it below the marker row
				// with the other headers.
				propertyPanel.tableModel.addRow(HeaderDialogPanel.getAddedHeaders());
				propertyPanel.okButton.setEnabled(true);
			}
		} catch (Exception e1) {
			JOptionPane.showMessageDialog(propertyPanel.logger.mainFrame, e1.toString());
		}
	}
}
