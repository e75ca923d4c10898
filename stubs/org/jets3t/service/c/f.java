/*
 * Stand-in for the renamed JetS3t API (CORS configuration c.f): the CORS rules (c.g) of a
 * bucket. JetS3t 0.9.4 has no CORS model, so this holds the rules that g_2 sends to and reads
 * from the cors sub-resource through JetS3t's REST calls.
 */
package org.jets3t.service.c;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.jamesmurty.utils.XMLBuilder;

public class f {

	private final List<g> rules = new ArrayList<g>();

	public f() {
	}

	/** How many rules there are (CorsConfigPanel). */
	public int a() {
		return rules.size();
	}

	/** Adds a rule (AddRuleListener). */
	public void addRule(g rule) {
		rules.add(rule);
	}

	/** Removes the rule at the index (RemoveRuleListener). */
	public void removeRule(int index) {
		rules.remove(index);
	}

	/** The rule at the index (CorsConfigPanel). */
	public g b(int index) {
		return rules.get(index);
	}

	/** The CORSConfiguration document the service takes. */
	public String toXml() throws Exception {
		XMLBuilder builder = XMLBuilder.create("CORSConfiguration");
		for (g rule : rules) {
			rule.appendElements(builder.e("CORSRule"));
		}
		return builder.asString();
	}

	/** The rules of a CORSConfiguration document the service sent. */
	public static f fromXml(InputStream xml) throws Exception {
		f config = new f();
		NodeList ruleNodes = XmlReading.parse(xml).getElementsByTagName("CORSRule");
		for (int n = 0; n < ruleNodes.getLength(); n++) {
			config.addRule(g.fromElement((Element) ruleNodes.item(n)));
		}
		return config;
	}
}
