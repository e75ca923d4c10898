package com.lordara.util;

/**
 * Plain mutable holder. Fields start as null, 0 and null, and the setters store any value
 * unchecked, including null strings and negative indexes.
 */
public final class ItemInfo {

	/**
	 * Variable to represent string value.
	 */
	private String value;

	/**
	 * Variable to represent index .
	 */
	private int index;

	/**
	 * Variable to represent name.
	 */
	private String name;

	/**
	 * Returns the value.
	 * 
	 * @return value
	 */
	public final String getValue() {
		return value;
	}

	/**
	 * Set the value.
	 * 
	 * @param value
	 *            The value to set.
	 */
	public final void setValue(final String value) {
		this.value = value;
	}

	/**
	 * Returns the index.
	 * 
	 * @return index
	 */
	public final int getIndex() {
		return index;
	}

	/**
	 * Set the index.
	 * 
	 * @param value
	 *            The index to set.
	 */
	public final void setIndex(final int value) {
		index = value;
	}

	/**
	 * Returns the name.
	 * 
	 * @return name
	 */
	public final String getName() {
		return name;
	}

	/**
	 * Set the name.
	 * 
	 * @param value
	 *            The name to set.
	 */
	public final void setName(final String value) {
		name = value;
	}
}
