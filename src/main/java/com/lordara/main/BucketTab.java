/*
 * Enumerates column and field captions, each constant carrying its display label. fromLabel maps a
 * label back to its constant by case-insensitive match, and getAll hands out a copy of values() so
 * callers cannot alter the enum's own array.
 */
package com.lordara.main;

enum BucketTab {
    BUCKET("Bucket"), Owner_ID("Owner ID"), Owner_Name("Owner Name"), Location("Location"), Created_Date("Created Date"), Total_Files("Total Files"), Total_Folders("Total Folders"), Total_Objects("Total Objects"), Total_Size("Total Size"), BucketLogging("Logging"), BucketVersioning("Versioning"), Object("Object"), Type("Type"), Date("Date"), Last_Modified_Date("Last Modified Date"), Id_2("Id-2"), Request_Id("Request Id"), Lordara_md5("lordara-md5"), Md5_hash("md5-hash"), Lordara_filelastmodifieddate("lordara-filelastmodifieddate"), Storage_Type("Storage Type (RRS)"), Server_Side_Encryption("Server Side Encryption"), Restore_Last_Version("Restore Last Version"), Custom_Headers("+ Custom Headers"), ETag("ETag"), SIZE("Size"), User_Name("User Name"), VersionId("Version Id");

    private final String label;

    public final String getLabel() {
        return label;
    }

    /**
     * Compares ignoring case, so "owner id" yields Owner_ID. An unknown or null label matches
     * nothing and throws IllegalArgumentException.
     */
    public static BucketTab fromLabel(String label) {
        for (BucketTab c : getAll()) {
            if (c.label.equalsIgnoreCase(label)) {
                return c;
            }
        }
        throw new IllegalArgumentException("Invalid TabName: " + label);
    }
    
    /**
     * @return a cloned array
     */
    public static BucketTab[] getAll() {
        return values().clone();
    }

    BucketTab(String label) {
        this.label = label;
    }
}
