package com.lordara.util;

import java.util.Vector;

/**
 * Settings and state of the running program, shared by all windows: the edition and team
 * sign-in, the owner to use for new objects, which menu items and copy/move buttons are shown,
 * what the signed-in team member may do, and the progress flags of the queue jobs. The
 * configuration paths are AppConfigBase's. Everything starts as in the standard edition with
 * nobody signed in: every menu item and button shown, every operation allowed, no owner
 * override, and all team and queue flags off.
 */
public class AppConfig extends AppConfigBase {

	/** Team edition licence or sub-product. */
	public static boolean teamEdition = false;

	public static boolean teamMode = false;

	public static boolean teamMember = false;

	public static boolean managedByAdmin = false;

	public static boolean restrictedEdition = false;

	/** Program started for a command-line (commander) job, without the main window. */
	public static boolean commandLineMode = false;

	/** Menus without separators and with the default tool bar items. */
	public static boolean compactMenus = false;

	/** Name the licence is issued to. */
	private static String licensedTo = null;

	/** E-mail of the last team sign-in. */
	private static String teamLoginEmail = null;

	/** Set once a team member has signed in from the main window. */
	public static boolean isLoggedIn = false;

	public static String password = null;

	public static String token = null;

	public static String accessKey = null;

	public static String secretKey = null;

	/** Owner given to new objects and ACLs in place of the signed-in account, when set. */
	public static String ownerId = null;

	public static String ownerName = null;

	public static String ownerDisplayName = null;

	public static boolean ownerIdEnabled = false;

	public static boolean ownerIdConfigured = false;

	public static String teamOwnerId = null;

	public static String teamOwnerName = null;

	public static String customOwnerId = null;

	public static boolean useCustomOwnerId = false;

	public static String fixedOwnerId = null;

	public static String fixedOwnerName = null;

	public static boolean useFixedOwner = false;

	public static String canonicalId = null;

	public static boolean useCanonicalId = false;

	/** Buckets named in the bucket policies read so far. */
	public static Vector policyBuckets = new Vector();

	/** The uploaded objects carry the lordara-user header, shown by the properties panel. */
	public static boolean userHeaderEnabled = false;

	public static boolean userNameShown = false;

	/** What the signed-in team member may do. */
	public static boolean permissionsEnforced = false;

	public static boolean bucketPermissionsEnabled = false;

	public static boolean permissionHintEnabled = false;

	public static boolean copyAllowed = true;

	public static boolean moveAllowed = true;

	public static boolean uploadAllowed = true;

	public static boolean downloadAllowed = true;

	public static boolean aclAllowed = true;

	public static boolean aclAllowedByLicense = true;

	/** Copy and move buttons of the transfer panel. */
	public static boolean leftStateKey = true;

	public static boolean rightStateKey = true;

	public static boolean leftVersionKey = true;

	public static boolean rightVersionKey = true;

	/** Menu and tool bar items. */
	public static boolean showCreateBucket = true;

	public static boolean showDeleteBucket = true;

	public static boolean showQuickDeleteBucket = true;

	public static boolean showMoveBucket = true;

	public static boolean showCopyBucket = true;

	public static boolean showBucketLogging = true;

	public static boolean showBucketProperties = true;

	public static boolean showBucketAcl = true;

	public static boolean showBucketCompare = true;

	public static boolean showBucketDefaults = true;

	public static boolean showBucketBatchAcl = true;

	public static boolean showBucketBulkMetadata = true;

	public static boolean showCreateFolder = true;

	public static boolean showObjectDelete = true;

	public static boolean showQuickDeleteObject = true;

	public static boolean showMoveObject = true;

	public static boolean showRenameObject = true;

	public static boolean showCopyObject = true;

	public static boolean showMetadataObject = true;

	public static boolean showPropertiesObject = true;

	public static boolean showAclObject = true;

	public static boolean showObjectCompare = true;

	public static boolean showWebUrlObject = true;

	public static boolean showObjectBatchAcl = true;

	public static boolean showObjectBulkMetadata = true;

	public static boolean showAdvancedObject = true;

	public static boolean showUploadFiles = true;

	public static boolean showDownloadFiles = true;

	public static boolean showCloudFront = true;

	public static boolean showExportBucketCsv = true;

	public static boolean showThirdPartyBucket = true;

	public static boolean showVersionOps = true;

	public static boolean showVersioning = true;

	public static boolean showRequesterPays = true;

	public static boolean showBucketPolicy = true;

	public static boolean showCorsConfig = true;

	public static boolean showWebsite = true;

	public static boolean showNotifications = true;

	/** False forces the startup dialog. */
	public static boolean showStartupDialog = true;

	public static boolean showVersioningAlerts = false;

	public static boolean checkVersioningAccess = false;

	public static boolean rethrowAccessDenied = false;

	public static boolean rethrowErrors = false;

	public static boolean alternateDeletePrompt = false;

	public static boolean skipBucketField = false;

	public static boolean syncFolderTree = false;

	public static boolean bucketListingOnly = false;

	public static boolean rememberLastBucket = false;

	public static boolean autoListBuckets = true;

	public static boolean skipOwnerLookup = false;

	public static boolean ownerLookupDisabled = false;

	/** Queue jobs: a queue is shared by several windows, a job of each kind is running or done. */
	public static boolean sharedQueueActive = false;

	public static boolean uploadInProgress = false;

	public static boolean downloadInProgress = false;

	public static boolean deleteInProgress = false;

	public static boolean copyInProgress = false;

	public static boolean moveInProgress = false;

	public static boolean restoreInProgress = false;

	public static boolean aclInProgress = false;

	public static boolean renameInProgress = false;

	public static boolean uploadDone = false;

	public static boolean downloadDone = false;

	public static boolean deleteDone = false;

	public static boolean copyDone = false;

	public static boolean moveDone = false;

	public static boolean renameDone = false;

	public static boolean aclDone = false;

	public static boolean metadataDone = false;

	public static synchronized void setLicensedTo(String name) {
		licensedTo = name;
	}

	/**
	 * The name the licence is issued to; null before the licence is read.
	 */
	public static synchronized String getAccountName() {
		return licensedTo;
	}

	public static synchronized void setTeamLoginEmail(String email) {
		teamLoginEmail = email;
	}

	/**
	 * The e-mail of the team sign-in; null when nobody has signed in.
	 */
	public static synchronized String getLoginName() {
		return teamLoginEmail;
	}

	public static String getEmail() {
		return getLoginName();
	}

	/**
	 * The user recorded in the lordara-user header of uploads: the team sign-in.
	 */
	public static String getUserId() {
		return getLoginName();
	}
}
