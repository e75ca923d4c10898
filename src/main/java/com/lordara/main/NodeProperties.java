package com.lordara.main;

import java.util.Hashtable;

/**
 * Node Properties : This is the data structure used as the user object
 * to add to the file system nodes. The easy access of properties is provided
 * through this class.
 */
public final class NodeProperties {
	
	/**
	 * Null values are stored as "" and missing keys read as "", so getProperty never returns null.
	 */
	private Hashtable properties=new Hashtable();
		
	public final void setProperty(String key,String value){
		if(value==null)
			value="";
		properties.put(key,value);
	}
	
	public final String getProperty(String key){
		String value=(String)properties.get(key);
		if(value==null)
			value="";
		return value;
	}
}
