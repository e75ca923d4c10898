package com.lordara.main;

/**
 * Enumeration of the kinds of storage object: bucket, virtual folder or
 * file.
 * 
 */
enum StorageObjectType {

	/**
     * A bucket.
     */
	BUCKET("Bucket"),

    /**
     * A virtual folder.
     */
	VirtualFolder("VirtualFolder"),

    
    /**
     * A file object.
     */
	FileType("Object");

    private String label = "";

    public static StorageObjectType[] getValues() {
        // Each caller gets its own array to change.
        return values().clone();
    }

    private StorageObjectType(String label) {
        this.label = label;
    }

    /**
     * Matching ignores case and uses the label, not the constant name. For example, "object"
     * returns FileType. A null or unknown label throws IllegalArgumentException.
     */
    public static StorageObjectType fromLabel(String label) {
        for (StorageObjectType propertyType : StorageObjectType.getValues()) {
            if (propertyType.label.equalsIgnoreCase(label)) {
                return propertyType;
            }
        }
        throw new IllegalArgumentException("Invalid PropertyType: " + label);
    }
}
