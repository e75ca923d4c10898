/*
 * Lets the user view and edit the access control list of the objects selected in a bucket, using
 * the first selected entry as the template. run() builds that entry's key, fetches its grants
 * through s3Service, turns each grant into a seven-column row in userRows and shows the rows in a
 * modal dialog whose buttons and listener classes edit aclTable. On the save path,
 * applyAclChanges() calls savePermissions(), which asks for confirmation, copies each named table
 * row into permissionRows, Base64-serializes that list and hands it with the selection to a
 * TaskQueue. aclTable, tableModel and userRows are filled only by showAccessList(), so the static
 * row helpers and the save path depend on it having run. The cancel button, the end of
 * applyAclChanges() and several failure paths call removeObjects() to drop each selected key
 * through BucketConfig.
 */
package com.lordara.main;

import com.lordara.listing.ObjectPropertyReader;
import com.lordara.util.BucketConfig;
import com.lordara.util.OperationType;
import com.lordara.util.SequenceCounters;
import com.lordara.util.LogUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.OverlayLayout;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.jets3t.service.a.b;
import org.jets3t.service.g_2;
import org.jets3t.service.h_2;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Runs as a thread so the grant fetch and dialog setup happen off the caller, and it handles its
 * own Update ACL and CANCEL buttons. The setters must be called before start(), because run() and
 * the helpers use log and mainWindow directly.
 */
public class ObjectAclWorker extends Thread implements ActionListener {
	private JButton makePublicButton = null;
	private JButton makePrivateButton = null;
	/**
	 * Created from bucketName in showAccessList() and passed both to the grant fetch and to the
	 * TaskQueue; it is null until the dialog is built.
	 */
	private org.jets3t.service.c.x aclService = null;
	/**
	 * Package-visible so the listener classes and static helpers can read and change it. Column 0
	 * is the user label, columns 1 to 5 are Full Control, Read, Write, Read_ACP and Write_ACP, and
	 * column 6 holds the hidden user id.
	 */
	JTable aclTable = null;
	DefaultTableModel tableModel = null;
	private JButton updateButton, cancelButton = null;
	private JButton addUserButton = null;
	private JButton removeUserButton = null;
	/**
	 * The modal dialog built by showAccessList(); the Update ACL and CANCEL actions hide it.
	 */
	JDialog dialog = null;
	private String bucketName = "";
	private boolean pending = false;
	private g_2 s3Service = null;
	/**
	 * Filled by savePermissions() with one seven-element Vector per named table row, in table
	 * column order, and then serialized as a whole for the queue.
	 */
	private ArrayList permissionRows = new ArrayList();
	/**
	 * Keyed by position strings such as "0". Each value is a Hashtable that is read here for
	 * "objectname", "Type" and "VersionId". Only the "0" entry seeds the dialog.
	 */
	private Hashtable selectedObjects = new Hashtable();
	private String keyPrefix = "";
	/**
	 * Rows under construction, keyed by the label shown in column 0, so several grants for one
	 * label merge into a single row.
	 */
	private Hashtable userRows = new Hashtable();
	/**
	 * Set by cancel() and checked only at fixed points: after the fetch, in addPermission(),
	 * inside the save loop and around savePermissions(). Work between those points still finishes.
	 */
	private boolean cancelled = false;
	/**
	 * Set to the fetched key only when the fetch returned a non-null value; it is used in log and
	 * status texts.
	 */
	private String objectName = "";
	MainController log = null;
	Component parent = null;
	MainWindow mainWindow = null;
	private S3Authenticator progressListener = null;
	/**
	 * Set by getFirstObjectPath() to "Folder" or "File". It stays null when the first entry had no
	 * type, which sends a busy-mode fetch to s3Service.d.
	 */
	private String objectType = null;

	public ObjectAclWorker() {
		
	}

	/**
	 * Stores the selection reference as given. The thread gets an empty name and joins
	 * threadGroup. Collaborators are supplied afterwards through the setters.
	 */
	public ObjectAclWorker(String buckName, Hashtable selectObjects,
			String keyPrefix, ThreadGroup threadGroup) {
		super(threadGroup, "");
		this.bucketName = buckName;
		this.selectedObjects = selectObjects;
		this.keyPrefix = keyPrefix;
	}

	/**
	 * Writes to log at once, so setLog() must be called first.
	 */
	public final void setS3Service(g_2 s3Service) {
		log.setStatus("MultipleObjectacl:  setS3Service() is invoked");
		this.s3Service = s3Service;
	}

	public final void setLog(MainController log) {
		this.log = log;
	}

	public final void setParent(Component parent) {
		this.parent = parent;
	}

	public final void setMainWindow(MainWindow mainWindow) {
		this.mainWindow = mainWindow;
	}

	public final void setListener(S3Authenticator listener) {
		this.progressListener = listener;
	}

	/**
	 * Only raises the flag; the cancelled field describes where the flag is checked.
	 */
	public final void cancel() {
		cancelled = true;
	}

	/**
	 * The dialog is modal, so showAccessList() blocks here until the dialog is hidden or disposed,
	 * and run() ends only after the user closes or submits it. Runtime failures are logged and not
	 * rethrown, so the thread simply ends.
	 */
	@Override
	public void run() {
		try {
			log.setStatus("MultipleObjectacl class: run() is invoked");
			ProgressPanelManager progPanelMgr = mainWindow.getController();
			progPanelMgr.progressPanel.getProgressBar().setIndeterminate(true);
			showAccessList();
			log.setStatus("MultipleObjectacl class: exit from run() ");
		} catch (RuntimeException e) {
			String error = LogUtil.stackTraceToString(e);
			log.removeEntry("MultipleObjectacl class: Exception in run() "
					+ e.getMessage() + "Stacktrace " + error);
		}
	}

	/**
	 * Starts the queued update from permissionRows, which savePermissions() must fill first. For a
	 * one-item selection, isSingleFile is set unless that item is a Folder, and the method stops
	 * without queueing when the type is Unknown. With two or more items, isSingleFile stays false.
	 * Runtime failures are logged and then rethrown, so savePermissions() resets the progress bar
	 * and returns false.
	 */
	private void queueAclUpdate() {
		try {
			log.setStatus("MultipleObjectacl class: updateObjectsList() is invoked");		
			boolean isSingleFile=false;
			Object fur=null,ps=null;
			if (selectedObjects != null) {
				if (selectedObjects.size() == 1) {
					// If the reader yields no entry, isSingleFile stays false.
					ObjectPropertyReader opReader = new ObjectPropertyReader(selectedObjects);
					while(opReader.advance()){
						String objectName = opReader.getObjectName();
						String type = opReader.getType();
						// An Unknown type returns before any queue is started.
						if (type.equalsIgnoreCase("Unknown")) {
							return;
						}
						if(!type.equalsIgnoreCase("Folder")){
							isSingleFile=true;
						}
					}
				}
			}
			mainWindow.showStatus("Starting queue for ACL Update Operation.", false);
			TaskQueue queueStarter = new TaskQueue(aclService, log);
			queueStarter.setAclDialog(progressListener);
			queueStarter.setService(s3Service);
			queueStarter.setOwnerSource(mainWindow.getController(), mainWindow.getBucketComboBox());
			// The queue receives mainWindow.isBusy(), the same flag that chooses between
			// s3Service.a and s3Service.d in showAccessList().
			queueStarter.setAclMode(mainWindow.isBusy());
			queueStarter.setSingleFile(isSingleFile);
			// The rows reach the queue as one Base64 string built from the whole list.
			String serializedString = LogUtil.serializeToBase64(this.permissionRows);
			queueStarter.startQueue(serializedString, selectedObjects,this.keyPrefix, OperationType.UpdateACL, mainWindow.getFrame());
			mainWindow.showStatus("Queue has been started for ACL Update Operation.", false);
			log.setStatus("MultipleObjectacl class: exit from updateObjectsList() ");
		} catch (RuntimeException e) {
			String error = LogUtil.stackTraceToString(e);
			log.removeEntry("MultipleObjectacl class: Exception in updateObjectsList() "+ e.getMessage() + "Stacktrace " + error);
			throw e;
		}
	}

	/**
	 * Builds the full key of the first selected entry from keyPrefix and its "objectname". A
	 * Folder gets "/" appended, or "_$folder$" when its type carries a colon. For example, prefix
	 * "docs/" and name "img" give "docs/img/" for type "Folder", "docs/img_$folder$" for "Folder"
	 * followed by a colon and more text, and "docs/img" for a File. Returns null for a null
	 * selection or an Unknown type, and the unsuffixed key when the type is null. If a runtime
	 * error occurs, it returns the key built so far.
	 */
	private String getFirstObjectPath() {
		String objectKey = "";
		String folderSuffix = "/";
		String objectType=null;
		try {
			log.setStatus("MultipleObjectacl class: firstElement() is invoked");
			if (selectedObjects == null)
				return null;
			Hashtable hash = (Hashtable) selectedObjects.get("0");
			if (hash != null) {
				objectKey = (String) hash.get("objectname");
				objectType = (String)hash.get("Type");
			}
			// A missing "0" entry or name leaves only the prefix. An empty prefix therefore yields
			// "", which the caller reports as a blank virtual folder.
			if (objectKey == null) {
				objectKey = "";
			}
			objectKey = keyPrefix + objectKey;
			
			if(objectType ==null){
				return objectKey;
			}
			// Only the part of the type before the colon is compared with Unknown and Folder; the
			// rest is discarded.
			if(objectType.contains(":")){
				folderSuffix = "_$folder$";
				int index = objectType.indexOf(':');
				if(index!=-1){
					objectType =objectType.substring(0,index);	
				}
			}
			// A null result is reported by showAccessList() as a type it cannot handle.
			if(objectType.equalsIgnoreCase("Unknown")){
				return null;
			}
			if (objectType.equalsIgnoreCase("Folder")) {			
				this.objectType = "Folder";
				return objectKey + folderSuffix;
			} else {
				this.objectType = "File";
				return objectKey;
			}
		} catch (RuntimeException e) {
			String error = LogUtil.stackTraceToString(e);
			log.removeEntry("MultipleObjectacl class: Exception in firstElement() "
					+ e.getMessage() + "Stacktrace " + error);
		}
		return objectKey;
	}

	/**
	 * Fetches the grants of the first selected entry and builds the modal editing dialog. Every
	 * path returns null, so the method works only through its effects on the fields. The early
	 * exits for an Unknown or blank key and for a failed fetch clear the selection with
	 * removeObjects() and stop the progress bar before returning.
	 */
	private ArrayList showAccessList() {
		try {
			log.setStatus("MultipleObjectacl: Enter in Update Access List For Object Function");
			String objectName = null;
			try {
				if (false) {
					throw (h_2) null;
				}
				//Get the 1st of selected object from the table object.
				objectName = getFirstObjectPath();
				if(objectName==null){
					removeObjects();
					mainWindow.showStatus("Bucket Explorer can not update ACLs for Unknown type", false);
					mainWindow.getController().progressPanel.getProgressBar().setIndeterminate(false);
					return null;
				}
				if(objectName.equalsIgnoreCase("")){
					removeObjects();
					mainWindow.showStatus("Bucket Explorer can not update ACLs for a blank virtual folder", false);
					mainWindow.getController().progressPanel.getProgressBar().setIndeterminate(false);
					return null;
				}
			} catch (h_2 s3serviceException) {
				removeObjects();
				String error = LogUtil.stackTraceToString(s3serviceException);
				// If no error message is available then show the default exception message
				if (s3serviceException.getErrorMessage() == null) {
					mainWindow.showStatus(s3serviceException.getMessage(),false);
					log.removeEntry("MultipleObjectacl class: Error in getting first elemet of MultipleObjectacl class "
							+ s3serviceException.getMessage()
							+ " Stacktrace "
							+ error);
				}
				else {
					mainWindow.showStatus(s3serviceException.getErrorMessage(),false);
				}
				return null;
			}// end catch
			aclService = new org.jets3t.service.c.x(bucketName);
			//Make graphical User interface for ACL
			JPanel showACLPanel = null;
			Vector userNameRow = null;
			ArrayList newRow = null;
			aclTable = new JTable();
			// The last, unnamed column carries each row's user id. It is collapsed to zero width
			// below, so it never shows.
			String columns[] = { "User Name", "Full Control", "Read", "Write","Read_ACP", "Write_ACP", "" };
			tableModel = new NonEditableTableModel(this, null, columns);
			aclTable.setModel(tableModel);
			TableColumn column = aclTable.getColumn("Full Control");
			column.setCellRenderer(new TrueFalseCheckBoxRenderer());
			column = aclTable.getColumn("Read");
			column.setCellRenderer(new TrueFalseCheckBoxRenderer());
			column = aclTable.getColumn("Write");
			column.setCellRenderer(new TrueFalseCheckBoxRenderer());
			column = aclTable.getColumn("Read_ACP");
			column.setCellRenderer(new TrueFalseCheckBoxRenderer());
			column = aclTable.getColumn("Write_ACP");
			column.setCellRenderer(new TrueFalseCheckBoxRenderer());
			TableColumn user = aclTable.getColumnModel().getColumn(6);
			user.setPreferredWidth(0);
			user.setMinWidth(0);
			user.setMaxWidth(0);
			//Formats the Object names
			String objectNamePrefixRemoved = objectName;
			// objectNamePrefixRemoved keeps the full key, suffix included, for the fetch.
			// objectName is trimmed only for the dialog title, so "docs/img_$folder$" and
			// "docs/img/" both become "docs/img".
			if (objectName.endsWith("_$folder$")) {
				int index = objectName.indexOf("_$folder$");				
				objectName = objectName.substring(0, index);
			}
			if (objectName.endsWith("/")) {
				int index = objectName.lastIndexOf('/');				
				objectName = objectName.substring(0, index);
			}
			TitledBorder title = BorderFactory.createTitledBorder("Show Access Control List for  " + objectName);
			dialog = new JDialog((JFrame) parent);
			showACLPanel = new JPanel();
			showACLPanel.setBorder(title);
			log.setStatus("MultipleObjectacl: panel & frame & cell rederer for object acl are set ");
			//Fetches the ACL list for the selected object
			try {
				org.jets3t.service.a.a_2 ACL = null;
			    try {
			    	// In busy mode, a File key is cut at the prefix length and then rebuilt, and
			    	// s3Service.a receives the "VersionId" of entry "0" with it. Folders, a null
			    	// objectType and non-busy mode pass the full key to s3Service.d instead. An
			    	// empty selection in the File branch leaves ACL null.
			    	if(mainWindow.isBusy()){
			    		if (	objectType !=null && objectType.equalsIgnoreCase("File"))  {
			    			objectNamePrefixRemoved = objectNamePrefixRemoved.substring(this.keyPrefix.length());
				    		if (!selectedObjects.isEmpty()) {
				    			Hashtable hash = (Hashtable)this.selectedObjects.get("0");
				    			String versionId = (String) hash.get("VersionId"); 
				    			ACL = this.s3Service.a(versionId, this.aclService, this.keyPrefix+ objectNamePrefixRemoved);
							}
			    		}
			    		else {
			    			ACL = this.s3Service.d(aclService,objectNamePrefixRemoved);
			    		}
			    	}
			    	else {
		    			ACL = this.s3Service.d(aclService,objectNamePrefixRemoved);
		    		}
			    
					// Reached only when the fetch threw no h_2.
					SequenceCounters.nextCounterB();
			    }catch(h_2 e){
				    // The status text has the key appended, so the user can see which object
				    // failed.
				    removeObjects();
				    String error = LogUtil.stackTraceToString(e);
					// If no error message is available then show the default exception message
				    if(e.getErrorMessage()==null){
				    	mainWindow.showStatus(e.getMessage() + ":" +objectNamePrefixRemoved,false);
				    	log.removeEntry("Error in updateAccessListForObject() of MultpleObjectacl class "+objectNamePrefixRemoved+e.getMessage()+" Stacktrace "+error);
				    }
				    else{
				    	mainWindow.showStatus(e.getErrorMessage()+ ":" +objectNamePrefixRemoved,false); 
				    }
				    mainWindow.getController().progressPanel.getProgressBar().setIndeterminate(false);
				    return null;
				}
				/* Its fine u will get null objects of ACL but there is no 
				 * need to propogate it further. */					
				if (cancelled)
					return null;

				/* Get the Permission and user & friend Object details*/
				String[] sortedUsers = { "Owner", "Authenticated Users",
						"All Users" };
				/* Collection of all the users that have permission*/
				Vector permissionUsers = new Vector();
				ArrayList users = null;
				ArrayList permissions = null;
				String ownerId = null;
				String userId = null;
				// ownerId is taken only from a non-null result. Otherwise it stays null, and
				// because equalsIgnoreCase(null) is false, no canonical grantee can fill the owner
				// row; the default "Owner" row is added instead.
				if (ACL != null) {
					this.objectName = objectNamePrefixRemoved;
					ownerId = ACL.a().a();
				} else {
					ACL = new org.jets3t.service.a.a_2();
				}
				org.jets3t.service.a.d[] grantList = ACL.b();
				// The text from each grant's grant.a().a() is parsed as XML. The value of the
				// attribute at index 1 of the first Grantee element chooses the branch:
				// CanonicalUser and Group are handled, and any other value adds nothing.
				// userPermission is later compared in addPermission() with the five permission
				// names.
				for (int cnt = 0; cnt < grantList.length; cnt++) {
					org.jets3t.service.a.d grant = grantList[cnt];
					org.jets3t.service.a.e grantee = null;
					String userPermission = grant.b().toString();
					Document node = LogUtil.parseXmlString(grant.a().a());
					Node granteeNode = node.getElementsByTagName("Grantee").item(0);
					NamedNodeMap attributes = granteeNode.getAttributes();
					String userType = attributes.item(1).getNodeValue();
					String userName = null;
					
					// Private Properties need to be dealt separately
					// Process only if a Canonical User
					if (userType.equalsIgnoreCase("CanonicalUser")) {
						grantee = grant.a();

						//Get the user Detail
						if(grantee instanceof b){
							b canonicalUser = (b)grantee;

							// Compare the Owner Property and set the Display Name.
							if (canonicalUser.getIdentifier().equalsIgnoreCase(ownerId)) {
								// The owner row is labelled "Owner(" plus the display name.
								// sortedUsers[0] takes that label, so populateTable() puts the row
								// first and the default-row loop skips it.
								addPermission("Owner(" + canonicalUser.getDisplayName() + ")",userPermission, "");								
								sortedUsers[0] = "Owner(" + canonicalUser.getDisplayName() + ")";

								// Add the Owner permission list as it cant be
								// changed 
								permissionUsers.add(sortedUsers[0]);
							} else {
								// Other canonical users are keyed by display name and keep their
								// identifier in the hidden column. Two grantees with the same
								// display name therefore share one row, which keeps the first
								// identifier.
								userId = canonicalUser.getIdentifier();
								userName = canonicalUser.getDisplayName();
								addPermission(userName, userPermission, userId);
							}
						}											
					}

					// Public Properties of URI once seperated should not be
					// dealt as users with Canonical Users
					if (userType.equalsIgnoreCase("Group")) {
						// Empty String is Sent as it wont be needed for Group
						userId = "";
						// The grant XML is parsed again here to read the text of its first URI
						// element.
						Document doc = LogUtil.parseXmlString(grant.a().a());
						Node domNode = doc.getElementsByTagName("URI").item(0);
						String URI = domNode.getFirstChild().getNodeValue();

						// Only the AllUsers and AuthenticatedUsers group URIs produce rows; grants
						// to any other group are skipped.
						if (URI
								.equalsIgnoreCase("http://acs.amazonaws.com/groups/global/AllUsers")) {
							userName = "All Users";
							addPermission(userName, userPermission, userId);

							// Add the All Users to ignore List as it cant
							// be added again
							permissionUsers.add(userName);
						}

						if (URI.equalsIgnoreCase("http://acs.amazonaws.com/groups/global/AuthenticatedUsers")) {
							userName = "Authenticated Users";
							addPermission(userName, userPermission, userId);

							// Add the Authenticated Users to ignore List as it cant
							// be added again
							permissionUsers.add(userName);
						}
					}
					log.setStatus("MultipleObjectacl: permission  & users are set for object acl");
				}
				/* All users to the table that have no permission */
				for (int loop = 0; loop < sortedUsers.length; loop++) {
					// Each fixed label not seen in a grant gets a default row with every flag
					// "false" and an empty id. The table therefore normally starts with an owner
					// row, an Authenticated Users row and an All Users row.
					if (!permissionUsers.contains(sortedUsers[loop])) {
						userNameRow = new Vector();
						userNameRow.add(sortedUsers[loop]);
						userNameRow.add("false");
						userNameRow.add("false");
						userNameRow.add("false");
						userNameRow.add("false");
						userNameRow.add("false");
						userNameRow.add("");
						this.userRows.put(sortedUsers[loop], userNameRow);
					}
				}
				// populateTable() fixes the row order that setPublicPermissions() and
				// deleteRowEvent() depend on.
				populateTable(this.userRows, sortedUsers);
				log.setStatus("MultipleObjectacl: users add that have not permissions");			
			}catch(Exception e){
				// A failure while reading grants calls BucketConfig.clearHiddenBuckets() rather
				// than removeObjects(). The error is then logged and the method returns without
				// showing the dialog.
				try {
					BucketConfig.clearHiddenBuckets();
				}
				catch (Exception e1) {
					String error = LogUtil.stackTraceToString(e1);
					log.removeEntry("MultipleObjectacl class: Exception in updateAccessListForObject() "
						+ e1.getMessage()
						+ "Stacktrace " + error);
				}
				String error = LogUtil.stackTraceToString(e);
				log.removeEntry("Error in showing ACLs in updateAccessListForObject() of MultpleObjectacl class"
						+ e.toString()
						+ "Stacktrace "
						+ error);
				return null;
			}
			
			aclTable.addMouseListener(new AclTableMouseListener(this));
			log.setStatus("MultipleObjectacl:permission changed in object acl clicking on check box ");
			showACLPanel.add(new JScrollPane(aclTable), BorderLayout.CENTER);

			Box b4 = Box.createHorizontalBox();
			updateButton = new JButton("Update ACL");
			cancelButton = new JButton("CANCEL");
			addUserButton = new JButton("Add access by Email-ID/Canonical-ID");
			addUserButton.setToolTipText("Add new friend");

			// Create a panel with overlay layout that contains the help and add user buttons
			makePublicButton = new JButton("Make Public");
			makePrivateButton = new JButton("Make Private");
			// The overlay lets the help icon and the add-user button share the same space, with
			// each placed by its alignment values.
			JPanel overLayPanel = new NonOptimizedPanel(this);
			OverlayLayout layout = new OverlayLayout(overLayPanel);
			overLayPanel.setLayout(layout);
			
			// Help image button is added on GUI

			URL helpImage = ObjectAclWorker.class.getResource("/images/help.png");
			ImageIcon icon = new ImageIcon(helpImage);
			JButton help = new JButton(icon);
			help.setToolTipText("Help");
			help.setContentAreaFilled(false);
			help.setBorderPainted(false);
			help.setFocusPainted(false);
			help.setPreferredSize(new Dimension(icon.getIconWidth(),icon.getIconHeight()));
			
			help.setMinimumSize(new Dimension(icon.getIconWidth(),icon.getIconHeight()));
			help.setMaximumSize(new Dimension(icon.getIconWidth(),icon.getIconHeight()));
			help.setAlignmentX(Component.RIGHT_ALIGNMENT);
			help.setAlignmentY(Component.BOTTOM_ALIGNMENT);

			addUserButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
			addUserButton.setAlignmentY(0.5f);

			overLayPanel.add(help);
			overLayPanel.add(addUserButton);
			
			HoverCursorListener hc = new HoverCursorListener(this);
			help.addMouseListener(hc);

			
			OnlineDocHelpListener hl = new OnlineDocHelpListener(this);
			help.addActionListener(hl);
			
			Dimension windows = new Dimension(120, 23);
			Dimension mac = new Dimension(140, 23);
			removeUserButton = new JButton("Remove User");
			removeUserButton.setToolTipText("Remove User");
		    // An os.name containing MAC selects the 140-pixel-wide button; every other system gets
		    // 120 pixels. Both are 23 pixels high.
		    if(System.getProperty("os.name").toUpperCase(Locale.getDefault()).indexOf("MAC")!=-1)
		    {
		    	removeUserButton.setPreferredSize(mac);	
		    }else{
		    	removeUserButton.setPreferredSize(windows);
		    }
			
			
			// Define the buttonPanel that contains the make private, make public,
			// add user and remove user buttons
			Box buttonPanel = Box.createHorizontalBox();		
			buttonPanel.add(makePrivateButton);
			buttonPanel.add(makePublicButton);
			buttonPanel.add(Box.createGlue());
			buttonPanel.add(overLayPanel);
			buttonPanel.add(removeUserButton);
			b4.add(Box.createHorizontalGlue());
			b4.add(updateButton);
			b4.add(Box.createHorizontalStrut(4));
			b4.add(cancelButton);

			// Update ACL and CANCEL go to actionPerformed(), which tells them apart by button
			// text. The other buttons use separate listener classes that are given this worker.
			updateButton.addActionListener(this);
			cancelButton.addActionListener(this);
			AddEmailDialogListener er = new AddEmailDialogListener(this);
			addUserButton.addActionListener(er);
						
			ObjectAclRemoveUserListener removeUserListener = new ObjectAclRemoveUserListener(this);
			removeUserButton.addActionListener(removeUserListener);
			
			ObjectAclMakePublicListener makePublicListener = new  ObjectAclMakePublicListener(this); 
			makePublicButton.addActionListener(makePublicListener);
			
			ObjectAclMakePrivateListener makePrivateListener = new ObjectAclMakePrivateListener(this);
			makePrivateButton.addActionListener(makePrivateListener);
			
			JPanel jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.add(buttonPanel, BorderLayout.SOUTH);
			// A Swing component has a single parent, so adding aclTable to this second JScrollPane
			// moves it out of the one added to showACLPanel earlier.
			jPanel.add(new JScrollPane(aclTable), BorderLayout.CENTER);
			
			showACLPanel.setLayout(new BorderLayout());
			showACLPanel.add(jPanel, BorderLayout.CENTER);
			dialog.setTitle("ACLs Preferences");
			dialog.add(b4, BorderLayout.SOUTH);
			dialog.add(showACLPanel);
			dialog.setPreferredSize(new Dimension(660, 250));
			LogUtil.bindEscapeKey(jPanel);
			dialog.setModal(true);
			// pack() runs before centering, so getWidth() and getHeight() reflect the real size.
			dialog.pack();
			try {
				LogUtil.computeCenterLocation(dialog.getWidth(), dialog.getHeight());
			}catch (Exception e) {
				log.setStatus("Unable to get center location for ACLs preference panel. "+ e.getMessage());
			}
			// setLocation reads LogUtil.centerX and centerY after the call above. If that call
			// throws, the fields are used as they stand.
			dialog.setLocation(LogUtil.centerX, LogUtil.centerY);
			mainWindow.showStatus("Displaying current Access Control settings for file.:-" +this.objectName, false);			
			log.setStatus("MultipleObjectacl: frame contents is showing for objectacl");
			log.setStatus("MultipleObjectacl: Return from Update Access List For object function");			
			AclWindowListener aclWindowListener  = new AclWindowListener(this);
			dialog.addWindowListener(aclWindowListener);
		    // DISPOSE_ON_CLOSE releases the dialog when it is closed from its title bar.
		    dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE );
			// Because the dialog is modal, this call blocks the worker thread until the dialog is
			// hidden or disposed.
			dialog.setVisible(true);
			return null;
		}
		catch (RuntimeException e) {
			String error = LogUtil.stackTraceToString(e);
			log.removeEntry("MultipleObjectacl class: Exception in updateAccessListForObject() " + e.getMessage() + "Stacktrace " + error);
			return null;
		}
	} 
	/**
	 * Confirms with the user, turns each named row of aclTable into a seven-element Vector in
	 * permissionRows, and starts the queue. Returns false when the user declines, when cancelled
	 * mid-loop or on failure, and true once the queue call returns. The finally block hides the
	 * glass pane on every path out of the inner try, including a decline.
	 */
	private boolean savePermissions() {
		try {
			log.setStatus("MultipleObjectacl: SavePermission() is invoked" + this.objectName);
			ProgressPanelManager progPanelMgr = mainWindow.getController();
			progPanelMgr.progressPanel.getProgressBar().setIndeterminate(true);

			try {
				// Initialise the Parameters to make them ready for processing
				// them.
				int noOfRows = aclTable.getRowCount();
				
	        	// Only YES continues. NO and closing the prompt both stop with the progress bar
	        	// reset.
	        	int result = JOptionPane.showConfirmDialog(parent,"You are trying to update ACLs on "+this.selectedObjects.size()+" item(s),Do you want to proceed?","Update ACLs",JOptionPane.YES_NO_OPTION);
	         	if(result==JOptionPane.NO_OPTION || result==JOptionPane.CLOSED_OPTION){
        			ProgressPanelManager progPanelMgr1 = mainWindow.getController();
        			progPanelMgr1.progressPanel.getProgressBar().setIndeterminate(false);
	        		return false;
	        	}
	        	LogUtil.setGlassPaneVisible((JFrame)parent,true);			
				
				for (int i = 0; i < noOfRows; i++) {
					// Cells are read through toString(), so Boolean values from addRowEvent() or
					// the permission helpers and the "true"/"false" strings from the fetch become
					// the same text.
					String usertype = aclTable.getValueAt(i, 0).toString();
					if (!usertype.equals("") && usertype != null) {
						String fullControlFlag = aclTable.getValueAt(i, 1).toString();
						String readFlag = aclTable.getValueAt(i, 2).toString();
						String writeFlag = aclTable.getValueAt(i, 3).toString();
						String readAcpFlag = aclTable.getValueAt(i, 4).toString();
						String writeAcpFlag = aclTable.getValueAt(i, 5).toString();
						String userId = aclTable.getValueAt(i, 6).toString();

						log.setStatus("MultipleObjectacl reading user type & permissions from objectacl table");
						Vector vec = new Vector();
						// An owner label such as "Owner(name)" is cut before "(" to "Owner".
						if (usertype.indexOf("Owner(") >= 0) {
							int iEndIndex = usertype.indexOf('(');
							usertype = usertype.substring(0, iEndIndex);
						}
						// Returning here leaves the rows gathered so far in permissionRows; the
						// finally block still hides the glass pane.
						if (cancelled) {
							return false;
						}

						vec.add(usertype);
						vec.add(fullControlFlag);
						vec.add(readFlag);
						vec.add(writeFlag);
						vec.add(readAcpFlag);
						vec.add(writeAcpFlag);
						vec.add(userId);							
						// Each row is appended in column order: label, five flags, user id.
						permissionRows.add(vec);
					}
				}
				// Call the queue based operation to update ACL
				try {				
					if (false) {
						throw (h_2) null;
					}
					queueAclUpdate(); 
				} catch (h_2 s3serviceException) {
					removeObjects();
					String error = LogUtil.stackTraceToString(s3serviceException);
					if (s3serviceException.getErrorMessage() == null) {
						mainWindow.showStatus(s3serviceException.getMessage(),false);
						log.removeEntry("MultipleObjectacl class: Exception in savePermission() "
								+ s3serviceException.getMessage()
								+ " Stacktrace "
								+ error);
					}
					else {
						log.setStatus("MultipleObjectacl class: Exception in savePermission() "+ s3serviceException.getErrorMessage() + 
								"Stacktrace " + error);
						mainWindow.showStatus(s3serviceException.getErrorMessage(),false);
					}
					ProgressPanelManager progPanelMgr1 = mainWindow.getController();
					progPanelMgr1.progressPanel.getProgressBar().setIndeterminate(false);
					return false;
				}// end catch
				log.setStatus("MultipleObjectacl: Return Successfully from savePermission of bktACL");
			} catch (RuntimeException e) {
				// Also receives the runtime failure rethrown by queueAclUpdate(). It calls
				// BucketConfig.clearHiddenBuckets() before resetting the progress bar.
				try {
					BucketConfig.clearHiddenBuckets();
				}
				catch (Exception e1) {
					String error = LogUtil.stackTraceToString(e1);
					log.removeEntry("MultipleObjectacl class: Exception in savePermission() "
						+ e1.getMessage()
						+ "Stacktrace " + error);
				}
				log.removeEntry("Error in savePermission() of MultpleObjectacl class"+ e.toString());
				log.setStatus("MultipleObjectacl: Return UnSuccessfully from savePermission of objectACL");
				ProgressPanelManager progPanelMgr1 = mainWindow.getController();
				progPanelMgr1.progressPanel.getProgressBar().setIndeterminate(false);
				return false;
			}			
			finally{
				LogUtil.setGlassPaneVisible((JFrame)parent,false);		
			}
			ProgressPanelManager progPanelMgr1 = mainWindow.getController();
			progPanelMgr1.progressPanel.getProgressBar().setIndeterminate(false);
			return true;

		} catch (RuntimeException e) {
			String error = LogUtil.stackTraceToString(e);
			log.removeEntry("MultipleObjectacl class: Exception in savePermission() "+ e.getMessage() + "Stacktrace " + error);
			return false;
		}
	}

	/**
	 * Walks each selected entry and removes bucketName plus keyPrefix plus name through
	 * BucketConfig, treating a null name as empty. With bucket "b1", prefix "docs/" and name
	 * "a.txt", the removed key is "b1docs/a.txt", with no separator added. Any exception is logged
	 * and swallowed.
	 */
	public final void removeObjects() {
		try {
			log.setStatus("MultipleObjectacl: remove() is invoked");
			// Removes the key of each selected object from the collection of hidden buckets.
			ObjectPropertyReader opReader = new ObjectPropertyReader(this.selectedObjects);
			String objectName=null;
			while(opReader.advance()){
				objectName = opReader.getObjectName();
				if(objectName==null){
					objectName = "";
				}
				objectName=this.keyPrefix+objectName;
				BucketConfig.removeHiddenBucket(bucketName	+ objectName);
			}
			
			log.setStatus("MultipleObjectacl: return from remove()");
		} catch (Exception e) {
			String error = LogUtil.stackTraceToString(e);
			log.removeEntry("MultipleObjectacl class: Exception in remove() "
					+ e.getMessage() + "Stacktrace " + error);
			
		}
	} 

	/**
	 * Commands are upper-cased before comparison, so "Update ACL" matches case-insensitively while
	 * "CANCEL" must match exactly; other commands are ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {
		try {
			log.setStatus("MultipleObjectacl: actionPerformed() is invoked");
			String actionCommand = ae.getActionCommand();
			String command = actionCommand.toUpperCase(Locale.getDefault());
			if (command.equalsIgnoreCase("Update ACL")) {
				// Hiding the modal dialog releases the blocked showAccessList() so run() can
				// finish. Further work goes to a new WorkerThread built with this worker and
				// log.deleteGroup.
				dialog.setVisible(false);
				ProgressPanelManager progPanelMgr = mainWindow.getController();
				progPanelMgr.progressPanel.getProgressBar().setIndeterminate(true);
				WorkerThread worker = new WorkerThread(this, log.deleteGroup, "");
				worker.start();
				log.setStatus("MultipleObjectacl: Return from actioperformed for object acl");
			}else if (command.equals("CANCEL")) {
				// Hide the dialog if Cancel is pressed.
				ProgressPanelManager progPanelMgr = mainWindow.getController();
				progPanelMgr.progressPanel.getProgressBar().setIndeterminate(false);
				dialog.setVisible(false);	
				// Drops each selected key through removeObjects(); the cancelled flag is left
				// unchanged.
				removeObjects();
				log.setStatus("MultipleObjectacl: cancel event called for bucket acl");
				String message = "Updating Access Control setting -cancelled";
				mainWindow.showStatus(message, false);	
				ProgressPanelManager progPanelMgr1 = mainWindow.getController();
				progPanelMgr1.progressPanel.getProgressBar().setIndeterminate(false);
			}
		} catch (RuntimeException e) {
			String error = LogUtil.stackTraceToString(e);
			log.removeEntry("MultipleObjectacl class: Exception in actionPerformed() "
					+ e.getMessage() + "Stacktrace " + error);
		}
	}

	/**
	 * Runs the save and then calls removeObjects() whatever the outcome. The result reports only
	 * that the run ended without cancellation or a runtime error. Whether the save worked decides
	 * just which log line is written.
	 */
	public final boolean applyAclChanges() {
		try {
			String message = "Updating Access Control settings";
			mainWindow.showStatus(message, false);
			ProgressPanelManager progPanelMgr = mainWindow.getController();
			progPanelMgr.progressPanel.getProgressBar().setIndeterminate(true);
			if (cancelled) {
				return false;
			}
			boolean saveStatus = savePermissions();
			removeObjects();
			if (cancelled) {
				return false;
			}
			ProgressPanelManager progPanelMgr1 = mainWindow.getController();
			progPanelMgr1.progressPanel.getProgressBar().setIndeterminate(false);
			if (saveStatus) {
				log.setStatus("MultipleObjectacl: ACCESS CONTROL LIST IS UPDATED");
			} else {
				log.setStatus("MultipleObjectacl: ACCESS CONTROL LIST IS NOT UPDATED");
			}
			return true;
		} catch (RuntimeException e) {
			String error = LogUtil.stackTraceToString(e);
			log.removeEntry("MultipleObjectacl class: Exception in actionPerformed() "
					+ e.getMessage() + "Stacktrace " + error);
		}
		return false;
	}

	/**
	 * Merges one grant into the userRows entry for user. An existing row has the matching column
	 * set to "true", and FULL_CONTROL sets columns 1 to 5. A new row gets the user, five flags and
	 * userId. For example, READ and then WRITE for user X first give [X, false, true, false,
	 * false, false, id], after which column 3 becomes "true".
	 */
	private void addPermission(String user, String fControlFlag, String userId) {
		try {
			log.setStatus("MultipleObjectacl: Enter in addpermission() for showing ObjectACL" + this.objectName);
			Vector objectACLDisplay = new Vector();
			// Stop if the operation was cancelled
			if (cancelled) {
				return;
			}
			if (this.userRows.size() != 0 && this.userRows.containsKey(user)) {
				objectACLDisplay = (Vector) this.userRows.get(user);
				if (fControlFlag.equalsIgnoreCase("WRITE_ACP")) {
					objectACLDisplay.setElementAt("true", 5);
				}
				if (fControlFlag.equalsIgnoreCase("READ_ACP")) {
					objectACLDisplay.setElementAt("true", 4);
				}
				if (fControlFlag.equalsIgnoreCase("WRITE")) {
					objectACLDisplay.setElementAt("true", 3);
				}
				if (fControlFlag.equalsIgnoreCase("READ")) {
					objectACLDisplay.setElementAt("true", 2);
				}
				if (fControlFlag.equalsIgnoreCase("FULL_CONTROL")) {
					objectACLDisplay.setElementAt("true", 1);
					objectACLDisplay.setElementAt("true", 2);
					objectACLDisplay.setElementAt("true", 3);
					objectACLDisplay.setElementAt("true", 4);
					objectACLDisplay.setElementAt("true", 5);
				}

				this.userRows.put(user, objectACLDisplay);
				log.setStatus("MultipleObjectacl:" + fControlFlag+ " permission set for that users that are already added in object acl table");
			} else {

				objectACLDisplay.add(user);

				// New rows match permission names exactly, unlike the case-insensitive branch
				// above. A name that matches none of the five leaves a row holding only the user
				// and the id.
				if (fControlFlag.contentEquals("FULL_CONTROL")) {
					objectACLDisplay.add("true");
					objectACLDisplay.add("true");
					objectACLDisplay.add("true");
					objectACLDisplay.add("true");
					objectACLDisplay.add("true");
				}
				if (fControlFlag.contentEquals("READ")) {
					objectACLDisplay.add("false");
					objectACLDisplay.add("true");
					objectACLDisplay.add("false");
					objectACLDisplay.add("false");
					objectACLDisplay.add("false");
				}
				if (fControlFlag.contentEquals("WRITE")) {
					objectACLDisplay.add("false");
					objectACLDisplay.add("false");
					objectACLDisplay.add("true");
					objectACLDisplay.add("false");
					objectACLDisplay.add("false");
				}
				if (fControlFlag.contentEquals("READ_ACP")) {
					objectACLDisplay.add("false");
					objectACLDisplay.add("false");
					objectACLDisplay.add("false");
					objectACLDisplay.add("true");
					objectACLDisplay.add("false");
				}
				if (fControlFlag.contentEquals("WRITE_ACP")) {
					objectACLDisplay.add("false");
					objectACLDisplay.add("false");
					objectACLDisplay.add("false");
					objectACLDisplay.add("false");
					objectACLDisplay.add("true");
				}
				objectACLDisplay.add(userId);
				log.setStatus("MultipleObjectacl:" + user + " users & "+ fControlFlag + " permissions are added on table");
				this.userRows.put(user, objectACLDisplay);
			}
			log.setStatus("MultipleObjectacl: Return from addpermission()");
		} catch (RuntimeException e) {
			String error = LogUtil.stackTraceToString(e);
			log.removeEntry("MultipleObjectacl class: Exception in addpermission() "
					+ e.getMessage() + "Stacktrace " + error);
		}
	}

	/**
	 * Adds rows to tableModel in two passes. The first adds each label of arroftablerowname in
	 * array order, matched case-insensitively against the keys. The second adds every other key
	 * except the first label, "Authenticated Users" and "All Users", in the Hashtable's own
	 * unspecified iteration order. With the labels from showAccessList(), this puts the owner at
	 * row 0, Authenticated Users at row 1 and All Users at row 2.
	 */
	private void populateTable(Hashtable allrows, String[] arroftablerowname) {
		try {
			log.setStatus("MultipleObjectacl: getSortedTable() is invoked");
			int noOfRows = arroftablerowname.length;
			Enumeration enume;			
			for (int i = 0; i < noOfRows; i++) {
				enume = allrows.keys();

				while (enume.hasMoreElements()) {
					String key = (String) enume.nextElement();

					if (arroftablerowname[i].equalsIgnoreCase(key)) {
						Vector v = (Vector)allrows.get(key);
						tableModel.addRow(v);
					}
				}
			}
			Vector vecnames = new Vector();
			// arroftablerowname[0] may be "Owner(name)", so that exact text is what the second
			// pass excludes.
			vecnames.add(arroftablerowname[0]);
			vecnames.add("Authenticated Users");
			vecnames.add("All Users");
			enume = allrows.keys();
			while (enume.hasMoreElements()) {
				String key = (String) enume.nextElement();
				if (!vecnames.contains(key)) {
					Vector objectattr = (Vector)allrows.get(key);
					tableModel.addRow(objectattr);
				}
			}
			log.setStatus("MultipleObjectacl: return from getSortedTable()");
		} catch (RuntimeException e) {
			String error = LogUtil.stackTraceToString(e);
			log.removeEntry("MultipleObjectacl class: Exception in getSortedTable() "
					+ e.getMessage() + "Stacktrace " + error);
		}
	}

	/**
	 * Appends a row for a newly added user with five Boolean false flags and an empty id.
	 * savePermissions() reads these through toString(), so they match the string rows.
	 */
	static void addRowEvent(ObjectAclWorker worker, String userName) {
		try {
			worker.log.setStatus("MultipleObjectacl: addRowEvent() is invoked");
			// New user row without any permission
			Vector row = new Vector();
			row.add(userName);
			row.add(Boolean.valueOf(false));
			row.add(Boolean.valueOf(false));
			row.add(Boolean.valueOf(false));
			row.add(Boolean.valueOf(false));
			row.add(Boolean.valueOf(false));
			row.add("");
			worker.tableModel.addRow(row);
			worker.log.setStatus("MultipleObjectacl: return from addRowEvent() ");
		} catch (RuntimeException e) {
			String error = LogUtil.stackTraceToString(e);
			worker.log.removeEntry("MultipleObjectacl class: Exception in addRowEvent() "
					+ e.getMessage() + "Stacktrace " + error);
		}
	}

	static void deleteRowEvent(ObjectAclWorker worker) {
		try {
			worker.log.setStatus("MultipleObjectacl: deleteRowEvent() is invoked");
			// The first row holds the owner and can not be removed
			if (worker.aclTable.getSelectedRow() <= 0) {
				worker.mainWindow.showStatus("Select one row", false);
				worker.log.setStatus("MultipleObjectacl: return from deleteRowEvent()");
				return;
			}
			try {
				worker.tableModel.removeRow(worker.aclTable.getSelectedRow());
			} catch (RuntimeException e) {
				String error = LogUtil.stackTraceToString(e);
				worker.log.removeEntry("MultipleObjectacl: class:deleteRowEvent()"
						+ e.getMessage() + "Stacktrace " + error);
			}
			worker.log.setStatus("MultipleObjectacl: return from deleteRowEvent()");
		} catch (RuntimeException e) {
			String error = LogUtil.stackTraceToString(e);
			worker.log.removeEntry("MultipleObjectacl class: Exception in deleteRowEvent() "
					+ e.getMessage() + "Stacktrace " + error);
		}
	}

	/**
	 * Loops over columns 1 to getColumnCount() - 2, which with seven columns is 1 to 5, leaving
	 * the hidden id column alone. Row 0 gets every flag and the other rows none. Read is then set
	 * at row 2, which is All Users while populateTable()'s order is intact.
	 */
	static void setPublicPermissions(ObjectAclWorker worker) {
		try {
			worker.log.setStatus("Enter- set public permission");
			// Owner gets every permission, all other users none
			for (int col = 1; col < worker.aclTable.getColumnCount() - 1; col++) {
				// Stores Boolean values, unlike the string flags from the fetch; savePermissions()
				// reads both the same way.
				worker.aclTable.setValueAt(true, 0, col);
			}
			for (int row = 1; row < worker.aclTable.getRowCount(); row++) {
				for (int col = 1; col < worker.aclTable.getColumnCount() - 1; col++) {
					worker.aclTable.setValueAt(false, row, col);
				}
			}
			// Read permission for all users
			worker.aclTable.setValueAt(true, 2, 2);
			worker.log.setStatus("Exit- set public permission");
		} catch (RuntimeException e) {
			String error = LogUtil.stackTraceToString(e);
			worker.log.removeEntry("MultipleObjectacl class: Exception in setPublicPermissons() "
					+ e.getMessage() + "Stacktrace " + error);
		}
	}

	/**
	 * Does the same as setPublicPermissions() without granting Read at row 2, so only row 0 keeps
	 * any permission.
	 */
	static void setPrivatePermissions(ObjectAclWorker worker) {
		worker.log.setStatus("Enter- set private permission");
		try {
			// Owner gets every permission, all other users none
			for (int col = 1; col < worker.aclTable.getColumnCount() - 1; col++) {
				worker.aclTable.setValueAt(true, 0, col);
			}
			for (int row = 1; row < worker.aclTable.getRowCount(); row++) {
				for (int col = 1; col < worker.aclTable.getColumnCount() - 1; col++) {
					worker.aclTable.setValueAt(false, row, col);
				}
			}
			worker.log.setStatus("Enter- set private permission");
		} catch (RuntimeException e) {
			String error = LogUtil.stackTraceToString(e);
			worker.log.removeEntry("MultipleObjectacl class: Exception in setPrivatePermissions() "
					+ e.getMessage() + "Stacktrace " + error);
		}
	}

}
