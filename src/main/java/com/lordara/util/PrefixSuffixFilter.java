package com.lordara.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filters file names that match the arguments.
 */
final class PrefixSuffixFilter implements FilenameFilter {
    private String prefix;
    private String suffix;
   /**
    * Initialises the filter.
    * @param aFilePrefix start of file name.
    * @param aExt end of file name.
    */  
    PrefixSuffixFilter(final String aFilePrefix, final String aExt)     {
        prefix = aFilePrefix;
        suffix = aExt;

    }
    @Override
    public final boolean accept(final File dir, String name)     {
        // The match is case-sensitive and ignores dir. Prefix and suffix may overlap, so "ab"
        // matches prefix "ab" with suffix "b".
        if (name.startsWith(prefix) && name.endsWith(suffix))    {
            return true;
        } else      {
            return false;
        }
    }
}
