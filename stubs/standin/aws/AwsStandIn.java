/*
 * Stand-in for the AWS endpoints the program talks to: Amazon S3 (REST API),
 * Amazon CloudFront (REST API 2012-05-05, the version JetS3t 0.9.4 speaks), Amazon SNS (query API
 * 2010-03-31), AWS IAM (query API 2010-05-08) and AWS Import/Export (query API 2010-06-01). One
 * port on the loopback interface serves all five; state is kept in memory for the one
 * account whose keys the stand-in is started with. Requests are dispatched by path, host and form:
 * CloudFront paths begin with the API version date, the query services are form posts naming an
 * Action, everything else is S3.
 *
 * The port also works as the clients' proxy: plain requests in proxy form, and CONNECT tunnels to
 * the AWS host names over TLS with the stand-in's own certificate (ProxyFront).
 *
 * Start: java standin.aws.AwsStandIn PORT ACCESS_KEY SECRET_KEY, or AwsStandIn.start(port, access,
 * secret) in-process (port 0 picks a free port; getPort() tells which).
 */
package standin.aws;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

public final class AwsStandIn implements Closeable
{
	final String accessKey;
	final String secretKey;
	/** Canonical user id and display name of the one account, as S3 shows its owner. */
	final String ownerId;
	final String ownerName = "standin";
	/** Twelve-digit account number used in SNS and IAM ARNs. */
	final String accountId;
	/** Serialises every change and read of the stored state. */
	final Object lock = new Object();
	final S3StandIn s3;
	final CloudFrontStandIn cloudFront;
	final QueryStandIn query;
	private final HttpServer server;
	private final HttpsServer tlsServer;
	private final ProxyFront front;
	private final ExecutorService pool;

	private AwsStandIn(int port, String accessKey, String secretKey) throws IOException
	{
		this.accessKey = accessKey;
		this.secretKey = secretKey;
		String digest = hex(sha256(("owner:" + accessKey).getBytes(StandardCharsets.UTF_8)));
		ownerId = digest;
		StringBuilder account = new StringBuilder();
		for (int i = 0; account.length() < 12; i++)
			account.append(Character.digit(digest.charAt(i), 16) % 10);
		accountId = account.toString();
		s3 = new S3StandIn(this);
		cloudFront = new CloudFrontStandIn(this);
		query = new QueryStandIn(this);
		pool = Executors.newCachedThreadPool();
		// The services listen on inner loopback ports; the front takes the public port and passes
		// plain requests to the one and tunnelled TLS to the other.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
		tlsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
		tlsServer.setHttpsConfigurator(new HttpsConfigurator(ProxyFront.sslContext()));
		for (HttpServer s : new HttpServer[] { server, tlsServer })
		{
			s.setExecutor(pool);
			s.createContext("/", this::handle);
			s.start();
		}
		front = new ProxyFront(port, server.getAddress().getPort(), tlsServer.getAddress().getPort(), pool);
	}

	/**
	 * Starts the stand-in on 127.0.0.1 at the given port (0 for any free port). Close the returned
	 * object to stop it. The port serves plain HTTP, and HTTPS to the AWS host names when used as
	 * the clients' proxy (see getTrustStore).
	 */
	public static AwsStandIn start(int port, String accessKey, String secretKey) throws IOException
	{
		return new AwsStandIn(port, accessKey, secretKey);
	}

	public int getPort()
	{
		return front.getPort();
	}

	/**
	 * A PKCS12 trust store (password getTrustStorePassword()) holding the certificate the stand-in
	 * shows for the AWS host names in tunnels through it. A client that uses the stand-in as its
	 * HTTPS proxy trusts it with javax.net.ssl.trustStore and javax.net.ssl.trustStorePassword.
	 */
	public String getTrustStore() throws IOException
	{
		return ProxyFront.trustStore().getPath();
	}

	public String getTrustStorePassword()
	{
		return ProxyFront.STORE_PASSWORD;
	}

	/**
	 * The SNS messages the stand-in delivered to a subscription endpoint (an e-mail address, a URL,
	 * a phone number, a queue ARN), oldest first: subscription confirmations, which carry the token
	 * ConfirmSubscription needs, and published notifications, each as the JSON SNS sends.
	 */
	public List<String> getDeliveries(String endpoint)
	{
		return query.deliveries(endpoint);
	}

	public void close()
	{
		try
		{
			front.close();
		}
		catch (IOException ignored)
		{
			// already closed
		}
		server.stop(0);
		tlsServer.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) throws IOException
	{
		if (args.length != 3)
		{
			System.err.println("usage: java standin.aws.AwsStandIn PORT ACCESS_KEY SECRET_KEY");
			System.exit(2);
		}
		AwsStandIn standIn = start(Integer.parseInt(args[0]), args[1], args[2]);
		System.out.println("AWS stand-in (S3, CloudFront, SNS, IAM, Import/Export) listening on http://127.0.0.1:"
				+ standIn.getPort() + "/ (also as HTTPS proxy; trust store " + standIn.getTrustStore() + ", password "
				+ standIn.getTrustStorePassword() + ")");
	}

	private void handle(HttpExchange http)
	{
		try
		{
			Call call = new Call(http);
			if (CloudFrontStandIn.accepts(call))
				cloudFront.handle(call);
			else if (QueryStandIn.accepts(call))
				query.handle(call);
			else
				s3.handle(call);
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			try
			{
				byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>InternalError</Code><Message>"
						+ esc(String.valueOf(t)) + "</Message></Error>").getBytes(StandardCharsets.UTF_8);
				http.sendResponseHeaders(500, body.length);
				http.getResponseBody().write(body);
			}
			catch (IOException ignored)
			{
				// the response had already begun
			}
		}
		finally
		{
			http.close();
		}
	}

	/** One request as received, and the means to answer it. */
	static final class Call
	{
		final HttpExchange http;
		final String method;
		final String rawPath;
		final String rawQuery;
		/** Query parameters, percent-decoded; a name without '=' maps to "". */
		final Map<String, String> query = new LinkedHashMap<String, String>();
		final byte[] body;
		final String requestId = randomId(16, "0123456789ABCDEF");

		Call(HttpExchange http) throws IOException
		{
			this.http = http;
			method = http.getRequestMethod().toUpperCase(Locale.ROOT);
			String path = http.getRequestURI().getRawPath();
			rawPath = path == null || path.isEmpty() ? "/" : path;
			rawQuery = http.getRequestURI().getRawQuery();
			if (rawQuery != null)
				for (String pair : rawQuery.split("&"))
				{
					if (pair.isEmpty())
						continue;
					int eq = pair.indexOf('=');
					if (eq < 0)
						query.put(percentDecode(pair), "");
					else
						query.put(percentDecode(pair.substring(0, eq)), percentDecode(pair.substring(eq + 1)));
				}
			body = readAll(http.getRequestBody());
		}

		String header(String name)
		{
			return http.getRequestHeaders().getFirst(name);
		}

		List<String> headers(String name)
		{
			List<String> values = http.getRequestHeaders().get(name);
			return values == null ? Collections.<String>emptyList() : values;
		}

		String host()
		{
			String host = header("Host");
			return host == null ? "" : host;
		}

		void setHeader(String name, String value)
		{
			http.getResponseHeaders().set(name, value);
		}

		void reply(int status, String contentType, byte[] content) throws IOException
		{
			if (contentType != null)
				setHeader("Content-Type", contentType);
			if (content == null || content.length == 0 || "HEAD".equals(method) || status == 304 || status == 204)
			{
				http.sendResponseHeaders(status, -1);
				return;
			}
			http.sendResponseHeaders(status, content.length);
			http.getResponseBody().write(content);
		}

		void replyXml(int status, String xml) throws IOException
		{
			reply(status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml)
					.getBytes(StandardCharsets.UTF_8));
		}

		String bodyText()
		{
			return new String(body, StandardCharsets.UTF_8);
		}
	}

	/** An answer built while the state is locked, sent after the lock is let go. */
	static final class Reply
	{
		final int status;
		String contentType;
		byte[] body;
		final Map<String, String> headers = new LinkedHashMap<String, String>();

		Reply(int status)
		{
			this.status = status;
		}

		static Reply xml(int status, String xml)
		{
			Reply r = new Reply(status);
			r.contentType = "application/xml";
			r.body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml).getBytes(StandardCharsets.UTF_8);
			return r;
		}

		Reply header(String name, String value)
		{
			if (value != null)
				headers.put(name, value);
			return this;
		}

		void send(Call c) throws IOException
		{
			for (Map.Entry<String, String> h : headers.entrySet())
				c.setHeader(h.getKey(), h.getValue());
			c.reply(status, contentType, body);
		}
	}

	/** A service error: HTTP status, the service's error code and message, and extra fields. */
	static final class AwsError extends Exception
	{
		private static final long serialVersionUID = 1L;
		final int status;
		final String code;
		final Map<String, String> extra = new LinkedHashMap<String, String>();
		final Map<String, String> headers = new LinkedHashMap<String, String>();

		AwsError(int status, String code, String message)
		{
			super(message);
			this.status = status;
			this.code = code;
		}

		AwsError with(String name, String value)
		{
			if (value != null)
				extra.put(name, value);
			return this;
		}

		AwsError header(String name, String value)
		{
			headers.put(name, value);
			return this;
		}
	}

	// ---- shared helpers ----

	private static final SecureRandom RANDOM = new SecureRandom();
	static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
	static final DateTimeFormatter ISO_SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
	static final DateTimeFormatter RFC1123 = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).withZone(ZoneOffset.UTC);

	static String randomId(int length, String alphabet)
	{
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++)
			sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
		return sb.toString();
	}

	/** Now, to the second, as the services keep their times. */
	static Instant now()
	{
		return Instant.ofEpochSecond(Instant.now().getEpochSecond());
	}

	static String esc(String s)
	{
		if (s == null)
			return "";
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\r': sb.append("&#13;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/** Appends &lt;name&gt;escaped value&lt;/name&gt;, or nothing for a null value. */
	static StringBuilder el(StringBuilder sb, String name, Object value)
	{
		if (value != null)
			sb.append('<').append(name).append('>').append(esc(String.valueOf(value))).append("</").append(name).append('>');
		return sb;
	}

	static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[65536];
		int n;
		while ((n = in.read(buf)) > 0)
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	/** Decodes %XX escapes only; '+' stays a plus, as in a URL path or an AWS-encoded query. */
	static String percentDecode(String s)
	{
		if (s.indexOf('%') < 0)
			return s;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int plain = 0;
		for (int i = 0; i < s.length(); i++)
			if (s.charAt(i) == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0
					&& Character.digit(s.charAt(i + 2), 16) >= 0)
			{
				out.writeBytes(s.substring(plain, i).getBytes(StandardCharsets.UTF_8));
				out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
				plain = i + 1;
			}
		out.writeBytes(s.substring(plain).getBytes(StandardCharsets.UTF_8));
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Decodes an application/x-www-form-urlencoded body into its parameters. */
	static Map<String, String> formDecode(String form)
	{
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (String pair : form.split("&"))
		{
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return params;
	}

	static byte[] md5(byte[] data)
	{
		return digest("MD5", data);
	}

	static byte[] sha256(byte[] data)
	{
		return digest("SHA-256", data);
	}

	private static byte[] digest(String algorithm, byte[] data)
	{
		try
		{
			return MessageDigest.getInstance(algorithm).digest(data);
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	static String hex(byte[] bytes)
	{
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes)
			sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
		return sb.toString();
	}

	/** Parses an XML body without namespaces; a body that is not XML gives the code given. */
	static Element parseXml(byte[] body, String errorCode) throws AwsError
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(false);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new DefaultHandler());
			return builder.parse(new ByteArrayInputStream(body)).getDocumentElement();
		}
		catch (Exception e)
		{
			throw new AwsError(400, errorCode,
					"The XML you provided was not well-formed or did not validate against our published schema");
		}
	}

	static List<Element> children(Element parent, String name)
	{
		List<Element> list = new ArrayList<Element>();
		if (parent == null)
			return list;
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && (name == null || name.equals(n.getNodeName())))
				list.add((Element) n);
		return list;
	}

	static Element child(Element parent, String name)
	{
		List<Element> list = children(parent, name);
		return list.isEmpty() ? null : list.get(0);
	}

	static String childText(Element parent, String name)
	{
		Element e = child(parent, name);
		return e == null ? null : e.getTextContent().trim();
	}

	/** The element written back as XML text, without a declaration. */
	static String serialize(Node node)
	{
		try
		{
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter out = new StringWriter();
			t.transform(new DOMSource(node), new StreamResult(out));
			return out.toString();
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}
}
