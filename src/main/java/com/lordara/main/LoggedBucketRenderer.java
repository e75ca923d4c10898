/*
 * Renders a table cell with no text, showing the logged-bucket icon only when column 7 of that row
 * holds "true" in any letter case. Any other value, including null, clears the icon. The icon is
 * loaded once, in the constructor.
 */
package com.lordara.main;

import java.awt.Component;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class LoggedBucketRenderer extends DefaultTableCellRenderer {
	
	private URL loggedIconUrl=null;
	private	ImageIcon loggedIcon=null;
	    public LoggedBucketRenderer() {
		super();
		loggedIconUrl = LoggedBucketRenderer.class.getResource("/images/loggedbucket.png");
		loggedIcon = new ImageIcon(loggedIconUrl);
		
	    }

	    @Override
		public Component getTableCellRendererComponent(final JTable table,final Object objectvalue,
			final boolean isSelected, final boolean hasFocus,
			final int row, final int column) {
		    	   // The cell's own value is ignored; the flag is read from column 7 and cast to
		    	   // String, so another type throws.
		    	   String logBucket=(String)table.getValueAt(row,7);
					 if(logBucket==null){
						 logBucket="false";
					 }
		
					if(logBucket.equalsIgnoreCase("true")){
						
						JLabel  tempLabel1 = (JLabel) super.getTableCellRendererComponent(table, objectvalue,isSelected, hasFocus, row, column);
						  tempLabel1.setIcon(loggedIcon);
						  // Text is cleared so that only the icon shows.
						  tempLabel1.setText("");
						  return tempLabel1;
					}else{
						JLabel tempLabel1 = (JLabel) super.getTableCellRendererComponent(table, objectvalue,isSelected, hasFocus, row, column);
						  tempLabel1.setIcon(null);
						  tempLabel1.setText("");
						  return tempLabel1;
					 }
			
			
		}
	
}
