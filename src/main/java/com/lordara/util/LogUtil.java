package com.lordara.util;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.ClientConfiguration;
import com.lordara.main.ColoredTextPane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import net.java.balloontip.BalloonTip;
import net.java.balloontip.BalloonTip.AttachLocation;
import net.java.balloontip.BalloonTip.Orientation;
import net.java.balloontip.styles.RoundedBalloonStyle;

import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.ProxyHost;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.io.FileUtils;
import org.apache.log4j.Appender;
import org.apache.log4j.Logger;
import org.apache.xerces.impl.dv.util.Base64;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.b_2;
import org.jets3t.service.d_2;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * This class server lots of small utility functions that don't have a central
 * theme.
 */
public class LogUtil {

    /**
     * Three loggers named after this class with Info, Error and Debug suffixes. The static block
     * gives each one its own appender once, when the class loads.
     */
    private static Logger infoLogger = Logger.getLogger(LogUtil.class
            .getName() + "Info");
    static Logger errorLogger = Logger.getLogger(LogUtil.class
            .getName() + "Error");
    static Logger debugLogger = Logger.getLogger(LogUtil.class
            .getName() + "Debug");
    private static SessionLogAppender errorAppender = new SessionLogAppender();
    static {
        errorLogger.addAppender(errorAppender);
        DailyLogAppender dailyAppender = new DailyLogAppender();
        infoLogger.addAppender(dailyAppender);
        LogFileAppender fileAppender = new LogFileAppender();
        debugLogger.addAppender(fileAppender);

    }
    /**
     * Set only through the dialog's button listeners and returned by showConfirmDialog after the
     * modal dialog closes.
     */
    static boolean dialogConfirmed = false;
    public static Hashtable cache = new Hashtable();
    /**
     * TreeMaps keep their keys sorted, so both maps iterate in alphabetical key order.
     */
    public static final Map regionEndpoints = new TreeMap();
    public static final Map regionConstraints = new TreeMap();
    private static ArrayList plaintextPaths = new ArrayList();
    public static Hashtable bookmarks = new Hashtable();
    /**
     * Type-ahead state used by searchTableInternal. It is static, so it is shared by every table
     * that uses the search: switching tables within 200 ms continues the old prefix.
     */
    private static long lastKeyTime = -1;
    private static String typedSearch = null;
    private static String lastSearchPrefix = null;
    private static int searchStartRow = 0;
    private static int searchRow = -1;
    /**
     * Maps each JFrame to the number of outstanding show requests for its glass pane.
     * setGlassPaneVisible removes an entry when its count returns to zero.
     */
    private static Hashtable glassPaneCounts = new Hashtable();

    /**
     * Written by computeCenterLocation and read by callers afterwards. The value belongs to
     * whichever call ran last.
     */
    public static int centerX;
    public static int centerY;

    /**
     * Synchronized way to delete a File or Directory from your machine.
     *
     * @param file File or Directory to delete
     * @return true if File is deleted
     */
    public static synchronized boolean deleteFile(File file) throws Exception {
        // The method is static synchronized, so the class lock already serializes every call.
        // Locking the File instance only excludes other code that locks that same instance; an
        // equal but different File object does not share the lock.
        synchronized (file) {
            boolean b = true;
            if (file.exists()) {
                try {
                    // deleteQuietly removes a directory together with its contents and reports
                    // failure as false instead of throwing.
                    b = FileUtils.deleteQuietly(file);
                } catch (Exception e) {
                    String trace = stackTraceToString(e);
                    throw new Exception("Exception while deleting Directory Error-" + e.getMessage() + " stacktrace " + trace);
                }

            } else {
                // A file that does not exist is reported as false, the same as a failed delete.
                return file.exists();
            }
            return b;
        }
    }

    /**
     * Display Balloon tool tip
     *
     * @param header Header displayed on Balloon tool tip
     * @param message Message displayed on Balloon tool tip
     * @param closeDelay Number of second Balloon tool tip should be displayed
     * @param source The component on which it attaches the balloon tip
     * @param orientation The way that the balloon should be rendered relative to
     * the attachedComponent
     * @param attachLocation Indicates the location on the attachedComponent's
     * edge that the tip should be attached
     * @param offsetX Indicates the horizontal offset from the anchor point for
     * the balloon. The offset only applies for tips whose attach location is
     * NORTH or SOUTH
     * @param offsetY Indicates the vertical offset from the anchor point for the
     * balloon. The offset only applies for tips whose attach location is EAST or
     * WEST
     * @return the balloon tip object.
     */
    public static BalloonTip showBalloonTip(String header, String message,
            int closeDelay, Component source, Orientation orientation,
            AttachLocation attachLocation, int offsetX, int offsetY) throws Exception {
        try {
            BalloonContentPanel contentPanel = new BalloonContentPanel(header, message, offsetY, offsetX);
            return createBalloonTip(contentPanel, source,
                    orientation, attachLocation, closeDelay);


        } catch (Exception e) {
            String trace = stackTraceToString(e);
            throw new Exception("Exception caught while getting balloon tool tip Error-" + e.getMessage() + " stacktrace " + trace);
        }
    }

    /**
     * Display Balloon tool tip with an icon. Fixed values are used instead of
     * closeDelay, offsetX and offsetY.
     *
     * @param header Header displayed on Balloon tool tip
     * @param message Message displayed on Balloon tool tip
     * @param image Icon displayed on Balloon tool tip
     * @param closeDelay not used
     * @param source The component on which it attaches the balloon tip
     * @param orientation The way that the balloon should be rendered relative to
     * the attachedComponent
     * @param attachLocation Indicates the location on the attachedComponent's
     * edge that the tip should be attached
     * @param offsetX not used
     * @param offsetY not used
     * @return the balloon tip object.
     */
    public static BalloonTip showBalloonTipWithIcon(String header, String message, ImageIcon image,
            int closeDelay, Component source, Orientation orientation,
            AttachLocation attachLocation, int offsetX, int offsetY) throws Exception {
        try {
            BalloonContentPanel contentPanel = new BalloonContentPanel(header, message, image, 300, 50);

            return createBalloonTip(contentPanel, source,
                    orientation, attachLocation, 5);

        } catch (Exception e) {
            String trace = stackTraceToString(e);
            throw new Exception("Exception caught while getting balloon tool tip Error-" + e.getMessage() + " stacktrace " + trace);
        }
    }

    private static BalloonTip createBalloonTip(BalloonContentPanel contentPanel,
            Component source, Orientation orientation, AttachLocation attachLocation, int closeDelay) throws Exception {
        try {


            // source must be a JComponent. Any other Component fails this cast, and the failure
            // comes back as the wrapped Exception.
            BalloonTip balloonTip = new BalloonTip((JComponent) source, contentPanel,
                    new RoundedBalloonStyle(5, 5, new Color(255, 255, 170), Color.BLACK),
                    orientation, attachLocation, 15, 15, false);
            // Same pale yellow as the balloon style's fill, so the component background matches
            // the balloon.
            balloonTip.setBackground(new Color(255, 255, 170));
            balloonTip.setPadding(0);
            balloonTip.setAutoscrolls(true);
            balloonTip.setVisible(true);

            //ALLWAYS AUTO HIDE.
            BalloonTipHider tipHider = new BalloonTipHider(closeDelay, balloonTip);
            tipHider.start();
            return balloonTip;

        } catch (Exception e) {
            String trace = stackTraceToString(e);
            throw new Exception(
                    "Exception caught while show balloon tool tip. Error-"
                    + e.getMessage()
                    + " stacktrace "
                    + trace);
        }
    }

    // Get time difference 
    public static String getTimeDifference(String startTime, String endTime) throws Exception {
        try {
            Date startDate = org.jets3t.service.utils.ServiceUtils.parseIso8601Date(startTime);
            Date endDate = org.jets3t.service.utils.ServiceUtils.parseIso8601Date(endTime);

            // Calculate the result in milliseconds
            double difference = endDate.getTime() - startDate.getTime();

            // For example, end 90 seconds after start gives " 1.50 minutes". An end before start
            // gives a negative millisecond count.
            return formatDuration(difference);
        } catch (RuntimeException e) {
            String trace = stackTraceToString(e);
            throw new Exception(
                    "Exception caught while getting Time Difference Error-"
                    + e.getMessage()
                    + " stacktrace "
                    + trace);

        }
    }

    /**
     * A method for converting long to Date and Time as a string
     *
     * @param time the milliseconds as long
     * @return The Date and Time as a string format.
     */
    public static String formatMillisToDate(long time) throws Exception {
        try {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeInMillis(time);
            // Date.toString always uses the fixed English pattern "EEE MMM dd HH:mm:ss zzz yyyy"
            // in the default time zone. The locale given to the Calendar has no effect on it.
            return calendar.getTime().toString();
        } catch (RuntimeException e) {
            String trace = stackTraceToString(e);
            throw new Exception("Exception while long To Date String Error-"
                    + e.getMessage() + " stacktrace " + trace);
        }
    }

    /**
     * A method for converting milliseconds into durations such as days, hours,
     * minutes and seconds.
     *
     * @param time The difference between the t1 and t2 in milliseconds
     * @return The formatted date from time difference in string.
     */
    public static String formatDuration(double time) {
        try {
            double d = time;
            double value;
            String dateString = "";
            // DecimalFormat takes its decimal separator from the default locale, and ".00" prints
            // no leading zero. In an English locale, 0.5 prints as ".50".
            DecimalFormat decimalFormat = new DecimalFormat(".00");
            // Worked values: 500 gives " 500.00 milliseconds", 1,500 gives " 1.50 seconds", 90,000
            // gives " 1.50 minutes", 5,400,000 gives " 1.50 hours" and 129,600,000 gives " 1.50
            // days". Every result starts with a space. Negative input always lands in this branch,
            // for example -5000 gives " -5000.00 millisecond".
            if (d < 1000) {
                value = d;
                dateString = " " + decimalFormat.format(value) + " millisecond";
            } else if ((d / 1000) < 60) {
                value = d / 1000;
                dateString = " " + decimalFormat.format(value) + " second";
            } else if ((d / (1000 * 60)) < 60) {
                value = d / (1000 * 60);
                dateString = " " + decimalFormat.format(value) + " minute";
            } else if ((d / (1000 * 60 * 60)) < 24) {
                value = d / (1000 * 60 * 60);
                dateString = " " + decimalFormat.format(value) + " hour";
            } else {
                // 1000 * 60 * 60 * 24 is 86,400,000, well inside int range, so the products cannot
                // overflow before the division.
                value = d / (1000 * 60 * 60 * 24);
                dateString = " " + decimalFormat.format(value) + " day";
            }
            // Plural only above 1, so exactly one unit reads " 1.00 second".
            if (value > 1) {
                dateString = dateString + "s";
            }

            return dateString;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Compare the file name of source file and target file
     *
     * @param source source file
     * @param target target file
     * @return True if source and target files have same name otherwise False
     */
    public static boolean hasSameName(File source, File target) {
        boolean flag = false;
        try {
            // The comparison is case-sensitive. A null argument is swallowed and reported as
            // false.
            if (source.getName().equals(target.getName())) {
                flag = true;
            }
        } catch (Exception e) {
        }

        return flag;
    }

    /**
     * Set fixed size of a component.
     *
     * @param component a component object
     * @param dimension size of component
     */
    public static void setFixedSize(Component component, Dimension dimension) {
        // Equal minimum, maximum and preferred sizes stop layout managers that honor them from
        // resizing the component.
        component.setMinimumSize(dimension);
        component.setMaximumSize(dimension);
        component.setPreferredSize(dimension);
    }

    /**
     * Checks whether the file is one of the file system roots.
     *
     * @param file
     * @return true if the file is a root directory
     */
    public static synchronized boolean isRootDirectory(File file) throws Exception {
        try {
            boolean flag = false;
            File[] roots = File.listRoots();
            for (int i = 0; i < roots.length; i++) {
                // File.equals compares abstract paths without resolving them. The comparison is
                // case-insensitive on Windows and case-sensitive on Unix, so "C:\" matches a root
                // but "C:" or a relative path does not.
                if (file.equals(roots[i])) {
                    flag = true;
                }
            }
            return flag;
        } catch (RuntimeException e) {
            String trace = stackTraceToString(e);
            throw new Exception("Exception caught while checking root Directory Error-"
                    + e.getMessage() + " stacktrace " + trace);
        }

    }

    /**
     * Returns a string formatted time in the specified pattern
     *
     * @return gives formatted date (Now)
     * @param pattern used for formating date.
     */
    public static synchronized String formatNow(String pattern) throws Exception {
        try {

            // An empty pattern falls back to local time as yyyy-MM-dd'T'HH:mm:ss, with no zone or
            // milliseconds. A null pattern throws here and comes back as the wrapped Exception.
            if (pattern.equalsIgnoreCase("")) {
                pattern = "yyyy-MM-dd'T'HH:mm:ss";
            }
            Calendar calendar = Calendar.getInstance();
            //Formate the date according to date pattern
            SimpleDateFormat formatter;
            if (pattern != null && !pattern.equalsIgnoreCase("")) {
                // A new formatter per call, because SimpleDateFormat keeps mutable state and must
                // not be shared between threads.
                formatter = new SimpleDateFormat(pattern, Locale.getDefault());
            } else {
                formatter = new SimpleDateFormat();
            }
            //Get the current date
            return formatter.format(calendar.getTime());

        } catch (RuntimeException e) {
            String trace = stackTraceToString(e);
            throw new Exception(
                    "Exception caught while calculating time (now) Error-"
                    + e.getMessage() + " stacktrace " + trace);
        }
    }

    /**
     * The current time in the given pattern, as formatNow gives it; "" gives yyyy-MM-dd'T'HH:mm:ss.
     */
    public static String getCurrentTime(String pattern) throws Exception {
        return formatNow(pattern);
    }

    /**
     * Today's date in the given pattern, as formatNow gives it.
     */
    public static String formatCurrentDate(String pattern) throws Exception {
        return formatNow(pattern);
    }

    /**
     * The items joined with commas, as joinStrings gives them.
     */
    public static String formatNow(String[] items) {
        return joinStrings(items);
    }

    /*
     Saves the proxy user, password and domain in the given xml file.
     */
    public static synchronized void saveProxySettings(String user, String password,
            String domain, File xml) throws Exception {

        try {
            //please remove the existing proxy value first.
            removeElementsFromConfig("ProxySettings");
            // The removal above has already parsed, changed and rewritten the application config
            // file. When xml is that same file, the parse below finds no ProxySettings node and a
            // fresh one is built. For any other file, its existing ProxySettings children are kept
            // and the new ones are appended after them.
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = factory.newDocumentBuilder();
            Document doc = docBuilder.parse(xml);
            Node root = doc.getElementsByTagName("root").item(0);
            Node node = doc.getElementsByTagName("ProxySettings").item(0);

            // Add new node tag

            if (node == null) {
                node = doc.createElement("ProxySettings");
                root.appendChild(node);
            }
            // Appending a node that is already a child of root moves it to the end; it is not
            // duplicated.
            root.appendChild(node);
            Element pu = doc.createElement("ProxyUser");
            XmlDocument.setNodeText(doc, pu, user);
            node.appendChild(pu);

            Element pp = doc.createElement("ProxyPassword");
            XmlDocument.setNodeText(doc, pp,
                    password);
            node.appendChild(pp);

            Element pd = doc.createElement("ProxyDomain");
            XmlDocument.setNodeText(doc, pd, domain);
            node.appendChild(pd);
            saveDocument(doc, xml.getAbsolutePath());
        } catch (RuntimeException e) {

            String trace = stackTraceToString(e);
            throw new Exception(
                    "Exception caught while inserting Proxy UserPassword Error-"
                    + e.getMessage()
                    + " stacktrace "
                    + trace);
        }
    }

    /*
     Saves the temporary proxy settings in the given xml file.
     */
    public static synchronized void saveTempProxySettings(String user,
            String password, String domain, String proxyhost,
            String proxyport, File xml) throws Exception {
        try {

            //please remove the existing proxy value first.
            removeElementsFromConfig("TempProxySettings");
            // Same order as saveProxySettings: the removal applies to the application config file,
            // which is rewritten before xml is parsed here.
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = factory.newDocumentBuilder();
            Document doc = docBuilder.parse(xml);
            Node root = doc.getElementsByTagName("root").item(0);

            Node node = doc.getElementsByTagName("TempProxySettings").item(0);

            // Add new node tag
            if (node == null) {
                node = doc.createElement("TempProxySettings");
                root.appendChild(node);
            }
            // Moves an existing TempProxySettings node to the end of root; it does not add a
            // second one.
            root.appendChild(node);
            Element pu = doc.createElement("TempProxyUser");
            XmlDocument.setNodeText(doc, pu, user);
            node.appendChild(pu);

            Element pp = doc.createElement("TempProxyPassword");
            XmlDocument.setNodeText(doc, pp,
                    password);
            node.appendChild(pp);

            Element pd = doc.createElement("TempProxyDomain");
            XmlDocument.setNodeText(doc, pd, domain);
            node.appendChild(pd);

            Element ph = doc.createElement("TempProxyHost");
            XmlDocument.setNodeText(doc, ph, proxyhost);
            node.appendChild(ph);

            Element pt = doc.createElement("TempProxyPort");
            XmlDocument.setNodeText(doc, pt, proxyport);
            node.appendChild(pt);

            saveDocument(doc, xml.getAbsolutePath());
        } catch (RuntimeException e) {

            String trace = stackTraceToString(e);
            throw new Exception(
                    "Exception caught while inserting Temp Proxy UserPassword Error-"
                    + e.getMessage()
                    + " stacktrace "
                    + trace);


        }
    }

    /**
     * Save elements to root document of Xml file.
     *
     * @param x_position The x position of the component.
     * @param y_position The y position of the component.
     * @param width The width of the component.
     * @param height The height of the component.
     * @param xmlFile The xmlfile where the elements need to added.
     * @param type The root element name to be added in xml.
     * @param dividerLocation The divider location of the component.
     * @param addXYposition Weather the position of component need to added to
     * xml
     */
    public static synchronized void saveUiConfig(double x_position, double y_position, double width,
            double height, File xmlFile, String type, int dividerLocation, boolean addXYposition) throws Exception {
        try {
            // A missing file is silently left alone; it is not created.
            if (!xmlFile.exists()) {
                return;
            }
            // Every element named type is removed anywhere in the file, with the name compared
            // case-insensitively, and the file is saved. The reparse below then normally finds no
            // such node and builds a fresh one under BEUIConfig.
            removeXmlElements(type, xmlFile.getAbsolutePath());
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = factory.newDocumentBuilder();
            Document doc = docBuilder.parse(xmlFile);
            Node root = doc.getElementsByTagName("root").item(0);
            Node node = doc.getElementsByTagName(type).item(0);
            // Add new node tag
            if (node == null) {
                // A missing BEUIConfig container is created under root first, then the type node
                // inside it.
                Node rootNode = doc.getElementsByTagName("BEUIConfig").item(0);
                if (rootNode == null) {
                    rootNode = doc.createElement("BEUIConfig");
                    root.appendChild(rootNode);
                }
                node = doc.createElement(type);
                rootNode.appendChild(node);
            }
            //If width and height -ve( -1.0) That means nedd not to save width and height 
            if (height != -1.0) {
                Element h = doc.createElement("Height");
                XmlDocument.setNodeText(doc, h, String.valueOf(height));
                node.appendChild(h);
            }
            if (width != -1.0) {
                Element w = doc.createElement("Width");
                XmlDocument.setNodeText(doc, w, String.valueOf(width));
                node.appendChild(w);
            }
            if (addXYposition) {
                Element x = doc.createElement("XPosition");
                XmlDocument.setNodeText(doc, x, String.valueOf(x_position));
                node.appendChild(x);
                Element y = doc.createElement("YPosition");
                XmlDocument.setNodeText(doc, y, String.valueOf(y_position));
                node.appendChild(y);
            }

            // A negative divider location means no DividerLocation element is written.
            if (dividerLocation >= 0) {
                Element dl = doc.createElement("DividerLocation");
                XmlDocument.setNodeText(doc, dl, String.valueOf(dividerLocation));
                node.appendChild(dl);
            }

            // Strips whitespace-only text left by the previous indented save. Otherwise the
            // indenting in saveDocument would stack more blank lines on every rewrite.
            trimWhitespaceNodes((Element) root);
            saveDocument(doc, xmlFile.getAbsolutePath());
        } catch (RuntimeException e1) {
            String trace = stackTraceToString(e1);

            throw new Exception(
                    "Exception caught while inserting UIConfig Error-"
                    + e1.getMessage()
                    + " stacktrace "
                    + trace);

        }
    }

    /**
     * Checks a bucket name: it is invalid if it is longer than 63 characters,
     * starts with a period, contains an upper case letter or an underscore, or
     * starts with "/" followed by a period.
     *
     * @param bucketname
     * @return true if the bucket name is invalid
     */
    public static synchronized boolean isInvalidBucketName(String bucketname) throws Exception {
        try {
            //Check bucketlength greater than 63
            if (bucketname.length() > 63) {
                return true;
            }
            if (bucketname.startsWith(".")) {
                return true;
            }
            // Any upper case ASCII letter or underscore makes the name invalid. For example,
            // "my.bucket" is valid but "MyBucket" and "my_bucket" are not. The empty string passes
            // every check and returns false.
            Pattern p = Pattern.compile("[A-Z_]");
            Matcher m = p.matcher(bucketname);
            if (m.find()) {
                return true;
            }

            if (bucketname.startsWith("/")) {
                // This needs at least two characters. A bare "/" makes substring throw
                // StringIndexOutOfBoundsException, rethrown as the wrapped Exception.
                if (bucketname.substring(1, 2).startsWith(".")) {

                    return true;
                }
            }
        } catch (RuntimeException e) {
            String trace = stackTraceToString(e);

            throw new Exception(
                    "Exception caught while checking BucketName Error-"
                    + e.getMessage()
                    + " stacktrace "
                    + trace);

        }
        return false;
    }

    /**
     * This method sets the xml tag value in xml file.
     *
     * @param xmlFilePath The xml file path need to set the the tag value
     * @param parentNodeName The parent node name in xml
     * @param childNodeName The child tag name to be set the value
     * @param childNodeValue The value that should be set to tag.
     * @param appendIfNotExist not used; a missing tag is always created
     * @return True if tag value set is sucessfull otherwise false
     */
    public static synchronized boolean setXmlTagValue(String xmlFilePath,
            String parentNodeName, String childNodeName, String childNodeValue, boolean appendIfNotExist) throws Exception {
        try {
            boolean flag = false;
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
            File xmlFile = new File(xmlFilePath);
            if (!xmlFile.exists()) {
                return flag;
            } 
            Document doc = docBuilder.parse(xmlFile);
            Node parentNode = doc.getElementsByTagName(parentNodeName).item(0);
            // The child is looked up in the whole document, not only under parentNodeName. A
            // same-named element under another parent is updated instead of a new one being
            // created.
            Node childNode = doc.getElementsByTagName(childNodeName).item(0);
            // Add new node tag
            if (childNode == null) {
                childNode = doc.createElement(childNodeName);
                // When the parent element is missing as well, parentNode is null and appendChild
                // throws. The caller gets the wrapped Exception.
                parentNode.appendChild(childNode);
            }
            XmlDocument.setNodeText(doc, childNode, childNodeValue);
            saveDocument(doc, xmlFilePath);
            flag = true;
            return flag;
        } catch (RuntimeException e) {
            String trace = stackTraceToString(e);
            throw new Exception(
                    "Exception caught while setting  TagValue Error-" + e.getMessage() + " stacktrace " + trace);
        }
    }

    /**
     * sets the xml tag
     *
     * @param xmlFilePath
     * @param tagname
     * @param text
     */
    public static synchronized boolean setXmlTagValue(String xmlFilePath,
            String tagname, String text) throws Exception {
        Document tempDoc;
        // Locks the path String instance. Two calls exclude each other only when they pass the
        // same String object, such as the same constant. The static synchronized modifier already
        // serializes these methods on the class lock.
        synchronized (xmlFilePath) {
            try {
                File tempFile = new File(xmlFilePath);
                if (!tempFile.exists()) {
                    return false;
                }
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder docBuilder = factory.newDocumentBuilder();

                tempDoc = docBuilder.parse(new File(xmlFilePath));
                if (tempDoc == null) {
                    return false;
                }
                NodeList xmlTagNode = tempDoc.getElementsByTagName(tagname);
                if (xmlTagNode == null) {
                    return false;
                }
                Node xmlTagTextNode = xmlTagNode.item(0);
                XmlDocument.setNodeText(tempDoc, xmlTagTextNode, text);
                saveDocument(tempDoc, xmlFilePath);
                return true;

            } catch (RuntimeException e) {
                String trace = stackTraceToString(e);
                throw new Exception(

                        "Exception caught while setting  TagValue Error-" + e.getMessage() + " stacktrace " + trace);
            }
        }

    }

    /**
     * To obtain the text of the first tag with the given name
     *
     * @param xmlFilePath The xml file containing the tag
     * @param tagName The name of the tag
     * @return the tag text, null if the file or tag is missing, or an empty
     * string if the file ends prematurely
     */
    public static synchronized String getXmlTagValue(String xmlFilePath, String tagName) throws Exception {
        Document tempDoc;
        synchronized (xmlFilePath) {
            try {
                File tempFile = new File(xmlFilePath);
                if (!tempFile.exists()) {
                    return null;
                }
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder docBuilder = factory.newDocumentBuilder();
                tempDoc = docBuilder.parse(new File(xmlFilePath));
                NodeList xmlTagNode = tempDoc.getElementsByTagName(tagName);
                if (xmlTagNode == null || xmlTagNode.getLength() == 0) {
                    return null;
                }
                if (xmlTagNode.item(0) != null) {
                    return XmlDocument.getFirstText(tempDoc, xmlTagNode.item(0));
                }
            } catch (SAXParseException e) {
                // Compared against the parser's exact English message, so an empty or truncated
                // file reads as an empty value instead of an error.
                if (e.getMessage().equalsIgnoreCase("Premature end of file.")) {
                    return "";
                }
                String trace = stackTraceToString(e);
                throw new Exception(
                        "Exception while reading FromXML Error-0" +
                        e.getMessage() + " stacktrace " + trace);
            } catch (RuntimeException re) {
                String trace = stackTraceToString(re);
                throw new Exception(
                        "Exception while  reading FromXML Error-"
                        + re.getMessage()
                        + " stacktrace "
                        + trace);
            }


        }
        return null;
    }

    /**
     * Remove Nodes with specified NodeType and NodeName from xml file.
     *
     * @param toRemove Node from which elements are need to remove.
     * @param type Element type needs to remove
     * @param name Element name need be removed from xml
     */
    private static synchronized void removeNodes(Node toRemove, short type, String name) throws Exception {
        try {
            // Matches nodes of the given type whose name equals name ignoring case; a null name
            // matches every node of that type. A matched node is removed along with its subtree,
            // so nothing below it is visited. Starting from a Document is fine: the document node
            // itself is never an element.
            if (toRemove.getNodeType() == type && (name == null || toRemove.getNodeName().equalsIgnoreCase(name))) {
                toRemove.getParentNode().removeChild(toRemove);
            } else {
                // Visit the children
                NodeList children = toRemove.getChildNodes();

                for (int i = children.getLength() - 1; i >= 0; i--) {
                    removeNodes(children.item(i), type, name);
                }

            }
        } catch (RuntimeException e) {

            String trace = stackTraceToString(e);
            throw new Exception("Exception while removing All Error-" + e.getMessage() + " stacktrace " + trace);
        }
    }

    /**
     * Remove XML element from specified XML file.
     *
     * @param type Element type needs to be removed from xml
     * @param xmlFilePath Name of the xml file from where the element to be removed
     */
    public static synchronized void removeXmlElements(String type, String xmlFilePath) throws Exception {
        synchronized (xmlFilePath) {
            try {
                File tempFile = new File(xmlFilePath);
                if (!tempFile.exists()) {
                    return;
                }
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder docBuilder = factory.newDocumentBuilder();
                Document tempDoc = docBuilder.parse(new File(xmlFilePath));
                // The file is rewritten even when nothing was removed.
                removeNodes(tempDoc, Node.ELEMENT_NODE, type);
                saveDocument(tempDoc, xmlFilePath);

            } catch (RuntimeException e1) {

                String trace = stackTraceToString(e1);
                throw new Exception("Exception while removing All Element Error-" + e1.getMessage() + " stacktrace " + trace);
            }

        }
    }

    /**
     * Remove nodes from the configuration xml file.
     *
     * @param type name of the nodes to remove.
     */
    private static synchronized void removeElementsFromConfig(String type) throws Exception {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = factory.newDocumentBuilder();
            // Unlike removeXmlElements there is no existence check. A missing config file makes
            // parse throw its IOException straight to the caller, without wrapping.
            Document tempDoc = docBuilder.parse(new File(AppConfigBase.lordaRaConfigFile));
            removeNodes(tempDoc, Node.ELEMENT_NODE, type);
            saveDocument(tempDoc, AppConfigBase.lordaRaConfigFile);

        } catch (RuntimeException e1) {

            String trace = stackTraceToString(e1);
            throw new Exception("Exception while removing AllElement(1) Error-" + e1.getMessage() + " stacktrace " + trace);
        }
    }

    /**
     * Remove child elements from root element of Xml document.
     *
     * @param choice the root element name to be removed from xml document.
     * @param xmlFilePath xml file path from where the element to be removed.
     */
    public static synchronized void removeCredentials(String choice, String xmlFilePath) throws Exception {
        XmlDocument document = null;
        NodeList nodeList = null;
        synchronized (xmlFilePath) {
            try {
                String xmlFile = xmlFilePath;
                File xml = new File(xmlFile);
                if (!xml.exists()) {
                    return;
                }
                String xpath = "/root/" + choice;
                document = new XmlDocument(xml);
                nodeList = document.selectNodesFromFile(xmlFile, xpath);
                int length = nodeList.getLength();
                // Each removeXmlElements call reparses and rewrites the whole file. It removes
                // every element named choice anywhere in the file, not only under /root, and the
                // loop repeats that once per node the XPath found. When nothing matches, the file
                // is left untouched.
                for (int index = 0; index < length; index++) {
                    removeXmlElements(choice, xmlFile);
                }
            } catch (RuntimeException e1) {
                String trace = stackTraceToString(e1);
                throw new Exception("Exception while removing Credentials Error-" + e1.getMessage() + " stacktrace " + trace);
            }
        }
    }

    /**
     * This method return the parent container (JFrame or JDialog).
     *
     * @param comp Container.
     * @return Parent container.
     */
    public static synchronized Window findParentWindow(Container comp) {
        if (comp == null) {
            return null;
        }
        try {
            // Walks up the parent chain and returns the first JDialog or JFrame. Other window
            // types are passed over, and null comes back when none is found.
            if (comp instanceof JDialog) {
                return (Window) comp;
            } else if (comp instanceof JFrame) {
                return (Window) comp;
            } else {
                return findParentWindow(comp.getParent());
            }
        } catch (RuntimeException e1) {
            String trace = stackTraceToString(e1);
            return null;
        }
    }

    /**
     * The JDialog or JFrame that holds the given component; see findParentWindow.
     */
    public static Window getParentWindow(Container comp) {
        return findParentWindow(comp);
    }

    /**
     * The window that owns the given dialog, or null when it has none.
     */
    public static Window findOwnerDialog(JDialog dialog) {
        return dialog.getOwner();
    }

    /**
     * Lays the container out again and repaints it.
     */
    public static void refreshContainer(Container container) {
        container.validate();
        container.repaint();
    }

    /**
     * Save Document to specified filePath.
     *
     * @param doc the Document need to be saved in file.
     * @param filePath the path to save the document.
     */
    public static synchronized void saveDocument(Document doc, String filePath) throws Exception {
        // The file is written in place. Concurrent writers are kept apart only by the class lock
        // and by callers that pass the same String instance.
        synchronized (filePath) {
            try {
                // A new Transformer is created per call because Transformer instances are not
                // meant to be shared between threads.
                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                DOMSource source = new DOMSource(doc);
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                transformer.setOutputProperty(OutputKeys.VERSION, "1.0");
                // The writer below must use the same charset as this property. Otherwise the XML
                // declaration would name an encoding the bytes are not in.
                transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                File tempPath = new File(filePath);
                if (!tempPath.exists()) {
                    try {
                        // Parent directories are created only when the file is missing. A bare
                        // file name has no parent, and the resulting NullPointerException comes
                        // back as "Unable to create path".
                        tempPath.getParentFile().getAbsoluteFile().mkdirs();
                    } catch (Exception e) {
                        String trace = stackTraceToString(e);
                        throw new Exception("Unable to create path " + tempPath.getAbsolutePath() + " StackNum " + trace + " Error : " + e.toString());
                    }
                }
                // Every save overwrites the whole file with the serialized document.
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath), "UTF-8"));
                try {
                    transformer.transform(source, new StreamResult(writer));
                } finally {
                    writer.close();
                }
            } catch (RuntimeException e1) {

                String trace = stackTraceToString(e1);
                throw new Exception("Exception while saving Document Error-" + e1.getMessage() + " stacktrace " + trace);
            }
        }
    }

    /**
     * byteConverter gets converts bytes to other formats such as KB, MB, GB, and
     * TB.
     *
     * @param bytes is passed as a Double
     * @return This function returns the converted byte formats as a string.
     */
    public static synchronized String formatBytes(Double bytes) throws Exception {

        try {
            String byteString = null;
            // Binary units with the default-locale decimal separator. For example, 1,536 gives
            // "1.50 KB" and 1,048,576 gives "1.00 MB" in an English locale.
            DecimalFormat df = new DecimalFormat("0.00");
            // A null argument fails on unboxing and is rethrown as a wrapped Exception. NaN
            // matches no branch, so null is returned.
            if (bytes >= Math.pow(1024, 4)) {
                Double tb;
                tb = bytes / Math.pow(1024, 4);
                byteString = df.format(tb) + " TB";
            } else if (bytes >= Math.pow(1024, 3) && bytes < Math.pow(1024, 4)) {
                Double gb;
                gb = bytes / Math.pow(1024, 3);
                byteString = df.format(gb) + " GB";
            } else if (bytes >= Math.pow(1024, 2) && bytes < Math.pow(1024, 3)) {
                Double mb;
                mb = bytes / Math.pow(1024, 2);
                byteString = df.format(mb) + " MB";
            } else if (bytes >= 1024 && bytes < Math.pow(1024, 2)) {
                Double kb;
                kb = bytes / 1024;
                byteString = df.format(kb) + " KB";
            } else if (bytes < 1024) {
                // Negative values end up here, for example -5 gives "-5.00 B".
                byteString = df.format(bytes) + " B";
            }
            return byteString;

        } catch (RuntimeException e) {

            String trace = stackTraceToString(e);
            throw new Exception("Exception in byteConverter Error-" + e.getMessage() + " stacktrace " + trace);
        }
    }

    /**
     * Update table with empty elements
     *
     * @param tableView the jxtable object
     * @return true if table has been cleared.
     */
    public static synchronized boolean clearJXTable(JTable tableView) {
        try {
            boolean flag = false;
            if (tableView == null) {
                return false;
            }
            tableView.clearSelection();
            // A model that is not a DefaultTableModel throws here; the catch turns that into
            // false.
            DefaultTableModel defaultTableModel = (DefaultTableModel) tableView.getModel();
            if (defaultTableModel != null) {
                // Rows are removed from the top one at a time, and each removal fires its own
                // table event.
                while (defaultTableModel.getRowCount() > 0) {
                    defaultTableModel.removeRow(0);
                }
                flag = true;
            }
            return flag;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Removes every row of the table, as clearJXTable does; false when it could not.
     */
    public static boolean clearTable(JTable tableView) {
        return clearJXTable(tableView);
    }

    /**
     * Refreshes a queue table: once no row holds a job any more (column 10, which the workers
     * clear when their item ends), the finished rows are taken out so that the next chunk can be
     * read; otherwise the table is repainted with the current rows of its model.
     */
    public static void refreshTable(JTable tableView) {
        for (int row = 0; row < tableView.getModel().getRowCount(); row++) {
            if (tableView.getModel().getValueAt(row, 10) != null) {
                tableView.revalidate();
                tableView.repaint();
                return;
            }
        }
        clearJXTable(tableView);
    }

    /**
     * This method clear the table.
     *
     * @param tableView is JTable object.
     */
    public static synchronized void emptyTable(JTable tableView) throws Exception {
        try {

            // Only DefaultTableModel is supported. Any other model throws ClassCastException,
            // rethrown as a wrapped Exception.
            DefaultTableModel defaultTableModel = (DefaultTableModel) tableView.getModel();
            while (defaultTableModel.getRowCount() > 0) {
                defaultTableModel.removeRow(0);
            }

        } catch (RuntimeException e1) {

            String trace = stackTraceToString(e1);
            throw new Exception("Exception while doing EmptyTable(JTable) Error-" + e1.getMessage() + " stacktrace " + trace);
        }
    }

    public static synchronized Vector getColumnValues(DefaultTableModel dtm, int colIndex) throws Exception {
        Vector sourceNames;
        try {

            sourceNames = new Vector();
            // Values are collected in row order; an empty model gives an empty Vector.
            int rowCount = dtm.getRowCount();

            for (int r = 0; r < rowCount; r++) {
                sourceNames.add(dtm.getValueAt(r, colIndex));
            }


        } catch (RuntimeException e1) {

            String trace = stackTraceToString(e1);
            throw new Exception("Exception while getting Values From Table Error-" + e1.getMessage() + " stacktrace " + trace);
        }
        return sourceNames;
    }

    /*
    Removes the first row whose "File" column holds "...".
     */
    public static synchronized boolean removeUpRow(DefaultTableModel defaultModel) throws Exception {
        boolean found = false;
        try {
            int rowCount = defaultModel.getRowCount();

            for (int rowNum = 0; rowNum < rowCount; rowNum++) {
                // findColumn returns -1 when there is no "File" column, so the method then returns
                // false without removing anything.
                int columnNum = defaultModel.findColumn("File");
                if (columnNum >= 0) {
                    // A non-String value in the File column throws ClassCastException, and a null
                    // one throws NullPointerException. Both are rethrown wrapped.
                    String colValue = (String) defaultModel.getValueAt(rowNum, columnNum);
                    if (colValue.equalsIgnoreCase("...")) {
                        defaultModel.removeRow(rowNum);
                        found = true;
                        // Stopping right after the removal keeps the loop from reading past the
                        // shrunken model with the old rowCount.
                        break;
                    }
                }
            }
            return found;
        } catch (RuntimeException e1) {
            String trace = stackTraceToString(e1);
            throw new Exception(
                    "Exception while moving UPRow Error-"
                    + e1.getMessage()
                    + " stacktrace "
                    + trace);
        }
    }

    /**
     * To convert xml string with xml content to an instance of org.w3c.dom.Document.
     *
     * @param XMLStringInput The Xml string which neeeds to be converted
     * @return New org.w3c.dom.Document parsed from the input string.
     */
    public static synchronized Document parseXmlString(String XMLStringInput) throws Exception {
        Document doc = null;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // This only applies to elements whose content model a DTD declares. With the external
            // DTD not loaded, whitespace text usually stays in the tree.
            dbf.setIgnoringElementContentWhitespace(true);
            // do not resolve external entities or DTDs
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // The Apache feature name belongs to Xerces. A parser that does not know it throws
            // ParserConfigurationException, which reaches the caller unwrapped because only
            // runtime exceptions are caught.
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder docBuilder = dbf.newDocumentBuilder();

            StringReader sr = new StringReader(XMLStringInput);
            doc = docBuilder.parse(new InputSource(sr));
            return doc;
        } catch (RuntimeException e1) {
            String trace = stackTraceToString(e1);
            throw new Exception(
                    "Exception while getting XmlDocWithXmlContent Error-"
                    + e1.getMessage()
                    + " stacktrace "
                    + trace);
        }
    }

    /**
     * Prints the header at the start of the log file named by the given source.
     *
     * @param label The source whose text is the log file path.
     */
    public static synchronized void writeHeader(TextSource label) {
        try {
            String path = label.getText();
            // A null, empty or error-log path gets no header.
            if (path == null) {
                return;
            } else if (path.equalsIgnoreCase("")) {
                return;
            } else if (path.toLowerCase(Locale.ENGLISH).contains("error")) {
                // Paths containing "error" in any case are skipped, so error logs never get a
                // header.
                return;
            } else {
                File file = new File(path);

                String appenderName;
                // Only a source whose class is named StatisticsAppender gets the extra #Fields
                // line in writeLogHeader.
                appenderName = label.getClass().getSimpleName();
                //call for write log
                writeLogHeader(file, appenderName);
            }
        } catch (RuntimeException e1) {
            String trace = stackTraceToString(e1);
            setButtonTextPosition(errorAppender);
            errorLogger.error("Exception while  writing Header:" + e1.getMessage() + " stacktrace " + trace);
        }

    }

    /**
     * Appends the header lines to the log file.
     */
    private static synchronized void writeLogHeader(File file, String label) {
        FileOutputStream fos = null;
        try {
            // Opened in append mode, so every call adds another header after the existing content
            // rather than replacing it.
            fos = new FileOutputStream(file, true);
            fos.write("#All Copyright to Bucket Explorer \n".getBytes(Charset.forName("UTF-8")));
            fos.write(("#Version: " + BucketConfig.getCurrentName() + "\n").getBytes(Charset.forName("UTF-8")));
            String appenderName = label;
            if (appenderName.equalsIgnoreCase("StatisticsAppender")) {
                fos.write("#Fields:Date Time Status Class Query Offset Hits Result TotalTime \n".getBytes(Charset.forName("UTF-8")));
            }
            fos.flush();
        } catch (IOException io) {
            String trace = stackTraceToString(io);
            errorLogger.error("IOException while  writing CommonData:" + io.getMessage() + " stacktrace " + trace);
        } catch (RuntimeException e1) {

            String trace = stackTraceToString(e1);
            errorLogger.error("Exception while  writing CommonData:" + e1.getMessage() + " stacktrace " + trace);
        } finally {
            try {
                if (fos != null) {
                    fos.close();

                }
            } catch (IOException e1) {
                String trace = stackTraceToString(e1);
                errorLogger.error("Exception while  writing CommonData: Closing FileOutPut stream " + e1.getMessage() + " stacktrace " + trace);
            }
        }

    }

    /**
     * Print the tracing details of features to the log file for debugging
     *
     * @param message is A detail mesage need to be printed in log file
     * @param debug is A string value whether it is on or off
     * @param SetLogger Is A Logger which is used for printing mesage
     */
    public static synchronized void debugTrace(String message, String debug, Logger SetLogger) {
        try {
            // Accepts "on" or "true" in any case. A null flag is caught and logged to errorLogger.
            // The message is written only if the logger's level allows debug.
            if (debug.equalsIgnoreCase("on") || debug.equalsIgnoreCase("true")) {
                SetLogger.debug(message);
            }
        } catch (RuntimeException e1) {

            String trace = stackTraceToString(e1);
            errorLogger.error("Exception while debugTrace Error-" + e1.getMessage() + " stacktrace " + trace);
        }
    }

    /**
     * Adds the appender to this class's debug logger, so LogUtil's debug lines go to it as well.
     */
    public static synchronized void attachAppender(Appender appender) {
        debugLogger.addAppender(appender);
    }

    /**
     * Writes out whatever the error appender still holds, so its log file is complete.
     */
    public static synchronized void flushAppender(SessionLogAppender appender) {
        appender.flush();
    }

    /**
     * This method set the Text position of JButton
     *
     * @param obj is a object of JButton or JtoggleButton
     */
    public static void setButtonTextPosition(Object obj) {
        // Places the text centered below the icon. Objects that are neither JButton nor
        // JToggleButton are left unchanged.
        if (obj instanceof JButton) {
            ((JButton) obj).setHorizontalTextPosition(SwingConstants.CENTER);
            ((JButton) obj).setVerticalTextPosition(SwingConstants.BOTTOM);
        } else if (obj instanceof JToggleButton) {
            ((JToggleButton) obj).setHorizontalTextPosition(SwingConstants.CENTER);
            ((JToggleButton) obj).setVerticalTextPosition(SwingConstants.BOTTOM);
        }
    }

    /**
     * This method computes the center location of screen.So that we can bring mainPanel in centre OF the screen 
     */
    public static synchronized void computeCenterLocation(int mainWidth, int mainHeight) throws Exception {
        try {

            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Dimension screenSize = toolkit.getScreenSize();
            int screenWidth = screenSize.width;
            int screenHeight = screenSize.height;
            // For example, a 1920 x 1080 screen and an 800 x 600 window give centerX 560 and
            // centerY 240. A window larger than the screen gives negative values. Headless
            // environments throw HeadlessException, rethrown wrapped.
            centerX = (screenWidth - mainWidth) / 2;
            centerY = (screenHeight - mainHeight) / 2;
        } catch (RuntimeException e1) {

            String trace = stackTraceToString(e1);
            throw new Exception("Exception while getting CenterLocation Error-" + e1.getMessage() + " stacktrace " + trace);
        }
    }

    /*
    Reads the child values of the nodes selected by nodeName into a hashtable.
     */
    public static synchronized Hashtable readTempProxySettings(String xmlFilePath, String nodeName) throws Exception {
        synchronized (xmlFilePath) {
            NodeList nodeList = null;
            Hashtable proxyHt = null;
            try {
                File xml = new File(xmlFilePath);
                if (!xml.exists()) {
                    return null;
                }
                XmlDocument xmlDocument = new XmlDocument(xml);
                nodeList = xmlDocument.selectNodesFromFile(xmlFilePath, nodeName);
                int length = nodeList.getLength();
                for (int index = 0; index < length; index++) {
                    NodeList childNodes = nodeList.item(index).getChildNodes();
                    xmlDocument = new XmlDocument(xml);
                    // proxyHt is replaced on each pass, so only the last matched node's values are
                    // returned. null is returned when nothing matched or the file is missing.
                    proxyHt = xmlDocument.collectElementValues(childNodes);
                }
                return proxyHt;
            } catch (RuntimeException e1) {
                String trace = stackTraceToString(e1);
                throw new Exception("Exception while -reading TempProxy Error-" + e1.getMessage() + " stacktrace " + trace);

            }
        }

    }

    /**
     * Creates a new configuration xml with default values at the given path.
     */
    public static synchronized void createNewXml(String xmlFilePath) throws Exception {
        synchronized (xmlFilePath) {
            try {
                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
                // create a new document from input source
                Document document = documentBuilder.newDocument();
                // create the root element
                Element root = document.createElement("root");
                // Other methods look this element up by the tag name root, so the name must stay
                // as it is.
                document.appendChild(root);
                //saving the page size into the root
                Element pageSize = document.createElement("PageSize");
                // Each default here must stay in step with validateXmlDefaults, which adds the
                // same tags to older files that lack them.
                XmlDocument.setNodeText(document, pageSize, "1000");
                root.appendChild(pageSize);

                //saving the show ACL into the root
                Element showACl = document.createElement("ShowACL");
                XmlDocument.setNodeText(document, showACl, "true");
                root.appendChild(showACl);

                //saving the chunk size into the root
                Element chunkSize = document.createElement("InternalChunkSize");
                XmlDocument.setNodeText(document, chunkSize, "10");
                root.appendChild(chunkSize);

                //saving the multipart upload size into the root
                Element multiUploadSize = document.createElement("FileSizeForMultipartUpload");
                XmlDocument.setNodeText(document, multiUploadSize, "32");
                root.appendChild(multiUploadSize);


                //saving the multipart copy size into the root
                Element multiCopySize = document.createElement("FileSizeForMultipartCopy");
                XmlDocument.setNodeText(document, multiCopySize, "32");
                root.appendChild(multiCopySize);

                //saving the Upload Ignore List Info to the root
                Element uploadIgnoreList = document.createElement("Upload_Ignore_List");
                XmlDocument.setNodeText(document, uploadIgnoreList, "");
                root.appendChild(uploadIgnoreList);

                //saving the Download Ignore List Info to the root
                Element downloadIgnoreList = document.createElement("Download_Ignore_List");
                XmlDocument.setNodeText(document, downloadIgnoreList, "");
                root.appendChild(downloadIgnoreList);

                //saving the show thumbnail size into the root
                Element showThumbnailSize = document.createElement("Show_Thumbnail_Size");
                XmlDocument.setNodeText(document, showThumbnailSize, "100");
                root.appendChild(showThumbnailSize);

                //saving the content disposition extensions into the root
                Element attachment = document.createElement("AttachContentDispositionForExtension");
                XmlDocument.setNodeText(document, attachment, ".zip,.iso");
                root.appendChild(attachment);

                //Saving the login info into root
                Node node = document.createElement("LastLoginBy");
                Element emailId = document.createElement("EmailId");
                XmlDocument.setNodeText(document, emailId, "");
                node.appendChild(emailId);
                root.appendChild(node);

                //Saving the retry queue count into root
                Element retryCount = document.createElement("RetryQueue");
                XmlDocument.setNodeText(document, retryCount, "3");
                root.appendChild(retryCount);

                //Saving the Maximum Upload Tasks Allowed on screen into root
                Element queueContainerCount = document.createElement("QueueContainerSize");
                XmlDocument.setNodeText(document, queueContainerCount, "500");
                root.appendChild(queueContainerCount);

                Element concurrentThreadsCount = document.createElement("ConcurrentThreads");
                XmlDocument.setNodeText(document, concurrentThreadsCount, "5");
                root.appendChild(concurrentThreadsCount);

                Element BucketList = document.createElement("BucketList");
                root.appendChild(BucketList);

                Element AdmingetBucketList = document.createElement("ThirdPartBucketList");
                root.appendChild(AdmingetBucketList);

                // saveUiConfig stores one child per window type under BEUIConfig. BEMainWindow is
                // created empty.
                Node lordaRaNode = document.createElement("BEUIConfig");
                root.appendChild(lordaRaNode);

                Element bemainElement = document.createElement("BEMainWindow");
                lordaRaNode.appendChild(bemainElement);

                Element showTipOnStartUp = document.createElement("ShowTipOnStartUp");
                XmlDocument.setNodeText(document, showTipOnStartUp, "true");
                root.appendChild(showTipOnStartUp);

                Element commanderConfigFilePath = document.createElement("Commander_Config_File_Path");
                XmlDocument.setNodeText(document, commanderConfigFilePath, "");
                root.appendChild(commanderConfigFilePath);

                Element sendErrorForCommander = document.createElement("Commander_Send_Error_Report");
                XmlDocument.setNodeText(document, sendErrorForCommander, "true");
                root.appendChild(sendErrorForCommander);

                Element copyToTempBeforeUpload = document.createElement("CopyToTempBeforeUpload");
                XmlDocument.setNodeText(document, copyToTempBeforeUpload, "false");
                root.appendChild(copyToTempBeforeUpload);

                Element runningQueueDatafactor = document.createElement("RunningQueueDataFactor");
                XmlDocument.setNodeText(document, runningQueueDatafactor, "100");
                root.appendChild(runningQueueDatafactor);

                //No Days To Keep Queue History
                Element daysToKeepQueueHistory = document.createElement("No_Days_To_Keep_Queue_History");
                XmlDocument.setNodeText(document, daysToKeepQueueHistory, "7");
                root.appendChild(daysToKeepQueueHistory);

                //Multiple Object Per Request Count
                Element objectCountPerRequest = document.createElement("Multiple_Object_Per_Request_Count");
                XmlDocument.setNodeText(document, objectCountPerRequest, "5");
                root.appendChild(objectCountPerRequest);

                //CompareAndActionTypePromptForQueue
                Element comaparePromptBEFOREQueue = document.createElement("CompareAndActionTypePromptForQueue");
                XmlDocument.setNodeText(document, comaparePromptBEFOREQueue, "true");
                root.appendChild(comaparePromptBEFOREQueue);

                Element comapreActionType = document.createElement("ComparerAction");
                XmlDocument.setNodeText(document, comapreActionType, "AskForAction");
                root.appendChild(comapreActionType);

                Element compareNameAndSize = document.createElement("CompareNameAndSize");
                XmlDocument.setNodeText(document, compareNameAndSize, "true");
                root.appendChild(compareNameAndSize);

                Element autoRestore = document.createElement("AutoRestore");
                XmlDocument.setNodeText(document, autoRestore, "false");
                root.appendChild(autoRestore);

                Element restoreActionTobeTaken = document.createElement("RestoreAction");
                XmlDocument.setNodeText(document, restoreActionTobeTaken, "NA");
                root.appendChild(restoreActionTobeTaken);

                Element restoringDays = document.createElement("NumberOfDaysForWhichObjectToBeRestored");
                XmlDocument.setNodeText(document, restoringDays, "10");
                root.appendChild(restoringDays);

                Element skipDiskSpaceBeforeDownload = document.createElement("SkipDiskSizeBeforeDownload");
                XmlDocument.setNodeText(document, skipDiskSpaceBeforeDownload, "10");
                root.appendChild(skipDiskSpaceBeforeDownload);

                Element latestVersion = document.createElement("LatestVersion");
                XmlDocument.setNodeText(document, latestVersion, "");
                root.appendChild(latestVersion);

                Element bucketToolBar = document.createElement("CustomizeBucketToolBar");
                // Stored as one comma-separated string, for example {"a", "b"} becomes "a,b". A
                // null menu array fails in joinStrings.
                XmlDocument.setNodeText(document, bucketToolBar, joinStrings(AppConfigBase.bucketMenuItems));
                root.appendChild(bucketToolBar);

                Element commanderToolBar = document.createElement("CustomizeObjectToolBar");
                XmlDocument.setNodeText(document, commanderToolBar, joinStrings(AppConfigBase.commanderMenuItems));
                root.appendChild(commanderToolBar);

                Element importExportCofigPath = document.createElement("ImportExportCofigPath");
                // homeDir is concatenated with no separator added in between.
                XmlDocument.setNodeText(document, importExportCofigPath, AppConfigBase.homeDir + "ImportExportData/");
                root.appendChild(importExportCofigPath);

                // Authentication, SMTPServers and EdgeLocations are appended last, filled with the
                // sample values from the ensure helpers.
                ensureAuthentication(document, root);
                ensureSmtpServers(document, root);
                ensureEdgeLocations(document, root);

                saveDocument(document, xmlFilePath);
            } catch (RuntimeException e) {

                String trace = stackTraceToString(e);
                throw new Exception("Exception while creating New XML Error-" + e.getMessage() + " stacktrace " + trace);
            }
        }
    }

    /*
    Adds every missing default tag to the configuration xml, converts old time
    values to milliseconds, encrypts tags that still hold plain text and saves
    the file.
     */
    public static synchronized void validateXmlDefaults(String xmlFilePath) throws Exception {
        synchronized (xmlFilePath) {
            try {
                //Tags whose "PlainText:" values are encrypted
                plaintextPaths.add("/root/Authentication/Akey");
                // These paths are added again on every call and nothing here clears the list. A
                // repeated visit finds the values already encrypted: they no longer start with
                // "PlainText:" and are left alone.
                plaintextPaths.add("/root/Authentication/Skey");
                plaintextPaths.add("/root/Authentication/CommanderAKey");
                plaintextPaths.add("/root/Authentication/CommanderSKey");
                plaintextPaths.add("/root/SMTPServers/SMTPServer/Password");

                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder docBuilder = factory.newDocumentBuilder();
                // A missing file makes parse throw its IOException unwrapped. A file that is not
                // well-formed fails the same way with a SAXException.
                Document dom = docBuilder.parse(new File(xmlFilePath));

                Node root = dom.getElementsByTagName("root").item(0);
                // A parsed document always has a document element. If that element is not named
                // root, appending a second one is rejected by the DOM and rethrown as the wrapped
                // Exception.
                if (root == null) {
                    root = dom.createElement("root");
                    dom.appendChild(root);
                }

                // Each default tag counts as present if an element with that name exists anywhere
                // in the document. Only missing tags are added, always at the end of root, so
                // existing values are never overwritten.
                Node pageSizeNode = dom.getElementsByTagName("PageSize").item(0);
                if (pageSizeNode == null) {
                    // create a new element node
                    Element pageSizeElement = dom.createElement("PageSize");
                    // create a new text node
                    XmlDocument.setNodeText(dom, pageSizeElement, "1000");
                    // append the node to the root element 
                    root.appendChild(pageSizeElement);
                }
                Node multiPart = dom.getElementsByTagName("FileSizeForMultipartUpload").item(0);
                if (multiPart == null) {
                    // create a new element node
                    Element multiPartElement = dom.createElement("FileSizeForMultipartUpload");
                    // create a new text node
                    XmlDocument.setNodeText(dom, multiPartElement, "32");
                    // append the node to the root element 
                    root.appendChild(multiPartElement);
                }

                Node multiCopyPart = dom.getElementsByTagName("FileSizeForMultipartCopy").item(0);
                if (multiCopyPart == null) {
                    // create a new element node
                    Element multiCopyPartElement = dom.createElement("FileSizeForMultipartCopy");
                    // create a new text node
                    XmlDocument.setNodeText(dom, multiCopyPartElement, "32");
                    // append the node to the root element 
                    root.appendChild(multiCopyPartElement);
                }

                Node uploadNode = dom.getElementsByTagName("Upload_Ignore_List").item(0);
                if (uploadNode == null) {
                    // create a new element node
                    Element uploadIgnorElement = dom.createElement("Upload_Ignore_List");
                    // create a new text node
                    XmlDocument.setNodeText(dom, uploadIgnorElement, "");
                    // append the node to the root element 
                    root.appendChild(uploadIgnorElement);
                }

                Node downloadNode = dom.getElementsByTagName("Download_Ignore_List").item(0);
                if (downloadNode == null) {
                    // create a new element node
                    Element downloadIgnorElement = dom.createElement("Download_Ignore_List");
                    // create a new text node
                    XmlDocument.setNodeText(dom, downloadIgnorElement, "");
                    // append the node to the root element 
                    root.appendChild(downloadIgnorElement);
                }

                Node thumbnailSizeNode = dom.getElementsByTagName("Show_Thumbnail_Size").item(0);
                if (thumbnailSizeNode == null) {
                    // create a new element node
                    Element thumbnailSizeElement = dom.createElement("Show_Thumbnail_Size");
                    // create a new text node
                    XmlDocument.setNodeText(dom, thumbnailSizeElement, "100");
                    // append the node to the root element 
                    root.appendChild(thumbnailSizeElement);
                }

                Node attachNode = dom.getElementsByTagName("AttachContentDispositionForExtension").item(0);
                if (attachNode == null) {
                    // create a new element node
                    Element attachElement = dom.createElement("AttachContentDispositionForExtension");
                    // create a new text node
                    XmlDocument.setNodeText(dom, attachElement, ".zip,.iso");
                    // append the node to the root element 
                    root.appendChild(attachElement);
                }

                // An existing LastLoginBy is reused. The appendChild below moves it to the end of
                // root on every run.
                Node node = dom.getElementsByTagName("LastLoginBy").item(0);
                if (node == null) {
                    node = dom.createElement("LastLoginBy");
                }
                Node emailIdNode = dom.getElementsByTagName("EmailId").item(0);
                if (emailIdNode == null) {
                    Element emailId = dom.createElement("EmailId");
                    XmlDocument.setNodeText(dom, emailId, "");
                    node.appendChild(emailId);
                }
                root.appendChild(node);

                Node showAclNode = dom.getElementsByTagName("ShowACL").item(0);
                if (showAclNode == null) {
                    // create a new element node
                    Element showAclElement = dom.createElement("ShowACL");
                    // create a new text node
                    XmlDocument.setNodeText(dom, showAclElement, "true");
                    // append the node to the root element 
                    root.appendChild(showAclElement);
                }

                Node chunkNode = dom.getElementsByTagName("InternalChunkSize").item(0);
                if (chunkNode == null) {
                    // create a new element node
                    Element chunkElement = dom.createElement("InternalChunkSize");
                    // create a new text node
                    XmlDocument.setNodeText(dom, chunkElement, "10");
                    // append the node to the root element 
                    root.appendChild(chunkElement);
                }

                Node retryCountNode = dom.getElementsByTagName("RetryQueue").item(0);
                if (retryCountNode == null) {
                    // create a new element node
                    Element retryQueueCountElement = dom.createElement("RetryQueue");
                    // create a new text node
                    XmlDocument.setNodeText(dom, retryQueueCountElement, "3");
                    // append the node to the root element 
                    root.appendChild(retryQueueCountElement);
                }

                Node queueContainerCountNode = dom.getElementsByTagName("QueueContainerSize").item(0);
                if (queueContainerCountNode == null) {
                    // create a new element node
                    Element queueCountElement = dom.createElement("QueueContainerSize");
                    // create a new text node
                    XmlDocument.setNodeText(dom, queueCountElement, "500");
                    // append the node to the root element 
                    root.appendChild(queueCountElement);
                }

                Node concurrentTasksCountNode = dom.getElementsByTagName("ConcurrentThreads").item(0);
                if (concurrentTasksCountNode == null) {
                    // create a new element node
                    Element taskCountElement = dom.createElement("ConcurrentThreads");
                    // create a new text node
                    XmlDocument.setNodeText(dom, taskCountElement, "5");
                    // append the node to the root element 
                    root.appendChild(taskCountElement);
                }

                Node bucketListNode = dom.getElementsByTagName("BucketList").item(0);
                if (bucketListNode == null) {
                    // create a new element node
                    Element bListElement = dom.createElement("BucketList");
                    // append the node to the root element 
                    root.appendChild(bListElement);
                }

                Node adminBucketListNode = dom.getElementsByTagName("ThirdPartBucketList").item(0);
                if (adminBucketListNode == null) {
                    Element adminBucketListElement = dom.createElement("ThirdPartBucketList");
                    // append the node to the root element 
                    root.appendChild(adminBucketListElement);
                }

                Node showTipsNode = dom.getElementsByTagName("ShowTipOnStartUp").item(0);
                if (showTipsNode == null) {
                    // create a new element node
                    Element shElement = dom.createElement("ShowTipOnStartUp");
                    // create a new text node
                    XmlDocument.setNodeText(dom, shElement, "true");
                    // append the node to the root element 
                    root.appendChild(shElement);
                }

                Node copierConfigNode = dom.getElementsByTagName("Commander_Config_File_Path").item(0);
                if (copierConfigNode == null) {
                    // create a new element node
                    Element copierConfigFilePathElement = dom.createElement("Commander_Config_File_Path");
                    // create a new text node
                    XmlDocument.setNodeText(dom, copierConfigFilePathElement, "");
                    // append the node to the root element 
                    root.appendChild(copierConfigFilePathElement);
                }

                Node copierErrorReportNode = dom.getElementsByTagName("Commander_Send_Error_Report").item(0);
                if (copierErrorReportNode == null) {
                    // create a new element node
                    Element copierErrorReport = dom.createElement("Commander_Send_Error_Report");
                    // create a new text node
                    XmlDocument.setNodeText(dom, copierErrorReport, "true");
                    // append the node to the root element 
                    root.appendChild(copierErrorReport);
                }

                Node copyToTempNode = dom.getElementsByTagName("CopyToTempBeforeUpload").item(0);
                if (copyToTempNode == null) {
                    // create a new element node
                    Element copyToTempElement = dom.createElement("CopyToTempBeforeUpload");
                    // create a new text node
                    XmlDocument.setNodeText(dom, copyToTempElement, "false");
                    // append the node to the root element 
                    root.appendChild(copyToTempElement);
                }

                Node runningQueueDataFactorNode = dom.getElementsByTagName("RunningQueueDataFactor").item(0);
                if (runningQueueDataFactorNode == null) {
                    // create a new element node
                    Element runningQueueDataFactorElement = dom.createElement("RunningQueueDataFactor");
                    // create a new text node
                    XmlDocument.setNodeText(dom, runningQueueDataFactorElement, "100");
                    // append the node to the root element 
                    root.appendChild(runningQueueDataFactorElement);
                }

                Node lordaRaNode = dom.getElementsByTagName("BEUIConfig").item(0);
                if (lordaRaNode == null) {
                    lordaRaNode = dom.createElement("BEUIConfig");
                    root.appendChild(lordaRaNode);
                }

                Node bemainElementNode = dom.getElementsByTagName("BEMainWindow").item(0);
                if (bemainElementNode == null) {
                    Element bemainElement = dom.createElement("BEMainWindow");
                    lordaRaNode.appendChild(bemainElement);
                }

                Node daysToKeepQueueHistoryNode = dom.getElementsByTagName("No_Days_To_Keep_Queue_History").item(0);
                if (daysToKeepQueueHistoryNode == null) {
                    Element daysToKeepQueueHistory = dom.createElement("No_Days_To_Keep_Queue_History");
                    // create a new text node
                    XmlDocument.setNodeText(dom, daysToKeepQueueHistory, "7");
                    // append the node to the root element 
                    root.appendChild(daysToKeepQueueHistory);
                }

                Node objectCountPerRequestNode = dom.getElementsByTagName("Multiple_Object_Per_Request_Count").item(0);
                if (objectCountPerRequestNode == null) {
                    Element objectCountPerRequest = dom.createElement("Multiple_Object_Per_Request_Count");
                    // create a new text node
                    XmlDocument.setNodeText(dom, objectCountPerRequest, "5");
                    // append the node to the root element 
                    root.appendChild(objectCountPerRequest);
                }

                //CompareAndActionTypePromptForQueue
                Node comaparePromptBEFOREQueueNode = dom.getElementsByTagName("CompareAndActionTypePromptForQueue").item(0);
                if (comaparePromptBEFOREQueueNode == null) {
                    Element comaparePromptBEFOREQueue = dom.createElement("CompareAndActionTypePromptForQueue");
                    XmlDocument.setNodeText(dom, comaparePromptBEFOREQueue, "True");
                    root.appendChild(comaparePromptBEFOREQueue);
                }
                Node commparerActionUsed = dom.getElementsByTagName("ComparerAction").item(0);
                if (commparerActionUsed == null) {
                    Element comapreActionType = dom.createElement("ComparerAction");
                    XmlDocument.setNodeText(dom, comapreActionType, "AskForAction");
                    root.appendChild(comapreActionType);
                }

                Node compareNameAndSizeNode = dom.getElementsByTagName("CompareNameAndSize").item(0);
                if (compareNameAndSizeNode == null) {
                    Element compareNameAndSize = dom.createElement("CompareNameAndSize");
                    XmlDocument.setNodeText(dom, compareNameAndSize, "true");
                    root.appendChild(compareNameAndSize);
                }

                Node autoRestoreNode = dom.getElementsByTagName("AutoRestore").item(0);
                if (autoRestoreNode == null) {
                    Element autoRestore = dom.createElement("AutoRestore");
                    XmlDocument.setNodeText(dom, autoRestore, "false");
                    root.appendChild(autoRestore);
                }

                Node restoreActionNode = dom.getElementsByTagName("RestoreAction").item(0);
                if (restoreActionNode == null) {
                    Element restoreActionTobeTaken = dom.createElement("RestoreAction");
                    XmlDocument.setNodeText(dom, restoreActionTobeTaken, "NA");
                    root.appendChild(restoreActionTobeTaken);
                }

                Node restoringDays = dom.getElementsByTagName("NumberOfDaysForWhichObjectToBeRestored").item(0);
                if (restoringDays == null) {
                    Element numberOfRestoringDays = dom.createElement("NumberOfDaysForWhichObjectToBeRestored");
                    XmlDocument.setNodeText(dom, numberOfRestoringDays, "10");
                    root.appendChild(numberOfRestoringDays);
                }
                Node skipDiskSpaceBeforeDownloadNode = dom.getElementsByTagName("SkipDiskSizeBeforeDownload").item(0);
                if (skipDiskSpaceBeforeDownloadNode == null) {
                    Element skipDiskSpaceBeforeDownload = dom.createElement("SkipDiskSizeBeforeDownload");
                    XmlDocument.setNodeText(dom, skipDiskSpaceBeforeDownload, "10");
                    root.appendChild(skipDiskSpaceBeforeDownload);
                }

                Node latestVersionNode = dom.getElementsByTagName("LatestVersion").item(0);
                if (latestVersionNode == null) {
                    Element latestVersion = dom.createElement("LatestVersion");
                    XmlDocument.setNodeText(dom, latestVersion, "");
                    root.appendChild(latestVersion);
                }

                Node bucketToolBarNode = dom.getElementsByTagName("CustomizeBucketToolBar").item(0);
                if (bucketToolBarNode == null) {
                    Element bucketToolBar = dom.createElement("CustomizeBucketToolBar");
                    XmlDocument.setNodeText(dom, bucketToolBar, joinStrings(AppConfigBase.bucketMenuItems));
                    root.appendChild(bucketToolBar);
                }
                Node objectToolBarNode = dom.getElementsByTagName("CustomizeObjectToolBar").item(0);
                if (objectToolBarNode == null) {
                    Element objectToolBar = dom.createElement("CustomizeObjectToolBar");
                    XmlDocument.setNodeText(dom, objectToolBar, joinStrings(AppConfigBase.commanderMenuItems));
                    root.appendChild(objectToolBar);
                }
                Node importExportCofigPathNode = dom.getElementsByTagName("ImportExportCofigPath").item(0);
                if (importExportCofigPathNode == null) {
                    Element importExportCofigPath = dom.createElement("ImportExportCofigPath");
                    XmlDocument.setNodeText(dom, importExportCofigPath, AppConfigBase.homeDir + "ImportExportData/");
                    root.appendChild(importExportCofigPath);
                }

                //Convert Time values that are not in milliseconds
                NodeList timeNodeList = dom.getElementsByTagName("Time");
                // Time values must end up as epoch milliseconds. A value that already parses as a
                // long, such as 12345, is kept. Otherwise it is parsed with the default-locale
                // date-time format, and if that fails it is replaced with the current time.
                if (timeNodeList != null) {
                    int timeNodeLength = timeNodeList.getLength();
                    for (int i = 0; i < timeNodeLength; i++) {
                        Node timeNode = timeNodeList.item(i);
                        if (timeNode != null) {
                            if (timeNode.getNodeType() == Node.ELEMENT_NODE) {
                                try {
                                    //Checking whether Old time format 
                                    long n = Long.parseLong(XmlDocument.getFirstText(dom, timeNode));
                                } catch (Exception ex) {
                                    try {
                                        Date date = SimpleDateFormat.getDateTimeInstance().parse(XmlDocument.getFirstText(dom, timeNode));
                                        long newdate = date.getTime();
                                        XmlDocument.setNodeText(dom, timeNode, String.valueOf(newdate));
                                    } catch (Exception parseEx) {
                                        // An unreadable old value is replaced with the current
                                        // time instead of being dropped.
                                        XmlDocument.setNodeText(dom, timeNode, String.valueOf(System.currentTimeMillis()));
                                    }
                                }
                            }
                        }
                    }
                }

                timeNodeList = dom.getElementsByTagName("DontPromptUntil");
                if (timeNodeList != null) {
                    int timeNodeLength = timeNodeList.getLength();
                    for (int i = 0; i < timeNodeLength; i++) {
                        Node timeNode = timeNodeList.item(i);
                        if (timeNode != null) {
                            try {
                                //Checking whether Old time format 
                                String nodeValue = XmlDocument.getFirstText(dom, timeNode);
                                // "NA", in any case, is kept as it is. Every other value follows
                                // the same conversion as Time.
                                if (!nodeValue.equalsIgnoreCase("NA")) {
                                    long n = Long.parseLong(nodeValue);
                                }
                            } catch (NumberFormatException ex) {
                                try {
                                    Date date = SimpleDateFormat.getDateTimeInstance().parse(XmlDocument.getFirstText(dom, timeNode));
                                    long newdate = date.getTime();
                                    XmlDocument.setNodeText(dom, timeNode, String.valueOf(newdate));
                                } catch (ParseException parseEx) {
                                    XmlDocument.setNodeText(dom, timeNode, String.valueOf(System.currentTimeMillis()));
                                }

                            }
                        }
                    }
                }

                // Created here so that ensureSmtpServers below finds SMTPServers and fills it
                // instead of creating another.
                Node smtpServerListNode = dom.getElementsByTagName("SMTPServers").item(0);
                if (smtpServerListNode == null) {
                    // create a new element node
                    Element sElement = dom.createElement("SMTPServers");
                    // append the node to the root element 
                    root.appendChild(sElement);
                }


                // The ensure helpers must run before updatePlainTextTags. Their sample values are
                // then already present and are recognised and skipped by the sample-marker check.
                ensureAuthentication(dom, root);
                ensureSmtpServers(dom, root);
                ensureEdgeLocations(dom, root);

                updatePlainTextTags(dom);
                // Runs after all additions and just before saving, so text nodes from earlier
                // indented saves are gone before saveDocument indents again.
                trimWhitespaceNodes((Element) root);
                saveDocument(dom, xmlFilePath);

            } catch (RuntimeException e1) {

                String trace = stackTraceToString(e1);
                throw new Exception("Exception caught while checking XML Error-" + e1.getMessage() + " stacktrace " + trace);

            }
        }
    }

    /**
     * Ensures that the document has an Authentication node with its default
     * children, and changes all Name values to lowercase.
     *
     * @param dom the XML document.
     * @param root the node to which a new Authentication node is attached.
     */
    private static void ensureAuthentication(Document dom, Node root) throws Exception {
        // All lookups in this method search the whole document. A tag found anywhere counts as
        // present, and missing ones are added under the first Authentication element.
        Node parentNode = dom.getElementsByTagName("Authentication").item(0);
        // create the node if not present
        if (parentNode == null) {
            parentNode = dom.createElement("Authentication");
            root.appendChild(parentNode);
        }
        // add a AKey child if not present
        Node node = dom.getElementsByTagName("Akey").item(0);
        if (node == null) {
            Element element = dom.createElement("Akey");
            XmlDocument.setNodeText(dom, element, "PlainText:[sampleAccessKey]");
            parentNode.appendChild(element);
        }
        // add a SKey child if not present
        node = dom.getElementsByTagName("Skey").item(0);
        if (node == null) {
            Element element = dom.createElement("Skey");
            XmlDocument.setNodeText(dom, element, "PlainText:[sampleSecretKey]");
            parentNode.appendChild(element);
        }
        // add a CommanderAKey child if not present
        node = dom.getElementsByTagName("CommanderAKey").item(0);
        if (node == null) {
            Element element = dom.createElement("CommanderAKey");
            XmlDocument.setNodeText(dom, element, "PlainText:[sampleAccessKey]");
            parentNode.appendChild(element);
        }
        // add a CommanderSKey child if not present
        node = dom.getElementsByTagName("CommanderSKey").item(0);
        if (node == null) {
            Element element = dom.createElement("CommanderSKey");
            XmlDocument.setNodeText(dom, element, "PlainText:[sampleSecretKey]");
            parentNode.appendChild(element);
        }
        // add a Password node if not present
        node =XmlDocument.evaluateNode("/root/Authentication/Password", dom);
        // Looked up by XPath rather than by tag name because SMTPServer elements also carry a
        // Password child. A plain name search would find that one, and this Authentication
        // Password would then never be created.
        if (node == null) {
            Element element = dom.createElement("Password");
            XmlDocument.setNodeText(dom, element, "false");
            parentNode.appendChild(element);
        }
        // add a Time node if not present
        node = dom.getElementsByTagName("Time").item(0);
        if (node == null) {
            // Written as epoch milliseconds, the form the conversion loops in validateXmlDefaults
            // keep unchanged.
            long toDaysDate = System.currentTimeMillis();
            Element element = dom.createElement("Time");
            XmlDocument.setNodeText(dom, element, String.valueOf(toDaysDate));
            parentNode.appendChild(element);
        }
        // add a DontPromptUntil node if not present
        node = dom.getElementsByTagName("DontPromptUntil").item(0);
        if (node == null) {
            long toDaysDate = System.currentTimeMillis();
            Element element = dom.createElement("DontPromptUntil");
            XmlDocument.setNodeText(dom, element, String.valueOf(toDaysDate));
            parentNode.appendChild(element);
        }
        // change all Name values to lowercase
        NodeList nodes = dom.getElementsByTagName("Name");
        // Every Name element in the document is lowercased, not only the ones under
        // Authentication.
        if (nodes == null) {
            Element element = dom.createElement("Name");
            XmlDocument.setNodeText(dom, element, "examplename");
            parentNode.appendChild(element);
        }
        if (nodes != null) {
            // With no Name element anywhere, a sample one is added under Authentication.
            if (nodes.getLength() == 0) {
                Element element = dom.createElement("Name");
                XmlDocument.setNodeText(dom, element, "examplename");
                parentNode.appendChild(element);
            } else {
                String name = null;
                for (int i = 0; i < nodes.getLength(); i++) {
                    name = XmlDocument.getFirstText(dom, nodes.item(i));
                    if (name != null) {
                        // Locale.ENGLISH keeps lowercasing independent of the user's locale. In a
                        // Turkish locale, for example, "I" would otherwise become a dotless i.
                        name = name.toLowerCase(Locale.ENGLISH);
                        XmlDocument.setNodeText(dom, nodes.item(i), name);
                    }
                }
            }
        }
    }

    /**
     * Ensures that the document has an EdgeLocations node holding at least one
     * EdgeLocation node, and adds missing default children.
     *
     * @param dom the XML document.
     * @param root the node to which a new EdgeLocations node is attached.
     */
    private static void ensureEdgeLocations(Document dom, Node root) {
        // find the EdgeLocations node
        Node edgeLocationsNode = dom.getElementsByTagName("EdgeLocations").item(0);
        // create the node if not present
        if (edgeLocationsNode == null) {
            edgeLocationsNode = dom.createElement("EdgeLocations");
            root.appendChild(edgeLocationsNode);
        }
        // get a list of all EdgeLocation nodes in the document.
        NodeList bookmarkNodes = dom.getElementsByTagName("EdgeLocation");
        // get the number of EdgeLocation nodes
        int len = bookmarkNodes.getLength();
        // Forcing one iteration guarantees that a document with no EdgeLocation gets one created
        // below.
        if (len == 0) {
            // force at least one EdgeLocation node
            len = 1;
        }
        // for each EdgeLocation node even if we need to create it
        for (int i = 0; i < len; i++) {
            // try to get the node at position i only if a node is there already
            Node EdgeLocationNode = null;
            // getElementsByTagName is consulted only when EdgeLocation nodes already existed. In
            // the forced single iteration the new node is created instead.
            if (bookmarkNodes.getLength() > 0) {
                EdgeLocationNode = bookmarkNodes.item(i);
            }
            if (EdgeLocationNode == null) {
                // create a new EdgeLocation node on the fly.
                EdgeLocationNode = dom.createElement("EdgeLocation");
                edgeLocationsNode.appendChild(EdgeLocationNode);
            }
            // add a Region child if not present
            Node ourNode = dom.getElementsByTagName("Region").item(0);
            // Region, LocationConstraint and SystemBucket are looked up document-wide. Once any
            // EdgeLocation has one, no other EdgeLocation gets that child added.
            if (ourNode == null) {
                Element element = dom.createElement("Region");
                XmlDocument.setNodeText(dom, element, "region-display-name");
                EdgeLocationNode.appendChild(element);
            }
            // add an LocationConstraint child if not present
            ourNode = dom.getElementsByTagName("LocationConstraint").item(0);
            if (ourNode == null) {
                Element element = dom.createElement("LocationConstraint");
                XmlDocument.setNodeText(dom, element, "location-constraint");
                EdgeLocationNode.appendChild(element);
            }

            // add a SystemBucket child if not present
            ourNode = dom.getElementsByTagName("SystemBucket").item(0);
            if (ourNode == null) {
                Element element = dom.createElement("SystemBucket");
                XmlDocument.setNodeText(dom, element, "system-bucket-us-or-eu");
                EdgeLocationNode.appendChild(element);
            }
        }
    }

    /**
     * Ensures that the document has an SMTPServers node holding at least one
     * SMTPServer node, and adds missing default attributes and children.
     *
     * @param dom the XML document.
     * @param root the node to which a new SMTPServers node is attached.
     */
    private static void ensureSmtpServers(Document dom, Node root) throws Exception {
        // find the SMTPServers node
        Node smtpServersNode = dom.getElementsByTagName("SMTPServers").item(0);
        // create the node if not present
        if (smtpServersNode == null) {
            smtpServersNode = dom.createElement("SMTPServers");
            root.appendChild(smtpServersNode);
        }
        // get a list of all SMTPServers nodes in the document.
        NodeList bookmarkNodes = dom.getElementsByTagName("SMTPServer");
        // get the number of SMTPServer nodes
        int len = bookmarkNodes.getLength();
        // Forcing one iteration guarantees at least one SMTPServer, created with sample Name and
        // Status attributes.
        if (len == 0) {
            // force at least one SMTPServers node
            len = 1;
        }
        // for each SMTPServer node even if we need to create it
        for (int i = 0; i < len; i++) {
            // try to get the node at position i only if a node is there already
            Node SMTPServerNode = null;
            if (bookmarkNodes.getLength() > 0) {
                SMTPServerNode = bookmarkNodes.item(i);
            }
            if (SMTPServerNode == null) {
                // create a new SMTPServer node on the fly.
                SMTPServerNode = dom.createElement("SMTPServer");
                Element smptElement = (Element) SMTPServerNode;
                smptElement.setAttribute("Name", "emailprofilename");
                smptElement.setAttribute("Status", "ON");
                smtpServersNode.appendChild(SMTPServerNode);

            } //else change the "name" value to lowercase
            else {
                Element smptElement = (Element) SMTPServerNode;
                // Name is an attribute here, not an element, so the element lowercasing in
                // ensureAuthentication does not reach it and it is lowercased separately.
                if (smptElement.hasAttribute("Name") == false) {
                    smptElement.setAttribute("Name", "emailprofilename");
                } else {
                    String name = smptElement.getAttribute("Name");
                    if (name != null) {
                        name = name.toLowerCase(Locale.ENGLISH);
                        smptElement.setAttribute("Name", name);
                    }
                }
                if (smptElement.hasAttribute("Status") == false) {
                    smptElement.setAttribute("Status", "ON");
                }
            }

            //Add From|To|CC|BCC|Port|Secure|ServerName|Passowrd tag if does not exist

            // add a From child if not present
            Node ourNode = dom.getElementsByTagName("From").item(0);
            // From, To, Cc, Bcc, Port, Secure and ServerName are looked up document-wide. A tag
            // present under any SMTPServer counts as present for all of them.
            if (ourNode == null) {
                Element element = dom.createElement("From");
                XmlDocument.setNodeText(dom, element, "example1@example.com");
                SMTPServerNode.appendChild(element);
            }
            // add a To child if not present
            ourNode = dom.getElementsByTagName("To").item(0);
            if (ourNode == null) {
                Element element = dom.createElement("To");
                XmlDocument.setNodeText(dom, element, "example2@example.com");
                SMTPServerNode.appendChild(element);
            }
            // add a Cc child if not present
            ourNode = dom.getElementsByTagName("Cc").item(0);
            if (ourNode == null) {
                Element element = dom.createElement("Cc");
                XmlDocument.setNodeText(dom, element, "example3@example.com");
                SMTPServerNode.appendChild(element);
            }

            ourNode = dom.getElementsByTagName("Bcc").item(0);
            if (ourNode == null) {
                Element element = dom.createElement("Bcc");
                XmlDocument.setNodeText(dom, element, "example4@example.com");
                SMTPServerNode.appendChild(element);
            }

            ourNode = dom.getElementsByTagName("Port").item(0);
            if (ourNode == null) {
                Element element = dom.createElement("Port");
                XmlDocument.setNodeText(dom, element, "25");
                SMTPServerNode.appendChild(element);
            }

            ourNode = dom.getElementsByTagName("Secure").item(0);
            if (ourNode == null) {
                Element element = dom.createElement("Secure");
                XmlDocument.setNodeText(dom, element, "Yes");
                SMTPServerNode.appendChild(element);
            }

            ourNode = dom.getElementsByTagName("ServerName").item(0);
            if (ourNode == null) {
                Element element = dom.createElement("ServerName");
                XmlDocument.setNodeText(dom, element, "example.server.com");
                SMTPServerNode.appendChild(element);
            }

            
           // Uses XPath for the same reason as ensureAuthentication. Authentication also has a
           // Password child, which a tag-name lookup would match first.
           ourNode =XmlDocument.evaluateNode("/root/SMTPServers/SMTPServer/Password", dom);
            if (ourNode == null) {
                Element element = dom.createElement("Password");
                // This value contains "Password", which updatePlainTextTags skips, so the sample
                // stays as plain text instead of being encrypted.
                XmlDocument.setNodeText(dom, element, "PlainText:Password");
                SMTPServerNode.appendChild(element);
            }

        }
    }

    /**
     * To get index of row matching with the specific values provided.
     *
     * @param model The DefaultTableModel
     * @param colIndex Position of column in table
     * @param val The value that needs to be found in specified column in table.
     * @return The rowindex if the value found, otherwise -1.
     */
    public static synchronized int findRowIndex(DefaultTableModel model,
            int colIndex, String val) throws Exception {
        try {
            // Invalid input returns -1 instead of throwing. This covers a null model or value and
            // a column outside 0 to getColumnCount() - 1.
            if (model == null || colIndex < 0 || colIndex >= model.getColumnCount() || val == null) {
                return -1;
            }
            String modelValue = null;
            for (int index = 0; index < model.getRowCount(); index++) {
                try {
                    // get value from model
                    Object colValue = model.getValueAt(index, colIndex);

                    // Cells holding a JLabel are compared by their text. CellEditor cells are
                    // skipped.
                    if (colValue instanceof JLabel) {
                        modelValue = ((JLabel) colValue).getText();
                    } else if (colValue instanceof CellEditor) {
                        continue;
                    } else {
                        // Any other non-null value must be a String. Other types throw
                        // ClassCastException, which the outer catch rethrows.
                        modelValue = (String) colValue;

                    }
                } catch (ArrayIndexOutOfBoundsException ignore) {
                    // An index that is no longer valid counts as no match for that row.
                    modelValue = null;
                }
                // check if the value in the model has changed
                if (modelValue != null && modelValue.equals(val)) {
                    // The match is exact and case-sensitive; the first matching row wins.
                    return index;
                }
            }
            return -1;
        } catch (RuntimeException e1) {
            String trace = stackTraceToString(e1);
            throw new Exception(
                    "Exception caught while searching row Number Error-"
                    + e1.getMessage()
                    + " stacktrace "
                    + trace);
        }
    }

    /**
     * Hex encoding, two lowercase digits per byte. A null array is rethrown as a wrapped
     * Exception.
     */
    public static synchronized String bytesToHex(byte[] data) throws Exception {
        try {

            StringBuffer buf = new StringBuffer(data.length << 1);
            for (int i = 0; i < data.length; i++) {
                // toHexString sign-extends negative bytes. For example, byte -1 gives "ffffffff",
                // cut to its last two digits "ff", and byte 10 gives "a", padded to "0a". Every
                // byte becomes exactly two digits.
                String str = Integer.toHexString(data[i]);
                if (str.length() == 1) {
                    buf.append('0');
                } else if (str.length() == 8) {
                    str = str.substring(6);
                }
                buf.append(str);
            }
            return buf.toString().toLowerCase(Locale.getDefault());

        } catch (RuntimeException e) {
            String trace = stackTraceToString(e);
            throw new Exception(
                    "Exception caught while converting toHex Error-" + e.getMessage() + " stacktrace " + trace);
        }
    }

    /*
    Moves the source file to the destination file
     */
    public static synchronized String moveFile(String sourceFile, String destinationFile) throws Exception {
        try {
            File sourceAbb = new File(sourceFile);
            File targetAbb = new File(destinationFile);
            // An existing target is never overwritten. The method throws before moving anything.
            if (targetAbb.exists()) {
                throw new Exception("Target file already exists.");
            }
            // Checked IOExceptions from the move pass to the caller unwrapped; only runtime
            // failures are wrapped below.
            FileUtils.moveFile(sourceAbb, targetAbb);
            String string;

            // The result depends only on whether the target exists afterwards.
            if (!targetAbb.exists()) {
                string = "Fail";
            } else {
                string = "Success";
            }
            return string;


        } catch (RuntimeException e) {
            String trace = stackTraceToString(e);
            throw new Exception(
                    "Exception caught while copying  Error-"
                    + e.getMessage()
                    + " stacktrace "
                    + trace);
        }
    }

    /**
     * Moves the source file to the target path. An existing target file is
     * renamed to a backup first and deleted once the move succeeds.
     *
     * @param sourceFile
     * @param destinationFile
     * @return true if the file was moved, false if the target is not a file
     */
    public static synchronized boolean moveFileWithBackup(String sourceFile, String destinationFile) throws IOException {
        try {
            File sourceAbb = new File(sourceFile);
            File targetAbb = new File(destinationFile);
            Calendar cal=Calendar.getInstance();
            //Create name of backup file name
            StringBuilder sb=new StringBuilder();
            // The suffix joins year, zero-based month, day of month, 12-hour hour, minute, second
            // and millisecond. There is no padding or separator, so two different moments can
            // produce the same text. The backup sits next to the target, named after it, for
            // example report.pdf.lordara_ followed by those digits.
            sb.append(".lordara_").append(cal.get(Calendar.YEAR)).append(cal.get(Calendar.MONTH))
            .append(cal.get(Calendar.DATE)).append(cal.get(Calendar.HOUR)).append(cal.get(Calendar.MINUTE))
            .append(cal.get(Calendar.SECOND)).append(cal.get(Calendar.MILLISECOND));
            String fileName=targetAbb.getName()+sb.toString();
            File backupFile = new File(targetAbb.getParentFile(), fileName);
            boolean result = false;
            // With no existing target this is a plain move. Commons IO moveFile falls back to copy
            // and delete when a rename is not possible, for example across file systems.
            if (!targetAbb.exists()) {
                FileUtils.moveFile(sourceAbb, targetAbb);
                result = true;
            } else {
                // A target that exists but is a directory falls through with result still false,
                // and nothing is moved.
                if (targetAbb.exists() && targetAbb.isFile()) {
                    //if already file is downloaded in path,so rename it
                    File oldFile = new File(targetAbb.getAbsolutePath());
                    // Renaming first keeps the old file as the backup until the new one is in
                    // place. If the move fails, the catch below renames the backup back to the
                    // target name.
                    boolean renamed = oldFile.renameTo(backupFile);//true if rename successful
                    if (!renamed) {
                        throw new IOException("Failed while renaming" + targetAbb + "file to"+backupFile+" : Target file already exists.");
                    } else {
                        try {
                            FileUtils.moveFile(sourceAbb, targetAbb);
                            try {
                                //once done remove the backup file
                                backupFile.delete();
                            } catch (Exception ex) {
                                //note its ignore
                                errorLogger.error("Newer version of file downloaded but older verion of file could not be deleted." + ex.toString());
                            }
                            result = true;
                        } catch (IOException ex) {
                            // Either way the caller gets an IOException. The two messages
                            // distinguish a restored target from one left under the backup name.
                            boolean r=backupFile.renameTo(targetAbb);
                            if(!r)
                            {
                                throw new IOException("Error while renaming from "+backupFile +" to"+targetAbb +" : Target file already exists.");
                                
                            }else
                            {
                                throw new IOException("Error while moving source file:"+sourceAbb+"to target File:"+targetAbb);
                            }
                        }
                    }
                }
            }
            return result;

        } catch (RuntimeException e) {
            // Runtime failures come back as an IOException that carries only the source path. The
            // original exception is not attached as the cause.
            throw new IOException("Error while file move operation" + sourceFile);
        }


    }

    /*
    Rewrites the file with its own content, encoded as UTF-8.
     */
    public static synchronized void updateXmlVersion(File file) {
        // Reads the whole file, decodes it as UTF-8 and writes it back as UTF-8. Byte sequences
        // that are not valid UTF-8 are replaced with U+FFFD, so such files are converted rather
        // than copied byte for byte.
        synchronized (file) {
            if (file == null || !file.exists()) {
                return;
            }
            InputStream in = null;
            FileOutputStream fos = null;
            String content = null;
            try {

                in = new FileInputStream(file);
                byte[] byteArr = new byte[in.available()];
                in.read(byteArr);
                content = new String(byteArr, "UTF-8");

            } catch (IOException ioe) {
                String trace = stackTraceToString(ioe);
                errorLogger.error("Exception while reading version of xml " + ioe.getMessage() + " Stacktrace " + trace);

            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException ioe) {

                    String trace = stackTraceToString(ioe);
                    errorLogger.error("Exception while closing input stream " + ioe.getMessage() + " Stacktrace " + trace);
                }
            }

            if (content == null) {
                return;
            }
            try {

                // Opening the stream truncates the file before the content is written back.
                fos = new FileOutputStream(file);
                fos.write(content.getBytes("UTF-8"));
            } catch (IOException ioe) {

                String trace = stackTraceToString(ioe);
                errorLogger.error(
                        "Exception while updating version of xml " + ioe.getMessage() + " Stacktrace " + trace);
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException fosIoe) {

                    String trace = stackTraceToString(fosIoe);
                    errorLogger.error(
                            "Exception while closing output stream " + fosIoe.getMessage() + " Stacktrace " + trace);
                }
            }
        }
    }

    /**
     * Avoid to use this method if possible. Use logger.error(e.getMessage(), e)
     * instead.
     *
     * @param exception
     * @return the stack trace of the exception as a string
     */
    public static synchronized String stackTraceToString(Exception exception) {
        try {
            StringWriter strWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(strWriter);

            // The trace goes into the StringWriter and not to any console, so the result is the
            // full printStackTrace text including causes.
            exception.printStackTrace(printWriter);


            return strWriter.toString();



        } catch (RuntimeException e) {
            String trace = stackTraceToString(e);
            errorLogger.error("Exception in in Error Handler Method-exceptionHandler"
                    + e.getMessage() + "stacktrace " + trace);
            return "";
        }
    }

    /**
     * The full stack trace of the exception as text; see stackTraceToString.
     */
    public static String getStackTrace(Exception exception) {
        return stackTraceToString(exception);
    }

    /**
     * Creates a hash string of message using sha 1.
     *
     * @param message
     * @return message hash as a hex string
     */
    public static synchronized String sha1Hex(String message) throws NoSuchAlgorithmException {
        StringBuffer hexString = new StringBuffer();
        // "SHA1" is an alias that standard JDK providers accept for SHA-1.
        MessageDigest md = MessageDigest.getInstance("SHA1");

        md.update(message.getBytes(Charset.forName("UTF-8")), 0, message.length());
        byte[] shabyte = md.digest();
        for (int i = 0; i < shabyte.length; i++) {
            // Same two-digit scheme as bytesToHex. The last two characters of a sign-extended
            // value such as "ffffffab" give "ab", and a single digit is padded first, so the
            // 20-byte digest yields 40 hex characters.
            String newStr = Integer.toHexString(shabyte[i]);
            if (newStr.length() == 1) {
                StringBuffer newBuff = new StringBuffer();
                newBuff.append('0');
                newBuff.append(newStr);
                newStr = newBuff.toString();
            }
            hexString.append(newStr.substring(newStr.length() - 2));
        }
        return hexString.toString();
    }

    /**
     * Reads the team edition endpoint, protocol and port from the properties
     * file.
     *
     * @return ItemInfo object which contains endpoint (value), http/https (name)
     * and port (index).
     */
    public static synchronized ItemInfo loadTeamEditionConfig() throws IOException {
        ItemInfo endPointInfo = new ItemInfo();
        String HTTPS = "https";
        String HTTP = "http";
        d_2 properties = new d_2();
        properties.a(new FileInputStream(new File(AppConfigBase.propertiesFile)), "lordara");
        String endpoint20 = properties.a("bucket-explorer.team20-edition-endpoint", "team.service.example");
        endPointInfo.setValue(endpoint20);
        if (properties.a("bucket-explorer.team-edition.https-only", true)) {
            endPointInfo.setName(HTTPS);
            endPointInfo.setIndex(properties.a("bucket-explorer.team-edition-endpoint-https-port", 443));
        } else {
            endPointInfo.setName(HTTP);
            endPointInfo.setIndex(properties.a("bucket-explorer.team-edition-endpoint-http-port", 80));
        }
        return endPointInfo;
    }

    /**
     * Inserts the first three characters of inUse into key at the hex position that follows them.
     */
    public static synchronized String rebuildKey(String key, String inUse) {
        String reKey = null;
        try {
            // inUse holds three characters to insert, followed by a hex position. For example, key
            // "ABCDEFGH" with inUse "xyz3" gives position 3 and the result "ABCxyzDEFGH". A
            // position past the end of key, non-hex digits or a short inUse are logged, and null
            // is returned.
            int parseInt = Integer.parseInt(inUse.substring(3), 16);
            String pre = inUse.substring(0, 3);
            String begin = key.substring(parseInt);
            String end = key.substring(0, parseInt);
            reKey = end + pre + begin;
        } catch (RuntimeException e) {
            String trace = stackTraceToString(e);
            LogUtil.errorLogger.error("Exception in geneating new keys " + e.getMessage() + "stacktrace " + trace);
        }
        return reKey;
    }

    /**
     * Generates file name from the AWS ID and Secret key.
     *
     * @param AccessKey
     * @param SecretKey
     * @return Unique Permission file name.
     */
    public static synchronized String getPermissionFileName(String AccessKey, String SecretKey) throws NoSuchAlgorithmException {
        StringBuffer fileName = new StringBuffer();
        if (AccessKey == null || SecretKey == null) {
            return "";
        }
        try {
            String hhoshAccessKey = "";
            String hhoshAccessKeyAndSecretKey = "";
            String hhoshSecretKey = "";
            // The name is built only when a login name is set. Otherwise fileName stays empty and
            // "" is returned.
            if (AppConfig.getLoginName() != null && !AppConfig.getLoginName().equalsIgnoreCase("")) {
                hhoshAccessKey = sha1Hex(AppConfig.getLoginName().toLowerCase(Locale.ENGLISH));
            }

            if (AccessKey == null || !AccessKey.equalsIgnoreCase("")) {
                hhoshAccessKeyAndSecretKey = sha1Hex(AccessKey);
            }
            if (SecretKey == null || !SecretKey.equalsIgnoreCase("")) {
                hhoshSecretKey = sha1Hex(SecretKey);
            }

            if (hhoshAccessKey != null && hhoshAccessKeyAndSecretKey != null && hhoshSecretKey != null) {
                // The hash of the three concatenated 40-digit hashes. Absent login or key values
                // contribute empty strings.
                String AwsKeyShaSkeyHash = sha1Hex(hhoshAccessKey + hhoshAccessKeyAndSecretKey + hhoshSecretKey);
                String myhoshAccesskey = sha1Hex(AppConfig.getAccountName());
                // Result layout: account name, "_", SHA-1 of the account name, "_", SHA-1 of the
                // trimmed lowercase login, "_", the combined hash. That is the account name length
                // plus 3 separators plus 120 hex digits.
                if (AppConfig.getLoginName() != null && !AppConfig.getLoginName().equalsIgnoreCase("")) {
                    String TeamWareAccessKey = sha1Hex(AppConfig.getLoginName().trim().toLowerCase(Locale.ENGLISH));
                    fileName.append(AppConfig.getAccountName());
                    fileName.append('_');
                    fileName.append(myhoshAccesskey);
                    fileName.append('_');
                    fileName.append(TeamWareAccessKey);
                    fileName.append('_');
                    fileName.append(AwsKeyShaSkeyHash);

                }
            }
        } catch (RuntimeException e) {
            String trace = stackTraceToString(e);
            errorLogger.error("Exception while getting permission file name " + e.getMessage() + "stacktrace " + trace);
        }
        return fileName.toString();
    }

    /**
     * Getting the RetryQueue count from xml 
     *
     * Return count of retry queue.
     */
    public static synchronized int getRetryQueueCount() {
        // Falls back to 2 when the file, the tag or a parsable integer is missing. New config
        // files are written with 3.
        int retryCount = 2;
        try {
            retryCount = Integer.parseInt(getXmlTagValue(AppConfigBase.lordaRaConfigFile, "RetryQueue"));

        } catch (Exception ex) {
        }
        return retryCount;
    }

    /**
     * Convert an object to a base64 string which binary represetation 
     *
     * @param o is  object which is need to serialized
     * @return String which represents the base 64 format of Object 
     */
    public static synchronized String serializeToBase64(Object o) {
        ByteArrayOutputStream ba_Out = null;
        ObjectOutputStream oos = null;
        try {
            ba_Out = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(ba_Out);
            // Write the object out..
            oos.writeObject(o);
            // Return a string that has the contents of the binary stuff in it
            return Base64.encode(ba_Out.toByteArray());
        } catch (IOException ioe) {
            String trace = stackTraceToString(ioe);
            errorLogger.error(
                    "Exception while getting Serialized String "
                    + ioe.getMessage()
                    + "stacktrace "
                    + trace);
            // Any failure, for example an object that is not Serializable, is logged and returns
            // null.
            return null;
        } finally {
            try {
                if (ba_Out != null) {
                    ba_Out.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException ioe) {
            }
        }

    }

    /**
     * DeSerialize base64(string) to ByteArrayObject
     *
     * @param objectString is String which we need to de-serialized ie its a binary. 
     * @return Object after de-serialization of string(base64)
     */
    public static synchronized Object deserializeFromBase64(String objectString) {
        ByteArrayInputStream byteArrayObject = null;
        ObjectInputStream ois = null;
        Object o = null;
        try {
            // Turn the binary base64 representation into a byte array
            byteArrayObject = new ByteArrayInputStream(Base64.decode(objectString));
            // Wrap the byte array with the ois. So that we can use the ois
            // to get the objects out of the array
            ois = new ObjectInputStream(byteArrayObject);
            o = ois.readObject();
        } catch (Exception ioe) {

            String trace = stackTraceToString(ioe);
            LogUtil.errorLogger.error("Exception while getting De-Serialized String " + ioe.getMessage() + "stacktrace " + trace);
            // Any failure is logged and returns null. This covers undecodable text, a class not on
            // the classpath and corrupt data, and it cannot be told apart from a serialized null.
            return null;
        } finally {
            try {
                if (byteArrayObject != null) {
                    byteArrayObject.close();
                }
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException ioe) {
            }
        }
        return o;
    }

    /**
     * Returns the message of the exception, or null for a BadPaddingException
     * or an UnknownHostException.
     *
     * @param exmsg the exception whose message is returned.
     * @return the message to use instead when warning the user.
     */
    public static String getExceptionMessage(Exception exmsg) {

        if (exmsg instanceof BadPaddingException) {
            return null;
        } else if (exmsg instanceof UnknownHostException) {
            return null;
        }
        return exmsg.getMessage();
    }

    public static void loadProxySettings() {
        try {


            File propFile = new File(AppConfigBase.propertiesFile);
            // With no properties file the AppSettings fields keep their current values.
            if (!propFile.exists()) {
                infoLogger.info("Unable to set proxy settings as " + AppConfigBase.propertiesFile + " :file not found");
                return;
            }
            d_2 jt3td = new d_2();
            jt3td.a(new FileInputStream(propFile), "lordara");
            AppSettings.enabled = jt3td.a("httpclient.proxy-autodetect", true);
            AppSettings.statusText = jt3td.a("httpclient.proxy-host", "");
            AppSettings.selectedRow = jt3td.a("httpclient.proxy-port", -1);
            AppSettings.bucket = jt3td.a("httpclient.proxy-user", "");
            AppSettings.key = jt3td.a("httpclient.proxy-password", "");
            AppSettings.prefix = jt3td.a("httpclient.proxy-domain", "");
        } catch (IOException e) {
            String trace = stackTraceToString(e);
            LogUtil.errorLogger.error("Exception while setting the proxy values " + e.getMessage() + " Stacktrace " + trace);
        } catch (RuntimeException re) {
            String trace = stackTraceToString(re);
            LogUtil.errorLogger.error("RuntimeException while setting the proxy values " + re.getMessage() + " Stacktrace " + trace);
        }
    }

    public static boolean saveLocalFile(String filePath, String fileContent) {
        FileOutputStream fos = null;
        OutputStreamWriter writer = null;
        try {
            if (filePath == null) {
                return false;
            }
            infoLogger.debug("Enter: Saving file on local" + "at path: " + filePath);
            // The file is replaced, not appended to. A null fileContent fails in write, and false
            // is returned.
            fos = new FileOutputStream(filePath, false);
            writer = new OutputStreamWriter(fos, "UTF-8");
            writer.write(fileContent);
            // Closing the writer here flushes its buffer before success is logged. The closes in
            // the finally block then act on streams already closed.
            writer.close();
            infoLogger.debug("Exit: Saved  file on local" + " at path: " + filePath);
            infoLogger.info("Saving " + " file on local" + " at path: " + filePath + "has been Completed.");
        } catch (Exception e) {
            String trace = stackTraceToString(e);
            errorLogger.error("Exception caugh while saving manifest file on local" + " at path: " + filePath + "stacktrace " + trace);
            return false;

        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ioe) {
                infoLogger.debug("IO Exception caught file closing FileOutputStream " + ioe.toString());
            }
            try {
                if (writer != null) {

                    writer.close();
                }
            } catch (IOException ioe) {
                String trace = stackTraceToString(ioe);
                errorLogger.error("IO Exception caught file closing OutputStreamWriter " + ioe.toString());
            }
        }
        return true;

    }

    /**
     * Sets the Proxy Details of the HTTP Client.
     */
    public static void setHttpProxy(HttpClient httpClient, boolean isAutoDetect, String server, int port, String username, String password, String domain) {
        ProxyHost proxyHost = null;
        try {
            HostConfiguration config = httpClient.getHostConfiguration();
            // An explicit server with a port other than -1 wins over autodetection.
            if (server != null && port != -1) {
                config.setProxy(server, port);
                if (username != null && !username.trim().equals("")) {
                    // A non-null domain, even an empty one, selects NT credentials. A blank
                    // username sets no credentials at all.
                    if (domain != null) {
                        httpClient.getState().setProxyCredentials(new AuthScope(server, port), new NTCredentials(username, password, server, domain));
                    } else {
                        httpClient.getState().setProxyCredentials(new AuthScope(server, port), new UsernamePasswordCredentials(username, password));
                    }
                }
            } else if (isAutoDetect) {
                String url = null;
                // Autodetection failures of any kind, Errors included, are ignored and leave the
                // client without a proxy.
                try {
                    URL javaUrl = new URL(config.getHostURL());
                    proxyHost = org.a.a.a.a.a.a.a(javaUrl);
                    if (proxyHost != null) {
                        config.setProxyHost(proxyHost);
                    }
                } catch (Throwable doNothing) {
                }
            }
        } catch (Exception e) {
            String trace = stackTraceToString(e);
            LogUtil.errorLogger.error("Exception while setting the init proxy " + e.getMessage() + " Stacktrace " + trace);

        }
    }

    /**
     * This method trims out the exception message so that it can be shown in dialog box.
     * @param e
     * @return exception message
     */
    public static String getUserFriendlyMessage(Exception e) {
        String exmsgToShow = null;
        // Matching uses toString, which puts the exception class name in front of the message. A
        // text test such as "UnknownHostException" therefore matches on the class name as well as
        // on the message. The branches are tried in order and the first one that applies decides.
        // A null result means no rule matched, and callers must handle it.
        String exmsg = e.toString();
        // DetailedException is checked first, so its own text always wins over the pattern checks
        // below.
        if (e instanceof DetailedException) {

            if (exmsg.contains("Unable to connect with")) {
                exmsgToShow = ((DetailedException) e).getDetails();
            } else {
                exmsgToShow = e.getMessage();
            }

        } else if (exmsg.contains("UnknownHostException")) {
            // This text test runs before the type branches. Any exception whose class name or
            // message contains UnknownHostException gets the network text, an SQLException
            // included.
            exmsgToShow = "The Network Connection might be experiencing technical difficulties.";

        } else if (exmsg.contains("Unable to copy object to version folder")) {
            exmsgToShow = "Unable to copy object to version folder.";

        } else if (exmsg.contains("Unable to copy to trash")) {
            exmsgToShow = "Unable to copy object to trash folder.";

        } else if (e instanceof SQLException) {
            if (exmsg.contains("Unknown database")) {
                exmsgToShow = "Invalid database name.";
            } else if (exmsg.contains("Access denied")) {
                exmsgToShow = "Wrong User name or Password.";
            } else if (exmsg.contains("Illegal connection port value")) {
                exmsgToShow = "Invalid port number.";
            } else if (exmsg.contains("database or disk is full")) {
                exmsgToShow = "Make sure the disk is not full or write-protected.";
            } else if (exmsg.contains("could not be written to disk, please check if the disk is full, or if a file system limit, such as a quota or a maximum file size, has been reached.")) {
                exmsgToShow = "Make sure the disk is not full.";
            } else if (exmsg.contains("No current connection.")) {
                exmsgToShow = "No current connection as Database connection terminated.";
            }

        } else if (e instanceof b_2) {
            if (exmsg.contains("The AWS Access Key Id needs a subscription for the service")) {
                exmsgToShow = "You are not subscribed for Amazon's cloud front service.";
            } else if (exmsg.contains("Subscription to Amazon CloudFront, ProductCode AmazonCloudFront, required.")) {
                exmsgToShow = "You are not subscribed for Amazon's cloud front service.";
            } else if (exmsg.contains("TooManyInvalidationsInProgress.")) {
                exmsgToShow = "You have exceeded the maximum number of allowable InProgress invalidation batch requests,or invalidation objects.";
            } else {
                exmsgToShow = ((b_2) e).b();
            }
        } else if (e instanceof BadPaddingException) {
            exmsgToShow = "BadPaddingException";
        } else if (e instanceof IOException) {
            if (exmsg.contains("The specified network name is no longer available")) {
                exmsgToShow = "The specified network name is no longer available";
            } else if (exmsg.contains("The process cannot access the file because it is being used by another process")) {
                exmsgToShow = "The process cannot access the file because it is being used by another process";
            } else if (exmsg.contains("The device is not ready")) {
                exmsgToShow = "The device is not ready for running operation.";
            } else if (exmsg.contains("Failed to list contents ")) {
                exmsgToShow = "Unable to list contents of file.";
            }
        } else if (e instanceof org.jets3t.service.i) {
            //handle S3 error message if get exception in BE specefic requirements
            if (exmsg.contains("NotSignedUp")) {
                exmsgToShow = "Your account is not signed up for the S3 service. You must sign up before you can use S3.";
            } else if (exmsg.contains("AccessDenied")) {
                exmsgToShow = "Access Denied";
            } else if (exmsg.contains("TooManyBuckets")) {
                exmsgToShow = "Bucket Explorer can not create more than 100 buckets.";
            } else if (exmsg.contains("The specified bucket does not exist")) {
                exmsgToShow = "The specified bucket does not exist";
            } else if (exmsg.contains("The specified key does not exist")) {
                exmsgToShow = "The specified key does not exist.";
            } else if (exmsg.contains("NoLoggingStatusForKey")) {
                exmsgToShow = "There is no such thing as a logging status sub-resource for a key.";
            } else if (exmsg.contains("BucketAlreadyExists")) {
                exmsgToShow = "The requested bucket name is not available. Select a different name and try again.";
            } else if (exmsg.contains("Duplicate metadata")) {
                exmsgToShow = "Unable to update duplicate metadata.";
            } else if (exmsg.contains("BucketAlreadyOwnedByYou")) {
                exmsgToShow = "Your previous request to create the named bucket succeeded and you already own it.";
            } else if (exmsg.contains("BucketNotEmpty")) {
                exmsgToShow = "The bucket you tried to delete is not empty.";
            } else if (exmsg.contains("SignatureDoesNotMatch")) {
                exmsgToShow = "Amazon is unable to authenticate you, due to signature does not match error, probably you have changed your secret key .";
            } else if (exmsg.contains("InvalidAccessKeyId")) {
                exmsgToShow = "Amazon is unable to complete your authentcation successfully as you might have changed your AWS credentials.";
            } else if (exmsg.contains("NotDeviceOwnerError")) {
                exmsgToShow = ((org.jets3t.service.i) e).getErrorMessage();
            } else if (exmsg.contains("TokenCodeInvalidError")) {
                exmsgToShow = ((org.jets3t.service.i) e).getErrorMessage();
            } else if (exmsg.contains("InvalidPayer")) {
                exmsgToShow = "All access to this object has been disabled.";
            } else if (exmsg.contains("RequestTimeTooSkewed")) {
                exmsgToShow = "The difference between the request time and the server's time is too large.";
            } else if (exmsg.contains("NoSuchLifecycleConfiguration")) {
                exmsgToShow = "The lifecycle configuration does not exist.";
            } else if (exmsg.contains("InvalidBucketState")) {
                exmsgToShow = "Lifecycle configuration is currently not supported on a versioned bucket.";
            } else if (exmsg.contains("NoSuchWebsiteConfiguration")) {
                exmsgToShow = "The specified bucket does not have a website configuration";
            } else if (e.getMessage() != null && e.getMessage().contains("The topic region is not valid for the bucket location constraint")) {
                exmsgToShow = "The topic region is not valid for the bucket location constraint.";
            } else if (exmsg.contains("The specified copy source is larger than the maximum allowable size for a copy source")) {
                exmsgToShow = "Amazon S3 not allowing to update metadata on greater than 5GB file.";
            } else if ((((org.jets3t.service.i) e).getErrorCode() != null && ((org.jets3t.service.i) e).getErrorCode().equalsIgnoreCase("InvalidArgument"))) {
                exmsgToShow = ((org.jets3t.service.i) e).getErrorMessage();
            } else if (exmsg.contains("InvalidRequest")) {
                exmsgToShow = ((org.jets3t.service.i) e).getErrorMessage();
            } else if (exmsg.contains("NoSuchUpload")) {
                exmsgToShow = "NoSuchUpload - The specified upload does not exist. The upload ID may be invalid, or the upload may have been aborted or completed.";
            } else if (exmsg.contains("RestoreAlreadyInProgress")) {
                exmsgToShow = "Object restore is already in progress.";
            } else if (exmsg.contains("InvalidObjectState")) {
                exmsgToShow = ((org.jets3t.service.i) e).getErrorMessage();
            } else if (exmsg.contains("InvalidBucketName")) {
                exmsgToShow = ((org.jets3t.service.i) e).getErrorMessage();
            } else if (exmsg.contains("Forbidden")) {
                exmsgToShow = "Check your system date & time.";
            }



        } else if (exmsg.toLowerCase(Locale.ENGLISH).contains("invalid uri")) {
            // This runs before the AmazonServiceException branch, so an SDK exception whose text
            // mentions an invalid URI shows its raw message.
            exmsgToShow = e.getMessage();
        } else if(e instanceof AmazonServiceException){
            if (e instanceof AmazonServiceException) {

                AmazonServiceException ex = (AmazonServiceException) e;
                String errorCode = ex.getErrorCode();
                if (errorCode == null) {
                    errorCode = "";
                }

                // These are independent ifs rather than else-if. The codes are distinct, so at
                // most one of them sets the message.
                if (errorCode.equalsIgnoreCase("MultipleRegionsException")) {
                    exmsgToShow = ex.getMessage();
                }
                if (errorCode.equalsIgnoreCase("OptInRequired")) {
                    exmsgToShow = ex.getMessage();
                }
                if (errorCode.equalsIgnoreCase("UnableToCancelJobIdException")) {
                    exmsgToShow = ex.getMessage();
                }
                if (errorCode.equalsIgnoreCase("CanceledJobIdException")) {
                    exmsgToShow = ex.getMessage();
                }
                if (errorCode.equalsIgnoreCase("MalformedManifestException")) {
                    exmsgToShow = ex.getMessage();
                }
                if (errorCode.equalsIgnoreCase("MissingCustomsException")) {
                    exmsgToShow = ex.getMessage();
                }
                if (errorCode.equalsIgnoreCase("MissingManifestFieldException")) {
                    exmsgToShow = ex.getMessage();
                }
                if (errorCode.equalsIgnoreCase("NoSuchBucketException")) {
                    exmsgToShow = ex.getMessage();
                }
                if (errorCode.equalsIgnoreCase("InvalidCustomsException")) {
                    exmsgToShow = ex.getMessage();
                }
                if (errorCode.equalsIgnoreCase("InvalidManifiestFieldException")) {
                    exmsgToShow = ex.getMessage();
                }
                if (errorCode.equalsIgnoreCase("MissingParameterException")) {
                    exmsgToShow = ex.getMessage();
                }
                if (errorCode.equalsIgnoreCase("BucketPermissionException")) {
                    exmsgToShow = ex.getMessage();
                }
                if (errorCode.equalsIgnoreCase("InvalidAccessIdException")) {
                    exmsgToShow = ex.getMessage();
                }
                if (errorCode.equalsIgnoreCase("InvalidClientTokenIdException")) {
                    exmsgToShow = ex.getMessage();
                }
                if (errorCode.equalsIgnoreCase("InvalidJobIdException")) {
                    exmsgToShow = ex.getMessage();
                }
                if (errorCode.equalsIgnoreCase("InvalidAddressException")) {
                    exmsgToShow = ex.getMessage();
                }
                if (errorCode.equalsIgnoreCase("InvalidFileSystemException")) {
                    exmsgToShow = ex.getMessage();
                }
                if (errorCode.equalsIgnoreCase("UnknownOperationException")) {
                    exmsgToShow = ex.getMessage();
                }
                if (errorCode.equalsIgnoreCase("InternalFailure")) {
                    exmsgToShow = "Amazon server is unable to process the request.";

                }
                if (errorCode.equalsIgnoreCase("TopicLimitExceeded")) {
                    exmsgToShow = "you have already owns the maximum allowed number of topics.";

                }
                if (errorCode.equalsIgnoreCase("InvalidParameter")) {
                    exmsgToShow = ex.getMessage();
                }
                if (errorCode.equalsIgnoreCase("NotFound")) {
                    exmsgToShow = "requested resource does not exist.";
                }
                if (errorCode.equalsIgnoreCase("AuthorizationError")) {
                    exmsgToShow = "You have been denied access to the requested resource.";
                }
                if (errorCode.equalsIgnoreCase("InternalError")) {
                    exmsgToShow = "Amazon server is unable to process the request.";
                }

                if (errorCode.equalsIgnoreCase("InvalidManifestFieldException")) {
                    exmsgToShow = ex.getMessage();
                    if (exmsgToShow.contains("Encountered bucket region mismatch")) {
                        exmsgToShow = "Encountered bucket region mismatch. Please check that all of your buckets are in the same region.";

                    }
                }



            }
        } else if (exmsg.toLowerCase().contains("read timed out")) {
            // Reached only by exceptions that none of the branches above took. A
            // SocketTimeoutException is an IOException, so it enters the IOException branch
            // instead and gets no text from this one.
            exmsgToShow = "Request Error - Read timed out";

        }

        // Only mapped messages are logged. A null result leaves no trace here.
        if (exmsgToShow != null) {
            debugLogger.debug(exmsgToShow + " ");
        }



        return exmsgToShow;

    }

    /**
     * The message to show the user for a known error, or null; see getUserFriendlyMessage.
     */
    public static String getErrorMessage(Exception e) {
        return getUserFriendlyMessage(e);
    }

    /**
     * The reason to report for a known error, or null; see getUserFriendlyMessage.
     */
    public static String getErrorCode(Exception e) {
        return getUserFriendlyMessage(e);
    }

    /**
     * It tells whether stopped flag is set or not in current thread.
     */
    public static boolean isCustomThreadFlagSet() {
        boolean b = false;
        Thread t = Thread.currentThread();
        // Only TaskThread carries the stopped flag. Any other thread reports false.
        if (t instanceof TaskThread) {
            b = ((TaskThread) t).stopped;
        }
        return b;
    }

   /**
     * Appends two object arrays together. A null array is treated as an
     * empty array.
     *
     * @param array1
     * the first array to append.
     * @param array2
     * the second array to append.
     *
     *
     * @return
     * an object array containing first array followed by second.
     */
    public static org.jets3t.service.c.ab[] concatObjectArrays(org.jets3t.service.c.ab[] array1, org.jets3t.service.c.ab[] array2) {
        if (array1 == null) {
            array1 = new org.jets3t.service.c.ab[0];
        }
        if (array2 == null) {
            array2 = new org.jets3t.service.c.ab[0];
        }
        // With both inputs empty, array1 itself is returned, which may be the caller's own array.
        // Otherwise the result is always a new array.
        if (array1.length == 0 && array2.length == 0) {
            return array1; // Empty
        }

        // The array is created with the element type even though the variable is Object[], so the
        // cast on return succeeds.
        Object[] aux = new org.jets3t.service.c.ab[array1.length + array2.length];
        System.arraycopy(array1, 0, aux, 0, array1.length);
        System.arraycopy(array2, 0, aux, array1.length, array2.length);
        return (org.jets3t.service.c.ab[]) aux;
    }

    /**
     * Appends elements from two object arrays together. The appended elements
     * are selected only from a start index in one of the arrays and for a certain
     * number of elements. A null array is treated as an empty array.
     *
     * @param array1 the first array to append.
     * @param array2 the second array to append.
     * @param fromIndex index in second array from which elements are to be appended to first array.
     * @param numOfElems no. of elements to append to first array from second array.
     *
     *
     * @return
     * an object array containing first array followed by second.
     */
    public static org.jets3t.service.c.ab[] concatObjectArraysRange(org.jets3t.service.c.ab[] array1, org.jets3t.service.c.ab[] array2, int fromIndex, int numOfElems) {
        if (array1 == null) {
            array1 = new org.jets3t.service.c.ab[0];
        }
        if (array2 == null) {
            array2 = new org.jets3t.service.c.ab[0];
        }
        if (array1.length == 0 && array2.length == 0) {
            return array1; // Empty
        }

        Object[] aux = new org.jets3t.service.c.ab[array1.length + numOfElems];
        System.arraycopy(array1, 0, aux, 0, array1.length);
        // fromIndex + numOfElems must lie within array2, or arraycopy throws
        // IndexOutOfBoundsException. A negative numOfElems fails earlier, when the array is
        // created.
        System.arraycopy(array2, fromIndex, aux, array1.length, numOfElems);
        return (org.jets3t.service.c.ab[]) aux;
    }

    /**
     * Appends two String arrays together. A null array is treated as an
     * empty array.
     *
     * @param array1
     * the first array to append.
     * @param array2
     * the second array to append.
     *
     *
     * @return
     * a String array containing first array followed by second.
     */
    public static String[] concatStrings(String[] array1, String[] array2) {
        if (array1 == null) {
            array1 = new String[0];
        }
        if (array2 == null) {
            array2 = new String[0];
        }
        // With both inputs empty, array1 itself is returned; otherwise the result is a new array.
        if (array1.length == 0 && array2.length == 0) {
            return array1; // Empty
        }

        String[] aux = new String[array1.length + array2.length];
        System.arraycopy(array1, 0, aux, 0, array1.length);
        System.arraycopy(array2, 0, aux, array1.length, array2.length);
        return aux;
    }

    /**
     * Appends elements from two String arrays together. The appended elements
     * are selected only from a start index in one of the arrays and for a certain
     * number of elements. A null array is treated as an empty array.
     *
     * @param array1 the first array to append.
     * @param array2 the second array to append.
     * @param fromIndex index in second array from which elements are to be appended to first array.
     * @param numOfElems no. of elements to append to first array from second array.
     *
     *
     * @return an String array containing first array followed by second.
     */
    public static String[] concatStringsRange(String[] array1, String[] array2, int fromIndex, int numOfElems) {
        if (array1 == null) {
            array1 = new String[0];
        }
        if (array2 == null) {
            array2 = new String[0];
        }
        if (array1.length == 0 && array2.length == 0) {
            return array1; // Empty
        }

        String[] aux = new String[array1.length + numOfElems];
        System.arraycopy(array1, 0, aux, 0, array1.length);
        // fromIndex + numOfElems must lie within array2, or arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(array2, fromIndex, aux, array1.length, numOfElems);
        return aux;
    }

    /**
     * This method shows a modal message dialog with close button, which shows the error messages
     *
     * @param owner the parent window/frame
     * @param message the message to show on dialog.
     * @param size the content size of the dialog, or null
     * @param title the title of the JDialog.
     */
    public static void showErrorDialog(Window owner, String message, Dimension size, String title) {
        showErrorDialogWithOption(owner, message, size, title, true);

    }

   /**
    * Any failure to build or show the dialog is only logged, so the caller always continues.
    */
   public static void showErrorDialogWithOption(Window owner, String message, Dimension size, String title, boolean modal)
   {
    try {

            MessageDialog md = new MessageDialog(owner);
            md.appendMessage(message);
            if (size != null) {
                md.setContentSize(size.width, size.height);
            }
            
            md.showModal(title, modal);

        } catch (Exception ex) {
            errorLogger.error("Exception caught while showing custom error message dialog : " + ex.toString());
        }

    }

    /**
     * This methods replaces the suffix in a string from it
     * @param str the string
     * @param suffix the suffix need to replaced in str
     * @param replace the string need to be added as suffix
     * @return str string after replace given suffix with supplied new suffix.
     */
    public static String replaceSuffix(String str, String suffix, String replace) {
        String currentStr = str;
        // See if this new name took a last path name
        int startString = str.trim().length() - suffix.length();
        // The early return uses a case-sensitive indexOf. The case-insensitive tail check below
        // runs only when suffix appears in str with exactly the same case somewhere.
        if (str.indexOf(suffix) == -1) {
            return currentStr;
        }

        // For example, ("photo.jpeg", ".jpeg", ".jpg") gives "photo.jpg". The replaced result is
        // built from the trimmed string, while an unchanged result keeps the original spacing.
        String subStr = str.trim().substring(startString);

        // If the last path name is the suffix name
        if (subStr.equalsIgnoreCase(suffix)) {
            // Only the tail is replaced; an earlier occurrence of suffix in the middle is left
            // alone.
            String prefixStr = str.trim().substring(0, startString);

            // Contruct the new name
            String newName = prefixStr + replace;
            currentStr = newName;
        }
        return currentStr;
    }

    /**
     * This methods replaces everything up to and including the first
     * occurrence of prefix with newprefix
     * @param text the string
     * @param prefix the prefix need to replaced in text
     * @param newprefix the string need to be added as prefix
     * @return str string after replace given prefix in text with supplied new prefix.
     */
    public static String replacePrefix(String text, String prefix, String newprefix) {
        String currentStr = text;
        // The first occurrence anywhere counts, not only at the start, and everything before it is
        // dropped. For example, ("/a/b/c", "/b/", "/x/") gives "/x/c".
        int startString = text.indexOf(prefix);
        // If the prefix  name
        if (startString != -1) {
            String subStr = text.substring(startString + prefix.length());
            // Contruct the new name
            String newName = newprefix + subStr;
            currentStr = newName;
        }
        return currentStr;
    }

    /**
     * This methods shows a confirm dilaog modal to current container with mesage given and 
     * @param parentDialog is JdialgoContainer which contain confirm dialog
     * @param textMessage is a message whcih is shown in dialog
     * @param succcessText is text shown in OK button
     * @param failureText is text shown in cancel button
     * @param title is title of the dialog.
     * @return true if user confrims the dialog by pressing Ok button else false
     */
    public static boolean showConfirmDialog(JDialog parentDialog, String textMessage, String succcessText, String failureText, String title) {

        if (textMessage == null) {
            textMessage = "";
        }
        if (succcessText == null || succcessText.trim().equalsIgnoreCase("")) {
            succcessText = "OK";
        }
        if (failureText == null || failureText.trim().equalsIgnoreCase("")) {
            failureText = "Cancel";
        }
        if (title == null) {
            title = "";
        }
        // Reset before showing, so a dialog closed without going through the button listeners
        // reports false. The flag is static, shared by every caller.
        dialogConfirmed = false;
        Font f = new Font("Tahoma", Font.PLAIN, 11);
        //TextPane
        ColoredTextPane tPane = new ColoredTextPane();
        tPane.setText(textMessage);
        tPane.setFont(f);
        tPane.setEditable(false);
        tPane.setBackground(Color.WHITE);
        tPane.setOpaque(false);
        // Create the buttons.
        Dimension d = new Dimension(100, 24);
        JButton confirmButton = new JButton(succcessText);
        JButton closeButton = new JButton(failureText);

        confirmButton.setMinimumSize(d);
        closeButton.setMinimumSize(d);

        //Creating button Panel
        Box buttonPanel = Box.createHorizontalBox();
        buttonPanel.add(Box.createGlue());
        buttonPanel.add(confirmButton);
        buttonPanel.add(Box.createHorizontalStrut(5));
        buttonPanel.add(closeButton);
        //Infopanel
        JPanel infoPanel = new JPanel(new GridBagLayout());
        // Escape is bound for the whole window, whatever child has the focus.
        LogUtil.bindEscapeKey(infoPanel);
        infoPanel.setBorder(BorderFactory.createTitledBorder(title));
        GridBagConstraints infoGBC = new GridBagConstraints();
        infoGBC.fill =
                GridBagConstraints.BOTH;
        infoGBC.weightx =
                1.0;
        infoGBC.weighty =
                1.0;
        infoGBC.gridwidth =
                GridBagConstraints.REMAINDER;
        infoGBC.insets =
                new Insets(10, 10, 10, 10);
        //Add textPane to place where we show message to user
        infoPanel.add(tPane, infoGBC);
        infoGBC.fill =
                GridBagConstraints.NONE;
        infoGBC.weightx =
                1.0;
        infoGBC.weighty =
                0.0;
        infoGBC.gridwidth =
                1;
        infoGBC.insets =
                new Insets(5, 0, 5, 15);
        infoGBC.anchor =
                GridBagConstraints.EAST;
        infoPanel.add(buttonPanel, infoGBC);
        //Adding panel into dialog
        parentDialog.add(infoPanel);
        parentDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        //Adding action listener for confirmButton and close button
        confirmButton.addActionListener(new ConfirmListener(parentDialog));
        closeButton.addActionListener(new CancelListener(parentDialog));
        // min, max and preferred sizes are all 500 x 180. pack() then keeps that size, because it
        // sizes from the preferred size.
        LogUtil.setFixedSize(parentDialog, new Dimension(500, 180));
        //Make sure we are the only one who responds to user mouse or keyboard actions.
        parentDialog.setModal(true);
        parentDialog.pack();
        // The dialog is not showing yet, so positioning relative to itself centers it on the
        // screen.
        parentDialog.setLocationRelativeTo(parentDialog);
        // setVisible blocks until the modal dialog closes, so dialogConfirmed is read only after
        // the user has answered.
        parentDialog.setVisible(true);
        //after user Response return the flag
        return dialogConfirmed;
    }

    /**
     * Reads the stream to its end and decodes it as UTF-8. Null input returns null. The stream is
     * not closed here; closing stays with the caller.
     */
    public static String readStream(InputStream in) throws IOException {

        if (in == null) {
            return null;

        }
        // Reads in 8 KB chunks; each chunk is decoded as it arrives.
        byte[] buf = new byte[8192];
        StringBuffer strBuf = new StringBuffer();
        BufferedInputStream bin = new BufferedInputStream(in);
        int ch = 0;
        try {
            while ((ch = bin.read(buf, 0, buf.length)) != -1) {
                String s = new String(buf, 0, ch, Charset.forName("UTF-8"));
                strBuf.append(s);
            }
        } catch (IOException e) {
            String trace = stackTraceToString(e);
            throw new IOException("Exception while reading response stream Error-" + e.getMessage()
                    + " stacktrace " + trace);
        }

        return strBuf.toString();

    }

    /*
    Encrypts the values of the plain text tags that start with "PlainText:".
     */
    private static void updatePlainTextTags(Document dom) throws Exception {
        try {
            for (int index = 0; index < plaintextPaths.size(); index++) {
                NodeList childNodes = XmlDocument.selectNodesIn(dom, ((String) (plaintextPaths.get(index))));
                if (childNodes == null) {
                    continue;
                }
                // iterate through found nodes and update the text
                // with the encrypted value for strings starting with "PlainText:"
                for (int i = 0; i < childNodes.getLength(); i++) {
                    String text = XmlDocument.getFirstText(dom, childNodes.item(i));
                    if (text.startsWith("PlainText:")) {
                        int loc = text.indexOf(":");
                        if (loc != -1) {
                            // Everything after the first colon is kept, so "PlainText:a:b"
                            // encrypts "a:b". The index check above always passes once startsWith
                            // matched.
                            String plainText = text.substring(loc + 1, text.length());

                            // Values that hold the sample markers written by ensureAuthentication
                            // and ensureSmtpServers are left unencrypted, so the defaults stay
                            // recognisable. Any other value containing one of these words is left
                            // as plain text too.
                            if (plainText == null || !plainText.contains("sampleAccessKey")) {
                                if (!plainText.contains("sampleSecretKey")) {
                                    if (!plainText.contains("Password")) {
                                        StringCipher cipher = new StringCipher(System.getProperty("bemachinename"));
                                        String AccesskeyCipher = "";
                                        try {
                                            // If encryption throws, the tag keeps its plain value
                                            // and is left for a later pass.
                                            AccesskeyCipher = cipher.encrypt(plainText);
                                        } catch (Exception e) {
                                            continue;
                                        }
                                        // now, update
                                        // it in the XmlDocument
                                        XmlDocument.setNodeText(dom, childNodes.item(i), AccesskeyCipher);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e1) {
            String trace = stackTraceToString(e1);
            throw new Exception("Exception while updating plaintext tag in Xml  Error-" + e1.getMessage() + " stacktrace " + trace);
        }
    }

    public static String stripInvalidXmlChars(String invalid) {
        StringBuffer out = new StringBuffer(); // Used to hold the output.
        char current; // Used to reference the current character.
        if (invalid == null || ("".equals(invalid))) {
            return "";
        }

        for (int i = 0; i < invalid.length(); i++) {
            current = invalid.charAt(i); // NOTE: No IndexOutOfBoundsException caught here; it should not happen.
            // Keeps only characters that XML 1.0 allows. Each char is a single UTF-16 unit, so the
            // 0x10000 to 0x10FFFF test can never be true. Surrogate halves fall between the kept
            // ranges, so any character outside the Basic Multilingual Plane is dropped. For
            // example, a string of a, the control character 0x01 and b comes back as "ab", while
            // tabs and newlines are kept.
            if ((current == 0x9)
                    || (current == 0xA)
                    || (current == 0xD)
                    || ((current >= 0x20) && (current <= 0xD7FF))
                    || ((current >= 0xE000) && (current <= 0xFFFD))
                    || ((current >= 0x10000) && (current <= 0x10FFFF))) {
                out.append(current);
            }
        }
        return out.toString();
    }

    /**
     * Removes the whitespace-only text nodes below the given element. Children
     * are scanned prior to the siblings (depth-first).
     *
     * @param parentElement Root element
     */
    public static void trimWhitespaceNodes(Element parentElement) throws Exception {
        try {
            Node node = parentElement.getFirstChild();
            while (node != null) {
                // The next sibling must be read before a possible removal. After removeChild the
                // node is detached, its getNextSibling returns null, and the walk would stop
                // early.
                Node sibling = node.getNextSibling();
                // Text node - If it's blank, remove it.
                if (node.getNodeType() == Node.TEXT_NODE) {
                    String textValue = node.getNodeValue();
                    textValue = textValue.trim();
                    if (textValue.length() == 0)
                    // Remove the blank text node
                    {
                        parentElement.removeChild(node);
                    }
                } // Element node - Check inner content
                else if (node.getNodeType() == Node.ELEMENT_NODE) {
                    trimWhitespaceNodes((Element) node);
                }
                node = sibling;
            }
        } catch (Exception e1) {
            String trace = stackTraceToString(e1);
            throw new Exception("Exception while updating plaintext tag in Xml  Error-" + e1.getMessage() + " stacktrace " + trace);
        }


    }

    /**
     * A null properties object gives an SDK-default configuration. Any failure while reading
     * values is logged, and the partly filled configuration is returned.
     */
    public static ClientConfiguration buildClientConfiguration(d_2 properties) {

        ClientConfiguration config = new ClientConfiguration();
        try {
            if (properties != null) {

                config.setConnectionTimeout(properties.a("httpclient.connection-timeout-ms", 60000));
                config.setMaxConnections(properties.a("httpclient.max-connections", 10));
                config.setSocketTimeout(properties.a("httpclient.socket-timeout-ms", 50000));
                config.setUserAgent(properties.a("httpclient.useragent", "Bucket Explorer"));

                config.setMaxErrorRetry(properties.a("httpclient.retry-max", 5));

                // Proxy values are copied only when autodetection is off.
                if (!properties.a("httpclient.proxy-autodetect", false)) {
                    String hostName = properties.a("httpclient.proxy-host", null);
                    int portNumber = properties.a("httpclient.proxy-port", -1);
                    String userName = properties.a("httpclient.proxy-user", null);
                    String pass = properties.a("httpclient.proxy-password", null);
                    String domain = properties.a("httpclient.proxy-domain", null);
                    config.setProxyHost(hostName);
                    config.setProxyPort(portNumber);
                    config.setProxyPassword(pass);
                    config.setProxyUsername(userName);
                    config.setProxyDomain(domain);
                }
            }
        } catch (Exception exmsg) {
            errorLogger.error("Unable to set client cofiguration property " + exmsg.toString());

        }
        return config;

    }

    public static String[] listFilteredFiles(String dir, String fileNamePrefix, String fileNameSuffix) {
        File directory = new File(dir);
        // File.list returns null, not an empty array, when dir does not exist or is not a
        // directory.
        return directory.list(new PrefixSuffixFilter(fileNamePrefix, fileNameSuffix));
    }

    public static void initRegionMaps() {
        try {
            // The value for "US" is the four-letter string "null", not a null reference. Calling
            // the method again overwrites the same keys.
            regionEndpoints.put("US", "null");
            regionEndpoints.put("US West (Oregon)", "us-west-2");
            regionEndpoints.put("US West (Northern California)", "us-west-1");
            regionEndpoints.put("EU (Ireland)", "eu-west-1");
            regionEndpoints.put("Asia Pacific (Singapore)", "ap-southeast-1");
            regionEndpoints.put("Asia Pacific (Sydney)", "ap-southeast-2");
            regionEndpoints.put("Asia Pacific (Tokyo)", "ap-northeast-1");
            regionEndpoints.put("South America (Sao Paulo)", "sa-east-1");

            regionConstraints.put("us", "US");
            regionConstraints.put("us-west-2", "US");
            regionConstraints.put("us-west-1", "US");
            regionConstraints.put("eu-west-1", "EU");
            regionConstraints.put("ap-southeast-1", "EU");
            regionConstraints.put("ap-southeast-2", "EU");
            regionConstraints.put("ap-northeast-1", "EU");
            regionConstraints.put("sa-east-1", "US");

        } catch (Exception ex) {
            errorLogger.error("Exception caught while setting reagion end points and their location constraints to map."
                    + ex.toString());
        }
    }

    /**
     * WHEN_IN_FOCUSED_WINDOW makes Escape fire the close action whatever child of the window has
     * the focus. The action's NAME value is the key that ties the input map to the action map.
     */
    public static void bindEscapeKey(JComponent infoPanel) {
        debugLogger.debug("Start Escape Key Binding ");
        CloseWindowAction closeAction = new CloseWindowAction();
        Object key = closeAction.getValue(Action.NAME);
        infoPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke("ESCAPE"), key);
        infoPanel.getActionMap().put(key, closeAction);

        debugLogger.debug("End Escape Key Binding ");
    }

    /**
     * Makes Escape close the dialog that will hold the panel; see bindEscapeKey.
     */
    public static void prepareDialogPanel(JComponent panel) {
        bindEscapeKey(panel);
    }

    /**
     * Makes Escape close the dialog that holds the component; see bindEscapeKey.
     */
    public static void prepareComponent(JComponent component) {
        bindEscapeKey(component);
    }

    /**
     * Writes the bookmarks to a new bookmark xml file.
     *
     * @param filePath
     */
    public static synchronized void createBookmarkXml(String filePath) throws Exception {
        synchronized (filePath) {
            try {

                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
                // create a new document from input source
                Document document = documentBuilder.newDocument();
                // create the root element
                Element root = document.createElement("Bookmarkconfig");
                document.appendChild(root);
                // Hashtable enumeration order is unspecified, so bucket order in the file can
                // differ between saves.
                Enumeration enu = bookmarks.keys();
                while (enu.hasMoreElements()) {
                    String name = (String) enu.nextElement();
                    java.util.Vector bookmarkList = (Vector) bookmarks.get(name);
                    if (bookmarkList.isEmpty()) {
                        continue;
                    }
                    Node bucketNode = document.createElement("Bucket");
                    root.appendChild(bucketNode);

                    Element bucketName = document.createElement("Name");
                    XmlDocument.setNodeText(document, bucketName, name);
                    bucketNode.appendChild(bucketName);

                    Node bucketBM = document.createElement("BookMarks");
                    bucketNode.appendChild(bucketBM);
                    for (int i = 0; i < bookmarkList.size(); i++) {
                        Element bookmark = document.createElement("BookMark");
                        XmlDocument.setNodeText(document, bookmark, (String) bookmarkList.get(i));
                        bucketBM.appendChild(bookmark);
                    }
                }

                LogUtil.saveDocument(document, filePath);
            } catch (RuntimeException e) {
                String trace = stackTraceToString(e);
                throw new Exception("Exception while creating Bookmark XML Error-" + e.getMessage() + " stacktrace " + trace);
            }


        }
    }

    /**
     * Loads the bookmarks from the bookmark xml file into the bookmarks table,
     * creating the file first if it does not exist.
     */
    public static void loadBookmarks() {
        //We know that the xml document structure will be of form below
        /*<Bookmarkconfig>
        <Bucket>
        <Name></Name>
        <BookMarks>
        <BookMark></BookMark>
        </BookMarks>
        </Bucket>
        </Bookmarkconfig>
         */
        try {
            String name = "";
            Vector bookmarkList = null;
            File file = new File(AppConfigBase.bookmarksFile);
            // A missing file is first written from the current bookmarks table, which may be
            // empty.
            if (!file.exists()) {
                try {
                    createBookmarkXml(AppConfigBase.bookmarksFile);
                } catch (Exception ex) {
                    errorLogger.error("Unable to create new Bookmark xml." + ex.toString() );
                }
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder baseBuilder = null;
            try {
                baseBuilder = factory.newDocumentBuilder();
            } catch (ParserConfigurationException e) {
                String trace = stackTraceToString(e);
                errorLogger.error("Exception while deleting tag from CommanderMail xml "
                        + e.getMessage() + " stacktrace " + trace);
            }
            Document baseDocument = null;
            try {
                baseDocument = baseBuilder.parse(file);
            } catch (IOException e) {
                String trace = stackTraceToString(e);
                errorLogger.error("Exception while deleting tag from CommanderMail xml "
                        + e.getMessage() + " stacktrace " + trace);
            } catch (SAXException e) {
                String trace = stackTraceToString(e);
                debugLogger.debug("Exception while deleting tag from CommanderMail xml "
                        + e.getMessage() + " stacktrace " + trace);
            }
            // If parsing failed above, baseDocument is null and the exception from this line is
            // caught and logged by the outer catch.
            NodeList bucketListBase = baseDocument.getElementsByTagName("Bucket");
            if (bucketListBase == null) {
                return;
            }
            for (int i = 0; i < bucketListBase.getLength(); i++) {
                name = "";
                bookmarkList = new Vector();
                Node rootNode = bucketListBase.item(i);
                NodeList userNodeList = rootNode.getChildNodes();
                for (int j = 0; j < userNodeList.getLength(); j++) {
                    NodeList nodeList1 = userNodeList.item(j).getChildNodes();
                    String pNode = userNodeList.item(j).getNodeName();
                    for (int k = 0; k < nodeList1.getLength(); k++) {
                        // Whitespace text between elements has the node name #text, so only Name
                        // and BookMark contents are read.
                        if (pNode.equalsIgnoreCase("Name")) {
                            name = nodeList1.item(k).getNodeValue().trim();
                        } else if (pNode.equalsIgnoreCase("BookMarks")) {

                            String childName = nodeList1.item(k).getNodeName();
                            NodeList nodeList2 = nodeList1.item(k).getChildNodes();
                            for (int l = 0; l < nodeList2.getLength(); l++) {
                                if (childName.equalsIgnoreCase("BookMark")) {
                                    String str = nodeList2.item(l).getNodeValue();
                                    bookmarkList.add(str);
                                }
                            }
                        }
                    }
                }
                if (!bookmarkList.isEmpty()) {
                    // Loaded entries replace same-named entries already in the table; other
                    // entries are kept. Buckets with no bookmarks are not added.
                    bookmarks.put(name, bookmarkList);
                }

            }

        } catch (Exception ex) {
            String trace = stackTraceToString(ex);
            errorLogger.error("Exception while creating all bookmark list from Bookmarkxml"
                    + ex.getMessage() + " stacktrace " + trace);

        }
    }

    /**
     * Create addressbook xml and writed address details.
     *
     * @param filePath
     */
    public static synchronized void saveAddressBook(String filePath, Hashtable addBook) throws Exception {
        synchronized (filePath) {
            // A null address book writes nothing and leaves the file as it was.
            if (addBook == null) {
                return;
            }
            try {

                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
                // create a new document from input source
                Document document = documentBuilder.newDocument();
                // create the root element
                Element root = document.createElement("AddressBook");
                document.appendChild(root);
                Enumeration enu = addBook.keys();
                while (enu.hasMoreElements()) {
                    String name = (String) enu.nextElement();
                    java.util.Hashtable bookmarkList = (Hashtable) addBook.get(name);
                    if (bookmarkList == null || bookmarkList.isEmpty()) {
                        break;
                    }
                    Node userNode = document.createElement("Address");
                    root.appendChild(userNode);

                    Element userName = document.createElement("Name");
                    XmlDocument.setNodeText(document, userName, name);
                    userNode.appendChild(userName);

                    Element email = document.createElement("Email");
                    String eml = (String) bookmarkList.get("email");
                    // A missing email or cid is written as an empty element, so every Address has
                    // both children.
                    if (eml == null) {
                        eml = "";
                    }
                    XmlDocument.setNodeText(document, email, eml);
                    userNode.appendChild(email);

                    Element ucid = document.createElement("Cid");
                    String uc = (String) bookmarkList.get("cid");
                    if (uc == null) {
                        uc = "";
                    }
                    XmlDocument.setNodeText(document, ucid, uc);
                    userNode.appendChild(ucid);

                }

                LogUtil.saveDocument(document, filePath);
            } catch (RuntimeException e) {
                String trace = stackTraceToString(e);
                throw new Exception("Exception while creating AddressBook XML Error-" + e.getMessage() + " stacktrace " + trace);
            }


        }
    }

    /**
     * Reads the address book into a table keyed by name, each value holding "email" and "cid". A
     * missing file gives an empty table.
     */
    public static Hashtable loadAddressBook(String filePath) {
        Hashtable returnAl = new Hashtable();
        //We know that the xml document structure will be of form below
        /*<AddressBook>
        <Address>
        <Name></Name>
        <Email></Email>
        <Cid></Cid>
        </Address>
        </AddressBook>
         */
        try {
            String name = "";
            Hashtable inner = null;
            File file = new File(filePath);
            if (!file.exists()) {
                return returnAl;
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder baseBuilder = null;
            try {
                baseBuilder = factory.newDocumentBuilder();
            } catch (ParserConfigurationException e) {
                String trace = stackTraceToString(e);
                errorLogger.error("Exception while creating new Document builder "
                        + e.getMessage() + " stacktrace " + trace);
            }
            Document baseDocument = null;
            try {
                baseDocument = baseBuilder.parse(file);
            } catch (IOException e) {
                String trace = stackTraceToString(e);
                errorLogger.error("Exception while parse AddressBook "
                        + e.getMessage() + " stacktrace " + trace);
            } catch (SAXException e) {
                String trace = stackTraceToString(e);
                debugLogger.debug("Exception while parse AddressBook "
                        + e.getMessage() + " stacktrace " + trace);
            }
            NodeList bucketListBase = baseDocument.getElementsByTagName("Address");
            if (bucketListBase == null) {
                return returnAl;
            }
            for (int i = 0; i < bucketListBase.getLength(); i++) {
                name = "";
                inner = new Hashtable();
                Node rootNode = bucketListBase.item(i);
                NodeList userNodeList = rootNode.getChildNodes();
                for (int j = 0; j < userNodeList.getLength(); j++) {
                    NodeList nodeList1 = userNodeList.item(j).getChildNodes();
                    String pNode = userNodeList.item(j).getNodeName();
                    for (int k = 0; k < nodeList1.getLength(); k++) {
                        if (pNode.equalsIgnoreCase("Name")) {
                            name = nodeList1.item(k).getNodeValue().trim();
                        } else if (pNode.equalsIgnoreCase("Email")) {
                            String eml = nodeList1.item(k).getNodeValue().trim();
                            inner.put("email", eml);
                        } else if (pNode.equalsIgnoreCase("Cid")) {
                            String uc = nodeList1.item(k).getNodeValue().trim();
                            inner.put("cid", uc);
                        }
                    }
                }
                // An entry is kept only if Email or Cid had text. A later Address with the same
                // Name replaces an earlier one.
                if (!inner.isEmpty()) {
                    returnAl.put(name, inner);
                }

            }

        } catch (Exception ex) {
            String trace = stackTraceToString(ex);
            errorLogger.error("Exception while creating all AddressBook list from AddressBookxml"
                    + ex.getMessage() + " stacktrace " + trace);

        }
        return returnAl;
    }

    /**
     * Adds email to the address book unless it is already stored, and saves the whole book again.
     * A value that is not an email address is stored as the cid instead.
     */
    public static void addAddressEntry(String email) {
        try {
            //get the hash of address from the book.            
            Hashtable allAdd = loadAddressBook(AppConfigBase.addressBookFile);
            String keytoUSe = null;
            String elsekeytouse = null;
            if (isEmailAddress(email)) {
                keytoUSe = "email";
                elsekeytouse = "cid";
            } else {
                keytoUSe = "cid";
                elsekeytouse = "email";
            }
            //check whether the id is already stored or not.
            Enumeration eml = allAdd.keys();
            while (eml.hasMoreElements()) {
                Hashtable h = (Hashtable) allAdd.get((String) eml.nextElement());
                String emlid = (String) h.get(keytoUSe);
                if (emlid != null) {
                    // The duplicate test ignores case and the stored value's surrounding spaces,
                    // and checks only the matching key.
                    if (email.equalsIgnoreCase(emlid.trim())) {
                        return;
                    }
                }
            }
            Hashtable temp = new Hashtable();
            temp.put(keytoUSe, email);
            temp.put(elsekeytouse, "");
            // The new entry is keyed by the value itself, with the other field left empty.
            allAdd.put(email, temp);
            try {
                // saving the new address book
                saveAddressBook(AppConfigBase.addressBookFile, allAdd);
            } catch (Exception ex) {
                String trace = stackTraceToString(ex);
                LogUtil.errorLogger.error("Exception in Creating AddressBook XML"
                        + ex.getMessage() + "Stacktrace " + trace);
            }
        } catch (Exception ex) {
            String trace = stackTraceToString(ex);
            errorLogger.error("Exception in Adding value to Address Book. "
                    + ex.getMessage() + "Stacktrace " + trace);
        }
    }

    /**
     * For example, {"a", "b", "c"} gives "a,b,c" and an empty array gives "". A null element
     * appears as "null", and a null array throws NullPointerException.
     */
    public static String joinStrings(String[] str) {
        String joinedStr = "";
        for (int k=0;k<str.length;k++)
        {
            joinedStr+=str[k];
            if(k<str.length-1)
            {
                joinedStr+=",";
            }
        }
        return joinedStr;
        
    }

    /**
     * Type-ahead search on the first column, using the whole cell text.
     */
    public static void searchTableByChar(char key, JXTable table) {
        try {
            searchTableByCharInColumn(key, table, 0, false);

        } catch (Exception ex) {
            String trace = stackTraceToString(ex);
            errorLogger.error("Exception while searching in table -1 "
                    + ex.getMessage() + " stacktrace " + trace);

        }
    }

    /**
     * Same search on column colNum. With removePath set, only the last path segment of each cell
     * is compared.
     */
    public static void searchTableByCharInColumn(char key, JXTable table, int colNum, boolean removePath) {
        String str = String.valueOf(key);
        searchTableInternal(str, table, colNum, removePath);
    }

    /**
     * Type-ahead row selection. Keys typed less than 200 ms apart build one prefix; a longer pause
     * starts a new one. For example, "r" then "e" 100 ms later searches for "re", and "x" 300 ms
     * after that searches for "x". A null cell value ends the search through the outer catch,
     * which only logs.
     */
    private static void searchTableInternal(String typedChar, JXTable table, int colNum, boolean removePath) {
        try {
            long elapsed = 0;
            Date now = new Date();
            long eventTime = now.getTime();

            if (lastKeyTime != -1) {
                // If the time between the current KeyEvent and the last KeyEvent is less than 200 ms,
                //consider this KeyEvent to be part of the current KeySequence

                elapsed = eventTime - lastKeyTime;

                // The time is recorded before the 200 ms test, so the window is measured from the
                // previous key, not from the start of the sequence. Keys pressed 150 ms apart go
                // on extending the prefix for as long as typing continues.
                lastKeyTime = eventTime;
                if (elapsed < 200) {
                    // Add this KeyEvent's keyChar to whatever we've
                    // aggregated so far and find the next component whose name starts with
                    // the resulting string
                    typedSearch += typedChar;
                } else {
                    // start a new KeyEvent sequence
                    typedSearch = typedChar + "";
                }
            } //first KeySequence.

            else {
                typedSearch = typedChar + "";
                lastKeyTime = eventTime;
            }

            if (typedSearch.equalsIgnoreCase("")) {
                return;
            }

            // Typing the same prefix again after a pause moves on to the next matching row instead
            // of reselecting the current one. If the same letter is pressed twice within 200 ms,
            // the prefix becomes two letters instead, for example "aa".
            if (typedSearch.toString().equalsIgnoreCase(lastSearchPrefix)) {
                // same as the last one therefore we look for the prefix with the
                //starting prefix found row +1
                searchStartRow = searchRow + 1;

                // Once the search passes the last row, it starts over at row 0.
                if (searchStartRow == table.getRowCount()) {
                    searchStartRow = 0;
                }
            } else {
                // not the same searchkey therefore start from 0
                searchStartRow = 0;
                lastSearchPrefix = typedSearch.toString();
            }

            //lookuiop for the startsWith string from search
            for (int row = searchStartRow; row <= table.getRowCount() - 1;
                    row++) {
                String fileNameValue = null;
                try {
                    if (removePath) {
                        fileNameValue = getFileNameFromPath(table.getValueAt(row, colNum).toString());
                    } else {
                        fileNameValue = table.getValueAt(row, colNum).toString();
                    }
                    //if that starts with typedString select that.
                    if (fileNameValue.toLowerCase().startsWith(lastSearchPrefix.toLowerCase())) {
                        table.scrollRectToVisible(table.getCellRect(row, 0, true));
                        table.setRowSelectionInterval(row, row);
                        searchRow = row;
                        return;
                    }
                } catch (IndexOutOfBoundsException iex) {
                }
            }
            // The second pass wraps around to cover the rows before searchStartRow, so every row
            // is checked once per keystroke.
            searchRow = 0;
            for (int row = 0; row <= searchStartRow - 1; row++) {
                String fileNameValue = null;
                try {
                    if (removePath) {
                        fileNameValue = getFileNameFromPath(table.getValueAt(row, colNum).toString());
                    } else {
                        fileNameValue = table.getValueAt(row, colNum).toString();
                    }
                    //if that starts with typedString select that.
                    if (fileNameValue.toLowerCase().startsWith(lastSearchPrefix.toLowerCase())) {
                        table.scrollRectToVisible(table.getCellRect(row, 0, true));
                        table.setRowSelectionInterval(row, row);
                        searchRow = row;
                        return;
                    }
                } catch (IndexOutOfBoundsException iex) {
                }
            }
            // With no match the selection is left unchanged. The next identical prefix starts one
            // row after searchStartRow.
            searchRow = searchStartRow;

        } catch (Exception ex) {
            String trace = stackTraceToString(ex);
            errorLogger.error("Exception while searching in table "
                    + ex.getMessage() + " stacktrace " + trace);

        }
    }

    /**
     * Backslashes are normalized first. For example, "C:\dir\file.txt" gives "file.txt" and
     * "/a/b/" gives "b".
     */
    public static String getFileNameFromPath(String filePath) {
        filePath = filePath.replace("\\", "/");
        //If the generated temp path is the root of drive no need to remove the last /
        if (filePath.endsWith(":/")) {
            // A drive root such as "C:\" is returned as "C:/" with its slash kept.
            return filePath;
        }
        if (filePath.endsWith("/")) {
            filePath = filePath.substring(0, filePath.length() - 1);
        }
        if (filePath.contains("/")) {
            filePath = filePath.substring(filePath.lastIndexOf("/") + 1);
        }
        return filePath;
    }

    public static boolean isEmailAddress(String email) {
        Pattern p = Pattern.compile(".+@.+\\.[a-zA-Z]+");
        Matcher m = p.matcher(email);
        boolean matchFound = m.matches();
        if (matchFound) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Recolors CellEditor panels and JPanels and returns them. Turning the highlight off restores
     * only the foreground, not the background. The other listed types are returned unchanged, and
     * anything else gives null.
     */
    public static Component getHighlightComponent(Object component, boolean highlight) {
        if (component instanceof CellEditor) {
            if (highlight) {
                ((CellEditor) component).getPanel().setBackground(Color.BLUE);
                ((CellEditor) component).getPanel().setForeground(Color.WHITE);
            } else {
                ((CellEditor) component).getPanel().setForeground(Color.BLACK);
            }
            return ((CellEditor) component).getPanel();
        } else if (component instanceof JPanel) {
            if (highlight) {
                ((JPanel) component).setBackground(Color.BLUE);
                ((JPanel) component).setForeground(Color.WHITE);
            } else {
                ((JPanel) component).setForeground(Color.BLACK);
            }
            return ((JPanel) component);
        } else if (component instanceof JTextField) {
            return ((JTextField) component);
        } else if (component instanceof JComboBox) {
            return ((JComboBox) component);
        } else if (component instanceof JButton) {
            return ((JButton) component);
        } else if (component instanceof JLabel) {
            return ((JLabel) component);
        }
        return null;
    }

    /**
     * Reference-counted glass pane visibility. Each true adds one and each false removes one, and
     * the pane is hidden only at zero. For example: show, show, hide leaves a count of 1 and the
     * pane stays visible; a second hide brings it to 0 and hides it. A hide with no entry keeps
     * the count at 0 and hides the pane.
     */
    public static void setGlassPaneVisible(JFrame frame, boolean isVisible) {
        boolean flag = isVisible;

        if (frame == null) {
            return;
        }

        // Any other glass pane is replaced by a WaitPanel before counting starts.
        if (!(frame.getGlassPane() instanceof WaitPanel)) {
            installGlassPane(frame);
        }

        int count = 0;
        if (glassPaneCounts.get(frame) != null) {
            if (flag) {
                //Just update the count
                count = ((Integer) glassPaneCounts.get(frame)).intValue();
                count++;
            } else {
                //Update the count and make sure that you dont hide the glasspane if the count is grt thn 0
                count = ((Integer) glassPaneCounts.get(frame)).intValue();
                count--;
                if (count != 0) {
                    flag = true;
                }

            }
        } else {
            if (flag) {
                //Just update the count
                count++;
            }
        }

        // At zero the frame's entry is dropped, so the table holds a frame only while someone
        // still wants its pane shown.
        if (count == 0) {
            //That means there is ne object who wants the glasspane to be visible.
            //Hence Remove the object from the hashtable
            glassPaneCounts.remove(frame);
        } else {
            //Put the count after modifying.
            glassPaneCounts.put(frame, Integer.valueOf(count));
        }

        // flag was forced to true above while the count is still above zero, so an unbalanced hide
        // cannot hide a pane others still need.
        frame.getGlassPane().setVisible(flag);
    }

    /**
     *Install a glasspane on a frame
     * @param frame
     */
    public static void installGlassPane(JFrame frame) {
        if (frame == null) {
            return;
        }

        // Replaces whatever glass pane the frame had. setGlassPaneVisible calls this only when the
        // current pane is not a WaitPanel.
        frame.setGlassPane(new WaitPanel());
        ((WaitPanel) frame.getGlassPane()).startAnimation();

    }
}
