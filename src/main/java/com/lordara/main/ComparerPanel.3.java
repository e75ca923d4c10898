package com.lordara.main;

import com.lordara.util.AppConfig;
import com.lordara.util.StringCipher;
import com.lordara.util.TaskManager;
import com.lordara.util.LogUtil;
import com.centerkey.utils.BareBonesBrowserLaunch;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.table.DefaultTableModel;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;

/**
 * Panel that compares two sources side by side; each side can be the local file system, a bucket
 * listing, or a stored profile.
 */
public class ComparerPanel extends JPanel {

    // UI Components
    public JButton compareButton = null;
    public JButton downloadButton = null;
    private JButton cancelButton2 = null;
    JButton compareButton3 = null;
    JComboBox leftList = null;
    JComboBox sourceComboBox = null;
    JComboBox rightList = null;
    JComboBox bucketComboBox = null;
    JTextField leftPathField = null;
    JTextField rightPathField = null;
    private JToggleButton listToggleButton = null;
    private JToggleButton iconViewToggle = null;

    // Application Logic
    MainController logger = null;

    // State
    String bucketName1 = null;
    String bucketName2 = null;
    g_2 service2 = null;
    boolean cancelled = false;
  
    private JFrame ownerFrame = null;
    TrashFolderLister transferMonitor = null;
   
    TaskManager taskTracker = new TaskManager("");
    JButton toolButton = null;
    boolean dirty = false;
 
    S3Authenticator rightBucketRef = null;
    ActivityLogger bucketLister = null;
    ActivityLogger objectListing = null;
    BucketObjectController bucketListener = null;
    BucketObjectController leftOperations = null;
 
    ProgressPanelManager progress = new ProgressPanelManager();
   
    /**
     * Passes the frame that holds this panel on to the list and operation panels.
     */
    public final void propagateParentFrame() {
        JFrame parentWindow = null;
       
        try {
            if (iconViewToggle != null) {
                // Without the icon view toggle, parentWindow stays null and null is handed to all
                // four panels. If the window is not a JFrame, the cast throws and none of them is
                // updated.
                parentWindow = (JFrame) LogUtil.findParentWindow(iconViewToggle);
            }

            // If one panel throws, the panels after it keep their old frame.
            leftOperations.setParentFrame(parentWindow);
            bucketListener.setParentFrame(parentWindow);
            bucketLister.setParentFrame(parentWindow);
            objectListing.setParentFrame(parentWindow);
           
        } catch (Exception ge) {
            logger.logError("General Comparer class: Error in set Parent Form." + ge.getMessage());
        }
    }

    public final void setParentFrame(JFrame owner){
    	this.ownerFrame = owner;
    }
    public final void setSelectedSource(boolean isLeft, String sourceName, g_2 s3Service){
        try {
            if (isLeft) {
                leftList.setSelectedItem(sourceName);
            } else {
                // A null name leaves the right selection as it is, but a non-null service still
                // replaces service2.
                if (sourceName != null) {
                    rightList.setSelectedItem(sourceName);
                }
                if(s3Service != null){
                    // The right side signs in again with the credentials taken from the given
                    // service. If that fails, the given service itself is kept as service2.
                    rightBucketRef.setCredentials(s3Service.a().c(), s3Service.a().d());
                    boolean authenticated = rightBucketRef.authenticate();
                    if (authenticated) {
                        service2 = rightBucketRef.service;
                    } else {
                        service2 = s3Service;
                    }
                }                
            }
        } catch (Exception ge) {
            String trace = LogUtil.stackTraceToString(ge);
            logger.logError("Exception in set Combo Selected Item" + ge.getMessage() + "Stacktrace " + trace);
        }
    }

    public final void setComboEnabled(boolean isLeft, boolean enabled){
        try {
            leftList.setEnabled(true);
        } catch (Exception ge) {
            String trace = LogUtil.stackTraceToString(ge);
            logger.logError("Exception in set ComboEnable Setting" + ge.getMessage() + "Stacktrace " + trace);
        }
    }

    public final void setVirtualPath(boolean isLeft, String virtualPath){
        try {
            if (isLeft) {
                leftPathField.setText(virtualPath);
            } else {
                rightPathField.setText(virtualPath);
            }
        } catch (Exception ge) {
            String trace = LogUtil.stackTraceToString(ge);
            logger.logError("Exception in set Virtual Path" + ge.getMessage() + "Stacktrace " + trace);
        }
    }

    public final void showComparerMessage(String message, int messageType){
        try {
            logger.showMessage(message, bucketComboBox, messageType);
        } catch (RuntimeException re) {
            String stackTrace = LogUtil.stackTraceToString(re);
            logger.logError("General Comparer class: Error in showing comparer message."
                    + re.getMessage()
                    + "Stacktrace "
                    + stackTrace);
        }
    }

    public final void showComparerDialogMessage(String message, int messageType, boolean jdialog)
    {
        try {
            logger.showDialogMessage(this, message,
                    bucketComboBox, jdialog, 0);
        } catch (RuntimeException re) {
            String stackTrace = LogUtil.stackTraceToString(re);
            logger.logError("General Comparer class: Error in showing comparer message."
                    + re.getMessage()
                    + "Stacktrace "
                    + stackTrace);
        }
    }

    public final void refreshListing(){
        try {
            // The refresh is registered under "Listing" itself, so a second refresh is refused
            // until the first one ends. It is also refused while a compare runs.
            if (taskTracker.isTaskRunning("Listing")) {
                showComparerMessage("Unable to refresh as listing is already running. Please wait...", 0);
                return;
            }
            if (taskTracker.isTaskRunning("CompareFiles")) {
                showComparerMessage("Unable to refresh as compare files is running.", 0);
                return;
            }
            RefreshTablesTask refresh = new RefreshTablesTask(this, taskTracker, "Listing");
            taskTracker.startTask(refresh);
        } catch (RuntimeException e) {
            String stackTrace = LogUtil.stackTraceToString(e);
            logger.logError("General Comparer class: Error in set refresh."
                    + e.getMessage()
                    + "Stacktrace "
                    + stackTrace);
        }
    }

	public final void openCompareHelp() {
        logger.logDebug("Enter in help link Key Event of comparer");

        try {
            String address = "http://www.product.example/documentation/amazon-s3--how-to-compare-local-files-with-s3.html";
            logger.logDebug("Opening " + address);

            BareBonesBrowserLaunch.openURL(address);
            logger.logDebug("Opening " + address + " -Completed");
        } catch (RuntimeException re) {
            String stackTrace = LogUtil.stackTraceToString(re);
            logger.logError("Exception Caught while Requesting For Help at comparison-"
                    + re.getMessage()
                    + "stackTrace "
                    + stackTrace);
        }

    }
	
	// Fills both source combo boxes with the local file system and the stored profile names.
	private void loadResources()
	     {
	         try
	         {
	             // dirty stays true for the whole refill. The finally block resets it, so it is
	             // false again even when filling fails.
	             dirty = true;
	             logger.logDebug("Enter in Setting resources");
	             int len;
	             Vector b;
	             Hashtable accountInfo;
	             Enumeration keys;
	             String key;
	             String name;
	             // Both lists are rebuilt in the same order, so "Select Source" is always index 0
	             // and "Local File System" index 1.
	             leftList.removeAllItems();
	             rightList.removeAllItems();
	             String header = "Select Source";
	             leftList.addItem(header);
	             rightList.addItem(header);
	             leftList.addItem("Local File System");
	             rightList.addItem("Local File System");
	 			 // In bucket-listing-only mode no profiles are offered, only the single "Bucket
	 			 // Listing" entry.
	 			 if (AppConfig.bucketListingOnly) {
	 				 leftList.addItem("Bucket Listing");
	 				 rightList.addItem("Bucket Listing");
	 			 } else {
	 				 b = logger.getProfileEntries();
	 				 if (b != null) {
	 					 len = b.size();
	 					 for (int i = 0; i < len; i++) {
	 						 accountInfo = (Hashtable)b.elementAt(i);
	 						 keys = accountInfo.keys();
	
	 						 while (keys.hasMoreElements()) {
	 							 key = (String) keys.nextElement();
	 							 name = (String)accountInfo.get(key);
	 							 // Only the "Name" entry of each profile map is used, matched
	 							 // case-insensitively. Null names and names equal to "ExampleName"
	 							 // in any case are skipped, and duplicate names are added twice.
	 							 if ((key.equalsIgnoreCase("Name"))) {
	 								 if (name != null && !name.equalsIgnoreCase("ExampleName")) { 
	 									 leftList.addItem(name);
	 									 rightList.addItem(name);
	 								 }
	 							 }
	 						 }
	 					 }
	 				 }
	 			 }
	             logger.logDebug("To set all resources done");
	         }
	         catch( Exception e )
	         {
	             String trace = LogUtil.stackTraceToString(e);
	             logger.logError("Exception in setListResource." + e.getMessage() + "Stacktrace " + trace);
	         }
	         finally	{
	             dirty = false;
	         }
	         
	     }

	// Collects name, type, version and storage class of each selected row.
	private Hashtable getSelectedObjects(JXTable listTable) {
	     logger.logDebug("Enter in getting select object.");

		try {
		    DefaultTableModel model = (DefaultTableModel)listTable.getModel();
			Hashtable result = new Hashtable();
			int[] selectedRows = listTable.getSelectedRows();
			
			// No selection and a single bucket row both give null.
			if (selectedRows.length <= 0) {
				return null;
			}
			if (selectedRows.length == 1) {
                Object topSelectedType = listTable.getValueAt(selectedRows[0], 2);
                String topSelectedTypeStr = topSelectedType.toString();
				
				if (topSelectedTypeStr.equalsIgnoreCase("Bucket")) {
					return null;
				}
			}
			
			if (selectedRows.length > 1) {
				// Only the first selected row is checked for a bucket. The exception is caught
				// below, so the caller also gets null here.
				Object topselected = listTable.getValueAt(selectedRows[0], 2);
				String topselectedstr = topselected.toString();
				
				if (topselectedstr.equalsIgnoreCase("Bucket")) {
					throw new Exception ("Select Single bucket only");
				}
			}
			
			if (selectedRows.length > 0) {
				Hashtable d = null;

				String verStatus = "";
				String verId = "";

				for (int i = 0, leng = selectedRows.length; i < leng; i++) {
					d = new Hashtable();
					String storageClass="";
                    String tempName = listTable.getValueAt(selectedRows[i], 0).toString();

					// Rows named "..." or with an empty name are skipped and get no entry in the
					// result.
					if (tempName.equalsIgnoreCase("...")) {
						continue;
					} else if (tempName.equalsIgnoreCase("")) {
						continue;
					}		
					
					int columnIndex = model.findColumn("Version Type");
					if (columnIndex >= 0) {
						// With no "Version Type" or "Version Id" column, these keep their initial
						// "" for every row.
						verStatus = (String)listTable.getValueAt(selectedRows[i], columnIndex);
					}

                    Object tempType = listTable.getValueAt(selectedRows[i], 2);
                    String tempTypeStr = tempType.toString();

					int verColIndex = model.findColumn("Version Id");
					if (verColIndex >= 0) {
						verId = (String)listTable.getValueAt(selectedRows[i], verColIndex);
					    if (verId == null) {
							verId = "null";
					    }
					}

					int storageClassColIndex= model.findColumn("Storage-Class");
					if ( storageClassColIndex>= 0) {
						// String.valueOf turns a null cell into the text "null", not into null.
						storageClass= String.valueOf(model.getValueAt(selectedRows[i], storageClassColIndex));
					    if (storageClass == null) {
					    	storageClass = "";
					    }
				    }
					
					d.put("objectname", tempName);
					d.put("Type", tempTypeStr);
					d.put("VersionId", verId);
					d.put("Version Status", verStatus);
					d.put("Storage-Class", storageClass );
					
					// Keys are the row's position in the selection as text. Skipped rows leave
					// gaps: selecting "...", A and B gives keys "1" and "2".
					result.put(i + "", d);
				}
			}
		    logger.logDebug("Exit from getting select object.");

	
			return result;
			
		} catch (Exception e) {
		    String trace = LogUtil.stackTraceToString(e);
			logger.logError("Exception while getting selected object " + e.getMessage() + " Stacktrace" + trace
			        + " Cause " + e.getCause());
		}
		return null;
	}

	private g_2 getService(String bucketName, S3Authenticator bucketObj) {
		g_2 result = null;
        try {
            logger.logDebug("Enter in get service");

            Hashtable cred = null;
            String akey = null;
            String skey = null;
            String Passwrd = null;
            String nnike = null;
            String profileCurrentBucket = logger.profileNameField.getText().trim();
            // When bucketName matches the profile shown in the main frame (ignoring case), the
            // keys are taken as typed there. Otherwise the stored credentials are read and
            // decrypted.
            if(profileCurrentBucket != null && profileCurrentBucket.equalsIgnoreCase(bucketName)) {
                akey = logger.accessKeyField.getText().trim();
                skey = logger.secretKeyField.getText().trim();
            } else  { 
                AwsCredentials acr = new AwsCredentials(logger);
                try {
                    cred = acr.readRawCredential(bucketName);
                } catch (Exception e) {
                    String trace = LogUtil.stackTraceToString(e);
                    logger.logError("Exception in getkey details General comparer Error:" + e.getMessage()
                            + " Stacktrace" + trace + " Cause "
                            + e.getCause());
                }
                akey = (String) cred.get("Akey");
                skey = (String) cred.get("Skey");

                // A "Password" value of "true" asks the user for the cipher password, and a
                // cancelled or empty answer aborts with a message. "false" uses the bemachinename
                // system property as both password and nickname. Any other value, or no flag,
                // leaves Passwrd null.
                if (cred.containsKey("Password")) {
                    String val1 = (String) cred.get("Password");

                    if (val1.equalsIgnoreCase("true")) {
                        Passwrd = promptDecryptPassword();
                        if (Passwrd == null) {
                            logger.showDialogMessage(this, "Unable to show listing.", bucketComboBox, true, 0);
                            return null;
                        } else if (Passwrd.equalsIgnoreCase("")) {
                            logger.showDialogMessage(this, "Unable to show listing.", bucketComboBox, true, 0);
                            return null;
                        }
                    } else if (val1.equalsIgnoreCase("false")) {
                        Passwrd = System.getProperty("bemachinename");
                        nnike = System.getProperty("bemachinename");
                    }
                }
                try {
                    StringCipher sc = new StringCipher(Passwrd);
                    akey = sc.decrypt(akey);
                    skey = sc.decrypt(skey);

                } catch (Exception ge) {
                    String trace = LogUtil.stackTraceToString(ge);
                    String userFriendlyError = LogUtil.getUserFriendlyMessage(ge);
                    // A wrong password shows up as BadPaddingException. It is only debug-logged
                    // and reported to the user, while other failures are logged as errors. Both
                    // paths return null.
                    if(userFriendlyError != null && userFriendlyError.equalsIgnoreCase("BadPaddingException")) {
                        logger.logDebug("Exception occurred while decrypting the password to get Service at the Comparer Panel:" + ge.getMessage() + " Stacktrace" + trace + " Cause "+  ge.getCause());
                        logger.showDialogMessage(this, "You have entered wrong password to decrypt your credentials.", bucketComboBox, true, 0);
                    } else {
                        logger.logError("Exception occurred while decrypting the password to get Service at the Comparer Panel:" + ge.getMessage() + " Stacktrace" + trace + " Cause "+  ge.getCause());
                    }
                    return null;
                }
            }
            // Without both keys no sign-in is tried.
            if (akey == null || skey == null) {
                return null;
            }
            
            bucketObj.setCredentials(akey, skey);
            bucketObj.setMainFrame(logger);
            // nnike is only set in the "false" password case, so it is null otherwise.
            bucketObj.setNickName(nnike);
            boolean authenticated = bucketObj.authenticate();
            if (!authenticated) {
                return null;
            }
            // result is only set after a successful sign-in; every failure path yields null.
            result = bucketObj.service;
            logger.logDebug("Exit from get service");
        } catch (Exception e) {
            String trace = LogUtil.stackTraceToString(e);
            logger.logError("Exception in Get Service General comparer  Error:" + e.getMessage()
                    + " Stacktrace" + trace + " Cause " + e.getCause());
        }
        return result;
    }

	private String promptDecryptPassword() {
		String result = null;
		try {
			logger.logDebug("Enter in init Decrypt panel.");

		    JLabel jLabel1 = new JLabel("Enter the password to Decrypt your Credentials");
		    final JPasswordField jPasswordField = new JPasswordField();

		    final JOptionPane optionPane = new JOptionPane(new Object[] {jLabel1, jPasswordField},
		            JOptionPane.QUESTION_MESSAGE,
		            JOptionPane.OK_CANCEL_OPTION);

		    // pop up a dialog instead of putting this on the panel
		    final JDialog dialog = optionPane.createDialog(this,
		            "Decrypt Credentials:");
		    dialog.addComponentListener(new PasswordFocusListener3(this, jPasswordField));
		    dialog.pack();
		    // createDialog returns a modal dialog, so this blocks until the user closes it, and
		    // the value read next is the final one.
		    dialog.setVisible(true);
		    Object selectedValue = optionPane.getValue();
		    // Closing the window without pressing a button leaves the value null.
		    if (selectedValue == null) {
		    	return null;
		    }
		    int n = (Integer)selectedValue;
		    dialog.dispose();
		    // 2 is JOptionPane.CANCEL_OPTION and -1 is CLOSED_OPTION.
		    if ((n == 2) || (n == -1)) {
		    	return null;
		    }
		        
		    // Leading and trailing spaces of the typed password are dropped before it is used.
		    result = jPasswordField.getText().trim();
			if(result == null) {
			    return result;
			}		
			logger.logDebug("Exit from init decrypt panel.");
	    } catch(RuntimeException e) {
	        String trace = LogUtil.stackTraceToString(e);
	        logger.logError("Exception in initDecryptPanel General comparer Error- " + e.getMessage()
	                + "Stacktrace " + trace +" Cause " + e.getCause());
	    }
	    return result;
	}
	
	final Hashtable getLocalList(String dirPath, String desc) {
        try {
            logger.logDebug("Getting list for local system ");
            showComparerMessage(new StringBuilder()
                    .append("Getting").append(desc)
                    .append(" side list for local system wait... ").toString(),
                            0);
            Hashtable vct = new Hashtable();
            // A null or empty path lists the file system roots instead of a directory.
            if (dirPath == null || dirPath.equalsIgnoreCase("")) {
                vct = getRootListing();
            } else {
                File dir = new File(dirPath);
                vct = collectLocalFiles(dir);
            }
            showComparerMessage(new StringBuilder().append("Got ").append(desc)
                    .append(" side list for local system ").toString(), 0);
            logger.logDebug("Getting list for local system done ");
            return vct;
        } catch (RuntimeException re) {
            String stackTrace = LogUtil.stackTraceToString(re);
            logger.logError("Exception in getlocal list General comparer Error- "
                    + re.getMessage()
                    + "Stacktrace "
                    + stackTrace + " Cause "
                    + re.getCause());
        }
        // Callers get null when listing fails with a runtime exception.
        return null;
    }

	private Hashtable getRootListing() {
        try {
            logger.logDebug("Getting root listing for local system ");
            progress.statusPanel.getProgressBar().setIndeterminate(true);
            Hashtable cpl = new Hashtable();
            // Each root becomes a "Folder" entry keyed by its toString(), with size "0" and
            // doublesize "0.0" (longBitsToDouble(0) is 0.0).
            File froot[] = File.listRoots();
            for (int i = 0; i < froot.length; i++) {
                // On cancel, the roots collected so far are returned.
                if (isCancelled()) {
                    return cpl;
                }
                Hashtable file = new Hashtable<>();
                file.put("size", String.valueOf(0));
                file.put("type", "Folder");
                file.put("etag", "");
                file.put("doublesize", String
                        .valueOf(Double.longBitsToDouble(0)));
                file.put("filepath", froot[i].getAbsolutePath());
                cpl.put(froot[i].toString(), file);
            }
            progress.statusPanel.getProgressBar().setIndeterminate(false);
            logger.logDebug("Getting root listing for local system done ");
            return cpl;
        } catch (RuntimeException e) {
            // The bar is also taken out of indeterminate mode on failure.
            progress.statusPanel.getProgressBar().setIndeterminate(false);
            String stackTrace = LogUtil.stackTraceToString(e);
            logger.logError("Exception in list root General comparer Error- " + e.getMessage()
                    + "Stacktrace " + stackTrace + " Cause "
                    + e.getCause());
        }
        return null;
    }
}
