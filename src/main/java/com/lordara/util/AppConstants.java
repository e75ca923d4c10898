package com.lordara.util;

/**
 * The configuration paths under the name some listeners use; the members are AppConfig2's.
 */
public final class AppConstants extends AppConfig2 {

	/**
	 * The lordara.properties file.
	 */
	public static final String PROPERTIES_FILE_PATH = propertiesFile;
}
