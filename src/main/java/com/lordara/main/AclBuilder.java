/*
 * Builds one ACL object from a list of permission table rows, for either a bucket or an object
 * target. The owner id, owner and target type are held in fields that every buildAcl call reads,
 * so set them before building. buildAcl turns each row's grantee text into a grantee object. It
 * then passes the row to grantRowPermissions, which adds grants for the row's flags. It also
 * passes the owner to the ACL after each row that produced a grantee.
 */
package com.lordara.main;

import java.util.ArrayList;
import java.util.Vector;

import org.jets3t.service.a.b;
import org.jets3t.service.a.c;

import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

/**
 * setLogger must be called before any other method, because every setter and buildAcl logs through
 * logger. buildAcl returns null on any failure, never a partial ACL.
 */
public final class AclBuilder {
	/**
	 * Read only when a row's grantee text is Owner.
	 */
	private String ownerId = "";
	/**
	 * Gives the display name for an Owner row and is passed to the ACL after every row that yields
	 * a grantee.
	 */
	private org.jets3t.service.c.ac owner = null;
	/**
	 * The default is an object ACL, so LogDelivery rows are dropped unless setType(BUCKET) is
	 * called.
	 */
	private String type = AclTarget.OBJECT.toString();
	private ViewController logger = null;

	public final void setOwnerId(String ownerId1) {
		logger.logDebug("GettingACL: setOwnerID() is invoked");
		ownerId = ownerId1;
		logger.logDebug("GettingACL: return from setOwnerID()");
	}

	public final void setOwner(org.jets3t.service.c.ac owner1) {
		logger.logDebug("GettingACL: setOwner() is invoked");
		owner = owner1;
		logger.logDebug("GettingACL: return from setOwner()");
	}

	public final void setLogger(ViewController logger1) {
		logger = logger1;
	}

	/**
	 * Stores the enum's name, so buildAcl compares the target as a string, ignoring case.
	 */
	public final void setType(AclTarget type1) {
		logger.logDebug("GettingACL: setType() is invoked");
		type = type1.toString();
		logger.logDebug("GettingACL: return from setType()");
	}

	/**
	 * Builds an ACL from table rows: column 0 is the grantee, columns 1-5 the
	 * permission flags and column 6 the user id.
	 */
	public final org.jets3t.service.a.a_2 buildAcl(ArrayList acls) {

		// A RuntimeException anywhere in the loop lands in the outer catch, which returns null
		// instead of this value.
		org.jets3t.service.a.a_2 bucketACL = null;
		try {
			bucketACL = new org.jets3t.service.a.a_2();
			logger.logDebug("GettingACL: getACL() is invoked");
			// Each element must be a Vector of at least seven cells. A shorter row, a null list or
			// a non-String in cell 6 throws, and the outer catch then returns null.
			for (int i = 0, acl_size = acls.size(); i < acl_size; i++) {
				boolean isSaveOK = false;
				Vector acl = (Vector) acls.get(i);
				String grantee = acl.elementAt(0).toString();
				// Cast here for every row, but only used when the grantee text matches none of the
				// four named grantees.
				String userId = (String) acl.elementAt(6);
				org.jets3t.service.a.e grantee_object = null;
				// Names are tested in this order, ignoring case, so a row named 'all users' gets
				// the shared grantee even if it also carries a user id.
				if (grantee.equalsIgnoreCase("Owner")) {

					// Owner rows need setOwnerId and setOwner first. A null owner throws here,
					// and the whole build then returns null.
					grantee_object = new b(ownerId);
					grantee_object.b(owner.getDisplayName());

				} else if (grantee.equalsIgnoreCase("All Users")) {

					grantee_object = org.jets3t.service.a.f.a;

				} else if (grantee.equalsIgnoreCase("Authenticated Users")) {

					grantee_object = org.jets3t.service.a.f.b;

				} else if (grantee.equalsIgnoreCase("LogDelivery")) {
					if (type.equalsIgnoreCase(AclTarget.BUCKET.toString())) {
						grantee_object = org.jets3t.service.a.f.c;
					}

				} else if (userId.equalsIgnoreCase("")) {

					// With no user id, text containing an at sign gets a c grantee and any other
					// text a b grantee. In both cases the text serves as identifier and as the
					// b(...) value.
					if (grantee.indexOf('@') >= 0) {
						grantee_object = new c();
					} else {
						grantee_object = new b();
					}
					grantee_object.b(grantee);
					grantee_object.setIdentifier(grantee);
				
				} else {

					// With a user id, the id becomes the identifier and the grantee text goes to
					// b(...), unlike the branch above where both are the text.
					grantee_object = new b();
					grantee_object.setIdentifier(userId);
					grantee_object.b(grantee);

				}
				// Rows left without a grantee, such as LogDelivery on an object target, add
				// nothing and do not fail the build.
				if (grantee_object != null) {

					try {
						logger.logDebug("Saving Acl Permissions for -" + grantee);
						// False means the permission step caught an exception. The whole build is
						// then abandoned, not returned with the grants made so far.
						isSaveOK = grantRowPermissions(acl, grantee_object,
								bucketACL);
						if (!isSaveOK) {
							logger.logDebug(" Acl Permissions has not been  saved for -"
									+ grantee);
							return null;
						}

						logger.logDebug("Saving Acl Permissions for -" + grantee
								+ "- Complete");

						logger.logDebug("Saving Acl Permissions for -" + grantee
								+ "- Complete");

					} catch (Exception ex) {
						// Unlike the outer handler, this one also catches checked exceptions from
						// the permission step.
						String errorDetail = LogUtil
								.stackTraceToString(ex);
						logger.logError("Error in getACL() of GettingACL class"
								+ ex.getMessage() + "Stacktrace " + errorDetail);

						return null;
					}
					// The same owner is passed again after every such row, even one whose five
					// flags were all false.
					bucketACL.a(owner);
				}

			}

			logger.logDebug("GettingACL: return from getACL()");
		} catch (RuntimeException ex) {
			String errorDetailedText = LogUtil
					.stackTraceToString(ex);
			logger.logError("GettingACL Class: Exception in  getACL "
					+ ex.getMessage() + "Stacktrace " + errorDetailedText);
			return null;
		}
		return bucketACL;

	}

	/**
	 * Reads cells 1 to 5 as the string true, ignoring case, and adds one grant per true cell. Cell
	 * 1 returns at once, so a row with cells 1 and 2 both true gets only the g.a grant. Returns
	 * false only for a null ACL or a caught RuntimeException, such as a null cell.
	 */
	private boolean grantRowPermissions(Vector acl, org.jets3t.service.a.e grantee,org.jets3t.service.a.a_2 bucketACL) {
		if (bucketACL == null)
			return false;
		try {
			logger.logDebug("GettingACL: saveObjectPermission() is invoked");
			if (acl.elementAt(1).toString().equalsIgnoreCase("true")) {

				bucketACL.a(grantee, org.jets3t.service.a.g.a);
				logger.logDebug("Setting full control permission for "
						+ grantee.getIdentifier());

				return true;
			}
			if (acl.elementAt(2).toString().equalsIgnoreCase("true")) {

				bucketACL.a(grantee, org.jets3t.service.a.g.b);
				logger.logDebug("Setting read permission for " + grantee.getIdentifier());

			}

			if (acl.elementAt(3).toString().equalsIgnoreCase("true")) {

				bucketACL.a(grantee, org.jets3t.service.a.g.c);
				logger.logDebug("Setting write permission for "
						+ grantee.getIdentifier());

			}

			if (acl.elementAt(4).toString().equalsIgnoreCase("true")) {

				bucketACL.a(grantee, org.jets3t.service.a.g.d);
				logger.logDebug("Setting read ACP permission for "
						+ grantee.getIdentifier());

			}

			if (acl.elementAt(5).toString().equalsIgnoreCase("true")) {

				bucketACL.a(grantee, org.jets3t.service.a.g.e);
				logger.logDebug("Setting write ACP permission for "
						+ grantee.getIdentifier());

			}

			logger.logDebug("GettingACL: return from saveObjectPermission()");
		} catch (RuntimeException ex) {

			String errorDetailedText = LogUtil
					.stackTraceToString(ex);
			logger.logError("GettingACL Class: Exception in  getACL "
					+ ex.getMessage() + "Stacktrace " + errorDetailedText);
			return false;
		}
		return true;
	}
}
