/*
 * Stand-in for the renamed JetS3t API (bucket tag c.b): one key and value of a tag set c.a_2.
 */
package org.jets3t.service.c;

public class b {

	private final String key;

	private final String value;

	/** SaveTagsListener: new b(tagSet, key, value). */
	public b(a_2 tagSet, String key, String value) {
		this.key = key;
		this.value = value;
	}

	/** The tag as a table row: key, value (BucketTaggingPanel adds it to its table). */
	public Object[] a() {
		return new Object[] { key, value };
	}

	String key() {
		return key;
	}

	String value() {
		return value;
	}
}
