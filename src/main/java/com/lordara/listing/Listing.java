/*
 * Marker interface letting ObjectLister.list return either an ObjectListing or a VersionListing.
 */
package com.lordara.listing;

public interface Listing {

}
