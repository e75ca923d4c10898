package com.lordara.main;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.Hashtable;

/**
 * The data of a drag inside the program: the hashtable that the drag source filled
 * (LocalFileList, or SourceBucket, SourceVirtualPath, Sources3Service and s3ObjectsList). It is
 * offered in the two hashtable flavors FileDropHandler accepts.
 */
final class CredentialTransferable implements Transferable
{
	private Hashtable data;

	CredentialTransferable(Hashtable data)
	{
		this.data = data;
	}

	public final DataFlavor[] getTransferDataFlavors()
	{
		return new DataFlavor[] { FileDropHandler.localHashtableFlavor, FileDropHandler.hashtableFlavor };
	}

	public final boolean isDataFlavorSupported(DataFlavor flavor)
	{
		return flavor != null && (flavor.equals(FileDropHandler.localHashtableFlavor) || flavor.equals(FileDropHandler.hashtableFlavor));
	}

	public final Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
	{
		if (!isDataFlavorSupported(flavor))
		{
			throw new UnsupportedFlavorException(flavor);
		}
		return data;
	}
}
