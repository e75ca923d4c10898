package com.lordara.util;

import java.awt.Color;

/**
 * All paths are built once, at class initialisation, so lordara.home and
 * lordara.temp.home must be set before this class is first used. An unset property
 * concatenates as the text "null".
 */
public class AppConfigBase {

	/**
	 * Home Directory
	 */
	public static final String homeDir = System.getProperty("lordara.home")
	+ System.getProperty("file.separator");

	/**
	 * config Directory
	 */
	public static final String configDir = System
	.getProperty("lordara.home")
	+ System.getProperty("file.separator")
	+ "config";

	/**
	 * config file
	 */

	public static final String lordaRaConfigFile = System
	.getProperty("lordara.home")
	+ System.getProperty("file.separator")
	+ "config"
	+ System.getProperty("file.separator")
	+ "LordaRa.xml";

	public static final String bucketCommanderConfigFile = System
	.getProperty("lordara.home")
	+ System.getProperty("file.separator")
	+ "config"
	+ System.getProperty("file.separator")
	+ "BucketCommander.xml";

	public static final String mimeTypesFile = System
	.getProperty("lordara.home")
	+ System.getProperty("file.separator")
	+ "config"
	+ System.getProperty("file.separator")
	+ "bucketexplorermimetypes.xml";

	/**
	 * Id file
	 */
	public static final String idFile = System
	.getProperty("lordara.home")
	+ System.getProperty("file.separator")
	+ "config"
	+ System.getProperty("file.separator")
	+ "LordaRa.ID";

	/**
	 * properties file
	 */
	public static final String propertiesFile = System
	.getProperty("lordara.home")
	+ System.getProperty("file.separator")
	+ "lordara.properties";

	/**
	 * tips file
	 */
	public static final String tipsFile = System
	.getProperty("lordara.home")
	+ System.getProperty("file.separator")
	+ "lordara.tips";

	/**
	 * commander mail config file
	 */
	private static final String commanderMailConfigFile = System
	.getProperty("lordara.home")
	+ System.getProperty("file.separator")
	+ "config"
	+ System.getProperty("file.separator")
	+ "CommanderMailConfig.xml";
	
	/**
	 * Directory where comparer results will be written
	 */
	public static final String comparerResultDir = System
	.getProperty("lordara.temp.home")
	+ System.getProperty("file.separator")
	+ "Temp"
	+ System.getProperty("file.separator")
	+ "ComparerResult";
	
	/**
	 * Directory where batch delete results will be written
	 */
	public static final String batchDeleteResultDir = System
	.getProperty("lordara.temp.home")
	+ System.getProperty("file.separator")
	+ "Temp"
	+ System.getProperty("file.separator")
	+ "BatchDeleteResult"+System.getProperty("file.separator");
	
	/**
	 * debug mode
	 */
	public static boolean debugMode = false;

	/**
	 * Large file Limit(50 MB)
	 */
	public static long largeFileLimit = 50 * 1024 * 1024;

	/**
	 * Medium file Limit(32 MB)
	 */
	public static long mediumFileLimit = 32 * 1024 * 1024;

	/**
	 * Small file Limit(5 MB)
	 */
	public static long smallFileLimit = 5 * 1024 * 1024;
	
	/**
	 * Max size of Object is 5 GB
	 */
	public static long maxObjectSize = 5l * 1024 * 1024 * 1024;
	
	/**
	 * Queue Directory
	 */
	public static final String queueDir = System
		.getProperty("lordara.home")
		+ System.getProperty("file.separator")
		+ "BEQueue"
		+ System.getProperty("file.separator");
	
	/**
	 * highlight color
	 */
	public static final Color highlightColor =new Color(216,228,255);
	
	/**
	 * bookMarks file
	 */
	public static final String bookmarksFile = System
	.getProperty("lordara.home")
	+ System.getProperty("file.separator")
	+ "config"
	+ System.getProperty("file.separator")
	+ "LordaRaBookMark.xml";
	
	/**
	 * address book file
	 */
	public static final String addressBookFile = System
	.getProperty("lordara.home")
	+ System.getProperty("file.separator")
	+ "config"
	+ System.getProperty("file.separator")
	+ "LordaRaAddressBook.xml";
	
	/**
	 * bucket Menu Items
	 */
	public static final String []  bucketMenuItems ={"Bucket","Refresh","ACl(s)","Comparer","Default","Logging","Advanced","Distribution","Batch Operation","Transfer Panel","Properties"};
	
	/**
	 * commander Menu Items
	 */
	public static final String []  commanderMenuItems ={"File","Refresh","New Folder","Queue","ACL(s)","Web Url","Search","List Version","Advanced" ,"Batch Operation","Comparer","Properties"};
	
	/**
	 * Tiny file Limit(100 kb)
	 */
	public static long tinyFileLimit = 100 * 1024;
	
	/**
	 * Http headers file
	 */
	public static final String httpHeadersFile = System
	.getProperty("lordara.home")
	+ System.getProperty("file.separator")
	+ "config"
	+ System.getProperty("file.separator")
	+ "LordaRaHttpHeaders.xml";
	
	/**
	 * Ends with a separator so a file name can be appended directly, whereas configDir does not
	 * end with one.
	 */
	public static final String configPrefix = System.getProperty("lordara.home")
	+ System.getProperty("file.separator")
	+ "config"
	+ System.getProperty("file.separator");

	/**
	 * The same paths under the names some panels use: the home directory (with its trailing
	 * separator), the configuration file and the commander configuration file.
	 */
	public static final String appDirectory = homeDir;

	public static final String appConfigFile = lordaRaConfigFile;

	public static final String configFile = lordaRaConfigFile;

	public static final String commanderConfigFile = bucketCommanderConfigFile;
}
