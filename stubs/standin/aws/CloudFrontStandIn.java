/*
 * Stand-in for Amazon CloudFront's REST API, version 2012-05-05 (the one JetS3t 0.9.4's
 * CloudFrontService speaks): download and streaming distributions (list, create, get, get and put
 * config with If-Match ETags, delete), origin access identities (create, list, get, config, delete)
 * and invalidations (create, list, get). Configurations are stored as sent; a change is deployed at
 * once and an invalidation completes at once. Enabled access logs must name an existing bucket by
 * its S3 domain.
 */
package standin.aws;

import static standin.aws.AwsStandIn.el;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import standin.aws.AwsStandIn.AwsError;
import standin.aws.AwsStandIn.Call;
import standin.aws.AwsStandIn.Reply;

/**
 * Answers the CloudFront requests that AwsStandIn routes here. handle first passes the call to
 * Signatures.checkCloudFront and matches the path against PATH. Then, holding the shared app lock,
 * it sends origin-access-identity paths to identity, invalidation paths to invalidation and the
 * rest to distribution. Any AwsError becomes a CloudFront ErrorResponse, whose type is Receiver
 * for statuses of 500 and up. Distributions and identities sit in insertion-ordered maps keyed by
 * id, and listings page through those ids by Marker. A create that repeats a CallerReference with
 * the same content (whitespace between tags aside) returns the stored resource, while different
 * content gives an AlreadyExists conflict; updates and deletes need an If-Match equal to the
 * current ETag, and each update issues a fresh one.
 */
final class CloudFrontStandIn
{
	private static final String NS = "http://cloudfront.amazonaws.com/doc/2012-05-05/";
	private static final String OAI_PREFIX = "origin-access-identity/cloudfront/";
	private static final Pattern PATH = Pattern.compile(
			"/\\d{4}-\\d{2}-\\d{2}/(distribution|streaming-distribution|origin-access-identity/cloudfront)(?:/([^/]+)(?:/(config|invalidation)(?:/([^/]+))?)?)?/?");
	private static final String UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	private static final String LOWER = "abcdefghijklmnopqrstuvwxyz0123456789";

	private final AwsStandIn app;
	private final Map<String, Distribution> distributions = new LinkedHashMap<String, Distribution>();
	private final Map<String, Identity> identities = new LinkedHashMap<String, Identity>();

	CloudFrontStandIn(AwsStandIn app)
	{
		this.app = app;
	}

	private static final class Distribution
	{
		String id;
		boolean streaming;
		String domainName;
		String etag;
		Instant modified;
		String callerReference;
		/** The configuration element as sent. */
		String config;
		/** Newest first. */
		final List<Invalidation> invalidations = new ArrayList<Invalidation>();
	}

	private static final class Invalidation
	{
		String id;
		Instant created;
		String callerReference;
		String batch;
	}

	private static final class Identity
	{
		String id;
		String canonicalUserId;
		String etag;
		String callerReference;
		String config;
	}

	/** CloudFront requests: the API version date and a CloudFront resource begin the path. */
	static boolean accepts(Call c)
	{
		return c.host().toLowerCase().startsWith("cloudfront.") || PATH.matcher(c.rawPath).matches();
	}

	void handle(Call c) throws IOException
	{
		Reply reply;
		try
		{
			Signatures.checkCloudFront(c, app);
			Matcher m = PATH.matcher(c.rawPath);
			if (!m.matches())
				throw new AwsError(404, "NotFound", "Could not find resource " + c.rawPath);
			String id = m.group(2) == null ? null : AwsStandIn.percentDecode(m.group(2));
			synchronized (app.lock)
			{
				if (m.group(1).startsWith("origin-access-identity"))
					reply = identity(c, id, m.group(3));
				else if ("invalidation".equals(m.group(3)))
					reply = invalidation(c, m.group(1).startsWith("streaming"), id, m.group(4));
				else if (m.group(4) != null)
					throw new AwsError(404, "NotFound", "Could not find resource " + c.rawPath);
				else
					reply = distribution(c, m.group(1).startsWith("streaming"), id, m.group(3));
			}
		}
		catch (AwsError e)
		{
			StringBuilder sb = new StringBuilder("<ErrorResponse xmlns=\"" + NS + "\"><Error>");
			el(sb, "Type", e.status >= 500 ? "Receiver" : "Sender");
			el(sb, "Code", e.code);
			el(sb, "Message", e.getMessage());
			sb.append("</Error>");
			el(sb, "RequestId", c.requestId);
			reply = Reply.xml(e.status, sb.append("</ErrorResponse>").toString());
		}
		reply.header("x-amz-request-id", c.requestId);
		reply.send(c);
	}

	// ---- distributions ----

	private Reply distribution(Call c, boolean streaming, String id, String sub) throws AwsError
	{
		String kind = streaming ? "StreamingDistribution" : "Distribution";
		if (id == null)
		{
			if ("GET".equals(c.method))
				return listDistributions(c, streaming);
			if ("POST".equals(c.method))
				return createDistribution(c, streaming);
			throw methodNotAllowed(c);
		}
		Distribution d = distributions.get(id);
		if (d == null || d.streaming != streaming)
			throw new AwsError(404, "NoSuch" + kind, "The specified distribution does not exist.");
		if (sub == null && "GET".equals(c.method))
			return Reply.xml(200, distributionXml(d)).header("ETag", d.etag);
		if (sub == null && "DELETE".equals(c.method))
		{
			checkIfMatch(c, d.etag);
			if ("true".equals(AwsStandIn.childText(parse(d.config), "Enabled")))
				throw new AwsError(409, kind + "NotDisabled", "The distribution you are trying to delete has not been disabled.");
			distributions.remove(id);
			return new Reply(204);
		}
		if ("GET".equals(c.method))
			return Reply.xml(200, d.config).header("ETag", d.etag);
		if ("PUT".equals(c.method))
		{
			checkIfMatch(c, d.etag);
			// JetS3t sends a new CallerReference with each update; the one the distribution was
			// created with stays its reference.
			Element root = configElement(c, kind + "Config");
			checkAliases(root, d.id);
			checkIdentities(root);
			checkLogging(root);
			d.config = AwsStandIn.serialize(root);
			d.etag = newEtag();
			d.modified = AwsStandIn.now();
			return Reply.xml(200, distributionXml(d)).header("ETag", d.etag);
		}
		throw methodNotAllowed(c);
	}

	private Reply createDistribution(Call c, boolean streaming) throws AwsError
	{
		String kind = streaming ? "StreamingDistribution" : "Distribution";
		Element root = configElement(c, kind + "Config");
		String callerReference = AwsStandIn.childText(root, "CallerReference");
		String config = AwsStandIn.serialize(root);
		for (Distribution other : distributions.values())
			if (other.streaming == streaming && other.callerReference.equals(callerReference))
			{
				if (squeeze(other.config).equals(squeeze(config)))
					return created(other);
				throw new AwsError(409, kind + "AlreadyExists",
						"The caller reference you attempted to create the distribution with is associated with another distribution.");
			}
		checkAliases(root, null);
		checkIdentities(root);
		checkLogging(root);
		Distribution d = new Distribution();
		d.id = "E" + AwsStandIn.randomId(13, UPPER);
		d.streaming = streaming;
		d.domainName = (streaming ? "s" : "d") + AwsStandIn.randomId(13, LOWER) + ".cloudfront.net";
		d.etag = newEtag();
		d.modified = AwsStandIn.now();
		d.callerReference = callerReference;
		d.config = config;
		distributions.put(d.id, d);
		return created(d);
	}

	private Reply created(Distribution d)
	{
		return Reply.xml(201, distributionXml(d)).header("ETag", d.etag).header("Location",
				"https://cloudfront.amazonaws.com/2012-05-05/" + (d.streaming ? "streaming-distribution/" : "distribution/") + d.id);
	}

	private Reply listDistributions(Call c, boolean streaming) throws AwsError
	{
		String kind = streaming ? "StreamingDistribution" : "Distribution";
		List<Distribution> all = new ArrayList<Distribution>();
		for (Distribution d : distributions.values())
			if (d.streaming == streaming)
				all.add(d);
		StringBuilder items = new StringBuilder();
		Page page = page(c, new ArrayList<String>(idsOf(all)));
		for (String id : page.ids)
		{
			Distribution d = distributions.get(id);
			Element config = parse(d.config);
			items.append('<').append(kind).append("Summary>");
			el(items, "Id", d.id);
			el(items, "Status", "Deployed");
			el(items, "LastModifiedTime", AwsStandIn.ISO.format(d.modified));
			el(items, "DomainName", d.domainName);
			for (String name : streaming ? new String[] { "S3Origin", "Aliases", "TrustedSigners", "Comment", "Enabled" }
					: new String[] { "Aliases", "Origins", "DefaultCacheBehavior", "CacheBehaviors", "Comment", "Enabled" })
			{
				Element e = AwsStandIn.child(config, name);
				if (e != null)
					items.append(AwsStandIn.serialize(e));
			}
			items.append("</").append(kind).append("Summary>");
		}
		return Reply.xml(200, page.xml(kind + "List", items));
	}

	private static Set<String> idsOf(List<Distribution> list)
	{
		Set<String> ids = new LinkedHashSet<String>();
		for (Distribution d : list)
			ids.add(d.id);
		return ids;
	}

	private String distributionXml(Distribution d)
	{
		String kind = d.streaming ? "StreamingDistribution" : "Distribution";
		StringBuilder sb = new StringBuilder("<" + kind + " xmlns=\"" + NS + "\">");
		el(sb, "Id", d.id);
		el(sb, "Status", "Deployed");
		el(sb, "LastModifiedTime", AwsStandIn.ISO.format(d.modified));
		if (!d.streaming)
			el(sb, "InProgressInvalidationBatches", 0);
		el(sb, "DomainName", d.domainName);
		// The signers are those the configuration trusts; no key pairs are known for them.
		Element config = parse(d.config);
		boolean enabled = false;
		Set<String> signers = new LinkedHashSet<String>();
		NodeList trusted = config.getElementsByTagName("TrustedSigners");
		for (int i = 0; i < trusted.getLength(); i++)
		{
			Element t = (Element) trusted.item(i);
			enabled |= "true".equals(AwsStandIn.childText(t, "Enabled"));
			NodeList accounts = t.getElementsByTagName("AwsAccountNumber");
			for (int j = 0; j < accounts.getLength(); j++)
				signers.add(accounts.item(j).getTextContent().trim());
		}
		sb.append("<ActiveTrustedSigners>");
		el(sb, "Enabled", enabled);
		el(sb, "Quantity", signers.size());
		if (!signers.isEmpty())
		{
			sb.append("<Items>");
			for (String signer : signers)
			{
				sb.append("<Signer>");
				el(sb, "AwsAccountNumber", signer).append("<KeyPairIds><Quantity>0</Quantity></KeyPairIds></Signer>");
			}
			sb.append("</Items>");
		}
		sb.append("</ActiveTrustedSigners>").append(d.config);
		return sb.append("</").append(kind).append('>').toString();
	}

	/** A CNAME belongs to one distribution only. */
	private void checkAliases(Element config, String self) throws AwsError
	{
		Set<String> mine = new LinkedHashSet<String>();
		for (String cname : texts(config, "CNAME"))
			mine.add(cname.toLowerCase());
		for (Distribution other : distributions.values())
			if (!other.id.equals(self))
				for (String cname : texts(parse(other.config), "CNAME"))
					if (mine.contains(cname.toLowerCase()))
						throw new AwsError(409, "CNAMEAlreadyExists",
								"One or more of the CNAMEs you provided are already associated with a different distribution.");
	}

	/** Every origin access identity a configuration names must exist. */
	private void checkIdentities(Element config) throws AwsError
	{
		for (String oai : texts(config, "OriginAccessIdentity"))
			if (!oai.isEmpty() && (!oai.startsWith(OAI_PREFIX) || !identities.containsKey(oai.substring(OAI_PREFIX.length()))))
				throw new AwsError(400, "InvalidOriginAccessIdentity", "The origin access identity is not valid or doesn't exist.");
	}

	/** Access logs go to an existing bucket, named by its S3 domain, e.g. "logs.s3.amazonaws.com". */
	private void checkLogging(Element config) throws AwsError
	{
		Element logging = AwsStandIn.child(config, "Logging");
		String bucket = logging == null ? null : AwsStandIn.childText(logging, "Bucket");
		if (logging == null || !"true".equals(AwsStandIn.childText(logging, "Enabled")))
			return;
		if (bucket == null || !bucket.endsWith(".s3.amazonaws.com")
				|| !app.s3.bucketExists(bucket.substring(0, bucket.length() - ".s3.amazonaws.com".length())))
			throw new AwsError(400, "InvalidArgument", "The S3 bucket that you specified for CloudFront logs does not exist: " + bucket);
	}

	// ---- invalidations ----

	private Reply invalidation(Call c, boolean streaming, String distributionId, String id) throws AwsError
	{
		Distribution d = distributions.get(distributionId);
		if (streaming || d == null || d.streaming)
			throw new AwsError(404, "NoSuchDistribution", "The specified distribution does not exist.");
		if (id == null && "POST".equals(c.method))
		{
			Element batch = configElement(c, "InvalidationBatch");
			Element paths = AwsStandIn.child(batch, "Paths");
			int listed = AwsStandIn.children(AwsStandIn.child(paths, "Items"), "Path").size();
			if (!String.valueOf(listed).equals(AwsStandIn.childText(paths, "Quantity")))
				throw new AwsError(400, "InconsistentQuantities", "The value of Quantity and the size of Items do not match.");
			String callerReference = AwsStandIn.childText(batch, "CallerReference");
			String text = AwsStandIn.serialize(batch);
			for (Invalidation other : d.invalidations)
				if (other.callerReference.equals(callerReference))
				{
					if (squeeze(other.batch).equals(squeeze(text)))
						return Reply.xml(201, invalidationXml(other)).header("Location", location(d, other));
					throw new AwsError(409, "InvalidationBatchAlreadyExists",
							"The caller reference you attempted to create the invalidation batch with is associated with another invalidation batch.");
				}
			Invalidation i = new Invalidation();
			i.id = "I" + AwsStandIn.randomId(13, UPPER);
			i.created = AwsStandIn.now();
			i.callerReference = callerReference;
			i.batch = text;
			d.invalidations.add(0, i);
			return Reply.xml(201, invalidationXml(i)).header("Location", location(d, i));
		}
		if (!"GET".equals(c.method))
			throw methodNotAllowed(c);
		if (id == null)
		{
			List<String> ids = new ArrayList<String>();
			for (Invalidation i : d.invalidations)
				ids.add(i.id);
			Page page = page(c, ids);
			StringBuilder items = new StringBuilder();
			for (String iid : page.ids)
			{
				items.append("<InvalidationSummary>");
				el(items, "Id", iid);
				el(items, "Status", "Completed").append("</InvalidationSummary>");
			}
			return Reply.xml(200, page.xml("InvalidationList", items));
		}
		for (Invalidation i : d.invalidations)
			if (i.id.equals(id))
				return Reply.xml(200, invalidationXml(i));
		throw new AwsError(404, "NoSuchInvalidation", "The specified invalidation does not exist.");
	}

	private static String invalidationXml(Invalidation i)
	{
		StringBuilder sb = new StringBuilder("<Invalidation xmlns=\"" + NS + "\">");
		el(sb, "Id", i.id);
		el(sb, "Status", "Completed");
		el(sb, "CreateTime", AwsStandIn.ISO.format(i.created));
		return sb.append(i.batch).append("</Invalidation>").toString();
	}

	private static String location(Distribution d, Invalidation i)
	{
		return "https://cloudfront.amazonaws.com/2012-05-05/distribution/" + d.id + "/invalidation/" + i.id;
	}

	// ---- origin access identities ----

	private Reply identity(Call c, String id, String sub) throws AwsError
	{
		if (id == null)
		{
			if ("GET".equals(c.method))
			{
				Page page = page(c, new ArrayList<String>(identities.keySet()));
				StringBuilder items = new StringBuilder();
				for (String iid : page.ids)
				{
					Identity i = identities.get(iid);
					items.append("<CloudFrontOriginAccessIdentitySummary>");
					el(items, "Id", i.id);
					el(items, "S3CanonicalUserId", i.canonicalUserId);
					el(items, "Comment", AwsStandIn.childText(parse(i.config), "Comment"));
					items.append("</CloudFrontOriginAccessIdentitySummary>");
				}
				return Reply.xml(200, page.xml("CloudFrontOriginAccessIdentityList", items));
			}
			if ("POST".equals(c.method))
			{
				Element root = configElement(c, "CloudFrontOriginAccessIdentityConfig");
				String callerReference = AwsStandIn.childText(root, "CallerReference");
				String config = AwsStandIn.serialize(root);
				for (Identity other : identities.values())
					if (other.callerReference.equals(callerReference))
					{
						if (squeeze(other.config).equals(squeeze(config)))
							return createdIdentity(other);
						throw new AwsError(409, "CloudFrontOriginAccessIdentityAlreadyExists",
								"If the CallerReference is a value you already sent in a previous request to create an identity but the "
										+ "content of the CloudFrontOriginAccessIdentityConfig is different from the original request, "
										+ "CloudFront returns a CloudFrontOriginAccessIdentityAlreadyExists error.");
					}
				Identity i = new Identity();
				i.id = "E" + AwsStandIn.randomId(13, UPPER);
				i.canonicalUserId = AwsStandIn.hex(AwsStandIn.sha256((app.ownerId + i.id).getBytes()))
						+ AwsStandIn.hex(AwsStandIn.md5(i.id.getBytes()));
				i.etag = newEtag();
				i.callerReference = callerReference;
				i.config = config;
				identities.put(i.id, i);
				return createdIdentity(i);
			}
			throw methodNotAllowed(c);
		}
		Identity i = identities.get(id);
		if (i == null)
			throw new AwsError(404, "NoSuchCloudFrontOriginAccessIdentity", "The specified origin access identity does not exist.");
		if (sub == null && "GET".equals(c.method))
			return Reply.xml(200, identityXml(i)).header("ETag", i.etag);
		if (sub == null && "DELETE".equals(c.method))
		{
			checkIfMatch(c, i.etag);
			for (Distribution d : distributions.values())
				if (texts(parse(d.config), "OriginAccessIdentity").contains(OAI_PREFIX + id))
					throw new AwsError(409, "CloudFrontOriginAccessIdentityInUse", "The Origin Access Identity specified is already in use.");
			identities.remove(id);
			return new Reply(204);
		}
		if ("config".equals(sub) && "GET".equals(c.method))
			return Reply.xml(200, i.config).header("ETag", i.etag);
		if ("config".equals(sub) && "PUT".equals(c.method))
		{
			checkIfMatch(c, i.etag);
			Element root = configElement(c, "CloudFrontOriginAccessIdentityConfig");
			if (!i.callerReference.equals(AwsStandIn.childText(root, "CallerReference")))
				throw new AwsError(400, "IllegalUpdate", "CallerReference cannot be updated.");
			i.config = AwsStandIn.serialize(root);
			i.etag = newEtag();
			return Reply.xml(200, identityXml(i)).header("ETag", i.etag);
		}
		throw methodNotAllowed(c);
	}

	private static Reply createdIdentity(Identity i)
	{
		return Reply.xml(201, identityXml(i)).header("ETag", i.etag)
				.header("Location", "https://cloudfront.amazonaws.com/2012-05-05/origin-access-identity/cloudfront/" + i.id);
	}

	private static String identityXml(Identity i)
	{
		StringBuilder sb = new StringBuilder("<CloudFrontOriginAccessIdentity xmlns=\"" + NS + "\">");
		el(sb, "Id", i.id);
		el(sb, "S3CanonicalUserId", i.canonicalUserId);
		return sb.append(i.config).append("</CloudFrontOriginAccessIdentity>").toString();
	}

	// ---- helpers ----

	/** One page of a listing: MaxItems (default 100) ids after the Marker id. */
	private static final class Page
	{
		String marker;
		int maxItems;
		boolean truncated;
		final List<String> ids = new ArrayList<String>();

		String xml(String root, StringBuilder items)
		{
			StringBuilder sb = new StringBuilder("<" + root + " xmlns=\"" + NS + "\">");
			el(sb, "Marker", marker);
			if (truncated)
				el(sb, "NextMarker", ids.get(ids.size() - 1));
			el(sb, "MaxItems", maxItems);
			el(sb, "IsTruncated", truncated);
			el(sb, "Quantity", ids.size());
			if (!ids.isEmpty())
				sb.append("<Items>").append(items).append("</Items>");
			return sb.append("</").append(root).append('>').toString();
		}
	}

	private static Page page(Call c, List<String> all) throws AwsError
	{
		Page page = new Page();
		page.marker = c.query.get("Marker") == null ? "" : c.query.get("Marker");
		try
		{
			page.maxItems = c.query.get("MaxItems") == null ? 100 : Integer.parseInt(c.query.get("MaxItems"));
		}
		catch (NumberFormatException e)
		{
			throw new AwsError(400, "InvalidArgument", "MaxItems must be an integer.");
		}
		int start = page.marker.isEmpty() ? 0 : all.indexOf(page.marker) + 1;
		for (int i = start; i < all.size(); i++)
		{
			if (page.ids.size() == page.maxItems)
			{
				page.truncated = true;
				break;
			}
			page.ids.add(all.get(i));
		}
		return page;
	}

	private static Element configElement(Call c, String rootName) throws AwsError
	{
		Element root = AwsStandIn.parseXml(c.body, "MalformedXML");
		if (!rootName.equals(root.getNodeName()))
			throw new AwsError(400, "MalformedXML", "Expected " + rootName + " but found " + root.getNodeName() + ".");
		String callerReference = AwsStandIn.childText(root, "CallerReference");
		if (!"InvalidationBatch".equals(rootName) && (callerReference == null || callerReference.isEmpty()))
			throw new AwsError(400, "InvalidArgument", "CallerReference is required.");
		if ("InvalidationBatch".equals(rootName) && callerReference == null)
			throw new AwsError(400, "InvalidArgument", "CallerReference is required.");
		return root;
	}

	private static Element parse(String xml)
	{
		try
		{
			return AwsStandIn.parseXml(xml.getBytes(java.nio.charset.StandardCharsets.UTF_8), "MalformedXML");
		}
		catch (AwsError e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static Set<String> texts(Element root, String tag)
	{
		Set<String> set = new LinkedHashSet<String>();
		NodeList list = root.getElementsByTagName(tag);
		for (int i = 0; i < list.getLength(); i++)
			set.add(list.item(i).getTextContent().trim());
		return set;
	}

	private static String squeeze(String xml)
	{
		return xml.replaceAll(">\\s+<", "><").trim();
	}

	private static void checkIfMatch(Call c, String etag) throws AwsError
	{
		String ifMatch = c.header("If-Match");
		if (ifMatch == null || ifMatch.isEmpty())
			throw new AwsError(400, "InvalidIfMatchVersion", "The If-Match version is missing or not valid for the resource.");
		if (!ifMatch.equals(etag))
			throw new AwsError(412, "PreconditionFailed", "The precondition given in one or more of the request-header fields evaluated to false.");
	}

	private static String newEtag()
	{
		return "E" + AwsStandIn.randomId(13, UPPER);
	}

	private static AwsError methodNotAllowed(Call c)
	{
		return new AwsError(405, "MethodNotAllowed", "The specified method " + c.method + " is not allowed against this resource.");
	}
}
