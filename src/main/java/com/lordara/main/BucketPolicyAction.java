/*
 * Names the three operations the bucket policy dialog can be opened for.
 */
package com.lordara.main;

public enum BucketPolicyAction
{
   SET,
   GET,
   DEL;
   public static BucketPolicyAction[] copyValues() { return values().clone();}
}
