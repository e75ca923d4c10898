package com.lordara.util;

/**
 * Column names of the Flag table of a database queue, as DatabaseQueue.createQueueTable creates
 * them. The overwrite, skip and prompt names are the same columns as overwriteAll, skipAll and
 * askForAction.
 */
public final class MainWindow {

	public final String compareNameSizeColumn = "CompareNameSize";

	public final String overwriteAllColumn = "OverwriteAll";

	public final String skipAllColumn = "SkipAll";

	public final String askForActionColumn = "AskforAction";

	public final String overwriteColumn = overwriteAllColumn;

	public final String skipColumn = skipAllColumn;

	public final String promptColumn = askForActionColumn;

	public final String startTimeColumn = "StartTime";

	public final String endTimeColumn = "EndTime";
}
