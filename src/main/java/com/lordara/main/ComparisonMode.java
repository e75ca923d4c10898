/*
 * Filter modes that choose which items the comparison tree shows.
 */
package com.lordara.main;

enum ComparisonMode {
	
	ShowAll,
	
	ShowMatched,
	
	ShowUnmatched,
	
	ShowOnlyOnLeft,
	
	ShowOnlyOnRight;
	
}
