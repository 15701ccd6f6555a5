package com.mia.miababy.util;

import android.content.Context;

/**
 * Class for calling into the native C code
 */
public class NativeBridge {

  /**
   * All three values come from native code in the library loaded below.
   */
  public static native String getValue0(Context context, String name);

  public static native String getValue1(Context context);

  public static native String getValue2(Context context, String name);

  static {
    System.loadLibrary("miababy-core");
  }

}
