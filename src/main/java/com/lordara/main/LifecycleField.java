/*
 * Six constants, Sr through config; each ordinal follows its position here.
 */
package com.lordara.main;

public enum LifecycleField {
	Sr, Prefix, ExpirationPeriod, TransitionPeriod, Enable, config
};
