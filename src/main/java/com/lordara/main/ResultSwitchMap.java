package com.lordara.main;

/**
 * Maps each TransferResult ordinal to a case index from 1 to 4. Ordinals not listed stay 0.
 */
final class ResultSwitchMap
{
  static final int[] $SwitchMap$com$lordara$main$TransferResult;
  
  static
  {
    $SwitchMap$com$lordara$main$TransferResult = new int[TransferResult.values().length];
    try
    {
      $SwitchMap$com$lordara$main$TransferResult[TransferResult.Success.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError1) {}
    try
    {
      $SwitchMap$com$lordara$main$TransferResult[TransferResult.Identical.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError2) {}
    try
    {
      $SwitchMap$com$lordara$main$TransferResult[TransferResult.Skipped.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError3) {}
    try
    {
      $SwitchMap$com$lordara$main$TransferResult[TransferResult.Failed.ordinal()] = 4;
    }
    catch (NoSuchFieldError localNoSuchFieldError4) {}
  }
}
