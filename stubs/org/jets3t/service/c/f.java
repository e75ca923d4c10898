/*
 * Stand-in for the renamed JetS3t API (CORS configuration c.f): the CORS rules (c.g) of a
 * bucket. JetS3t 0.9.4 has no CORS model.
 */
package org.jets3t.service.c;

import java.util.ArrayList;
import java.util.List;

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
}
