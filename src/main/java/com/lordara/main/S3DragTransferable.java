/*
 * Packages the object table's current selection for dragging. It collects the objects as for a
 * download, records the source bucket, virtual folder path and service under the keys
 * DropHandlerThread reads, and wraps the map in a CredentialTransferable. Any missing piece
 * cancels the drag by returning null.
 */
package com.lordara.main;

import java.awt.datatransfer.Transferable;
import java.util.Hashtable;

import com.lordara.util.OperationType;
import org.jets3t.service.g_2;

final class S3DragTransferable implements TransferableSource {

	private MainController explorer;

	S3DragTransferable(MainController explorer) {
		this.explorer = explorer;
	}

	public final Transferable getTransferable() {
		explorer.objectListing.showStatus("Dragging s3 file(s) from object table.", false);
		Hashtable hashtable = new Hashtable();

        // A null map ends the drag with no further status message.
        Hashtable collectedPaths = explorer.objectListing.buildObjectOperationMap(OperationType.Download);
        if(collectedPaths==null){
	        return null;
        }
        int len = collectedPaths.size();
        explorer.objectListing.showStatus("Total count of s3 files that are being dragged : " + len, false);

        String bucketName = explorer.objectListing.bucketName;
        if (null == bucketName || (bucketName.equalsIgnoreCase(""))) {
        	explorer.setStatus("Selected Bucket is null");
	        return null;
        }
        hashtable.put("SourceBucket", bucketName);

        String virtualPath = explorer.objectListing.getVirtualFolderPath();
        if (null == virtualPath) {
        	explorer.setStatus(" Virtual Path is null");
	        return null;
        }
        hashtable.put("SourceVirtualPath", virtualPath);

        g_2 s3Service = explorer.objectListing.getS3Service();
        if (null == s3Service) {
        	explorer.setStatus(" S3 Service is null");
	        return null;
        }
        hashtable.put("Sources3Service", s3Service);

        // The object map is added only after every source check has passed. For example, a null
        // service returns before this point and the partly filled table is discarded.
        hashtable.put("s3ObjectsList", collectedPaths);

        explorer.objectListing.showStatus("Tranfering s3 file(s) from object table. ", false);
        return new CredentialTransferable(hashtable);
    }

}
