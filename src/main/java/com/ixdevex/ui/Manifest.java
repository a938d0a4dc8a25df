/*
 * Exposes one constant, the full name of the app's C2D_MESSAGE permission.
 */
package com.ixdevex.ui;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "vn.ezcloud.ixdevex.permission.C2D_MESSAGE";
  }
}
