/*
 * Stand-in for the renamed JetS3t API (properties type d_2): holds a
 * org.jets3t.service.Jets3tProperties of JetS3t 0.9.4 and hands every call on to it.
 */
package org.jets3t.service;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class d_2 {

	/** Classpath copy that the program installs as its settings file on first start. */
	static final String SETTINGS_RESOURCE = "/config/lordara.properties";

	private final Jets3tProperties properties;

	public d_2() {
		this(new Jets3tProperties());
	}

	d_2(Jets3tProperties properties) {
		this.properties = properties;
	}

	/** loadAndReplaceProperties: LogUtil and NotificationManager load the settings file under the name "lordara". */
	public void a(InputStream stream, String propertiesSource) throws IOException {
		try {
			properties.loadAndReplaceProperties(stream, propertiesSource);
		} finally {
			stream.close();
		}
	}

	/** getStringProperty, e.g. a("httpclient.proxy-host", null). */
	public String a(String key, String defaultValue) {
		return properties.getStringProperty(key, defaultValue);
	}

	/** getBoolProperty, e.g. a("httpclient.proxy-autodetect", true). */
	public boolean a(String key, boolean defaultValue) {
		return properties.getBoolProperty(key, defaultValue);
	}

	/** getIntProperty, e.g. a("httpclient.proxy-port", -1). */
	public int a(String key, int defaultValue) {
		return properties.getIntProperty(key, defaultValue);
	}

	/** The wrapped JetS3t properties, for the services built from them. */
	Jets3tProperties c() {
		return properties;
	}

	/**
	 * The settings the S3 and CloudFront services use: the program's settings file when it exists,
	 * else its classpath copy, else JetS3t's own jets3t.properties. Read on each call, so a changed
	 * file reaches the next service that is built.
	 */
	static Jets3tProperties b() {
		d_2 settings = new d_2();
		// the program's settings file, as the program's own code names it: ${lordara.home}/lordara.properties
		File file = new File(System.getProperty("lordara.home") + File.separator + "lordara.properties");
		try {
			if (file.isFile()) {
				settings.a(new FileInputStream(file), "lordara");
				return settings.c();
			}
			InputStream resource = d_2.class.getResourceAsStream(SETTINGS_RESOURCE);
			if (resource != null) {
				settings.a(resource, "lordara");
				return settings.c();
			}
		} catch (IOException e) {
			throw new IllegalStateException("Unable to read the settings " + file, e);
		}
		return Jets3tProperties.getInstance(Constants.JETS3T_PROPERTIES_FILENAME);
	}
}
