/*
 * Stand-in for the Team Edition sign-in service: the /account/... form posts of
 * com.lordara.main.TeamEditionLogin (session token, sign-in, team log-on), ChangePasswordPanel
 * (password change) and ForgotPasswordPanel (password reset). It knows no Team Edition account,
 * so every sign-in, team log-on, password change and password reset is refused with the
 * iam.error header the client shows; the session token it hands out grants nothing by itself.
 * Any other page or method gets a non-200 answer.
 *
 * The client reaches it through the team endpoint settings of lordara.properties
 * (bucket-explorer.team20-edition-endpoint, bucket-explorer.team-edition.https-only=false,
 * bucket-explorer.team-edition-endpoint-http-port). It serves plain HTTP on the loopback interface.
 *
 * Start: java standin.team.TeamServerStandIn PORT, or TeamServerStandIn.start(port) in-process
 * (port 0 picks a free port; getPort() tells which).
 */
package standin.team;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

public final class TeamServerStandIn implements Closeable
{
	private final HttpServer server;
	private final SecureRandom random = new SecureRandom();

	private TeamServerStandIn(int port) throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}

	public static TeamServerStandIn start(int port) throws IOException
	{
		TeamServerStandIn standIn = new TeamServerStandIn(port);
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
			System.err.println("usage: java standin.team.TeamServerStandIn PORT");
			System.exit(2);
		}
		TeamServerStandIn standIn = start(Integer.parseInt(args[0]));
		System.out.println("Team Edition sign-in stand-in listening on 127.0.0.1:" + standIn.getPort());
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		try (InputStream in = exchange.getRequestBody())
		{
			// The form fields are read and dropped: no account is known, whatever they name.
			in.readAllBytes();
			String path = exchange.getRequestURI().getPath();
			if (!"POST".equalsIgnoreCase(exchange.getRequestMethod()))
				send(exchange, 405, "Only form posts are served here.");
			else if (path.equals("/account/gettoken"))
				giveToken(exchange);
			else if (path.equals("/account/isthisme") || path.equals("/account/clientlogonsuccess"))
				refuse(exchange, "Unable to sign in: no such Team Edition account.");
			else if (path.equals("/account/changepassword"))
				refuse(exchange, "Unable to change password: no such Team Edition account.");
			else if (path.equals("/account/resetpassword"))
				refuse(exchange, "Unable to reset password: no such Team Edition account.");
			else
				send(exchange, 404, "Not found: " + path);
		}
		finally
		{
			exchange.close();
		}
	}

	/** A sign-in starts by fetching a session token: a fresh random one. */
	private void giveToken(HttpExchange exchange) throws IOException
	{
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		StringBuilder token = new StringBuilder();
		for (byte b : bytes)
			token.append(String.format("%02x", b & 0xff));
		exchange.getResponseHeaders().add("iam.token", token.toString());
		send(exchange, 200, "");
	}

	/** The service answers a refused form with its reason in the iam.error header. */
	private static void refuse(HttpExchange exchange, String reason) throws IOException
	{
		exchange.getResponseHeaders().add("iam.error", reason);
		send(exchange, 200, reason);
	}

	private static void send(HttpExchange exchange, int status, String text) throws IOException
	{
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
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
