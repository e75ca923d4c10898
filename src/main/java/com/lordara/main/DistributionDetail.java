package com.lordara.main;

/**
 * 
 * Labels of the distribution details
 *
 */
enum DistributionDetail {
	/**
	 * Fixed strings, one per distribution detail
	 */
	General_Distribution_Details("General Distribution Details"),
	Bucket_Name("Bucket Name"),
	D_Domain_Name("Distribution Domain Name"),
	Type("Type"),
	Status("Status"),
	Default_Root_Objects("Default Root Objects"),
	CName("CName"),
	Logging("Logging"),
	Comments("Comments"),
	Enable_Distribution("Enable Distribution"),
	Last_Modified_Date("Last Modified Date"),
	Origin("Origin"),
	Bucket_DNS_Name("Bucket/DNS Name"),
	Origin_Access_ID("Origin Access ID"),
	Http_Port("Http Port"),
	Https_Port("Https Port"),
	Protocol_Policy("Protocol Policy"),
	Origin_Type("Origin Type"),
	ID("ID"),
	Cache_Behavior_Details("Cache Behavior Details"),
	Domain_Name("Domain Name"),
	Origin_Target_ID("Origin Target ID"),
	Path_Pattern("Path Pattern"),
	Enable_Trusted_Signer("Enable Trusted Signer"),
	Trusted_Signer("Trusted Signer"),
	Viewer_Policy("Viewer Policy"),
	Query_String("Query String"),
	Min_TTL("Min TTL"),
	Default("Default");

	/**
	 * display label of the detail
	 */
	private String description;

	/**
	 * Returns a copy of the DistributionDetail values
	 * @return DistributionDetail values
	 */
	public static DistributionDetail[] getValues() {
		return (values().clone());
	}

	DistributionDetail(String description) {
		this.description = description;
	}

	/**
	 * To get the enum member whose label matches the string passed, ignoring case
	 * @param button label of the detail
	 * @return corresponding enum member
	 */
	public static DistributionDetail fromLabel(String button) {
		for (DistributionDetail DistributionDetailValues : getValues()) {
			if ((DistributionDetailValues.description)
					.equalsIgnoreCase(button))
				return DistributionDetailValues;
		}
		throw new IllegalArgumentException(
				"Invalid Distribution Details: " + button);
	}

}
