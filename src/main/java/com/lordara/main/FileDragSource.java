/*
 * Builds the drag payload from the local file table: the column 4 path of each selected row goes
 * into a String array stored under "LocalFileList" and wrapped in a CredentialTransferable.
 * Progress is reported through explorer.bc.showStatus.
 */
package com.lordara.main;

import java.awt.datatransfer.Transferable;
import java.util.Hashtable;

/**
 * Drag source that provides the selected local files for transfer
 */
final class FileDragSource implements TransferableSource
{
	private AppConfig explorer;
	
	/**
	 * Creates new instance of FileDragSource
	 */
	FileDragSource(AppConfig explorer)
	{
		this.explorer=explorer;
	}
	
	public final Transferable getTransferable()
	{	
		explorer.bc.showStatus("Dragging file(s) from table view of local file system.",false);
		Hashtable objects=new Hashtable();
		int[] selectedRows=explorer.table.getSelectedRows();
		explorer.bc.showStatus("Total count of files that are being dragged : "+selectedRows.length,false);
		// The array is sized to the selection, and rows with a null or empty path leave a null
		// slot at their index rather than shrinking the array.
		String[] files=new String[selectedRows.length];
		
		for(int i=0;i<selectedRows.length;i++)
		{
			String o=null;			
			if((o=(String)explorer.table.getValueAt(selectedRows[i],4))!=null)
			{		
				if(!o.equalsIgnoreCase(""))
				  files[i]=o;	
			}
	
		}
		explorer.bc.showStatus("Tranfering file(s) from table view of local file system to upload. ",false);
		objects.put("LocalFileList",files);
		return new CredentialTransferable(objects);
	}

}
