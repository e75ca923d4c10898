package com.lordara.main;

import com.lordara.util.AppConfig;
import com.lordara.util.FileDigester;
import com.lordara.util.HashAlgorithm;
import com.lordara.util.SequenceCounters;
import com.lordara.util.LogUtil;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.net.URL;
import java.util.Hashtable;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.table.DefaultTableModel;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;
import org.jets3t.service.h_2;
import org.jets3t.service.c.ab;
import org.jets3t.service.c.x;

public class ComparerPanel extends JPanel {
	
	private URL imageUrl = null;

	public JButton compareButton = null;
	public JButton downloadButton = null;
	public JButton compareButton2 = null;
	private JButton cancelButton2 = null;
	private JButton backButton = null;	
	private JButton browseRightButton2 = null;
	JComboBox bucketComboBox = null;	
	private JToggleButton modeToggle;	
	MainController logger = null;
	JXTable leftTable = null;
	JXTable rightTable = null;
	JXTable resultTable = null;
	private GridBagConstraints layoutConstraints = null;
	private DefaultTableModel resultTableModel;
	
	Hashtable bucketCache = null;
	Hashtable objectCache = null;
	
	String leftBucketName = null;
	String rightBucketName2 = null;
	g_2 leftService = null;
	g_2 rightService = null;
	boolean cancelled = false;
	CommonS3Crawler transferMonitor = null;	
	private JToolBar leftToolBar = null;
	private JToolBar rightToolBar = null;
	private JButton copyLeftButton = null;
	private JButton moveLeftButton = null;
	JButton uploadLeftButton = null;
	private JButton addButton = null;
	private JButton copyRightButton = null;
	private JButton moveRightButton = null;
	private JButton loadButton = null;
	private JButton downloadRightButton = null;
	S3Authenticator leftAuthenticator = null;
	BucketOperationEvent bucketLister = null;
	BucketObjectController bucketListener = null;
	ProgressPanelManager progress = new ProgressPanelManager();
	JButton browseLeftButton;
	JButton browseRightButton;
	
	JComboBox leftSourceCombo;
	JComboBox rightSourceCombo;
	
	
	JTextField leftPathField;
	JTextField rightPathField;
	
	

	/**
	 * Compares the rows selected in the left table with the rows at the same indexes in the right
	 * table, so both tables must list matching entries in the same order. Column 2 holds the type,
	 * column 3 the stored hash, column 5 the local path, and the verdict goes to column 1 of the
	 * result model.
	 */
	final void compareFilesByHash(){
		
		try {
			logger.setStatus("Files comparison with Hash has being done");
			Object keys = null;
			String representation = "";
				
			Object copyObject = null;

			String representationRight = "";
			
			int flag_value = 0;
			FileDigester fileDigester = new FileDigester();

			int[] fileForComparer;
			// getSelectedRows() never returns null, so with no selection the loop simply doesn't
			// run and the "Select file(s)" prompt is shown.
			if ((fileForComparer = leftTable.getSelectedRows()).length < 0) {
				return;
			}

			for (int i = 0; i < fileForComparer.length; i++) {
				try {
					// Cancellation is checked once per row, and returning here skips both the
					// prompt and the "has been done" status.
					if (cancelled)
						return;
					try {
						representation = (String) leftTable.getValueAt(fileForComparer[i], 2);
					} catch (ArrayIndexOutOfBoundsException be) {
					}

					// Reset on every row so that a right table with fewer rows skips this row
					// instead of reusing the previous row's type.
					representationRight = null;
					try {
						representationRight = (String) rightTable.getValueAt(fileForComparer[i], 2);
					} catch (ArrayIndexOutOfBoundsException be) {
					}

					if (representation != null && !representation.equalsIgnoreCase("") && representationRight != null && !representationRight.equalsIgnoreCase("")) {

						// Only rows typed "File" are hashed, and only they count as a comparison
						// for the prompt below.
						if (representation.equalsIgnoreCase("File")) {
							flag_value = 1;
							String doubleSizeLeft = null;
							// A "Local" side is hashed from disk with MD5 and hex-encoded; the
							// other side uses the value already in column 3.
							if(leftBucketName.equalsIgnoreCase("Local")) {
								
								doubleSizeLeft = LogUtil.bytesToHex(fileDigester.digestFileStream(new File(String.valueOf(leftTable.getValueAt(fileForComparer[i], 5))),
														HashAlgorithm.MD5));
								
							} else {
								
								doubleSizeLeft = String.valueOf(leftTable.getValueAt(fileForComparer[i], 3));
								
							}
							
							String doubleSizeRight = null;
							
							if(rightBucketName2.equalsIgnoreCase("Local")) {
								
								doubleSizeRight = LogUtil.bytesToHex(fileDigester.digestFileStream(new File(String.valueOf(rightTable.getValueAt(fileForComparer[i], 5))),
										HashAlgorithm.MD5));
								
							} else {
								
								doubleSizeRight = String.valueOf(rightTable.getValueAt(fileForComparer[i], 3));
								
							}
							
							// Compared ignoring case, so hex strings that differ only in letter
							// case still count as "Same".
							if (doubleSizeRight.equalsIgnoreCase(doubleSizeLeft)) {
								resultTableModel.setValueAt("Same", fileForComparer[i], 1);
							} else {
								resultTableModel.setValueAt("NotSame", fileForComparer[i], 1);
							}
							resultTable.updateUI();
						}
					}
				} catch(Exception execp) {
					// A failure on one row is logged and the loop goes on with the next row.
					String fullException1 = LogUtil.stackTraceToString(execp);
					logger.removeEntry("Exception while comparing fils with Hash-1" + execp.getMessage() + "Stacktrace " + fullException1);
				}
			}
			if (flag_value == 0) {
				bucketLister.showStatus("Select file(s) to compare.", false);
			}
			logger.setStatus("Files comparison with Hash has been done");
		} catch (RuntimeException runExp) {
			String fullException = LogUtil.stackTraceToString(runExp);
			logger.removeEntry("Exception while comparing files with Hash-2"+runExp.getMessage()+"Stacktrace "+fullException);
		}
		
	}
	
	/**
	 * The leftBucketName parameter hides the field of the same name. It names the bucket, and
	 * rightBucketName is used as the key prefix.
	 */
	public final void compareBucketPaths(String leftBucketName,
												 String rightBucketName,
												 String fileName,
												 String filePath) {
		
		// The object cache is reused between calls, so earlier entries must be cleared before this
		// single object is added.
		if(objectCache == null) {
			objectCache = new Hashtable();
		} else {
			objectCache.clear();		
		}
		ab objectDetails = null;
		String leftKey = "";

		try {
			
			// Joins prefix and name with exactly one slash: "docs" or "docs/" with "a.txt" both
			// give "docs/a.txt", and an empty prefix gives "a.txt".
			if (rightBucketName != null && !rightBucketName.equalsIgnoreCase("")) {
				if(rightBucketName.endsWith("/")) {
					leftKey = rightBucketName + fileName;
				} else{
					leftKey = rightBucketName + "/" + fileName;
				}
			} else {
				leftKey = fileName;
			}	
			x bucket = new x(leftBucketName);
			objectDetails = rightService.a(bucket, leftKey);

			SequenceCounters.nextCounterE();
			// Each cache entry is a map with the keys size, type, etag, doublesize and filepath,
			// stored under the bare file name.
			Hashtable innerMap = new Hashtable();
			innerMap.put("size", String.valueOf(objectDetails.p()));
			innerMap.put("type", "File");
			innerMap.put("etag", objectDetails.m());
			innerMap.put("doublesize", String.valueOf(Double.longBitsToDouble(objectDetails.p())));
			innerMap.put("filepath", "");
			objectCache.put(fileName, innerMap);
		} catch (h_2 e) {
			String fullException1 = LogUtil.stackTraceToString(e);
			// When l() gives null the exception's own message is shown. Either way the object
			// cache stays empty and the local listing below still runs.
			if(e.l() == null ) {
				showComparerMessage(e.getMessage(),0);				
				logger.removeEntry("Exception while comparing single files with quick comparer" + e.getMessage() + "Stacktrace " + fullException1);
			} else {
				showComparerMessage(e.l(),0);
				logger.setStatus("Exception while comparing single files with quick comparer" + e.getMessage() + "Stacktrace " + fullException1);			
			}
		}

		try {
			bucketCache = collectLocalFiles(new File(filePath));
			showFilesAndObjects(bucketCache, objectCache);
			// doClick runs the button's listeners right away on this thread, so the comparison
			// finishes before the download is triggered.
			compareButton2.doClick();
			downloadButton.doClick();
		} catch(Exception excp) {
			logger.setStatus("Exception caught while listing files and folder " + excp.getMessage());
		}
								
	}
	
	/**
	 * Only the sizes in column 4 are compared. Names match only because both tables are read at
	 * the same row index.
	 */
	final void compareFilesByNameAndSize() {
		try {
			logger.setStatus("File for quick comparer (Name and Size) is being done");
			String leftFilePath = "";
			String rightFilePath = "";
			int flag_value = 0;

			int[] leftFile;
			if ((leftFile = leftTable.getSelectedRows()).length < 0) {
				return;
			}

			String leftRepresentation = "";
			String rightRepresentation = "";
			for (int i = 0; i < leftFile.length; i++) {
				if (cancelled)
					return;
				try {
					try {
						leftRepresentation = (String) leftTable.getValueAt(leftFile[i], 2);
					} catch (ArrayIndexOutOfBoundsException be) {
					}
					if (leftRepresentation != null && !leftRepresentation.equalsIgnoreCase("")) {
						try {
							leftFilePath = (String) leftTable.getValueAt(leftFile[i], 5);
						} catch (ArrayIndexOutOfBoundsException be) {
						}
						if (leftFilePath != null && !leftRepresentation.equalsIgnoreCase("")) {

							try {
								rightFilePath = (String) rightTable.getValueAt(leftFile[i], 5);
							} catch (ArrayIndexOutOfBoundsException be) {
							}
							if (rightFilePath != null) {
									rightRepresentation = (String) rightTable.getValueAt(leftFile[i], 2);
								
								if (!leftRepresentation.equalsIgnoreCase("") && !rightRepresentation.equalsIgnoreCase("")) {
									if (leftRepresentation.equalsIgnoreCase("File")) {
										try {
											flag_value = 1;

											// getting the file size
											double objectSizeLeftFile = Double.parseDouble(String.valueOf(leftTable.getValueAt(leftFile[i], 4)));
											// getting the file size right side
											double objectSizeRightFile = Double.parseDouble(String.valueOf(rightTable.getValueAt(leftFile[i], 4)));

											// Checking file Size
											if (objectSizeLeftFile == objectSizeRightFile) {
												resultTableModel.setValueAt("Same", leftFile[i], 1);
											} else {
												resultTableModel.setValueAt("NotSame", leftFile[i], 1);
											}

										} catch (NumberFormatException be) {
										}
										resultTable.updateUI();
									}
								}
							}
						}
					}
				} catch (RuntimeException ex) {
					String fullException = LogUtil.stackTraceToString (ex);
					logger.removeEntry("General Comparer class : Method - compareFileCommonTypeQuickComparer() Exception in getting file " + ex.getMessage() + "Stacktrace "
									+ fullException);
				}
			}
			if (flag_value == 0) {
				bucketLister.showStatus("Select file(s) to compare.", false);
			}
			logger.setStatus("File for quick comparer (Name and Size) has been done");
		} catch (RuntimeException e) {
			String fullException = LogUtil.stackTraceToString (e);
			logger.removeEntry("General Comparer class: Exception in compareFileCommonTypeQuickComparer() " + e.getMessage() + "Stacktrace " + fullException);
		}
	}
	
	/**
	 * Zero preferred, minimum and maximum widths hide the column while keeping it in the model, so
	 * getValueAt column indexes stay the same.
	 */
	private void hideColumn(JXTable table, int columnNumber) {
		try {			
			table.getColumnModel().getColumn(columnNumber).setPreferredWidth(0);
			table.getColumnModel().getColumn(columnNumber).setMinWidth(0);
			table.getColumnModel().getColumn(columnNumber).setMaxWidth(0);
		} catch(RuntimeException ex) {
			String exceptionmessage = ex.getMessage();
			String fullException = LogUtil.stackTraceToString (ex);
			Throwable stringCause = ex.getCause();
			logger.removeEntry (" Exception -  " + exceptionmessage + " Stacktrace" + fullException + " Cause " + stringCause);
		}
	}
	
	/**
	 * Any failure here, including a missing image resource that leaves the icon URL null, is
	 * logged and the method returns null, so callers must handle a null panel.
	 */
	final JPanel getToolbarPanel() {
		try {
			JPanel toolPanel = new JPanel(new GridBagLayout());
			leftToolBar = new JToolBar();
			rightToolBar = new JToolBar();
			
			imageUrl = ComparerPanel.class.getResource("/images/upload_left_to_right.png");
			ImageIcon uploadLeftEAPIcon = new ImageIcon(imageUrl);
			imageUrl = ComparerPanel.class.getResource("/images/download_right_to_left.png");
			ImageIcon downloadRigthEAPIcon = new ImageIcon(imageUrl);
			imageUrl = ComparerPanel.class.getResource("/images/upload_right_to_left.png");
			ImageIcon uploadRightEAPIcon = new ImageIcon(imageUrl);
			imageUrl = ComparerPanel.class.getResource("/images/download_left_to_right.png");
			ImageIcon downloadLeftEAPIcon = new ImageIcon(imageUrl);
			// The copy and move icons are shared by the buttons on both toolbars.
			imageUrl = ComparerPanel.class.getResource("/images/objectcopy.png");
			ImageIcon copyAction = new ImageIcon(imageUrl);
			imageUrl = ComparerPanel.class.getResource("/images/objectmove.png");
			ImageIcon moveAction = new ImageIcon(imageUrl);		

			//Buttons Left right combo
			uploadLeftButton = new JButton(uploadLeftEAPIcon);
			uploadLeftButton.setToolTipText("Upload");
			addButton = new JButton(downloadRigthEAPIcon);
			addButton.setToolTipText("Download");

			copyLeftButton = new JButton(copyAction);
			copyLeftButton.setToolTipText("Copy");
			moveLeftButton = new JButton(moveAction);
			moveLeftButton.setToolTipText("Move");			
			
			leftToolBar.add(uploadLeftButton);
			leftToolBar.add(addButton);			
			leftToolBar.add(copyLeftButton);
			leftToolBar.add(moveLeftButton);
			
			//Buttons Right left combo
			loadButton = new JButton(uploadRightEAPIcon);
			loadButton.setToolTipText("Upload");
			downloadRightButton = new JButton(downloadLeftEAPIcon);
			downloadRightButton.setToolTipText("Download");

			copyRightButton = new JButton(copyAction);
			copyRightButton.setToolTipText("Copy");
			moveRightButton = new JButton(moveAction);
			moveRightButton.setToolTipText("Move");

			rightToolBar.add(loadButton);
			rightToolBar.add(downloadRightButton);			
			rightToolBar.add(copyRightButton);
			rightToolBar.add(moveRightButton);
			
			leftToolBar.setBorder(null);
			leftToolBar.setFloatable(false);
			leftToolBar.setRollover(true);
			// No gridx is set, so the left toolbar takes the first cell. The spacer at gridx 1 has
			// a fixed 50x20 size, and both toolbars have weightx 1, so extra width is split
			// between them evenly.
			layoutConstraints = new GridBagConstraints();
			layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
			layoutConstraints.anchor = GridBagConstraints.WEST;
			layoutConstraints.weightx = 1;
			layoutConstraints.insets = new Insets(6, 6, 4,35);
			toolPanel.add(leftToolBar, layoutConstraints);
			
			//Spacer label
			JLabel spacerLabel = new JLabel();
			spacerLabel.setMaximumSize(new Dimension(50, 20));
			spacerLabel.setMinimumSize(new Dimension(50, 20));
			spacerLabel.setPreferredSize(new Dimension(50, 20));
			layoutConstraints = new GridBagConstraints();
			layoutConstraints.gridx = 1;
			layoutConstraints.gridy = 0;
			toolPanel.add(spacerLabel, layoutConstraints);
			
			rightToolBar.setBorder(null);
			rightToolBar.setFloatable(false);
			rightToolBar.setRollover(true);
			layoutConstraints = new GridBagConstraints();
			layoutConstraints.gridx = 2;
			layoutConstraints.gridy = 0;
			layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
			layoutConstraints.anchor = GridBagConstraints.WEST;
			layoutConstraints.weightx = 1;
			layoutConstraints.insets = new Insets(6, 6, 4,35);
			toolPanel.add(rightToolBar, layoutConstraints);
			
			// Which buttons are enabled depends on the pair of sides, compared ignoring case.
			// S3/S3 allows only copy and move, LOCAL/S3 only uploadLeft and downloadRight,
			// S3/LOCAL only load and add, and LOCAL/LOCAL none. Any other pair, or an empty name,
			// leaves every button enabled.
			if(leftBucketName != null && !leftBucketName.equalsIgnoreCase("") && rightBucketName2 != null && !rightBucketName2.equalsIgnoreCase("")) {
				
				if(leftBucketName.equalsIgnoreCase("S3") && rightBucketName2.equalsIgnoreCase("S3")) {
					// With permissionsEnforced off, every action allowed for the pair is enabled
					// whatever the individual flags say.
					if(AppConfig.permissionsEnforced) {
						
						if(AppConfig.copyAllowed && AppConfig.permissionsEnforced) {
							copyLeftButton.setEnabled(true);
							copyRightButton.setEnabled(true);
						} else {
							copyLeftButton.setEnabled(false);
							copyRightButton.setEnabled(false);
						}
						
						if(AppConfig.moveAllowed && AppConfig.permissionsEnforced) {
						
							moveLeftButton.setEnabled(true);
							moveRightButton.setEnabled(true);
						} else {
						
							moveLeftButton.setEnabled(false);
							moveRightButton.setEnabled(false);
						}
						
					} else {
					
						copyLeftButton.setEnabled(true);
						copyRightButton.setEnabled(true);
						moveLeftButton.setEnabled(true);
						moveRightButton.setEnabled(true);
					}
					uploadLeftButton.setEnabled(false);
					downloadRightButton.setEnabled(false);
					addButton.setEnabled(false);
					loadButton.setEnabled(false);
				}
					
				if(leftBucketName.equalsIgnoreCase("LOCAL") && rightBucketName2.equalsIgnoreCase("S3")) {
					if(AppConfig.permissionsEnforced) {
					
						if(AppConfig.uploadAllowed && AppConfig.permissionsEnforced) {
							uploadLeftButton.setEnabled(true);
						} else {
							uploadLeftButton.setEnabled(false);							
						}
						
						if(AppConfig.downloadAllowed && AppConfig.permissionsEnforced) {
							downloadRightButton.setEnabled(true);
						} else {
							downloadRightButton.setEnabled(false);
						}
						
					} else {
						
						uploadLeftButton.setEnabled(true);
						downloadRightButton.setEnabled(true);
																		
					}
					loadButton.setEnabled(false);
					addButton.setEnabled(false);					
					copyLeftButton.setEnabled(false);
					copyRightButton.setEnabled(false);
					moveLeftButton.setEnabled(false);
					moveRightButton.setEnabled(false);
				}
				if(leftBucketName.equalsIgnoreCase("S3") && rightBucketName2.equalsIgnoreCase("LOCAL")) {
					
					if(AppConfig.permissionsEnforced) {
						
						
						if(AppConfig.uploadAllowed && AppConfig.permissionsEnforced) {
							loadButton.setEnabled(true);
						} else {
							loadButton.setEnabled(false);
						}
						
						if(AppConfig.downloadAllowed && AppConfig.permissionsEnforced) {
							addButton.setEnabled(true);
						} else {
							addButton.setEnabled(false);
						}
						
					} else {
						
						loadButton.setEnabled(true);
						addButton.setEnabled(true);
						
					}
					
					uploadLeftButton.setEnabled(false);					
					downloadRightButton.setEnabled(false);					
					copyLeftButton.setEnabled(false);
					copyRightButton.setEnabled(false);
					moveLeftButton.setEnabled(false);
					moveRightButton.setEnabled(false);					
				}
				if(leftBucketName.equalsIgnoreCase("LOCAL") && rightBucketName2.equalsIgnoreCase("LOCAL")) {
					uploadLeftButton.setEnabled(false);
					downloadRightButton.setEnabled(false);
					loadButton.setEnabled(false);
					addButton.setEnabled(false);
					copyLeftButton.setEnabled(false);
					copyRightButton.setEnabled(false);
					moveLeftButton.setEnabled(false);
					moveRightButton.setEnabled(false);
				}
			}
			// Listeners are attached whatever the enabled state, so enabling a button later is
			// enough to make it work.
			copyLeftButton.addActionListener(new LeftCopyListener(this));
			copyRightButton.addActionListener(new RightCopyListener(this));			
			moveLeftButton.addActionListener(new LeftMoveListener(this));
			moveRightButton.addActionListener(new RightMoveListener(this));			
			uploadLeftButton.addActionListener(new LeftUploadListener(this));			
			loadButton.addActionListener(new RightUploadListener(this));
			addButton.addActionListener(new LeftDownloadListener(this));
			downloadRightButton.addActionListener(new RightDownloadListener(this));
			return toolPanel;
		} catch (Exception ex) {
			String name = ex.getMessage();
			String fullException = LogUtil.stackTraceToString (ex);
			logger.removeEntry("Exception in get panel toolbar."+name+"Stacktrace "+fullException);
		}				
		return null;
	}
	
	/**
	 * Enables or disables the source and path inputs as a group while a job runs.
	 */
	private void setControlsEnabled(boolean value) {
		try {
			leftSourceCombo.setEnabled(value);
			leftPathField.setEnabled(value);
			
			rightSourceCombo.setEnabled(value);
			rightPathField.setEnabled(value);
			bucketComboBox.setEnabled(value);
			
			// Browse buttons are toggled only for non-S3 sides, and a null side name leaves its
			// browse button as it is.
			if(leftBucketName != null && !leftBucketName.equalsIgnoreCase("s3")) {
				browseLeftButton.setEnabled(value);
			}
			if(rightBucketName2 != null && !rightBucketName2.equalsIgnoreCase("s3")) {
				browseRightButton.setEnabled(value);
			}
			
		} catch(Exception ex) {
			String name = ex.getMessage();
			String fullException = LogUtil.stackTraceToString (ex);
			logger.removeEntry("Exception in set Control Enable"+name+"Stacktrace "+fullException);
		}
	}
	
	/**
	 * Returns quietly when either side name is empty and asks for input when a path field is
	 * blank. A null side name throws, and the exception is caught and logged.
	 */
	public final void exploreBucket() {
		try {
		        String bucketName = null;
		        String nameOfFolder = null;
		        
		        if (leftBucketName.equalsIgnoreCase("") || rightBucketName2.equalsIgnoreCase("")) {
          	       return;
          	   } else if(rightPathField.getText().trim().equalsIgnoreCase("") || leftPathField.getText().trim().equalsIgnoreCase("")) {
          		   bucketListener.showStatus("Explore the bucket", false);
       			   return;
       		   }
		        String bucketWithFolder = leftPathField.getText().trim();
				// The left path is split at the first colon: "mybucket:photos" gives bucket
				// "mybucket" and folder "photos/". Text without a colon is used whole as the
				// bucket name.
				int bucketEndIndex = bucketWithFolder.indexOf(":");
				
				if (bucketEndIndex >= 0) {
					bucketName = bucketWithFolder.substring(0, bucketEndIndex);
					nameOfFolder = bucketWithFolder.substring(bucketEndIndex + 1);
					if (!nameOfFolder.equalsIgnoreCase("") && !nameOfFolder.endsWith("/")) {
						nameOfFolder = nameOfFolder + "/";
					}
				} else {
					bucketName = bucketWithFolder;
				}
				
				// The listener is configured fully before the queue call because it works from
				// this state. Both of its tables are set to the left table.
				bucketListener.setBucketInfo(leftAuthenticator);
		     	bucketListener.setS3Service(leftService);
		     	bucketListener.setBucketName(bucketName);
		     	bucketListener.setTable(leftTable);
		     	bucketListener.setObjectTable(leftTable);
		     	bucketListener.setCurrentFolder(rightPathField.getText().trim());
		     	bucketListener.setProgressPanel(progress);
		     	bucketListener.downloadAddToQueue(false, false, true);
		} catch(Exception ex) {
			String fullException = LogUtil.stackTraceToString(ex);
			logger.removeEntry("Exception in actionListener of button Left download."+ex.getMessage()+"Stacktrace "+fullException);
		}
	}
}
