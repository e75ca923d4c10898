/*
 * Builds and manages the Swing toolbars, drop-down popups and right-click menus for a bucket view
 * and an object view, then switches their enabled and visible state on request. A caller injects
 * MainController, BucketObjectController and BucketOperationEvent through setters, creates the two
 * JToolBar instances, and then calls the four build methods. Each build method creates its
 * components, stores them in fields, assigns action commands and attaches listener objects that
 * are handed this manager. Toolbar contents and order come from a comma-separated option list read
 * from the config file. Visibility follows static AppConfig flags unless mainFrame.controlsLocked
 * is set, and failures inside each block are caught and passed to mainFrame instead of being
 * thrown.
 */
package com.lordara.main;

import java.awt.Font;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import com.lordara.util.AppConfig;

/**
 * No explicit constructor exists, so every component field except bucketDefaultPopupMenu starts
 * null. The enable and visibility methods dereference fields from all four build methods, so they
 * throw NullPointerException if any build has not run yet. buildObjectToolBar also needs
 * renameObjectItem, which only buildObjectContextMenu creates.
 */
public final class ToolBarMenuManager {
	/**
	 * Set through setMainFrame. Every build, enable and visibility method reads it for status
	 * output, error reports and the controlsLocked flag, so it must be set before any of them is
	 * called.
	 */
	MainController mainFrame=null;
	 /**
	  * Created by buildObjectContextMenu and holding copy, move and rename. hideGroupIcons hides
	  * it, and updateIconVisibility shows it again only when at least one of the move, rename or
	  * copy flags is true and hideObjectOps is false.
	  */
	 public javax.swing.JMenu copyMoveMenu = null;
	public JMenuItem copyObjectItem = null;
	/**
	 * Enabled only while listingPanel.queueOnly is true (see setCopyRestoreEnabled and
	 * setObjectMenuItemsEnabled). Its visibility follows AppConfig.showVersionOps rather than a
	 * restore-specific flag.
	 */
	private JMenuItem restoreObjectItem = null;
	public javax.swing.JMenuItem moveObjectItem = null;
	/**
	 * Created in buildObjectContextMenu, but its action command is assigned in buildObjectToolBar,
	 * so the context menu has to be built before the object toolbar.
	 */
	private  javax.swing.JMenuItem renameObjectItem = null;
	/**
	 * Context-menu counterparts of versioningEnableItem and versioningSuspendItem. They carry the
	 * same "Set Versioning" and "Remove Versioning" commands, but each pair has its own handler
	 * objects.
	 */
	private JMenuItem bucketVersioningSetItem =null;
    private JMenuItem bucketVersioningRemoveItem =null;
	private JMenuItem updateObjectMetadataItem = null;
	public javax.swing.JMenuItem copyBucketItem = null;
	/** The object item that only a single selection enables (Properties). */
	public JMenuItem singleSelectionItem = null;
	public javax.swing.JMenuItem moveBucketItem = null;
	public javax.swing.JPopupMenu bucketActionsMenu = null;
	public javax.swing.JPopupMenu bucketBatchMenu =null;
    public JButton tipsButton =null;
    public javax.swing.JButton distributionButton = null;
	public javax.swing.JButton batchOperationBucketButton = null;
	private javax.swing.JMenuItem createBucketItem = null;
	private javax.swing.JMenuItem deleteBucketItem = null;
	private javax.swing.JMenuItem countBucketItem = null;
	public javax.swing.JButton bucketOperationButton = null;
	/**
	 * Unlike the other popups, this one gets an instance at construction. buildBucketToolBar
	 * replaces it with a fresh JPopupMenu on every call.
	 */
	public javax.swing.JPopupMenu bucketDefaultPopupMenu = new JPopupMenu();
	private javax.swing.JMenuItem setBucketDefaultsItem = null;
	private javax.swing.JMenuItem removeBucketDefaultsItem = null;
	private javax.swing.JMenuItem editBucketDefaultsItem = null;
	public javax.swing.JButton bucketDefaultButton = null;
	public javax.swing.JPopupMenu bucketLoggingPopupMenu = null;
	private javax.swing.JMenuItem setBucketLoggingItem = null;
	private javax.swing.JMenuItem removeBucketLoggingItem = null;
	public javax.swing.JPopupMenu distributionPopupMenu = null;
	private javax.swing.JMenuItem listDistributionItem = null;
	private javax.swing.JMenuItem createDistributionItem = null;
	public javax.swing.JButton bucketLoggingButton = null;
	private javax.swing.JButton bucketCompareButton = null;
	public javax.swing.JButton transferPanelButton = null;
	public javax.swing.JButton advancedBucketButton = null;
	/**
	 * Popup content for the Advanced bucket drop-down: quick delete, CSV export, and the requester
	 * pays, versioning, policy, CORS, notification, website, lifecycle and tagging submenus, all
	 * filled by buildBucketToolBar.
	 */
	public javax.swing.JPopupMenu quickDeleteBucketPopupMenu = null;
	private javax.swing.JMenuItem quickDeleteBucketItem = null;
	private javax.swing.JMenuItem exportBucketCsvItem = null;
	public javax.swing.JMenu bulkMetadataMenu =null;
	private javax.swing.JMenu requesterPaysMenu = null;
	private javax.swing.JMenu bucketVersioningMenu = null;
	private javax.swing.JMenu bucketEncryptionMenu = null;
	private JMenuItem addBucketMetadataItem = null;
	private JMenuItem editBucketMetadataItem = null;
	private JMenuItem deleteBucketMetadataItem = null;
	private JMenuItem bucketAclBatchItem = null;
	private JMenuItem decryptBucketItem = null; 
	private JMenuItem encryptBucketItem = null;
	
	private javax.swing.JMenuItem decryptObjectItem = null;
	private javax.swing.JMenuItem encryptObjectItem = null;
	private javax.swing.JMenuItem encryptObjectPopupItem = null;
	private javax.swing.JMenuItem decryptObjectPopupItem = null;
	public javax.swing.JPopupMenu objectFilesPopupMenu = null;
	public javax.swing.JPopupMenu objectBatchPopupMenu = null;
	public javax.swing.JMenu updateMetadataObjectMenu = null;
	private javax.swing.JMenu objectEncryptionMenu = null;
	private javax.swing.JMenu objectPopupEncryptionMenu = null;
	public JMenuItem addMetadataObjectItem = null;
	public JMenuItem editMetadataObjectItem = null;
	public JMenuItem deleteMetadataObjectItem = null;
	private JMenuItem objectAclBatchItem;
	private javax.swing.JMenuItem uploadFileItem = null;
	private javax.swing.JMenuItem deleteFileItem = null;
	private javax.swing.JMenuItem downloadFileItem = null;
	public javax.swing.JButton fileOperationButton = null;
	public javax.swing.JButton webUrlButton =null;
	public JButton batchOperationObjectButton = null;
	private JButton listVersionsButton =null;		
	public javax.swing.JPopupMenu fileOperationPopupMenu = null;
	public javax.swing.JMenuItem uploadQueueItem = null;
	public javax.swing.JMenuItem deleteQueueItem = null;
	public javax.swing.JMenuItem downloadQueueItem = null;
	public javax.swing.JButton queueButton = null;
	public javax.swing.JButton objectCompareButton = null;
	public javax.swing.JToolBar objectToolBar = null;
	public JButton advancedObjectButton = null;
	private javax.swing.JMenuItem quickDeleteObjectItem = null;
	private javax.swing.JMenuItem exportObjectCsvItem = null;
	public javax.swing.JPopupMenu objectQuickDeletePopupMenu = null;
	public javax.swing.JButton searchButton = null;
	public javax.swing.JPopupMenu searchPopupMenu = null;
	public javax.swing.JMenuItem searchByPrefixItem = null;
	public javax.swing.JMenuItem searchByPrefixDelimiterItem = null;
	private javax.swing.JMenuItem manageDistributionItem = null;
	private javax.swing.JMenuItem exportBucketPopupCsvItem = null;
	private javax.swing.JMenuItem updateBucketStorageTypeItem=null;
	private javax.swing.JMenu deleteBucketMenu = null;
	private javax.swing.JMenu bucketVersioningPopupMenu = null;
	private javax.swing.JMenu deleteFileMenu = null;
	private javax.swing.JMenuItem quickDeleteBucketPopupItem = null;
	private javax.swing.JMenuItem quickDeleteObjectPopupItem = null;
	public javax.swing.JMenuItem compareToBucketItem = null;
	public javax.swing.JMenuItem compareToObjectItem = null;
	private javax.swing.JMenuItem showObjectVersionsItem = null;
	private javax.swing.JMenuItem updateObjectStorageTypeItem=null;
	private javax.swing.JMenu redirectLocationMenu = null;
	private javax.swing.JMenuItem setRedirectLocationItem = null;
	private javax.swing.JMenuItem removeRedirectLocationItem = null;
	
	private javax.swing.JMenuItem selectRightBucketItem = null;
	private javax.swing.JMenuItem selectRightObjectItem = null;
	private javax.swing.JMenu bucketLoggingMenu = null;
	private javax.swing.JMenu uploadDownloadMenu = null;
	private javax.swing.JMenu bucketDefaultsMenu =  null;
	private javax.swing.JMenu bucketNotificationsMenu = null;
	
	/**
	 * Created, captioned and wired in buildObjectToolBar, and included in the enable methods.
	 * customizeObjectToolBar has no option token for it, so it is never placed on the object
	 * toolbar by that method.
	 */
	private javax.swing.JButton stopAclListingButton =  null;
	public javax.swing.JMenu addToQueueMenu = null;
	private Hashtable<String,String> quickSettingsTable = new Hashtable<String,String>();
	private javax.swing.JButton bucketPropertiesButton=null,objectPropertiesButton=null;
	public javax.swing.JButton nextButton=null;
	/**
	 * Scratch icon fields reused while buttons are built. In buildObjectToolBar, aclIcon holds the
	 * refresh, ACL and new-folder icons in turn, so after a build it refers to whichever was
	 * loaded last.
	 */
	private javax.swing.ImageIcon aclIcon =  null;
	private javax.swing.ImageIcon refreshIcon=null;
	private javax.swing.ImageIcon  stopAclIcon=null;
	private javax.swing.JButton objectRefreshButton =null,bucketRefreshButton=null,bucketAclButton=null,objectAclButton=null;
	public javax.swing.JButton newFolderButton = null;
	private javax.swing.JMenu bucketRequesterPaysMenu=null;
	public javax.swing.JPopupMenu objectContextMenu=null,bucketContextMenu=null;
	
	private javax.swing.JMenuItem uploadFilePopupItem=null,downloadFilePopupItem=null,createFolderPopupItem=null,deleteFilesPopupItem=null,
	refreshFileListingItem=null,objectAclPopupItem=null,
	generateWebUrlItem=null,objectPropertiesItem=null,exportObjectPopupCsvItem=null,cloudFrontInvalidationItem=null;
	
	private javax.swing.JMenuItem createBucketPopupItem=null,listBucketVersionsItem=null,downloadBucketFilesItem=null,refreshBucketListingItem=null,
	deleteBucketPopupItem=null,uploadBucketFilesItem=null,bucketAclPopupItem=null,setBucketLoggingPopupItem=null,removeBucketLoggingPopupItem=null,
	addThirdPartyBucketItem=null,addNotificationPopupItem=null,listNotificationsPopupItem=null,disableNotificationsPopupItem=null,setBucketDefaultsPopupItem=null
	,removeBucketDefaultsPopupItem=null,editBucketDefaultsPopupItem=null;
	private javax.swing.JMenu webUrlMenu =null;
	private javax.swing.JButton s3WebsiteUrlButton = null;
	
	private javax.swing.JMenuItem uploadQueuePopupItem=null,downloadQueuePopupItem=null,deleteQueuePopupItem=null,bucketPropertiesPopupItem=null;
	/**
	 * Scratch URL reassigned before each image lookup in every build method. Class.getResource
	 * returns null for a missing image, and the ImageIcon(URL) constructor then throws
	 * NullPointerException; the enclosing catch blocks report it.
	 */
	private java.net.URL resourceUrl =null;
	public javax.swing.JToolBar bucketToolBar=null;
	private javax.swing.JToolBar objectSideToolBar=null;
	private ThreadGroup objectListingThread= new ThreadGroup("ObjListing") ;
	private ThreadGroup bucketListingThread= new ThreadGroup("BucketListing") ;
	private ThreadGroup bucketAclThread=new ThreadGroup("BucketACL") ;
	private ThreadGroup objectAclThread=new ThreadGroup("ObjectACL") ;
	Boolean isSort=false;
	Hashtable<String,URL> folderPathTable= new Hashtable<String,URL>();
	private StringBuffer strBuff=new StringBuffer();
	StringBuffer buf=new StringBuffer();
	StringBuffer buf1=new StringBuffer();
    private javax.swing.JMenuItem requesterPaySetPopupItem=null;
	private javax.swing.JMenuItem requesterPayRemovePopupItem=null;
	
/**
 * Read for queueOnly, objectTable2, showStatus, busy2 and lastError. setCopyRestoreEnabled and
 * setObjectMenuItemsEnabled need it set. validateVersionSelection returns false when it or its
 * table is null.
 */
BucketObjectController listingPanel = null;
BucketOperationEvent bucketTree =null;
private javax.swing.JMenuItem requesterPaySetMenuItem =null;
	private javax.swing.JMenuItem requesterPayRemoveMenuItem=null;
	private javax.swing.JMenuItem versioningEnableItem = null;
    private javax.swing.JMenuItem versioningSuspendItem=null;
    private javax.swing.JMenu bucketPolicyMenu = null;
    private javax.swing.JMenuItem bucketPolicySetItem = null;
    private javax.swing.JMenuItem bucketPolicyDeleteItem = null;
    private javax.swing.JMenu corsConfigMenu = null;
    private javax.swing.JMenuItem corsSetItem=null;
    private javax.swing.JMenuItem corsDeleteItem=null;
    private javax.swing.JMenu notificationMenu = null;
    private javax.swing.JMenuItem listNotificationsItem = null;
    private javax.swing.JMenuItem disableNotificationsItem = null;
    private javax.swing.JMenuItem addNotificationItem = null;
	/**
	 * When true, updateIconVisibility leaves the move and copy bucket items, the move, rename and
	 * copy object items, and the object compare controls untouched, so they keep their earlier
	 * visibility. It also leaves copyMoveMenu hidden after hideGroupIcons.
	 */
	public boolean hideObjectOps=false;
	/**
	 * The three separators are kept as fields so updateIconVisibility can hide each one together
	 * with the bucket item it belongs to. They are created even when compactMenus keeps them out
	 * of the menu, so those setVisible calls never meet a null.
	 */
	private JSeparator firstBucketMenuSeparator;
	private JSeparator secondBucketMenuSeparator;
	private JSeparator thirdBucketMenuSeparator;
    private javax.swing.JMenu websiteMenu = null;
    private javax.swing.JMenu objectLifecycleMenu = null;
    private javax.swing.JMenuItem setWebsiteItem = null;
    private javax.swing.JMenuItem getWebsiteItem = null;
    private javax.swing.JMenuItem removeWebsiteItem = null;
    private javax.swing.JMenuItem setObjectLifecycleItem = null;
    private javax.swing.JMenuItem removeObjectLifecycleItem = null;
    private javax.swing.JMenu bucketTaggingMenu = null;
    private javax.swing.JMenuItem addTagItem = null;
    private javax.swing.JMenuItem removeTagItem = null;
    private javax.swing.JMenuItem restoreGlacierItem = null;
 
	
	public final void setMainFrame(MainController passedMain){
		mainFrame=passedMain;
	}
	public final void setListingPanel(BucketObjectController passedPanel){
		listingPanel=passedPanel;
	}
	public final void setBucketTree(BucketOperationEvent passedTree){
		bucketTree=passedTree;
	}
	/**
	 * Returns null until buildBucketContextMenu has run; each rebuild returns a new instance.
	 */
	public final JPopupMenu getBucketContextMenu(){
		return bucketContextMenu;
	}
	public final JPopupMenu getObjectContextMenu(){
		return objectContextMenu;
	}
	
	/**
	 * Must run once before buildBucketToolBar, which only clears and refills this instance.
	 * Calling it again replaces the reference, so a container that already holds the old toolbar
	 * keeps showing the old one.
	 */
	public final void createBucketToolBar(){
		bucketToolBar=new JToolBar();
	}
	/**
	 * Rebuilds the bucket toolbar and its drop-down popups. It clears the toolbar, creates every
	 * button, popup and menu item with its icon, places buttons through customizeBucketToolBar,
	 * adds the tips button if mainFrame has new tips, then assigns commands and listeners. Every
	 * call makes new component instances and overwrites the fields. isClassic true keeps icon-only
	 * buttons and omits the transfer panel button; false adds captions and the small caption
	 * style.
	 */
	public final void buildBucketToolBar(boolean isClassic){
		
		
		try{
			// Clearing first means a repeated call, for example with a different isClassic value,
			// does not stack a second set of buttons on the toolbar.
			bucketToolBar.removeAll();
			 
		    bucketToolBar.setFloatable(false);
			// Only used to skip setBucketButtonTexts. isClassic itself is passed on to
			// customizeBucketToolBar.
			final boolean compact=isClassic;  
			// Component creation has its own try, so a failure here is reported and layout and
			// wiring still run. Fields not yet reassigned keep their earlier value, which is null
			// on a first call, and the wiring block then fails at the first such field.
			try{
				mainFrame.setStatus("Enter in setting Bucket Tool Icons");
				// Images are looked up from the classpath root through MainController's class, so
				// a missing image file makes the ImageIcon constructor throw (see resourceUrl).
				// The same lookup pattern repeats for every icon below.
				resourceUrl = MainController.class.getResource("/images/refresh.png");
				refreshIcon=new javax.swing.ImageIcon(resourceUrl);
				bucketRefreshButton = new javax.swing.JButton("",refreshIcon);
				bucketRefreshButton.setToolTipText("Bucket Refresh");
				resourceUrl = MainController.class.getResource("/images/bucketaclsmall.png");
				aclIcon=new javax.swing.ImageIcon(resourceUrl);
				bucketAclButton = new javax.swing.JButton("",aclIcon);
				bucketAclButton.setToolTipText("Bucket ACL");
				resourceUrl = MainController.class.getResource("/images/bucketproperty.png");
				bucketPropertiesButton = new javax.swing.JButton("", new ImageIcon(resourceUrl));
				bucketPropertiesButton.setToolTipText("Bucket Properties");
				
				
				// Drop-down for create, delete, copy, move and count, laid out as create,
				// separator, delete, separator, copy, move, separator, count when compactMenus is
				// off.
				bucketActionsMenu=new javax.swing.JPopupMenu();
				resourceUrl = MainController.class.getResource("/images/tbarcreatebkt.png");
				createBucketItem= new JMenuItem("Create", new javax.swing.ImageIcon(resourceUrl));
				resourceUrl = MainController.class.getResource("/images/delete.png");
				deleteBucketItem=new JMenuItem("Delete",new javax.swing.ImageIcon(resourceUrl));
				resourceUrl = MainController.class.getResource("/images/bucketcountsmall.png");
				countBucketItem= new JMenuItem("Count",new javax.swing.ImageIcon(resourceUrl));
			
				resourceUrl = MainController.class.getResource("/images/bucketcopy.png");
			    copyBucketItem =new JMenuItem("Copy",new javax.swing.ImageIcon(resourceUrl));
			    resourceUrl = MainController.class.getResource("/images/bucketmove.png");
			    moveBucketItem= new  JMenuItem("Move",new javax.swing.ImageIcon(resourceUrl));
			
			    bucketActionsMenu.add(createBucketItem);
			    firstBucketMenuSeparator=new javax.swing.JSeparator(); 
	// With compactMenus on, the separator object is created but never added, so the later
	// setVisible calls on it change nothing on screen.
	if(!com.lordara.util.AppConfig.compactMenus){bucketActionsMenu.add(firstBucketMenuSeparator);}
				bucketActionsMenu.add(deleteBucketItem);
				secondBucketMenuSeparator=new javax.swing.JSeparator();
	if(!com.lordara.util.AppConfig.compactMenus){bucketActionsMenu.add(secondBucketMenuSeparator);}
				bucketActionsMenu.add(copyBucketItem);
				bucketActionsMenu.add(moveBucketItem);
			    thirdBucketMenuSeparator=new javax.swing.JSeparator();
	if(!com.lordara.util.AppConfig.compactMenus){bucketActionsMenu.add(thirdBucketMenuSeparator);}
			    bucketActionsMenu.add(countBucketItem);
			    resourceUrl = MainController.class.getResource("/images/bucketbig.png");
				// The Bucket drop-down button. updateIconVisibility shows it through the create,
				// delete and count blocks.
				bucketOperationButton = new javax.swing.JButton("",new ImageIcon(resourceUrl));
					bucketOperationButton.setToolTipText("Bucket Operation");
				
				
				
				// Toolbar defaults popup with items in the order set, edit, remove.
				// buildBucketContextMenu builds separate items for the same three actions in the
				// order set, remove, edit.
				bucketDefaultPopupMenu= new javax.swing.JPopupMenu();
				resourceUrl = MainController.class.getResource("/images/setdefaultbig.png");
				bucketDefaultButton=new javax.swing.JButton("",new ImageIcon(resourceUrl)); 
				bucketDefaultButton.setToolTipText("Bucket Default");
				
				resourceUrl = MainController.class.getResource("/images/setdefault.png");
				
				setBucketDefaultsItem =new JMenuItem("Set", new javax.swing.ImageIcon(resourceUrl));
				resourceUrl = MainController.class.getResource("/images/editdefault.png");
				editBucketDefaultsItem =new JMenuItem("Edit",new javax.swing.ImageIcon(resourceUrl));
				resourceUrl = MainController.class.getResource("/images/removedefault.png");
				removeBucketDefaultsItem =new JMenuItem("Remove",new javax.swing.ImageIcon(resourceUrl));
				bucketDefaultPopupMenu.add(setBucketDefaultsItem);
				if(!com.lordara.util.AppConfig.compactMenus){bucketDefaultPopupMenu.addSeparator();}
				bucketDefaultPopupMenu.add(editBucketDefaultsItem);
				if(!com.lordara.util.AppConfig.compactMenus){bucketDefaultPopupMenu.addSeparator();}
				bucketDefaultPopupMenu.add(removeBucketDefaultsItem);
  			
				// Logging popup with set and remove items. Its button is only shown by
				// updateIconVisibility when showBucketLogging is true.
				bucketLoggingPopupMenu= new javax.swing.JPopupMenu();
			 
			
			    
			    resourceUrl = MainController.class.getResource("/images/bucket_logging_big.png");
			    bucketLoggingButton=new  javax.swing.JButton("", new ImageIcon(resourceUrl));
			    bucketLoggingButton.setToolTipText("Bucket Logging");
				resourceUrl = MainController.class.getResource("/images/bucket_logging_set.png");
				setBucketLoggingItem =new javax.swing.JMenuItem("Set", new ImageIcon(resourceUrl));
				resourceUrl = MainController.class.getResource("/images/bucket_logging_remove.png");
				removeBucketLoggingItem =new javax.swing.JMenuItem("Remove", new ImageIcon(resourceUrl));
				bucketLoggingPopupMenu.add(setBucketLoggingItem);
				if(!com.lordara.util.AppConfig.compactMenus){bucketLoggingPopupMenu.addSeparator();}
				bucketLoggingPopupMenu.add(removeBucketLoggingItem);
				 
			 
			    
			    resourceUrl = MainController.class.getResource("/images/addtocompare.png");
				bucketCompareButton=new  javax.swing.JButton("", new ImageIcon(resourceUrl));
			    bucketCompareButton.setToolTipText("Bucket Compare");
				
			    // Contents are added further down, after each submenu has been filled.
			    quickDeleteBucketPopupMenu = new javax.swing.JPopupMenu();
				resourceUrl = MainController.class.getResource("/images/bucketquickdelete_dropdown.png");
				advancedBucketButton=new javax.swing.JButton("",new ImageIcon(resourceUrl));
			
				advancedBucketButton.setToolTipText("Advanced");
			 
				resourceUrl = MainController.class.getResource("/images/quick_delete_bucket.png");
				quickDeleteBucketItem= new javax.swing.JMenuItem("Quick Delete",new ImageIcon(resourceUrl));
				resourceUrl = MainController.class.getResource("/images/export_to_csv.png");
				exportBucketCsvItem= new javax.swing.JMenuItem("Export To CSV",new ImageIcon(resourceUrl));
				// The submenus are created up front and receive their items further down. Each one
				// is later shown or hidden as a whole by its own AppConfig flag in
				// updateIconVisibility.
				requesterPaysMenu=new javax.swing.JMenu("Requester Pays");
				resourceUrl = MainController.class.getResource("/images/request_paid_bucket.png");
				requesterPaysMenu.setIcon(new ImageIcon(resourceUrl));
				bucketVersioningMenu=new JMenu("Versioning");
				resourceUrl = MainController.class.getResource("/images/versioning.png");
				bucketVersioningMenu.setIcon(new ImageIcon(resourceUrl));
				bucketPolicyMenu=new javax.swing.JMenu("Bucket Policy");
				resourceUrl = MainController.class.getResource("/images/bucket_policy.png");
				bucketPolicyMenu.setIcon(new ImageIcon(resourceUrl));
				corsConfigMenu=new javax.swing.JMenu("CORS Config");
				resourceUrl = MainController.class.getResource("/images/cors_config.png");
				corsConfigMenu.setIcon(new ImageIcon(resourceUrl));
				notificationMenu=new javax.swing.JMenu("Notification");
				resourceUrl = MainController.class.getResource("/images/notification.png");
				notificationMenu.setIcon(new ImageIcon(resourceUrl));
				websiteMenu=new javax.swing.JMenu("Website");
				resourceUrl = MainController.class.getResource("/images/s3website.png");
				websiteMenu.setIcon(new ImageIcon(resourceUrl));
				//requesterPays Menu
				resourceUrl = MainController.class.getResource("/images/request_paid_bucket_set.png");
				
				requesterPaySetMenuItem=new javax.swing.JMenuItem("Set", new ImageIcon(resourceUrl));
				requesterPaysMenu.add(requesterPaySetMenuItem);
				if(!com.lordara.util.AppConfig.compactMenus){requesterPaysMenu.addSeparator();}
				resourceUrl = MainController.class.getResource("/images/request_paid_bucket_remove.png");
				requesterPayRemoveMenuItem=new javax.swing.JMenuItem("Remove", new ImageIcon(resourceUrl));
				requesterPaysMenu.add(requesterPayRemoveMenuItem);
				objectLifecycleMenu=new javax.swing.JMenu("Object Life Cycle");
				resourceUrl = MainController.class.getResource("/images/objectlifecycle.png");
				objectLifecycleMenu.setIcon(new ImageIcon(resourceUrl));
				quickDeleteBucketPopupMenu.add(quickDeleteBucketItem);
				if(!com.lordara.util.AppConfig.compactMenus){quickDeleteBucketPopupMenu.addSeparator();}
				quickDeleteBucketPopupMenu.add(exportBucketCsvItem);
				if(!com.lordara.util.AppConfig.compactMenus){quickDeleteBucketPopupMenu.addSeparator();}
				// Advanced popup order follows the add calls: quick delete, export CSV, requester
				// pays, versioning, policy, CORS, notification, website, lifecycle, tagging. Only
				// the first three entries are separated, and only when compactMenus is off.
				quickDeleteBucketPopupMenu.add(requesterPaysMenu);
				resourceUrl = MainController.class.getResource("/images/versioning_enable.png");
				 
				// Labelled "Set" but given the "Set Versioning" command in the wiring block.
				// versioningSuspendItem is labelled "Remove" and sends "Remove Versioning".
				versioningEnableItem=new javax.swing.JMenuItem("Set",new ImageIcon(resourceUrl));
				versioningEnableItem.setToolTipText("Enable the versioning on selected bucket");
				bucketVersioningMenu.add(versioningEnableItem);
				if(!com.lordara.util.AppConfig.compactMenus){bucketVersioningMenu.addSeparator();}
				resourceUrl = MainController.class.getResource("/images/versioning_suspend.png");
				versioningSuspendItem=new javax.swing.JMenuItem("Remove", new ImageIcon(resourceUrl));
				versioningSuspendItem.setToolTipText("Suspend the versioning on selected bucket");
				bucketVersioningMenu.add(versioningSuspendItem);
				quickDeleteBucketPopupMenu.add(bucketVersioningMenu);
				resourceUrl = MainController.class.getResource("/images/bucket_policy_set.png");
				bucketPolicySetItem=new javax.swing.JMenuItem("Set", new ImageIcon(resourceUrl));
				bucketPolicySetItem.setToolTipText("Set the Bucket Policy of selected bucket");
				bucketPolicyMenu.add(bucketPolicySetItem);
				if(!com.lordara.util.AppConfig.compactMenus){bucketPolicyMenu.addSeparator();}
				resourceUrl = MainController.class.getResource("/images/bucket_policy_delete.png");
				bucketPolicyDeleteItem=new javax.swing.JMenuItem("Remove", new ImageIcon(resourceUrl));
				bucketPolicyDeleteItem.setToolTipText("Delete the Bucket Policy of selected bucket");
				bucketPolicyMenu.add(bucketPolicyDeleteItem);
				quickDeleteBucketPopupMenu.add(bucketPolicyMenu);
				resourceUrl = MainController.class.getResource("/images/cors_config_set.png");
				corsSetItem=new javax.swing.JMenuItem("Set",new javax.swing.ImageIcon(resourceUrl));
				corsSetItem.setToolTipText("Set the CORS Config for selected bucket");
				corsConfigMenu.add(corsSetItem);
				if(!com.lordara.util.AppConfig.compactMenus){corsConfigMenu.addSeparator();}
				resourceUrl = MainController.class.getResource("/images/cors_config_delete.png");
				corsDeleteItem=new javax.swing.JMenuItem("Remove", new ImageIcon(resourceUrl));
				corsDeleteItem.setToolTipText("Delete the CORS Config for selected bucket");
				corsConfigMenu.add(corsDeleteItem);
				quickDeleteBucketPopupMenu.add(corsConfigMenu);
				resourceUrl = MainController.class.getResource("/images/notification_add.png");
				addNotificationItem=new javax.swing.JMenuItem("Add Notification",new ImageIcon(resourceUrl));
				addNotificationItem.setToolTipText("Add Notification on selected bucket");
				notificationMenu.add(addNotificationItem);
				if(!com.lordara.util.AppConfig.compactMenus){notificationMenu.addSeparator();}
				resourceUrl = MainController.class.getResource("/images/notification_list.png");
				listNotificationsItem= new javax.swing.JMenuItem("List Notifications",new ImageIcon(resourceUrl));
				listNotificationsItem.setToolTipText("List Notifications of selected bucket");
				notificationMenu.add(listNotificationsItem);
				if(!com.lordara.util.AppConfig.compactMenus){notificationMenu.addSeparator();}
				resourceUrl = MainController.class.getResource("/images/notification_disable.png");
				disableNotificationsItem= new javax.swing.JMenuItem("Disable Notifications",new ImageIcon(resourceUrl));
				disableNotificationsItem.setToolTipText("Disable Notifications of selected bucket");
				notificationMenu.add(disableNotificationsItem);
				quickDeleteBucketPopupMenu.add(notificationMenu);
				resourceUrl = MainController.class.getResource("/images/s3website_set.png");
				setWebsiteItem= new javax.swing.JMenuItem("Set S3 Website",new ImageIcon(resourceUrl));
				setWebsiteItem.setToolTipText("Set S3 Website on selected bucket");
				websiteMenu.add(setWebsiteItem);
				if(!com.lordara.util.AppConfig.compactMenus){websiteMenu.addSeparator();}
				resourceUrl = MainController.class.getResource("/images/s3website_get.png");
				getWebsiteItem= new javax.swing.JMenuItem("Get S3 Website",new ImageIcon(resourceUrl));
				getWebsiteItem.setToolTipText("Get S3 Website Details of selected bucket");
				websiteMenu.add(getWebsiteItem);
				if(!com.lordara.util.AppConfig.compactMenus){websiteMenu.addSeparator();}
				resourceUrl = MainController.class.getResource("/images/s3website_remove.png");
				removeWebsiteItem= new javax.swing.JMenuItem("Remove S3 Website",new ImageIcon(resourceUrl));
				removeWebsiteItem.setToolTipText("Remove S3 Website of selected bucket");
				websiteMenu.add(removeWebsiteItem);
				quickDeleteBucketPopupMenu.add(websiteMenu);
				
				resourceUrl = MainController.class.getResource("/images/objectlifecycle_set.png");
				setObjectLifecycleItem= new javax.swing.JMenuItem("Set Object Life Cycle",new ImageIcon(resourceUrl));
				setObjectLifecycleItem.setToolTipText("Set S3 object life cycle on selected bucket");
				objectLifecycleMenu.add(setObjectLifecycleItem);
				if(!com.lordara.util.AppConfig.compactMenus){objectLifecycleMenu.addSeparator();}
				resourceUrl = MainController.class.getResource("/images/objectlifecycle_remove.png");
				removeObjectLifecycleItem= new javax.swing.JMenuItem("Remove Object Life Cycle",new ImageIcon(resourceUrl));
				removeObjectLifecycleItem.setToolTipText("Remove S3 object life cycle on selected bucket");
			    objectLifecycleMenu.add(removeObjectLifecycleItem);
			    quickDeleteBucketPopupMenu.add(objectLifecycleMenu);
			
			    resourceUrl = MainController.class.getResource("/images/tip_of_the_day.png");
                

			    // Always captioned and styled whatever isClassic is, and placed on the toolbar
			    // only when mainFrame.hasNewTips() is true. It is wired with a listener in both
			    // cases.
			    tipsButton = new JButton("Tips",new ImageIcon(resourceUrl));
			    tipsButton.setToolTipText("View the Latest Tips");
			    styleButton(tipsButton);
			    
			    resourceUrl = MainController.class.getResource("/images/distributebkt_drop.png");				
				distributionButton=new javax.swing.JButton("",new ImageIcon(resourceUrl));
				distributionButton.setToolTipText("Distribution");
			    // Holds list and create distribution. The distribution button is hidden or shown
			    // as a unit with these items by AppConfig.showCloudFront.
			    distributionPopupMenu= new javax.swing.JPopupMenu(); 
				resourceUrl = MainController.class.getResource("/images/distributebkt_list.png");
				listDistributionItem = new JMenuItem("List Distribution",new javax.swing.ImageIcon(resourceUrl));
				resourceUrl = MainController.class.getResource("/images/distributebkt_create.png");
				createDistributionItem =new JMenuItem("Create Distribution", new javax.swing.ImageIcon(resourceUrl));
				distributionPopupMenu.add(listDistributionItem);
				if(!com.lordara.util.AppConfig.compactMenus){distributionPopupMenu.addSeparator();}
				distributionPopupMenu.add(createDistributionItem);
				
				resourceUrl = MainController.class.getResource("/images/batch_operation_bucket.png");
				batchOperationBucketButton=new javax.swing.JButton("",new ImageIcon(resourceUrl));
				batchOperationBucketButton.setToolTipText("Batch Operation");
				// Batch drop-down holding the Update Metadata submenu, Update ACL and the Server
				// Side Encryption submenu.
				bucketBatchMenu= new javax.swing.JPopupMenu();
				//Bulk Metadata
				resourceUrl = MainController.class.getResource("/images/updatemetadata.png");
				bulkMetadataMenu=new javax.swing.JMenu("Update Metadata");
				bulkMetadataMenu.setIcon(new ImageIcon(resourceUrl));
				resourceUrl = MainController.class.getResource("/images/bucketaclsmall.png");
				bucketAclBatchItem= new JMenuItem("Update ACL",new ImageIcon(resourceUrl));
				 //Metadata Bulk
			  resourceUrl = MainController.class.getResource("/images/batch_add_metadata.png");
			  addBucketMetadataItem =new JMenuItem("Add Metadata",new ImageIcon(resourceUrl));
			  resourceUrl = MainController.class.getResource("/images/batch_update_metadata.png");
			  editBucketMetadataItem  =new JMenuItem("Edit Metadata",new ImageIcon(resourceUrl));
			  resourceUrl = MainController.class.getResource("/images/batch_remove_metadata.png");
			  deleteBucketMetadataItem=new JMenuItem("Delete Metadata",new ImageIcon(resourceUrl));
			  
			  bucketBatchMenu.add(bulkMetadataMenu);
			  if(!com.lordara.util.AppConfig.compactMenus){bucketBatchMenu.addSeparator();}
			  bucketBatchMenu.add(bucketAclBatchItem);
			      
			      bulkMetadataMenu.add(addBucketMetadataItem);
			      bulkMetadataMenu.add(editBucketMetadataItem);
			      bulkMetadataMenu.add(deleteBucketMetadataItem);
			      // SSE
			      bucketEncryptionMenu=new javax.swing.JMenu("Server Side Encryption");
					// This separator is added before the encryption submenu, so with compactMenus
					// off the order is metadata, separator, ACL, separator, encryption.
					if(!com.lordara.util.AppConfig.compactMenus){bucketBatchMenu.addSeparator();}
					resourceUrl = MainController.class.getResource("/images/server-side-encryption.png");
					bucketEncryptionMenu.setIcon(new ImageIcon(resourceUrl));
					bucketBatchMenu.add(bucketEncryptionMenu);
					resourceUrl = MainController.class.getResource("/images/server-encryption_set.png");
					encryptBucketItem=new javax.swing.JMenuItem("Encrypt",new javax.swing.ImageIcon(resourceUrl));
					resourceUrl = MainController.class.getResource("/images/server-encryption_remove.png");
					decryptBucketItem=new javax.swing.JMenuItem("Decrypt", new javax.swing.ImageIcon(resourceUrl));
					bucketEncryptionMenu.add(encryptBucketItem);
					bucketEncryptionMenu.add(decryptBucketItem);
					
					// Bucket tagging
					
					bucketTaggingMenu=new javax.swing.JMenu("Bucket Tagging");
					resourceUrl = MainController.class.getResource("/images/bucket_tagging.png");
					bucketTaggingMenu.setIcon(new ImageIcon(resourceUrl));
					resourceUrl = MainController.class.getResource("/images/bucket_tagging_set.png");
					addTagItem=new javax.swing.JMenuItem("Add Tag",new javax.swing.ImageIcon(resourceUrl));
					resourceUrl = MainController.class.getResource("/images/bucket_tagging_remove.png");
					removeTagItem=new javax.swing.JMenuItem("Remove Tag", new javax.swing.ImageIcon(resourceUrl));
					bucketTaggingMenu.add(addTagItem);
					bucketTaggingMenu.add(removeTagItem);
					// Tagging goes into the Advanced popup, not the batch menu, although it is
					// built in this batch section.
					quickDeleteBucketPopupMenu.add(bucketTaggingMenu);
				
		    resourceUrl = MainController.class.getResource("/images/copy_move.png");
            // Visibility comes from setTransferPanelVisible, which follows the copy-bucket and
            // move-bucket flags. customizeBucketToolBar adds it only when not classic.
            transferPanelButton=new  javax.swing.JButton("", new ImageIcon(resourceUrl));
            transferPanelButton.setToolTipText("Transfer Panel");
			 
			// Captions and the 9-point bottom-text style are applied only outside classic mode.
			// Classic mode keeps icon-only buttons that rely on their tooltips.
			if(!compact){
			   setBucketButtonTexts();
			}
			}catch(RuntimeException ee){
				String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
		    	mainFrame.removeEntry("Exception in  set bucket tool icons"+ee.getMessage()+"Stacktrace "+ss+"Cause "+ee.getCause());
			}
			// Layout runs after creation but before wiring, so buttons are placed on the toolbar
			// even if the wiring block below stops partway.
			customizeBucketToolBar(isClassic);
			// Glue takes up the remaining width, so the tips button sits at the far end after the
			// configured buttons.
			if(mainFrame.hasNewTips() ){
				bucketToolBar.add(Box.createGlue());
	     		bucketToolBar.add(tipsButton);
	     	 }	
			// Action commands are the strings the listeners receive. Several match the labels of
			// context-menu items that have no explicit command, because Swing then reports the
			// item text as the command; examples are "Bucket Delete", "Refresh Bucket Listing" and
			// "Properties..".
			try{
				createBucketItem.setActionCommand("Create Bucket");
				deleteBucketItem.setActionCommand("Bucket Delete");
				countBucketItem.setActionCommand("Bucket Count");
				copyBucketItem.setActionCommand("Copy Bucket");
				 moveBucketItem.setActionCommand("Move Bucket");
				
				
				setBucketLoggingItem.setActionCommand("Set Logging");
				removeBucketLoggingItem.setActionCommand("Remove Logging");
			
					// These three strings equal the labels of the context-menu defaults items.
					// Those items never get setActionCommand, so they report the same commands.
					setBucketDefaultsItem.setActionCommand("Set Defaults...");
				 editBucketDefaultsItem.setActionCommand("Edit Defaults...");
				removeBucketDefaultsItem.setActionCommand("Remove Defaults...");
			
		
				// Matches the label "Properties.." of bucketPropertiesPopupItem, note the two
				// dots.
				bucketPropertiesButton.setActionCommand("Properties..");
				addBucketMetadataItem.setActionCommand("Add Metadata Bucket");
				deleteBucketMetadataItem.setActionCommand("Delete Metadata Bucket");
				editBucketMetadataItem.setActionCommand("Update Metadata Bucket");
				bucketAclBatchItem.setActionCommand("Batch ACL Bucket");
				encryptBucketItem.setActionCommand("Server Side Encryption");
				decryptBucketItem.setActionCommand("Server Side Decryption");
				quickDeleteBucketItem.setActionCommand("Quick Delete");
				exportBucketCsvItem.setActionCommand("Export To CSV Bucket");
				addTagItem .setActionCommand("Bucket Tagging Add");
				removeTagItem .setActionCommand("Bucket Tagging Remove");
				transferPanelButton.setActionCommand("TransferPanel");
				requesterPaySetMenuItem.setActionCommand("Set Requester Pay");
				requesterPayRemoveMenuItem.setActionCommand("Remove Requester Pay");
				versioningEnableItem.setActionCommand("Set Versioning");
			    versioningSuspendItem.setActionCommand("Remove Versioning");
			    // Same string as the label of the context menu's refresh item, which acts as that
			    // item's command by Swing default.
			    bucketRefreshButton.setActionCommand("Refresh Bucket Listing");
			    // Same string as the label of bucketAclPopupItem in the context menu.
			    bucketAclButton.setActionCommand("Update Bucket's Access Control List...");
				tipsButton.setActionCommand("Get Tips");
				listDistributionItem.setActionCommand("List Distribution");
				createDistributionItem.setActionCommand("Create Distribution");
				// "Comparer" is also the command of objectCompareButton, so both compare buttons
				// send an identical command.
				bucketCompareButton.setActionCommand("Comparer");
				bucketPolicySetItem.setActionCommand("SetBucketPolicy");
	            bucketPolicyDeleteItem.setActionCommand("DeleteBucketPolicy");
	            corsSetItem.setActionCommand("SetCORSConfig");
	            corsDeleteItem.setActionCommand("DeleteCORSConfig");
	            addNotificationItem.setActionCommand("AddNotification");
	            listNotificationsItem.setActionCommand("ListNotification");
	            disableNotificationsItem.setActionCommand("DisableNotification");
	            setWebsiteItem.setActionCommand("SetS3Website");
	            getWebsiteItem.setActionCommand("GetS3Website");
	            removeWebsiteItem.setActionCommand("RemoveS3Website");
	            setObjectLifecycleItem.setActionCommand("setobjectlifecycle");
	            removeObjectLifecycleItem.setActionCommand("removeobjectlifecycle");     
			    
				 // Most bucket controls get a fresh FirstPanelActionListener through
				 // addButtonListener. The refresh button and the drop-down buttons use dedicated
				 // listener classes instead.
				 addButtonListener( createBucketItem);
				 addButtonListener( deleteBucketItem) ;
				addButtonListener( copyBucketItem)  ;
			
				addButtonListener( moveBucketItem );
				  // The refresh button is the only bucket toolbar button here with its own action
				  // listener class rather than the shared one.
				  bucketRefreshButton.addActionListener(new ClearStateAndDispatchHandler(this));
	              addButtonListener( bucketAclButton);
	              addButtonListener( countBucketItem);
				addButtonListener( setBucketLoggingItem  );
				addButtonListener( removeBucketLoggingItem );
				addButtonListener( setBucketDefaultsItem );
				addButtonListener( editBucketDefaultsItem );
				addButtonListener( removeBucketDefaultsItem );
			    addButtonListener( listDistributionItem);
			    addButtonListener( createDistributionItem);
		
				addButtonListener(  bucketPropertiesButton );
			
				// Drop-down buttons get mouse listeners and no action listener, so pressing them
				// from the keyboard fires no ActionEvent to any handler wired here.
				distributionButton.addMouseListener(new FifthPopupMouseListener(this));
				bucketOperationButton.addMouseListener(new BucketActionsMenuMouseHandler(this));
				bucketDefaultButton.addMouseListener(new BucketDefaultMenuMouseHandler(this));
				bucketLoggingButton.addMouseListener(new BucketLoggingMenuMouseHandler(this));
				advancedBucketButton.addMouseListener(new BucketQuickDeleteMenuMouseHandler(this));
		
				 addButtonListener(  quickDeleteBucketItem );
				addButtonListener(  exportBucketCsvItem );
				addButtonListener(  requesterPaySetMenuItem);
			
				batchOperationBucketButton.addMouseListener(new BucketBatchMenuMouseHandler(this));
		
				// The bulk metadata submenu gets a mouse listener in addition to Swing's own
				// submenu handling.
				bulkMetadataMenu.addMouseListener(new BulkMetadataMouseListener(this));
		      
				addButtonListener(  requesterPayRemoveMenuItem);
			
		 		addButtonListener(  versioningEnableItem);
				addButtonListener(  versioningSuspendItem);
				
			
 
			// Wired whether or not hasNewTips() put the button on the toolbar.
			addButtonListener(  tipsButton);
			
			addButtonListener(  addBucketMetadataItem);
		
			addButtonListener(  deleteBucketMetadataItem);
			addButtonListener(  editBucketMetadataItem);
			addButtonListener(  bucketAclBatchItem);
			addButtonListener( bucketCompareButton);
			addButtonListener( transferPanelButton);
			addButtonListener( bucketPolicySetItem);
			addButtonListener( bucketPolicyDeleteItem);
			addButtonListener( corsSetItem);
			addButtonListener( corsDeleteItem);
			addButtonListener( addNotificationItem);
			addButtonListener( listNotificationsItem);
			addButtonListener( disableNotificationsItem);
			addButtonListener( setWebsiteItem);
			addButtonListener( getWebsiteItem);
			addButtonListener( removeWebsiteItem);
			addButtonListener( setObjectLifecycleItem);
			addButtonListener( removeObjectLifecycleItem);	
			addButtonListener(encryptBucketItem);
			addButtonListener(decryptBucketItem);
			addButtonListener(addTagItem);
			addButtonListener(removeTagItem);
		 
			}
			catch(Exception ee){
				String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
				mainFrame.removeEntry("exception in init bucket tool bar listner StackTrace :"+ss+" Error "+ee.toString());	
			}
		}catch(Exception ee){
			String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
			mainFrame.removeEntry("Exception in  init bucket tool icons"+ee.getMessage()+"Stacktrace "+ss+"Cause "+ee.getCause());
	    	
			}
		
	}
	/**
	 * Must run before buildObjectToolBar, which only clears and refills this instance.
	 */
	public final void createObjectToolBar(){
		objectToolBar=new JToolBar();
	}

	/**
	 * Object-side counterpart of buildBucketToolBar. It creates the object buttons and their
	 * search, file, queue, advanced and batch popups, captions them outside classic mode, lays
	 * them out with customizeObjectToolBar, then assigns commands and listeners. Creation and
	 * captioning share the outer try, so an error while creating components skips layout and
	 * wiring for the whole call.
	 */
	public final void buildObjectToolBar(boolean isClassic){
		
		
		try{
			// Clearing first lets a repeated call rebuild the toolbar without duplicating buttons.
			objectToolBar.removeAll();
		 
			objectSideToolBar=new javax.swing.JToolBar();
			objectSideToolBar.setFloatable(false);
		   objectToolBar.setFloatable(false);
		

				mainFrame.setStatus("Enter in setting Object Tool Icons");
				// aclIcon is used as a scratch holder for the refresh, ACL and new-folder icons;
				// each button keeps its own reference to the icon it was given.
				resourceUrl = MainController.class.getResource("/images/refresh.png");
				aclIcon=new javax.swing.ImageIcon(resourceUrl);
				objectRefreshButton = new javax.swing.JButton("",aclIcon);
				objectRefreshButton.setToolTipText("Object Refresh");
				
			resourceUrl = MainController.class.getResource("/images/objectaclsmall.png");
			aclIcon=new javax.swing.ImageIcon(resourceUrl);
			objectAclButton = new javax.swing.JButton("",aclIcon);
			objectAclButton.setToolTipText("Object ACL(s)");
			resourceUrl = MainController.class.getResource("/images/createfolder.png");
			aclIcon=new javax.swing.ImageIcon(resourceUrl);
			newFolderButton = new javax.swing.JButton("",aclIcon);
			newFolderButton.setToolTipText("New Folder");
			resourceUrl = MainController.class.getResource("/images/public_url.png");
			webUrlButton =new javax.swing.JButton("",new ImageIcon(resourceUrl));	
			webUrlButton.setToolTipText("Web URL");
			
			resourceUrl = MainController.class.getResource("/images/objectproperties.png");
			objectPropertiesButton = new javax.swing.JButton("", new ImageIcon(resourceUrl));
			objectPropertiesButton.setToolTipText("Object Properties");
			
			 resourceUrl = MainController.class.getResource("/images/Search_dropdown.png");
			 searchButton=new javax.swing.JButton("",new ImageIcon(resourceUrl));	
			 searchButton.setToolTipText("Search");
			 searchButton.setSize(20, 25);
			 searchPopupMenu=new javax.swing.JPopupMenu();
				 resourceUrl = MainController.class.getResource("/images/search.png");
				 searchByPrefixItem=new javax.swing.JMenuItem("Search By Prefix",new ImageIcon(resourceUrl));
				 // Both search items share the one search.png icon looked up just above.
				 searchByPrefixDelimiterItem=new javax.swing.JMenuItem("Search By Prefix And Delimiter",new ImageIcon(resourceUrl));
				 searchPopupMenu.add(searchByPrefixItem);
				 searchPopupMenu.add(searchByPrefixDelimiterItem);
				 
			 resourceUrl = MainController.class.getResource("/images/showversion.png");
			 listVersionsButton=new javax.swing.JButton("",new ImageIcon(resourceUrl));	
			 listVersionsButton.setToolTipText("List All versions ");
			 listVersionsButton.setSize(20, 25);
			
					
			 resourceUrl = MainController.class.getResource("/images/stopacllisting.png");
			stopAclIcon=new javax.swing.ImageIcon(resourceUrl);
			stopAclListingButton = new javax.swing.JButton("", stopAclIcon );
			// Holds the upload, download and delete items for the file drop-down, separated only
			// when compactMenus is off.
			objectFilesPopupMenu= new javax.swing.JPopupMenu();
			resourceUrl = MainController.class.getResource("/images/uploadfile_small.png");
			uploadFileItem= new JMenuItem("Upload",new javax.swing.ImageIcon(resourceUrl));
			resourceUrl = MainController.class.getResource("/images/objectdelete.png");
			deleteFileItem=new JMenuItem("Delete", new javax.swing.ImageIcon(resourceUrl));	
			resourceUrl = MainController.class.getResource("/images/downloadfile_small.png");
			downloadFileItem =new JMenuItem("Download", new javax.swing.ImageIcon(resourceUrl));
		   resourceUrl = MainController.class.getResource("/images/next.png");
		   // Created with a caption even in classic mode. customizeObjectToolBar adds it to the
		   // toolbar only in classic mode, after the configured buttons.
		   nextButton =new JButton("Next",new javax.swing.ImageIcon(resourceUrl));
		   nextButton .setToolTipText("Fetch the Next batch of objects");
			objectFilesPopupMenu.add(uploadFileItem);
			if(!com.lordara.util.AppConfig.compactMenus){objectFilesPopupMenu.addSeparator();}
			objectFilesPopupMenu.add(downloadFileItem);
			if(!com.lordara.util.AppConfig.compactMenus){ objectFilesPopupMenu.addSeparator();}
			objectFilesPopupMenu.add(deleteFileItem);
		
			resourceUrl = MainController.class.getResource("/images/objectbig.png");
			fileOperationButton=new javax.swing.JButton("",new ImageIcon(resourceUrl));	
			 fileOperationButton.setToolTipText("File Operation");
			// Holds the three queue items (upload, download, delete), separated only when
			// compactMenus is off.
			fileOperationPopupMenu=new javax.swing.JPopupMenu();
			
			resourceUrl = MainController.class.getResource("/images/queueupload.png");
			uploadQueueItem=new JMenuItem("Upload",new javax.swing.ImageIcon(resourceUrl));	
			resourceUrl = MainController.class.getResource("/images/queuedelete.png");
			deleteQueueItem=new JMenuItem("Delete",new javax.swing.ImageIcon(resourceUrl));	
			resourceUrl = MainController.class.getResource("/images/queuedownload.png");
			downloadQueueItem=new JMenuItem("Download",new javax.swing.ImageIcon(resourceUrl));	
			fileOperationPopupMenu.add(uploadQueueItem);
			if(!com.lordara.util.AppConfig.compactMenus){ fileOperationPopupMenu.addSeparator();}	
			fileOperationPopupMenu.add(downloadQueueItem);
			if(!com.lordara.util.AppConfig.compactMenus){ fileOperationPopupMenu.addSeparator();}	
			fileOperationPopupMenu.add(deleteQueueItem);
		
			
			resourceUrl = MainController.class.getResource("/images/queuebig.png");
			queueButton=new javax.swing.JButton("",new ImageIcon(resourceUrl));	
			
			 queueButton.setToolTipText("Queue");
			 
			 resourceUrl = MainController.class.getResource("/images/addtocompare.png");
			 objectCompareButton=new javax.swing.JButton("",new ImageIcon(resourceUrl));	
			 objectCompareButton.setToolTipText("File Compare");
			
			 // Holds quick delete, export and glacier restore with no separators whatever
			 // compactMenus says. updateIconVisibility always hides the glacier item when controls
			 // are unlocked.
			 objectQuickDeletePopupMenu =new javax.swing.JPopupMenu();
			 resourceUrl = MainController.class.getResource("/images/objectquickdelete_dropdown.png");
			 advancedObjectButton =new javax.swing.JButton("",new ImageIcon(resourceUrl));	
			 advancedObjectButton.setToolTipText("Advanced");
			
			 resourceUrl = MainController.class.getResource("/images/quick_delete_object.png");
			quickDeleteObjectItem = new javax.swing.JMenuItem("Quick Delete", new ImageIcon(resourceUrl));
			resourceUrl = MainController.class.getResource("/images/export_to_csv.png");
			exportObjectCsvItem = new javax.swing.JMenuItem("Export To CSV", new ImageIcon(resourceUrl));
			// Uses locals instead of resourceUrl; the lookup and the missing-image behaviour are
			// the same.
			URL resource = MainController.class.getResource("/images/glacierrestore.png");
			javax.swing.ImageIcon icon = new javax.swing.ImageIcon(resource);
			restoreGlacierItem=new javax.swing.JMenuItem("Restore Glacier Object", icon);
			objectQuickDeletePopupMenu.add(quickDeleteObjectItem);
			objectQuickDeletePopupMenu.add(exportObjectCsvItem);
			objectQuickDeletePopupMenu.add(restoreGlacierItem);
			 
			 
           resourceUrl = MainController.class.getResource("/images/batch_operation_object.png");
			batchOperationObjectButton=new javax.swing.JButton("",new ImageIcon(resourceUrl));
			batchOperationObjectButton.setToolTipText("Batch Operation");
			// Object batch drop-down: metadata submenu, ACL item, a separator, then the encryption
			// submenu.
			objectBatchPopupMenu= new javax.swing.JPopupMenu();
			//UpdateMetadata
			resourceUrl = MainController.class.getResource("/images/updatemetadata.png");
			updateMetadataObjectMenu =new javax.swing.JMenu("Update Metadata");
			updateMetadataObjectMenu.setIcon(new ImageIcon(resourceUrl));
			  resourceUrl = MainController.class.getResource("/images/batch_add_metadata.png");
			 addMetadataObjectItem =new JMenuItem("Add Metadata",new ImageIcon(resourceUrl));
			 resourceUrl = MainController.class.getResource("/images/batch_update_metadata.png");
			 editMetadataObjectItem  =new JMenuItem("Edit Metadata",new ImageIcon(resourceUrl));
			 resourceUrl = MainController.class.getResource("/images/batch_remove_metadata.png");
			 deleteMetadataObjectItem=new JMenuItem("Delete Metadata",new ImageIcon(resourceUrl));
			 //For ACl
			 resourceUrl = MainController.class.getResource("/images/objectaclsmall.png");
			 objectAclBatchItem= new javax.swing.JMenuItem("Update ACL",new ImageIcon(resourceUrl));
			 // SSE
		 
			 resourceUrl = MainController.class.getResource("/images/server-side-encryption.png");
			 objectEncryptionMenu=new javax.swing.JMenu("Server Side Encryption");
				objectEncryptionMenu.setIcon(new ImageIcon(resourceUrl));
				resourceUrl = MainController.class.getResource("/images/server-encryption_set.png");
				encryptObjectItem=new javax.swing.JMenuItem("Encrypt",new ImageIcon(resourceUrl));
				resourceUrl = MainController.class.getResource("/images/server-encryption_remove.png");
				decryptObjectItem=new javax.swing.JMenuItem("Decrypt", new ImageIcon(resourceUrl));
				objectEncryptionMenu.add(encryptObjectItem);
				objectEncryptionMenu.add(decryptObjectItem);
			 objectBatchPopupMenu.add(updateMetadataObjectMenu);
			 objectBatchPopupMenu.add(objectAclBatchItem);
		 
			 // This separator is added whatever compactMenus says, unlike the separators in the
			 // bucket batch menu.
			 objectBatchPopupMenu.addSeparator();
		    objectBatchPopupMenu.add(objectEncryptionMenu);
			 updateMetadataObjectMenu.add(addMetadataObjectItem);
			 updateMetadataObjectMenu.add(editMetadataObjectItem);
			 updateMetadataObjectMenu.add(deleteMetadataObjectItem);
		
			// Outside classic mode each object button gets a caption and the small
			// caption-below-icon style. The captions double as the option tokens
			// customizeObjectToolBar recognises.
			if(!(isClassic)){
				try{
					objectRefreshButton.setText("Refresh");
					styleButton(objectRefreshButton );
			    	objectAclButton.setText("ACL(s)");
			    	styleButton(objectAclButton);
			 	    webUrlButton.setText("Web Url");
			 	    styleButton(webUrlButton);
			 	    
			    	newFolderButton.setText("New Folder");
			    	styleButton(newFolderButton);
			    	objectPropertiesButton.setText("Properties");
			    	styleButton(objectPropertiesButton);
			    	// stopAclListingButton gets a caption but no styleButton call, so it keeps the
			    	// default font and text position.
			    	stopAclListingButton.setText("Stop ACLs Listing");
			    	fileOperationButton.setText("File");
			    	 styleButton( fileOperationButton);
			    	searchButton.setText("Search");
			    	styleButton(searchButton);
			    	queueButton.setText("Queue");
			    	 styleButton(queueButton);
			    	objectCompareButton.setText("Comparer");
			    	styleButton(objectCompareButton);
			    	batchOperationObjectButton.setText("Batch Operation");
			    	styleButton(batchOperationObjectButton);
			    	advancedObjectButton.setText("Advanced");
			    	styleButton(advancedObjectButton);
			    	nextButton.setText("Next");
			    	styleButton(nextButton);
			    	listVersionsButton.setText("List Version");
			    	styleButton(listVersionsButton);
			    	
				}catch(Exception ee){
					// Catches Exception, so a captioning failure still lets layout and wiring run,
					// but the report has no exception details.
					mainFrame.removeEntry("Exception while set text postion for object tool bar button");
			    	
				}
				
			}
			 
			// Runs after captioning, so the buttons are already in their final look when added.
			customizeObjectToolBar(isClassic);
			// Wiring has its own try, so a failure here is reported with a fixed message and
			// layout already done is kept.
			try{
				 objectRefreshButton.setActionCommand("Refresh File Listing");
				objectAclButton.setActionCommand("Update File's Access Control List...");
			
				newFolderButton.setActionCommand("Create folder");
				webUrlButton.setActionCommand("Generate Web URL");
				objectPropertiesButton.setActionCommand("Properties");
				
				stopAclListingButton.setActionCommand("Stop ACLs Listing");
				searchByPrefixItem.setActionCommand("Search for object by prefix");
				searchByPrefixDelimiterItem.setActionCommand("Search for object by prefix and delimeter");
				uploadFileItem.setActionCommand("Upload File(s)...");
				downloadFileItem.setActionCommand("Download File(s)...");
				deleteFileItem.setActionCommand("DELETE File(S)...");
				uploadQueueItem.setActionCommand("Upload Queue");
				 downloadQueueItem.setActionCommand("Download Queue");
				 deleteQueueItem.setActionCommand("Delete Queue");
				 objectCompareButton.setActionCommand("Comparer");
				 addMetadataObjectItem.setActionCommand("Add Metadata Object");
				 deleteMetadataObjectItem.setActionCommand("Delete Metadata Object");
				 editMetadataObjectItem.setActionCommand("Update Metadata Object");
				 objectAclBatchItem.setActionCommand("Batch ACL Object");
				 quickDeleteObjectItem.setActionCommand("Quick Delete Object");
				 encryptObjectItem.setActionCommand("Object Server Side Encryption");
				 decryptObjectItem.setActionCommand("Object Server Side Decryption");
				 exportObjectCsvItem.setActionCommand("Export To CSV Object");
				 restoreGlacierItem.setActionCommand("RestoreGlacierObject"); 
				 // renameObjectItem comes from buildObjectContextMenu. If that has not run, this
				 // call throws, and the catch below skips every later command and listener in this
				 // block.
				 renameObjectItem.setActionCommand("Rename Object"); 
				 nextButton.setActionCommand("Next"); 
				 listVersionsButton.setActionCommand("ShowAllVersions");
				 // Only the two encryption items use the shared FirstPanelActionListener. Every
				 // other object control gets its own listener class, each built with this manager.
				 addButtonListener( encryptObjectItem);
				 addButtonListener( decryptObjectItem);
				// Every handler receives this manager, so it can reach the components through the
				// public fields.
				webUrlButton.addActionListener(new ObjectWebUrlButtonListener(this));
				deleteFileItem.addActionListener(new DeleteFileItemListener(this));
				downloadFileItem.addActionListener(new DownloadFileItemListener(this));
				uploadFileItem.addActionListener(new UploadFileItemListener(this));
				newFolderButton.addActionListener(new ObjectNewFolderButtonListener(this));
				objectPropertiesButton.addActionListener(new ObjectPropertiesButtonListener(this));
				stopAclListingButton.addActionListener(new StopAclListingButtonListener(this));
				searchButton.addMouseListener(new FirstPopupMouseListener(this));
				searchByPrefixItem.addActionListener(new ResetSelectionActionListener(this));
				searchByPrefixDelimiterItem.addActionListener(new ResetSelectionAltActionListener(this));
				objectRefreshButton.addActionListener(new ResetStateAndDispatchHandler(this));
				objectAclButton.addActionListener(new ObjectAclButtonListener(this));
				uploadQueueItem.addActionListener(new UploadQueueItemListener(this));
				downloadQueueItem.addActionListener(new DownloadQueueItemListener(this));
				deleteQueueItem.addActionListener(new DeleteQueueItemListener(this));
				nextButton.addActionListener(new ObjectNextButtonListener(this));
				fileOperationButton.addMouseListener(new SecondPopupMouseListener(this));
				queueButton.addMouseListener(new ThirdPopupMouseListener(this));
				batchOperationObjectButton.addMouseListener(new FourthPopupMouseListener(this));
				updateMetadataObjectMenu.addMouseListener(new UpdateMetadataObjectMenuMouseListener(this));
				addMetadataObjectItem.addActionListener(new AddMetadataObjectItemListener(this));
				deleteMetadataObjectItem.addActionListener(new DeleteMetadataObjectItemListener(this));
				editMetadataObjectItem.addActionListener(new EditMetadataObjectItemListener(this));
				objectAclBatchItem.addActionListener(new ObjectAclBatchItemListener(this));
				advancedObjectButton.addMouseListener(new ObjectQuickDeleteMenuMouseHandler(this));
				quickDeleteObjectItem.addActionListener(new QuickDeleteObjectItemListener(this));
				exportObjectCsvItem.addActionListener(new ExportObjectCsvItemListener(this));
				restoreGlacierItem.addActionListener(new RestoreGlacierItemListener(this));
				objectCompareButton.addActionListener(new ObjectCompareButtonListener(this));
				listVersionsButton.addActionListener(new ResetSelectionAndDispatchHandler(this));
		 
		}
		catch(Exception ee){
	    	// The report carries no exception text or stack trace, unlike the outer catch.
	    	mainFrame.removeEntry("exception in init object tool bar listner");
	    	
		}
			
		}catch(RuntimeException ee){
			// Reached when component creation fails, for example a missing image, and then layout
			// and wiring are skipped.
			String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
			mainFrame.removeEntry("Exception in  init object tool bar"+ee.getMessage()+"Stacktrace "+ss+"Cause "+ee.getCause());
	    	
		}
	}
	
	/**
	 * Small 9-point Tahoma, with the label centred below the icon.
	 * Failures only reach the status line.
	 */
	private void styleButton(javax.swing.JButton buttonRef){
		try{      
			
			// The font is built anew for each styled button, so changing the size here affects
			// every captioned toolbar button in both views.
			buttonRef.setFont(new Font("Tahoma", Font.PLAIN, 9));
			buttonRef.setHorizontalTextPosition(SwingConstants.CENTER);
			buttonRef.setVerticalTextPosition(SwingConstants.BOTTOM);
			
		}catch(RuntimeException ee){
			mainFrame.setStatus("Exception while seeting the text position");
		}
	}
	/**
	 * Builds the right-click bucket menu from scratch, replacing bucketContextMenu and every item
	 * in it, then assigns commands and one listener object per item. Items without a
	 * setActionCommand call report their label as the command. It does not depend on
	 * buildBucketToolBar, but setAllControlsEnabled and updateIconVisibility need both.
	 */
	public final void buildBucketContextMenu(){
		
		
		try{
			// A new menu on each call; callers should fetch it again through getBucketContextMenu
			// after a rebuild.
			bucketContextMenu = new JPopupMenu();
			resourceUrl = MainController.class.getResource("/images/tbarcreatebkt.png");
			createBucketPopupItem = new JMenuItem("Create New Bucket", new javax.swing.ImageIcon(resourceUrl));
			bucketContextMenu.add(createBucketPopupItem);
			webUrlMenu=new javax.swing.JMenu("Web URL");
			// s3WebsiteUrlButton takes its icon from the create-bucket image still held in
			// resourceUrl, because the URL is reassigned only on the next line.
			s3WebsiteUrlButton = new JButton("S3 Website URL", new ImageIcon(resourceUrl));
			resourceUrl = MainController.class.getResource("/images/showversion.png");
			listBucketVersionsItem = new JMenuItem("List All Versions ", new ImageIcon(resourceUrl));
			listBucketVersionsItem.setToolTipText("List all version objects of bucket");
			bucketContextMenu.add(listBucketVersionsItem);
			resourceUrl = MainController.class.getResource("/images/bigshared.png");
			addThirdPartyBucketItem = new JMenuItem("Add Third Party Bucket",new ImageIcon(resourceUrl));
			bucketContextMenu.add(addThirdPartyBucketItem);
			resourceUrl = MainController.class.getResource("/images/delete.png");
			// Groups normal and quick delete. updateIconVisibility shows it when either
			// AppConfig.showDeleteBucket or AppConfig.showQuickDeleteBucket is true.
			deleteBucketMenu=new javax.swing.JMenu("Delete Bucket");
			deleteBucketMenu.setIcon(new ImageIcon(resourceUrl));
			resourceUrl = MainController.class.getResource("/images/delete.png");
			deleteBucketPopupItem = new JMenuItem("Bucket Delete", new javax.swing.ImageIcon(resourceUrl));
			deleteBucketMenu.add(deleteBucketPopupItem);
			resourceUrl = MainController.class.getResource("/images/quick_delete_bucket.png");
			quickDeleteBucketPopupItem =new javax.swing.JMenuItem("Quick Delete",new javax.swing.ImageIcon(resourceUrl));
			deleteBucketMenu.add(quickDeleteBucketPopupItem);
			bucketContextMenu.add(deleteBucketMenu);
			resourceUrl = MainController.class.getResource("/images/refresh.png");
			refreshBucketListingItem = new JMenuItem("Refresh Bucket Listing", new javax.swing.ImageIcon(resourceUrl));
			bucketContextMenu.add(refreshBucketListingItem);
			
 // Separators throughout this menu are added only when compactMenus is off.
 if(!com.lordara.util.AppConfig.compactMenus){bucketContextMenu.addSeparator();}
			resourceUrl = MainController.class.getResource("/images/uploadfile_small.png");
			uploadBucketFilesItem = new JMenuItem("Upload File(s)...", new javax.swing.ImageIcon(resourceUrl));
			bucketContextMenu.add(uploadBucketFilesItem);
			resourceUrl = MainController.class.getResource("/images/downloadfile_small.png");
			downloadBucketFilesItem = new JMenuItem("Download File(s)...", new ImageIcon(resourceUrl));
			bucketContextMenu.add(downloadBucketFilesItem );
	 
			
			resourceUrl = MainController.class.getResource("/images/export_to_csv.png");
			exportBucketPopupCsvItem = new JMenuItem("Export To CSV",new ImageIcon(resourceUrl));
			bucketContextMenu.add(exportBucketPopupCsvItem );
			if(!com.lordara.util.AppConfig.compactMenus){ bucketContextMenu.addSeparator();}
		
			 	 
			resourceUrl = MainController.class.getResource("/images/update_storage_type.png");
			updateBucketStorageTypeItem= new JMenuItem("Update Storage Type",new ImageIcon(resourceUrl));
			bucketContextMenu.add(updateBucketStorageTypeItem );
			resourceUrl = MainController.class.getResource("/images/bucketaclsmall.png");
			bucketAclPopupItem = new JMenuItem("Update Bucket's Access Control List...", new javax.swing.ImageIcon(resourceUrl));
			bucketContextMenu.add(bucketAclPopupItem);
			
			resourceUrl = MainController.class.getResource("/images/setdefaultbig.png");
			bucketDefaultsMenu=new javax.swing.JMenu("Bucket Defaults");
			bucketDefaultsMenu.setIcon(new ImageIcon(resourceUrl));
			resourceUrl = MainController.class.getResource("/images/setdefault.png");
			setBucketDefaultsPopupItem =new JMenuItem("Set Defaults...", new javax.swing.ImageIcon(resourceUrl));
			bucketDefaultsMenu.add(setBucketDefaultsPopupItem);
			resourceUrl = MainController.class.getResource("/images/removedefault.png");
			removeBucketDefaultsPopupItem =new JMenuItem("Remove Defaults...",new javax.swing.ImageIcon(resourceUrl));
			bucketDefaultsMenu.add(removeBucketDefaultsPopupItem);
			resourceUrl = MainController.class.getResource("/images/editdefault.png");
			editBucketDefaultsPopupItem =new JMenuItem("Edit Defaults...",new javax.swing.ImageIcon(resourceUrl));
			bucketDefaultsMenu.add(editBucketDefaultsPopupItem);
			bucketContextMenu.add(bucketDefaultsMenu);

 if(!com.lordara.util.AppConfig.compactMenus){ bucketContextMenu.addSeparator();}
	
			  
			resourceUrl = MainController.class.getResource("/images/notification.png");
			bucketNotificationsMenu=new javax.swing.JMenu("Notifications");
			bucketNotificationsMenu.setIcon(new ImageIcon(resourceUrl));
			resourceUrl = MainController.class.getResource("/images/notification_add.png");
			addNotificationPopupItem=new javax.swing.JMenuItem("Add Notification",new javax.swing.ImageIcon(resourceUrl));
			bucketNotificationsMenu.add(addNotificationPopupItem);
			
			resourceUrl = MainController.class.getResource("/images/notification_list.png");
			listNotificationsPopupItem= new javax.swing.JMenuItem("List Notifications",new javax.swing.ImageIcon(resourceUrl));
			bucketNotificationsMenu.add(listNotificationsPopupItem);
			resourceUrl = MainController.class.getResource("/images/notification_disable.png");
			disableNotificationsPopupItem= new javax.swing.JMenuItem("Disable All Notifications",new javax.swing.ImageIcon(resourceUrl));
			bucketNotificationsMenu.add(disableNotificationsPopupItem);
			bucketContextMenu.add(bucketNotificationsMenu);

			
if(!com.lordara.util.AppConfig.compactMenus){ bucketContextMenu.addSeparator();}
		bucketRequesterPaysMenu=new javax.swing.JMenu("Update Bucket's Requester Pays");
			resourceUrl = MainController.class.getResource("/images/request_paid_bucket.png");
			bucketRequesterPaysMenu.setIcon(new ImageIcon(resourceUrl));
			resourceUrl = MainController.class.getResource("/images/request_paid_bucket_set.png");
			requesterPaySetPopupItem=new javax.swing.JMenuItem("Set", new ImageIcon(resourceUrl));
			bucketRequesterPaysMenu.add(requesterPaySetPopupItem);
			if(!com.lordara.util.AppConfig.compactMenus){bucketRequesterPaysMenu.addSeparator();}
			resourceUrl = MainController.class.getResource("/images/request_paid_bucket_remove.png");
			requesterPayRemovePopupItem=new javax.swing.JMenuItem("Remove", new ImageIcon(resourceUrl));
			bucketRequesterPaysMenu.add(requesterPayRemovePopupItem);
	        bucketContextMenu.add(bucketRequesterPaysMenu);
	       
			if(!com.lordara.util.AppConfig.compactMenus){bucketContextMenu.addSeparator();}
			resourceUrl = MainController.class.getResource("/images/bucket_logging_small.png");
			bucketLoggingMenu=new javax.swing.JMenu("Bucket Logging Operation");
			bucketLoggingMenu.setIcon(new ImageIcon(resourceUrl));
		    resourceUrl =MainController.class.getResource("/images/bucket_logging_set.png");
		    setBucketLoggingPopupItem =new JMenuItem("Set Logging", new javax.swing.ImageIcon(resourceUrl));
			bucketLoggingMenu.add(setBucketLoggingPopupItem);
		    resourceUrl = MainController.class.getResource("/images/bucket_logging_remove.png");
			removeBucketLoggingPopupItem= new JMenuItem("Remove Logging", new javax.swing.ImageIcon(resourceUrl));
		 	bucketLoggingMenu.add(removeBucketLoggingPopupItem);
		    bucketContextMenu.add(bucketLoggingMenu);
			resourceUrl = MainController.class.getResource("/images/distributebkt.png");
			manageDistributionItem=new javax.swing.JMenuItem("Manage Distribution",new ImageIcon(resourceUrl));
			bucketContextMenu.add(manageDistributionItem );		
	
			if(!com.lordara.util.AppConfig.compactMenus){ bucketContextMenu.addSeparator();}
			resourceUrl = MainController.class.getResource("/images/versioning.png");
			bucketVersioningPopupMenu=new javax.swing.JMenu("Versioning");
			bucketVersioningPopupMenu.setIcon(new ImageIcon(resourceUrl));
			resourceUrl = MainController.class.getResource("/images/versioning_enable.png");
			bucketVersioningSetItem= new JMenuItem("Set",new ImageIcon(resourceUrl));
			bucketVersioningPopupMenu.add(bucketVersioningSetItem);
			if(!com.lordara.util.AppConfig.compactMenus){bucketVersioningPopupMenu.addSeparator();}
			resourceUrl = MainController.class.getResource("/images/versioning_suspend.png");
			bucketVersioningRemoveItem=new JMenuItem("Remove",new javax.swing.ImageIcon(resourceUrl));
			bucketVersioningPopupMenu.add(bucketVersioningRemoveItem);
			bucketContextMenu.add(bucketVersioningPopupMenu);

			
			// The compare pair: selecting the right side and then "Compare To".
			resourceUrl = MainController.class.getResource("/images/rightsidetocompare.png");
			selectRightBucketItem=new JMenuItem("Select Right Side to Compare", new ImageIcon(resourceUrl));
			bucketContextMenu.add( selectRightBucketItem);
			resourceUrl = MainController.class.getResource("/images/addtocompare.png");
			compareToBucketItem=new JMenuItem("Compare To", new ImageIcon(resourceUrl));
			// Starts hidden, but updateIconVisibility shows it whenever either compare flag is
			// true; hideCompareItems hides it again.
			compareToBucketItem.setVisible(false);
			bucketContextMenu.add(compareToBucketItem );
			if(!com.lordara.util.AppConfig.compactMenus){ bucketContextMenu.addSeparator();}
			resourceUrl = MainController.class.getResource("/images/bucketproperty.png");
			bucketPropertiesPopupItem =new JMenuItem("Properties..",new ImageIcon(resourceUrl));
			bucketContextMenu.add(bucketPropertiesPopupItem);
	
	
			// Only some items get explicit commands here. The rest, for example "Bucket Delete",
			// "Quick Delete" and "Set Defaults...", send their label text.
			try{
				 
				  // Shares "Export To CSV Bucket" with the toolbar's export item, and the
				  // requester pay strings with the toolbar's requester pays items.
				  exportBucketPopupCsvItem.setActionCommand("Export To CSV Bucket");
				  requesterPaySetPopupItem.setActionCommand("Set Requester Pay");
				  requesterPayRemovePopupItem.setActionCommand("Remove Requester Pay");
				  compareToBucketItem.setActionCommand("Compare to bucket");
				  selectRightBucketItem.setActionCommand("Compare bucket");
				  createBucketPopupItem.setActionCommand("CREATE BUCKET");
				  addThirdPartyBucketItem.setActionCommand("Third Party Bucket");
				  downloadBucketFilesItem.setActionCommand("DOWNLOAD File(S)...");
				  listBucketVersionsItem.setActionCommand("ShowAllVersions");
				  bucketVersioningSetItem.setActionCommand("Set Versioning");
				  bucketVersioningRemoveItem.setActionCommand("Remove Versioning");		 
				  updateBucketStorageTypeItem.setActionCommand("Update Storage Class");
				  s3WebsiteUrlButton.setActionCommand("S3Website");
				  // A JMenu accepts an action command like any AbstractButton.
				  webUrlMenu.setActionCommand("WebURLs");
      
				 // Each item gets its own handler class constructed with this manager, rather than
				 // the shared FirstPanelActionListener used on the bucket toolbar.
				 createBucketPopupItem.addActionListener(new CreateBucketPopupItemListener(this));
				 listBucketVersionsItem.addActionListener(new ResetFilterAndDispatchHandler(this));
				 refreshBucketListingItem.addActionListener(new ResetFilterActionListener(this));
				 addThirdPartyBucketItem.addActionListener(new AddThirdPartyBucketItemListener(this));
				 deleteBucketPopupItem.addActionListener(new DeleteBucketPopupItemListener(this));
				 uploadBucketFilesItem.addActionListener(new UploadBucketFilesItemListener(this));
				 bucketAclPopupItem.addActionListener(new BucketAclPopupItemListener(this));
				 setBucketLoggingPopupItem.addActionListener(new SetBucketLoggingPopupItemListener(this));
				 s3WebsiteUrlButton.addActionListener(new S3WebsiteUrlButtonListener(this));
				 webUrlMenu.addActionListener(new WebUrlMenuListener(this));
				 downloadBucketFilesItem.addActionListener(new ClearTableSelectionAndDispatchHandler(this));
				 removeBucketLoggingPopupItem.addActionListener(new RemoveBucketLoggingPopupItemListener(this));
				 setBucketDefaultsPopupItem.addActionListener(new SetBucketDefaultsPopupItemListener(this));
				 removeBucketDefaultsPopupItem.addActionListener(new RemoveBucketDefaultsPopupItemListener(this));
				 editBucketDefaultsPopupItem.addActionListener(new EditBucketDefaultsPopupItemListener(this));
				 addNotificationPopupItem.addActionListener(new AddNotificationPopupItemListener(this));
				 listNotificationsPopupItem.addActionListener(new ListNotificationsPopupItemListener(this));
				 disableNotificationsPopupItem.addActionListener(new DisableNotificationsPopupItemListener(this));
				 bucketPropertiesPopupItem.addActionListener(new BucketPropertiesPopupItemListener(this));
				 compareToBucketItem.addActionListener(new CompareToBucketItemListener(this));
				 selectRightBucketItem.addActionListener(new SelectRightBucketItemListener(this));
				 requesterPaySetPopupItem.addActionListener(new RequesterPaySetPopupItemListener(this));
				 requesterPayRemovePopupItem.addActionListener(new RequesterPayRemovePopupItemListener(this));
				 manageDistributionItem.addActionListener(new ManageDistributionItemListener(this));
				 exportBucketPopupCsvItem.addActionListener(new ExportBucketPopupCsvItemListener(this));
				 updateBucketStorageTypeItem.addActionListener(new OpenStorageTypePanelHandler(this));
				 quickDeleteBucketPopupItem.addActionListener(new QuickDeleteBucketPopupItemListener(this));
				 bucketVersioningSetItem.addActionListener(new BucketVersioningSetItemListener(this));
				 bucketVersioningRemoveItem.addActionListener(new BucketVersioningRemoveItemListener(this));
			}catch(Exception ee){	   
				// A failure stops the remaining listener registrations, and the report has no
				// exception details.
				mainFrame.removeEntry("exception in init bucket popup listner");
			}
		}
		catch(RuntimeException ee){
			// Reached when creating an item fails, typically a missing image, before any listener
			// is attached.
			String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
			mainFrame.removeEntry("Exception in init  PopupBucket Error- "+ee.getMessage()+" Stacktrace "+ss+" Cause "+ee.getCause());
		}
		
	}
	/**
	 * Builds the right-click object menu: folder, versions, delete submenu, refresh, transfer and
	 * queue submenus, copy/move/rename submenu, restore, export, ACL, metadata, storage type,
	 * redirect and encryption submenus, web URL, CloudFront, compare pair and properties. It also
	 * creates copyObjectItem, moveObjectItem, renameObjectItem and restoreObjectItem, which
	 * buildObjectToolBar and the enable methods use, so it should run first.
	 */
	public final void buildObjectContextMenu(){
		try{
		// The inner try reports build and wiring errors. The closing setStatus still runs after
		// them, because the inner catches absorb them.
		try{
			objectContextMenu = new JPopupMenu();
			mainFrame.setStatus(" Enter in showing PopupObject");
			resourceUrl = MainController.class.getResource("/images/createfolder.png");
			 createFolderPopupItem = new JMenuItem("Create New Folder", new javax.swing.ImageIcon(resourceUrl));
			objectContextMenu.add(createFolderPopupItem);
			resourceUrl = MainController.class.getResource("/images/showversion.png");
			showObjectVersionsItem = new JMenuItem("Show Versions", new javax.swing.ImageIcon(resourceUrl));
			objectContextMenu.add(showObjectVersionsItem);
			if(!com.lordara.util.AppConfig.compactMenus){objectContextMenu.addSeparator();}
			resourceUrl = MainController.class.getResource("/images/objectdelete.png");
			 deleteFileMenu =new javax.swing.JMenu("Delete File");
			 deleteFileMenu.setIcon(new ImageIcon(resourceUrl));
			resourceUrl = MainController.class.getResource("/images/objectdelete.png");
			 deleteFilesPopupItem = new JMenuItem("Delete File(s)...", new ImageIcon(resourceUrl));
			 deleteFileMenu.add(deleteFilesPopupItem);
			 resourceUrl = MainController.class.getResource("/images/quick_delete_object.png");
			quickDeleteObjectPopupItem =new javax.swing.JMenuItem("Quick Delete", new ImageIcon(resourceUrl));
			if(!com.lordara.util.AppConfig.compactMenus){deleteFileMenu.addSeparator();}
			deleteFileMenu.add(quickDeleteObjectPopupItem);
			// In compact mode the quick delete item starts hidden, but updateIconVisibility later
			// resets it from AppConfig.showQuickDeleteObject whenever controls are unlocked.
			if(com.lordara.util.AppConfig.compactMenus){quickDeleteObjectPopupItem.setVisible(false);}
			objectContextMenu.add(deleteFileMenu);
			
if(!com.lordara.util.AppConfig.compactMenus){objectContextMenu.addSeparator();}
resourceUrl = MainController.class.getResource("/images/refresh.png");
			refreshFileListingItem = new JMenuItem("Refresh File Listing", new javax.swing.ImageIcon(resourceUrl));
			objectContextMenu.add(refreshFileListingItem);
if(!com.lordara.util.AppConfig.compactMenus){objectContextMenu.addSeparator();}
			resourceUrl = MainController.class.getResource("/images/uploaddownload.png");
			uploadDownloadMenu=new javax.swing.JMenu("Upload/Download");
			uploadDownloadMenu.setIcon(new ImageIcon(resourceUrl));
			resourceUrl = MainController.class.getResource("/images/uploadfile_small.png");
			uploadFilePopupItem = new JMenuItem("Upload File(s)...", new javax.swing.ImageIcon(resourceUrl));
			uploadDownloadMenu.add(uploadFilePopupItem);
			resourceUrl = MainController.class.getResource("/images/downloadfile_small.png");
			 downloadFilePopupItem = new JMenuItem("Download File(s)...", new javax.swing.ImageIcon(resourceUrl));
			 uploadDownloadMenu.add(downloadFilePopupItem);
			objectContextMenu.add(uploadDownloadMenu);
			resourceUrl = MainController.class.getResource("/images/queued.png");
			 addToQueueMenu=new javax.swing.JMenu("Add to Queue");
			 addToQueueMenu.setIcon(new ImageIcon(resourceUrl));
			resourceUrl = MainController.class.getResource("/images/queueupload.png");
			 uploadQueuePopupItem= new JMenuItem("Upload Queue", new javax.swing.ImageIcon(resourceUrl));
			 addToQueueMenu.add(uploadQueuePopupItem);
			if(!com.lordara.util.AppConfig.compactMenus){ addToQueueMenu.addSeparator();}	
			resourceUrl = MainController.class.getResource("/images/queuedownload.png");
			downloadQueuePopupItem=new JMenuItem("Download Queue",new javax.swing.ImageIcon(resourceUrl));
			addToQueueMenu.add(downloadQueuePopupItem);
			if(!com.lordara.util.AppConfig.compactMenus){ addToQueueMenu.addSeparator();}
			resourceUrl = MainController.class.getResource("/images/queuedelete.png");
			deleteQueuePopupItem=new JMenuItem("Delete Queue",new javax.swing.ImageIcon(resourceUrl));	
			addToQueueMenu.add(deleteQueuePopupItem);		
			objectContextMenu.add( addToQueueMenu);
if(!com.lordara.util.AppConfig.compactMenus){objectContextMenu.addSeparator();}
// Public because other classes may read it. Its visibility is driven by the move, rename and copy
// object flags.
copyMoveMenu = new javax.swing.JMenu("Copy,Move & Rename");

		resourceUrl = MainController.class.getResource("/images/copy_move.png");
		copyMoveMenu.setIcon(new ImageIcon(resourceUrl));    

        resourceUrl = MainController.class.getResource("/images/moveobject.png");
		moveObjectItem = new javax.swing.JMenuItem("Move", new javax.swing.ImageIcon(resourceUrl));
		resourceUrl = MainController.class.getResource("/images/explorerrename.png");
		renameObjectItem = new javax.swing.JMenuItem("Rename", new javax.swing.ImageIcon(resourceUrl));
		resourceUrl = MainController.class.getResource("/images/objectcopy.png");
		copyObjectItem = new javax.swing.JMenuItem("Copy",new javax.swing.ImageIcon(resourceUrl));
		resourceUrl = MainController.class.getResource("/images/restore.png");
		restoreObjectItem = new javax.swing.JMenuItem("Restore", new javax.swing.ImageIcon(resourceUrl));
		
		// Submenu order is copy, move, rename, with separators only when compactMenus is off.
		// Restore goes directly into the context menu, not into this submenu.
		copyMoveMenu.add(copyObjectItem);
		           
		if(!com.lordara.util.AppConfig.compactMenus){	copyMoveMenu.addSeparator(); }
		
		   copyMoveMenu.add(moveObjectItem);

		if(!com.lordara.util.AppConfig.compactMenus){   copyMoveMenu.addSeparator();	}     
			              
		   copyMoveMenu.add(renameObjectItem);

		
		objectContextMenu.add(copyMoveMenu);
		// Its visibility follows showVersionOps, and it is enabled only in queueOnly mode.
		objectContextMenu.add(restoreObjectItem);
		
resourceUrl = MainController.class.getResource("/images/export_to_csv.png");
exportObjectPopupCsvItem = new JMenuItem("Export To CSV",new javax.swing.ImageIcon(resourceUrl));
objectContextMenu.add(exportObjectPopupCsvItem);

resourceUrl = MainController.class.getResource("/images/objectaclsmall.png");
		objectAclPopupItem =  new JMenuItem("Update File's Access Control List...",new javax.swing.ImageIcon(resourceUrl));
		objectContextMenu.add(objectAclPopupItem);
		
		resourceUrl = MainController.class.getResource("/images/updatemetadata.png");
		updateObjectMetadataItem=new JMenuItem("Update MetaData",new ImageIcon(resourceUrl));
	
		objectContextMenu.add(updateObjectMetadataItem);
		
		if(!com.lordara.util.AppConfig.compactMenus){objectContextMenu.addSeparator();}
		resourceUrl = MainController.class.getResource("/images/update_storage_type.png");
		updateObjectStorageTypeItem= new JMenuItem("Update Storage Type",new ImageIcon(resourceUrl));
		objectContextMenu.add(updateObjectStorageTypeItem );
		resourceUrl = MainController.class.getResource("/images/update_redirect_location_small.png");
		redirectLocationMenu=new javax.swing.JMenu("Website Redirect Location");
		redirectLocationMenu.setIcon(new ImageIcon(resourceUrl));
		objectContextMenu.add( redirectLocationMenu);
		
		resourceUrl = MainController.class.getResource("/images/update_redirect_location_small_set.png");
		setRedirectLocationItem =  new JMenuItem("Set S3 Website Redirect Location",new javax.swing.ImageIcon(resourceUrl));
		 redirectLocationMenu.add(setRedirectLocationItem);
		
		 resourceUrl = MainController.class.getResource("/images/update_redirect_location_small_remove.png");
		removeRedirectLocationItem =   new JMenuItem("Remove S3 Website Redirect Location",new javax.swing.ImageIcon(resourceUrl));
		redirectLocationMenu.add(removeRedirectLocationItem);
		
		
		objectPopupEncryptionMenu=new javax.swing.JMenu("Server Side Encryption");
		resourceUrl = MainController.class.getResource("/images/server-side-encryption.png");
		objectPopupEncryptionMenu.setIcon(new ImageIcon(resourceUrl));
		objectContextMenu.add(objectPopupEncryptionMenu);
		
		resourceUrl = MainController.class.getResource("/images/server-encryption_set.png");
		encryptObjectPopupItem =  new JMenuItem("Encrypt",new javax.swing.ImageIcon(resourceUrl));
		resourceUrl = MainController.class.getResource("/images/server-encryption_remove.png");
		decryptObjectPopupItem=   new JMenuItem("Decrypt",new javax.swing.ImageIcon(resourceUrl));
		objectPopupEncryptionMenu.add(encryptObjectPopupItem);
		objectPopupEncryptionMenu.add( decryptObjectPopupItem);
		// Commands set here, outside the listener try, equal the toolbar's object encryption
		// commands, and both pairs use the shared listener.
		encryptObjectPopupItem.setActionCommand("Object Server Side Encryption");
		decryptObjectPopupItem.setActionCommand("Object Server Side Decryption");
		 
		// This separator is added whatever compactMenus says.
		objectContextMenu.addSeparator();
		resourceUrl = MainController.class.getResource("/images/public_url.png");
		generateWebUrlItem = new javax.swing.JMenuItem("Generate Web URL",new ImageIcon(resourceUrl));
		objectContextMenu.add(generateWebUrlItem);
		
		resourceUrl = MainController.class.getResource("/images/cloudfront_invalidation.png");
		 cloudFrontInvalidationItem = new javax.swing.JMenuItem("Add to Cloudfront Invalidation",new ImageIcon(resourceUrl));
		objectContextMenu.add(cloudFrontInvalidationItem);
		
	if(!com.lordara.util.AppConfig.compactMenus){objectContextMenu.addSeparator();}
	
		resourceUrl = MainController.class.getResource("/images/rightsidetocompare.png");
	 	selectRightObjectItem =  new JMenuItem("Select Right Side to Compare",new javax.swing.ImageIcon(resourceUrl));
		objectContextMenu.add(selectRightObjectItem);
		
		resourceUrl = MainController.class.getResource("/images/addtocompare.png");
		compareToObjectItem= new JMenuItem("Compare To",new javax.swing.ImageIcon(resourceUrl));
		// Starts hidden; updateIconVisibility and hideCompareItems control it afterwards.
		compareToObjectItem.setVisible(false);
		objectContextMenu.add(compareToObjectItem);

if(!com.lordara.util.AppConfig.compactMenus){objectContextMenu.addSeparator();}
resourceUrl = MainController.class.getResource("/images/objectproperties.png");
		objectPropertiesItem = new javax.swing.JMenuItem("Properties",new ImageIcon(resourceUrl));
		// singleSelectionItem and objectPropertiesItem refer to the same item, so enabling or
		// hiding through either field affects both.
		singleSelectionItem = objectPropertiesItem;
		objectContextMenu.add(objectPropertiesItem);
	
		// Only this block's failures go to the catch that reports "init object popup"; build
		// errors above go to the next catch out.
		try{
			createFolderPopupItem.setActionCommand("Create folder");
			exportObjectPopupCsvItem.setActionCommand("Export To CSV Object");
			// "Quick Delete Object" and "Export To CSV Object" match the toolbar's object
			// commands.
			quickDeleteObjectPopupItem.setActionCommand("Quick Delete Object");
			copyObjectItem.setActionCommand("Copy Object");
			moveObjectItem.setActionCommand("Move Object");
			restoreObjectItem.setActionCommand("Restore Object");
			selectRightObjectItem.setActionCommand("Compare object");
			compareToObjectItem.setActionCommand("Compare to object");
			showObjectVersionsItem.setActionCommand("ShowAllVersionsObject");
			cloudFrontInvalidationItem.setActionCommand("Add to Cloudfront Invalidation");
			updateObjectStorageTypeItem.setActionCommand("Update Storage Type");
			setRedirectLocationItem.setActionCommand("Set S3 Website Redirect Location");
			removeRedirectLocationItem.setActionCommand("Remove S3 Website Redirect Location");
			addButtonListener(encryptObjectPopupItem);
			addButtonListener(decryptObjectPopupItem);
			// Each item gets its own listener class built with this manager. Only the encryption
			// pair above uses the shared listener.
			uploadFilePopupItem.addActionListener(new UploadFilePopupItemListener(this));
			showObjectVersionsItem.addActionListener(new ConditionalDispatchHandler(this));
			downloadFilePopupItem.addActionListener(new DownloadFilePopupItemListener(this));
			createFolderPopupItem.addActionListener(new CreateFolderPopupItemListener(this));
			deleteFilesPopupItem.addActionListener(new DeleteFilesPopupItemListener(this));
			refreshFileListingItem.addActionListener(new ShowAndResetActionListener(this));
			objectAclPopupItem.addActionListener(new SecondPanelActionListener(this));
			generateWebUrlItem.addActionListener(new ThirdPanelActionListener(this));
			cloudFrontInvalidationItem.addActionListener(new FourthPanelActionListener(this));
			objectPropertiesItem.addActionListener(new FifthPanelActionListener(this));
			uploadQueuePopupItem.addActionListener(new SixthPanelActionListener(this));
			downloadQueuePopupItem.addActionListener(new SeventhPanelActionListener(this));
			deleteQueuePopupItem.addActionListener(new EighthPanelActionListener(this));
			quickDeleteObjectPopupItem.addActionListener(new NinthPanelActionListener(this));
			copyObjectItem.addActionListener(new TenthPanelActionListener(this));
			moveObjectItem.addActionListener(new EleventhPanelActionListener(this));
			renameObjectItem.addActionListener(new TwelfthPanelActionListener(this));
			updateObjectMetadataItem.addActionListener(new ThirteenthPanelActionListener(this));
			selectRightObjectItem.addActionListener(new FourteenthPanelActionListener(this));
			compareToObjectItem.addActionListener(new FifteenthPanelActionListener(this));
			exportObjectPopupCsvItem.addActionListener(new SixteenthPanelActionListener(this));
			restoreObjectItem.addActionListener(new SeventeenthPanelActionListener(this));
			updateObjectStorageTypeItem.addActionListener(new StorageTypePanelAction(this));
			setRedirectLocationItem.addActionListener(new WebsiteRedirectSetAction(this));
			removeRedirectLocationItem.addActionListener(new WebsiteRedirectRemoveAction(this));
			
			}catch(Exception ee){	
				// Only ee.toString() is reported here, without a stack trace.
				mainFrame.removeEntry(new StringBuilder("exception in init object popup listner listner")
				                      .append(ee.toString()).toString());
			}
			
		} catch(RuntimeException ee){
			// Covers item creation above, such as a missing image. Items not yet created stay
			// null, which the enable methods later trip over.
			String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
			mainFrame.removeEntry(new StringBuilder("Error in setting images of Objects")
			                      .append(ee.toString()).append("Stacktrace ").append(ss).toString());
		}
		// Runs after any inner failure, because the inner catches do not rethrow.
		mainFrame.setStatus("BucketExplorermain class: Exit from  showPopupObject()");
		}
		catch(RuntimeException ee){
			// Reached only if the inner catch handler or the closing setStatus call itself throws.
			String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
			mainFrame.removeEntry(new StringBuilder(" Exception in init PopupObject")
			                      .append(" Error- ").append(ee.getMessage())
			                      .append(" Stacktrace ").append(ss)
			                      .append(" Cause ").append(ee.getCause()).toString());
		}
	}

	
	 
	/**
	 * Each call adds a new FirstPanelActionListener instance. Swing keeps duplicates, so calling
	 * it twice on one button would fire two listeners per click.
	 */
	private void addButtonListener(AbstractButton button) {
	 	 button.addActionListener(new FirstPanelActionListener(this));
	} 
	/**
	 * The argument only matters while listingPanel.queueOnly is true; otherwise restore is forced
	 * off and copy forced on. Example: queueOnly false, value false gives restore disabled and
	 * copy enabled; queueOnly true, value false disables both.
	 */
	public final void setCopyRestoreEnabled(boolean value){
		
		if(listingPanel.queueOnly){
			restoreObjectItem.setEnabled(value);
			copyObjectItem.setEnabled(value);
	 
		}
		else{
			restoreObjectItem.setEnabled(false);
			copyObjectItem.setEnabled(true);	
		}		
	}
	/**
	 * Touches only the Show Versions context item; the toolbar's list-versions button is handled
	 * by setAllControlsEnabled.
	 */
	public final void  setShowVersionsEnabled(boolean value){
		showObjectVersionsItem.setEnabled(value);
	}

	/** Single-object items (properties, rename, compare, restore) as the object table names them. */
	public final void setSingleSelectionActionsEnabled(boolean value){
		setObjectMenuItemsEnabled(value);
	}

	/** Copy/restore of a file row as the object table names them. */
	public final void setFileActionsEnabled(boolean value){
		setCopyRestoreEnabled(value);
	}

	/**
	 * Only the Show Versions context item follows this flag.
	 */
	public final void setSelectedObjectActionsEnabled(boolean value){
		setShowVersionsEnabled(value);
	}

	/**
	 * Delegates to setAllControlsEnabled, so object-side toolbar controls are switched too, not
	 * just bucket ones.
	 */
	public final void setBucketActionsEnabled(boolean value){
		setAllControlsEnabled(value);
	}

	/** "Close Versions" gives the object items back before the file listing is refreshed. */
	public final void setBusy(boolean value){
		setObjectItemsEnabled(value);
	}
	
	/**
	 * Switches one group of object controls: context items for folder, export, move, compare,
	 * queue, metadata, storage type, redirect and CloudFront, plus the new-folder, stop-ACL,
	 * search, queue, metadata and rename toolbar controls. Copy, restore, delete, upload,
	 * download, ACL and properties controls are not touched and keep their state. controlsLocked
	 * is not consulted.
	 */
	public final void setObjectItemsEnabled(boolean value){
		      createFolderPopupItem.setEnabled(value);
				exportObjectPopupCsvItem.setEnabled(value);
				moveObjectItem.setEnabled(value);
				selectRightObjectItem.setEnabled(value);
				compareToObjectItem.setEnabled(value);
				// Disabling the submenu itself blocks access to all three queue items inside it,
				// whatever their own state.
				addToQueueMenu.setEnabled(value);
				
					updateObjectMetadataItem.setEnabled(value);
			      moveObjectItem.setEnabled(value);
			      selectRightObjectItem.setEnabled(value);
			      compareToObjectItem.setEnabled(value);
			       
			      updateObjectStorageTypeItem.setEnabled(value);
			      redirectLocationMenu.setEnabled(value);
			      setRedirectLocationItem.setEnabled(value);
			      removeRedirectLocationItem.setEnabled(value);
			      cloudFrontInvalidationItem.setEnabled(value);
				
				newFolderButton.setEnabled(value);	 
				
				stopAclListingButton.setEnabled(value);
				searchButton.setEnabled(value);
				searchByPrefixItem.setEnabled(value);
				searchByPrefixDelimiterItem.setEnabled(value);
				 uploadQueueItem.setEnabled(value);
					downloadQueueItem.setEnabled(value);	
					deleteQueueItem.setEnabled(value);
					addMetadataObjectItem.setEnabled(value);		 
					editMetadataObjectItem.setEnabled(value);		 
					exportObjectCsvItem.setEnabled(value);
					updateMetadataObjectMenu.setEnabled(value);
					renameObjectItem.setEnabled(value);	 
					queueButton.setEnabled(value);
	}
	
	/**
	 * Enables or disables the bucket and object toolbar buttons, their drop-down items and
	 * submenus, and some context-menu controls: the storage type items, s3WebsiteUrlButton,
	 * bucketVersioningPopupMenu and its items, and renameObjectItem. nextButton is left out;
	 * setNextButtonEnabled handles it. controlsLocked is not consulted. All four build methods
	 * must have run, since a null field throws here uncaught.
	 */
	public final void setAllControlsEnabled(boolean value){
		bucketOperationButton.setEnabled(value);	 
		distributionButton.setEnabled(value);
		listDistributionItem.setEnabled(value);	
		createDistributionItem.setEnabled(value);
		batchOperationBucketButton.setEnabled(value);
		createBucketItem.setEnabled(value);	 
		countBucketItem.setEnabled(value);	
		deleteBucketItem.setEnabled(value);
		copyBucketItem.setEnabled(value);	 
		moveBucketItem.setEnabled(value);	 
		bucketDefaultButton.setEnabled(value);
		setBucketDefaultsItem.setEnabled(value);	
		editBucketDefaultsItem.setEnabled(value);
		removeBucketDefaultsItem.setEnabled(value);
		 bucketLoggingButton.setEnabled(value);
		 setBucketLoggingItem.setEnabled(value);
		 removeBucketLoggingItem.setEnabled(value);
		 bucketCompareButton.setEnabled(value);
	  	advancedBucketButton.setEnabled(value);
		quickDeleteBucketItem.setEnabled(value);
		exportBucketCsvItem .setEnabled(value);
		requesterPaysMenu.setEnabled(value);
		  bucketPolicyMenu.setEnabled(value);
		  bulkMetadataMenu.setEnabled(value);	
		 notificationMenu.setEnabled(value);
		 addBucketMetadataItem.setEnabled(value);
		 editBucketMetadataItem.setEnabled(value);
		 deleteBucketMetadataItem.setEnabled(value);
		 bucketAclBatchItem.setEnabled(value);
		 transferPanelButton.setEnabled(value);
		 updateBucketStorageTypeItem.setEnabled(value);
		  bucketEncryptionMenu.setEnabled(value);
			encryptBucketItem.setEnabled(value);
			decryptBucketItem.setEnabled(value);
		 objectLifecycleMenu.setEnabled(value);
	     setObjectLifecycleItem.setEnabled(value);
		 removeObjectLifecycleItem.setEnabled(value);
		 websiteMenu.setEnabled(value);
		 setWebsiteItem.setEnabled(value);
		 getWebsiteItem.setEnabled(value);
		 removeWebsiteItem.setEnabled(value);
		 s3WebsiteUrlButton.setEnabled(value);
		 corsConfigMenu.setEnabled(value);
		 corsSetItem.setEnabled(value);
		 corsDeleteItem.setEnabled(value);
	
		// From here on the object toolbar's controls follow the same flag as the bucket ones.
		fileOperationButton.setEnabled(value);	 
		uploadFileItem.setEnabled(value);
		downloadFileItem.setEnabled(value);		 
		deleteFileItem.setEnabled(value);	 
	
		queueButton.setEnabled(value);	 
		uploadQueueItem.setEnabled(value);
		downloadQueueItem.setEnabled(value);	
		deleteQueueItem.setEnabled(value);	 
		objectCompareButton.setEnabled(value);	 
		advancedObjectButton.setEnabled(value);
		quickDeleteObjectItem.setEnabled(value);
		 exportObjectCsvItem.setEnabled(value);
		batchOperationObjectButton .setEnabled(value);
		updateObjectStorageTypeItem.setEnabled(value);
		encryptObjectItem.setEnabled(value);
		decryptObjectItem.setEnabled(value);
	    objectEncryptionMenu.setEnabled(value);
		encryptObjectItem.setEnabled(value);
		decryptObjectItem.setEnabled(value);
		bucketTaggingMenu.setEnabled(value);
		addTagItem.setEnabled(value);
		removeTagItem.setEnabled(value);
		// Refresh, ACL, web URL, folder, properties and search toolbar buttons follow the same
		// flag, so disabling also blocks refreshing.
		bucketRefreshButton.setEnabled(value);	
		objectRefreshButton.setEnabled(value);	 
		bucketAclButton.setEnabled(value);	 			
		objectAclButton.setEnabled(value);	 			
		webUrlButton.setEnabled(value);	 
	 	newFolderButton.setEnabled(value);	 
	 	stopAclListingButton.setEnabled(value);
		bucketPropertiesButton.setEnabled(value);	 
		objectPropertiesButton.setEnabled(value);	 
		searchButton.setEnabled(value);
		searchByPrefixItem.setEnabled(value);
		searchByPrefixDelimiterItem.setEnabled(value);
		listVersionsButton.setEnabled(value);
		renameObjectItem.setEnabled(value);
		restoreGlacierItem.setEnabled(value);
		objectAclBatchItem.setEnabled(value);
		
		updateMetadataObjectMenu.setEnabled(value);	
		
		
		addMetadataObjectItem.setEnabled(value);
		editMetadataObjectItem.setEnabled(value);
		deleteMetadataObjectItem.setEnabled(value);
		bucketVersioningPopupMenu.setEnabled(value);
		bucketVersioningMenu.setEnabled(value);
		listVersionsButton.setEnabled(value);
		versioningSuspendItem.setEnabled(value);
		versioningEnableItem.setEnabled(value);
		bucketVersioningSetItem.setEnabled(value);
		 bucketVersioningRemoveItem.setEnabled(value);
		 setObjectLifecycleItem.setEnabled(value);
		 removeObjectLifecycleItem.setEnabled(value);
		
		
	}
	
	/**
	 * Switches the single-object controls. Restore follows value only while listingPanel.queueOnly
	 * is true and is otherwise forced off. Example: queueOnly false, value true enables
	 * properties, rename and compare but disables restore.
	 */
	public final void setObjectMenuItemsEnabled(boolean value){
		objectPropertiesButton.setEnabled(value);
		objectPropertiesItem.setEnabled(value);
		renameObjectItem.setEnabled(value);
		compareToObjectItem.setEnabled(value);
		
		// listingPanel must be non-null here; it is read without a guard.
		if(listingPanel.queueOnly){
			restoreObjectItem.setEnabled(value);
		}
		else{
			 restoreObjectItem.setEnabled(false);
		}
		
		if(listingPanel.queueOnly){
			restoreObjectItem.setEnabled(value);
		}
		
	}

	/**
	 * While mainFrame.controlsLocked is true the request is ignored and the button keeps its
	 * current state.
	 */
	public final void setNextButtonEnabled(boolean enabled) {
		try{
			// Returning early leaves the button untouched; failures go to setStatus rather than
			// removeEntry.
			if(mainFrame.controlsLocked) {
				return;
			}
			nextButton.setEnabled(enabled);
		}catch(RuntimeException ee){
			String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
			mainFrame.setStatus(
					new StringBuilder("Exception in next enable Error -").append(ee.getMessage())
					.append(" Stacktrace ").append(ss)
					.append(" Cause-").append(ee.getCause()).toString());
		}
	}
	
		/**
		 * Applies the AppConfig show flags to toolbar buttons, drop-down items and context items.
		 * hideGroupIcons first hides the grouping buttons and submenus, and each block below
		 * re-shows a group only if one of its flags is true. Most flags have their own try and are
		 * skipped while controlsLocked is true. The versioning, requester pays, policy, CORS,
		 * website, notification, third-party and transfer settings run unguarded. All four builds
		 * must come first.
		 */
		public final void updateIconVisibility() {
			try{
				// Hiding first is what lets the later blocks only ever turn group buttons on; a
				// group none of whose flags is set stays hidden.
				hideGroupIcons();
				// Here the Bucket button follows the create flag directly and may be hidden, but
				// the delete and count blocks below can show it again.
				final boolean CREATE_BUCKET=AppConfig.showCreateBucket;
				try{
					if(mainFrame.controlsLocked == false){
						bucketOperationButton.setVisible(CREATE_BUCKET);	 
						createBucketItem.setVisible(CREATE_BUCKET);	 
						createBucketPopupItem.setVisible(CREATE_BUCKET);
						firstBucketMenuSeparator.setVisible(CREATE_BUCKET);
					}
				}catch(RuntimeException ee){
					mainFrame.setStatus(new StringBuilder("Exception in createBucketVisibility ")
					                    .append(ee.getMessage()).toString());
				}
				final boolean DELETE_BUCKET=AppConfig.showDeleteBucket;
				try{
					
					if(mainFrame.controlsLocked == false){
						// The delete block only ever shows the Bucket button, so with delete on it
						// is visible even if the create block hid it.
						if(DELETE_BUCKET){
							bucketOperationButton.setVisible(DELETE_BUCKET);
						}
							
			  				deleteBucketItem	.setVisible(DELETE_BUCKET);
				   			// The same OR rule runs again in the quick delete block, so
				   			// deleteBucketMenu ends with the same result either way.
				   			if(AppConfig.showQuickDeleteBucket || DELETE_BUCKET ){
				   				deleteBucketMenu.setVisible(true);
				   			
				   			}
				   			else{
				   				deleteBucketMenu.setVisible(false);
				   			}
			  				deleteBucketPopupItem.setVisible(DELETE_BUCKET);
			  				secondBucketMenuSeparator.setVisible(DELETE_BUCKET);
					}
				}catch(RuntimeException ee){
					mainFrame.setStatus(new StringBuilder("Exception in deleteBucketVisibility ")
					                    .append(ee.getMessage()).toString());
				}
				
				final boolean MOVE_BUCKET=AppConfig.showMoveBucket;/*'MOVE BUCKET'*/
						try{
					// Skipped while hideObjectOps is true, leaving the move item in whatever state
					// it had.
					if(hideObjectOps ==false && mainFrame.controlsLocked == false ){
						moveBucketItem.setVisible(MOVE_BUCKET);	
					}
				}catch(RuntimeException ee){
					mainFrame.setStatus(new StringBuilder("Exception in moveBucketVisibility ")
					                    .append(ee.getMessage()).toString());
				}
				final boolean COPY_BUCKET=AppConfig.showCopyBucket;
				try{
					if(hideObjectOps ==false && mainFrame.controlsLocked == false ){
						copyBucketItem.setVisible(COPY_BUCKET);	
					}
				}catch(RuntimeException ee){
					mainFrame.setStatus(new StringBuilder("Exception in copyBucketVisibility ")
					                    .append(ee.getMessage()).toString());
				}

				final boolean LOGGING_BUCKET=AppConfig.showBucketLogging;
try{
						if(mainFrame.controlsLocked == false ){
							// The logging button and context submenu are only shown here. With the
							// flag false they stay hidden from hideGroupIcons, and the four items
							// are hidden as well.
							if(LOGGING_BUCKET){
								bucketLoggingButton.setVisible(LOGGING_BUCKET);	 	 
								bucketLoggingMenu.setVisible(LOGGING_BUCKET);
							}
						
						setBucketLoggingItem.setVisible(LOGGING_BUCKET);
						setBucketLoggingPopupItem.setVisible(LOGGING_BUCKET);
						removeBucketLoggingItem.setVisible(LOGGING_BUCKET);
						removeBucketLoggingPopupItem.setVisible(LOGGING_BUCKET);
						
						}
					}catch(RuntimeException ee){
						mainFrame.setStatus(new StringBuilder("Exception in loggingBucketVisibility ")
						                    .append(ee.getMessage()).toString());
					}
					
					// Properties follows its flag on both the toolbar button and the context item.
					final boolean BUCKET_PROPERTIES=AppConfig.showBucketProperties;
					try{
						if(mainFrame.controlsLocked == false ){
							bucketPropertiesButton.setVisible(BUCKET_PROPERTIES);	
	 		  		   bucketPropertiesPopupItem. setVisible(BUCKET_PROPERTIES);
						}
					}catch(RuntimeException ee){
						String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
						mainFrame.setStatus(
								new StringBuilder("Exception in propertiesBucketVisibility Error -")
								.append(ee.getMessage()).append(" Stacktrace ").append(ss)
								.append(" Cause-").append(ee.getCause()).toString());
					}
					
					
					final boolean ACL_BUCKET=AppConfig.showBucketAcl;
				
					try{
						if(mainFrame.controlsLocked == false ){
							bucketAclButton.setVisible(ACL_BUCKET);
							bucketAclPopupItem.setVisible(ACL_BUCKET);
						}
					}catch(RuntimeException ee){
						String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
						mainFrame.setStatus(
								new StringBuilder("Exception in aclBucketVisibiliy Error -")
								.append(ee.getMessage()).append(" Stacktrace ").append(ss)
								.append(" Cause-").append(ee.getCause()).toString());
					}
					final boolean COMPARE_BUCKET=AppConfig.showBucketCompare;
					try{
						if(mainFrame.controlsLocked == false ){
					// Bucket compare controls appear when either compare flag is true; the two
					// branches together cover every combination. Example: showBucketCompare false
					// and showObjectCompare true shows the bucket compare button.
					if(AppConfig.showBucketCompare==true ||AppConfig.showObjectCompare==true ){	 
								bucketCompareButton.setVisible(true);
							compareToBucketItem.setVisible(true);
							selectRightBucketItem.setVisible(true);
							}
							else if(AppConfig.showBucketCompare==false && AppConfig.showObjectCompare==false ){
								bucketCompareButton.setVisible(false);
								compareToBucketItem.setVisible(false);
								selectRightBucketItem.setVisible(false);
							}
						}
					}catch(RuntimeException ee){
						mainFrame.setStatus(new StringBuilder("Exception in compareBucketVisibility ")
						                    .append(ee.getMessage()).toString());
					}
					
					
					final boolean DEFAULT_BUCKET=AppConfig.showBucketDefaults;
					try{
						if(mainFrame.controlsLocked == false ){
							// Default button and submenu are only shown here; with the flag false
							// they stay hidden from hideGroupIcons.
							if(DEFAULT_BUCKET){
								bucketDefaultButton.setVisible(DEFAULT_BUCKET);	
						   		bucketDefaultsMenu.setVisible(DEFAULT_BUCKET);
							}
							
							setBucketDefaultsItem.setVisible(DEFAULT_BUCKET);	
			   		 	    removeBucketDefaultsItem.setVisible(DEFAULT_BUCKET);
			   		 	    editBucketDefaultsItem.setVisible(DEFAULT_BUCKET);
						}
					}catch(RuntimeException ee){
						mainFrame.setStatus(new StringBuilder("Exception in defaultBucketVisibility ")
						                    .append(ee.getMessage()).toString());
					}
					final boolean BULK_ACL=AppConfig.showBucketBatchAcl;
					try{
						if(mainFrame.controlsLocked == false ){
							// This block and the next compute the same OR of the bucket batch ACL
							// and bulk metadata flags, so the batch button ends visible when
							// either is true.
							if(AppConfig.showBucketBulkMetadata ||BULK_ACL){
								batchOperationBucketButton.setVisible(true);
							}else{
								batchOperationBucketButton.setVisible(false);
							}
							bucketAclBatchItem.setVisible(BULK_ACL);
							
						}
					}catch(RuntimeException ee){
						String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
						mainFrame.setStatus(
								new StringBuilder("Exception in aclBucketVisibiliy Error -")
								.append(ee.getMessage()).append(" Stacktrace ").append(ss)
								.append(" Cause-").append(ee.getCause()).toString());
					}
					final boolean BULK_METADATA=AppConfig.showBucketBulkMetadata;
					try{
						if(mainFrame.controlsLocked == false ){
							// Identical condition to the ACL block above, so running both does not
							// change the outcome.
							if(AppConfig.showBucketBatchAcl||BULK_METADATA){
								batchOperationBucketButton.setVisible(true);
							}else{
								batchOperationBucketButton.setVisible(false);
							}
							bulkMetadataMenu.setVisible(BULK_METADATA);
							// The bucket storage-type context item and the encryption submenu
							// follow the bulk metadata flag, not flags of their own.
							updateBucketStorageTypeItem.setVisible(BULK_METADATA);
							 bucketEncryptionMenu.setVisible(BULK_METADATA);
						}
					}catch(RuntimeException ee){
						String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
		
						mainFrame.setStatus(
								new StringBuilder("Exception in showing bulkMetadataBucketVisibility Error-")
								.append(ee.getMessage()).append(" Stacktrace ").append(ss).toString());
					}
					final boolean BUCKET_QUICKDELETE=AppConfig.showQuickDeleteBucket;
					try{
						if(mainFrame.controlsLocked == false ){
							
			   					// Quick delete only ever shows the Advanced button. Several later
			   					// blocks can also show it, so it stays hidden only when every one
			   					// of those flags is false.
			   					if(BUCKET_QUICKDELETE){
			   						advancedBucketButton.setVisible(true);
								}
			   				
			   					quickDeleteBucketPopupItem.setVisible(BUCKET_QUICKDELETE);
			   					quickDeleteBucketItem.setVisible(BUCKET_QUICKDELETE);
			   					if(AppConfig.showDeleteBucket || BUCKET_QUICKDELETE  ){
			   						deleteBucketMenu.setVisible(true);
					   				
					   			}
					   			else{
					   				deleteBucketMenu.setVisible(false);
					   			}
						}
					}catch(RuntimeException ee){
						String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
		
						// This block reports through removeEntry, while most neighbouring blocks
						// use setStatus.
						mainFrame.removeEntry(
								new StringBuilder("Exception in showing quickDeleteBucketVisibility Error-")
								.append(ee.getMessage()).append(" Stacktrace ").append(ss).toString());
					}
					
					final boolean CREATE_FOLDER=AppConfig.showCreateFolder;
					try{
						if(mainFrame.controlsLocked == false ){
							newFolderButton.setVisible(CREATE_FOLDER);
							createFolderPopupItem.setVisible(CREATE_FOLDER);
						}
					}catch(RuntimeException ee){
						String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
						mainFrame.setStatus(
								new StringBuilder("Exception in createFolderObjectVisibility Error -")
								.append(ee.getMessage()).append(" Stacktrace ").append(ss)
								.append(" Cause-").append(ee.getCause()).toString());
					}
					final boolean OBJECT_DELETE=AppConfig.showObjectDelete;/*'DELETE OBJECT'*/
					try{
						if(mainFrame.controlsLocked == false ){
							// The File and Queue buttons and the Add to Queue submenu are shown by
							// delete, upload or download. Example: delete and upload false,
							// download true still shows the File button through the download
							// block.
							if(OBJECT_DELETE){
							 	fileOperationButton.setVisible( OBJECT_DELETE);
							  	queueButton.setVisible(OBJECT_DELETE);
							  	addToQueueMenu.setVisible(OBJECT_DELETE);
							}		
			   				deleteFileItem.setVisible(OBJECT_DELETE );
	  		 		 		deleteFilesPopupItem.setVisible( OBJECT_DELETE );
	  		 		 		if(AppConfig.showQuickDeleteObject || OBJECT_DELETE ){
	  		 		 			deleteFileMenu.setVisible(true);
					   			}
					   			else{
					   				deleteFileMenu.setVisible(false);
					   			}
	  		 				deleteQueueItem.setVisible( OBJECT_DELETE );
			  				deleteQueuePopupItem.setVisible( OBJECT_DELETE );
						}
					}catch(RuntimeException ee){
						mainFrame.setStatus(new StringBuilder("Exception in deleteObjectVisibility ")
						.append(ee.getMessage()).toString());
					}
					final boolean MOVE_OBJECT=AppConfig.showMoveObject;/*'MOVE Object'*/
try{
						
						// copyMoveMenu is shown by any one of move, rename or copy, and stays
						// hidden when all three are false or hideObjectOps is true.
						if( hideObjectOps ==false && mainFrame.controlsLocked==false ){
							if(MOVE_OBJECT){
								copyMoveMenu.setVisible(MOVE_OBJECT);
							}
							moveObjectItem.setVisible(MOVE_OBJECT);	 	 
						}
					}catch(RuntimeException ee){
						mainFrame.setStatus(new StringBuilder("Exception in moveObjectVisibility ")
						                    .append(ee.getMessage()).toString());
					}
					
					final boolean RENAME_OBJECT=AppConfig.showRenameObject;
					try{
						if( hideObjectOps ==false && mainFrame.controlsLocked == false ){
							
							if(RENAME_OBJECT){
								copyMoveMenu.setVisible(RENAME_OBJECT);
							}
							renameObjectItem.setVisible(RENAME_OBJECT);	 	 
						}
					}catch(RuntimeException ee){
						mainFrame.setStatus(new StringBuilder("Exception in renameObjectVisibility ")
						                    .append(ee.getMessage()).toString());
					}
					final boolean COPY_OBJECT=AppConfig.showCopyObject;
					try{
						if( hideObjectOps ==false && mainFrame.controlsLocked == false ){
							
							if(COPY_OBJECT){
								copyMoveMenu.setVisible(COPY_OBJECT);
							}
							copyObjectItem.setVisible(COPY_OBJECT);	
						}
					}catch(RuntimeException ee){
						mainFrame.setStatus(new StringBuilder("Exception in copyObjectVisibility ")
						                    .append(ee.getMessage()).toString());
					}
					final boolean OBJECT_METADATA=AppConfig.showMetadataObject;
					try{
						if(mainFrame.controlsLocked == false ){
							updateObjectMetadataItem.setVisible(OBJECT_METADATA); 
						}
					}catch(RuntimeException ee){
						String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
						mainFrame.setStatus(
								new StringBuilder("Exception in metadataObjectVisibility Error -")
								.append(ee.getMessage()).append(" Stacktrace ").append(ss)
								.append(" Cause-").append(ee.getCause()).toString());
					}
					
					final boolean OBJECT_PROPERTIES=AppConfig.showPropertiesObject;/*'PROPERTIES OBJECT'*/
					try{
						if(mainFrame.controlsLocked == false ){
							objectPropertiesButton.setVisible(OBJECT_PROPERTIES);
							objectPropertiesItem.setVisible(OBJECT_PROPERTIES);
						}
					}catch(RuntimeException ee){
						String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
						mainFrame.setStatus(
								new StringBuilder("Exception in propertiesObjectVisibility Error -")
								.append(ee.getMessage()).append(" Stacktrace ").append(ss)
								.append(" Cause-").append(ee.getCause()).toString());
					}
					
					final boolean ACL_OBJECT=AppConfig.showAclObject;
					try{
						if(mainFrame.controlsLocked == false ){
							objectAclButton.setVisible(ACL_OBJECT);
							objectAclPopupItem.setVisible(ACL_OBJECT);
						}
					}catch(RuntimeException ee){
						String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
						mainFrame.setStatus(
								new StringBuilder("Exception in aclObjectVisibility Error -")
								.append(ee.getMessage()).append(" Stacktrace ").append(ss)
								.append(" Cause-").append(ee.getCause()).toString());
					}
					
					final boolean COMPARE_OBJECT=AppConfig.showObjectCompare;
		
					try{
						// Object compare shows when either compare flag is true, mirroring the
						// bucket compare block, but also respects hideObjectOps.
						if(mainFrame.controlsLocked == false && hideObjectOps ==false ){
						if(AppConfig.showBucketCompare==true ||AppConfig.showObjectCompare==true ){	
								objectCompareButton.setVisible(true);
							selectRightObjectItem.setVisible(true);
								compareToObjectItem.setVisible(true);
								}
								else if(AppConfig.showBucketCompare==false && AppConfig.showObjectCompare==false ){
									objectCompareButton.setVisible(false);
									selectRightObjectItem.setVisible(false);
									compareToObjectItem.setVisible(false);
								}
								
						}
					}catch(RuntimeException ee){
						mainFrame.setStatus(new StringBuilder("Exception in compareObjectVisibility ")
						                    .append(ee.getMessage()).toString());
					}
					
				
					
					
					final boolean WEBURL_OBJECT=AppConfig.showWebUrlObject;/*'OBJECT WEBURL'*/
					try{
						if(mainFrame.controlsLocked == false ){
							generateWebUrlItem.setVisible(WEBURL_OBJECT);
							webUrlButton.setVisible(WEBURL_OBJECT);
						}
					}catch(RuntimeException ee){
						String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
						mainFrame.setStatus(
								new StringBuilder("Exception in webUrlObjectVisibility Error -")
								.append(ee.getMessage()).append(" Stacktrace ").append(ss)
								.append(" Cause-").append(ee.getCause()).toString());
					}
					final boolean BATCH_ACL=AppConfig.showObjectBatchAcl;
					try{
						if(mainFrame.controlsLocked == false ){
							// Like the bucket batch pair, this block and the next compute the same
							// OR, so the object batch button shows when either object batch flag
							// is true.
							if(AppConfig.showObjectBulkMetadata ||BATCH_ACL){
								batchOperationObjectButton.setVisible(true);
							}else{
								batchOperationObjectButton.setVisible(false);
							}
							objectAclBatchItem .setVisible(BATCH_ACL);
						}
					}catch(RuntimeException ee){
						String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
						mainFrame.setStatus(
								new StringBuilder("Exception in aclBucketVisibiliy Error -")
								.append(ee.getMessage()).append(" Stacktrace ").append(ss)
								.append(" Cause-").append(ee.getCause()).toString());
					}
					
					
					final boolean BULK_METADATA_OBJECT=AppConfig.showObjectBulkMetadata;
					try{
						if(mainFrame.controlsLocked == false ){
							if(AppConfig.showObjectBatchAcl ||BULK_METADATA_OBJECT){
								batchOperationObjectButton.setVisible(true);
							}else{
								batchOperationObjectButton.setVisible(false);
							}
							// The object storage-type context item follows the object bulk
							// metadata flag.
							updateMetadataObjectMenu.setVisible(BULK_METADATA_OBJECT);
							updateObjectStorageTypeItem.setVisible(BULK_METADATA_OBJECT);
						}
					}catch(RuntimeException ee){
						String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
						mainFrame.removeEntry(
								new StringBuilder("Exception in showing bulkMetadataBucketVisibility Error-")
								.append(ee.getMessage()).append(" Stacktrace ").append(ss).toString());
					}
					final boolean OBJECT_QUICKDELETE=AppConfig.showQuickDeleteObject;
					try{
						if(mainFrame.controlsLocked == false ){
						// The Advanced object button shows when showAdvancedObject or
						// showQuickDeleteObject is true; the export block below repeats the same
						// OR.
						if(AppConfig.showAdvancedObject || OBJECT_QUICKDELETE ){
							advancedObjectButton.setVisible(true);
						}else{
							advancedObjectButton.setVisible(false);
						}
				   				
				   				quickDeleteObjectPopupItem.setVisible(OBJECT_QUICKDELETE );
			   					quickDeleteObjectItem.setVisible(OBJECT_QUICKDELETE );
			   					if(OBJECT_QUICKDELETE  || AppConfig.showObjectDelete){
			   						deleteFileMenu.setVisible(true);
					   			}
					   			else{
					   				deleteFileMenu.setVisible(false);
					   			}
						}
					}catch(RuntimeException ee){
						String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
						mainFrame.removeEntry(
								new StringBuilder("Exception in showing quickDeleteObjectVisibility Error-")
								.append(ee.getMessage()).append(" Stacktrace ").append(ss)
								.toString());
					}
			
					final boolean UPLOAD_OBJECT=AppConfig.showUploadFiles;/*'UPLOAD OBJECT'*/
					try{
						if(mainFrame.controlsLocked == false ){
							
							// Upload can show the File and Queue buttons and both transfer
							// submenus, but never hides them; their hidden state only comes from
							// hideGroupIcons.
							if(UPLOAD_OBJECT){
								  	fileOperationButton.setVisible( UPLOAD_OBJECT);
								  	queueButton.setVisible(UPLOAD_OBJECT);
								  	uploadDownloadMenu.setVisible(UPLOAD_OBJECT);
								  	addToQueueMenu.setVisible(UPLOAD_OBJECT);
								}
							  	
							uploadFilePopupItem.setVisible(UPLOAD_OBJECT );
								uploadFileItem.setVisible( UPLOAD_OBJECT);
			  		 			uploadBucketFilesItem.setVisible(UPLOAD_OBJECT );
		  		 				uploadQueueItem.setVisible(UPLOAD_OBJECT);
			  		 			uploadQueuePopupItem.setVisible(UPLOAD_OBJECT);
						}
					}catch(RuntimeException ee){
						mainFrame.setStatus(new StringBuilder("Exception in uploadVisibility ")
						                    .append(ee.getMessage()).toString());
					}
			
					final boolean DOWNLOAD_OBJECT=AppConfig.showDownloadFiles;/*'DOWNLOAD OBJECT'*/
					try{
						if(mainFrame.controlsLocked == false ){
							
							// Download uses the same show-only pattern as upload for the shared
							// group controls.
							if(DOWNLOAD_OBJECT){
								  	fileOperationButton.setVisible( DOWNLOAD_OBJECT);
								   	queueButton.setVisible(DOWNLOAD_OBJECT);
								   	uploadDownloadMenu.setVisible(DOWNLOAD_OBJECT);
								   	addToQueueMenu.setVisible(DOWNLOAD_OBJECT);
									}
								  	
							 downloadFileItem.setVisible( DOWNLOAD_OBJECT);
							 downloadFilePopupItem.setVisible( DOWNLOAD_OBJECT );
							 downloadBucketFilesItem .setVisible( DOWNLOAD_OBJECT );
							 	
					  		 				downloadQueueItem.setVisible( DOWNLOAD_OBJECT);
				  		 					downloadQueuePopupItem.setVisible(DOWNLOAD_OBJECT);
						}
					}catch(RuntimeException ee){
						mainFrame.setStatus(new StringBuilder("Exception in downloadVisibility ")
						                    .append(ee.getMessage()).toString());
					}
					
					final boolean CLOUDFRONT=AppConfig.showCloudFront;
					try{
						if(mainFrame.controlsLocked == false ){
							// The context distribution item, the toolbar distribution button and
							// its items, and the CloudFront invalidation item all follow
							// showCloudFront.
							manageDistributionItem.setVisible(CLOUDFRONT);
							distributionButton.setVisible(CLOUDFRONT);
					    	 listDistributionItem.setVisible(CLOUDFRONT);
					    	createDistributionItem.setVisible(CLOUDFRONT);
					    	cloudFrontInvalidationItem.setVisible(CLOUDFRONT);
						}
					}catch(RuntimeException ee){
						String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
						mainFrame.removeEntry(
								new StringBuilder("Exception in showing cloudFrontVisibility Error-")
								.append(ee.getMessage()).append(" Stacktrace ").append(ss).toString());
					}
			
					final boolean BUCKET_EXPORTCSV=AppConfig.showExportBucketCsv;
					try{
						if(mainFrame.controlsLocked == false ){
							// CSV export is another flag that only ever shows the Advanced bucket
							// button.
							if(BUCKET_EXPORTCSV){
				   					advancedBucketButton.setVisible(true);
							}
				   				
			   					  exportBucketCsvItem.setVisible(BUCKET_EXPORTCSV);
				   					exportBucketPopupCsvItem.setVisible(BUCKET_EXPORTCSV);
						}
					}catch(RuntimeException ee){
						mainFrame.setStatus(new StringBuilder("Exception in createBucketVisibility ")
						                    .append(ee.getMessage()).toString());
					}
					
					// The object CSV items follow AppConfig.showAdvancedObject rather than an
					// export-specific flag.
					final boolean OBJECT_EXPORTCSV=AppConfig.showAdvancedObject;
					try{
						if(mainFrame.controlsLocked == false ){
							if(AppConfig.showQuickDeleteObject || OBJECT_EXPORTCSV ){
								advancedObjectButton.setVisible(true);
							}else{
								advancedObjectButton.setVisible(false);
							}	   			
				   				
				   					 exportObjectPopupCsvItem.setVisible(OBJECT_EXPORTCSV );
			   					
			   					exportObjectCsvItem.setVisible(OBJECT_EXPORTCSV );
						}
					}catch(RuntimeException ee){
						mainFrame.setStatus(new StringBuilder("Exception in createBucketVisibility ")
						                    .append(ee.getMessage()).toString());
					}
					
					// The glacier restore item is always hidden when controls are unlocked,
					// whatever AppConfig holds.
					final boolean RESTORE_GLACIER=false;
					try{
						if(mainFrame.controlsLocked == false ){
							restoreGlacierItem.setVisible(RESTORE_GLACIER);
						}
					}catch(RuntimeException ee){
						String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
						mainFrame.setStatus(
								new StringBuilder("Exception in propertiesObjectVisibility Error -")
								.append(ee.getMessage()).append(" Stacktrace ").append(ss)
								.append(" Cause-").append(ee.getCause()).toString());
					}
					
					

						
					// Applied even while controlsLocked is true, and outside any inner try, so a
					// failure here ends the method through the outer catch.
					final boolean THIRDPARTY_BUCKET=AppConfig.showThirdPartyBucket;
					addThirdPartyBucketItem.setVisible(THIRDPARTY_BUCKET);
				
					// The transfer panel button shows when copy or move bucket is enabled.
					// hideCompareItems can hide it again afterwards.
					final boolean TRANSFERPANEL=(AppConfig.showCopyBucket||AppConfig.showMoveBucket);
				setTransferPanelVisible(TRANSFERPANEL);	

				//versioning
				final boolean SHOW_VERSION=AppConfig.showVersionOps;
				// Two separate flags: showVersioning drives the set and suspend controls, while
				// showVersionOps drives list versions, show versions and restore.
				final boolean SHOW_VERSIONING=AppConfig.showVersioning;
				// Versioning only ever shows the Advanced bucket button, like the other
				// Advanced-popup features below.
				if(SHOW_VERSIONING){
					advancedBucketButton.setVisible(SHOW_VERSIONING);	   	
				}
				
				bucketVersioningPopupMenu.setVisible(SHOW_VERSIONING);	
			   	versioningEnableItem.setVisible(SHOW_VERSIONING);
				bucketVersioningSetItem.setVisible(SHOW_VERSIONING);
				versioningSuspendItem.setVisible(SHOW_VERSIONING);
				bucketVersioningSetItem.setVisible(SHOW_VERSIONING);
				bucketVersioningRemoveItem.setVisible(SHOW_VERSIONING);
				bucketVersioningMenu.setVisible(SHOW_VERSIONING);
				listVersionsButton.setVisible(SHOW_VERSION);
				showObjectVersionsItem.setVisible(SHOW_VERSION);
				listBucketVersionsItem.setVisible(SHOW_VERSION);
				// Restore's visibility is tied to the version-operations flag.
				restoreObjectItem.setVisible(SHOW_VERSION);
				//RequesterPays
				final boolean REQUESTERPAYS=AppConfig.showRequesterPays;
				// Requester pays controls in both the toolbar popup and the context menu follow
				// one flag.
				requesterPaysMenu.setVisible(REQUESTERPAYS);
				requesterPaySetMenuItem.setVisible(REQUESTERPAYS);
				requesterPayRemoveMenuItem.setVisible(REQUESTERPAYS);
				bucketRequesterPaysMenu.setVisible(REQUESTERPAYS);
				requesterPayRemoveMenuItem.setVisible(REQUESTERPAYS);
				if(REQUESTERPAYS){
				advancedBucketButton.setVisible(REQUESTERPAYS);
			}
				//policy
				final boolean SHOW_POLICY=AppConfig.showBucketPolicy;
				// Policy submenu and both items follow showBucketPolicy; when it is true the
				// Advanced button is also shown.
				bucketPolicyMenu.setVisible(SHOW_POLICY);
				 bucketPolicyDeleteItem.setVisible(SHOW_POLICY);
					bucketPolicySetItem.setVisible(SHOW_POLICY);
				if(SHOW_POLICY){
			   		 	
			   		 	advancedBucketButton.setVisible(SHOW_POLICY);
			   		 	
					}
					//cors
				final boolean SHOW_CORS=AppConfig.showCorsConfig;
				// CORS submenu and items follow showCorsConfig, with the same Advanced-button
				// rule.
				corsConfigMenu.setVisible(SHOW_CORS);
				corsDeleteItem.setVisible(SHOW_CORS);
			 	corsSetItem.setVisible(SHOW_CORS);
			 	if(SHOW_CORS){
			 		advancedBucketButton.setVisible(SHOW_CORS);
	}
		 
					// s3WebsiteUrlButton follows the website flag together with the website
					// submenu and items.
					final boolean SHOW_WEBSITE=AppConfig.showWebsite;
					 websiteMenu.setVisible(SHOW_WEBSITE);
				 	s3WebsiteUrlButton.setVisible(SHOW_WEBSITE);
					setWebsiteItem.setVisible(SHOW_WEBSITE);
					getWebsiteItem.setVisible(SHOW_WEBSITE);
					removeWebsiteItem.setVisible(SHOW_WEBSITE);
					if(SHOW_WEBSITE){
	    	 	    	
						advancedBucketButton.setVisible(SHOW_WEBSITE);
	    	 
					}
					//notification
					final boolean SHOW_NOTIFICATION=AppConfig.showNotifications;
					// notificationMenu is hidden by hideGroupIcons and restored here only when
					// showNotifications is true.
					bucketNotificationsMenu.setVisible(SHOW_NOTIFICATION);
					listNotificationsItem.setVisible(SHOW_NOTIFICATION);
					addNotificationItem.setVisible(SHOW_NOTIFICATION);
				 	disableNotificationsItem.setVisible(SHOW_NOTIFICATION);
				 	notificationMenu.setVisible(SHOW_NOTIFICATION);
				 	if(SHOW_NOTIFICATION){
	    	 	    	
						advancedBucketButton.setVisible(SHOW_NOTIFICATION);
			}
					// Count is always shown, and because this block also shows
					// bucketOperationButton, the Bucket drop-down ends visible whenever controls
					// are unlocked, whatever the create and delete flags say.
					final boolean COUNT_BUCKET=true;
					try{
						if(mainFrame.controlsLocked == false ){
							bucketOperationButton.setVisible(COUNT_BUCKET);	 
							countBucketItem.setVisible(COUNT_BUCKET);	 
							thirdBucketMenuSeparator.setVisible(COUNT_BUCKET);
						}
					}catch(RuntimeException ee){
						mainFrame.setStatus(new StringBuilder("Exception in countBucketVisibility ")
						                    .append(ee.getMessage()).toString());
					}
					
			}catch(RuntimeException ee){
				// Only failures outside the per-flag try blocks reach here, and the blocks after
				// the failing line are skipped.
				String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
				mainFrame.removeEntry(
						new StringBuilder("Exception in all icon visibility Error-")
						.append(ee.getMessage()).append(" Stacktrace ").append(ss).toString());
			}
		}
		
	
	/**
	 * Hides the grouping drop-down buttons and submenus whose visibility updateIconVisibility
	 * derives from several flags, so that method only has to show them. It also hides
	 * mainFrame.browseButton, which updateIconVisibility does not show again. Each group has its
	 * own try and is skipped while controlsLocked is true.
	 */
	public final void hideGroupIcons(){
		try{
			
			try{
				// Bucket toolbar group buttons plus notificationMenu, which sits inside the
				// Advanced popup.
				if(mainFrame.controlsLocked == false ){
					
			 		bucketOperationButton.setVisible(false);	 
			 		bucketCompareButton.setVisible(false);	 
			 		bucketDefaultButton.setVisible(false);
			 		bucketLoggingButton.setVisible(false);
			 		advancedBucketButton.setVisible(false);
			 		notificationMenu.setVisible(false);
			 
				}
			}catch(RuntimeException ee){
				String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
				mainFrame.setStatus(
						new StringBuilder("Exception in showing groupBucketIconVisibility Error-")
						.append(ee.getMessage()).append(" Stacktrace ").append(ss).toString());
			}
			
		
			try{
				if(mainFrame.controlsLocked == false ){
							
					fileOperationButton.setVisible(false);
					objectCompareButton.setVisible(false);
					advancedObjectButton.setVisible(false);
					queueButton.setVisible(false);
					// Hidden together with the object group buttons.
					mainFrame.browseButton.setVisible(false);
						
					 
				}
			}catch(RuntimeException ee){
				String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
				mainFrame.removeEntry(
						new StringBuilder("Exception in showing groupObjectIconVisibility Error-")
						.append(ee.getMessage()).append(" Stacktrace ").append(ss).toString());
			}
			
			try{
					if(mainFrame.controlsLocked == false ){
						// Bucket context submenus that updateIconVisibility shows again through
						// the logging, defaults and notification flags.
						bucketLoggingMenu.setVisible(false);
						bucketDefaultsMenu.setVisible(false);
						bucketNotificationsMenu.setVisible(false);
							
						 
					}
			}catch(RuntimeException ee){
				String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
				mainFrame.removeEntry(
						new StringBuilder("Exception groupBucketPopUpMenuVisibility Error -")
						.append(ee.getMessage()).append(" Stacktrace ").append(ss)
						.append(" Cause-").append(ee.getCause()).toString());
			}
			
			try{
					if(mainFrame.controlsLocked == false ){
						// Object context submenus that the upload, download, delete and
						// copy/move/rename flags show again.
						uploadDownloadMenu.setVisible(false);
						addToQueueMenu.setVisible(false);
						copyMoveMenu.setVisible(false);
					}
			}catch(RuntimeException ee){
				String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
				mainFrame.setStatus(
						new StringBuilder("Exception in groupObjectPopUpMenuVisibility Error -")
						.append(ee.getMessage()).append(" Stacktrace ").append(ss)
						.append(" Cause-").append(ee.getCause()).toString());
			}
			
		}catch(RuntimeException ee){
			String ss=com.lordara.util.LogUtil.stackTraceToString(ee);
			mainFrame.removeEntry(
					new StringBuilder("Exception in all group visibility Error-")
					.append(ee.getMessage()).append(" Stacktrace ").append(ss).toString());
		}
	}
	/**
	 * The search button and both search items follow the argument; updateIconVisibility never
	 * changes them.
	 */
	public final void setSearchVisible(boolean b){
		searchButton.setVisible(b);
		searchByPrefixItem.setVisible(b);
		searchByPrefixDelimiterItem.setVisible(b);
	}
	/**
	 * Hides the compare items in both context menus and the transfer panel button, but leaves
	 * bucketCompareButton and objectCompareButton as they are. A later updateIconVisibility call
	 * shows the context items again when a compare flag is set.
	 */
	public final void hideCompareItems(){
		compareToBucketItem.setVisible(false);
		selectRightBucketItem.setVisible(false);
		selectRightObjectItem.setVisible(false);
		compareToObjectItem.setVisible(false);
		setTransferPanelVisible(false);
		
		
		
	}
	private void setTransferPanelVisible(boolean b){
			
		
		transferPanelButton.setVisible(b);
	}

/**
 * The captions equal the option tokens customizeBucketToolBar matches, for example "ACL(s)" and
 * "Batch Operation", so a caption and its config token name the same button. The tips button is
 * captioned separately.
 */
private void setBucketButtonTexts(){
	try{
	 	bucketRefreshButton.setText("Refresh");
	 	styleButton(bucketRefreshButton);
		bucketAclButton.setText("ACL(s)");
		styleButton(bucketAclButton);
		bucketPropertiesButton.setText("Properties");
		styleButton(bucketPropertiesButton);
		bucketOperationButton.setText("Bucket");
		styleButton(bucketOperationButton);
		bucketDefaultButton.setText("Default");
		styleButton( bucketDefaultButton);
		bucketLoggingButton.setText("Logging");
		styleButton( bucketLoggingButton);
		bucketCompareButton.setText("Comparer");
		styleButton(bucketCompareButton);
		advancedBucketButton.setText("Advanced");
		styleButton(advancedBucketButton);
		distributionButton.setText("Distribution");
		styleButton( distributionButton);
		batchOperationBucketButton.setText("Batch Operation");
		styleButton( batchOperationBucketButton);
		transferPanelButton.setText("Transfer Panel");
		styleButton( transferPanelButton);
	}catch(Exception ee){
		mainFrame.removeEntry("Exception while set text for bucket tool bar and button");
	}
}

/**
 * Accepts only a single selected row in listingPanel.objectTable2 that is neither a bucket nor
 * named "...". For a File row it sets listingPanel.busy2 true and stores the name in
 * listingPanel.lastError; for other kinds it clears both. Returns false, with a status message,
 * for zero rows, several rows, "..." or a Bucket row.
 */
public final boolean validateVersionSelection(){
	boolean isSingleFileSelected=false;
	if(listingPanel!=null && listingPanel.objectTable2!=null ){
		int []rows= listingPanel.objectTable2.getSelectedRows();
		// An empty selection stops here with a status message, before the single-row check.
		if(rows!=null && rows.length <= 0){
			 
				listingPanel.showStatus("Select file(s) from the bucket",false);
	        	 
	         return false;
	    			
		}
	  		
		// Two or more selected rows are rejected, since versions are shown for one file only.
		if(rows.length>1){
			  
				listingPanel.showStatus("Select single file(s) from the bucket to show version ",false);
	
	        return false;
		}
		else{
			 
			if(rows.length == 1) {
				String fileObjectType = "";
				int rIndex2 = 0;
				// rows.length is exactly 1 at this point, so the loop body runs once, for rows[0].
				for(rIndex2=0;rIndex2<rows.length;rIndex2++){
					try{
						String fileObject="";	
						DefaultTableModel model= (DefaultTableModel)listingPanel.objectTable2.getModel();
						// findColumn matches the header name exactly and returns -1 when it is
						// absent, hence the fallback from "File" to "Name". When neither exists
						// fileObject stays "".
						int index=model.findColumn("File");
						if(index >= 0){
							   fileObject = (String)listingPanel.objectTable2.getValueAt(rows[rIndex2], index);
							}
						else{
							int index1=model.findColumn("Name");
							if(index1 >= 0){
							  fileObject = (String)listingPanel.objectTable2.getValueAt(rows[rIndex2], index1);
							}
						}	
						// A row named "..." in any letter case is rejected before its type is
						// read.
						if(fileObject != null && fileObject.equalsIgnoreCase("...")) {
							listingPanel.showStatus("Select file(s) from the bucket other then (...) ",false);	
							return false;
						}
						    				
					   // The type comes from "objecttype" or, failing that, "type". When neither
					   // column exists it stays "", which falls to the last branch below.
					   index=model.findColumn("objecttype");
						if(index >= 0){
							fileObjectType = (String)listingPanel.objectTable2.getValueAt(rows[rIndex2], index);
						}
						else{
					       int index1=model.findColumn("type");
							if(index1 >= 0){
								fileObjectType = (String)listingPanel.objectTable2.getValueAt(rows[rIndex2], index1);
							  }
					       }
						// Comparisons ignore case, so "bucket" and "FILE" count as Bucket and File
						// too.
						if(fileObjectType.equalsIgnoreCase("Bucket")){
			    					
			    				listingPanel.showStatus("Select file(s) from the bucket",false);
		    					return false;
		    			}
		    					
		    			else if(fileObjectType.equalsIgnoreCase("File")){
		    						// For a File row the name is stored in listingPanel.lastError
		    						// and busy2 is set to true for later use.
		    						isSingleFileSelected= true;
		    						listingPanel.busy2=true;
		    						listingPanel.lastError=fileObject;
		    					}
		    			else {
		    				// Any other type, including "" when no type column exists, also counts
		    				// as a valid single selection, with busy2 false and lastError cleared.
		    				isSingleFileSelected= true;
		    				listingPanel.busy2=false;
		    				listingPanel.lastError="";
		    			}
		    			
		      		 }catch(ArrayIndexOutOfBoundsException ee){
		  	    			// A row index beyond the table lands here, is reported through
		  	    			// setStatus, and gives false.
		  	    			mainFrame.setStatus(new StringBuilder("Exception while setting file name for show versions for selecting file  ")
		  	    			                    .append( ee.toString()).toString());
		  	    			return false;
	    			}
				}
			}
				
		}
	}
	// false when listingPanel or its table is null, and true after any accepted single row.
	return isSingleFileSelected;
}

/**
	 * This method build the tool bar of the bucket as per XML setting.
	 * User can customize the menu items.
	 */

	private void customizeBucketToolBar(boolean isclassic){
		String menuOptions = "";
		 try{
			 // Reads the CustomizeBucketToolBar tag from the config file. On any exception the
			 // default list AppConfigBase.bucketMenuItems, passed through LogUtil.formatNow, is
			 // used instead.
			 menuOptions = com.lordara.util.LogUtil.getXmlTagValue(com.lordara.util.AppConfigBase.lordaRaConfigFile,  "CustomizeBucketToolBar");
			}catch(Exception ee){
					mainFrame.setStatus(new StringBuilder("Exception caught while reading XMl for CustomizeBucketToolBar:")
					                    .append(ee.toString()).toString());
					// The fallback is only used when reading throws, not when the tag comes back
					// empty.
					menuOptions = com.lordara.util.LogUtil.formatNow(com.lordara.util.AppConfigBase.bucketMenuItems);
			}
		 // With compactMenus on, the default list always replaces whatever the config tag held.
		 if(AppConfig.compactMenus==true)
			 menuOptions = com.lordara.util.LogUtil.formatNow(com.lordara.util.AppConfigBase.bucketMenuItems);
			String delimiter = ",";
			
	 
			String[] temp;
			 // An empty list splits to a single "" token that matches nothing, so the toolbar
			 // stays empty. Tokens are not trimmed: "Bucket, Refresh" leaves " Refresh" unmatched
			 // and silently skipped.
			 temp = menuOptions.split(delimiter);
			    for(int i =0; i < temp.length ; i++){
			    	String toolbarOptionName = temp[i];
			    	
			    	// Matching ignores case, and unknown tokens are skipped. A repeated token adds
			    	// the same button again, and Swing moves it to the later position instead of
			    	// showing it twice.
			    	if(toolbarOptionName.equalsIgnoreCase("Bucket"))
			    		bucketToolBar.add( bucketOperationButton	);
			    	else if(toolbarOptionName.equalsIgnoreCase("Refresh"))
			    		bucketToolBar.add( bucketRefreshButton	);
  
			    	else if(toolbarOptionName.equalsIgnoreCase("ACL(s)"))
			    		bucketToolBar.add( bucketAclButton		);
			    	
			    	else if(toolbarOptionName.equalsIgnoreCase("Comparer"))
			    		bucketToolBar.add( bucketCompareButton	 );
			    	
			    	else if(toolbarOptionName.equalsIgnoreCase("Default"))
			    		bucketToolBar.add( bucketDefaultButton );
			    	
			    	else if(toolbarOptionName.equalsIgnoreCase("Logging"))
			    		bucketToolBar.add( bucketLoggingButton 	);
			    	
			    	else if(toolbarOptionName.equalsIgnoreCase("Advanced"))
			    		bucketToolBar.add( advancedBucketButton	);
			    	
			    	else if(toolbarOptionName.equalsIgnoreCase("Distribution"))
				    	bucketToolBar.add( distributionButton );
			
			    	else if(toolbarOptionName.equalsIgnoreCase("Batch Operation"))
			    		bucketToolBar.add(batchOperationBucketButton);
			    	
			    	else if(toolbarOptionName.equalsIgnoreCase("Transfer Panel")){
			    		// Even when listed, the transfer panel button is left out in classic mode.
			    		if(!isclassic)
			    			bucketToolBar.add(transferPanelButton);
			    	}
			    	else if(toolbarOptionName.equalsIgnoreCase("Properties"))
			    		bucketToolBar.add(bucketPropertiesButton 	);
			     }

			    
		}
	/**
	 * Same rules as the bucket toolbar, using the CustomizeObjectToolBar tag and
	 * AppConfigBase.commanderMenuItems as fallback. Next is not a configurable token. It is appended
	 * only in classic mode.
	 */
	private void customizeObjectToolBar(boolean isclassic){
		String menuOptions = "";
		 try{
			 menuOptions = com.lordara.util.LogUtil.getXmlTagValue(com.lordara.util.AppConfigBase.lordaRaConfigFile,  "CustomizeObjectToolBar");
			 
			}catch(Exception ee){
					mainFrame.setStatus(new StringBuilder("Exception caught while reading XMl for CustomizeObjectToolBar:")
					                    .append(ee.toString()).toString());
					// Falls back to AppConfigBase.commanderMenuItems through LogUtil.formatNow
					// when reading the tag throws.
					menuOptions = com.lordara.util.LogUtil.formatNow(com.lordara.util.AppConfigBase.commanderMenuItems);
			}
		 // compactMenus forces the default object list, ignoring the config tag.
		 if(AppConfig.compactMenus==true)
			 menuOptions = com.lordara.util.LogUtil.formatNow(com.lordara.util.AppConfigBase.commanderMenuItems); 
			
			String delimiter = ",";
			
			String[] temp;
			 // Unmatched tokens, such as one with stray spaces, are skipped without any report.
			 temp = menuOptions.split(delimiter);
			    for(int i =0; i < temp.length ; i++){
			    	String toolbarOptionName = temp[i];
			    	
			    	// The tokens equal the non-classic captions, for example "List Version" and
			    	// "Web Url".
			    	if(toolbarOptionName.equalsIgnoreCase("File"))
			    		objectToolBar.add(fileOperationButton );
			    	
			    	else if(toolbarOptionName.equalsIgnoreCase("Refresh"))
			    		objectToolBar.add(objectRefreshButton );
			    	
			    	else if(toolbarOptionName.equalsIgnoreCase("New Folder"))
			    		objectToolBar.add(newFolderButton );
			    	
			    	else if(toolbarOptionName.equalsIgnoreCase("Queue"))
			    		objectToolBar.add(queueButton );
			    	
			    	else if(toolbarOptionName.equalsIgnoreCase("ACL(s)")){
			    		
			    			objectToolBar.add(objectAclButton );
			    			
			    	}
			    	
			    	else if(toolbarOptionName.equalsIgnoreCase("Web Url"))
			    		objectToolBar.add(webUrlButton );
			    	
			    	else if(toolbarOptionName.equalsIgnoreCase("Search"))
			    		objectToolBar.add(searchButton );
			    	
			    	
			    	else if(toolbarOptionName.equalsIgnoreCase("List Version"))
			    		objectToolBar.add(listVersionsButton );
			    	
			    	else if(toolbarOptionName.equalsIgnoreCase("Advanced")){
			    		
			    			objectToolBar.add(advancedObjectButton 	);
			    			
			    	}
			    	
			    	else if(toolbarOptionName.equalsIgnoreCase("Batch Operation"))
			    		objectToolBar.add(batchOperationObjectButton );
			    	
			    	else if(toolbarOptionName.equalsIgnoreCase("Comparer"))
			    		objectToolBar.add(objectCompareButton  );
			    	
			    	else if(toolbarOptionName.equalsIgnoreCase("Properties"))
			    		objectToolBar.add(objectPropertiesButton  );
			    	
			    	
			  
			    }

			    // nextButton is added in classic mode only; in captioned mode it is not placed by
			    // this method.
			    if(isclassic)
			    {
			    	// Horizontal glue pushes Next to the right edge, and the strut leaves a
			    	// 5-pixel gap after it.
			    	objectToolBar.add(Box.createHorizontalGlue());
			   		objectToolBar.add(nextButton);
			   		objectToolBar.add(Box.createHorizontalStrut(5));
			    }
			    
	}

}
