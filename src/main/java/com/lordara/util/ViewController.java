package com.lordara.util;

import java.util.Hashtable;

/**
 * What the queue, the transfer workers, the commander dialogs and the panels report through: the
 * debug, error and info logs, the message bar, the shared overwrite answers and the queue's state.
 * QueuePanel and MainController implement it.
 *
 * The callers reach several of these members under other names; those names are the default
 * methods at the end, each handing on to the member it stands for.
 */
public interface ViewController {

	/** Writes a debug message. */
	public abstract void setStatus(String msg);

	/** Writes the debug message when the trace switch is "on". */
	public abstract void addEntry(String msg, String debugSwitch);

	/** Writes an error message. */
	public abstract void removeEntry(String msg);

	/** Writes an info message and shows it on the message bar. */
	public abstract void selectEntry(String msg);

	/** Shows the message on the given combo box, list or text field at the index. */
	public abstract void setCellValue(String msg, Object object, int index);

	/** Shows the message on the message bar at the index. */
	public abstract void setIntValue(String msg, int index);

	/** Shows the message on the message bar; when flag is true, in a dialog first. */
	public abstract void setFlagValue(String msg, boolean flag, int index);

	/** Keeps a value (an overwrite answer) under the key. */
	public abstract void setStringValue(String msg, String value);

	/** The values kept by setStringValue. */
	public abstract Hashtable getSettings();

	/** Adds the items to the queue; false when they could not be added. */
	public abstract boolean checkRange(Hashtable bucketItemTable, String operationType, double totalSize);

	/** Adds a finished row to the result table of its status. */
	public abstract void processRows(Object[] progress, TransferStatus status);

	/** The next number of this queue's sequence. */
	public abstract long getTimestamp();

	/** Pushes or pops a task on the completed-task stack. */
	public abstract void applyChange(BucketItemDetails item, StackAction action);

	/** The owner of the signed-in account; null when not known. */
	public abstract org.jets3t.service.c.ac getOptions();

	/** Loads the queue settings (overwrite, compare, ask-for-action) from the table. */
	public abstract void loadSettings(Hashtable settings);

	/** The queue's busy flag; a download also keeps the object's last-modified time when set. */
	public abstract boolean isBusy();

	public abstract boolean isEnabled();

	public abstract void setVisible2(boolean s);

	/** The object that holds the queue window. */
	public abstract Object getSelection();

	/** True while a version is restored (copied over the latest one). */
	public abstract boolean isRunning();

	/** True while items are being added to the queue from the command line: no dialogs then. */
	public abstract boolean isAddingToQueue();

	public default void logDebug(String msg) {
		setStatus(msg);
	}

	public default void d(String msg) {
		setStatus(msg);
	}

	public default void logMessage(String msg, String debugSwitch) {
		addEntry(msg, debugSwitch);
	}

	public default void logWarning(String msg, String debugSwitch) {
		addEntry(msg, debugSwitch);
	}

	public default void reportError(String msg, String debugSwitch) {
		addEntry(msg, debugSwitch);
	}

	public default void logError(String msg) {
		removeEntry(msg);
	}

	public default void logException(String msg) {
		removeEntry(msg);
	}

	public default void error(String msg) {
		removeEntry(msg);
	}

	public default void e(String msg) {
		removeEntry(msg);
	}

	public default void logInfo(String msg) {
		selectEntry(msg);
	}

	public default void setMenuItemSelected(String msg) {
		selectEntry(msg);
	}

	public default void showStatusMessage(String msg) {
		selectEntry(msg);
	}

	public default void addIntValue(String msg, int index) {
		setIntValue(msg, index);
	}

	public default void log(String msg, int index) {
		setIntValue(msg, index);
	}

	public default void status(String msg, int index) {
		setIntValue(msg, index);
	}

	public default void setStatus(String msg, int index) {
		setIntValue(msg, index);
	}

	public default void showStatus(String msg, int index) {
		setIntValue(msg, index);
	}

	public default void showStatusMessage(String msg, int index) {
		setIntValue(msg, index);
	}

	public default void setStatus(String msg, boolean flag, int index) {
		setFlagValue(msg, flag, index);
	}

	public default void showMessage(String msg, boolean flag, int index) {
		setFlagValue(msg, flag, index);
	}

	public default void showAlert(String msg, boolean flag, int index) {
		setFlagValue(msg, flag, index);
	}

	public default Hashtable getCommanderOptions() {
		return getSettings();
	}

	public default void addStatusRow(Object[] progress, TransferStatus status) {
		processRows(progress, status);
	}

	public default void pushDetails(BucketItemDetails item, StackAction action) {
		applyChange(item, action);
	}

	public default org.jets3t.service.c.ac getAccountOwner() {
		return getOptions();
	}

	public default boolean isKeepLastModified() {
		return isBusy();
	}

	public default boolean isQuietMode() {
		return isAddingToQueue();
	}

	public default boolean isRestoreMode() {
		return isRunning();
	}

	public default void setDialogActive(boolean active) {
		setVisible2(active);
	}
}
