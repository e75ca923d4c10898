/*
 * Stand-in for the license server that the license dialog and the command-line license prompt
 * send trial and activation requests to (the form post of net.solrovex.license.LicenseActivation),
 * and for the Team Edition sign-in service (the /account/... form posts of
 * com.lordara.main.TeamEditionLogin, ChangePasswordPanel and ForgotPasswordPanel). It refuses
 * every license request, always, and knows no Team Edition account, so every sign-in, password
 * change and password reset is refused too.
 *
 * The license client reaches it as its HTTP proxy (the proxy settings of the license dialog, or the
 * command-line prompt's), so requests arrive with the server's own URL as request target; the
 * sign-in client reaches it through the team endpoint settings of lordara.properties. One
 * plain-HTTP port on the loopback interface serves both.
 *
 * Start: java standin.license.LicenseServerStandIn PORT, or LicenseServerStandIn.start(port)
 * in-process (port 0 picks a free port; getPort() tells which).
 */
package standin.license;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LicenseServerStandIn implements Closeable
{
	/** Value of the header by which the license client tells a license server's answer apart. */
	static final String LICENSE_SOURCE = "license-stand-in";
	private final HttpServer server;
	private final SecureRandom random = new SecureRandom();

	private LicenseServerStandIn(int port) throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}

	public static LicenseServerStandIn start(int port) throws IOException
	{
		LicenseServerStandIn standIn = new LicenseServerStandIn(port);
		standIn.server.start();
		return standIn;
	}

	public int getPort()
	{
		return server.getAddress().getPort();
	}

	@Override
	public void close()
	{
		server.stop(0);
	}

	public static void main(String[] args) throws IOException
	{
		if (args.length != 1)
		{
			System.err.println("usage: java standin.license.LicenseServerStandIn PORT");
			System.exit(2);
		}
		LicenseServerStandIn standIn = start(Integer.parseInt(args[0]));
		System.out.println("License server stand-in listening on 127.0.0.1:" + standIn.getPort());
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		try
		{
			String path = exchange.getRequestURI().getPath();
			Map<String, String> form = readForm(exchange);
			if (!"POST".equalsIgnoreCase(exchange.getRequestMethod()))
				send(exchange, 405, "text/plain", "Only form posts are served here.");
			else if (path.endsWith("/LicenseActivation.aspx"))
				refuseLicense(exchange, form);
			else if (path.equals("/account/gettoken"))
				giveToken(exchange);
			else if (path.startsWith("/account/"))
				refuseSignIn(exchange, path);
			else
				send(exchange, 404, "text/plain", "Not found: " + path);
		}
		finally
		{
			exchange.close();
		}
	}

	/**
	 * The client reads a 200 answer carrying the license-source header; a body that is no download
	 * link is the server's refusal message, which the client shows. Confirmations the client sends
	 * after a refusal (they carry its client status) get the same answer.
	 */
	private void refuseLicense(HttpExchange exchange, Map<String, String> form) throws IOException
	{
		String key = form.getOrDefault("k", "");
		String what = key.isEmpty() ? "Trial license" : "Activation of license key " + key;
		String message = what + " refused for product " + form.getOrDefault("p", "") + "-"
				+ form.getOrDefault("spid", "") + " version " + form.getOrDefault("v", "")
				+ ": this license server grants no licenses.";
		exchange.getResponseHeaders().add("license-source", LICENSE_SOURCE);
		exchange.getResponseHeaders().add("responseid-for-client", Long.toHexString(random.nextLong()));
		send(exchange, 200, "text/plain", message);
	}

	/**
	 * A sign-in starts by fetching a session token; a fresh random one is handed out, which
	 * grants nothing by itself.
	 */
	private void giveToken(HttpExchange exchange) throws IOException
	{
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		StringBuilder token = new StringBuilder();
		for (byte b : bytes)
			token.append(String.format("%02x", b & 0xff));
		exchange.getResponseHeaders().add("iam.token", token.toString());
		send(exchange, 200, "text/plain", "");
	}

	/**
	 * No Team Edition account is known here: sign-in, team log-on, password change and password
	 * reset all answer with the iam.error header the client shows.
	 */
	private void refuseSignIn(HttpExchange exchange, String path) throws IOException
	{
		String error;
		if (path.equals("/account/changepassword"))
			error = "Unable to change password: no such Team Edition account.";
		else if (path.equals("/account/resetpassword"))
			error = "Unable to reset password: no such Team Edition account.";
		else
			error = "Unable to sign in: no such Team Edition account.";
		exchange.getResponseHeaders().add("iam.error", error);
		send(exchange, 200, "text/plain", error);
	}

	private static Map<String, String> readForm(HttpExchange exchange) throws IOException
	{
		Map<String, String> form = new LinkedHashMap<String, String>();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = exchange.getRequestBody())
		{
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				body.write(buffer, 0, n);
		}
		String text = new String(body.toByteArray(), StandardCharsets.UTF_8);
		for (String pair : text.split("&"))
		{
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return form;
	}

	private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException
	{
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0)
		{
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(bytes);
			}
		}
	}
}
