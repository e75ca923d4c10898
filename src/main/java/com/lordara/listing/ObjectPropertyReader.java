/*
 * Walks a table whose values are per-object property tables, one entry at a time: advance moves to
 * the next entry, and the getters read fixed keys from it. Order follows the Hashtable's key
 * enumeration, which is unspecified.
 */
package com.lordara.listing;

import java.util.Enumeration;
import java.util.Hashtable;

public final class ObjectPropertyReader {

	private Hashtable table;
	private Enumeration keys;
	private Hashtable current;

	public ObjectPropertyReader(Hashtable s3objects) {
		this.table = s3objects;

		if (this.table != null) {
			keys = this.table.keys();
		}
	}

	/**
	 * Returns false for a null table or once the keys run out; otherwise returns true when the key
	 * maps to a table.
	 */
	public boolean advance() {
		if (this.table == null || this.keys == null) {
			return false;
		}

		if (!keys.hasMoreElements()) {
			return false;
		}

		String key = (String) keys.nextElement();
		if (null != key) {
			this.current = (Hashtable) table.get(key);
		}

		return null != this.current;
	}

	public String getObjectName() {
		if (this.table == null || this.keys == null) {
			return null;
		}

		return (String) this.current.get("objectname");
	}

	public String getType() {
		if (this.table == null || this.keys == null) {
			return null;
		}

		return (String) this.current.get("Type");
	}

	public String getVersionId() {
		if (this.table == null || this.keys == null) {
			return null;
		}

		return (String) this.current.get("VersionId");
	}

	public String getStorageClass() {
		if (this.table == null || this.keys == null) {
			return null;
		}

		return (String) this.current.get("Storage-Class");
	}

	public boolean isDeleteMarker() {
		if (this.table == null || this.keys == null) {
			return false;
		}

		// A missing entry becomes the string "null", which parses as false; "TRUE" parses as true
		// because the parse ignores case.
		return Boolean.valueOf(String.valueOf(this.current.get("Delete-Marker")));
	}

	public boolean isRestoreFromProperty() {
		if (this.table == null || this.keys == null) {
			return false;
		}

		return Boolean.valueOf(String.valueOf(this.current.get("RestoreFromProperty")));
	}

}
