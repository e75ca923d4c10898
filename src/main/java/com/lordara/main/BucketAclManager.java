/*
 * Shows a bucket's access control list in a modal dialog, edits it, and applies it, running on its
 * own thread so the progress bar can spin while the dialog is built. setAppContext must come
 * before setS3Service, and the browser and parent component must be set before start(), because
 * run() and the steps after it use them without null checks. run() calls showAclDialog, which
 * builds the table through createAclTable, fills permissionsByUser through addPermission and
 * orders the rows with populateSortedTable. The Update button hides the dialog and starts an
 * AclSaveThread. savePermissions copies the table rows into permissionRows and hands them to
 * updateAclBucket, to bucket defaults or to a task queue. Grantee mode reuses the same flow with
 * three permission columns, taking its grants from setGrants instead of from the service.
 */
package com.lordara.main;

import com.lordara.util.AccessLevel;
import com.lordara.util.BucketConfig;
import com.lordara.util.MakeBucketDefault;
import com.lordara.util.OperationType;
import com.lordara.util.S3Operation;
import com.lordara.util.SequenceCounters;
import com.lordara.util.LogUtil;
import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import net.java.balloontip.BalloonTip;

/**
 * This instance is both the thread that builds the dialog and the listener for its Update and
 * Cancel buttons; the other listeners are given this instance and call back into its package-level
 * methods.
 */
public class BucketAclManager extends Thread implements ActionListener {

	private javax.swing.JButton makePublicButton = null;
	private javax.swing.JButton makePrivateButton = null;
	/**
	 * Set by savePermissions from s3Service.a(aclBucket); if it is still null after that call, the
	 * save stops and returns false.
	 */
	private org.jets3t.service.a.a_2 aclResult = null;
	javax.swing.JCheckBox publicCheckBox;
	/**
	 * Created from bucketName in showAclDialog; its name appears in status texts, and
	 * updateAclBucket puts the new ACL on it before setAcl passes it to the service.
	 */
	org.jets3t.service.c.x aclBucket = null;
	javax.swing.JTable aclTable = null;
	/**
	 * Model behind aclTable. populateSortedTable, loadBucketDefaults and addRowEvent append rows
	 * to it, so createAclTable must have run before any of them.
	 */
	javax.swing.table.DefaultTableModel aclTableModel = null;
	javax.swing.JDialog aclDialog = null;
	private boolean aclLoaded = false;
	org.jets3t.service.g_2 s3Service = null;
	private javax.swing.JButton updateButton = null;
	private javax.swing.JButton cancelButton = null;
	javax.swing.JButton addEmailButton = null;
	private javax.swing.JButton removeUserButton = null;
	String bucketName = "";
	/**
	 * Filled by savePermissions with one seven-element Vector per table row: user, five permission
	 * flags as text, and grantee id. Rows are only ever added here.
	 */
	java.util.ArrayList permissionRows =new java.util.ArrayList();
	/**
	 * Keyed by grantee id, or by the display label when there is no id (the owner and group rows);
	 * each value is the row Vector that is later handed to the table model.
	 */
	private java.util.Hashtable permissionsByUser = new java.util.Hashtable();
	MainController appContext = null;
	/**
	 * Becomes Public in savePermissions when the public check box is ticked, and is passed into
	 * MakeBucketDefault.
	 */
	private AccessLevel cannedAccess = AccessLevel.Private;
	/**
	 * Copied from appContext.bucketDefaultsEnabled in showAclDialog; it decides whether the
	 * defaults panel is added to the dialog.
	 */
	private boolean defaultsEnabled = false;
	/**
	 * Key/Value rows of default custom headers; getDefaultHeaders and addDefaultHeader read them.
	 */
	javax.swing.table.DefaultTableModel defaultsTableModel = null;
	javax.swing.JTable defaultsTable = null;
	javax.swing.JButton addHeaderButton = null;
	private javax.swing.JButton removeHeaderButton = null;
	javax.swing.JButton saveDefaultsButton = null;
	private javax.swing.JButton cancelDefaultsButton = null;
	private org.jdesktop.swingx.JXHyperlink helpLink = null;
	/**
	 * Cast to JFrame for the dialog owner and the glass pane, so it must be a JFrame or those
	 * casts throw ClassCastException.
	 */
	private Component parentComponent = null;
	/**
	 * Text shown in the balloon tip after a direct ACL apply.
	 */
	private String statusMessage = "";
	/**
	 * for showing progress bar when putACLBucket event is called.
	 */
	BucketOperationEvent browser = null;
	/**
	 * for showing User Name Column in Aclpermission page dynamically
	 */
	boolean granteeMode = false;
	/**
	 * used for reading serialized acls when setting defaults
	 */
	private java.util.ArrayList serializedAcls = null;
	/**
	 * Get current acls in array
	 */
	private org.jets3t.service.a.d [] currentGrants = null;	
	/**
	 * acl update status on a bucket
	 */
	private String aclUpdateStatus = null;
	/**
	 * storage policy at bucket default
	 */
	StoragePolicyPanel storagePolicyPanel = null;

	/**
	 * The Constructor.
	 * 
	 * @param bucketName 
	 * 		selected bucketname
	 * @param group
	 * 		thread group to which this thread belong
	 */
	public BucketAclManager(String bucketName, java.lang.ThreadGroup group)
	{
		// Joins the caller's thread group with an empty thread name; the bucket name is kept for
		// the permission checks and the service calls.
		super(group,"");
		this.bucketName = bucketName;
	}
	
	/**
	 * The Constructor.
	 * 
	 * @param bucketName 
	 * 		selected bucketname
	 * @param group
	 * 		thread group to which this thread belong
	 * @param granteeMode
	 * 		show only grant permission in table
	 */
	public BucketAclManager(String bucketName, java.lang.ThreadGroup group, boolean granteeMode)
	{
		super(group,"");
		this.bucketName = bucketName;
		// When true, the table drops Read_ACP and Write_ACP, there are no predefined owner or
		// group rows, showAclDialog takes its grants from setGrants instead of reading the ACL,
		// and the result is left in currentGrants.
		this.granteeMode = granteeMode;
	}

	/**
	 * Sets the reference of S3 Service to perform required operation
	 * 
	 * @param service
	 * 		instance of s3service
	 */
	public final void setS3Service(org.jets3t.service.g_2 service)
	{
		// appContext is dereferenced here, so setAppContext has to come first.
		appContext.setStatus("BucketObjectACL:  setS3Service() is invoked");
		s3Service = service;
		appContext.setStatus("BucketObjectACL:  return from setS3Service()");
	}
	
	/**
	 * Returns current permission set on s3 bucket.
	 * 
	 * @return
	 * 		Returns acl grant array d[] on s3 bucket. 
	 */
	public final org.jets3t.service.a.d [] getGrants()
	{
		// Returns what setGrants stored or, once updateAclBucket has run, the array it took from
		// the ACL it built; grantee mode hands its result back this way.
		return currentGrants;
	}
	
	/**
	 * Sets permission on s3 bucket. only used when granteeMode is
	 * true.
	 * 
	 * @param grants
	 * 		acl grant array d[] on s3 bucket. 
	 */
	public final void setGrants(org.jets3t.service.a.d [] grants)
	{
		currentGrants = grants;
	}

	/**
	 * The grants of the logging target, as the logging dialog hands them on: the same as setGrants.
	 */
	public final void setTargetGrantee(org.jets3t.service.a.d [] grants)
	{
		setGrants(grants);
	}

	/**
	 * @param appCtx
	 * 		reference of MainController
	 */
	public final void setAppContext(MainController appCtx)
	{
		appContext = appCtx;
	}
	
	/**
	 * @param comp
	 * 		reference of parent component
	 */
	public final void setParentComponent(java.awt.Component comp)
	{
		parentComponent = comp;
	}
		
	/**
	 * sets the reference of current browser window
	 * @param brwser
	 * 		refrence of current window
	 */
	public final void setBrowser(BucketOperationEvent brwser)
	{
		browser = brwser;
		
	}

	/**
	 * Builds and shows the dialog on this thread. The dialog is modal, so setVisible inside
	 * showAclDialog blocks, and the progress bar goes back to determinate only after the dialog is
	 * hidden or closed.
	 */
	@Override
	public void run()
	{
		try{
			appContext.setStatus("BucketObjectACL: run() is invoked");
			ProgressPanelManager manager = browser.getController();
			manager.progressPanel.getProgressBar().setIndeterminate(true);
					showAclDialog();
			manager = browser.getController();
			manager.progressPanel.getProgressBar().setIndeterminate(false);
			appContext.setStatus("BucketObjectACL: return from run() ");

		}catch(RuntimeException re)
		{
			// Every failure path and the cancel path call removeHiddenBucket for this bucket.
			BucketConfig.removeHiddenBucket(bucketName);
			String stackTrace = LogUtil.stackTraceToString(re);
			appContext.removeEntry("Exception while setting ACLs permission to buckets " + re.getMessage() + "Stacktrace " + stackTrace + " Cause " 
								+re.getCause());
		}
		finally
		{
			// The browser frame's glass pane is hidden whether or not the dialog opened, so the
			// main window is not left covered after an error.
			LogUtil.setGlassPaneVisible(browser.getFrame(),false);
		}
	}
	
	/**
	 * Create table for ACL
	 * 
	 * @return table of dialog
	 */
	private javax.swing.JTable createAclTable()
	{
		appContext.setStatus("Enter in create ACL table for users.");
		// Either the BucketDefaults right or the BucketACL right is enough to build the table.
		// Without both, the status bar says so and null is returned.
		if(appContext.isActionAllowed(bucketName, S3Operation.BucketDefaults) || appContext.isActionAllowed(bucketName, S3Operation.BucketACL))
		{
			javax.swing.JTable aclTable = new TooltipTable(this);
			{
				try
				{	
					appContext.setStatus("BucketObjectACL: createACLTableForUsers() is invoked ");
					String [ ] headers;
					// Column order matters: savePermissions and the permission setters read cells
					// by index, and the id is always the last column (index 6, or 4 in grantee
					// mode).
					if(!granteeMode)
						headers = new String[] { "User Name" ,"Full Control"  , "Read"    , "Write"   , "Read_ACP"    , "Write_ACP",    "ID" };
					else
						headers = new String[] { "User Name" ,"Full Control"  , "Read"    , "Write"    ,    "ID" };
					
					// The model starts with no rows (null data); populateSortedTable or
					// loadBucketDefaults add them later.
					aclTableModel = new BucketAclUserTableModel(this, null , headers);
					aclTable.setModel(aclTableModel);	
					javax.swing.table.TableColumn col = aclTable.getColumn("Full Control");
					col.setCellRenderer(new TrueFalseRadioButtonRenderer());
					col = aclTable.getColumn("Read");
					col.setCellRenderer(new TrueFalseRadioButtonRenderer());
					col = aclTable.getColumn("Write");
					col.setCellRenderer(new TrueFalseRadioButtonRenderer());
					if(!granteeMode)
					{
						col = aclTable.getColumn("Read_ACP");
						col.setCellRenderer(new TrueFalseRadioButtonRenderer());
						col = aclTable.getColumn("Write_ACP");
						col.setCellRenderer(new TrueFalseRadioButtonRenderer());
					}
					javax.swing.JLabel label = new javax.swing.JLabel();
					// A new JLabel supplies the look-and-feel's label background, so the table
					// takes the same background as the dialog's labels.
					aclTable.setBackground(label.getBackground());
					appContext.setStatus("BucketObjectACL: return from createACLTableForUsers()");
				}catch(RuntimeException re)
				{
					String stackTrace = LogUtil.stackTraceToString(re);
					appContext.removeEntry("Exception in creating ACL Table ForUsers Error- "+re.getMessage() 
							+ "Stacktrace "+stackTrace+"Cause - "+re.getCause());
				}
				// The table is returned even when setting up the columns failed, so the dialog can
				// still open; in that case it may have no model.
				return aclTable;
			}
		}
		browser.showStatus("You do not have permission to update ACLs of Bucket, ask your Team Admin to grant it. ", false);
		return null;
	}
	
	/**
	 * Show bucket acl data in table of dialog window 
	 * 
	 * @return null
	 */
	private java.util.ArrayList showAclDialog()
	{
		// Same rights test as in createAclTable. It runs first so that no dialog and no service
		// call happen without those rights.
		if(!appContext.isActionAllowed(bucketName, S3Operation.BucketDefaults) && !appContext.isActionAllowed(bucketName, S3Operation.BucketACL))
		{
			browser.showStatus("You do not have permission to update bucket ACL, ask your Team Admin to provide it. ", false);
			return null;
		}
		appContext.setStatus("Enter in update ACL for Bucket.");
		try
		{
			// Stays null in grantee mode; the owner id is then taken from the browser's service
			// info instead.
			org.jets3t.service.a.a_2 cuurentAcl = null;
			appContext.setStatus("BucketObjectACL: return from updateAccessListForBucket()");
	
			aclBucket = new org.jets3t.service.c.x(bucketName);
			aclTable = createAclTable();
			javax.swing.JScrollPane scrollPane = null;
			javax.swing.border.TitledBorder border = null;
			if(this.granteeMode)
				border = javax.swing.BorderFactory.createTitledBorder("Set grantee for " + bucketName);
			else
				border = javax.swing.BorderFactory.createTitledBorder("Show Access Control List  for " + bucketName);
			
			// Modal and owned by parentComponent, which must be a JFrame. The setVisible(true)
			// call at the end blocks this thread until the dialog is hidden or disposed.
			aclDialog = new javax.swing.JDialog((javax.swing.JFrame)parentComponent  , true);
			javax.swing.JPanel mainPanel = new javax.swing.JPanel();
			mainPanel.setBorder(border);
			mainPanel.setLayout(new java.awt.BorderLayout());
			mainPanel.setSize(600, 10);
			appContext.setStatus("BucketObjectACL: panel & frame & table cell render set for bucket acl in updateAccessListForBucket()");
			org.jets3t.service.a.e grantee = null;
			try
			{
					try
					{
						// Outside grantee mode the ACL comes from s3Service.a; if the service is
						// unset or the call returns null, the method ends before any window is
						// built. Counter B in SequenceCounters advances after each such call, here
						// and in the save path.
						if(!granteeMode)
						{
							if(s3Service != null)
							{
								cuurentAcl = s3Service.a(aclBucket);							
								SequenceCounters.nextCounterB();
							}
							if(cuurentAcl== null)
								return null;
						}
					}
					catch(org.jets3t.service.i s3e)
					{
						BucketConfig.removeHiddenBucket(bucketName);
						String stackTrace = LogUtil.stackTraceToString(s3e);
						if(s3e.getErrorCode() == null)
						{
							browser.showStatus(s3e.getMessage(), false);
							appContext.removeEntry("Exception while setting Acls Error " + s3e.getMessage()+" Stacktrace "+stackTrace);
							return null;
						}
						if(s3e.getErrorCode().equalsIgnoreCase("The specified bucket does not exist") || s3e.getErrorCode().equalsIgnoreCase("AccessDenied"))
						{
							browser.showStatus(s3e.getErrorMessage(), false);
							return null;
						}else{
								appContext.setStatus("Error in updateAccessListForBucket() of BucketObjectACL class" +  s3e.getErrorMessage() + "Stacktrace " + stackTrace);
								browser.showStatus(s3e.getErrorMessage(), false);
								return null;
							 }
					}
					appContext.setStatus("BucketObjectACL: get current acls of bucket in updateAccessListForBucket()");
					org.jets3t.service.a.d [] grants = null;
					if(!granteeMode)
						grants = cuurentAcl.b();
					else
						grants = currentGrants;
					// With an empty array the grant loop does nothing, so only the predefined rows
					// appear.
					if(grants == null)
					{
						grants = new org.jets3t.service.a.d[0];
					}
					String[] predefinedUsers;
					// Slot 0 is replaced by the owner label once the owner grant is found, so
					// populateSortedTable and the fill-in loop below use the same text as the hash
					// key.
					if(!granteeMode)
						predefinedUsers = new String[]{"Owner","Authenticated Users","All Users","LogDelivery"};
					else
						predefinedUsers = new String[]{};
					
					Vector fixedUsers = new Vector();
					String ownerId = null;
					// The owner id comes from cuurentAcl.a().a() when an ACL was read, and
					// otherwise from the browser's service info. If it stays null,
					// equalsIgnoreCase(null) is false, so no grant is treated as the owner's.
					if(cuurentAcl != null)
						ownerId = cuurentAcl.a().a();
					else if(browser != null && browser.getServiceInfo() != null)
							ownerId = browser.getServiceInfo().getId();
					for(int i=0;i<grants.length;i++)
					{
						org.jets3t.service.a.d grantOb = grants[i];
						String user = "";
						String granteeName = "";
						String permission = grantOb.b().toString();
						// Each grantee is parsed from the XML text of grantOb.a().a(). The value
						// of the attribute at index 1 of the first Grantee element is taken as the
						// grant type and compared below with CanonicalUser and Group; a grant of
						// any other type adds no row.
						org.w3c.dom.Document doc = LogUtil.parseXmlString(grantOb.a().a());
						String grantType = doc.getElementsByTagName("Grantee").item(0).getAttributes().item(1).getNodeValue();
						org.w3c.dom.Document granterDoc = null;
						grantee = null;
						if(grantType.equalsIgnoreCase("CanonicalUser"))
						{
							grantee = grantOb.a();
    						 // A CanonicalUser grant whose grantee is not an instance of this
    						 // class adds no row.
    						 if(grantee instanceof org.jets3t.service.a.b)
							 {
    							 org.jets3t.service.a.b g = (org.jets3t.service.a.b)grantee;
    				 			 if(!granteeMode)
    				 			 {
    				 			 	// The owner's row is keyed by its label: a display name of
    				 			 	// admin gives "Owner(admin)". addPermission gets an empty id,
    				 			 	// so the label is both the key and the stored id.
    				 			 	if (g.getIdentifier().equalsIgnoreCase(ownerId)  )
    				 			 	{
    		    						 user = "Owner(" + g.getDisplayName() + ")";
    						   				addPermission(user, permission, "");
    		    								 predefinedUsers[0] = user;
    						   				fixedUsers.add(predefinedUsers[0]);
    				 			 	}
    				 			 	else
    				 			 	{
    				 			 		user = g.getDisplayName();
    				 			 		// Other users are keyed by their canonical identifier, so
    				 			 		// several grants to the same id merge into one row.
    				 			 		granteeName = g.getIdentifier();
    						   			addPermission(user, permission, granteeName);
    				 			 	}
    				 			 }
    				 			 else
    				 			 {
    				 				 user = g.getDisplayName();
    				 				 granteeName = g.getIdentifier();
    				 				 addPermission(user, permission, granteeName);
    				 			 }		 							
							 }
						}
						// Group grants are told apart by the text of the URI element. The
						// all-users and authenticated-users URIs get their fixed labels, and any
						// other group URI is shown as LogDelivery.
						if(grantType.equalsIgnoreCase("Group"))
						{
							granterDoc = LogUtil.parseXmlString(grantOb.a().a());
							String allUsers = granterDoc.getElementsByTagName("URI").item(0).getFirstChild().getNodeValue();
							if(allUsers.equalsIgnoreCase("http://acs.amazonaws.com/groups/global/AllUsers"))
							{
								user = "All Users";
								addPermission(user, permission, granteeName);
								fixedUsers.add("All Users");
							}
							else if(allUsers.equalsIgnoreCase("http://acs.amazonaws.com/groups/global/AuthenticatedUsers"))
							{
									user = "Authenticated Users";
									addPermission(user, permission, granteeName);
									fixedUsers.add("Authenticated Users");	
							}
							else
							{
								user = "LogDelivery";
								addPermission(user, permission, granteeName);
								fixedUsers.add("LogDelivery");
							}
						}
					}
					appContext.setStatus("BucketObjectACL: permission read for bucketacl in updateAccessListForBucket()");					
					// Each predefined label with no grant still gets a row with every flag "false"
					// and the label as its id. Without an owner grant, for example, a plain
					// "Owner" row appears.
					for(int count = 0;count<predefinedUsers.length;count++)
					{
						if(!fixedUsers.contains(predefinedUsers[count]))
						{
							
							// Seven entries match the seven columns outside grantee mode: name,
							// five flags, id.
							Vector baseObjects = new Vector();
							baseObjects.add(predefinedUsers[count]);
							baseObjects.add("false");
							baseObjects.add("false");
							baseObjects.add("false");
							baseObjects.add("false");
							baseObjects.add("false");
							baseObjects.add(predefinedUsers[count]);			
							permissionsByUser.put(predefinedUsers[count], baseObjects);
						}
					}
					populateSortedTable(permissionsByUser,predefinedUsers);
					appContext.setStatus("BucketObjectACL: Set permission for remaining users who didnâ€™t get any permission in updateAccessListForBucket()");
					
				}catch(Exception e)
				{
					String stackTrace = LogUtil.stackTraceToString(e);
					appContext.removeEntry("Error in updating Access List For Buckets when showing ACL Error- " + e.getMessage()+ "Stacktrace " + stackTrace+ " Cause - " + e.getCause());
					return null;
				}
				aclTable.addMouseListener(new BucketAclTableMouseListener(this));
				scrollPane = new javax.swing.JScrollPane(aclTable);
				
				appContext.setStatus("BucketObjectACL: permission change according to check box in updateAccessListForBucket()");
			addEmailButton = new javax.swing.JButton("Add access by Email-ID/Canonical-ID");
			addEmailButton.setToolTipText("Add new friend");
			makePublicButton = new javax.swing.JButton("Make Public");
			makePrivateButton = new javax.swing.JButton("Make Private");
			org.jdesktop.swingx.JXHyperlink setAsPublicDefault = new org.jdesktop.swingx.JXHyperlink();
			setAsPublicDefault.setText("Set as BucketDefault for new object");
			publicCheckBox = new javax.swing.JCheckBox();
			setAsPublicDefault.addActionListener(new BucketDefaultHelpLinkListener(this));
			
			// With OverlayLayout, the help icon and the add-by-email button share the same area.
			// Alignment 1 on X puts both at the right edge; the icon sits at the bottom and the
			// button is centred vertically.
			javax.swing.JPanel buttonPanel1 = new BucketAclHelpOverlayPanel(this);
			buttonPanel1.setLayout(new javax.swing.OverlayLayout(buttonPanel1));
			java.net.URL helpImage = BucketAclManager.class.getResource("/images/help.png");
			javax.swing.ImageIcon helpIcon = new javax.swing.ImageIcon(helpImage);
			javax.swing.JButton helpButton = new javax.swing.JButton(helpIcon);
			helpButton.setToolTipText("Help");
			helpButton.setContentAreaFilled(false);
			helpButton.setBorderPainted(false);
			helpButton.setFocusPainted(false);
			helpButton.setPreferredSize(new java.awt.Dimension(helpIcon.getIconWidth(), helpIcon.getIconHeight()));
			helpButton.setMinimumSize(new java.awt.Dimension(helpIcon.getIconWidth(), helpIcon.getIconHeight()));
			helpButton.setMaximumSize(new java.awt.Dimension(helpIcon.getIconWidth(), helpIcon.getIconHeight()));
			helpButton.setAlignmentX(1f);
			helpButton.setAlignmentY(1f);
			buttonPanel1.add(helpButton);

			addEmailButton.setAlignmentX(1f);
			addEmailButton.setAlignmentY(0.5f);
			buttonPanel1.add(addEmailButton);

			helpButton.addMouseListener(new CursorHoverListener(this));
			helpButton.addActionListener(new BackgroundLaunchListener(this));

			removeUserButton = new javax.swing.JButton("Remove User");
			removeUserButton.setToolTipText("Remove User");
			java.awt.Dimension size = new java.awt.Dimension(120, 23);
			java.awt.Dimension size1 = new java.awt.Dimension(150, 23);
			// When the OS name contains MAC in any case, Remove User is 150 pixels wide, otherwise
			// 120; the height is 23 either way.
			String os = System.getProperty("os.name");
			if (os.toUpperCase(Locale.getDefault()).indexOf("MAC") != -1)
				removeUserButton.setPreferredSize(size1);
			else
				removeUserButton.setPreferredSize(size);

			javax.swing.Box aclButtonBottomBox = javax.swing.Box.createHorizontalBox();
			// Make Private and Make Public are placed only outside grantee mode, though their
			// listeners are attached below in both modes.
			if(!granteeMode)
			{
				aclButtonBottomBox.add(makePrivateButton);
				aclButtonBottomBox.add(makePublicButton);
			}
			aclButtonBottomBox.add(javax.swing.Box.createGlue());
			aclButtonBottomBox.add(buttonPanel1);
			aclButtonBottomBox.add(removeUserButton);
		
			javax.swing.Box aclButtonBottomBox2 = javax.swing.Box.createHorizontalBox();
			updateButton = new javax.swing.JButton();
			// Both labels send the same "Update ACL" command, which actionPerformed matches; only
			// the visible text changes in grantee mode.
			if(this.granteeMode)
			{
				updateButton.setText("OK");
				updateButton.setActionCommand("Update ACL");
			}
			else
			{
				updateButton.setText("Update ACL");
				updateButton.setActionCommand("Update ACL");
			}
			cancelButton = new javax.swing.JButton("CANCEL");
			// The public check box and the bucket-default link appear only outside grantee mode
			// and when the task queue is off. savePermissions still reads the box in every case,
			// since it is always created.
			if(!granteeMode && !appContext.useTaskQueue)
			{
				aclButtonBottomBox2.add(publicCheckBox);
				aclButtonBottomBox2.add(setAsPublicDefault);
			}
			aclButtonBottomBox2.add(javax.swing.Box.createHorizontalGlue());
			aclButtonBottomBox2.add(updateButton);
			aclButtonBottomBox2.add(javax.swing.Box.createHorizontalStrut(4));
			aclButtonBottomBox2.add(cancelButton);
			updateButton.addActionListener(this);
			cancelButton.addActionListener(this);			
			makePublicButton.addActionListener(new SecondaryActionListener(this));
			makePrivateButton.addActionListener(new TertiaryActionListener(this));
			addEmailButton.addActionListener(new AddEmailIdAction(this));
			removeUserButton.addActionListener(new ApplyAclListener(this));

			javax.swing.JPanel aclViewPortContainer = new javax.swing.JPanel();
			aclViewPortContainer.setLayout(new java.awt.BorderLayout());			
			aclViewPortContainer.add(scrollPane,java.awt.BorderLayout.CENTER);
			aclViewPortContainer.add(aclButtonBottomBox,java.awt.BorderLayout.SOUTH);			
			mainPanel.add(aclViewPortContainer,java.awt.BorderLayout.CENTER);
			aclDialog.add(mainPanel,java.awt.BorderLayout.CENTER);
			
			// Outside grantee mode, this flag decides below whether the dialog grows and gets the
			// defaults panel.
			defaultsEnabled = appContext.bucketDefaultsEnabled; // for verifying if bucket defaults is enable or disable
			aclDialog.add(aclButtonBottomBox2,java.awt.BorderLayout.SOUTH);			
			aclDialog.setTitle("Set ACL");
			aclDialog.setSize(670, 260);
			LogUtil.bindEscapeKey(aclViewPortContainer);
			if(this.granteeMode)
			aclDialog.setTitle("Set Grantee");
			else if(defaultsEnabled)
			{
			// BorderLayout lays out one component per region, so the defaults panel takes the
			// SOUTH slot that aclButtonBottomBox2 was given just above.
			aclDialog.setSize(670, 650);
			aclDialog.setPreferredSize(new java.awt.Dimension(670, 660));
			aclDialog.setTitle("Set Defaults");
			aclDialog.add(createDefaultsPanel(),java.awt.BorderLayout.SOUTH);						
			}
			// computeCenterLocation leaves its result in LogUtil's static centerX and centerY,
			// which the next line reads, so these two calls must stay together and in this order.
			LogUtil.computeCenterLocation(aclDialog.getWidth(), aclDialog.getHeight());
			aclDialog.setLocation(LogUtil.centerX, LogUtil.centerY);
			browser.showStatus("Access Control List For " + bucketName + " is being shown", false);
			appContext.setStatus("BucketObjectACL: frame contents shown for bucketacl in updateAccessListForBucket()");
			aclDialog.addWindowListener(new AclWindowListener(this));
			// The glass pane is hidden before the modal show, because setVisible(true) does not
			// return while the dialog is open.
			LogUtil.setGlassPaneVisible(browser.getFrame(), false);
			aclDialog.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			aclDialog.setVisible(true);
			appContext.setStatus("BucketObjectACL: Return from updateAccessListForBucket()");
	
		}catch(Exception e)
		{
			String stackTrace = LogUtil.stackTraceToString(e);
			appContext.removeEntry("Exception while updating Access List For Bucket Error -" + e.getMessage() +"Stacktrace "+stackTrace + "Cause " 
									+e.getCause());
		}
		appContext.setStatus("Exit from update ACL for Bucket.");
		// Every path returns null, and run() does not use the result.
		return null;
	}
	
	/**
	 * Open help file from web 
	 *  
	 */
	public final void showHelpPage()
	{
		try
		{
			appContext.setStatus("BucketObjectACL: showHelpPage is invoked");
			try
			{
				String helpUrl = "http://www.s3-docs.example/documentation/help--share-s3-bucket-with-put-bucket-acl.html";
				appContext.setStatus("Opening " + helpUrl);
				// Opens the help page in the system browser. If it fails, a stack-trace dialog is
				// shown over the main frame and the error is logged.
				com.centerkey.utils.BareBonesBrowserLaunch.openURL(helpUrl);
				appContext.setStatus("Opening " + helpUrl + " -Completed");
			}catch(RuntimeException re)
			{
				LogUtil.setButtonTextPosition(appContext.appenderError);
				String stackTrace = LogUtil.stackTraceToString(re);
				new StackTraceFormatter("Exception Caught while Request For Online Documentation ", stackTrace, re, appContext.mainFrame).showDialog();			
				appContext.removeEntry("Exception Caught while Request For Online Documentation ." + stackTrace + " " + re.getMessage());
				appContext.setStatus("Opening http://www.s3-docs.example/documentation/help--how-to-share-with-other-amazon-users.html" + " -not Completed");
			}
			appContext.setStatus("BucketObjectACL: Return from showHelpPage()");
		}catch(RuntimeException re)
		{
			String stackTrace = LogUtil.stackTraceToString(re);
			appContext.removeEntry("Exception in showHelpPage() Error - "+re.getMessage() + "Stacktrace "+stackTrace
					+ " Cause " +re.getCause());
		}
	}
	
	/**
	 * add user with corresponding permission to permissionByUser hashtable
	 * 
	 * @param userName
	 * 		name of user
	 * @param permission
	 * 		permission for given user
	 * @param userId
	 * 		ID of user
	 */
	private void addPermission(String userName,String permission,String userId)
	{
		
		try
		{
			appContext.setStatus("BucketObjectACL: addPermission invoked ");
			Vector baseObject = new Vector();
			// An empty id means an owner or group row: the display label becomes both the hash key
			// and the id in the last slot, for example "All Users".
			if(userId.equalsIgnoreCase(""))
			{
				
				 userId =  userName ;
			}
			// An existing row is updated in place. Each permission sets its flag to "true" (1 Full
			// Control, 2 Read, 3 Write, 4 Read_ACP, 5 Write_ACP), and FULL_CONTROL sets all five.
			// Example: READ then WRITE for id X gives [name,false,true,true,false,false,X].
			if(permissionsByUser.size()!=0 && permissionsByUser.containsKey(userId))
			{
				//Update existing row.
				Vector v = (Vector)permissionsByUser.get(userId);
				if(permission.equalsIgnoreCase("WRITE_ACP"))
					v.setElementAt("true", 5);
				if(permission.equalsIgnoreCase("READ_ACP"))
					v.setElementAt("true", 4);
				if(permission.equalsIgnoreCase("WRITE"))
					v.setElementAt("true", 3);
				if(permission.equalsIgnoreCase("READ"))
					v.setElementAt("true", 2);
				if(permission.equalsIgnoreCase("FULL_CONTROL"))
				{			
						v.setElementAt("true", 1);
						v.setElementAt("true", 2);
						v.setElementAt("true", 3);
					v.setElementAt("true", 4);
						v.setElementAt("true", 5);
				}
				appContext.setStatus("BucketObjectACL: users and permissions are put in vector in addPermission() ");
				permissionsByUser.put(userId, v);
				appContext.setStatus("BucketObjectACL: now  vector is put in hashtable in addPermission() ");
			}
			else
			{
				// New rows match permission names exactly (case-sensitive), while updates above
				// ignore case. A name matching none of the five leaves the new row with only the
				// name and the id.
				baseObject.add(userName);
				
				if(permission.contentEquals("FULL_CONTROL"))
				{
						baseObject.add("true");
						baseObject.add("true");
						baseObject.add("true");
						baseObject.add("true");
						baseObject.add("true");
				}
				if(permission.contentEquals("READ"))
				{
					baseObject.add("false");
					baseObject.add("true");
					baseObject.add("false");
					baseObject.add("false");
					baseObject.add("false");
				}
				
				if(permission.contentEquals("WRITE"))
				{
					baseObject.add("false");
					baseObject.add("false");
					baseObject.add("true");
					baseObject.add("false");
					baseObject.add("false");
				}
				
				if(permission.contentEquals("READ_ACP"))
				{
					baseObject.add("false");
					baseObject.add("false");
					baseObject.add("false");
					baseObject.add("true");
					baseObject.add("false");
				}
				 
				if(permission.contentEquals("WRITE_ACP"))
				{
					baseObject.add("false");
					baseObject.add("false");
					baseObject.add("false");
					baseObject.add("false");
					baseObject.add("true");
				}
				baseObject.add(userId);
				appContext.setStatus("BucketObjectACL: users and permissions are put in vector in addPermission() ");
				permissionsByUser.put(userId, baseObject);
				appContext.setStatus("BucketObjectACL: now  vector is put in hashtable in addPermission() ");
				
			}
			appContext.setStatus("BucketObjectACL: return form addpermission()");
		}catch(RuntimeException re)
		{
			String stackTrace = LogUtil.stackTraceToString(re);
			appContext.removeEntry("Exception while adding Permission() for bucket Error - "+re.getMessage() +"Stacktrace " +stackTrace+ " Cause " +re.getCause());
		}
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			appContext.setStatus("BucketObjectACL: actionPerformed invoked");
			String command = e.getActionCommand();
			// The command is upper-cased, but the comparisons below ignore case anyway.
			command = command.toUpperCase(Locale.getDefault());
			if(command.equalsIgnoreCase("Update ACL"))
			{
				// The dialog is hidden, not disposed, so the save thread can still read its table.
				// Hiding it also ends the modal setVisible call in showAclDialog, letting run()
				// finish.
				aclDialog.setVisible(false);
				AclSaveThread operation = new AclSaveThread(this);
				operation.start();
				appContext.setStatus("BucketObjectACL: Return from actioperformed() for object acl");
				return;
			}
			
			if(command.equalsIgnoreCase("CANCEL"))
			{
				// Cancel also only hides the dialog, then clears the bucket's hidden entry and
				// stops the indeterminate progress bar.
				aclDialog.setVisible(false);
				try
				{
					BucketConfig.removeHiddenBucket(bucketName);
				}catch(Exception e1)
				{
					String stackTrace = LogUtil.stackTraceToString(e1);
					appContext.removeEntry("Exception in actionPerformed() for setting acls for bucket Error- "+e1.getMessage()
								+ "Stacktrace "+stackTrace + "Cause "+e1.getCause());
				}
				appContext.setStatus("BucketObjectACL: cancel event is called for bucket acl in actionPerformed()");
				browser.showStatus("Update Access Control List process has been cancelled", false);
				ProgressPanelManager manager = browser.getController();
				manager.progressPanel.getProgressBar().setIndeterminate(false);
				return;
			}
		}catch(RuntimeException re)
		{
			String stackTrace = LogUtil.stackTraceToString(re);
			appContext.removeEntry("Exception in actionPerformed() for setting acls for bucket Error-  "+re.getMessage() 
								+ "Stacktrace "+stackTrace + "Cause "+re.getCause());
		}
	}
	
	/**
	 * Fetch  ACL after update.
	 * 
	 */
	public final void fetchAclAfterUpdate()
	{
		try
		{
			appContext.setStatus("Enter in fetch Acl After UpdateAcl");
			// Replaces the browser's bucketLister with a new BucketTable set up with the same
			// service and app context, then calls its updateBucketAcl with this bucket's name.
			// aclBucket must already be set by showAclDialog.
			browser.bucketLister = new BucketTable();
			browser.bucketLister.setS3Service(s3Service);
			browser.bucketLister.setMainFrame(appContext);
			browser.bucketLister.updateBucketAcl((aclBucket.getName()));
		}catch(RuntimeException re)
		{
			String stackTrace = LogUtil.stackTraceToString(re);
			appContext.removeEntry("Exception in fetching Acl After Update Acl() Error -"+re.getMessage()
							+ "Stacktrace " + stackTrace + " Cause "+re.getCause());
		}
	}
	
	/**
	 * Save permission of bucket acl.
	 * 
	 * @return Boolean status(true or false) of save permission
	 */
	public final boolean savePermissions()
	{		
		try
		{
			appContext.setStatus("BucketObjectACL: savePermission() is invoked");

			// Covers the parent frame while saving; the finally block uncovers it on every exit,
			// including the early returns with false.
			LogUtil.setGlassPaneVisible((JFrame)parentComponent, true);
		if(!granteeMode)
		{
			try
			{
					// Outside grantee mode, aclResult must be non-null before any row is read. A
					// service error leaves aclResult unchanged, and if it is still null the save
					// ends with false.
					aclResult = s3Service.a(aclBucket);
					SequenceCounters.nextCounterB();
			}		
			catch(org.jets3t.service.h_2 s3e)
			{
			
				if(s3e.getErrorMessage() == null)
				{
					String stackTrace = LogUtil.stackTraceToString(s3e);
						browser.showStatus(s3e.getMessage()+":"+aclBucket.getName(), false);
						appContext.removeEntry("Exception while getting Acl Error " + s3e.getMessage()+" Stacktrace "+ stackTrace);
				}else
				{
					browser.showStatus(s3e.getErrorMessage(), false);
				}				
			}
			if(aclResult == null)
			{
				ProgressPanelManager manager = browser.getController();
				manager.progressPanel.getProgressBar().setIndeterminate(false);
				browser.showStatus("Unable to save acl permissions for bucket - "+aclBucket.getName(), false);
				return false;
			}
		}
			// Each table row whose first cell is not empty becomes one seven-element Vector in
			// permissionRows, in table order. In grantee mode Read_ACP and Write_ACP are set to
			// "false" and the id comes from column 4, so both modes produce the same row shape.
			int row = aclTable.getRowCount();			
			for(int counter = 0; counter < row; counter++)			
			{
				String userId = null;
				String fullControl = null;
				String read = null;
				String write = null;
				String readAcl = null;
				String writeAcl = null;
				String granteeId = null;
				userId = aclTable.getValueAt(counter, 0).toString();
				if(userId.equals("") || userId == null)
					continue;
				// Cells may hold Boolean values (from addRowEvent or the permission setters) or
				// the text "true"/"false" (from addPermission); toString turns both into the same
				// text.
				fullControl = aclTable.getValueAt(counter, 1).toString();
				read = aclTable.getValueAt(counter, 2).toString();
				write = aclTable.getValueAt(counter, 3).toString();
				if(!granteeMode)
				{
					readAcl = aclTable.getValueAt(counter, 4).toString();
					writeAcl = aclTable.getValueAt(counter, 5).toString();
					granteeId = aclTable.getValueAt(counter, 6).toString();
				}
				else
				{
					readAcl = "false";
					writeAcl = "false";
					granteeId = aclTable.getValueAt(counter, 4).toString();
				}
				appContext.setStatus("BucketObjectACL: reading user type and permissions from bucketacl table in savePermission()");
				appContext.showProgressBar(false);
				Vector saveObject = new Vector();
			// The owner label is cut back to the text before the bracket, so "Owner(admin)"
			// becomes "Owner"; the id column still holds the full label.
			if(userId.indexOf("Owner(")>=0)
			userId = userId.substring(0, userId.indexOf('('));
			saveObject.add(userId);
			saveObject.add(fullControl);
			saveObject.add(read);
			saveObject.add(write);
			saveObject.add(readAcl);
			saveObject.add(writeAcl);
				saveObject.add(granteeId);
				permissionRows.add(saveObject);
			}
			// When set, the ACL is applied now through updateAclBucket. Grantee mode always leaves
			// here with false right after that call, with its result stored in currentGrants.
			if(appContext.applyAclDirectly)
			{
				boolean retValue = updateAclBucket(); 
				if(granteeMode)
				return false;
				
				// On failure the status text is passed through setIntValue and shown in a balloon
				// tip over the progress bar, and the method returns false.
				if(!retValue)
				{
					statusMessage = "ACL has not been updated for selected Bucket.";							
					appContext.setIntValue(statusMessage, 0);
					ProgressPanelManager manager = browser.getController();
					manager.progressPanel.getProgressBar().setIndeterminate(false);
					try
			    	{						
						LogUtil.showBalloonTip(statusMessage, "<html><b>ACL Update</b></html>", 3,
								  (appContext.progressHandler.progressPanel.getProgressBar()),
								  BalloonTip.Orientation.RIGHT_ABOVE,
								  BalloonTip.AttachLocation.ALIGNED, 60, 370);
					}catch(Exception ae)
					{
						String stackTrace = LogUtil.stackTraceToString(ae);
						appContext.removeEntry("Exception in thread for showing tip after updating ACL for selected object - "+ae.getMessage() 
										+"Stacktrace "+stackTrace+" Cause " +ae.getCause());
					}					
					return false;
				}
				else
				{
					// "Identical" means updateAclBucket found the built grants equal to the
					// current ones and sent nothing; only that case also passes the text through
					// setIntValue.
					if(aclUpdateStatus!= null)					
					if(aclUpdateStatus.equalsIgnoreCase("Identical"))
					{	
						statusMessage = "ACLs are Identical ."; 							
						appContext.setIntValue(statusMessage, 0);
					}
					else
						statusMessage = "ACL has been updated for selected Bucket.";
				}
				
					try
			    	{						
						LogUtil.showBalloonTip(statusMessage, "<html><b>ACL Update</b></html>", 3,
								  (appContext.progressHandler.progressPanel.getProgressBar()),
								  BalloonTip.Orientation.RIGHT_ABOVE,
								  BalloonTip.AttachLocation.ALIGNED, 60, 370);
					}catch(Exception ae)
					{
						String stackTrace = LogUtil.stackTraceToString(ae);
						appContext.removeEntry("Exception in thread for showing tip after updating ACL for selected object - "+ae.getMessage() 
										+"Stacktrace "+stackTrace+" Cause " +ae.getCause());
					}
			}
			
			// A ticked public box also saves bucket defaults with cannedAccess Public. The
			// existing custom headers and the reduced-redundancy value are read first so they are
			// kept, and the rows just collected are stored as Base64-serialized text.
			if(this.publicCheckBox.isSelected())
			{
				this.cannedAccess = AccessLevel.Public;
				MakeBucketDefault mb = null;
				Hashtable bd = null;
				Hashtable customHeaders = null;
				// Stays "false" when there are no stored defaults or no Details table.
				String reducedRedundancyStorage = "false";
					mb = new MakeBucketDefault(appContext);
					mb.setService(s3Service);
					mb.setLog(appContext);
				 bd = mb.getBucketDefaultDetails(aclBucket.getName());
				if(bd != null)
				{
					customHeaders = (Hashtable)bd.get("CustomeHeaders");
					Hashtable details = (Hashtable)bd.get("Details");
					if(details != null)
						reducedRedundancyStorage = (String)details.get("ReducedRedundancyStorage");
				}
				String syncACLs = LogUtil.serializeToBase64(permissionRows);
				mb = new MakeBucketDefault(aclBucket.getName(),cannedAccess,customHeaders,  appContext, syncACLs);
				mb.setReducedRedundancy(reducedRedundancyStorage);
				mb.setService(s3Service);
				boolean value= mb.saveBucketDefaults();
				if(value == true)
				{
					browser.showStatus("Bucket Default has been set successfully.", false);
				}
				else
				{
					browser.showStatus("Bucket Default has  not been set." , false);
				}
				
			}
			
			// With the task queue on, the same serialized rows are handed to a TaskQueue as an
			// UpdateACL job, separately from the direct apply above.
			if(appContext.useTaskQueue)
			{
				
				TaskQueue tq = new TaskQueue(aclBucket,appContext);
				tq.setService(s3Service);
				tq.setAclDialog(browser.serviceHolder);
				tq.startQueue(LogUtil.serializeToBase64(permissionRows), null, "", OperationType.UpdateACL , (JFrame)parentComponent);
			}
		}	
		catch(Exception e)
		{
			try
			{
				BucketConfig.removeHiddenBucket(bucketName);
			}catch(Exception e1)
			{
				String stackTrace = LogUtil.stackTraceToString(e1);
				appContext.removeEntry("Exception while remove bucketname in saving Permission for acls for bucket Error- "+e1.getMessage()
						+ "Stacktrace "+stackTrace + " Cause " + e1.getCause());
			}
			
			appContext.removeEntry("Exception while saving Permission for acls for bucket Error-"+e.toString());
			
				browser.showStatus(e.getMessage(), false);
				ProgressPanelManager manager = browser.getController();
				manager.progressPanel.getProgressBar().setIndeterminate(false);
			appContext.setStatus("BucketObjectACL: return unsuccessfully from savePermission()");
			return false;	
		}
		finally
		{ 
			// Runs on every exit, including the early returns with false, so the stop flags are
			// reset and the frame is always uncovered.
			appContext.resetStopFlags();
			LogUtil.setGlassPaneVisible((JFrame)parentComponent, false);
		}
		// Reached only when nothing threw; the progress bar is set back to determinate before
		// returning true.
		ProgressPanelManager manager = browser.getController();
		manager.progressPanel.getProgressBar().setIndeterminate(false);
		appContext.setStatus("BucketObjectACL: return successfully from savePermission()");
			return true;
	}
	
	/**
	 * Update acl of a selected bucket
	 * 
	 * @return status of updation of acl of selected bucket
	 */
	private boolean updateAclBucket()
	{
		try
		{
			appContext.setStatus("BucketObjectACL: updateACLBucket() is invoked");
			org.jets3t.service.a.a_2 cuurentAcl = null;
			String ownerid = "";
			org.jets3t.service.c.ac owner = null;
			// In grantee mode, the owner comes from the browser's service info and no ACL is read.
			// Otherwise cuurentAcl is the result of s3Service.M(bucketName), and the owner id and
			// owner object come from its a().
			if(granteeMode)
			{
				if(browser != null)
				{
					owner = browser.getServiceInfo();
					if(owner != null )
					ownerid = owner.getId();
				}
			}
			else
			{
				try
				{
						cuurentAcl = s3Service.M(bucketName);
						SequenceCounters.nextCounterB();
						ownerid = cuurentAcl.a().a();
						owner = (org.jets3t.service.c.ac)cuurentAcl.a(); 
				}catch(org.jets3t.service.h_2 s3e)
				{
					
					ownerid = "";
					String stackTrace = LogUtil.stackTraceToString(s3e);
					if(s3e.getErrorMessage() == null){
					browser.showStatus(s3e.getMessage(), false);
					appContext.removeEntry("Exception while updating ACL Bucket Error -" + s3e.getMessage() +" Stacktrace: "+stackTrace);
				}
					else{
									browser.showStatus(s3e.getErrorMessage(), false);
									appContext.setStatus("Exception while updating ACL Bucket Error -" + s3e.getErrorMessage() +"Stacktrace : "+stackTrace+" Cause : " +s3e.getCause());
						}
				}
			}
			// AclBuilder builds the new ACL from permissionRows for a bucket target, using this
			// owner id and owner object.
			AclBuilder ab = new AclBuilder();
			ab.setLogger(appContext);
			ab.setType(AclTarget.BUCKET);
			ab.setOwnerId(ownerid);
			ab.setOwner(owner);
			org.jets3t.service.a.a_2 s3ACL = ab.buildAcl(permissionRows);
			// Stored before the grantee-mode return, so getGrants hands back the grants that were
			// just built.
			currentGrants = s3ACL.b();
			if(granteeMode)
				return false;
			
			org.jets3t.service.a.d [] newAclGrantsArray = s3ACL.b();
			org.jets3t.service.a.d [] oldAclGrantsArray = cuurentAcl.b();
			// Only arrays of equal length are compared, and each old grant must equal some new
			// grant; the first old grant without a match ends the loop. Example: old {A,B} and new
			// {B,A} are identical, while old {A,B} and new {A,C} differ at B. Two empty arrays
			// never set similar, so the ACL is still sent.
			if(newAclGrantsArray != null && oldAclGrantsArray != null && newAclGrantsArray.length == oldAclGrantsArray.length)
			{
				 boolean similar = false;
				 for(int j=0; j<oldAclGrantsArray.length; j++)
				  {
					  similar = false;
					  for(int i=0; i<newAclGrantsArray.length; i++)
					  {
						 if(oldAclGrantsArray[j].equals(newAclGrantsArray[i]))
							  {
								  similar = true;
							  }
						  else 
							  similar = false;
						  if(similar)
							  break;
					  }
					  if(!similar)
						  break; // if any grant does not match then consider the whole acls different.
				  }
				 if(similar)
				 {
					 aclUpdateStatus = "Identical";
					 browser.showStatus("Acl Permission is found identical." , false);
					 appContext.setStatus("BucketObjectACL: return from updateACLBucket() when Permission is identical");
					 return true;
				 }
			}
			cuurentAcl.revokeAllPermissions(new org.jets3t.service.a.b(ownerid));
			cuurentAcl.revokeAllPermissions(org.jets3t.service.a.f.a);
			cuurentAcl.revokeAllPermissions(org.jets3t.service.a.f.b);
			cuurentAcl.revokeAllPermissions(org.jets3t.service.a.f.c);
			
			appContext.setStatus("Setting Acl permissions on bucket.");
			// The built ACL is put on aclBucket, which setAcl then passes to the service.
			// aclUpdateStatus becomes "Success" only when setAcl returns true.
			aclBucket.setAcl(s3ACL);
			boolean aclUpdated = setAcl();
			appContext.setStatus("BucketObjectACL: return from updateACLBucket() after setting Permission");
			if (aclUpdated)
			{
					browser.showStatus("Acl Permission has been set successfully for bucket: " + aclBucket.getName(), false);
					aclUpdateStatus = "Success";
			}
			else
					browser.showStatus("Acl Permission has not been set successfully for bucket: " + aclBucket.getName(), false);
			return aclUpdated;
		}catch(RuntimeException re)
		{
			String stackTrace = LogUtil.stackTraceToString(re);
			appContext.removeEntry("Exception while  updating ACL Bucket Error - "+re.getMessage()+"Stacktrace "
					+stackTrace +" Cause "+re.getCause());
		}
		return false;
	}
	
	/**
	 * Setting acls on selected bucket on amazon
	 * 
	 * @return status of save acl
	 */
	private boolean setAcl()
	{
		try
		{
			appContext.setStatus("BucketObjectACL: setACL() is invoked");
			// aclBucket is cast to the type the service call needs. Counter F advances only after
			// the call returns; errors show a status message and give false.
			s3Service.a((org.jets3t.service.c.af) aclBucket);
			SequenceCounters.nextCounterF();
			appContext.setStatus("BucketObjectACL: return successfully  from putBucketAcl event.");
			return true;
		}
		catch(org.jets3t.service.i s3e)
		{
				String stackTrace = LogUtil.stackTraceToString(s3e);
				if(s3e.getErrorMessage() == null)
				{
					browser.showStatus(s3e.getMessage(), false);
					appContext.removeEntry("Exception while setting bucket acl Error: " +s3e.getMessage() + " Stacktrace: "+stackTrace);
					return false;
				}
				browser.showStatus(s3e.getErrorMessage(), false);
				appContext.setStatus("BucketObjectACL: return unsuccessfully  from  putBucketAcl event.");
				return false;
		}
	}
	
	/**
	 * Populating table on ACL Dialog
	 * 
	 * @param UsersHashtable   
	 * 			pass hash table containing users and permissions
	 * @param predefinedUsers  
	 * 			pass predefined user whose permission is fixed
	 */
	private void populateSortedTable(Hashtable UsersHashtable, String[] predefinedUsers)
	{
		try
		{
			appContext.setStatus("BucketObjectACL: getSortedTable() is invoked");
		// The first pass adds the predefined rows in the order of predefinedUsers (owner,
		// authenticated users, all users, LogDelivery), matching keys while ignoring case.
		for(int count = 0;count<predefinedUsers.length;count++)
		{
			String userName = predefinedUsers[count];
			Enumeration users = UsersHashtable.keys();
			while(users.hasMoreElements())
			{
				String rowUserName = (String)users.nextElement();
				if( userName.equalsIgnoreCase(rowUserName))
				{
					Vector rowData = (Vector)UsersHashtable.get(rowUserName);
					aclTableModel.addRow(rowData);
				}
			}
		}
		// The second pass adds every remaining key. The exclusion list holds the owner label from
		// slot 0, when there is one, and the three group labels, so in grantee mode group grants
		// get no row. Hashtable key order is unspecified, so these user rows have no fixed order.
		Vector vectornList = new Vector();
		if(predefinedUsers.length > 0)
		vectornList.add(predefinedUsers[0]);
		vectornList.add("Authenticated Users");
		vectornList.add("All Users");
		vectornList.add("LogDelivery");
		
		Enumeration users = UsersHashtable.keys();
		while(users.hasMoreElements())
		{
			String rowUserName = (String)users.nextElement();
			if(!vectornList.contains(rowUserName))
			{
				Vector rowData;
				// In grantee mode, two removals at index 4 drop the original Read_ACP and
				// Write_ACP entries, leaving name, Full Control, Read, Write and id for the five
				// columns. The stored Vector itself is changed.
				if(granteeMode)
				{
				// grantee mode has no Read_ACP and Write_ACP columns
				rowData = (Vector)UsersHashtable.get(rowUserName);
				rowData.remove(4);
				rowData.remove(4);
				}else
				rowData = (Vector)UsersHashtable.get(rowUserName);
				aclTableModel.addRow(rowData);
			}
		}	
		appContext.setStatus("BucketObjectACL: exit from getSortedTable() ");
		}catch(RuntimeException re)
		{
			String stackTrace = LogUtil.stackTraceToString(re);
			appContext.removeEntry("Exception while Sorting table Error- "+re.getMessage() + "Stacktrace "+stackTrace
							+ " Cause "+re.getCause());
		}
	}
	
	
	/**
	 * Create defaults panel if bucket default is enabled by user
	 * 
	 * @return  defaults panel
	 */
	private javax.swing.JPanel createDefaultsPanel()
	{
		appContext.setStatus("Enter in initKey Panel.");
		javax.swing.JPanel rootPanel = new javax.swing.JPanel();
		try
		{
			// Must run first: the buttons placed below are created there and would otherwise be
			// null.
			initComponents();
			
			rootPanel.setLayout(new java.awt.BorderLayout());		
			String[] columns = new String[]{"Key","Value"};	
			defaultsTableModel = new BucketDefaultsTableModel(this,null,columns);	
			defaultsTable = new javax.swing.JTable(defaultsTableModel);
			defaultsTable.setModel(defaultsTableModel);
			defaultsTable.setRowSelectionAllowed(true);
			javax.swing.table.TableColumnModel tcm = defaultsTable.getColumnModel();
			// The Key column is fixed at 150 pixels; Value takes the rest of the width.
			tcm.getColumn(0).setWidth(150);
			tcm.getColumn(0).setMinWidth(150);
			tcm.getColumn(0).setMaxWidth(150);
			javax.swing.JScrollPane keyValueScroll = new javax.swing.JScrollPane(defaultsTable);
			defaultsTable.setDefaultRenderer(Object.class, new StripedCellRenderer());
			keyValueScroll.setPreferredSize(new java.awt.Dimension(300,150));
			javax.swing.JPanel customHeaderPanel = new javax.swing.JPanel();
			customHeaderPanel.setLayout(new java.awt.BorderLayout());
			javax.swing.Box headerButtonPanel = javax.swing.Box.createHorizontalBox();
			headerButtonPanel.add(addHeaderButton);
			headerButtonPanel.add(removeHeaderButton);
			headerButtonPanel.add(javax.swing.Box.createGlue());
			customHeaderPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Default Custom Header"));
			customHeaderPanel.add(keyValueScroll,java.awt.BorderLayout.CENTER);
			customHeaderPanel.add(headerButtonPanel,java.awt.BorderLayout.SOUTH);
			javax.swing.Box lowerPanel = javax.swing.Box.createHorizontalBox();
			lowerPanel.add(javax.swing.Box.createGlue());
			lowerPanel.add(saveDefaultsButton);
			lowerPanel.add(cancelDefaultsButton);

			javax.swing.JPanel reducedRedundancyCheck = new javax.swing.JPanel();
			reducedRedundancyCheck.setLayout(new java.awt.BorderLayout());
			storagePolicyPanel = new StoragePolicyPanel(true);
			storagePolicyPanel.setPreferredSize(new java.awt.Dimension(300,150));
			reducedRedundancyCheck.add(this.storagePolicyPanel);
			reducedRedundancyCheck.setPreferredSize(new java.awt.Dimension(300,150));
			reducedRedundancyCheck.setBorder(javax.swing.BorderFactory.createTitledBorder("Storage Policy"));
			javax.swing.JPanel cpPanel = new javax.swing.JPanel();
			cpPanel.setLayout(new java.awt.BorderLayout());
			
			cpPanel.add(reducedRedundancyCheck,java.awt.BorderLayout.NORTH);
			cpPanel.add(lowerPanel,java.awt.BorderLayout.SOUTH);
			rootPanel.add(customHeaderPanel, java.awt.BorderLayout.NORTH);
			rootPanel.add(cpPanel,java.awt.BorderLayout.CENTER);
			// A component has only one parent, so this second add moves lowerPanel out of cpPanel
			// into rootPanel's SOUTH region.
			rootPanel.add(lowerPanel,java.awt.BorderLayout.SOUTH);

			// Runs last, because it fills defaultsTableModel and storagePolicyPanel, which are
			// created above.
			loadBucketDefaults();
		}catch(RuntimeException e)
		{
			String stackTrace = LogUtil.stackTraceToString(e);
			appContext.removeEntry("Exception while Initialize panel for set default window Error- "+e.getMessage() + "Stacktrace "+  stackTrace +  
							"Cause "+e.getCause());
		}		
		return rootPanel;
	}

	/**
	 * Create buttons of the defaults panel
	 */
	private void initComponents()
	{
		try
		{
		appContext.setStatus("Enter in init Components.");
		
		addHeaderButton = new javax.swing.JButton("Add");
		removeHeaderButton = new javax.swing.JButton("Remove");
		saveDefaultsButton = new javax.swing.JButton("Save");
		cancelDefaultsButton = new javax.swing.JButton("Cancel");
		helpLink = new org.jdesktop.swingx.JXHyperlink();
		helpLink.setText("Help");
		addHeaderButton.addActionListener(new AddDefaultListener(this));
		removeHeaderButton.addActionListener(new RemoveRowListener(this));
		saveDefaultsButton.addActionListener(new SaveDefaultListener(this));
		cancelDefaultsButton.addActionListener(new CancelAddDefaultListener(this));
		}catch(RuntimeException e)
		{
			String stackTrace = LogUtil.stackTraceToString(e);
			appContext.removeEntry("Exception while Initialize Components for setting defaults Error- "+e.getMessage()
							+"Stacktrace "+stackTrace+" Cause- "+e.getCause());
		}
	}

	/**
	 * Get key and value for default bucket
	 * 
	 * @return hashtable conatining key and value
	 */
	public final Hashtable getDefaultHeaders()
	{
		Hashtable bucketDefaultHeaders = new Hashtable();
		try
		{
			// Keys come from column 0 and values from column 1; a repeated key keeps the later
			// row's value. A null key or value makes Hashtable.put throw, which is logged, and the
			// headers gathered so far are returned.
			for(int count=0;count<defaultsTableModel.getRowCount();count++)
			{
				bucketDefaultHeaders.put(defaultsTableModel.getValueAt(count, 0), defaultsTableModel.getValueAt(count, 1));
			}
		}catch(RuntimeException e)
		{
			String stackTrace = LogUtil.stackTraceToString(e);
			appContext.removeEntry("Exception while getting Keys and Values for Setting Bucket default Error- "+e.getMessage()
							+" Stacktrace "+stackTrace);
		}
		return(bucketDefaultHeaders);
	}
	/**
	 * Reads the bucket's stored defaults through MakeBucketDefault and shows them: the
	 * reduced-redundancy choice in storagePolicyPanel, the custom headers as rows of the defaults
	 * table, and, when both Details and CustomeHeaders exist, the serialized ACL rows in place of
	 * the rows taken from the service.
	 */
	private void loadBucketDefaults()
	{
		MakeBucketDefault mb = null;
		Hashtable bd = null;
		try
		{
			
			appContext.setStatus("Reading metadata to show in bucket default");
			appContext.setStatus("Enter in add to panel.");
			mb = new MakeBucketDefault(appContext);
			mb.setLog(appContext);
			mb.setService(s3Service);
			bd = mb.getBucketDefaultDetails(bucketName);
			// Without stored defaults the panel keeps its empty table and the storage policy
			// panel's initial state.
			if(bd == null)
			{
				appContext.setStatus("No metadata found in bucket default");
				return;
			}
			Hashtable details = (Hashtable)bd.get("Details");
			Hashtable customHeaders = (Hashtable)bd.get("CustomeHeaders");
			String reducedRedundancyStorage = "";
			if(details != null)
			{
				// SerializedACLs is Base64 text that is deserialized into a list whose elements
				// are added below as table rows.
				String ser = (String)details.get("SerializedACLs");
				if(ser != null)
				serializedAcls = (java.util.ArrayList)LogUtil.deserializeFromBase64(ser);
				
				reducedRedundancyStorage = (String)details.get("ReducedRedundancyStorage");
				
					// An absent or empty value leaves the check box as it is; only "true" in any
					// case selects it.
					if(reducedRedundancyStorage != null && !reducedRedundancyStorage.equalsIgnoreCase(""))
					{
						if(reducedRedundancyStorage.equalsIgnoreCase("true"))
						{
							storagePolicyPanel.reducedRedundancyCheck.setSelected(true);
						}
						else
							storagePolicyPanel.reducedRedundancyCheck.setSelected(false);
					}
					
				
			}
			
			if(customHeaders != null)
			{
				Enumeration keys = customHeaders.keys();
				
				while(keys.hasMoreElements())
				{
					String key = (String)keys.nextElement();
					String value = (String)customHeaders.get(key);
					Vector rowData = new Vector();
					rowData.add(key);
					rowData.add(value);
					defaultsTableModel.addRow(rowData);
				}				
			}	
			// Stored rows replace the table only when both Details and CustomeHeaders exist;
			// emptyTable clears aclTable first so the rows are not doubled.
			if(!(details == null || customHeaders == null))
			{ 
				if(serializedAcls != null)
				{
					LogUtil.emptyTable(aclTable);
					int count = serializedAcls.size();
					for(int i=0;i<count;i++)
					{
						Vector rowData = (Vector)serializedAcls.get(i);
						aclTableModel.addRow(rowData);
					}
				}
			}
			else
					appContext.setStatus("There is no custom header in bucket default");
		}catch(Exception e)
		{
			String stackTrace = LogUtil.stackTraceToString(e);
			appContext.removeEntry("Exception while adding panel for setting defaults Error- "+e.getMessage() 
							+"Stacktrace "+stackTrace + " Cause "+e.getCause());
		}
	}

	/**
	 * Open help page for bucket default permissions
	 */
	void showBucketDefaultHelp()
	{
		try
		{
			// Opens the bucket-default help page in the system browser; a failure is only logged.
			BareBonesBrowserLaunch.openURL("http://www.s3-docs.example/documentation/amazon-s3--how-to-set-default-permission-in-bucket.html");
		}catch(RuntimeException re)
		{
			String stackTrace = LogUtil.stackTraceToString(re);
			appContext.removeEntry("Exception while Open setBucket URL :Error" + re.getMessage() + "Stacktrace " + stackTrace);
		}
	}

	/**
	 * Clear all permissions, give the owner full access and all users read access
	 */
	void setPublicPermissions()
	{
		try
		{
			appContext.setStatus("Enter in setting public permissions.");
			// Clears every flag column, skipping column 0 (name) and the last column (id). Any row
			// whose name contains "Owner" then gets every flag, and a row containing "All Users"
			// gets only Read (column 2).
			for(int row = 0; row < aclTable.getRowCount(); row++)
			{
				// last column holds the grantee id
				for(int col = 1; col < aclTable.getColumnCount() - 1; col++)
				{
					try
					{
						// Stores a Boolean, which savePermissions later reads through toString as
						// "false". An out-of-range cell is caught here, so one short row does not
						// stop the rest.
						aclTable.setValueAt(false, row, col);
					}catch(ArrayIndexOutOfBoundsException ae)
					{
						appContext.setStatus("BucketObjectACL:" + ae.getMessage());
					}
				}
			}
			for(int row = 0; row < aclTable.getRowCount(); row++)
			{
				try
				{
					String userName = (String)aclTable.getValueAt(row, 0);
					if(userName != null && userName.contains("Owner"))
					{
						for(int col = 1; col < aclTable.getColumnCount() - 1; col++)
						{
							try
							{
								aclTable.setValueAt(true, row, col);
							}catch(ArrayIndexOutOfBoundsException ae)
							{
								appContext.setStatus("BucketObjectACL:" + ae.getMessage());
							}
						}
					}
				}catch(ArrayIndexOutOfBoundsException ae)
				{
					appContext.setStatus("Ignoring Array out of bound while getting value form acl table for user " + ae.getMessage());
				}
				String userName = (String)aclTable.getValueAt(row, 0);
				if(userName != null && userName.contains("All Users"))
				{
					try
					{
						aclTable.setValueAt(true, row, 2);
					}catch(ArrayIndexOutOfBoundsException ae)
					{
						appContext.setStatus("BucketObjectACL:" + ae.getMessage());
					}
					// Ticking the box makes savePermissions also store public bucket defaults.
					publicCheckBox.setSelected(true);
				}
			}
		}catch(RuntimeException re)
		{
			String stackTrace = LogUtil.stackTraceToString(re);
			appContext.removeEntry("Exception while  setting Public Permissions Error- " + re.getMessage() + "Stacktrace " + stackTrace
					+ " Cause " + re.getCause());
		}
	}

	/**
	 * Clear all permissions and give only the owner full access
	 */
	void setPrivatePermissions()
	{
		try
		{
			appContext.setStatus("Enter in setting private permissions.");
			// Same clearing as in setPublicPermissions, but without a per-cell guard: any
			// exception ends the whole method in the outer handler.
			for(int row = 0; row < aclTable.getRowCount(); row++)
			{
				for(int col = 1; col < aclTable.getColumnCount() - 1; col++)
				{
					aclTable.setValueAt(false, row, col);
				}
			}
			// Unticking the box makes savePermissions skip saving bucket defaults.
			publicCheckBox.setSelected(false);
			for(int row = 0; row < aclTable.getRowCount(); row++)
			{
				if(aclTable.getValueAt(row, 0).toString().contains("Owner"))
				{
					for(int col = 1; col < aclTable.getColumnCount() - 1; col++)
					{
						aclTable.setValueAt(true, row, col);
					}
				}
			}
		}catch(RuntimeException re)
		{
			String stackTrace = LogUtil.stackTraceToString(re);
			appContext.removeEntry(" Exception while setting Private Permissions Error- " + re.getMessage() + "Stacktrace " + stackTrace
					+ " Cause " + re.getCause());
		}
	}

	/**
	 * Add a row without permissions for the given user
	 * 
	 * @param userName
	 * 		name of user
	 */
	void addRowEvent(String userName)
	{
		try
		{
			appContext.setStatus("BucketObjectACL: addRowEvent() is invoked");
			// Flags here are Boolean, unlike the "true"/"false" text from addPermission;
			// savePermissions reads both through toString. The id starts empty, and the row has
			// five entries in grantee mode or seven otherwise, matching the columns.
			Vector rowData = new Vector();
			rowData.add(userName);
			rowData.add(Boolean.valueOf(false));
			rowData.add(Boolean.valueOf(false));
			rowData.add(Boolean.valueOf(false));
			if(granteeMode)
			{
				rowData.add("");
			}
			else
			{
				rowData.add(Boolean.valueOf(false));
				rowData.add(Boolean.valueOf(false));
				rowData.add("");
			}
			aclTableModel.addRow(rowData);
			appContext.setStatus("BucketObjectACL: return from addRowEvent() ");
		}catch(RuntimeException re)
		{
			String stackTrace = LogUtil.stackTraceToString(re);
			appContext.removeEntry("Exception while  adding Row Event Error -" + re.getMessage() + "Stacktrace " + stackTrace
					+ " Cause " + re.getCause());
		}
	}

	/**
	 * Remove the selected row from acl table
	 */
	void deleteRowEvent()
	{
		try
		{
			appContext.setStatus("BucketObjectACL: deleteRowEvent() is invoked");
			// getSelectedRow gives -1 when no row is selected; otherwise only the first selected
			// row is removed.
			if(aclTable.getSelectedRow() == -1)
			{
				browser.showStatus("Select one row", false);
				appContext.setStatus("BucketObjectACL: exit from deleteRowEvent()");
				return;
			}
			try
			{
				aclTableModel.removeRow(aclTable.getSelectedRow());
			}catch(RuntimeException re)
			{
				String stackTrace = LogUtil.stackTraceToString(re);
				appContext.removeEntry("Exception while deleting Row Event Error - " + re.getMessage() + "Stacktrace " + stackTrace
						+ " Cause " + re.getCause());
			}
			appContext.setStatus("BucketObjectACL: exit from deleteRowEvent()");
		}catch(RuntimeException re)
		{
			String stackTrace = LogUtil.stackTraceToString(re);
			appContext.removeEntry("Exception while deleting Row Event() Error - " + re.getMessage() + "Stacktrace " + stackTrace
					+ " Cause " + re.getCause());
		}
	}

	/**
	 * Ask for a new custom header and add it to the defaults table
	 */
	void addDefaultHeader()
	{
		try
		{
			// The window holding addHeaderButton must be a JDialog for this cast. The keys already
			// in the table are handed to the header dialog before it opens.
			HeaderDialogPanel headerDialog = new HeaderDialogPanel(appContext, (JDialog)LogUtil.getParentWindow((Container)addHeaderButton));
			Vector existingKeys = new Vector();
			for(int count = 0; count < defaultsTableModel.getRowCount(); count++)
			{
				existingKeys.add(defaultsTableModel.getValueAt(count, 0));
			}
			headerDialog.setExistingHeaders(existingKeys);
			headerDialog.showMetadataDialog();
			Vector header = headerDialog.getAddedHeaders();
			// A null result adds nothing.
			if(header == null)
				return;
			// A header whose name contains website-redirect-location, in any case, is refused with
			// a message instead of being added. Any other header is appended, and the new last row
			// is selected.
			if(!((String)header.get(0)).toLowerCase().contains("website-redirect-location"))
			{
				if(header.size() > 0)
					defaultsTableModel.addRow(header);
				int rowCount = defaultsTable.getRowCount();
				if(rowCount > 0)
					defaultsTable.changeSelection(rowCount - 1, 0, false, false);
				return;
			}
			try
			{
				JOptionPane.showMessageDialog(defaultsTable.getParent().getParent(),
						"You can not apply website redirect location on multiple S3 objects");
			}catch(Exception e1)
			{
				// failure to show the message is ignored
			}
		}catch(Exception e)
		{
			String stackTrace = LogUtil.stackTraceToString(e);
			appContext.removeEntry("Exception while displaying frame for set default window " + e.getMessage() + "Stacktrace " + stackTrace
					+ "Cause " + e.getCause());
		}
	}
	
}
