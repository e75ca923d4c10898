package com.lordara.util;

/**
 * Values kept for the Import/Export wizards and the packing slip for the rest of the session: the
 * last manifest and signature paths, the return address, the job and device IDs, the AWS shipping
 * address and the contact details. Each starts empty.
 */
public final class AppPaths {

	/**
	 * The lordara.properties file, the same as AppConfigBase.propertiesFile.
	 */
	public static final String propertiesFile = AppConfigBase.propertiesFile;

	public static String manifestFilePath = "";

	public static String signaturePath = "";

	/**
	 * First and last name joined with one space.
	 */
	public static String fullName = "";

	public static String street1 = "";

	public static String street2 = "";

	public static String city = "";

	public static String postalCode = "";

	public static String stateOrProvince = "";

	public static String country = "";

	public static String phoneNumber = "";

	public static String returnAddressName = "";

	public static String returnAddressStreet1 = "";

	public static String returnAddressStreet2 = "";

	public static String returnAddressCity = "";

	public static String returnAddressPostalCode = "";

	public static String returnAddressStateOrProvince = "";

	public static String returnAddressCountry = "";

	public static String returnAddressPhoneNumber = "";

	/**
	 * The serial number of the storage device of the job.
	 */
	public static String deviceId = "";

	public static String jobId = "";

	public static String awsShippingAddress = "";

	public static String contactEmail = "";

	public static String contactName = "";

	public static String contactPhone = "";
}
