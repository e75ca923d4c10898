/*
 * Two hash algorithm choices, MD5 and SHA, as enum constants.
 */
package com.lordara.util;

public enum HashAlgorithm {
	MD5,
	SHA;
}
