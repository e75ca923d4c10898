/*
 * Stand-in for Amazon S3 (REST API 2006-03-01; path-style requests /bucket/key, or /key at
 * BUCKET.s3.amazonaws.com through the proxy), as JetS3t 0.9.4's
 * RestS3Service uses it: buckets with their location, ACL (e-mail grantees turned into canonical
 * users) and sub-resources (policy, logging, website, cors, lifecycle, tagging, versioning with its
 * MFA Delete check, notification, requestPayment, encryption) stored as sent; objects with their
 * headers, metadata, storage class and ACL, versions and delete markers; listings, copies, ranges,
 * multi-object delete, multipart uploads and Glacier restores. Everything is kept in memory for the
 * one account of the AwsStandIn.
 */
package standin.aws;

import static standin.aws.AwsStandIn.el;
import static standin.aws.AwsStandIn.esc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

import standin.aws.AwsStandIn.AwsError;
import standin.aws.AwsStandIn.Call;
import standin.aws.AwsStandIn.Reply;

final class S3StandIn
{
	private static final String NS = "http://s3.amazonaws.com/doc/2006-03-01/";
	private static final String ALL_USERS = "http://acs.amazonaws.com/groups/global/AllUsers";
	private static final String AUTHENTICATED_USERS = "http://acs.amazonaws.com/groups/global/AuthenticatedUsers";
	private static final String LOG_DELIVERY = "http://acs.amazonaws.com/groups/s3/LogDelivery";
	private static final List<String> STORAGE_CLASSES = Arrays.asList("STANDARD", "REDUCED_REDUNDANCY", "GLACIER",
			"STANDARD_IA", "ONEZONE_IA", "INTELLIGENT_TIERING", "DEEP_ARCHIVE");
	/** Headers kept with an object and returned with it; a COPY directive carries these over. */
	private static final List<String> CONTENT_HEADERS = Arrays.asList("Content-Type", "Cache-Control",
			"Content-Disposition", "Content-Encoding", "Content-Language", "Expires");
	/** Headers kept with an object that a copy takes from its own request. */
	private static final List<String> AMZ_HEADERS = Arrays.asList("x-amz-server-side-encryption",
			"x-amz-server-side-encryption-aws-kms-key-id", "x-amz-website-redirect-location");
	/** Bucket sub-resources, in the order they are looked for in a request. */
	private static final List<String> BUCKET_SUBRESOURCES = Arrays.asList("acl", "location", "versions", "uploads",
			"delete", "policy", "logging", "website", "cors", "lifecycle", "tagging", "versioning", "notification",
			"requestPayment", "encryption");
	private static final long MIN_PART_SIZE = 5L * 1024 * 1024;
	private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
	private static final Pattern VIRTUAL_HOST = Pattern.compile("(.+)\\.s3(?:[.-][a-z0-9-]+)?\\.amazonaws\\.com");

	private final AwsStandIn app;
	private final TreeMap<String, Bucket> buckets = new TreeMap<String, Bucket>();
	/** Display names by canonical id: the account's own, and one for each e-mail address granted to. */
	private final Map<String, String> accounts = new HashMap<String, String>();

	S3StandIn(AwsStandIn app)
	{
		this.app = app;
		accounts.put(app.ownerId, app.ownerName);
	}

	boolean bucketExists(String name)
	{
		return buckets.containsKey(name);
	}

	private static final class Bucket
	{
		String name;
		Instant created;
		String location;
		String acl;
		/** Sub-resource name to the document stored for it, as sent. */
		final Map<String, String> configs = new HashMap<String, String>();
		/** null while versioning was never configured, else Enabled or Suspended. */
		String versioning;
		/** Key to its versions, newest first. */
		final TreeMap<String, List<Version>> objects = new TreeMap<String, List<Version>>();
		final Map<String, Upload> uploads = new LinkedHashMap<String, Upload>();
	}

	private static final class Version
	{
		String key;
		String versionId = "null";
		boolean deleteMarker;
		byte[] data = new byte[0];
		String etag;
		Instant modified;
		Map<String, String> headers = new TreeMap<String, String>();
		String storageClass = "STANDARD";
		String acl;
		Instant restoreExpiry;
	}

	private static final class Upload
	{
		String id;
		String key;
		Instant initiated;
		Map<String, String> headers;
		String storageClass;
		String acl;
		final TreeMap<Integer, Part> parts = new TreeMap<Integer, Part>();
	}

	private static final class Part
	{
		byte[] data;
		String etag;
		Instant modified;
	}

	/** Outcome of one delete: the version id concerned and whether it is a delete marker. */
	private static final class Deletion
	{
		String versionId;
		boolean marker;
	}

	void handle(Call c) throws IOException
	{
		Reply reply;
		try
		{
			// A request to BUCKET.s3.amazonaws.com names its bucket in the host.
			Matcher virtual = VIRTUAL_HOST.matcher(c.host().toLowerCase(Locale.ROOT).replaceFirst(":\\d+$", ""));
			String resource = virtual.matches() ? "/" + virtual.group(1) + c.rawPath : c.rawPath;
			boolean signed = Signatures.checkS3(c, app, resource);
			String path = resource.substring(1);
			int slash = path.indexOf('/');
			String bucket = AwsStandIn.percentDecode(slash < 0 ? path : path.substring(0, slash));
			String key = slash < 0 || slash == path.length() - 1 ? null : AwsStandIn.percentDecode(path.substring(slash + 1));
			synchronized (app.lock)
			{
				if (bucket.isEmpty())
				{
					if (!"GET".equals(c.method))
						throw methodNotAllowed(c, "SERVICE");
					requireSigned(signed, null, null);
					reply = listBuckets();
				}
				else if (key == null)
					reply = bucketRequest(c, bucket, signed);
				else
					reply = objectRequest(c, bucket, key, signed);
			}
		}
		catch (AwsError e)
		{
			StringBuilder sb = new StringBuilder("<Error>");
			el(sb, "Code", e.code);
			el(sb, "Message", e.getMessage());
			for (Map.Entry<String, String> x : e.extra.entrySet())
				el(sb, x.getKey(), x.getValue());
			el(sb, "RequestId", c.requestId);
			el(sb, "HostId", hostId(c));
			reply = Reply.xml(e.status, sb.append("</Error>").toString());
			reply.headers.putAll(e.headers);
		}
		reply.header("x-amz-request-id", c.requestId).header("x-amz-id-2", hostId(c)).header("Server", "AmazonS3");
		reply.send(c);
	}

	private static String hostId(Call c)
	{
		return Base64.getEncoder().encodeToString(AwsStandIn.sha256(c.requestId.getBytes(StandardCharsets.UTF_8)));
	}

	// ---- service and buckets ----

	private Reply listBuckets()
	{
		StringBuilder sb = new StringBuilder("<ListAllMyBucketsResult xmlns=\"" + NS + "\">");
		owner(sb, "Owner").append("<Buckets>");
		for (Bucket b : buckets.values())
		{
			sb.append("<Bucket>");
			el(sb, "Name", b.name);
			el(sb, "CreationDate", AwsStandIn.ISO.format(b.created));
			sb.append("</Bucket>");
		}
		return Reply.xml(200, sb.append("</Buckets></ListAllMyBucketsResult>").toString());
	}

	private Reply bucketRequest(Call c, String name, boolean signed) throws AwsError
	{
		String sub = null;
		for (String s : BUCKET_SUBRESOURCES)
			if (c.query.containsKey(s))
			{
				sub = s;
				break;
			}
		Bucket b = buckets.get(name);
		if (sub == null && "PUT".equals(c.method))
		{
			requireSigned(signed, null, null);
			return createBucket(c, name);
		}
		if (b == null)
			throw noSuchBucket(name);
		if (sub == null)
		{
			switch (c.method)
			{
			case "GET":
				requireSigned(signed, b.acl, "READ");
				return listObjects(c, b);
			case "HEAD":
				requireSigned(signed, b.acl, "READ");
				return new Reply(200);
			case "DELETE":
				requireSigned(signed, null, null);
				if (!b.objects.isEmpty())
					throw new AwsError(409, "BucketNotEmpty", "The bucket you tried to delete is not empty").with("BucketName", name);
				buckets.remove(name);
				return new Reply(204);
			default:
				throw methodNotAllowed(c, "BUCKET");
			}
		}
		requireSigned(signed, null, null);
		switch (sub)
		{
		case "acl":
			if ("GET".equals(c.method))
				return Reply.xml(200, b.acl);
			if ("PUT".equals(c.method))
			{
				b.acl = acl(c);
				return new Reply(200);
			}
			break;
		case "location":
			if ("GET".equals(c.method))
				return Reply.xml(200, b.location.isEmpty() ? "<LocationConstraint xmlns=\"" + NS + "\"/>"
						: "<LocationConstraint xmlns=\"" + NS + "\">" + esc(b.location) + "</LocationConstraint>");
			break;
		case "versions":
			if ("GET".equals(c.method))
				return listVersions(c, b);
			break;
		case "uploads":
			if ("GET".equals(c.method))
				return listUploads(c, b);
			break;
		case "delete":
			if ("POST".equals(c.method))
				return deleteObjects(c, b);
			break;
		default:
			return configuration(c, b, sub);
		}
		throw methodNotAllowed(c, "BUCKET");
	}

	private Reply createBucket(Call c, String name) throws AwsError
	{
		if (!name.matches("[A-Za-z0-9._-]{3,255}"))
			throw new AwsError(400, "InvalidBucketName", "The specified bucket is not valid.").with("BucketName", name);
		if (buckets.containsKey(name))
			throw new AwsError(409, "BucketAlreadyOwnedByYou",
					"Your previous request to create the named bucket succeeded and you already own it.").with("BucketName", name);
		String location = "";
		if (c.body.length > 0)
		{
			String text = AwsStandIn.childText(AwsStandIn.parseXml(c.body, "MalformedXML"), "LocationConstraint");
			location = text == null ? "" : text;
		}
		Bucket b = new Bucket();
		b.name = name;
		b.created = AwsStandIn.now();
		b.location = location;
		b.acl = cannedAcl(c.header("x-amz-acl"));
		buckets.put(name, b);
		return new Reply(200).header("Location", "/" + name);
	}

	/** GET, PUT and DELETE of the sub-resources that are stored as sent. */
	private Reply configuration(Call c, Bucket b, String sub) throws AwsError
	{
		boolean json = "policy".equals(sub);
		if ("GET".equals(c.method))
		{
			String stored = b.configs.get(sub);
			if (stored == null)
				stored = defaultConfiguration(b, sub);
			Reply r = new Reply(200);
			r.contentType = json ? "application/json" : "application/xml";
			r.body = stored.getBytes(StandardCharsets.UTF_8);
			return r;
		}
		if ("PUT".equals(c.method))
		{
			String text = c.bodyText();
			if (json)
			{
				Object policy;
				try
				{
					policy = QueryStandIn.Json.parse(text);
				}
				catch (RuntimeException e)
				{
					policy = null;
				}
				if (!(policy instanceof Map))
					throw new AwsError(400, "MalformedPolicy", "Policies must be valid JSON and the first byte must be '{'");
			}
			else
			{
				Element root = AwsStandIn.parseXml(c.body, "MalformedXML");
				if ("logging".equals(sub))
					checkLoggingTarget(root);
				else if ("notification".equals(sub))
					checkNotificationTopics(root);
				else if ("versioning".equals(sub))
				{
					String status = AwsStandIn.childText(root, "Status");
					if (status != null && !status.equals("Enabled") && !status.equals("Suspended"))
						throw new AwsError(400, "MalformedXML",
								"The XML you provided was not well-formed or did not validate against our published schema");
					// Turning MFA Delete on, or changing a bucket whose MFA Delete is on, needs the
					// device's serial and code: "SERIAL CODE".
					String stored = b.configs.get(sub);
					// Only the form of x-amz-mfa is checked here, so any serial followed by any
					// six digits passes. S3 instead checks the code against the bucket's MFA
					// device and refuses a wrong one.
					if (("Enabled".equals(AwsStandIn.childText(root, "MfaDelete")) || stored != null && stored.contains("<MfaDelete>Enabled<"))
							&& (c.header("x-amz-mfa") == null || !c.header("x-amz-mfa").matches("\\S+ \\d{6}")))
						throw new AwsError(403, "AccessDenied", "Mfa Authentication must be used for this request");
					if (status != null)
						b.versioning = status;
				}
			}
			// The stored logging, notification, lifecycle, requestPayment and encryption documents
			// are only kept and returned, never acted on. No logs are delivered, no events are
			// sent, no object expires or changes class, no requester is charged and new objects
			// get no default encryption header. S3 applies each of these configurations.
			b.configs.put(sub, text);
			return new Reply(json || "tagging".equals(sub) ? 204 : 200);
		}
		if ("DELETE".equals(c.method) && Arrays.asList("policy", "website", "cors", "lifecycle", "tagging", "encryption").contains(sub))
		{
			b.configs.remove(sub);
			return new Reply(204);
		}
		throw methodNotAllowed(c, "BUCKET");
	}

	private static String defaultConfiguration(Bucket b, String sub) throws AwsError
	{
		switch (sub)
		{
		case "policy":
			throw new AwsError(404, "NoSuchBucketPolicy", "The bucket policy does not exist").with("BucketName", b.name);
		case "website":
			throw new AwsError(404, "NoSuchWebsiteConfiguration", "The specified bucket does not have a website configuration").with("BucketName", b.name);
		case "cors":
			throw new AwsError(404, "NoSuchCORSConfiguration", "The CORS configuration does not exist").with("BucketName", b.name);
		case "lifecycle":
			throw new AwsError(404, "NoSuchLifecycleConfiguration", "The lifecycle configuration does not exist").with("BucketName", b.name);
		case "tagging":
			throw new AwsError(404, "NoSuchTagSet", "The TagSet does not exist").with("BucketName", b.name);
		case "encryption":
			throw new AwsError(404, "ServerSideEncryptionConfigurationNotFoundError",
					"The server side encryption configuration was not found").with("BucketName", b.name);
		case "logging":
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<BucketLoggingStatus xmlns=\"" + NS + "\"/>";
		case "notification":
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<NotificationConfiguration xmlns=\"" + NS + "\"/>";
		case "requestPayment":
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<RequestPaymentConfiguration xmlns=\"" + NS
					+ "\"><Payer>BucketOwner</Payer></RequestPaymentConfiguration>";
		default:
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<VersioningConfiguration xmlns=\"" + NS + "\"/>";
		}
	}

	/** S3 delivers logs only to an existing bucket that lets the log-delivery group write. */
	private void checkLoggingTarget(Element status) throws AwsError
	{
		Element enabled = AwsStandIn.child(status, "LoggingEnabled");
		if (enabled == null)
			return;
		String target = AwsStandIn.childText(enabled, "TargetBucket");
		Bucket t = target == null ? null : buckets.get(target);
		if (t == null)
			throw new AwsError(400, "InvalidTargetBucketForLogging", "The target bucket for logging does not exist").with("TargetBucket", target);
		if (!grants(t.acl, LOG_DELIVERY, "WRITE") || !grants(t.acl, LOG_DELIVERY, "READ_ACP"))
			throw new AwsError(400, "InvalidTargetBucketForLogging",
					"You must give the log-delivery group WRITE and READ_ACP permissions to the target bucket").with("TargetBucket", target);
	}

	/** S3 accepts a notification configuration only when its SNS topics exist. */
	private void checkNotificationTopics(Element configuration) throws AwsError
	{
		List<Element> topics = new ArrayList<Element>();
		for (Element e : AwsStandIn.children(configuration, null))
		{
			topics.addAll(AwsStandIn.children(e, "Topic"));
		}
		for (Element topic : topics)
			if (!app.query.topicExists(topic.getTextContent().trim()))
				throw new AwsError(400, "InvalidArgument", "Unable to validate the following destination configurations")
						.with("ArgumentName", topic.getTextContent().trim()).with("ArgumentValue", "The destination topic does not exist");
	}

	// ---- listings ----

	private Reply listObjects(Call c, Bucket b) throws AwsError
	{
		String prefix = nz(c.query.get("prefix"));
		String delimiter = c.query.get("delimiter");
		if (delimiter != null && delimiter.isEmpty())
			delimiter = null;
		String marker = nz(c.query.get("marker"));
		int maxKeys = limit(c, "max-keys");
		StringBuilder contents = new StringBuilder();
		StringBuilder prefixes = new StringBuilder();
		int count = 0;
		boolean truncated = false;
		String last = null;
		String lastPrefix = null;
		for (Map.Entry<String, List<Version>> e : b.objects.tailMap(marker, false).entrySet())
		{
			String key = e.getKey();
			if (!key.startsWith(prefix))
			{
				if (key.compareTo(prefix) > 0)
					break;
				continue;
			}
			Version v = e.getValue().get(0);
			if (v.deleteMarker)
				continue;
			String common = commonPrefix(key, prefix, delimiter);
			if (common != null && (common.equals(lastPrefix) || common.compareTo(marker) <= 0))
				continue;
			if (count == maxKeys)
			{
				truncated = maxKeys > 0;
				break;
			}
			if (common != null)
			{
				prefixes.append("<CommonPrefixes>");
				el(prefixes, "Prefix", common).append("</CommonPrefixes>");
				lastPrefix = common;
				last = common;
			}
			else
			{
				contents.append("<Contents>");
				el(contents, "Key", key);
				el(contents, "LastModified", AwsStandIn.ISO.format(v.modified));
				el(contents, "ETag", "\"" + v.etag + "\"");
				el(contents, "Size", v.data.length);
				owner(contents, "Owner");
				el(contents, "StorageClass", v.storageClass).append("</Contents>");
				last = key;
			}
			count++;
		}
		StringBuilder sb = new StringBuilder("<ListBucketResult xmlns=\"" + NS + "\">");
		el(sb, "Name", b.name);
		el(sb, "Prefix", prefix);
		el(sb, "Marker", marker);
		if (truncated)
			el(sb, "NextMarker", last);
		el(sb, "MaxKeys", maxKeys);
		el(sb, "Delimiter", delimiter);
		el(sb, "IsTruncated", truncated);
		sb.append(contents).append(prefixes).append("</ListBucketResult>");
		return Reply.xml(200, sb.toString());
	}

	private Reply listVersions(Call c, Bucket b) throws AwsError
	{
		String prefix = nz(c.query.get("prefix"));
		String delimiter = c.query.get("delimiter");
		if (delimiter != null && delimiter.isEmpty())
			delimiter = null;
		String keyMarker = nz(c.query.get("key-marker"));
		String versionMarker = nz(c.query.get("version-id-marker"));
		int maxKeys = limit(c, "max-keys");
		StringBuilder entries = new StringBuilder();
		StringBuilder prefixes = new StringBuilder();
		int count = 0;
		boolean truncated = false;
		String nextKey = null;
		String nextVersion = null;
		String lastPrefix = null;
		outer:
		for (Map.Entry<String, List<Version>> e : b.objects.tailMap(keyMarker, true).entrySet())
		{
			String key = e.getKey();
			if (!key.startsWith(prefix))
			{
				if (key.compareTo(prefix) > 0)
					break;
				continue;
			}
			List<Version> versions = e.getValue();
			int start = 0;
			if (key.equals(keyMarker))
			{
				if (versionMarker.isEmpty())
					continue;
				while (start < versions.size() && !versions.get(start).versionId.equals(versionMarker))
					start++;
				start++;
			}
			String common = commonPrefix(key, prefix, delimiter);
			if (common != null)
			{
				if (common.equals(lastPrefix) || common.compareTo(keyMarker) <= 0)
					continue;
				if (count == maxKeys)
				{
					truncated = maxKeys > 0;
					break;
				}
				prefixes.append("<CommonPrefixes>");
				el(prefixes, "Prefix", common).append("</CommonPrefixes>");
				lastPrefix = common;
				nextKey = common;
				nextVersion = null;
				count++;
				continue;
			}
			for (int i = start; i < versions.size(); i++)
			{
				if (count == maxKeys)
				{
					truncated = maxKeys > 0;
					break outer;
				}
				Version v = versions.get(i);
				String tag = v.deleteMarker ? "DeleteMarker" : "Version";
				entries.append('<').append(tag).append('>');
				el(entries, "Key", key);
				el(entries, "VersionId", v.versionId);
				el(entries, "IsLatest", i == 0);
				el(entries, "LastModified", AwsStandIn.ISO.format(v.modified));
				if (!v.deleteMarker)
				{
					el(entries, "ETag", "\"" + v.etag + "\"");
					el(entries, "Size", v.data.length);
					el(entries, "StorageClass", v.storageClass);
				}
				owner(entries, "Owner").append("</").append(tag).append('>');
				nextKey = key;
				nextVersion = v.versionId;
				count++;
			}
		}
		StringBuilder sb = new StringBuilder("<ListVersionsResult xmlns=\"" + NS + "\">");
		el(sb, "Name", b.name);
		el(sb, "Prefix", prefix);
		el(sb, "KeyMarker", keyMarker);
		el(sb, "VersionIdMarker", versionMarker);
		if (truncated)
		{
			el(sb, "NextKeyMarker", nextKey);
			el(sb, "NextVersionIdMarker", nextVersion);
		}
		el(sb, "MaxKeys", maxKeys);
		el(sb, "Delimiter", delimiter);
		el(sb, "IsTruncated", truncated);
		sb.append(entries).append(prefixes).append("</ListVersionsResult>");
		return Reply.xml(200, sb.toString());
	}

	private Reply listUploads(Call c, Bucket b) throws AwsError
	{
		String prefix = nz(c.query.get("prefix"));
		String delimiter = c.query.get("delimiter");
		if (delimiter != null && delimiter.isEmpty())
			delimiter = null;
		String keyMarker = nz(c.query.get("key-marker"));
		String idMarker = nz(c.query.get("upload-id-marker"));
		int max = limit(c, "max-uploads");
		List<Upload> uploads = new ArrayList<Upload>(b.uploads.values());
		uploads.sort(Comparator.comparing((Upload u) -> u.key).thenComparing(u -> u.initiated));
		StringBuilder entries = new StringBuilder();
		StringBuilder prefixes = new StringBuilder();
		int count = 0;
		boolean truncated = false;
		boolean pastIdMarker = false;
		String nextKey = null;
		String nextId = null;
		String lastPrefix = null;
		for (Upload u : uploads)
		{
			int cmp = u.key.compareTo(keyMarker);
			if (!keyMarker.isEmpty() && (cmp < 0 || cmp == 0 && (idMarker.isEmpty() || !pastIdMarker)))
			{
				if (cmp == 0 && u.id.equals(idMarker))
					pastIdMarker = true;
				continue;
			}
			if (!u.key.startsWith(prefix))
				continue;
			String common = commonPrefix(u.key, prefix, delimiter);
			if (common != null && common.equals(lastPrefix))
				continue;
			if (count == max)
			{
				truncated = max > 0;
				break;
			}
			if (common != null)
			{
				prefixes.append("<CommonPrefixes>");
				el(prefixes, "Prefix", common).append("</CommonPrefixes>");
				lastPrefix = common;
				nextKey = common;
				nextId = null;
			}
			else
			{
				entries.append("<Upload>");
				el(entries, "Key", u.key);
				el(entries, "UploadId", u.id);
				owner(entries, "Initiator");
				owner(entries, "Owner");
				el(entries, "StorageClass", u.storageClass);
				el(entries, "Initiated", AwsStandIn.ISO.format(u.initiated)).append("</Upload>");
				nextKey = u.key;
				nextId = u.id;
			}
			count++;
		}
		StringBuilder sb = new StringBuilder("<ListMultipartUploadsResult xmlns=\"" + NS + "\">");
		el(sb, "Bucket", b.name);
		el(sb, "KeyMarker", keyMarker);
		el(sb, "UploadIdMarker", idMarker);
		if (truncated)
		{
			el(sb, "NextKeyMarker", nextKey);
			el(sb, "NextUploadIdMarker", nextId);
		}
		el(sb, "Delimiter", delimiter);
		el(sb, "Prefix", prefix);
		el(sb, "MaxUploads", max);
		el(sb, "IsTruncated", truncated);
		sb.append(entries).append(prefixes).append("</ListMultipartUploadsResult>");
		return Reply.xml(200, sb.toString());
	}

	private static String commonPrefix(String key, String prefix, String delimiter)
	{
		if (delimiter == null)
			return null;
		int i = key.indexOf(delimiter, prefix.length());
		return i < 0 ? null : key.substring(0, i + delimiter.length());
	}

	private static int limit(Call c, String name) throws AwsError
	{
		String value = c.query.get(name);
		if (value == null || value.isEmpty())
			return 1000;
		try
		{
			int n = Integer.parseInt(value);
			if (n < 0)
				throw new NumberFormatException();
			return Math.min(n, 1000);
		}
		catch (NumberFormatException e)
		{
			throw new AwsError(400, "InvalidArgument", "Provided " + name + " not an integer or within integer range")
					.with("ArgumentName", name).with("ArgumentValue", value);
		}
	}

	// ---- objects ----

	private Reply objectRequest(Call c, String bucketName, String key, boolean signed) throws AwsError
	{
		Bucket b = buckets.get(bucketName);
		if (b == null)
			throw noSuchBucket(bucketName);
		String versionId = c.query.get("versionId");
		if (c.query.containsKey("acl"))
		{
			requireSigned(signed, null, null);
			Version v = existing(c, b, key, versionId);
			if ("GET".equals(c.method))
				return Reply.xml(200, v.acl).header("x-amz-version-id", b.versioning == null ? null : v.versionId);
			if ("PUT".equals(c.method))
			{
				v.acl = acl(c);
				return new Reply(200).header("x-amz-version-id", b.versioning == null ? null : v.versionId);
			}
			throw methodNotAllowed(c, "OBJECT");
		}
		if (c.query.containsKey("uploadId"))
		{
			requireSigned(signed, null, null);
			Upload u = b.uploads.get(c.query.get("uploadId"));
			if (u == null || !u.key.equals(key))
				throw new AwsError(404, "NoSuchUpload", "The specified upload does not exist. The upload ID may be invalid, "
						+ "or the upload may have been aborted or completed.").with("UploadId", c.query.get("uploadId"));
			switch (c.method)
			{
			case "PUT":
				return uploadPart(c, b, u);
			case "GET":
				return listParts(c, b, u);
			case "POST":
				return completeUpload(c, b, u);
			case "DELETE":
				b.uploads.remove(u.id);
				return new Reply(204);
			default:
				throw methodNotAllowed(c, "OBJECT");
			}
		}
		if (c.query.containsKey("uploads") && "POST".equals(c.method))
		{
			requireSigned(signed, null, null);
			Upload u = new Upload();
			u.id = AwsStandIn.randomId(48, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789");
			u.key = key;
			u.initiated = AwsStandIn.now();
			u.headers = objectHeaders(c, true);
			u.storageClass = storageClass(c.header("x-amz-storage-class"));
			u.acl = cannedAcl(c.header("x-amz-acl"));
			b.uploads.put(u.id, u);
			StringBuilder sb = new StringBuilder("<InitiateMultipartUploadResult xmlns=\"" + NS + "\">");
			el(sb, "Bucket", b.name);
			el(sb, "Key", key);
			el(sb, "UploadId", u.id);
			return Reply.xml(200, sb.append("</InitiateMultipartUploadResult>").toString());
		}
		if (c.query.containsKey("restore") && "POST".equals(c.method))
		{
			requireSigned(signed, null, null);
			return restore(c, b, key, versionId);
		}
		switch (c.method)
		{
		case "GET":
		case "HEAD":
			return getObject(c, b, key, versionId, signed);
		case "PUT":
			requireSigned(signed, null, null);
			return c.header("x-amz-copy-source") != null ? copyObject(c, b, key) : putObject(c, b, key);
		case "DELETE":
			requireSigned(signed, null, null);
			Deletion d = delete(b, key, versionId);
			return new Reply(204).header("x-amz-version-id", d.versionId).header("x-amz-delete-marker", d.marker ? "true" : null);
		default:
			throw methodNotAllowed(c, "OBJECT");
		}
	}

	/** The version asked for; a delete marker or a missing key gives S3's error. */
	private Version existing(Call c, Bucket b, String key, String versionId) throws AwsError
	{
		Version v = find(b, key, versionId);
		if (v.deleteMarker)
			throw methodNotAllowed(c, "DeleteMarker").header("x-amz-delete-marker", "true").header("x-amz-version-id", v.versionId);
		return v;
	}

	private static Version find(Bucket b, String key, String versionId) throws AwsError
	{
		List<Version> versions = b.objects.get(key);
		if (versionId == null)
		{
			if (versions == null || versions.get(0).deleteMarker)
			{
				AwsError e = new AwsError(404, "NoSuchKey", "The specified key does not exist.").with("Key", key);
				if (versions != null)
					e.header("x-amz-delete-marker", "true").header("x-amz-version-id", versions.get(0).versionId);
				throw e;
			}
			return versions.get(0);
		}
		if (versions != null)
			for (Version v : versions)
				if (v.versionId.equals(versionId))
					return v;
		throw new AwsError(404, "NoSuchVersion", "The specified version does not exist.").with("Key", key).with("VersionId", versionId);
	}

	private Reply getObject(Call c, Bucket b, String key, String versionId, boolean signed) throws AwsError
	{
		Version v = existing(c, b, key, versionId);
		requireSigned(signed, v.acl, "READ");
		Reply r = new Reply(200);
		describe(r, b, v);
		String etag = "\"" + v.etag + "\"";
		String ifMatch = c.header("If-Match");
		if (ifMatch != null && !matches(ifMatch, etag))
			throw new AwsError(412, "PreconditionFailed", "At least one of the pre-conditions you specified did not hold").with("Condition", "If-Match");
		Instant unmodified = httpDate(c.header("If-Unmodified-Since"));
		if (unmodified != null && v.modified.isAfter(unmodified))
			throw new AwsError(412, "PreconditionFailed", "At least one of the pre-conditions you specified did not hold").with("Condition", "If-Unmodified-Since");
		String ifNoneMatch = c.header("If-None-Match");
		Instant modifiedSince = httpDate(c.header("If-Modified-Since"));
		if (ifNoneMatch != null && matches(ifNoneMatch, etag) || ifNoneMatch == null && modifiedSince != null && !v.modified.isAfter(modifiedSince))
		{
			Reply notModified = new Reply(304);
			notModified.header("ETag", etag).header("Last-Modified", r.headers.get("Last-Modified"));
			return notModified;
		}
		if ("HEAD".equals(c.method))
			return r.header("Content-Length", String.valueOf(v.data.length));
		if (!restored(v))
			throw new AwsError(403, "InvalidObjectState", "The operation is not valid for the object's storage class")
					.with("StorageClass", v.storageClass);
		for (String name : Arrays.asList("Content-Type", "Content-Language", "Expires", "Cache-Control", "Content-Disposition", "Content-Encoding"))
		{
			String value = c.query.get("response-" + name.toLowerCase(Locale.ROOT));
			if (value != null)
				r.header(name, value);
			if (value != null && name.equals("Content-Type"))
				r.contentType = value;
		}
		r.body = v.data;
		String range = c.header("Range");
		Matcher m = range == null ? null : RANGE.matcher(range.trim());
		if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty()))
		{
			long size = v.data.length;
			long first;
			long last;
			if (m.group(1).isEmpty())
			{
				first = Math.max(0, size - Long.parseLong(m.group(2)));
				last = size - 1;
			}
			else
			{
				first = Long.parseLong(m.group(1));
				last = m.group(2).isEmpty() ? size - 1 : Math.min(size - 1, Long.parseLong(m.group(2)));
			}
			if (first >= size || first > last || m.group(1).isEmpty() && Long.parseLong(m.group(2)) == 0)
				throw new AwsError(416, "InvalidRange", "The requested range is not satisfiable").with("RangeRequested", range)
						.with("ActualObjectSize", String.valueOf(size));
			Reply partial = new Reply(206);
			partial.headers.putAll(r.headers);
			partial.contentType = r.contentType;
			partial.header("Content-Range", "bytes " + first + "-" + last + "/" + size);
			partial.body = Arrays.copyOfRange(v.data, (int) first, (int) last + 1);
			return partial;
		}
		return r;
	}

	/** The headers S3 returns with an object. */
	private static void describe(Reply r, Bucket b, Version v)
	{
		for (Map.Entry<String, String> h : v.headers.entrySet())
			r.header(h.getKey(), h.getValue());
		r.contentType = v.headers.get("Content-Type");
		r.header("ETag", "\"" + v.etag + "\"");
		r.header("Last-Modified", AwsStandIn.RFC1123.format(v.modified));
		r.header("Accept-Ranges", "bytes");
		if (!"STANDARD".equals(v.storageClass))
			r.header("x-amz-storage-class", v.storageClass);
		if (v.restoreExpiry != null)
			r.header("x-amz-restore", "ongoing-request=\"false\", expiry-date=\"" + AwsStandIn.RFC1123.format(v.restoreExpiry) + "\"");
		if (b.versioning != null)
			r.header("x-amz-version-id", v.versionId);
	}

	private static boolean restored(Version v)
	{
		return !"GLACIER".equals(v.storageClass) && !"DEEP_ARCHIVE".equals(v.storageClass)
				|| v.restoreExpiry != null && v.restoreExpiry.isAfter(Instant.now());
	}

	private Reply putObject(Call c, Bucket b, String key) throws AwsError
	{
		checkMd5(c);
		Version v = new Version();
		v.key = key;
		v.data = c.body;
		v.etag = AwsStandIn.hex(AwsStandIn.md5(c.body));
		v.modified = AwsStandIn.now();
		v.headers = objectHeaders(c, true);
		v.storageClass = storageClass(c.header("x-amz-storage-class"));
		v.acl = cannedAcl(c.header("x-amz-acl"));
		store(b, v);
		return new Reply(200).header("ETag", "\"" + v.etag + "\"").header("x-amz-version-id", b.versioning == null ? null : v.versionId)
				.header("x-amz-server-side-encryption", v.headers.get("x-amz-server-side-encryption"));
	}

	private Reply copyObject(Call c, Bucket b, String key) throws AwsError
	{
		Version source = copySource(c);
		String directive = c.header("x-amz-metadata-directive") == null ? "COPY" : c.header("x-amz-metadata-directive");
		if (!directive.equals("COPY") && !directive.equals("REPLACE"))
			throw new AwsError(400, "InvalidArgument", "Unknown metadata directive.").with("ArgumentName", "x-amz-metadata-directive")
					.with("ArgumentValue", directive);
		Version v = new Version();
		v.key = key;
		v.data = source.data;
		// a copy is stored in one piece, so its ETag is the MD5 of its data even when the source was uploaded in parts
		v.etag = AwsStandIn.hex(AwsStandIn.md5(v.data));
		v.modified = AwsStandIn.now();
		v.storageClass = storageClass(c.header("x-amz-storage-class"));
		v.acl = cannedAcl(c.header("x-amz-acl"));
		if (directive.equals("REPLACE"))
			v.headers = objectHeaders(c, true);
		else
		{
			v.headers = objectHeaders(c, false);
			for (Map.Entry<String, String> h : source.headers.entrySet())
				if (CONTENT_HEADERS.contains(h.getKey()) || h.getKey().startsWith("x-amz-meta-"))
					v.headers.put(h.getKey(), h.getValue());
			if (source.key.equals(key) && b.objects.get(key) != null && b.objects.get(key).get(0) == source
					&& v.storageClass.equals(source.storageClass) && v.headers.get("x-amz-server-side-encryption") == null
					&& v.headers.get("x-amz-website-redirect-location") == null)
				throw new AwsError(400, "InvalidRequest", "This copy request is illegal because it is trying to copy an object to itself "
						+ "without changing the object's metadata, storage class, website redirect location or encryption attributes.");
		}
		store(b, v);
		StringBuilder sb = new StringBuilder("<CopyObjectResult xmlns=\"" + NS + "\">");
		el(sb, "LastModified", AwsStandIn.ISO.format(v.modified));
		el(sb, "ETag", "\"" + v.etag + "\"");
		return Reply.xml(200, sb.append("</CopyObjectResult>").toString())
				.header("x-amz-version-id", b.versioning == null ? null : v.versionId)
				.header("x-amz-copy-source-version-id", copySourceVersion(c, source))
				.header("x-amz-server-side-encryption", v.headers.get("x-amz-server-side-encryption"));
	}

	/** The object named by x-amz-copy-source, after S3's checks and the copy conditions. */
	private Version copySource(Call c) throws AwsError
	{
		String source = c.header("x-amz-copy-source");
		String versionId = null;
		int q = source.indexOf("?versionId=");
		if (q >= 0)
		{
			versionId = AwsStandIn.percentDecode(source.substring(q + "?versionId=".length()));
			source = source.substring(0, q);
		}
		source = AwsStandIn.percentDecode(source);
		if (source.startsWith("/"))
			source = source.substring(1);
		int slash = source.indexOf('/');
		if (slash <= 0 || slash == source.length() - 1)
			throw new AwsError(400, "InvalidArgument", "Copy Source must mention the source bucket and key: sourcebucket/sourcekey")
					.with("ArgumentName", "x-amz-copy-source").with("ArgumentValue", c.header("x-amz-copy-source"));
		Bucket sb = buckets.get(source.substring(0, slash));
		if (sb == null)
			throw noSuchBucket(source.substring(0, slash));
		Version v = find(sb, source.substring(slash + 1), versionId);
		if (v.deleteMarker)
			throw new AwsError(400, "InvalidRequest", "The source of a copy request may not specifically refer to a delete marker by version id.");
		if (!restored(v))
			throw new AwsError(403, "InvalidObjectState", "The operation is not valid for the object's storage class").with("StorageClass", v.storageClass);
		String etag = "\"" + v.etag + "\"";
		String ifMatch = c.header("x-amz-copy-source-if-match");
		String ifNoneMatch = c.header("x-amz-copy-source-if-none-match");
		Instant unmodified = httpDate(c.header("x-amz-copy-source-if-unmodified-since"));
		Instant modified = httpDate(c.header("x-amz-copy-source-if-modified-since"));
		if (ifMatch != null && !matches(ifMatch, etag) || ifNoneMatch != null && matches(ifNoneMatch, etag)
				|| unmodified != null && v.modified.isAfter(unmodified) || modified != null && !v.modified.isAfter(modified))
			throw new AwsError(412, "PreconditionFailed", "At least one of the pre-conditions you specified did not hold")
					.with("Condition", "x-amz-copy-source-If-*");
		return v;
	}

	private String copySourceVersion(Call c, Version source)
	{
		String name = AwsStandIn.percentDecode(c.header("x-amz-copy-source").replaceFirst("\\?versionId=.*$", "")).replaceFirst("^/", "");
		Bucket sb = buckets.get(name.substring(0, name.indexOf('/')));
		return sb == null || sb.versioning == null ? null : source.versionId;
	}

	/** Adds a new version under the bucket's versioning state. */
	private static void store(Bucket b, Version v)
	{
		List<Version> versions = b.objects.computeIfAbsent(v.key, k -> new ArrayList<Version>());
		if ("Enabled".equals(b.versioning))
			v.versionId = AwsStandIn.randomId(32, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789._");
		else
		{
			v.versionId = "null";
			versions.removeIf(x -> x.versionId.equals("null"));
		}
		versions.add(0, v);
	}

	private static Deletion delete(Bucket b, String key, String versionId)
	{
		Deletion d = new Deletion();
		List<Version> versions = b.objects.get(key);
		// Removing a version, or adding a delete marker, asks for no x-amz-mfa here even when the
		// bucket's stored versioning document has MFA Delete enabled. S3 requires the MFA header
		// to delete a version permanently on such a bucket.
		if (versionId != null)
		{
			d.versionId = versionId;
			if (versions != null)
				for (int i = 0; i < versions.size(); i++)
					if (versions.get(i).versionId.equals(versionId))
					{
						d.marker = versions.remove(i).deleteMarker;
						break;
					}
			if (versions != null && versions.isEmpty())
				b.objects.remove(key);
		}
		else if (b.versioning == null)
			b.objects.remove(key);
		else
		{
			Version marker = new Version();
			marker.key = key;
			marker.deleteMarker = true;
			marker.modified = AwsStandIn.now();
			marker.acl = null;
			store(b, marker);
			d.versionId = marker.versionId;
			d.marker = true;
		}
		return d;
	}

	private Reply deleteObjects(Call c, Bucket b) throws AwsError
	{
		Element root = AwsStandIn.parseXml(c.body, "MalformedXML");
		List<Element> objects = AwsStandIn.children(root, "Object");
		if (objects.isEmpty() || objects.size() > 1000)
			throw new AwsError(400, "MalformedXML", "The XML you provided was not well-formed or did not validate against our published schema");
		boolean quiet = "true".equalsIgnoreCase(AwsStandIn.childText(root, "Quiet"));
		StringBuilder sb = new StringBuilder("<DeleteResult xmlns=\"" + NS + "\">");
		for (Element o : objects)
		{
			String key = AwsStandIn.childText(o, "Key");
			String versionId = AwsStandIn.childText(o, "VersionId");
			Deletion d = delete(b, key, versionId);
			if (quiet)
				continue;
			sb.append("<Deleted>");
			el(sb, "Key", key);
			el(sb, "VersionId", versionId);
			if (d.marker)
			{
				el(sb, "DeleteMarker", "true");
				el(sb, "DeleteMarkerVersionId", d.versionId);
			}
			sb.append("</Deleted>");
		}
		return Reply.xml(200, sb.append("</DeleteResult>").toString());
	}

	private Reply restore(Call c, Bucket b, String key, String versionId) throws AwsError
	{
		Version v = existing(c, b, key, versionId);
		if (!"GLACIER".equals(v.storageClass) && !"DEEP_ARCHIVE".equals(v.storageClass))
			throw new AwsError(403, "InvalidObjectState", "Restore is not allowed for the object's current storage class")
					.with("StorageClass", v.storageClass);
		int days;
		try
		{
			days = Integer.parseInt(AwsStandIn.childText(AwsStandIn.parseXml(c.body, "MalformedXML"), "Days"));
		}
		catch (NumberFormatException | NullPointerException e)
		{
			throw new AwsError(400, "MalformedXML", "The XML you provided was not well-formed or did not validate against our published schema");
		}
		boolean again = v.restoreExpiry != null;
		// The copy stays for the days asked, until midnight UTC after the last of them.
		v.restoreExpiry = ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.DAYS).plusDays(days + 1L).toInstant();
		return new Reply(again ? 200 : 202);
	}

	// ---- multipart uploads ----

	private Reply uploadPart(Call c, Bucket b, Upload u) throws AwsError
	{
		int number;
		try
		{
			number = Integer.parseInt(nz(c.query.get("partNumber")));
		}
		catch (NumberFormatException e)
		{
			number = 0;
		}
		if (number < 1 || number > 10000)
			throw new AwsError(400, "InvalidArgument", "Part number must be an integer between 1 and 10000, inclusive")
					.with("ArgumentName", "partNumber").with("ArgumentValue", c.query.get("partNumber"));
		Part p = new Part();
		p.modified = AwsStandIn.now();
		if (c.header("x-amz-copy-source") != null)
		{
			Version source = copySource(c);
			p.data = source.data;
			String range = c.header("x-amz-copy-source-range");
			if (range != null)
			{
				Matcher m = RANGE.matcher(range.trim());
				if (!m.matches() || m.group(1).isEmpty() || m.group(2).isEmpty()
						|| Long.parseLong(m.group(2)) >= source.data.length || Long.parseLong(m.group(1)) > Long.parseLong(m.group(2)))
					throw new AwsError(400, "InvalidArgument", "The x-amz-copy-source-range value must be of the form bytes=first-last "
							+ "where first and last are the zero-based offsets of the first and last bytes to copy")
							.with("ArgumentName", "x-amz-copy-source-range").with("ArgumentValue", range);
				p.data = Arrays.copyOfRange(source.data, Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) + 1);
			}
			p.etag = AwsStandIn.hex(AwsStandIn.md5(p.data));
			u.parts.put(number, p);
			StringBuilder sb = new StringBuilder("<CopyPartResult xmlns=\"" + NS + "\">");
			el(sb, "LastModified", AwsStandIn.ISO.format(p.modified));
			el(sb, "ETag", "\"" + p.etag + "\"");
			return Reply.xml(200, sb.append("</CopyPartResult>").toString());
		}
		checkMd5(c);
		p.data = c.body;
		p.etag = AwsStandIn.hex(AwsStandIn.md5(p.data));
		u.parts.put(number, p);
		return new Reply(200).header("ETag", "\"" + p.etag + "\"");
	}

	private Reply listParts(Call c, Bucket b, Upload u) throws AwsError
	{
		int max = limit(c, "max-parts");
		int marker;
		try
		{
			String given = c.query.get("part-number-marker");
			marker = given == null || given.isEmpty() ? 0 : Integer.parseInt(given);
		}
		catch (NumberFormatException e)
		{
			throw new AwsError(400, "InvalidArgument", "Unable to parse ExceptionName: InvalidArgument Message: Provided part-number-marker not an integer")
					.with("ArgumentName", "part-number-marker");
		}
		StringBuilder parts = new StringBuilder();
		int count = 0;
		int next = marker;
		boolean truncated = false;
		for (Map.Entry<Integer, Part> e : u.parts.tailMap(marker, false).entrySet())
		{
			if (count == max)
			{
				truncated = max > 0;
				break;
			}
			parts.append("<Part>");
			el(parts, "PartNumber", e.getKey());
			el(parts, "LastModified", AwsStandIn.ISO.format(e.getValue().modified));
			el(parts, "ETag", "\"" + e.getValue().etag + "\"");
			el(parts, "Size", e.getValue().data.length).append("</Part>");
			next = e.getKey();
			count++;
		}
		StringBuilder sb = new StringBuilder("<ListPartsResult xmlns=\"" + NS + "\">");
		el(sb, "Bucket", b.name);
		el(sb, "Key", u.key);
		el(sb, "UploadId", u.id);
		owner(sb, "Initiator");
		owner(sb, "Owner");
		el(sb, "StorageClass", u.storageClass);
		el(sb, "PartNumberMarker", marker);
		el(sb, "NextPartNumberMarker", next);
		el(sb, "MaxParts", max);
		el(sb, "IsTruncated", truncated);
		return Reply.xml(200, sb.append(parts).append("</ListPartsResult>").toString());
	}

	private Reply completeUpload(Call c, Bucket b, Upload u) throws AwsError
	{
		List<Element> listed = AwsStandIn.children(AwsStandIn.parseXml(c.body, "MalformedXML"), "Part");
		if (listed.isEmpty())
			throw new AwsError(400, "MalformedXML", "The XML you provided was not well-formed or did not validate against our published schema");
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		ByteArrayOutputStream digests = new ByteArrayOutputStream();
		int previous = 0;
		for (int i = 0; i < listed.size(); i++)
		{
			int number;
			try
			{
				number = Integer.parseInt(AwsStandIn.childText(listed.get(i), "PartNumber"));
			}
			catch (RuntimeException e)
			{
				throw new AwsError(400, "MalformedXML", "The XML you provided was not well-formed or did not validate against our published schema");
			}
			String etag = nz(AwsStandIn.childText(listed.get(i), "ETag")).replace("\"", "");
			if (number <= previous)
				throw new AwsError(400, "InvalidPartOrder", "The list of parts was not in ascending order. The parts list must be "
						+ "specified in order by part number.").with("UploadId", u.id);
			previous = number;
			Part p = u.parts.get(number);
			if (p == null || !p.etag.equals(etag))
				throw new AwsError(400, "InvalidPart", "One or more of the specified parts could not be found.  The part may not have "
						+ "been uploaded, or the specified entity tag may not match the part's entity tag.").with("UploadId", u.id)
						.with("PartNumber", String.valueOf(number)).with("ETag", etag);
			if (i < listed.size() - 1 && p.data.length < MIN_PART_SIZE)
				throw new AwsError(400, "EntityTooSmall", "Your proposed upload is smaller than the minimum allowed size")
						.with("ProposedSize", String.valueOf(p.data.length)).with("MinSizeAllowed", String.valueOf(MIN_PART_SIZE))
						.with("PartNumber", String.valueOf(number)).with("ETag", etag);
			data.writeBytes(p.data);
			digests.writeBytes(AwsStandIn.md5(p.data));
		}
		Version v = new Version();
		v.key = u.key;
		v.data = data.toByteArray();
		v.etag = AwsStandIn.hex(AwsStandIn.md5(digests.toByteArray())) + "-" + listed.size();
		v.modified = AwsStandIn.now();
		v.headers = u.headers;
		v.storageClass = u.storageClass;
		v.acl = u.acl;
		store(b, v);
		b.uploads.remove(u.id);
		StringBuilder sb = new StringBuilder("<CompleteMultipartUploadResult xmlns=\"" + NS + "\">");
		el(sb, "Location", "http://" + c.host() + "/" + b.name + "/" + u.key);
		el(sb, "Bucket", b.name);
		el(sb, "Key", u.key);
		el(sb, "ETag", "\"" + v.etag + "\"");
		return Reply.xml(200, sb.append("</CompleteMultipartUploadResult>").toString())
				.header("x-amz-version-id", b.versioning == null ? null : v.versionId);
	}

	// ---- access control ----

	private void requireSigned(boolean signed, String acl, String permission) throws AwsError
	{
		// An unsigned request passes only on an AllUsers grant in the ACL given. A bucket policy
		// stored through ?policy is never read for access here, so a policy allowing public reads
		// opens nothing. S3 evaluates bucket policies alongside ACLs.
		if (!signed && (acl == null || !grants(acl, ALL_USERS, permission)))
			throw new AwsError(403, "AccessDenied", "Access Denied");
	}

	/** Whether the ACL document grants the group the permission (or FULL_CONTROL). */
	private static boolean grants(String acl, String groupUri, String permission)
	{
		try
		{
			Element list = AwsStandIn.child(AwsStandIn.parseXml(acl.getBytes(StandardCharsets.UTF_8), "MalformedACLError"), "AccessControlList");
			for (Element grant : AwsStandIn.children(list, "Grant"))
			{
				String uri = AwsStandIn.childText(AwsStandIn.child(grant, "Grantee"), "URI");
				String granted = AwsStandIn.childText(grant, "Permission");
				if (groupUri.equals(uri) && (permission.equals(granted) || "FULL_CONTROL".equals(granted)))
					return true;
			}
		}
		catch (AwsError e)
		{
			return false;
		}
		return false;
	}

	/** The ACL a PUT ?acl sets: the AccessControlPolicy sent, or the canned ACL named. */
	private String acl(Call c) throws AwsError
	{
		if (c.body.length > 0)
		{
			Element root = AwsStandIn.parseXml(c.body, "MalformedACLError");
			if (!"AccessControlPolicy".equals(root.getNodeName()) || AwsStandIn.child(root, "AccessControlList") == null)
				throw new AwsError(400, "MalformedACLError",
						"The XML you provided was not well-formed or did not validate against our published schema");
			return grantsByCanonicalUser(root);
		}
		if (c.header("x-amz-acl") == null)
			throw new AwsError(400, "MissingSecurityHeader", "Your request was missing a required header").with("MissingHeaderName", "x-amz-acl");
		return cannedAcl(c.header("x-amz-acl"));
	}

	/**
	 * The ACL sent, as S3 stores it: the owner of the account, each e-mail grantee turned into the
	 * canonical user of its account (an account per address, its name the part before the '@'),
	 * each canonical user with its display name; an unknown canonical id is refused.
	 */
	private String grantsByCanonicalUser(Element policy) throws AwsError
	{
		StringBuilder sb = new StringBuilder("<AccessControlPolicy xmlns=\"" + NS + "\">");
		owner(sb, "Owner").append("<AccessControlList>");
		for (Element grant : AwsStandIn.children(AwsStandIn.child(policy, "AccessControlList"), "Grant"))
		{
			Element grantee = AwsStandIn.child(grant, "Grantee");
			String email = AwsStandIn.childText(grantee, "EmailAddress");
			String id = AwsStandIn.childText(grantee, "ID");
			if (email != null)
			{
				id = AwsStandIn.hex(AwsStandIn.sha256(("owner:" + email.toLowerCase(Locale.ROOT)).getBytes(StandardCharsets.UTF_8)));
				accounts.put(id, email.substring(0, Math.max(0, email.indexOf('@'))));
			}
			if (id != null && !accounts.containsKey(id))
				throw new AwsError(400, "InvalidArgument", "Invalid id").with("ArgumentName", "CanonicalUser/ID").with("ArgumentValue", id);
			if (id != null)
			{
				sb.append("<Grant><Grantee xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"CanonicalUser\">");
				el(sb, "ID", id);
				el(sb, "DisplayName", accounts.get(id)).append("</Grantee>");
				el(sb, "Permission", AwsStandIn.childText(grant, "Permission")).append("</Grant>");
			}
			else
				groupGrant(sb, AwsStandIn.childText(grantee, "URI"), AwsStandIn.childText(grant, "Permission"));
		}
		return sb.append("</AccessControlList></AccessControlPolicy>").toString();
	}

	private String cannedAcl(String name) throws AwsError
	{
		StringBuilder sb = new StringBuilder("<AccessControlPolicy xmlns=\"" + NS + "\">");
		owner(sb, "Owner").append("<AccessControlList>");
		sb.append("<Grant><Grantee xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"CanonicalUser\">");
		el(sb, "ID", app.ownerId);
		el(sb, "DisplayName", app.ownerName).append("</Grantee><Permission>FULL_CONTROL</Permission></Grant>");
		switch (name == null ? "private" : name)
		{
		case "private":
		case "bucket-owner-read":
		case "bucket-owner-full-control":
			break;
		case "public-read":
			groupGrant(sb, ALL_USERS, "READ");
			break;
		case "public-read-write":
			groupGrant(sb, ALL_USERS, "READ");
			groupGrant(sb, ALL_USERS, "WRITE");
			break;
		case "authenticated-read":
			groupGrant(sb, AUTHENTICATED_USERS, "READ");
			break;
		case "log-delivery-write":
			groupGrant(sb, LOG_DELIVERY, "WRITE");
			groupGrant(sb, LOG_DELIVERY, "READ_ACP");
			break;
		default:
			throw new AwsError(400, "InvalidArgument", "Argument format not recognized").with("ArgumentName", "x-amz-acl").with("ArgumentValue", name);
		}
		return sb.append("</AccessControlList></AccessControlPolicy>").toString();
	}

	private static void groupGrant(StringBuilder sb, String uri, String permission)
	{
		sb.append("<Grant><Grantee xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"Group\">");
		el(sb, "URI", uri).append("</Grantee>");
		el(sb, "Permission", permission).append("</Grant>");
	}

	// ---- small helpers ----

	private StringBuilder owner(StringBuilder sb, String element)
	{
		sb.append('<').append(element).append('>');
		el(sb, "ID", app.ownerId);
		el(sb, "DisplayName", app.ownerName);
		return sb.append("</").append(element).append('>');
	}

	/** The headers of a request that are kept with an object: content headers and metadata too when asked. */
	private static Map<String, String> objectHeaders(Call c, boolean content)
	{
		Map<String, String> headers = new TreeMap<String, String>();
		if (content)
		{
			for (String name : CONTENT_HEADERS)
				if (c.header(name) != null)
					headers.put(name, c.header(name));
			if (!headers.containsKey("Content-Type"))
				headers.put("Content-Type", "binary/octet-stream");
			for (Map.Entry<String, List<String>> h : c.http.getRequestHeaders().entrySet())
				if (h.getKey().toLowerCase(Locale.ROOT).startsWith("x-amz-meta-"))
					headers.put(h.getKey().toLowerCase(Locale.ROOT), String.join(",", h.getValue()));
		}
		for (String name : AMZ_HEADERS)
			if (c.header(name) != null)
				headers.put(name, c.header(name));
		return headers;
	}

	private static String storageClass(String name) throws AwsError
	{
		if (name == null)
			return "STANDARD";
		if (!STORAGE_CLASSES.contains(name))
			throw new AwsError(400, "InvalidStorageClass", "The storage class you specified is not valid").with("StorageClassRequested", name);
		return name;
	}

	private static void checkMd5(Call c) throws AwsError
	{
		String md5 = c.header("Content-MD5");
		if (md5 == null)
			return;
		byte[] expected;
		try
		{
			expected = Base64.getDecoder().decode(md5.trim());
		}
		catch (IllegalArgumentException e)
		{
			expected = new byte[0];
		}
		if (expected.length != 16)
			throw new AwsError(400, "InvalidDigest", "The Content-MD5 you specified was invalid.").with("Content-MD5", md5);
		if (!Arrays.equals(expected, AwsStandIn.md5(c.body)))
			throw new AwsError(400, "BadDigest", "The Content-MD5 you specified did not match what we received.")
					.with("ExpectedDigest", md5).with("CalculatedDigest", Base64.getEncoder().encodeToString(AwsStandIn.md5(c.body)));
	}

	private static boolean matches(String condition, String etag)
	{
		for (String tag : condition.split(","))
		{
			String t = tag.trim();
			if (t.equals("*") || t.equals(etag) || ("\"" + t + "\"").equals(etag))
				return true;
		}
		return false;
	}

	private static Instant httpDate(String value)
	{
		if (value == null)
			return null;
		try
		{
			return ZonedDateTime.parse(value.trim(), DateTimeFormatter.RFC_1123_DATE_TIME).toInstant();
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	private static AwsError noSuchBucket(String name)
	{
		return new AwsError(404, "NoSuchBucket", "The specified bucket does not exist").with("BucketName", name);
	}

	private static AwsError methodNotAllowed(Call c, String resourceType)
	{
		return new AwsError(405, "MethodNotAllowed", "The specified method is not allowed against this resource.")
				.with("Method", c.method).with("ResourceType", resourceType);
	}

	private static String nz(String s)
	{
		return s == null ? "" : s;
	}
}
