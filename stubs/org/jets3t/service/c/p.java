/*
 * Stand-in for the renamed JetS3t API (lifecycle rule c.p): a
 * org.jets3t.service.model.LifecycleConfig.Rule of JetS3t 0.9.4 with its expiration and its
 * transition to Glacier.
 */
package org.jets3t.service.c;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jets3t.service.model.LifecycleConfig;

public class p extends LifecycleConfig.Rule {

	/**
	 * AddLifecycleRuleListener: the rule for prefix; expiration and transition each given as a
	 * date ("yyyy-MM-dd'T'HH:mm:ss", the form the listener writes) or a number of days; status is the
	 * rule's Status as S3 writes it: "Enabled" enables the rule, anything else disables it.
	 */
	public p(LifecycleConfig configuration, String prefix, boolean expiration, boolean expirationUsesDate, String expirationValue,
			boolean transition, boolean transitionUsesDate, String transitionValue, String status) {
		configuration.super(null, prefix, Boolean.valueOf("Enabled".equalsIgnoreCase(status)));
		if (expiration) {
			setExpiration(expirationUsesDate ? configuration.new Expiration(date(expirationValue))
					: configuration.new Expiration(Integer.valueOf(expirationValue)));
		}
		if (transition) {
			setTransition(transitionUsesDate
					? configuration.new Transition(date(transitionValue), LifecycleConfig.STORAGE_CLASS_GLACIER)
					: configuration.new Transition(Integer.valueOf(transitionValue), LifecycleConfig.STORAGE_CLASS_GLACIER));
		}
	}

	/** A rule JetS3t read from the bucket's lifecycle configuration. */
	public p(LifecycleConfig configuration, LifecycleConfig.Rule rule) {
		configuration.super(rule.getId(), rule.getPrefix(), rule.getEnabled());
		setExpiration(rule.getExpiration());
		setTransition(rule.getTransition());
	}

	private static Date date(String value) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(value);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Not a lifecycle date: " + value, e);
		}
	}

	/** Enables or disables the rule (AddLifecycleRuleListener). */
	public void a(boolean enabled) {
		setEnabled(Boolean.valueOf(enabled));
	}
}
