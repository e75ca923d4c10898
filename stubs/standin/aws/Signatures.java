/*
 * Stand-in for the request authentication of the AWS endpoints (see AwsStandIn): checks the
 * signatures that clients compute with the account's secret key, following the public AWS signing
 * specifications. S3: signature version 2 in the Authorization header ("AWS key:signature",
 * HMAC-SHA1 over the string to sign) and in query-string signed URLs (AWSAccessKeyId, Expires,
 * Signature; accepted until they expire), and signature version 4 in the Authorization header.
 * CloudFront: "AWS key:signature", HMAC-SHA1 of the Date header. Query services (SNS, IAM,
 * Import/Export): signature version 4 (Authorization header) or version 2 (signed parameters).
 */
package standin.aws;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import standin.aws.AwsStandIn.AwsError;
import standin.aws.AwsStandIn.Call;

final class Signatures
{
	/** The sub-resources S3 includes in the canonicalized resource of a version 2 signature. */
	private static final List<String> S3_SUBRESOURCES = Arrays.asList("acl", "cors", "delete", "encryption",
			"lifecycle", "location", "logging", "notification", "partNumber", "policy", "requestPayment", "restore",
			"tagging", "torrent", "uploadId", "uploads", "versionId", "versioning", "versions", "website",
			"response-cache-control", "response-content-disposition", "response-content-encoding",
			"response-content-language", "response-content-type", "response-expires");
	/** The shorter list a JetS3t 0.9.4 client signs; the stand-in accepts a signature over either. */
	private static final List<String> JETS3T_SUBRESOURCES = Arrays.asList("acl", "policy", "torrent", "logging",
			"location", "requestPayment", "versions", "versioning", "versionId", "uploads", "uploadId", "partNumber",
			"website", "notification", "lifecycle", "delete", "response-content-type", "response-content-language",
			"response-expires", "response-content-disposition", "response-content-encoding");
	private static final DateTimeFormatter AMZ_DATE = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'");
	private static final String BAD_SIGNATURE = "The request signature we calculated does not match the signature you provided. Check your key and signing method.";

	private Signatures()
	{
	}

	/**
	 * Checks an S3 request whose resource (/bucket/key) is given. Returns true when it is signed with the account's keys, false when it
	 * carries no signature at all (anonymous); throws the S3 error otherwise.
	 */
	static boolean checkS3(Call c, AwsStandIn app, String resourcePath) throws AwsError
	{
		String auth = c.header("Authorization");
		if (auth != null && auth.startsWith("AWS4-HMAC-SHA256"))
		{
			checkV4Header(c, app, "InvalidAccessKeyId", true);
			return true;
		}
		if (auth != null && auth.startsWith("AWS "))
		{
			int colon = auth.lastIndexOf(':');
			if (colon < 4)
				throw new AwsError(400, "InvalidArgument",
						"AWS authorization header is invalid.  Expected AwsAccessKeyId:signature")
						.with("ArgumentName", "Authorization").with("ArgumentValue", auth);
			String key = auth.substring(4, colon).trim();
			checkKey(app, key, "InvalidAccessKeyId");
			// The Date or x-amz-date value is only signed, never compared with the server clock,
			// unlike S3, which rejects a request more than 15 minutes off with
			// RequestTimeTooSkewed.
			String date = c.header("x-amz-date") != null ? "" : nz(c.header("Date"));
			checkS3V2(c, app, resourcePath, key, auth.substring(colon + 1).trim(), date);
			return true;
		}
		if (c.query.containsKey("AWSAccessKeyId") && c.query.containsKey("Signature"))
		{
			String key = c.query.get("AWSAccessKeyId");
			checkKey(app, key, "InvalidAccessKeyId");
			String expires = nz(c.query.get("Expires"));
			long expiry;
			try
			{
				expiry = Long.parseLong(expires);
			}
			catch (NumberFormatException e)
			{
				throw new AwsError(403, "AccessDenied", "Query-string authentication requires the Signature, Expires and AWSAccessKeyId parameters");
			}
			if (expiry < Instant.now().getEpochSecond())
				throw new AwsError(403, "AccessDenied", "Request has expired")
						.with("Expires", AwsStandIn.ISO_SECONDS.format(Instant.ofEpochSecond(expiry)))
						.with("ServerTime", AwsStandIn.ISO_SECONDS.format(Instant.now()));
			checkS3V2(c, app, resourcePath, key, c.query.get("Signature"), expires);
			return true;
		}
		// A URL presigned with signature version 4 (X-Amz-Credential and X-Amz-Signature in the
		// query) falls through to here and is treated as anonymous, because only the version 2
		// query parameters are checked above; S3 itself verifies such URLs.
		return false;
	}

	/** Checks a CloudFront request: HMAC-SHA1 of the Date header, or signature version 4. */
	static void checkCloudFront(Call c, AwsStandIn app) throws AwsError
	{
		String auth = c.header("Authorization");
		if (auth != null && auth.startsWith("AWS4-HMAC-SHA256"))
		{
			checkV4Header(c, app, "InvalidClientTokenId", false);
			return;
		}
		if (auth == null || !auth.startsWith("AWS ") || auth.indexOf(':') < 0)
			throw new AwsError(403, "MissingAuthenticationToken", "Request is missing Authentication Token");
		int colon = auth.lastIndexOf(':');
		checkKey(app, auth.substring(4, colon).trim(), "InvalidClientTokenId");
		String date = c.header("x-amz-date") != null ? c.header("x-amz-date") : nz(c.header("Date"));
		if (!hmacBase64("HmacSHA1", app.secretKey.getBytes(StandardCharsets.UTF_8), date)
				.equals(auth.substring(colon + 1).trim()))
			throw new AwsError(403, "SignatureDoesNotMatch", BAD_SIGNATURE);
	}

	/**
	 * Checks a query-API request (SNS, IAM, Import/Export) whose parameters, from the query and the
	 * form body together, are given.
	 */
	static void checkQuery(Call c, Map<String, String> params, AwsStandIn app, String badKeyCode) throws AwsError
	{
		String auth = c.header("Authorization");
		if (auth != null && auth.startsWith("AWS4-HMAC-SHA256"))
			checkV4Header(c, app, badKeyCode, false);
		else if (params.containsKey("Signature") && params.containsKey("AWSAccessKeyId"))
			checkQueryV2(c, params, app, badKeyCode);
		else
			throw new AwsError(403, "MissingAuthenticationToken", "Request is missing Authentication Token");
	}

	private static void checkKey(AwsStandIn app, String key, String code) throws AwsError
	{
		if (!app.accessKey.equals(key))
			throw new AwsError(403, code, "InvalidClientTokenId".equals(code)
					? "The security token included in the request is invalid."
					: "The AWS Access Key Id you provided does not exist in our records.").with("AWSAccessKeyId", key);
	}

	// ---- S3 signature version 2 ----

	private static void checkS3V2(Call c, AwsStandIn app, String resourcePath, String key, String provided, String date)
			throws AwsError
	{
		StringBuilder head = new StringBuilder();
		head.append(c.method).append('\n').append(nz(c.header("Content-MD5"))).append('\n')
				.append(nz(c.header("Content-Type"))).append('\n').append(date).append('\n');
		TreeMap<String, String> amz = new TreeMap<String, String>();
		for (Map.Entry<String, List<String>> h : c.http.getRequestHeaders().entrySet())
		{
			String name = h.getKey().toLowerCase(Locale.ROOT);
			if (!name.startsWith("x-amz-"))
				continue;
			StringBuilder value = new StringBuilder();
			for (String v : h.getValue())
				value.append(value.length() > 0 ? "," : "").append(v.replaceAll("\\s*\\r?\\n\\s*", " ").trim());
			amz.put(name, value.toString());
		}
		for (Map.Entry<String, String> e : amz.entrySet())
			head.append(e.getKey()).append(':').append(e.getValue()).append('\n');
		// S3 builds one canonical resource, while here each sub-resource list is tried with both
		// decoded and raw query values, so a signature over any of the four candidate strings is
		// accepted.
		LinkedHashSet<String> candidates = new LinkedHashSet<String>();
		candidates.add(head + resource(c, resourcePath, S3_SUBRESOURCES, false));
		candidates.add(head + resource(c, resourcePath, JETS3T_SUBRESOURCES, true));
		candidates.add(head + resource(c, resourcePath, JETS3T_SUBRESOURCES, false));
		candidates.add(head + resource(c, resourcePath, S3_SUBRESOURCES, true));
		byte[] secret = app.secretKey.getBytes(StandardCharsets.UTF_8);
		for (String candidate : candidates)
			if (hmacBase64("HmacSHA1", secret, candidate).equals(provided))
				return;
		throw new AwsError(403, "SignatureDoesNotMatch", BAD_SIGNATURE).with("AWSAccessKeyId", key)
				.with("StringToSign", candidates.iterator().next()).with("SignatureProvided", provided);
	}

	/** The path as sent, followed by the signed sub-resources in name order. */
	private static String resource(Call c, String path, List<String> subresources, boolean rawValues)
	{
		TreeMap<String, String> signed = new TreeMap<String, String>();
		Map<String, String> values = rawValues ? rawQuery(c) : c.query;
		for (Map.Entry<String, String> e : values.entrySet())
			if (subresources.contains(e.getKey()))
				signed.put(e.getKey(), e.getValue());
		StringBuilder sb = new StringBuilder(path);
		char sep = '?';
		for (Map.Entry<String, String> e : signed.entrySet())
		{
			sb.append(sep).append(e.getKey());
			if (!e.getValue().isEmpty())
				sb.append('=').append(e.getValue());
			sep = '&';
		}
		return sb.toString();
	}

	private static Map<String, String> rawQuery(Call c)
	{
		Map<String, String> raw = new LinkedHashMap<String, String>();
		if (c.rawQuery != null)
			for (String pair : c.rawQuery.split("&"))
			{
				int eq = pair.indexOf('=');
				raw.put(AwsStandIn.percentDecode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : pair.substring(eq + 1));
			}
		return raw;
	}

	// ---- signature version 2 of the query APIs ----

	private static void checkQueryV2(Call c, Map<String, String> params, AwsStandIn app, String badKeyCode) throws AwsError
	{
		checkKey(app, params.get("AWSAccessKeyId"), badKeyCode);
		if (!"2".equals(params.get("SignatureVersion")))
			throw new AwsError(400, "InvalidParameterValue", "Value " + params.get("SignatureVersion")
					+ " for parameter SignatureVersion is invalid.");
		String method = params.get("SignatureMethod");
		if (!"HmacSHA256".equals(method) && !"HmacSHA1".equals(method))
			throw new AwsError(400, "InvalidParameterValue", "Value " + method + " for parameter SignatureMethod is invalid.");
		String expires = params.get("Expires");
		if (expires != null && Instant.parse(expires).isBefore(Instant.now()))
			throw new AwsError(400, "RequestExpired", "Request has expired. Expires date is " + expires);
		TreeMap<String, String> sorted = new TreeMap<String, String>();
		for (Map.Entry<String, String> e : params.entrySet())
			if (!"Signature".equals(e.getKey()))
				sorted.put(rfc3986(e.getKey()), rfc3986(e.getValue()));
		StringBuilder sts = new StringBuilder();
		sts.append(c.method).append('\n').append(c.host().toLowerCase(Locale.ROOT)).append('\n').append(c.rawPath).append('\n');
		boolean first = true;
		for (Map.Entry<String, String> e : sorted.entrySet())
		{
			sts.append(first ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
			first = false;
		}
		if (!hmacBase64(method, app.secretKey.getBytes(StandardCharsets.UTF_8), sts.toString()).equals(params.get("Signature")))
			throw new AwsError(403, "SignatureDoesNotMatch", BAD_SIGNATURE);
	}

	// ---- signature version 4 ----

	private static void checkV4Header(Call c, AwsStandIn app, String badKeyCode, boolean s3) throws AwsError
	{
		String auth = c.header("Authorization");
		Map<String, String> parts = new LinkedHashMap<String, String>();
		for (String part : auth.substring("AWS4-HMAC-SHA256".length()).split(","))
		{
			int eq = part.indexOf('=');
			if (eq > 0)
				parts.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
		}
		String credential = parts.get("Credential");
		String signedHeaders = parts.get("SignedHeaders");
		String signature = parts.get("Signature");
		String[] scope = credential == null ? new String[0] : credential.split("/");
		if (scope.length != 5 || signedHeaders == null || signature == null)
			throw new AwsError(400, s3 ? "AuthorizationHeaderMalformed" : "IncompleteSignature",
					"The authorization header is malformed; " + auth);
		checkKey(app, scope[0], badKeyCode);
		String amzDate = c.header("X-Amz-Date");
		if (amzDate == null && c.header("Date") != null)
			amzDate = AMZ_DATE.format(ZonedDateTime.parse(c.header("Date"), DateTimeFormatter.RFC_1123_DATE_TIME)
					.withZoneSameInstant(ZoneOffset.UTC));
		String actual = AwsStandIn.hex(AwsStandIn.sha256(c.body));
		String payload = c.header("x-amz-content-sha256");
		if (payload == null)
			payload = actual;
		else if (s3 && !payload.equals(actual) && !payload.equals("UNSIGNED-PAYLOAD"))
			throw new AwsError(400, "XAmzContentSHA256Mismatch", "The provided 'x-amz-content-sha256' header does not match what was computed.")
					.with("ClientComputedContentSHA256", payload).with("S3ComputedContentSHA256", actual);
		// Neither the request date nor the date, region and service in the credential scope is
		// checked against the clock or the endpoint, whereas AWS rejects a signature version 4
		// request whose date is too far from its own time or whose scope does not match.
		verifyV4(c, app, scope, nz(amzDate), signedHeaders, canonicalQuery(c), payload, signature);
	}

	private static void verifyV4(Call c, AwsStandIn app, String[] scope, String amzDate, String signedHeaders,
			String canonicalQuery, String payload, String provided) throws AwsError
	{
		StringBuilder headers = new StringBuilder();
		for (String name : signedHeaders.split(";"))
		{
			StringBuilder value = new StringBuilder();
			for (String v : c.headers(name))
				value.append(value.length() > 0 ? "," : "").append(v.trim().replaceAll("\\s+", " "));
			headers.append(name).append(':').append(value).append('\n');
		}
		byte[] key = ("AWS4" + app.secretKey).getBytes(StandardCharsets.UTF_8);
		for (int i = 1; i < 5; i++)
			key = hmac("HmacSHA256", key, scope[i]);
		String scopeText = scope[1] + "/" + scope[2] + "/" + scope[3] + "/" + scope[4];
		// Both the path as sent and its per-segment re-encoded form are accepted, whereas AWS
		// builds one canonical URI per service: S3 encodes the path once, and the other services
		// encode it twice.
		LinkedHashSet<String> uris = new LinkedHashSet<String>();
		uris.add(c.rawPath);
		List<String> segments = new ArrayList<String>();
		for (String segment : c.rawPath.split("/", -1))
			segments.add(rfc3986(segment));
		uris.add(String.join("/", segments));
		String first = null;
		for (String uri : uris)
		{
			String request = c.method + "\n" + uri + "\n" + canonicalQuery + "\n" + headers + "\n" + signedHeaders + "\n" + payload;
			String sts = "AWS4-HMAC-SHA256\n" + amzDate + "\n" + scopeText + "\n"
					+ AwsStandIn.hex(AwsStandIn.sha256(request.getBytes(StandardCharsets.UTF_8)));
			if (first == null)
				first = sts;
			if (AwsStandIn.hex(hmac("HmacSHA256", key, sts)).equals(provided))
				return;
		}
		throw new AwsError(403, "SignatureDoesNotMatch", BAD_SIGNATURE).with("StringToSign", first)
				.with("SignatureProvided", provided);
	}

	private static String canonicalQuery(Call c)
	{
		List<String> pairs = new ArrayList<String>();
		for (Map.Entry<String, String> e : c.query.entrySet())
			pairs.add(rfc3986(e.getKey()) + "=" + rfc3986(e.getValue()));
		pairs.sort(null);
		return String.join("&", pairs);
	}

	// ---- primitives ----

	/** Percent-encodes all but the unreserved characters of RFC 3986, as the AWS specifications do. */
	static String rfc3986(String s)
	{
		StringBuilder sb = new StringBuilder();
		for (byte b : s.getBytes(StandardCharsets.UTF_8))
		{
			char ch = (char) (b & 0xff);
			if (ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z' || ch >= '0' && ch <= '9' || ch == '-' || ch == '_'
					|| ch == '.' || ch == '~')
				sb.append(ch);
			else
				sb.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 15, 16)))
						.append(Character.toUpperCase(Character.forDigit(b & 15, 16)));
		}
		return sb.toString();
	}

	static byte[] hmac(String algorithm, byte[] key, String data)
	{
		try
		{
			Mac mac = Mac.getInstance(algorithm);
			mac.init(new SecretKeySpec(key, algorithm));
			return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	static String hmacBase64(String algorithm, byte[] key, String data)
	{
		return Base64.getEncoder().encodeToString(hmac(algorithm, key, data));
	}

	private static String nz(String s)
	{
		return s == null ? "" : s;
	}
}
