/*
 * Lists the signed-in account's AWS Import/Export jobs in a four-column table and runs job actions
 * on the selected row. The constructor builds the buttons and the context menu, then fills the
 * table through ImportExportJobManager. Each button or menu listener calls one of the static
 * action methods with this panel. Those methods turn the selected view row into a model row, read
 * the job id from column 0 and open a modal dialog. After a change they clear the table and fill
 * it again. Exceptions in an action are caught and written to the controller's error log.
 */
package com.lordara.main;

import com.amazonaws.services.importexport.model.GetStatusResult;
import com.lordara.util.AppPaths;
import com.lordara.util.LogUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;

/**
 * AWS Import/Export job list of the signed-in account: lists the jobs and creates, updates and
 * cancels them, shows a job's status and opens the packing slip. The same actions on a selected
 * job are offered by the table's context menu.
 */
public final class ImportExportJobPanel extends JPanel {

	/**
	 * Used for status text, message dialogs and error logging, and its mainFrame owns every modal
	 * dialog this panel opens.
	 */
	MainController app = null;
	/**
	 * Makes the service calls for this panel: filling the table, reading a job's status and
	 * cancelling a job.
	 */
	private ImportExportJobManager jobManager = null;
	JXTable jobTable;
	JPopupMenu contextMenu;
	JButton updateJobButton;
	private JButton createJobButton;
	private JButton cancelJobButton;
	private JButton jobStatusButton;
	private JButton packingSlipButton;
	private JButton refreshButton;
	private JButton closeButton;
	private JScrollPane jobScrollPane;
	private JPanel buttonPanel;

	/**
	 * Builds the panel and lists the account's jobs.
	 */
	public ImportExportJobPanel(MainController app) {
		this.app = app;
		jobManager = new ImportExportJobManager(app, this);
		initComponents();
		// The model must already be set: loadJobList casts it to DefaultTableModel and appends
		// rows to it.
		loadJobList();
	}

	private void initComponents() {
		jobScrollPane = new JScrollPane();
		jobTable = new JXTable();
		buttonPanel = new JPanel();
		createJobButton = new JButton();
		updateJobButton = new JButton();
		cancelJobButton = new JButton();
		jobStatusButton = new JButton();
		packingSlipButton = new JButton();
		refreshButton = new JButton();
		closeButton = new JButton();
		contextMenu = new JPopupMenu();

		setLayout(new GridBagLayout());

		// The four columns are the ones ImportExportJobManager.fillJobTable adds per job.
		jobTable.setModel(new JobTableModel(this, new Object[][] {}, new String[] { "Job Id", "Job Type", "Creation Date", "Status" }));
		jobTable.getTableHeader().setReorderingAllowed(false);
		jobTable.addMouseListener(new PopupMouseListener(this));
		jobScrollPane.setViewportView(jobTable);
		jobScrollPane.setBorder(BorderFactory.createTitledBorder("Jobs"));
		jobScrollPane.setPreferredSize(new Dimension(500, 300));

		// The job list takes all extra space in grid column 0, and the button column sits beside
		// it, anchored to the top.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		add(jobScrollPane, gridBagConstraints);

		buttonPanel.setLayout(new GridBagLayout());
		addButton(createJobButton, "Create Job", 0);
		createJobButton.addActionListener(new CreateJobButtonListener(this));
		addButton(updateJobButton, "Update Job", 1);
		updateJobButton.addActionListener(new UpdateJobButtonListener(this));
		addButton(cancelJobButton, "Cancel Job", 2);
		cancelJobButton.addActionListener(new CancelJobButtonListener(this));
		addButton(jobStatusButton, "Job Status", 3);
		jobStatusButton.addActionListener(new JobStatusButtonListener(this));
		addButton(packingSlipButton, "Packing Slip", 4);
		packingSlipButton.addActionListener(new ImportExportJobPackingSlipListener(this));
		addButton(refreshButton, "Refresh", 5);
		refreshButton.addActionListener(new RefreshJobListListener(this));
		addButton(closeButton, "Close", 6);
		closeButton.addActionListener(new CloseStatisticsListener(this));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		add(buttonPanel, gridBagConstraints);

		// The context menu offers only update, cancel and status. Create, packing slip, refresh
		// and close are available only as buttons.
		JMenuItem updateItem = new JMenuItem("Update Job");
		updateItem.addActionListener(new UpdateJobMenuItemListener(this));
		contextMenu.add(updateItem);
		JMenuItem cancelItem = new JMenuItem("Cancel Job");
		cancelItem.addActionListener(new CancelJobMenuItemListener(this));
		contextMenu.add(cancelItem);
		JMenuItem statusItem = new JMenuItem("Job Status");
		statusItem.addActionListener(new JobStatusMenuItemListener(this));
		contextMenu.add(statusItem);
	}

	/**
	 * The text doubles as the tooltip. Rows 0 to 6 stack the buttons in one column, each stretched
	 * to the column's width.
	 */
	private void addButton(JButton button, String text, int row) {
		button.setText(text);
		button.setToolTipText(text);
		button.setPreferredSize(new Dimension(120, 25));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = row;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 2, 2, 2);
		buttonPanel.add(button, gridBagConstraints);
	}

	/**
	 * Appends the account's jobs to the table; callers that reload clear the table first.
	 */
	final void loadJobList() {
		// fillJobTable appends rows, so a reload must clear the table first.
		app.setStatus("Listing AWS Import/Export jobs.");
		jobManager.fillJobTable((DefaultTableModel) jobTable.getModel());
		app.setStatus("AWS Import/Export jobs have been listed.");
	}

	/**
	 * Model row of the selected job, or -1 after telling the user to select one.
	 */
	private int selectedRow() {
		// getSelectedRow is a view index and is -1 when nothing is selected. The true flag also
		// shows the message in a dialog.
		if (jobTable.getSelectedRow() == -1) {
			app.setFlagValue("Select a job.", true, 0);
			return -1;
		}
		// The view may be sorted, so the view index is converted to a model index. Without this, a
		// sorted view would read another job's id.
		return jobTable.convertRowIndexToModel(jobTable.getSelectedRow());
	}

	private String selectedValue(int row, int column) {
		// The cell is cast to String, so the model column being read must hold strings. Column 0
		// holds the job id.
		return (String) ((DefaultTableModel) jobTable.getModel()).getValueAt(row, column);
	}

	private void reloadJobList() {
		// Without clearing first, every job would appear twice after a reload.
		LogUtil.clearJXTable(jobTable);
		loadJobList();
	}

	/**
	 * Modal dialog over the main window; returns when it is closed.
	 */
	private void showDialog(JPanel panel, String title, Dimension size) {
		// The dialog is modal, so setVisible blocks until it closes. That is why the callers'
		// reloads run only after the user is done.
		JDialog dialog = new JDialog(app.mainFrame, title, true);
		dialog.add(panel);
		dialog.setPreferredSize(size);
		LogUtil.bindEscapeKey(panel);
		dialog.pack();
		dialog.setLocationRelativeTo(app.mainFrame);
		dialog.setVisible(true);
	}

	/**
	 * Opens the job wizard for a new import or export job, then lists the jobs again.
	 */
	static void createJob(ImportExportJobPanel panel) {
		try {
			// Called with TRUE and no job type, id or manifest, whereas updateJob passes FALSE and
			// the selected job's values.
			ImportExportPanel wizard = new ImportExportPanel(panel.app, Boolean.TRUE, null, null, null);
			panel.showDialog(wizard, "AWS Import/Export", new Dimension(760, 560));
			// Runs once the wizard closes, whether or not a job was created.
			panel.reloadJobList();
		} catch (Exception e) {
			panel.app.removeEntry("Exception while creating AWS Import/Export job Error- " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

	/**
	 * Opens the job wizard on the selected job's current manifest, then lists the jobs again.
	 */
	static void updateJob(ImportExportJobPanel panel) {
		try {
			int row = panel.selectedRow();
			if (row == -1) {
				return;
			}
			String jobId = panel.selectedValue(row, 0);
			// Reads the status fresh, so the wizard starts from the job's current manifest and
			// type.
			GetStatusResult status = panel.jobManager.getJobStatus(jobId);
			// A failed request has already been reported by the manager.
			if (status == null) {
				return;
			}
			ImportExportPanel wizard = new ImportExportPanel(panel.app, Boolean.FALSE, status.getJobType(), jobId, status.getCurrentManifest());
			panel.showDialog(wizard, "AWS Import/Export - Update Job " + jobId, new Dimension(760, 560));
			panel.reloadJobList();
		} catch (Exception e) {
			panel.app.removeEntry("Exception while updating AWS Import/Export job Error- " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

	/**
	 * Cancels the selected job after the user confirms, then lists the jobs again.
	 */
	static void cancelJob(ImportExportJobPanel panel) {
		try {
			int row = panel.selectedRow();
			if (row == -1) {
				return;
			}
			String jobId = panel.selectedValue(row, 0);
			// Any answer other than Yes, including closing the dialog, returns without cancelling.
			int answer = JOptionPane.showConfirmDialog(panel, "Are you sure you want to cancel job " + jobId + " ?", "Cancel Job", JOptionPane.YES_NO_OPTION);
			if (answer != JOptionPane.YES_OPTION) {
				return;
			}
			// The list is reloaded only when the manager reports success; otherwise the table
			// stays as it was.
			if (panel.jobManager.cancelJob(jobId)) {
				panel.app.setFlagValue("Job " + jobId + " has been canceled.", true, 0);
				panel.reloadJobList();
			}
		} catch (Exception e) {
			panel.app.removeEntry("Exception while canceling AWS Import/Export job Error- " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

	/**
	 * Shows the status of the selected job.
	 */
	static void showJobStatus(ImportExportJobPanel panel) {
		try {
			int row = panel.selectedRow();
			if (row == -1) {
				return;
			}
			// Uses the same selection check and null-status return as updateJob.
			GetStatusResult status = panel.jobManager.getJobStatus(panel.selectedValue(row, 0));
			if (status == null) {
				return;
			}
			panel.showDialog(new JobStatisticsPanel(status, panel.app), "Job Status", new Dimension(500, 520));
		} catch (Exception e) {
			panel.app.removeEntry("Exception while showing AWS Import/Export job status Error- " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

	/**
	 * Opens the packing slip form; a selected job becomes its ship-to job.
	 */
	static void showPackingSlip(ImportExportJobPanel panel) {
		try {
			// Unlike the other actions, no selection is needed here. Without one, AppPaths.jobId
			// keeps whatever value it already had.
			if (panel.jobTable.getSelectedRow() != -1) {
				// A static field, so the job id stays set after this dialog closes.
				AppPaths.jobId = panel.selectedValue(panel.jobTable.convertRowIndexToModel(panel.jobTable.getSelectedRow()), 0);
			}
			// Nothing about the jobs changes here, so the list is not reloaded.
			panel.showDialog(new PackingSlipPanel(panel.app), "Packing Slip", new Dimension(500, 550));
		} catch (Exception e) {
			panel.app.removeEntry("Exception while showing packing slip Error- " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}
}
