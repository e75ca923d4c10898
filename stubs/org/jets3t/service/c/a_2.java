/*
 * Stand-in for the renamed JetS3t API (bucket tag set c.a_2). JetS3t 0.9.4 has no bucket
 * tagging model, so this holds the tags (c.b) that g_2 sends to and reads from the tagging
 * sub-resource through JetS3t's REST calls.
 */
package org.jets3t.service.c;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.jamesmurty.utils.XMLBuilder;

public class a_2 {

	private final List<b> tags = new ArrayList<b>();

	public a_2() {
	}

	/** Adds a tag (SaveTagsListener). */
	public void a(b tag) {
		tags.add(tag);
	}

	/** The tags, each a c.b (BucketTaggingPanel). */
	public List<b> a() {
		return tags;
	}

	/** The Tagging document the service takes. */
	public String toXml() throws Exception {
		XMLBuilder builder = XMLBuilder.create("Tagging").e("TagSet");
		for (b tag : tags) {
			builder = builder.e("Tag").e("Key").t(tag.key()).up().e("Value").t(tag.value()).up().up();
		}
		return builder.asString();
	}

	/** The tag set of a Tagging document the service sent. */
	public static a_2 fromXml(InputStream xml) throws Exception {
		a_2 tagSet = new a_2();
		NodeList tagNodes = XmlReading.parse(xml).getElementsByTagName("Tag");
		for (int n = 0; n < tagNodes.getLength(); n++) {
			Element tag = (Element) tagNodes.item(n);
			tagSet.a(new b(tagSet, XmlReading.text(tag, "Key"), XmlReading.text(tag, "Value")));
		}
		return tagSet;
	}
}
