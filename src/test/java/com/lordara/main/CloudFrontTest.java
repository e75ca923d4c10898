/*
 * Opens the List Distribution window once and leaves it open for every test; each test then drives
 * the wizard panel that manager.viewHelper holds after a New, Update or Delete. Before the program
 * starts, two buckets and an object are made through a RestS3Service pointed at localhost. Results
 * are then read back through the cloudFront field, built from the same keys. The private helpers
 * create, open and finish walk the wizard's tabs, row refreshes the window until a CNAME is
 * listed, and later presses buttons through invokeLater so modal dialogs do not block the test
 * thread. Each test works on its own CNAME because distributions stay between tests.
 */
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

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.lordara.util.CellEditor;

import org.jdesktop.swingx.JXHyperlink;
import org.jets3t.service.Jets3tProperties;
import org.jets3t.service.a_2;
import org.jets3t.service.c.a.d;
import org.jets3t.service.c.a.m;
import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.model.S3Object;
import org.jets3t.service.security.AWSCredentials;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * CloudFront jobs in the distribution window (tool-bar distribution button, List Distribution)
 * against the AWS stand-in: create, list, edit, enable/disable and delete distributions, origins, cache
 * behaviors, logging, streaming distributions, origin access identities and invalidations; and the
 * distribution domain in the URL generator (tool-bar Web URL button).
 */
public class CloudFrontTest {

	private static ProgramFixture program;
	/**
	 * Built from the same keys as the program and used only to read back and set up what the
	 * window does.
	 */
	private static a_2 cloudFront;
	private static DistributionManager manager;
	/**
	 * The List Distribution dialog, kept open across tests and spared by closeDialogs.
	 */
	private static JDialog window;

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramFixture.prepareHome();
		// JetS3t cannot read the empty proxy port of the bundled settings.
		FileWriter settings = new FileWriter(new File(ProgramFixture.home, "lordara.properties"), true);
		// The writer was opened with append set to true, so this line is added after the bundled
		// settings.
		settings.write("httpclient.proxy-port=-1\n");
		settings.close();
		Jets3tProperties props = new Jets3tProperties();
		// Points the client at the local service on plain HTTP, with bucket names in the path
		// rather than the host.
		props.setProperty("s3service.s3-endpoint", "localhost");
		props.setProperty("s3service.s3-endpoint-http-port", String.valueOf(ProgramFixture.aws.getPort()));
		props.setProperty("s3service.https-only", "false");
		props.setProperty("s3service.disable-dns-buckets", "true");
		AWSCredentials keys = new AWSCredentials(ProgramFixture.ACCESS_KEY, ProgramFixture.SECRET_KEY);
		RestS3Service s3 = new RestS3Service(keys, "test", null, props);
		s3.createBucket("cf-bucket");
		// photo.jpg is the object whose web URLs objectUrlsTakeTheDistributionDomain generates.
		s3.putObject("cf-bucket", new S3Object("photo.jpg", "jpeg"));
		s3.createBucket("cf-logs");
		cloudFront = new a_2(keys);
		program = new ProgramFixture();
		program.start();
		program.controller.accessKeyField.setText(ProgramFixture.ACCESS_KEY);
		program.controller.secretKeyField.setText(ProgramFixture.SECRET_KEY);
		// The login button is pressed later, because it opens the modal Save Credentials dialog,
		// which the next line answers.
		later(program.controller.loginButton);
		ProgramFixture.press(ProgramFixture.awaitDialog("Save Credentials"), "Don't Save");
		// Waits until the bucket manager exists and at least one bucket row is listed.
		ProgramFixture.waitFor(() -> program.controller.bucketManager != null && program.controller.bucketTable.getRowCount() > 0);
		// The tool bar's distribution button opens its popup; its List Distribution opens the window.
		final ToolBarMenuManager tools = program.controller.aquaPanel;
		// A plain press at (2, 2) on the distribution button opens its popup. Since onEdt has
		// returned, the assert below can check the popup at once.
		ProgramFixture.onEdt(() -> {
			tools.distributionButton.dispatchEvent(new MouseEvent(tools.distributionButton, MouseEvent.MOUSE_PRESSED,
					System.currentTimeMillis(), 0, 2, 2, 1, false));
		});
		assertTrue(tools.distributionPopupMenu.isShowing());
		later(ProgramFixture.find(tools.distributionPopupMenu, AbstractButton.class, "List Distribution"));
		window = ProgramFixture.awaitDialog("List Distribution");
		// The status panel of the bucket panel holds the distribution table and the wizard panel
		// that the tests use.
		manager = program.controller.bucketPanel.statusPanel;
	}

	@After
	public void closeDialogs() throws Exception {
		for (final Window w : Window.getWindows()) {
			// Every other dialog is disposed; the List Distribution window must stay for the next
			// test.
			if (w instanceof JDialog && w.isShowing() && w != window) {
				ProgramFixture.onEdt(() -> w.dispose());
			}
		}
	}

	@Test
	public void createdDistributionIsListedInTheWindow() throws Exception {
		create("www.example.com", false);
		final int row = row("www.example.com");
		// Column 1 lists the origins as "[cf-bucket]", and column 4 shows Yes for an enabled
		// distribution.
		assertEquals("[cf-bucket]", String.valueOf(manager.distributionTable.getValueAt(row, 1)));
		assertEquals("Yes", manager.distributionTable.getValueAt(row, 4));
		d listed = distribution("www.example.com");
		assertTrue(listed.isEnabled());
		assertEquals("cf-bucket.s3.amazonaws.com", listed.e()[0].d());
		// A press on the row shows its details below the list.
		press(row, false);
		List<String> details = new ArrayList<String>();
		for (JTable table : ProgramFixture.all(manager.bucketTreeView, JTable.class)) {
			// Only tables whose class is exactly JTable are read, and only CellEditor values are
			// kept; any other cell adds null.
			for (int i = 0; table.getClass() == JTable.class && i < table.getRowCount(); i++) {
				Object cell = table.getValueAt(i, 1);
				details.add(cell instanceof CellEditor ? ((CellEditor) cell).getValue() : null);
			}
		}
		assertTrue(details.toString(), details.containsAll(Arrays.asList(listed.getDomainName(), "Enabled", "www.example.com@@")));
	}

	@Test
	public void cnamesAreEditedThenDisabledDistributionIsDeleted() throws Exception {
		create("edit.example.com", false);
		final CloudFrontDistributionPanel panel = open("edit.example.com", "Update ", "Update Distribution");
		ProgramFixture.onEdt(() -> {
			panel.cnameField.setText("cdn.example.com");
			// The + button beside the CNAME field adds the typed CNAME to the list, and the enable
			// box is cleared in the same task.
			ProgramFixture.find(panel.cnameField.getParent(), AbstractButton.class, "+").doClick();
			panel.enableDistributionCheck.setSelected(false);
		});
		finish(panel);
		ProgramFixture.waitFor(() -> {
			d changed = distribution("edit.example.com");
			return !changed.isEnabled() && Arrays.asList(changed.getCNAMEs()).contains("cdn.example.com");
		});
		// The row is found by the new CNAME, since column 3 holds the list of CNAMEs; column 4 now
		// reads No.
		assertEquals("No", manager.distributionTable.getValueAt(row("cdn.example.com"), 4));
		finish(open("cdn.example.com", "Delete ", "Delete Distribution"));
		// Still looked up by the first CNAME, which stays in the list until the distribution is
		// gone.
		ProgramFixture.waitFor(() -> distribution("edit.example.com") == null);
	}

	@Test
	public void enabledDistributionIsNotDeleted() throws Exception {
		create("kept.example.com", false);
		CloudFrontDistributionPanel panel = open("kept.example.com", "Delete ", "Delete Distribution");
		finish(panel);
		// The delete is refused with a message while the distribution is enabled, so it is still
		// there afterwards.
		pane("has not been disabled");
		assertTrue(distribution("kept.example.com") != null);
		// The wizard dialog stays open after the refusal and is closed here.
		panel.distributionDialog.dispose();
	}

	@Test
	public void originAccessIdentityIsGeneratedForTheOrigin() throws Exception {
		String identity = create("private.example.com", true);
		// The identity is the text of the identity field after Generate New, and it must not be
		// empty.
		assertTrue(identity.length() > 0);
		// The origin stores the identity behind the origin-access-identity/cloudfront/ prefix.
		assertEquals("origin-access-identity/cloudfront/" + identity,
				((m) distribution("private.example.com").e()[0]).getOriginAccessIdentity());
		assertEquals(identity, cloudFront.c().get(0).getId());
		later(ProgramFixture.find(window, AbstractButton.class, "Origin Access Identity List"));
		JDialog list = ProgramFixture.awaitDialog("Origin Access Identity List");
		OriginAccessIdentityListPanel identities = ProgramFixture.find(list, OriginAccessIdentityListPanel.class, null);
		assertEquals(identity, identities.identityTable.getValueAt(0, 0));
	}

	@Test
	public void invalidationOfTwoPathsIsCreatedAndListed() throws Exception {
		create("inv.example.com", false);
		// The popup-trigger press selects the row's menu, and its invalidation item opens the list
		// dialog.
		press(row("inv.example.com"), true);
		later(manager.invalidationListItem);
		JDialog list = ProgramFixture.awaitDialog("Invalidation List");
		final InvalidationPanel invalidations = ProgramFixture.find(list, InvalidationPanel.class, null);
		ProgramFixture.press(list, "Create");
		final JDialog dialog = ProgramFixture.awaitDialog("Create Invalidation");
		final CreateInvalidationPanel panel = ProgramFixture.find(dialog, CreateInvalidationPanel.class, null);
		ProgramFixture.onEdt(() -> {
			// Each path is typed and then added, one with a leading slash and one without.
			for (String path : new String[] { "/index.html", "images/logo.png" }) {
				panel.filePathField.setText(path);
				ProgramFixture.find(dialog, AbstractButton.class, "Add").doClick();
			}
		});
		later(panel.invalidateButton);
		pane("CloudFront Invalidation has been done successfully");
		ProgramFixture.press(list, "Refresh");
		ProgramFixture.waitFor(() -> invalidations.invalidationTable.getRowCount() == 1);
		String id = distribution("inv.example.com").getId();
		assertEquals(invalidations.invalidationTable.getValueAt(0, 0), cloudFront.j(id).get(0).getId());
		// The keys come back as index.html and images/logo.png, with the first path's leading
		// slash gone.
		assertEquals(Arrays.asList("index.html", "images/logo.png"),
				cloudFront.b(id, cloudFront.j(id).get(0).getId()).getObjectKeys());
		ProgramFixture.press(list, "Close");
	}

	@Test
	public void wizardAsksForAnOriginAndADefaultBehavior() throws Exception {
		later(ProgramFixture.find(window, AbstractButton.class, "New "));
		ProgramFixture.awaitDialog("Create Distribution");
		final CloudFrontDistributionPanel panel = manager.viewHelper;
		// Two Next presses reach the origin tab; going on without an origin brings up the first
		// message.
		ProgramFixture.press(panel, "Next");
		ProgramFixture.press(panel, "Next");
		later(panel.nextButton);
		pane("Enter atleast one Origin Detail.");
		addOrigin(panel, false);
		ProgramFixture.press(panel, "Next");
		later(panel.finishButton);
		// With an origin but no behavior, Finish asks for a cache behavior.
		pane("There should be a Cache Behavior corresponding to each Origin.");
		ProgramFixture.press(panel, "Add Behavior");
		panel.minTtlField.setText("0");
		panel.pathPatternField.setText("*.jpg");
		click(panel.submitBehaviorButton);
		later(panel.finishButton);
		// A behavior with only a path pattern, not marked as default, is refused with the third
		// message.
		pane("Set one Cache Behavior as default.");
		panel.distributionDialog.dispose();
	}

	@Test
	public void commentRootObjectAndLoggingAreEdited() throws Exception {
		create("root.example.com", false);
		final CloudFrontDistributionPanel panel = open("root.example.com", "Update ", "Update Distribution");
		ProgramFixture.onEdt(() -> {
			panel.commentArea.setText("photo site");
			panel.defaultRootField.setText("index.html");
			// Logging is turned on with the cf-logs bucket and the web/ prefix in the same
			// event-thread task as the comment and root object.
			panel.enableLoggingCheck.setSelected(true);
			panel.loggingBucketCombo.setSelectedItem("cf-logs");
			panel.loggingPrefixField.setText("web/");
		});
		finish(panel);
		final String id = distribution("root.example.com").getId();
		ProgramFixture.waitFor(() -> "photo site".equals(cloudFront.d(id).getComment()));
		assertEquals("index.html", cloudFront.d(id).getDefaultRootObject());
		assertTrue(cloudFront.d(id).g().isEnabled());
		// The logging bucket is stored as the bucket's S3 domain, not its bare name.
		assertEquals("cf-logs.s3.amazonaws.com", cloudFront.d(id).g().getBucket());
		assertEquals("web/", cloudFront.d(id).g().getPrefix());
		ProgramFixture.press(window, "Refresh");
		// After Refresh, column 7 of the window shows the comment.
		assertEquals("photo site", manager.distributionTable.getValueAt(row("root.example.com"), 7));
	}

	@Test
	public void originsAndBehaviorsAreEditedThenLoggingIsSetAndRemoved() throws Exception {
		create("origins.example.com", false);
		final CloudFrontDistributionPanel panel = open("origins.example.com", "Update ", "Update Distribution");
		ProgramFixture.press(panel, "Next");
		ProgramFixture.press(panel, "Add Origin Detail");
		ProgramFixture.onEdt(() -> {
			// The second origin tab takes a DNS name, for an origin that is not a bucket.
			panel.originTabs.setSelectedIndex(1);
			panel.dnsNameField.setText("media.example.org");
			panel.submitOriginButton.doClick();
			// A double click opens it again for editing.
			doubleClick(panel.originTable, 1);
			panel.httpPortField.setText("8080");
			panel.submitOriginButton.doClick();
		});
		ProgramFixture.press(panel, "Next");
		// A double click opens the default behavior for editing.
		ProgramFixture.onEdt(() -> {
			// Row 0 is the default behavior made by create(); its minimum TTL becomes 300.
			doubleClick(panel.cacheBehaviorTable, 0);
			panel.minTtlField.setText("300");
			panel.submitBehaviorButton.doClick();
		});
		ProgramFixture.press(panel, "Add Behavior");
		ProgramFixture.onEdt(() -> {
			// A new behavior for *.mp4 that targets the new origin.
			panel.behaviorDomainCombo.setSelectedItem("media.example.org");
			panel.pathPatternField.setText("*.mp4");
			panel.minTtlField.setText("60");
			panel.submitBehaviorButton.doClick();
		});
		finish(panel);
		final String id = distribution("origins.example.com").getId();
		// Waits for two origins; the second is then cast to its type to read its domain and port.
		ProgramFixture.waitFor(() -> cloudFront.d(id).a().length == 2);
		org.jets3t.service.c.a.b custom = (org.jets3t.service.c.a.b) cloudFront.d(id).a()[1];
		assertEquals("media.example.org", custom.getDomainName());
		assertEquals(8080, custom.getHttpPort());
		org.jets3t.service.c.a.a behavior = cloudFront.d(id).o()[1];
		assertEquals("*.mp4", behavior.getPathPattern());
		// The new behavior targets the new origin by its id and keeps the TTL of 60.
		assertEquals(custom.getId(), behavior.getTargetOriginId());
		assertEquals(60, behavior.d());
		assertEquals(300, cloudFront.d(id).o()[0].d());
		// create() left logging off, so the Remove Logging below fails and its Failed dialog is
		// answered.
		assertTrue(!cloudFront.d(id).g().isEnabled());
		select(row("origins.example.com"));
		later(manager.removeLoggingButton);
		ProgramFixture.press(ProgramFixture.awaitDialog("Remove Distribution Logging - Failed"), "OK");
		// Set Logging: the log bucket and prefix of the window's dialog; the behaviors stay.
		later(manager.setLoggingButton);
		final JDialog dialog = ProgramFixture.awaitDialog("Distribution Logging for");
		ProgramFixture.onEdt(() -> {
			ProgramFixture.find(dialog, JComboBox.class, null).setSelectedItem("cf-logs");
			// The second text field of the dialog takes the prefix cf/.
			ProgramFixture.all(dialog, JTextField.class).get(1).setText("cf/");
		});
		later(ProgramFixture.find(dialog, AbstractButton.class, "OK"));
		ProgramFixture.waitFor(() -> cloudFront.d(id).g().isEnabled());
		assertEquals("cf-logs.s3.amazonaws.com", cloudFront.d(id).g().getBucket());
		assertEquals("cf/", cloudFront.d(id).g().getPrefix());
		assertEquals("*.mp4", cloudFront.d(id).o()[1].getPathPattern());
		later(manager.removeLoggingButton);
		ProgramFixture.press(ProgramFixture.awaitDialog("Remove Distribution Logging"), "Yes");
		ProgramFixture.waitFor(() -> !cloudFront.d(id).g().isEnabled());
		// Removing logging leaves both behaviors in place.
		assertEquals(2, cloudFront.d(id).o().length);
	}

	@Test
	public void twoBehaviorsOfOneOriginStayWhenEdited() throws Exception {
		// The default and a path behavior both go to cf-bucket, as a distribution made elsewhere may have them.
		org.jets3t.service.c.a.c allowAll = org.jets3t.service.c.a.c.ALLOW_ALL;
		// Made directly through cloudFront rather than the wizard: one bucket origin with a
		// default behavior and a *.jpg behavior that both target it.
		cloudFront.a(new org.jets3t.service.c.a.j[] { new m("S3-cf-bucket", "cf-bucket", "") }, "two-behaviors",
				new String[] { "two.example.com" }, "two", true, null, false, null, null, null, null, 0,
				new org.jets3t.service.c.a.a[] { new org.jets3t.service.c.a.a(null, "S3-cf-bucket", false, null, allowAll, 0, true, "none", null, false),
						new org.jets3t.service.c.a.a("*.jpg", "S3-cf-bucket", false, null, allowAll, 60, false, "none", null, false) },
				null);
		final CloudFrontDistributionPanel panel = open("two.example.com", "Update ", "Update Distribution");
		ProgramFixture.onEdt(() -> panel.commentArea.setText("two behaviors"));
		finish(panel);
		final String id = distribution("two.example.com").getId();
		ProgramFixture.waitFor(() -> "two behaviors".equals(cloudFront.d(id).getComment()));
		// Only the comment is changed through the panel, and both behaviors must remain, with
		// *.jpg kept second.
		assertEquals(2, cloudFront.d(id).o().length);
		assertEquals("*.jpg", cloudFront.d(id).o()[1].getPathPattern());
	}

	@Test
	public void streamingDistributionIsCreatedEditedAndDeleted() throws Exception {
		later(ProgramFixture.find(window, AbstractButton.class, "New "));
		ProgramFixture.awaitDialog("Create Distribution");
		final CloudFrontDistributionPanel panel = manager.viewHelper;
		ProgramFixture.onEdt(() -> {
			// The streaming type is picked before Next; the next tab's fields sit in hostWindow.
			panel.streamingTypeRadio.doClick();
			panel.nextButton.doClick();
			panel.hostWindow.originCombo.setSelectedItem("cf-bucket");
			panel.hostWindow.cnameField.setText("stream.example.com");
			ProgramFixture.find(panel.hostWindow.cnameField.getParent(), AbstractButton.class, "+").doClick();
			panel.hostWindow.commentField.setText("videos");
			panel.hostWindow.loggingPanel.loggingCheckBox.setSelected(true);
			ProgramFixture.find(panel.hostWindow.loggingPanel, JComboBox.class, null).setSelectedItem("cf-logs");
		});
		later(panel.finishButton);
		final int row = row("stream.example.com");
		// Column 8 shows the type and column 7 the comment.
		assertEquals("STREAMING", manager.distributionTable.getValueAt(row, 8));
		assertEquals("videos", manager.distributionTable.getValueAt(row, 7));
		final CloudFrontDistributionPanel update = open("stream.example.com", "Update ", "Update Distribution");
		ProgramFixture.onEdt(() -> {
			update.hostWindow.commentField.setText("live videos");
			update.hostWindow.enableCheckBox.setSelected(false);
			update.hostWindow.loggingPanel.loggingCheckBox.setSelected(false);
		});
		// Checked before the update's Finish, while the logging set at creation still applies.
		assertEquals("cf-logs.s3.amazonaws.com", cloudFront.e(cloudFront.b()[0].getId()).g().getBucket());
		later(update.finishButton);
		ProgramFixture.waitFor(() -> "live videos".equals(cloudFront.b()[0].getComment()));
		assertTrue(!cloudFront.b()[0].isEnabled());
		assertTrue(!cloudFront.e(cloudFront.b()[0].getId()).g().isEnabled());
		assertEquals("cf-bucket.s3.amazonaws.com", cloudFront.b()[0].e()[0].d());
		later(open("stream.example.com", "Delete ", "Delete Distribution").finishButton);
		ProgramFixture.waitFor(() -> cloudFront.b().length == 0);
	}

	@Test
	public void objectUrlsTakeTheDistributionDomain() throws Exception {
		create("url.example.com", false);
		final String domain = distribution("url.example.com").getDomainName();
		// The bucket's objects in the main window; the tool bar's Web URL button on photo.jpg.
		final JTable objects = program.controller.objectTable;
		ProgramFixture.onEdt(() -> {
			JTable buckets = program.controller.bucketTable;
			int row = cell(buckets, "cf-bucket");
			buckets.setRowSelectionInterval(row, row);
			Rectangle r = buckets.getCellRect(row, 0, true);
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
				// Selects cf-bucket and sends press, release and click so that the bucket's
				// objects are listed.
				buckets.dispatchEvent(new MouseEvent(buckets, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
						r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1));
			}
		});
		ProgramFixture.waitFor(() -> cell(objects, "photo.jpg") >= 0);
		ProgramFixture.onEdt(() -> objects.setRowSelectionInterval(cell(objects, "photo.jpg"), cell(objects, "photo.jpg")));
		later(program.controller.aquaPanel.webUrlButton);
		JDialog dialog = ProgramFixture.awaitDialog("Generate web Urls");
		final UrlGeneratorPanel urls = ProgramFixture.find(dialog, UrlGeneratorPanel.class, null);
		// Waits until the copy-all button has a tooltip before the domain is chosen.
		ProgramFixture.waitFor(() -> urls.copyAllBottomButton.getToolTipText() != null);
		ProgramFixture.onEdt(() -> urls.domainComboBox.setSelectedItem(domain));
		// The unsigned link uses the distribution domain with the key as its path.
		assertEquals("http://" + domain + "/photo.jpg", generated(urls, false));
		String signed = generated(urls, true);
		// (the S3 port of this machine's stand-in follows the host)
		assertTrue(signed, signed.startsWith("http://" + domain) && signed.contains("/photo.jpg?") && signed.contains("Signature="));
	}

	// ---- helpers

	/** Creates a download distribution of cf-bucket with the CNAME through the New wizard; the generated identity or "". */
	private static String create(String cname, boolean generateIdentity) throws Exception {
		// Steps through the tabs in order: CNAME, origin, then a default behavior with a minimum
		// TTL of 0. The closing row(cname) call waits until the window lists the new distribution.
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
		// Read after the optional Generate New, so it holds whatever the identity field then
		// shows.
		String identity = panel.originIdentityIdField.getText();
		click(panel.submitOriginButton);
		return identity;
	}

	/** Selects the row of the CNAME and opens the panel of the window's button. */
	private static CloudFrontDistributionPanel open(String cname, String button, String title) throws Exception {
		// The row is selected before the button is pressed, and the returned panel is the one the
		// opened dialog shows.
		select(row(cname));
		later(ProgramFixture.find(window, AbstractButton.class, button));
		ProgramFixture.awaitDialog(title);
		return manager.viewHelper;
	}

	private static void select(final int row) throws Exception {
		ProgramFixture.onEdt(() -> manager.distributionTable.setRowSelectionInterval(row, row));
	}

	private static void doubleClick(JTable table, int row) {
		// Sends one MOUSE_CLICKED with a count of 2 on column 1; callers run it on the event
		// thread.
		Rectangle r = table.getCellRect(row, 1, true);
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 2, r.y + 2, 2,
				false, MouseEvent.BUTTON1));
	}

	/** A mouse press on the row of the window's list, the popup trigger or a left press. */
	private static void press(final int row, final boolean popup) throws Exception {
		ProgramFixture.onEdt(() -> {
			// Column 2 of the row. The popup flag picks the right button and marks the event as
			// the popup trigger.
			Rectangle r = manager.distributionTable.getCellRect(row, 2, true);
			manager.distributionTable.dispatchEvent(new MouseEvent(manager.distributionTable, MouseEvent.MOUSE_PRESSED,
					System.currentTimeMillis(), popup ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK,
					r.x + 2, r.y + 2, 1, popup, popup ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
		});
	}

	/** Goes on to the last tab and presses the finish button. */
	private static void finish(final CloudFrontDistributionPanel panel) throws Exception {
		// Presses Next at most three times, stopping as soon as the finish button shows.
		for (int tab = 0; tab < 3 && !panel.finishButton.isShowing(); tab++) {
			ProgramFixture.press(panel, "Next");
		}
		later(panel.finishButton);
	}

	/** Refreshes the window until a row lists the CNAME; its view row. */
	private static int row(final String cname) throws Exception {
		final int[] found = { -1 };
		ProgramFixture.waitFor(() -> {
			// A poll is skipped while refresh threads are still running, since the table may be
			// half filled.
			if (manager.refreshThreads.activeCount() > 0) {
				return false;
			}
			for (int i = 0; i < manager.distributionTable.getRowCount(); i++) {
				// Column 3 holds the CNAMEs; a substring match finds the row even when the
				// distribution has more than one.
				if (String.valueOf(manager.distributionTable.getValueAt(i, 3)).contains(cname)) {
					found[0] = i;
					return true;
				}
			}
			// When not found, the window is refreshed and the poll sleeps 300 ms before the next
			// try.
			ProgramFixture.press(window, "Refresh");
			Thread.sleep(300);
			return false;
		});
		return found[0];
	}

	/** Generates (again while no run is going) until the first row shows a link of the distribution domain. */
	private static String generated(final UrlGeneratorPanel urls, final boolean signed) throws Exception {
		final AbstractButton type = signed ? urls.signedUrlButton : urls.defaultUrlButton;
		ProgramFixture.waitFor(() -> {
			// No new click is made while a generate task is running.
			if (urls.displayPanel.isTaskRunning("generate")) {
				return false;
			}
			UrlPanel first = urls.panels == null ? null : urls.panels[0];
			JXHyperlink link = first == null ? null : signed ? first.signedLink : first.defaultLink;
			// The link of the first UrlPanel must be visible and point at a .cloudfront.net host;
			// otherwise the URL type button is clicked again.
			if (link != null && link.isVisible() && link.getActionCommand().contains(".cloudfront.net")) {
				return true;
			}
			click(type);
			return false;
		});
		return signed ? urls.panels[0].signedLink.getActionCommand() : urls.panels[0].defaultLink.getActionCommand();
	}

	/** The row of the table whose cells hold the text, or -1. */
	private static int cell(JTable table, String text) {
		// Scans every cell row by row and gives the first row whose trimmed text equals the text
		// exactly.
		for (int row = 0; row < table.getRowCount(); row++) {
			for (int col = 0; col < table.getColumnCount(); col++) {
				if (text.equals(String.valueOf(table.getValueAt(row, col)).trim())) {
					return row;
				}
			}
		}
		return -1;
	}

	private static d distribution(String cname) throws Exception {
		for (d listed : cloudFront.a()) {
			// Distributions without CNAMEs are skipped, and null comes back when none lists the
			// CNAME.
			if (listed.getCNAMEs() != null && Arrays.asList(listed.getCNAMEs()).contains(cname)) {
				return listed;
			}
		}
		return null;
	}

	/** Waits for the program's message, checks its text and presses its OK. */
	private static void pane(String text) throws Exception {
		JDialog message = ProgramFixture.awaitDialog("Message");
		// The message text must contain the expected text; the assert shows the whole message when
		// it does not.
		String shown = String.valueOf(ProgramFixture.find(message, JOptionPane.class, null).getMessage());
		assertTrue(shown, shown.contains(text));
		ProgramFixture.press(message, "OK");
	}

	private static void click(final AbstractButton b) throws Exception {
		// Runs on the event thread and returns after the click, so it suits only buttons that do
		// not open a modal dialog.
		ProgramFixture.onEdt(() -> b.doClick());
	}

	/** Clicks a button that opens a modal dialog, without waiting for it to close. */
	private static void later(final AbstractButton b) {
		SwingUtilities.invokeLater(() -> b.doClick());
	}

}
