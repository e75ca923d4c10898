/*
 * Part of the stand-in for the renamed JetS3t API: the grantees' XML through JetS3t 0.9.4's own
 * GranteeInterface.toXml().
 */
package org.jets3t.service.a;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.jets3t.service.acl.GranteeInterface;

final class GranteeXml {

	private GranteeXml() {
	}

	static String of(GranteeInterface grantee) {
		try {
			return grantee.toXml();
		} catch (TransformerException | ParserConfigurationException | FactoryConfigurationError ex) {
			throw new IllegalStateException("Unable to write the grantee " + grantee.getIdentifier() + " as XML", ex);
		}
	}
}
