/*
 * Lists six bucket kinds, and getValues hands out a copy of values().
 */
package com.lordara.main;

public enum BucketType {
    DEFAULT,
    VIRTUAL,
    TORRENT,
    SIGNED,
    DISTRIBUTED,
    CUSTOMHOST;

    public static BucketType[] getValues() {
        return BucketType.values().clone();
    }
}
