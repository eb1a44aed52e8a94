/*
 * Holds the app's custom permission names as string constants in a nested class, so other code can
 * refer to them by field.
 */
package com.eldatia.cloudintercom;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.eldatia.cloudintercom_wuhan.permission.MIPUSH_RECEIVE";
    public static final String cloudintercom = "getui.permission.GetuiService.com.eldatia.cloudintercom";
    public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "com.eldatia.cloudintercom.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
  }
}
