package com.lordara.util;

import org.jets3t.service.Jets3tProperties;

import com.amazonaws.ClientConfiguration;

/**
 * Helpers for the AWS SDK clients: their configuration from the jets3t properties, and the
 * message to show for a known AWS error.
 */
public final class AwsClientUtils {

	/**
	 * Connection timeouts, connection count, retries, user agent and, unless the proxy is
	 * detected automatically, the proxy settings, each from the httpclient.* property of the same
	 * meaning, as LogUtil.buildClientConfiguration sets them.
	 */
	public static ClientConfiguration createClientConfiguration(Jets3tProperties properties) {
		ClientConfiguration config = new ClientConfiguration();
		config.setConnectionTimeout(properties.getIntProperty("httpclient.connection-timeout-ms", 60000));
		config.setMaxConnections(properties.getIntProperty("httpclient.max-connections", 10));
		config.setSocketTimeout(properties.getIntProperty("httpclient.socket-timeout-ms", 50000));
		config.setUserAgent(properties.getStringProperty("httpclient.useragent", "Bucket Explorer"));
		config.setMaxErrorRetry(properties.getIntProperty("httpclient.retry-max", 5));
		if (!properties.getBoolProperty("httpclient.proxy-autodetect", false)) {
			config.setProxyHost(properties.getStringProperty("httpclient.proxy-host", null));
			config.setProxyPort(properties.getIntProperty("httpclient.proxy-port", -1));
			config.setProxyUsername(properties.getStringProperty("httpclient.proxy-user", null));
			config.setProxyPassword(properties.getStringProperty("httpclient.proxy-password", null));
			config.setProxyDomain(properties.getStringProperty("httpclient.proxy-domain", null));
		}
		return config;
	}

	/**
	 * The message to show for a known AWS error, or null; see LogUtil.getUserFriendlyMessage.
	 */
	public static String getAwsErrorMessage(Exception e) {
		return LogUtil.getUserFriendlyMessage(e);
	}
}
