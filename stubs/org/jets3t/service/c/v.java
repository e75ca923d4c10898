/*
 * Stand-in for the renamed JetS3t API (notification topic c.v): a
 * org.jets3t.service.model.NotificationConfig.TopicConfig of JetS3t 0.9.4.
 */
package org.jets3t.service.c;

import org.jets3t.service.model.NotificationConfig;

public class v extends NotificationConfig.TopicConfig {

	/** NotificationPanel: new v(configuration, topic ARN, event). */
	public v(NotificationConfig configuration, String topic, String event) {
		configuration.super(topic, event);
	}
}
