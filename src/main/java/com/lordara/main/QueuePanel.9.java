package com.lordara.main;

import com.lordara.util.DatabaseQueue;
import com.lordara.util.QueueStatisticsPanel;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;
import java.awt.TextArea;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import net.java.balloontip.BalloonTip.AttachLocation;
import net.java.balloontip.BalloonTip.Orientation;

import org.apache.log4j.Logger;
import org.jdesktop.swingx.JXTable;

public class QueuePanel implements ViewController {
	public ProgressTask bucket ;
	private CommonQueueProcessor main;
	private AdvancedPreferencePanel txtConf =null;
	private boolean busy=false;
	private boolean stop=false;
	
	public UploadProgressPanel progressTracker=null;
	
	private boolean paused=false;
	private TextArea consoleArea =null;
	JFrame frame =null;
	
	private boolean addingToQueue =false;
	
	JTabbedPane tabbedPane=null;
	private JXTable failedTable =null;
	
	
	DefaultTableModel queueTableModel=null;
	private DefaultTableModel skippedModel=null;
  private DefaultTableModel failedModel=null;
  private DefaultTableModel successModel=null;
	
	JComboBox messageCombo=null;
	String bucketName="";
	
	private UploadQueueBuilder deleteThread=null;
	private DownloadQueue aclEditor =null;
	private DeleteQueueThread deleteAction=null;
	private CopyQueue copyThread=null;
	private MoveQueueThread deleteWorker =null;
	private RenameQueueThread copyTasks=null;
	/**
	 * statistics panel related variables
	 */
	QueueStatisticsPanel bucketPanel=null;
	private Thread chunkThread=null;
	
	public boolean finished=false;
	
	
	
	boolean stopRequested=false;
	
	public boolean cancelled2=false;
	
	DatabaseQueue database=null;
	
	private Hashtable cacheMap =new Hashtable();
	
	private String debugTrace ="0ff"; 
	
	private Logger infoLogger=null;	
	private Logger errorLogger=null;
	private Logger debugLogger=null;
	
	boolean paused2=false;
	
	long chunkOffset=0;
	int errorCount=0;
	
	boolean inProgress=false;
	
	private long deadline=-1;
	
	private boolean checkedFlag=false;
	private boolean autoRefresh=true;
	
	public ProgressTask backupRunner = null;
	
	public boolean active=true;
	private String bucketName3=null;
	
	public MainController currentBucket =null;
	public ServicePool owner=null;
	boolean active2=true;

	public String lastMessage="";
	boolean initialized;
	ProgressPanelManager dialogHandler;

	Hashtable statistics;
	public boolean isClosing;
	public long startTime;
	public long downloadCount;
	public long elapsedTime;
	public long totalCount;
	public volatile long bytesTransferred;
	
	public final void resetFailedQueues() {
		try {
			// Rows marked Failed go back to Pending in the table named by bucketName, so the next
			// runQueue() picks them up again.
			String queue="UPDATE "+bucketName+" SET status='Pending' WHERE status='Failed'";
			database.executeUpdateQuery(queue);
			
			//Refresh statistics
			Hashtable statisticsTable = new Hashtable();
			database.refreshStatisticsPanel(statisticsTable);
			statistics.put("Statistics", statisticsTable);
			try{
			if( statisticsTable.get("TotalProcessedFileSize") != null){
				// Seeds bytesTransferred from the processed size already recorded, so progress
				// resumes from there instead of zero. A bad number is caught here, so the
				// statistics map is still stored.
				bytesTransferred = Long.valueOf( String.valueOf(statisticsTable.get("TotalProcessedFileSize"))).longValue();
			}}catch(NumberFormatException nfe){
				String error=LogUtil.stackTraceToString(nfe);
				removeEntry("NumberFormatException in updateAllFailedQueues() " +nfe.getMessage()+" Stacktrace "+error);
			}
			setStatus("Exit from getAllPendingQueues()");
		}catch(Exception e){
			String error=LogUtil.stackTraceToString(e);
			removeEntry("Exception in updateAllFailedQueues() " +e.getMessage()+" Stacktrace "+error);
		}
		finally{
			// This block runs even when the update or statistics refresh fails, so the workers are
			// always stopped, the flags cleared, the first tab selected, the failed table emptied
			// and the queue restarted.
			try{
				closeRunningThreads();
				resetQueueState();
				tabbedPane.setSelectedIndex(0);
				// The failed table is cleared before runQueue(), so rows shown during the retry
				// belong to the new run only.
				LogUtil.clearJXTable(failedTable);runQueue();
			}catch(Exception ex){
				String error=LogUtil.stackTraceToString(ex);
				removeEntry("Exception in updateAllFailedQueues() " +ex.getMessage()+" Stacktrace "+error);
			}
		}

	}
	/*Resets the queue state flags before retrying*/
	

	private void resetQueueState() {
		try{
			finished=false;
			stopRequested=false;
			cancelled2=false;
			initialized=true;
			paused2=false;
			inProgress=false;
			deadline=-1;
			checkedFlag=false;
			autoRefresh=false;
			chunkOffset=0;	
			errorCount=0;
			// This is the text "false", not a boolean.
			bucketName3="false";
			if(deleteThread!=null){
				deleteThread.setCancelled(false);
			}
			if(aclEditor!=null)
				aclEditor.clearStop(false);
			if(copyThread!=null)
				copyThread.setRetry(false);
			
			if(deleteWorker!=null)
				deleteWorker.setPaused(false);
			if(deleteAction!=null)
				deleteAction.setReadOnly(false);
			if(copyTasks!=null)
				copyTasks.resetCancelled(false);
			
			if(main!=null){
				main.resume(false);
			}
		}catch (Exception e) {
			String error=LogUtil.stackTraceToString(e);
			removeEntry("Exception while retrying process in queue"+e.getMessage()+" Stacktrace "+error);
		}
	}
	/*
	 * To get selected rows in queuePanel
	 */
	private Integer[] getSelectedRows() {
		Vector resultSet=new Vector();
		try{
			String selected=null;
			for(int row=0;row<queueTableModel.getRowCount();row++){
				selected=null;
				try {
					selected=(String)queueTableModel.getValueAt(row, 0);
				} catch (ArrayIndexOutOfBoundsException e) {
					setStatus("Exception caught while getting values for: "+selected+"-error - "+e.getMessage());
				}
				if(selected!=null && selected.equalsIgnoreCase("true")){
					resultSet.add(Integer.valueOf(row));
				}
			}
			if(resultSet.isEmpty()) return null;
		}catch(RuntimeException e){
			String error=LogUtil.stackTraceToString(e);
			removeEntry("Error in getting SelectedTableRows:"+e.getMessage()+" Stacktrace "+error);
		}
		Integer[] selectedRows = (Integer[])resultSet.toArray(new Integer[resultSet.size()]);
		return selectedRows;
	}
	/**
	 * A row counts as running only if it is selected and column 5 holds one of the listed
	 * in-progress statuses, compared ignoring case.
	 */
	private Integer[] getRunningRows() {
		Vector resultSet=new Vector();
		try{
			String selected=null;
			for(int row=0;row<queueTableModel.getRowCount();row++){
				selected=null;
				String status=null;
				try {
					selected=(String)queueTableModel.getValueAt(row, 0);
				} catch (ArrayIndexOutOfBoundsException e) {
					setStatus("Exception caught while getting values for: "+selected+"-error - "+e.getMessage());
				}
				try {
					status=(String)queueTableModel.getValueAt(row, 5);
				} catch (ArrayIndexOutOfBoundsException e) {
					setStatus("Exception caught while getting values for: "+(String)null+"-error - "+e.getMessage());
				}
				if((selected!=null && status!=null) && selected.equalsIgnoreCase("true")){
					if(status.equalsIgnoreCase("Uploading") || status.equalsIgnoreCase("Downloading") || status.equalsIgnoreCase("Deleting") || status.equalsIgnoreCase("Copying") || status.equalsIgnoreCase("Moving") || status.equalsIgnoreCase("Renaming") || status.equalsIgnoreCase("Updating ACL") || status.equalsIgnoreCase("Updating MetaData") || status.equalsIgnoreCase("Updating Version ACL") || status.equalsIgnoreCase("Restoring")){
						resultSet.add(Integer.valueOf(row));
					}
				}
			}
			// Same contract as getSelectedRows(): null when no selected row is running.
			if(resultSet.isEmpty()) return null;
		}catch(RuntimeException e){
			String error=LogUtil.stackTraceToString(e);
			removeEntry("Error in getting SelectedTable RunningRows:"+e.getMessage()+" Stacktrace "+error);
		}
		Integer[] selectedRows = (Integer[])resultSet.toArray(new Integer[resultSet.size()]);
		return selectedRows;
	}


	/*
	 * Checks whether nothing is left pending and the queue thread has ended
	 */
	private boolean canExitQueue(){
		try{
			// No exit while rows are still being added, even if the pending count is zero at this
			// moment.
			if(isAddToQueueInProgress())
				return false;
			try{
				String queue="SELECT COUNT(ID) as totalPending FROM "+this.bucketName+" WHERE status='Pending'";
				deadline=database.getAggregateValue(queue, "totalPending");
				if(deadline==-1)
					setStatus("Unable to get total pending.");
				else
					setIntValue("Total pending till now : "+deadline,0);
			}catch(RuntimeException e){
				String error=LogUtil.stackTraceToString(e);
				removeEntry("Error in setting Value To StopQueue:"+e.getMessage()+" Stacktrace "+error);
			}
			
			// A count of zero, or -1 when the query could not answer, counts as nothing pending.
			// If the query throws, deadline keeps its previous value.
			if(deadline<=0)
				return true;
			
			// With rows still pending, exit is allowed only once the chunk thread exists, has
			// ended and isPendingInQueue() reports nothing.
			if(chunkThread!=null && !chunkThread.isAlive() && !isPendingInQueue())
				return true;
				return false;
		}catch(RuntimeException e){
			String error=LogUtil.stackTraceToString(e);
			removeEntry("exitFromQueue:"+e.getMessage()+" Stacktrace "+error);
		}
		return false;
	}

	
	/**
	 * show status in single thread operation
	 */
	public final void showStatistics(){
		try {
			String message="";
			isClosing = true;
			setStatus("show statistics method called : "+ Calendar.getInstance().getTime().toString());
			// A dialog handler means a single-object operation: only a balloon tip is shown and
			// the statistics thread is never started.
			if(dialogHandler !=null){
					// Later checks overwrite earlier ones, so success wins over skipped and
					// skipped wins over failed. The skipped text comes from column 9 of the first
					// skipped row.
					if(failedModel.getRowCount() >0)
							message="Operation got Failed";
					if(skippedModel.getRowCount() >0)
							message=(String) skippedModel.getValueAt(0, 9);
					if(successModel.getRowCount() >0)
							message="Operation got Success";
				if(!message.equalsIgnoreCase("")){
					try{
					if(message!= null && !message.equalsIgnoreCase("")){
						try{
							LogUtil.showBalloonTip(message, "<html><b>Operation Status for Single Object</b></html>", 
									5, dialogHandler.progressPanel.getTipAnchor(), 
									Orientation.LEFT_ABOVE, 
									AttachLocation.ALIGNED, 
									60,370);
						}catch(Exception be){
								String error=LogUtil.stackTraceToString(be);
								currentBucket.removeEntry("Exception in thread for showing tip for Operation status for selected object - " + be.getMessage() + "Stacktrace "+ error +" Cause " + be.getCause() );
						}
					}}catch(Exception e){
							currentBucket.setStatus("Exception in run threads " + e.getMessage());
					}
				}
				checkAndCloseSingleProcess();
				setStatus("Single process running, so Statistics was ignored");
					isClosing=false;
				return;
			}
			setStatus("Enter in showStatistics ");
			bucketPanel.setQueuedText("calculating...");
			Thread fl=null;
			fl=new StatisticsLoaderThread(this);
			fl.start();
			try {
				// Blocks the caller until the statistics thread ends. An interrupt is ignored and
				// the method simply goes on.
				fl.join();
			} catch (InterruptedException e) {
			}
			setStatus("Exit from showStatistics  ");
		}catch (Exception e) {
			String error=LogUtil.stackTraceToString(e);
			removeEntry("Error in showStatistics:"+e.getMessage()+" Stacktrace "+error);
		}
	}
	@Override
	public final Object getSelection() {
		return this;
	}
	/**
	 * sets the debug trace level
	 */
	public final void setDebugTrace(String debug) {
		try{
			debugTrace=debug;
		}catch(RuntimeException e){
			String error=LogUtil.stackTraceToString(e);
			removeEntry("Error in setDebugtrace"+e.getMessage()+" Stacktrace "+error);
		}
	}
	/**
	 * writes a debug message for the queue panel
	 */
	@Override
	public final void setStatus(String msg) {
		try{
			LogUtil.debugTrace(msg,debugTrace,debugLogger);
		}catch(RuntimeException e){
			String error=LogUtil.stackTraceToString(e);
			removeEntry(" Error in writeDebug"+e.getMessage()+" Stacktrace "+error);
		}
	}
	/**
	 * writes a debug message with the given trace level
	 */
	@Override
	public final void addEntry(String stateLevel, String msg) {
		try{
			 LogUtil.debugTrace(stateLevel, msg, debugLogger);
		}catch (RuntimeException e) {
			String error=LogUtil.stackTraceToString(e);
			removeEntry(" Error in writeDebug"+e.getMessage()+" Stacktrace "+error);
		}
	}
	@Override
	public final void removeEntry(String msg) {
		// The other methods send their own failures here, so this one has no catch of its own.
		errorLogger.error(" "+msg);
	}
	/**
	 * adds an info message to the message bar
	 */
	@Override
	public final void selectEntry(String msg) {
		try{
			setIntValue(msg,0);
		}catch (RuntimeException e) {
			String error=LogUtil.stackTraceToString(e);
			removeEntry("Error in writeInfo"+e.getMessage()+" Stacktrace "+error);
		}
	}
	@Override
	public final void setCellValue(String msg, Object object, int index) {
		try{
			// While adding to the queue, messages go to the console, stdout and the info log only,
			// never to the widgets.
			if(addingToQueue){
				if(consoleArea !=null)
					consoleArea.append(msg+"\n");
				System.out.println(msg);
				infoLogger.info(msg);
				return;
			}
			if (object instanceof JComboBox){
			    synchronized (this) {
					try{
						JComboBox targetCombo=(JComboBox)object;
						// Caps the combo at 100 entries by dropping the last one before inserting
						// the new message.
						if(targetCombo.getItemCount() >=100){
							targetCombo.removeItemAt(targetCombo.getItemCount() -1);
						}
						infoLogger.info(msg);
						targetCombo.insertItemAt(msg,index);
						try {
							targetCombo.setSelectedIndex(index);
						}catch (Exception e) {
							setStatus("Exception caught while set selected for index "+ e.toString());
						}
					}catch(RuntimeException e){
						String error=LogUtil.stackTraceToString(e);
						removeEntry("Error in addMessageToBar ComboBox :"+e.getMessage()+" Stacktrace "+error);
					}			
			}
			}
			if (object instanceof JList) {
				synchronized (this) {
					try{
						JList list= (JList)object;
						// A fresh model on every call, so the list shows only the latest message.
						DefaultListModel listModel=new DefaultListModel();
						list.setModel(listModel);
						infoLogger.info(msg);
						listModel.addElement(msg);
						if (list.isSelectedIndex(index)){
						}
					}catch(RuntimeException e){
						String error=LogUtil.stackTraceToString(e);
						removeEntry("Error in addMessageToBar List"+e.getMessage()+" Stacktrace "+error);
					}
				}
			}
			if(object instanceof JTextField){
				synchronized (this) {
					try{
						infoLogger.info(msg);
						JTextField textField= (JTextField) object;
						textField.setText(msg);
					}catch(RuntimeException e){
						String error=LogUtil.stackTraceToString(e);
						removeEntry("Error in addMessageToBar TextField"+e.getMessage()+" Stacktrace "+error);
					}
				}
			}
		}catch (ArrayIndexOutOfBoundsException e) {
			setStatus("Error : array out of bound exception while adding to message bar in queue panel1"+e.getMessage());	
		}catch(RuntimeException e){
			String error=LogUtil.stackTraceToString(e);
			removeEntry("Error in addMessageToBar(3 argument):"+e.getMessage()+" Stacktrace "+error);
		}
	}
	/**
	 * Adds the message on combo box/console
	 */
	@Override
	public final void setIntValue(String msg, int index) {
		try{
			if(!addingToQueue){
				if(messageCombo !=null ){
					synchronized (this) {
						// Same 100-entry cap as setCellValue(); a bad index is caught below as
						// ArrayIndexOutOfBoundsException.
						if(messageCombo.getItemCount() >=100)
							messageCombo.removeItemAt(messageCombo.getItemCount() -1);
						infoLogger.info(msg);
						messageCombo.insertItemAt(msg,index);
						try {
							messageCombo.setSelectedIndex(index);
						}catch (Exception e) {
							setStatus("Exception caught while set selected for index "+ e.toString());
						}
					}
				}
			}
			else{
				if(consoleArea !=null)
					consoleArea.append(msg+"\n");
				System.out.println(msg);
				infoLogger.info(msg);
			}
		}catch (ArrayIndexOutOfBoundsException e) {
			 setStatus("Error : array out of bound exception while adding to message bar in queue panel2"+e.getMessage());	
		}catch(RuntimeException e){
			String error=LogUtil.stackTraceToString(e);
			removeEntry("Error in addMessageToBar(2) "+e.getMessage()+" Stacktrace "+error);
		}
	}
	@Override
	public final void setFlagValue(String msg, boolean flag,int index) {
		try{
			// The dialog is modal and comes before the bar update.
			if(flag){
				JOptionPane.showMessageDialog(frame,msg);
			}
			if(!addingToQueue){
				if(messageCombo !=null){
					synchronized (this) {
						if(messageCombo.getItemCount() >=100)
							messageCombo.removeItemAt(messageCombo.getItemCount() -1);
						infoLogger.info(msg);
						// Always inserts at position 0; the index argument is not used here.
						messageCombo.insertItemAt(msg,0);
						try {
							messageCombo.setSelectedIndex(0);
						}catch (Exception e) {
							setStatus("Exception caught while set selected for index "+ e.toString());
						}
					}
				}
			}else{
				if(consoleArea !=null)
					consoleArea.append(msg+"\n");
				System.out.println(msg);
				infoLogger.info(msg);
			}
		}catch (ArrayIndexOutOfBoundsException e) {
			 setStatus("Error : array out of bound exception while adding to message bar in queue panel3"+e.getMessage());	
		}catch(RuntimeException e){
			String error=LogUtil.stackTraceToString(e);
			removeEntry("Error in addMessageToBar(2) "+e.getMessage()+" Stacktrace "+error);
		}
	}
	@Override
	public final void setStringValue( String msg, String value) {
		// Hashtable rejects null keys and values, so a null msg or value throws
		// NullPointerException.
		cacheMap.put(msg,value);
	}
	@Override
	public final Hashtable getSettings() {
		// Returns the live map, so callers see and change the same entries.
		return cacheMap;
	}
}
