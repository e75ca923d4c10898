package com.lordara.util;

/**
 * Holds shared static totals.
 */
public final class FolderTotals {

    /**
     * Static, so there is one value per class loader, starting at 0.0.
     */
    public static double firstTotal;
    public static double secondTotal;
}
