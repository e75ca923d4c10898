package net.solrovex.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.license.LicenseServerStandIn;

/**
 * The license check with no license installed, its requests answered by the license server
 * stand-in through the license proxy setting.
 */
public class LicenseCheckTest {

    private LicenseServerStandIn server;
    private File home;
    private String tmpdir;

    @Before
    public void setUp() throws Exception {
        // The tests read the port back through getPort() and enter it as the proxy port.
        server = LicenseServerStandIn.start(0);
        home = Files.createTempDirectory("licence-home").toFile();
        // Trial marker files go to the temp directory: start each test without one.
        tmpdir = System.getProperty("java.io.tmpdir");
        System.setProperty("java.io.tmpdir", home.getPath());
        // These static fields are shared by every test. tearDown resets them so that no later test
        // reads this test's deleted directory.
        LicenseEntryPoint.productConfigHome = home.getPath();
        LicenseEntryPoint.productTempHome = home.getPath();
        // The settings Launcher.main makes before the check.
        LicenseEntryPoint.setProductName("LordaRa");
        LicenseEntryPoint.setProductId("4");
        LicenseEntryPoint.setTempPropertyName("lordara.temp.home");
        LicenseEntryPoint.setConfigPropertyName("lordara.home");
        LicenseEntryPoint.setProductConfigName("config" + File.separator + "LordaRa.xml");
        ImageIcon logo = new ImageIcon(getClass().getResource("/images/bucketexplorerlicupper.png"));
        LicenseEntryPoint.setImageLogo(logo, null, logo);
        LicenseEntryPoint.setCurrentVersion("1.0");
        LicenseEntryPoint.setAutoHandleTEAuthentication(true);
        LicenseEntryPoint.setLogsName("LordaRaInfo", "LordaRaDebug", "LordaRaError");
    }

    @After
    public void tearDown() {
        // Open windows are disposed because waitForDialog matches by title alone and would
        // otherwise find a dialog that a failed test left open.
        server.close();
        for (Window w : Window.getWindows())
            w.dispose();
        System.setProperty("java.io.tmpdir", tmpdir);
        LicenseEntryPoint.productConfigHome = "";
        LicenseEntryPoint.productTempHome = "";
        // The proxy host that a test sets is static, so clearing it keeps the next test from
        // starting with a proxy already set.
        LicenseActivation.setProxyHost(null);
        FileUtils.deleteQuietly(home);
    }

    @Test
    public void commandLineTrialIsRefused() throws Exception {
        LicenseEntryPoint.setSubProductId("2");
        LicenseEntryPoint.setInstanceType("LordaRa Commander");
        // trial: yes, notify: no, proxy: yes, host, port, user, password, domain
        String answers = "yes\nno\nyes\n127.0.0.1\n" + server.getPort() + "\n\n\n\n";
        // The console prompts read System.in and write System.out. Both streams are restored in
        // finally, even when the check throws.
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(answers.getBytes("UTF-8")));
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        boolean licensed;
        try {
            licensed = LicenseEntryPoint.checkLiteLicense();
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        // The whole console text is each assertion's message, so a failure shows the full
        // exchange.
        String text = printed.toString("UTF-8");
        assertFalse(text, licensed);
        assertTrue(text, text.contains("Sorry, we did not find license for LordaRa Commander"));
        // The product is named as productId-subProductId, here "4" and "2".
        assertTrue(text, text.contains("Trial license refused for product 4-2 version 1.0"));
        // A refused trial must leave no file in home that LicenseFileFilter accepts.
        assertEquals(0, home.listFiles(new LicenseFileFilter()).length);
    }

    @Test
    public void dialogTrialIsRefused() throws Exception {
        LicenseEntryPoint.setSubProductId("0");
        LicenseEntryPoint.setInstanceType("LordaRa");
        final AtomicReference<Boolean> result = new AtomicReference<Boolean>();
        // The test thread has to drive the dialogs while checkLicense runs, so the check runs on
        // its own thread. Its result comes back through the AtomicReference.
        Thread check = new Thread() {
            @Override
            public void run() {
                result.set(LicenseEntryPoint.checkLicense());
            }
        };
        check.start();

        LicenseDialog dialog = (LicenseDialog) waitForDialog("LordaRa License");
        // Before any request is made, the trial button is enabled and the message label is hidden.
        assertTrue(dialog.trialButton.isEnabled());
        assertFalse(dialog.messageLabel.isVisible());

        // Point the license requests at the stand-in through the dialog's proxy settings.
        click(find(dialog, "Proxy Settings"));
        JDialog proxy = waitForDialog("Preference");
        click(ProxySettingsDialog.useProxyBox);
        // invokeAndWait makes sure both fields hold their text before Ok is clicked.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ProxySettingsDialog.addressField.setText("127.0.0.1");
                ProxySettingsDialog.portField.setText(String.valueOf(server.getPort()));
            }
        });
        click(find(proxy, "Ok"));

        click(dialog.trialButton);
        JDialog trial = waitForDialog("Get Trial License");
        click(find(trial, ">> No thanks, just activate it for today."));
        JDialog error = waitForDialog("Error Dialog");
        String shown = labels(error);
        assertTrue(shown, shown.contains("Trial license refused for product 4-0 version 1.0"));
        assertEquals(0, home.listFiles(new LicenseFileFilter()).length);
        // After the refusal the license dialog is still showing, so the user can try again or
        // exit.
        assertTrue(dialog.isShowing());

        click(find(error, "OK"));
        trial.dispose();
        click(find(dialog, "Exit"));
        // The wait is capped at 20 s. If the check has not ended by then, result is still null and
        // the next assertion fails.
        check.join(20000);
        assertEquals(Boolean.FALSE, result.get());
    }

    @Test
    public void desktopStartBuyNowOpensBuyPage() throws Exception {
        Thread start = new Thread() {
            @Override
            public void run() {
                com.lordara.main.Launcher.main(new String[0]);
            }
        };
        start.start();
        // Launcher.main applies its own settings, so its dialog title differs from the product
        // name set in setUp.
        LicenseDialog dialog = (LicenseDialog) waitForDialog("Bucket Explorer License");
        click(find(dialog, "Buy Now"));
        JDialog browser = waitForDialog("Open Web Page");
        assertTrue(labels(browser).contains("http://www.storagebrowser.example/be-purchase.html"));
        click(find(browser, "OK"));
        click(find(dialog, "Exit"));
        start.join(20000);
        // After Exit, the thread running Launcher.main must have ended within the join timeout.
        assertFalse(start.isAlive());
    }

    /**
     * Polls for up to 300 rounds 100 ms apart, about 30 s in all, for a showing JDialog whose
     * title matches exactly. Instead of returning null it throws AssertionError.
     */
    private static JDialog waitForDialog(String title) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
                    return (JDialog) w;
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog " + title);
    }

    /**
     * Searches depth-first and returns the first button whose text matches exactly, or null when
     * there is none. click then fails on that null.
     */
    private static AbstractButton find(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
                return (AbstractButton) child;
            if (child instanceof Container) {
                AbstractButton b = find((Container) child, text);
                if (b != null)
                    return b;
            }
        }
        return null;
    }

    /**
     * Gathers the text of every non-null JLabel depth-first, one per line, so assertions can
     * search the whole dialog with contains.
     */
    private static String labels(Container c) {
        StringBuilder text = new StringBuilder();
        for (Component child : c.getComponents()) {
            if (child instanceof JLabel && ((JLabel) child).getText() != null)
                text.append(((JLabel) child).getText()).append('\n');
            if (child instanceof Container)
                text.append(labels((Container) child));
        }
        return text.toString();
    }

    /** Clicks as a user would, on the event thread, without waiting for a dialog it opens. */
    private static void click(final AbstractButton button) throws Exception {
        assertNotNull(button);
        // invokeAndWait would not return while a modal dialog opened by this click is showing, so
        // the click is posted with invokeLater.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
        // The fixed pause gives the event thread time to act on the click before the test's next
        // step.
        Thread.sleep(300);
    }
}
