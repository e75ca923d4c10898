package com.lordara.main;

/**
 * This class describes all operation related to Bucket Statistics.
 * 
 * 
 */
public final class BucketStatistics extends ListingStatistics {

}
