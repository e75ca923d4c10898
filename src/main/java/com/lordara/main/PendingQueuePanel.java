/*
 * Builds the Pending Queue window, but only after getPendingQueues finds at least one entry in the
 * lordara.home/BEQueue directory. The upper table is filled by QueueLoaderThread. The buttons and
 * tables are wired to listener classes in this package, which get the panel and read its
 * package-visible fields directly. showStatistics opens an embedded Derby database named after the
 * chosen queue and keeps the helper and connection on the panel. removeSelectedQueue closes that
 * connection before it shuts down the database and deletes its directory. Nearly every step
 * catches its own exception and logs it with a stack trace through logger.removeEntry, so a
 * failing section is logged rather than thrown.
 */
package com.lordara.main;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.io.FileUtils;
import org.jdesktop.swingx.JXTable;

import com.lordara.util.ColorCodedCellRenderer;
import com.lordara.util.ConnectionPool;
import com.lordara.util.DatabaseQueue;
import com.lordara.util.QueueStatisticsPanel;
import com.lordara.util.RowNumberTable;
import com.lordara.util.LogUtil;

/**
 * Pending Queue window. The upper table has one row per queue entry under
 * lordara.home/BEQueue, and the lower table shows the items of one chosen queue. setLogger
 * must be called first, because every step logs through logger.
 */
public class PendingQueuePanel {
	/**
	 * The lower table of one queue's items; package-visible so PendingTableMouseListener and
	 * ShowButtonThread can read and write it.
	 */
	JXTable pendingQueueTable = null;
	private JButton refreshButton = null;
	JButton showButton = null;
	private JButton removeButton = null;
	private JButton processButton = null;
	private JButton statisticsButton = null;
	/**
	 * Created in initComponents, placed on the frame's south edge, and passed to FileQueueHistory
	 * as its parent component by the loader and Show threads.
	 */
	JComboBox statusComboBox = null;
	private JPanel mainPanel = null;
	private JScrollPane pendingScrollPane = null;
	JXTable mainQueueTable = null;
	DefaultTableModel mainTableModel = null;
	private JScrollPane mainScrollPane = null;
	private JToolBar toolBar = null;
	/**
	 * Set by showStatistics for the queue last opened, and closed or dropped by
	 * removeSelectedQueue before that queue's files are deleted.
	 */
	ConnectionPool connectionHelper = null;
	Connection connection = null;
	MainController logger = null;
	JFrame frame;
	S3Authenticator owner = null;
	/**
	 * Last Derby URL built by showStatistics, for example "jdbc:derby:/data/BEQueue/q1" when
	 * lordara.home is /data and the queue is q1.
	 */
	String databaseUrl = null;

	public final void setLogger(MainController logger) {
		this.logger = logger;
	}

	public final void setOwner(S3Authenticator owner) {
		this.owner = owner;
	}

	/**
	 * Returns false, and the caller builds nothing more, when no queue name is found. Null means
	 * the directory is missing or unreadable and getPendingQueues has already shown its dialog; an
	 * empty list means every entry was filtered, which is only logged. The Refresh and Show
	 * buttons and the combo box are created here because later code adds them to the toolbar and
	 * frame without creating them.
	 */
	private boolean initComponents() {
		try {
			this.logger.setStatus("Enter in initComponents");
			this.mainPanel = new JPanel();
			this.mainPanel.setLayout(new BorderLayout());
			this.mainPanel.setBorder(BorderFactory.createTitledBorder(""));
			Vector vector;
			if (((vector = getPendingQueues()) == null) || (vector.isEmpty())) {
				this.logger.selectEntry("There are no pending queue.");
				return false;
			}
			this.refreshButton = new JButton("Refresh");
			this.showButton = new JButton("Show");
			this.statusComboBox = new JComboBox();
			this.statusComboBox.setPreferredSize(new java.awt.Dimension(100, 25));
			this.logger.setStatus("Exit from initComponents");
			return true;
		}

		catch (RuntimeException e) {

			String stack = LogUtil.stackTraceToString(e);
			this.logger.removeEntry("Exception in initComponents Error-" + e.getMessage() + " Stacktrace " + stack);
			return false;
		}
	}

	/**
	 * Builds the upper table, the toolbar and the lower table in that order, each in its own try
	 * block, then assembles and shows the frame. A failure in one section is logged and the later
	 * sections still run.
	 */
	public final void initPendingQueuePanel() {
		try {
			this.logger.setStatus("Enter in initPendingQueuePanel");
			boolean status;
			if (!(status = initComponents()))
				return;
			try {
				this.logger.setStatus("Enter in  initMainQueueTable");
				String[] queueTableColumnNames = { "Queue Name", "Last Modified Date", "End Time", "Pending", "Success", "Total", "Detail" };

				this.mainQueueTable = new JXTable();
				// The model starts with null data, so the table has no rows until
				// QueueLoaderThread fills it.
				this.mainTableModel = new ReadOnlyTableModel(this, null, queueTableColumnNames);
				this.mainQueueTable.setModel(this.mainTableModel);
				// Show, Remove and Statistics each act on one queue at a time.
				this.mainQueueTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				this.mainQueueTable.getTableHeader().setReorderingAllowed(false);
				this.mainScrollPane = new JScrollPane(this.mainQueueTable);

				// Columns 3, 4 and 5 are the Pending, Success and Total counts, drawn by
				// ColorCodedCellRenderer.
				this.mainQueueTable.getColumnModel().getColumn(3).setCellRenderer(new ColorCodedCellRenderer());
				this.mainQueueTable.getColumnModel().getColumn(4).setCellRenderer(new ColorCodedCellRenderer());
				this.mainQueueTable.getColumnModel().getColumn(5).setCellRenderer(new ColorCodedCellRenderer());
				// End Time (2) and Detail (6) stay in the model, so code can still read them, but
				// they are squeezed to zero width.
				hideColumn(this.mainQueueTable, 2);
				hideColumn(this.mainQueueTable, 6);
				this.mainQueueTable.addMouseListener(new MainQueueMouseListener(this));
				this.mainScrollPane.setPreferredSize(new java.awt.Dimension(900, 150));
				this.logger.setStatus("Exit from initMainQueueTable");
			} catch (RuntimeException e) {

				String stack = LogUtil.stackTraceToString(e);
				this.logger.removeEntry("Exception in initMainQueueTable Error-" + e.getMessage() + " Stacktrace " + stack);
			}

			try {
				this.toolBar = new JToolBar();
				this.toolBar.setFloatable(false);
				Dimension buttonSize = new Dimension(150, 25);
				this.removeButton = new JButton("Remove Queue");
				this.removeButton.setPreferredSize(buttonSize);
				this.removeButton.setMinimumSize(buttonSize);
				this.processButton = new JButton("Process Queue");
				this.processButton.setPreferredSize(buttonSize);
				this.processButton.setMinimumSize(buttonSize);
				// Process is disabled unless the controller has a bucketManager with a non-null
				// service. The first check must come first because the second one dereferences
				// bucketManager.
				if (this.logger.bucketManager == null) {
					this.processButton.setEnabled(false);
				} else if (this.logger.bucketManager.service == null) {
					this.processButton.setEnabled(false);
				}

				this.statisticsButton = new JButton("Show Statistics");
				this.statisticsButton.setPreferredSize(buttonSize);
				this.statisticsButton.setMinimumSize(buttonSize);
				Box buttonBox;
				(buttonBox = Box.createHorizontalBox()).add(Box.createGlue());
				buttonBox.add(this.refreshButton);
				buttonBox.add(new JLabel(" "));
				buttonBox.add(this.showButton);
				buttonBox.add(new JLabel(" "));
				buttonBox.add(this.statisticsButton);
				buttonBox.add(new JLabel(" "));
				buttonBox.add(this.removeButton);
				buttonBox.add(new JLabel(" "));
				buttonBox.add(this.processButton);
				buttonBox.add(Box.createGlue());
				this.toolBar.add(buttonBox);
				addRefreshListener();
				addRemoveListener();
				addProcessListener();
				this.statisticsButton.addActionListener(new StatisticsButtonListener(this));
			} catch (RuntimeException e) {

				String stack = LogUtil.stackTraceToString(e);
				this.logger.removeEntry("Exception in initializing ToolBar Error-" + e.getMessage() + " Stacktrace " + stack);
			}

			try {
				this.logger.setStatus("Enter in Initializing PendingQueueTable");
				String[] pendingQueueTableColumnNames = { "Action", "Status", "File Path", "Bucket Name", "Object Name", "id" };
				this.pendingQueueTable = new JXTable();
				ReadOnlyTableModelTwo readOnlyTableModel = new ReadOnlyTableModelTwo(this, null, pendingQueueTableColumnNames);
				this.pendingQueueTable.setModel(readOnlyTableModel);
				this.pendingQueueTable.getTableHeader().setReorderingAllowed(false);
				this.pendingScrollPane = new JScrollPane(this.pendingQueueTable);
				addTableMouseListener();
				// A RowNumberTable set as the row header shows a running row number beside the
				// lower table.
				RowNumberTable rowNumberTable = new RowNumberTable(this.pendingQueueTable);
				this.pendingScrollPane.setRowHeaderView(rowNumberTable);
				// The id column (5) is hidden but kept in the model.
				hideColumn(this.pendingQueueTable, 5);
				this.pendingScrollPane.setPreferredSize(new java.awt.Dimension(900, 300));
				this.logger.setStatus("Exit from initPendingQueueTable");
			} catch (RuntimeException re) {

				String stack = LogUtil.stackTraceToString(re);
				this.logger.removeEntry("Exception in initPendingQueueTable Error-" + re.getMessage() + " Stacktrace " + stack);
			}

			final Box stack;
			(stack = Box.createVerticalBox()).add(this.mainScrollPane);
			stack.add(Box.createVerticalStrut(5));
			stack.add(this.toolBar);
			stack.add(Box.createVerticalStrut(5));
			this.mainPanel.add(stack, BorderLayout.CENTER);
			this.frame = new JFrame();
			this.frame.add(this.mainPanel, BorderLayout.NORTH);
			this.frame.add(this.pendingScrollPane, BorderLayout.CENTER);
			this.frame.add(this.statusComboBox, BorderLayout.SOUTH);
			this.frame.setTitle("Pending Queue");
			LogUtil.bindEscapeKey(this.mainPanel);
			URL iconURL = PendingQueuePanel.class.getResource("/images/lordara.png");
			ImageIcon icon = new ImageIcon(iconURL);
			this.frame.setIconImage(icon.getImage());
			this.frame.setPreferredSize(new Dimension(1000, 650));
			this.frame.pack();
			// computeCenterLocation stores its result in the static LogUtil.centerX and centerY,
			// which the next line reads. The frame must be packed first so its width and height
			// are known, and the two calls must stay together.
			LogUtil.computeCenterLocation(this.frame.getWidth(), this.frame.getHeight());
			this.frame.setLocation(LogUtil.centerX, LogUtil.centerY);
			this.frame.setVisible(true);
			this.logger.setIntValue("Pending Queue window has been shown.", 0);
			// Closing disposes only this window.
			this.frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			// Fills the upper table on a separate thread once the frame is visible; this scans the
			// directory again after initComponents.
			showQueueTable();
			try {
				this.logger.setStatus("Enter in Click of show button");
				// Clears the lower table before Show is wired, so it starts empty until a queue is
				// chosen.
				LogUtil.clearJXTable(this.pendingQueueTable);
				this.showButton.addActionListener(new ShowButtonListener(this));
				this.logger.setStatus("Exit from Click of show button");
			} catch (Exception ex) {

				String stack1 = LogUtil.stackTraceToString(ex);
				this.logger.removeEntry("Exception in Click of show button " + ex.getMessage() + " Stacktrace " + stack1);
			}

			this.logger.setStatus("Exit from initPendingQueuePanel");
		} catch (Exception ex) {
			String stack = LogUtil.stackTraceToString(ex);
			this.logger.removeEntry(" Exception in initPendingQueuePanel Error-" + ex.getMessage() + " Stacktrace " + stack);
		}
	}

	final void showQueueTable() {
		try {
			QueueLoaderThread queueLoaderThread;
			(queueLoaderThread = new QueueLoaderThread(this)).start();
		} catch (RuntimeException ex) {
			String stack = LogUtil.stackTraceToString(ex);
			this.logger.removeEntry("Exception in showQueueTable Error-" + ex.getMessage() + " Stacktrace " + stack);
		}
	}

	private void addRefreshListener() {
		try {
			this.refreshButton.addActionListener(new PendingQueueRefreshListener(this));
		} catch (RuntimeException ex) {
			String stack = LogUtil.stackTraceToString(ex);
			this.logger.removeEntry("Exception while clicking on refresh button in pending queue panel" + ex.getMessage() + " Stacktrace " + stack);
		}
	}

	private void addProcessListener() {
		try {
			this.processButton.addActionListener(new ProcessButtonListener(this));
		} catch (RuntimeException ex) {
			String stack = LogUtil.stackTraceToString(ex);
			this.logger.removeEntry("Exception in click of Process button Error- " + ex.getMessage() + " Stacktrace " + stack);
		}
	}

	private void addRemoveListener() {
		try {
			this.removeButton.addActionListener(new RemovePendingQueueListener(this));
		} catch (RuntimeException ex) {
			String stack = LogUtil.stackTraceToString(ex);
			this.logger.removeEntry("Exception in Click of Remove button Error-" + ex.getMessage() + " Stacktrace " + stack);
		}
	}

	private void addTableMouseListener() {
		try {
			this.pendingQueueTable.addMouseListener(new PendingTableMouseListener(this));
		}

		catch (RuntimeException ex) {
			String stack = LogUtil.stackTraceToString(ex);
			this.logger.removeEntry("Exception in setMouseListener Error-" + ex.getMessage() + " Stacktrace " + stack);
		}
	}

	/**
	 * Sets the preferred, minimum and maximum widths to zero; a maximum of zero keeps the user
	 * from dragging the column open. The column stays in the model, so getValueAt on the model
	 * still reaches it.
	 */
	private void hideColumn(JTable table, int column) {
		try {
			table.getColumnModel().getColumn(column).setPreferredWidth(0);
			table.getColumnModel().getColumn(column).setMinWidth(0);
			table.getColumnModel().getColumn(column).setMaxWidth(0);
		} catch (RuntimeException ex) {
			String stack = LogUtil.stackTraceToString(ex);
			this.logger.removeEntry("Exception in hideColumn Error-" + ex.getMessage() + " Stacktrace " + stack);
		}
	}

	/**
	 * Returns null, after showing the no-queue dialog, when BEQueue is missing or when listing it
	 * returns null or throws. Otherwise it returns the kept names, which may be empty. A
	 * RuntimeException inside the loop is logged and the names collected so far are returned.
	 */
	final Vector getPendingQueues() {
		Vector queueList = new Vector();
		try {
			this.logger.setStatus("Enter in getPendingQueues");
			File file;
			if (!(file = new File(System.getProperty("lordara.home"), "BEQueue")).exists()) {
				this.logger.setIntValue("There are no pending queues.", 0);
				showNoQueueMessage();
				return null;
			}
			File[] files;
			try {
				if ((files = file.listFiles()) == null) {
					showNoQueueMessage();
					return null;
				}
			} catch (RuntimeException listException) {

				String stack = LogUtil.stackTraceToString(listException);
				this.logger.removeEntry("Exception in listing of queues Error-" + listException.getMessage() + " Stacktrace " + stack);
				showNoQueueMessage();
				return null;
			}

			int i = files.length;
			for (int j = 0; j < i; j++) {
				File f = files[j];
				String filename;
				// skip multipart and checksum-mismatch entries
				if (((filename = f.getName()) == null) || (filename.equalsIgnoreCase("null")) || (filename.equalsIgnoreCase("")) || (filename.toLowerCase().endsWith(".mp"))
						|| (filename.toLowerCase().endsWith(".md5mismatch"))) {
					continue;
				}
				queueList.add(filename);
			}

			this.logger.setStatus("Exit from getPendingQueues");
		}

		catch (RuntimeException ex) {
			String stack = LogUtil.stackTraceToString(ex);
			this.logger.removeEntry("Exception in getPendingQueues Error-" + ex.getMessage() + " Stacktrace " + stack);
		}

		return queueList;
	}

	/**
	 * Shows an information dialog over the main frame.
	 */
	private void showNoQueueMessage() {
		try {
			Font labelFont = new Font("Arial", Font.PLAIN, 14);
			JLabel label;
			(label = new JLabel("There is no pending queues")).setFont(labelFont);
			// The dialog's parent is the controller's mainFrame, because this is called from
			// initComponents before this window's frame exists.
			JOptionPane.showMessageDialog(this.logger.mainFrame, new Object[] { label }, "Pending Queue", JOptionPane.INFORMATION_MESSAGE);
		} catch (RuntimeException ex) {
			String stackTrace = LogUtil.stackTraceToString(ex);
			this.logger.removeEntry("Exception in showMessage Error-" + ex.getMessage() + " Stacktrace " + stackTrace);
		}
	}

	/**
	 * Opens the queue's Derby database, loads its statistics through DatabaseQueue into a
	 * QueueStatisticsPanel, shows them in a dialog titled with the queue name, and then closes the
	 * connection. Any later exception is logged, and the connection is closed if one was set.
	 */
	static void showStatistics(PendingQueuePanel panel, String queueName, String detail) {
		try {
			JDialog dialog = new JDialog(panel.frame);
			QueueStatisticsPanel statisticsPanel = new QueueStatisticsPanel(panel.logger);
			dialog.add(statisticsPanel.mainPanel, BorderLayout.CENTER);
			try {
				File file;
				if ((file = new File(System.getProperty("lordara.home"), "BEQueue")).exists()) {
					panel.databaseUrl = "jdbc:derby:" + file.getAbsolutePath() + "/" + queueName;
					panel.connectionHelper = new ConnectionPool(panel.databaseUrl, null, null, "org.apache.derby.jdbc.EmbeddedDriver");
					panel.connection = panel.connectionHelper.getConnection();
				}
			} catch (Exception ex) {
				// A full disk is recognized only by this text in the exception. That case logs a
				// short message and any other failure logs a stack trace; both return before the
				// dialog is built.
				if (ex.toString().contains("There is not enough space on the disk")) {
					panel.logger.setIntValue("Unable to create database connection as there is not enough space on the disk.", 0);
				} else {
					String stack = LogUtil.stackTraceToString(ex);
					panel.logger.removeEntry("Exception in set connection Error-" + ex.getMessage() + " Stacktrace " + stack);
				}
				return;
			}
			DatabaseQueue queue;
			(queue = new DatabaseQueue()).setLogger(new QueuePanel());
			queue.setConnection(panel.connection);
			queue.loadStatistics(detail, statisticsPanel, false, new Hashtable());
			// totalCount, unfinishedCount and the size texts are read from the queue's fields, so
			// this call must follow loadStatistics.
			statisticsPanel.updateCounts(queue.totalCount, queue.unfinishedCount, queue.processedSizeText, queue.totalSizeText);
			dialog.setTitle("Queue Statistics: " + queueName);
			dialog.setPreferredSize(new Dimension(900, 600));
			LogUtil.bindEscapeKey(statisticsPanel.mainPanel);
			dialog.pack();
			LogUtil.computeCenterLocation(dialog.getWidth(), dialog.getHeight());
			dialog.setLocation(LogUtil.centerX, LogUtil.centerY);
			dialog.setVisible(true);
			panel.connection.close();
		} catch (Exception ex) {
			try {
				String stack = LogUtil.stackTraceToString(ex);
				panel.logger.removeEntry("Exception in showing StatisticsPanel Error-" + ex.getMessage() + " Stacktrace " + stack);
				if (panel.connection != null) {
					panel.connection.close();
				}
			} catch (SQLException sqlEx) {
				String stack = LogUtil.stackTraceToString(sqlEx);
				panel.logger.removeEntry("Exception in showing StatisticsPanel Error-" + sqlEx.getMessage() + " Stacktrace " + stack);
			}
		}
	}

	/**
	 * Deletes the queue chosen in the upper table after the user confirms with OK, and removes its
	 * row only if the directory was fully deleted.
	 */
	static void removeSelectedQueue(PendingQueuePanel panel) {
		try {
			int selectedRow;
			if ((selectedRow = panel.mainQueueTable.getSelectedRow()) < 0)
				return;
			// JXTable can be sorted, so a view row and a model row can differ: view row 0 might be
			// model row 3. getValueAt on the table takes the view index, while removeRow on the
			// model needs the converted index.
			int modelRow = panel.mainQueueTable.convertRowIndexToModel(selectedRow);
			String queueName = "";
			try {
				queueName = (String) panel.mainQueueTable.getValueAt(selectedRow, 0);
			} catch (ArrayIndexOutOfBoundsException ex) {
				panel.logger.setStatus("Exception caught while getting values for : " + queueName + "-Error - " + ex.getMessage());
			}
			if ((queueName == null) || (queueName.equalsIgnoreCase("")))
				return;
			int answer;
			// Closing the dialog or Cancel returns, so only OK continues.
			if (((answer = JOptionPane.showConfirmDialog(panel.frame, "Do you want to remove " + queueName, "Remove Queue", JOptionPane.OK_CANCEL_OPTION)) == JOptionPane.CLOSED_OPTION)
					|| (answer == JOptionPane.CANCEL_OPTION))
				return;
			if (answer == JOptionPane.OK_OPTION) {
				File file = new File(System.getProperty("lordara.home"), "BEQueue");
				boolean deleted = false;
				try {
					// Closes the panel's connection and drops its helper so the database is not
					// held open while it is shut down and deleted.
					if (panel.connection != null) {
						panel.connection.close();
					}
					if (panel.connectionHelper != null) {
						panel.connectionHelper = null;
					}
					File queueDir = new File(file.getAbsolutePath(), queueName);
					try {
						// Derby signals a successful shutdown by throwing
						DriverManager.getConnection("jdbc:derby:" + file.getAbsolutePath() + "/" + queueName + ";shutdown=true");
					} catch (Exception ex) {
						panel.logger.setIntValue("Shutdown the database " + file.getAbsolutePath(), 0);
						panel.logger.setIntValue("Deleting database " + file.getAbsolutePath(), 0);
					}
					// cleanDirectory empties the queue directory and deleteDirectory removes it.
					// deleted becomes true only if both return normally, so the row stays when
					// either one throws.
					FileUtils.cleanDirectory(queueDir);
					FileUtils.deleteDirectory(queueDir);
					deleted = true;
				} catch (Exception ex) {
					panel.logger.setIntValue("Unable to delete file " + file.getAbsolutePath(), 0);
					panel.logger.setStatus("Unable to delete file" + ex.getMessage());
				}
				if (deleted) {
					panel.mainTableModel.removeRow(modelRow);
				} else {
					panel.logger.setIntValue("Unable to delete selected queue " + queueName, 0);
				}
				// The lower table is cleared whether or not the delete succeeded.
				LogUtil.clearJXTable(panel.pendingQueueTable);
			}
		} catch (Exception ex) {
			String stack = LogUtil.stackTraceToString(ex);
			panel.logger.removeEntry("Exception in remove pending queue event:- " + ex.getMessage() + " Stacktrace " + stack);
		}
	}
}
