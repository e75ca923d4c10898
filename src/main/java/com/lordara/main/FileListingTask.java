/*
 * Fills a table model with one row per entry of a local folder, running as a TaskThread. Each row
 * holds eight values: name, display size, formatted date, type label, absolute path at index 4,
 * kind, numeric size and Date. The shared explorer.initialized flag is the stop signal: run clears
 * it, requestStop sets it, and every loop checks it before each row. The progress bar stays
 * indeterminate while run works and is reset in its finally block and by requestStop.
 */
package com.lordara.main;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;
import com.lordara.util.LogUtil;

final class FileListingTask extends TaskThread {
	
	private File directory;
	
	private String path;
	
	private DefaultTableModel tableModel;	
	
	private AppConfig explorer;

	FileListingTask(AppConfig explorer, TaskManager tmanager, String name,File directory,String path, DefaultTableModel tableModel) {
		super(tmanager, name);
		this.explorer = explorer;
		this.directory = directory;
		this.path = path;
		this.tableModel = tableModel;
	}

	/**
	 * Setting initialized makes the loops in run stop at their next check. Rows already added stay
	 * in the model.
	 */
	@Override
	public final void requestStop() {
		super.requestStop();
		explorer.initialized = true;
		explorer.bc.getController().progressPanel.getProgressBar()
				.setIndeterminate(false);
	}

	@Override
	public final void run() {
		try{
			// Cleared first so the loops run; a later requestStop() sets it back to true and ends them
			// early.
			explorer.initialized = false;
			explorer.bc.getController().progressPanel.getProgressBar()
					.setIndeterminate(true);			
			// Other listeners, such as those for rename and properties, use storefil as the
			// current folder, so it is set before the listing starts.
			explorer.storefil = directory;
			// the up button is shown only below the desktop folder
			if (!path.equalsIgnoreCase("")) {
				// When directory is null and path is non-empty, the up button's visibility is left
				// as it was.
				if (directory != null)
					if (!explorer.desktopPath.equalsIgnoreCase(directory.getAbsolutePath())) {
						explorer.addParentRow("Add");
						explorer.btnUp.setVisible(true);
					} else {
						explorer.btnUp.setVisible(false);
					}				
				
			} else
				explorer.btnUp.setVisible(false);
			// The pattern used is the default one for the default locale.
			SimpleDateFormat formatter = new SimpleDateFormat();
			// The "my computer" path (case ignored) lists the filesystem roots instead of
			// directory. A root with lastModified 0 gets an empty date text and a null Date.
			if (path.equalsIgnoreCase("my computer")) {
				File[] fileList = File.listRoots();
				for (int i = 0; i < fileList.length; i++) {
					if (explorer.initialized) break;
					Vector<Object> row = new Vector<Object>();
					row.add(fileList[i].toString());
					row.add(" ");
					Date date = null;
					if ( fileList[i].lastModified()!= 0L) {
						date = new Date(fileList[i].lastModified());
						row.add(formatter.format(date));
					} else
						row.add("");
					row.add("File Folder");
					row.add(fileList[i].getAbsolutePath());
					row.add("Folder");
					Long sz =(long) 0;
					row.add(sz);
					row.add(date);
					tableModel.addRow(row);
				}
				return;
			}
			// listFiles returns null when directory is not a folder or cannot be read. In that
			// case no rows are added, and finally still resets the progress bar.
			File[] fileList = directory.listFiles();
			if (fileList == null)
				return;
			if (explorer.initialized) return;
			// File ordering compares pathnames, and whether that comparison ignores case depends
			// on the platform.
			Arrays.sort(fileList);

			// The desktop folder gets the two system folder rows before its own entries.
			if (explorer.desktopPath.equalsIgnoreCase(path)) {
				explorer.addSystemFolder(tableModel,"My Computer");
				explorer.addSystemFolder(tableModel,"My Documents");
			}
			
			// folders are listed first, files are collected and listed after them
			Vector<File> files = new Vector<File>();
			for (int i = 0; i < fileList.length; i++) {
				// Here return, not break, is used, so a stop during the folder loop also skips the
				// file loop.
				if (explorer.initialized) return;
				File file = fileList[i];
				if (file.isDirectory()) {
					Vector<Object> row = new Vector<Object>();
					row.add(file.getName());
					row.add(" ");
					Date date = new Date(file.lastModified());
					row.add(formatter.format(date));
					row.add("File Folder");
					row.add(file.getAbsolutePath());
					row.add("Folder");
					Long sz =(long) 0;
					row.add(sz);
					row.add(date);						
					tableModel.addRow(row);
				} else
					files.add(file);
			}

			for (int i = 0; i < files.size(); i++) {
				if (explorer.initialized) break;
				File file = files.get(i);
				Vector<Object> row = new Vector<Object>();
				row.add(file.getName());
				// The formatted size, with a trailing space, goes in column 1. The raw byte count
				// goes in column 6.
				Long sizeValue = file.length();
				row.add(AwsDistribution.formatByteSize((double)sizeValue) + " ");
				Date date = new Date(file.lastModified());
				row.add(formatter.format(date));
				row.add("File");
				row.add(file.getAbsolutePath());
				row.add("File");
				row.add(sizeValue);
				row.add(date);
				tableModel.addRow(row);
			}
		}catch(Exception e){
			String stacktrace = LogUtil.stackTraceToString(e);
			explorer.logger.removeEntry("Exception while showing content in explorer Error- " + e.getMessage()+" stacktrace "+stacktrace);
		}finally
		{
			explorer.bc.getController().progressPanel.getProgressBar()
			.setIndeterminate(false);
		}
	}
}
