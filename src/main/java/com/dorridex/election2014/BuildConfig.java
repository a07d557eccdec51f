package com.dorridex.election2014;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
