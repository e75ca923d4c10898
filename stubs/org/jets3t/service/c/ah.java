/*
 * Stand-in for the renamed JetS3t API (owner type c.ah): what the program reads of an owner of
 * JetS3t 0.9.4 (org.jets3t.service.model.StorageOwner); the S3 owner c.ac is a JetS3t owner.
 */
package org.jets3t.service.c;

public interface ah {

	/** The canonical id (PropertyPanel: "Canonical id of the user"). */
	String a();

	/** The display name (PropertyPanel shows it as the owner). */
	String b();
}
