/*
 * Restores the latest version of an object from the property dialog. After a yes/no confirmation
 * it disables the restore browse button. Unless the restore value reads "N/A", it builds a
 * property table from the second entry of versionTable and passes it to the owner, as a
 * BucketObjectController, through restoreVersions. Failures are logged with their stack trace.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

import com.lordara.util.LogUtil;

final class RestoreVersionListener implements ActionListener {
	private PropertyPanel propertyPanel;

	RestoreVersionListener(PropertyPanel propertyPanel) {
		this.propertyPanel = propertyPanel;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			int input = JOptionPane.showConfirmDialog(propertyPanel.owner.getFrame(), "Are you sure do you want to restore the last version object ?",
			        "Restore Object", JOptionPane.YES_NO_OPTION);
			// Answering no, or closing the dialog, leaves the button and the object untouched.
			if (input == JOptionPane.YES_OPTION) {
				// The button stays disabled after a confirmed request, even when the value is
				// "N/A" and nothing is restored.
				propertyPanel.restoreButton.getBrowseButton().setEnabled(false);
				if (!propertyPanel.restoreButton.getValue().equalsIgnoreCase("N/A")) {
					propertyPanel.restoreButton.getBrowseButton().setEnabled(false);
					Hashtable<Object, Object> objectProperty = new Hashtable<Object, Object>();
					// Entry 1 of versionTable is read with columns 0, 2, 4, 5 and 3 taken as name,
					// type, version id, storage class and delete marker.
					objectProperty.put("objectname", ((Vector) propertyPanel.versionTable.get(1)).get(0));
					objectProperty.put("Type", ((Vector) propertyPanel.versionTable.get(1)).get(2));
					objectProperty.put("VersionId", ((Vector) propertyPanel.versionTable.get(1)).get(4));
					objectProperty.put("Storage-Class", ((Vector) propertyPanel.versionTable.get(1)).get(5));
					objectProperty.put("Delete-Marker", ((Vector) propertyPanel.versionTable.get(1)).get(3));
					// This flag records that the restore request comes from the property panel.
					objectProperty.put("RestoreFromProperty", "true");

					// restoreVersions takes a table of selected objects keyed by position, here
					// with the single key "1".
					Hashtable<Object, Object> selectedObjectList = new Hashtable<Object, Object>();
					selectedObjectList.put("1", objectProperty);
					((BucketObjectController) propertyPanel.owner).restoreVersions((Hashtable) selectedObjectList);
				}

			}
		} catch (Exception ex) {
			String str = LogUtil.stackTraceToString(ex);
			propertyPanel.logger.error("Exception caught while restoring Version object. stacknum: " + str + " error: "
			        + ex.getMessage());
		}
	}
}
