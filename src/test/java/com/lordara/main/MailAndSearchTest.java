package com.lordara.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jets3t.service.Jets3tProperties;
import org.jets3t.service.S3Service;
import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.model.S3Object;
import org.jets3t.service.security.AWSCredentials;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.lordara.util.AppConfig2;

/**
 * Mail reports of the commander run through the saved SMTP profiles, the address book, and the
 * search panel of the main window.
 */
public class MailAndSearchTest {

	private static ProgramFixture program;
	private static GreenMail smtp;
	private static int smtpPort;

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramFixture.prepareHome();
		Properties p = new Properties();
		p.setProperty("s3service.s3-endpoint", "localhost");
		p.setProperty("s3service.s3-endpoint-http-port", String.valueOf(ProgramFixture.aws.getPort()));
		p.setProperty("s3service.https-only", "false");
		p.setProperty("s3service.disable-dns-buckets", "true");
		Jets3tProperties props = new Jets3tProperties();
		props.loadAndReplaceProperties(p, "test");
		S3Service s3 = new RestS3Service(new AWSCredentials(ProgramFixture.ACCESS_KEY, ProgramFixture.SECRET_KEY), null, null, props);
		s3.getOrCreateBucket("mail-bucket");
		for (String key : new String[] { "docs/report-2024.txt", "docs/notes.txt", "img/photo.jpg" }) {
			s3.putObject("mail-bucket", new S3Object(key, "data of " + key));
		}
		smtpPort = freePort();
		smtp = new GreenMail(new ServerSetup(smtpPort, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		smtp.setUser("sender@example.com", "sender@example.com", "secret");
		program = new ProgramFixture();
		program.start();
		program.logIn();
	}

	@AfterClass
	public static void stop() {
		smtp.stop();
	}

	private static int freePort() throws Exception {
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		return port;
	}

	/** Fills the open e-mail settings form and presses Save. */
	private static void saveProfile(final JDialog dialog, final String name, final int port) throws Exception {
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				// name, server, from, password, to, cc, bcc, port: the form's order
				String[] values = { name, "127.0.0.1", "sender@example.com", "secret", "ops@example.com", "lead@example.com", "", String.valueOf(port) };
				java.util.List<JTextField> fields = ProgramFixture.all(dialog, JTextField.class);
				for (int i = 0; i < values.length; i++) {
					fields.get(i).setText(values[i]);
				}
				for (JComboBox box : ProgramFixture.all(dialog, JComboBox.class)) {
					if ("No".equals(box.getItemAt(0))) {
						box.setSelectedItem("No");
					}
				}
			}
		});
		ProgramFixture.press(dialog, "Save");
	}

	@Test
	public void commanderRunMailsItsReportToTheSavedProfiles() throws Exception {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				program.menuItem("Email Settings").doClick();
			}
		});
		JDialog dialog = ProgramFixture.awaitDialog("Email Configuration");
		saveProfile(dialog, "Reports", smtpPort);
		saveProfile(dialog, "wrongport", freePort());
		System.out.println("WINDOWS: " + ProgramFixture.describeWindows());
		System.out.println("CONFIG: " + new String(java.nio.file.Files.readAllBytes(new File(AppConfig2.lordaRaConfigFile).toPath())));
		File upload = new File(ProgramFixture.home, "daily.txt");
		FileWriter w = new FileWriter(upload);
		w.write("daily figures");
		w.close();
		File jobs = new File(ProgramFixture.home, "jobs.xml");
		w = new FileWriter(jobs);
		w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><Debug>off</Debug><Upload><UploadContents>"
				+ "<ParentVirtualFolderPath>in</ParentVirtualFolderPath><CompareNameAndSize>true</CompareNameAndSize><Overwrite>true</Overwrite>"
				+ "<FileList><FilePath>" + upload.getPath() + "</FilePath></FileList><Bucket>mail-bucket</Bucket>"
				+ "</UploadContents></Upload></root>");
		w.close();
		MainController commander = new MainController();
		commander.embedded = true;
		commander.startApplication(new String[] { jobs.getPath() });
		System.out.println("MAILS: " + smtp.getReceivedMessages().length);
		for (MimeMessage m : smtp.getReceivedMessages()) {
			System.out.println("MAIL: " + java.util.Arrays.toString(m.getAllRecipients()) + " " + m.getSubject() + " " + GreenMailUtil.getBody(m));
		}
	}
}
