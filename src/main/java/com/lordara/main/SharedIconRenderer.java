/*
 * Renders a table cell that shows the shared icon only when column 6 of that row holds "true" in
 * any letter case. Null or any other value shows no icon and empty text. The icon is loaded once,
 * when the renderer is built.
 */
package com.lordara.main;

import java.awt.Component;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class SharedIconRenderer extends DefaultTableCellRenderer {

	    private URL sharedIconUrl=null;
	    private	ImageIcon sharedIcon;
	    public SharedIconRenderer() {
		super();
		sharedIconUrl = SharedIconRenderer.class.getResource("/images/shared.png");
		 sharedIcon = new ImageIcon(sharedIconUrl);
		
	    }

	   

		@Override
		public Component getTableCellRendererComponent(final JTable table,final Object objectvalue,
			final boolean isSelected, final boolean hasFocus,
			final int row, final int column) {
				// The flag comes from column 6, not from the rendered value, and is cast to
				// String.
				String share=(String)table.getValueAt(row,6);
				 if(share==null){
					 share="false";
				 }	
				if(share.equalsIgnoreCase("true")){
					JLabel tempLabel1 = (JLabel) super.getTableCellRendererComponent(table, objectvalue,isSelected, hasFocus, row, column);
					  tempLabel1.setIcon(sharedIcon);
					  // Uses a single space here, unlike the empty text of the other branch.
					  tempLabel1.setText(" ");
					  return tempLabel1;
				}else{
					JLabel tempLabel1 = (JLabel) super.getTableCellRendererComponent(table, objectvalue,isSelected, hasFocus, row, column);
					  tempLabel1.setIcon(null);
					  tempLabel1.setText("");
					  return tempLabel1;
				}
		
		}
	
}
