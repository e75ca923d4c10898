/*
 * Renames the entry in the selected table row. The new name is taken from an input dialog and
 * resolved inside storefil. It rejects a cancelled dialog, an empty name and a name that already
 * exists, and on success it re-lists storefil so the table shows the change.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

import com.lordara.util.LogUtil;

final class RenameListener implements ActionListener 
	{
	
		private AppConfig explorer;
	
		RenameListener(AppConfig explorer){
				this.explorer = explorer;
		}
		
		@Override
		public final void actionPerformed(ActionEvent actionevent) {
			try{
				// Without a listed folder there is no storefil to resolve the new name against.
				if (explorer.storefil == null)
				{		
					return;					
				}
				int row = explorer.table.getSelectedRow();		
				if(row<0) return;
				String name = (String)explorer.table.getValueAt(row,4);
				File file = new File(name);
				String oldName = file.getName();
				// The dialog is prefilled with the current name. It returns null when the user
				// cancels.
				String newName = (String)JOptionPane.showInputDialog(
							explorer.frame,
							"Enter new name",
							"Rename",
							JOptionPane.QUESTION_MESSAGE,
							null,
							null,
							oldName);
				if(newName == null) return;	
				// Only the empty string is rejected, so a name made only of spaces gets through.
				if(newName.equalsIgnoreCase("")) {
					JOptionPane.showMessageDialog(explorer.frame, " Renaming Failed: You did not provide any name");
					return;
				}				
				// The target is built in storefil, not in the parent folder taken from the row's
				// path.
				File newFile = new File(explorer.storefil,newName);
				if(newFile.exists()){
					JOptionPane.showMessageDialog(explorer.frame,
									"The name you specified already exists.");			
					return;
				}			
				// renameTo reports failure with false instead of an exception, so the result is
				// checked here.
				boolean result = file.renameTo(newFile);
				if (!result) {
					explorer.logger.setIntValue(file.getName()+" has not been renamed as "+newName,0);
					return;
				}else{
					// The table is emptied before the re-listing; otherwise the new rows would be
					// appended after the old ones.
					AwsDistribution.emptyTable(explorer.table);
					explorer.listLocalFiles(explorer.lmodel,explorer.storefil,explorer.storefil.getAbsolutePath());					
					explorer.logger.setIntValue(oldName+" has been renamed as "+newName,0);
				}
			}catch(Exception ex){
				String stacktrace = LogUtil.stackTraceToString(ex);
				explorer.logger.removeEntry(" Exception in action event of popup explorer Rename Error- " + ex.getMessage()+" Stacktrace "+stacktrace);
			}
		}
	}
