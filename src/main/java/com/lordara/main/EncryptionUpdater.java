package com.lordara.main;

import java.util.Hashtable;

import javax.swing.JFrame;

import org.jets3t.service.c.x;
import org.jets3t.service.g_2;

/**
 * Holds what is needed to set or delete server side encryption on objects
 * and starts the thread that does it.
 */
public final class EncryptionUpdater {

	/**
	 * logger, statusPanel and bucket are not set by the constructor; logger and statusPanel must
	 * be assigned before startUpdate, as the thread uses both.
	 */
	MainController            logger        = null;
	MainWindow                statusPanel   = null;
	S3Authenticator            bucket        = null;
	x service       = null;
	g_2 target      = null;
	String                    objectKey     = null;
	Hashtable                 metadata      = null;
	boolean                   flag          = false;

	/**
	 * Instantiates a new server side encryption updater.
	 *
	 * @param service the service
	 * @param target the target
	 * @param objectKey the object key
	 * @param metadata the metadata
	 * @param isSignleFile the is signle file flag
	 */
	public EncryptionUpdater(
			x service, g_2 target, String objectKey, Hashtable metadata, boolean isSignleFile) {
		this.service = service;
		this.target = target;
		this.objectKey = objectKey;
		this.metadata = metadata;
		this.flag = isSignleFile;
	}

	/**
	 * Spawns out a new thread to manipulate server side encryption.
	 * 
	 * @param encrypted
	 *            true to set Server side Encryption.
	 * @param owner
	 *            the owner
	 */
	public final void startUpdate(final Boolean encrypted, JFrame owner) {
		// Returns at once; each call starts a new thread, so repeated calls run updates side by
		// side.
		final ServerSideEncryptionThread serversideencryption = new ServerSideEncryptionThread(this, encrypted, owner);
		serversideencryption.start();
	
	}
	
}
