/*
 * Holds custom permission names as string constants, so code can refer to a permission by constant
 * instead of retyping its literal.
 */
package com.tortelin.czeducation;

/**
 * Final, with one nested class of constants; nothing here is created or computed at run time.
 */
public final class Manifest {
  /**
   * Each permission name starts with this app's package, com.tortelin.czeducation.
   */
  public static final class permission {
    public static final String C2D_MESSAGE = "com.tortelin.czeducation.permission.C2D_MESSAGE";

    public static final String JPUSH_MESSAGE = "com.tortelin.czeducation.permission.JPUSH_MESSAGE";

    /**
     * Each value is the package name, then ".permission.", then the constant's own name.
     */
    public static final String MIPUSH_RECEIVE = "com.tortelin.czeducation.permission.MIPUSH_RECEIVE";

    public static final String DOWNLOAD_BROADCAST = "com.tortelin.czeducation.permission.DOWNLOAD_BROADCAST";
  }
}
