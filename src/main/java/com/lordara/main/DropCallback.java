package com.lordara.main;

import java.util.Hashtable;

/**
 * Class used to handle the action to be performed on the dropped data on objectexplorer and lordara.
 * 
 */
public abstract class DropCallback {

	/**
	 * Method used to start the action,which is performed on dropped data
	 * @param pl the dropped data
	 */
	public abstract void onDataDropped(Hashtable pl);
}
