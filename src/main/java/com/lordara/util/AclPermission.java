package com.lordara.util;

/**
 * This class represent enumeration for permission.
 */
public enum AclPermission {
    
    /** An enumerator variable representing the full control of access level. */
    PERMISSION_FULL_CONTROL("FULL_CONTROL"),
    
    /** An enumerator variable representing the read access level. */
    PERMISSION_READ("READ"),
    
    /** An enumerator variable representing the write access level.  */
    PERMISSION_WRITE("WRITE"),

    /** An enumerator variable representing the read acl permission level. */
    PERMISSION_READ_ACP("READ_ACP"),
    
    /** An enumerator variable representing the write acl permission level. */
    PERMISSION_WRITE_ACP("WRITE_ACP");
        
    /**
     * Returns a fresh array on each call, so changing it never affects the constants.
     */
    public static AclPermission[] getValues() {
        
        return values().clone();
    }
    /**
     * The exact string returned by toString and matched by fromString.
     */
    private String value;
    
    private AclPermission(String value) {
        
        this.value = value;
    }
    
    
    @Override
    public String toString() {
        
        return value;
    }
    
    /**
     * The inverse of toString, matching exact and case-sensitive strings. For example, "READ"
     * gives PERMISSION_READ, while "read" throws. Null and empty input throw with a separate
     * message.
     */
    public static AclPermission fromString(String value) {
        
        if(value!=null && !"".equals(value)) {
            
            if("FULL_CONTROL".equals(value))
                return PERMISSION_FULL_CONTROL;
                                   
            if("READ".equals(value))
                return PERMISSION_READ;
            
            if("WRITE".equals(value))
                return PERMISSION_WRITE;
                                   
            if("READ_ACP".equals(value))
                return PERMISSION_READ_ACP;
            
            if("WRITE_ACP".equals(value))
                return PERMISSION_WRITE_ACP;
                                   
            else
                
                throw new IllegalArgumentException("Cannot create enum from "+ value+" value!");
        } else
            
            throw new IllegalArgumentException("Value cannot be null or empty!");
    }
}
