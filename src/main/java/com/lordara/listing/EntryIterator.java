package com.lordara.listing;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Walks the entries of a selection table: each value is a Hashtable holding the entry's
 * "objectname" and "Type". nextKey moves to the next entry and gives its name; currentType gives
 * that entry's type.
 */
public final class EntryIterator {

	private final Enumeration entries;

	private Hashtable current = null;

	public EntryIterator(Hashtable entries) {
		this.entries = entries.elements();
	}

	public final boolean hasNext() {
		return entries.hasMoreElements();
	}

	public final String nextKey() {
		current = (Hashtable) entries.nextElement();
		return (String) current.get("objectname");
	}

	public final String currentType() {
		if (current == null) {
			return null;
		}
		return (String) current.get("Type");
	}
}
