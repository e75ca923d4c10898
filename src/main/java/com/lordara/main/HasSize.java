/*
 * Contract for objects that report a size as a long.
 */
package com.lordara.main;

public interface HasSize {
    public long getSize();
}
