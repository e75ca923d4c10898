package com.lordara.main;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

import com.lordara.util.LogUtil;

/**
 * Custom Column Renderer for renderers a jtable's header.
 * Override the renderers getTableCellRendererComponent(JTable,Object,boolean,boolean,int,int).
 */
final class TableHeaderRenderer extends DefaultTableCellRenderer
{
	private AppConfig explorer;
	
	TableHeaderRenderer(AppConfig explorer)
	{
     this.explorer=explorer;    
    }
    
    /**
     * Sets the component of column header to default header properties
     * @param table table component
     * @param value object of the table
     * @param uSelected used to get boolean.
     * @param uHasFocus used to get boolean.
     * @param uRow table row
     * @param uCol table column
     */
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean uSelected, boolean uHasFocus, int uRow, int uCol)
    {
    		
       try
       {	  
    	    	if(table != null)
    		    {
    	        	// Finds JLabel table header and modifies some stuff to make it
    	        	// look like table header.
    	        	
    	            JTableHeader header=table.getTableHeader();
    	            if(header!=null)
    				{
    	            	// The header's colours and font are copied so this label looks like a
    	            	// normal header cell.
    	            	setForeground(header.getForeground());
    					setBackground(header.getBackground());
    					setFont(header.getFont());	
    				}						
    		    }
    	
    		    String name=null;
    		    try
    			{
    			   if(table!=null)
    			   {
    			     // The header text comes from the model's column name, not from value. value
    			     // only supplies an optional icon.
    			     name=table.getModel().getColumnName(uCol);
    			   }
    			}
    			catch(RuntimeException ex)
    			{
    				// A failed name lookup is logged and leaves name null, so the text and icon
    				// below are not updated.
    				String stacktrace=LogUtil.stackTraceToString(ex);
    				explorer.logger.removeEntry("Exception while getting cloumn name from table  "+ex.getMessage()+" stacktrace "+stacktrace);
    			}
    			
    			   // This one renderer instance is reused for every header cell. If name is null,
    			   // the cell keeps the text and icon from the previous call.
    			   if(name!=null)
    			   {
    				  if(value!=null)
    				  {
    					 // An Icon value is drawn beside the name. Any other or null value clears
    					 // the icon so a previous column's icon does not carry over.
    					 if(value instanceof Icon)
    					 {
    						 setText(name);
    						 this.setIcon((Icon)value);;
    					 }
    					 else
    					 {
    						 setText(name);
    					     setIcon(null);
    					 }
    				  }
    				  else
    				  {
    					  setText(name);
					     setIcon(null);
    				  }
    				}     
        }
        catch(Exception ex)
        {	
        }
     // The border is set outside the try, so it is applied even when rendering fails part way.
     setBorder(UIManager.getBorder("TableHeader.cellBorder"));
      
      return this;
    } 
    
    
}
