/*
 * A lookup table, filled once when the class loads, that maps each AclPermission ordinal to a case
 * index. Each assignment is in its own try, so a missing constant leaves only its own slot at 0.
 */
package com.lordara.main;

import com.lordara.util.AclPermission;

/**
 * Maps each AclPermission ordinal to a case index from 1 to 5. Ordinals not listed stay 0.
 */
final class AclPermissionSwitchMap
{
  static final int[] $SwitchMap$com$lordara$util$AclPermission;
  
  static
  {
    $SwitchMap$com$lordara$util$AclPermission = new int[AclPermission.values().length];
    try
    {
      $SwitchMap$com$lordara$util$AclPermission[AclPermission.PERMISSION_FULL_CONTROL.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError1) {}
    try
    {
      $SwitchMap$com$lordara$util$AclPermission[AclPermission.PERMISSION_READ.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError2) {}
    try
    {
      $SwitchMap$com$lordara$util$AclPermission[AclPermission.PERMISSION_WRITE.ordinal()] = 3;
    }
    catch (NoSuchFieldError ex) {}
    try
    {
      $SwitchMap$com$lordara$util$AclPermission[AclPermission.PERMISSION_READ_ACP.ordinal()] = 4;
    }
    catch (NoSuchFieldError localNoSuchFieldError4) {}
    try
    {
      $SwitchMap$com$lordara$util$AclPermission[AclPermission.PERMISSION_WRITE_ACP.ordinal()] = 5;
    }
    catch (NoSuchFieldError localNoSuchFieldError5) {}
  }
}
