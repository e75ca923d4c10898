/*
 * Compares two existing file indexes, a left and a right one, and shows the outcome in a window.
 * showResultTree opens both indexes through showComparisonCounts, which hands them to
 * compareFolderContents. That method makes two passes: it looks up each left entry on the right by
 * the full-filename field, then walks the right entries to find those missing on the left. Entries
 * whose filetype is "file" are classified as Matched, NotMatched, OnlyOnLeft or OnlyOnRight,
 * written to one of four text files in a per-pair result folder, and added with their ancestor
 * folders to a new result index. The resultTree and resultIndex fields carry the outcome to the
 * display step, and the cancel flag or the progress panel can stop either pass between items.
 */
package com.lordara.main;

import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.UIManager;

public class FolderComparer {

	/**
	 * Both must be set through setLog and setProgress before showResultTree, because the
	 * comparison and display code dereference them without null checks.
	 */
	MainController 		log = null;
	ComparerPanel 	progress = null;
	
	/**
	 * Only handed on to ComparisonPanel; the comparison itself never reads these columns.
	 */
	private String[] displayColumns;
	/**
	 * Fields whose values must be equal on both sides for an entry to count as Matched.
	 */
	private String[] compareKeys;
	/**
	 * Name of the field holding each entry's full path; its value is the key used to find the same
	 * entry in the other index.
	 */
	private String filenameField = "";
	private String leftPath = "";
    private String rightPath = "";
	private String hashField = "";
	/**
	 * Stays null until compareFolderContents runs; showResultTree reads its indexPath for the
	 * panel.
	 */
	private IndexHandler resultIndex = null;
	private JTree resultTree = null;
	/**
	 * Checked together with progress.isCancelled() before each item and each key; either one ends
	 * the comparison with a null result. Nothing in the comparison resets it, so after
	 * cancel(true) later runs also return null until cancel(false) is called.
	 */
	private boolean cancelled = false;


    /**
     * Only stores the settings; no index is opened until showResultTree runs.
     */
    public FolderComparer(String sourceIndexPath, String targetIndexPath, 
                                  String[] dispFields, String[] compareFields, String objectHashField, String fullFilenameField){
    	compareKeys = compareFields;
    	displayColumns = dispFields;
    	leftPath = sourceIndexPath;
    	rightPath = targetIndexPath;
    	
    	filenameField = fullFilenameField;
    	hashField = objectHashField; 
    }
    
    final public void setLog(MainController log) {
		this.log = log;
	}
    
    final public void setProgress(ComparerPanel progress){
    	this.progress = progress;
    }

    final public void cancel(boolean val){
    	cancelled = val;
    }

    /**
     * Runs the whole comparison on the calling thread and only then builds the frame. It returns
     * the panel, or null when the comparison yields no tree or any step throws; the exception is
     * logged.
     */
    final public ComparisonPanel showResultTree() {

		try {
			// The comparison must come first because it fills resultTree and resultIndex, which
			// the panel setup below reads.
			if (!showComparisonCounts()) return null;	
	        JFrame resultFrame = new JFrame("Comparer Content Result");

	        URL imageURL = FolderComparer.class.getResource("/images/lordara.png");
			resultFrame.setIconImage(new ImageIcon(imageURL).getImage());

			//Create and set UI for the window.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName() );

			ComparisonPanel demo = new ComparisonPanel(displayColumns, compareKeys, filenameField);
			demo.setLogger(log);
			demo.setTree(resultTree);
			demo.setLogger(log); 
			demo.indexPath = resultIndex.indexPath;
			resultFrame.getContentPane().add(demo.createPanel(leftPath, rightPath), BorderLayout.CENTER);
			
			// The frame takes 90% of the progress panel in each dimension, truncated by integer
			// division; for example, 1000x801 gives 900x720. Setting the minimum, maximum and
			// preferred sizes to the same value fixes the size.
			Dimension mDimension = new Dimension((progress.getWidth()*90)/100, (progress.getHeight()*90)/100);
			resultFrame.setMaximumSize(mDimension);
			resultFrame.setMinimumSize(mDimension);
			resultFrame.setPreferredSize(mDimension);
			resultFrame.pack();
			
			// computeCenterLocation leaves its result in the static fields centerX and centerY,
			// which are read on the next line, so the two calls must stay together.
			LogUtil.computeCenterLocation(resultFrame.getWidth(), resultFrame.getHeight());
			resultFrame.setLocation(LogUtil.centerX, LogUtil.centerY);

			//Display the window.
			resultFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			resultFrame.setVisible(true);
			return demo;
		} catch (Exception ex) {
			String exStackTrace = LogUtil.stackTraceToString(ex);
			log.removeEntry( " Exception in show Result Tree."+  ex.getMessage() + "Stacktrace "+ exStackTrace);
		}
		return null;
    }

	/**
	 * Returns true only when both paths are present, both indexes open, and compareFolderContents
	 * returns a tree. Exceptions are logged and give false.
	 */
	private boolean showComparisonCounts() {

		try {
			// The fields start as "", so they are null only when the constructor received null.
			if ( leftPath == null) {
				log.setStatus( "Unable to show count, left index path not found");
				return false;
			}
			if ( rightPath == null) {
				log.setStatus( "Unable to show count, right index path not found");
				return false;
			}
			IndexHandler leftIndex = new IndexHandler(hashField, filenameField);
			leftIndex.setLogger(log);
			leftIndex.open(leftPath);
			IndexHandler rightIndex = new IndexHandler(hashField, filenameField);
			rightIndex.setLogger(log);
			rightIndex.open(rightPath);
			resultTree = compareFolderContents(leftIndex, rightIndex, compareKeys, filenameField);	
			if (resultTree != null) {
				return true;
			} else {
				return false;
			}
		} catch (Exception ex) {
			String exstacktrace = LogUtil.stackTraceToString(ex);
			log.removeEntry(  " Exception in showComparisonCounts - " + ex.getMessage() + "Stacktrace " + 
					exstacktrace);
		}
		return false;
	}

    /**
     * Its result is the tree that carries the four file counts, or null when an input index is
     * null, the run is cancelled, or the comparison throws.
     */
    private JTree compareFolderContents(IndexHandler leftIndex, 
    		IndexHandler rightIndex, String[] keys, String fullFileNameField) {
    	log.setStatus("Enter in comparFoldersContents");

		int             matchedCount = 0;
		int             unmatchedCount = 0;
		int             onlyLeftCount = 0;
		int             onlyRightCount = 0;

    	// Extra fields the result index is created with; it uses "hash" and "filename" as its hash
    	// and filename fields.
    	Vector<String> keysVec = new Vector<String>(10);
    	keysVec.add("level");
    	keysVec.add("filetype");
    	keysVec.add("parentpath");
    	keysVec.add("type");
    	// The result index and its writer are created before the inputs are checked, so each call
    	// replaces the previous resultIndex.
    	resultIndex = new IndexHandler("hash", "filename", keysVec, null);
    	resultIndex.setLogger(log);
    	resultIndex.createIndexWriter();

    	if (leftIndex == null || rightIndex == null) {
    		log.setStatus( "Unable to get file while making comparison result. ");
    		return null;
    	}

    	// This tree receives only the final counts and the mouse listener; the per-item results go
    	// to the text files and the result index.
    	ComparerTree jt = new ComparerTree(log);
    	File sourceIndexFile = new File(leftIndex.indexPath);
    	String sourceFilename = sourceIndexFile.getName();
    	File destinationIndexFile = new File(rightIndex.indexPath);
    	String destinationFilename = destinationIndexFile.getName();
    	String destResultPath = ";";
    	File resultDirFolder = new File(AppConfigBase.comparerResultDir);
    	if (resultDirFolder.exists()) {
    		try {
        		resultDirFolder.mkdirs();
        	} catch(Exception ex) {
        		log.setStatus("Exception caught while making directory "+ ex.getMessage());
        	}
    	}
    	// For example, a result dir "/res" and indexes at "/idx/a" and "/idx/b" give
    	// "/res/ComparerResult_a_b", so comparing the same pair again reuses that folder.
    	destResultPath = AppConfigBase.comparerResultDir + System.getProperty("file.separator") + "ComparerResult_" + sourceFilename + "_" + destinationFilename;
    	
    	File resultFolder = new File(destResultPath);
		// The path is added to log.profiles only when the folder does not exist yet, so each
		// result folder is added at most once per run.
		if (resultFolder.exists() == false) {
			try {
				resultFolder.mkdirs();
				log.profiles.add(destResultPath);
			} catch(Exception ex) {
				log.setStatus("Exception caught while making directory "+ ex.getMessage());
			}
		}

    	// ResultTreeMouseListener builds these same four file names, so a name changed here must
    	// be changed there too.
    	String destMatchedPath = destResultPath + System.getProperty("file.separator") + "Matched_Files.txt";
    	String destUnMatchedPath = destResultPath + System.getProperty("file.separator") + "UnMatched_File.txt";
    	String destOnlyOnRightSidePath = destResultPath + System.getProperty("file.separator") + "Files_Only_On_Right_Side.txt";
    	String destOnlyOnLeftSidePath = destResultPath + System.getProperty("file.separator") + "Files_Only_On_Left_Side.txt";

		// One set per category holding the folder paths already added to the result index, so
		// addParentFolders adds each ancestor folder at most once per category; the values are
		// unused empty strings.
		Hashtable<String, String> matchedFolders = new Hashtable<String, String>();
		Hashtable<String, String> unmatchedFolders = new Hashtable<String, String>();
		Hashtable<String, String> onlyOnLeftFolders = new Hashtable<String, String>();
		Hashtable<String, String> onlyOnRightFolders = new Hashtable<String, String>();

		File matchedFile, unmatchedFile, onlyOnLeftSideFile, onlyOnRightSideFile;
		OutputStreamWriter matchedOutStreamer = null, unmatchedOutStreamer = null, onlyOnLeftOutStreamer = null, 
				onlyOnRightOutStreamer = null;
		
		// A failure here is only logged and the comparison goes on; any writer left null is
		// skipped by the close calls in finally.
		try {
			matchedFile = new File(destMatchedPath);
			// Opened in overwrite mode, so a repeated comparison of the same pair replaces the
			// earlier lines.
			matchedOutStreamer = new OutputStreamWriter(new FileOutputStream(matchedFile, false), Charset.forName("UTF-8").newEncoder());
			unmatchedFile = new File(destUnMatchedPath);
			unmatchedOutStreamer = new OutputStreamWriter(new FileOutputStream(unmatchedFile, false), Charset.forName("UTF-8").newEncoder());
			onlyOnLeftSideFile = new File(destOnlyOnLeftSidePath);
			onlyOnLeftOutStreamer = new OutputStreamWriter(new FileOutputStream(onlyOnLeftSideFile, false), Charset.forName("UTF-8").newEncoder());
			onlyOnRightSideFile = new File(destOnlyOnRightSidePath);
			onlyOnRightOutStreamer = new OutputStreamWriter(new FileOutputStream(onlyOnRightSideFile, false), Charset.forName("UTF-8").newEncoder());
		} catch (Exception ex)  {
			log.removeEntry( "Exception caught while comparing contents of folders " + ex.getMessage());
		}

    	try {
    	// The fields read from every entry of either index: the compare keys plus level, filetype
    	// and parentpath.
    	Vector<String> fields = new Vector<String>();
    	for (int i = 0; i < keys.length; i++) {
    		if (progress.isCancelled()) { 
        		progress.showComparerMessage("Comparison Process has stopped.", 0);
        		return null; 
        	}
    		if (cancelled) {
            	progress.showComparerMessage("Comparison Process has stopped.", 0);
    			return null;
    		}
    		fields.add(keys[i]);
    	}
    	fields.add("level");
    	fields.add("filetype");
    	fields.add("parentpath");
    	
    	int traversedLeft = 0;
    		log.setStatus("CompareFilesAndFolder:Enter in CompareFoldersContents() ");
    		progress.showComparerMessage("Traversing left side has started ", 0);

    		leftIndex.openReader();
    		rightIndex.openReader();
    		progress.showComparerMessage("Total documents on left side to traverse: " + leftIndex.docCount, 0);
    		progress.showComparerMessage("Total documents on right side to traverse: " + rightIndex.docCount, 0);
    		log.setStatus("Start:Comparison");
    		// An empty left index makes the first nextItem return null, which the loop reports and
    		// leaves through break.
    		Hashtable<String, String> document = leftIndex.nextItem(fields);
    		do {
    			if (progress.isCancelled()) { 
    	        	progress.showComparerMessage("Comparison Process has stopped.", 0);
    	    		return null; 
    	        }
    			if (cancelled) {
    	        	progress.showComparerMessage("Comparison Process has stopped.", 0);
    	    		return null;
    	    	}
    			if(document == null) {
    				progress.showComparerMessage("No document found on left side to comparer.", 0);
    				break;
    			}
    			traversedLeft++;
    			Hashtable<String, String> rightFields = null;
    			String key = "";
	    				
	    				// The right searcher is opened for each left entry and closed again after
	    				// the next entry has been fetched.
	    				try {
	    					log.setStatus("Opening searcher");
			    			rightIndex.openSearcher();
		    			} catch (Exception ex) {
		    				log.setStatus("Exception caught while opening search "+ ex.getMessage());
		    			}
	    				
	    				// The lookup on the right returns only the compare-key fields; a null
	    				// result marks the entry as only on the left.
	    				key = document.get(fullFileNameField);
	    				log.setStatus("Traversing Key: "+key);
			    		try {
                            // never runs; keeps the NoHitException handler valid for the compiler
                            if (false)
                            throw (NoHitException) null;
			    			rightFields = rightIndex.getFields(key, keys);
						} catch (NoHitException ex1) {
							log.setStatus(ex1.getMessage());
						} 
			    		
			    		boolean existsOnRight = false;
			    		String type=null, level = "", fileType = "", parentpath = "", value;
			    		// A missing level, filetype or parentpath becomes "", so the
			    		// equalsIgnoreCase checks and the result index never receive null.
			    		if ((level = document.get("level")) == null) level = "";
			    		if ((fileType = document.get("filetype")) == null) fileType = "";
			    		if ((parentpath = document.get("parentpath")) == null) parentpath = "";
						// The record stored for this entry in the result index.
						Hashtable<String, String> itemFields = new Hashtable<String, String>(10);
						itemFields.put("level", level);
						itemFields.put("filetype", fileType);
						itemFields.put("parentpath", parentpath);
						if (rightFields != null) {
							existsOnRight = true;
							boolean match = true;
							// The loop stops at the first key that differs. With keys {size, hash}
							// and different sizes, only size is copied into itemFields.
							for (int i = 0; i < keys.length; i++) {
								if (progress.isCancelled()) { 
									progress.showComparerMessage("Comparison Process has stopped.", 0);
				    				return null; 
				    			}
								if (cancelled) {
									progress.showComparerMessage("Comparison Process has stopped.", 0);
				    				return null;
				    			}
								String leftFieldValue = document.get(keys[i]);
								String rightFieldValue = rightFields.get(keys[i]);
								itemFields.put(keys[i], leftFieldValue);
								if (leftFieldValue.equals(rightFieldValue) == false) {
									match = false;
									break;
								}
							}
							
							if (match) {
								type = "Matched";
								itemFields.put("type", type); 
								// Only entries whose filetype is "file", in any case, are counted
								// and written; folder entries are classified but not counted.
								if (fileType.equalsIgnoreCase("file")) {
									matchedCount++;
									try {
										matchedOutStreamer.write(key);
										matchedOutStreamer.write(System.getProperty("line.separator"));
									} catch (Exception ex)  {
										log.setStatus("Exception caught while writing in a new line " + ex.getMessage());
									}
								}
							} else { 
								type = "NotMatched";
								itemFields.put("type", type); 
								if (fileType.equalsIgnoreCase("file")) {
									unmatchedCount++;
									try {
										unmatchedOutStreamer.write(key);
										unmatchedOutStreamer.write(System.getProperty("line.separator"));
									} catch (Exception ex)  {
										log.setStatus("Exception caught while writing in a new line " + ex.getMessage());
									}
								}
							}
						} else {	
							type = "OnlyOnLeft";
							itemFields.put("type", type); 
							if (fileType.equalsIgnoreCase("file")) {
								onlyLeftCount++;
								try {
									onlyOnLeftOutStreamer.write(key);
									onlyOnLeftOutStreamer.write(System.getProperty("line.separator"));
								} catch (Exception ex)  {
									log.setStatus("Exception caught while writing in a new line " + ex.getMessage());
								}
							}
							
						}

						// For entries only on the left, every compare-key value is copied from the
						// left entry.
						if (existsOnRight == false) {							
							for (int j = 0; j < keys.length; j++) {
								if (progress.isCancelled()) { 
									progress.showComparerMessage("Comparison Process has stopped.", 0);
				    				return null; 
				    			}
								if (cancelled) {
									progress.showComparerMessage("Comparison Process has stopped.", 0);
				    				return null;
				    			}
								value = document.get(keys[j]);
								itemFields.put(keys[j], value); 
							}
						}

						// Only files go into the result index; their folders are added afterwards
						// by addParentFolders into the set for the file's category.
						if (fileType.equalsIgnoreCase("File")) {
							resultIndex.addItem(key, itemFields);
							if (type.equalsIgnoreCase("OnlyOnLeft")) {
								addParentFolders(onlyOnLeftFolders, resultIndex, key, level, type);
							} else if (type.equalsIgnoreCase("NotMatched")) {
								addParentFolders(unmatchedFolders, resultIndex, key, level, type);
							} else if (type.equalsIgnoreCase("Matched")) {
								addParentFolders(matchedFolders, resultIndex, key, level, type);
							}
						}
	    			// The next entry is fetched before the searcher closes; the loop condition
	    			// tests it.
	    			document = leftIndex.nextItem(fields);
	    			try {
	    				rightIndex.closeSearcher();
	    				log.setStatus(" Searcher has been closed. ");
	    			} catch (Exception ex) {
	    				log.setStatus("Exception caught while closing searcher "+ ex.getMessage());
	    			}
	    			// A progress report is shown every 5000 left entries (5000, 10000, ...). This
	    			// total leaves out onlyRightCount because the right pass has not run yet.
	    			long countFiles = matchedCount + unmatchedCount + onlyLeftCount;
	    			if (traversedLeft % 5000 == 0) {
	    				progress.showComparerMessage("Matched Files: "+(matchedCount) +",\t UnMatched Files: "+(unmatchedCount)+" ,\tOnly on Left side: "+(onlyLeftCount)+",\tOnly on Right side: "+onlyRightCount, 0);
	    				progress.showComparerMessage("Total compared items: "+(countFiles) +" still comparing...", 0);
	    				progress.showComparerMessage("Total Traversed on Left side  : "+traversedLeft, 0);
	    			}
    		} while (document != null);
    		progress.showComparerMessage("Total Traversed on Left side : "+traversedLeft, 0);
    		progress.showComparerMessage("Traversing on left side has finished", 0);

    		progress.showComparerMessage("Traversing right side has started", 0);
    		int traversedRight=0;
    		progress.showComparerMessage("Traversing right side has started for -" + rightIndex.docCount + "- objects", 0);
    		// The right reader is closed and reopened before its entries are walked, and the left
    		// reader is closed; left lookups go through the searcher opened for each item.
    		rightIndex.closeReader();
    		rightIndex.openReader();
    		progress.showComparerMessage("Traversing left side has started for -" + leftIndex.docCount + "- objects", 0);
    		leftIndex.closeReader();
    		Hashtable<String, String> rightDocument = rightIndex.nextItem(fields);
    		// The second pass records only entries missing on the left, because entries found on
    		// both sides were classified in the first pass.
    		do {
    			if (progress.isCancelled()) { 
    	        	progress.showComparerMessage("Comparison Process has stopped.", 0);
    	    		return null; 
    	        }
    			if (cancelled) {
    	        	progress.showComparerMessage("Comparison Process has stopped.", 0);
    	    		return null;
    	    	}
    			if(rightDocument == null) {
    				progress.showComparerMessage(" No key found to Compare files and folders.", 0);
    				break;
    			}
    			traversedRight++;
    			String leftLevel = null;
	    				try {
			    			leftIndex.openSearcher();
		    			} catch (Exception ex) {
		    				log.setStatus("Exception caught while opening searcher "+ ex.getMessage());
		    			}
	    				
		    			// Unlike the left pass, this total includes all four counts.
		    			long countFiles = matchedCount + unmatchedCount + onlyRightCount + onlyLeftCount;
		    			if (traversedRight % 5000 == 0) {
		    				progress.showComparerMessage("Matched Files: "+(matchedCount) +",\t UnMatched Files: "+(unmatchedCount)+" ,\tOnly on Left side: "+(onlyLeftCount)+",\tOnly on Right side: "+onlyRightCount, 0);
		    				progress.showComparerMessage("Total compared items: "+(countFiles) +" still comparing...", 0);
		    				progress.showComparerMessage("Total traversed right side Files: "+traversedRight, 0);
		    			}
		    			
		    		String key1 = "";
			    	key1 = rightDocument.get(fullFileNameField);
			    	log.setStatus("Traversing Key: "+key1);
			    	
			    		try {
                            // never runs; keeps the NoHitException handler valid for the compiler
                            if (false)
                            throw (NoHitException) null;
			    			// leftLevel stays null when this lookup yields nothing, and that null
			    			// is what marks the entry as only on the right.
			    			leftLevel = leftIndex.getValue(key1, "level");
						} catch (NoHitException ex1) {
							log.setStatus(ex1.getMessage());
						}

			    		
			    		String type="", level= "", fileType="", parentpath = "", value;
			    		if ((level = rightDocument.get("level")) == null) level = "";
			    		if ((fileType = rightDocument.get("filetype")) == null) fileType = "";
			    		if ((parentpath = rightDocument.get("parentpath")) == null) parentpath = "";			    		
			    		if (leftLevel == null) {
			    			Hashtable<String, String> itemFields = new Hashtable<String, String>(10);
			    			itemFields.put("level", level);
			    			itemFields.put("filetype", fileType);
			    			itemFields.put("parentpath", parentpath);
			    			type = "OnlyOnRight";
			    			itemFields.put("type", type); 
							for (int j = 0; j < keys.length; j++) {
								if (progress.isCancelled()) { 
									progress.showComparerMessage("Comparison Process has stopped.", 0);
				    				return null; 
				    			}
								if (cancelled) {
									progress.showComparerMessage("Comparison Process has stopped.", 0);
				    				return null;
				    			}
								value = rightDocument.get(keys[j]);
								itemFields.put(keys[j], value); 
							}

							if (fileType.equalsIgnoreCase("file")) {
								onlyRightCount++;
								try {
									onlyOnRightOutStreamer.write(key1);
									onlyOnRightOutStreamer.write(System.getProperty("line.separator"));
								} catch (Exception ex)  {
									log.setStatus("Exception caught while writing in new line " + ex.getMessage());
								}
							}
							
			    			if (fileType.equalsIgnoreCase("File")) {
			    				resultIndex.addItem(key1, itemFields);
			    				addParentFolders(onlyOnRightFolders, resultIndex, key1, level, "OnlyOnRight");			    				
			    			}
			    		}
						rightDocument = rightIndex.nextItem(fields);
			    			try {
				    			leftIndex.closeSearcher();
			    			} catch (Exception ex) {
			    				log.setStatus("Exception caught while closing searcher "+ ex.getMessage());
			    			}
    		} while (rightDocument != null);
    		progress.showComparerMessage("Total traversed right side Files: "+traversedRight, 0);
    		progress.showComparerMessage("Traversing right side has finished", 0);
    		rightIndex.closeReader();
			// The tree gets the counts only after both passes have finished.
			jt.updateCounts(matchedCount, onlyLeftCount, onlyRightCount, unmatchedCount);
			progress.showComparerMessage("Matched Files: "+(matchedCount) +",\t UnMatched Files: "+(unmatchedCount)+" ,\tOnly on Left side: "+(onlyLeftCount)+",\tOnly on Right side: "+onlyRightCount, 0);
			log.setStatus("CompareFilesAndFolder:Exit from CompareFoldersContents() ");
    	} catch (Exception ex) {
    		String exstackTrace = LogUtil.stackTraceToString(ex);
    		log.removeEntry("CompareFilesAndFolder Class : Exception in CompareFoldersContents() "+ ex.getMessage() + "Stacktrace "+ exstackTrace);
    		return null;
    	} finally {
    		if (resultIndex != null) resultIndex.optimizeAndClose();
    		if (leftIndex != null) leftIndex.closeSearcher();
    		if (leftIndex != null) leftIndex.closeReader();
    		if (rightIndex != null) rightIndex.closeSearcher();
    		if (rightIndex != null) rightIndex.closeReader();
    		if (matchedOutStreamer != null) try { matchedOutStreamer.close(); } catch (IOException e) { log.setStatus("Exception caught while closing buffer reader "+ e.getMessage());}
    		if (unmatchedOutStreamer != null) try { unmatchedOutStreamer.close(); } catch (IOException e) { log.setStatus("Exception caught while closing buffer reader "+ e.getMessage());}
    		if (onlyOnLeftOutStreamer != null) try { onlyOnLeftOutStreamer.close(); } catch (IOException e) { log.setStatus("Exception caught while closing buffer reader "+ e.getMessage());}
    		if (onlyOnRightOutStreamer != null) try { onlyOnRightOutStreamer.close(); } catch (IOException e) { log.setStatus("Exception caught while closing buffer reader "+ e.getMessage());}
    	}
    	// The listener is attached after all resources are closed; it reopens the report files
    	// only by path.
    	String path = destResultPath;
    	ComparerTree jTree = jt;
    	try {
    		log.setStatus(  "IndexComparer class: Exit from resultCountTreeActionListener");
    		
    		jTree.addMouseListener(new ResultTreeMouseListener(this, jTree, path));
    		log.setStatus( "IndexComparer class: Exit from resultCountTreeActionListener");
    	} catch (RuntimeException ex) {
    		String exstackTrace = LogUtil.stackTraceToString(ex);
    		log.removeEntry( "IndexComparer class: Exception in resultCountTreeActionListener " + ex.getMessage() + "Stacktrace " +
    				exstackTrace);
    	}
    	log.setStatus( "Comparision finished ");
		return (JTree)jt;
    }

	/**
	 * Walks up from a file path one "/" at a time and adds each ancestor folder to resultIndex as
	 * a "Folder" entry whose level is one below the previous one. For example, "C:/a/b/f.txt" at
	 * level 3 with an empty set adds "C:/a/b/" (level 2, parent "C:/a"), "C:/a/" (level 1, parent
	 * "C:/"), and "C:/" (level 0, parent "").
	 */
	static void addParentFolders(Hashtable<String, String> parentFolders, IndexHandler resultIndex, String filePath, String level, String type) {


		int number = 0;
		try {
			// An unparseable level leaves number at 0, so the folders get negative levels; level
			// "" gives -1 for the nearest folder.
			number = Integer.parseInt(level);
		} catch (java.lang.NumberFormatException nfe) {

		}

		String path="";
		// A null or empty path adds nothing.
		if (filePath != null && !filePath.equalsIgnoreCase("")) {
			path = filePath;
		} else {
			return;
		}
		// A trailing slash is removed so the walk starts from the entry's own parent.
		if (path.endsWith("/")) path = path.substring(0, path.length()-1);
		while (true) {
			int index = path.lastIndexOf("/");
			if (index == -1) {
				break;
			}
			Hashtable<String,String> itemFields = new Hashtable<String, String>();
			String folderPath = path.substring(0, path.lastIndexOf("/"));
			// Stored keys end with "/", hence the appended slash. A folder already in the set is
			// skipped, but the walk still goes on upward and still decrements the level.
			if (parentFolders.containsKey(folderPath+"/")) {
				number--;
				path = folderPath;
				continue;
			}
			int idxt = folderPath.lastIndexOf("/");
			String parentpath = "";
			if (idxt != -1) {
				parentpath = folderPath.substring(0, folderPath.lastIndexOf("/"));
			}
			if (!folderPath.equalsIgnoreCase("") && !folderPath.endsWith("/")) folderPath += "/";
			if (folderPath.endsWith(":")) folderPath += "/";
			// A drive-style parent such as "C:" becomes "C:/", which matches the key that was
			// stored for that folder.
			if (!parentpath.equalsIgnoreCase("") && parentpath.endsWith(":")) parentpath += "/";
			number--;
			String filetype = "Folder";
			itemFields.put("level", String.valueOf(number));
			itemFields.put("filetype", filetype);
			itemFields.put("parentpath", parentpath);
			itemFields.put("size", String.valueOf(0));
			// A null type leaves the type field out of the record.
			if (type != null) itemFields.put("type", type); 
			resultIndex.addItem(folderPath, itemFields);

			parentFolders.put(folderPath, "");
			// The walk continues from the folder just handled, without the slash that was added to
			// folderPath.
			path = path.substring(0, index);
		}
	}

}
