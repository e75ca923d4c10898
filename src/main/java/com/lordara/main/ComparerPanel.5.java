package com.lordara.main;

import com.lordara.util.LogUtil;
import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import org.jdesktop.swingx.JXTable;

/**
 * @purpose This Class provides the dual pane viewer functionality used to compare files on local and amazon s3 file system
 */
public class ComparerPanel extends JPanel {

	public JButton compareButton = null;
	private JButton cancelButton2 = null;
	private JToggleButton iconViewToggle = null;
	private JToggleButton leftSideOnlyToggle;
	MainController ma = null;
	JXTable leftTable = null;
	JXTable rightTable = null;

	CompareFileCollector cfl = null;

	String leftBucketName = null;
	String rightBucketName = null;
	boolean cancelled = false;

	String lastBucketName = null;
	String lastPrefix = null;
	TrashFolderLister showTrashMonitor = null;

	/**
	 * @param h hashtable containing file details
	 * @param filefullPath full path of the file
	 * @return row containing file details
	 */
	private Vector hashToRow(Hashtable h, String filefullPath) {
	
		// Every row has six cells in the order name, formatted size, type, etag, doublesize,
		// filepath. The selection readers below rely on type at column 2 and full path at column
		// 5.
		Vector row = new Vector();
		try {
			// When both arguments are null, six empty cells are returned so a blank row still
			// fills every column.
			if(filefullPath==null && h==null){
				row.add("");
				row.add("");
				row.add("");
				row.add("");
				row.add("");
				row.add("");
			}else{
				row.add(filefullPath);
				String size = h.get("size").toString();
				String siz = "";
				if (!size.equalsIgnoreCase("")) {
					siz = LogUtil.formatBytes(Double.valueOf(Double.parseDouble(size)));
				}
				row.add(siz);
				row.add(h.get("type"));
				row.add(h.get("etag"));
				row.add(h.get("doublesize"));
				row.add(h.get("filepath"));
			}

		} catch (Exception ex) {
			ma.removeEntry("Exception in convert hash to vector Error-" + ex.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(ex) + "Cause " + ex.getCause());
		}

		return row;
	}

	
	/**
	 * This method collect files and folder from left JXTable
	 *
	 * @return a list of files from left JXTable
	 */
	private Vector getSelectedFilesInLeft2() {
		Vector filehash = new Vector();
		String filefullPath = "";
		String type = "";
		try {
			ma.setStatus("General Comparer class :Enter in getSelectedFilesInLeft()");
			
			int selectedRows[] = leftTable.getSelectedRows();
			if (selectedRows.length < 0) {
				return null;
			}
			for (int i = 0; i < selectedRows.length; i++) {
				if (cancelled) {
					return null;
				}
				try {
					try {
						// The column numbers are view indices, as are the row numbers from
						// getSelectedRows, so reordering table columns changes which cell is read.
						type = (String) leftTable.getValueAt(selectedRows[i], 2);
					} catch (ArrayIndexOutOfBoundsException ai) {
					}
					// Rows with an empty type are skipped, so this list can be shorter than the
					// selection.
					if (type != null && !type.equalsIgnoreCase("")) {
						try {
							filefullPath = (String) leftTable.getValueAt(selectedRows[i], 5);
						} catch (ArrayIndexOutOfBoundsException ai) {
						}
						if (filefullPath != null && !type.equalsIgnoreCase("")) {
							filehash.add(filefullPath);
						}
					}	
				} catch (RuntimeException re) {
					String error = LogUtil.stackTraceToString(re);
					ma.removeEntry("General Comparer class : Method - getSelectedFilesInLeft() Exception in getting file " + re.getMessage() + "Stacktrace "+error);
				}
			}
			ma.setStatus("General Comparer class :Exit from getSelectedFilesInLeft()");
		} catch (RuntimeException rex) {
			String error = LogUtil.stackTraceToString(rex);
			ma.removeEntry("General Comparer class: Exception in getSelectedFilesInLeft() " + rex.getMessage() + "Stacktrace "+error);
		}
		return filehash;
	}

	/**
	 * This method collect files and folder from Right JXTable
	 *
	 * @return a list of files from right JXTable
	 */
	private Vector getSelectedFilesInRight2() {
		Vector filehash = new Vector();
		String filefullPath = "";
		String type = "";
		try {
			ma.setStatus("General Comparer class :Enter in getSelectedFilesInRight()");
			int selectedRows[] = rightTable.getSelectedRows();
			if (selectedRows.length < 0) {
				return null;
			}
			for (int i = 0; i < selectedRows.length; i++) {
				if (cancelled) {
					// On cancel, the paths gathered so far are returned, not null.
					return filehash;
				}
				try {
					try {
						type = (String) rightTable.getValueAt(selectedRows[i], 2);
					} catch (ArrayIndexOutOfBoundsException ai) {
					}
					if (type != null && !type.equalsIgnoreCase("")) {
						try {
							filefullPath = (String) rightTable.getValueAt(selectedRows[i], 5);
						} catch (ArrayIndexOutOfBoundsException ai) {
						}
						if (filefullPath != null && !filefullPath.equalsIgnoreCase("")) {
							filehash.add(filefullPath);
						}else{
							filefullPath = "";
						}
					}else{
						// A typeless row still adds an empty string, so every selected row with a
						// type contributes one entry in selection order.
						filehash.add("");
					}	
				} catch (RuntimeException re) {
					String error = LogUtil.stackTraceToString(re);
					ma.removeEntry("General Comparer class Method -getSelectedFilesInRight()  Exception in getting file " + re.getMessage() + "Stacktrace "+error);
				}
			}
			ma.setStatus("General Comparer class :Exit from getSelectedFilesInRight()");
		} catch (RuntimeException rex) {
			String error = LogUtil.stackTraceToString(rex);
			ma.removeEntry("General Comparer class: Exception in getSelectedFilesInRight() " + rex.getMessage() + "Stacktrace "+error);
		}
		return filehash;
	}

	/**
	 * This method return list of selected files from S3 table
	 *
	 * @return list of files in hashtable
	 */
	private Hashtable getSelectedFoldersForS3Table2(String prefix,JXTable table,int[] selectedRows) {
		Hashtable selectedfiles = new Hashtable();
		Hashtable st;
		String index = "";
		String type = "";
		try {
			ma.setStatus("General Comparer class :Enter in getSelectedFoldersForS3Table()");
			
			if (selectedRows.length < 0) {
				return null;
			}
			for (int i = 0; i < selectedRows.length; i++) {
				if(isCancelled()){
					return selectedfiles;
				}
				// Both the isCancelled() check and the field check end the loop early with what
				// has been collected so far.
				if (cancelled) {
					return selectedfiles;
				}
				try {
					try {
						type = (String) table.getValueAt(selectedRows[i], 2);
					} catch (ArrayIndexOutOfBoundsException ai) {
					}
					if (type != null) {
						try {
							index = (String) table.getValueAt(selectedRows[i], 0);
						} catch (ArrayIndexOutOfBoundsException ai) {
						}
						if (index != null && !index.equalsIgnoreCase("")) {
							// prepend the current folder prefix to the object name
							String tempPrefix = prefix;
							if (tempPrefix != null && !tempPrefix.equalsIgnoreCase("")) {
								if (tempPrefix.endsWith("/")) {
									index = tempPrefix + index;
								} else {
									index = tempPrefix + "/" + index;
								}
							}
							// Bucket rows are stored with type Folder, so callers only ever see
							// Folder or File.
							if (type.equalsIgnoreCase("Folder")) {
								st = new Hashtable();
								st.put("objectname", index);
								st.put("Type", "Folder");
								// Entries are keyed by full path, so selecting the same object
								// twice yields one entry.
								selectedfiles.put(index, st);
							} else if (type.equalsIgnoreCase("Bucket")) {
								st = new Hashtable();
								st.put("objectname", index);
								st.put("Type", "Folder");
								selectedfiles.put(index, st);
							} else {
								st = new Hashtable();
								st.put("objectname", index);
								st.put("Type", "File");
								selectedfiles.put(index, st);
							}
						}else{
							index = "";
						}
					}
				} catch (RuntimeException re) {
					String error = LogUtil.stackTraceToString(re);
					ma.removeEntry("General Comparer class : Method - getSelectedFoldersForS3Table(() Exception in getting file from Amazon " + re.getMessage() + "Stacktrace "+error);
				}
			}
			ma.setStatus("General Comparer class :Exit from getSelectedFoldersForS3Table()");
		} catch (RuntimeException rex) {
			String error = LogUtil.stackTraceToString(rex);
			ma.removeEntry("General Comparer class: Exception in getSelectedFoldersForS3Table() " + rex.getMessage() + "Stacktrace "+error);
		}
		return selectedfiles;
	}



	/**
	 * This method return list of selected files from local JXTable
	 *
	 * @return list of files in hashtable
	 */
	private Hashtable getSelectedFoldersinLocalPanel2(JXTable table, int[] selectedRows) {
		Hashtable selectedfiles = new Hashtable();

		Hashtable st;
		String place = "";
		String type = "";
		try {
			ma.setStatus("General Comparer class :Enter in getSelectedFoldersinLocalPanel()");
			if (selectedRows.length < 0) {
				return null;
			}
			for (int i = 0; i < selectedRows.length; i++) {
				if(isCancelled()){
					return selectedfiles;
				}
				if (cancelled) {
					return selectedfiles;
				}
				try {
					try {
						type = (String) table.getValueAt(selectedRows[i], 2);
					} catch (ArrayIndexOutOfBoundsException ai) {
					}
					// Local rows are keyed by the path in column 5 rather than the displayed name,
					// so no prefix is joined.
					if (type != null && !type.equalsIgnoreCase("")) {
						try {
							place = (String) table.getValueAt(selectedRows[i], 5);
						} catch (ArrayIndexOutOfBoundsException ai) {
						}
						if (place != null && !place.equalsIgnoreCase("")) {
							if (type.equalsIgnoreCase("Folder")) {
								st = new Hashtable();
								st.put("objectname", place);
								st.put("Type", "Folder");
								selectedfiles.put(place, st);
							} else {
								st = new Hashtable();
								st.put("objectname", place);
								st.put("Type", "File");
								selectedfiles.put(place, st);
							}
						}
					}
				} catch (RuntimeException re) {
					String error = LogUtil.stackTraceToString(re);
					ma.removeEntry("General Comparer class : Method -getSelectedFoldersinLocalPanel Exception in getting file " + re.getMessage() + "Stacktrace "+error);
				}
			}
			ma.setStatus("General Comparer class :Exit from getSelectedFoldersinLocalPanel()");
		} catch (RuntimeException rex) {
			String error = LogUtil.stackTraceToString(rex);
			ma.removeEntry("General Comparer class: Exception in getSelectedFoldersinLocalPanel() " + rex.getMessage() + "Stacktrace "+error);
		}
		return selectedfiles;
	}

	/**
	 * This method is used to build index from local file system
	 *
	 */
	private IndexHandler buildLocalIndex(Hashtable files, String level, boolean rfile) {
		IndexHandler flh = null;
		String fileSide = null;
		long startTime=0;
		Date d=null;
		Date d1=null;
		try {
			ma.setStatus("General Comparer Class :Enter in comparerLocalContetnts()");
			if(rfile){
				fileSide="Right";
				
			}else{
				fileSide="Left";
			}
			Calendar now =  Calendar.getInstance();
			d = now.getTime();
	        startTime = d.getTime();
	         
			if (rfile) {
				showComparerMessage("Preparing index for right side files", 0);
			} else {
				showComparerMessage("Preparing index for left side files", 0);
			}
			String keyField = "filename";
			Vector tokenizedFields = new Vector(10);
			tokenizedFields.add("level");
			tokenizedFields.add("filetype");
			tokenizedFields.add("parentpath");
			// The index is keyed on filename, and level, filetype and parentpath are the tokenized
			// fields.
			flh = new IndexHandler("hash", keyField, tokenizedFields, null);
			flh.setLogger(ma);

			flh.createIndexWriter();

			File localfiles = null;
			// The index path is recorded in lastPrefix for the right side and in lastBucketName
			// for the left side.
			if (rfile) {
				lastPrefix = flh.indexPath;
			} else {
				lastBucketName = flh.indexPath;
			}

			// The counter is reset before each side is collected, so it counts only this build.
			cfl.fileCount = 0;

			// Each key of files is used as a local path, and its tree is collected into the same
			// index.
			Enumeration k = files.keys();
			while (k.hasMoreElements()) {
				// A cancel seen by isCancelled() returns the handler, while one seen only through
				// the field returns null. Either way the finally block below still closes the
				// index.
				if(isCancelled()){
					return flh;
				}
				if (cancelled) {
					return null;
				}
				String pathval = k.nextElement().toString();
				String temppath = pathval;
				localfiles = new File(temppath);
				cfl.setParentLeftFile2(localfiles);
				showComparerMessage("Please wait. Collecting list of " + temppath, 0);
				cfl.collectFiles(localfiles, flh, 0,  level);
			}
			ma.setStatus("General Comparer Class :Exit from  comparerLocalContetnts()");
		} catch (RuntimeException rex) {
			String error = LogUtil.stackTraceToString(rex);
			ma.removeEntry("General Comparer class: Exception in comparerLocalContetnts() " + rex.getMessage() + "Stacktrace "+error);
			return null;
		}finally {
			// This runs on normal exit, on cancel and after an exception, so the index writer is
			// always optimized and closed once it has been created.
			if(flh!=null){
				showComparerMessage("Optimizing...", 0);
				flh.optimizeAndClose();
				showComparerMessage("Optimized...", 0);
			}
		Calendar now1 =  Calendar.getInstance();
     	d1 = now1.getTime();
		long endTime =  d1.getTime();
		// Times are in milliseconds since the epoch. A start of 1000 and an end of 4500 gives
		// 3500.
		double diff =  endTime - startTime;
		
		String totalTimeTaken = null;
		String totalTimeTakenText = null;
		// Formatting or status errors here are logged so they cannot replace the method's own
		// result.
		try {
			totalTimeTaken = LogUtil.formatDuration(diff);			
			totalTimeTakenText = "Total time taken to finish local listing & indexing for "+fileSide+" Side : ";
			ma.setStatus(totalTimeTakenText+totalTimeTaken);

			showComparerMessage(totalTimeTakenText+totalTimeTaken, 0);
		}catch (Exception e) {
			String error = LogUtil.stackTraceToString(e);
			ma.removeEntry("General Comparer class: Exception in finally while getting total taken time " + e.getMessage() + "Stacktrace "+error);
		}
		ma.setStatus("For "+fileSide+" side Local Listing and Indexing is started at:"+d);
		ma.setStatus("For "+fileSide+" side Local Listing and Indexing is finished at: "+d1);
		ma.setStatus(totalTimeTakenText+totalTimeTaken);
		}
		return flh;
	}

	
}
