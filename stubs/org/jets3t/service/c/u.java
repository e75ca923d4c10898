/*
 * Stand-in for the renamed JetS3t API (notification configuration c.u): a
 * org.jets3t.service.model.NotificationConfig of JetS3t 0.9.4.
 */
package org.jets3t.service.c;

import java.util.List;

import org.jets3t.service.model.NotificationConfig;

public class u extends NotificationConfig {

	public u() {
		super();
	}

	/** NotificationPanel: new u(list of topic configurations c.v). */
	public u(List<v> topicConfigs) {
		super();
		for (v topicConfig : topicConfigs) {
			addTopicConfig(topicConfig);
		}
	}
}
