/*
 * Stand-in for the network path between the program and the AWS endpoints: the one public port of
 * the AwsStandIn, on the loopback interface. It takes plain HTTP requests, direct or in proxy form
 * (absolute URI), and HTTP proxy CONNECT tunnels to the AWS host names the clients use
 * (cloudfront.amazonaws.com, sns.REGION.amazonaws.com, iam.amazonaws.com,
 * importexport.amazonaws.com, s3.amazonaws.com, BUCKET.s3.amazonaws.com), whose TLS it ends with a
 * certificate of its own for those names. A client trusts that certificate through the trust store
 * written beside it (javax.net.ssl.trustStore). Both paths lead to the same request handling.
 */
package standin.aws;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class ProxyFront
{
	static final String STORE_PASSWORD = "changeit";
	private static final List<String> REGIONS = Arrays.asList("us-east-1", "us-west-1", "us-west-2", "eu-west-1",
			"eu-central-1", "ap-southeast-1", "ap-southeast-2", "ap-northeast-1", "sa-east-1");
	/** The key store and trust store, made once for the whole JVM. */
	private static File[] stores;

	private final ServerSocket socket;
	private final int plainPort;
	private final int tlsPort;
	private final ExecutorService pool;

	ProxyFront(int port, int plainPort, int tlsPort, ExecutorService pool) throws IOException
	{
		socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		this.plainPort = plainPort;
		this.tlsPort = tlsPort;
		this.pool = pool;
		Thread acceptor = new Thread(this::accept, "aws-standin-front-" + socket.getLocalPort());
		acceptor.start();
	}

	int getPort()
	{
		return socket.getLocalPort();
	}

	void close() throws IOException
	{
		socket.close();
	}

	private void accept()
	{
		while (!socket.isClosed())
		{
			try
			{
				Socket client = socket.accept();
				pool.execute(() -> route(client));
			}
			catch (IOException | RuntimeException e)
			{
				// closed, or the pool was shut down
			}
		}
	}

	/** Reads the request head; a CONNECT opens a TLS tunnel, anything else goes on as plain HTTP. */
	private void route(Socket client)
	{
		try (Socket c = client)
		{
			InputStream in = c.getInputStream();
			ByteArrayOutputStream head = new ByteArrayOutputStream();
			int last4 = 0;
			int b;
			while ((b = in.read()) >= 0)
			{
				head.write(b);
				last4 = last4 << 8 | b;
				if (last4 == 0x0d0a0d0a || head.size() > 65536)
					break;
			}
			if (head.size() == 0)
				return;
			if (head.toString(StandardCharsets.ISO_8859_1).regionMatches(true, 0, "CONNECT ", 0, 8))
			{
				c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				c.getOutputStream().flush();
				relay(c, tlsPort, new byte[0]);
			}
			else
				relay(c, plainPort, head.toByteArray());
		}
		catch (IOException e)
		{
			// the client went away
		}
	}

	private void relay(Socket client, int port, byte[] prefix) throws IOException
	{
		try (Socket back = new Socket(InetAddress.getLoopbackAddress(), port))
		{
			back.getOutputStream().write(prefix);
			pool.execute(() -> pump(client, back));
			if (port == plainPort)
				pumpHeaders(back, client);
			else
				pump(back, client);
		}
	}

	/** S3's header names as S3 spells them; the inner HttpServer writes "Last-modified", "Etag". */
	private static final String[][] HEADER_CASE = { { "\r\nLast-modified:", "\r\nLast-Modified:" },
			{ "\r\nEtag:", "\r\nETag:" }, { "\r\nContent-length:", "\r\nContent-Length:" },
			{ "\r\nContent-type:", "\r\nContent-Type:" }, { "\r\nCache-control:", "\r\nCache-Control:" },
			{ "\r\nContent-encoding:", "\r\nContent-Encoding:" }, { "\r\nContent-language:", "\r\nContent-Language:" },
			{ "\r\nContent-disposition:", "\r\nContent-Disposition:" } };

	/**
	 * pump for plain responses, giving the header names their S3 spelling (JetS3t reads
	 * "Last-Modified" case-sensitively). Each name keeps its length, so the bytes are changed in
	 * place; the tail of each read waits for the next one so that no name is split.
	 */
	private static void pumpHeaders(Socket from, Socket to)
	{
		byte[] buf = new byte[65536];
		int keep = 24;
		int held = 0;
		try
		{
			InputStream in = from.getInputStream();
			OutputStream out = to.getOutputStream();
			int n;
			while ((n = in.read(buf, held, buf.length - held)) > 0)
			{
				int len = held + n;
				String text = new String(buf, 0, len, StandardCharsets.ISO_8859_1);
				for (String[] name : HEADER_CASE)
					for (int at = text.indexOf(name[0]); at >= 0; at = text.indexOf(name[0], at + 1))
						System.arraycopy(name[1].getBytes(StandardCharsets.ISO_8859_1), 0, buf, at, name[1].length());
				held = Math.min(keep, len);
				out.write(buf, 0, len - held);
				out.flush();
				System.arraycopy(buf, len - held, buf, 0, held);
				if (in.available() == 0)
				{
					out.write(buf, 0, held);
					out.flush();
					held = 0;
				}
			}
			to.shutdownOutput();
		}
		catch (IOException e)
		{
			try
			{
				to.close();
			}
			catch (IOException ignored)
			{
				// already closed
			}
		}
	}

	private static void pump(Socket from, Socket to)
	{
		byte[] buf = new byte[65536];
		try
		{
			InputStream in = from.getInputStream();
			OutputStream out = to.getOutputStream();
			int n;
			while ((n = in.read(buf)) > 0)
			{
				out.write(buf, 0, n);
				out.flush();
			}
			to.shutdownOutput();
		}
		catch (IOException e)
		{
			try
			{
				to.close();
			}
			catch (IOException ignored)
			{
				// already closed
			}
		}
	}

	/** The TLS context of the tunnels, with the stand-in's own certificate. */
	static SSLContext sslContext() throws IOException
	{
		try
		{
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(stores()[0]))
			{
				keys.load(in, STORE_PASSWORD.toCharArray());
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, STORE_PASSWORD.toCharArray());
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(kmf.getKeyManagers(), null, null);
			return context;
		}
		catch (IOException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new IOException(e);
		}
	}

	static File trustStore() throws IOException
	{
		return stores()[1];
	}

	/**
	 * Makes the key pair and certificate with the JDK's keytool (names: the AWS hosts above), and a
	 * trust store that holds the certificate.
	 */
	private static synchronized File[] stores() throws IOException
	{
		if (stores != null)
			return stores;
		File dir = Files.createTempDirectory("aws-standin-tls").toFile();
		File keyStore = new File(dir, "standin-keys.p12");
		File trustStore = new File(dir, "standin-trust.p12");
		StringBuilder names = new StringBuilder("dns:amazonaws.com,dns:*.amazonaws.com,dns:*.s3.amazonaws.com,dns:localhost,ip:127.0.0.1");
		for (String region : REGIONS)
			names.append(",dns:*.").append(region).append(".amazonaws.com");
		List<String> command = new ArrayList<String>(Arrays.asList(
				new File(new File(System.getProperty("java.home"), "bin"), "keytool").getPath(), "-genkeypair", "-alias", "standin",
				"-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=amazonaws.com, O=AWS stand-in",
				"-ext", "SAN=" + names, "-keystore", keyStore.getPath(), "-storetype", "PKCS12", "-storepass", STORE_PASSWORD,
				"-keypass", STORE_PASSWORD));
		try
		{
			Process keytool = new ProcessBuilder(command).redirectErrorStream(true).start();
			byte[] output = keytool.getInputStream().readAllBytes();
			if (keytool.waitFor() != 0)
				throw new IOException("keytool failed: " + new String(output, StandardCharsets.UTF_8));
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(keyStore))
			{
				keys.load(in, STORE_PASSWORD.toCharArray());
			}
			KeyStore trust = KeyStore.getInstance("PKCS12");
			trust.load(null, null);
			trust.setCertificateEntry("aws-standin", keys.getCertificate("standin"));
			try (OutputStream out = new FileOutputStream(trustStore))
			{
				trust.store(out, STORE_PASSWORD.toCharArray());
			}
		}
		catch (IOException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new IOException(e);
		}
		keyStore.deleteOnExit();
		trustStore.deleteOnExit();
		dir.deleteOnExit();
		stores = new File[] { keyStore, trustStore };
		return stores;
	}
}
