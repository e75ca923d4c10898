/*
 * Mouse handling for the object table. Press and release enable or disable the owner's panel
 * actions by selection size and by whether column 7 of the row under the pointer reads File, and
 * show the popup menu on a popup trigger over a row. Release also pushes the selected bucket's
 * name into the listing and bucket panel, and on a double click opens the clicked folder.
 */
package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class ObjectTableMouseListener implements MouseListener{
	
	private MainController owner=null;

	ObjectTableMouseListener(MainController owner){
		 this.owner=owner;
	 }
	
	@Override
	public final void mousePressed(MouseEvent e){
		// More than one selected row disables the single-selection item and the single-selection
		// and file actions; exactly one selected row re-enables them from the row under the
		// pointer; no selection changes nothing.
		if(owner.objectTable.getSelectedRows().length > 1){
			owner.aquaPanel.singleSelectionItem.setEnabled(false);
			owner.aquaPanel.setSingleSelectionActionsEnabled(false);
			owner.aquaPanel.setFileActionsEnabled(false);
		}else if(owner.objectTable.getSelectedRows().length == 1){
	 		Point p = e.getPoint();
	 		int rowIndex = owner.objectTable.rowAtPoint(p);
	 		owner.aquaPanel.singleSelectionItem.setEnabled(owner.singleSelectionItemEnabled);
	 		owner.aquaPanel.setSingleSelectionActionsEnabled(true);
	 		String type = null;
			try{
				type = owner.objectTable.getValueAt(rowIndex,7).toString();
			}catch(ArrayIndexOutOfBoundsException exp){
				owner.setStatus("Ignoring array out of bound while getting value for object table " +exp.getMessage());
			}
	 		// Only a type equal to File, ignoring case, enables file actions; folder rows or an
	 		// unreadable type leave them disabled.
	 		if(type != null && type.equalsIgnoreCase("File")) {
	 			owner.aquaPanel.setFileActionsEnabled(true);
	 		}else{
	 			owner.aquaPanel.setFileActionsEnabled(false);
	 		}
		}
   	 
	 	int rowSelected = owner.bucketTable.getSelectedRow();
		if (rowSelected >= 0) {
			try{
				owner.bucketTable.getValueAt(rowSelected, 0);
			}catch(ArrayIndexOutOfBoundsException exp){
				// rows outside the bucket table are ignored
			}
		}
	   Point p = e.getPoint();
	   int rowIndex = owner.objectTable.rowAtPoint(p);
	   // Outside any row the press returns either way, so no popup appears over empty table space.
	   if(rowIndex < 0){
		   boolean popupTriggered = e.isPopupTrigger(); 
		   if(popupTriggered){
			  return;
		   }else{
			  return;
		   }
	   }
		   
       // The popup trigger is tested on both press and release because platforms differ in which
       // event carries it.
       boolean popupTriggered = e.isPopupTrigger(); 
       if(popupTriggered){
		owner.popupMenu.setVisible(true);
		owner.popupMenu.show(e.getComponent(),e.getX(),e.getY());
	   }
	}
	@Override
	 public final void mouseClicked(MouseEvent e){
	 	 
	}
	@Override
	 public final void mouseEntered(MouseEvent e){	 
	 }
	 
	@Override
	 public final void mouseExited(MouseEvent e){
		
	}
	 
	@Override
	 public final void mouseReleased(MouseEvent e){
 		// Release repeats the press checks and also toggles the selected-object actions: off for
 		// several rows, on for one.
 		if(owner.objectTable.getSelectedRows().length > 1){
 			owner.aquaPanel.singleSelectionItem.setEnabled(false);
 			owner.aquaPanel.setSingleSelectionActionsEnabled(false);
 			owner.aquaPanel.setFileActionsEnabled(false);
 			owner.aquaPanel.setSelectedObjectActionsEnabled(false);
 		}else if(owner.objectTable.getSelectedRows().length == 1){
			Point p = e.getPoint();
			int rowIndex = owner.objectTable.rowAtPoint(p);
			 owner.aquaPanel.singleSelectionItem.setEnabled(owner.singleSelectionItemEnabled);
			 owner.aquaPanel.setSingleSelectionActionsEnabled(true);
			 owner.aquaPanel.setSelectedObjectActionsEnabled(true);
			String type = null;
			try{
				type = owner.objectTable.getValueAt(rowIndex,7).toString();
			}catch(ArrayIndexOutOfBoundsException exp){
				owner.setStatus("Ignoring array out of bound while getting value for object table " +exp.getMessage());
			}
			// An unreadable type ends the release before the bucket name is applied or any click
			// is handled.
			if(type == null)
				return;
			 if(type != null && type.equalsIgnoreCase("File")) {
				 owner.aquaPanel.setFileActionsEnabled(true);
			 }else{
				 owner.aquaPanel.setFileActionsEnabled(false);
			 }
		}
 		Point p = e.getPoint();
 		int rowIndex = owner.objectTable.rowAtPoint(p);
 		int columnIndex = owner.objectTable.columnAtPoint(p);
    	 String bucket = null;
	 	// With no selected bucket row the name stays null and the release stops; an out-of-range
	 	// row gives an empty name, and processing continues with it.
	 	int rowSelected = owner.bucketTable.getSelectedRow();
		if (rowSelected >= 0) {
			try{
				bucket = (String) owner.bucketTable.getValueAt(rowSelected, 0);
			}catch(ArrayIndexOutOfBoundsException exp){
				bucket = "";
			}
		}
		 if(bucket == null){
			 return;
		 }
		 if(rowIndex < 0){
			 boolean popupTriggered = e.isPopupTrigger(); 
			 if(popupTriggered){
				 return;
			 }else{
				 return;
			 }
		 }
           boolean popupTriggered = e.isPopupTrigger(); 
           // A popup trigger over a row also pushes the bucket name into the listing and bucket
           // panel.
           if(popupTriggered){
           	 owner.popupMenu.setVisible(true);
           	 owner.popupMenu.show(e.getComponent(),e.getX(),e.getY());
           	 owner.objectListing.setBucketName(bucket);
             owner.bucketPanel.setBucketName(bucket);
 		   }
           if(e.getClickCount() == 1) {
       		 owner.objectListing.setBucketName(bucket);
       		 owner.bucketPanel.setBucketName(bucket);
       	}
       	// A double click repeats the bucket push, then opens the row: files only produce a
       	// message, parent rows go up, and folders are entered after a connectivity check.
       	if(e.getClickCount() == 2){
			   owner.objectListing.setBucketName(bucket);
			   owner.bucketPanel.setBucketName(bucket);
			   owner.objectTable.changeSelection(rowIndex, columnIndex, true, true);	
			   String type = null;
				try{
					type = owner.objectTable.getValueAt(rowIndex,7).toString();
				}catch(ArrayIndexOutOfBoundsException exp){
					owner.setStatus("Ignoring array out of bound while getting value for object table " +exp.getMessage());
				}
				if(type == null)
					return;
		   		Object nameValue = null;
		   		try{
		   			nameValue = owner.objectTable.getValueAt(rowIndex, 0);
				}catch(ArrayIndexOutOfBoundsException exp){
					owner.setStatus("Ignoring array out of bound while getting value for object table " +exp.getMessage());
				}
		   		if(nameValue == null)
		   			return;
		   		if(type.equalsIgnoreCase("File")) {
		   			owner.setIntValue("Select a Virtual Folder", 0);
		   			return;
		   		}
		   		String originalName = (String) nameValue;
				// Rows named ... or z, ignoring case, are handled as the parent entry: preferences
				// are reapplied, the listing moves up one folder and the bookmark button is
				// refreshed.
				if(originalName.equalsIgnoreCase("...") || originalName.equalsIgnoreCase("z")){
					owner.applyPreferences();
					owner.objectListing.moveUpFolder();
					owner.updateBookmarkButton();
					return;
				}
				// A failed connection check shows a message and returns with the path unchanged.
				if(!owner.checkNetConnection()){
					owner.setIntValue("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.", 0);
					return;
				}
				owner.pathField.setVisible(true);
			    owner.browseButton.setVisible(true);
				owner.pathBarButton.setVisible(true);
				owner.remotePathLabel.setVisible(true);
				owner.secondaryPathField.setVisible(true);
				
				String basePath = owner.pathField.getText().trim();
				String str = "";
				if(basePath == null) basePath = "";
				if(((owner.objectListing.currentPath.indexOf('/')) >= 0)){
					 str = owner.objectListing.currentPath.substring(owner.objectListing.currentPath.length() -1, owner.objectListing.currentPath.length());
				}
				if(!str.equalsIgnoreCase("/")){
					if(!owner.objectListing.currentPath.equalsIgnoreCase(""))
						owner.objectListing.currentPath = owner.objectListing.currentPath + "/";
				}
				owner.objectListing.currentPath = owner.objectListing.currentPath + originalName + "/";
				if(!(basePath == null || basePath.equalsIgnoreCase(""))){
					str = basePath.substring(basePath.length() -1, basePath.length());
				}
				if(!str.equalsIgnoreCase("/")){
					if(!(basePath.equalsIgnoreCase(""))){
						StringBuffer buffer = new StringBuffer(basePath);
						buffer.append('/');
						basePath = buffer.toString();
					}
				}
				owner.pathField.getText().trim();
				// The new currentPath is the trimmed path-field text, with a slash added if
				// missing, plus the folder name: field a/b or a/b/ with folder c gives a/b/c, and
				// an empty field gives just c.
				owner.objectListing.currentPath = basePath + originalName;
				owner.pathField.setText(owner.objectListing.currentPath);
				owner.applyPreferences();
				boolean flag = owner.objectListing.showObjects(owner.objectListing.currentPath);
				if(!flag){
					// When showObjects reports failure, only the path field is cut back to the
					// text before its last slash, so a/b/c shows a/b and a top-level c shows an
					// empty field; currentPath keeps the new value.
					owner.pathField.setText(owner.objectListing.currentPath.substring(0,Math.max(0,owner.objectListing.currentPath.lastIndexOf('/'))));
				}
           }
	}
}
