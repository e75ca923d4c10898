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
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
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
		ProgramFixture.prepareHome();
		program = new ProgramFixture();
		program.start();
		try { program.logIn(); } catch (Throwable t) { dump(); throw t; }
	}

	static void dump() {
		for (java.awt.Window w : java.awt.Window.getWindows())
			if (w.isShowing()) {
				for (javax.swing.JOptionPane o : all(w, javax.swing.JOptionPane.class)) System.err.println("PANE: " + o.getMessage());
				for (javax.swing.JLabel o : all(w, javax.swing.JLabel.class)) System.err.println("LABEL: " + o.getText());
			}
	}

	/** Clicks without waiting, for buttons that open a modal dialog. */
	private static void click(final AbstractButton b) {
		SwingUtilities.invokeLater(() -> b.doClick());
	}

	private static void click(Container in, String text) {
		click(find(in, AbstractButton.class, text));
	}

	private static void type(final JTextComponent field, final String text) throws Exception {
		onEdt(() -> field.setText(text));
	}

	/** Fills the dialog's first text field and presses the button; waits for the dialog to close. */
	private static void fill(String title, String text, String button) throws Exception {
		final JDialog d = awaitDialog(title);
		type(all(d, JTextField.class).get(0), text);
		press(d, button);
		waitFor(() -> !d.isShowing());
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
		waitFor(() -> table.getRowCount() == 2);
		assertEquals(2, topics().size());
		final String arn = (String) table.getValueAt(0, 0);
		assertTrue(arn, arn.endsWith(":alpha"));
		onEdt(() -> table.setRowSelectionInterval(0, 0));

		click(sns, "Subscribe Topic");
		JDialog sub = awaitDialog("Subscribe Notification Topic Panel");
		onEdt(() -> ((javax.swing.JComboBox) all(sub, javax.swing.JComboBox.class).get(1)).setSelectedItem("email"));
		fill("Subscribe Notification Topic Panel", "ops@example.com", "Subscribe");
		waitFor(() -> ProgramFixture.aws.getDeliveries("ops@example.com").size() == 1);

		String confirmation = ProgramFixture.aws.getDeliveries("ops@example.com").get(0);
		click(sns, "Confirm Subscription");
		JDialog conf = awaitDialog("Confirm Subscription panel");
		type(find(conf, JTextArea.class, null), confirmation.replaceAll(".*\"Token\":\"([^\"]+)\".*", "$1"));
		press(conf, "Confirm Subscription");
		waitFor(() -> !conf.isShowing());

		click(sns, "Publish Topic");
		JDialog pub = awaitDialog("Publish Message Panel");
		type(find(pub, JTextArea.class, null), "the message");
		fill("Publish Message Panel", "the subject", "Publish");
		waitFor(() -> ProgramFixture.aws.getDeliveries("ops@example.com").size() == 2);
		assertTrue(ProgramFixture.aws.getDeliveries("ops@example.com").get(1).contains("the message"));

		click(sns, "Add Permission");
		JDialog add = awaitDialog("Add Permission Panel");
		type(all(add, JTextField.class).get(1), "123456789012");
		press(add, "+");
		fill("Add Permission Panel", "grant1", "Add Permission");
		NotificationManager sn = new NotificationManager(program.controller, sns);
		assertTrue(sn.getTopicAttributes(arn).get("Policy").toString().contains("grant1"));
		click(sns, "Remove Permission");
		fill("Remove Permission Panel", "grant1", "Remove");
		assertTrue(!sn.getTopicAttributes(arn).get("Policy").toString().contains("grant1"));

		click(sns, "Delete Topic");
		press(awaitDialog("Delete Topic"), "Yes");
		waitFor(() -> topics().size() == 1);
		assertTrue(topics().get(0).getTopicArn().endsWith(":beta"));
	}
}
