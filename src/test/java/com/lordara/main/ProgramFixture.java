package com.lordara.main;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import standin.aws.AwsStandIn;

/**
 * Starts the program behind the licence check, as Launcher.launch does, with its home folders in a
 * temporary folder and its settings pointing at the AWS stand-in on a free loopback port.
 */
final class ProgramFixture {

	static final String ACCESS_KEY = "AKIDFIXTURE0000000001";
	static final String SECRET_KEY = "fixtureSecretKey/0000000000000000000000";

	static File home;
	static AwsStandIn aws;
	MainController controller;

	/** Must run before any class of the program reads its paths (AppConfigBase keeps them in finals). */
	static void prepareHome() throws IOException {
		File root = Files.createTempDirectory("lordara-test").toFile();
		home = new File(root, "home");
		File temp = new File(root, "temp");
		home.mkdirs();
		temp.mkdirs();
		System.setProperty("lordara.home", home.getPath());
		System.setProperty("lordara.temp.home", temp.getPath());
		System.setProperty("bemachinename", "testhost");
		aws = AwsStandIn.start(0, ACCESS_KEY, SECRET_KEY);
		Properties settings = new Properties();
		InputStream bundled = ProgramFixture.class.getResourceAsStream("/config/lordara.properties");
		settings.load(bundled);
		bundled.close();
		settings.setProperty("s3service.s3-endpoint", "localhost");
		settings.setProperty("s3service.s3-endpoint-http-port", String.valueOf(aws.getPort()));
		settings.setProperty("s3service.https-only", "false");
		settings.setProperty("s3service.disable-dns-buckets", "true");
		settings.setProperty("cloudfront-service.endpoint", "http://localhost:" + aws.getPort());
		FileOutputStream out = new FileOutputStream(new File(home, "lordara.properties"));
		settings.store(out, null);
		out.close();
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(aws.getPort()));
		System.setProperty("javax.net.ssl.trustStore", aws.getTrustStore());
		System.setProperty("javax.net.ssl.trustStorePassword", aws.getTrustStorePassword());
	}

	/** The lines of Launcher.launch, keeping the controller for the test. */
	void start() throws Exception {
		final JFrame host = new JFrame("test host");
		controller = new MainController();
		controller.embedded = true;
		MainController.releaseInstance();
		controller.mainFrame = host;
		Thread starter = new Thread(new Runnable() {
			public void run() {
				controller.startApplication(new String[0]);
			}
		});
		starter.start();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return host.isShowing() && controller.objectTable != null && controller.objectTable.isShowing();
			}
		});
		// the window is built off the event thread; typing into it before that ends can deadlock
		waitFor(() -> !java.util.Arrays.toString(starter.getStackTrace()).contains("ObjectLoadThread"));
	}

	/** Types the keys into the login box and presses Login; waits for the bucket list. */
	void logIn() throws Exception {
		onEdt(new Runnable() {
			public void run() {
				controller.accessKeyField.setText(ACCESS_KEY);
				controller.secretKeyField.setText(SECRET_KEY);
				controller.loginButton.doClick();
			}
		});
		// The program offers to save the keys it logged in with; the fixture answers no.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return dialog("Save Credentials") != null || controller.bucketManager != null;
			}
		});
		if (dialog("Save Credentials") != null) {
			press(dialog("Save Credentials"), "Don't Save");
		}
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return controller.bucketManager != null;
			}
		});
	}

	/** Clicks the button on the event thread without waiting, so that a modal dialog it opens does not hold the test. */
	static void click(final AbstractButton b) {
		if (b == null) {
			throw new AssertionError("no button");
		}
		SwingUtilities.invokeLater(b::doClick);
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!Boolean.TRUE.equals(check(condition))) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out; windows: " + describeWindows() + busyThreads());
			}
			Thread.sleep(100);
		}
	}

	/** The condition's answer; a table read while the program refills the table counts as not yet. */
	private static Boolean check(Callable<Boolean> condition) throws Exception {
		try {
			return condition.call();
		} catch (IndexOutOfBoundsException e) {
			return false;
		}
	}

	/** A showing dialog whose title contains the text, or null. */
	static JDialog dialog(String title) {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle() != null
					&& ((JDialog) w).getTitle().contains(title)) {
				return (JDialog) w;
			}
		}
		return null;
	}

	static JDialog awaitDialog(final String title) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return dialog(title) != null;
			}
		});
		return dialog(title);
	}

	/** Presses the first button with the text in the container, on the event thread. */
	static void press(final Container in, final String text) throws Exception {
		// a dialog may show before its buttons are added
		for (long end = System.currentTimeMillis() + 10000; find(in, AbstractButton.class, text) == null
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(100);
		}
		final AbstractButton b = find(in, AbstractButton.class, text);
		if (b == null) {
			throw new AssertionError("no button " + text + " in " + in);
		}
		if (SwingUtilities.getAncestorOfClass(JOptionPane.class, b) != null) {
			// a pane resets its value when its showing is handled; a click before that is lost
			Thread.sleep(300);
		}
		onEdt(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	static <T extends Component> T find(Container in, Class<T> type, String text) {
		for (T c : all(in, type)) {
			if (text == null || (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))) {
				return c;
			}
		}
		return null;
	}

	static <T extends Component> List<T> all(Container in, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(in, type, found);
		return found;
	}

	private static <T extends Component> void collect(Component c, Class<T> type, List<T> found) {
		if (type.isInstance(c)) {
			found.add(type.cast(c));
		}
		if (c instanceof JMenu) {
			for (Component child : ((JMenu) c).getMenuComponents()) {
				collect(child, type, found);
			}
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				collect(child, type, found);
			}
		}
	}

	/** The menu item with the text in the host frame's menu bar. */
	JMenuItem menuItem(String text) {
		for (JMenuItem item : all(controller.mainFrame.getJMenuBar(), JMenuItem.class)) {
			if (text.equals(item.getText())) {
				return item;
			}
		}
		throw new AssertionError("no menu item " + text);
	}

	/** The event thread's and the program's own threads' top frames, to tell a hang from a lost click. */
	static String busyThreads() {
		StringBuilder sb = new StringBuilder();
		for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			String frames = java.util.Arrays.toString(java.util.Arrays.copyOf(t.getValue(), Math.min(12, t.getValue().length)));
			if (t.getKey().getName().startsWith("AWT-EventQueue") || frames.contains("com.lordara")) {
				sb.append("\n  ").append(t.getKey().getName()).append(' ').append(t.getKey().getState()).append(' ').append(frames);
			}
		}
		return sb.toString();
	}

	static String describeWindows() {
		StringBuilder sb = new StringBuilder();
		for (Window w : Window.getWindows()) {
			if (w.isShowing()) {
				sb.append(w.getClass().getSimpleName()).append('[')
						.append(w instanceof JDialog ? ((JDialog) w).getTitle() : w instanceof JFrame ? ((JFrame) w).getTitle() : "")
						.append("] ");
			}
		}
		return sb.toString();
	}

	/** Closes message dialogs left open by a step (the program's own option panes). */
	static void closeOptionPanes() throws Exception {
		for (final Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing() && !all((Container) w, JOptionPane.class).isEmpty()) {
				onEdt(new Runnable() {
					public void run() {
						w.dispose();
					}
				});
			}
		}
	}
}
