package com.lordara.main;

import static com.lordara.main.ProgramFixture.all;
import static com.lordara.main.ProgramFixture.awaitDialog;
import static com.lordara.main.ProgramFixture.dialog;
import static com.lordara.main.ProgramFixture.find;
import static com.lordara.main.ProgramFixture.onEdt;
import static com.lordara.main.ProgramFixture.press;
import static com.lordara.main.ProgramFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import com.amazonaws.services.sns.model.Topic;
import com.lordara.main.sns.NotificationManager;

/**
 * SNS, bucket notifications, IAM policies and Import/Export against the AWS stand-in, behind the
 * licence check.
 */
public class AwsServicesTest {

	private static ProgramFixture program;

	@BeforeClass
	public static void startProgram() throws Exception {
		org.apache.log4j.BasicConfigurator.configure();
		org.apache.log4j.Logger.getRootLogger().setLevel(org.apache.log4j.Level.INFO);
		ProgramFixture.prepareHome();
		program = new ProgramFixture();
		program.start();
		// JetS3t cannot read the bundled settings' empty proxy port (see requests/ProgramFixture.txt).
		java.nio.file.Path settings = new java.io.File(ProgramFixture.home, "lordara.properties").toPath();
		java.nio.file.Files.write(settings, java.nio.file.Files.readAllLines(settings).stream()
				.filter(l -> !l.endsWith("=")).collect(java.util.stream.Collectors.toList()));
		final MainController c = program.controller;
		onEdt(() -> {
			c.accessKeyField.setText(ProgramFixture.ACCESS_KEY);
			c.secretKeyField.setText(ProgramFixture.SECRET_KEY);
			c.loginButton.doClick();
		});
		press(awaitDialog("Save Credentials"), "Don't Save");
		waitFor(() -> c.bucketManager != null);
	}

	/** Clicks without waiting, for buttons that open a modal dialog or message. */
	private static void click(final AbstractButton b) {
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
		final JOptionPane[] pane = new JOptionPane[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				for (JOptionPane p : w.isShowing() ? all(w, JOptionPane.class) : new ArrayList<JOptionPane>())
					pane[0] = p;
			return pane[0] != null;
		});
		click(pane[0], button);
		waitFor(() -> !pane[0].isShowing());
		return String.valueOf(pane[0].getMessage());
	}

	/** Fills the dialog's first text field, presses the button and answers the message. */
	private static String fill(String title, String text, String button) throws Exception {
		final JDialog d = awaitDialog(title);
		type(all(d, JTextField.class).get(0), text);
		click(d, button);
		String message = answer("OK");
		waitFor(() -> !d.isShowing());
		return message;
	}

	private List<Topic> topics() {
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
		waitFor(() -> table.getRowCount() == topics().size() && table.getRowCount() >= 2);
		int row = 0;
		while (!String.valueOf(table.getValueAt(row, 0)).endsWith(":alpha"))
			row++;
		final String arn = (String) table.getValueAt(row, 0);
		final int selected = row;
		onEdt(() -> table.setRowSelectionInterval(selected, selected));

		click(sns, "Subscribe Topic");
		JDialog sub = awaitDialog("Subscribe Notification Topic Panel");
		onEdt(() -> ((javax.swing.JComboBox) all(sub, javax.swing.JComboBox.class).get(1)).setSelectedItem("email"));
		fill("Subscribe Notification Topic Panel", "ops@example.com", "Subscribe");
		waitFor(() -> ProgramFixture.aws.getDeliveries("ops@example.com").size() == 1);

		String confirmation = ProgramFixture.aws.getDeliveries("ops@example.com").get(0);
		click(sns, "Confirm Subscription");
		JDialog conf = awaitDialog("Confirm Subscription panel");
		type(find(conf, JTextArea.class, null), confirmation.replaceAll(".*\"Token\":\"([^\"]+)\".*", "$1"));
		click(conf, "Confirm Subscription");
		answer("OK");

		click(sns, "Publish Topic");
		JDialog pub = awaitDialog("Publish Message Panel");
		type(find(pub, JTextArea.class, null), "the message");
		fill("Publish Message Panel", "the subject", "Publish");
		waitFor(() -> ProgramFixture.aws.getDeliveries("ops@example.com").size() == 2);
		assertTrue(ProgramFixture.aws.getDeliveries("ops@example.com").get(1).contains("the message"));

		click(sns, "Add Permission");
		JDialog add = awaitDialog("Add Permission Panel");
		type(all(add, JTextField.class).get(1), "123456789012");
		click(add, "+");
		fill("Add Permission Panel", "grant1", "Add Permission");
		NotificationManager sn = new NotificationManager(program.controller, sns);
		assertTrue(sn.getTopicAttributes(arn).get("Policy").toString().contains("grant1"));
		click(sns, "Remove Permission");
		fill("Remove Permission Panel", "grant1", "Remove");
		assertTrue(!sn.getTopicAttributes(arn).get("Policy").toString().contains("grant1"));

		click(sns, "Delete Topic");
		answer("Yes");
		answer("OK");
		waitFor(() -> topics().stream().noneMatch(t -> t.getTopicArn().equals(arn)));
		assertTrue(topics().stream().anyMatch(t -> t.getTopicArn().endsWith(":beta")));
		onEdt(() -> sns.dispose());
	}

	private static javax.swing.JMenuItem bucketItem(String text) {
		for (javax.swing.JMenuItem item : all(program.controller.aquaPanel.quickDeleteBucketPopupMenu, javax.swing.JMenuItem.class))
			if (text.equals(item.getText()))
				return item;
		throw new AssertionError("no bucket menu item " + text);
	}

	@Test
	public void bucketNotificationGoesToTopic() throws Exception {
		final MainController c = program.controller;
		new NotificationManager(c, c.mainFrame).createTopic("events");
		String arn = topics().stream().filter(t -> t.getTopicArn().endsWith(":events")).findFirst().get().getTopicArn();
		c.getService().c("notify-bucket", null);
		click(program.menuItem("Reload Bucket List"));
		waitFor(() -> {
			for (int r = 0; r < c.bucketTable.getRowCount(); r++)
				if (String.valueOf(c.bucketTable.getValueAt(r, 0)).trim().equals("notify-bucket")) {
					final int row = r;
					SwingUtilities.invokeLater(() -> c.bucketTable.setRowSelectionInterval(row, row));
					return true;
				}
			return false;
		});
		waitFor(() -> c.bucketTable.getSelectedRow() >= 0);
		click(bucketItem("Add Notification"));
		JDialog add = awaitDialog("Add Notification");
		onEdt(() -> ((javax.swing.JComboBox) all(add, javax.swing.JComboBox.class).get(0)).setSelectedItem(arn));
		click(add, "Add");
		assertTrue(answer("OK").contains("added to notify-bucket successfully"));
		waitFor(() -> !add.isShowing());
		click(bucketItem("List Notifications"));
		JDialog list = awaitDialog("Notifications of notify-bucket");
		JTable table = find(list, JTable.class, null);
		assertEquals(arn, String.valueOf(table.getValueAt(0, 1)));
		onEdt(() -> list.dispose());
	}

	@Test
	public void iamPoliciesOfUserAndGroup() throws Exception {
		com.amazonaws.ClientConfiguration proxy = new com.amazonaws.ClientConfiguration().withProxyHost("127.0.0.1")
				.withProxyPort(ProgramFixture.aws.getPort());
		com.amazonaws.services.identitymanagement.AmazonIdentityManagementClient admin = new com.amazonaws.services.identitymanagement.AmazonIdentityManagementClient(
				new com.amazonaws.auth.BasicAWSCredentials(ProgramFixture.ACCESS_KEY, ProgramFixture.SECRET_KEY), proxy);
		admin.createUser(new com.amazonaws.services.identitymanagement.model.CreateUserRequest("dev"));
		admin.createGroup(new com.amazonaws.services.identitymanagement.model.CreateGroupRequest("team"));
		admin.addUserToGroup(new com.amazonaws.services.identitymanagement.model.AddUserToGroupRequest("team", "dev"));
		admin.putUserPolicy(new com.amazonaws.services.identitymanagement.model.PutUserPolicyRequest("dev", "dev",
				"{\"Statement\":[{\"Effect\":\"Allow\",\"Action\":\"s3:GetObject\",\"Resource\":\"arn:aws:s3:::reports/*\"}]}"));
		admin.putGroupPolicy(new com.amazonaws.services.identitymanagement.model.PutGroupPolicyRequest("team", "team",
				"{\"Statement\":[{\"Effect\":\"Allow\",\"Action\":\"s3:PutObject\",\"Resource\":\"arn:aws:s3:::shared/*\"}]}"));
		com.lordara.main.iam.IamPolicyClient iam = new com.lordara.main.iam.IamPolicyClient();
		iam.setWindow(program.controller);
		iam.connect(ProgramFixture.ACCESS_KEY, ProgramFixture.SECRET_KEY);
		System.err.println("USER " + iam.getUserPolicy("dev"));
		System.err.println("GROUP " + iam.getGroupPolicy("team"));
		com.lordara.util.AppConfig.setTeamLoginEmail("dev");
		try {
			System.err.println("PERMS " + program.controller.readUserPermissions());
		} finally {
			com.lordara.util.AppConfig.setTeamLoginEmail(null);
		}
	}
}
