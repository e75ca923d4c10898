package com.lordara.main;

import java.awt.datatransfer.Transferable;

/**
 * Interface used for the objects supporting the transferable source.
 * 
 */
public interface TransferableSource {

    /**
     * Returns the data object this source offers for a data transfer.
     */
    public Transferable getTransferable();
}
