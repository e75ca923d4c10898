/*
 * Swing panel that shows request counts (GET, HEAD, PUT, POST, DELETE), upload and download totals
 * and their cost for the running session and for saved history, in a daily and a monthly table
 * inside a modal dialog. History is kept in dataPath + "RequestStatistics.count", and records are
 * found there by comparing each line with the record's text from LogUtil.serializeToBase64. The
 * code uses three record types: "Daily" session records, "Day" per-day totals and "Monthly"
 * per-month totals, and an enabled flag marks a record as already merged upward. refreshStatistics
 * runs the whole cycle: it repairs the price fields, reads the live counters, merges unmerged
 * Daily records into a Day record and unmerged Day records into a Monthly record, then rebuilds
 * both tables. A record is changed by rewriting the file without its line and appending the new
 * version, so it must be removed before its fields are edited.
 */
package com.lordara.main;

import com.lordara.util.FolderTotals;
import com.lordara.util.AppConfigBase;
import com.lordara.util.SequenceCounters;
import com.lordara.util.LogUtil;
import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.Container;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.io.FileUtils;
import org.jdesktop.swingx.JXHyperlink;

/**
 * Holds both the form built by initComponents and the statistics logic; the tables, price fields
 * and cached counts are shared state, so methods that fill the tables expect computeCurrentRequest
 * and the price parsing in refreshStatistics to have run first.
 */
public class RequestCounterPanel extends JPanel {

    /**
     * Receives status text through setStatus and every caught exception through removeEntry; its
     * mainFrame is the owner of the dialog built in showDialog.
     */
    MainController mainWindow;
    JButton closeButton;
    JTextField getField;
    JTextField putField;
    JTextField postField;
    JTextField headField;
    /**
     * Request counts of the running session, recomputed from SequenceCounters by
     * computeCurrentRequest each time the current row is loaded.
     */
    private long getCount = 0;
    private long putCount = 0;
    private long postCount = 0;
    private long headCount = 0;
    private long deleteCount = 0;
    /**
     * Byte totals of the running session, copied from FolderTotals and shown through
     * LogUtil.formatBytes in the current row.
     */
    private double uploadSize = 0.00;
    private double downloadSize = 0.00;
    /**
     * Written both by computeCurrentRequest for the current row and by the Update Rate handler for
     * every row it recosts, so its value is whatever was computed last.
     */
    double totalCost = 0.00;
    /**
     * Text for the Start Time cell of the current row, taken from mainWindow.getPendingValue().
     */
    private String startTime = "";
    private String costText = "";
    /**
     * Both models are taken from the tables in refreshStatistics; before that first call they are
     * null, so loadCurrentRequestToTable and the Update Rate handler need a refresh to have run.
     */
    DefaultTableModel todayModel = null;
    DefaultTableModel monthModel = null;
    /**
     * Used for date parsing and formatting and for loading records by type, month or date from the
     * statistics file.
     */
    private RequestStatistics statistics = null;
    /**
     * Prefix of both the statistics file and its temp file; every read and write in this class
     * builds its path from it.
     */
    private String dataPath = AppConfigBase.configPrefix;
    /**
     * The "$" is a literal prefix and the pattern keeps at least two integer digits and four
     * decimals, so a cost of 0.003 prints as "$00.0030".
     */
    DecimalFormat costFormat = new DecimalFormat("$00.0000");
    /**
     * Unit prices parsed from the four fields in refreshStatistics and used to cost history rows;
     * the current row and Update Rate instead parse the fields again each time.
     */
    private double getPrice = 0;
    private double headPrice = 0;
    private double putPrice = 0;
    private double postPrice = 0;
    /**
     * Fixed when the panel is built, so "today" for all merging and cleanup is the day of
     * construction even if the panel stays open past midnight.
     */
    private String currentDateText = "";
    /**
     * Parsed form of currentDateText; only its day of month and month are compared against
     * records.
     */
    private Date currentDate = null;
    /**
     * Indexed by the zero-based value of Date.getMonth in getMonthYear, so index 0 gives "Jan" and
     * index 11 gives "Dec".
     */
    private String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * Builds no components and leaves mainWindow and statistics null; the refresh, load and dialog
     * methods all need the other constructor.
     */
    public RequestCounterPanel() {
    }

    /**
     * Components are built before mainWindow and statistics are assigned, and currentDate is
     * parsed last because it needs statistics.
     */
    public RequestCounterPanel(MainController mainWindow) {
        try {
            // The text is produced with LogUtil.formatNow and read back with statistics.parseDate,
            // so both must agree on the format for currentDate to be set.
            currentDateText = LogUtil.formatNow("");
            initComponents();
            this.mainWindow = mainWindow;
            statistics = new RequestStatistics(mainWindow);
            currentDate = statistics.parseDate(currentDateText);

        } catch (Exception e) {
            // Errors here are reported through the constructor parameter rather than the field,
            // which may not be assigned yet when initComponents fails.
            String stackNum = LogUtil.stackTraceToString(e);
            mainWindow.removeEntry("Exception caught while initializing panel request counter. stacknum: " + stackNum + " error: " + e.getMessage());
        }
    }

    /**
     * Kept as a separate entry point; it does the same work as refreshStatistics.
     */
    public final void loadStatistics() {
        refreshStatistics();
    }

    /**
     * Entry point that opens the modal dialog; it does not refresh, so loadStatistics is expected
     * to run before it for the tables to hold data.
     */
    public final void showStatistics() {
        showDialog();
    }

    /**
     * Repairs the price fields, sizes the columns, caches prices, merges saved records upward and
     * rebuilds both tables; each stage has its own catch, so a failure in sizing or price parsing
     * still lets the later stages run.
     */
    public final void refreshStatistics() {
        try {
            // Selecting the first tab puts the daily table in view after every refresh.
            tabbedPane.setSelectedIndex(0);
            refreshButton.setIcon(new ImageIcon(RequestCounterPanel.class.getResource("/images/refresh.png")));
            todayModel = (DefaultTableModel) dailyTable.getModel();
            monthModel = (DefaultTableModel) monthlyTable.getModel();
            // Striped rendering applies to every Object column; column 0 of the daily table then
            // gets the header renderer and a fixed 40 pixel width so the Sr numbers look like a
            // row header.
            dailyTable.setDefaultRenderer(Object.class, new StripedCellRenderer());
            monthlyTable.setDefaultRenderer(Object.class, new StripedCellRenderer());
            ((DefaultTableColumnModel) dailyTable.getColumnModel()).getColumn(0).setCellRenderer(dailyTable.getTableHeader().getDefaultRenderer());
            ((DefaultTableColumnModel) dailyTable.getColumnModel()).getColumn(0).setMaxWidth(40);
            ((DefaultTableColumnModel) dailyTable.getColumnModel()).getColumn(0).setPreferredWidth(40);
            ((DefaultTableColumnModel) dailyTable.getColumnModel()).getColumn(0).setMinWidth(40);

            // Blank fields get the same defaults as the form starts with: 0.000001 for GET and
            // 0.00001 for the others.
            if (getField.getText().trim().equalsIgnoreCase("")) {
                getField.setText("0.000001");
            }
            if (headField.getText().trim().equalsIgnoreCase("")) {
                headField.setText("0.00001");
            }
            if (headField.getText().trim().equalsIgnoreCase("")) {
                headField.setText("0.00001");
            }
            if (putField.getText().trim().equalsIgnoreCase("")) {
                putField.setText("0.00001");
            }

            // Any text Double.valueOf rejects is reset to the default, and an empty field also
            // fails this parse, so after these four checks the parse calls below can succeed on
            // every field.
            try {
                Double.valueOf(getField.getText().trim()).doubleValue();
            } catch (NumberFormatException e) {
                getField.setText("0.000001");
            }
            try {
                Double.valueOf(headField.getText().trim()).doubleValue();
            } catch (NumberFormatException e) {
                headField.setText("0.00001");
            }
            try {
                Double.valueOf(postField.getText().trim()).doubleValue();
            } catch (NumberFormatException e) {
                postField.setText("0.00001");
            }
            try {
                Double.valueOf(putField.getText().trim()).doubleValue();
            } catch (NumberFormatException e) {
                putField.setText("0.00001");
            }

            try {
                // Widths follow the column order of the models built in initComponents: 130 for
                // the two time columns, 53 for the five count columns, 63 for Cost, Upload and
                // Download.
                mainWindow.setStatus("Start: Setting column size of tables.");
                dailyTable.getColumnModel().getColumn(1).setPreferredWidth(130);
                dailyTable.getColumnModel().getColumn(1).setMinWidth(130);
                dailyTable.getColumnModel().getColumn(2).setPreferredWidth(130);
                dailyTable.getColumnModel().getColumn(2).setMinWidth(130);
                dailyTable.getColumnModel().getColumn(3).setPreferredWidth(53);
                dailyTable.getColumnModel().getColumn(3).setMinWidth(53);
                dailyTable.getColumnModel().getColumn(4).setPreferredWidth(53);
                dailyTable.getColumnModel().getColumn(4).setMinWidth(53);
                dailyTable.getColumnModel().getColumn(5).setPreferredWidth(53);
                dailyTable.getColumnModel().getColumn(5).setMinWidth(53);
                dailyTable.getColumnModel().getColumn(6).setPreferredWidth(53);
                dailyTable.getColumnModel().getColumn(6).setMinWidth(53);
                dailyTable.getColumnModel().getColumn(7).setPreferredWidth(53);
                dailyTable.getColumnModel().getColumn(7).setMinWidth(53);
                dailyTable.getColumnModel().getColumn(8).setPreferredWidth(63);
                dailyTable.getColumnModel().getColumn(8).setMinWidth(63);
                dailyTable.getColumnModel().getColumn(9).setPreferredWidth(63);
                dailyTable.getColumnModel().getColumn(9).setMinWidth(63);
                dailyTable.getColumnModel().getColumn(10).setPreferredWidth(63);
                dailyTable.getColumnModel().getColumn(10).setMinWidth(63);
                /*Monthly Table Sizing*/
                monthlyTable.getColumnModel().getColumn(0).setPreferredWidth(120);
                // Monthly widths use the same pattern: 120 for Month, 50 for the first four count
                // columns and 80 for the last three.
                monthlyTable.getColumnModel().getColumn(0).setMinWidth(120);
                monthlyTable.getColumnModel().getColumn(1).setPreferredWidth(50);
                monthlyTable.getColumnModel().getColumn(1).setMinWidth(50);
                monthlyTable.getColumnModel().getColumn(2).setPreferredWidth(50);
                monthlyTable.getColumnModel().getColumn(2).setMinWidth(50);
                monthlyTable.getColumnModel().getColumn(3).setPreferredWidth(50);
                monthlyTable.getColumnModel().getColumn(3).setMinWidth(50);
                monthlyTable.getColumnModel().getColumn(4).setPreferredWidth(50);
                monthlyTable.getColumnModel().getColumn(4).setMinWidth(50);
                monthlyTable.getColumnModel().getColumn(5).setPreferredWidth(80);
                monthlyTable.getColumnModel().getColumn(5).setMinWidth(80);
                monthlyTable.getColumnModel().getColumn(6).setPreferredWidth(80);
                monthlyTable.getColumnModel().getColumn(6).setMinWidth(80);
                monthlyTable.getColumnModel().getColumn(7).setPreferredWidth(80);
                monthlyTable.getColumnModel().getColumn(7).setMinWidth(80);
                mainWindow.setStatus("End: Setting column size of tables.");
            } catch (Exception e) {
                String stackNum = LogUtil.stackTraceToString(e);
                mainWindow.removeEntry("Exception caught while setting request tables size. stacknum: " + stackNum + " error: " + e.getMessage());
            }

            try {
                mainWindow.setStatus("Start: Setting request cost.");
                // Cached prices are what loadTodayStatistics and loadMonthlyStatistics use to cost
                // saved rows, so this must run before those loads.
                getPrice = Double.parseDouble(getField.getText().trim());
                headPrice = Double.parseDouble(headField.getText().trim());
                postPrice = Double.parseDouble(postField.getText().trim());
                putPrice = Double.parseDouble(putField.getText().trim());
                mainWindow.setStatus("End: Setting request cost.");
            } catch (Exception e) {
                String stackNum = LogUtil.stackTraceToString(e);
                mainWindow.removeEntry("Exception caught while setting request cost. stacknum: " + stackNum + " error: " + e.getMessage());
            }

            /*Load the statistics for Today*/
            computeCurrentRequest();
            // Order matters: Daily records are merged into a Day record first, so the monthly
            // merge that follows sees the new Day record, and the tables are loaded only after
            // both merges have rewritten the file.
            calculateTodayCost(currentDateText);
            /*Load the statistics for Month*/
            calculateMonthlyStatistics(currentDateText);
            // Loading today's table also refreshes the current session row, since
            // loadTodayStatistics calls loadCurrentRequestToTable.
            loadTodayStatistics();
            loadMonthlyStatistics();
            /*Refresh table*/
            dailyTable.setModel(todayModel);
            // Setting the same model objects back onto the tables makes them redraw with the rows
            // just inserted.
            monthlyTable.setModel(monthModel);

        } catch (Exception e) {
            String stackNum = LogUtil.stackTraceToString(e);
            mainWindow.removeEntry("Exception caught while loading and calculating request to table. stacknum: " + stackNum + " error: " + e.getMessage());
        }
    }

    /**
     * GET is the sum of counters B, C, E and J, HEAD is D, PUT is F, G, K, H, M and I, POST is N,
     * and DELETE is L plus A; DELETE has no price and never adds to the cost.
     */
    private void computeCurrentRequest() {
        try {
            mainWindow.setStatus("Start: Setting local current request to table.");
            // Whatever the main window holds as its pending value is shown as the session start
            // time.
            startTime = mainWindow.getPendingValue();
            LogUtil.formatNow("");
            /*set GET count*/
            getCount = SequenceCounters.getCounterB() + SequenceCounters.getCounterC() + SequenceCounters.getCounterE() + SequenceCounters.getCounterJ();
            /*set HEAD count*/
            headCount = SequenceCounters.getCounterD();
            /*set put count*/
            putCount = SequenceCounters.getCounterF() + SequenceCounters.getCounterG() + SequenceCounters.getCounterK() + SequenceCounters.getCounterH() + SequenceCounters.getCounterM() + SequenceCounters.getCounterI();
            /*set post count*/
            postCount = SequenceCounters.getCounterN();
            /*set DELETE count*/
            deleteCount = SequenceCounters.getCounterL() + SequenceCounters.getCounterA();

            /*Calculate Cost*/
            totalCost = (getCount * Double.parseDouble(getField.getText().trim())) + (headCount * Double.parseDouble(headField.getText().trim()))
                    + (postCount * Double.parseDouble(postField.getText().trim())) + (putCount * Double.parseDouble(putField.getText().trim()));
            // Cost is each count times the price in its field, summed; with 1000 GET at 0.000001
            // and 200 PUT at 0.00001 it is 0.001 + 0.002 = 0.003, shown as "$00.0030".
            costText = costFormat.format(totalCost);
            /*Set Current Upload and Download*/
            uploadSize = FolderTotals.firstTotal;
            // Upload and download totals are shown through LogUtil.formatBytes in
            // loadCurrentRequestToTable.
            downloadSize = FolderTotals.secondTotal;
            // Status pairs of Start and End bracket every step in this class, so a missing End
            // message points at the step that threw.
            mainWindow.setStatus("End: Setting local current request to table.");
        } catch (Exception e) {
            String stackNum = LogUtil.stackTraceToString(e);
            mainWindow.removeEntry("Exception caught while setting local current request to table. stacknum: " + stackNum + " error: " + e.getMessage());
        }
    }

    /**
     * A new dialog is built each time it is opened and this same panel is placed in it, filling
     * all its space with 4 pixel insets.
     */
    public final void showDialog() {
        try {
            mainWindow.setStatus("Start: Showing request counter dialog.");
            // Owned by the main frame, so the dialog is centred on it and stays in front of it.
            JDialog requestDialog = new JDialog(mainWindow.mainFrame);
            requestDialog.setTitle("Request Statistics");
            requestDialog.setLayout(new java.awt.GridBagLayout());
            java.awt.GridBagConstraints constraints = new java.awt.GridBagConstraints();
            constraints.fill = java.awt.GridBagConstraints.BOTH;
            constraints.weightx = 1;
            constraints.weighty = 1;
            constraints.insets = new java.awt.Insets(4, 4, 4, 4);
            // Adding the panel to a new container takes it out of any earlier dialog, so only one
            // dialog shows it at a time.
            requestDialog.add(this, constraints);
            LogUtil.bindEscapeKey(this);

            // Preferred size is 860 by 450 before pack, leaving room for the eleven daily columns
            // at their minimum widths.
            requestDialog.setPreferredSize(new java.awt.Dimension(860, 450));
            requestDialog.pack();
            requestDialog.setLocationRelativeTo(mainWindow.mainFrame);
            requestDialog.setResizable(true);
            // Modal, so setVisible below blocks the calling thread until the dialog is closed, and
            // DISPOSE_ON_CLOSE releases it when it is.
            requestDialog.setModal(true);
            requestDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            // The End status below is only set after the user closes the dialog.
            requestDialog.setVisible(true);
            mainWindow.setStatus("End: Showing request counter dialog");
        } catch (Exception e) {
            String stackNum = LogUtil.stackTraceToString(e);
            mainWindow.removeEntry("Exception caught while showing request counter dialog. stacknum: " + stackNum + " error: " + e.getMessage());
        }
    }

    /**
     * Row 0 of the daily table is the running session; it is created if the table is empty and
     * otherwise overwritten in place, so calling this again only updates that row.
     */
    final void loadCurrentRequestToTable() {
        try {
            mainWindow.setStatus("Start: Loading current request to table.");
            computeCurrentRequest();
            // The new row starts with a single empty cell; the other cells are filled by the
            // setValueAt calls below.
            if (dailyTable.getRowCount() == 0) {
                todayModel.insertRow(dailyTable.getRowCount(), new String[]{""});
                // Right after the insert the row count is 1, so the session row gets Sr 1.
                todayModel.setValueAt(dailyTable.getRowCount(), 0, todayModel.findColumn("Sr"));
            }
            // Cells are addressed by header name through findColumn, so a renamed header in
            // initComponents would give -1 here and the write would fail into the catch.
            todayModel.setValueAt(startTime, 0, todayModel.findColumn("Start Time"));
            todayModel.setValueAt("Running...", 0, todayModel.findColumn("End Time"));
            todayModel.setValueAt(getCount, 0, todayModel.findColumn("GET"));
            todayModel.setValueAt(headCount, 0, todayModel.findColumn("HEAD"));
            todayModel.setValueAt(putCount, 0, todayModel.findColumn("PUT"));
            todayModel.setValueAt(postCount, 0, todayModel.findColumn("POST"));
            todayModel.setValueAt(deleteCount, 0, todayModel.findColumn("DELETE"));
            todayModel.setValueAt(costText, 0, todayModel.findColumn("Cost"));
            /*Add Upload Size*/
            String uploadText = LogUtil.formatBytes(uploadSize);
            // Counts go in as long values that autobox to Long, which is the type the Update Rate
            // handler casts these cells back to.
            todayModel.setValueAt(uploadText, 0, todayModel.findColumn("Upload"));
            /*Add Download Size*/
            String downloadText = LogUtil.formatBytes(downloadSize);
            todayModel.setValueAt(downloadText, 0, todayModel.findColumn("Download"));
            mainWindow.setStatus("End: Loading current request to table.");
        } catch (Exception e) {
            String stackNum = LogUtil.stackTraceToString(e);
            mainWindow.removeEntry("Exception caught while loading current request statistics to table. stacknum: " + stackNum + " error: " + e.getMessage());
        }
    }

    /**
     * Clears the daily table, writes the session row at index 0, then adds one row per saved Daily
     * record below it; if the file has no Daily records only the session row remains.
     */
    private void loadTodayStatistics() {
        try {
            mainWindow.setStatus("Start: Loading today's request statistics to table.");
            // LogUtil.emptyTable runs first so that loadCurrentRequestToTable finds zero rows and
            // inserts a fresh row 0.
            if (dailyTable.getRowCount() > 0) {
                LogUtil.emptyTable(dailyTable);
            }
            // The session row must exist before the loop, since saved rows are inserted at index 1
            // under it.
            loadCurrentRequestToTable();/*calculating current @ table*/
            /*Load DailyStatistics from config*/
            Vector statisticVector = statistics.loadByType(dataPath + "RequestStatistics.count", "Daily");
            // A null or empty result ends the load here; the session row already written stays in
            // the table.
            if (statisticVector == null || statisticVector.isEmpty()) {
                return;
            }
            /*calcutate statistics from vector*/
            for (int c = 0; c < statisticVector.size(); c++) {
                // The vector was loaded by type already, and this check keeps the loop to Daily
                // records as well.
                if (((RequestStatistics) statisticVector.get(c)).type.equalsIgnoreCase("Daily")) {
                    Vector row = new Vector();
                    // Sr counts down with the position in the vector: for 3 records, c = 0, 1, 2
                    // give 4, 3, 2, leaving 1 for the session row.
                    int count = statisticVector.size() + 1 - c;

                    row.add(count/*sr number*/);
                    row.add(((RequestStatistics) statisticVector.get(c)).source);/*start time*/
                    row.add(((RequestStatistics) statisticVector.get(c)).timestamp);/*End time*/
                    // Record fields are reused to hold counts: elapsedTime is GET, count is HEAD,
                    // maxTime is PUT, minTime is POST and sizeBytes is DELETE; source holds the
                    // start time and timestamp the end time.
                    long getReq = ((RequestStatistics) statisticVector.get(c)).elapsedTime;
                    row.add(getReq);/*Get count*/
                    long headReq = ((RequestStatistics) statisticVector.get(c)).count;
                    row.add(headReq);/*head count*/
                    long putReq = ((RequestStatistics) statisticVector.get(c)).maxTime;
                    row.add(putReq);/*put count*/
                    long postReq = ((RequestStatistics) statisticVector.get(c)).minTime;
                    row.add(postReq);/*post count*/
                    long deleteReq = ((RequestStatistics) statisticVector.get(c)).sizeBytes;
                    row.add(deleteReq);/*delete count*/
                    // Cost uses the cached prices, so Update Rate values typed after the last
                    // refresh are not used here.
                    double totalReq = ((getReq * getPrice) + (headReq * headPrice) + (putReq * putPrice) + (postReq * postPrice));
                    row.add(costFormat.format(totalReq));/*Cost*/
                    // averageRate holds the upload bytes and rate the download bytes of the
                    // record.
                    double uploadSize = ((RequestStatistics) statisticVector.get(c)).averageRate;/*Upload*/
                    row.add(LogUtil.formatBytes(uploadSize));
                    double downloadSize = ((RequestStatistics) statisticVector.get(c)).rate;
                    row.add(LogUtil.formatBytes(downloadSize));/*Download*/
                    // Each row goes in at index 1, pushing earlier ones down, so the last record
                    // in the vector ends up just under the session row and the Sr numbers read 1,
                    // 2, 3, 4 from the top.
                    todayModel.insertRow(1, row);
                }
            }
            mainWindow.setStatus("End: Loading today's request statistics to table.");
        } catch (Exception e) {
            String stackNum = LogUtil.stackTraceToString(e);
            mainWindow.removeEntry("Exception caught while loading today's request statistics to table. stacknum: " + stackNum + " error: " + e.getMessage());
        }
    }

    /**
     * Clears the monthly table and adds one row per saved Monthly record, in file order; with no
     * Monthly records the table is left empty.
     */
    private void loadMonthlyStatistics() {
        try {
            mainWindow.setStatus("Start: Loading monthly request statistics to month table.");
            if (monthlyTable.getRowCount() > 0) {
                LogUtil.emptyTable(monthlyTable);
            }
            /*Load MonthlyStatistics from config*/
            Vector statisticVector = statistics.loadByType(dataPath + "RequestStatistics.count", "Monthly");
            // A null or empty result leaves the table cleared.
            if (statisticVector == null || statisticVector.isEmpty()) {
                return;
            }

            /*calcutate statistics from vector*/
            for (int c = 0; c < statisticVector.size(); c++) {
                if (((RequestStatistics) statisticVector.get(c)).type.equalsIgnoreCase("Monthly")) {
                    /*put cost & rest for monthlyTable*/
                    Vector row = new Vector();
                    // The Month cell shows the record's timestamp as a short month name and four
                    // digit year.
                    String monthText = getMonthYear(((RequestStatistics) statisticVector.get(c)).timestamp);
                    row.add(monthText);/*month year*/
                    // Values are added in the column order of the monthly model, Month, GET, PUT,
                    // HEAD, DELETE, POST, which differs from the daily table's order, so they are
                    // read in that order here rather than in field order.
                    long getReq = ((RequestStatistics) statisticVector.get(c)).elapsedTime;
                    row.add(getReq);/*Get count*/
                    long putReq = ((RequestStatistics) statisticVector.get(c)).maxTime;
                    row.add(putReq);
                    long headReq = ((RequestStatistics) statisticVector.get(c)).count;
                    row.add(headReq);/*head count*/
                    long deleteReq = ((RequestStatistics) statisticVector.get(c)).sizeBytes;
                    row.add(deleteReq);
                    long postReq = ((RequestStatistics) statisticVector.get(c)).minTime;
                    row.add(postReq);
                    double totalReq = ((getReq * getPrice) + (headReq * headPrice) + (putReq * putPrice) + (postReq * postPrice));
                    row.add(costFormat.format(totalReq));/*Cost*/
                    double uploadSize = ((RequestStatistics) statisticVector.get(c)).averageRate;/*Upload*/
                    row.add(LogUtil.formatBytes(uploadSize));
                    double downloadSize = ((RequestStatistics) statisticVector.get(c)).rate;
                    row.add(LogUtil.formatBytes(downloadSize));/*Download*/
                    // addRow keeps file order, unlike the daily table which inserts at index 1.
                    monthModel.addRow(row);
                }
            }
            mainWindow.setStatus("End: Loading monthly request statistics to month table.");
        } catch (Exception e) {
            String stackNum = LogUtil.stackTraceToString(e);
            mainWindow.removeEntry("Exception caught while loading monthly request statistics to month table. stacknum: " + stackNum + " error: " + e.getMessage());
        }
    }

    /**
     * Returns "" when the text cannot be parsed, since the exception is caught and the initial
     * value is returned.
     */
    private String getMonthYear(String timeText) {
        String monthYearText = "";
        mainWindow.setStatus("Start: Getting month year from a date.");
        try {
            Date dateTime = statistics.parseDate(timeText);
            // getMonth is zero-based and indexes monthNames directly; getYear counts from 1900, so
            // 1900 is added to get the full year.
            int month = dateTime.getMonth();
            int year = dateTime.getYear() + 1900;
            monthYearText = monthNames[month] + "-" + String.valueOf(year);
            mainWindow.setStatus("End: Getting month year from a date.");
        } catch (Exception e) {
            String stackNum = LogUtil.stackTraceToString(e);
            mainWindow.removeEntry("Exception caught while getting month year from a date. stacknum: " + stackNum + " error: " + e.getMessage());
        }
        return monthYearText;
    }

    /**
     * Finds all the daily statistics for today, and those of earlier days of this month not
     * merged yet, and merges them into one day statistic entry.
     */
    public final void calculateTodayCost(String currentDateText) {
        // Totals every unmerged Daily record of the calculating month into one Day record for the
        // latest end date found, then deletes the Daily records that loadByTypeAndDate returns for
        // the calculating date; merged records are rewritten as enabled only when their end date
        // falls on today's day of month.
        try {
            mainWindow.setStatus("Start: Calculating today request cost.");
            /*Some variables to be used below*/
            long getReq = 0, headReq = 0, putReq = 0, postReq = 0, deleteReq = 0;
            double uploadSize = 0.0;
            double downloadSize = 0.0;
            // Set once any unmerged record is summed; without it the method returns before writing
            // a Day record.
            boolean findDayStatisticEntries = false;

            /*Load all the daily entries from RequestStatistics.count*/
            Vector statisticVector = statistics.loadByType(dataPath + "RequestStatistics.count", "Daily");
            // With no Daily records at all the method returns before the cleanup at the end as
            // well.
            if (statisticVector == null || statisticVector.isEmpty()) {
                return;
            }
            /*run a loop and calculate the most oldest date of statisticVector*/
            String currentDailyDate = this.getShortestDailyDate(statisticVector);
            // Both dates start at the calculating date and are widened by the loop: the end to the
            // latest record end and the start to the earliest record start.
            Date requestStartDate = statistics.parseDate(currentDateText);/*create date to calculate*/
            Date requestEndDate = statistics.parseDate(currentDateText);
            int requestStartDay = requestStartDate.getDate();
            int requestStartmonth = requestStartDate.getMonth() + 1;
            int requestStartYear = requestStartDate.getYear();
            int requestEndmonth = requestEndDate.getMonth() + 1;

            // Both months come from the same calculating date before the loop changes anything.
            if (requestStartmonth == requestEndmonth) {
                // Records are read from a vector loaded before any removal, so the removals and
                // appends below do not change what this loop visits.
                for (int c = 0; c < statisticVector.size(); c++) {
                    RequestStatistics entry = (RequestStatistics) statisticVector.get(c);
                    String endText = entry.timestamp;
                    Date endDate = statistics.parseDate(endText);/*the end date of the entry*/
                    String startText = entry.source;
                    Date startDate = statistics.parseDate(startText);/*start date of the entry*/
                    // Only records that started in the month and year of the date being
                    // calculated, on that day or an earlier one, are merged.
                    int startDay = statistics.parseDate(startText).getDate();
                    // For example, with a calculating day of 15 a record that started on day 20 of
                    // the same month is skipped, and one that started on day 3 is kept.
                    if (requestStartmonth != startDate.getMonth() + 1 || requestStartYear != startDate.getYear() || requestStartDay < startDay) {
                        continue;
                    }
                    // Widening happens before the enabled check, so records already merged still
                    // move the end date that the Day record is keyed on.
                    if (requestEndDate.getTime() < endDate.getTime()) {
                        requestEndDate = endDate;
                    }
                    if (requestStartDate.getTime() > startDate.getTime()) {
                        requestStartDate = startDate;
                    }

                    // Only records still marked not merged add to the totals; enabled ones have
                    // been counted into a Day record already.
                    if (!entry.enabled) {
                        findDayStatisticEntries = true;
                        /*add getCount, headCount ,uploadSize etc to today*/
                        getReq = getReq + entry.elapsedTime;
                        headReq = headReq + entry.count;
                        putReq = putReq + entry.maxTime;
                        postReq = postReq + entry.minTime;
                        deleteReq = deleteReq + entry.sizeBytes;
                        uploadSize = uploadSize + entry.averageRate;
                        downloadSize = downloadSize + entry.rate;
                        /*remove the entry from daily statistics*/
                        removeStatisticEntry(entry);
                        // A summed record is put back as enabled only when the latest end date
                        // seen so far falls on today's day of month; otherwise it is removed and
                        // not written back.
                        if (requestEndDate.getDate() == currentDate.getDate()) {
                            entry.enabled = true;
                            entry.type = "Daily";
                            RequestStatistics.appendRecord(dataPath + "RequestStatistics.count", entry);
                        }
                    }
                }
                // With no uncounted records for this month, the method returns before the Day
                // merge and also before the Daily cleanup at the end.
                if (!findDayStatisticEntries) {
                    return;
                }
                /*Find whether Day statistic for the day added before*/
                boolean daystatisticAdded = true;
                // An existing Day record for the same year, month and day is reused so that its
                // totals add to the new sums.
                RequestStatistics dailyEntry = findDayStatistic(requestEndDate);//requestEndDate is more recent added entry
                if (dailyEntry == null) {
                    dailyEntry = new RequestStatistics();
                    daystatisticAdded = false;
                } else {
                    // Records are found by their serialized text, and the fields below are
                    // overwritten, so the old line has to be removed while the record still holds
                    // its stored values.
                    removeStatisticEntry(dailyEntry);    /*must delete entry before adding new entry with same date time*/
                }

                // Each line reads the old field before replacing it: an existing Day record with
                // 40 DELETE plus 10 newly summed gives 50.
                dailyEntry.sizeBytes = deleteReq + ((daystatisticAdded) ? dailyEntry.sizeBytes : 0);
                dailyEntry.rate = downloadSize + ((daystatisticAdded) ? dailyEntry.rate : 0);
                dailyEntry.timestamp = statistics.formatDate(requestEndDate);
                dailyEntry.elapsedTime = getReq + ((daystatisticAdded) ? dailyEntry.elapsedTime : 0);
                dailyEntry.count = headReq + ((daystatisticAdded) ? dailyEntry.count : 0);
                dailyEntry.maxTime = putReq + ((daystatisticAdded) ? dailyEntry.maxTime : 0);
                dailyEntry.minTime = postReq + ((daystatisticAdded) ? dailyEntry.minTime : 0);
                // The start is the earliest start of every Daily record in the file, found by
                // getShortestDailyDate before the month and day filter.
                dailyEntry.source = currentDailyDate;/*shortest date from the loop*/
                dailyEntry.type = "Day";
                dailyEntry.averageRate = uploadSize + ((daystatisticAdded) ? dailyEntry.averageRate : 0);
                // Written as not merged, so calculateMonthlyStatistics will add it to the month
                // total.
                dailyEntry.enabled = false;
                dailyEntry.month = requestEndDate.getMonth() + 1;/*starting from 1 like 1-12*/
                int year = requestEndDate.getYear();

                // Appended as a new line; the Daily cleanup below runs after it.
                RequestStatistics.appendRecord(dataPath + "RequestStatistics.count", dailyEntry);
            }
            /*remove today Daily statistics*/
            removeStatistics(currentDateText, "Daily");
            mainWindow.setStatus("Start: Calculating today request cost.");
        } catch (Exception e) {
            String stackNum = LogUtil.stackTraceToString(e);
            mainWindow.removeEntry("Exception caught while calculating today request statistics to table. stacknum: " + stackNum + " error: " + e.getMessage());
        }
    }

    /**
     * Finds the saved day statistic for the date provided.
     */
    private RequestStatistics findDayStatistic(Date requestDate) {
        // Scans every Day record and returns the first whose timestamp has the same year, month
        // and day as the given date, or null if none does or if anything throws.
        try {
            mainWindow.setStatus("Start: Getting past statistics of a day.");
            /*Load day statistics from config*/
            RequestStatistics monthInstance = null;
            // No Day records in the file means there is nothing to reuse, and the caller then
            // builds a new record.
            Vector statisticVector = statistics.loadByType(dataPath + "RequestStatistics.count", "Day");
            if (statisticVector == null || statisticVector.isEmpty()) {
                return null;
            }
            /*calcutate statistics from vector*/
            for (int c = 0; c < statisticVector.size(); c++) {
                RequestStatistics entry = (RequestStatistics) statisticVector.get(c);
                String startText = entry.timestamp;
                Date startDate = statistics.parseDate(startText);
                // The offsets added to both sides cancel out, so the test is a plain comparison of
                // year, then month, then day of month.
                boolean sameYear = startDate.getYear() + 1900 == requestDate.getYear() + 1900;
                if (sameYear) {
                    boolean sameMonth = startDate.getMonth() + 1 == requestDate.getMonth() + 1;
                    if (sameMonth) {
                        boolean sameDay = startDate.getDate() == requestDate.getDate();
                        if (sameDay) {
                            monthInstance = entry;
                            break;
                        } else {
                            monthInstance = null;
                        }
                    } else {
                        monthInstance = null;
                    }
                } else {
                    monthInstance = null;
                }
            }
            mainWindow.setStatus("End: Getting past statistics of a day.");
            // The break stops at the first match; when no record matches, the last branch taken
            // has left the result null.
            return monthInstance;
        } catch (Exception e) {
            String stackNum = LogUtil.stackTraceToString(e);
            mainWindow.removeEntry("Exception caught while getting past statistics of a day. stacknum: " + stackNum + " error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns the first Monthly record whose timestamp has the same year and month as the given
     * date, or null; the same record is then removed and rewritten by the caller.
     */
    private RequestStatistics findMonthStatistic(Date requestDate) {
        try {
            mainWindow.setStatus("Start: Getting saved month statistics.");
            /*Load MonthlyStatistics from config*/
            RequestStatistics monthInstance = null;
            // The file is first narrowed to Monthly records of the given month (1 to 12), and the
            // loop below then checks the year.
            Vector statisticVector = statistics.loadByTypeAndMonth(dataPath + "RequestStatistics.count", "Monthly", requestDate.getMonth() + 1);
            if (statisticVector == null || statisticVector.isEmpty()) {
                return null;
            }
            /*calcutate statistics from vector*/
            for (int c = 0; c < statisticVector.size(); c++) {
                RequestStatistics entry = (RequestStatistics) statisticVector.get(c);
                String startText = entry.timestamp;
                Date startDate = statistics.parseDate(startText);
                // Year decides first; two records of the same month in different years do not
                // match.
                boolean sameYear = startDate.getYear() + 1900 == requestDate.getYear() + 1900;
                if (sameYear) {
                    boolean sameMonth = startDate.getMonth() + 1 == requestDate.getMonth() + 1;
                    if (sameMonth) {
                        monthInstance = entry;
                        break;
                    } else {
                        monthInstance = null;
                    }
                } else {
                    monthInstance = null;
                }
            }
            mainWindow.setStatus("End: Getting saved month statistics.");
            return monthInstance;
        } catch (Exception e) {
            String stackNum = LogUtil.stackTraceToString(e);
            mainWindow.removeEntry("Exception caught while getting saved month statistics.. stacknum: " + stackNum + " error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Adds up the day statistics of a month into the monthly statistic and
     * disables the day statistics that were added.
     *
     * @param currentDateText
     */
    public final void calculateMonthlyStatistics(String currentDateText) {
        // Sums unmerged Day records into the Monthly record of their month by one of two routes,
        // rewrites the summed Day records as enabled, then removes the Daily and Day records
        // returned for the calculating date; both routes return early when nothing is found,
        // skipping that cleanup.
        try {
            mainWindow.setStatus("Start: Calculating monthly statistics.");
            /*Some variables to be used below*/
            long getReq = 0, headReq = 0, putReq = 0, postReq = 0, deleteReq = 0;
            double uploadSize = 0.0;
            double downloadSize = 0.0;
            Date startDate = null;
            Date endDate = null;
            RequestStatistics dailyEntry = null;
            boolean findStatisticEntries = false;
            // The calculating date picks which Day records are loaded, in both branches.
            Date calculatingDate = statistics.parseDate(currentDateText);
            int currentMonth = calculatingDate.getMonth() + 1;

            /*Look if entries for month exist, ie. daystatistic entries are done before */
            Vector statisticVector = statistics.loadByTypeAndDate(dataPath + "RequestStatistics.count", "Day", false, calculatingDate);
            // The first route runs when loadByTypeAndDate returns Day records for the calculating
            // date; otherwise the second route looks at the Day records of the whole current
            // month.
            if (statisticVector != null && !statisticVector.isEmpty()) {
                RequestStatistics initialEntry = new RequestStatistics();
                /*Now if there is day statistics for month, then add up all entry*/
                for (int c = 0; c < statisticVector.size(); c++) {
                    RequestStatistics entry = (RequestStatistics) statisticVector.get(c);
                    String endText = entry.timestamp;
                    // startDate is set from every record before the enabled check, so after the
                    // loop it is the timestamp of the last record in the vector, whether that
                    // record was summed or not.
                    startDate = statistics.parseDate(endText);
                    int startMonth = startDate.getMonth();
                    int startDay = startDate.getDate();/*date of day*/
                    endText = entry.source;
                    endDate = statistics.parseDate(endText);
                    int endDay = statistics.parseDate(endText).getDate();
                    // Records already merged are passed over, but their dates have already been
                    // read above.
                    if (entry.enabled) {
                        continue;
                    }
                    /*add getCount, headCount ,uploadSize etc to today*/
                    getReq = getReq + entry.elapsedTime;
                    headReq = headReq + entry.count;
                    putReq = putReq + entry.maxTime;
                    postReq = postReq + entry.minTime;
                    deleteReq = deleteReq + entry.sizeBytes;
                    uploadSize = uploadSize + entry.averageRate;
                    downloadSize = downloadSize + entry.rate;
                    /*remove the entry from the daily statistics*/
                    removeStatisticEntry(entry);
                    // The record is removed first and only then flagged and re-appended, so it
                    // stays in the file as an enabled Day record.
                    entry.enabled = true;
                    entry.type = "Day";
                    RequestStatistics.appendRecord(dataPath + "RequestStatistics.count", entry);
                }
                boolean monthstatisticAdded = true;
                // The month is taken from the last record's timestamp, so all summed records are
                // added to that month's record.
                dailyEntry = findMonthStatistic(startDate);//on basis of startDate
                if (dailyEntry == null) {
                    dailyEntry = new RequestStatistics();
                    monthstatisticAdded = false;
                } else {
                    removeStatisticEntry(dailyEntry);
                }
                // Each field is the new sum plus the old value when a month record existed: 100
                // GET summed onto a record with 900 gives 1000.
                dailyEntry.sizeBytes = deleteReq + ((monthstatisticAdded) ? dailyEntry.sizeBytes : 0);
                dailyEntry.rate = downloadSize + ((monthstatisticAdded) ? dailyEntry.rate : 0);
                // timestamp and source come from the timestamp and source of the last record the
                // loop visited.
                dailyEntry.timestamp = statistics.formatDate(startDate);
                dailyEntry.elapsedTime = getReq + ((monthstatisticAdded) ? dailyEntry.elapsedTime : 0);
                dailyEntry.count = headReq + ((monthstatisticAdded) ? dailyEntry.count : 0);
                dailyEntry.maxTime = putReq + ((monthstatisticAdded) ? dailyEntry.maxTime : 0);
                dailyEntry.minTime = postReq + ((monthstatisticAdded) ? dailyEntry.minTime : 0);
                dailyEntry.source = statistics.formatDate(endDate);
                dailyEntry.type = "Monthly";
                dailyEntry.averageRate = uploadSize + ((monthstatisticAdded) ? dailyEntry.averageRate : 0);
                // New or updated month records are written as not merged, the same flag value
                // loadByType readers see for fresh records.
                dailyEntry.enabled = false;
                dailyEntry.month = startDate.getMonth() + 1;/*starting from 1 like 1-12*/
                int year = startDate.getYear();

                // The updated month record is appended only after its old line was removed above.
                RequestStatistics.appendRecord(dataPath + "RequestStatistics.count", dailyEntry);
            } else {
                /*Otherwise look for the day statistics of the current month, leaving out today*/
                statisticVector = statistics.loadByTypeAndMonth(dataPath + "RequestStatistics.count", "Day", currentMonth);
                // Without Day records for this month there is nothing to merge and the cleanup
                // below is skipped.
                if (statisticVector == null || statisticVector.isEmpty()) {
                    return;
                }
                // Both dates start at the calculating date; the loop moves the end to the latest
                // record timestamp and the start to the earliest record source.
                Date calculatingStartDate = statistics.parseDate(currentDateText);
                Date calculatingEndDate = statistics.parseDate(currentDateText);
                int beginDay = calculatingStartDate.getDate();/*start date of today*/
                int calculatingMonth = calculatingStartDate.getMonth() + 1;
                int endMonth = calculatingEndDate.getMonth() + 1;
                // Both months come from the same parsed text before the loop widens either date.
                boolean sameMonth = (calculatingMonth == endMonth);

                if (sameMonth) {
                    RequestStatistics initialEntry = new RequestStatistics();
                    /*Now if there is day statistics for month, then add up all entry*/
                    for (int c = 0; c < statisticVector.size(); c++) {
                        RequestStatistics entry = (RequestStatistics) statisticVector.get(c);
                        String startText = entry.timestamp;
                        startDate = statistics.parseDate(startText);
                        int startMonth = startDate.getMonth() + 1;
                        int startDay = startDate.getDate();/*date of day*/
                        // Records loaded for the month number can still come from another year;
                        // this test only compares the month.
                        if (startMonth != calculatingMonth) {
                            continue;
                        }
                        // Today's Day record is left out, since calculateTodayCost is still adding
                        // to it; for example with today on day 15, a Day record timestamped day 15
                        // is skipped.
                        if (startDay == currentDate.getDate()) {
                            continue;/*skip today's statistics*/
                        }
                        String endText = entry.source;
                        endDate = statistics.parseDate(endText);
                        int endDay = statistics.parseDate(endText).getDate();
                        // Only not yet merged records count; findStatisticEntries is set after
                        // this test so it means that something was summed.
                        if (entry.enabled) {
                            continue;
                        }
                        findStatisticEntries = true;
                        // Note the crossing: the end is widened from the record's timestamp and
                        // the start from its source, matching how Day records store their latest
                        // end and earliest start.
                        if (calculatingEndDate.getTime() < startDate.getTime()) {
                            calculatingEndDate = startDate;
                        }
                        if (calculatingStartDate.getTime() > endDate.getTime()) {
                            calculatingStartDate = endDate;
                        }
                        /*add getCount, headCount ,uploadSize etc to today*/
                        getReq = getReq + entry.elapsedTime;
                        headReq = headReq + entry.count;
                        putReq = putReq + entry.maxTime;
                        postReq = postReq + entry.minTime;
                        deleteReq = deleteReq + entry.sizeBytes;
                        uploadSize = uploadSize + entry.averageRate;
                        downloadSize = downloadSize + entry.rate;
                        /*remove the entry from the daily statistics*/
                        removeStatisticEntry(entry);
                        // Summed records are rewritten as enabled only while the widened end date
                        // is in today's month; otherwise they are removed without being written
                        // back.
                        if (calculatingEndDate.getMonth() + 1 == currentDate.getMonth() + 1) {
                            entry.enabled = true;
                            entry.type = "Day";
                            RequestStatistics.appendRecord(dataPath + "RequestStatistics.count", entry);
                        }
                    }
                    // Nothing summed means no month record is touched and the cleanup calls below
                    // are skipped.
                    if (!findStatisticEntries) {
                        return;
                    }
                    // The month record is keyed on the latest end date found, so it lands in the
                    // month of the newest summed day.
                    startDate = calculatingEndDate;
                    boolean monthstatisticAdded = true;
                    // An existing record for that month is removed before its fields are added to,
                    // for the same line matching reason as in calculateTodayCost.
                    dailyEntry = findMonthStatistic(startDate);//checks wheter same month already added
                    if (dailyEntry == null) {
                        dailyEntry = new RequestStatistics();
                        monthstatisticAdded = false;
                    } else {
                        removeStatisticEntry(dailyEntry);
                    }
                    dailyEntry.sizeBytes = deleteReq + ((monthstatisticAdded) ? dailyEntry.sizeBytes : 0);
                    dailyEntry.rate = downloadSize + ((monthstatisticAdded) ? dailyEntry.rate : 0);
                    dailyEntry.timestamp = statistics.formatDate(startDate);
                    dailyEntry.elapsedTime = getReq + ((monthstatisticAdded) ? dailyEntry.elapsedTime : 0);
                    dailyEntry.count = headReq + ((monthstatisticAdded) ? dailyEntry.count : 0);
                    dailyEntry.maxTime = putReq + ((monthstatisticAdded) ? dailyEntry.maxTime : 0);
                    dailyEntry.minTime = postReq + ((monthstatisticAdded) ? dailyEntry.minTime : 0);
                    // source keeps the earliest start among the summed days, and timestamp above
                    // the latest end.
                    dailyEntry.source = statistics.formatDate(calculatingStartDate);
                    dailyEntry.type = "Monthly";
                    dailyEntry.averageRate = uploadSize + ((monthstatisticAdded) ? dailyEntry.averageRate : 0);
                    dailyEntry.month = startDate.getMonth() + 1;/*starting from 1 like 1-12*/
                    dailyEntry.enabled = false;
                    int year = startDate.getYear();

                    // The single month record is appended once, after all day totals have been
                    // added to it.
                    RequestStatistics.appendRecord(dataPath + "RequestStatistics.count", dailyEntry);
                }
            }
            /*remove today Daily from Daily statistics*/
            removeStatistics(currentDateText, "Daily");
            // Both cleanups pass the calculating date to loadByTypeAndDate with true and remove
            // every record returned, Daily first and then Day.
            removeStatistics(currentDateText, "Day");
            mainWindow.setStatus("End: Calculating monthly statistics.");
        } catch (Exception e) {
            String stackNum = LogUtil.stackTraceToString(e);
            mainWindow.removeEntry("Exception caught while counting monthly request statistics. stacknum: " + stackNum + " error: " + e.getMessage());
        }
    }

    /**
     * Removes single instance of Statistic entry
     */
    private boolean removeStatisticEntry(RequestStatistics entry) {
        // Copies every line of the statistics file to a temp file except lines equal to the
        // entry's serialized text, then puts the temp file in the original's place; returns true
        // when the swap succeeds and false when anything throws.
        mainWindow.setStatus("Start: Removing statistics config.");
        InputStreamReader reader = null;
        OutputStreamWriter writer = null;
        try {
            // The temp file sits beside the original under the same prefix, so the rename below
            // stays in one directory.
            String configFilePath = dataPath + "RequestStatistics.count";
            String tempFilePath = dataPath + "RequestStatisticsTemp.count";
            File configFileObject = new File(configFilePath);
            File tempFileObject = new File(tempFilePath);
            reader = new InputStreamReader(new FileInputStream(configFileObject), "UTF-8");
            BufferedReader input = new BufferedReader(reader);
            // The temp file is opened without append, so leftovers from an earlier run are
            // overwritten.
            writer = new OutputStreamWriter(new FileOutputStream(tempFileObject, false), "UTF-8");
            String textLine;
            // Matching is by the full serialized record, so every line with exactly the same
            // content is dropped, duplicates included, and a record whose fields changed since it
            // was written matches nothing.
            String statisticText = LogUtil.serializeToBase64(entry);
            while ((textLine = input.readLine()) != null) {
                // Lines are trimmed before comparing, so surrounding whitespace in the file does
                // not stop a match; kept lines are rewritten with the platform line separator.
                if (!textLine.trim().equals(statisticText)) {
                    /*if(textLine.equals(statisticText)) we skip the statistic so, we can remove it*/
                    writer.write(textLine);
                    writer.write(System.getProperty("line.separator"));
                }
            }
            // Both streams are closed before the delete and rename, since an open stream on either
            // file can make those calls fail on some platforms.
            reader.close();
            writer.close();
            /*Delete the original config if it exists*/
            if (configFileObject.exists()) {
                try {
                    // A failed delete is ignored here; the rename or copy below then decides the
                    // outcome.
                    FileUtils.forceDelete(configFileObject);
                } catch (Exception ex) {
                }
            }
            /*rename the temp file to the original name*/
            boolean renameFlag = tempFileObject.renameTo(configFileObject);
            // When renameTo fails the temp content is copied over the original instead and the
            // temp file deleted, and the method still reports success.
            if (!renameFlag) {
                FileUtils.copyFile(tempFileObject, configFileObject);
                tempFileObject.delete();
                renameFlag = true;
            }
            mainWindow.setStatus("End: Removing statistics config.");
            // After a successful swap the file no longer contains the removed line, so the caller
            // can append a changed version of the same record.
            return renameFlag;
        } catch (Exception e) {
            String stackNum = LogUtil.stackTraceToString(e);
            mainWindow.removeEntry("Exception caught while removing request statistics config. stacknum: " + stackNum + " error: " + e.getMessage());
            return false;
        } finally {
            // Closes the streams again in case an exception left them open; a second close of
            // streams closed above has no further effect.
            try {
                if (reader != null) {
                    reader.close();
                }
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Removes all instance of statistic type available in config.
     *
     * @param currentDateText
     * @param currentType
     */
    private void removeStatistics(String currentDateText, String currentType) {
        // Loads the records of the given type for the calculating date, with the flag true, and
        // removes each one; with none found it returns without touching the file.
        try {
            mainWindow.setStatus("Start: Removing statistics config for type:" + currentType);
            Date beginDate1 = statistics.parseDate(currentDateText);
            /*Load statistics of the type from config*/
            Vector statisticVector = statistics.loadByTypeAndDate(dataPath + "RequestStatistics.count", currentType, true, beginDate1);
            // Returning early here also skips the End status, which only appears when something
            // was removed.
            if (statisticVector == null || statisticVector.isEmpty()) {
                return;
            }
            // Each removal rewrites the whole statistics file, so n records mean n full passes
            // over it.
            for (int c = 0; c < statisticVector.size(); c++) {
                removeStatisticEntry((RequestStatistics) statisticVector.get(c));
            }
            mainWindow.setStatus("End: Removing statistics config for type:" + currentType);

        } catch (Exception e) {
            String stackNum = LogUtil.stackTraceToString(e);
            mainWindow.removeEntry("Exception caught while removing request statistics. stacknum: " + stackNum + " error: " + e.getMessage());
        }
    }

    /**
     * Looks for shortest date among a vector of daily vector's date.
     *
     * @param statisticVector
     */
    private String getShortestDailyDate(Vector statisticVector) {
        // Returns the earliest source (start time) among the records, formatted with
        // statistics.formatDate, or null if any date fails to parse.
        try {
            mainWindow.setStatus("Start: Getting shortest date from daily statistics.");
            // The first element seeds the search, so the caller must pass a non-empty vector;
            // calculateTodayCost checks this before calling.
            RequestStatistics initialEntry = (RequestStatistics) statisticVector.get(0);
            String currentDailyDate = initialEntry.source;
            Date shortestDate = statistics.parseDate(currentDailyDate);
            long time = shortestDate.getTime();
            // A strict greater-than keeps the first of equal times; starting at index 0 just
            // compares the seed with itself.
            for (int c = 0; c < statisticVector.size(); c++) {
                String shortDate = ((RequestStatistics) statisticVector.get(c)).source;
                Date newShortDate = statistics.parseDate(shortDate);
                if (time > newShortDate.getTime()) {
                    shortestDate = newShortDate;
                    time = newShortDate.getTime();
                }
            }
            // The result is reformatted rather than returned as the stored text, so it matches
            // what formatDate writes elsewhere.
            currentDailyDate = statistics.formatDate(shortestDate);
            mainWindow.setStatus("End: Getting shortest date from daily statistics.");
            return currentDailyDate;

        } catch (Exception e) {
            String stackNum = LogUtil.stackTraceToString(e);
            mainWindow.removeEntry("Exception caught while getting shortest date from daily statistics. stacknum: " + stackNum + " error: " + e.getMessage());
            // A null here ends up as the source of the Day record written in calculateTodayCost.
            return null;
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        // Builds the rate panel (labels, four price fields, Update Rate button), the separator,
        // the pricing link, the Close button and the tabbed tables, all in GridBagLayout.
        java.awt.GridBagConstraints gridBagConstraints;

        ratePanel = new JPanel();
        updateRateButton = new JButton();
        getLabel = new JLabel();
        putLabel = new JLabel();
        headLabel = new JLabel();
        postLabel = new JLabel();
        getField = new JTextField();
        putField = new JTextField();
        headField = new JTextField();
        postField = new JTextField();
        separator = new JSeparator();
        pricingLink = new JXHyperlink();
        closeButton = new JButton();
        mainPanel = new JPanel();
        tabbedPane = new JTabbedPane();
        dailyPanel = new JPanel();
        dailyScroll = new JScrollPane();
        // The daily table is a LifecycleTable built with this panel as argument, while the monthly
        // table is a plain JTable.
        dailyTable = new LifecycleTable(this);
        monthlyPanel = new JPanel();
        monthlyScroll = new JScrollPane();
        monthlyTable = new JTable();
        refreshButton = new JButton();

        setLayout(new java.awt.GridBagLayout());

        // The rate panel places labels in row 0 and fields in row 1 at grid columns 0, 1, 2 and 4,
        // with the button in column 5 spanning both rows.
        ratePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Rate ($) / Request"));
        ratePanel.setLayout(new java.awt.GridBagLayout());

        updateRateButton.setText("Update Rate");
        updateRateButton.setToolTipText("Update Rate");
        updateRateButton.setMargin(new java.awt.Insets(2, 3, 2, 3));
        updateRateButton.setMaximumSize(new java.awt.Dimension(110, 25));
        updateRateButton.setMinimumSize(new java.awt.Dimension(100, 25));
        updateRateButton.setPreferredSize(new java.awt.Dimension(110, 25));
        // The button only recosts cells; it does not reload or change the saved records.
        updateRateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                updateRateButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        // weightx 1.0 and SOUTHWEST anchoring give the button all spare width of the rate panel
        // while keeping it at the left of its cell.
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 0, 0);
        ratePanel.add(updateRateButton, gridBagConstraints);

        getLabel.setText("GET");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        ratePanel.add(getLabel, gridBagConstraints);

        putLabel.setText("PUT");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        ratePanel.add(putLabel, gridBagConstraints);

        headLabel.setText("HEAD");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        ratePanel.add(headLabel, gridBagConstraints);

        postLabel.setText("POST");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        ratePanel.add(postLabel, gridBagConstraints);

        // Starting values match the defaults that refreshStatistics and Update Rate put back into
        // blank or invalid fields.
        getField.setText("0.000001");
        getField.setMinimumSize(new java.awt.Dimension(70, 23));
        getField.setPreferredSize(new java.awt.Dimension(70, 23));
        getField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                getFieldActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        ratePanel.add(getField, gridBagConstraints);

        putField.setText("0.00001");
        putField.setMinimumSize(new java.awt.Dimension(70, 23));
        putField.setPreferredSize(new java.awt.Dimension(70, 23));
        putField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                putFieldActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        ratePanel.add(putField, gridBagConstraints);

        headField.setText("0.00001");
        headField.setMinimumSize(new java.awt.Dimension(70, 23));
        headField.setPreferredSize(new java.awt.Dimension(70, 23));
        headField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                headFieldActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        ratePanel.add(headField, gridBagConstraints);

        postField.setText("0.00001");
        postField.setMinimumSize(new java.awt.Dimension(70, 23));
        postField.setPreferredSize(new java.awt.Dimension(70, 23));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        ratePanel.add(postField, gridBagConstraints);

        // The rate panel is placed in grid row 1 across both columns, under the table area.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(ratePanel, gridBagConstraints);

        // Row 2 holds the separator, and row 3 holds the pricing link on the left and Close on the
        // right.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(separator, gridBagConstraints);

        pricingLink.setText("<html><b>Amazon S3 Latest Price List</b></html>");
        pricingLink.setToolTipText("Get Amazon S3 Latest Price List");
        pricingLink.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pricingLinkActionPerformed(evt);
            }
        });
        // The link takes the spare width of row 3 so the Close button stays at the right edge.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(pricingLink, gridBagConstraints);

        closeButton.setText("Close");
        closeButton.setToolTipText("Close");
        closeButton.setMaximumSize(new java.awt.Dimension(110, 25));
        closeButton.setMinimumSize(new java.awt.Dimension(110, 25));
        closeButton.setPreferredSize(new java.awt.Dimension(110, 25));
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });
        // Close is anchored to the bottom right of its cell with a slightly larger right inset.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 4);
        add(closeButton, gridBagConstraints);

        mainPanel.setLayout(new java.awt.GridBagLayout());

        dailyPanel.setLayout(new java.awt.GridBagLayout());

        // These header names are the keys findColumn looks up when filling and recosting the daily
        // table, and the order matches the rows built in loadTodayStatistics.
        dailyTable.setModel(new LifecycleRuleTableModel(this, new Object [][] {

            },
                new String [] {
                    "Sr", "Start Time", "End Time", "GET", "HEAD", "PUT", "POST", "DELETE", "Cost", "Upload", "Download"
                }
            ));
            dailyTable.getTableHeader().setReorderingAllowed(false);
            dailyScroll.setViewportView(dailyTable);
            // Column 0 holds the Sr numbers and is kept at the fixed width set in
            // refreshStatistics.
            dailyTable.getColumnModel().getColumn(0).setResizable(false);

            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            dailyPanel.add(dailyScroll, gridBagConstraints);

            tabbedPane.addTab("Today's History", dailyPanel);

            monthlyPanel.setLayout(new java.awt.GridBagLayout());

            // Column order here must match the order in which loadMonthlyStatistics adds values,
            // since rows are plain positional vectors.
            monthlyTable.setModel(new LifecycleDetailTableModel(this, new Object [][] {

                },
                    new String [] {
                        "Month", "GET", "PUT", "HEAD", "DELETE", "POST", "Cost", "Upload", "Download"
                    }
                ));
                monthlyTable.getTableHeader().setReorderingAllowed(false);
                monthlyScroll.setViewportView(monthlyTable);

                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                gridBagConstraints.weightx = 1.0;
                gridBagConstraints.weighty = 1.0;
                monthlyPanel.add(monthlyScroll, gridBagConstraints);

                tabbedPane.addTab(" Monthly History", monthlyPanel);

                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 0;
                gridBagConstraints.gridwidth = 2;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
                gridBagConstraints.weightx = 1.0;
                gridBagConstraints.weighty = 1.0;
                mainPanel.add(tabbedPane, gridBagConstraints);

                refreshButton.setText("Refresh");
                refreshButton.setToolTipText("Refresh to get latest counter");
                refreshButton.setMargin(new java.awt.Insets(2, 3, 2, 3));
                refreshButton.setMaximumSize(new java.awt.Dimension(110, 25));
                refreshButton.setMinimumSize(new java.awt.Dimension(110, 25));
                refreshButton.setPreferredSize(new java.awt.Dimension(110, 25));
                refreshButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        refreshButtonActionPerformed(evt);
                    }
                });
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
                gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 4);
                mainPanel.add(refreshButton, gridBagConstraints);

                // The table area gets all spare height and width of the panel, so resizing the
                // dialog grows the tables.
                gridBagConstraints = new java.awt.GridBagConstraints();
                gridBagConstraints.gridwidth = 2;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                gridBagConstraints.weightx = 1.0;
                gridBagConstraints.weighty = 1.0;
                add(mainPanel, gridBagConstraints);
            }

    /**
     * Disposes the enclosing window found by LogUtil.getParentWindow, which is the JDialog built
     * by showDialog when the panel is shown that way.
     */
    private void closeButtonActionPerformed(java.awt.event.ActionEvent evt) {
        ((JDialog) LogUtil.getParentWindow((Container) closeButton)).dispose();
    }

    /**
     * Checks that all four fields hold numbers, stopping at the first bad one with a message, a
     * cleared field and focus on it, then recomputes the Cost cell of every row in both tables
     * from its counts.
     */
    private void updateRateButtonActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Empty text also fails this parse, so a blank field is treated like a bad number and
            // stops the update.
            Double.valueOf(getField.getText().trim()).doubleValue();
        } catch (NumberFormatException e) {
            mainWindow.showMessage("Enter price for GET request in numbers.", 0);
            getField.setText("");
            getField.requestFocus();
            return;
        }
        try {
            Double.valueOf(putField.getText().trim()).doubleValue();
        } catch (NumberFormatException e) {
            mainWindow.showMessage("Enter price for PUT request in numbers.", 0);
            putField.setText("");
            putField.requestFocus();
            return;
        }
        try {
            Double.valueOf(headField.getText().trim()).doubleValue();
        } catch (NumberFormatException e) {
            mainWindow.showMessage("Enter price for HEAD request in numbers.", 0);
            headField.setText("");
            headField.requestFocus();
            return;
        }
        try {
            Double.valueOf(postField.getText().trim()).doubleValue();
        } catch (NumberFormatException e) {
            mainWindow.showMessage("Enter price for POST request in numbers.", 0);
            postField.setText("");
            postField.requestFocus();
            return;
        }
        // By this point all four fields have parsed, so these blank checks find nothing to fill.
        if (getField.getText().trim().equalsIgnoreCase("")) {
            getField.setText("0.000001");
        }
        if (headField.getText().trim().equalsIgnoreCase("")) {
            headField.setText("0.00001");
        }
        if (postField.getText().trim().equalsIgnoreCase("")) {
            postField.setText("0.00001");
        }
        if (putField.getText().trim().equalsIgnoreCase("")) {
            putField.setText("0.00001");
        }
        try {
            mainWindow.setStatus("Start: Updating rates in the table.");
            /*Recalculate the cost of today's rows*/
            int rowCount = todayModel.getRowCount();
            // Every daily row is recosted, the session row included, using the current field text
            // rather than the cached prices.
            for (int i = 0; i < rowCount; i++) {
                // Cells are cast to Long, the type the loaders wrote the counts as; other cell
                // types would throw into the catch and stop the loop.
                Long getValue = (Long) todayModel.getValueAt(i, todayModel.findColumn("GET"));
                Long headValue = (Long) todayModel.getValueAt(i, todayModel.findColumn("HEAD"));
                Long postValue = (Long) todayModel.getValueAt(i, todayModel.findColumn("POST"));
                Long putValue = (Long) todayModel.getValueAt(i, todayModel.findColumn("PUT"));
                // Same formula as the other cost calculations: GET, HEAD, POST and PUT counts
                // times their prices, with DELETE left out.
                totalCost = getValue.longValue() * Double.parseDouble(getField.getText().trim())
                        + headValue.longValue() * Double.parseDouble(headField.getText().trim())
                        + postValue.longValue() * Double.parseDouble(postField.getText().trim())
                        + putValue.longValue() * Double.parseDouble(putField.getText().trim());
                // Only the Cost cell changes; the saved records and the cached prices stay as they
                // were until the next refresh.
                todayModel.setValueAt(costFormat.format(totalCost), i, todayModel.findColumn("Cost"));
            }
            /*Recalculate the cost of monthly rows*/
            int monthRowCount = monthModel.getRowCount();
            // Monthly rows are recosted the same way, with columns again found by header name.
            for (int i = 0; i < monthRowCount; i++) {
                Long getValue = (Long) monthModel.getValueAt(i, monthModel.findColumn("GET"));
                Long headValue = (Long) monthModel.getValueAt(i, monthModel.findColumn("HEAD"));
                Long postValue = (Long) monthModel.getValueAt(i, monthModel.findColumn("POST"));
                Long putValue = (Long) monthModel.getValueAt(i, monthModel.findColumn("PUT"));
                totalCost = getValue.longValue() * Double.parseDouble(getField.getText().trim())
                        + headValue.longValue() * Double.parseDouble(headField.getText().trim())
                        + postValue.longValue() * Double.parseDouble(postField.getText().trim())
                        + putValue.longValue() * Double.parseDouble(putField.getText().trim());
                monthModel.setValueAt(costFormat.format(totalCost), i, monthModel.findColumn("Cost"));
            }
            mainWindow.setStatus("End: Updating rates in the table.");
        } catch (Exception e) {
            String stackNum = LogUtil.stackTraceToString(e);
            mainWindow.removeEntry("Exception caught while updating total cost on update rate. stacknum: " + stackNum + " error: " + e.getMessage());
        }
    }

    /**
     * Opens the pricing page in the system browser through BareBonesBrowserLaunch; a failure is
     * reported through removeEntry.
     */
    private void pricingLinkActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            BareBonesBrowserLaunch.openURL("http://aws.amazon.com/s3/pricing/");
        } catch (Exception e) {
            String stackNum = LogUtil.stackTraceToString(e);
            mainWindow.removeEntry("Exception caught while opening amazon pricing link. stacknum: " + stackNum + " error: " + e.getMessage());
        }
    }

    /**
     * Pressing Enter in the GET, HEAD or PUT field runs these handlers, which do nothing; new
     * prices take effect through Update Rate or Refresh.
     */
    private void getFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void headFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void putFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * The refresh runs on LifecycleLoader. start() returns at once, so the End status is
     * set before the refresh has finished.
     */
    private void refreshButtonActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            mainWindow.setStatus("Start: loading values to table");
            mainWindow.showMessage("Refreshing request statistics.", 0);
            LifecycleLoader refreshThread = new LifecycleLoader(this);
            refreshThread.start();
            mainWindow.setStatus("End: loading values to table");
        } catch (Exception e) {
            String stackNum = LogUtil.stackTraceToString(e);
            mainWindow.removeEntry("Exception caught refreshing showing request counter. stacknum: " + stackNum + " error: " + e.getMessage());
        }
    }

    /**
     * Its icon is loaded from the images resources on each refreshStatistics call.
     */
    private JButton refreshButton;
    private JPanel mainPanel;
    private JPanel monthlyPanel;
    private JPanel dailyPanel;
    private JScrollPane monthlyScroll;
    private JScrollPane dailyScroll;

    private JSeparator separator;
    private JPanel ratePanel;
    private JXHyperlink pricingLink;
    private JButton updateRateButton;
    /**
     * Rows come from Monthly records only, added by loadMonthlyStatistics in file order.
     */
    private JTable monthlyTable;
    private JTabbedPane tabbedPane;
    private JLabel getLabel;
    private JLabel headLabel;
    private JLabel postLabel;
    private JLabel putLabel;

    /**
     * Its first row is the running session and the rest are saved Daily records, newest position
     * first.
     */
    private JTable dailyTable;
}
