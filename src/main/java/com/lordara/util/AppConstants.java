package com.lordara.util;

/**
 * The configuration paths under the name some listeners use; the members are AppConfigBase's.
 */
public final class AppConstants extends AppConfigBase {

	/**
	 * The lordara.properties file.
	 */
	public static final String PROPERTIES_FILE_PATH = propertiesFile;
}
