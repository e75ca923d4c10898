/*
 * Handles mouse presses and releases on the local file table: both select the row under the
 * pointer and open the row popup when the platform signals a popup trigger, and a double-click on
 * release navigates. Navigation keeps explorer.currentParentPath as the folder that the "..." row
 * returns to, so each branch updates it before or after listing through listLocalFiles.
 */
package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import com.lordara.util.LogUtil;

/**
 * Class which reponds to mouse events of explorer table
 */
final class ExplorerMouseListener implements MouseListener
{
   private AppConfig explorer;

    /**
     * Creates an instance of ExplorerMouseListener class
     * @param explorer AppConfig object
     */
    ExplorerMouseListener(AppConfig explorer)
    {   
    	this.explorer=explorer;
    }

    /**
     * method for mouse click
     * @param event mouseevent
     */
    public final void mouseClicked(MouseEvent event)
    {
    	
    }

    /**
     * method for mouse enter
     * @param event mouseevent
     */
    public final void mouseEntered(MouseEvent event)
    {
    	
    	
    }

    /**
     * method for mouse exit
     * @param event mouseevent
     */
    public final void mouseExited(MouseEvent event)
    {
    }

    /**
     * method for mouse pressed
     * @param event mouseevent
     */
    public final void mousePressed(MouseEvent event)
    {
    	 // Mouse presses outside any row give rowIndex -1 and are ignored below, so the popup
    	 // never opens over empty space.
    	 final Point p = event.getPoint();
    	 int rowIndex = explorer.table.rowAtPoint(p);        
    	 int selColumn = explorer.table.columnAtPoint(p);
    	 
    	 if(rowIndex<0)
    	 {	
 			return;
 		 }
 		 
 		 // With toggle and extend both true, JTable applies the anchor's selection state from the
 		 // anchor to the clicked cell, which can leave nothing selected.
 		 explorer.table.changeSelection(rowIndex, selColumn, true, true);
    	 
	     // If the extend step cleared the selection, the clicked row alone is selected so the
	     // popup always acts on at least one row.
	     if(explorer.table.getSelectedRows().length==0)
	     {
	      explorer.table.setRowSelectionInterval(rowIndex, rowIndex);
	     }
	     // The popup trigger is checked on both press and release because platforms differ on
	     // which of the two events carries it.
	     if (event.isPopupTrigger())
	      {
	    	explorer.popup.show(event.getComponent(),event.getX(), event.getY());
	    	return;
	      }
    }

    /**
     * method for mouse release
     * @param event mouseevent
     */
    public final void mouseReleased(MouseEvent event)
    {    
    	 // Any RuntimeException from the table or the navigation is logged below instead of
    	 // reaching the event thread.
    	 try
    	 {	
    		 final Point p = event.getPoint();
    		 int rowIndex = explorer.table.rowAtPoint(p);        
    		 int selColumn = explorer.table.columnAtPoint(p);
    		 
    		 if(rowIndex<0)
     		 {	
     			return;
     		 }
    		 
    		 explorer.table.changeSelection(rowIndex, selColumn, true, true);	 
 		     if (event.isPopupTrigger())
 		      {
 		    	explorer.popup.show(event.getComponent(),event.getX(), event.getY());
 		    	return;
 		      }
 		     
 		      // Only double-clicks navigate; single clicks stop after the selection above.
 		      if (event.getClickCount() != 2 )
			     return;
 		      
    		String path2=explorer.table.getValueAt(rowIndex,0).toString();
    		// Lists currentParentPath, then moves it one level up so repeated clicks climb. For
    		// example, "/home/u/docs" is listed and becomes "/home/u"; at a root getParent returns
    		// null, so the next click shows the default folder.
    		if(path2.equalsIgnoreCase("...")){
    			try{    			
    			    AwsDistribution.emptyTable(explorer.table);
    				explorer.setPathText(explorer.currentParentPath);
    				
    			}
    			catch(Exception ex)
    			{
    				String stacktrace=LogUtil.stackTraceToString(ex);
    				explorer.logger.removeEntry("Exception in mouse event of  explorer mouse listener Error- "+ex.getMessage()+" Stacktrace "+stacktrace);
    			}
    			//get the directory list
    			if(explorer.currentParentPath==null)
    			{
    				explorer.showDefaultFolder();
    				return;
    			}
    			else if(explorer.currentParentPath.equalsIgnoreCase(""))
    			{
    				explorer.showDefaultFolder();
    			    return;
    			}
    			explorer.listLocalFiles(explorer.lmodel,new File(explorer.currentParentPath),explorer.currentParentPath );
    			explorer.currentParentPath=new File(explorer.currentParentPath).getParent();
    	    }
    	    else if(path2.equalsIgnoreCase("My Computer")){
    	    	String path="My Computer";
    	    	// The desktop path becomes the target of the next "..." click, and a null File
    	    	// with the "My Computer" label asks listLocalFiles for the top-level view.
    	    	explorer.currentParentPath=explorer.desktopPath;
    	    	
    	    	try{
    	    		AwsDistribution.emptyTable(explorer.table);
    	    	}
    			catch(Exception ex)
    			{
    				String stacktrace=LogUtil.stackTraceToString(ex);
    				explorer.logger.removeEntry("Exception in mouse event of  explorer mouse listener Error- "+ex.getMessage()+" Stacktrace "+stacktrace);
    			}
    	    	
    	    	explorer.listLocalFiles(explorer.lmodel,null,path );	
    	    	return;
    	    }
    		else {
    			String path="";
    			// Column 5 holds the row type; double-clicked rows of type "File" do nothing, and
    			// others open the path in column 4.
    			String t=explorer.table.getValueAt(rowIndex,5).toString();
    		    if(!t.equalsIgnoreCase("File")) 
    			{
    		    	path=(String)explorer.table.getValueAt(rowIndex,4);
    		    	// Opening "/home/u/docs" sets currentParentPath to "/home/u" before the
    		    	// listing, so "..." returns there.
    		    	explorer.currentParentPath=new File(path).getParent();
    				try{
    				    AwsDistribution.emptyTable(explorer.table);
    				}
        			catch(Exception ex)
        			{
        				String stacktrace=LogUtil.stackTraceToString(ex);
        				explorer.logger.removeEntry("Exception in mouse event of  explorer mouse listener Error- "+ex.getMessage()+" Stacktrace "+stacktrace);
        			}
    				try{
    				  explorer.setPathText(path);
    				}
        			catch(Exception ex)
        			{
        				String stacktrace=LogUtil.stackTraceToString(ex);
        				explorer.logger.removeEntry("Exception while adding items to combo in explorer Error - "+ex.getMessage()+" stacktrace "+stacktrace);
        			}
    				explorer.listLocalFiles(explorer.lmodel,new File(path),path );
    			}
    				
    		}
    	 }
    	 catch(RuntimeException ex)
    	 {
    	  String stacktrace=LogUtil.stackTraceToString(ex);
    	  explorer.logger.removeEntry("Exception while mouse releasing event of explorer mouse listener Error-  "+ex.getMessage()+" stacktrace "+stacktrace);
    	 }    
    }
}
