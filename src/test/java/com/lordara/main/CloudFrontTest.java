package com.lordara.main;

import java.util.Properties;

import org.jets3t.service.Jets3tProperties;
import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.security.AWSCredentials;
import org.junit.BeforeClass;
import org.junit.Test;

public class CloudFrontTest {

	private static ProgramFixture program;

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
		new RestS3Service(new AWSCredentials(ProgramFixture.ACCESS_KEY, ProgramFixture.SECRET_KEY), null, null, props)
				.getOrCreateBucket("cf-bucket");
		program = new ProgramFixture();
		program.start();
		try {
			program.logIn();
		} catch (AssertionError e) {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof javax.swing.JDialog && w.isShowing())
					for (javax.swing.JOptionPane op : ProgramFixture.all((javax.swing.JDialog) w, javax.swing.JOptionPane.class))
						System.out.println("PANE " + op.getMessage());
			throw e;
		}
	}

	@Test
	public void explore() throws Exception {
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				program.menuItem("CloudFront Distributions").doClick();
			}
		});
		Thread.sleep(8000);
		System.out.println("WINDOWS: " + ProgramFixture.describeWindows());
		System.out.println("STATUS: " + program.controller.bucketPanel.statusPanel);
	}
}
