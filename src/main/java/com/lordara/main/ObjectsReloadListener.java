/*
 * On each action event, starts a new ObjectsReloadThread that holds this listener and reaches the
 * frame through its package-visible frame field.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ObjectsReloadListener implements ActionListener{

	final MainController frame;

	ObjectsReloadListener(MainController main_obj){

		frame = main_obj;
	}

	public final void actionPerformed(ActionEvent evt){
		
		ObjectsReloadThread objectThread = new ObjectsReloadThread(this);
		objectThread .start();
	} 
}
