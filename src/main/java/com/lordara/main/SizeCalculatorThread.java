/*
 * Background thread that fills the total rows of a PropertyPanel's table from the panel's
 * listingCallback counters while a listing runs. Every pass it matches each row's column-0 label
 * and writes objects, files, folders or size into column 1. It adds a "still calculating" trailer
 * until listingTask reports listingDone, then writes the final values and stops. The enclosing
 * dialog's title is changed before and after.
 */
package com.lordara.main;

import javax.swing.JDialog;
import javax.swing.JLabel;

import com.lordara.util.LogUtil;

final class SizeCalculatorThread extends Thread {

		private PropertyPanel owner;

		SizeCalculatorThread(PropertyPanel owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			// The title goes through the window holding the OK button's parent; if that window is
			// not a JDialog, the cast fails and only a status message is logged.
			if (owner.okButton != null) {
				try {
					((JDialog) LogUtil.findParentWindow(owner.okButton.getParent()))
							.setTitle("Show Properties - Calculating Size ...");
				} catch (Exception e) {
					owner.logger.setStatus(
							"Exception while Calculating Size of bucket"
									+ e.getMessage()
					);
				}
			}
			// Exits when another thread clears listingTask, or through the break after the final
			// values are written.
			while (owner.listingTask != null) {
				try {
					if (owner.listingTask != null
							&& owner.listingTask.listingDone == true) {

						// If the listing is done but no callback is set yet, nothing is written
						// and the loop keeps polling.
						if (owner.listingCallback != null) {
							Object row;
							String obj;
							for (int i = 0; i < owner.table.getRowCount(); i++) {
								row = owner.table.getValueAt(i, 0);
								// Column 0 holds a JLabel or a String; any other type fails the
								// cast, is caught below and skips this pass, including its sleep.
								if (row instanceof JLabel)
									obj = ((JLabel) row).getText();
								else
									obj = (String) row;
								// Rows whose tab is none of the four totals are left as they are.
								switch (BucketTab.fromLabel(obj)) {
								case Total_Objects:
									owner.setRowValue("" + owner.listingCallback.objectCount.longValue(), i, 1);//gets the objectCount of the bucket.
									break;
								case Total_Files:
									owner.setRowValue(""
											+ owner.listingCallback.fileCount.longValue(), i, 1);//gets the fileCount of the bucket.
									break;
								case Total_Folders:
									owner.setRowValue(""
											+ owner.listingCallback.folderCount.longValue(), i, 1);//gets the foldersCount of the bucket.
									break;
								case Total_Size:
									owner.setRowValue(""
											+ owner.listingCallback.getSizeText(), i, 1);//gets the TotalSize of the bucket.
									break;
								}
							}
							// Leaves the polling loop after one full pass of final values.
							break;
						}
					} else {
						if (owner.listingCallback != null) {
							Object row;
							String obj;
							// For example, 42 objects shows as "42" followed by a tab and "still
							// calculating...".
							String trailer = "\t still calculating...";
							for (int i = 0; i < owner.table.getRowCount(); i++) {
								row = owner.table.getValueAt(i, 0);
								if (row instanceof JLabel)
									obj = ((JLabel) row).getText();
								else
									obj = (String) row;
								switch (BucketTab.fromLabel(obj)) {
								case Total_Objects:
									owner.setRowValue(
											""
													+ owner.listingCallback.objectCount.longValue()
													+ trailer, i, 1);
									break;
								case Total_Files:
									owner.setRowValue(
											""
													+ owner.listingCallback.fileCount.longValue()
													+ trailer, i, 1);
									break;
								case Total_Folders:
									owner.setRowValue(
											""
													+ owner.listingCallback.folderCount.longValue()
													+ trailer, i, 1);
									break;
								case Total_Size:
									owner.setRowValue(
											""
													+ owner.listingCallback
															.getSizeText()
													+ trailer, i, 1);
									break;
								}
							}
						}
					}
					try {
						owner.logger.setStatus(
								"Sleep(10) while getting detail of bucket "
						);
						
						// Polls about every 10 ms and posts a status message on each pass.
						Thread.sleep(10);
					} catch (Exception e) {
						//do nothing
					}
				} catch (Exception pe) {
					owner.logger.setStatus(
							"Exception while getting detail of bucket as No of folder, file..."
					);
				}
			}
			// Reached once the loop ends, either through the break or because listingTask became
			// null.
			if (owner.okButton != null) {
				try {
					((JDialog) LogUtil.findParentWindow(owner.okButton.getParent()))
							.setTitle("Show Properties - Completed");
				} catch (Exception e) {
					owner.logger.setStatus(
							"Exception while Showing Properties of bucket process completed "
									+ " " + e.getMessage()
					);
				}
			}
		}
	}
