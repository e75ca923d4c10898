/*
 * Stand-in for the AWS query APIs the program calls through the AWS SDK 1.10.77 clients: Amazon SNS
 * 2010-03-31 (AmazonSNSClient: topics, attributes, subscriptions and their confirmation, publish,
 * permissions), AWS IAM 2010-05-08 (AmazonIdentityManagementClient: users, groups and their inline
 * policies) and AWS Import/Export 2010-06-01 (AmazonImportExportClient: create, list, update, cancel
 * jobs and their status). Requests are form posts naming an Action; answers are the services' XML.
 * What SNS would send to a subscriber is kept per endpoint (see AwsStandIn.getDeliveries).
 */
package standin.aws;

import static standin.aws.AwsStandIn.el;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.aws.AwsStandIn.AwsError;
import standin.aws.AwsStandIn.Call;
import standin.aws.AwsStandIn.Reply;

/**
 * Answers SNS, IAM and Import/Export query actions from maps held in this object and guarded by
 * app.lock, so topics, subscriptions, users, groups and jobs last only as long as the object does.
 * Nothing ever leaves the process: what SNS would send to a subscriber is only recorded, and an
 * Import/Export job never moves past its first status. Requests go through handle, which picks the
 * service from Version or the action name and wraps each result or AwsError in the service's XML
 * envelope.
 */
final class QueryStandIn
{
	private static final List<String> SNS_ACTIONS = Arrays.asList("CreateTopic", "DeleteTopic", "ListTopics",
			"GetTopicAttributes", "SetTopicAttributes", "Subscribe", "Unsubscribe", "ConfirmSubscription",
			"ListSubscriptions", "ListSubscriptionsByTopic", "Publish", "AddPermission", "RemovePermission");
	private static final List<String> IAM_ACTIONS = Arrays.asList("CreateUser", "CreateGroup", "AddUserToGroup",
			"PutUserPolicy", "PutGroupPolicy", "GetUserPolicy", "GetGroupPolicy", "ListGroupsForUser");
	private static final List<String> IMPORT_EXPORT_ACTIONS = Arrays.asList("CreateJob", "ListJobs", "GetStatus",
			"UpdateJob", "CancelJob");
	private static final String SNS_NS = "http://sns.amazonaws.com/doc/2010-03-31/";
	private static final String IAM_NS = "https://iam.amazonaws.com/doc/2010-05-08/";
	private static final String IMPORT_EXPORT_NS = "http://importexport.amazonaws.com/doc/2010-06-01/";
	private static final List<String> PROTOCOLS = Arrays.asList("http", "https", "email", "email-json", "sms", "sqs",
			"application", "lambda");
	private static final String UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	private final AwsStandIn app;

	QueryStandIn(AwsStandIn app)
	{
		this.app = app;
	}

	/** Requests naming an Action in the query or in a form body. */
	static boolean accepts(Call c)
	{
		if (c.query.containsKey("Action"))
			return true;
		String type = c.header("Content-Type");
		return "POST".equals(c.method) && type != null
				&& type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")
				&& AwsStandIn.formDecode(c.bodyText()).containsKey("Action");
	}

	void handle(Call c) throws IOException
	{
		Map<String, String> params = new LinkedHashMap<String, String>(c.query);
		String type = c.header("Content-Type");
		if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded"))
			params.putAll(AwsStandIn.formDecode(c.bodyText()));
		String action = params.get("Action");
		String version = params.get("Version");
		String ns = "2010-05-08".equals(version) || version == null && IAM_ACTIONS.contains(action) ? IAM_NS
				: "2010-06-01".equals(version) || version == null && IMPORT_EXPORT_ACTIONS.contains(action) ? IMPORT_EXPORT_NS : SNS_NS;
		Reply reply;
		try
		{
			// SNS lets anyone holding the token confirm a subscription (the link in the message).
			boolean anonymousConfirm = ns.equals(SNS_NS) && "ConfirmSubscription".equals(action)
					&& c.header("Authorization") == null && !params.containsKey("Signature");
			if (!anonymousConfirm)
				Signatures.checkQuery(c, params, app, "InvalidClientTokenId");
			String result;
			synchronized (app.lock)
			{
				if (ns.equals(IAM_NS) && IAM_ACTIONS.contains(action))
					result = iam(action, params);
				else if (ns.equals(IMPORT_EXPORT_NS) && IMPORT_EXPORT_ACTIONS.contains(action))
					result = importExport(action, params);
				else if (ns.equals(SNS_NS) && SNS_ACTIONS.contains(action))
					result = sns(c, action, params);
				else
					throw new AwsError(400, "InvalidAction", "The action " + action + " is not valid for this web service.");
			}
			StringBuilder sb = new StringBuilder("<" + action + "Response xmlns=\"" + ns + "\">");
			if (result != null)
				sb.append('<').append(action).append("Result>").append(result).append("</").append(action).append("Result>");
			sb.append("<ResponseMetadata>");
			el(sb, "RequestId", c.requestId).append("</ResponseMetadata></").append(action).append("Response>");
			reply = Reply.xml(200, sb.toString());
		}
		catch (AwsError e)
		{
			StringBuilder sb = new StringBuilder("<ErrorResponse xmlns=\"" + ns + "\"><Error>");
			el(sb, "Type", e.status >= 500 ? "Receiver" : "Sender");
			el(sb, "Code", e.code);
			el(sb, "Message", e.getMessage());
			sb.append("</Error>");
			el(sb, "RequestId", c.requestId);
			reply = Reply.xml(e.status, sb.append("</ErrorResponse>").toString());
		}
		reply.contentType = "text/xml";
		reply.header("x-amzn-RequestId", c.requestId);
		reply.send(c);
	}

	// ==== SNS ====

	private static final class Topic
	{
		String arn;
		String displayName = "";
		String policy;
		String deliveryPolicy;
	}

	private static final class Subscription
	{
		String arn;
		String topicArn;
		String protocol;
		String endpoint;
		String token;
		boolean confirmed;
	}

	private final Map<String, Topic> topics = new LinkedHashMap<String, Topic>();
	private final List<Subscription> subscriptions = new ArrayList<Subscription>();
	private final Map<String, List<String>> deliveries = new HashMap<String, List<String>>();

	boolean topicExists(String arn)
	{
		return topics.containsKey(arn);
	}

	List<String> deliveries(String endpoint)
	{
		synchronized (app.lock)
		{
			List<String> list = deliveries.get(endpoint);
			return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
		}
	}

	private String sns(Call c, String action, Map<String, String> p) throws AwsError
	{
		StringBuilder sb = new StringBuilder();
		switch (action)
		{
		case "CreateTopic":
		{
			String name = snsRequired(p, "Name");
			if (!name.matches("[A-Za-z0-9_-]{1,256}"))
				throw invalidParameter("Topic Name");
			String arn = "arn:aws:sns:" + region(c) + ":" + app.accountId + ":" + name;
			if (!topics.containsKey(arn))
			{
				Topic t = new Topic();
				t.arn = arn;
				t.policy = Json.write(defaultPolicy(arn));
				topics.put(arn, t);
			}
			return el(sb, "TopicArn", arn).toString();
		}
		case "DeleteTopic":
			// Deleting a topic that does not exist is not an error.
			topics.remove(snsRequired(p, "TopicArn"));
			subscriptions.removeIf(s -> s.topicArn.equals(p.get("TopicArn")));
			return null;
		case "ListTopics":
		{
			List<String> arns = new ArrayList<String>(topics.keySet());
			int start = token(p);
			sb.append("<Topics>");
			for (int i = start; i < Math.min(arns.size(), start + 100); i++)
			{
				sb.append("<member>");
				el(sb, "TopicArn", arns.get(i)).append("</member>");
			}
			sb.append("</Topics>");
			if (start + 100 < arns.size())
				el(sb, "NextToken", String.valueOf(start + 100));
			return sb.toString();
		}
		case "GetTopicAttributes":
		{
			Topic t = topic(p);
			int pending = 0;
			int confirmed = 0;
			for (Subscription s : subscriptions)
				if (s.topicArn.equals(t.arn))
				{
					if (s.confirmed)
						confirmed++;
					else
						pending++;
				}
			Map<String, String> attributes = new LinkedHashMap<String, String>();
			attributes.put("TopicArn", t.arn);
			attributes.put("Owner", app.accountId);
			attributes.put("Policy", t.policy);
			attributes.put("DisplayName", t.displayName);
			attributes.put("SubscriptionsPending", String.valueOf(pending));
			attributes.put("SubscriptionsConfirmed", String.valueOf(confirmed));
			// SubscriptionsDeleted is always 0 in this stub, while SNS reports how many
			// subscriptions were deleted; Unsubscribe and DeleteTopic here simply drop the
			// entries.
			attributes.put("SubscriptionsDeleted", "0");
			if (t.deliveryPolicy != null)
				attributes.put("DeliveryPolicy", t.deliveryPolicy);
			attributes.put("EffectiveDeliveryPolicy", t.deliveryPolicy != null ? t.deliveryPolicy
					: "{\"http\":{\"defaultHealthyRetryPolicy\":{\"minDelayTarget\":20,\"maxDelayTarget\":20,\"numRetries\":3,"
							+ "\"numMaxDelayRetries\":0,\"numNoDelayRetries\":0,\"numMinDelayRetries\":0,\"backoffFunction\":\"linear\"},"
							+ "\"disableSubscriptionOverrides\":false}}");
			sb.append("<Attributes>");
			for (Map.Entry<String, String> a : attributes.entrySet())
			{
				sb.append("<entry>");
				el(sb, "key", a.getKey());
				el(sb, "value", a.getValue()).append("</entry>");
			}
			return sb.append("</Attributes>").toString();
		}
		case "SetTopicAttributes":
		{
			Topic t = topic(p);
			String name = snsRequired(p, "AttributeName");
			String value = p.get("AttributeValue");
			if ("DisplayName".equals(name))
				t.displayName = value == null ? "" : value;
			else if ("Policy".equals(name) || "DeliveryPolicy".equals(name))
			{
				try
				{
					if (!(Json.parse(value) instanceof Map))
						throw new IllegalArgumentException();
				}
				catch (RuntimeException e)
				{
					throw invalidParameter(name + " Error: " + e.getMessage());
				}
				if ("Policy".equals(name))
					t.policy = value;
				else
					t.deliveryPolicy = value;
			}
			else
				throw invalidParameter("AttributeName");
			return null;
		}
		case "Subscribe":
		{
			Topic t = topic(p);
			String protocol = snsRequired(p, "Protocol");
			String endpoint = snsRequired(p, "Endpoint");
			if (!PROTOCOLS.contains(protocol))
				throw invalidParameter("Amazon SNS does not support this protocol string: " + protocol);
			if (protocol.startsWith("email") && !endpoint.contains("@"))
				throw invalidParameter("Email address");
			if (protocol.startsWith("http") && !endpoint.toLowerCase(Locale.ROOT).startsWith(protocol + "://"))
				throw invalidParameter("Endpoint must match the specified protocol");
			Subscription s = null;
			for (Subscription existing : subscriptions)
				if (existing.topicArn.equals(t.arn) && existing.protocol.equals(protocol) && existing.endpoint.equals(endpoint))
					s = existing;
			if (s == null)
			{
				s = new Subscription();
				s.arn = t.arn + ":" + UUID.randomUUID();
				s.topicArn = t.arn;
				s.protocol = protocol;
				s.endpoint = endpoint;
				// Deliveries to e-mail addresses and web endpoints wait for the owner's confirmation.
				s.confirmed = !protocol.startsWith("email") && !protocol.startsWith("http");
				subscriptions.add(s);
			}
			if (!s.confirmed)
			{
				s.token = AwsStandIn.hex(AwsStandIn.sha256(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8)))
						+ AwsStandIn.hex(AwsStandIn.sha256(s.arn.getBytes(StandardCharsets.UTF_8)));
				// The confirmation carries no Signature, SignatureVersion, SigningCertURL or
				// UnsubscribeURL, unlike the messages SNS posts, so a subscriber that checks SNS
				// message signatures cannot verify it.
				Map<String, Object> message = new LinkedHashMap<String, Object>();
				message.put("Type", "SubscriptionConfirmation");
				message.put("MessageId", UUID.randomUUID().toString());
				message.put("Token", s.token);
				message.put("TopicArn", t.arn);
				message.put("Message", "You have chosen to subscribe to the topic " + t.arn
						+ ".\nTo confirm the subscription, visit the SubscribeURL included in this message.");
				message.put("SubscribeURL", "http://" + c.host() + "/?Action=ConfirmSubscription&TopicArn="
						+ Signatures.rfc3986(t.arn) + "&Token=" + s.token);
				message.put("Timestamp", AwsStandIn.ISO.format(Instant.now()));
				// SNS would post this to the endpoint or mail it; here it is only appended to the
				// endpoint's list, which deliveries(endpoint) hands back as a copy.
				deliver(s.endpoint, message);
			}
			return el(sb, "SubscriptionArn", s.confirmed ? s.arn : "pending confirmation").toString();
		}
		case "ConfirmSubscription":
		{
			Topic t = topic(p);
			String token = snsRequired(p, "Token");
			for (Subscription s : subscriptions)
				if (s.topicArn.equals(t.arn) && token.equals(s.token))
				{
					s.confirmed = true;
					return el(sb, "SubscriptionArn", s.arn).toString();
				}
			throw invalidParameter("Invalid token");
		}
		case "Unsubscribe":
		{
			String arn = snsRequired(p, "SubscriptionArn");
			if (!subscriptions.removeIf(s -> s.arn.equals(arn)))
				throw new AwsError(404, "NotFound", "Subscription does not exist");
			return null;
		}
		case "ListSubscriptions":
		case "ListSubscriptionsByTopic":
		{
			String topicArn = action.equals("ListSubscriptions") ? null : topic(p).arn;
			List<Subscription> listed = new ArrayList<Subscription>();
			for (Subscription s : subscriptions)
				if (topicArn == null || s.topicArn.equals(topicArn))
					listed.add(s);
			int start = token(p);
			sb.append("<Subscriptions>");
			for (int i = start; i < Math.min(listed.size(), start + 100); i++)
			{
				Subscription s = listed.get(i);
				sb.append("<member>");
				el(sb, "TopicArn", s.topicArn);
				el(sb, "Protocol", s.protocol);
				el(sb, "SubscriptionArn", s.confirmed ? s.arn : "PendingConfirmation");
				el(sb, "Owner", app.accountId);
				el(sb, "Endpoint", s.endpoint).append("</member>");
			}
			sb.append("</Subscriptions>");
			if (start + 100 < listed.size())
				el(sb, "NextToken", String.valueOf(start + 100));
			return sb.toString();
		}
		case "Publish":
		{
			if (p.get("TopicArn") == null && p.get("TargetArn") != null)
				p.put("TopicArn", p.get("TargetArn"));
			Topic t = topic(p);
			String message = p.get("Message");
			if (message == null || message.isEmpty())
				throw invalidParameter("Empty message");
			String subject = p.get("Subject");
			if (subject != null && (subject.isEmpty() || subject.length() > 100))
				throw invalidParameter("Subject");
			Map<?, ?> perProtocol = null;
			if ("json".equals(p.get("MessageStructure")))
			{
				try
				{
					perProtocol = (Map<?, ?>) Json.parse(message);
				}
				catch (RuntimeException e)
				{
					throw invalidParameter("Message Structure - JSON message body failed to parse");
				}
				if (!(perProtocol.get("default") instanceof String))
					throw invalidParameter("Message Structure - No default entry in JSON message body");
			}
			String id = UUID.randomUUID().toString();
			for (Subscription s : subscriptions)
				if (s.topicArn.equals(t.arn) && s.confirmed)
				{
					// As with the confirmation, the notification lacks the Signature,
					// SignatureVersion, SigningCertURL and UnsubscribeURL fields that SNS adds,
					// and it is recorded through deliver rather than sent.
					Map<String, Object> notification = new LinkedHashMap<String, Object>();
					notification.put("Type", "Notification");
					notification.put("MessageId", id);
					notification.put("TopicArn", t.arn);
					if (subject != null)
						notification.put("Subject", subject);
					Object text = perProtocol == null ? message
							: perProtocol.get(s.protocol) instanceof String ? perProtocol.get(s.protocol) : perProtocol.get("default");
					notification.put("Message", text);
					notification.put("Timestamp", AwsStandIn.ISO.format(Instant.now()));
					deliver(s.endpoint, notification);
				}
			return el(sb, "MessageId", id).toString();
		}
		case "AddPermission":
		{
			Topic t = topic(p);
			String label = snsRequired(p, "Label");
			List<String> accounts = members(p, "AWSAccountId");
			List<String> actions = members(p, "ActionName");
			if (accounts.isEmpty())
				throw invalidParameter("AWSAccountId");
			if (actions.isEmpty())
				throw invalidParameter("ActionName");
			Map<String, Object> policy = policy(t);
			List<Object> statements = statements(policy);
			for (Object s : statements)
				if (s instanceof Map && label.equals(((Map<?, ?>) s).get("Sid")))
					throw invalidParameter("Statement already exists");
			List<Object> principals = new ArrayList<Object>();
			for (String account : accounts)
				principals.add("arn:aws:iam::" + account + ":root");
			List<Object> permitted = new ArrayList<Object>();
			for (String a : actions)
				permitted.add("SNS:" + a);
			Map<String, Object> statement = new LinkedHashMap<String, Object>();
			statement.put("Sid", label);
			statement.put("Effect", "Allow");
			Map<String, Object> principal = new LinkedHashMap<String, Object>();
			principal.put("AWS", principals.size() == 1 ? principals.get(0) : principals);
			statement.put("Principal", principal);
			statement.put("Action", permitted.size() == 1 ? permitted.get(0) : permitted);
			statement.put("Resource", t.arn);
			statements.add(statement);
			t.policy = Json.write(policy);
			return null;
		}
		case "RemovePermission":
		{
			Topic t = topic(p);
			String label = snsRequired(p, "Label");
			Map<String, Object> policy = policy(t);
			if (!statements(policy).removeIf(s -> s instanceof Map && label.equals(((Map<?, ?>) s).get("Sid"))))
				throw invalidParameter("Statement " + label + " does not exist");
			t.policy = Json.write(policy);
			return null;
		}
		default:
			throw new AwsError(400, "InvalidAction", "The action " + action + " is not valid for this web service.");
		}
	}

	private Map<String, Object> defaultPolicy(String arn)
	{
		Map<String, Object> policy = new LinkedHashMap<String, Object>();
		policy.put("Version", "2008-10-17");
		policy.put("Id", "__default_policy_ID");
		Map<String, Object> statement = new LinkedHashMap<String, Object>();
		statement.put("Sid", "__default_statement_ID");
		statement.put("Effect", "Allow");
		Map<String, Object> principal = new LinkedHashMap<String, Object>();
		principal.put("AWS", "*");
		statement.put("Principal", principal);
		statement.put("Action", new ArrayList<Object>(Arrays.asList("SNS:GetTopicAttributes", "SNS:SetTopicAttributes",
				"SNS:AddPermission", "SNS:RemovePermission", "SNS:DeleteTopic", "SNS:Subscribe", "SNS:ListSubscriptionsByTopic",
				"SNS:Publish", "SNS:Receive")));
		statement.put("Resource", arn);
		Map<String, Object> owner = new LinkedHashMap<String, Object>();
		owner.put("AWS:SourceOwner", app.accountId);
		Map<String, Object> condition = new LinkedHashMap<String, Object>();
		condition.put("StringEquals", owner);
		statement.put("Condition", condition);
		policy.put("Statement", new ArrayList<Object>(Arrays.asList(statement)));
		return policy;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> policy(Topic t)
	{
		return (Map<String, Object>) Json.parse(t.policy);
	}

	@SuppressWarnings("unchecked")
	private static List<Object> statements(Map<String, Object> policy)
	{
		Object s = policy.get("Statement");
		List<Object> list = s instanceof List ? (List<Object>) s : new ArrayList<Object>();
		if (s != null && !(s instanceof List))
			list.add(s);
		policy.put("Statement", list);
		return list;
	}

	private void deliver(String endpoint, Map<String, Object> message)
	{
		deliveries.computeIfAbsent(endpoint, e -> new ArrayList<String>()).add(Json.write(message));
	}

	private Topic topic(Map<String, String> p) throws AwsError
	{
		Topic t = topics.get(snsRequired(p, "TopicArn"));
		if (t == null)
			throw new AwsError(404, "NotFound", "Topic does not exist");
		return t;
	}

	private static String snsRequired(Map<String, String> p, String name) throws AwsError
	{
		String value = p.get(name);
		if (value == null || value.isEmpty())
			throw invalidParameter(name);
		return value;
	}

	private static AwsError invalidParameter(String what)
	{
		return new AwsError(400, "InvalidParameter", "Invalid parameter: " + what);
	}

	private static int token(Map<String, String> p) throws AwsError
	{
		String token = p.get("NextToken");
		try
		{
			return token == null || token.isEmpty() ? 0 : Integer.parseInt(token);
		}
		catch (NumberFormatException e)
		{
			throw invalidParameter("NextToken");
		}
	}

	/** The values of a list parameter Name.member.1, Name.member.2, ... in order. */
	private static List<String> members(Map<String, String> p, String name)
	{
		List<String> values = new ArrayList<String>();
		for (int i = 1; p.containsKey(name + ".member." + i); i++)
			values.add(p.get(name + ".member." + i));
		return values;
	}

	/** The region the client signed for, as SNS names it in its ARNs. */
	private static String region(Call c)
	{
		String auth = c.header("Authorization");
		Matcher m = auth == null ? null : Pattern.compile("Credential=[^/]+/[^/]+/([^/]+)/").matcher(auth);
		return m != null && m.find() ? m.group(1) : "us-east-1";
	}

	// ==== IAM ====

	private static final class Principal
	{
		String name;
		String id;
		String arn;
		String path;
		Instant created;
		final Map<String, String> policies = new LinkedHashMap<String, String>();
		final Set<String> groups = new LinkedHashSet<String>();
	}

	private final Map<String, Principal> users = new LinkedHashMap<String, Principal>();
	private final Map<String, Principal> groups = new LinkedHashMap<String, Principal>();

	private String iam(String action, Map<String, String> p) throws AwsError
	{
		StringBuilder sb = new StringBuilder();
		switch (action)
		{
		case "CreateUser":
		case "CreateGroup":
		{
			boolean user = action.equals("CreateUser");
			String name = iamRequired(p, user ? "UserName" : "GroupName");
			Map<String, Principal> map = user ? users : groups;
			if (map.containsKey(name))
				throw new AwsError(409, "EntityAlreadyExists", (user ? "User" : "Group") + " with name " + name + " already exists.");
			Principal e = new Principal();
			e.name = name;
			e.path = p.get("Path") == null ? "/" : p.get("Path");
			e.id = (user ? "AIDA" : "AGPA") + AwsStandIn.randomId(17, UPPER);
			e.arn = "arn:aws:iam::" + app.accountId + ":" + (user ? "user" : "group") + e.path + name;
			e.created = AwsStandIn.now();
			map.put(name, e);
			return principalXml(sb, user ? "User" : "Group", e).toString();
		}
		case "AddUserToGroup":
			user(iamRequired(p, "UserName")).groups.add(group(iamRequired(p, "GroupName")).name);
			return null;
		case "PutUserPolicy":
		case "PutGroupPolicy":
		{
			Principal e = action.equals("PutUserPolicy") ? user(iamRequired(p, "UserName")) : group(iamRequired(p, "GroupName"));
			String name = iamRequired(p, "PolicyName");
			String document = iamRequired(p, "PolicyDocument");
			try
			{
				if (!(Json.parse(document) instanceof Map))
					throw new IllegalArgumentException();
			}
			catch (RuntimeException ex)
			{
				throw new AwsError(400, "MalformedPolicyDocument", "Syntax errors in policy.");
			}
			e.policies.put(name, document);
			return null;
		}
		case "GetUserPolicy":
		case "GetGroupPolicy":
		{
			boolean user = action.equals("GetUserPolicy");
			Principal e = user ? user(iamRequired(p, "UserName")) : group(iamRequired(p, "GroupName"));
			String name = iamRequired(p, "PolicyName");
			String document = e.policies.get(name);
			if (document == null)
				throw new AwsError(404, "NoSuchEntity", "The " + (user ? "user" : "group") + " policy with name " + name + " cannot be found.");
			el(sb, user ? "UserName" : "GroupName", e.name);
			el(sb, "PolicyName", name);
			// IAM returns policy documents URL-encoded.
			return el(sb, "PolicyDocument", Signatures.rfc3986(document)).toString();
		}
		case "ListGroupsForUser":
		{
			Principal u = user(iamRequired(p, "UserName"));
			List<String> names = new ArrayList<String>(u.groups);
			int start;
			int max;
			try
			{
				start = p.get("Marker") == null ? 0 : Integer.parseInt(p.get("Marker"));
				max = p.get("MaxItems") == null ? 100 : Integer.parseInt(p.get("MaxItems"));
			}
			catch (NumberFormatException e)
			{
				throw new AwsError(400, "ValidationError", "Invalid Marker or MaxItems.");
			}
			sb.append("<Groups>");
			for (int i = start; i < Math.min(names.size(), start + max); i++)
				principalXml(sb, "member", groups.get(names.get(i)));
			sb.append("</Groups>");
			boolean truncated = start + max < names.size();
			el(sb, "IsTruncated", truncated);
			if (truncated)
				el(sb, "Marker", String.valueOf(start + max));
			return sb.toString();
		}
		default:
			throw new AwsError(400, "InvalidAction", "The action " + action + " is not valid for this web service.");
		}
	}

	private static StringBuilder principalXml(StringBuilder sb, String tag, Principal e)
	{
		boolean user = e.id.startsWith("AIDA");
		sb.append('<').append(tag).append('>');
		el(sb, "Path", e.path);
		el(sb, user ? "UserName" : "GroupName", e.name);
		el(sb, user ? "UserId" : "GroupId", e.id);
		el(sb, "Arn", e.arn);
		el(sb, "CreateDate", AwsStandIn.ISO_SECONDS.format(e.created));
		return sb.append("</").append(tag).append('>');
	}

	private Principal user(String name) throws AwsError
	{
		Principal u = users.get(name);
		if (u == null)
			throw new AwsError(404, "NoSuchEntity", "The user with name " + name + " cannot be found.");
		return u;
	}

	private Principal group(String name) throws AwsError
	{
		Principal g = groups.get(name);
		if (g == null)
			throw new AwsError(404, "NoSuchEntity", "The group with name " + name + " cannot be found.");
		return g;
	}

	private static String iamRequired(Map<String, String> p, String name) throws AwsError
	{
		String value = p.get(name);
		if (value == null || value.isEmpty())
			throw new AwsError(400, "ValidationError", "1 validation error detected: Value null at '"
					+ Character.toLowerCase(name.charAt(0)) + name.substring(1) + "' failed to satisfy constraint: Member must not be null");
		return value;
	}

	// ==== Import/Export ====

	private static final class Job
	{
		String id;
		String type;
		String manifest;
		Instant created;
		boolean canceled;
		String signature;
		String signatureFile;
	}

	/** Newest first. */
	private final List<Job> jobs = new ArrayList<Job>();

	private String importExport(String action, Map<String, String> p) throws AwsError
	{
		StringBuilder sb = new StringBuilder();
		switch (action)
		{
		case "CreateJob":
		{
			String type = jobType(p);
			String manifest = checkManifest(p, type);
			if ("true".equalsIgnoreCase(p.get("ValidateOnly")))
			{
				el(sb, "JobType", type);
				return sb.append("<ArtifactList/>").toString();
			}
			Job j = new Job();
			j.id = AwsStandIn.randomId(5, UPPER);
			j.type = type;
			j.manifest = manifest;
			j.created = AwsStandIn.now();
			j.signature = Signatures.hmacBase64("HmacSHA1", app.secretKey.getBytes(StandardCharsets.UTF_8), j.id + manifest);
			j.signatureFile = "version:2.0\nsigningMethod:HmacSHA1\njobId:" + j.id + "\nsignature:" + j.signature + "\n";
			jobs.add(0, j);
			el(sb, "JobId", j.id);
			el(sb, "JobType", j.type);
			el(sb, "Signature", j.signature);
			el(sb, "SignatureFileContents", j.signatureFile);
			return sb.append("<ArtifactList/>").toString();
		}
		case "ListJobs":
		{
			int max;
			try
			{
				max = p.get("MaxJobs") == null ? 1000 : Integer.parseInt(p.get("MaxJobs"));
			}
			catch (NumberFormatException e)
			{
				throw new AwsError(400, "InvalidParameterException", "Invalid value for MaxJobs.");
			}
			String marker = p.get("Marker");
			int start = 0;
			if (marker != null && !marker.isEmpty())
			{
				start = jobs.indexOf(job(marker)) + 1;
			}
			sb.append("<Jobs>");
			for (int i = start; i < Math.min(jobs.size(), start + max); i++)
			{
				Job j = jobs.get(i);
				sb.append("<member>");
				el(sb, "JobId", j.id);
				el(sb, "CreationDate", AwsStandIn.ISO_SECONDS.format(j.created));
				el(sb, "IsCanceled", j.canceled);
				el(sb, "JobType", j.type).append("</member>");
			}
			sb.append("</Jobs>");
			return el(sb, "IsTruncated", start + max < jobs.size()).toString();
		}
		case "GetStatus":
		{
			Job j = job(p.get("JobId"));
			el(sb, "JobId", j.id);
			el(sb, "JobType", j.type);
			// A job never progresses in this stub: its status stays NotReceived and Pending, with
			// an ErrorCount of 0, until CancelJob, while the real service moves a job on as its
			// device is received and processed.
			el(sb, "LocationCode", j.canceled ? "Canceled" : "NotReceived");
			el(sb, "LocationMessage", j.canceled ? "The specified job has been canceled." : "The specified device has not been received.");
			el(sb, "ProgressCode", j.canceled ? "Canceled" : "Pending");
			el(sb, "ProgressMessage", j.canceled ? "The specified job has been canceled." : "The specified job has not started.");
			el(sb, "ErrorCount", 0);
			el(sb, "Signature", j.signature);
			el(sb, "SignatureFileContents", j.signatureFile);
			el(sb, "CurrentManifest", j.manifest);
			el(sb, "CreationDate", AwsStandIn.ISO_SECONDS.format(j.created));
			return sb.append("<ArtifactList/>").toString();
		}
		case "UpdateJob":
		{
			Job j = job(p.get("JobId"));
			if (j.canceled)
				throw new AwsError(400, "CanceledJobIdException", "The specified job ID has been canceled and is no longer valid.");
			String type = jobType(p);
			if (!type.equals(j.type))
				throw new AwsError(400, "InvalidParameterException", "The JobType of a job cannot be changed.");
			String manifest = checkManifest(p, type);
			if (!"true".equalsIgnoreCase(p.get("ValidateOnly")))
				j.manifest = manifest;
			el(sb, "Success", true);
			return sb.append("<ArtifactList/>").toString();
		}
		case "CancelJob":
		{
			Job j = job(p.get("JobId"));
			if (j.canceled)
				throw new AwsError(400, "CanceledJobIdException", "The specified job ID has been canceled and is no longer valid.");
			j.canceled = true;
			return el(sb, "Success", true).toString();
		}
		default:
			throw new AwsError(400, "InvalidAction", "The action " + action + " is not valid for this web service.");
		}
	}

	private Job job(String id) throws AwsError
	{
		if (id == null || id.isEmpty())
			throw new AwsError(400, "MissingParameterException", "The JobId parameter is required.");
		for (Job j : jobs)
			if (j.id.equals(id))
				return j;
		throw new AwsError(400, "InvalidJobIdException", "No such job " + id + " for your account");
	}

	private static String jobType(Map<String, String> p) throws AwsError
	{
		String type = p.get("JobType");
		if (type == null || type.isEmpty())
			throw new AwsError(400, "MissingParameterException", "The JobType parameter is required.");
		if (!type.equals("Import") && !type.equals("Export"))
			throw new AwsError(400, "InvalidParameterException", "Invalid value for JobType: " + type);
		return type;
	}

	/**
	 * The manifest's checks: its required fields, its version, the account's access key, and the
	 * buckets it names existing in S3.
	 */
	private String checkManifest(Map<String, String> p, String type) throws AwsError
	{
		String manifest = p.get("Manifest");
		if (manifest == null || manifest.trim().isEmpty())
			throw new AwsError(400, "MissingParameterException", "The Manifest parameter is required.");
		Map<String, String> fields = new LinkedHashMap<String, String>();
		List<String> buckets = new ArrayList<String>();
		Pattern line = Pattern.compile("^(\\s*(?:-\\s*)?)([A-Za-z0-9]+)\\s*:\\s*(.*?)\\s*$");
		for (String text : manifest.split("\\r?\\n"))
		{
			if (text.trim().isEmpty() || text.trim().startsWith("#"))
				continue;
			Matcher m = line.matcher(text);
			if (!m.matches())
				throw new AwsError(400, "MalformedManifestException", "Your manifest is not well-formed: " + text);
			if (m.group(1).isEmpty())
				fields.put(m.group(2), m.group(3));
			if (Arrays.asList("bucket", "logBucket", "exportBucket").contains(m.group(2)) && !m.group(3).isEmpty())
				buckets.add(m.group(3));
		}
		List<String> required = new ArrayList<String>(Arrays.asList("manifestVersion", "accessKeyId", "deviceId", "returnAddress"));
		if (type.equals("Import"))
			required.add("bucket");
		for (String field : required)
			if (!fields.containsKey(field))
				throw new AwsError(400, "MissingManifestFieldException", "The manifest is missing the required field: " + field);
		if (!Arrays.asList("1.5", "2.0").contains(fields.get("manifestVersion")))
			throw new AwsError(400, "InvalidVersionException", "The manifestVersion " + fields.get("manifestVersion") + " is not supported.");
		if (!app.accessKey.equals(fields.get("accessKeyId")))
			throw new AwsError(400, "InvalidAccessKeyIdException",
					"The AWS Access Key ID specified in the request did not match the manifest's accessKeyId value.");
		for (String bucket : buckets)
			if (!app.s3.bucketExists(bucket))
				throw new AwsError(400, "NoSuchBucketException", "The specified bucket does not exist: " + bucket);
		return manifest;
	}

	// ==== JSON, as the policies are written ====

	/** A small JSON reader and writer: objects are LinkedHashMaps, arrays Lists, numbers BigDecimals. */
	static final class Json
	{
		private final String s;
		private int i;

		private Json(String s)
		{
			this.s = s;
		}

		static Object parse(String text)
		{
			if (text == null)
				throw new IllegalArgumentException("no document");
			Json j = new Json(text);
			Object value = j.value();
			j.space();
			if (j.i != text.length())
				throw new IllegalArgumentException("unexpected text at " + j.i);
			return value;
		}

		private void space()
		{
			while (i < s.length() && Character.isWhitespace(s.charAt(i)))
				i++;
		}

		private char next()
		{
			space();
			if (i >= s.length())
				throw new IllegalArgumentException("unexpected end");
			return s.charAt(i);
		}

		private void expect(char ch)
		{
			if (next() != ch)
				throw new IllegalArgumentException("expected " + ch + " at " + i);
			i++;
		}

		private Object value()
		{
			char ch = next();
			if (ch == '{')
			{
				Map<String, Object> map = new LinkedHashMap<String, Object>();
				i++;
				if (next() == '}')
				{
					i++;
					return map;
				}
				do
				{
					String key = string();
					expect(':');
					map.put(key, value());
				}
				while (comma());
				expect('}');
				return map;
			}
			if (ch == '[')
			{
				List<Object> list = new ArrayList<Object>();
				i++;
				if (next() == ']')
				{
					i++;
					return list;
				}
				do
					list.add(value());
				while (comma());
				expect(']');
				return list;
			}
			if (ch == '"')
				return string();
			for (String word : new String[] { "true", "false", "null" })
				if (s.startsWith(word, i))
				{
					i += word.length();
					return word.equals("null") ? null : Boolean.valueOf(word);
				}
			int start = i;
			while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0)
				i++;
			return new BigDecimal(s.substring(start, i));
		}

		private boolean comma()
		{
			if (next() == ',')
			{
				i++;
				return true;
			}
			return false;
		}

		private String string()
		{
			expect('"');
			StringBuilder sb = new StringBuilder();
			while (true)
			{
				if (i >= s.length())
					throw new IllegalArgumentException("unterminated string");
				char ch = s.charAt(i++);
				if (ch == '"')
					return sb.toString();
				if (ch != '\\')
				{
					sb.append(ch);
					continue;
				}
				char e = s.charAt(i++);
				switch (e)
				{
				case 'n': sb.append('\n'); break;
				case 't': sb.append('\t'); break;
				case 'r': sb.append('\r'); break;
				case 'b': sb.append('\b'); break;
				case 'f': sb.append('\f'); break;
				case 'u':
					sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
					i += 4;
					break;
				default: sb.append(e);
				}
			}
		}

		static String write(Object value)
		{
			StringBuilder sb = new StringBuilder();
			write(sb, value);
			return sb.toString();
		}

		private static void write(StringBuilder sb, Object value)
		{
			if (value instanceof Map)
			{
				sb.append('{');
				boolean first = true;
				for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
				{
					sb.append(first ? "" : ",");
					write(sb, String.valueOf(e.getKey()));
					sb.append(':');
					write(sb, e.getValue());
					first = false;
				}
				sb.append('}');
			}
			else if (value instanceof List)
			{
				sb.append('[');
				boolean first = true;
				for (Object o : (List<?>) value)
				{
					sb.append(first ? "" : ",");
					write(sb, o);
					first = false;
				}
				sb.append(']');
			}
			else if (value instanceof String)
			{
				sb.append('"');
				for (char ch : ((String) value).toCharArray())
				{
					if (ch == '"' || ch == '\\')
						sb.append('\\').append(ch);
					else if (ch == '\n')
						sb.append("\\n");
					else if (ch == '\r')
						sb.append("\\r");
					else if (ch == '\t')
						sb.append("\\t");
					else if (ch < 0x20)
						sb.append(String.format("\\u%04x", (int) ch));
					else
						sb.append(ch);
				}
				sb.append('"');
			}
			else
				sb.append(value instanceof BigDecimal ? ((BigDecimal) value).toString() : String.valueOf(value));
		}
	}
}
