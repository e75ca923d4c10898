/*
 * Runs the program's SNS, bucket notification, IAM policy and Import/Export features end to end
 * through their Swing dialogs. Results are checked on screen and also by asking the services
 * directly through NotificationManager, IamPolicyClient, ImportExportJobManager and the deliveries
 * recorded by ProgramFixture.aws. startProgram starts one program for the class, removes empty
 * settings and logs in without saving credentials; every test then runs in that session. Buttons
 * are clicked through invokeLater and every outcome is awaited with waitFor, so a modal dialog
 * never blocks the test thread. Dialogs are found by their title or by the component type they
 * hold.
 */
package com.lordara.main;

import static com.lordara.main.ProgramFixture.all;
import static com.lordara.main.ProgramFixture.awaitDialog;
import static com.lordara.main.ProgramFixture.find;
import static com.lordara.main.ProgramFixture.onEdt;
import static com.lordara.main.ProgramFixture.press;
import static com.lordara.main.ProgramFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.identitymanagement.AmazonIdentityManagementClient;
import com.amazonaws.services.identitymanagement.model.AddUserToGroupRequest;
import com.amazonaws.services.identitymanagement.model.CreateGroupRequest;
import com.amazonaws.services.identitymanagement.model.CreateUserRequest;
import com.amazonaws.services.identitymanagement.model.Group;
import com.amazonaws.services.identitymanagement.model.PutGroupPolicyRequest;
import com.amazonaws.services.identitymanagement.model.PutUserPolicyRequest;
import com.amazonaws.services.sns.model.Topic;
import com.lordara.main.iam.IamPolicyClient;
import com.lordara.main.sns.NotificationManager;
import com.lordara.util.AppConfig;

import net.sf.jasperreports.view.JRViewer;

/**
 * SNS, bucket notifications, IAM policies and Import/Export against the AWS stand-in, behind the
 * licence check.
 */
public class AwsServicesTest {

	/**
	 * Set once in startProgram and shared by every test, so topics, buckets and jobs made by one
	 * test remain for the others.
	 */
	private static ProgramFixture program;

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramFixture.prepareHome();
		program = new ProgramFixture();
		program.start();
		// JetS3t cannot read the bundled settings' empty proxy port (see requests/ProgramFixture.txt).
		Path settings = new File(ProgramFixture.home, "lordara.properties").toPath();
		// Every key with an empty value is dropped, not only the proxy port, and the file is
		// rewritten before the login below.
		Files.write(settings, Files.readAllLines(settings).stream()
				.filter(l -> !l.endsWith("=")).collect(Collectors.toList()));
		final MainController c = program.controller;
		onEdt(() -> {
			c.accessKeyField.setText(ProgramFixture.ACCESS_KEY);
			c.secretKeyField.setText(ProgramFixture.SECRET_KEY);
			c.loginButton.doClick();
		});
		// Answering "Don't Save" keeps this login out of the saved accounts.
		press(awaitDialog("Save Credentials"), "Don't Save");
		// the session's menus are enabled once the login has ended
		waitFor(() -> c.bucketManager != null && program.menuItem("Notification Service").isEnabled());
	}

	/** Clicks without waiting, for buttons that open a modal dialog or message. */
	private static void click(final AbstractButton b) {
		// invokeLater returns at once. A direct doClick that opens a modal dialog would block
		// until the dialog closed, and the test could never answer it.
		SwingUtilities.invokeLater(() -> b.doClick());
	}

	private static void click(Container in, String text) {
		click(find(in, AbstractButton.class, text));
	}

	private static void type(final JTextComponent field, final String text) throws Exception {
		onEdt(() -> field.setText(text));
	}

	/** Waits for the program's message or question, answers it with the button; returns its text. */
	private static String answer(String button) throws Exception {
		// A one-element array lets the lambda store what it finds; the last showing pane across
		// all windows wins.
		final JOptionPane[] pane = new JOptionPane[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				for (JOptionPane p : w.isShowing() ? all(w, JOptionPane.class) : new ArrayList<JOptionPane>())
					pane[0] = p;
			return pane[0] != null;
		});
		click(pane[0], button);
		// Waiting for the pane to close keeps the next step from finding it again. String.valueOf
		// of a plain text message is that text, which the tests compare exactly.
		waitFor(() -> !pane[0].isShowing());
		return String.valueOf(pane[0].getMessage());
	}

	/** Fills the dialog's first text field, presses the button and answers the message. */
	private static void fill(String title, String text, String button) throws Exception {
		// Types into the first text field in component order, then expects an OK message and the
		// dialog closing, so it fits only dialogs that close after a successful action.
		final JDialog d = awaitDialog(title);
		type(all(d, JTextField.class).get(0), text);
		click(d, button);
		answer("OK");
		waitFor(() -> !d.isShowing());
	}

	private List<Topic> topics() {
		// A fresh NotificationManager lists the topics from the service itself, independent of
		// what any table shows.
		return new NotificationManager(program.controller, program.controller.mainFrame).listTopics();
	}

	@Test
	public void snsTopicsFromNotificationServiceMenu() throws Exception {
		click(program.menuItem("Notification Service"));
		JDialog sns = awaitDialog("Notification Service");
		final JTable table = find(sns, JTable.class, null);
		for (String name : new String[] { "alpha", "beta" }) {
			click(sns, "Create Topic");
			fill("Create New Notification topic", name, "Create");
		}
		press(sns, "List Topic");
		// Requires as many rows as the service has topics and at least two, because earlier tests
		// may have left their own topics.
		waitFor(() -> table.getRowCount() == topics().size() && table.getRowCount() >= 2);
		int row = 0;
		// The alpha topic is found by its ARN suffix, not by its position.
		while (!String.valueOf(table.getValueAt(row, 0)).endsWith(":alpha"))
			row++;
		final String arn = (String) table.getValueAt(row, 0);
		final int selected = row;
		onEdt(() -> table.setRowSelectionInterval(selected, selected));

		click(sns, "Subscribe Topic");
		JDialog sub = awaitDialog("Subscribe Notification Topic Panel");
		// The second combo box is used as the protocol list.
		onEdt(() -> ((JComboBox) all(sub, JComboBox.class).get(1)).setSelectedItem("email"));
		fill("Subscribe Notification Topic Panel", "ops@example.com", "Subscribe");
		// The first delivery to the address is the subscription confirmation, whose token is typed
		// back below.
		waitFor(() -> ProgramFixture.aws.getDeliveries("ops@example.com").size() == 1);

		String confirmation = ProgramFixture.aws.getDeliveries("ops@example.com").get(0);
		click(sns, "Confirm Subscription");
		JDialog conf = awaitDialog("Confirm Subscription panel");
		// Keeps only the value between "Token":" and the next quote; text without a token is typed
		// unchanged.
		type(find(conf, JTextArea.class, null), confirmation.replaceAll(".*\"Token\":\"([^\"]+)\".*", "$1"));
		click(conf, "Confirm Subscription");
		answer("OK");

		click(sns, "Publish Topic");
		JDialog pub = awaitDialog("Publish Message Panel");
		type(find(pub, JTextArea.class, null), "the message");
		// The message is typed into the text area first; fill then enters the subject and presses
		// Publish.
		fill("Publish Message Panel", "the subject", "Publish");
		waitFor(() -> ProgramFixture.aws.getDeliveries("ops@example.com").size() == 2);
		assertTrue(ProgramFixture.aws.getDeliveries("ops@example.com").get(1).contains("the message"));

		click(sns, "Add Permission");
		JDialog add = awaitDialog("Add Permission Panel");
		// The account id goes into the second text field, and "+" adds it before fill enters
		// grant1 in the first field as the label. The topic policy is then read back directly to
		// find that label.
		type(all(add, JTextField.class).get(1), "123456789012");
		click(add, "+");
		fill("Add Permission Panel", "grant1", "Add Permission");
		NotificationManager sn = new NotificationManager(program.controller, sns);
		assertTrue(sn.getTopicAttributes(arn).get("Policy").toString().contains("grant1"));
		click(sns, "Remove Permission");
		fill("Remove Permission Panel", "grant1", "Remove");
		assertTrue(!sn.getTopicAttributes(arn).get("Policy").toString().contains("grant1"));

		// The alpha row is still selected, so alpha is deleted. One answer confirms and the other
		// acknowledges, and beta must survive.
		click(sns, "Delete Topic");
		answer("Yes");
		answer("OK");
		waitFor(() -> topics().stream().noneMatch(t -> t.getTopicArn().equals(arn)));
		assertTrue(topics().stream().anyMatch(t -> t.getTopicArn().endsWith(":beta")));
		onEdt(() -> sns.dispose());
	}

	@Test
	public void snsEmailJsonSubscriptionThenAllSubscriptions() throws Exception {
		// The topics and an sqs subscription on delta are made through the API, so the
		// all-subscriptions list has at least two rows: gamma's email-json subscription and
		// delta's sqs subscription.
		NotificationManager sn = new NotificationManager(program.controller, program.controller.mainFrame);
		sn.createTopic("gamma");
		sn.createTopic("delta");
		String delta = topics().stream().filter(t -> t.getTopicArn().endsWith(":delta")).findFirst().get().getTopicArn();
		sn.subscribe(delta, "sqs", "arn:aws:sqs:us-east-1:123456789012:queue");
		click(program.menuItem("Notification Service"));
		JDialog sns = awaitDialog("Notification Service");
		final JTable table = find(sns, JTable.class, null);
		final int[] row = new int[1];
		// When the lambda returns true, the loop has left row[0] at the gamma row.
		waitFor(() -> {
			for (row[0] = 0; row[0] < table.getRowCount(); row[0]++)
				if (String.valueOf(table.getValueAt(row[0], 0)).endsWith(":gamma"))
					return true;
			return false;
		});
		onEdt(() -> table.setRowSelectionInterval(row[0], row[0]));
		click(sns, "Subscribe Topic");
		JDialog sub = awaitDialog("Subscribe Notification Topic Panel");
		// the list's email-json entry
		onEdt(() -> ((JComboBox) all(sub, JComboBox.class).get(1)).setSelectedIndex(3));
		fill("Subscribe Notification Topic Panel", "json@example.com", "Subscribe");
		press(sns, "List Subscriptions");
		// With the topic row selected, the listing holds only gamma's one subscription.
		waitFor(() -> table.getRowCount() == 1 && String.valueOf(table.getValueAt(0, 0)).contains("Protocol :email-json"));
		// with a subscription row selected, the list is of every topic's subscriptions
		onEdt(() -> table.setRowSelectionInterval(0, 0));
		click(sns, "List Subscriptions");
		waitFor(() -> table.getRowCount() >= 2);
		onEdt(() -> sns.dispose());
	}

	/**
	 * Matches the bucket popup's items by exact text; a missing item fails the test at once.
	 */
	private static JMenuItem bucketItem(String text) {
		for (JMenuItem item : all(program.controller.aquaPanel.quickDeleteBucketPopupMenu, JMenuItem.class))
			if (text.equals(item.getText()))
				return item;
		throw new AssertionError("no bucket menu item " + text);
	}

	@Test
	public void snsRefusesBlankTopicNameAndMissingSelection() throws Exception {
		click(program.menuItem("Notification Service"));
		JDialog sns = awaitDialog("Notification Service");
		click(sns, "Create Topic");
		JDialog create = awaitDialog("Create New Notification topic");
		// A name made only of spaces counts as no name.
		type(all(create, JTextField.class).get(0), "   ");
		click(create, "Create");
		assertEquals("Enter topic name.", answer("OK"));
		click(create, "Cancel");
		waitFor(() -> !create.isShowing());
		// With no selection, Delete Topic asks for a topic instead of deleting one.
		onEdt(() -> find(sns, JTable.class, null).clearSelection());
		click(sns, "Delete Topic");
		assertEquals("Select a topic to delete.", answer("OK"));
		onEdt(() -> sns.dispose());
	}

	/** Creates the bucket and reloads the bucket list; returns its row. */
	private static int bucket(String name) throws Exception {
		final MainController c = program.controller;
		c.getService().c(name, null);
		click(program.menuItem("Reload Bucket List"));
		final int[] row = new int[1];
		// Polls the reloaded table for a row whose trimmed first column equals the name; the loop
		// index left in row[0] is the row returned.
		waitFor(() -> {
			for (row[0] = 0; row[0] < c.bucketTable.getRowCount(); row[0]++)
				if (String.valueOf(c.bucketTable.getValueAt(row[0], 0)).trim().equals(name))
					return true;
			return false;
		});
		return row[0];
	}

	@Test
	public void bucketNotificationGoesToTopic() throws Exception {
		final MainController c = program.controller;
		new NotificationManager(c, c.mainFrame).createTopic("events");
		String arn = topics().stream().filter(t -> t.getTopicArn().endsWith(":events")).findFirst().get().getTopicArn();
		final int row = bucket("notify-bucket");
		onEdt(() -> c.bucketTable.setRowSelectionInterval(row, row));
		// The selection is awaited before the popup item is used, because the item acts on the
		// selected bucket.
		waitFor(() -> c.bucketTable.getSelectedRow() >= 0);
		click(bucketItem("Add Notification"));
		JDialog add = awaitDialog("Add Notification");
		// The first combo box holds the topic ARNs.
		onEdt(() -> ((JComboBox) all(add, JComboBox.class).get(0)).setSelectedItem(arn));
		click(add, "Add");
		assertTrue(answer("OK").contains("added to notify-bucket successfully"));
		waitFor(() -> !add.isShowing());
		click(bucketItem("List Notifications"));
		JDialog list = awaitDialog("Notifications of notify-bucket");
		JTable table = find(list, JTable.class, null);
		// The second column of the listing's first row carries the topic ARN.
		assertEquals(arn, String.valueOf(table.getValueAt(0, 1)));
		onEdt(() -> list.dispose());
	}

	@Test
	public void iamPoliciesOfUserAndGroup() throws Exception {
		ClientConfiguration proxy = new ClientConfiguration().withProxyHost("127.0.0.1")
				.withProxyPort(ProgramFixture.aws.getPort());
		AmazonIdentityManagementClient admin = new AmazonIdentityManagementClient(new BasicAWSCredentials(ProgramFixture.ACCESS_KEY, ProgramFixture.SECRET_KEY), proxy);
		admin.createUser(new CreateUserRequest("dev"));
		admin.createGroup(new CreateGroupRequest("team"));
		admin.addUserToGroup(new AddUserToGroupRequest("team", "dev"));
		// Each principal gets one inline policy, named after itself, with a single statement.
		admin.putUserPolicy(new PutUserPolicyRequest("dev", "dev",
				"{\"Statement\":[{\"Effect\":\"Allow\",\"Action\":\"s3:GetObject\",\"Resource\":\"arn:aws:s3:::reports/*\"}]}"));
		admin.putGroupPolicy(new PutGroupPolicyRequest("team", "team",
				"{\"Statement\":[{\"Effect\":\"Allow\",\"Action\":\"s3:PutObject\",\"Resource\":\"arn:aws:s3:::shared/*\"}]}"));
		IamPolicyClient iam = new IamPolicyClient();
		iam.setWindow(program.controller);
		iam.connect(ProgramFixture.ACCESS_KEY, ProgramFixture.SECRET_KEY);
		assertTrue(iam.getUserPolicy("dev").contains("reports"));
		assertTrue(iam.getGroupPolicy("team").contains("shared"));
		assertEquals("team", ((Group) iam.listGroupsForUser("dev").get(0)).getGroupName());
		// the team member's permissions, read from both policies as the program reads them
		AppConfig.setTeamLoginEmail("dev");
		try {
			Hashtable permissions = program.controller.readUserPermissions();
			assertEquals("[getobject]", String.valueOf(permissions.get("reports")));
			assertEquals("[putobject]", String.valueOf(permissions.get("shared")));
		} finally {
			AppConfig.setTeamLoginEmail(null);
		}
	}

	/** Opens AWS Import/Export, starts an import job and loads the manifest into the wizard, which it returns. */
	private static JDialog wizardWithManifest(final File manifest) throws Exception {
		// The button label "Load " keeps its trailing space because matching is by exact text. The
		// wizard is returned as soon as the file is approved, so loading may still be under way,
		// and callers wait for the field contents.
		click(program.menuItem("AWS Import/Export"));
		click(holding(ImportExportJobPanel.class), "Create Job");
		JDialog wizard = holding(ImportExportPanel.class);
		onEdt(() -> find(wizard, JRadioButton.class, "AWS Import").doClick());
		click(wizard, "Load ");
		final JFileChooser chooser = find(holding(JFileChooser.class), JFileChooser.class, null);
		onEdt(() -> {
			chooser.setSelectedFile(manifest);
			chooser.approveSelection();
		});
		return wizard;
	}

	/** The showing dialog holding a component of the type. */
	private static JDialog holding(final Class<? extends Component> type) throws Exception {
		// The last matching showing dialog wins; polling continues until one appears.
		final JDialog[] d = new JDialog[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && !all(w, type).isEmpty())
					d[0] = (JDialog) w;
			return d[0] != null;
		});
		return d[0];
	}

	@Test
	public void importJobFromManifest() throws Exception {
		final MainController c = program.controller;
		bucket("import-bucket");
		File manifest = new File(ProgramFixture.home, "MANIFEST");
		// Update Job later changes the manifest's deviceId from 4321 to 9876, while the bucket,
		// eraseDevice and the return-address name must be kept.
		Files.write(manifest.toPath(), ("manifestVersion: 2.0\nbucket: import-bucket\naccessKeyId: "
				+ ProgramFixture.ACCESS_KEY + "\ndeviceId: 4321\neraseDevice: Yes\nreturnAddress: \n    name: Mira Okafor\n"
				+ "    street1: 1 Main St\n    city: Springfield\n    stateOrProvince: WA\n    postalCode: 98101\n"
				+ "    phoneNumber: 2065550100\n    country: USA\n").getBytes());
		JDialog wizard = wizardWithManifest(manifest);
		JDialog jobs = holding(ImportExportJobPanel.class);
		next(wizard, "Create Job");
		JDialog done = awaitDialog("CREATE JOB");
		click(done, "Finish");
		waitFor(() -> !wizard.isShowing());
		final JTable table = find(jobs, JTable.class, null);
		// Exactly one job row is expected, so no other test may have created a job.
		waitFor(() -> table.getRowCount() == 1);
		onEdt(() -> table.setRowSelectionInterval(0, 0));
		final String id = String.valueOf(table.getValueAt(0, 0));
		ImportExportJobManager service = new ImportExportJobManager(c, jobs);
		// Both the manifest stored by the service and the wizard's manifest view must contain the
		// return-address name.
		assertTrue(service.getJobStatus(id).getCurrentManifest().contains("name: Mira Okafor"));
		assertTrue(find(wizard, ColoredTextPane.class, null).getText().contains("name: Mira Okafor"));
		click(jobs, "Job Status");
		JDialog status = awaitDialog("Job Status");
		assertTrue(cells(find(status, JTable.class, null)).contains("NotReceived"));
		onEdt(() -> status.dispose());

		click(jobs, "Update Job");
		JDialog update = awaitDialog("Update Job " + id);
		// The fifth text field of the update dialog receives the new device id.
		type(all(update, JTextField.class).get(4), "9876");
		next(update, "Update Job");
		click(awaitDialog("UPDATE JOB"), "Finish");
		waitFor(() -> !update.isShowing());
		String current = service.getJobStatus(id).getCurrentManifest();
		assertTrue(current, current.contains("deviceId: 9876") && current.contains("bucket: import-bucket") && current.contains("eraseDevice: Yes")
				&& current.contains("name: Mira Okafor"));
		assertTrue(find(update, ColoredTextPane.class, null).getText().contains("name: Mira Okafor"));

		// Row 0 is selected again before each later job action.
		onEdt(() -> table.setRowSelectionInterval(0, 0));
		click(jobs, "Cancel Job");
		answer("Yes");
		// Cancelling asks for confirmation and then reports the result; the service must then give
		// progress code Canceled.
		assertTrue(answer("OK").contains("has been canceled"));
		assertEquals("Canceled", service.getJobStatus(id).getProgressCode());

		onEdt(() -> table.setRowSelectionInterval(0, 0));
		click(jobs, "Packing Slip");
		final PackingSlipPanel slip = find(holding(PackingSlipPanel.class), PackingSlipPanel.class, null);
		// The packing slip's ship-to field comes filled with the job id.
		assertEquals(id, slip.shipToField.getText());
		onEdt(() -> {
			slip.emailField.setText("ann@example.com");
			slip.contactNameField.setText("Ann Lee");
			slip.contactPhoneField.setText("2065550100");
			slip.deviceIdField.setText(id);
			slip.serialNumberField.setText("SN-77");
		});
		press(slip, "+");
		click(slip, "Generate Slip");
		// Generate Slip opens a dialog holding a report viewer, which is only disposed here.
		JDialog viewer = holding(JRViewer.class);
		onEdt(() -> viewer.dispose());
	}

	@Test
	public void importExportAsksForSelectionAndValidEmail() throws Exception {
		click(program.menuItem("AWS Import/Export"));
		JDialog jobs = holding(ImportExportJobPanel.class);
		onEdt(() -> find(jobs, JTable.class, null).clearSelection());
		click(jobs, "Job Status");
		// With no job selected, Job Status shows a message instead of opening a dialog.
		assertEquals("Select a job.", answer("OK"));
		click(jobs, "Packing Slip");
		final JDialog slipDialog = holding(PackingSlipPanel.class);
		final PackingSlipPanel slip = find(slipDialog, PackingSlipPanel.class, null);
		onEdt(() -> {
			slip.shipToField.setText("J1");
			slip.emailField.setText("not-an-address");
		});
		click(slip, "Generate Slip");
		// The slip checks the email before the contact name, so each message shows which check
		// answered.
		assertEquals("Enter AWS Account Email in valid format.", answer("OK"));
		// a domain ending written in capitals is a valid address: the next check answers
		onEdt(() -> {
			slip.emailField.setText("ann@Example.COM");
			slip.contactNameField.setText("");
		});
		click(slip, "Generate Slip");
		assertEquals("Enter your contact name.", answer("OK"));
		onEdt(() -> {
			slipDialog.dispose();
			jobs.dispose();
		});
	}

	@Test
	public void manifestWithAnAccentedNameIsLoadedIntoTheWizard() throws Exception {
		File manifest = new File(ProgramFixture.home, "MANIFEST-accented");
		// The manifest is written as UTF-8 so that the accented letters reach the wizard intact.
		Files.write(manifest.toPath(), ("manifestVersion: 2.0\nbucket: import-bucket\naccessKeyId: "
				+ ProgramFixture.ACCESS_KEY + "\ndeviceId: 4321\neraseDevice: Yes\nreturnAddress: \n    name: Zo\u00eb M\u00fcller\n"
				+ "    street1: 1 Main St\n").getBytes("UTF-8"));
		JDialog wizard = wizardWithManifest(manifest);
		JDialog jobs = holding(ImportExportJobPanel.class);
		final ImportExportPanel form = find(wizard, ImportExportPanel.class, null);
		// The street1 value shows that the manifest has been loaded. The name line is then
		// expected split at its space into the first-name and last-name fields.
		waitFor(() -> "1 Main St".equals(form.street1Field.getText()));
		assertEquals("Zo\u00eb", form.firstNameField.getText());
		assertEquals("M\u00fcller", form.lastNameField.getText());
		onEdt(() -> {
			wizard.dispose();
			jobs.dispose();
		});
	}

	/** Steps through the wizard with Next until its last step, then presses the button it turned into. */
	private static void next(JDialog wizard, String last) throws Exception {
		// Clicks Next at most 12 times. An empty onEdt task follows each queued click, before the
		// check for the final button runs again.
		for (int i = 0; i < 12 && showing(wizard, last) == null; i++) {
			click(wizard, "Next");
			onEdt(() -> { });
		}
		click(showing(wizard, last));
	}

	/**
	 * Returns the first showing button with exactly this text, or null.
	 */
	private static AbstractButton showing(Container in, String text) {
		for (AbstractButton b : all(in, AbstractButton.class))
			if (b.isShowing() && text.equals(b.getText()))
				return b;
		return null;
	}

	/**
	 * Appends every cell in row order, each followed by "|", so one contains check looks across
	 * the whole table.
	 */
	private static String cells(JTable t) {
		StringBuilder sb = new StringBuilder();
		for (int r = 0; r < t.getRowCount(); r++)
			for (int col = 0; col < t.getColumnCount(); col++)
				sb.append(t.getValueAt(r, col)).append('|');
		return sb.toString();
	}
}
