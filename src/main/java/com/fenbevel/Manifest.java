package com.fenbevel;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Ends with the application id from BuildConfig; keep the two matching.
     */
    public static final String gj="getui.permission.GetuiService.com.hz.gj";
  }
}
