/*
 * Public mutable statics read and written directly; selectedRow starts at -1, and the strings
 * start empty.
 */
package com.lordara.util;

public final class AppSettings
{
    public static boolean enabled = true;
    public static String statusText="";
    public static int selectedRow=-1;
    public static String bucket="";
    public static String key="";
    public static String prefix="";
}
