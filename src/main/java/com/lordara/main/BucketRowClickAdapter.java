/*
 * Reacts to double clicks on the storage calculator's result table by loading that row's saved
 * result into the tree and the side value labels. It reads and writes fields of the panel it was
 * given directly, and reports failures through the panel's explorer.
 */
package com.lordara.main;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import com.lordara.util.LogUtil;

final class BucketRowClickAdapter extends MouseAdapter {

		private StorageCalculatorPanel bucketPanel;
	

		BucketRowClickAdapter(StorageCalculatorPanel bucketPanel){
			super();
			this.bucketPanel = bucketPanel;
		}
		/**
		 * if a row of result is double clicked then it will be shown in side box
		 * and tree if it is already saved
		 */
		@Override
		public final void mouseClicked(final MouseEvent e) {
			// only a double click shows the saved result
			if (e.getClickCount() == 2) {
				try {

					// While the storage calculation task is registered as running, the row is not
					// loaded and only a status message naming the current bucket is shown.
					if (bucketPanel.taskRegistry.isTaskRunning("BucketSotrageCalc")) {

						bucketPanel.explorer.addMessageToComboBox(bucketPanel,"Storage calculation is running for the bucket " + bucketPanel.bucketName, bucketPanel.statusComponent, false, 0);

					} else {

						int selectedRow = bucketPanel.resultTable.getSelectedRow();
						// Columns are looked up by header text, so the result model's headers must
						// keep these exact names; an out-of-range row or column ends in the catch
						// below.
						int columnIndex = bucketPanel.resultModel.findColumn("Bucket Name");
						String selectedBucketName=String.valueOf(bucketPanel.resultTable.getValueAt(selectedRow, columnIndex));
						// The bucket name read from the selected row is the key used to restore
						// its saved tree.
						bucketPanel.restoreTree(selectedBucketName);
						bucketPanel.locationValue.setText(String.valueOf(bucketPanel.resultTable.getValueAt(selectedRow,bucketPanel.resultModel.findColumn("Bucket Location"))));
						bucketPanel.nameValue.setText(selectedBucketName);
						bucketPanel.sizeValue.setText(String.valueOf(bucketPanel.resultTable.getValueAt(selectedRow,bucketPanel.resultModel.findColumn("Bucket Size"))));
						bucketPanel.foldersValue.setText(String.valueOf(bucketPanel.resultTable.getValueAt(selectedRow, bucketPanel.resultModel.findColumn("Total Folders"))));
						bucketPanel.filesValue.setText(String.valueOf(bucketPanel.resultTable.getValueAt(selectedRow,bucketPanel.resultModel.findColumn("Total Files"))));
					}

				} catch (Exception re) {

					String stackTraceString = LogUtil.stackTraceToString(re);
					
					bucketPanel.explorer.removeEntry("Exception while showing saved result from table to tree."+ re.getMessage() +" Stacktrace "+ stackTraceString);

				}
			}
		}

	}
