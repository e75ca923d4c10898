package com.lordara.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import com.lordara.util.CellEditor;

import org.jets3t.service.Jets3tProperties;
import org.jets3t.service.a_2;
import org.jets3t.service.c.a.d;
import org.jets3t.service.c.a.m;
import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.security.AWSCredentials;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * CloudFront jobs in the distribution window (tool-bar distribution button, List Distribution)
 * against the AWS stand-in: create, list, edit, enable/disable and delete distributions, origin access
 * identities and invalidations.
 */
public class CloudFrontTest {

	private static ProgramFixture program;
	private static a_2 cloudFront;
	private static DistributionManager manager;
	private static JDialog window;

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramFixture.prepareHome();
		// JetS3t cannot read the empty proxy port of the bundled settings.
		FileWriter settings = new FileWriter(new File(ProgramFixture.home, "lordara.properties"), true);
		settings.write("httpclient.proxy-port=-1\n");
		settings.close();
		Jets3tProperties props = new Jets3tProperties();
		props.setProperty("s3service.s3-endpoint", "localhost");
		props.setProperty("s3service.s3-endpoint-http-port", String.valueOf(ProgramFixture.aws.getPort()));
		props.setProperty("s3service.https-only", "false");
		props.setProperty("s3service.disable-dns-buckets", "true");
		AWSCredentials keys = new AWSCredentials(ProgramFixture.ACCESS_KEY, ProgramFixture.SECRET_KEY);
		new RestS3Service(keys, "test", null, props).createBucket("cf-bucket");
		cloudFront = new a_2(keys);
		program = new ProgramFixture();
		program.start();
		program.controller.accessKeyField.setText(ProgramFixture.ACCESS_KEY);
		program.controller.secretKeyField.setText(ProgramFixture.SECRET_KEY);
		later(program.controller.loginButton);
		ProgramFixture.press(ProgramFixture.awaitDialog("Save Credentials"), "Don't Save");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return program.controller.bucketManager != null && program.controller.bucketTable.getRowCount() > 0;
			}
		});
		// The tool bar's distribution button opens its popup; its List Distribution opens the window.
		final ToolBarMenuManager tools = program.controller.aquaPanel;
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				tools.distributionButton.dispatchEvent(new MouseEvent(tools.distributionButton, MouseEvent.MOUSE_PRESSED,
						System.currentTimeMillis(), 0, 2, 2, 1, false));
			}
		});
		assertTrue(tools.distributionPopupMenu.isShowing());
		later(ProgramFixture.find(tools.distributionPopupMenu, AbstractButton.class, "List Distribution"));
		window = ProgramFixture.awaitDialog("List Distribution");
		manager = program.controller.bucketPanel.statusPanel;
	}

	@After
	public void closeDialogs() throws Exception {
		for (final Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing() && w != window) {
				ProgramFixture.onEdt(new Runnable() {
					public void run() {
						w.dispose();
					}
				});
			}
		}
	}

	@Test
	public void createdDistributionIsListedInTheWindow() throws Exception {
		create("www.example.com", false);
		final int row = row("www.example.com");
		assertEquals("[cf-bucket]", String.valueOf(manager.distributionTable.getValueAt(row, 1)));
		assertEquals("Yes", manager.distributionTable.getValueAt(row, 4));
		d listed = distribution("www.example.com");
		assertTrue(listed.g());
		assertEquals("cf-bucket.s3.amazonaws.com", listed.e()[0].d());
		// A press on the row shows its details below the list.
		press(row, false);
		List<String> details = new ArrayList<String>();
		for (JTable table : ProgramFixture.all(manager.bucketTreeView, JTable.class)) {
			for (int i = 0; table.getClass() == JTable.class && i < table.getRowCount(); i++) {
				Object cell = table.getValueAt(i, 1);
				details.add(cell instanceof CellEditor ? ((CellEditor) cell).getValue() : null);
			}
		}
		assertTrue(details.toString(), details.containsAll(Arrays.asList(listed.b(), "Enabled", "www.example.com@@")));
	}

	@Test
	public void cnamesAreEditedThenDisabledDistributionIsDeleted() throws Exception {
		create("edit.example.com", false);
		final CloudFrontDistributionPanel panel = open("edit.example.com", "Update ", "Update Distribution");
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				panel.cnameField.setText("cdn.example.com");
				ProgramFixture.find(panel.cnameField.getParent(), AbstractButton.class, "+").doClick();
				panel.enableDistributionCheck.setSelected(false);
			}
		});
		finish(panel);
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				d changed = distribution("edit.example.com");
				return !changed.g() && Arrays.asList(changed.f()).contains("cdn.example.com");
			}
		});
		assertEquals("No", manager.distributionTable.getValueAt(row("cdn.example.com"), 4));
		finish(open("cdn.example.com", "Delete ", "Delete Distribution"));
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return distribution("edit.example.com") == null;
			}
		});
	}

	@Test
	public void enabledDistributionIsNotDeleted() throws Exception {
		create("kept.example.com", false);
		CloudFrontDistributionPanel panel = open("kept.example.com", "Delete ", "Delete Distribution");
		finish(panel);
		pane("has not been disabled");
		assertTrue(distribution("kept.example.com") != null);
		panel.distributionDialog.dispose();
	}

	@Test
	public void originAccessIdentityIsGeneratedForTheOrigin() throws Exception {
		String identity = create("private.example.com", true);
		assertTrue(identity.length() > 0);
		assertEquals("origin-access-identity/cloudfront/" + identity,
				((m) distribution("private.example.com").e()[0]).a());
		assertEquals(identity, cloudFront.c().get(0).a());
		later(ProgramFixture.find(window, AbstractButton.class, "Origin Access Identity List"));
		JDialog list = ProgramFixture.awaitDialog("Origin Access Identity List");
		OriginAccessIdentityPanel2 identities = ProgramFixture.find(list, OriginAccessIdentityPanel2.class, null);
		assertEquals(identity, identities.identityTable.getValueAt(0, 0));
	}

	@Test
	public void invalidationOfTwoPathsIsCreatedAndListed() throws Exception {
		create("inv.example.com", false);
		press(row("inv.example.com"), true);
		later(manager.invalidationListItem);
		JDialog list = ProgramFixture.awaitDialog("Invalidation List");
		final InvalidationPanel invalidations = ProgramFixture.find(list, InvalidationPanel.class, null);
		ProgramFixture.press(list, "Create");
		final JDialog dialog = ProgramFixture.awaitDialog("Create Invalidation");
		final CreateInvalidationPanel panel = ProgramFixture.find(dialog, CreateInvalidationPanel.class, null);
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				for (String path : new String[] { "/index.html", "images/logo.png" }) {
					panel.filePathField.setText(path);
					ProgramFixture.find(dialog, AbstractButton.class, "Add").doClick();
				}
			}
		});
		later(panel.invalidateButton);
		pane("CloudFront Invalidation has been done successfully");
		ProgramFixture.press(list, "Refresh");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return invalidations.invalidationTable.getRowCount() == 1;
			}
		});
		String id = distribution("inv.example.com").c();
		assertEquals(invalidations.invalidationTable.getValueAt(0, 0), cloudFront.j(id).get(0).a());
		assertEquals(Arrays.asList("index.html", "images/logo.png"),
				cloudFront.b(id, cloudFront.j(id).get(0).a()).c());
		ProgramFixture.press(list, "Close");
	}

	@Test
	public void wizardAsksForAnOriginAndADefaultBehavior() throws Exception {
		later(ProgramFixture.find(window, AbstractButton.class, "New "));
		ProgramFixture.awaitDialog("Create Distribution");
		final CloudFrontDistributionPanel panel = manager.viewHelper;
		ProgramFixture.press(panel, "Next");
		ProgramFixture.press(panel, "Next");
		later(panel.nextButton);
		pane("Enter atleast one Origin Detail.");
		addOrigin(panel, false);
		ProgramFixture.press(panel, "Next");
		later(panel.finishButton);
		pane("There should be a Cache Behavior corresponding to each Origin.");
		ProgramFixture.press(panel, "Add Behavior");
		panel.minTtlField.setText("0");
		panel.pathPatternField.setText("*.jpg");
		click(panel.submitBehaviorButton);
		later(panel.finishButton);
		pane("Set one Cache Behavior as default.");
		panel.distributionDialog.dispose();
	}

	// ---- helpers

	/** Creates a download distribution of cf-bucket with the CNAME through the New wizard; the generated identity or "". */
	private static String create(String cname, boolean generateIdentity) throws Exception {
		later(ProgramFixture.find(window, AbstractButton.class, "New "));
		ProgramFixture.awaitDialog("Create Distribution");
		final CloudFrontDistributionPanel panel = manager.viewHelper;
		ProgramFixture.press(panel, "Next");
		panel.cnameField.setText(cname);
		ProgramFixture.press(panel.cnameField.getParent(), "+");
		ProgramFixture.press(panel, "Next");
		String identity = addOrigin(panel, generateIdentity);
		ProgramFixture.press(panel, "Next");
		ProgramFixture.press(panel, "Add Behavior");
		panel.minTtlField.setText("0");
		panel.makeDefaultCheck.setSelected(true);
		click(panel.submitBehaviorButton);
		finish(panel);
		row(cname);
		return identity;
	}

	private static String addOrigin(final CloudFrontDistributionPanel panel, boolean generateIdentity) throws Exception {
		ProgramFixture.press(panel, "Add Origin Detail");
		panel.s3OriginBucketCombo.setSelectedItem("cf-bucket");
		if (generateIdentity) {
			ProgramFixture.press(panel, "Generate New");
		}
		String identity = panel.originIdentityIdField.getText();
		click(panel.submitOriginButton);
		return identity;
	}

	/** Selects the row of the CNAME and opens the panel of the window's button. */
	private static CloudFrontDistributionPanel open(String cname, String button, String title) throws Exception {
		final int row = row(cname);
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				manager.distributionTable.setRowSelectionInterval(row, row);
			}
		});
		later(ProgramFixture.find(window, AbstractButton.class, button));
		ProgramFixture.awaitDialog(title);
		return manager.viewHelper;
	}

	/** A mouse press on the row of the window's list, the popup trigger or a left press. */
	private static void press(final int row, final boolean popup) throws Exception {
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				Rectangle r = manager.distributionTable.getCellRect(row, 2, true);
				manager.distributionTable.dispatchEvent(new MouseEvent(manager.distributionTable, MouseEvent.MOUSE_PRESSED,
						System.currentTimeMillis(), popup ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK,
						r.x + 2, r.y + 2, 1, popup, popup ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
			}
		});
	}

	/** Goes on to the last tab and presses the finish button. */
	private static void finish(final CloudFrontDistributionPanel panel) throws Exception {
		for (int tab = 0; tab < 3 && !panel.finishButton.isShowing(); tab++) {
			ProgramFixture.press(panel, "Next");
		}
		later(panel.finishButton);
	}

	/** Refreshes the window until a row lists the CNAME; its view row. */
	private static int row(final String cname) throws Exception {
		final int[] found = { -1 };
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				if (manager.refreshThreads.activeCount() > 0) {
					return false;
				}
				for (int i = 0; i < manager.distributionTable.getRowCount(); i++) {
					if (String.valueOf(manager.distributionTable.getValueAt(i, 3)).contains(cname)) {
						found[0] = i;
						return true;
					}
				}
				ProgramFixture.press(window, "Refresh");
				Thread.sleep(300);
				return false;
			}
		});
		return found[0];
	}

	private static d distribution(String cname) throws Exception {
		for (d listed : cloudFront.a()) {
			if (listed.f() != null && Arrays.asList(listed.f()).contains(cname)) {
				return listed;
			}
		}
		return null;
	}

	/** Waits for the program's message, checks its text and presses its OK. */
	private static void pane(String text) throws Exception {
		JDialog message = ProgramFixture.awaitDialog("Message");
		String shown = String.valueOf(ProgramFixture.find(message, JOptionPane.class, null).getMessage());
		assertTrue(shown, shown.contains(text));
		ProgramFixture.press(message, "OK");
	}

	private static void click(final AbstractButton b) throws Exception {
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	/** Clicks a button that opens a modal dialog, without waiting for it to close. */
	private static void later(final AbstractButton b) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

}
