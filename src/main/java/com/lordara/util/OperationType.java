/*
 * Operation kinds, each paired with an upper-case label that fromLabel maps back to a constant.
 */
package com.lordara.util;

public enum OperationType {
	Delete("DELETE"),
	Download("DOWNLOAD"),
	ACL("ACL"),
	Upload("UPLOAD"),
	Copy("COPY"),
	Move("MOVE"),
	Rename("RENAME"),
	UpdateACL("UPDATEACL"),
	UpdateMetaData("UPDATEMETADATA"),
	MultipartProcess("MULTIPARTPROCESS"),
	RestoreGlacierObject("RESTOREGLACIEROBJECT");

	public static OperationType[] getValues() {
		return values().clone(); 
	}
	    
	private String label;
	
	OperationType(String label) {
		this.label = label;
	}
	
	/**
	 * Matches ignoring case, so "move" gives Move; an unknown or null label throws
	 * IllegalArgumentException.
	 */
	public static OperationType fromLabel(String labelValue) {
		for (OperationType value : OperationType.getValues()) {
			if(value.label.equalsIgnoreCase(labelValue)) {
				return value;
			}
		}
		throw new IllegalArgumentException("Invalid BEOperationTypes: " + labelValue);
	}
}
