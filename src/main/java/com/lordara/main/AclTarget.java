/*
 * Tells AclBuilder whether an ACL is for a bucket or an object.
 */
package com.lordara.main;

public enum AclTarget {
	BUCKET,
	OBJECT
}
