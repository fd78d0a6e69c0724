package com.quararel.popcornmaker;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
