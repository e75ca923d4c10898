/*
 * Holds a static table sized to TransferStatus.values() that turns a status ordinal into a small
 * case number for switching on a transfer status.
 */
package com.lordara.main;

/**
 * Maps each TransferStatus ordinal to a case index from 1 to 4. Ordinals not listed stay 0.
 */
final class ResultSwitchMap
{
  static final int[] $SwitchMap$com$lordara$main$TransferResult;
  
  static
  {
    $SwitchMap$com$lordara$main$TransferResult = new int[com.lordara.util.TransferStatus.values().length];
    // Each entry sits in its own try, so a constant missing from TransferStatus at run time only
    // leaves its slot at 0 instead of failing class initialization.
    try
    {
      $SwitchMap$com$lordara$main$TransferResult[com.lordara.util.TransferStatus.Success.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError1) {}
    try
    {
      $SwitchMap$com$lordara$main$TransferResult[com.lordara.util.TransferStatus.Identical.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError2) {}
    try
    {
      $SwitchMap$com$lordara$main$TransferResult[com.lordara.util.TransferStatus.Skipped.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError3) {}
    try
    {
      $SwitchMap$com$lordara$main$TransferResult[com.lordara.util.TransferStatus.Failed.ordinal()] = 4;
    }
    catch (NoSuchFieldError localNoSuchFieldError4) {}
  }
}
